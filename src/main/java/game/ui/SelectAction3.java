package game.ui;

// the action menu's first row at full value: as its twins game.ui2 SelectItemAction4 and unnamed RefreshSlotAction, nothing
public final class SelectAction3 implements Command2 {
    SelectAction3(MenuScreen4 screen) {
    }

    public final void execute() {
    }
}
