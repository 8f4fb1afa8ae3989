package unnamed;

// Missing from the first commit: a projectile of an attack result (AttackResult.parts), the arguments GameWorld.applyAttackResult hands to createEffect
public final class PlaceParams {
    public int kind;
    public int height;
    public int state;
    public int stateTime;
    public int duration;
}
