package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class Actor2 extends MonsterSprite {
   public short entityId;
   public boolean focused;
}
