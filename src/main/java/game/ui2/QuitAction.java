package game.ui2;

import app.secure.ui.CipherWorker;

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
