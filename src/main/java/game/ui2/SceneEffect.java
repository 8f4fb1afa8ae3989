package game.ui2;

import java.util.Vector;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class SceneEffect {
    public Vector slots;
    public void layout(java.util.Vector a0, Slot a1, boolean a2) {}
    public void reset() {}
}
