package game.ui2;
import app.sms.MainMidlet;

import java.io.IOException;

/**
   * Background async worker thread.
   *
   * <p>Runs on a dedicated thread and polls for pending tasks:
   * cell data loading, cell image loading, tile image loading,
   * map loading, extra image loading and display refresh. Each task
   * is flagged by storing a value other than -1 in its field.
   */
public final class AsyncWorker implements Runnable
{
        private int cellRow = -1;
        private int cellCol = -1;
        int tileX = -1;            
        int tileY = -1;             
        int tileIndex = -1;        
        int imageIndex = -1;         
        public int pendingIndex = -1;
        int extraIndex = -1;          
        private Action callback;    
        public boolean refreshRequested = false;
        private byte[] data = null;
        
        /**
         * Requests background loading of map data.
         *
         * @param index    the index passed to the map loader
         * @param callback action to execute after loading completes
         * @param data     map data byte array
         */
        public final void queue( int index, Action callback, byte[] data)
        {
            this.pendingIndex = index;
            this.callback = callback;
            this.data = data;
            MapLoader.resetView();
        }
        
        /**
         * Main polling loop — sleeps 500ms, then processes any pending tasks.
         */
        public final void run()
        {
            while( true)
            {
                try
                {
                    Thread.sleep( 500);
                }
                catch( InterruptedException e)
                {
                    e.printStackTrace();
                }
                
                if( this.cellRow != -1 && this.cellCol != -1)
                {
                    GameAssets.loadCellData( this.cellRow, this.cellCol);
                    this.cellRow = -1;
                    this.cellCol = -1;
                }
                
                if( this.tileX != -1 && this.tileY != -1)
                {
                    GameAssets.loadCellImage( this.tileX, this.tileY, this.tileIndex);
                    this.tileX = -1;
                    this.tileY = -1;
                }
                
                if( this.imageIndex != -1)
                {
                    try
                    {
                        GameAssets.loadTileImages( this.imageIndex);
                    }
                    catch( IOException e)
                    {
                        ;
                    }
                    
                    this.imageIndex = -1;
                }
                
                if( this.pendingIndex != -1)
                {
                    int index = this.pendingIndex;
                    this.pendingIndex = -1;
                    MapLoader.load( index, this.data);
                    this.callback.execute();
                    this.data = null;
                }
                
                if( this.extraIndex != -1)
                {
                    GameAssets.loadExtraImage( this.extraIndex);
                    this.extraIndex = -1;
                }
                
                if( this.refreshRequested)
                {
                    MainMidlet.instance.refresh();
                    this.refreshRequested = false;
                }
            }
        }
    
    public int pendingGroup;
    public int pendingImage;
    public int pendingTile;
    public int pendingType;
}
