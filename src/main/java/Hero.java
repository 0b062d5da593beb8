/*
 * Drives the player character as a per-tick state machine over the action codes declared below,
 * which also index the sprite sheets in image and the frame sections in framePos. Each tick,
 * update() first runs updateHero() for key-driven moves (skipped while canvas.currPage is 18). It
 * then advances the current action's animation, position and the canvas camera offsets, and ends
 * by computing framePtr. draw() uses framePtr to cut a source rectangle from heroClipping, shifts
 * it by heroPlacingRt or heroPlacingLf, and reloads sheets that were set to null. initResources()
 * must run before the first draw because image is static and starts null, and the static flags are
 * shared by every Hero instance.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Hero
{
	/**
	 * Shared game context: key state, camera offsets (moveCamByX/Y), ground contact, life count
	 * and the current page are all read or written through it.
	 */
	private MyCanvas canvas;
	public int xPosition;
	public int yPosition;
	public int width;
	public int height;
	/**
	 * 1 means facing right: update() then uses transform 0 and draw() takes offsets from
	 * heroPlacingRt; any other value mirrors the sprite and uses heroPlacingLf.
	 */
	public byte dir = 1;
	public byte cnt = 0;
	/**
	 * frame is the index inside the current action's frame section; frameCtr and waitCtr slow its
	 * advance, and framePtr is the resulting absolute frame number into the clipping and placing
	 * tables.
	 */
	public byte frame;
	public byte frameCtr;
	protected byte framePtr;
	/**
	 * Per-tick horizontal step of the hero and of the camera; these are static and writable, while
	 * initialVel and initialVel_Cam keep the starting values.
	 */
	public static byte xVel = 2;
	public static byte xVel_Cam = 6;
	public static final byte initialVel = 2;
	public static final byte initialVel_Cam = 6;
	public byte yVel;
	/**
	 * A jump rises one tick per update while jumpCtr is below jumpLimit; JumpHtReached is set once
	 * jumpCtr catches up and switches the jump into its descending branch.
	 */
	public int jumpCtr;
	public int jumpLimit;
	public boolean JumpHtReached;
	/**
	 * Selects the framePos section that is drawn, which can differ from action, e.g. a falling
	 * umbrella shows FALLING_DIE frames.
	 */
	private byte actionFrmPtr = 0;
	/**
	 * Permits one mid-air jump out of RUN_FALL: RUN sets it, and the first jump key press in
	 * RUN_FALL clears it whether or not the jump happened.
	 */
	public static boolean checkjump = false;
	/**
	 * Set when a death sequence ends; BRAIN_FLY and SUPER_COPTER_BRAIN_FLY consume it once to move
	 * the hero to the top of the screen.
	 */
	public static boolean FIRST_FLY = false;
	public static boolean INITIAL_FLY_ENABLE = false;
	public static boolean SUPER_COPTER_ENABLE = false;
	public static boolean super_copter_up_enable = false;
	public static boolean TRIPPING_BRAIN_FLY_ENABLE = false;
	public static boolean RUN_FALL_DISABLE = false;
	/**
	 * One-shot flag shared by several actions: it triggers the rope setup in GRAPPLING, starts the
	 * drop phase of BOMBED_DIE and FALLING_DIE, and the sideways shift when TRIPPING_DIE starts
	 * flying.
	 */
	public static boolean checkFirst = false;
	public static boolean Once_popups = true;
	/**
	 * Lets the death sound play only once; nothing in this class sets it back to true.
	 */
	public static boolean Once_Sound = true;
	/**
	 * Makes TRIPPING_DIE take a life only once even though it stays at frame 4 for many ticks.
	 */
	public static boolean checkFirst_lifeCount = true;
	/**
	 * General tick counter reused by many actions, so actions that rely on it reset it when they
	 * hand over.
	 */
	public byte waitCtr = 0;
	/**
	 * Vertical position and frame of the rescue image that draw() lowers onto a tripped hero.
	 */
	public static int yPosition_temp = 0;
	public static byte frame_temp = 0;
	public boolean isHit = false;
	private byte hitCounter = 0;
	public static boolean Dead_Check = false;
	/**
	 * Rope geometry for GRAPPLING, measured once per grab and then stepped by angle each tick; the
	 * doubles are static, so all instances share them.
	 */
	private int tempX, tempY, xEnd, yEnd,ropeDx, ropeDy;
	private static double length, ropeDistSq, angle,hookDy,hookDx;
	/**
	 * action is the current state; action1 holds it at the start of a tick and action2 at the end,
	 * so update() can reset frame when the action was changed outside update() between ticks.
	 */
	public byte action = 1;
	public static byte action1 = 1;
	public static byte action2 = 1;
	/**
	 * Action codes; most double as indices into framePos and image, e.g. RUN (1) selects
	 * framePos[1] = 2 and image[1].
	 */
	public static final byte INITIAL_FLY = 0;
	public static final byte RUN = 1;
	public static final byte LONGJUMP = 2;
	public static final byte RUN_FALL = 3;
	public static final byte SLIPPING = 4;
	public static final byte SMASHED_DIE = 6;
	public static final byte FALLING_DIE = 7;
	public static final byte TRIPPING_DIE = 8;
	public static final byte BOMBED_DIE = 9;
	public static final byte ROCKET_SKATE = 10;
	public static final byte SHOCKED_DIE = 11;
	public static final byte UMBRELLA = 12;
	public static final byte BRAIN_FLY = 13;
	public static final byte GRAPPLING = 14;
	public static final byte GRAPPLING2 = 15;
	public static final byte SUPER_COPTER = 16;
	public static final byte INFLATABLE_JACKET = 17;
	public static final byte FALL = 18;
	public static final byte GROUND_SLAM = 19;
	public static final byte SUPER_COPTER_BRAIN_FLY = 20;
	public boolean isUmbrellaUp = false;
	private byte imageNo;
	public byte punchPower;
	private byte imageRotation;
	/**
	 * anchorPoint is never assigned, so drawRegion gets 0, which MIDP treats as TOP|LEFT.
	 */
	private byte anchorPoint;
	/**
	 * Sprite sheets indexed by imageNo; some actions set their slot to null when they end, and
	 * draw() rebuilds it on demand.
	 */
	public static Image[] image;
	public int herowidth;
	public int heroheight;
	public Hero(int xPosition, int yPosition, int width, int height, int direction, boolean hidden, MyCanvas canvas)
	{
		this.canvas = canvas;
		this.xPosition = xPosition;
		this.yPosition = yPosition;
		this.width = width;
		this.height = height;
		dir = (byte)direction;
	}

	/**
	 * Creates the 16-slot sheet array and loads slots 0-5, 7, 12 and 13; the rest load lazily in
	 * draw(). A failing load is only printed, and since the exception ends the try block, every
	 * slot after it in this order stays null.
	 */
	public static void initResources()
	{
		try
		{
			image = new Image[16];
			image[0] = Image.createImage("/BrainFlyingWithGadget_sprite.png");
			image[1] = Image.createImage("/SkatingImages_sprite.png");
			image[2] = Image.createImage("/jump.png");
			image[3] = Image.createImage("/FallingImages2.png");
			image[4] = Image.createImage("/slipping_sprite.png");
			image[7] = Image.createImage("/fall1.png");
			image[12] = Image.createImage("/umbralla_sprite.png");
			image[13] = Image.createImage("/brain_rescue_without_ig.png");
			image[5] = Image.createImage("/ig_helicopter_sprite.png");
		}
		catch (Exception e)
		{
			System.out.println("Error in Hero Image Creation :"+e.toString());
		}
	}

	/**
	 * Applies key input for the current action before update() animates it. A change of action
	 * here is seen by the same tick's update() switch, so the tick that starts a jump already
	 * performs its first rising step.
	 */
	void updateHero()
	{
		try
		{
			action1 = action;
			switch (action)
			{
				case RUN:
					checkjump = true;
					// Rocket skate replaces running as soon as the canvas enables it, before any
					// forward move this tick.
					if(canvas.isrocketSkate)
					{
						action=ROCKET_SKATE;
						imageNo=ROCKET_SKATE;
						actionFrmPtr = ROCKET_SKATE;
						frame=0;
						break;
					}
					xPosition += xVel;

					if (canvas.haveKeyHold(4))
					{
						action = RUN;
						dir = 1;
					}
					if (canvas.haveKeyPressed(1))
					{
						action = LONGJUMP;
						// frame -1 lets LONGJUMP's "frame < 1" step in this tick's update() bring
						// it to 0, the first jump frame; jumpLimit 2 is the height of a tapped
						// jump, which holding key 1 raises.
						frame = -1;
						jumpLimit = 2;
						jumpCtr = 0;
						JumpHtReached = false;
						if(yPosition>70)
						 yPosition -=10;
					}
					break;
				// Falling still carries the hero forward 9 px per tick with xVel 2. A jump is
				// allowed here only once per fall (checkjump), not during the opening drop
				// (RUN_FALL_DISABLE), and only while yPosition exceeds 30.
				case RUN_FALL:
					xPosition += xVel + 7;
					if (canvas.haveKeyPressed(1) && RUN_FALL_DISABLE==false && yPosition>30)
					{
						if(checkjump)
						{
							action = LONGJUMP;
							frame = 0;
							jumpLimit = 2;
							jumpCtr = 0;
							JumpHtReached = false;
							yPosition-=10;
						}
						checkjump = false;
					}
					// Key code 256 fires the rope when the canvas allows it; if yPosition exceeds
					// 160 the grab fails and the hero dies instead.
					if(canvas.haveKeyPressed(256) && canvas.Rope_enable==true)
					{
						imageNo=GRAPPLING;
						actionFrmPtr = GRAPPLING;
						frame = 0;
						if(yPosition>160){
							action=FALLING_DIE;
						}
						else{
							action=GRAPPLING;
							imageNo=GRAPPLING;
							actionFrmPtr = GRAPPLING;
							// xPosition is assigned, not incremented: 8 with the initial speeds;
							// the GRAPPLING swing then recomputes it from the hook.
							xPosition = xVel + xVel_Cam;
							checkFirst = true;
							angle = 0;
							length = 0;
						}
					}
					// With the rope enabled the hero dies past 240 or canvasHeight - 40, whichever
					// is smaller, otherwise past canvasHeight - 40 only; e.g. canvasHeight 320
					// gives 240 with rope and 280 without.
					if (yPosition > 240 && canvas.Rope_enable == true)
					{
						frame = 0;
						action = FALLING_DIE;
					}
					else if(yPosition>canvas.canvasHeight-40)
					{
						frame = 0;
						action = FALLING_DIE;
					}
					break;
				// Holding key 1 raises jumpLimit by one per tick, one step ahead of jumpCtr, until
				// the cap: 10 with superjump, otherwise 6. Example without superjump, key held:
				// the limit goes 3, 4, 5, 6 while jumpCtr goes 2, 3, 4, 5, and jumpCtr reaches 6
				// on the sixth tick, giving six rises of 8 px of camera.
				case LONGJUMP:
					if (canvas.isUnlock_superjump)
					{
						xPosition += xVel;
						if (canvas.haveKeyHold(1))
						{
							if (jumpLimit < 10)
							{
								jumpLimit++;
								if (canvas.isGroundShake_enable && yPosition > 30)
									yPosition -= 10;
								// Reaching limit 9 (5 in the normal branch) with the umbrella
								// unlocked opens it, lifting the hero 25 px and resetting
								// canvas.U_ctr.
								if (jumpLimit == 9 && canvas.isUnlock_umbrella)
								{
									if (yPosition > 30){
										yPosition -= 25;
										canvas.U_ctr = 0;
										action = UMBRELLA;
										frame = 0;
									}
								}
							}
						}
					}
					else
					{
						xPosition += xVel;
						if (canvas.haveKeyHold(1))
						{
							if (jumpLimit < 6)
							{
								jumpLimit++;
								if (canvas.isGroundShake_enable && yPosition > 30)
								{
									yPosition -= 15;
									xPosition += 5;
								}
								if (jumpLimit == 5 && canvas.isUnlock_umbrella)
								{
									if (yPosition > 30)
									{
										yPosition -= 25;
										canvas.U_ctr = 0;
										action = UMBRELLA;
										frame = 0;
									}
								}
							}
						}
					}
					// Same rope grab as in RUN_FALL, but here the grab fails when yPosition
					// exceeds 180.
					if(canvas.haveKeyPressed(256) && canvas.Rope_enable==true)
					{
						imageNo=GRAPPLING;
						actionFrmPtr = GRAPPLING;
						frame=0;
						if(yPosition>180){
							action=FALLING_DIE;
						}
						else{
							action=GRAPPLING;
							imageNo=GRAPPLING;
							actionFrmPtr = GRAPPLING;
							xPosition = xVel + xVel_Cam;
							checkFirst = true;
							angle = 0;
							length = 0;
						}
					}
					break;
				// SLIPPING only moves forward here; update() decides when it ends.
				case SLIPPING:
					xPosition += xVel;
					break;
				case ROCKET_SKATE:
					xPosition += xVel;
					if (canvas.haveKeyPressed(1))
					{
						action = LONGJUMP;
						// The skate sheet is dropped on jumping; draw() reloads slot 10 when it is
						// next needed.
						image[ROCKET_SKATE] = null;
						frame = -1;
						jumpLimit = 2;
						jumpCtr = 0;
						JumpHtReached = false;
						yPosition -= 10;
					}
					break;
			}
		}
		catch (Exception e)
		{
			System.out.println("err in updateHero>>" + e);
		}
	}

	/**
	 * Runs one game tick: input via updateHero(), screen anchor and death sound, then the
	 * per-action switch, and finally framePtr and Dead_Check. An exception is printed, and the
	 * remaining steps of that tick are skipped.
	 */
	void update()
	{
		try
		{
			// On page 18 input is ignored but animation and falling continue.
			if(canvas.currPage != 18)
			updateHero();
			// Places the hero on screen: facing right it sits at canvasWidth/15 (16 px on a 240 px
			// canvas), otherwise at the horizontal middle; vertically it is always centred.
			if(dir==1)
			{
				imageRotation=0;
				canvas.HeroXposOnScr = ((canvas.canvasWidth/15));
				canvas.HeroYposOnScr = ((canvas.canvasHeight>>1));
			}
			else
			{
				imageRotation=2;
				canvas.HeroXposOnScr = (canvas.canvasWidth>>1);
				canvas.HeroYposOnScr = (canvas.canvasHeight>>1);
			}
			// action2 is the end state of the previous tick and action1 the state before this
			// tick's input, so they differ only when the action changed between ticks, such as
			// draw() landing the hero.
			if(action2 != action1)
				frame=0;
			if( (action==SMASHED_DIE 	|| 
				 action==TRIPPING_DIE 	|| 
				 action==BOMBED_DIE 	|| 
				 action==FALLING_DIE 	|| 
				 action==SHOCKED_DIE)	&& frame==0 && Once_Sound==true)
			{
					if(canvas.soundOn)
					{
						canvas.playSound(3);
					}
				Once_Sound=false;
			}
			action1 = action;
			switch (action)
			{
				// Opening entrance: the hero is held at y 70 for 20 ticks while the camera
				// scrolls, then drops into RUN_FALL with jumping disabled until it lands.
				case INITIAL_FLY:
					{
						INITIAL_FLY_ENABLE = false;
						RUN_FALL_DISABLE = true;
						actionFrmPtr = INITIAL_FLY;
						frameCtr++;
						if (frameCtr > 1)
						{
							frame++;
							frameCtr = 0;
						}
						imageNo = INITIAL_FLY;
						if (frame > 1)frame = 0;
						if (waitCtr < 20)
						{
							waitCtr++;
							yPosition = 70;
							canvas.moveCamByX += xVel_Cam * dir;
						}
						if (waitCtr == 20)
						{
							imageNo = RUN_FALL;
							frame=0;
							action = RUN_FALL;
							actionFrmPtr = RUN_FALL;
							waitCtr=0;
							
						}
						break;
					}
				case RUN:
					{
						if(canvas.isrocketSkate)
					{
						action=ROCKET_SKATE;
						imageNo=ROCKET_SKATE;
						actionFrmPtr = ROCKET_SKATE;
						frame=0;
						break;
					}
					actionFrmPtr = RUN;
						imageNo = RUN;
						// The frame advances every second tick: waitCtr alternates between 1 and
						// 2, and the tick that finds 2 advances and restarts it at 1. Six frames,
						// 0 to 5.
						if (waitCtr > 1){frame++;waitCtr = 0;}
						waitCtr++;
						if (frame > 5)frame = 0;
						canvas.moveCamByX += xVel_Cam * dir;
						if(!canvas.isGroundTouched)
						{
							imageNo = RUN_FALL;
							frame=0;
							action = RUN_FALL;
							actionFrmPtr = RUN_FALL;
						}
						break;
					}
				// Rising ticks move the camera up 8 px (16 >> 1); after the peak the camera sinks
				// 1 px (16 >> 4) and the hero either lands in RUN or continues in RUN_FALL.
				case LONGJUMP:
					{
						actionFrmPtr = LONGJUMP;
						imageNo = LONGJUMP;
						canvas.moveCamByX += xVel_Cam * dir;
						if ((JumpHtReached) && (!canvas.isGroundTouched))
						{
							if (frame < 2)frame++;
							action = RUN_FALL;
							canvas.moveCamByY += (16 >> 4);
						}
						else if ((JumpHtReached) && (canvas.isGroundTouched))
						{
							frame = 0;
							imageNo = RUN;
							actionFrmPtr = RUN;
							action = RUN;
							canvas.moveCamByY += (16 >> 4);
						}
						else if (jumpCtr < jumpLimit)
						{
							if (frame < 1)frame++;
							canvas.moveCamByY -= (16 >> 1);
							jumpCtr++;
							if (jumpCtr >= jumpLimit)
							JumpHtReached = true;
						}
						break;
					}
				// Falling drops the hero 6 px per tick (xVel + 4) and the camera 4 px; frames
				// cycle 0 to 5 and each wrap sets JumpHtReached. Touching ground returns to RUN
				// and re-enables jumping from falls.
				case RUN_FALL:
					canvas.moveCamByX += xVel_Cam * dir;
					actionFrmPtr = RUN_FALL;
					imageNo = RUN_FALL;
					if(canvas.isGroundTouched)
					{
						imageNo = RUN;
						action = RUN;
						actionFrmPtr = RUN;
						frame=0;
						RUN_FALL_DISABLE = false;
					}
					else
					{
						yPosition += xVel+4;
						// A hero above y 10 is pushed down 24 px extra.
						if(yPosition<10){
							yPosition+=24;
						}
						if (frame > 4){frame = 0;JumpHtReached = true;}
						else frame++;
						canvas.moveCamByY += (16 >> 2);
					}
					break;
				// Plays the four slip frames, one per tick, then resumes running or falling
				// depending on ground contact.
				case SLIPPING:
					actionFrmPtr = SLIPPING;
					imageNo = SLIPPING;
					canvas.moveCamByX += xVel_Cam * dir;
					if (frame > 2)
					{
						frame = 0;
						if(canvas.isGroundTouched)
						{
							action = RUN;
							actionFrmPtr = RUN;
							imageNo = RUN;
						}
						else
						{
							action = RUN_FALL;
							actionFrmPtr = RUN_FALL;
							imageNo = RUN_FALL;
							canvas.moveCamByY += (16 >> 2);
						}
					}
					else
					frame++;
					break;
				// frame advances every third tick (frameCtr counts 1 to 3); from frame 2 the hero
				// drops 35 px per tick, and at frame 3 a life is taken and the hero goes to
				// BRAIN_FLY, or the page becomes 9 when no lives remain.
				case SMASHED_DIE:
					imageNo = SMASHED_DIE;
					actionFrmPtr = SMASHED_DIE;
					if(frame>3){
						frame=0;
					}
					else{
						if(frameCtr>2){
							frame++;
							frameCtr=0;
						}
						frameCtr++;
					}
					
					if (frame > 1)this.yPosition += 35;
					if(frame>=3)
					{
						canvas.lockScreen = true;
						yPosition += 40;
						canvas.resetTryGearVariables();
						canvas.lifecount--;
						image[SMASHED_DIE] = null;
						if(canvas.lifecount<=0){
							canvas.currPage= 9;
						}
						else{
							action=BRAIN_FLY;
						}
						frame=0;
						FIRST_FLY = true;
					}
					break;
				// A few explosion frames, one per tick; then the drop phase moves right 5 px per
				// tick, rises 10 px on its first tick when waitCtr starts at 0, then falls 40 px
				// per tick until below the screen, where a life is taken.
				case BOMBED_DIE:
					{
						canvas.isGroundTouched = false;
						canvas.lockScreen = true;
						imageNo = BOMBED_DIE;
						actionFrmPtr = BOMBED_DIE;
						frame++;
						if (frame > 2)
						{
							frame = 0; 
							checkFirst = true;
						}
						if (checkFirst)
						{
							frame=0;
							xPosition += 5;
							waitCtr++;
							if(waitCtr<2) yPosition -= 10;
							else
							yPosition += 40;
							if (yPosition > canvas.canvasHeight)
							{
								waitCtr=0;
								canvas.lifecount--;
								if(canvas.lifecount<=0){
									canvas.currPage= 9;
								}
								else{
									action=BRAIN_FLY;
								}
								frame=0;
								image[BOMBED_DIE] = null;
								FIRST_FLY = true;
								checkFirst = false;
							}
						}
						break;
					}
				// Like BOMBED_DIE with a 1 px sideways step; waitCtr is incremented before the
				// waitCtr < 1 test, so starting from 0 every drop tick moves down 30 px.
				case FALLING_DIE:
					{
						canvas.isGroundTouched = false;
						canvas.lockScreen = true;
						actionFrmPtr = FALLING_DIE;
						imageNo = FALLING_DIE;
						frame++;
						if (frame > 1)
						{
							frame = 0;
							checkFirst = true;
						}
						if (checkFirst)
						{
							frame = 0;
							xPosition+=1;
							waitCtr++;
							if(waitCtr<1) yPosition -= 10;
							else
							yPosition += 30;
							if (yPosition > canvas.canvasHeight)
							{
								waitCtr=0;
								canvas.lifecount--;
								if(canvas.lifecount<=0){
									canvas.currPage= 9;
								}
								else{
									action=BRAIN_FLY;
								}
								frame=0;
								FIRST_FLY = true;
								checkFirst = false;
							}
						}
						break;
					}
				// Cycles three frames, one per tick, and falls back to RUN_FALL when the ground is
				// lost.
				case ROCKET_SKATE:
					actionFrmPtr = ROCKET_SKATE;
					frame++;
					imageNo = ROCKET_SKATE;
					if (frame > 2)frame = 0;
					canvas.moveCamByX += xVel_Cam * dir;
					if(!canvas.isGroundTouched)
					{
						imageNo = RUN_FALL;
						frame=0;
						action = RUN_FALL;
						actionFrmPtr = RUN_FALL;
					}
					break;
				// frame goes 0, 1, 2 on successive ticks; on reaching 2 the hero drops 35 px and
				// continues as FALLING_DIE, which takes the life.
				case SHOCKED_DIE:
					{
						canvas.hero_die = true;
						imageNo = SHOCKED_DIE;
						actionFrmPtr = SHOCKED_DIE;
						canvas.lockScreen = true;
						if (frame > 1)frame = 0;
						else frame++;
						if (frame == 2)
						{
							frame = 0;
							yPosition += 35;
							action = FALLING_DIE;
							image[SHOCKED_DIE] = null;
							frame = 0;
						}
						break;
					}
				// While airborne with key 1 held, the umbrella lifts 3 px per tick for the first
				// 11 counts, then 2 px per tick when canvas.U_ctr is nonzero or sinks 1 px when it
				// is 0, until waitCtr reaches 55 + U_ctr. Otherwise it drops 15 px per tick with
				// falling art, and below canvasHeight - 30 it becomes FALLING_DIE.
				case UMBRELLA:
					if (!canvas.isGroundTouched)
					{
						canvas.moveCamByX += xVel_Cam * dir;
						xPosition += xVel;
						frame++;
						waitCtr++;
						if (frame > 1)frame = 0;
						if (canvas.haveKeyHold(1) && waitCtr < 55+canvas.U_ctr)
					 	{
							if(waitCtr<12)
							{
								if (yPosition > 30)yPosition -= 3;
							}
							else
							{
								if(canvas.U_ctr!=0)
								{
									if(canvas.gaugebasePtr<4){
										if (yPosition > 30)
										yPosition -= 2;
									}
									else{
										if (yPosition > 30)
										yPosition -= 2;
									}
								}
								else{
									yPosition++;
								}
							}
							actionFrmPtr = UMBRELLA;
							imageNo = UMBRELLA;
							// break leaves the switch here, so the falling art below applies only
							// once the key is released or time runs out.
							break;
					 	}
						else if(!canvas.isGroundTouched)
						{
							yPosition += 15;
						}
						actionFrmPtr = FALLING_DIE;
						imageNo = FALLING_DIE;
						if (frame > 1) frame = 0;
						if (yPosition > canvas.canvasHeight - 30)
						{
							frame = 0;
							action = FALLING_DIE;
							waitCtr=0;
						}
					}
					else
					{
						action = RUN;
						actionFrmPtr = RUN;;
						imageNo = RUN;
						frame = 0;
						waitCtr=0;
					}
					break;
				// After a lost life: FIRST_FLY first puts the hero at y 0, 5 px back; it then
				// falls 30 px per tick until below canvasHeight, switches to INITIAL_FLY art and
				// rises 30 px per tick, and once above -height the page becomes 9.
				case BRAIN_FLY:
					{
						imageNo = BRAIN_FLY;
						actionFrmPtr = BRAIN_FLY;
						canvas.hero_die = false;
						frameCtr++;
						if (frameCtr > 1)
						{
							frame++;
							frameCtr = 0;
						}
						if (frame > 1)
						{
							frame = 0;
						}
						if (FIRST_FLY)
						{
							yPosition = 0;
							xPosition -= 5;
							FIRST_FLY = false;
						}
						if (INITIAL_FLY_ENABLE)
						{
							actionFrmPtr = INITIAL_FLY;
							imageNo = INITIAL_FLY;
							yPosition -= 30;
							if (yPosition < 0 - height)
							{
								canvas.currPage= 9;
							}
						}
						else
						{
							if (yPosition > canvas.canvasHeight)
							{
								INITIAL_FLY_ENABLE = true;;
							}
							else
							{
								yPosition += 30;
							}
						}
						break;
					}
				// While frame < 6 the frame advances every second tick and the camera Y offset
				// grows by xVel_Cam * dir; reaching frame 6 releases the rope, as does the angle
				// reaching 135 below, whichever comes first.
				case GRAPPLING:
					{
						canvas.moveCamByX+=xVel_Cam*dir;
						imageNo=GRAPPLING;
						actionFrmPtr = GRAPPLING;
						if(frame<6){
							if(waitCtr>1){
								frame++;
								waitCtr=0;
							}
							waitCtr++;
							canvas.moveCamByY+=xVel_Cam*dir;
						}
						else if(frame==6){
							canvas.moveCamByY-=xVel_Cam*dir;
							canvas.Rope_enable=false;
							frame=0;
							canvas.angle_Hook=0;
							JumpHtReached = true;
							image[GRAPPLING]=null;
							action=RUN_FALL;
							actionFrmPtr = RUN_FALL;
							imageNo=RUN_FALL;
						}
						// On the first swing tick the rope is measured from the hook
						// (Elements.xPos_Hook/yPos_Hook). The start angle depends on R_Ctr, the
						// hero's depth below the hook: under 50 gives 55, between 50 and 90 gives
						// 47, anything else (including exactly 50) gives 40, each plus
						// canvas.angle_Hook. E.g. offsets 60 and 80 give length 100 and R_Ctr 80,
						// so angle 47.
						if(checkFirst==true)
						{
							canvas.R_Ctr= yPosition - Elements.yPos_Hook;
							ropeDx = xPosition - Elements.xPos_Hook;
							ropeDy = yPosition - Elements.yPos_Hook;
							ropeDistSq = Math.abs((ropeDx * ropeDx) + (ropeDy * ropeDy));
							length = Math.abs(Math.sqrt(ropeDistSq));
							hookDy = Elements.yPos_Hook - yPosition;
							hookDx = xPosition - Elements.xPos_Hook;
							if(canvas.R_Ctr < 50)
							angle = 55+canvas.angle_Hook;
							else if(canvas.R_Ctr > 50 && canvas.R_Ctr <90)
							angle = 47+canvas.angle_Hook;
							else
							angle = 40+canvas.angle_Hook;
							checkFirst=false;
						}
						// The cast applies to length alone, so length times the table value is
						// divided by 255 in integer maths and truncated, e.g. length 100 with a
						// table value of 128 gives 12800 / 255 = 50 px.
						tempX = Elements.xPos_Hook;
						tempY = Elements.yPos_Hook + 0;
						// swing the hero around the hook; the trig table is scaled by 255
						xEnd = tempX - ((int) length * canvas.cos((int) angle)/255);
						yEnd = tempY + ((int) length * canvas.sin((int) angle)/255);
						// Each tick the hero is set to the rope end plus 2 * xVel (4 px) on both
						// axes and the angle grows by 8; from 55 that is 10 swing ticks (55 to
						// 127) before 135 ends the swing in RUN_FALL.
						if(angle<135)
						{
							xPosition=xEnd+2*xVel;
							yPosition=yEnd+2*xVel;
							angle+=8;
						}
						else
						{
							canvas.Rope_enable=false;
							frame=0;
							canvas.angle_Hook=0;
							JumpHtReached = true;
							image[GRAPPLING]=null;
							action=RUN_FALL;
							actionFrmPtr = RUN_FALL;
							imageNo=RUN_FALL;
						}
						break;
					}
				// Plays frames up to 4, one per tick, then takes one life. With lives left it sets
				// TRIPPING_BRAIN_FLY_ENABLE and waits at frame 4 while draw() lowers the rescue
				// image; draw() then sets INITIAL_FLY_ENABLE and checkFirst, and the branch above
				// shifts the hero right by width once and lifts it 15 px per tick until it leaves
				// the top, when the page becomes 9.
				case TRIPPING_DIE:
					{
						canvas.lockScreen = true;
						if(INITIAL_FLY_ENABLE)
						{
							actionFrmPtr = INITIAL_FLY;
							imageNo = INITIAL_FLY;
							yPosition -= 15;
							if(checkFirst)
							{
								xPosition+=width;
							}
							checkFirst=false;
							frameCtr++;
							if (frameCtr > 1)
							{
								frame++;
								frameCtr = 0;
							}
							if (frame > 1)
							{
								frame = 0;
							}
							if(yPosition<0-height){
								canvas.currPage= 9;
								INITIAL_FLY_ENABLE=false;
								image[TRIPPING_DIE]=null;
							}
						}
						else
						{
							imageNo = TRIPPING_DIE;
							actionFrmPtr = TRIPPING_DIE;
							if (frame == 4)
							{
								canvas.lockScreen = false;
								if (checkFirst_lifeCount) {
									canvas.lifecount--;
									checkFirst_lifeCount=false;
								}
								if (canvas.lifecount <= 0){
									canvas.currPage= 9;
									image[TRIPPING_DIE]=null;
								}
								else{
									TRIPPING_BRAIN_FLY_ENABLE=true;
								}
								
							}
							else{
								frame++;
							}
						}
						break;
					}
				// Copter flight lasts while canvas.iconTime is below 25; iconTime only counts on
				// ticks where frameCtr is 1, so the flight takes more than 25 ticks. It moves 4 px
				// forward per tick and rises 7 px while key 1 is held above y 30; otherwise it
				// rises 4 px for the first 5 counts and then sinks 3 px.
				case SUPER_COPTER:
					{
						// The sheet is reloaded here because the end of a flight sets slot 5 to
						// null; a failing createImage falls into the catch below.
						if(image[5]==null){
							image[5]=Image.createImage("/ig_helicopter_sprite.png");
						}
						actionFrmPtr = SUPER_COPTER;
						imageNo = 5;
						xPosition += xVel + 2;
						canvas.moveCamByX += xVel_Cam * dir;
						if (canvas.iconTime < 25)
						{
							if (frame > 1)frame=0;
							else
							{
								if(frameCtr>1){
									frame++;
									frameCtr=0;
								}
								else if(frameCtr>0){
									canvas.iconTime++;
								}
								frameCtr++;
							}
						}
						else
						{
							canvas.iconTime=0;
							frame=0;
							waitCtr=0;
							frameCtr=0;
							SUPER_COPTER_ENABLE = false;
							super_copter_up_enable = false;
							if(canvas.isGroundTouched)
							{
								action=RUN;
								image[5]=null;
								actionFrmPtr = RUN;
								imageNo=RUN;
							}
							else if(yPosition+height<canvas.yPos_base)
							{
								action=RUN_FALL;
								frame=0;
								image[5]=null;
							}
							else
							{
								image[5]=null;
								action=RUN_FALL;
							}
						}
						// The bottom check uses the height of the frame chosen last tick; the life
						// itself is taken later by FALLING_DIE.
						if(yPosition>canvas.canvasHeight-canvas.hero.heroClipping[framePtr*4+3])
						{
							SUPER_COPTER_ENABLE = false;
							super_copter_up_enable = false;
							if(canvas.lifecount<=0)
							{
								canvas.currPage= 9;
							}
							else
							{
								action=FALLING_DIE;
							}
							waitCtr=0;
							frame=0;
							frameCtr=0;
							FIRST_FLY = true;
							break;
						}
						if (canvas.haveKeyHold(1))
						{
							if (yPosition > 30)yPosition -= xVel + 5;
						}
						else
						{
							if (canvas.iconTime < 5)yPosition -= xVel + 2;
							else
							yPosition += xVel +1;
						}
						break;
					}
				// Jacket flight: 25 ticks counted in canvas.iconTime, moving 7 px forward and
				// rising 2 px per tick above y 30, then back to RUN_FALL with the jacket sheet
				// dropped.
				case INFLATABLE_JACKET:
					actionFrmPtr = INFLATABLE_JACKET;
					imageNo = 15;
					frame=0;
					xPosition += xVel + 5;
					canvas.moveCamByX += xVel_Cam * dir;
					if (canvas.iconTime < 25)
					{
						if (yPosition > 30)yPosition -= xVel;
						canvas.iconTime++;
					}
					else
					{
						imageNo = RUN_FALL;
						frame=0;
						image[15] = null;
						action = RUN_FALL;
						actionFrmPtr = RUN_FALL;
						canvas.iconTime = 0;
					}
					break;
				// Same rescue as BRAIN_FLY, but the hero starts 20 px back and rises with the
				// copter sheet (slot 5, SUPER_COPTER frames); it also keeps ground contact off and
				// the screen locked.
				case SUPER_COPTER_BRAIN_FLY:
					{
						canvas.isGroundTouched = false;
						canvas.lockScreen = true;
						imageNo = BRAIN_FLY;
						actionFrmPtr = BRAIN_FLY;
						canvas.hero_die = false;
						frameCtr++;
						if (frameCtr > 1)
						{
							frame++;
							frameCtr = 0;
						}
						if (frame > 1)
						{
							frame = 0;
						}
						if (FIRST_FLY)
						{
							yPosition = 0;
							xPosition -= 20;//////////////Brain rescue//////////
							FIRST_FLY = false;
						}
						if (INITIAL_FLY_ENABLE)
						{
							actionFrmPtr = SUPER_COPTER;
							imageNo = 5;
							yPosition -= 30;
							if (yPosition < 0 - height)
							{
								canvas.currPage= 9;
							}
						}
						else
						{
							if (yPosition > canvas.canvasHeight)
							{
								INITIAL_FLY_ENABLE = true;
							}
							else
							{
								yPosition += 30;
							}
						}
						break;
					}
			}
			action2 = action;
			// framePos gives the first frame of the action's section, e.g. RUN frame 3 is 2 + 3 =
			// 5, the clipping quad 78, 0, 35, 31.
			framePtr = (byte) (framePos[actionFrmPtr] + frame);
			// Dead_Check is true for every death and rescue action and throughout copter flight.
			if(action==SMASHED_DIE || action==TRIPPING_DIE || action==BOMBED_DIE || action==FALLING_DIE || action==BRAIN_FLY || action==SHOCKED_DIE || action==SUPER_COPTER_BRAIN_FLY || SUPER_COPTER_ENABLE == true)
				Dead_Check=true;
			else
				Dead_Check = false;
		}
		catch (Exception e)
		{
			System.out.println("err in hero update>>" + e);
		}

	}

	/**
	 * Draws the current frame but also changes state: it runs the tripping rescue animation and
	 * lands a falling or umbrella hero. heroClipping holds four values per frame (source x, y,
	 * width, height) and the placing tables two (x and y offsets), both indexed by framePtr.
	 */
	public void draw(Graphics g)
	{
		try
		{
			herowidth = heroClipping[framePtr*4+2];
			heroheight = heroClipping[framePtr*4+3];
			// The rescue image alternates between the left and right halves of image[13] every
			// second draw, while yPosition_temp grows 15 px per draw from 0 until it reaches
			// yPosition; then TRIPPING_DIE's flying branch takes over. waitCtr is the same counter
			// update() uses.
			if(TRIPPING_BRAIN_FLY_ENABLE==true)
			{
				waitCtr++;
				if(waitCtr>1){
					frame_temp++;
					waitCtr=0;
				}
				if(frame_temp>1)
				{
					frame_temp=0;
				}
				switch (frame_temp)
				{
					case 0:
						canvas.get_Image(g,xPosition+width, yPosition_temp,image[13],0,0,image[13].getWidth()>>1,image[13].getHeight());
						break;
					case 1:
						canvas.get_Image(g,xPosition+width, yPosition_temp,image[13],image[13].getWidth()>>1,0,image[13].getWidth()>>1,image[13].getHeight());
						break;
				}
				if(yPosition_temp<yPosition)
					yPosition_temp+=15;
				else
				{
					TRIPPING_BRAIN_FLY_ENABLE=false;
					INITIAL_FLY_ENABLE = true;
					frame=0;
					yPosition_temp=0;
					checkFirst=true;
					frame_temp=0;
					waitCtr=0;
				}
			}
			// Landing is detected here as well as in update(); framePtr is set directly so this
			// same draw already shows skate or run art (2 is framePos[RUN] + 0) instead of a stale
			// fall frame.
			if(action==RUN_FALL || action==UMBRELLA)
			{
				if(canvas.isGroundTouched)
				{
					if(canvas.isrocketSkate)
					{
						action=ROCKET_SKATE;
						imageNo=ROCKET_SKATE;
						actionFrmPtr = ROCKET_SKATE;
						frame=0;
						framePtr = 42;
					}
					else
					{
						imageNo = RUN;
						frame=0;
						action = RUN;
						actionFrmPtr = RUN;
						framePtr = 2;
					}
					RUN_FALL_DISABLE = false;
				}
			}
			// Only slots with a case here are rebuilt: the sheets initResources skips (6, 8-11,
			// 14, 15) and slot 5, which copter flights release.
			if(image[imageNo]==null)
			{
				switch (imageNo)
				{
					case 5:
						image[5]=Image.createImage("/ig_helicopter_sprite.png");
						break;
					case 6:
						image[6] = Image.createImage("/ig_hits_building_sprite.png");
						break;
					case 8:
						image[8] = Image.createImage("/tripping_sprite.png");
						break;
					case 9:
						image[9] = Image.createImage("/ig-bombed_sprite.png");
						break;
					case 10:
						image[10] = Image.createImage("/Rocket_skate_sprite.png");
						break;
					case 11:
						image[11] = Image.createImage("/shock_sprite.png");
						break;
					case 14:
						image[14] = Image.createImage("/grappling_sprite.png");
						break;
					case 15:
						image[15] = Image.createImage("/InflatableJacket.png");
						break;
				}
			}
			// Destination is the world position plus the per-frame offset for the current facing;
			// imageRotation mirrors the region when facing left.
			g.drawRegion(image[imageNo], heroClipping[framePtr*4], heroClipping[framePtr*4+1], heroClipping[framePtr*4+2], heroClipping[framePtr*4+3],imageRotation, xPosition + ((dir==1)?heroPlacingRt[framePtr*2]:heroPlacingLf[framePtr*2]), yPosition + ((dir==1)?heroPlacingRt[framePtr*2+1]:heroPlacingLf[framePtr*2+1]), anchorPoint);
		}
		catch (Exception e)
		{
			System.out.println(imageNo +" err in hero draw>> " + action +"   \n" + e);
		}
	}
	private byte[][] anchorArr = {{24,20,36,40},{20,24,40,36}};
	private byte[][] ImgRotArr = {{0,6,3,5},{2,7,1,4}};

	/**
	 * Source rectangles, four shorts per frame, grouped by action in the order framePos gives;
	 * e.g. framePos[7] = 31 makes FALLING_DIE frames 0 and 1 the quads starting at entries 124 and
	 * 128.
	 */
	public short[] heroClipping =
	{

			////////////////////////////   BRAIN FLY WITH GADGET   //////////////////////////////////
			0, 0, 20, 46,
			21, 0, 20, 46,

			////////////////////// RUN  //////////////////////////////
			0, 0, 31, 31,
			31, 1, 25, 30,
			56, 1, 22, 30,
			78, 0, 35, 31,
			113, 0, 28, 31,
			141, 1, 23, 30,

			///////////////// LONGJUMP ///////////////////////
			0, 0, 19, 41,
			20, 0, 19, 41,
			40, 0, 20, 41,
			61, 1, 19, 41,

			/////////////////////////// RUN FALL //////////////////////////////////////
			0, 1, 27, 35,
			28, 2, 27, 34,
			56, 1, 27, 35,
			84, 1, 25, 35,
			110, 0, 23, 36,
			134, 1, 25, 34,

			///////////////////////// SLIPPING //////////////////////////////
			0, 2, 28, 36,
			29, 5, 34, 29,
			64, 0, 24, 38,
			89, 4, 33, 32,

			0, 0, 60, 64,
			61, 0, 39, 68,
			101, 0, 27, 70,
			129, 0, 44, 67,
			174, 0, 57, 62,

			/////////////////// SMASHED DIE /////////////////////
			0, 0, 11, 41,
			12, 0, 10, 41,
			23, 0, 10, 41,
			34, 0, 10, 41,

			///////////////////// FALLING DIE ////////////////
			0, 6, 35, 35,
			36, 0, 40, 41,

			//////////////////// TRIPPING DIE //////////////////////
			0, 0, 35, 37,
			36, 0, 33, 37,
			70, 9, 37, 23,
			108, 26, 48, 11,
			157, 27, 50, 10,

			///////////////////////  BOMBED DIE //////////////////////
			0, 5, 32, 31,
			33, 6, 33, 31,
			67, 0, 36, 37,

			//////////// ROCKET SKATE RUNNING /////////////////////
			0, 0, 28, 31,
			29, 0, 26, 31,
			56, 0, 27, 31,

			//////////////////// SHOCKED DIE //////////////////////
			0, 0, 45, 44,
			47, 0, 42, 43,

			//////////////////////////// UMBRELLA ///////////////////////////
			0, 0, 30, 50,
			31, 0, 30, 50,

			///////////////////// BRAIN FLY ////////////////////////
			0, 0, 20, 27,
			21, 0, 20, 27,

			//////////////// GRAPPLING ////////////////////
			0, 0, 31, 40,
			32, 0, 21, 42,
			54, 0, 14, 43,
			69, 0, 22, 41,
			92, 0, 29, 39,
			122, 0, 23, 41,
			146, 0, 22, 41,

			0, 0, 60, 79,
			61, 0, 39, 83,
			101, 0, 27, 85,
			129, 0, 44, 82,
			174, 0, 57, 77,

			////////////////////// SUPER COPTER /////////////////////////
			0, 0, 25, 45,
			26, 0, 25, 45,
			52, 0, 25, 45,

			///////////////////////  INFLATABLE JACKET //////////////////////
			0, 0, 33, 29,
	};
	/**
	 * x and y drawing offsets per frame for the right-facing hero, read at framePtr * 2 and
	 * framePtr * 2 + 1.
	 */
	private byte[] heroPlacingRt =
	{
			0, 0, 0, 0, 0, 0, 2, 0, 5, -1, -5, -2, -2, -2, 2, -1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			1, 3, 4, 4, 3, 4, 7, 6, 1, 6, 0, -2, -2, 1, 5, -4, 0, 0, 0, 0, 6, 0, 13, 1, 7, 0, 1, 0, 0, 0, 1, 0, 1, 0, 1,
			0, 0, 0, -5, -6, 4, 0, 4, 0, 5, 10, 4, 26, 4, 27, 0, 0, -1, 0, -4, -6, 0, 0, 2, 0, 1, 0, 0, 0, 2, 1, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 4, 0, 12, 0, 10, 0, 7, 0, 10, 0, 10, 0, 0, 0, 42, 12, 86, 13, 100, 10, 116, 1, 0, 0,
			0, 0, 0, 0, 0, 0,
	};

	/**
	 * Left-facing counterpart of heroPlacingRt, indexed the same way.
	 */
	private byte[] heroPlacingLf =
	{
			0, 0, 0, 0, 0, 0, 2, 0, 5, -1, -5, -2, -2, -2, 2, -1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			1, 3, 4, 4, 3, 4, 7, 6, 1, 6, 0, 0, -2, 3, 5, -4, 0, 0, 0, 0, 15, 0, 20, 1, 9, 0, 2, 0, 0, 0, 1, 0, 1, 0, 1,
			0, 0, 0, 0, -13, 0, 0, 0, 0, 1, 10, 0, 26, 0, 27, 0, 0, -1, 0, -4, -6, 0, 0, 2, 0, 1, 0, 0, 0, 2, 1, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 4, 0, 12, 0, 10, 0, 7, 0, 10, 0, 10, 0, 0, 0, 42, 12, 86, 13, 100, 10, 116, 1, 0, 0,
			0, 0, 0, 0, 0, 0,
	};
	/**
	 * First frame of each action section, indexed by actionFrmPtr (codes 0 to 17); each entry is
	 * the previous one plus that section's frame count, e.g. RUN has 8 - 2 = 6 frames.
	 */
	private byte[] framePos =
	{
		0,2,8,12,18,22,27,31,33,38,41,44,46,48,50,57,62,65
	};
}
