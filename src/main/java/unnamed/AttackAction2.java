/*
 * Runs the skill or item at the inventory screen's cursor slot. A slot with no positive cost only
 * shows a message. Otherwise an energy price is derived from the slot and its cost, and the code
 * either warns once about low energy or deducts the price and acts. When the target has level 0,
 * slot 6 is sent to the server against that target, and other slots open the item menu. With no
 * such target, slots other than 6 are sent for the player itself, and slot 6 only shows a message.
 */
package unnamed;

public final class AttackAction2 implements Command2 {
    private InventoryScreen screen;
    private final boolean quickUse;
    
    AttackAction2(final InventoryScreen screen, final boolean quickUse) {
        this.screen = screen;
        this.quickUse = quickUse;
    }
    
    public final void execute() {
        if (GameState.costs[this.screen.cursor] > 0) {
        	GameCanvas.musicPlayer.running = false;
            // Rows are indexed by the player's class and columns start at cursor 4, so the cursor
            // must be at least 4; for example, cursor 6 reads column 2.
            final byte code = LookupTables.byteTable2[GameCanvas.gameScreen.player.classId][this.screen.cursor - 4];
            final int shortAlt = LookupTables.lookupShortAlt(this.screen.cursor, GameState.costs[this.screen.cursor]);
            if (shortAlt > GameCanvas.gameScreen.player.energy) {
                // hasFocus latches the warning, so repeated attempts with too little energy add
                // only one log entry. The latch is cleared on the next attempt that has enough
                // energy.
                if (!this.screen.hasFocus) {
                	GameCanvas.gameScreen.addLogEntry(new LowerKeyEntry("", KeyScheduleThread.decrypt("")));
                    this.screen.hasFocus = true;
                }
            }
            else {
                this.screen.hasFocus = false;
                if (GameCanvas.gameScreen.target != null && GameCanvas.gameScreen.target.level == 0) {
                    if (this.screen.cursor == 6) {
                        PacketSender.getInstance().sendShortByteShortCommand(GameCanvas.gameScreen.target.levelLimit, (byte)0, code, (short)0);
                        final PlayerRecord1 player = GameCanvas.gameScreen.player;
                        player.energy -= shortAlt;
                    }
                    else {
                        final PlayerRecord1 player2 = GameCanvas.gameScreen.player;
                        player2.energy -= shortAlt;
                        // Quick use claims the selected slot only when it is free (-1) or already
                        // this slot, so a selection made on another slot is kept.
                        if (this.quickUse && (GameCanvas.gameScreen.selectedSlot == -1 || GameCanvas.gameScreen.selectedSlot == this.screen.cursor)) {
                            GameCanvas.gameScreen.selectedSlot = this.screen.cursor;
                        }
                        // The last argument is true only when maskTable holds exactly 1 for this
                        // class and column.
                        this.screen.showItemMenu(GameCanvas.gameScreen.player, GameCanvas.gameScreen.target, code, LookupTables.maskTable[GameCanvas.gameScreen.player.classId][this.screen.cursor - 4] == 1);
                    }
                }
                else if (this.screen.cursor != 6) {
                    final PlayerRecord1 player3 = GameCanvas.gameScreen.player;
                    player3.energy -= shortAlt;
                    if (this.quickUse && (GameCanvas.gameScreen.selectedSlot == -1 || GameCanvas.gameScreen.selectedSlot == this.screen.cursor)) {
                        GameCanvas.gameScreen.selectedSlot = this.screen.cursor;
                    }
                    PacketSender.getInstance().sendShortByteShortCommand(GameCanvas.gameScreen.player.id, (byte)0, code, (short)0);
                    System.out.println(new StringBuffer(String.valueOf(this.quickUse)).append(KeyScheduleThread.decrypt("")).append(code).toString());
                }
                else {
                	GameCanvas.showMessageQuiet(KeyScheduleThread.decrypt(""));
                }
            }
        }
        else {
        	GameCanvas.showMessageQuiet(KeyScheduleThread.decrypt(""));
        }
    }
}
