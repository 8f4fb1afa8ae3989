package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class ShortPair {
   public int amount;
   public int level;
   // the level that a slot stock needs (the build page refuses a slot above the player limit)
   public short limit;
   public int value;
}
