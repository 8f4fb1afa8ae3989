package game.ui;

// The direction tables of the radar screen's blip and of the projectiles: an angle in degrees falls in one of 16
// sectors, and each sector names the row of the sprite strip and the drawRegion transform that turn it that way
// (the same tables stand in the other two games' builds of this client)
public class RadarTable {
    private static int[] angleBounds = {0, 15, 37, 52, 75, 105, 127, 142, 165, 195, 217, 232, 255, 285, 307, 322, 345, 370};
    public static int[][] frameSizes;
    public static int[] spriteRows = {0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0};
    public static int[] transforms = {0, 0, 0, 7, 6, 6, 6, 2, 2, 3, 3, 4, 5, 5, 5, 1};

    public static int findAngleIndex(int angle) {
        for (int i = 0; i < angleBounds.length - 1; i++) {
            if (angle >= angleBounds[i] && angle <= angleBounds[i + 1]) {
                return i >= 16 ? 0 : i;
            }
        }
        return 0;
    }
}
