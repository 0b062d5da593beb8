import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

/** Starts the MIDlet in MicroEmulator's headless device, and drives its canvas. */
class Game {

    /** Starts the MIDlet as the phone does and returns the canvas that it made current. */
    static MyCanvas start() throws Exception {
        Headless.main(new String[] { "--appclassloader", "system", "--resizableDevice", "240", "320", "InspectorGadget" });
        for (int i = 0; i < 200 && InspectorGadget.canvas == null; i++)
            Thread.sleep(50);
        return InspectorGadget.canvas;
    }

    /** Starts the MIDlet and takes its canvas off the game thread, so that a test steps it itself. */
    static MyCanvas stepped() throws Exception {
        MyCanvas canvas = start();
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
            canvas.paint(screen);
        }
    }

    static void press(MyCanvas canvas, int gameAction) {
        int code = canvas.getKeyCode(gameAction);
        canvas.keyPressed(code);
        canvas.keyReleased(code);
    }

    /** Chooses Play on the menu and steps until the hero has landed and runs. */
    static void play(MyCanvas canvas) {
        press(canvas, Canvas.FIRE);
        for (int i = 0; i < 100 && canvas.currPage != 1; i++)
            step(canvas, 1);
    }
}
