package unnamed;

public class RetryThread extends Thread implements Command2
{
    public static int kind;
    public static int code;

    static
    {
        Loader.register(3);
        cinitclone();
    }
    

	@Override
	public final void execute() { }

    @Override
    public final void run()
    {
        while (GameOverlay.messageMode) {
            try {
                GameOverlay.lastOutput = "";
                GameCanvas.overlay = null;

                PacketSender.getInstance().sendShortByteTagged(
                        (byte) kind, (short) code);

                int wait = 0;
                GameCanvas.overlay = null;
                while (wait < 50 && GameCanvas.overlay == null) {
                    Thread.sleep(50);
                    wait++;
                }
				boolean listMatches = InventoryScreen.blockedNames.contains(
                        CipherTableWorker.decryptString(""));
				if (listMatches) {
                    if (GameOverlay.lastOutput.contains(CipherTableWorker.decryptString(""))) {
                        GameOverlay.clearLines();
                        return;
                    }
                } else {
                    if (GameOverlay.lastOutput.contains(CipherTableWorker.decryptString(""))) {
                        GameOverlay.clearLines();
                        return;
                    }
                }

                Thread.sleep(100);
            } catch (Exception e) {
            }
        }
    }

    public static void cinitclone() {
        kind = 0;
        code = 0;
    }

    public static void clears() {
        kind = 0;
        code = 0;
    }

}
