/*
 * Carries out the action chosen by the unit's cursor, but only when that cursor's count is above
 * zero. It looks up an id from CodeTables.blocks and a cost from getTableValueB. If the cost is
 * above the player's current value, it logs a warning once and stops. With a target of type 0,
 * cursor 6 sends a packet aimed at that target, while other cursors open the trade menu with a
 * timed flag. Without such a target, cursor 6 only shows a message and other cursors send a packet
 * for the player itself. The cost is deducted on every path that sends a packet or opens the menu.
 */
package game.ui;

public final class AttackAction2 implements Command2 {
    private GridScreen unit;
    private final boolean forced;

    AttackAction2(GridScreen unit, boolean f) { 
        this.unit = unit;
        this.forced = f;
    }

    public final void execute() {
        if(Actor.counts[this.unit.cursor]>0){
        MainCanvas.loader.running=false;
        // The blocks and masks rows are indexed by cursor - 4, so cursor 6 maps to column 2.
        byte id = CodeTables.blocks[MainCanvas.battleScreen.player.stageIndex][this.unit.cursor - 4];
        int cost = CodeTables.getTableValueB(this.unit.cursor,Actor.counts[this.unit.cursor]);

        if (cost > MainCanvas.battleScreen.player.currentValue) {
            // warned limits the log entry to one per run of failed attempts; it is cleared as soon
            // as a cost can be paid.
            if (!this.unit.warned) { MainCanvas.battleScreen.addLogEntry(new Account("", CipherWorker.decrypt(""))); this.unit.warned = true; }
            return;
        }
        this.unit.warned = false;

        if (MainCanvas.battleScreen.target != null && MainCanvas.battleScreen.target.type == 0) {
            if (this.unit.cursor == 6) {
                PacketSender.getInstance().sendFourFields(MainCanvas.battleScreen.target.typeCode, (byte)0, id, (short)0);
                MainCanvas.battleScreen.player.currentValue -= cost;

            } else {
                MainCanvas.battleScreen.player.currentValue -= cost;
                // selectedAction is claimed only in forced mode, and only when nothing is selected
                // (-1) or this same cursor already holds it.
                if (this.forced && (MainCanvas.battleScreen.selectedAction == -1 || MainCanvas.battleScreen.selectedAction == this.unit.cursor)) {
                    MainCanvas.battleScreen.selectedAction = this.unit.cursor;
                }

                // A mask value of exactly 1 marks the action as timed.
                boolean duration = CodeTables.masks[MainCanvas.battleScreen.player.stageIndex][this.unit.cursor-4]==1;

                this.unit.showTradeMenu(MainCanvas.battleScreen.player, (Actor) MainCanvas.battleScreen.target, id, duration);
            }
        } else {
            if (this.unit.cursor == 6) { 
                MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
            } else {
                MainCanvas.battleScreen.player.currentValue -= cost;
                if (this.forced && (MainCanvas.battleScreen.selectedAction == -1 || MainCanvas.battleScreen.selectedAction == this.unit.cursor)) {
                    MainCanvas.battleScreen.selectedAction = this.unit.cursor;
                }
                PacketSender.getInstance().sendFourFields(MainCanvas.battleScreen.player.typeCode, (byte)0, id, (short)0);
            }
        }
    }else{
        MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
    }
    }
}
