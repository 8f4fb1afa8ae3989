package unnamed;

public class SpriteData {
   public int flip;
   public int frame;
   public int offsetX;
   public int originY;
   public int regionIndex;
   // a part of a frame (SpriteSheet, SpriteSheet2 read it as two shorts and a byte; its twin game.ui2 SpriteData takes them
   // as the part's x and y offsets and its region, as SpriteSheet.draw reads them)
   public SpriteData(short offsetX, short originY, byte regionIndex) {
      this.offsetX = offsetX;
      this.originY = originY;
      this.regionIndex = regionIndex;
   }
}
