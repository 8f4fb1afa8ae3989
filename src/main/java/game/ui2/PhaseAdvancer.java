/*
 * Each call moves a running actor one step through a frame table: steps 0-1 and those above 8 show
 * row 4 column 4, steps 2-3 row 4 column 5, 4-5 row 5 column 6 and 6-7 row 5 column 7. Effect 0
 * plays at step 3.
 */
package game.ui2;

public final class PhaseAdvancer extends PlayerAnimator {
    public final void initState(Actor actor) {
        super.initState(actor);
        if (actor.running == 0) return;
        // Step 8 stops the actor and zeroes step and column, but the increment below still runs,
        // leaving step at 1.
        if (actor.step == 8) { actor.running = 0; actor.step = 0; actor.animCol = 0; }
        else if (actor.step == 7 || actor.step == 6) { actor.animRow = 5; actor.animCol = 7; }
        else if (actor.step == 5 || actor.step == 4) { actor.animRow = 5; actor.animCol = 6; }
        else if (actor.step == 3 || actor.step == 2) { actor.animRow = 4; actor.animCol = 5; }
        else { actor.animRow = 4; actor.animCol = 4; }
        if (actor.step == 3) BattleScreen.playEffect((byte)0, actor, actor.sprite, actor.posX, actor.posY - 15, actor.scale, actor.extra, 0);
        actor.step++;
    }

    public final void attachTarget(MonsterSprite2 monster) {
    }
}
