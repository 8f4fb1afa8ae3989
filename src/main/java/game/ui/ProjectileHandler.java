/*
 * Fires kind-4 beams from a direction-based offset of the actor. At frame 9, initState aims at the
 * target with amount and effectId. attachTarget aims at the owner with spawnX. Both index
 * offsetXTable and offsetYTable by direction.
 */
package game.ui;

public final class ProjectileHandler extends AnimationBase {

	public final void attachTarget(Monster3 e) {
		BattleScreen.addBeam(4, e, e.owner, e.x + offsetXTable[e.direction], e.y + offsetYTable[e.direction], e.spawnX,
				(byte) 0);
	}

	public final void initState(Actor p) {
		super.initState(p);
		if (p.active == 0)
			return;
		stepWobble(p);
		if (p.frame == 9) {
			BattleScreen.addBeam(4, p, p.target, p.x + offsetXTable[p.direction], p.y + offsetYTable[p.direction], p.amount,
					p.effectId);
		}
		
		p.frame++;
	}

    public int[] offsetXTable;
    public int[] offsetYTable;
}
