package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class ItemKind extends ItemData3 {
   public int count;
   public int duration;
}
