package unnamed;

import java.util.Vector;

/**
 * PathWalker — breadth-first-search path finding and walking.
 *
 * ### How it works
 * 1. {@link #moveTo} checks the target tile and the player's current tile.
 * 2. {@link #search} runs the BFS.  Passable tiles are those where
 *    {@code MapData.flags[idx] != 2}.
 * 3. {@link #buildPath} walks the parent pointers from the target back to
 *    the start, producing a reverse-ordered path.
 * 4. {@link #followPath} walks the path from start to target via
 *    {@link #walkTo}, and in fast mode waits for a server update after
 *    every six steps on long paths (or once on short paths).
 *
 * ### Movement
 * One tile = 16 pixels.  Direction is chosen axis-first (X before Y).
 *
 * ### Direction constants (set into {@code BattleCanvas.facing})
 * 0 = positive Y, 1 = negative Y, 2 = negative X, 3 = positive X
 */
public class PathWalker extends Thread implements Command2 {

    /** Prev X for each visited cell — -1 = not visited or is start. */
    private int[][] prevX;

    /** Prev Y for each visited cell — -1 = not visited or is start. */
    private int[][] prevY;

    /** Set by {@link #search} when the target was reached. */
    private boolean found;

    /** No-op. */
    @Override
    public final void execute() { }

    /**
     * moveTo — find a BFS path from the player's current tile to
     * (targetX, targetY) and walk it.
     *
     * @param targetX  destination tile X (map grid, not pixels)
     * @param targetY  destination tile Y
     * @param slow     true = 180ms per step;
     *                 false = 60ms per step + server update waits
     */
    public void moveTo(int targetX, int targetY, boolean slow) {
        if (!isActive()) {
            return;
        }

        int mapW = MapData.mapWidth;
        int mapH = MapData.mapHeight;

        // Start position in tile coordinates (pixelX >> 4 = tileX).
        int startX = GameCanvas.gameScreen.player.pixelX >> 4;
        int startY = GameCanvas.gameScreen.player.pixelY >> 4;

        if (!inBounds(targetX, targetY, mapW, mapH)) {
            System.out.println(KeyScheduleThread.decrypt(""));
            return;
        }

        if (MapData.flags[targetY * mapW + targetX] == 2) {
            System.out.println(KeyScheduleThread.decrypt(""));
            return;
        }

        if (startX == targetX && startY == targetY) {
            System.out.println(KeyScheduleThread.decrypt(""));
            return;
        }

        this.search(startX, startY, targetX, targetY, mapW, mapH);
        if (!this.found) {
            System.out.println(KeyScheduleThread.decrypt(""));
            return;
        }

        Vector path = this.buildPath(startX, startY, targetX, targetY);

        this.followPath(path, slow);

        GameUtil.sleep(550L);
        System.out.println(KeyScheduleThread.decrypt(""));
    }

    /**
     * search — 4-way BFS over the map tile grid.
     *
     * Sets {@code this.found = true} when (targetX, targetY) is dequeued.
     * Stops early when {@link #isActive()} turns false.
     */
    private void search(int startX, int startY, int targetX, int targetY, int mapW, int mapH) {
        this.found = false;

        boolean[][] visited = new boolean[mapW][mapH];
        this.prevX = new int[mapW][mapH];
        this.prevY = new int[mapW][mapH];

        for (int i = 0; i < mapW; i++) {
            for (int j = 0; j < mapH; j++) {
                this.prevX[i][j] = -1;
                this.prevY[i][j] = -1;
            }
        }

        Vector queue = new Vector();
        queue.addElement(new IntPair(startX, startY));
        visited[startX][startY] = true;

        // Neighbour offsets: N, E, S, W.
        int[] dx = {  0,  1,  0, -1 };
        int[] dy = { -1,  0,  1,  0 };

        int head = 0;
        while (head < queue.size() && this.isActive()) {
            IntPair cur = (IntPair) queue.elementAt(head++);

            if (cur.x == targetX && cur.y == targetY) {
                this.found = true;
                break;
            }

            for (int i = 0; i < 4; i++) {
                int nx = cur.x + dx[i];
                int ny = cur.y + dy[i];

                if (inBounds(nx, ny, mapW, mapH)
                        && !visited[nx][ny]
                        && MapData.flags[ny * mapW + nx] != 2) {

                    visited[nx][ny] = true;
                    this.prevX[nx][ny] = cur.x;
                    this.prevY[nx][ny] = cur.y;
                    queue.addElement(new IntPair(nx, ny));
                }
            }
        }
    }

