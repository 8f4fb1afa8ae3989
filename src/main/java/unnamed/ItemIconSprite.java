package unnamed;

public class ItemIconSprite extends UnitSprite {
   public boolean dirty;
   public void moveTo(int value, int value2) {
   }
}
