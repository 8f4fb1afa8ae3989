/*
 * Sends command 49 for the owner world's current target id with the fixed value 3 when executed.
 */
package unnamed;

public final class ApplyEffectAction implements Command2 {
	private GameWorld owner;

	ApplyEffectAction(GameWorld owner) {
		this.owner = owner;
	}

	public final void execute() {
		this.owner.controller.sendByteShortCommand49(this.owner.target.id, 3);
	}
}
