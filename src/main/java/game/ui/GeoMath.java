/*
 * Integer geometry for movement and aiming. Sine and cosine come from a 91-entry quarter-wave
 * table scaled by 1024 and mirrored into the other quadrants, and angleOf inverts that table one
 * whole degree at a time. Distances are either exact through a square root or approximated without
 * one. The table is built in the static block, so every method can be called at once.
 */
package game.ui;

import java.util.Vector;

// Fixed-point geometry: angles in degrees (0..359, y up), sin and cos scaled by 1024
public final class GeoMath {
    private static int[] sinTable;

    static {
        sinTable = new int[91];
        for (int i = 0; i <= 90; i++) {
            // This rounds to the nearest unit: sin 30 gives 512 and sin 90 gives 1024.
            sinTable[i] = (int) (Math.sin(Math.toRadians(i)) * 1024.0 + 0.5);
        }
    }

    public static int sin(int angle) {
        angle = normalizeAngle(angle);
        if (angle < 90) {
            return sinTable[angle];
        } else if (angle < 180) {
            // Mirrors the second quadrant onto the first, so sin(150) reads sinTable[30], which is
            // 512.
            return sinTable[180 - angle];
        } else if (angle < 270) {
            return -sinTable[angle - 180];
        }
        return -sinTable[360 - angle];
    }

    public static int cos(int angle) {
        // cos(0) is sin(90), which is 1024; sin normalises the shifted angle, so 359 + 90 wraps
        // round to 89.
        return sin(angle + 90);
    }

    // the angle of the vector (dx, dy), to the nearest degree below
    public static int angleOf(int dx, int dy) {
        if (dx == 0 && dy == 0) {
            return 0;
        }
        int absX = abs(dx), absY = abs(dy);
        int angle = 0;
        // This steps while tan(angle+1) is at most absY/absX. Longs keep the products from
        // overflowing. (1,1) stops at 45, (5,0) stays at 0, and (0,5) climbs to 90.
        while (angle < 90 && (long) sinTable[angle + 1] * absX <= (long) sinTable[89 - angle] * absY) {
            angle++;
        }
        // (-1,1) becomes 135, and (-1,-1) then becomes 360 - 135 = 225.
        if (dx < 0) {
            angle = 180 - angle;
        }
        if (dy < 0) {
            angle = 360 - angle;
        }
        // (100,-1) yields 360, which folds back to 0.
        return normalizeAngle(angle);
    }

    public static int normalizeAngle(int angle) {
        // Java's % keeps the dividend's sign, so -30 stays -30 and is lifted to 330.
        angle %= 360;
        return angle < 0 ? angle + 360 : angle;
    }

    public static int abs(int value) {
        return value < 0 ? -value : value;
    }

    public static int distance(int x1, int y1, int x2, int y2) {
        return (int) Math.sqrt((double) (x1 - x2) * (x1 - x2) + (double) (y1 - y2) * (y1 - y2));
    }

    // the longer side plus half the shorter: close to the distance, without a root
    public static int approxDistance(int x1, int y1, int x2, int y2) {
        int dx = abs(x1 - x2), dy = abs(y1 - y2);
        // For example, (0,0) to (4,3) gives 4 + 1 = 5, while (3,3) gives 4 against a true 4.24.
        return dx > dy ? dx + (dy >> 1) : dy + (dx >> 1);
    }

    // 0 down, 1 up, 2 left, 3 right: the side of source on which target stands
    public static byte quadrantOf(Mover source, Mover target) {
        // A tie goes to the horizontal test, and equal x counts as right (3).
        if (abs(source.originX - target.originX) < abs(source.originY - target.originY)) {
            return (byte) (target.originY > source.originY ? 0 : 1);
        }
        return (byte) (target.originX >= source.originX ? 3 : 2);
    }

    public static String[] split(String text, String separator) {
        Vector parts = new Vector();
        int index;
        // An empty separator would never move forward, so the whole text comes back as one part. A
        // trailing separator leaves an empty last part.
        while (separator.length() > 0 && (index = text.indexOf(separator)) >= 0) {
            parts.addElement(text.substring(0, index));
            text = text.substring(index + separator.length());
        }
        parts.addElement(text);
        String[] result = new String[parts.size()];
        parts.copyInto(result);
        return result;
    }
}
