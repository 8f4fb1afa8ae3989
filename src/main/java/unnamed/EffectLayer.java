package unnamed;

import java.util.Vector;

// The layer of flying effects that the world screen adds its projectiles to
public class EffectLayer {
    public static Vector projectiles = new Vector();
}
