package game.ui2;

import java.util.Vector;

public class SceneEffect {
    public Vector slots;
    public void layout(java.util.Vector items, Slot slot, boolean flag) {}
    public void reset() {}
}
