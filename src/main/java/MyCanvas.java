import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The game canvas: the game thread, the pages (menu, gear shop, the run, life
 * lost and game over), the level data and the world the hero runs through.
 */
public class MyCanvas extends Canvas implements Runnable {

	/**
	 * Set once in the constructor, after full screen mode is on; every layout and view check reads
	 * these.
	 */
	static int canvasWidth, canvasHeight;
	static int gameLevel = 1;
	static boolean Day_mode = true;
	static Image ClawImg, ClawImg_Missile, PennyImg;

	// x, y, width, height of each enemy frame: henchman 3, claw vehicle 6, bird 4
	static short[] enemyClipping = {
		0, 0, 20, 40, 21, 0, 20, 40, 42, 0, 20, 40,
		0, 0, 56, 44, 56, 0, 56, 44, 112, 0, 56, 44, 168, 0, 56, 44, 224, 0, 56, 44, 280, 0, 56, 44,
		0, 0, 11, 8, 12, 2, 12, 6, 25, 4, 12, 8, 38, 4, 12, 8,
	};
	static byte[] enemyPlacingRt = new byte[13 * 2];
	static byte[] enemyPlacingLf = new byte[13 * 2];
	// first frame of each enemy actionFrmPtr: 0 henchman, 1 claw vehicle, 2 bird
	static byte[] enemyFramePos = { 0, 3, 9 };

	// how fast the trains run toward the hero
	private static final int TRAIN_VEL = 1;
	// how long the coin magnet and the 50x last, in ticks
	private static final int POWER_TIME = 100;
	/**
	 * The order is the one menu() switches on: 0 Play, 1 Gear, 2 Sound, 3 Post score, 4 Exit.
	 * Reordering this array changes which action an item runs.
	 */
	private static final String[] menuItems = { "Play", "Gear", "Sound", "Post score", "Exit" };
	/**
	 * Index i here, gearPrice[i] and gearOwned(i) must name the same gear: 0 super jump, 1
	 * umbrella, 2 rocket skate.
	 */
	private static final String[] gearNames = { "Super jump", "Umbrella", "Rocket skate" };
	private static final int[] gearPrice = { 30, 60, 90 };

	// width, height of each Elements type that the level data places (index type * 2)
	private static final short[] elementSize = {
		0, 0, 0, 0, 0, 0, 0, 0, 40, 40,                // 0-4: crane
		0, 0, 0, 0, 96, 128, 96, 128, 96, 128,         // 5-9: buildings 7-9
		96, 128, 96, 128, 96, 128, 96, 128, 64, 40,    // 10-14: buildings 10-13, XMG board
		16, 16, 128, 56, 128, 56, 168, 72, 24, 24,     // 15-19: end of level, engine, wagon, board, banana
		0, 0, 0, 0, 0, 0, 16, 140, 16, 140,            // 20-24: electric poles
		32, 16, 120, 40, 120, 40, 120, 40, 40, 96,     // 25-29: lightning, bridges, pole with birds
		0, 0, 0, 0, 0, 0, 0, 0, 0, 0,                  // 30-34
		16, 16, 16, 16, 24, 24, 96, 128, 16, 16,       // 35-39: jacket, copter, fan, building 38, magnet
		16, 16, 0, 0, 0, 0, 0, 0, 24, 96,              // 40-44: 50x, lamp post
		0, 0, 0, 0, 0, 0, 0, 0, 0, 0,                  // 45-49
		96, 80, 0, 0, 96, 80,                          // 50-52: boards
	};

