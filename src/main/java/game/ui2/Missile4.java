/*
 * A homing trail effect that draws nothing itself. While flying, each update moves it about ten
 * units toward the target's scroll position and drops a trail effect. Once it arrives, every even
 * frame it scatters five burst effects around the target, and after the fourth such burst it
 * removes itself from EffectList.frontLayer.
 */
package game.ui2;

import javax.microedition.lcdui.Graphics;

public final class Missile4 extends Sprite3 {

    private boolean arrived;
    private boolean heavy;
    private Sprite2 target;
    private int lifeTicks;
    

    public Missile4(Sprite2 target, int x, int y, boolean heavy) {
        this.arrived = false;
        this.lifeTicks = 0;
        this.posX = x;
        this.posY = y;
        this.target = target;
        this.heavy = heavy;
    }

    @Override
    public final void update() {
        
        if (!this.arrived) {
            
            // The y delta is negated, so the angle uses the same convention as Projectile.layout.
            int k = MathUtil.atan2( ( (Widget2) target ).scrollX - this.posX, - ( ( (Widget2) target ).scrollY - this.posY ) );
            int m = k;
            
            
            // The fixed-point cosine and sine are multiplied by the step length of 10 and then
            // shifted right by 10 bits (divided by 1024), which turns the angle into a per-update
            // x and y move.
            k = (10 * MathUtil.cos(m)) >> 10;
            m = -(10 * MathUtil.sin(m)) >> 10;
            
            this.posX += k;
            this.posY += m;
            EffectList.addToFront(this.posX, this.posY,heavy?35:4);
        
            // The arrival radius equals the step length, so the last step lands within reach of
            // the target instead of oscillating around it.
            if (MathUtil.distance(this.posX, this.posY, ( (Widget2) target ).scrollX, ( (Widget2) target ).scrollY) <= 10) {
                this.arrived = true;
            }
        }else if(GameCanvas.frameCount % 2 == 0){
            for (int i = 0; i < 5; i++) {
            	// The offsets spread the burst about twenty units either side horizontally and ten
            	// vertically.
            	byte b = (byte)(20 - GameAssets.randomBelow(40));
            	byte b1 = (byte)(10 - GameAssets.randomBelow(20));
            	EffectList.addToFront( ( (Widget2) target ).scrollX + b, ( (Widget2) target ).scrollY + b1, 35);
			}
            
        	
            // lifeTicks grows only on even frames, so removal comes when it reaches 4, after four
            // bursts spread over roughly eight frames.
            this.lifeTicks++;
            if(lifeTicks > 3){
                 EffectList.frontLayer.removeElement(this);
            }
            
        }
    }

    @Override
    public final void render(Graphics g) {
        
    }
    public int posX;
    public int posY;
}
