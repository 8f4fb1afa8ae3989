package game.ui2;

public class GameEntity extends Sprite2 {
    public void layout(short id, short id2) {}
}
