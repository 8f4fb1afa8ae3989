package unnamed;

public class BattleScreen extends UnitSprite {
}
