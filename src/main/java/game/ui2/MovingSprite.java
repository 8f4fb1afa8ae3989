/*
 * Sprite that homes in on a target sprite one step per execute call and cycles a four-frame strip
 * that paint draws. Along the way it leaves a trail. On arrival it adds an impact effect, posts
 * the target's knockbackX as floating text and calls the target's onArrive.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import javax.microedition.lcdui.Graphics;

public final class MovingSprite extends Sprite3 {
    private short heightOffset;

    private Sprite2 target;
	private int targetX;
	private int targetY;
	
	private boolean reachedX, reachedY;
	private int remainingX;
	private int remainingY;
	
	private int imageId;
	private short speed;
	private byte frameStep;
	/**
	 * Each frame from 0 to 3 is held for three ticks, so one cycle is 12 ticks.
	 */
	private byte[] frames = {
		0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3
	};
	private short stepY;
	private short stepX;
	private int angle;
	private int dxToTarget;
	private int dyToTarget;
	private int frameIndex;
	
	public MovingSprite(int posX2, int posY2, Sprite2 target) {
		this.posX = posX2;
		this.posY = posY2;
		this.target = target;
		this.targetX = target.centerX;
		this.targetY = target.centerY;
		this.imageId = 17;
		this.speed = 12;
		this.targetY+=5;
		this.heightOffset = 1;
	}

	public final void paint(Graphics g) {
		// Frames are stacked vertically in the image, so frame 2 starts at y = 2 × frame height;
		// anchor 3 centres the frame on the position.
		if (GameAssets.getExtraImage(imageId)!=null)
		g.drawRegion(GameAssets.getExtraImage(imageId), 0, frameIndex * Projectile.frameSizes[1][imageId], Projectile.frameSizes[0][imageId], Projectile.frameSizes[1][imageId], 0, this.posX, this.posY, 3);
	}

	public final void execute() {
		frameStep = (byte) ((frameStep)+1);
		
		if (frameStep>frames.length-1) {
			frameStep = 0;
		}
		
		frameIndex = frames[frameStep];
		
		if (target!=null) {
			// The target's scroll coordinates are read again on every tick, so a target that moves
			// is still followed.
			targetX = target.scrollX;
			targetY = target.scrollY;
		}
		dxToTarget = (short) (targetX-posX);
		dyToTarget = (short) (targetY-(this.heightOffset>>1)-posY);
		angle = MathUtil.atan2(dxToTarget, dyToTarget);
		// sin/cos return values scaled by 1024
		stepX = (short) ((speed * MathUtil.sin(angle))>>10);
		// For example, speed 12 and a cosine of 512 give 12 × 512 >> 10 = 6 pixels.
		stepY = (short) ((speed * MathUtil.cos(angle))>>10);
		
		posX += stepX;
		posY += stepY;
		
		remainingX = MathUtil.abs(posX-targetX);
		remainingY = MathUtil.abs(posY-targetY);
		
		if (remainingX <= stepX) {
			posX = (short) (targetX);
			this.reachedX = true;
		}
		if (remainingY < stepY) {
			posY = (short) (targetY);
			this.reachedY = true;
		}
		
		// Arrival is reached once both axes have snapped, or when the sprite is within 10 pixels
		// of the target.
		if ((reachedX && reachedY) || GameAssets.euclideanDistance(posX, posY, targetX, targetY)<=10) {
			posX = targetX;
			posY = targetY;
			
			EffectList.addToBack(posX, posY, 48);
			this.arrived = true;
			
			
			GameCanvas.playScreen.addSlotEntry(new StringBuffer(CipherWorker.decrypt("")).append(target.knockbackX).toString(), 0, target.scrollX, target.scrollY+target.frameWidth-15, 1, -2);
			
			target.onArrive();
		}
		
		if (posX!=targetX && posY!=targetY) {
		if (GameCanvas.tickCount%2==0)
			EffectList.addToFront(posX, posY-5, 15);
		
		}
	}
}
