package unnamed;

// A route walker's picture (Walker, which nothing starts): its holder's image goes to LevelMap.drawSprite, written with
// another image type; the pictures of the rest are ImageCache's (drawSprite, drawSpriteAt, getSprite)
public class Sprites {
   public static ImageHolder getSprite(short id) {
      return null;
   }
}
