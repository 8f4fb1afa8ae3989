/*
 * Walks the player's character to a chosen map tile. walkTo checks the target, searchPath runs a
 * breadth-first search over the tile grid in which flag bit 2 marks blocked tiles, and buildPath
 * traces the recorded predecessors back from the target. followPath then moves along the result
 * start-first through moveToward and step, and pauses for a server round trip in requestAndWait.
 * Positions are in pixels and tiles are 16 pixels wide (pos >> 4). Each stage checks isActive
 * again and stops as soon as the battle screen is left or the player's state becomes 3.
 */
package game.ui;

import java.util.Vector;

public class PathWalker extends Thread implements Command2 {
   /**
    * Set by searchPath only when the target cell is taken off the queue.
    */
   private boolean found;
   /**
    * Predecessor coordinates indexed [x][y]; -1 means none, which also stays true for the start
    * cell.
    */
   private int[][] cameFromX;
   private int[][] cameFromY;

   @Override
   public final void execute() {
   }

   public void walkTo(int targetX, int targetY, boolean instant) {
      if(this.isActive()) {
         int mapWidth = MapLoader.mapWidth;
         int mapHeight = MapLoader.mapHeight;
         // Pixel position to tile: posX 83 >> 4 gives tile 5.
         int startX = MainCanvas.battleScreen.player.posX >> 4;
         int startY = MainCanvas.battleScreen.player.posY >> 4;
         if(!this.inBounds(targetX, targetY, mapWidth, mapHeight)) {
            System.out.println(CipherWorker.decrypt(""));
         } else if((MapLoader.flags[targetY * mapWidth + targetX] & 2) == 2) {
            System.out.println(CipherWorker.decrypt(""));
         } else if(startX == targetX && startY == targetY) {
            System.out.println(CipherWorker.decrypt(""));
         } else {
            // The search and the walk both run on the calling thread, so walkTo blocks until the
            // walk has finished or stopped.
            this.searchPath(startX, startY, targetX, targetY, mapWidth, mapHeight);
            if(!this.found) {
               System.out.println(CipherWorker.decrypt(""));
            } else {
               this.followPath(this.buildPath(startX, startY, targetX, targetY), instant);
               GameUtil.sleep(550L);
               System.out.println(CipherWorker.decrypt(""));
            }
         }
      }
   }

   // Breadth-first search over the map grid, recording each cell's predecessor.
   private void searchPath(int startX, int startY, int targetX, int targetY, int mapWidth, int mapHeight) {
      // Reset so a result from an earlier call is not reused.
      this.found = false;
      boolean[][] visited = new boolean[mapWidth][mapHeight];
      this.cameFromX = new int[mapWidth][mapHeight];
      this.cameFromY = new int[mapWidth][mapHeight];

      int index;
      for(index = 0; index < mapWidth; ++index) {
         for(int i = 0; i < mapHeight; ++i) {
            this.cameFromX[index][i] = -1;
            this.cameFromY[index][i] = -1;
         }
      }

      Vector queue = new Vector();
      queue.addElement(new Coord(startX, startY));
      // The Vector acts as a queue whose head is the loop index; elements are never removed, so it
      // grows to at most mapWidth * mapHeight cells.
      visited[startX][startY] = true;
      int[] dx = new int[]{1, -1, 0, 0};
      int[] dy = new int[]{0, 0, 1, -1};

      // Leaving the battle screen ends the search early with found still false.
      for(index = 0; index < queue.size() && this.isActive(); ++index) {
         Coord currentI = (Coord)queue.elementAt(index);
         if(currentI.x == targetX && currentI.y == targetY) {
            this.found = true;
            return;
         }

         // Neighbours are tried right, left, down, up; cells are marked visited when queued, so
         // the first predecessor recorded for a cell belongs to a shortest path in steps, and this
         // order breaks ties.
         for(int dir = 0; dir < 4; ++dir) {
            int nextX = currentI.x + dx[dir];
            int nextY = currentI.y + dy[dir];
            if(this.inBounds(nextX, nextY, mapWidth, mapHeight) && !visited[nextX][nextY]) {
               int tile = MapLoader.flags[nextY * mapWidth + nextX];
               if((tile & 2) != 2) {
                  visited[nextX][nextY] = true;
                  this.cameFromX[nextX][nextY] = currentI.x;
                  this.cameFromY[nextX][nextY] = currentI.y;
                  queue.addElement(new Coord(nextX, nextY));
               }
            }
         }
      }

   }

   // Follows the predecessor links back from the target to the start.
   private Vector buildPath(int startX, int startY, int targetX, int targetY) {
      // Built from target back to start: start (1,1) and target (3,1) give [(3,1), (2,1), (1,1)].
      Vector path = new Vector();
      int x = targetX;
      int y = targetY;
      int nextX;
      int nextY;

      for(; x != startX || y != startY; x = nextX, y = nextY) {
         path.addElement(new Coord(x, y));
         nextX = this.cameFromX[x][y];
         nextY = this.cameFromY[x][y];
         // Stops the walk before the arrays could be indexed with -1.
         if(nextX == -1 || nextY == -1) {
            break;
         }
      }

      path.addElement(new Coord(startX, startY));
      return path;
   }

