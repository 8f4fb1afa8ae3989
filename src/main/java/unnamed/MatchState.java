package unnamed;

public class MatchState {
   public long elapsedMillis;
   public boolean hasBonus;
   public int progress;
   public int scoreA;
   public int scoreB;
   public byte sessionCode;
   public int side;
   public int slotIndex;
   public int stage;
   public int countRecords() {
      return 0;
   }
   // the point the add-on's loader waits to see move after each request
   public int getProgress() {
      return progress;
   }
}
