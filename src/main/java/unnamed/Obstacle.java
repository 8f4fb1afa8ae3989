package unnamed;

// An object on the ground that GameWorld.addEntry places or updates (a level 2 entity among the world's effects or
// entities, matched by its id as an ItemSprite): its label, key, width and flags beside the position and size
// UiElement holds
public class Obstacle extends ItemSprite {
   public byte flags;
   public int key;
   public String label;
   public int width;
}