   private void followPath(Vector path, boolean instant) {
      int nodeCount = 0;
      // Iterates from the last element (the start) to the first (the target); the start tile is
      // already occupied, so its moveToward call returns at once.
      int currentStep = path.size() - 1;

      while(currentStep >= 0) {
         // Also stops when AppState.showingHints becomes false.
         if(!this.isActive() || !AppState.showingHints) {
            break;
         }

         Coord current = (Coord)path.elementAt(currentStep);
         this.moveToward(current.x, current.y, instant);
         // In non-instant mode a path of 6 or more nodes waits after every sixth node; 14 nodes
         // wait after the 6th and 12th. Shorter paths wait once at the end.
         if(!instant && path.size() >= 6) {
            ++nodeCount;
            if(nodeCount >= 6) {
               this.requestAndWait();
               nodeCount = 0;
            }
         }

         --currentStep;
      }

      if(!instant && path.size() < 6 && this.isActive()) {
         this.requestAndWait();
      }

   }

   private void moveToward(int targetX, int targetY, boolean instant) {
      // Caps the number of step attempts at 200, so a step that never succeeds cannot keep the
      // loop running.
      int maxAttempts = 200;

      while(this.isActive() && AppState.showingHints && maxAttempts-- > 0) {
         int currentX = MainCanvas.battleScreen.player.posX >> 4;
         int currentY = MainCanvas.battleScreen.player.posY >> 4;
         if(currentX == targetX && currentY == targetY) {
            return;
         }

         int moveX = 0;
         int moveY = 0;
         // The else-if chain moves along x until the column matches and only then along y, one
         // tile per attempt.
         if(targetX > currentX) {
            moveX = 1;
         } else if(targetX < currentX) {
            moveX = -1;
         } else if(targetY > currentY) {
            moveY = 1;
         } else if(targetY < currentY) {
            moveY = -1;
         }

         this.step(moveX, moveY);
         // The pause is 180 ms per attempt in instant mode and 60 ms otherwise.
         GameUtil.sleep(instant?180L:60L);
      }

   }

   public void step(int moveX, int moveY) {
      if(MainCanvas.battleScreen.player.canAct()) {
         int deltaX = 0;
         int deltaY = 0;
         if(moveX != 0) {
            // One tile is 16 pixels; the direction code becomes 2 for negative x, 3 for positive
            // x, 1 for negative y and 0 for positive y.
            deltaX = moveX < 0?-16:16;
            MainCanvas.battleScreen.player.direction = (short)(deltaX < 0?2:3);
         } else {
            if(moveY == 0) {
               return;
            }

            deltaY = moveY < 0?-16:16;
            MainCanvas.battleScreen.player.direction = (short)(deltaY < 0?1:0);
         }

         short nextX = (short)(MainCanvas.battleScreen.player.posX + deltaX);
         short nextY = (short)(MainCanvas.battleScreen.player.posY + deltaY);
         // Clamped to 0 through mapWidth * 16 inclusive; mapWidth 40 allows up to 640.
         short clampedX = this.clampShort(nextX, 0, MapLoader.mapWidth << 4);
         short clampedY = this.clampShort(nextY, 0, MapLoader.mapHeight << 4);
         // The position is written only when canMoveTo returns false; a true result returns
         // without moving.
         if(MainCanvas.battleScreen.canMoveTo(clampedX, clampedY, MainCanvas.battleScreen.player.direction)) {
            return;
         }

         MainCanvas.battleScreen.player.setPosition(clampedX, clampedY);
      }
   }

   /**
    * Clears Switch.enabled, sends packet 23 with values 1 and 1, then polls every 10 ms, at most
    * 210 times (about 2.1 s), for the flag to come back. An 800 ms pause follows in every case.
    */
   private void requestAndWait() {
      Switch.enabled = false;
      PacketSender.getInstance().sendResetAndShorts(23, 1, 1);
      int attempts = 0;

      while(!Switch.enabled && attempts++ < 210) {
         GameUtil.sleep(10L);
      }

      GameUtil.sleep(800L);
   }

   private boolean isActive() {
      // Walking continues only while the battle screen is current and the player's state is not 3.
      return MainCanvas.currentScreen == MainCanvas.battleScreen && MainCanvas.battleScreen.player.state != 3;
   }

   private boolean inBounds(int x, int y, int width, int height) {
      return x >= 0 && x < width && y >= 0 && y < height;
   }

   private short clampShort(short value, int min, int max) {
      // Example: with a max of 640, the value 700 becomes 640 and -5 becomes 0.
      if(value < min) {
         return (short)min;
      } else {
         return value > max?(short)max:value;
      }
   }
}
