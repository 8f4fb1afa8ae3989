/*
 * Background loop that wakes every half second and serves whichever requests other code has left
 * in its fields. Within one pass, the order is sprite frames, a cached image, a tile set, a map
 * load, a bonus image and a state flush. A field at -1, or a false flag, means no request, and
 * each field is set back after its request is served. enqueue stores a map request and resets the
 * game at once on the caller's thread, while the load and the callback run on this thread.
 */
package unnamed;

import app.midlet.MainMidlet;
import java.io.IOException;

public final class WorkerThread implements Runnable {
    private int pendingX = -1;
    private int pendingY = -1;
    int sendX = -1;
    int sendY = -1;
    int sendCode = -1;
    int resetIndex = -1;
    private int pendingId = -1;
    int loadIndex = -1;
    private Command2 callback;
    public boolean saveRequested = false;
    private byte[] payload = null;

    public final void enqueue(int id, Command2 onLoaded, byte[] data) {
        this.pendingId = id;
        this.callback = onLoaded;
        this.payload = data;
        MapData.resetGame();
    }

    public final void run() {
        // Polls for pending requests every half second.
        while(true) {
            try {
                Thread.sleep(500L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (this.pendingX != -1 && this.pendingY != -1) {
                GameResources.loadSpriteFrames(this.pendingX, this.pendingY);
                this.pendingX = -1;
                this.pendingY = -1;
            }

            if (this.sendX != -1 && this.sendY != -1) {
                GameResources.loadCacheImage(this.sendX, this.sendY, this.sendCode);
                this.sendX = -1;
                this.sendY = -1;
            }

            if (this.resetIndex != -1) {
                try {
                    // The index is cleared even when loading throws, so that request is not
                    // repeated.
                    GameResources.loadTileSet(this.resetIndex);
                } catch (IOException e) {
                }

                this.resetIndex = -1;
            }

            if (this.pendingId != -1) {
                // pendingId is copied and cleared before loading, and the callback runs only after
                // MapData.load returns.
                int id = this.pendingId;
                this.pendingId = -1;
                MapData.load(id, this.payload);
                this.callback.execute();
                this.payload = null;
            }

            if (this.loadIndex != -1) {
                GameResources.loadBonusImage(this.loadIndex);
                this.loadIndex = -1;
            }

            if (this.saveRequested) {
                MainMidlet.instance.flushState();
                this.saveRequested = false;
            }
        }
    }
   public int pendingBonus;
   public int pendingFrameGroup;
   public int pendingFrameIndex;
   public int pendingFrameRow;
   public int pendingTile;
   // the map loader's name for enqueue: the map is read on this thread, then the handler shows it
   public void load(short mapId, ReplyHandler onLoaded, byte[] data) {
      enqueue(mapId, onLoaded, data);
   }
}
