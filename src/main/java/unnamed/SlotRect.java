package unnamed;

public class SlotRect {
   public int age;
   public int col;
   public int row;
   public int velocityX;
   public int velocityY;
   // a spark of the spin wheel at its column and row (SpinWheelScene moves and draws it there)
   public SlotRect(int col, int row) {
      this.col = col;
      this.row = row;
   }
}
