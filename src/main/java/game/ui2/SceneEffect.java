package game.ui2;

import java.util.Vector;

// The chain a kind-4 or kind-5 skill draws between its targets (ItemList, on frame 9): reset empties its points for the
// skill to add its targets' places, then it goes on the back layer as one of the world's effects (Sprite3)
public class SceneEffect extends Sprite3 {
    public Vector slots;
    public void layout(java.util.Vector items, Slot slot, boolean flag) {}
    public void reset() {
        slots = new Vector();
        stage = 0;
        finished = false;
    }
}
