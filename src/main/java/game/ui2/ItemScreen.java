package game.ui2;

// The amount box of a listed unit's second menu row (ShowMenuCommand opens it; SelectItemAction3 names it): written from
// its twin game.ui CellSelectAction and from NumberInputAction, the same box on the list's other row. An amount inside
// the unit's bounds asks to confirm, and yes sends it (SelectItemAction3).
public final class ItemScreen implements Action {
    final ShowMenuCommand command;
    private final Unit2 unit;

    ItemScreen(ShowMenuCommand command, Unit2 unit) {
        this.command = command;
        this.unit = unit;
    }

    public final void execute() {
        try {
            int value = Integer.parseInt(GameCanvas.shop.input.getText());
            GameCanvas.resetInput();
            if (value < 0 || value <= this.unit.minValue || value >= this.unit.maxValue) {
                GameCanvas.showDialogSafe(Strings.text("") + this.unit.minValue + Strings.text("") + this.unit.maxValue);
                return;
            }
            GameCanvas.showChoice(this.unit.getTypeDef().label + Strings.text("") + value + Strings.text(""), new SelectItemAction3(this, value));
        } catch (Exception e) {
            GameCanvas.resetInput();
            GameCanvas.showDialogSafe(Strings.text(""));
        }
    }
}
