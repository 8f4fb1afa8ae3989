/*
 * Keeps a centre point and a screen point 100 units from it along the given angle.
 */
package game.ui2;

public final class PositionRecord {
    int baseX;
    int baseY;
    int screenX;
    int screenY;
    boolean selected;

    public PositionRecord(SparkBurst oldRec, int cx, int cy, int angleRad) {
        int off = 100;
        this.baseX = cx;
        this.baseY = cy;
        // The product is divided by 1024, so a cos of 1024 puts the point 100 to the right.
        this.screenX = cx + MathUtil.cos(angleRad) * off/1024;
        this.screenY = cy + MathUtil.sin(angleRad) * off/1024;
    }
    public int targetY;
}
