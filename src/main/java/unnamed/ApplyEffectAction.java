package unnamed;

public final class ApplyEffectAction implements Command2 {
	private GameWorld owner;

	ApplyEffectAction(GameWorld owner) {
		this.owner = owner;
	}

	public final void execute() {
		this.owner.controller.applyEffect(this.owner.target.id, 3);
	}
}
