package game.ui2;

public final class QuitAction implements Action {
	QuitAction(OptionsMenu panel) {
	}

	@Override
	public final void execute() {
		GameCanvas.reducedMode = true;
		RecordStoreHelper.writeByte(CipherWorker.decrypt(""),
				1);
	}
}