	// Level data, one row of x (from the level's start), y, type per thing, ordered by x.
	// A train is an engine 16 and its wagons 17, each half of train.png wide. Types 34 41 42 43
	// are map coins (gold, grey, gold double, grey double); 100 + n is an enemy of type n
	// (0 henchman, 1 bomb claw, 2 claw with Penny, 3 missile claw, 8 bird); every other type is
	// an Elements of that type. Type 15 ends the level. The buildings of a level share one
	// picture, levelTileImage_1, so each level takes one pair (8 38, 9 12, 7 11 or 10 13), and
	// its last building has left the screen when the next level's picture is loaded.
	private static final short[][] levelData = {
		{
			0, 220, 16, 0, 120, 8, 128, 220, 17, 160, 120, 38, 256, 220, 17, 280, 195, 34, 310, 195, 34, 340, 195, 41,
			370, 195, 41, 384, 220, 17, 400, 195, 34, 430, 120, 8, 512, 220, 17, 520, 100, 14, 560, 40, 102,
			640, 150, 42, 720, 220, 16, 760, 150, 108, 820, 180, 44, 848, 220, 17, 880, 195, 39, 920, 195, 34,
			950, 195, 41, 976, 220, 17, 980, 195, 34, 1010, 195, 43, 1040, 195, 34, 1060, 120, 38, 1104, 220, 17,
			1180, 150, 19, 1232, 220, 17, 1260, 150, 108, 1360, 150, 41, 1440, 220, 16, 1500, 120, 8, 1560, 195, 42,
			1568, 220, 17, 1600, 195, 34, 1640, 195, 43, 1696, 220, 17, 1700, 150, 108, 1780, 180, 44, 1824, 220, 17,
			1860, 195, 34, 1890, 195, 34, 1920, 195, 41, 1952, 220, 17, 2000, 120, 38, 2080, 220, 17, 2100, 150, 34,
			2288, 220, 16, 2300, 150, 108, 2400, 195, 41, 2416, 220, 17, 2430, 195, 41, 2460, 195, 42, 2520, 120, 8,
			2544, 220, 17, 2650, 195, 34, 2672, 220, 17, 2700, 200, 15, 2800, 220, 17,
		},
		{
			0, 220, 16, 0, 120, 9, 128, 220, 17, 200, 120, 12, 240, 136, 23, 256, 220, 17, 256, 139, 25, 300, 195, 34,
			330, 195, 34, 360, 195, 34, 384, 220, 17, 448, 136, 24, 512, 220, 17, 520, 60, 18, 640, 150, 43,
			720, 220, 16, 780, 195, 40, 820, 195, 41, 848, 220, 17, 850, 195, 41, 880, 195, 42, 960, 110, 26,
			976, 220, 17, 1000, 150, 108, 1080, 110, 27, 1104, 220, 17, 1200, 110, 28, 1300, 150, 41, 1366, 40, 4,
			1472, 220, 16, 1520, 150, 103, 1600, 220, 17, 1600, 120, 9, 1700, 195, 34, 1728, 220, 17, 1730, 195, 34,
			1760, 195, 34, 1800, 180, 36, 1856, 220, 17, 1900, 120, 12, 1984, 220, 17, 2000, 150, 108, 2192, 220, 16,
			2250, 195, 41, 2280, 195, 41, 2320, 220, 17, 2350, 150, 108, 2448, 220, 17, 2450, 120, 9, 2576, 220, 17,
			2600, 200, 15, 2704, 220, 17,
		},
		{
			0, 220, 16, 0, 120, 11, 128, 220, 17, 200, 120, 7, 256, 220, 17, 320, 195, 34, 350, 195, 41, 384, 220, 17,
			400, 180, 100, 480, 195, 34, 512, 220, 17, 560, 196, 37, 640, 150, 42, 720, 220, 16, 760, 20, 101,
			800, 152, 29, 848, 220, 17, 900, 195, 41, 930, 195, 41, 976, 220, 17, 1000, 180, 35, 1100, 90, 50,
			1104, 220, 17, 1200, 180, 100, 1232, 220, 17, 1300, 120, 11, 1440, 220, 16, 1500, 150, 108, 1568, 220, 17,
			1600, 180, 100, 1696, 220, 17, 1700, 195, 34, 1730, 195, 43, 1800, 196, 37, 1824, 220, 17, 1850, 120, 7,
			1952, 220, 17, 2000, 200, 15, 2080, 220, 17,
		},
		{
			0, 220, 16, 0, 120, 13, 128, 220, 17, 200, 120, 10, 256, 220, 17, 300, 90, 52, 340, 195, 34, 370, 195, 34,
			384, 220, 17, 400, 195, 41, 512, 220, 17, 520, 196, 37, 640, 150, 41, 720, 220, 16, 780, 150, 108,
			840, 136, 23, 848, 220, 17, 856, 139, 25, 900, 195, 42, 960, 195, 42, 976, 220, 17, 1048, 136, 24,
			1104, 220, 17, 1200, 120, 13, 1232, 220, 17, 1300, 150, 108, 1400, 150, 34, 1494, 40, 4, 1600, 220, 16,
			1650, 180, 36, 1700, 120, 10, 1728, 220, 17, 1800, 195, 43, 1830, 195, 43, 1856, 220, 17, 1900, 150, 108,
			1984, 220, 17, 2000, 196, 37, 2112, 220, 17, 2160, 200, 15, 2240, 220, 17,
		},
		{
			0, 220, 16, 0, 120, 7, 128, 220, 17, 200, 120, 11, 256, 220, 17, 260, 195, 34, 290, 195, 41, 320, 195, 42,
			350, 195, 43, 384, 220, 17, 420, 196, 37, 480, 195, 39, 512, 220, 17, 560, 120, 7, 640, 150, 34,
			720, 220, 16, 760, 150, 108, 800, 136, 23, 816, 139, 25, 848, 220, 17, 880, 195, 40, 976, 220, 17,
			1008, 136, 24, 1100, 150, 108, 1104, 220, 17, 1200, 120, 11, 1232, 220, 17, 1400, 150, 41, 1494, 40, 4,
			1600, 220, 16, 1650, 180, 35, 1700, 150, 108, 1728, 220, 17, 1800, 195, 34, 1830, 195, 34, 1856, 220, 17,
			1860, 195, 34, 1900, 120, 7, 1984, 220, 17, 2000, 180, 44, 2100, 200, 15, 2112, 220, 17, 2240, 220, 17,
		},
	};

