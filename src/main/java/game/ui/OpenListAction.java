package game.ui;

// an icon of the icon grid (BattleScreen.apply): opens the name box for it, whose text SaveInputAction keeps under the
// icon's key, as the twin unnamed ScreenSwitchCommand
public class OpenListAction implements Command2 {
    public BattleScreen owner;
    private final short[] values;
    private final int index;

    OpenListAction(BattleScreen screen, short[] values, int index) {
        owner = screen;
        this.values = values;
        this.index = index;
    }

    public void execute() {
        MainCanvas.mapScreen.show(CipherWorker.decrypt(""), new SaveInputAction(this, values, index), 0, 25, true);
        MainCanvas.activeLayer = MainCanvas.mapScreen;
    }
}
