/*
 * Walks the battle-screen player to a map cell on a background thread. start2 stores the target in
 * static fields and starts a thread whose run calls findPath, which does a breadth-first search
 * over 16-pixel cells that skips cells with flag bit 2, rebuilds the route from parent links, then
 * steps the player one cell at a time through move. The static moving flag is set while a search
 * or walk runs and run's finally block clears it. Each loop stops once the player's pathState
 * becomes 3 or the current screen is no longer the battle screen.
 */
package game.ui;

import java.util.Vector;

// 地图寻路执行器
public class PathMover extends Thread implements Command2 {
    static { Bootstrap.init(0); cinitclone(); }
    /**
     * Static, so every PathMover thread reads whatever start2 stored last.
     */
    public static int targetX;
    public static int targetY;
    public static boolean moving;

    /**
     * Returns at once; the search and walk continue on the new thread.
     */
    public static void start2(int destX, int destY) {
        targetX = destX;
        targetY = destY;
        PathMover pathMover = new PathMover();
        pathMover.start();
    }

    /**
     * Uses the current targetX and targetY; a Thread can be started only once, so a second execute
     * on the same instance throws IllegalThreadStateException.
     */
    @Override
    public final void execute() {
        start();
    }

    @Override
    public final void run() {
        try {
            // The finally block clears moving even when findPath returns early or throws.
            findPath(targetX, targetY);
        } finally {
            moving = false;
        }
    }

    public void findPath(int destX, int destY) {
        moving = true;
        if (MainCanvas.currentScreen != MainCanvas.battleScreen) return;

        int mapW = MapLoader.mapWidth;
        int mapH = MapLoader.mapHeight;
        // Pixels map to cells by dividing by 16, so pixel 40 lies in cell 2.
        int startCellX = MainCanvas.battleScreen.player.pixelX / 16;
        int startCellY = MainCanvas.battleScreen.player.pixelY / 16;
        System.out.println(CipherWorker.decrypt("") + startCellX + CipherWorker.decrypt("") + startCellY + CipherWorker.decrypt("") + destX + CipherWorker.decrypt("") + destY + CipherWorker.decrypt(""));
        if (destX < 0 || destX >= mapW || destY < 0 || destY >= mapH) {
            System.out.println(CipherWorker.decrypt(""));
            return;
        }
        // flags is row-major with width mapW: cell (3,2) on a 20-wide map is index 2*20+3 = 43.
        if ((MapLoader.flags[destY * mapW + destX] & 2) == 2) {
            System.out.println(CipherWorker.decrypt(""));
            return;
        }

        // These arrays are indexed [x][y], unlike flags; parentX/parentY hold the cell each one
        // was first reached from, which in breadth-first order gives a route with the fewest
        // steps.
        boolean[][] visited = new boolean[mapW][mapH];
        int[][] parentX = new int[mapW][mapH];
        int[][] parentY = new int[mapW][mapH];
        // The Vector is never shrunk; di is the read position, so elements before it count as
        // dequeued.
        Vector queue = new Vector();
        queue.addElement(new int[]{startCellX, startCellY});
        visited[startCellX][startCellY] = true;
        boolean found = false;

        // neighbour offsets: up, down, left, right
        int[] dlist = {0, 0, -1, 1};
        // Paired by index with dlist: dir 0 gives (0,-1), 1 gives (0,1), 2 gives (-1,0), 3 gives
        // (1,0).
        int[] dlist2 = {-1, 1, 0, 0};
        int di = 0;
        // pathState is checked before every dequeue, so setting it to 3 elsewhere stops the
        // search, which then reports no path.
        while (di < queue.size() && MainCanvas.battleScreen.player.pathState != 3) {
            if (MainCanvas.currentScreen != MainCanvas.battleScreen) return;
            int[] cell = (int[]) queue.elementAt(di++);
            int cx = cell[0], cy = cell[1];
            if (cx == destX && cy == destY) {
                found = true;
                System.out.println(CipherWorker.decrypt(""));
                break;
            }
            for (int dir = 0; dir < 4; ++dir) {
                int nx = cx + dlist[dir];
                int ny = cy + dlist2[dir];
                if (nx < 0 || nx >= mapW || ny < 0 || ny >= mapH) continue;
                if (visited[nx][ny]) continue;
                if ((MapLoader.flags[ny * mapW + nx] & 2) == 2) continue;
                // Marking on enqueue keeps each cell in the queue at most once and fixes its
                // parent to the first cell that reached it.
                visited[nx][ny] = true;
                parentX[nx][ny] = cx;
                parentY[nx][ny] = cy;
                queue.addElement(new int[]{nx, ny});
            }
        }

        if (!found) {
            System.out.println(CipherWorker.decrypt(""));
            return;
        }

        // Following parents back from the target gives the route target-first without the start
        // cell: start (1,1), target (3,1) yields (3,1) then (2,1).
        Vector pathSteps = new Vector();
        int cx = destX, cy = destY;
        while ((cx != startCellX || cy != startCellY) && MainCanvas.battleScreen.player.pathState != 3) {
            if (MainCanvas.currentScreen != MainCanvas.battleScreen) return;
            pathSteps.addElement(new int[]{cx, cy});
            int px = parentX[cx][cy];
            int py = parentY[cx][cy];
            cx = px; cy = py;
        }

        // Iterating backwards replays the route from the start side.
        for (int i = pathSteps.size() - 1; i >= 0 && MainCanvas.battleScreen.player.pathState != 3; --i) {
            int[] step = (int[]) pathSteps.elementAt(i);
            int sx = step[0], sy = step[1];
            // move is repeated until the player's cell equals this step; without progress it keeps
            // trying until pathState is 3 or the screen changes.
            while (MainCanvas.battleScreen.player.pixelX / 16 != sx || MainCanvas.battleScreen.player.pixelY / 16 != sy) {
                if (MainCanvas.battleScreen.player.pathState == 3) break;
                if (MainCanvas.currentScreen != MainCanvas.battleScreen) return;
                int curCX = MainCanvas.battleScreen.player.pixelX / 16;
                int curCY = MainCanvas.battleScreen.player.pixelY / 16;
                int stepX = 0, stepY = 0;
                // The x difference is closed before the y difference, one axis per move.
                if (sx > curCX) stepX = 1;
                else if (sx < curCX) stepX = -1;
                else if (sy > curCY) stepY = 1;
                else if (sy < curCY) stepY = -1;
                move(stepX, stepY);
                try {
                    // The 32 ms pause paces the walk; an interrupted sleep is ignored.
                    GameUtil.sleep(32L);
                } catch (Exception e) {
                    // ignore
                }
            }
        }
        moving = false;
        System.out.println(CipherWorker.decrypt(""));
    }

