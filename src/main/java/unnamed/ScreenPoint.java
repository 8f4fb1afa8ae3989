package unnamed;

public class ScreenPoint {
   public boolean active;
   public int baseX;
   public int baseY;
   public int drawX;
   public int drawY;
   // a spark of a burst (ParticleBurst): from the centre to 100 pixels out at its angle, as its twin game.ui2 PositionRecord
   public ScreenPoint(ParticleBurst burst, int centerX, int centerY, int angle) {
      this.baseX = centerX;
      this.baseY = centerY;
      this.drawX = centerX + Trig.cos(angle) * 100 / 1024;
      this.drawY = centerY + Trig.sin(angle) * 100 / 1024;
   }
}
