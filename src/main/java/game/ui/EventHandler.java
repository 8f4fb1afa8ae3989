package game.ui;

// EventHandler: an action that falls on its target (class 0, skill 1): at its fourth step the target, a monster, is
// hit, the hit's effect shows on it and the damage floats up. Written from its twins in the other builds and the
// handlers beside it (HitHandler, StatusEffectHandler).
public class EventHandler extends AnimationBase {

    public final void initState(Actor actor) {
        super.initState(actor);
        if (actor.active == 0) {
            return;
        }
        stepFall(actor);
        if (actor.frame == 3) {
            if (actor.target != null) {
                if (actor.target.type == 1) {
                    ((Monster3) actor.target).onHit();
                }
                actor.target.timer = 2;
                EntityList.addEffect(actor.target.originX, actor.target.originY - 10, 3);
                if (actor.damage != 2000000) {
                    MainCanvas.battleScreen.addFloatingText(CipherWorker.decrypt("") + actor.damage, 0, actor.target.originX, actor.target.originY - 15, -1, -2);
                }
            }
        }
        actor.frame++;
    }
}
