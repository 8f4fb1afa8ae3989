package unnamed;

public class ShortPair {
   public int amount;
   public int level;
   // the level that a slot stock needs (the build page refuses a slot above the player limit)
   public short limit;
   public int value;
}
