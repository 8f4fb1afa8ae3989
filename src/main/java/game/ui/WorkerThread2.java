/*
 * Background loop that, every 500 ms, services pending requests held in its fields, where -1 means
 * none. The requests are a sprite sheet, a sprite, tile images, scheduled map data with a
 * callback, a special image and an app refresh. Other code sets the fields; this thread performs
 * each load and resets the field. A single pass handles every pending kind in a fixed order.
 */
package game.ui;

import app.main.GameMidlet;
import java.io.IOException;

public final class WorkerThread2 implements Runnable {
	   private int sheetId = -1;
	   private int sheetKind = -1;
	   int requestA = -1;
	   int requestB = -1;
	   int requestC = -1;
	   int tileRequest = -1;
	   private int pendingData = -1;
	   int specialRequest = -1;
	   private Command2 callback;
	   public boolean refreshRequested = false;
	   private byte[] data = null;

	   /**
	    * Stores the map id, callback and payload for the next pass and resets the map loader
	    * immediately; a second call before that pass replaces the earlier request.
	    */
	   public final void schedule(int id, Command2 cmd, byte[] payload) {
	      this.pendingData = id;
	      this.callback = cmd;
	      this.data = payload;
	      MapLoader.reset();
	   }

	   public final void run() {
	      while(true) {
	         try {
	            Thread.sleep(500L);
	         } catch (InterruptedException e) {
	            e.printStackTrace();
	         }

	         // A sheet load runs only when both the id and the kind are set.
	         if(this.sheetId != -1 && this.sheetKind != -1) {
	            GameAssets.loadSpriteSheet(this.sheetId, this.sheetKind);
	            this.sheetId = -1;
	            this.sheetKind = -1;
	         }

	         // requestC is passed along but never reset here, so it keeps its last value until set
	         // again.
	         if(this.requestA != -1 && this.requestB != -1) {
	            GameAssets.loadSprite(this.requestA, this.requestB, this.requestC);
	            this.requestA = -1;
	            this.requestB = -1;
	         }

	         if(this.tileRequest != -1) {
	            // Any IOException from loading tiles is ignored, and the request is cleared either
	            // way.
	            try {
	               if(false) {
	                  throw (IOException)null;
	               }

	               GameAssets.loadTileImages(this.tileRequest);
	            } catch (IOException ignored) {
	            }

	            this.tileRequest = -1;
	         }

	         if(this.pendingData != -1) {
	            // The pending id is cleared before loading; the callback then runs on this worker
	            // thread after the map has loaded, and afterwards the payload reference is
	            // released.
	            int id = this.pendingData;
	            this.pendingData = -1;
	            MapLoader.load(id, this.data);
	            this.callback.execute();
	            this.data = null;
	         }

	         if(this.specialRequest != -1) {
	            GameAssets.loadSpecialImage(this.specialRequest);
	            this.specialRequest = -1;
	         }

	         // The refresh flag is cleared only after the app refresh call returns.
	         if(this.refreshRequested) {
	            GameMidlet.instance.refresh();
	            this.refreshRequested = false;
	         }
	      }
	   }
	
}
