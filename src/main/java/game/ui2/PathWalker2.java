/*
 * startWalk stores a target tile in static fields and starts a new thread. run calls walkTo and
 * always clears the walking flag afterward. walkTo finds a shortest four-way path over the tile
 * grid, then drives the player one tile at a time through stepToward. stepToward writes a
 * candidate pixel position into the play screen's mapWidth and energy fields, tries a fallback
 * step around obstacles, and moves the player. Every loop stops when the player's moveState
 * becomes 3 or the canvas leaves the play screen.
 */
package game.ui2;

import java.util.Vector;

/**
 * Pathfinding auto-walk to a target tile.
 * Finds a path by breadth-first search, then steps along it with collision checks.
 */
public class PathWalker2 extends Thread implements Action {
   /**
    * Target tile read when run begins. startWalk sets it, and the static initializer and the reset
    * methods set it to zero.
    */
   public static int targetX;
   public static int targetY;
   /**
    * Set at the start of walkTo, and cleared at its normal end and in run's finally block.
    */
   public static boolean walking;
   
   /**
    * Each call creates a new thread, so a call made during a walk starts a second walker that
    * reads the same static target.
    */
   public static void startWalk(int x, int y) {
      targetX = x;
      targetY = y;
      (new PathWalker2()).start();
   }

   /**
    * Walks to whatever targetX and targetY hold when run begins. Executing the same instance twice
    * throws IllegalThreadStateException.
    */
   public final void execute() {
      this.start();
   }
   
   @Override
	public final void run() {
      try {
         // The static values are copied into parameters once, so later changes through startWalk
         // do not affect this walk.
         this.walkTo(targetX, targetY);
      } finally {
         walking = false;
      }
   }
    
	/**
	 * Works in 16-pixel tiles and treats a tile as blocked when its tileFlags entry has the 2 bit
	 * set. An early return for a wrong screen, an out-of-range target or a blocked target still
	 * leaves walking true until run's finally clears it.
	 */
	public void walkTo(int targetX, int targetY) {
      walking = true;
      if (GameCanvas.screen != GameCanvas.playScreen) {
         return;
      }
        
        int mapW = MapLoader.mapWidth;
        int mapH = MapLoader.mapHeight;
        
        // Log initial positions
		int startX = GameCanvas.playScreen.player.pixelX / 16;
		int startY = GameCanvas.playScreen.player.pixelY / 16;
        System.out.println(LogStrings.get("")+startX+LogStrings.get("")+startY+LogStrings.get("")+targetX+LogStrings.get("")+targetY+LogStrings.get(""));
        
        // Check target bounds
        if (targetX < 0 || targetX >= mapW || targetY < 0 || targetY >= mapH) {
            System.out.println(LogStrings.get(""));
            return;
        }

        // Check if target is walkable
        if ((MapLoader.tileFlags[targetY * mapW + targetX] & 2) == 2) {
            System.out.println(LogStrings.get(""));
            return;
        }
        
        // BFS pathfinding
        boolean[][] visited = new boolean[mapW][mapH];
        int[][] parentX = new int[mapW][mapH];
        int[][] parentY = new int[mapW][mapH];
        // The vector never shrinks and qi is the read index. Because tiles are read in discovery
        // order, the path found has the fewest steps.
        Vector queue = new Vector();
        queue.addElement(new int[]{startX, startY});
        visited[startX][startY] = true;
        boolean found = false;
        
        // Offsets for up, down, left and right, in that order, which also decides ties between
        // paths of equal length.
        int[] dx = {0, 0, -1, 1};
        int[] dy = {-1, 1, 0, 0};
        
        int qi = 0;
		// If moveState becomes 3 during the search, found stays false and the method returns
		// below.
		while (qi < queue.size() && GameCanvas.playScreen.player.moveState != 3) {
            if (GameCanvas.screen != GameCanvas.playScreen) {
                return;
            }
            int[] cur = (int[]) queue.elementAt(qi++);
            int cx = cur[0];
            int cy = cur[1];
            // The target is checked when it is dequeued, not when it is enqueued.
            if (cx == targetX && cy == targetY) {
                found = true;
                System.out.println(LogStrings.get(""));
                break;
            }
            for (int i = 0; i < 4; i++) {
                int nx = cx + dx[i];
                int ny = cy + dy[i];
                if (nx >= 0 && nx < mapW && ny >= 0 && ny < mapH && !visited[nx][ny]) {
                    // Blocked neighbours are skipped without being marked visited, so they are
                    // checked again from other tiles but never queued.
                    if ((MapLoader.tileFlags[ny * mapW + nx] & 2) == 2) continue;
                    visited[nx][ny] = true;
                    parentX[nx][ny] = cx;
                    parentY[nx][ny] = cy;
                    queue.addElement(new int[]{nx, ny});
                }
            }
        }
        
        if (!found) {
            System.out.println(LogStrings.get(""));
            return;
        }
        
		// Following parent links back from the target fills the vector target first and leaves out
		// the start tile. When the start equals the target, the vector stays empty and no steps
		// are taken.
		Vector pathVec = new Vector(); // Vector of int[] (tile coordinates)
		int px = targetX;
		int py = targetY;
		while ((px != startX || py != startY) && GameCanvas.playScreen.player.moveState != 3) {
            if (GameCanvas.screen != GameCanvas.playScreen) {
                return;
            }
            pathVec.addElement(new int[]{px, py});
            int tx = parentX[px][py];
            int ty = parentY[px][py];
            px = tx;
            py = ty;
        }
        
		// Reading from the last element replays the path from the tile next to the start out to
		// the target.
		for (int si = pathVec.size() - 1; si >= 0 && GameCanvas.playScreen.player.moveState != 3; si--) {
            int[] cell = (int[]) pathVec.elementAt(si);
            int targetTileX = cell[0];
            int targetTileY = cell[1];
            // Steps repeat every 32 ms until the player's tile equals this cell. A step that makes
            // no progress is retried until moveState becomes 3 or the screen changes.
            while (true) {
				int curX = GameCanvas.playScreen.player.pixelX / 16;
				int curY = GameCanvas.playScreen.player.pixelY / 16;
                if (curX == targetTileX && curY == targetTileY) break;
				if (GameCanvas.playScreen.player.moveState == 3) {
                    break;
                }
                if (GameCanvas.screen != GameCanvas.playScreen) {
                    return;
                }
                // Step along one axis toward the next cell
                int stepX = 0, stepY = 0;
                if (targetTileX > curX) {
                    stepX = 1;
                } else if (targetTileX < curX) {
                    stepX = -1;
                } else if (targetTileY > curY) {
                    stepY = 1;
                } else if (targetTileY < curY) {
                    stepY = -1;
                }
                stepToward(stepX, stepY);
                // Any exception from the pause is ignored.
                try { NetUtil.sleep(32); } catch (Exception e) {}
            }
        }
        // The flag is cleared here as soon as the path is finished, as well as in run's finally.
        walking = false;
        System.out.println(LogStrings.get(""));
    }

