package unnamed;

public final class FrameAnimator2 extends ActorAnimator {

    private int mode;
    private int frameIndex = 0;
    private byte speed = 1;
    private int counter;

    public FrameAnimator2(int i) {
    }

    public final void setMode(int i) {
        this.mode = i;
    }

    public final int getPriority() {
        this.speed = (byte) frameTable[this.mode];
        return frameTable[this.mode];
    }

    @Override
    public final void initState(GameState s) {
        super.initState(s);
        if (s.alive == 0) {
            return;
        }
        if (s.stage == 20) {
            this.counter = 0;
        }
        draw(s, true, this.speed, this.frameIndex);
        if (s.stage == 13) {
            if (s.target != null && this.frameIndex == 0) {
                this.counter++;
                if (this.counter < this.speed) {
                    s.stage = 10;
                }
            }
            if (this.frameIndex == 1) {
                FlashEffect ef = new FlashEffect(((Actor) s.target).viewX, ((Actor) s.target).viewY - 200, s.target);
                SpriteList.effectList.addElement(ef);
            }
        }
        s.stage++;
    }
}
