package unnamed;

public final class RepeatingSender extends Thread implements Command2
{
    private final Animation source;
    private int repeats;
    public static int sentTotal;
    
    static {
        Loader.register(129);
        cinitclone();
    }
    
    RepeatingSender(final SelectionThread selectionThread, final Animation source) {
        super();
        this.source = source;
    }
    
    @Override
    public final void execute() {
        try {
            final int int1 = Integer.parseInt(GameCanvas.input.textField.getText());
            if (int1 > 0) {
                this.repeats = int1;
                GameCanvas.overlay = null;
                this.start();
            }
        }
        catch (Exception ex) {
            GameCanvas.showMessageQuiet(KeyScheduleThread.decrypt(""));
        }
    }
    
    @Override
    public final void run() {
        int i = 0;
        GameOverlay.messageMode = true;
        // a failed send is retried without counting it
        while (i < this.repeats) {
            try {
                PacketSender.getInstance().sendByteValue(this.source.frameId);
                System.out.println(this.source.frameId);
                GameUtil.sleep(35L);
                GameOverlay.line4Text = RepeatingSender.sentTotal + KeyScheduleThread.decrypt("") + this.repeats;
                ++i;
            }
            catch (Exception ex) {
                GameOverlay.resetCaches();
            }
        }
        new ResetStateAction(InventoryScreen.instance).execute();
        RepeatingSender.sentTotal = 0;
        GameOverlay.resetCaches();
        GameMenu.openScreen(0);
    }
    
    public static void cinitclone() {
        RepeatingSender.sentTotal = 0;
    }
    
    public static void clears() {
        RepeatingSender.sentTotal = 0;
    }
}
