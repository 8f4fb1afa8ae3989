package unnamed;

// The selection screen's confirm key: asks about the chosen entry; yes sends it (ApplyAction), no closes the box (StopTimerCommand).
public final class ShowDialogAction implements Command2 {
    final SelectionScreen owner;

    ShowDialogAction(SelectionScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        GameCanvas.showMenu(Messages.get(""), this.owner.labels, new ApplyAction(this), new StopTimerCommand(this));
    }
}
