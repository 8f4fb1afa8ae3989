package unnamed;

public final class MessageHandler extends ActorAnimator {

	public final void initState(Creature creature) {
		super.initState(creature);
		if (creature.busy == 0) {
			return;
		}
		updateFall(creature);
		if (creature.phase == 3) {
			if (creature.target != null) {
				if (((Actor2) creature.target).level == 1) {
					((Actor) creature.target).releaseTarget();
				}
				creature.target.scrollY = 2;
			}
			SpriteList.addEffect(((Actor2) creature.target).viewX,
					((Actor2) creature.target).viewY - 10, 3);
			if (creature.damage != 2000000) {
				GameCanvas.gameScreen.addPopup(
						(new StringBuffer(Strings.decrypt("")).append(creature.damage))
								.toString(),
						0, ((Actor2) creature.target).viewX,
						((Actor2) creature.target).viewY - 15, -1, -2);
			}
		}
		creature.phase++;
	}

	public final void attachSprite(Actor sprite) {
	}
}
