package unnamed;

public final class TreeExpander extends ActorAnimator {
	public final void initState(Creature creature) {
		super.initState(creature);
		if (creature.pendingSteps == 0) {
			return;
		}

		this.draw(creature, false, 1, 0);
		++creature.animFrame;
	}
}
