/*
 * Drives an attack animation for an Actor and splits its power across several hits. In mode 0 it
 * loops frames 8 to 10 to fire one beam per hit; otherwise it spawns a single hit with two effects
 * at the target on frame 10. The divisor stays 1 until getPriority copies the layer's value from
 * the shared frameDelays table.
 */
package game.ui;

public final class AttackAnimator extends AnimationBase
{
    private int layer;

    private int mode;

    private byte divisor;

    private int hits;

    public AttackAnimator(int n) {
        this.divisor = 1;
        this.hits = 0;
        this.mode = 0;
    }

    public final void setLayer(final int layer) {
        this.layer = layer;
    }

    public final int getPriority() {
        // Caches the layer's delay as the hit divisor, truncated to a byte, and returns the
        // untruncated value.
        this.divisor = (byte) AnimationBase.frameDelays[this.layer];
        return AnimationBase.frameDelays[this.layer];
    }

    public final void initState(final Actor actor) {
        super.initState(actor);
        if (actor.state == 0) {
            return;
        }
        // Frame 15 resets the hit count so the next pass through frame 10 starts a fresh cycle.
        if (actor.frame == 15) {
            this.hits = 0;
        }
        AnimationBase.stepSpike(actor);
        if (actor.frame == 10) {
            if (this.mode == 0) {
                // Power 2000000 is passed whole; any other value is divided per hit, e.g. power
                // 300 with divisor 3 gives 100 per beam.
                BattleScreen.addBeamWithSize(0, actor, actor.target, actor.x, actor.y - 15, (actor.power != 2000000) ? (actor.power / this.divisor) : actor.power, (byte) actor.color, 2);
                this.hits++;
                // Rewinding to 7, which the increment below turns into 8, replays frames 8 to 10
                // until divisor beams have fired; with divisor 3 frame 10 is reached three times.
                if (this.hits < this.divisor) {
                    actor.frame = 7;
                }
            } else {
                int n;
                // Side 3 offsets the hit origin 10 pixels right, every other side 10 pixels left.
                if (actor.side == 3) {
                    n = 10;
                } else {
                    n = -10;
                }
                MainCanvas.battleScreen.spawnHit(actor, actor.target, n, -22, actor.side, ((actor.power != 2000000) ? (actor.power / this.divisor) : actor.power), 1);
                EntityList.queueEffect(((Widget) actor.target).originX, ((Widget) actor.target).originY - 15, 32);
                EntityList.queueEffect(((Widget) actor.target).originX, ((Widget) actor.target).originY - 10, 9);
            }
        }
        ++actor.frame;
    }

    public final void attachTarget(final Monster3 monster3) {
    }
}
