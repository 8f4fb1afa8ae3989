package unnamed;

public class BattleSlot {
}
