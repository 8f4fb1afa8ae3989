package game.ui2;

/**
 * Worker thread that runs BuyItemAction in batches of
 * at most 500 units.
 * execute(): parse the count, validate gold/gems and bail with a
 * shortage message if needed.
 * run(): splits total into 500-sized chunks,
 * issues one BuyItemAction per chunk, refreshes the grid, sends a
 * packet, and waits briefly for the grid to fill again.
 * Errors are logged but don't halt the loop.
 */
public final class BatchRunnerThread extends Thread implements Action {

    // parent client wrapper (exposes screen refs)
    final ClientWrapper owner;
    // chosen slot (currency + unit price)
    private final Palette source;
    // slot passed to each purchase
    private final Palette target;
    // value passed through to each purchase
    private final int count;
    // total count (from the input field)
    private int total;

    BatchRunnerThread(ClientWrapper owner, Palette source, Palette target, int count) {
        this.owner = owner;
        this.source = source;
        this.target = target;
        this.count = count;
    }

    /** parse input + gate on gold/gems before spawning run(). */
    @Override
    public final void execute() {
        try {
            total = Integer.parseInt(GameCanvas.shop.textField.getText());
            if (total < 0) {
                return;  // ignore negative counts
            }
            if ((source.currency == 0 &&
                        source.unitPrice * total > GameCanvas.playScreen.player.gold)
                    || (source.currency == 1 &&
                        source.unitPrice * total > GameCanvas.playScreen.player.gems)) {
                // insufficient funds — show a message on the grid
                ItemGridScreen2.showTextAt(owner.screen, Strings.msg(""),
                        owner.screen.cursor % owner.screen.columns * 18,
                        owner.screen.cursor / owner.screen.columns * 18);
                return;
            }
            start();  // spawn the run() worker thread
        } catch (Exception e) {
            // show an error message
            GameCanvas.showDialogSafe(Strings.msg(""));
        }
    }

    @Override
    public final void run() {
        try {
            if (total <= 500) {
                // fits in a single batch — submit + refresh
                new BuyItemAction(this, target, count, total, source).execute();
                new ClearAction(ItemGridScreen2.instance).execute();
                PacketSender.getInstance().sendSoundId(0x6);
            } else {
                int chunk = 500;
                int remaining;
                for (int done = 0; done < total; done += chunk) {
                    // size this chunk (may be smaller than 500 on the tail)
                    if ((remaining = total - done) > chunk) {
                        remaining = chunk;
                    }
                    try {
                        new BuyItemAction(this, target, count, remaining, source).execute();
                        new ClearAction(ItemGridScreen2.instance).execute();
                        PacketSender.getInstance().sendSoundId(0x6);

                        // wait up to ~10s (300 × 35ms) for the grid to fill
                        // before submitting the next chunk
                        for (int retry = 0; retry < 300 &&
                                    ItemGridScreen2.instance.items.size() < 1; retry++) {
                            NetUtil.sleep(35L);
                        }
                    } catch (Exception e2) {
                        System.out.println(Strings.text("")
                                + remaining + Strings.text("") + e2);
                    }
                }
            }
        } catch (Exception e) {
            System.out.println(Strings.text("")
                    + e);
        }
    }
}