	private static Random rand = new Random();

	private InspectorGadget midlet;
	MySound sound;
	Hero hero;
	Elements element;
	// 0 menu, 1 the run, 2 gear shop, 9 life lost or game over, 18 the hero is flown in
	int currPage;
	boolean soundOn;
	/**
	 * currScore is the multiplier added to finalScore on every running tick; it starts at 1 and
	 * resetTryGearVariables puts it back to 1.
	 */
	int highScore, finalScore, currScore = 1, coinForPurchase;
	int goldCoinScore = 10, silverCoinScore = 5;
	int gaugebasePtr, gaugebasePtr2x, tempgaugebasePtr, tempCurrScore, role4;
	int lifecount, iconTime, waitCtr, tilePtr = 16;
	int moveCamByX, moveCamByY, HeroXposOnScr, HeroYposOnScr, yPos_base;
	int R_Ctr, angle_Hook, U_ctr;
	boolean isGroundTouched, lockScreen, hero_die, Rope_enable, isrocketSkate;
	boolean isUnlock_superjump, isUnlock_umbrella, isUnlock_rocketskate;
	boolean isGroundShake_enable, Not_Continues_msg4, isFiftyx_Flag, CoinMagnetFlag;
	boolean isbirdFall, enemyTileCollision, iscollided;
	int[] trainWheelClip = { 0, 0, 16, 14, 17, 0, 16, 14, 34, 0, 16, 14 };
	Image GoldCoinImg, greyCoinImg, flashingCoinsImg, levelTileImage_1, levelTileImage_2, boardXMGImg,
			train, trainWheelImg, BananaImg, BombblastImg, ElectricpoleImg, lightningImg, bridgeImg1,
			bridgeImg2, bridgeImg3, polewithBirdsImg, PowerupIconImg, fanImg, madlightpostImg,
			Popup_tripping_img, Popup_smash_img, Popup_henchman_img, Popup_ouch_img;

	// base layer (scrolled), top layer (moves itself), enemies, map coins as {x, y, type}
	Vector baseLayer = new Vector(), topLayer = new Vector(), enemies = new Vector(), coins = new Vector();
	// the level cursor and the next row of the level data
	int levelX, levelPtr;
	// keys held now, keys that went down since the last tick, and those of this tick
	private int keysHeld, keysDown, keysTick;
	/**
	 * Guards keysDown only, which keyPressed fills on the event thread and tick empties on the
	 * game thread.
	 */
	private final Object keyLock = new Object();
	int menuPtr;
	private String gearMsg = "";
	// set while the MIDlet is paused: the game stands still
	volatile boolean paused;

	public MyCanvas(InspectorGadget midlet) {
		this.midlet = midlet;
		// Full screen first, so that the size read below is the whole display.
		setFullScreenMode(true);
		canvasWidth = getWidth();
		canvasHeight = getHeight();
		// A failing image is only printed, and the images after it in this block stay null.
		try {
			GoldCoinImg = Image.createImage("/gold_coin.png");
			greyCoinImg = Image.createImage("/grey_coin.png");
			flashingCoinsImg = Image.createImage("/flashing_coin.png");
			levelTileImage_2 = Image.createImage("/board.png");
			boardXMGImg = Image.createImage("/board_xmg.png");
			train = Image.createImage("/train.png");
			trainWheelImg = Image.createImage("/train_wheel.png");
			BananaImg = Image.createImage("/banana.png");
			ElectricpoleImg = Image.createImage("/electric_pole.png");
			bridgeImg2 = Image.createImage("/bridge02.png");
			polewithBirdsImg = Image.createImage("/pole_with_birds.png");
			PowerupIconImg = Image.createImage("/powerup_icons.png");
			fanImg = Image.createImage("/fan.png");
			madlightpostImg = Image.createImage("/lamp_post.png");
		} catch (Exception e) {
			System.out.println("Error in MyCanvas Image Creation :" + e.toString());
		}
		Hero.initResources();
		sound = new MySound(this);
		// sound must exist before this call, since playSound goes through it.
		playSound(0);
	}

