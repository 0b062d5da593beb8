import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

/** Starts the MIDlet in MicroEmulator's headless device, and drives its canvas. */
class Game {

    /** Starts the MIDlet as the phone does and returns the canvas that it made current. */
    static MyCanvas start() throws Exception {
        // The system class loader lets the test share classes and statics with the MIDlet. The 240
        // by 320 device matches the screen that step paints to. The wait gives up after 200 × 50
        // ms = 10 s.
        Headless.main(new String[] { "--appclassloader", "system", "--resizableDevice", "240", "320", "InspectorGadget" });
        for (int i = 0; i < 200 && InspectorGadget.canvas == null; i++)
            Thread.sleep(50);
        return InspectorGadget.canvas;
    }

    /** Starts the MIDlet and takes its canvas off the game thread, so that a test steps it itself. */
    static MyCanvas stepped() throws Exception {
        MyCanvas canvas = start();
        // run() loops only while InspectorGadget.canvas is this canvas; the 300 ms wait covers its
        // last 70 ms frame, so no tick runs beside the test's.
        InspectorGadget.canvas = null;
        Thread.sleep(300);
        return canvas;
    }

    private static Graphics screen;

    /** Runs ticks as the game thread does: each tick, then its paint. */
    static void step(MyCanvas canvas, int ticks) {
        if (screen == null)
            screen = Image.createImage(240, 320).getGraphics();
        for (int i = 0; i < ticks; i++) {
            canvas.tick();
            // Paint follows each tick because drawing removes hidden elements and lets bombs meet
            // trains.
            canvas.paint(screen);
        }
    }

    static void press(MyCanvas canvas, int gameAction) {
        int code = canvas.getKeyCode(gameAction);
        canvas.keyPressed(code);
        // Released at once: the press still waits in keysDown for the next tick.
        canvas.keyReleased(code);
    }

    /** Chooses Play on the menu and steps until the hero has landed and runs. */
    static void play(MyCanvas canvas) {
        press(canvas, Canvas.FIRE);
        for (int i = 0; i < 100 && canvas.currPage != 1; i++)
            step(canvas, 1);
    }

    /** Whether the top layer holds an element of that type. */
    static boolean onTop(MyCanvas canvas, int type) {
        for (int i = 0; i < canvas.topLayer.size(); i++)
            if (((Elements) canvas.topLayer.elementAt(i)).type == type)
                return true;
        return false;
    }

    /** Empties the world and stops the level data, for a test to place what it needs. */
    static void emptyWorld(MyCanvas canvas) {
        canvas.baseLayer.removeAllElements();
        canvas.coins.removeAllElements();
        canvas.enemies.removeAllElements();
        // Past the end of every level's data, so spawn adds nothing.
        canvas.levelPtr = 10000;
    }

    static Elements place(MyCanvas canvas, int x, int y, int w, int h, int type) {
        Elements e = new Elements(x, y, w, h, type == 16 || type == 17 ? 1 : 0, 0, false, type, 0, 0, canvas);
        canvas.baseLayer.addElement(e);
        return e;
    }

    /** Bare trains under the hero, in place of the base layer. */
    static void trains(MyCanvas canvas) {
        canvas.baseLayer.removeAllElements();
        // Wagons at -100, 28 and 156, each 128 wide, cover the whole 240 px width.
        for (int x = -100; x < 240; x += 128)
            place(canvas, x, 220, 128, 56, 17);
    }

    /** An empty world with a train under the hero. */
    static void ground(MyCanvas canvas) {
        emptyWorld(canvas);
        trains(canvas);
    }
}
