/*
 * Animated sprite effect that expires by wall-clock time. setDuration arms the deadline, and
 * update advances the frame every second game frame and marks the effect finished once the
 * deadline passes.
 */
package game.ui2;

public final class TimedEffect extends Sprite3 {
    private int duration;
    public long endTime;

    public TimedEffect(final int type, final int x, final int y) {
        super(type, x, y);
        this.duration = -1;
        // With endTime at 0, an update before setDuration finishes the effect at once.
        this.endTime = 0L;
        this.endTime = 0L;
    }

    public final void setDuration(final int duration) {
        this.duration = duration;
        // Duration is in seconds, e.g. 3 gives a deadline 3000 ms from now; zero or negative
        // finishes immediately.
        this.endTime = System.currentTimeMillis() + this.duration * 1000;
        if (this.duration <= 0) {
            this.finished = true;
        }
    }

    public final boolean isBlocking() {
        return this.type == 20 || this.type == 22 || this.type == 23 || this.type == 24 || this.type == 25 || this.type == 27;
    }

    @Override
    public final void update() {
        if (GameCanvas.frameCount % 2 == 0) {
            this.frameIndex = (this.frameIndex + 1) % Sprite3.frames[this.type].length;
        }
        if (System.currentTimeMillis() > this.endTime) {
            this.finished = true;
        }
    }

    public final void setOffset(final int offsetX, final int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
    public int frameIndex;
    public int offsetX;
    public int offsetY;
    public int type;
}