	public void run() {
		// The loop ends once InspectorGadget.canvas points elsewhere; setting it to null stops the
		// game thread after its current frame.
		while (InspectorGadget.canvas == this) {
			long start = System.currentTimeMillis();
			if (!paused) {
				tick();
				repaint();
				serviceRepaints();
			}
			// A frame is about 70 ms: a tick that takes 25 ms sleeps 45, and one that takes 65 or
			// more still sleeps 10, so the event thread always gets time.
			long wait = 70 - (System.currentTimeMillis() - start);
			try {
				Thread.sleep(wait > 10 ? wait : 10);
			} catch (InterruptedException e) {
			}
		}
	}

	/** One step of the game: the page's keys, and the run while it goes on. */
	void tick() {
		// keyPressed runs on the event thread: without the lock, a key that went down between these lines would be lost
		synchronized (keyLock) {
			keysTick = keysDown;
			keysDown = 0;
		}
		switch (currPage) {
			case 0:
				menu();
				break;
			case 2:
				gearShop();
				break;
			case 9:
				// Checked on every tick of page 9, so a finalScore raised while the page shows is
				// still kept; highScore only ever rises.
				if (lifecount <= 0 && finalScore > highScore)
					highScore = finalScore;
				// 256 is the FIRE bit from keyBit.
				if (haveKeyPressed(256)) {
					if (lifecount > 0) {
						newLife();
					} else {
						currPage = 0;
						menuPtr = 0;
						playSound(0);
					}
				}
				break;
			default:
				runTick();
				break;
		}
	}

	private void menu() {
		menuPtr = choose(menuPtr, menuItems.length);
		if (!haveKeyPressed(256))
			return;
		switch (menuPtr) {
			case 0:
				sound.stopPlayer(0);
				// A new game resets lives, score and level, but coinForPurchase and the bought
				// gear carry over from earlier games.
				lifecount = 3;
				finalScore = 0;
				gameLevel = 1;
				newLife();
				break;
			case 1:
				currPage = 2;
				menuPtr = 0;
				gearMsg = "";
				break;
			case 2:
				soundOn = !soundOn;
				if (soundOn)
					playSound(0);
				else
					sound.clearSounds();
				break;
			case 3:
				new MyCanvasClosure(this).start();
				break;
			case 4:
				sound.stopSound(0);
				midlet.destroyApp(true);
				break;
		}
	}

	private void gearShop() {
		// One row past the gear is Back.
		menuPtr = choose(menuPtr, gearNames.length + 1);
		if (!haveKeyPressed(256))
			return;
		if (menuPtr == gearNames.length) {
			currPage = 0;
			// Back puts the cursor on Gear, the menu item it came from.
			menuPtr = 1;
		} else if (gearOwned(menuPtr)) {
			gearMsg = gearNames[menuPtr] + " is owned";
		} else if (coinForPurchase < gearPrice[menuPtr]) {
			gearMsg = "Not enough coins";
		} else {
			coinForPurchase -= gearPrice[menuPtr];
			if (menuPtr == 0)
				isUnlock_superjump = true;
			else if (menuPtr == 1)
				isUnlock_umbrella = true;
			else
				isUnlock_rocketskate = true;
			gearMsg = gearNames[menuPtr] + " bought";
		}
	}

	private boolean gearOwned(int i) {
		return i == 0 ? isUnlock_superjump : i == 1 ? isUnlock_umbrella : isUnlock_rocketskate;
	}

	/** Moves a list's selection with UP and DOWN. */
	private int choose(int ptr, int count) {
		if (haveKeyPressed(1))
			ptr = (ptr + count - 1) % count;
		if (haveKeyPressed(2))
			ptr = (ptr + 1) % count;
		return ptr;
	}

