/*
 * Command that sends a reset packet for the entity id of the screen's current target, cast to
 * Actor.
 */
package game.ui;

public final class OpenSettingsAction implements Command2 {
	private BattleScreen owner;

	OpenSettingsAction(BattleScreen owner) {
		this.owner = owner;
	}

	public final void execute() {
		PacketSender.getInstance().sendShortReset(((Actor)this.owner.target).entityId);
	}
}
