package unnamed;

public final class RemoveSlotAction implements Command2 {
    private GameMapScreen screen;
    private final Unit unit;

    RemoveSlotAction(GameMapScreen screen, Unit unit) {
        this.screen = screen;
        this.unit = unit;
    }

    public final void execute() {
        screen.reserve.addElement(unit);
        GameMapScreen.getSlots(screen)[screen.cursor] = null;
        screen.selectIndex(-1);
    }
}