	/** A fresh hero flown in at the start of the current level. */
	private void newLife() {
		hero = new Hero(canvasWidth / 15, 70, 20, 31, 1, false, this);
		hero.action = Hero.INITIAL_FLY;
		// These Hero fields are static and outlive the old hero, so each life sets them again.
		Hero.Once_Sound = Hero.Once_popups = Hero.checkFirst_lifeCount = true;
		Hero.INITIAL_FLY_ENABLE = Hero.FIRST_FLY = Hero.TRIPPING_BRAIN_FLY_ENABLE = Hero.checkFirst = false;
		Hero.SUPER_COPTER_ENABLE = Hero.super_copter_up_enable = false;
		lockScreen = iscollided = isrocketSkate = isFiftyx_Flag = CoinMagnetFlag = false;
		// A coin magnet or 50x of the lost life ends here without restoring its saved gauge;
		// resetTryGearVariables then empties the gauge and sets the multiplier to 1.
		iconTime = 0;
		resetTryGearVariables();
		baseLayer.removeAllElements();
		topLayer.removeAllElements();
		enemies.removeAllElements();
		coins.removeAllElements();
		startLevel(0);
		// Page 18 shows the run without scoring; runTick moves to page 1 once the hero runs.
		currPage = 18;
	}

	/** Starts reading the level data of gameLevel, its start at screen x -cursor. */
	private void startLevel(int cursor) {
		// Level 3 is the only night level.
		Day_mode = gameLevel != 3;
		levelX = cursor;
		levelPtr = 0;
		// no missile or bomb (1, 2) of the last life or level stays, and the next starts its flight afresh
		for (int i = topLayer.size() - 1; i >= 0; i--)
			if (((Elements) topLayer.elementAt(i)).type <= 2)
				topLayer.removeElementAt(i);
		// Enemy state is static, so each level start sets it afresh.
		Enemy.displacementx = 2;
		Enemy.displacementy = 20;
		Enemy.initResources();
		levelTileImage_1 = null;
		// Fills the screen at once, so a level never starts empty.
		spawn();
	}

	/** Places what the level data holds up to the right edge of the screen. */
	private void spawn() {
		short[] data = levelData[gameLevel - 1];
		// Rows must be ordered by x, because reading stops at the first row past the right edge. A
		// row enters when its x is at most levelX + canvasWidth, and its screen x is its level x
		// minus levelX.
		while (levelPtr < data.length && data[levelPtr] <= levelX + canvasWidth) {
			int x = data[levelPtr] - levelX, y = data[levelPtr + 1], type = data[levelPtr + 2];
			levelPtr += 3;
			if (type == 16 || type == 17) {
				// Engine and wagon alike get half of train.png's width and move at TRAIN_VEL.
				baseLayer.addElement(new Elements(x, y, train.getWidth() >> 1, train.getHeight(), TRAIN_VEL, 0, false,
						type, 0, 0, this));
			} else if (type >= 100) {
				type -= 100;
				// the bomb and missile claws step right 3 x 16 px before they take their place
				if (type == 1 || type == 3)
					x -= 64;
				// frm picks the frame set: 0 henchman, 2 bird, 1 every claw. f then points at its
				// first clipping: a bird has f = 9 * 4 = 36, a frame 11 wide and 8 high; a claw
				// has f = 12, 56 by 44.
				int frm = type == 0 ? 0 : type == 8 ? 2 : 1;
				int f = enemyFramePos[frm] * 4;
				enemies.addElement(new Enemy(x, y, enemyClipping[f + 2], enemyClipping[f + 3], -1, 1, type,
						type == 8 ? 3 : frm, frm, this, 0, 0, ' '));
				if (type == 8)
					Enemy.checkFirst = true;
			} else if (type == 34 || type > 40 && type < 44) {
				coins.addElement(new int[] { x, y, type });
			} else {
				// the banana's arc starts some 60 px right of its place and runs on to the right
				if (type == 19)
					x -= canvasWidth >> 1;
				// drawn behind the trains
				baseLayer.insertElementAt(new Elements(x, y, elementSize[type * 2], elementSize[type * 2 + 1], 0, 0,
						false, type, 0, 0, this), 0);
			}
		}
	}

