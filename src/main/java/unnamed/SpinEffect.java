/*
 * Rotates an angle around a fixed start point in 30-degree steps and queues a line on the game
 * screen whenever the drawn angle lands on a multiple of 30. The constructor picks the direction
 * and 1 to 3 turns at random and, given a second actor, clears its hits and shows an effect and a
 * popup with its animTick. activate is the per-tick step and removes the effect from
 * GameWorld.commandQueue once the turns reach maxTurns.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SpinEffect
        extends RenderableBase {

    private int startX;
    private int startY;
    private int angle;
    private int drawAngle;
    private int turns;
    private int speed;
    private int maxTurns;
    private boolean clockwise;

    public SpinEffect(Actor en, Actor st, int spinSpeed) {
        this.startX = en.posX;
        this.startY = en.posY;
        this.speed = spinSpeed;
        int dir = GameCanvas.abs(GameCanvas.random.nextInt(2));
        this.maxTurns = GameCanvas.abs(GameCanvas.random.nextInt(3)) + 1;
        // 0 means clockwise starting at 0 degrees; otherwise it starts at 360 and counts down.
        this.clockwise = dir == 0;
        this.angle = this.clockwise ? 0 : 360;
        this.drawAngle = this.clockwise ? 0 : 360;
        if (st != null) {
            int ts = st.animTick;
            st.clearHits();
            SpriteList.addEffect(st.posX, st.posY + st.animFrame - 10, 11);
            GameCanvas.gameScreen.addPopup(new StringBuffer(KeyScheduleThread.decrypt("")).append(ts).toString(), 0, st.posX, st.posY + st.animFrame - 15, 1, -2);
        }
    }

    public final void paint(Graphics g) {
    }

    public final void setBounds(int x, int y, int w, int h, byte anchor, Actor source, Actor target) {
    }

    public final void setState(int state) {
    }

    public final void activate() {
        if (this.clockwise) {
            this.angle += 30;
            if (this.angle > 360) {
                this.angle -= 360;
            }
            // drawAngle follows angle by speed and counts a turn on each wrap; with speed 30 both
            // move together, and 360 + 30 wraps to 30 as one turn.
            if (this.drawAngle != this.angle) {
                this.drawAngle += this.speed;
                if (this.drawAngle > 360) {
                    this.drawAngle -= 360;
                    ++this.turns;
                }
            }
        } else {
            this.angle -= 30;
            if (this.angle < 0) {
                this.angle += 360;
            }
            if (this.drawAngle != this.angle) {
                this.drawAngle -= this.speed;
                if (this.drawAngle < 0) {
                    this.drawAngle += 360;
                    ++this.turns;
                }
            }
        }
        if (this.turns >= this.maxTurns) {
            if (GameWorld.commandQueue.contains(this)) {
                GameWorld.commandQueue.removeElement(this);
            }
            // Turns restart at zero, so later calls count again while only the queue entry is
            // removed.
            this.turns = 0;
        }
        // With a speed that is not a multiple of 30, lines are queued only when the sum happens to
        // land on one.
        if (this.drawAngle % 30 == 0) {
            GameCanvas.gameScreen.queueLine(this.drawAngle, 10, null, null, 1, false, 0, 0, this.startX, this.startY, true);
        }
    }
}
