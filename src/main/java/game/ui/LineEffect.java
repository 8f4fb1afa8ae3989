/*
 * Moves an animated overlay sprite in a straight line from a start point to a target. The
 * constructor precomputes evenly spaced path points, update steps one point per frame after a
 * delay, and paint draws the current frame centred there.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

public final class LineEffect extends Effect3 {

    /** 目标点坐標 */
    private int targetX;
    private int targetY = 0;
    /** 移動路徑坐標陣列 */
    private int[] pathX;
    private int[] pathY;
    /** 起末點xy軸坐標差 */
    private int deltaX;
    private int deltaY;
    /** 移動路徑坐標陣列索引,控制移動路線走到路徑索引值 */
    private int pathIndex = 0;
    /** 等待起始時間 */
    private int delay;
    /** 動畫幀 */
    private byte frameTick;

    /** 由起點直線移動到終點的特效 */
    public LineEffect(int startX, int startY, int targetX, int targetY) {
        this.startX = startX;
        this.startY = startY;
        this.targetX = targetX;
        this.targetY = targetY;
        this.deltaX = this.targetX - this.startX;
        this.deltaY = this.targetY - this.startY;
        int angle = GeoMath.angleOf(this.deltaX, this.deltaY);
        // One point per 20 pixels of horizontal plus vertical distance, with at least two: dx 100
        // and dy 40 give 140 / 20 = 7 points.
        int steps = (Math.abs(this.deltaX) + Math.abs(this.deltaY)) / 20; // 路徑點數
        if (steps < 2) steps = 2; // 至少兩個路徑點
        this.pathX = new int[steps];
        this.pathY = new int[steps];
        for (int i = 0; i < steps; i++) {
            // Multiplying before dividing keeps precision: with dx 100 and 7 steps the x offsets
            // are 0, 14, 28, 42, 57, 71, 85, so the target itself is never reached here.
            this.pathX[i] = this.startX + i * this.deltaX / steps;
            this.pathY[i] = this.startY + i * this.deltaY / steps;
        }
        delay = 10;
    }

    /** 在目前路徑點繪製動畫幀 */
    public final void paint(Graphics g) {
        if (GameAssets.getOverlayImage(10) != null)
            g.drawRegion(GameAssets.getOverlayImage(10),
                    0, frameTick * RadarTable.frameSizes[1][10],
                    RadarTable.frameSizes[0][10], RadarTable.frameSizes[1][10],
                    0,
                    pathX[pathIndex], pathY[pathIndex],
                    Graphics.VCENTER | Graphics.HCENTER);
    }

    public final void update() {
        if (delay >= 0) delay--;
        if (++frameTick >= 3) frameTick = 0;
        // With delay starting at 10, movement begins on the 11th update; once the index runs past
        // the end it is clamped and the last point is snapped to the target.
        if (delay < 0) {//移動路線走到路徑索引值
            if (pathIndex < pathX.length) pathIndex++;
            if (pathIndex >= pathX.length) { // 結束
                pathIndex = pathX.length - 1;
                pathX[pathIndex] = targetX; // 最後一點對齊終點
                pathY[pathIndex] = targetY;
                finished = true;
            }
        }
    }
}
