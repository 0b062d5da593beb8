/*
 * Draws, moves and hit-tests the non-hero objects of the level, with the numeric type choosing the
 * behaviour: bombs, thrown arcs, buildings, trains, bridges, coins, power-up icons, hazards and
 * short popup sprites. The owner calls draw once per frame. draw renders the element for its type
 * and advances its position or animation, then hides it once it leaves the padded view. After
 * that, unless the hero is in one of the excluded actions, it runs checkCollison. Hits change
 * MyCanvas and Hero state directly (hero action, score, gauge, power-up flags) and may spawn new
 * Elements through addTopLayerElement. The static fields are shared by every instance.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Each instance is one level object. type selects its drawing and collision rules. hidden is the
 * flag this class raises when the object should no longer be shown: out of view, collected,
 * finished animating or hit.
 */
public class Elements {

    /**
     * Position and size in pixels. These are also the bounds passed to intersectsOfSprites and
     * isInView, and width and height are the source region size for most drawRegion calls.
     */
    public int xPosition, yPosition,width, height;
    /**
     * Per-frame velocity and direction stored as bytes, so values outside -128..127 wrap. dir is
     * copied from the hero when an arc throw starts.
     */
    public  byte xVel,yVel ,dir;
    /**
     * Read by the arc switch of types 3 and 19, which only acts when it is 0, the default value.
     */
    public byte stage;
    /**
     * Animation index advanced inside draw. The explosion and popup types only draw from 1 upward,
     * so their first call, with frame 0, shows nothing.
     */
    private byte frame = 0;
    public boolean hidden,collided;
    public  byte type;
  /**
   * Owning canvas. draw and the collision methods read and write hero, image and score state
   * through it.
   */
  private   MyCanvas canvas;
    /**
     * Static, so one copy serves all instances. temp_xPosition and temp_yPosition hold the last
     * on-screen position computed for a bomb of type 1 or 2, and checkCollison tests that
     * position. The hook pair is where the crane was last drawn.
     */
    public  static int yPos_Hook=0,xPos_Hook=0,temp_xPosition,temp_yPosition;
    /**
     * When element_type_collide is true, a type 2 bomb keeps its height and slides left faster.
     * Bomb_transition is raised whenever a bomb of type 1 or 2 leaves the left edge.
     */
    public static boolean element_type_collide=false,Bomb_transition=false;
    /**
     * CountCtr1 picks the type 1 bomb sprite. The value 3 marks a bomb that has left the view and
     * turns off its hit test.
     */
    public static int CountCtr1=0,waitCtr=0;
  /**
   * Arc state for types 3 and 19: tempX and tempY are the base point, xEnd and yEnd the position
   * left by the previous draw, angle the current step along the parabola, and length its
   * half-width.
   */
  private  int tempX = 0,tempY = 0,xEnd,yEnd,angle,
    length;
    /**
     * Target point handed to getDirectionAndVelocity when an arc starts.
     */
    int distX,distY;
  private int rand;
    /**
     * False until the one-time arc setup of types 3 and 19 has run.
     */
    private boolean isEnd;
    /**
     * Source offsets of this coin inside the coin sprite sheets.
     */
    int tileX,tileY;
    /**
     * Set back to 0 when an explosion finishes.
     */
    public byte frame_ctr = 0;

    /**
     * Stores the arguments. xVel, yVel and type are narrowed to byte, so an xVel of 200 becomes
     * -56. stage, dir and frame start at 0 and isEnd starts false.
     */
    public Elements(int xPosition, int yPosition, int width, int height, int xVel, int yVel, boolean hidden, int type, int tileX, int tileY, MyCanvas canvas) {
        this.canvas = canvas;
        this.xPosition = xPosition;
        this.yPosition = yPosition;
        this.width = width;
        this.height = height;
        this.xVel = (byte)xVel;
        this.yVel = (byte)yVel;
        this.hidden = hidden;
        this.tileX =tileX;
        this.tileY= tileY;
        this.type = (byte)type;
    }
    /**
     * Recomputed at the start of every draw and subtracted from x by the scenery types.
     */
    int oppositeMovingVel =0;
    /**
     * Toggled between 0 and 1 on each call by the lightning (25) and fan (37) types, so they
     * alternate two frames.
     */
    int count = 0;
    /**
     * Integer slope and intercept of the straight line a flying coin follows.
     */
    int m = 0;
    int b = 0;
    /**
     * Train wheel frame, cycled through 0, 1 and 2.
     */
    int wheelFrame = 0;

