/*
 * Integer trigonometry in whole degrees with results scaled by 1024, built from a quarter-wave
 * sine table and a tangent table derived from it. sin and cos fold any normalized angle into
 * 0..90, and angle works the other way by searching the tangent table and then placing the result
 * in its quadrant. The class also holds an integer square-root distance, an absolute value and a
 * string splitter, and the many one-line methods forward to these. The static initialiser builds
 * the tables after Loader.init(148); after clears the tables are null until cinitclone runs again.
 */
package game.ui2;

import java.util.Vector;

// Whole-degree trigonometry scaled by 1024, distances and text splitting; callers use several names for each
public final class MathUtil {
    private static short[] sines;
    private static int[] tangents;

    static {
        Loader.init(148);
        cinitclone();
    }

    public static void cinitclone() {
        sines = new short[91];
        tangents = new int[91];
        for (int degree = 0; degree <= 90; degree++) {
            // Rounded to the nearest whole value: sin 30° is 0.5 × 1024 = 512, and sin 90° is
            // 1024.
            sines[degree] = (short) Math.floor(Math.sin(Math.toRadians(degree)) * 1024 + 0.5);
        }
        for (int degree = 0; degree <= 90; degree++) {
            // tan = sin(d) / sin(90 - d), kept ×1024: at 45° it is 1024. At 90° the divisor
            // sines[0] is 0, so that entry is Integer.MAX_VALUE.
            tangents[degree] = sines[90 - degree] == 0 ? Integer.MAX_VALUE : (sines[degree] << 10) / sines[90 - degree];
        }
    }

    // sine of a whole-degree angle (0..359), times 1024
    public static int sin(int angle) {
        angle = normalize(angle);
        // Folds by quadrant, for example 200° → -sines[20] and 300° → -sines[60].
        if (angle < 90) {
            return sines[angle];
        } else if (angle < 180) {
            return sines[180 - angle];
        } else if (angle < 270) {
            return -sines[angle - 180];
        }
        return -sines[360 - angle];
    }

    public static int cos(int angle) {
        // Adding 90 can give up to 449, which sin normalizes again; cos 0 is sines[90] = 1024.
        return sin(normalize(angle) + 90);
    }

    public static int sine(int angle) {
        return sin(angle);
    }

    public static int sinOf(int angle) {
        return sin(angle);
    }

    public static int sinTable(int angle) {
        return sin(angle);
    }

    public static int offsetY(int angle) {
        return sin(angle);
    }

    public static int cosine(int angle) {
        return cos(angle);
    }

    public static int cosOf(int angle) {
        return cos(angle);
    }

    public static int cosTable(int angle) {
        return cos(angle);
    }

    public static int offsetX(int angle) {
        return cos(angle);
    }

    // the angle in whole degrees (0..359) of the vector (deltaX, deltaY), y pointing up
    public static int angle(int deltaX, int deltaY) {
        if (deltaX == 0) {
            // A zero deltaX gives 90 when deltaY is positive, and 270 otherwise, including the
            // zero vector.
            return deltaY > 0 ? 90 : 270;
        }
        // |deltaY / deltaX| × 1024, for comparison with the tangent table; deltaY must stay within
        // about ±2^21 so the shift fits an int.
        int ratio = Math.abs((deltaY << 10) / deltaX);
        int result = 0;
        for (int degree = 0; degree <= 90; degree++) {
            // Takes the first degree whose tangent reaches the ratio, so fractions round up: (10,
            // 10) gives ratio 1024 and 45. A ratio above tangents[89] gives 90.
            if (tangents[degree] >= ratio) {
                result = degree;
                break;
            }
        }
        // Places the result by the signs: (-10, 10) → 135, (-10, -10) → 225, (10, -10) → 315;
        // deltaY 0 with a negative deltaX gives 180.
        if (deltaX < 0) {
            result = deltaY >= 0 ? 180 - result : 180 + result;
        } else if (deltaY < 0) {
            result = 360 - result;
        }
        return normalize(result);
    }

    public static int angleOf(int deltaX, int deltaY) {
        return angle(deltaX, deltaY);
    }

    public static int angleTo(int deltaX, int deltaY) {
        return angle(deltaX, deltaY);
    }

    public static int atan2(int deltaX, int deltaY) {
        return angle(deltaX, deltaY);
    }

    public static int direction(int deltaX, int deltaY) {
        return angle(deltaX, deltaY);
    }

    public static int directionTo(Sprite2 from, Sprite2 to) {
        // Screen y grows downward, so the y difference is negated to match angle's upward y.
        return angle(to.scrollX - from.scrollX, -(to.scrollY - from.scrollY));
    }

    // brings an angle into 0..359
    public static int normalize(int angle) {
        // Java's % keeps the sign, so -30 stays -30 here and then becomes 330.
        angle %= 360;
        return angle < 0 ? angle + 360 : angle;
    }

    public static int normalizeAngle(int angle) {
        return normalize(angle);
    }

    public static int toIndex(int angle) {
        return normalize(angle);
    }

    public static int angleIndex(int angle) {
        return normalize(angle);
    }

    public static int distance(int x1, int y1, int x2, int y2) {
        int square = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
        if (square <= 0) {
            return 0;
        }
        // Newton's method for the integer square root, stopping when a step no longer shrinks the
        // guess and returning floor(sqrt). For (0,0)-(3,4) the square is 25 and the guesses run
        // 13, 7, 5, 5, giving 5.
        int root = (1 + square) / 2;
        while (true) {
            int previous = root;
            root = (previous + square / previous) / 2;
            if (root >= previous) {
                return previous;
            }
        }
    }

    public static int euclideanDistance(int x1, int y1, int x2, int y2) {
        return distance(x1, y1, x2, y2);
    }

    public static int abs(int value) {
        return value > 0 ? value : -value;
    }

    public static int absInt(int value) {
        return abs(value);
    }

    public static int magnitude(int value) {
        return abs(value);
    }

    // the pieces of text between delimiters
    public static String[] split(String text, String delimiter) {
        Vector pieces = new Vector();
        int index;
        // An empty delimiter returns the whole text as one piece, and a trailing delimiter leaves
        // an empty last piece; split("a,,b", ",") gives "a", "", "b".
        while (delimiter.length() > 0 && (index = text.indexOf(delimiter)) >= 0) {
            pieces.addElement(text.substring(0, index));
            text = text.substring(index + delimiter.length());
        }
        pieces.addElement(text);
        String[] result = new String[pieces.size()];
        pieces.copyInto(result);
        return result;
    }

    public static void clears() {
        sines = null;
        tangents = null;
    }
}
