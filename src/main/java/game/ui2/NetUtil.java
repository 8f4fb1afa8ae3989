package game.ui2;
import app.crypto2.ConnectionHelper;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.HttpConnection;

public class NetUtil {
	


	
	public static int maxSlots;

	public static int spriteCount;

	public static int panelWidth;

	public static int panelHeight;
	
		static {
		Loader.init(25);
		NetUtil.cinitclone();
	}
	
	public static void sleep(long n) {
		try {
			Thread.sleep(n);
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}
	}

	// an add-on row's loop, picked again or switched off and on: runs the task on a new thread unless its last one
	// (running) is still alive, and hands back the thread that runs it
	public static Thread startOnce(Thread running, Runnable task) {
		if (running == null || !running.isAlive()) {
			(running = new Thread(task)).start();
		}
		return running;
	}


	public static String fetchText(String urlString) {
		try {
		    HttpConnection httpConn = (HttpConnection) ConnectionHelper.instance.openConnection(urlString );
		    String method = Strings.text("");
		    // the method's name is hidden and comes back empty, which the connection refuses: it keeps its default (GET)
		    if (method.length() > 0) {
		        httpConn.setRequestMethod(method);
		    }
		    InputStream inputStream = httpConn.openInputStream();
		    StringBuffer data = new StringBuffer();
		    int chan=(-1);
		    while ((chan=inputStream.read())!=-1) {
		        data.append((char)chan);
		    }
		    inputStream.close();
		    httpConn.close();
		    return data.toString();
		} catch (IOException e) {
		    return null;
		}
	}

	public static void cinitclone() {
		maxSlots = 20;
		spriteCount = GameCanvas.playScreen.sprites.size();
		panelWidth = 80;
		panelHeight = 80;
	}

	public static void clears() {
		NetUtil.maxSlots = 0;
		NetUtil.spriteCount = 0;
		NetUtil.panelWidth = 0;
		NetUtil.panelHeight = 0;
	}

}