    /**
     * Renders this element for one frame and applies its motion. Any exception inside the type
     * switch, including a failed image load, is printed and skips the rest of that type's code.
     * The view test and collision check after the try still run.
     */
    public void draw(Graphics g) {
        try {
			// Set from Hero.Dead_Check on every call, before any type reads it.
			if (Hero.Dead_Check == true)oppositeMovingVel = 0;
			else oppositeMovingVel = 16 / 18;
			// Dispatch on type. Numbers with no case, such as 0, 21, 22, 31 and 51, draw nothing
			// and only go through the view and collision steps.
			switch (type) {
	        case 1:
	        	// Bomb drawn at its stored position offset by the shared Enemy displacement.
	        	// displacementx grows by 2 each frame, so the bomb slides 2 pixels left per frame.
	        	temp_xPosition = xPosition - Enemy.displacementx;
	        	temp_yPosition = yPosition + Enemy.displacementy;
	            // More than 10 pixels past the left edge: the bomb is hidden and CountCtr1 is set
	            // to the marker 3, which stops its hit test. The shared displacements are reset to
	            // 2 and 10.
	            if (temp_xPosition < -10 ) {
	                hidden = true;
	                Bomb_transition = true;
	                CountCtr1=4-1;
	                Enemy.displacementx=2;
	                Enemy.displacementy=10;
	                temp_xPosition=0;
	                break;
	            }
	            // CountCtr1 values 0 to 2 pick a region of Enemy.image[5]. The marker 3 falls to
	            // default and draws nothing.
	            switch (CountCtr1) {
	                case 0:
	                    g.drawRegion(Enemy.image[5], 0,0,21,7, 0, temp_xPosition, temp_yPosition, 0);
	                    break;
	                case 1:
	                    g.drawRegion(Enemy.image[5], 22,0,30,7,0, temp_xPosition, temp_yPosition, 0);
	                    break;
	                case 2:
	                    g.drawRegion(Enemy.image[5], 53,1,28,6,0, temp_xPosition, temp_yPosition, 0);
	                    break;
	                default:
	                    break;
	            }
	              Enemy.displacementx += 2;
	            // CountCtr1 only rises from 0 to 1 here, so the bomb shows frame 0 on its first
	            // call and frame 1 after that.
	            if (CountCtr1 < 1) {
	                CountCtr1++;
	            }
	            break;
	            
	        case 2:
	            // Falling bomb. x is xPosition minus displacementx and y is yPosition plus
	            // displacementy. Each free frame adds 14 to the drop and 2 to the leftward shift,
	            // so three frames move it 42 pixels down and 6 pixels left.
	            temp_xPosition = xPosition - Enemy.displacementx;
	            // Past the left edge the bomb is hidden, Bomb_transition is raised and the shared
	            // displacements are reset to 2 and 0.
	            if (temp_xPosition < 0 ) {
	                hidden = true;
	                Bomb_transition = true;
	                Enemy.displacementx=2;
	                Enemy.displacementy=0;
	                temp_yPosition=0;
	                break;
	            }
	            // While element_type_collide is set, temp_yPosition keeps its last value, so the
	            // bomb holds its height and moves 15 pixels left per frame instead.
	            if (!element_type_collide) temp_yPosition = yPosition + Enemy.displacementy;
	            xVel = 0;
	            // Loaded on first use. An IOException from createImage is caught by the handler at
	            // the end of draw.
	            if(Enemy.image[6] == null)Enemy.image[6] = Image.createImage("/bomb.png");
	            g.drawRegion(Enemy.image[6], 0,0,11,11, 0, temp_xPosition,temp_yPosition, 0);
	            if (!element_type_collide) {
	                Enemy.displacementy = Enemy.displacementy + 14;
	                Enemy.displacementx = Enemy.displacementx + 2;
	            } else {
	                Enemy.displacementx += 15;
	            }
	            break;
	        case 3:
	            // One-time setup, guarded by isEnd. xEnd was just set to xPosition, so length is
	            // always 0 + 8 + 24 = 32. The base point lies 32 pixels to the side the hero
	            // faces, and angle starts at the opposite end: +32 when dir is negative, -32
	            // otherwise.
	            if (isEnd != true) {
	                dir = canvas.hero.dir;
	                xEnd=xPosition;
	                yEnd=yPosition;
            	    length=Math.abs(xPosition-xEnd)+8+24;
	                tempX = xPosition + (dir < 0 ? -length : length);
	                tempY = yEnd;
	                angle = dir < 0 ? length : -length;
	                isEnd = true;
	                distX=50;
	                distY=yPosition-50;
	                // Aims xVel and yVel at (50, yPosition - 50) with speed 15.
	                getDirectionAndVelocity(xEnd, yEnd, distX, distY, 15);
	                xEnd=xPosition;
	            }

	            // thrown along a parabolic arc
	            switch (stage) {
	                case 0:
	                    // xEnd and yEnd hold the position this method left on the previous call.
	                    // Any shift applied to the element between frames is therefore carried
	                    // into the base point.
	                    tempX += xPosition-xEnd;
	                    tempY += yPosition-yEnd;
	                    // x is rebuilt each frame from the base point, the current angle, the hero
	                    // and camera speeds and a fixed 40-pixel offset.
	                    xPosition = tempX + angle + Hero.xVel + Hero.xVel_Cam + 40;
	                    int arcHeight = 32;
	                    // Parabola with its peak 32 pixels above tempY at angle 0, back at tempY
	                    // when angle equals plus or minus length. With length 32 and angle -17
	                    // (one +15 step from -32): 32 * 289 / 1024 = 9 by integer division, so y =
	                    // tempY + 9 - 32 = tempY - 23.
	                    yPosition =  arcHeight * angle * angle/(length * length) + tempY  - arcHeight;
	                    // A left throw moves angle by 5 per frame and a right throw by 15.
	                    // Covering the 64 units from one end to the other takes about 13 frames to
	                    // the left and 5 to the right.
	                    if (dir == -1) {
	                        angle -= 5;
	                        if (angle < -length);
	                    } else {
	                        angle += 15;
	                        if (angle > length);
	                    }
	                    // Cycles frame through 0 to 3 to pick the sprite region below.
	                    frame++;
	                    if (frame > 3) {
	                        frame = 0;
	                    }
	                    break;
	            }
	                // Remembers where this frame left the element, for the shift carried over on
	                // the next call.
	                xEnd=xPosition;
	                yEnd=yPosition;
	            switch (frame) {
	                case 0:
	                    canvas.get_Image(g, xPosition, yPosition, Enemy.image[2], 0, 12, 90, 106);
	                    break;
	                case 1:
	                    canvas.get_Image(g, xPosition, yPosition, Enemy.image[2], 91, 0, 76, 118);
	                    break;
	                case 2:
	                    canvas.get_Image(g, xPosition, yPosition, Enemy.image[2], 168, 12, 59, 105);
	                    break;
	            }
	            break;
	      case 4:
	        	// The crane image is loaded on first use. A load failure is printed and the draw
	        	// is still attempted.
	        	if(Enemy.image[4] == null){
	        		try {
						Enemy.image[4] = Image.createImage("/crane.png");	
					} catch (Exception e) {
						System.out.println("Error in loading crane");
						e.printStackTrace();
					}
	        	}			
				// Anchored TOP | HCENTER, so xPosition is the crane's horizontal middle. That
				// point and the top edge are published as the hook position.
				g.drawImage(Enemy.image[4], xPosition, yPosition, Graphics.TOP | Graphics.HCENTER);
				xPos_Hook = xPosition;
				yPos_Hook = yPosition;
	        	
        break;
            case 5:
            case 33:
				// the coin flies along the line through its position and the top centre of the screen
				if ((canvas.canvasWidth >> 1) - xPosition != 0) m = (0 - yPosition) / ((canvas.canvasWidth >> 1) - xPosition);
	         	b = yPosition - m * xPosition;

				// Double-height coin: two 16-pixel tiles stacked. It uses the flashing sheet while
				// isFiftyx_Flag is set and the grey sheet otherwise.
				if (type == 33){
					if (canvas.isFiftyx_Flag) {
						g.drawRegion(canvas.flashingCoinsImg, tileX, tileY,
								16, 16, 0, xPosition, yPosition, 0);
						g.drawRegion(canvas.flashingCoinsImg, tileX, tileY,
								16, 16, 0, xPosition, yPosition + 16, 0);
					} else {
						g.drawRegion(canvas.greyCoinImg, tileX, tileY, 16, 16, 0,
								xPosition, yPosition, 0);
						g.drawRegion(canvas.greyCoinImg, tileX, tileY, 16, 16, 0,
								xPosition, yPosition + 16, 0);
					}

					// Advance x by the hero, camera and own speeds, then read y back from the
					// line. In the example above, a step of 4 gives x = 44 and y = -88 + 280 =
					// 192.
					xPosition += Hero.xVel + Hero.xVel_Cam + xVel;
					yPosition = m * xPosition + b;

					// In copter mode the coin is hidden as soon as it rises above y = 60 or passes
					// the screen's horizontal centre.
					if (canvas.hero.action == Hero.SUPER_COPTER) {
						if (yPosition >= 6 * 10 && xPosition <= canvas.canvasWidth >> 1) {
							if (yPosition < 2 * 12) {
								hidden = true;
							}
						} else {
							hidden = true;
						}
					}
				} else if (type == 5) {
					// Gold double coin on the same line. It is hidden once it rises above y = 24.
					g.drawRegion(canvas.GoldCoinImg, tileX, tileY, 16, 16, 0, xPosition, yPosition, 0);
					g.drawRegion(canvas.GoldCoinImg, tileX, tileY, 16, 16, 0, xPosition, yPosition + 16, 0);

					xPosition += Hero.xVel + Hero.xVel_Cam + xVel;
					yPosition = m * xPosition + b;
					if (yPosition < 2 * 12) {
						hidden = true;
					}
				}
                    break;
                case 6:
                    // Falling sprite: once below the canvas it is hidden and the canvas isbirdFall
                    // and enemyTileCollision flags are cleared. It drops 8 pixels per frame and
                    // moves right by the hero and camera speeds plus 10.
                    if (yPosition > canvas.canvasHeight){ 
                        hidden = true;
                        canvas.isbirdFall = false;
                        canvas.enemyTileCollision =false;
                    }
                    yPosition += 8;
                    xPosition += Hero.xVel + Hero.xVel_Cam + 10;
                    // Four sprite regions of Enemy.image[3], cycled every frame.
                    switch (frame) {
                        case 0:
                            canvas.get_Image(g, xPosition, yPosition, Enemy.image[3], 0, 0, 11, 8);
                            break;
                        case 1:
                            canvas.get_Image(g, xPosition, yPosition, Enemy.image[3], 12, 2, 12,6);
                            break;
                        case 2:
                            canvas.get_Image(g, xPosition, yPosition, Enemy.image[3], 25, 4, 12,8);
                            break;
                        case 3:
                            canvas.get_Image(g, xPosition, yPosition, Enemy.image[3], 38, 4, 12,8);
                            break;
                    }
                    frame++;
                    if (frame > 3) {
                        frame = 0;
                    }
                    break;
                case 7:
                case 11: {
                  
                   // levelTileImage_1 is a single slot shared by all building types. It is loaded
                   // only while null, so whichever building image is loaded first is reused by the
                   // others. The day or night file is chosen from Day_mode.
                   if (canvas.levelTileImage_1 == null) {
                    if (canvas.Day_mode == true)  {
                        canvas.levelTileImage_1 = Image.createImage("/building02.png");
                    }
                    else {
                        canvas.levelTileImage_1 = Image.createImage("/building02_night.png");
                    }
                }
                    // The region of size width x height is taken from the image origin and drawn 2
                    // * tilePtr below the stored y.
                    g.drawRegion(canvas.levelTileImage_1, 0, 0, width, height,0, xPosition, yPosition + 2*(canvas.tilePtr), 0);
                    xPosition -= oppositeMovingVel;
                }
                break;
                case 8:
                case 38:{
                
                   if (canvas.levelTileImage_1 == null) {
                    if (canvas.Day_mode == true)  {
                        canvas.levelTileImage_1 = Image.createImage("/building01.png");
                    }
                    else {
                        canvas.levelTileImage_1 = Image.createImage("/building01_night.png");
                    }
                }
                    g.drawRegion(canvas.levelTileImage_1, 0, 0, width, height, 0,  xPosition, yPosition + 2 * (canvas.tilePtr), 0);
                    xPosition -= oppositeMovingVel;
                }
                break;
                case 9:
                case 12: {
                	
                   if (canvas.levelTileImage_1 == null) {
                    if (canvas.Day_mode == true)  {
                        canvas.levelTileImage_1 = Image.createImage("/building03.png");
                    }
                    else {
                        canvas.levelTileImage_1 = Image.createImage("/building03_night.png");
                    }
                }

                    g.drawRegion(canvas.levelTileImage_1, 0, 0, width, height,0, xPosition, yPosition +2 * (canvas.tilePtr), 0);
                    xPosition -= oppositeMovingVel;
                }
                break;
                case 10:
                case 13:
                {

                        // Unlike the other building cases, this one creates the image on every
                        // call and replaces the shared levelTileImage_1 slot.
                        if (canvas.Day_mode == true) canvas.levelTileImage_1 = Image.createImage("/building04.png");
                    else canvas.levelTileImage_1 = Image.createImage("/building04_night.png");
                   

                    g.drawRegion(canvas.levelTileImage_1, 0, 0,  width,  height, 0,xPosition, yPosition +2 * (canvas.tilePtr), 0);
                    xPosition -= oppositeMovingVel;
                }
                
                break;
            case 14 : 
            	// Anchor 17 is Graphics.TOP | Graphics.HCENTER, so the board is centred on
            	// xPosition + 16.
            	g.drawImage(canvas.boardXMGImg, xPosition + 16, yPosition + 1 * canvas.tilePtr, 17);
            	xPosition -= oppositeMovingVel;
				break;
            case 15:
            	// Invisible element: it only applies the scenery movement.
            	xPosition -= oppositeMovingVel;
            break;
            case 16:
            	// In copter mode, the hero's box overlapping the top half of the train, with the
            	// hero's bottom edge below the train's bottom edge, ends the copter. The hero
            	// switches to FALLING_DIE with its animation counters reset, and currPage becomes
            	// 9 when lifecount is 0 or less.
            	if (canvas.hero.action == Hero.SUPER_COPTER && MyCanvas.intersectsOfSprites(canvas.hero.xPosition,
                       canvas.hero.yPosition, canvas.hero.width,
                       canvas.hero.height, xPosition,
                       yPosition, width, height / 2)) {
            		
            		if (canvas.hero.yPosition + canvas.hero.height > yPosition
                            + height) {
                        Hero.SUPER_COPTER_ENABLE = false;
                        Hero.super_copter_up_enable = false;

                        canvas.hero.action = Hero.FALLING_DIE;
                        if (canvas.lifecount <= 0) canvas.currPage = 9;
                        
                        canvas.hero.waitCtr = 0;
                        canvas.hero.frame = 0;
                        canvas.hero.frameCtr = 0;
                        Hero.FIRST_FLY = true;
                        
                       }
           	}
           	// Type 16 draws the train image from its origin. Type 17 draws from half the image
           	// width.
           	g.drawRegion(canvas.train, 0,0,width,height, 0,xPosition, yPosition, 0);
           	// trainWheelClip holds four ints per wheel frame. Frame 2 reads x, width and height
           	// from indexes 8, 10 and 11. The source y always comes from index 1.
           	if(wheelFrame >2)wheelFrame = 0;
           	g.drawRegion(canvas.trainWheelImg,canvas.trainWheelClip[0 + (wheelFrame<<2)],canvas.trainWheelClip[1],canvas.trainWheelClip[2 + (wheelFrame<<2)]
        		,canvas.trainWheelClip[3 + (wheelFrame<<2)], 0, xPosition + 1*16, yPosition -1*16 +3*canvas.tilePtr +10, 0);
          
           	
           	wheelFrame++;
             	
           	// The train moves left by xVel until canvas.iscollided is set. From then on xVel is
           	// zeroed, so it stays put.
           	if (!canvas.iscollided) {
							
           		xPosition -= xVel;
					
				} else xVel = 0;
           break;
            case 17:
            	// Same copter crash rule as type 16.
            	if (canvas.hero.action == Hero.SUPER_COPTER && MyCanvas.intersectsOfSprites(canvas.hero.xPosition,
                       canvas.hero.yPosition, canvas.hero.width,
                       canvas.hero.height, xPosition,
                       yPosition, width, height / 2) ) {
            		
            		if (canvas.hero.yPosition + canvas.hero.height > yPosition
                            + height) {
                        Hero.SUPER_COPTER_ENABLE = false;
                        Hero.super_copter_up_enable = false;

                        canvas.hero.action = Hero.FALLING_DIE;
                        if (canvas.lifecount <= 0) canvas.currPage = 9;
                        
                        canvas.hero.waitCtr = 0;
                        canvas.hero.frame = 0;
                        canvas.hero.frameCtr = 0;
                        Hero.FIRST_FLY = true;
                        
                       }
           	}
           	// Right half of the train image, starting at train.getWidth() / 2.
           	g.drawRegion(canvas.train, canvas.train.getWidth() >> 1,0,width,height, 0,xPosition, yPosition, 0);
           	if(wheelFrame >2)wheelFrame = 0;
           	g.drawRegion(canvas.trainWheelImg,canvas.trainWheelClip[0 + (wheelFrame<<2)],canvas.trainWheelClip[1],canvas.trainWheelClip[2 + (wheelFrame<<2)]
        		,canvas.trainWheelClip[3 + (wheelFrame<<2)], 0, xPosition + 1*16, yPosition -1*16 +3*canvas.tilePtr +10, 0);
          
           	
           	wheelFrame++;
             	
           	if (!canvas.iscollided) {
							
           		xPosition -= xVel;
					
				} else xVel = 0;
           break;
           	case 18:
				// Fixed 168 x 72 region of levelTileImage_2, whatever width and height hold.
				g.drawRegion(canvas.levelTileImage_2, 24, 264, 168, 72,
						0,xPosition, yPosition, 0);
			break;
	        case 19:
	            // Same one-time arc setup as type 3. The only differences are the 50-pixel offset
	            // and the image, which is drawn inside stage 0.
	            if (isEnd != true) {
	                dir = canvas.hero.dir;
	                xEnd=xPosition;
	                yEnd=yPosition;
            	    length=Math.abs(xPosition-xEnd)+8+24;
	                tempX = xPosition + (dir < 0 ? -length : length);
	                tempY = yEnd;
	                angle = dir < 0 ? length : -length;
	                isEnd = true;
	                distX=50;
	                distY=yPosition-50;
	                getDirectionAndVelocity(xEnd, yEnd, distX, distY, 15);
	                xEnd=xPosition;
	            }

	            // thrown along a parabolic arc
	            switch (stage) {
	                case 0:
	                    tempX += xPosition-xEnd;
	                    tempY += yPosition-yEnd;
	                    // Rebuilt like type 3, but with a 50-pixel offset.
	                    xPosition = tempX + angle + Hero.xVel + Hero.xVel_Cam + 50;
	                    int arcHeight = 32;
	                    yPosition =  arcHeight * angle * angle/(length * length) + tempY  - arcHeight;
	                    if (dir == -1) {
	                        angle -= 5;
	                        if (angle < -length);
	                    } else {
	                        angle += 15;
	                        if (angle > length);
	                    }
	                    // The banana is drawn only while stage is 0, at the position just
	                    // computed.
	                    canvas.get_Image(g, xPosition, yPosition, canvas.BananaImg, 0,0,24,24);
	                    break;
	            }
	                xEnd=xPosition;
	                yEnd=yPosition;
	            break;
            case 20:
            	// Explosion. Frame 0 draws nothing and frames 1 to 5 draw growing regions. After
            	// frame 5 the index becomes 6, and the next call hides the element, so it is
            	// visible for five calls.
            	try {
            		if (canvas.BombblastImg == null) canvas.BombblastImg = Image.createImage("/explosion_sprite.png");
            	} catch (Exception e) {
            		e.printStackTrace();
            	}
            	switch (frame) {
            		case 1:
            			canvas.get_Image(g, xPosition, yPosition, canvas.BombblastImg, 0, 34, 11, 11);
            			break;
            		case 2:
            			canvas.get_Image(g, xPosition, yPosition, canvas.BombblastImg, 13, 19, 27, 26);
            			break;
            		case 3:
            			canvas.get_Image(g, xPosition, yPosition, canvas.BombblastImg, 44, 3, 42, 42);
            			break;
            		case 4:
            			canvas.get_Image(g, xPosition, yPosition, canvas.BombblastImg, 88, 6, 45, 39);
            			break;
            		case 5:
            			canvas.get_Image(g, xPosition, yPosition, canvas.BombblastImg, 136, 0, 50, 45);
            			break;
            	}
            	if (frame > 5) {
            		hidden = true;
            		frame_ctr = 0;
            	} else frame++;
            	break;
            		
           case 23:
        	   // Types 23 and 24 draw the same region; 24 uses transform 2, Sprite.TRANS_MIRROR,
        	   // so it is the mirror image.
        	   g.drawRegion(canvas.ElectricpoleImg, 0, 0, width, height, 0, xPosition, yPosition, 0);
 			    break;
 			    
           case 24:
        	   g.drawRegion(canvas.ElectricpoleImg, 0, 0, width, height, 2, xPosition, yPosition, 0);
 		  break;
 		  
 		  
 	case 25:
 		 // Loaded on first use. count alternates the left and right halves of the image each call.
 		 // Six copies are drawn 2 * tilePtr apart, at i = 0, 2, 4, 6, 8 and 10.
 		 if (canvas.lightningImg==null) {
         	try {
				canvas.lightningImg = Image.createImage("/lightning.png");
			} catch (Exception e) {
			  e.printStackTrace();
		   }
         }
		if(count==0){
			for (int i = 0; i <= 10; i=i+2)
				g.drawRegion(canvas.lightningImg, 0,
						0, width,
						height, 0,
						xPosition + canvas.tilePtr * i,
						yPosition, 0);
			
			count++;
		}
		else{
			for (int i = 0; i <= 10; i=i+2)
				g.drawRegion(canvas.lightningImg, canvas.lightningImg.getWidth()/2,
						0, width,
						height, 0,
						xPosition + canvas.tilePtr * i,
						yPosition, 0);
			
			count=0;
		}
 		  break;
 		  
            case 26:
            	
            	// Loaded on first use. The bridge is hidden and not drawn once its right edge is
            	// left of x = 0.
            	if(canvas.bridgeImg1==null){
            		try {
						canvas.bridgeImg1 = Image.createImage("/bridge01.png");
					} catch (Exception e) {
						System.out.println("Error in loading bridgeImg1");
						e.printStackTrace();
					}
            	}
            	if(xPosition + width < 0){
            		hidden = true;
            		break;
            	}
            	g.drawRegion(canvas.bridgeImg1,0,0,width, height, 0, xPosition, yPosition, 0);
            	if(!Hero.Dead_Check)oppositeMovingVel = 16 / 18;
            	else oppositeMovingVel = 0;
            	xPosition -= oppositeMovingVel;
            	
	            break;
	            case 27:
	            	if(xPosition + width < 0){
	            		hidden = true;
	            		break;
	            	}
	            	// There is no load here, so canvas.bridgeImg2 must already hold an image.
	            	// Otherwise drawRegion throws and the handler at the end of draw prints it.
	            	g.drawRegion(canvas.bridgeImg2,0,0,width, height, 0, xPosition, yPosition, 0);
	            	
	            	if(!Hero.Dead_Check)oppositeMovingVel = 16 / 18;
	            	else oppositeMovingVel = 0;
	            	xPosition -= oppositeMovingVel;
	            
		            break;
		            case 28:
		            	
		            	if(canvas.bridgeImg3==null){
		            		try {
								canvas.bridgeImg3 = Image.createImage("/bridge03.png");
							} catch (Exception e) {
								System.out.println("Error in loading bridgeImg3");
								e.printStackTrace();
							}
		            	}
		            	if(xPosition + width < 0){
		            		hidden = true;
		            		break;
		            	}
		            	
		            	// Drawn shifted left by the hero and camera speeds, while the stored x is
		            	// only changed by oppositeMovingVel.
		            	g.drawRegion(canvas.bridgeImg3,0,0,width,height, 0, xPosition -(Hero.xVel + Hero.xVel_Cam), yPosition, 0);
		              
		            	if(!Hero.Dead_Check)oppositeMovingVel = 16 / 18;
		            	else oppositeMovingVel = 0;
		            	xPosition -= oppositeMovingVel;
			            break;
			            case 29:
			            	
			            	if(xPosition + width < 0){
			            		hidden = true;
			            		break;
			            	}
			            	// Drawn 2 * tilePtr below the stored y, like the buildings.
			            	g.drawRegion(canvas.polewithBirdsImg, 0, 0, width, height, 0, xPosition, yPosition + 2 * (canvas.tilePtr), 0);
				              
			            	if(!Hero.Dead_Check)oppositeMovingVel = 16 / 18;
			            	else oppositeMovingVel = 0;
			            	xPosition -= oppositeMovingVel;
				            break;
	            case 30:
	            case 32:
            	
            // Single-tile coins on the line to the top centre, using the same slope and intercept
            // as types 5 and 33. They are not hidden here; checkCollison hides them near the top.
            if ((canvas.canvasWidth >> 1) - xPosition != 0) m = (0 - yPosition) / ((canvas.canvasWidth >> 1) - xPosition);
             	b = yPosition - m * xPosition;

				if (type == 30){
					if (canvas.isFiftyx_Flag) {
						g.drawRegion(canvas.flashingCoinsImg, tileX, tileY,
								16, 16, 0, xPosition, yPosition, 0);
					} else {
						g.drawRegion(canvas.greyCoinImg, tileX, tileY, 16, 16, 0,
								xPosition, yPosition, 0);
					}

					xPosition += Hero.xVel + Hero.xVel_Cam + xVel;
					yPosition = m * xPosition + b;
				}else if (type == 32) {
							
							g.drawRegion(canvas.GoldCoinImg, tileX, tileY, 16, 16, 0,xPosition, yPosition, 0);
		
							xPosition += Hero.xVel + Hero.xVel_Cam + xVel;
							yPosition = m * xPosition + b;
						}
                    break;
	            case 34:
	            	// the coin is pulled towards the hero
	            	m = (canvas.hero.yPosition - 14 - yPosition)
	            			/ (canvas.hero.xPosition + (canvas.tilePtr) - xPosition);
	            	b = yPosition - m * xPosition;
	            	g.drawRegion(canvas.GoldCoinImg, tileX, tileY, 16, 16, 0,
	            			xPosition, yPosition, 0);
	            	xPosition -= Hero.xVel + Hero.xVel_Cam + xVel;
	            break;
            case 35:
    			// Power-up icons are 16 x 16 cells in row 16 of PowerupIconImg: type 35 uses x 0,
    			// 39 uses x 16, 36 uses x 32 and 40 uses x 48.
    			g.drawRegion(canvas.PowerupIconImg, 0 , 16, 16, 16, 0, xPosition, yPosition, 0);
	            break;
            case 36:
    			g.drawRegion(canvas.PowerupIconImg, 32 , 16, 16, 16, 0, xPosition, yPosition, 0);
	            break;
            case 37:
	    		// Fan: alternates between the region at x 0 and the one at x = width on each call.
	    		if (count==0){
	    			g.drawRegion(canvas.fanImg, 0, 0, width, height, 0, xPosition, yPosition, 0);
	    			count++;
	    		}
	    		else{
	    			g.drawRegion(canvas.fanImg,width, 0, width, height,0, xPosition, yPosition, 0);
	    			count=0;
	    		}
	            break;
            case 39:
    			g.drawRegion(canvas.PowerupIconImg, 16 , 16, 16, 16, 0, xPosition, yPosition, 0);
	    		break;
            case 40:
    			g.drawRegion(canvas.PowerupIconImg, 48 , 16 , 16, 16, 0, xPosition, yPosition, 0);
            	break;
	            case 41:
	            	m = (canvas.hero.yPosition - 14 - yPosition)
	            			/ (canvas.hero.xPosition + (canvas.tilePtr) - xPosition);
	            	b = yPosition - m * xPosition;
	            	g.drawRegion(canvas.greyCoinImg, tileX, tileY,
	            			16, 16, 0, xPosition, yPosition, 0);
	            	xPosition -= Hero.xVel + Hero.xVel_Cam + xVel;
	            break;
            case 42:
            	m = (canvas.hero.yPosition - 14 - yPosition)
            			/ (canvas.hero.xPosition + (canvas.tilePtr) - xPosition);
            	b = yPosition - m * xPosition;
            	g.drawRegion(canvas.GoldCoinImg, tileX, tileY, 16, 16, 0,
            			xPosition, yPosition, 0);
            	g.drawRegion(canvas.GoldCoinImg, tileX, tileY, 16, 16, 0,
            			xPosition, yPosition + 16, 0);
            	xPosition -= Hero.xVel + Hero.xVel_Cam + xVel;
            break;
            case 43:
            	m = (canvas.hero.yPosition - 14 - yPosition)
            			/ (canvas.hero.xPosition + (canvas.tilePtr) - xPosition);
            	b = yPosition - m * xPosition;
            	g.drawRegion(canvas.greyCoinImg, tileX, tileY, 16, 16, 0,
            			xPosition, yPosition, 0);
            	g.drawRegion(canvas.greyCoinImg, tileX, tileY, 16, 16, 0,
            			xPosition, yPosition + 16, 0);
            	xPosition -= Hero.xVel + Hero.xVel_Cam + xVel;
            break;
            case 44:
            	g.drawRegion(canvas.madlightpostImg, 0,0,width,height, 0, xPosition, yPosition, 0);
            	break;
            case 45:
            	// Popup. Frame 0 draws nothing; frames 1 and 2 draw. Once frame reaches 2,
            	// canvas.waitCtr counts calls from 0, and the element is hidden on the call that
            	// finds it at 7, which also resets it. canvas.waitCtr is shared with the other
            	// popups and is also zeroed by gold coin pickups.
            	if (canvas.Popup_tripping_img == null) {
            		try {
            			canvas.Popup_tripping_img = Image.createImage("/trip_Sprite.png");
            		} catch (Exception e) {
            			System.out.println("Error in loading MyCanvas.Popup_tripping_img");
            			e.printStackTrace();
            		}
            	}
            	switch (frame) {
            		case 1:
            			canvas.get_Image(g, xPosition + 0, yPosition, canvas.Popup_tripping_img, 0, 0, 57, 34);
            			break;
            		case 2:
            			canvas.get_Image(g, xPosition + 0, yPosition, canvas.Popup_tripping_img, 0, 0, 57, 34);
            			break;
            	}
            	if (frame > 1) {
            		if (canvas.waitCtr > 6) {
            			hidden = true;
            			canvas.waitCtr = 0;
            		}
            		canvas.waitCtr++;
            	} else frame++;
            	break;
            case 46:
            	if (canvas.Popup_smash_img == null) {
            		try {
            			canvas.Popup_smash_img = Image.createImage("/Smash_sprite.png");
            		} catch (Exception e) {
            			System.out.println("Error in loading MyCanvas.Popup_smash_img");
            			e.printStackTrace();
            		}
            	}
            	// Second frame drawn 16 pixels higher from a larger region. The element is hidden
            	// once canvas.waitCtr passes 4.
            	switch (frame) {
            		case 1:
            			canvas.get_Image(g, xPosition + 20, yPosition, canvas.Popup_smash_img, 0, 20, 40, 29);
            			break;
            		case 2:
            			canvas.get_Image(g, xPosition, yPosition - 16, canvas.Popup_smash_img, 41, 0, 60, 49);
            			break;
            	}
            	if (frame > 1) {
            		if (canvas.waitCtr > 4) {
            			hidden = true;
            			canvas.waitCtr = 0;
            		}
            		canvas.waitCtr++;
            	} else frame++;
            	break;
            case 47:
            	if (canvas.Popup_henchman_img == null) {
            		try {
            			canvas.Popup_henchman_img = Image.createImage("/henchman_jump.png");
            		} catch (Exception e) {
            			System.out.println("Error in loading MyCanvas.Popup_henchman_img");
            			e.printStackTrace();
            		}
            	}
            	// Three frames. Waiting starts once frame exceeds 2, and the element is hidden
            	// once canvas.waitCtr passes 2.
            	switch (frame) {
            		case 1:
            			canvas.get_Image(g, xPosition, yPosition, canvas.Popup_henchman_img, 0, 24, 41, 21);
            			break;
            		case 2:
            			canvas.get_Image(g, xPosition + 12, yPosition - 22, canvas.Popup_henchman_img, 42, 2, 57, 43);
            			break;
            		case 3:
            			canvas.get_Image(g, xPosition, yPosition, canvas.Popup_henchman_img, 100, 0, 114, 45);
            			break;
            	}
            	if (frame > 2) {
            		if (canvas.waitCtr > 2) {
            			hidden = true;
            			canvas.waitCtr = 0;
            		}
            		canvas.waitCtr++;
            	} else frame++;
            	break;
            case 48:
            	if (canvas.Popup_ouch_img == null) {
            		try {
            			canvas.Popup_ouch_img = Image.createImage("/bird_ouch_spr.png");
            		} catch (Exception e) {
            			System.out.println("Error in loading MyCanvas.Popup_ouch_img");
            			e.printStackTrace();
            		}
            	}
            	// Two frames, the second offset 21 pixels right and 14 pixels up. The element is
            	// hidden once canvas.waitCtr passes 2.
            	switch (frame) {
            		case 1:
            			canvas.get_Image(g, xPosition, yPosition, canvas.Popup_ouch_img, 0, 12, 38, 21);
            			break;
            		case 2:
            			canvas.get_Image(g, xPosition + 21, yPosition - 14, canvas.Popup_ouch_img, 39, 0, 54, 33);
            			break;
            	}
            	if (frame > 1) {
            		if (canvas.waitCtr > 2) {
            			hidden = true;
            			canvas.waitCtr = 0;
            		}
            		canvas.waitCtr++;
            	} else frame++;
            	break;
            case 49:
            	if (canvas.Popup_tripping_img == null) {
            		try {
            			canvas.Popup_tripping_img = Image.createImage("/trip_Sprite.png");
            		} catch (Exception e) {
            			System.out.println("Error in loading MyCanvas.Popup_tripping_img");
            			e.printStackTrace();
            		}
            	}
            	// Same sheet as type 45, but the second frame is a different region, and the
            	// element is hidden once canvas.waitCtr passes 2.
            	switch (frame) {
            		case 1:
            			canvas.get_Image(g, xPosition, yPosition, canvas.Popup_tripping_img, 0, 0, 57, 34);
            			break;
            		case 2:
            			canvas.get_Image(g, xPosition + 2, yPosition, canvas.Popup_tripping_img, 58, 0, 81, 34);
            			break;
            	}
            	if (frame > 1) {
            		if (canvas.waitCtr > 2) {
            			hidden = true;
            			canvas.waitCtr = 0;
            		}
            		canvas.waitCtr++;
            	} else frame++;
            	break;
            case 50:
            	// levelTileImage_2 is shared with types 18 and 52 and loaded here only while null.
            	// This type draws from (6 * tilePtr, tilePtr).
            	if (canvas.levelTileImage_2 == null) {
            		try {
            			canvas.levelTileImage_2 = Image.createImage("/board.png");
            		} catch (Exception e) {
            			System.out.println("Exception in loading board image");
            			e.printStackTrace();
            		}
            	}
            	g.drawRegion(canvas.levelTileImage_2, canvas.tilePtr * 6, canvas.tilePtr, width, height,
            			0, xPosition, yPosition, 0);
            	break;
            case 52:
            	if (canvas.levelTileImage_2 == null) {
            		try {
            			canvas.levelTileImage_2 = Image.createImage("/board.png");
            		} catch (Exception e) {
            			System.out.println("Exception in loading board image");
            			e.printStackTrace();
            		}
            	}
            	g.drawRegion(canvas.levelTileImage_2, 0, 0, width, height, 0, xPosition, yPosition, 0);
            	break;
            default:
            	break;
         }
        } catch (Exception e) {
            // Prints the type along with the exception. Control continues to the view and
            // collision steps below.
            System.out.println("err in Elements draw " + type + " type>>" + e);
        }
        // Every type except 0, 1 and 25 is hidden once its bounds, widened by 16 pixels on each
        // side (x - 16, y - 16, w + 32, h + 32), are no longer in view.
        if (type != 0 &&type != 1 && type != 25) {
            if (!canvas.isInView(xPosition - (1 << 4),yPosition - (1 << 4),
                            width + ((1 << 4) << 1), height+ ((1 << 4) << 1))) hidden = true;
            
        	}
        // Collisions are skipped entirely while the hero is in any of these actions or
        // TRIPPING_BRAIN_FLY_ENABLE is set.
        if(canvas.hero.action != Hero.BRAIN_FLY && canvas.hero.action != Hero.TRIPPING_DIE && canvas.hero.action != Hero.INITIAL_FLY 
        		   && canvas.hero.action != Hero.FALLING_DIE && canvas.hero.action != Hero.BOMBED_DIE && canvas.hero.action != Hero.SUPER_COPTER && canvas.hero.action != Hero.SUPER_COPTER_BRAIN_FLY
        		   && !Hero.TRIPPING_BRAIN_FLY_ENABLE)
        		checkCollison();
    }

