/*
 * Status effect on an actor, chosen by kind and ended once the elapsed whole seconds since
 * creation exceed duration. The constructor applies it: kind 0 blocks the game screen for the
 * player's own actor and otherwise detaches itself, kind 1 starts an animation and a timer that
 * reduces the actor's timeLeft, kind 2 keeps a colour table for a spark ring, kinds 3 and 4 render
 * the actor into a recoloured image, and kind 5 halves the actor's speed. update() runs the kind 1
 * timer and, on expiry, undoes kinds 0, 3, 4 and 5 and removes itself from the actor's children;
 * paint() draws kinds 1 to 4.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TimedEffect extends Sprite {		
    public int duration;
    private int startTime;
    private int lastTick;
    private Effect2 animation;
    
    private short savedValue;
    private Actor screen;
    private Image image;
    private int[] pattern;
    
    public TimedEffect(short sc, int millis, Actor monster) {
        screen = monster;
        kind = sc;
        duration = millis;
        startTime = (int) (System.currentTimeMillis() / 1000L);
        
        switch (kind) {
            case 0:
            	if (screen.ownerId == GameCanvas.gameScreen.player.ownerId)
            		GameCanvas.gameScreen.blocked = true;
            	else
            		monster.children.removeElement(this);
            
                break;
            case 1:                          
                // Starting one second back means the first tick needs two seconds' difference:
                // created at second 100, it fires at 101, then at 103, and so on every two
                // seconds.
                lastTick = (int) (System.currentTimeMillis() / 1000L) - 1; 
                
                // Placed 17 pixels above the actor and moved along with it in update.
                animation = new Effect2(monster.viewX, monster.viewY - 17, 22);
                
                break;
            case 2:
                pattern = new int[] { 

                };
                break;
            case 3:
            case 4:
                int[] tmpPattern = null;
                int x;
                int y;
                switch (kind) {
                    case 3:
                        tmpPattern = new int[] {
                            
                        };
                                                
                        break;
                    case 4:
                        tmpPattern = new int[] {
                            
                        };
                        
                        break;
                } 
                // Offscreen 50 by 105 image filled with a key colour; the translation puts the
                // actor's view point at (25, 100), bottom centre with a 5-pixel margin.
                image = Image.createImage(50, 105);
                Graphics tg = image.getGraphics();
                tg.setColor(0xffff00dd);
                tg.fillRect(0, 0, 50, 105);

                x = -monster.viewX + 25;
                y = (-monster.viewY + 105 - 5);
                tg.translate(x, y);                                                         
                monster.paintContent(tg);

                image = GameResources.whitenImage(image);

                // 5250 is 50 * 105, one int per pixel.
                int[] rgb = new int[5250];
                image.getRGB(rgb, 0, 50, 0, 0, 50, 105);
                // Each pixel is bucketed by dividing by a ninth of 0xffffff: 0x00800000 gives
                // 8388608 / 1864135 = 4. Opaque pixels are negative ints, so 0xff800000 gives -4
                // before Trig.abs; only 0x00ffffff keeps its value.
                int log = (0x00ffffff / 9);
                for (int i = 0; i < rgb.length; ++i) {                   
                    if (rgb[i] != 0x00ffffff)
                    	rgb[i] = tmpPattern[Trig.abs(rgb[i] / log)];
                }
                image = Image.createRGBImage(rgb, 50, 105, true);

                // Cleared again when the effect expires.
                monster.hasOverlay = true;
                break;
            case 5:
            	// Integer halving: speed 5 becomes 2, and the saved 5 is restored on expiry.
            	savedValue = monster.speed;
                monster.speed /= 2;
                break;
        }
    }

    public final void update() {
    	if (kind == 1) {
    		animation.update();
    		animation.moveTo(((Actor2) screen).viewX, ((Actor2) screen).viewY - 17);
    		
    		if (System.currentTimeMillis() / 1000L - lastTick > 1) {
                lastTick = (int) (System.currentTimeMillis() / 1000L);
                // Each tick takes 1000 from timeLeft, clamped at zero, and shows a popup 40 pixels
                // above the actor.
                screen.timeLeft -= 1000;
                GameCanvas.gameScreen.addPopup(KeyScheduleThread.decrypt(""), (byte) 4,
                        ((Actor2) screen).viewX, ((Actor2) screen).viewY - 40, 0, -1);
                if (screen.timeLeft < 0)
                    screen.timeLeft = 0;
            }
    	}
    	
    	if (System.currentTimeMillis() / 1000L - startTime > duration) {
    		switch (kind) {
                case 0:
                	GameCanvas.gameScreen.blocked = false;
                    break;
                case 3:
                case 4:
                	screen.hasOverlay = false;
                    break;
                case 5:
                	screen.speed = savedValue;
                    break;
            }
    		
    		// Removal from the actor's children ends the effect; kinds 1 and 2 need nothing else
    		// undone.
    		screen.children.removeElement(this);
        }
    }

    public final void paint(Graphics g) {
        switch (kind) {
            case 1:
                animation.paint(g);
                break;
            case 2:
                int x;
                int y;
                int ang;
                // Twelve sparks at 30-degree steps; shifting right by 10 divides the product by
                // 1024, and y is negated because screen y grows downward.
                for (int i = 0; i < 12; ++i) {
                    ang = (360 / 12) * i;
                    x = Trig.cos(ang) * 8 >> 10;
                    y = -(Trig.sin(ang) * 8) >> 10;
                                        
                    g.setColor(pattern[GameResources.nextRandom(5)]);
                    g.fillRect(
                    		((Actor2) screen).viewX + x,      
                    		((Actor2) screen).viewY - ((Actor2) screen).offsetY + 4 + y, 1, 5);       
                }
                break;
            case 3:
            case 4:
                // Drawing the bottom at viewY + 5 matches the 5-pixel margin left below the actor
                // in the offscreen image, so the copy lines up with the actor.
                g.drawImage(image, ((Actor2) screen).viewX,
                		((Actor2) screen).viewY + 5, Graphics.BOTTOM | Graphics.HCENTER);
                break;
        }
    }
}
