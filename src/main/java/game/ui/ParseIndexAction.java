package game.ui;

public final class ParseIndexAction implements Command2 {
    private ItemMenuScreen owner;

    ParseIndexAction(ItemMenuScreen screen) {
        this.owner = screen;
    }

    public final void execute() {
        try {
            String text = MainCanvas.mapScreen.textField.getText();
            ItemMenuScreen.setLevelValue(this.owner, Integer.parseInt(text));
            MainCanvas.resetInputState();
            if (ItemMenuScreen.levelValueOf(this.owner) >= 0) {
                return;
            }
            MainCanvas.showTextIfAllowed(Strings.lookup(""));
            ItemMenuScreen.setLevelValue(this.owner, 0);
        } catch (Exception e) {
            MainCanvas.resetInputState();
            MainCanvas.showTextIfAllowed(Strings.lookup(""));
        }
    }
}
