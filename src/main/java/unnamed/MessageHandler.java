package unnamed;

public final class MessageHandler extends ActorAnimator {

	public final void initState(GameState creature) {
		super.initState(creature);
		if (creature.subFrame == 0) {
			return;
		}
		updateFall(creature);
		if (creature.step == 3) {
			if (creature.actor != null) {
				if (((Actor2) creature.actor).level == 1) {
					creature.actor.releaseTarget();
				}
				creature.actor.scrollY = 2;
				SpriteList.addEffect(((Actor2) creature.actor).viewX,
						((Actor2) creature.actor).viewY - 10, 3);
				if (creature.damage != 2000000) {
					GameCanvas.gameScreen.addPopup(
							(new StringBuffer(Strings.decrypt("")).append(creature.damage))
									.toString(),
							0, ((Actor2) creature.actor).viewX,
							((Actor2) creature.actor).viewY - 15, -1, -2);
				}
			}
		}
		creature.step++;
	}

	public final void attachSprite(Actor sprite) {
	}
}
