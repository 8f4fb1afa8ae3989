/*
 * Points the chat window at the battle screen's target by its actor id, as recipient and as
 * selected target, then opens it; the target must be an Actor or the casts fail.
 */
package game.ui;

public final class OpenChatAction implements Command2 {
    private BattleScreen owner;

    OpenChatAction(BattleScreen battle) {
        this.owner = battle;
    }

    public final void execute() {
        ChatWindow.getInstance().setRecipient("", ((Actor) this.owner.target).id);
        ChatWindow.getInstance().selectTarget(((Actor) this.owner.target).id);
        ChatWindow.getInstance().open();
    }
}
