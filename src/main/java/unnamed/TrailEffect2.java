/*
 * Effect sprite that walks a straight line from a start point to an end point, one precomputed
 * point per update, leaving a pair of sprites of types 52 and 51 at each point it reaches. The
 * constructor divides the line into segments; update steps index through them, snaps the last
 * point onto the exact end, marks the effect done, and may show a popup of the target's animTick.
 */
package unnamed;

public final class TrailEffect2 extends Sprite3 {

    private int[] pathX;
    private int[] pathY;
    private int dx;
    private int dy;

    private int index;
    private int targetX;
    private int targetY;
    private Actor target = null;

    public TrailEffect2(int startX, int startY, int endX, int endY, Actor target) {
        this.target = target;
        this.posX = startX;
        this.posY = startY;
        this.targetX = endX;
        this.targetY = endY;
        this.dx = this.targetX - this.posX;
        this.dy = this.targetY - this.posY;
        Trig.angle(this.dx, this.dy);
        int segments;
        // One segment per 30 units of Manhattan distance, at least 2; e.g. dx 90, dy -60 gives 5,
        // while dx 20, dy 10 gives 1, which is raised to 2.
        if ((segments = ((Math.abs(this.dx) + Math.abs(this.dy)) / 30)) < 2) {
            segments = 2;
        }
        this.pathX = new int[segments];
        this.pathY = new int[segments];
        // Points run from the start towards the end but stop one segment short; the end itself is
        // written in update.
        for (int i = 0; i < segments; i++) {
            this.pathX[i] = this.posX + ((i * this.dx) / segments);
            this.pathY[i] = this.posY + ((i * this.dy) / segments);
        }
    }

    // Adds a plain effect sprite of the given type at x, y
    private static void spawnEffect(int x, int y, int type) {
        Sprite3 shadow = new Sprite3(x, y, type);
        SpriteList.addSprite(shadow);
    }

    public final void update() {
        // Index 0 is the start point, so no sprites appear there.
        if (this.index >= 1) {
            spawnEffect((this.pathX[this.index] + 3), (this.pathY[this.index] + 15), 52);
            spawnEffect(this.pathX[this.index], this.pathY[this.index], 51);
        }

        if (this.index < this.pathX.length) {
            this.index++;
        }
        // With 2 segments, the second update spawns at the midpoint, then the index clamps to 1,
        // that point becomes the exact target, and sprites are spawned again there.
        if (this.index >= this.pathX.length) {
            this.index = this.pathX.length - 1;
            this.pathX[this.index] = this.targetX;
            this.pathY[this.index] = this.targetY;
            spawnEffect((this.pathX[this.index] + 3), (this.pathY[this.index] + 15), 52);
            spawnEffect(this.pathX[this.index], this.pathY[this.index], 51);
            this.done = true;
            // A popup shows animTick only when it is neither 0 nor 2000000, placed 15 pixels above
            // the target's view position offset by animFrame.
            if ((this.target != null) && (this.target.animTick != 0) && (this.target.animTick != 2000000)) {
                GameCanvas.gameScreen.addPopup(new StringBuffer(KeyScheduleThread.decrypt("")).append(this.target.animTick).toString(), 0, this.target.viewX, (this.target.viewY + this.target.animFrame) - 15, 1, -2);
            }
        }
    }
}
