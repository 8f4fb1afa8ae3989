package game.ui2;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class GameEntity extends Sprite2 {
    public void layout(short a0, short a1) {}
}
