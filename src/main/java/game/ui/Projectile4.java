package game.ui;

// The projectiles' name for the direction tables (RadarTable): the sector's sprite row and transform
public class Projectile4 extends RadarTable {
    public static int[] frameIndexTable = spriteRows;
    public static int[] frameOffsetTable = transforms;
    public static int[] xOffsets;
    public static int[] yOffsets;
}
