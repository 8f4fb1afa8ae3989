package game.ui2;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class SpriteLoader {
    public static TileSprite load(String a0, int a1, int a2) { return null; }
}