    /**
     * Applies what happens when the hero meets this element, by type: hero deaths, landing, coin
     * pickup with score and gauge updates, and power-up activation. Each test uses the position
     * that draw just updated. Any exception is printed with the type.
     */
    private void checkCollison() {
        try {
            switch (type) {

	        case 1:
	            // Tests the shared temp position that draw wrote. It is skipped when CountCtr1 is
	            // 3, the off-screen marker. A hit spawns a zero-size explosion (type 20) at the
	            // bomb and sets BOMBED_DIE.
	            if (CountCtr1 != 4 - 1 && MyCanvas.intersectsOfSprites(canvas.hero.xPosition, canvas.hero.yPosition, canvas.hero.width, canvas.hero.height,
	                    temp_xPosition, temp_yPosition, width, height)) {
	                hidden = true;
	                canvas.addTopLayerElement(new Elements(temp_xPosition, temp_yPosition, 0, 0, 0, 0, false, 20, 0, 0, canvas));
	                canvas.hero.action = Hero.BOMBED_DIE;

	            }
	            break;
	        case 2:
	            if (MyCanvas.intersectsOfSprites(canvas.hero.xPosition, canvas.hero.yPosition, canvas.hero.width, canvas.hero.height,
	                    temp_xPosition, temp_yPosition, width, height)) {
	                hidden = true;
	                // This explosion is centred on the hero rather than on the bomb.
	                canvas.addTopLayerElement(new Elements(canvas.hero.xPosition + canvas.hero.width / 2, canvas.hero.yPosition + canvas.hero.height / 2, 0, 0, 0, 0, false, 20, 0, 0, canvas));
	                canvas.hero.action = Hero.BOMBED_DIE;
	            }
	            break;
            case 5:
            case 30:
            case 32:
            case 33:
            	// Flying coins are hidden near the top: in copter mode above y = 32 or past the
            	// horizontal centre, otherwise above y = 16.
            	if (canvas.hero.action == Hero.SUPER_COPTER) {
            		if (yPosition < (16 << 1) || xPosition > canvas.canvasWidth >> 1) hidden = true;
            	} else if (yPosition < 16) {
            		hidden = true;
            	}
            	break;
                case 16: {
                  
                  // The hero, with its height extended by 3, touching a 5-pixel-wide strip on the
                  // train's left edge starting 5 pixels down: the hero is pinned at (x - 12, y -
                  // 3) and SMASHED_DIE is set. iscollided also stops the train in draw.
                  if (MyCanvas.intersectsOfSprites(canvas.hero.xPosition
                                 ,canvas.hero.yPosition,canvas.hero.width
                                 ,canvas.hero.height + 3
                                 ,xPosition
                                 ,yPosition + 5, 5, height - 5)) {
                    	canvas.iscollided = true;
                    	canvas.hero.xPosition = xPosition - 12 ;
                        canvas.hero.yPosition = yPosition - 3;
                    	canvas.hero.action = Hero.SMASHED_DIE;
                    }
                  	else if (MyCanvas.intersectsOfSprites(canvas.hero.xPosition
                    		 ,canvas.hero.yPosition + (canvas.hero.height- (canvas.hero.height/4))
                    		 ,canvas.hero.width
                    		 ,canvas.hero.height/4
                    		 ,xPosition
                    		 ,yPosition,5,5)) {
                   canvas.iscollided = true;
                   canvas.hero.action = Hero.TRIPPING_DIE;
                   
               }
                   
                    // Landing is checked for every type 16 frame, and the train's top is stored as
                    // yPos_base.
                    baseElementCollision(xPosition, yPosition , type);
                    canvas.yPos_base = yPosition;
                }
                break;
                case 17:
                	// The rear car always records yPos_base, but landing is only tested until the
                	// ground has been touched.
                	canvas.yPos_base = yPosition;
                if(!canvas.isGroundTouched) {
                    baseElementCollision(xPosition, yPosition , type);
                }
                break;

                case 25:
                    // The hit box is four element widths wide, starting at the lightning's x.
                    if (MyCanvas.intersectsOfSprites(canvas.hero.xPosition,
                            canvas.hero.yPosition
                            ,canvas.hero.width
                            ,canvas.hero.height
                            ,xPosition
                            ,yPosition
                            ,width * 4
                            ,height)) canvas.hero.action = Hero.SHOCKED_DIE;
                break;
            case 34:
            	// Collected once its x falls below the hero's x plus two tiles (tilePtr << 1). It
            	// is replaced by a type 32 coin at the same spot, advanced by one step, which then
            	// flies to the top centre.
            	if (xPosition < canvas.hero.xPosition + (canvas.tilePtr << 1)) {
            		tempX = xPosition;
            		tempY = yPosition;
            		hidden = true;
            		canvas.addTopLayerElement(new Elements(tempX + Hero.xVel + Hero.xVel_Cam + xVel, tempY, canvas.tilePtr, canvas.tilePtr, xVel, 0
            				,false, 32,0,0,canvas));
            		this.canvas.coinForPurchase +=1;
            		this.canvas.finalScore += canvas.goldCoinScore;
            		// gaugebasePtr2x counts pickups from 0 to 6. The pickup that finds it at 6
            		// resets it, sets role4 to 5 and raises gaugebasePtr by one level, up to 5,
            		// doubling currScore; at the cap currScore is forced to 32. Example: level 2
            		// with currScore 4 becomes level 3 with 8.
            		if (canvas.gaugebasePtr2x < 6) canvas.gaugebasePtr2x += 1;
            		else {
            			canvas.gaugebasePtr2x = 0;
            			canvas.role4 = 5;
            			if (canvas.gaugebasePtr < 5) {
            				canvas.gaugebasePtr += 1;
            				canvas.currScore = canvas.currScore * 2;
            			} else {
            				canvas.currScore = 32;
            				canvas.gaugebasePtr = 5;
            			}
            			// Rocket skate turns on when unlocked, the gauge is at level 4 or 5 and
            			// the fifty-x mode is off.
            			if(canvas.isUnlock_rocketskate && (canvas.gaugebasePtr == 4 || canvas.gaugebasePtr == 5) && ( canvas.isFiftyx_Flag == false) ) canvas.isrocketSkate= true;
            			// Each full gauge raises the hero and camera speeds by 1, unless xVel is
            			// already 10 or xVel_Cam is already 20.
            			if (Hero.xVel != 10  && Hero.xVel_Cam != 20) {
            				Hero.xVel+=1;
            				Hero.xVel_Cam+=1;
            			}
            		}
            		// Zeroes the canvas counter that the popup types also use for their wait.
            		canvas.waitCtr = 0;
            	}
            	break;
            case 35:
            	// The icon's hit box is 16 x 32. Pickup hides it, restarts iconTime and switches
            	// the hero to INFLATABLE_JACKET.
            	if (MyCanvas.intersectsOfSprites(canvas.hero.xPosition, canvas.hero.yPosition,
            			canvas.hero.width, canvas.hero.height, xPosition, yPosition, 16, 16 << 1)) {
            		hidden = true;
            		canvas.iconTime = 0;
            		canvas.hero.action = Hero.INFLATABLE_JACKET;
            	}
            	break;
            case 36:
            	// Same 16 x 32 box. Pickup switches the hero to SUPER_COPTER and sets
            	// SUPER_COPTER_ENABLE.
            	if (MyCanvas.intersectsOfSprites(canvas.hero.xPosition, canvas.hero.yPosition,
            			canvas.hero.width, canvas.hero.height, xPosition, yPosition, 16, 16 << 1)) {
            		hidden = true;
            		canvas.iconTime = 0;
            		canvas.hero.action = Hero.SUPER_COPTER;
            		Hero.SUPER_COPTER_ENABLE = true;
            	}
            	break;
            case 37:
            	// Hit box is a quarter of the fan image width plus 5, over the full image height.
            	// Contact sets FALLING_DIE.
            	if (MyCanvas.intersectsOfSprites(canvas.hero.xPosition, canvas.hero.yPosition,
            			canvas.hero.width, canvas.hero.height, xPosition, yPosition,
            			canvas.fanImg.getWidth() / 4 + 5, canvas.fanImg.getHeight())) {
            		canvas.hero.action = Hero.FALLING_DIE;
            	}
            	break;
            case 39:
            	// The hero box is shifted one tile right for this icon. Pickup sets
            	// CoinMagnetFlag.
            	if (MyCanvas.intersectsOfSprites(canvas.hero.xPosition + canvas.tilePtr, canvas.hero.yPosition,
            			canvas.hero.width, canvas.hero.height, xPosition, yPosition, 16, 16)) {
            		hidden = true;
            		canvas.iconTime = 0;
            		canvas.CoinMagnetFlag = true;
            	}
            	break;
            case 40:
            	if (MyCanvas.intersectsOfSprites(canvas.hero.xPosition, canvas.hero.yPosition,
            			canvas.hero.width, canvas.hero.height, xPosition, yPosition, 16, 16)) {
            		// The current gauge level and score are saved before the gauge is maxed.
            		// Setting gaugebasePtr2x to 6 means the next coin pickup takes the full-gauge
            		// path, which keeps the level at 5 and sets currScore to 32.
            		canvas.tempgaugebasePtr = canvas.gaugebasePtr;
            		canvas.tempCurrScore = canvas.currScore;
            		canvas.gaugebasePtr = 5;
            		canvas.gaugebasePtr2x = 6;
            		hidden = true;
            		canvas.iconTime = 0;
            		canvas.isFiftyx_Flag = true;
            	}
            	break;
            case 41:
            	// Silver coin. It is collected with the same two-tile test, replaced by a flying
            	// type 30 coin, scores silverCoinScore and runs the same gauge steps. Sound 2
            	// plays when soundOn.
            	if (xPosition < canvas.hero.xPosition + (canvas.tilePtr << 1)) {
            		tempX = xPosition;
            		tempY = yPosition;
            		hidden = true;
            		canvas.addTopLayerElement(new Elements(tempX + Hero.xVel + Hero.xVel_Cam + xVel, tempY, canvas.tilePtr, canvas.tilePtr, xVel, 0
            				,false, 30,0,0,canvas));
            		this.canvas.coinForPurchase += 1;
            		this.canvas.finalScore += canvas.silverCoinScore;
            		if (canvas.gaugebasePtr2x < 6) canvas.gaugebasePtr2x += 1;
            		else {
            			canvas.gaugebasePtr2x = 0;
            			canvas.role4 = 5;
            			if (canvas.gaugebasePtr < 5) {
            				canvas.gaugebasePtr += 1;
            				canvas.currScore = canvas.currScore * 2;
            			} else {
            				canvas.currScore = 32;
            				canvas.gaugebasePtr = 5;
            			}
            			if (Hero.xVel != 10  && Hero.xVel_Cam != 20) {
            				Hero.xVel+=1;
            				Hero.xVel_Cam+=1;
            			}
            			if(canvas.isUnlock_rocketskate && (canvas.gaugebasePtr == 4 || canvas.gaugebasePtr == 5) && ( canvas.isFiftyx_Flag == false) ) canvas.isrocketSkate= true;
            			if (Hero.xVel != 10  && Hero.xVel_Cam != 20) {
            				Hero.xVel+=1;
            				Hero.xVel_Cam+=1;
            			}
            		}
            		if (canvas.soundOn) this.canvas.playSound(2);
            	}
            	break;
            case 42:
            	// Double gold coin: adds 2 to coinForPurchase and twice goldCoinScore, and spawns
            	// a flying type 5 coin.
            	if (xPosition < canvas.hero.xPosition + (canvas.tilePtr << 1)) {
            		tempX = xPosition;
            		tempY = yPosition;
            		hidden = true;
            		canvas.addTopLayerElement(new Elements(tempX + Hero.xVel + Hero.xVel_Cam + xVel, tempY, canvas.tilePtr, canvas.tilePtr, xVel, 0
            				,false, 5,0,0,canvas));
            		this.canvas.coinForPurchase +=2;
            		this.canvas.finalScore += canvas.goldCoinScore * 2;
            		if (canvas.gaugebasePtr2x < 6) canvas.gaugebasePtr2x += 1;
            		else {
            			canvas.gaugebasePtr2x = 0;
            			canvas.role4 = 5;
            			if (canvas.gaugebasePtr < 5) {
            				canvas.gaugebasePtr += 1;
            				canvas.currScore = canvas.currScore * 2;
            			} else {
            				canvas.currScore = 32;
            				canvas.gaugebasePtr = 5;
            			}
            			if(canvas.isUnlock_rocketskate && (canvas.gaugebasePtr == 4 || canvas.gaugebasePtr == 5) && ( canvas.isFiftyx_Flag == false) ) canvas.isrocketSkate= true;
            			if (Hero.xVel != 10  && Hero.xVel_Cam != 20) {
            				Hero.xVel+=1;
            				Hero.xVel_Cam+=1;
            			}
            		}
            		if (canvas.soundOn) this.canvas.playSound(2);
            	}
            	break;
            case 43:
            	// Double silver coin: adds 2 to coinForPurchase and twice silverCoinScore, and
            	// spawns a flying type 33 coin.
            	if (xPosition < canvas.hero.xPosition + (canvas.tilePtr << 1)) {
            		tempX = xPosition;
            		tempY = yPosition;
            		hidden = true;
            		this.canvas.coinForPurchase += 2;
            		canvas.addTopLayerElement(new Elements(tempX + Hero.xVel + Hero.xVel_Cam + xVel, tempY, canvas.tilePtr, canvas.tilePtr, xVel, 0
            				,false, 33,0,0,canvas));
            		this.canvas.finalScore += canvas.silverCoinScore*2;
            		if (canvas.gaugebasePtr2x < 6) canvas.gaugebasePtr2x +=1;
            		else {
            			canvas.gaugebasePtr2x = 0;
            			canvas.role4 = 5;
            			if (canvas.gaugebasePtr < 5) {
            				canvas.gaugebasePtr += 1;
            				canvas.currScore = canvas.currScore * 2;
            			} else {
            				canvas.currScore = 32;
            				canvas.gaugebasePtr = 5;
            			}
            			if(canvas.isUnlock_rocketskate && (canvas.gaugebasePtr == 4 || canvas.gaugebasePtr == 5) && ( canvas.isFiftyx_Flag == false) ) canvas.isrocketSkate= true;
            			if (Hero.xVel != 10  && Hero.xVel_Cam != 20) {
            				Hero.xVel+=1;
            				Hero.xVel_Cam+=1;
            			}
            		}
            		if (canvas.soundOn)  this.canvas.playSound(2);
            	}
            	break;
	        default:
	        	break;
            }
        } catch (Exception e) {
            System.out.println("err in elements type " + type + " checkCollison>>" + e);
        }
    }

    
    /**
     * Landing test for the train types. The hit box is the element's width and height moved 5
     * pixels right and 7 pixels up from (x, y). Only types 16 and 17 act on a hit; any other type
     * does nothing. Exceptions are printed.
     */
    public void baseElementCollision(int x,int y, byte type){
    	try {
    		if (MyCanvas.intersectsOfSprites(canvas.hero.xPosition,
                    canvas.hero.yPosition
                    ,canvas.hero.width
                    ,canvas.hero.height
                    ,x + 5
                    ,y - 7
                    ,width
                    ,height))
    		{
    		switch (type) {
                case 16:
                case 17:
                	// land the hero on top of the element
                	if(canvas.hero.action == Hero.RUN_FALL){
                		canvas.hero.yPosition = y - canvas.hero.height;
                	}else if(canvas.hero.action == Hero.UMBRELLA){
						canvas.hero.yPosition = y - canvas.hero.height;
					}
                
                canvas.isGroundTouched = true;
                canvas.isGroundShake_enable = false;
                canvas.Not_Continues_msg4 = false;
                break;
                default:
                break;
    			   }
    		}
    		}catch (Exception e) {
    	       		System.out.println("Err in baseElementCollision :"+e);
    	       	}
       }
   
    
    /**
     * Sets xVel and yVel to move from (ix, iy) toward (fx, fy) at speed vel. Returns true when the
     * target is already within one step, otherwise false.
     */
    private boolean getDirectionAndVelocity(int ix, int iy, int fx, int fy, int vel)
    {
    	int dx = Math.abs(ix - fx);
    	int dy = Math.abs(iy - fy);

    	// When both remaining distances fit within the current velocity, the velocity becomes the
    	// exact remaining offset. That value is at most 128 in size, so it fits the byte cast.
    	if (dx <= Math.abs(xVel) && dy <= Math.abs(yVel))
    	{
    		xVel = (byte)(fx - ix);
    		yVel = (byte)(fy - iy);

    		return true;
    	}

    	// Otherwise the heading comes from MyCanvas.atan and is split into components. Each
    	// product is shifted right by 8, which divides by 256 rounding toward negative infinity,
    	// and is then cast to byte.
    	int angle = MyCanvas.atan(fx - ix, fy - iy);

    	xVel = (byte)((vel * MyCanvas.cos(angle)) >> 8);
    	yVel = (byte)((vel * MyCanvas.sin(angle)) >> 8);

    	return false;
    }
}
