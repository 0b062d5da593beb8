import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The InspectorGadget class is the entry point of this midlet.
 */
public class InspectorGadget extends MIDlet {

    static InspectorGadget instance;
    static MyCanvas canvas;

    /**
     * Stores the running instance. The rest of the setup is done in
     * <code>startApp()</code>
     */
    public InspectorGadget() {
        instance = this;
    }

    /**
     * Start this MIDlet. Creates the <code>MyCanvas</code> once, makes it
     * current and starts its thread; when resumed, the game and the menu's
     * music go on.
     */
    public void startApp() {
        // The canvas is static, so after a pause startApp only resumes, and the game thread is
        // started once.
        if (canvas == null) {

            canvas = new MyCanvas(instance);

            //make the canvas current
            Display.getDisplay(this).setCurrent(canvas);

            //start the game thread
            new Thread(canvas).start();

        } else if (canvas.paused) {
            canvas.paused = false;
            // the menu's music goes on too
            if (canvas.currPage == 0 || canvas.currPage == 2)
                canvas.playSound(0);
        }
    }
     /**
     * Pause this MIDlet. The game stands still and the sound stops until it
     * is resumed.
     */
    public void pauseApp() {
        // The game loop checks this flag and stands still while it is set.
        canvas.paused = true;
        canvas.sound.clearSounds();
        notifyPaused();
    }

   /**
     * Destroy this MIDlet.
     */
    public void destroyApp(boolean unconditional) {
        Display.getDisplay(this).setCurrent(null);
        notifyDestroyed();
        // Cleared so that a later startApp builds a new canvas and thread.
        canvas = null;
    }

}
