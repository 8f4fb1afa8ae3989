package unnamed;

// What the world's effects and the add-on take any actor as (a player or a monster: a homing shot's target, the
// world's target): the base of the actors below Actor
public abstract class Actor2 extends Actor {
   public short entityId;
   public int groupId;
}