	private void runTick() {
		// The popup re-arms only while the hero runs, so each fall or hit shows one popup or plays
		// one blast sound.
		if (hero.action == Hero.RUN) {
			Hero.Once_popups = true;
		} else if (Hero.Once_popups) {
			// 46, 49 and 45 are the popups of smashed, tripping and slipping; 0 means the action
			// has none.
			int popup = hero.action == Hero.SMASHED_DIE ? 46 : hero.action == Hero.TRIPPING_DIE ? 49
					: hero.action == Hero.SLIPPING ? 45 : 0;
			if (popup != 0) {
				addTopLayerElement(new Elements(hero.xPosition, hero.yPosition - 40, 0, 0, 0, 0, false, popup, 0, 0, this));
				Hero.Once_popups = false;
			} else if (hero.action == Hero.BOMBED_DIE) {
				playSound(1);
				Hero.Once_popups = false;
			}
		}

		hero.update();
		// The vertical camera move shifts the hero alone; the world only scrolls sideways.
		hero.yPosition += moveCamByY;
		if (!lockScreen) {
			// The hero is held at HeroXposOnScr, and the world moves by his drift plus any camera
			// push: a hero at 50 with HeroXposOnScr 16 scrolls the world 34 px. A negative scroll
			// is cut to 0, so the world never moves back.
			int scroll = moveCamByX + (hero.xPosition - HeroXposOnScr);
			if (scroll < 0)
				scroll = 0;
			hero.xPosition = HeroXposOnScr;
			for (int i = 0; i < baseLayer.size(); i++)
				((Elements) baseLayer.elementAt(i)).xPosition -= scroll;
			for (int i = 0; i < enemies.size(); i++)
				((Enemy) enemies.elementAt(i)).xPosition -= scroll;
			for (int i = 0; i < coins.size(); i++)
				((int[]) coins.elementAt(i))[0] -= scroll;
			// the trains run toward the hero: the level data is read at their pace
			levelX += scroll + TRAIN_VEL;
			spawn();
		}
		// Camera pushes count for one tick only.
		moveCamByX = 0;
		moveCamByY = 0;

		if (currPage == 18 && hero.action == Hero.RUN)
			currPage = 1;
		// The score grows by the multiplier on each running tick, but not while the screen is
		// locked or the hero is flown in.
		if (currPage == 1 && !lockScreen)
			finalScore += currScore;
		// Counts the GEAR UP flash down; drawRun shows it on odd values.
		if (role4 > 0)
			role4--;
		// The magnet and 50x share one timer, so taking either while the other runs extends both.
		// Both end together once iconTime passes POWER_TIME: iconTime 100 ends them on the next
		// tick.
		if (CoinMagnetFlag || isFiftyx_Flag) {
			if (++iconTime > POWER_TIME) {
				// Only 50x saved the gauge and multiplier, so only it restores them.
				if (isFiftyx_Flag) {
					gaugebasePtr = tempgaugebasePtr;
					currScore = tempCurrScore;
				}
				CoinMagnetFlag = isFiftyx_Flag = false;
				iconTime = 0;
			}
		}

		// Runs backwards so that removing a coin skips none.
		for (int i = coins.size() - 1; i >= 0; i--) {
			int[] c = (int[]) coins.elementAt(i);
			// The magnet takes any coin on screen, even while the hero is dead.
			boolean magnet = CoinMagnetFlag && isInView(c[0], c[1], 16, 16);
			if (magnet || !Hero.Dead_Check && intersectsOfSprites(hero.xPosition, hero.yPosition, hero.width,
					hero.height, c[0], c[1], 16, c[2] > 41 ? 32 : 16)) {
				// A taken coin moves to the top layer as an Elements of its own type; a magnet
				// keeps the coin's x, while a touch starts it at the hero.
				addTopLayerElement(new Elements(magnet ? c[0] : hero.xPosition, c[1], 16, 16, 0, 0, false, c[2], 0, 0, this));
				coins.removeElementAt(i);
			} else if (c[0] < -16) {
				coins.removeElementAt(i);
			}
		}

		// Set again every tick: true only while a crane (type 4) ahead of the hero is on screen.
		Rope_enable = false;
		for (int i = 0; i < baseLayer.size(); i++) {
			Elements e = (Elements) baseLayer.elementAt(i);
			if (e.type == 4 && e.xPosition > hero.xPosition && isInView(e.xPosition, e.yPosition, e.width, e.height))
				Rope_enable = true;
			if (e.type == 15 && !e.hidden && e.xPosition <= hero.xPosition) {
				// Hidden, so the same end marker starts only one level.
				e.hidden = true;
				// Levels run 1 to 5 and then 1 again: 5 % 5 + 1 = 1.
				gameLevel = gameLevel % 5 + 1;
				// With levelX at -canvasWidth, the next level's x 0 lands on the right edge of the
				// screen, at screen x 240 on a 240 wide display.
				startLevel(-canvasWidth);
			}
		}
	}

	protected void keyPressed(int keyCode) {
		int bit = keyBit(keyCode);
		keysHeld |= bit;
		synchronized (keyLock) {
			// Bits pile up until the next tick, so a press and release between two ticks still
			// counts once.
			keysDown |= bit;
		}
	}

	protected void keyReleased(int keyCode) {
		keysHeld &= ~keyBit(keyCode);
	}

	private int keyBit(int keyCode) {
		// Any other key gives 0 and is ignored.
		switch (getGameAction(keyCode)) {
			case UP:
				return 1;
			case DOWN:
				return 2;
			case RIGHT:
				return 4;
			case FIRE:
				return 256;
		}
		return 0;
	}

