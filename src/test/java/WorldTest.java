/*
 * Tests the game world tick by tick. Before each test a stepped canvas is put into play; tests
 * then lay out elements by type number with place, advance with Game.step, and check hero actions,
 * pages, lives, layers and level changes. The helpers chain these steps: loseALife restores a
 * running hero after each death, and comeTo and nextLevel move through the level data by writing
 * levelPtr and levelX directly.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class WorldTest {

    /**
     * Made anew before each test by play.
     */
    private MyCanvas canvas;

    @Before
    public void play() throws Exception {
        canvas = Game.stepped();
        Game.play(canvas);
    }

    private void emptyWorld() {
        Game.emptyWorld(canvas);
    }

    /**
     * Returns the element so tests can follow its position.
     */
    private Elements place(int x, int y, int w, int h, int type) {
        return Game.place(canvas, x, y, w, h, type);
    }

    /** The highest the hero gets in a jump, with UP held for that many ticks. */
    private int jump(int holdTicks) {
        int up = canvas.getKeyCode(Canvas.UP);
        canvas.keyPressed(up);
        int top = canvas.hero.yPosition;
        // Never stops in the first 2 ticks, when the action may still read RUN, and gives up after
        // 30. UP is released at tick holdTicks, and top keeps the smallest y, which is the highest
        // point on screen.
        for (int i = 0; i < 30 && (i < 2 || canvas.hero.action != Hero.RUN); i++) {
            if (i == holdTicks)
                canvas.keyReleased(up);
            Game.step(canvas, 1);
            top = Math.min(top, canvas.hero.yPosition);
        }
        assertEquals(Hero.RUN, canvas.hero.action);
        return top;
    }

    @Test
    public void upJumpsAndHoldingItJumpsHigher() {
        Game.ground(canvas);
        int ground = canvas.hero.yPosition;
        // The second jump starts from the landing of the first; the last assert checks both ended
        // on the ground's y.
        int tap = jump(1);
        int held = jump(10);
        assertTrue(tap < ground);
        assertTrue(held < tap);
        assertEquals(ground, canvas.hero.yPosition);
    }

    @Test
    public void runningOffTheTrainKillsAndLeadsToPage9() {
        // Nothing is laid under the hero here; within 300 ticks play must reach page 9 and cost
        // one life.
        for (int i = 0; i < 300 && canvas.currPage != 9; i++)
            Game.step(canvas, 1);
        assertEquals(9, canvas.currPage);
        assertEquals(2, canvas.lifecount);
    }

    @Test
    public void theFrontOfAnEngineSmashesTheHeroWithItsPopup() {
        emptyWorld();
        place(-100, 220, 128, 56, 17);
        // The type 16 element starts at x 60 and y 200, 20 pixels higher than the type 17 one
        // under the hero, so the hero runs into its side within 8 ticks.
        place(60, 200, 128, 56, 16);
        Game.step(canvas, 8);
        assertEquals(Hero.SMASHED_DIE, canvas.hero.action);
        assertTrue(canvas.iscollided);
        assertTrue(Game.onTop(canvas, 46));
    }

    /** Steps until page 9, laying ground under the hero, and checks that a life went. */
    private void loseALife(int lives) {
        for (int i = 0; i < 300 && canvas.currPage != 9; i++) {
            // Calls trains on ticks 7, 15, 23 and so on. After page 9, FIRE, play and ground leave
            // a running hero for the next case.
            if (i % 8 == 7)
                Game.trains(canvas);
            Game.step(canvas, 1);
        }
        assertEquals(9, canvas.currPage);
        assertEquals(lives, canvas.lifecount);
        Game.press(canvas, Canvas.FIRE);
        Game.play(canvas);
        Game.ground(canvas);
    }

    /** Moves the level cursor to just before the level data's x, and steps until the top layer holds that type. */
    private void comeTo(int x, int type) {
        canvas.levelPtr = 0;
        // With x 1520 and width 240 this gives levelX 1260, so the data at x enters just past the
        // right edge.
        canvas.levelX = x - MyCanvas.canvasWidth - 20;
        Game.step(canvas, 1);
        Game.trains(canvas);
        boolean found = false;
        for (int i = 0; i < 60 && !found; i++) {
            Game.step(canvas, 1);
            found = Game.onTop(canvas, type);
        }
        assertTrue(found);
    }

    /** Steps on bare trains until a missile or bomb hits the hero. */
    private void bombed() {
        for (int i = 0; i < 150 && canvas.hero.action != Hero.BOMBED_DIE; i++) {
            // Lays ground on ticks 0, 8, 16 and so on, so that only the hit can end the run.
            if (i % 8 == 0)
                Game.ground(canvas);
            Game.step(canvas, 1);
        }
        assertEquals(Hero.BOMBED_DIE, canvas.hero.action);
    }

    @Test
    public void catchingTheTopEdgeTripsAndMissilesBombsLightningAndFansKill() {
        // Six lives let the five deaths below be checked as lifecount 5 down to 1.
        canvas.lifecount = 6;
        emptyWorld();
        place(-100, 220, 128, 56, 17);
        // The same layout as the smash test, but at y 218 the edge is only 2 pixels above the
        // hero's ground, so he trips instead.
        place(60, 218, 128, 56, 16);
        Game.step(canvas, 6);
        assertEquals(Hero.TRIPPING_DIE, canvas.hero.action);
        loseALife(5);
        // level 2's missile claw, as the level data brings it in at x 1520: it stays, fires and hits
        place(canvas.hero.xPosition, 200, 16, 16, 15);
        Game.step(canvas, 1);
        comeTo(1520, 1);
        // The element met at x 1520 must have come in as an enemy of type 3.
        assertEquals(3, ((Enemy) canvas.enemies.lastElement()).type);
        bombed();
        loseALife(4);
        // the level ends while a missile flies: level 3 holds no missile, and its first bomb falls from its claw
        comeTo(1520, 1);
        Game.step(canvas, 20);
        place(canvas.hero.xPosition, 200, 16, 16, 15);
        Game.step(canvas, 1);
        assertEquals(3, canvas.gameLevel);
        assertFalse(Game.onTop(canvas, 1));
        comeTo(760, 2);
        Elements bomb = (Elements) canvas.topLayer.lastElement();
        // The static temp_xPosition must sit 2 pixels left of the bomb.
        assertEquals(bomb.xPosition - 2, Elements.temp_xPosition);
        bombed();
        assertTrue(Elements.element_type_collide);
        loseALife(3);
        // A type 25 element at y 139 hangs above the hero's path; UP held for 6 ticks jumps into
        // it, and either death counts.
        place(60, 139, 32, 16, 25);
        canvas.keyPressed(canvas.getKeyCode(Canvas.UP));
        Game.step(canvas, 6);
        canvas.keyReleased(canvas.getKeyCode(Canvas.UP));
        assertTrue(canvas.hero.action == Hero.SHOCKED_DIE || canvas.hero.action == Hero.FALLING_DIE);
        loseALife(2);
        place(80, 196, 24, 24, 37);
        // Steps at most 10 ticks while the hero still runs into the type 37 element at x 80.
        for (int i = 0; i < 10 && canvas.hero.action == Hero.RUN; i++)
            Game.step(canvas, 1);
        assertEquals(Hero.FALLING_DIE, canvas.hero.action);
        loseALife(1);
    }

    @Test
    public void fireAtACraneSwingsTheHeroAcrossTheGap() {
        emptyWorld();
        place(-112, 220, 128, 56, 17);
        Elements far = place(240, 220, 128, 56, 16);
        // The near wagon ends at x 16 and the far one starts at 240, with the type 4 element at x
        // 150 above the gap.
        place(150, 40, 40, 40, 4);
        int up = canvas.getKeyCode(Canvas.UP);
        canvas.keyPressed(up);
        Game.step(canvas, 5);
        canvas.keyReleased(up);
        assertTrue(canvas.Rope_enable);
        Game.press(canvas, Canvas.FIRE);
        Game.step(canvas, 1);
        assertEquals(Hero.GRAPPLING, canvas.hero.action);
        // After grappling, at most 30 ticks to land running; he must end to the right of the far
        // wagon's left edge.
        for (int i = 0; i < 30 && canvas.hero.action != Hero.RUN; i++)
            Game.step(canvas, 1);
        assertEquals(Hero.RUN, canvas.hero.action);
        assertTrue(far.xPosition < canvas.hero.xPosition);
    }

    /**
     * Runs the level on bare trains from just before its end at x (past the fans of levels 3 and 4) into the next
     * level, and checks there, up to its second building, that the buildings on screen show their own picture.
     */
    private void nextLevel(int end) throws Exception {
        int level = MyCanvas.gameLevel, buildings = 0;
        Game.trains(canvas);
        canvas.levelPtr = 0;
        canvas.levelX = end - 140;
        // with a wagon under the hero over the gaps between the levels
        for (int i = 0; i < 150 && (MyCanvas.gameLevel == level || canvas.levelX < 150); i++) {
            if (i % 8 == 0)
                place(-20, 220, 128, 56, 17);
            Game.step(canvas, 1);
            if (MyCanvas.gameLevel != level)
                buildings += ownPictures();
        }
        assertTrue(buildings > 0);
    }

    /** Checks that each building on screen is drawn with its own picture, and returns how many there are. */
    private int ownPictures() throws Exception {
        int[] shown = new int[1], own = new int[1];
        int buildings = 0;
        for (int i = 0; i < canvas.baseLayer.size(); i++) {
            Elements e = (Elements) canvas.baseLayer.elementAt(i);
            // Only building types 7 to 13 and 38 that are in view count.
            if ((e.type >= 7 && e.type <= 13 || e.type == 38) && canvas.isInView(e.xPosition, e.yPosition, e.width, e.height)) {
                // building01 for 8 and 38, 02 for 7 and 11, 03 for 9 and 12, 04 for 10 and 13
                int n = e.type == 38 ? 1 : "2134234".charAt(e.type - 7) - '0';
                // Compares only the top-left pixel of the expected picture, taking the "_night"
                // one when Day_mode is off, with the top-left pixel of levelTileImage_1.
                Image.createImage("/building0" + n + (MyCanvas.Day_mode ? "" : "_night") + ".png").getRGB(own, 0, 1, 0, 0, 1, 1);
                canvas.levelTileImage_1.getRGB(shown, 0, 1, 0, 0, 1, 1);
                assertEquals(own[0], shown[0]);
                buildings++;
            }
        }
        return buildings;
    }

    @Test
    public void theEndOfALevelBringsTheNextWithItsEnemies() throws Exception {
        // Each level is entered from just before its own end x; after five levels play returns to
        // level 1 in day mode.
        nextLevel(2700);
        assertEquals(2, MyCanvas.gameLevel);
        assertTrue(Enemy.image[5] != null);
        nextLevel(2600);
        assertEquals(3, MyCanvas.gameLevel);
        // Level 3 plays at night.
        assertFalse(MyCanvas.Day_mode);
        assertTrue(Enemy.image[0] != null);
        // Moving levelX to 200 and stepping once brings in level 3's early enemies, among them one
        // of type 0.
        canvas.levelX = 200;
        Game.step(canvas, 1);
        boolean henchman = false;
        for (int k = 0; k < canvas.enemies.size(); k++)
            henchman |= ((Enemy) canvas.enemies.elementAt(k)).type == 0;
        assertTrue(henchman);
        nextLevel(2000);
        nextLevel(2160);
        nextLevel(2100);
        assertEquals(1, MyCanvas.gameLevel);
        assertTrue(MyCanvas.Day_mode);
    }

    @Test
    public void theBaseLayerScrollsAndTheTopLayerMovesItself() {
        Elements board = place(200, 100, 64, 40, 14);
        Elements blast = new Elements(100, 100, 0, 0, 0, 0, false, 20, 0, 0, canvas);
        canvas.addTopLayerElement(blast);
        Game.step(canvas, 1);
        // In one tick the base layer moves left by xVel plus xVel_Cam; the top-layer element stays
        // at x 100.
        assertEquals(200 - Hero.xVel - Hero.xVel_Cam, board.xPosition);
        assertEquals(100, blast.xPosition);
    }

    @Test
    public void theLevelDataSpawnsAtTheRightEdgeAndHiddenThingsGo() {
        // Counted before any stepping, to show that play already spawned something.
        int spawned = canvas.baseLayer.size() + canvas.coins.size() + canvas.enemies.size();
        for (int i = 0; i < canvas.baseLayer.size(); i++)
            assertTrue(((Elements) canvas.baseLayer.elementAt(i)).xPosition <= MyCanvas.canvasWidth);
        // The element and the enemy at x -200 are off screen to the left and must be gone once the
        // level data advances.
        Elements gone = place(-200, 100, 64, 40, 14);
        Enemy bird = new Enemy(-200, 100, 12, 8, -1, 1, 8, 3, 2, canvas, 0, 0, ' ');
        canvas.enemies.addElement(bird);
        int ptr = canvas.levelPtr;
        // Steps until levelPtr moves, that is until the next level datum has spawned.
        for (int i = 0; i < 100 && canvas.levelPtr == ptr; i++)
            Game.step(canvas, 1);
        Object last = canvas.baseLayer.lastElement();
        int x = last instanceof Elements ? ((Elements) last).xPosition : MyCanvas.canvasWidth;
        // The newest base element must lie within 40 pixels left of the right edge; any other kind
        // of last element passes.
        assertTrue(x > MyCanvas.canvasWidth - 40 && x <= MyCanvas.canvasWidth);
        assertFalse(canvas.baseLayer.contains(gone));
        assertFalse(canvas.enemies.contains(bird));
        assertTrue(spawned > 0);
    }
}
