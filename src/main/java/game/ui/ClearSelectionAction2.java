package game.ui;

public final class ClearSelectionAction2 implements Command2 {



    ClearSelectionAction2(ShowMenuAction action) {

    }


    public final void execute() {
        // 取消當前面板的註冊
        MainCanvas.mainMenu.loader.unregister(MainCanvas.mainMenu.currentScreen.typeCode);
        MainCanvas.mainMenu.currentScreen.borderData = false;
        MainCanvas.activeLayer = null;
    }
}
