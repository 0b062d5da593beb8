/*
 * Drives one on-screen opponent and shares its sprite sheets through the static image array.
 * initResources must run first, because it creates that array and fills the slots needed for
 * MyCanvas.gameLevel; other slots are loaded on demand. Each call to draw runs update, which steps
 * the state machine chosen by type. update then recomputes framePtr, and unless the enemy is
 * hidden, draw copies that frame's region using the MyCanvas clipping and placing tables. Static
 * counters and flags on this class, Elements and the canvas coordinate attack cycles between
 * instances and spawned elements.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Enemy {

    private MyCanvas canvas;
    /**
     * Compared with MyCanvas.canvasWidth and passed to canvas.isInView, so these are screen-space
     * coordinates of the unshifted sprite origin.
     */
    int xPosition;
    int yPosition, width, height;
    /**
     * xDistance is written only by type 8: the signed horizontal gap between this enemy's centre
     * and the hero's centre.
     */
    int xDistance, yDistance;
    /**
     * dir picks between the right-facing and left-facing placing tables and sets the draw
     * rotation; type 8 can flip it while moving.
     */
    byte dir;
    /**
     * type selects the branch of update: 0, 1, 2, 3 and 8 have behaviour. Any other value only
     * gets the rotation, frame-pointer and view checks.
     */
    byte type;
    byte action;
    /**
     * Once true, draw stops painting this enemy. Nothing in this class sets it back to false, so
     * hiding is final for the instance.
     */
    boolean hidden;
    boolean isDead;
    boolean isAttack;
    boolean isEnd;
    private int tempX;
    private int tempY, xEnd, yEnd, rand;

    /**
     * Narrows several int arguments to byte, so values outside -128..127 wrap (200 becomes -56).
     * Field initializers run before this body, so the hitCounter argument replaces the declared
     * default of 1.
     */
    public Enemy(int xPosition, int yPosition, int width, int height, int direction,int hitCounter, int type, int imageNo, int actionFrmPtr, MyCanvas canvas, int tileX, int tileY, char tileType) {
        this.canvas = canvas;

        this.xPosition = xPosition;
        this.yPosition = yPosition;
        this.width = width;
        this.height = height;
        //direction = 1 means right. -1 means left.
        dir = (byte) direction;
        this.type = (byte) type;
        this.imageNo = (byte) imageNo;
        this.actionFrmPtr = (byte) actionFrmPtr;
        this.hitCounter = (byte)hitCounter; 

        this.tileX = tileX;
        this.tileY = tileY;
        this.tileType = tileType;
    }
    public byte hitCounter=1;
     public byte hits;
    private byte imageNo, imageRotation;
    /**
     * frame is an offset into the current action's frames; update turns it into framePtr by adding
     * MyCanvas.enemyFramePos[actionFrmPtr].
     */
    public byte frame, frameCtr;
    private byte framePtr;
    public byte xVel, yVel, actionFrmPtr;
    /**
     * waitCtr throttles the attack and exit sequences so that a step advances only every few ticks
     * rather than on every update.
     */
    private byte damage, waitCtr, counter, deadCtr;
    /**
     * For types 1 and 3, CountCtr is the phase: below 3 it slides off to the right, 3 runs the
     * attack sequence and above 3 runs the exit. Type 2 uses it as a growing slide-out multiplier.
     */
    private byte CountCtr = 0;
    /**
     * CountCtr1 is the step inside the attack sequence, and each case of the inner switches keys
     * on it.
     */
    private byte CountCtr1 = 0;
     
    public static  int displacementy = 20, displacementx = 2 ;
    /**
     * Static, so all instances share it: while it is true, the next type 8 hit sets
     * canvas.isbirdFall and clears it, which limits that effect to one hit.
     */
    public static boolean checkFirst = false;
    /**
     * Static count of completed attack passes, shared by every type 1 and type 3 instance. It is
     * reset to 0 when an enemy leaves its attack phase.
     */
    public static int checkBomb_Count = 0;
    int tileX, tileY;
    char tileType;

    /**
     * Replaces the array with a fresh seven-slot one, dropping any image already loaded, and fills
     * slots for levels 1 to 5 only. A failing createImage stops loading for the level, leaving
     * later slots null for the lazy loaders. On level 3 the two slots 0 and 2 are filled only when
     * MyCanvas.Day_mode is false.
     */
    public static void initResources() {
        try {
            image = new Image[7];
            switch (MyCanvas.gameLevel) {
                case 1:
                    image [3] = Image.createImage("/bird-animation.png");
                    image[1] = Image.createImage("/claws_vehicle_animation.png");

                    break;
                case 2:
                    image [3] = Image.createImage("/bird-animation.png");
                    image[5] = Image.createImage("/missile.png");
                    image[1] = Image.createImage("/claws_vehicle_animation.png");
                       break;
                 case 3:
                        image [3] = Image.createImage("/bird-animation.png");
                        image[6] = Image.createImage("/bomb.png");
                         image[1] = Image.createImage("/claws_vehicle_animation.png");
                     if (!MyCanvas.Day_mode) {
                           image[0] = Image.createImage("/henchman_idle_sprite.png");
                           image[2] = Image.createImage("/henchman_falling_sprite.png");
                       }
                         break;
                        case 4:
                              image [3] = Image.createImage("/bird-animation.png");
                            break;
                          case 5:
                           image [3] = Image.createImage("/bird-animation.png");
                            break;


            }

        } catch (Exception e) {
            System.out.println("Error in Enemy Image Creation :" + e.toString());
        }
    }
     /**
      * Written by getDirectionAndVelocity as the absolute per-axis distances to its target.
      */
     int distX, distY;

    private void update(Graphics g) {
        try {
            switch (type) {
                case 0:
                    // When Hero.Dead_Check is set, this type does nothing, not even animate.
                    if (!Hero.Dead_Check) {
                        frame++;
                        if (frame > 2) {
                            frame = 0;
                        }
                        if (canvas.hero.action != Hero.RUN && canvas.hero.action != Hero.ROCKET_SKATE) {
                            // The hit box is the frame's drawn rectangle: the offset comes from
                            // the placing table for dir and the size from enemyClipping. framePtr
                            // is still the value set at the end of the previous update, so the
                            // test matches the frame last drawn.
                            if (MyCanvas.intersectsOfSprites(canvas.hero.xPosition, canvas.hero.yPosition, canvas.hero.width, canvas.hero.height,
                                    xPosition + (dir == 1 ? MyCanvas.enemyPlacingRt[framePtr * 2] : MyCanvas.enemyPlacingLf[framePtr * 2]), yPosition + (dir == 1 ?
                                    MyCanvas.enemyPlacingRt[framePtr * 2 + 1] : MyCanvas.enemyPlacingLf[framePtr * 2 + 1]), MyCanvas.enemyClipping[framePtr * 4 + 2],
                                    MyCanvas.enemyClipping[framePtr * 4 + 3])) {

                                // The falling sprite is loaded before anything that may draw it,
                                // because initResources loads it only at night on level 3.
                                if (image[2] == null) {
                                    image[2] = Image.createImage("/henchman_falling_sprite.png");
                                }
                                // Hiding on contact makes the hit trigger once per enemy; the two
                                // spawned elements take over the visual effect.
                                hidden = true;
                                canvas.hero.action = Hero.SLIPPING;
                                canvas.addTopLayerElement(new Elements(xPosition + canvas.hero.width,
                                        yPosition - canvas.hero.height - (canvas.hero.height >> 1),
                                        0, 0, 0, 0, false, 47, 0, 0, canvas));
                                canvas.addTopLayerElement(new Elements(xPosition, yPosition, 0,
                                        0, 0, 0, false, 3, 0, 0, canvas));

                            }
                        } else if (MyCanvas.intersectsOfSprites(canvas.hero.xPosition, canvas.hero.yPosition, canvas.hero.width, canvas.hero.height,
                                xPosition + (dir == 1 ? MyCanvas.enemyPlacingRt[framePtr * 2] : MyCanvas.enemyPlacingLf[framePtr * 2]), yPosition + (dir == 1 ?
                                MyCanvas.enemyPlacingRt[framePtr * 2 + 1] : MyCanvas.enemyPlacingLf[framePtr * 2 + 1]), MyCanvas.enemyClipping[framePtr * 4 + 2],
                                MyCanvas.enemyClipping[framePtr * 4 + 3])) {
                            hidden = true;
                            // When canvas.isFiftyx_Flag is set, the hero keeps its speed and
                            // rocket skate and only the slipping action is applied.
                            if(!canvas.isFiftyx_Flag){
                                canvas.resetTryGearVariables();
                                canvas.isrocketSkate = false;
                                Hero.xVel = Hero.initialVel;
                                Hero.xVel_Cam = Hero.initialVel_Cam;
                            }
                                canvas.hero.action = Hero.SLIPPING;

                            if (image[2] == null) {
                                image[2] = Image.createImage("/henchman_falling_sprite.png");
                            }
                        canvas.addTopLayerElement(new Elements(xPosition, yPosition, 0,
                                        0, 0, 0, false, 3, 0, 0, canvas));


                        }
                }

                break;
                case 1:
                if (!Hero.Dead_Check) {
                    // For three ticks x moves 16 pixels right and is clamped at canvasWidth + 16,
                    // with frame 5 shown. From canvasWidth, the first tick reaches canvasWidth +
                    // 16 and the next two stay clamped there.
                    if (CountCtr < 3) {
                        if (xPosition < canvas.canvasWidth + 16) {
                            xPosition += 16;
                        } else {
                            xPosition = MyCanvas.canvasWidth + 16;
                        }
                        frame = 5;
                        CountCtr++;


                    } else if (CountCtr == 3) {

                        frame = 0;
                        // Pins the enemy one-eleventh of the vehicle sheet's width in from the
                        // right edge on every attack tick. frame was just set to 0, so the test
                        // below always passes.
                        xPosition = MyCanvas.canvasWidth - image[1].getWidth() / 11;
                        if (frame == 0) {



                            if (MyCanvas.ClawImg == null) {
                                MyCanvas.ClawImg = Image.createImage("/claw_hand.png");
                            }
                            // Steps 0 to 2 draw three 27x20 claw-hand frames at a 28-pixel stride.
                            // Step 3 bumps frame and clears Elements.element_type_collide, step 4
                            // spawns an element, and step 5 waits for Elements.Bomb_transition to
                            // restart from step 0.
                            switch (CountCtr1) {
                                case 0:
                                    g.drawRegion(MyCanvas.ClawImg, 0, 0, 27, 20, 0, xPosition + 30, yPosition + 30, 0);
                                    break;
                                case 1:
                                    g.drawRegion(MyCanvas.ClawImg, 28, 0, 27, 20, 0, xPosition + 30, yPosition + 30, 0);
                                    break;
                                case 2:
                                    g.drawRegion(MyCanvas.ClawImg, 56, 0, 27, 20, 0, xPosition + 30, yPosition + 30, 0);
                                    break;
                                case 3:
                                    frame++;
                                    Elements.element_type_collide = false;
                                    break;
                                case 4:
                                    canvas.addTopLayerElement(new Elements(xPosition + 12, yPosition + 24, 11, 11, 0, 0, false, 2, 0, 0, canvas));
                                    // With checkBomb_Count starting at 0, visits to step 4 raise
                                    // it 0→1→2→3→4, and on the fifth visit it equals 4. So one
                                    // attack phase spawns five elements before CountCtr moves on
                                    // to the exit.
                                    if (checkBomb_Count == 4) {
                                        CountCtr++;
                                        checkBomb_Count = 0;
                                    } else {
                                        CountCtr1++;
                                        checkBomb_Count++;
                                    }
                                    break;


                                case 5:
                                    if(Elements.Bomb_transition)
                                {
                                    CountCtr1 = 0;
                                    Elements.Bomb_transition = false;
                                }
                                break;
                            }


                            // CountCtr1 advances when waitCtr exceeds 3, which is every fifth
                            // tick. Steps 4 and 5 are excluded because they advance or reset
                            // CountCtr1 themselves.
                            if (waitCtr > 3 && CountCtr1 != 4 && CountCtr1 != 5) {
                                CountCtr1++;
                                waitCtr = 0;
                            } else {
                                waitCtr++;
                            }
                        }
                    } else {
                        // In the exit, frames 0 to 3 step once per tick with x pinned at
                        // canvasWidth - 80. Frames 4 and 5 each hold for seven ticks (waitCtr
                        // above 5) while x moves 25 pixels per tick. Passing frame 5 hides the
                        // enemy and resets the phase.
                        if (frame > 3) {
                            if (waitCtr > 5) {
                                frame++;
                                waitCtr = 0;
                            } else {
                                waitCtr++;
                            }
                            xPosition += 25;
                        } else {

                            frame++;
                            xPosition = MyCanvas.canvasWidth - 80;
                        }
                        if (frame > 5) {
                            frame = 0;
                            hidden = true;
                            CountCtr = 0;

                        }


                    }
            }
            break;

            case 2:

                if (image[1] == null) {
                    image[1] = Image.createImage("/claws_vehicle_animation.png");
                }
                if (MyCanvas.PennyImg == null) {
                    MyCanvas.PennyImg = Image.createImage("/penny_crys_help.png");
                }
                // x is reset to this anchor on every tick, so the later += 20 * CountCtr is an
                // offset from the anchor, not a running total. On tick k of the slide-out, x =
                // anchor + 20k, and the enemy hides once 20k exceeds a seventh of the sheet width.
                xPosition = MyCanvas.canvasWidth - image[1].getWidth() / 7;
                if (frame == 5) {
                    xPosition += 20 * CountCtr;
                    CountCtr++;
                    if (xPosition > MyCanvas.canvasWidth) {
                        hidden = true;
                        frame = 0;
                        CountCtr = 0;
                        CountCtr1 = 0;
                    }
                } else if (frame == 0) {
                    // Steps 0 to 4 draw nothing, giving a pause; steps 5 to 8 draw four 45x32
                    // regions of PennyImg at a 46-pixel stride, and step 9 moves frame to 1. Steps
                    // advance every third tick, once waitCtr exceeds 1.
                    switch (CountCtr1) {
                        case 5:
                            g.drawRegion(MyCanvas.PennyImg, 0, 0, 45, 32, 0, xPosition + 20, yPosition + 35, 0);
                            break;
                        case 6:
                            g.drawRegion(MyCanvas.PennyImg, 46, 0, 45, 32, 0, xPosition + 20, yPosition + 35, 0);
                            break;
                        case 7:
                            g.drawRegion(MyCanvas.PennyImg, 92, 0, 45, 32, 0, xPosition + 20, yPosition + 35, 0);
                            break;
                        case 8:
                            g.drawRegion(MyCanvas.PennyImg, 138, 0, 45, 32, 0, xPosition + 20, yPosition + 35, 0);
                            break;

                        case 9:
                            frame++;
                            break;

                    }
                    if (waitCtr > 1) {
                        CountCtr1++;
                        waitCtr = 0;
                    } else {
                        waitCtr++;
                    }
                } else {
                    // Reached for frames 1 to 4: frame climbs one per tick until it reaches 5,
                    // which starts the slide-out above.
                    frame++;
                    if (frame == 1) {
                        frame++;
                    }
                }
                break;
case 3:

    if (image[1] == null) {
        image[1] = Image.createImage("/claws_vehicle_animation.png");
    }
    if (!Hero.Dead_Check) {
        if (CountCtr < 3) {
            if (xPosition < MyCanvas.canvasWidth + 16) {
                xPosition += 16;
            } else {
                xPosition = MyCanvas.canvasWidth + 16;
            }
            frame = 5;
            CountCtr++;


        } else if (CountCtr == 3) {

            frame = 0;
            xPosition = MyCanvas.canvasWidth - image[1].getWidth() / 11;
            // Tracks the hero vertically, rising 2 when below it and dropping 5 otherwise. From y
            // = 100 with the hero at 90, it rises for five ticks to 90, then drops to 95, so it
            // hovers around the hero's y.
            if (yPosition > canvas.hero.yPosition) {
                yPosition -= 2;
            } else {
                yPosition += 5;
            }
            if (frame == 0) {
                if (MyCanvas.ClawImg == null) {
                    MyCanvas.ClawImg = Image.createImage("/claw_hand.png");
                }
                // The missile image is needed from step 3 on, so it is loaded as soon as CountCtr1
                // passes 1.
                if (MyCanvas.ClawImg_Missile == null && CountCtr1 > 1) {
                    MyCanvas.ClawImg_Missile = Image.createImage("/Claw_Missile.png");
                }

                switch (CountCtr1) {
                    case 0:
                        g.drawRegion(MyCanvas.ClawImg, 0, 0, 27, 20, 0, xPosition + 10, yPosition + 40, 0);

                        break;
                    case 1:
                        g.drawRegion(MyCanvas.ClawImg, 28, 0, 27, 20, 0, xPosition + 10, yPosition + 30, 0);
                        break;
                    case 2:
                        g.drawRegion(MyCanvas.ClawImg, 56, 0, 27, 20, 0, xPosition + 10, yPosition + 30, 0);
                        break;

                    // Step 3 advances CountCtr1 itself and is excluded from the waitCtr step
                    // below, so it lasts one tick and spawns exactly one element per pass.
                    case 3:
                        g.drawRegion(MyCanvas.ClawImg_Missile, 0, 0, 18, 21, 0, xPosition + 20, yPosition + 25, 0);
                        Elements.CountCtr1 = 0;
                        if (image[5] == null) {
                            image[5] = Image.createImage("/missile.png");
                        }
                        canvas.addTopLayerElement(new Elements(xPosition + 20, yPosition + 10, 41, 13, 0, 0, false, 1, 0, 0, canvas));
                      
                          CountCtr1++;
                        break;

                    case 4:
                        // Steps 4 to 6 draw three progressively smaller regions of the missile
                        // image at slightly shifted positions.
                        g.drawRegion(MyCanvas.ClawImg_Missile, 19, 0, 19, 18, 0, xPosition + 21, yPosition + 25, 0);
                        break;


                    case 5:
                        g.drawRegion(MyCanvas.ClawImg_Missile, 39, 0, 18, 13, 0, xPosition + 22, yPosition + 25, 0);
                        break;
                    case 6:
                        g.drawRegion(MyCanvas.ClawImg_Missile, 58, 0, 17, 10, 0, xPosition + 23, yPosition + 25, 0);
                        break;

                    case 7:
                        // The number of passes depends on canvas.gaugebasePtr. At 3 or more,
                        // checkBomb_Count goes 0→1 and the second visit exits, giving two
                        // launches; otherwise it goes 0→1→2 and the third visit exits, giving
                        // three.
                        if(canvas. gaugebasePtr >= 3){
                            if (checkBomb_Count == 1) {
                        CountCtr++;
                        checkBomb_Count = 0;
                    } else{
                        CountCtr1++;
                         checkBomb_Count ++;

                    }
                        }else{

                           if (checkBomb_Count == 2) {
                        CountCtr++;
                        checkBomb_Count = 0;
                    } else{
                        CountCtr1++;
                         checkBomb_Count ++;

                    }
                        }
                     
                        break;


                    case 8:
                        // Holds at step 8 until Elements.Bomb_transition is raised, then consumes
                        // it and restarts the sequence from step 0.
                        if(Elements.Bomb_transition)
                        {
                            CountCtr1 = 0;
                            Elements.Bomb_transition = false;
                        }
                        break;
            
            }


            if (waitCtr > 3 && CountCtr1 != 7 && CountCtr1 != 8 && CountCtr1 != 3) {
                CountCtr1++;
                waitCtr = 0;
            } else {
                waitCtr++;
            }
        }
    } else {
    // Same exit as type 1, but frames 4 and 5 hold for six ticks (waitCtr above 4). Coming from
    // the attack with frame 0, the skip at 411 jumps straight to frame 2. Finishing also clears
    // canvas.element.temp_yPosition.
    if (frame > 3) {
        if (waitCtr > 4) {
            frame++;
            waitCtr = 0;
        } else {
            waitCtr++;
        }
        xPosition += 25;
    } else {

        frame++;
        if (frame == 1) {
            frame++;
        }
        xPosition = MyCanvas.canvasWidth - 80;
    }
    if (frame > 5) {
        frame = 0;
        hidden = true;
        CountCtr = 0;
        canvas.element. temp_yPosition = 0;

    }


}
}
break;
  
case 8:
     if (image [3] == null) {
         image [3] = Image.createImage("/bird-animation.png");
            }
   
     
    if(!Hero.Dead_Check)
    {
     
    
    
    if (MyCanvas.intersectsOfSprites(canvas.hero.xPosition, canvas.hero.yPosition, canvas.hero.width, canvas.hero.height,
                                xPosition + (dir == 1 ? MyCanvas.enemyPlacingRt[framePtr * 2] : MyCanvas.enemyPlacingLf[framePtr * 2]), yPosition + (dir == 1 ?
                                MyCanvas.enemyPlacingRt[framePtr * 2 + 1] : MyCanvas.enemyPlacingLf[framePtr * 2 + 1]), MyCanvas.enemyClipping[framePtr * 4 + 2],
                                MyCanvas.enemyClipping[framePtr * 4 + 3])) {
                              // Contact works as in type 0's run branch: the hero's gear and speed
                              // are reset unless canvas.isFiftyx_Flag is set. Then the enemy
                              // hides.
                              if(!canvas.isFiftyx_Flag){
                                canvas.resetTryGearVariables();
                                canvas.isrocketSkate = false;
                                Hero.xVel = Hero.initialVel;
                                Hero.xVel_Cam = Hero.initialVel_Cam;
                            }
                             if (checkFirst) {
                                 canvas.isbirdFall = true;
                                 checkFirst = false;
                             }

                        hidden = true;
                        
                        }
    
      
                            
                    // canvas.isbirdFall spawns one element sized from the bird sheet's height and
                    // is cleared in the same tick, so the effect fires once per raised flag.
                    if(canvas.isbirdFall){
                        canvas.addTopLayerElement(new Elements(xPosition, yPosition, 11,
                                        image [3].getHeight(), 0, 0, false, 6, 0, 0, canvas));
                        canvas.isbirdFall = false;
                    }else{
                    
                     // Sets canvas.enemyTileCollision for this enemy. With no collision it
                     // descends 5 and drifts with the hero's xVel, reduced by 2 at 5 or less. With
                     // a collision it steps back up 9 and left 3.
                     canvas.checkEnemyTilesCollision(this);
                     if(!canvas.enemyTileCollision && !canvas.isbirdFall){
                     
                       if(canvas.hero.xVel > 5){
                         yPosition += 5;
                        xPosition +=canvas.hero.xVel;
                         }
                         else{
                        yPosition += 5;
                         xPosition += (canvas.hero.xVel -2);
                            }
                          }
                            if (canvas.enemyTileCollision && !canvas.isbirdFall) {
                                          yPosition -= 9;
                                           xPosition -= 3;
                                    }
                xDistance = (xPosition + (width >> 1)) - (canvas.hero.xPosition+(canvas.hero.width>>1));
                // Cycles frame through 0, 1, 2, 3. The 4 * dir step below is added on top of the
                // drift, so with dir = 1 and hero xVel 6 the enemy moves 10 pixels right per tick.
                frame = (frame < 3) ? (byte) (frame + 1) : 0;
                xPosition += 4*dir;
                if(dir == -1 && xEnd < -32 && MyCanvas.random(0, 10) < 5) {
                   dir = 1;
                } else if(dir == 1 && xEnd > 32 && MyCanvas.random(0, 10) < 5) {
                   dir = -1;
                }
                
    
        }
        }
            break;

                default:


                    break;
            }
        if (dir == 1) {
            // Rotation 2 is Sprite.TRANS_MIRROR and 0 is TRANS_NONE, so frames are mirrored when
            // the enemy faces right.
            imageRotation = 2;
        } else {
            imageRotation = 0;
        }

        // Computed after the type branch, so this framePtr is used by draw in the same tick and by
        // the collision tests in the next one.
        framePtr = (byte) (MyCanvas.enemyFramePos[actionFrmPtr] + frame);


        if (!hidden) {
            // Leaving the view hides the enemy for good, since nothing here unhides it.
            if (!canvas.isInView(xPosition, yPosition, width, height)) {
                hidden = true;
            }
        }
        } catch (Exception e) {
            // Any exception ends this tick's update early, skipping the rotation, framePtr and
            // view steps. The message names the type.
            System.out.println("err in Enemy update in "+type+" type>>"+e);

        }
    }
    /**
     * Static and shared by all enemies, indexed by imageNo. It stays null until initResources
     * creates it.
     */
    public static Image[] image;
    /**
     * update runs first, so an enemy hidden during this tick is not painted in the same call.
     */
    public void draw(Graphics g) {
        try {

            update(g);
            if (!hidden) {
                // Lazy load for the current slot: slots 0 and 2 load only at night, and slots 3
                // and 4 have no case. If the slot is still null, drawRegion throws and the empty
                // catch skips painting for this tick.
                if (image[imageNo] == null) {
                    switch (imageNo) {
                        case 0:
                            if (!MyCanvas.Day_mode) {
                                image[0] = Image.createImage("/henchman_idle_sprite.png");
                            }
                            break;
                        case 1:
                            if (image[1] == null) {
                                image[1] = Image.createImage("/claws_vehicle_animation.png");
                            }
                            break;
                        case 2:
                            if (!MyCanvas.Day_mode) {
                                image[2] = Image.createImage("/henchman_falling_sprite.png");
                            }
                            break;
                            case 5:
                            image[5] = Image.createImage("/missile.png");
                         break;
                         case 6:
                              image[6] = Image.createImage("/bomb.png");
                            break;

                    }
                }
                
                // Source rectangle is enemyClipping[framePtr*4] to [framePtr*4+3]; the destination
                // adds the per-direction placing offset. Anchor 0 is treated by MIDP as top-left.
                g.drawRegion(image[imageNo], MyCanvas.enemyClipping[framePtr * 4], MyCanvas.enemyClipping[framePtr * 4 + 1],
                        MyCanvas.enemyClipping[framePtr * 4 + 2], MyCanvas.enemyClipping[framePtr * 4 + 3], imageRotation,
                        xPosition + (dir == 1 ? MyCanvas.enemyPlacingRt[framePtr * 2] : MyCanvas.enemyPlacingLf[framePtr * 2]), yPosition + (dir == 1 ?
                        MyCanvas.enemyPlacingRt[framePtr * 2 + 1] : MyCanvas.enemyPlacingLf[framePtr * 2 + 1]), 0);

            }
        } catch(Exception e) {
        }
    }

    /**
     * Returns true without touching velocity when the target lies within one current step on both
     * axes; otherwise it picks new step sizes and returns false. Example: src (0,0), dest (100,5),
     * acceleration 1, velocity 0: distY 5 is not above 100/10, so xVel 4 and yVel 1, both positive
     * because dest is right and below.
     */
    private boolean getDirectionAndVelocity(int srcX, int srcY, int destX, int destY, int acceleration) {
        boolean retVal = false;
        distX = Math.abs(srcX - destX);
        distY = Math.abs(srcY - destY);
        // The arrival tolerance is the previous call's velocity, so with xVel and yVel at zero
        // only an exact match counts as arrived.
        if (distX <= Math.abs(xVel * acceleration) && distY <= Math.abs(yVel * acceleration)) {
            return true;
        }
        xVel = yVel = 0;
        if (distX == distY) {
            xVel = yVel = (byte) (3 * acceleration);
        } else if (distX > distY) {
            if (distY > (distX / 10)) {
                xVel = (byte) (3 * acceleration);
                yVel = (byte) (2 * acceleration);
            } else if (distY != 0) {
                xVel = (byte) (4 * acceleration);
                yVel = (byte) (1 * acceleration);
            } else {
                xVel = (byte) (4 * acceleration);
                yVel = (byte) (0 * acceleration);
            }
        } else if (distX > (distY / 10)) {
            yVel = (byte) (3 * acceleration);
            xVel = (byte) (2 * acceleration);
        } else if (distX != 0) {
            yVel = (byte) (4 * acceleration);
            xVel = (byte) (1 * acceleration);
        } else {
            yVel = (byte) (4 * acceleration);
            xVel = (byte) (0 * acceleration);
        }
        /*
         * Determining direction.
         */
        if (destX >= srcX && destY <= srcY) {
            xVel *= 1;
            yVel *= -1;
        } else if (destX >= srcX && destY >= srcY) {
            xVel *= 1;
            yVel *= 1;
        } else if (destX <= srcX && destY >= srcY) {
            xVel *= -1;
            yVel *= 1;
        } else if (destX <= srcX && destY <= srcY) {
            xVel *= -1;
            yVel *= -1;
        }
        return retVal;
    }

    /**
     * Always returns false, whatever the hero's action is.
     */
    private boolean checkHeroAttack() {
        byte action = canvas.hero.action;
        return false;
    }
}
