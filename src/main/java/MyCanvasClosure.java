/*
 * Thread that passes the platform a web link carrying the canvas's high score, read when run
 * executes rather than when the thread is built.
 */
import javax.microedition.io.ConnectionNotFoundException;

final class MyCanvasClosure extends Thread
{
	private final MyCanvas canvas;
	
	MyCanvasClosure(final MyCanvas canvas)
	{
		this.canvas = canvas;
	}
	
	public void run()
	{
		try
		{
			// Opens the Facebook feed dialog to post the current high score
			InspectorGadget.instance.platformRequest
			(
				"http://www.facebook.com/dialog/feed?_path=feed&app_id=YOUR_APP_ID&redirect_uri=http%3A%2F%2Fwww.facebook.com%2F&display=page&message=I+am+posting+my+score+&caption=InspectorGadget&picture=http%3A%2F%2F203.0.113.1%2Fgame_scores_working%2Ficon.png&description=My+Score+is+" + canvas.highScore
			);
		}
		catch(ConnectionNotFoundException ex)
		{
			// A failed request is only printed to standard output, and the thread then ends
			// without telling the canvas.
			System.out.println("platformRequest err >>" + ex);
		}
	}
}