	/** Whether the key went down since the last tick. */
	boolean haveKeyPressed(int bit) {
		return (keysTick & bit) != 0;
	}

	/** Whether the key is held now. */
	boolean haveKeyHold(int bit) {
		return (keysHeld & bit) != 0;
	}

	/**
	 * Any other index plays nothing.
	 */
	void playSound(int i) {
		switch (i) {
			case 0:
				sound.sound0();
				break;
			case 1:
				sound.sound1();
				break;
			case 2:
				sound.sound2();
				break;
			case 3:
				sound.sound3();
				break;
		}
	}

	void resetTryGearVariables() {
		gaugebasePtr = 0;
		gaugebasePtr2x = 0;
		currScore = 1;
		// Also returns the hero's speeds to their starting values.
		Hero.xVel = Hero.initialVel;
		Hero.xVel_Cam = Hero.initialVel_Cam;
	}

	void addTopLayerElement(Elements e) {
		topLayer.addElement(e);
		// a bird that hits the hero falls
		if (e.type == 6)
			topLayer.addElement(new Elements(hero.xPosition, hero.yPosition - 30, 0, 0, 0, 0, false, 48, 0, 0, this));
	}

	boolean isInView(int x, int y, int w, int h) {
		return intersectsOfSprites(x, y, w, h, 0, 0, canvasWidth, canvasHeight);
	}

	void checkEnemyTilesCollision(Enemy enemy) {
		enemyTileCollision = onTrain(enemy.xPosition, enemy.yPosition, enemy.width, enemy.height);
	}

	/** Whether the area meets a train. */
	private boolean onTrain(int x, int y, int w, int h) {
		for (int i = 0; i < baseLayer.size(); i++) {
			Elements e = (Elements) baseLayer.elementAt(i);
			if ((e.type == 16 || e.type == 17) && intersectsOfSprites(x, y, w, h, e.xPosition, e.yPosition, e.width, e.height))
				return true;
		}
		return false;
	}

	void get_Image(Graphics g, int x, int y, Image img, int sx, int sy, int w, int h) {
		g.drawRegion(img, sx, sy, w, h, 0, x, y, Graphics.TOP | Graphics.LEFT);
	}

	static boolean intersectsOfSprites(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
		// Edges that only touch do not count: a box at x 0 that is 10 wide and one at x 10 do not
		// meet.
		return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
	}

	static int random(int min, int max) {
		// max is exclusive and must exceed min, since nextInt throws IllegalArgumentException for
		// a bound of 0 or less.
		return min + rand.nextInt(max - min);
	}

	// the trig table is scaled by 255
	static int sin(int deg) {
		// Truncated toward zero: sin(30) is 127, not 128, and sin(180) and cos(90) are 0.
		return (int) (Math.sin(Math.toRadians(deg)) * 255);
	}

	static int cos(int deg) {
		return (int) (Math.cos(Math.toRadians(deg)) * 255);
	}

	/** The direction of (dx, dy) in degrees 0..359, found by a search of the table. */
	static int atan(int dx, int dy) {
		int best = 0;
		long bestDot = Long.MIN_VALUE;
		// Picks the table angle whose direction has the largest dot product with (dx, dy). Screen
		// y grows downward, so atan(0, 1) is 90 and atan(1, 0) is 0. A tie keeps the smaller
		// angle, so (0, 0) gives 0. Each call evaluates 360 sines and 360 cosines.
		for (int a = 0; a < 360; a++) {
			long dot = (long) dx * cos(a) + (long) dy * sin(a);
			if (dot > bestDot) {
				bestDot = dot;
				best = a;
			}
		}
		return best;
	}

