package game.ui;

/**
 * Separate-thread bulk sender — pushes the buy action in chunks of at most
 * 500 units.
 *
 * Inner fields:
 *   - owner: outer TileClickAction that owns the target screen
 *   - sourceA: source entry to consume from
 *   - sourceB: target entry that will receive the items
 *   - mode: mode passed on to the buy action
 *   - total: total amount to buy
 */
public final class BulkSendThread extends Thread implements Command2 {
    final TileClickAction owner;
    private final GameConstants sourceA;
    private final GameConstants sourceB;
    private final int mode;
    private int total;

    BulkSendThread(TileClickAction owner, GameConstants a, GameConstants b, int mode) {
        this.owner = owner;
        sourceA = a;
        sourceB = b;
        this.mode = mode;
    }

    public final void execute() {
        try {
            total = Integer.parseInt(MainCanvas.mapScreen.panel.getText());
            if (total < 0) {
                return;
            }
            // Total cost = count * unit cost — refuse if it exceeds the player's gold or silver.
            if (sourceA.resourceType == 0
                    && sourceA.amount * total > MainCanvas.battleScreen.player.gold
                    || sourceA.resourceType == 1
                    && sourceA.amount * total > MainCanvas.battleScreen.player.silver) {
                MenuScreen4.showTooltip(owner.owner,
                        Strings.get(""),
                        owner.owner.selected % owner.owner.columns * 18,
                        owner.owner.selected / owner.owner.columns * 18);
                return;
            }
            // Affordable — run the bulk send on a separate thread.
            start();
        } catch (Exception cantParse) {
            MainCanvas.showTextIfAllowed(Strings.get(""));
        }
    }

    public final void run() {
        try {
            if (total <= 500) {
                // Single chunk.
                new BuyItemAction3(this, sourceB, mode, total, sourceA).execute();
                new ResetAction3(MenuScreen4.instance).execute();
                PacketSender.getInstance().sendSoundByte(6);
            } else {
                // Multi-chunk loop — 500-unit batches with a 35 ms poll between steps.
                int sent = 0;
                int chunk = 500;
                while (sent < total) {
                    int remaining = total - sent;
                    if (remaining > chunk) {
                        remaining = chunk;
                    }
                    try {
                        new BuyItemAction3(this, sourceB, mode, remaining, sourceA).execute();
                        new ResetAction3(MenuScreen4.instance).execute();
                        PacketSender.getInstance().sendSoundByte(6);
                        // Wait until the item list is filled — bounded at 300 × 35ms.
                        for (int i = 0; i < 300; i++) {
                            if (MenuScreen4.instance.items.size() >= 1) {
                                break;
                            }
                            GameUtil.sleep(35L);
                        }
                    } catch (Exception ignored) {
                        System.out.println(CipherWorker.decrypt("")
                                + remaining + CipherWorker.decrypt("") + ignored);
                    }
                    sent += remaining;
                }
            }
            return;
        } catch (Exception any) {
            System.out.println(CipherWorker.decrypt("")
                    + any);
        }
    }
}
