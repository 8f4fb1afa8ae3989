package game.ui2;

public final class HomingMissile {

    public int x;
    public int y;
    public int direction = 0;
    /** Target the missile is chasing (another sprite). */
    public Sprite2 target;
    /** Offsets looked up for the current direction. */
    public int frameX;
    public int frameY;
    /** When set, the missile stops accelerating. */
    public boolean homing = false;
    /** True once the missile has finished (hit target or timeout). */
    public boolean finished = false;

    private int angle;
    /** Per-tick velocity components in 10-bit fixed point. */
    private int dx;
    private int dy;
    /** Current speed magnitude. */
    private short speed;
    /** Ticks since spawn; the missile finishes after 60. */
    int age;

    /** Shared speed table, indexed by missile id. */
    private static short[] speedTable;

    static {
        ClassLoadHook.onLoad(114);
        cinitclone();
    }

    /** Resets the speed table. */
    public static void cinitclone() {
        speedTable = new short[]{};
    }

    /** Set the initial heading (degrees) and refresh per-tick components. */
    public final void setAngle(int deg) {
        angle = deg;
        dx = (speed * MathUtil.cos(deg)) >> 10;
        dy = (speed * MathUtil.sin(deg)) >> 10;
    }

    /** Spawn the missile at (px,py) heading `dir` toward `target`. */
    public final void init(int missileId, int px, int py, int dir, Sprite2 target) {
        x = px;
        y = py;
        this.target = target;
        switch (dir) {
            case 0: angle = 90; break;
            case 1: angle = 270; break;
            case 2: angle = 180; break;
            case 3: angle = 0; break;
        }
        if (missileId == 20) missileId = 2;
        this.speed = (short) (256 * speedTable[missileId]);
        age = 0;
        dx = (speed * MathUtil.cos(angle)) >> 10;
        dy = (speed * MathUtil.sin(angle)) >> 10;
    }

    /** Advance one game tick toward the target. */
    public final void update() {
        if (target == null) {
            finished = true;
            return;
        }

        int relX = ((UnitSprite) target).scrollX - x;
        int relY = (((UnitSprite) target).scrollY - (((UnitSprite) target).viewHeight >> 1)) - y;

        age++;
        // finish when close to the target or after 60 ticks
        if ((MathUtil.magnitude(relX) < 16 && MathUtil.magnitude(relY) < 16) || age > 60) {
            finished = true;
            return;
        }

        int desiredAngle = MathUtil.angleOf(relX, relY);
        int angleDiff;

        // steer only if the target is within 90 degrees of the heading or far away
        if (Math.abs((angleDiff = desiredAngle - angle)) < 90 ||
                (relX * relX + relY * relY) > 4096) {
            if (Math.abs(angleDiff) < 15) {
                angle = desiredAngle;
            } else if ((desiredAngle - angle >= 0 && (desiredAngle - angle) < 180) || (desiredAngle - angle) < -180) {
                angle = MathUtil.normalizeAngle(angle + 15);
            } else {
                angle = MathUtil.normalizeAngle(angle - 15);
            }
        }

        // accelerate up to the speed cap unless the flag is set
        if (!homing && speed < 8192) {
            speed += 1024;
        }

        // Update velocity components and integrate position
        dx = (speed * MathUtil.cos(angle)) >> 10;
        dy = (speed * MathUtil.sin(angle)) >> 10;
        int stepX = (relX + dx) >> 10;
        x += stepX;
        int stepY = (relY + dy) >> 10;
        y += stepY;

        // expose direction + offsets based on new heading
        direction = Projectile.findSegment(MathUtil.angleOf(stepX, -stepY));
        frameX = Projectile.directionFrame[direction];
        frameY = Projectile.frameCounts[direction];
    }

    /** Release static speed table. */
    public static void clears() {
        speedTable = null;
    }
    public boolean active;
    public boolean arrived;
    public int counter;
    public int frame;
    public boolean reset;
    public int row;
    public int transform;
    // a step of the flight (the shots call it advance), its frame row and transform for the drawing
    public void advance() {
        update();
        row = frameX;
        transform = frameY;
    }
    public void step() { update(); }
}