	public void paint(Graphics g) {
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		// Sky blue by day and dark blue at night during the run; the other pages share one
		// backdrop.
		g.setColor(currPage == 1 || currPage == 18 ? Day_mode ? 0x87CEEB : 0x101038 : 0x202050);
		g.fillRect(0, 0, canvasWidth, canvasHeight);
		int mid = canvasWidth >> 1;
		switch (currPage) {
			case 0:
				text(g, "INSPECTOR GADGET", mid, 50, 0xFFD040);
				for (int i = 0; i < menuItems.length; i++)
					item(g, i == 2 ? "Sound: " + (soundOn ? "On" : "Off") : menuItems[i], 110 + i * 28, i == menuPtr);
				text(g, "High score " + highScore, mid, canvasHeight - 40, 0xFFFFFF);
				break;
			case 2:
				text(g, "GEAR", mid, 30, 0xFFD040);
				text(g, "Coins " + coinForPurchase, mid, 56, 0xFFFFFF);
				for (int i = 0; i <= gearNames.length; i++)
					item(g, i == gearNames.length ? "Back" : gearNames[i] + (gearOwned(i) ? "  owned" : "  " + gearPrice[i]),
							100 + i * 28, i == menuPtr);
				text(g, gearMsg, mid, canvasHeight - 50, 0xFF8080);
				break;
			case 9:
				if (lifecount > 0) {
					text(g, "LIFE LOST", mid, 110, 0xFFD040);
					text(g, "Lives " + lifecount, mid, 150, 0xFFFFFF);
					text(g, "FIRE to go on", mid, 190, 0xFFFFFF);
				} else {
					text(g, "GAME OVER", mid, 100, 0xFF6060);
					text(g, "Score " + finalScore, mid, 140, 0xFFFFFF);
					text(g, "High score " + highScore, mid, 165, 0xFFFFFF);
					text(g, "FIRE for the menu", mid, 210, 0xFFFFFF);
				}
				break;
			default:
				drawRun(g);
				break;
		}
	}

	private void drawRun(Graphics g) {
		// Cleared before the draws, so it holds only what this frame's drawing sets.
		isGroundTouched = false;
		drawLayer(g, baseLayer);
		for (int i = 0; i < coins.size(); i++) {
			int[] c = (int[]) coins.elementAt(i);
			// While 50x runs, every coin shows as flashing.
			Image img = isFiftyx_Flag ? flashingCoinsImg : c[2] == 34 || c[2] == 42 ? GoldCoinImg : greyCoinImg;
			g.drawImage(img, c[0], c[1], Graphics.TOP | Graphics.LEFT);
			if (c[2] > 41)
				g.drawImage(img, c[0], c[1] + 16, Graphics.TOP | Graphics.LEFT);
		}
		for (int i = 0; i < enemies.size(); i++) {
			Enemy en = (Enemy) enemies.elementAt(i);
			en.draw(g);
			if (en.hidden)
				enemies.removeElementAt(i--);
		}
		hero.draw(g);
		drawLayer(g, topLayer);
		if (hero.action == Hero.GRAPPLING) {
			g.setColor(0x303030);
			// The rope runs from the hook to the top centre of the hero.
			g.drawLine(Elements.xPos_Hook, Elements.yPos_Hook, hero.xPosition + (hero.width >> 1), hero.yPosition);
		}

		g.setColor(0x000000);
		// The bar covers the top 30 px of the world.
		g.fillRect(0, 0, canvasWidth, 30);
		g.setColor(0xFFFFFF);
		g.drawString("Score " + finalScore, 2, 1, Graphics.TOP | Graphics.LEFT);
		g.drawString("x" + currScore, 120, 1, Graphics.TOP | Graphics.LEFT);
		g.drawString("Lives " + lifecount + "  Coins " + coinForPurchase + "  Level " + gameLevel, 2, 15,
				Graphics.TOP | Graphics.LEFT);
		// Five gauge cells, of which gaugebasePtr are lit.
		for (int i = 0; i < 5; i++) {
			g.setColor(i < gaugebasePtr ? 0x40FF40 : 0x505050);
			g.fillRect(160 + i * 15, 3, 12, 8);
		}
		g.setColor(0xFFD040);
		// 12 px of bar per unit of gaugebasePtr2x.
		g.fillRect(160, 12, gaugebasePtr2x * 12, 2);
		if (role4 % 2 == 1)
			text(g, "GEAR UP  x" + currScore, canvasWidth >> 1, 60, 0xFFD040);
	}

	/** Draws a layer and lets go of what turned hidden. */
	private void drawLayer(Graphics g, Vector layer) {
		for (int i = 0; i < layer.size(); i++) {
			Elements e = (Elements) layer.elementAt(i);
			e.draw(g);
			// a falling bomb that meets a train rolls along it
			if (e.type == 2 && !e.hidden && onTrain(Elements.temp_xPosition, Elements.temp_yPosition, 11, 11))
				Elements.element_type_collide = true;
			if (e.hidden)
				layer.removeElementAt(i--);
		}
	}

	private void item(Graphics g, String s, int y, boolean selected) {
		if (selected) {
			g.setColor(0xFFD040);
			g.fillRect(40, y - 3, canvasWidth - 80, 22);
		}
		text(g, s, canvasWidth >> 1, y, selected ? 0x000000 : 0xFFFFFF);
	}

	private void text(Graphics g, String s, int x, int y, int color) {
		g.setColor(color);
		g.drawString(s, x, y, Graphics.TOP | Graphics.HCENTER);
	}
}
