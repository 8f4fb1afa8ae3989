// ConfirmAction2: the shop screen's yes to its buy question (ItemMenuScreen.onItemClicked), as its twin game.ui2
// ShowMessageAction3: the row's request (62, 3) with the asking kind and the selected row, the question closes, a box
package game.ui;

public class ConfirmAction2 implements Command2 {
    private final ItemMenuScreen screen;
    private final int value;

    public ConfirmAction2(ItemMenuScreen screen, int index) {
        this.screen = screen;
        this.value = index;
    }

    public void execute() {
        PacketSender.getInstance().sendTypeThree(screen.selectedIndex, value);
        MainCanvas.activeLayer = null;
        MainCanvas.showText(Strings.lookup(""), false);
    }
}
