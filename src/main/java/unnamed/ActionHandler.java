/*
 * Shows a help message, then sends the current action's id from the owner's context, paired with
 * 3, through the packet sender.
 */
package unnamed;

public final class ActionHandler implements Command2 {
    private ButtonHandler owner;

    ActionHandler(ButtonHandler session) {
        this.owner = session;
    }

    public final void execute() {
        GameCanvas.showHelp(Strings.decrypt(""), true);
        PacketSender.getInstance().sendIntPairCommand(
                this.owner.context.currentAction[this.owner.context.actionIndex].actionId, 3);
    }
}
