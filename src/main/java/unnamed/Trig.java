/*
 * Fixed-point trigonometry in whole degrees plus small geometry helpers. Sine, cosine and tangent
 * come from tables scaled by 1024, so callers multiply by a result and shift right 10; angles take
 * y as pointing up, so screen callers negate their y delta. The tables are built once when the
 * class loads, and clears drops them, after which sin, cos and angle fail until initTables runs
 * again. It also offers an integer square-root distance, an in-place quicksort of UiElements by y,
 * a four-way facing direction and a string split.
 */
package unnamed;

import java.util.Vector;

public final class Trig {

    /**
     * Indexed by degree from 0 to 90; the 90° entry is 1024, the scale all results share.
     */
    private static short[] sinTable;
    private static short[] cosTable;
    /**
     * Tangent times 1024 per degree; the 90° entry is Integer.MAX_VALUE, which guarantees angle's
     * search finds a match.
     */
    private static int[] tanTable;

    static {
        // Runs once at class load, calling Loader.init(148) before building the tables so lookups
        // work from the first use.
        Loader.init(148);
        initTables();
    }

    public static void initTables() {
        sinTable = new short[]{0, 18, 36, 54, 71, 89, 107, 125, 143, 160, 178, 195,
                    213, 230, 248, 265, 282, 299, 316, 333, 350, 367, 384, 400, 416, 433, 449, 465, 481, 496, 512, 527, 543, 558, 573,
                    587, 602, 616, 630, 644, 658, 672, 685, 698, 711, 724, 737, 749, 761, 773, 784, 796, 807, 818, 828, 839, 849, 859,
                    868, 878, 887, 896, 904, 912, 920, 928, 935, 943, 949, 956, 962, 968, 974, 979, 984, 989, 994, 998, 1002, 1005, 1008, 1011, 1014, 1016, 1018, 1020, 1022, 1023, 1023, 1024, 1024};

        cosTable = new short[91];
        tanTable = new int[91];

        // Cosine mirrors sine around 45°; tangent is sine shifted left 10 over cosine, so at 45°,
        // where the two match, it is 1024.
        for (int ski = 0; ski <= 90; ski++) {
            cosTable[ski] = sinTable[90 - ski];
            if (cosTable[ski] == 0) {
                tanTable[ski] = Integer.MAX_VALUE;
            } else {
                tanTable[ski] = (sinTable[ski] << 10) / cosTable[ski];
            }
        }

        String[][] stringTable = new String[][]{
            {StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString("")},
            {StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString("")}
        };
    }

    /**
     * Folds an angle from 0 to 360 onto the 0–90 table by quadrant: sin(200) is −sinTable[20] and
     * 360 reads sinTable[0]; anything outside 0–360 indexes out of range, so callers normalize
     * first.
     */
    public static final int sin(int angle) {
        if (angle >= 0 && angle < 90) {
            return sinTable[angle];
        } else if (angle >= 90 && angle < 180) {
            return sinTable[180 - angle];
        } else if (angle >= 180 && angle < 270) {
            return -sinTable[angle - 180];
        } else {
            return -sinTable[360 - angle];
        }
    }

    /**
     * Same folding with cosine's signs: cos(100) is −cosTable[80], negative in the second and
     * third quadrants.
     */
    public static final int cos(int angle) {
        if (angle >= 0 && angle < 90) {
            return cosTable[angle];
        } else if (angle >= 90 && angle < 180) {
            return -cosTable[180 - angle];
        } else if (angle >= 180 && angle < 270) {
            return -cosTable[angle - 180];
        } else {
            return cosTable[360 - angle];
        }
    }

    /**
     * Returns the direction of (deltaX, deltaY) from 0 to 360 degrees, taking the first degree
     * whose tangent reaches the ratio, which rounds up; zero deltaX gives 90 for positive deltaY
     * and 270 otherwise, including (0, 0).
     */
    public static final int angle(int deltaX, int deltaY) {
        if (deltaX == 0) {
            return deltaY > 0 ? 90 : 270;
        }
        int absRatio = Math.abs((deltaY << 10) / deltaX);
        int ratioGuess = -1;
        int tableIndex = 0;

        while (tableIndex <= 90) {
            if (tanTable[tableIndex] >= absRatio) {
                ratioGuess = tableIndex;
                break;
            }
            tableIndex++;
        }
        if (ratioGuess == -1) {
            ratioGuess = 0;
        }
        // (−10, 10) has ratio 1024 and base 45°, giving 180 − 45 = 135; a tiny negative deltaY
        // with positive deltaX gives base 0 and returns 360.
        if (deltaY >= 0 && deltaX < 0) {
            ratioGuess = 180 - ratioGuess;
        }
        if (deltaY < 0 && deltaX < 0) {
            ratioGuess += 180;
        }
        if (deltaY < 0 && deltaX >= 0) {
            ratioGuess = 360 - ratioGuess;
        }
        return ratioGuess;
    }

    /**
     * Wraps only once, so it covers −360 to 719: 370 becomes 10 and −30 becomes 330.
     */
    public static final int normalize(int angle) {
        if (angle >= 360) {
            angle -= 360;
        }
        if (angle < 0) {
            angle += 360;
        }
        return angle;
    }

