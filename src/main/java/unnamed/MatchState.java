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
   // the skills page's rows: one a skill level the server sent
   public int countRecords() {
      return GameState.levelValues.length;
   }
   // the point the add-on's loader waits to see move after each request
   public int getProgress() {
      return progress;
   }
}
