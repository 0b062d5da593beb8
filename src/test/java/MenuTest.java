/*
 * Drives the menu, the gear shop and the sound with key presses on a canvas started in the
 * headless device, stepped by hand except in the exit test, where the game thread runs. A press
 * goes down and up at once, so only the next tick's presses see it, and the menu pointer carries
 * over from one choice to the next.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

public class MenuTest {

    /** Moves down the menu to the item and chooses it. */
    private static void choose(MyCanvas canvas, int item) {
        // One step per press, since presses within one tick merge into a single bit and would move
        // the pointer only once.
        for (int i = 0; i < item; i++) {
            Game.press(canvas, Canvas.DOWN);
            Game.step(canvas, 1);
        }
        Game.press(canvas, Canvas.FIRE);
        Game.step(canvas, 1);
    }

    private static boolean playing(MyCanvas canvas, int sound) throws Exception {
        // Gives the player time to change state before it is read.
        Thread.sleep(300);
        return canvas.sound.playerArr[sound].getState() == Player.STARTED;
    }

    @Test
    public void soundOffSilencesTheMusicAndQueuesNothing() throws Exception {
        MyCanvas canvas = Game.stepped();
        assertTrue(playing(canvas, 0));
        // The pointer stays on Sound, so choose(canvas, 0) below fires Sound again and turns it
        // back on.
        choose(canvas, 2);
        assertFalse(canvas.soundOn);
        assertFalse(playing(canvas, 0));
        canvas.playSound(2);
        assertFalse(playing(canvas, 2));
        choose(canvas, 0);
        assertTrue(canvas.soundOn);
        assertTrue(playing(canvas, 0));
        // Two UPs take the pointer from Sound (2) back to Play (0).
        for (int i = 0; i < 2; i++) {
            Game.press(canvas, Canvas.UP);
            Game.step(canvas, 1);
        }
        Game.play(canvas);
        assertFalse(playing(canvas, 0));
        Game.ground(canvas);
        // A grey coin 8 px inside the hero's box is picked up on the next tick, which is expected
        // to start sound 2.
        canvas.coins.addElement(new int[] { canvas.hero.xPosition + 8, canvas.hero.yPosition + 8, 41 });
        Game.step(canvas, 1);
        assertTrue(playing(canvas, 2));
    }

    @Test
    public void theGearShopSellsEachGearOnceForCoins() throws Exception {
        MyCanvas canvas = Game.stepped();
        canvas.coinForPurchase = 100;
        // Gear resets the pointer to 0, so below: 0 buys Super jump (100 to 70), 0 again finds it
        // owned, 2 reaches Rocket skate at 90 against the 70 left, and 1 more reaches Back.
        choose(canvas, 1);
        assertEquals(2, canvas.currPage);
        choose(canvas, 0);
        assertTrue(canvas.isUnlock_superjump);
        assertEquals(70, canvas.coinForPurchase);
        choose(canvas, 0);
        assertEquals(70, canvas.coinForPurchase);
        choose(canvas, 2);
        assertFalse(canvas.isUnlock_rocketskate);
        assertEquals(70, canvas.coinForPurchase);
        choose(canvas, 1);
        assertEquals(0, canvas.currPage);
    }

    /** The highest the hero gets with UP held, and his action at the top. */
    private static int heldJump(MyCanvas canvas) {
        Game.ground(canvas);
        // Not released until the end, so the key counts as held on each step.
        int up = canvas.getKeyCode(Canvas.UP);
        canvas.keyPressed(up);
        int top = canvas.hero.yPosition;
        for (int i = 0; i < 8; i++) {
            Game.step(canvas, 1);
            top = Math.min(top, canvas.hero.yPosition);
        }
        canvas.keyReleased(up);
        return top;
    }

    @Test
    public void theSuperJumpJumpsHigherAndTheUmbrellaGlides() throws Exception {
        MyCanvas canvas = Game.stepped();
        Game.play(canvas);
        int plain = heldJump(canvas);
        assertEquals(Hero.RUN_FALL, canvas.hero.action);
        Game.step(canvas, 20);
        canvas.isUnlock_superjump = true;
        assertTrue(heldJump(canvas) < plain);
        Game.step(canvas, 20);
        canvas.isUnlock_superjump = false;
        canvas.isUnlock_umbrella = true;
        heldJump(canvas);
        assertEquals(Hero.UMBRELLA, canvas.hero.action);
    }

    @Test
    public void postScoreAsksToOpenThePageWithTheHighScore() throws Exception {
        final String[] asked = new String[1];
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable t) {
                asked[0] = text;
            }
        });
        MyCanvas canvas = Game.stepped();
        canvas.highScore = 1234;
        choose(canvas, 3);
        for (int i = 0; i < 50 && asked[0] == null; i++)
            Thread.sleep(50);
        assertTrue(asked[0], asked[0].endsWith("description=My+Score+is+1234"));
    }

    @Test
    public void exitEndsTheMidletAndItsThread() throws Exception {
        MyCanvas canvas = Game.start();
        // 150 ms between presses is more than the thread's tick of about 70 ms, so each DOWN is
        // read on its own tick, taking the pointer from Play (0) to Exit (4).
        for (int i = 0; i < 4; i++) {
            Game.press(canvas, Canvas.DOWN);
            Thread.sleep(150);
        }
        Game.press(canvas, Canvas.FIRE);
        for (int i = 0; i < 40 && InspectorGadget.canvas != null; i++)
            Thread.sleep(50);
        assertNull(InspectorGadget.canvas);
        Thread.sleep(200);
        // With the thread ended no tick reads this press, so the pointer stays on Exit.
        Game.press(canvas, Canvas.UP);
        Thread.sleep(300);
        assertEquals(4, canvas.menuPtr);
    }
}
