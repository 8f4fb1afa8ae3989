package unnamed;

// What the world's hit readers take a player or a monster as (handleTap, readUnitList): the base of GameState
public class Combatant extends PlayerCharacter {
   public boolean busy;
}
