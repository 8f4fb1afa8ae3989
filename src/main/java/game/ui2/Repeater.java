package game.ui2;

public final class Repeater
extends Thread
implements Action {
    private final Palette owner;
    private int repeatCount;
    public static int totalRuns = 0;

    static {
        Loader.setup(129);
        Repeater.cinitclone();
    }

    Repeater(SelectTargetTask task, Palette owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        try {
            int parseInt = Integer.parseInt(GameCanvas.shop.textField.getText());
            if (parseInt > 0) {
                this.repeatCount = parseInt;
                GameCanvas.overlay = null;
                this.start();
            }
        }
        catch (Exception e) {
            GameCanvas.showDialogSafe(Labels.label(""));
        }
    }

    @Override
    public final void run() {
        int i = 0;
        HudRenderer.messagesShown = true;
        // the counter only advances after a send that did not fail
        while (i < this.repeatCount) {
            try {
                PacketSender.getInstance().sendByteFlush(this.owner.power);
                System.out.println(this.owner.power);
                NetUtil.sleep(35L);
                HudRenderer.statusLine4 = totalRuns + Strings.text("") + this.repeatCount;
                ++i;
            }
            catch (Exception e) {
                HudRenderer.resetStatus();
            }
        }
        new ClearAction(ItemGridScreen2.instance).execute();
        totalRuns = 0;
        HudRenderer.resetStatus();
        MenuScreen.openScreen(0);
    }

    public static void cinitclone() {
        totalRuns = 0;
    }

    public static void clears() {
        totalRuns = 0;
    }
}
