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
        if (s.subFrame == 0) {
            return;
        }
        if (s.step == 20) {
            this.counter = 0;
        }
        draw(s, true, this.speed, this.frameIndex);
        if (s.step == 13) {
            if (s.actor != null && this.frameIndex == 0) {
                this.counter++;
                if (this.counter < this.speed) {
                    s.step = 10;
                }
            }
            if (this.frameIndex == 1) {
                FlashEffect ef = new FlashEffect(s.actor.viewX, s.actor.viewY - 200, s.actor);
                SpriteList.effectList.addElement(ef);
            }
        }
        s.step++;
    }
}