    /**
     * Attempts one move in the direction of the sign of dy, else dx, staging the destination pixel
     * in battleScreen.mapX and currentValue (player position plus stepSize) before committing it
     * with setPosition.
     */
    public void move(int dx, int dy) {
        // deferred means the staged position is committed at the end; tried means tryMoveTo is
        // attempted first.
        boolean deferred = false;
        boolean tried = false;
        short origX = MainCanvas.battleScreen.player.pixelX;
        short origY = MainCanvas.battleScreen.player.pixelY;
        short origFacing = MainCanvas.battleScreen.player.facing;
        short step = MainCanvas.battleScreen.player.stepSize;

        MainCanvas.battleScreen.player.busy = false;
        MainCanvas.battleScreen.updateView();
        BattleScreen.dragging = false;

        // An upward move is deferred only with no anchor or when the player is more than 40 pixels
        // below the anchor's originY.
        if (dy < 0) {
            dy = -16;
            if (BattleScreen.anchor == null || MainCanvas.battleScreen.player.pixelY > ((Widget) BattleScreen.anchor).originY + 40) {
                deferred = true;
                tried = true;
            }
            MainCanvas.battleScreen.player.facing = 1;
            MainCanvas.battleScreen.mapX = MainCanvas.battleScreen.player.pixelX;
            MainCanvas.battleScreen.currentValue = (short) (MainCanvas.battleScreen.player.pixelY - step);
            // When the staged pixel is blocked, tryMoveX attempts an escape move; success cancels
            // the commit.
            if (tryMoveX(-8)) deferred = false;
        } else if (dy > 0) {
            dy = 16;
            deferred = true;
            tried = true;
            MainCanvas.battleScreen.player.facing = 0;
            MainCanvas.battleScreen.mapX = MainCanvas.battleScreen.player.pixelX;
            MainCanvas.battleScreen.currentValue = (short) (MainCanvas.battleScreen.player.pixelY + step);
            if (tryMoveX(8)) deferred = false;
        } else if (dx < 0) {
            dx = -16;
            deferred = true;
            tried = true;
            MainCanvas.battleScreen.player.facing = 2;
            MainCanvas.battleScreen.mapX = (short) (MainCanvas.battleScreen.player.pixelX - step);
            MainCanvas.battleScreen.currentValue = MainCanvas.battleScreen.player.pixelY;
            if (tryMoveY(-8)) deferred = false;
        } else if (dx > 0) {
            dx = 16;
            deferred = true;
            tried = true;
            MainCanvas.battleScreen.player.facing = 3;
            MainCanvas.battleScreen.mapX = (short) (MainCanvas.battleScreen.player.pixelX + step);
            MainCanvas.battleScreen.currentValue = MainCanvas.battleScreen.player.pixelY;
            if (tryMoveY(8)) deferred = false;
        }

        // Returning here leaves facing and the staged target changed but skips setPosition.
        if (!MainCanvas.battleScreen.player.canMove()) return;
        // tryMoveTo gets the original position plus the normalised 16-pixel offset, so moving up
        // from (32,48) asks for (32,32); true skips the commit.
        if (tried && MainCanvas.battleScreen.tryMoveTo(origX + dx, origY + dy, origFacing)) return;

        if (deferred) {
            clampTarget();
            MainCanvas.battleScreen.player.setPosition(MainCanvas.battleScreen.mapX, MainCanvas.battleScreen.currentValue);
            // Only with autoMove on and difficulty2 equal to 1 do lastX/lastY follow the committed
            // position.
            if (BattleScreen.autoMove && BattleScreen.difficulty2 == 1) {
                MainCanvas.battleScreen.player.lastX = MainCanvas.battleScreen.mapX;
                MainCanvas.battleScreen.player.lastY = MainCanvas.battleScreen.currentValue;
            }
            MainCanvas.battleScreen.player.needsRedraw = false;
            // layer2 is a byte, so repeated increments wrap from 127 to -128.
            MainCanvas.battleScreen.layer2 = (byte) (MainCanvas.battleScreen.layer2 + 1);
        }
    }

