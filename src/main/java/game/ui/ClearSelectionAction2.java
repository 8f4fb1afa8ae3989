package game.ui;

public final class ClearSelectionAction2 implements Command2 {



    ClearSelectionAction2(ShowMenuAction action) {

    }

    // MenuScreen4's copy of the same left key (InitMenuTask, page 8)
    ClearSelectionAction2(InitMenuTask task) {
    }


    public final void execute() {
        // 取消當前面板的註冊
        MainCanvas.battleScreen.loader.sendShortType3(MainCanvas.battleScreen.currentScreen.typeCode);
        MainCanvas.battleScreen.currentScreen.borderData = false;
        MainCanvas.activeLayer = null;
    }
}
