package game.ui;

// the action menu's first row at full value: the chosen entry's index goes with 50 and 0, as its twins unnamed
// ClearItemAction and game.ui2 ItemUseAction (ClearSlotAction and SendCommandAction2 beside it send 1 and 2)
public final class SelectAction3 implements Command2 {
    private MenuScreen4 screen;

    SelectAction3(MenuScreen4 screen) {
        this.screen = screen;
    }

    public final void execute() {
        MainCanvas.battleScreen.font.sendShortByteFlush(((MenuEntry2) Actor.selection.elementAt(this.screen.selected)).index, (byte) 0);
    }
}
