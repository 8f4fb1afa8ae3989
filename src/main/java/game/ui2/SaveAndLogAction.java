/*
 * Shows a menu titled by the key, holding a RequestThread and a SendAction for the same slot, flag
 * and key. If AppState.active is set once showMenu returns, it closes the overlay and sends slot,
 * flag, key and 1 directly.
 */
package game.ui2;

public final class SaveAndLogAction implements Action {
    private final int slot;
    private final byte flag;
    private final String key;

    SaveAndLogAction(Screen screen, int slot, byte flag, String key) {
        this.slot = slot;
        this.flag = flag;
        this.key = key;
    }

    @Override
    public final void execute() {
        GameCanvas.showMenu(key, new RequestThread(null, slot, flag, key),
                new SendAction(null, slot, flag, key));
        if (AppState.active) {
            GameCanvas.overlay = null;
            PacketSender.getInstance().sendShortByteStringByte(slot, flag, key, 1);
        }
        // This console line is printed every time, whether or not the direct send happened.
        System.out.println(slot + Labels.text("") + flag + Labels.text("") + key + Labels.text("") + 1);
    }
}