    // Takes one step in direction (dx1, dy1); the vertical component wins if both are set
	public void stepToward(int dx1, int dy1) {
		// The starting position and facing are saved so handleTileTap checks the tile 16 pixels
		// ahead of where the player stood.
		short x = GameCanvas.playScreen.player.pixelX;
		short y = GameCanvas.playScreen.player.pixelY;
		short facing = GameCanvas.playScreen.player.facing;
		short stepPx = GameCanvas.playScreen.player.stepSize;
        boolean doIt = false;
        boolean doActivate = false;
			GameCanvas.playScreen.player.moving = false;

			GameCanvas.playScreen.clearSelection();
			BattleScreen.busy = false;

        if (dy1 < 0) {
            dy1 = -16;
            // An upward move is allowed only when there is no focus widget or the player is more
            // than 40 pixels below the widget's scrollY. Otherwise only the facing and candidate
            // change, and no tile tap happens.
            if (BattleScreen.focus == null || GameCanvas.playScreen.player.pixelY > ((Widget2) BattleScreen.focus).scrollY + 40) {
                doIt = true;
                doActivate = true;
            }
			GameCanvas.playScreen.player.facing = 1;
			GameCanvas.playScreen.mapWidth = GameCanvas.playScreen.player.pixelX;
			GameCanvas.playScreen.energy = (short) (GameCanvas.playScreen.player.pixelY - stepPx);
            // When the candidate spot is blocked, moveX tries a fallback tryStep of 8 pixels. If
            // that succeeds the player has already moved, so the normal move is cancelled.
            if (this.moveX(-8)) {
                doIt = false;
            }
        } else if (dy1 > 0) {
            dy1 = 16;
            doIt = true;
            doActivate = true;
			GameCanvas.playScreen.player.facing = 0;
			GameCanvas.playScreen.mapWidth = GameCanvas.playScreen.player.pixelX;
			GameCanvas.playScreen.energy = (short) (GameCanvas.playScreen.player.pixelY + stepPx);
            if (this.moveX(8)) {
                doIt = false;
            }
        } else if (dx1 < 0) {
            dx1 = -16;
            doIt = true;
            doActivate = true;
			GameCanvas.playScreen.player.facing = 2;
			GameCanvas.playScreen.mapWidth = (short) (GameCanvas.playScreen.player.pixelX - stepPx);
			GameCanvas.playScreen.energy = (GameCanvas.playScreen.player).pixelY;
            if (this.moveY(-8)) {
                doIt = false;
            }
        } else if (dx1 > 0) {
            dx1 = 16;
            doIt = true;
            doActivate = true;
			GameCanvas.playScreen.player.facing = 3;
			GameCanvas.playScreen.mapWidth = (short) (GameCanvas.playScreen.player.pixelX + stepPx);
			GameCanvas.playScreen.energy = (GameCanvas.playScreen.player).pixelY;
            if (this.moveY(8)) {
                doIt = false;
            }
        }

		// When the player cannot act, the step ends with only the facing and candidate changed.
		if (!GameCanvas.playScreen.player.canAct()) {
            return;
        }

		// If handleTileTap returns true for the tile one full tile ahead, the step counts as
		// handled and no move follows.
		if (doActivate && GameCanvas.playScreen.handleTileTap(x + dx1, y + dy1, facing)) {
            return;
        }

        if (doIt) {
            // The map edge in pixels is the tile count shifted left by 4, so 40 tiles give 640.
            this.clampPosition();
            
			GameCanvas.playScreen.player.moveTo(GameCanvas.playScreen.mapWidth, GameCanvas.playScreen.energy);
			// In path mode during phase 1, the candidate is also stored as the player's last
			// position.
			if (BattleScreen.pathMode && BattleScreen.phase == 1) {
				GameCanvas.playScreen.player.lastX = GameCanvas.playScreen.mapWidth;
				GameCanvas.playScreen.player.lastY = GameCanvas.playScreen.energy;
            }
			GameCanvas.playScreen.player.dirty = false;
			// level is a byte counter that rises once per completed move and wraps from 127 to
			// -128.
			GameCanvas.playScreen.level = (byte) (GameCanvas.playScreen.level + 1);
        }
    }

