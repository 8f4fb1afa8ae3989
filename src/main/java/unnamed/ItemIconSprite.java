package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class ItemIconSprite extends UnitSprite {
   public boolean dirty;
   public void moveTo(int arg0, int arg1) {
   }
}
