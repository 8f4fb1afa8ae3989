package unnamed;

public final class ResumeCommand implements Command2 {

    ResumeCommand(MainMenuBuilder mainmenubuilder) {
    }

    @Override
    public final void execute() {
        GameCanvas.audioEnabled = true;
        RecordStoreUtil.writeInt(CipherTableWorker.decryptString(""), 1);
    }
}
