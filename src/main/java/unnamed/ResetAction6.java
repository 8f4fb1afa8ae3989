package unnamed;

public final class ResetAction6 implements Command2 {

    ResetAction6(OpenMenuAction2 panel) {
	owner = panel;
    }

    public final void execute() {
		GameCanvas.gameScreen.musicPlayer.play((byte) 2, (byte) 100);
		GameCanvas.reset();
		Menu2.resetSelectedIndex(owner.host, 0);
		Menu2.clearCentered(owner.host, false);
		Menu2.clearPendingConfirm(owner.host, false);
		Menu2.setTimerArmed(owner.host, false);
		owner.host.centerItem = owner.host.itemsButton;
		owner.host.rightItem = owner.host.defaultButton;
		owner.host.pageIndex = 0;
		owner.host.centerY = 0;
		owner.host.tickCount = 0;
		if(owner.host.lines != null) {
		    for(byte i = 0; i < owner.host.lines.length; i++) owner.host.lines[i] = "";

		}
		owner.host.items.removeAllElements();
		if(owner.host.labels != null) {
		    for(byte i = 0; i < owner.host.labels.length; i++) owner.host.labels[i] = "";

		}
    }

    private OpenMenuAction2 owner;
}
