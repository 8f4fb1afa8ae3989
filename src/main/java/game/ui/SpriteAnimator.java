package game.ui;

public final class SpriteAnimator extends AnimationBase
{
    private int frameIndex;
    private int phase;
    private byte speed;
    private int counter;

    public SpriteAnimator(final int index) {
        this.speed = 1;
        this.phase = 0;
    }

    public final void setLayer(final int frameIndex) {
        this.frameIndex = frameIndex;
    }

    public final int getPriority() {
        this.speed = (byte)AnimationBase.frameDelays[this.frameIndex];
        return AnimationBase.frameDelays[this.frameIndex];
    }

    @Override
    public final void initState(final Actor actor) {
        super.initState(actor);
        if (actor.visible == 0) {
            return;
        }
        if (actor.stage == 20) {
            this.counter = 0;
        }
        this.paintFrame(actor, true, this.speed, this.phase);
        if (actor.stage == 13) {
            if (actor.target != null && this.phase == 0) {
                ++this.counter;
                if (this.counter < this.speed) {
                    actor.stage = 10;
                }
            }
            if (this.phase == 1) {
                final Explosion explosion = new Explosion(((Widget)actor.target).originX, ((Widget)actor.target).originY - 200, actor.target);
                EntityList.queuedList.addElement(explosion);
            }
        }
        ++actor.stage;
    }
}