    /**
     * Returns false and keeps the staged target if the staged pixel passes both isBlocked (mode 2)
     * and hitsBlock; otherwise the staged y is reset to the player's y before tryEscapeMove, so
     * even a failed escape leaves the later commit at the current y.
     */
    private boolean tryMoveX(int dy) {
        try {
            if (!MapLoader.isBlocked(MainCanvas.battleScreen.mapX, MainCanvas.battleScreen.currentValue, 2) && !MainCanvas.battleScreen.hitsBlock(MainCanvas.battleScreen.mapX, MainCanvas.battleScreen.currentValue)) {
                return false;
            }
            MainCanvas.battleScreen.currentValue = MainCanvas.battleScreen.player.pixelY;
            if (!MainCanvas.battleScreen.player.tryEscapeMove(0, dy)) {
                return false;
            }
            MainCanvas.battleScreen.player.needsRedraw = false;
            return true;
        } catch (Exception e) {
            MainCanvas.battleScreen.currentValue = MainCanvas.battleScreen.player.pixelY;
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Mirror of tryMoveX for horizontal moves: a blocked staged pixel resets the staged x to the
     * player's x, then tryEscapeMove(dx, 0) decides the result.
     */
    private boolean tryMoveY(int dx) {
        try {
            if (!MapLoader.isBlocked(MainCanvas.battleScreen.mapX, MainCanvas.battleScreen.currentValue, 2) && !MainCanvas.battleScreen.hitsBlock(MainCanvas.battleScreen.mapX, MainCanvas.battleScreen.currentValue)) {
                return false;
            }
            MainCanvas.battleScreen.mapX = MainCanvas.battleScreen.player.pixelX;
            if (!MainCanvas.battleScreen.player.tryEscapeMove(dx, 0)) {
                return false;
            }
            MainCanvas.battleScreen.player.needsRedraw = false;
            return true;
        } catch (Exception e) {
            MainCanvas.battleScreen.mapX = MainCanvas.battleScreen.player.pixelX;
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A staged coordinate below 0 or beyond the map's pixel size (cells shifted by 4, so 20 cells
     * give 320) falls back to the player's coordinate on that axis; exactly 320 is still accepted.
     */
    private void clampTarget() {
        if (MainCanvas.battleScreen.mapX < 0) MainCanvas.battleScreen.mapX = MainCanvas.battleScreen.player.pixelX;
        if (MainCanvas.battleScreen.currentValue < 0) MainCanvas.battleScreen.currentValue = MainCanvas.battleScreen.player.pixelY;
        if (MainCanvas.battleScreen.mapX > MapLoader.mapWidth << 4) MainCanvas.battleScreen.mapX = MainCanvas.battleScreen.player.pixelX;
        if (MainCanvas.battleScreen.currentValue > MapLoader.mapHeight << 4) MainCanvas.battleScreen.currentValue = MainCanvas.battleScreen.player.pixelY;
    }

    /**
     * Run by the static initializer after Bootstrap.init(0); sets the same defaults as clears.
     */
    public static void cinitclone() {
        targetX = 0;
        targetY = 0;
        moving = false;
    }

    /**
     * Does not stop a running walk thread, whose finally block clears moving again later.
     */
    public static void clears() {
        targetX = 0;
        targetY = 0;
        moving = false;
    }
}
