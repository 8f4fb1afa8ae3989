package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class SlotRect {
   public int age;
   public int col;
   public int row;
   public int velocityX;
   public int velocityY;
   public SlotRect(int arg0, int arg1) {
   }
}
