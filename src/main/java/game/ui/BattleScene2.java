/*
 * Animates and draws a battle monster from the fixed item entry 39, with a per-frame state machine
 * driving its pose. updateTooltip moves particles, an x jitter, the state's frame row and path
 * counter, and two side timers forward. paint then reads the fields it set (pathOffset, rowCount,
 * leftFrame, rightFrame) to draw the body. startPath enters state 3 and queues a projectile from
 * each given mover toward this monster, and spawnSlots launches projectiles for the stored pickups
 * when a side timer runs out. While the frames are not loaded, paint asks for them again at most
 * once every ten seconds.
 */
package game.ui;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class BattleScene2 extends Monster3 {
    /**
     * Effects that updateTooltip advances and removes once finished and that paint draws; state 5
     * adds one per update until counterIndex reaches 15.
     */
    private Vector particles2 = new Vector();
    
    private Vector pickups = new Vector();
    
    /**
     * -1 means idle; startPath sets 0, then each update counts up and returns it to -1 once it
     * reaches 8.
     */
    private int flashTime = -1;
    
    /**
     * leftFrame and rightFrame are the side frame rows; each goes back to 2 when its timer reaches
     * zero.
     */
    private int leftFrame = 2;
    
    private int rightFrame = 2;
    
    private int leftTimer;
    
    private int rightTimer;
    
    private byte rowCount = 4;
    
    private byte stripCount = 1;
    
    /**
     * Vertical bob for the rowCount row, stepped by stripCount on odd frames and flipped when its
     * size passes 1: from 0 it runs 1, 2, 1, 0, -1, -2, -1, so it stays within -2..2.
     */
    private byte pathOffset;
    
    /**
     * Counts particles spawned in state 5; at 15 spawning stops and paint no longer draws the
     * body.
     */
    private byte counterIndex = 0;
    
    /**
     * A nonzero pulsePhase means a jitter is running: x gains -1, then 0, then 1 on three updates
     * (net zero), then it rests until a frame count divisible by 10.
     */
    private int pulseAngle = -1;
    
    private long pulsePhase = 1L;
    
    private byte durationAngle = 0;
    
    private long nextSpawnTime = System.currentTimeMillis();
    
    public final void paint(Graphics graphics) {
        monsterId = 39;

        // The body is hidden once all 15 particles have spawned; the particles below are still
        // drawn.
        if (counterIndex < 15) {
            if (GameAssets.itemInfos[monsterId].frames != null) {
                if (MainCanvas.frameCount % 2 == 1) {
                    pathOffset += stripCount;
                    if (GeoMath.abs(pathOffset) > 1) stripCount = (byte) -stripCount;
                }

                if (buffs != null) {
                    for (int i = 0; i < this.buffs.size(); i++) (
                            (AnimatedSprite6) this.buffs.elementAt(i)).drawAt(graphics, this.originX, this.originY);
                }

                GameAssets.itemInfos[monsterId].frames.drawFrame(graphics, this.originX, this.originY, 0, 0, 1, 1);
                GameAssets.itemInfos[monsterId].frames.drawFrame(graphics, this.originX, this.originY, 0, 2, -1, 1);
                // Only this pair carries the bob offset; later draws layer over earlier ones, so
                // the side frames end up on top.
                GameAssets.itemInfos[monsterId].frames.drawFrame(graphics, this.originX, this.originY + pathOffset, rowCount, 0, 1, 1);
                GameAssets.itemInfos[monsterId].frames.drawFrame(graphics, this.originX, this.originY + pathOffset, rowCount, 2, -1, 1);
                GameAssets.itemInfos[monsterId].frames.drawFrame(graphics, this.originX, this.originY, 1, 0, 1, 1);
                GameAssets.itemInfos[monsterId].frames.drawFrame(graphics, this.originX, this.originY, 1, 0, -1, 1);
                GameAssets.itemInfos[monsterId].frames.drawFrame(graphics, this.originX, this.originY, leftFrame, 0, 1, 1);
                GameAssets.itemInfos[monsterId].frames.drawFrame(graphics, this.originX, this.originY, rightFrame, 2, -1, 1);

                if (this.effects != null) {
                    for (int i = 0; i < this.effects.size(); i++) (
                            (AnimatedSprite6) this.effects.elementAt(i)).drawAt(graphics, this.originX, this.originY);
                }
            } else {
                // Clearing requested before requestLoad lets a new request go out, throttled to
                // one per 10000 ms.
                if (System.currentTimeMillis() > this.nextSpawnTime) {
                    nextSpawnTime = System.currentTimeMillis() + 10000L;
                    GameAssets.itemInfos[monsterId].requested = false;
                    GameAssets.itemInfos[monsterId].requestLoad();
                }
            }
        }

        int count = this.particles2.size();
        for (int i = 0; i < count; i++) {
            Effect e = (Effect) this.particles2.elementAt(i);
            if (e != null) {
                e.draw(graphics);
            }
        }
    }
    
    public final void reset() {
    }

    public final void aimAt(Widget a) {
        super.aimAt(a);
    }
    
    public final void onMove(int dx, int dy) {
        state = 5;
    }

    public final void paintAt(Graphics graphics, int x, int y) {
        // drawState 0 hides this view; the y argument is not used and row 4 is drawn at y 20.
        if (drawState == 0) return;
        
        if (GameAssets.itemInfos[monsterId].frames != null) {
            GameAssets.itemInfos[monsterId].frames.drawFrame(graphics, x, 20, 4, 0, 1, 1);
        }
    }
    
    public final void updateTooltip() {
        tick();
        
        monsterId = 39;

        // the size is re-read each pass because finished particles are removed in place
        for (int i = 0; i < this.particles2.size(); i++) {
            Effect e = (Effect) this.particles2.elementAt(i);
            if (e != null) {
                e.update();
                if (e.finished) {
                    this.particles2.removeElement(e);
                    // visible becomes true when the last particle is removed.
                    if (this.particles2.size() == 0) this.visible = true;
                }
            }
        }

        if (pulsePhase != 0L) {
            x += pulseAngle;
            pulseAngle++;
            if (pulseAngle > 1) {
                pulsePhase = 0L;
                pulseAngle = -1;
            }
        } else {
            if (MainCanvas.frameCount % 10 == 0) pulsePhase = 1L;
        }
        
        switch (state) {
            case 0:
                rowCount = 4;
                slot = 0;
                break;
            case 2:
                rowCount = 4;
                pathIndex++;
                // In state 2 pathIndex cycles 0..6.
                if (pathIndex > 6) pathIndex = 0;
                slot = 0;
                break;
            case 3:
                rowCount = 5;
                pathIndex++;
                if (pathIndex <= 6) {
                        // The behavior attaches this monster once, when pathIndex reaches 2.
                        if (pathIndex == 2 && behavior != null) behavior.attachTarget(this);
                    break;
                }
                
                // State 3 lasts 16 updates with row 5, then falls back to state 2 with pathIndex
                // 0.
                if (pathIndex > 15) {
                    pathIndex = 0;
                    state = 2;
                }
                break;
            case 5:
                rowCount = 4;
                slot = 2;
            
                pathIndex++;
                originX += moveX;
                originY += moveY;
                // Movement halves each update, e.g. moveX 8 gives steps 8, 4, 2, 1, then 0; a
                // negative value stops at -1 because >> keeps the sign.
                moveX >>= 1;
                moveY >>= 1;
            
                if (this.counterIndex < 15) {
                    this.counterIndex++;
                    // The new Random is seeded with the current time; nextInt() % 25 and % 35 lie
                    // in -24..24 and -34..34 before abs.
                    Random random = new Random(System.currentTimeMillis());
                    this.particles2.addElement(new AnimatedSprite3(this.originX - 12 + BattleScreen.abs(random.nextInt() % 25), this.originY - 30 + BattleScreen.abs(random.nextInt() % 35), 0));
                }
                break;
        }
        
        if (flashTime != -1) {
            flashTime++;
            if (flashTime >= 8) flashTime = -1;
        }
        
        // When a side timer reaches zero, that side's frame is restored and pickups launch from
        // it: -1 for right, 1 for left.
        if (rightTimer > 0) {
            rightTimer--;
            if (rightTimer == 0) {
                rightFrame = 2;
                spawnSlots(-1);
            }
        }
        
        if (leftTimer > 0) {
            leftTimer--;
            if (leftTimer == 0) {
                leftFrame = 2;
                spawnSlots(1);
            }
        }
    }
    
    /**
     * i is the side sign: each pickup's projectile starts at originX + i*40, 30 below origin, and
     * effect 14 is queued at originX + i*50, 30 above.
     */
    private void spawnSlots(int i) {
        for (int same = 0; same < this.pickups.size(); same++) {
            Mover item = (Mover) this.pickups.elementAt(same);
            Projectile2 missile = new Projectile2(this.originX + i * 40, this.originY + 30, item, 1, true);
            // The label is set only for a nonzero startX, which is appended to the decrypted
            // prefix.
            if (item.startX != 0) {
                missile.labels[0] = new StringBuffer(CipherWorker.decrypt("")).append(item.startX).toString();
            }
            EntityList.queueEffect(this.originX + i * 50, this.originY - 30, 14);
            EntityList.queuedList.addElement(missile);
        }
    }
    
    /**
     * Clears the pickups, stops movement, resets the path counter, starts the flash and enters
     * state 3; each mover in vector sends a Projectile from its position to this origin, carrying
     * its startX.
     */
    public final void startPath(Vector vector, byte finish) {
        this.pickups.removeAllElements();
        this.state = 3;
        this.moveY = 0;
        this.moveX = 0;
        this.pathIndex = 0;
        this.flashTime = 0;
        
        GameAssets.randomInt(2);
        this.durationAngle = 0;
        this.slot = 1;
        int i = 0;
        for (int size = vector.size(); i < size; i++) {
            Mover reward = (Mover) vector.elementAt(i);
            Projectile orb = new Projectile(reward.originX, reward.originY, this.originX, this.originY, reward.startX);
            EntityList.queuedList.addElement(orb);
        }
    }

    /**
     * After the base spawn, sets the item's cooldown to 50, pushes the next reload request ten
     * seconds out and sets delay to 100.
     */
    public final void spawn(SpawnInfo string) {
        super.spawn(string);
        GameAssets.itemInfos[monsterId].cooldown = 50;
        nextSpawnTime = System.currentTimeMillis() + 10000L;
        this.delay = 100;
    }

    public int delay;
    public int drawState;
    public int moveX;
    public int moveY;
    public int pathIndex;
}
