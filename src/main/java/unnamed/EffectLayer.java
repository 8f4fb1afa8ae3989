package unnamed;

import java.util.Vector;

// The layer of flying effects that the world screen adds its projectiles to: SpriteList's effect list, which the world
// steps and draws each frame
public class EffectLayer {
    public static Vector projectiles = SpriteList.effectList;
}
