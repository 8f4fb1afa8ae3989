/*
 * Action that compares a name with the first saved name and hands off to SendRemoveAction when
 * they differ. When they match it sends a byte 1 and the slot on the output stream. It then
 * registers text items read from the input stream, stores the slot and flags on the player and
 * posts a message.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

public final class LoadItemsTask implements Action {
    private BattleScreen owner;
    private final DataStream output;
    private final short slot;
    private final String name;
    private final int kind;
    private final DataStream input;
    private final short flags;

    LoadItemsTask(BattleScreen owner, DataStream output, short slot, String name, int kind, DataStream input, short flags) {
        this.owner = owner;
        this.output = output;
        this.slot = slot;
        this.name = name;
        this.kind = kind;
        this.input = input;
        this.flags = flags;
    }

    @Override
    public final void execute() {
        try {
            // Any mismatch, including a null saved name, delegates and returns before the overlay
            // is cleared at the end.
            if(!this.name.equals(MenuTaskThread.savedNames[0]) || MenuTaskThread.savedNames[0] == null) {
                (new SendRemoveAction(this.owner, this.output, this.slot)).execute();
                return;
            }

            this.output.out().writeByte(1);
            this.output.out().writeShort(this.slot);
            this.owner.network.connection.send(this.output);
            this.output.flush();
            // The first entry's last byte comes from the input; the remaining input is read as
            // records of short, UTF string and two bytes until available() reports nothing left.
            PathFollower.registerEntry(new TextItem(this.slot, this.name, this.kind, this.input.in().readByte()));
            this.owner.player.slotId = this.slot;
            this.owner.player.flagBits = this.flags;
            int available = this.input.in().available();

            while(available > 0) {
                PathFollower.registerEntry(new TextItem(this.input.in().readShort(), this.input.in().readUTF(), this.input.in().readByte(), this.input.in().readByte()));
                available = this.input.in().available();
            }

            this.owner.addMessage(new NamedKey("", CipherWorker.decrypt("")));
        } catch (Exception e) {
            // A send or read failure is only logged, and execution still falls through to clear
            // the overlay.
            System.out.println(CipherWorker.decrypt("") + e);
            e.printStackTrace();
        }

        GameCanvas.overlay = null;
    }
}
