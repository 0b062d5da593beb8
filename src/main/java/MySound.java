/*
 * Plays short MIDI clips on a low-priority background thread that takes requests from a queue. The
 * constructor realizes one player per resource in soundName and starts the worker, or turns canvas
 * sound off if loading fails. The soundN methods append an index to the shared vector and wake the
 * worker, which takes indices in arrival order and plays them through PlaySound. PlaySound drops
 * requests that arrive while the previous clip's measured duration has not yet elapsed. The queue
 * and running flag are guarded by this object's monitor; stopSound ends the worker and clearSounds
 * flushes pending requests.
 */
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public class MySound
implements Runnable
{
	/**
	 * The index in this array is the number that travels through the queue; index 0 is the clip
	 * that loops.
	 */
	public static final String soundName[] = {
		"/sound/MainMenu.mid", "/sound/explosion.mid", "/sound/Coin.mid", "/sound/lose.mid"
	};
	public Player playerArr[];
	private MyCanvas canvas;
	private Vector soundVector;
	private boolean running;
	/**
	 * Together with soundStartTime this marks a busy window in milliseconds; getDuration gives
	 * microseconds, so 2,500,000 becomes 2500, and an unknown duration of -1 divides to 0, leaving
	 * no window.
	 */
	static long soundDuration = 0L;
	static long soundStartTime = 0L;
	/**
	 * -1 means no player has been started yet, so there is nothing to stop first.
	 */
	private int prevPlayerNo;

	MySound(MyCanvas canvas)
	{
		playerArr = new Player[soundName.length];
		this.canvas = canvas;
		soundVector = new Vector(11);
		loadSounds();
	}

	/**
	 * On any exception, sound is switched off and every slot is nulled, so the soundN methods
	 * queue nothing and no worker thread is started.
	 */
	public void loadSounds()
	{
		try
		{
			for(int i = 0; i < playerArr.length; i++)
			{
				InputStream instream = getClass().getResourceAsStream(soundName[i]);
				Player player = Manager.createPlayer(instream, "audio/midi");
				player.setLoopCount(1);
				// realize runs synchronously, so each stored player is already Realized when the
				// worker first starts it.
				player.realize();
				playerArr[i] = player;
			}

			prevPlayerNo = -1;
			running = true;
			canvas.soundOn = true;
			Thread thread = new Thread(this);
			// Priority 1 is the lowest thread priority.
			thread.setPriority(1);
			thread.start();
		}
		catch(Exception exception)
		{
			System.out.println("err in loadSounds>>" + exception);
			canvas.soundOn = false;
			for(int i = 0; i < playerArr.length; i++)
				playerArr[i] = null;
			prevPlayerNo = -1;
		}
	}

	/**
	 * Synchronized so the append and notify happen under the monitor the worker waits on.
	 */
	public synchronized void sound0()
	{
		if(canvas.soundOn)
		{
			soundVector.addElement(new Integer(0));
			notify();
		}
	}

	public synchronized void sound1()
	{
		if(canvas.soundOn)
		{
			soundVector.addElement(new Integer(1));
			notify();
		}
	}

	public synchronized void sound2()
	{
		if(canvas.soundOn)
		{
			soundVector.addElement(new Integer(2));
			notify();
		}
	}

	public synchronized void sound3()
	{
		if(canvas.soundOn)
		{
			soundVector.addElement(new Integer(3));
			notify();
		}
	}

	public synchronized void sound4()
	{
		if(canvas.soundOn)
		{
			soundVector.addElement(new Integer(4));
			notify();
		}
	}

	public synchronized void sound5()
	{
		if(canvas.soundOn)
		{
			soundVector.addElement(new Integer(5));
			notify();
		}
	}

	public synchronized void sound6()
	{
		if(canvas.soundOn)
		{
			soundVector.addElement(new Integer(6));
			notify();
		}
	}

	public synchronized void sound7()
	{
		if(canvas.soundOn)
		{
			soundVector.addElement(new Integer(7));
			notify();
		}
	}

	public synchronized void sound8()
	{
		if(canvas.soundOn)
		{
			soundVector.addElement(new Integer(8));
			notify();
		}
	}

	/**
	 * A request made before start plus duration has passed is dropped, not delayed.
	 */
	private void PlaySound(int i)
	{
		if(System.currentTimeMillis() < soundStartTime + soundDuration)
			return;
		if(playerArr[i] == null)
			return;
		try
		{
			if(prevPlayerNo != -1)
				playerArr[prevPlayerNo].stop();
			try
			{
				playerArr[i].setMediaTime(0L);
			}
			catch(Exception exception)
			{
				System.out.println("err in PlaySound setMediaTime>>" + exception);
			}
			soundDuration = playerArr[i].getDuration() / 1000L;
			soundStartTime = System.currentTimeMillis();
			// Index 0 is switched to endless looping, and that setting stays on its player for
			// later plays.
			if(i == 0)
				playerArr[i].setLoopCount(-1);
			playerArr[i].start();
			prevPlayerNo = i;
		}
		catch(Exception exception1)
		{
			System.out.println("err in PlaySound>>" + exception1);
		}
	}

	public void run()
	{
		Integer integer = null;
		do
		{
			synchronized(this)
			{
				try
				{
					// Waiting in a loop re-checks the queue after each wake-up; stopSound's notify
					// wakes it with running false.
					for(; running && soundVector.isEmpty(); wait());
					if(!running)
						return;
					integer = (Integer)soundVector.firstElement();
					soundVector.removeElementAt(0);
				}
				catch(InterruptedException interruptedexception)
				{
					System.out.println("err in run>>" + interruptedexception);
				}
			}
			// With 6 queued, taking one leaves 5, which is more than 4, so all 5 are discarded
			// while the taken clip still plays.
			if(soundVector.size() > 4)
				clearSounds();
			PlaySound(integer.intValue());
		} while(true);
	}

	/**
	 * The worker returns at its next check of running, after any clip it is already handling.
	 */
	public synchronized void stopSound(int i)
	{
		if(soundVector != null)
			soundVector.removeAllElements();
		running = false;
		notify();
	}

	public synchronized void stopPlayer(int i)
	{
		try
		{
			if(playerArr[i] == null)
				return;
			if(playerArr[i].getState() == Player.STARTED)
				playerArr[i].stop();
		}
		catch(MediaException mediaexception)
		{
			mediaexception.printStackTrace();
		}
	}

	private Player CreatePlayer(String fileName, String contentType)
	{
		Player player = null;
		try
		{
			InputStream instream = getClass().getResourceAsStream(fileName);
			player = Manager.createPlayer(instream, contentType);
			player.setLoopCount(1);
			player.realize();
		}
		catch(Exception exception)
		{
			System.out.println("err iin CreatePlayer>>>" + exception);
		}
		return player;
	}

	/**
	 * Zeroing the window lets the next request play at once; the notify leaves the worker waiting
	 * again, because the queue is now empty.
	 */
	public synchronized void clearSounds()
	{
		try
		{
			soundStartTime = 0L;
			soundDuration = 0L;
			for(int i = 0; i < playerArr.length; i++)
				if(playerArr[i].getState() == Player.STARTED)
					playerArr[i].stop();

			soundVector.removeAllElements();
			notify();
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
	}
}
