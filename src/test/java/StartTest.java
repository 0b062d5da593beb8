/*
 * Drives the game through its real start-up under MicroEmulator. It checks that the canvas is 240
 * wide and on page 0, and that pausing the host stops the first sound player while resuming
 * restarts it. It then checks that FIRE brings the hero onto ground and to page 1, and that the
 * score grows only while the MIDlet is not paused.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class StartTest {

    @Test
    public void playFliesTheHeroInAndHeRunsOnATrainExceptWhilePaused() throws Exception {
        MyCanvas canvas = Game.start();
        assertEquals(240, MyCanvas.canvasWidth);
        assertEquals(0, canvas.currPage);
        // the host pauses the MIDlet, as MicroEmulator does when its window is minimised, and resumes it
        MIDletAccess host = MIDletBridge.getMIDletAccess(InspectorGadget.instance);
        host.pauseApp();
        // The sleeps give the game's own thread time to react; the check only requires that the
        // player has left STARTED, whatever state it is in now.
        Thread.sleep(300);
        assertTrue(canvas.sound.playerArr[0].getState() != Player.STARTED);
        host.startApp();
        Thread.sleep(300);
        assertEquals(Player.STARTED, canvas.sound.playerArr[0].getState());
        int fire = canvas.getKeyCode(Canvas.FIRE);
        canvas.keyPressed(fire);
        canvas.keyReleased(fire);
        boolean landed = false;
        // Polls every 70 ms for at most 100 rounds, about 7 s, until page 1; the |= keeps a touch
        // of the ground seen at any poll, even if it is gone later.
        for (int i = 0; i < 100 && canvas.currPage != 1; i++) {
            Thread.sleep(70);
            landed |= canvas.isGroundTouched;
        }
        assertTrue(landed);
        assertEquals(1, canvas.currPage);
        int score = canvas.finalScore;
        Thread.sleep(700);
        assertTrue(canvas.finalScore > score);
        host.pauseApp();
        Thread.sleep(100);
        // The score is read 100 ms into the pause and must be unchanged 700 ms later.
        score = canvas.finalScore;
        Thread.sleep(700);
        assertEquals(score, canvas.finalScore);
        host.startApp();
        Thread.sleep(700);
        assertTrue(canvas.finalScore > score);
    }
}
