/*
 * Effect that loops its frames and finishes once a wall-clock deadline passes. The deadline starts
 * at 0, so an effect that gets no setDuration call finishes on its first update.
 */
package game.ui;

public final class TimedEffect extends Effect3 {
  private int duration = -1;
  
  public long deadline = 0L;

  public TimedEffect(int x, int y, int type) {
    super(x, y,type) ;
    deadline = 0L;
  }

  public final void setDuration(int duration) {
    this.duration = duration;
    // The duration is in seconds, so 3 gives now + 3000 ms; zero or a negative value finishes at
    // once.
    deadline = System.currentTimeMillis() + this.duration * 1000;
    if (duration <= 0) {
      finished = true;
    }
  }

  public final boolean isSpecialType() {
    if (type == 20 || type == 22 || type == 23 || 
        type == 24 || type == 25 || type == 27) {
      return true;
    }
    return false;
  }
  
  
  public final void update() {
    if (MainCanvas.tick % 2 == 0) {
      // Advances one frame on every other global tick, wrapping at this type's frame count.
      this.frameIndex = (this.frameIndex + 1) % frameCounts[this.type].length;
    }

    if (System.currentTimeMillis() > deadline)
      this.finished = true;
  }


  public final void setPosition(int x, int y) {
    this.x = x;
    this.y = y;
  }
}
