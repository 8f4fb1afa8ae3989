package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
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
   public int getProgress() {
      return 0;
   }
}
