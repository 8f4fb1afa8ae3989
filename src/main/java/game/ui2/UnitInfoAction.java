package game.ui2;

// A unit's row in the bottom row's list (adjustCursorRows): its details in the screen's popup, beside its cell
// (twin GridMapScreen's GridTileAction)
public class UnitInfoAction implements Action {
    private ItemGridScreen2 screen;
    private final Unit2 unit;

    public UnitInfoAction(ItemGridScreen2 screen, Unit2 unit) {
        this.screen = screen;
        this.unit = unit;
    }

    public void execute() {
        ItemGridScreen2.showTextAt(this.screen, this.unit.getDetailText(), this.screen.cursor % this.screen.columns * 18, this.screen.cursor / this.screen.columns * 18);
    }
}
