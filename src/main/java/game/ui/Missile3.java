package game.ui;

/**
 * Homing projectile that steers toward its target each tick and picks the
 * draw offsets matching its current heading.
 */
public final class Missile3 {

    /** Velocity components derived from the speed and the angle. */
    private int stepX;
    private int stepY;

    /** Current missile angle in degrees. */
    private int angle;

    /** Heading slot index into the offset tables. */
    public int targetIndex = 0;

    /** The mover this missile is homing in on. */
    public Mover target;

    /** Elapsed-ticks counter; the missile is done after 60 ticks. */
    int ticks;

    /** Speed, ramped up by 1024 per tick until it reaches 8192. */
    private short speed;

    /** {@code true} once the missile is close to its target, has no target or timed out. */
    public boolean done = false;

    /** Current position. */
    public int x;
    public int y;

    /** Draw offsets for the current heading slot. */
    public int offsetX;
    public int offsetY;

    /** When set, the speed no longer ramps up. */
    public boolean stalled = false;

    /** Per-weapon starting speed table, scaled by 256 on launch. */
    private static short[] angleTable;

    public final void setAngle(int a) {
        angle = a;
        stepX = speed * GeoMath.cos(angle) >> 10;
        stepY = speed * GeoMath.sin(angle) >> 10;
    }

    /**
     * Places the missile at {@code (px,py)}, sets its heading from
     * {@code direction} and locks it to {@code target}.
     */
    public final void launch(int weaponId, int px, int py, int direction, Mover target) {
        x = px;
        y = py;
        this.target = target;

        switch (direction) {
            case 0: angle = 90; break;
            case 1: angle = 270; break;
            case 2: angle = 180; break;
            case 3: angle = 0; break;
            default: break;
        }

        // Weapon 20 uses the speed entry of weapon 2.
        if (weaponId == 20) {
            weaponId = 2;
        }
        speed = (short) (256 * angleTable[weaponId]);
        ticks = 0;

        stepX = speed * GeoMath.cos(angle) >> 10;
        stepY = speed * GeoMath.sin(angle) >> 10;
    }

    public final void onHitTriggered() {
        if (target == null) {
            done = true;
            return;
        }
        int dx = ((Widget) target).originX - x;
        int dy = ((Widget) target).originY - (((Widget) target).size >> 1) - y;
        ticks++;

        // Done when close to the target or after 60 ticks.
        if (GeoMath.abs(dx) < 16 && GeoMath.abs(dy) < 16 || ticks > 60) {
            done = true;
            return;
        }

        // Turn the heading toward the target by at most 15 degrees per tick.
        if (Math.abs(GeoMath.angleOf(dx, dy) - angle) < 90
                || dx * dx + dy * dy > 4096) {
            int desired = GeoMath.angleOf(dx, dy);

            if (Math.abs(desired - angle) < 15) {
                angle = desired;
            } else if (desired - angle >= 0 && desired - angle < 180
                    || desired - angle < -180) {
                angle = GeoMath.normalizeAngle(angle + 15);
            } else {
                angle = GeoMath.normalizeAngle(angle - 15);
            }
        }

        // Ramp up the speed unless stalled.
        if (!stalled && speed < 8192) {
            speed += 1024;
        }

        // Compute the velocity vector for this tick.
        stepX = speed * GeoMath.cos(angle) >> 10;
        stepY = speed * GeoMath.sin(angle) >> 10;

        // Move by the target distance plus the velocity, scaled down.
        int moveX = dx + stepX >> 10;
        x += moveX;
        int moveY = dy + stepY >> 10;
        y += moveY;

        // Pick the heading slot for this tick's movement and cache the draw offsets.
        targetIndex = Projectile4.findAngleIndex(GeoMath.angleOf(moveX, -moveY));
        offsetX = Projectile4.xOffsets[targetIndex];
        offsetY = Projectile4.yOffsets[targetIndex];
    }

    public static void cinitclone() {
        angleTable = new short[] {

        };
    }

    public static void clears() {
        angleTable = null;
    }

    static {
        Bootstrap.init(114);
        cinitclone();
    }

    // the run's flag (TrailCanvas sets it)
    public boolean active;
}
