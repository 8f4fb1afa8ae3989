/*
 * One shared static TileSprite slot, which stays null until something assigns it.
 */
package game.ui2;

public class SpriteHolder {
    public static TileSprite sprite;
}
