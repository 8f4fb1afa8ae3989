/*
 * Timed animated effect: setDuration sets a wall-clock deadline in milliseconds, and update steps
 * the frame every second game frame and marks the sprite finished once that deadline has passed.
 */
package unnamed;

public final class AnimationTimer extends Sprite3
{

	
	private int	timeSecond	= -1;
	/**
	 * Stays 0 until setDuration is called, so an update before that call finishes the sprite at
	 * once.
	 */
	public long doneRuntime = 0;
	
	public AnimationTimer(int i, int x, int y)
	{
		super(i, x, y);
		doneRuntime = 0;
	}

	
	 
	
	
	
	
	public final void setDuration(int timeSecond)
	{
		this.timeSecond = timeSecond;
		// Example: 3 seconds gives a deadline of now plus 3000 ms.
		doneRuntime = System.currentTimeMillis() + this.timeSecond * 1000;;
		if (timeSecond <= 0) this.finished = true;
	}
	
	
	
	public final boolean isSpecialKind()
	{
		if (this.kind == 20 || this.kind == 22 
				|| this.kind == 23 || this.kind == 24
				|| this.kind == 25 || this.kind == 27) return true;
		return false;
	}
	
	
	
	
	public final void update()
	{
		if (GameCanvas.frameCounter % 2 == 0) this.frame = (frame + 1) % Sprite3.kindFrames[this.kind].length;
		if (System.currentTimeMillis() > doneRuntime) this.finished = true;
	}
	
	
	
	
	public final void setPosition(int x, int y)
	{
		this.posX = x;
		this.posY = y;
	}
}
