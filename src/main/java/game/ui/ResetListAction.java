// ResetListAction: the number picker's left soft key: back to the world, the picker's choice and numbers cleared
// (written from its caller Menu3 and its twin unnamed ResetPanelAction)
package game.ui;

public class ResetListAction implements Command2 {
    private Menu3 picker;

    public ResetListAction(Menu3 picker) {
        this.picker = picker;
    }

    public void execute() {
        MainCanvas.battleScreen.show();
        picker.selected = 0;
        picker.items.removeAllElements();
    }
}
