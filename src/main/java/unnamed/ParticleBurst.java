/*
 * Burst effect that sends twelve points out from one spot and leaves trailing effects behind them
 * each frame. Points live in particles and are removed as they arrive. The burst is marked
 * finished only once that list is empty, so the actor popups appear once, on the frame the last
 * point lands. Null entries in either list are skipped.
 */
package unnamed;

import java.util.Vector;

public final class ParticleBurst extends Sprite3 {
    private Vector particles = new Vector();
    private Vector labels;
    /**
     * Twelve values 30 apart, from 0 to 330; the constructor makes one point per value.
     */
    private int[] angles = new int[]{0, 30, 60, 90, 120, 150, 180, 210, 240, 270, 300, 330};

    public ParticleBurst(int x, int y, Vector actors) {
        this.particles = new Vector();
        this.labels = new Vector();
        this.labels = actors;

        for(int i = 0; i < this.angles.length; ++i) {
            this.particles.addElement(new ScreenPoint(this, x, y, this.angles[i]));
        }

    }

    public final void run() {
        int i;
        ScreenPoint point;
        for(i = 0; i < this.particles.size(); ++i) {
            if ((point = (ScreenPoint)this.particles.elementAt(i)) != null) {
                // Each coordinate moves halfway towards its target per frame.
                if (point.baseX != point.drawX) {
                    // Halving alone would stall next to the target, so a half-step of zero snaps
                    // the coordinate onto it; for example, going from 0 to 10, baseX passes 5, 7,
                    // 8 and 9, then snaps to 10.
                    if (point.drawX - point.baseX >> 1 == 0) {
                        point.baseX = point.drawX;
                    } else {
                        point.baseX += point.drawX - point.baseX >> 1;
                    }
                }

                if (point.baseY != point.drawY) {
                    if (point.drawY - point.baseY >> 1 == 0) {
                        point.baseY = point.drawY;
                    } else {
                        point.baseY += point.drawY - point.baseY >> 1;
                    }
                }

                if (point.baseX == point.drawX && point.baseY == point.drawY) {
                    point.active = true;
                }

                // An arrived point bursts once with five randomly offset effects and is dropped; a
                // point still travelling leaves effects 15 and 49 at its spot instead.
                if (point.active) {
                    for(int j = 0; j < 5; ++j) {
                        SpriteList.addEffect(point.baseX + GameResources.nextRandom(10) - 5, point.baseY + GameResources.nextRandom(10) - 10, 28);
                    }
                } else {
                    SpriteList.addEffect(point.baseX, point.baseY, 15);
                    SpriteList.addEffect(point.baseX, point.baseY, 49);
                }

                if (!point.active) {
                    continue;
                }

                this.particles.removeElement(point);
            }
        }

        if (this.particles.size() == 0) {
            this.finished = true;

            for(i = 0; i < this.labels.size(); ++i) {
                Actor actor;
                if ((actor = (Actor)this.labels.elementAt(i)) != null) {
                    // The tick is read before updateTimers, so the popup shows the value from
                    // before the update; a tick of zero or less shows the message without a
                    // number.
                    int tick = actor.animTick;
                    actor.updateTimers();
                    if (tick > 0) {
                        GameCanvas.gameScreen.addPopup((new StringBuffer(KeyScheduleThread.decrypt(""))).append(tick).toString(), 0, actor.viewX, actor.viewY + actor.animFrame - 15, 1, -2);
                    } else {
                        GameCanvas.gameScreen.addPopup(KeyScheduleThread.decrypt(""), 0, actor.viewX, actor.viewY + actor.animFrame - 15, 1, -2);
                    }
                }
            }

        }
    }
}
