package game.ui;

// the text box's OK over a list's entry: the entry's name and the text typed go to the server (-5)
public final class SaveEntryAction implements Command2 {
    private final Object target;

    SaveEntryAction(MenuScreen menu, Object target) {
        this.target = target;
    }

    public final void execute() {
        PacketSender.getInstance().sendTwoStringsB(((Actor) this.target).name, MainCanvas.mapScreen.textField.getText());
        MainCanvas.resetInputState();
    }
}
