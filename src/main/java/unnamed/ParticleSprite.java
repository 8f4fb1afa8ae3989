/*
 * Sprite that waits zero or one update, then moves with a fixed horizontal speed under gravity,
 * bouncing at a floor picked at creation. It marks itself done once bounce strength drops to two
 * or below, and paints tile image 60 centred on its position.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ParticleSprite extends Sprite {
    private int velocityX;
    private int velocityY;
    private int bounce;
    private int floorY;
	private int frames;
    private int[] speedChoices = new int[] {-10, 12, 0};
    private int[] signChoices = new int[] {0, 1};  

    public ParticleSprite(int startX, int startY) {
        this.x = startX;
        this.y = startY;
        this.velocityX = GameCanvas.randomInt(-1, 3);
        this.bounce = GameCanvas.randomInt(5, 10);
        // The floor lies 10 above, 12 below or level with the start; Math.abs keeps the remainder
        // a valid index.
        this.floorY = startY + speedChoices[Math.abs(GameCanvas.random.nextInt() % speedChoices.length)];
        // Delay of 0 or 1 update before the particle starts moving.
        this.frames = signChoices[Trig.abs(GameCanvas.random.nextInt() % signChoices.length)];
    }

    public final void paint(Graphics g) {
		Image image = null;
        if ((image = GameResources.getTileImage(60)) != null)
            g.drawImage(image, x, y, Graphics.VCENTER | Graphics.HCENTER);
    }

    public final void update() {
    	if (this.frames >= 0) frames --;
		if (this.frames < 0) {
			this.x = (this.x + this.velocityX);
			this.y = (this.y + this.velocityY);
			// Gravity adds 2 per update and stops once vertical speed reaches 10 or more.
			if (this.velocityY < 10) this.velocityY += 2;
			if (this.y >= this.floorY) {
				this.velocityY = -(this.bounce);
				// Each bounce keeps a third of the strength: starting at 9, the first hit leaves 3
				// and the second leaves 1, which ends the particle in that same update.
				this.bounce /= 3;
			}
			if (this.bounce <= 2) {
				this.velocityX = 0;
				this.done = true;
			}
		}
    }
}
