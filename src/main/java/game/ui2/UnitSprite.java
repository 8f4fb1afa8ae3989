package game.ui2;

public class UnitSprite extends Sprite2 {
    public void layout(short x, short y) {}
}