    /**
     * buildPath — walk the BFS parent pointers from (targetX, targetY)
     * back to (startX, startY).
     *
     * @return reverse-ordered path: [target ← ... ← start]
     */
    private Vector buildPath(int startX, int startY, int targetX, int targetY) {
        Vector path = new Vector();
        int px = targetX;
        int py = targetY;

        while (px != startX || py != startY) {
            path.addElement(new IntPair(px, py));
            int newX = this.prevX[px][py];
            int newY = this.prevY[px][py];
            if (newX == -1 || newY == -1) {
                break;
            }
            px = newX;
            py = newY;
        }

        path.addElement(new IntPair(startX, startY));
        return path;
    }

    /**
     * followPath — walk the path in start-first order (reverse of
     * {@link #buildPath} output).
     *
     * In fast mode, paths of 6 or more tiles wait for a server update
     * after every 6 steps; shorter paths wait once at the end.
     */
    private void followPath(Vector path, boolean slow) {
        int stepCount = 0;

        for (int i = path.size() - 1; i >= 0 && this.isActive() && GameOverlay.active; i--) {
            IntPair node = (IntPair) path.elementAt(i);
            this.walkTo(node.x, node.y, slow);

            if (!slow && path.size() >= 6) {
                ++stepCount;
                if (stepCount >= 6) {
                    this.waitForUpdate();
                    stepCount = 0;
                }
            }
        }

        if (!slow && path.size() < 6 && this.isActive()) {
            this.waitForUpdate();
        }
    }

    /**
     * walkTo — step toward (tx, ty) until arrived, for at most 200 steps.
     *
     * Direction selection is axis-first: X while tx != px, then Y.
     * Sleeps 60 ms per step in fast mode, 180 ms in slow mode.
     */
    private void walkTo(int tx, int ty, boolean slow) {
        int maxIter = 200;

        while (this.isActive() && GameOverlay.active && maxIter-- > 0) {
            int px = GameCanvas.gameScreen.player.pixelX >> 4;
            int py = GameCanvas.gameScreen.player.pixelY >> 4;

            if (px == tx && py == ty) {
                break;
            }

            int stepHorizontal = 0;
            int stepVertical = 0;

            if (tx > px) {
                stepHorizontal = 1;
            } else if (tx < px) {
                stepHorizontal = -1;
            } else if (ty > py) {
                stepVertical = 1;
            } else if (ty < py) {
                stepVertical = -1;
            }

            this.step(stepHorizontal, stepVertical);
            GameUtil.sleep(slow ? 180L : 60L);
        }
    }

    /**
     * step — apply a single 16-pixel (1-tile) move in the given direction.
     *
     * @param dx direction horizontal: -1, 0 or 1
     * @param dy direction vertical:   -1, 0 or 1 (used only when dx is 0)
     */
    public void step(int dx, int dy) {
        if (!GameCanvas.gameScreen.player.isIdle()) {
            return;
        }

        int deltaX = 0;
        int deltaY = 0;

        // Axis-first: X takes priority.  If dx is zero, fall through to dy.
        if (dx != 0) {
            deltaX = dx < 0 ? -16 : 16;
            GameCanvas.gameScreen.player.facing = deltaX < 0 ? (short) 2 : (short) 3;
        } else if (dy != 0) {
            deltaY = dy < 0 ? -16 : 16;
            GameCanvas.gameScreen.player.facing = deltaY < 0 ? (short) 1 : (short) 0;
        } else {
            return;
        }

        // New pixel position, clamped to the map's pixel size.
        short newX = (short) (GameCanvas.gameScreen.player.pixelX + deltaX);
        short newY = (short) (GameCanvas.gameScreen.player.pixelY + deltaY);

        newX = clamp16(newX, 0, MapData.mapWidth << 4);
        newY = clamp16(newY, 0, MapData.mapHeight << 4);

        if (GameCanvas.gameScreen.canStandAt(newX, newY, GameCanvas.gameScreen.player.facing)) {
            return;
        }

        GameCanvas.gameScreen.player.placeAt(newX, newY);
    }

    /**
     * waitForUpdate — clear {@code FlagRunnable.enabled}, send the update request,
     * poll up to 210 × 10 ms for the flag, then pause 800 ms.
     */
    private void waitForUpdate() {
        FlagRunnable.enabled = false;
        PacketSender.getInstance().sendMapUpdate(23, 1, 1);

        int waits = 0;
        while (!FlagRunnable.enabled && waits++ < 210) {
            GameUtil.sleep(10L);
        }

        GameUtil.sleep(800L);
    }

    /**
     * isActive — true while the game screen is current and the player's
     * state is not 3.
     */
    private boolean isActive() {
        return GameCanvas.currentScreen == GameCanvas.gameScreen && GameCanvas.gameScreen.player.state != 3;
    }

    private boolean inBounds(int x, int y, int w, int h) {
        return x >= 0 && x < w && y >= 0 && y < h;
    }

    /**
     * clamp16 — clamp a short to [lo, hi].
     */
    private short clamp16(short v, int lo, int hi) {
        if (v < lo) return (short) lo;
        if (v > hi) return (short) hi;
        return v;
    }
}
