package unnamed;

import java.util.Vector;

public final class PlayerState {
    public Actor level = null;
    public Vector enemies = new Vector();
    public Vector bullets = new Vector();
    public Vector effects = new Vector();
    public int posX;
    public int posY;
}
