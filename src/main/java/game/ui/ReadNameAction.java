package game.ui;

public final class ReadNameAction implements Command2 {
    private ItemMenuScreen panel;

    ReadNameAction(ItemMenuScreen panel) {
        this.panel = panel;
    }

    public final void execute() {
        try {
            this.panel.customText = MainCanvas.mapScreen.panel.getText();
            MainCanvas.closeMenu();
            if (!this.panel.customText.equals("")) {
                return;
            }

            MainCanvas.showTextIfAllowed(Strings.WK(""));
        } catch (Exception e) {
        }

    }
}
