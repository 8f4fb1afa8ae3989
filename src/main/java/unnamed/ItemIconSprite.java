package unnamed;

public class ItemIconSprite extends UnitSprite {
   public boolean dirty;
   // an entry's icon follows its holder (GameWorld.handleEntry): placed where the holder stands
   public void moveTo(int x, int y) {
      setPosition((short) x, (short) y);
   }
}