    /**
     * Returns true only when the candidate is blocked (isBlocked with 2) or touches the target and
     * tryStep(0, dx) then succeeds. On that path, and on any exception, the candidate y is first
     * reset to the player's y.
     */
    private boolean moveX(int dx) {
		try {
			if (MapLoader.isBlocked(GameCanvas.playScreen.mapWidth, GameCanvas.playScreen.energy, 2) || GameCanvas.playScreen.isTouchingTarget(GameCanvas.playScreen.mapWidth, GameCanvas.playScreen.energy)) {
				GameCanvas.playScreen.energy = GameCanvas.playScreen.player.pixelY;
				if (!GameCanvas.playScreen.player.tryStep(0, dx)) {
                    return false;
                }
				GameCanvas.playScreen.player.dirty = false;
                return true;
            }
        } catch (Exception e) {
			GameCanvas.playScreen.energy = GameCanvas.playScreen.player.pixelY;
            e.printStackTrace();
        }
        return false;
    }

	/**
	 * Works the same way as moveX, except that it resets the candidate x and passes the offset as
	 * tryStep's first argument.
	 */
	private boolean moveY(int dy) {
		try {
			if (MapLoader.isBlocked(GameCanvas.playScreen.mapWidth, GameCanvas.playScreen.energy, 2) || GameCanvas.playScreen.isTouchingTarget(GameCanvas.playScreen.mapWidth, GameCanvas.playScreen.energy)) {
				GameCanvas.playScreen.mapWidth = GameCanvas.playScreen.player.pixelX;
				if (!GameCanvas.playScreen.player.tryStep(dy, 0)) {
                    return false;
                }
				GameCanvas.playScreen.player.dirty = false;
                return true;
            }
        } catch (Exception e) {
			GameCanvas.playScreen.mapWidth = GameCanvas.playScreen.player.pixelX;
            e.printStackTrace();
        }
        return false;
    }

   /**
    * Each axis is checked on its own against zero and the map size in pixels. A value exactly on
    * the edge is kept, and one outside falls back to the player's current coordinate.
    */
   private void clampPosition() {
		if (GameCanvas.playScreen.mapWidth < 0) {
			GameCanvas.playScreen.mapWidth = GameCanvas.playScreen.player.pixelX;
      }

		if (GameCanvas.playScreen.energy < 0) {
			GameCanvas.playScreen.energy = GameCanvas.playScreen.player.pixelY;
      }

		if (GameCanvas.playScreen.mapWidth > MapLoader.mapWidth << 4) {
			GameCanvas.playScreen.mapWidth = GameCanvas.playScreen.player.pixelX;
      }

		if (GameCanvas.playScreen.energy > MapLoader.mapHeight << 4) {
			GameCanvas.playScreen.energy = GameCanvas.playScreen.player.pixelY;
        }
    }

    /**
     * Resets the target and walking flag. The static block calls this after Loader.init(0) when
     * the class is first initialized, and clears performs the same reset.
     */
    public static void cinitclone() {
        targetX = 0;
        targetY = 0;
        walking = false;
    }

    public static void clears() {
        targetX = 0;
        targetY = 0;
        walking = false;
    }
    
    static {
    	Loader.init(0);
        cinitclone();
    }
}