    /**
     * Euclidean distance rounded down, via an integer Newton square root that stops once the guess
     * no longer falls: (0, 0) to (3, 4) squares to 25, guesses 13, 7, 5, then 5 again, returning
     * 5; a zero or negative sum returns 0.
     */
    public static int distance(int x1, int y1, int x2, int y2) {
        int distance = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
        if (distance <= 0) {
            return 0;
        }
        int sqrtGuess = (1 + distance) / 2;
        do {
            int prevSqrt = sqrtGuess;
            sqrtGuess = (prevSqrt + distance / prevSqrt) / 2;
            if (sqrtGuess >= prevSqrt) {
                return prevSqrt;
            }
        } while (true);
    }

    /**
     * A box test, not a circle: both axis gaps must be under half a cell plus 100.
     */
    public static boolean isNear(UiElement first, UiElement second) {
        return Math.abs(first.viewX - second.viewX) < GameCanvas.cellSize / 2 + 100
                && Math.abs(first.viewY - second.viewY) < GameCanvas.cellSize / 2 + 100;
    }

    /**
     * Sorts in place by ascending getY, using each range's last element as pivot.
     */
    public static void sort(Vector items) {
        sort(items, 0, items.size() - 1);
    }

    private static void sort(Vector items, int i, int j) {
        if (j - i <= 0) {
            return;
        }
        // Any exception, such as from an element that is not a UiElement, abandons that range and
        // leaves it partly ordered.
        try {
            int dividerIndex = partition(items, i, j, ((UiElement) items.elementAt(j)).getY());
            sort(items, i, dividerIndex - 1);
            sort(items, dividerIndex + 1, j);
        } catch (Exception err) {
            return;
        }
    }

    /**
     * Moves leftPointer up to an element not below the pivot and rightPointer down to one not
     * above it, swapping them until they cross; the pivot at rightBound then goes to leftPointer,
     * whose index is returned.
     */
    private static int partition(Vector items, int leftBound, int rightBound, int pivot) {
        int leftPointer = leftBound - 1;
        int rightPointer = rightBound;
        try {
            do {
                leftPointer++;
                if (((UiElement) items.elementAt(leftPointer)).getY() >= pivot) {
                    while (rightPointer > 0) {
                        rightPointer--;
                        if (((UiElement) items.elementAt(rightPointer)).getY() <= pivot) {
                            break;
                        }
                    }
                    if (leftPointer >= rightPointer) {
                        swap(items, leftPointer, rightBound);
                        return leftPointer;
                    }
                    swap(items, leftPointer, rightPointer);
                }
            } while (true);
        } catch (Exception err) {
        }
        return leftPointer;
    }

    /**
     * Elements with equal y stay where they are.
     */
    private static void swap(Vector items, int i, int j) {
        Object temp = items.elementAt(j);
        if (((UiElement) items.elementAt(j)).getY() != ((UiElement) items.elementAt(i)).getY()) {
            items.setElementAt(items.elementAt(i), j);
            items.setElementAt(temp, i);
        }
    }

    public static int abs(int value) {
        if (value > 0) {
            return value;
        } else {
            return -value;
        }
    }

    /**
     * Returns 0 or 1 when the vertical gap is larger, for a target below or above; otherwise 3 for
     * a target right of or level with the source and 2 for one to its left. From (0, 0), (5, 20)
     * gives 0 and (−20, 5) gives 2; any exception gives 0.
     */
    public static short direction(UiElement source, UiElement target) {
        try {
            if (abs(source.viewX - target.viewX) < abs(source.viewY - target.viewY)) {
                if (target.viewY > source.viewY) {
                    return 0;
                }
                return 1;
            } else if (target.viewX >= source.viewX) {
                return 3;
            } else {
                return 2;
            }
        } catch (Exception err) {
            return 0;
        }
    }

    public static String[] split(String text, String delimiter) {
        // a hidden delimiter comes back empty and would match at the same place for ever: the text is cut between its characters
        if (delimiter.length() == 0) {
            String[] characters = new String[text.length()];
            for (int i = 0; i < characters.length; i++) {
                characters[i] = text.substring(i, i + 1);
            }
            return characters;
        }
        // Each match adds the text before it, and the remainder is always added, so "a,,b" split
        // on "," gives a, an empty string and b, and text without the delimiter comes back as one
        // element.
        Vector result = new Vector();
        String remaining = text;
        int index;
        while ((index = remaining.indexOf(delimiter)) >= 0) {
            result.addElement(remaining.substring(0, index));
            remaining = remaining.substring(index + delimiter.length());
        }
        result.addElement(remaining);
        String[] parts = new String[result.size()];
        if (result.size() > 0) {
            for (int i = 0; i < result.size(); i++) {
                parts[i] = (String) result.elementAt(i);
            }
            return parts;
        }
        return parts;
    }

    /**
     * Delegates to GameResources.manhattanDistance, passing both x values before both y values.
     */
    public static int distanceTo(int x1, int y1, int x2, int y2) {
        return GameResources.manhattanDistance(x1, x2, y1, y2);
    }

    /**
     * Drops the tables; sin, cos and angle then throw NullPointerException until initTables is
     * called again.
     */
    public static void clears() {
        sinTable = null;
        cosTable = null;
        tanTable = null;
    }
}
