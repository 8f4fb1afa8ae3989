/*
 * After the base setup, draws the creature and advances its step only when subFrame is nonzero.
 */
package unnamed;

public final class TreeExpander extends ActorAnimator {
	public final void initState(GameState creature) {
		super.initState(creature);
		if (creature.subFrame == 0) {
			return;
		}

		this.draw(creature, false, 1, 0);
		++creature.step;
	}
}
