package unnamed;

import java.util.Vector;

public class PathBot extends Thread implements Command2 {
   private int action;
   private static boolean stepDone;
   private static boolean enabled;
   public static boolean looping;
   private static short savedState;
   private boolean pathFound;
   private int[][] parentX;
   private int[][] parentY;
   private static boolean paused;
   private static long delayMs;
   private static int startX;
   private static int startY;
   private static final short tileSize = 16;
   public static boolean ready;

   PathBot(int action) {
      this.action = action;
   }

   public void queueTasks() {
      Vector items = new Vector();
      items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new PathBot(1)));
      items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new PathBot(2)));
      items.addElement(new MenuItem(CipherTableWorker.decryptString("") + delayMs, new PathBot(1999)));
      GameCanvas.musicPlayer.showItems(items, 3);
   }

   private void scheduleNext() {
      GameCanvas.fieldScreen.showTextInput(KeyScheduleThread.decrypt(""), new PathBot(1998), 1, 10, true);
      GameCanvas.overlay = GameCanvas.fieldScreen;
   }

   @Override
   public final void execute() {
      switch(this.action) {
         case 0:
            break;
         case 1:
         case 2:
            GameOverlay.active = true;
            this.start();
            return;
         case 1998:
            try {
               int value = Integer.parseInt(GameCanvas.fieldScreen.textField.getText());
               if (value >= 10 && value <= 3000) {
                  delayMs = (long)value;
                  GameCanvas.overlay = null;
                  this.queueTasks();
                  break;
               }

               return;
            } catch (Exception e) {
               GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
               return;
            }
         case 1999:
            this.scheduleNext();
            return;
         default:
            return;
      }

      this.queueTasks();
   }

   @Override
   public final void run() {
      this.runLoop();
   }

   private void runLoop() {
      looping = true;

      for(GameCanvas.currentScreen = GameCanvas.gameScreen; GameOverlay.active; GameUtil.sleep(850L)) {
         short level = MapData.levelId;
         stepDone = false;
         this.runPlan(level);

         while(GameOverlay.active && !stepDone) {
            GameUtil.sleep(1000L);
         }
      }

      looping = false;
   }

   private boolean atMainState() {
      return GameCanvas.currentScreen == GameCanvas.gameScreen;
   }

   private boolean atStateB() {
      return GameCanvas.currentScreen == SlotSelectScreen.getInstance();
   }

   private boolean atStateC() {
      return GameCanvas.currentScreen == CraftState.getInstance();
   }

   private void applyPendingState() {
      PacketSender.getInstance().sendIntPairCommand(SlotSelectScreen.getInstance().items[ActionThread4.slotIndex].itemId, 1);
      GameCanvas.gameScreen.player.tertiaryStatus = SlotSelectScreen.getInstance().slots[ActionThread4.slotIndex].tertiaryStatus;
      GameCanvas.gameScreen.player.pendingMessages = SlotSelectScreen.getInstance().slots[ActionThread4.slotIndex].pendingMessages;
      GameCanvas.gameScreen.player.dataTypes = SlotSelectScreen.getInstance().slots[ActionThread4.slotIndex].dataTypes;
      RadarScreen.getInstance().show();
      SlotSelectScreen.getInstance().slots = null;
      SlotSelectScreen.instance = null;
   }

   private void runStartSequence() {
      while(GameOverlay.active) {
         GameUtil.sleep(1000L);
         if (this.atStateC()) {
            CraftState.pendingValue = ActionThread4.cycleCount;
            GameCanvas.worldState.login();

            int i;
            for(i = 0; i < 21 && !this.atStateB(); ++i) {
               GameUtil.sleep(1000L);
            }

            if (!this.atStateB()) {
               CraftState.getInstance().show();
            } else {
               for(i = 30; i > 0; --i) {
                  GameCanvas.showHelp(Messages.get("") + i, true);
                  GameUtil.sleep(1000L);
               }

               this.applyPendingState();

               for(i = 0; i < 41 && !this.atMainState(); ++i) {
                  GameUtil.sleep(500L);
               }

               if (!this.atMainState()) {
                  CraftState.getInstance().show();
               } else {
                  GameUtil.sleep(35L);
                  return;
               }
            }
         }
      }

   }

   private void runTask() {
      if (GameCanvas.currentScreen != CraftState.getInstance()) {
         short level = MapData.levelId;
         savedState = level;
         startX = GameCanvas.gameScreen.player.posX;
         startY = GameCanvas.gameScreen.player.posY;
         (new ResetStateAction3(GameCanvas.gameScreen)).execute();
         if (!GameOverlay.active || level != MapData.levelId) {
            GameUtil.sleep(500L);
            this.runStep(savedState);
         } else {
            GameUtil.sleep(500L);
         }
      } else {
         this.runStartSequence();
      }
   }

   private void runStep(int levelId) {
      switch(levelId) {
         case 2:
            this.moveTo(22, 55, false);
            PacketSender.getInstance().sendMapUpdate(2, 15, 1);
            break;
         case 3:
            PacketSender.getInstance().sendByteShortValue((byte)0, 3);
            break;
         case 5:
            PacketSender.getInstance().sendByteShortValue((byte)2, 5);
            break;
         case 6:
            levelId = MapData.levelId;
            PacketSender.getInstance().sendByteShortValue((byte)0, 3);

            while(GameOverlay.active && MapData.levelId == levelId) {
               GameUtil.sleep(500L);
            }

            PacketSender.getInstance().sendByteShortValue((byte)0, 6);
            break;
         case 7:
            levelId = MapData.levelId;
            PacketSender.getInstance().sendByteShortValue((byte)0, 3);

            while(GameOverlay.active && MapData.levelId == levelId) {
               GameUtil.sleep(500L);
            }

            PacketSender.getInstance().sendByteShortValue((byte)1, 7);
            break;
         case 8:
            levelId = MapData.levelId;
            PacketSender.getInstance().sendByteShortValue((byte)0, 3);

            while(GameOverlay.active && MapData.levelId == levelId) {
               GameUtil.sleep(500L);
            }

            levelId = MapData.levelId;
            PacketSender.getInstance().sendByteShortValue((byte)0, 6);

            while(GameOverlay.active && MapData.levelId == levelId) {
               GameUtil.sleep(500L);
            }

            PacketSender.getInstance().sendByteShortValue((byte)2, 8);
            break;
         case 9:
            levelId = MapData.levelId;
            PacketSender.getInstance().sendByteShortValue((byte)0, 3);

            while(GameOverlay.active && MapData.levelId == levelId) {
               GameUtil.sleep(500L);
            }

            levelId = MapData.levelId;
            PacketSender.getInstance().sendByteShortValue((byte)0, 6);

            while(GameOverlay.active && MapData.levelId == levelId) {
               GameUtil.sleep(500L);
            }

            PacketSender.getInstance().sendByteShortValue((byte)3, 9);
            break;
         case 118:
            levelId = MapData.levelId;
            PacketSender.getInstance().sendByteShortValue((byte)0, 3);

            while(GameOverlay.active && MapData.levelId == levelId) {
               GameUtil.sleep(500L);
            }

            levelId = MapData.levelId;
            PacketSender.getInstance().sendByteShortValue((byte)0, 6);

            while(GameOverlay.active && MapData.levelId == levelId) {
               GameUtil.sleep(500L);
            }

            levelId = MapData.levelId;
            PacketSender.getInstance().sendByteShortValue((byte)1, 9);

            while(GameOverlay.active && MapData.levelId == levelId) {
               GameUtil.sleep(500L);
            }

            this.moveTo(35, 3, false);
            this.sendCommand(118, 10, 20);
      }

      GameUtil.sleep(700L);
      this.moveToQuiet(startX / tileSize, startY / tileSize, false);
   }

   private void waitForReply() {
      while(GameOverlay.active) {
         GameOverlay.lastOutput = "";
         GameCanvas.gameScreen.applyAction(116);

         while(GameOverlay.active && GameOverlay.lastOutput == "") {
            GameUtil.sleep(35L);
         }

         if (GameOverlay.lastOutput.contains(Messages.get(""))) {
            break;
         }

         GameUtil.sleep(75L);
      }

   }

   private boolean shouldAbort() {
      boolean abort = false;
      if (GameCanvas.gameScreen.player.state != 3 && GameCanvas.gameScreen.player.stepCount >= 2 && GameCanvas.currentScreen == GameCanvas.gameScreen) {
         return abort;
      } else {
         abort = true;
         return abort;
      }
   }

   private void runIntro() {
      short level = MapData.levelId;
      PacketSender.getInstance().sendMapUpdate(73, 8, 8);

      while(GameOverlay.active && level == MapData.levelId) {
         GameUtil.sleep(300L);
      }

      GameUtil.sleep(700L);
      PacketSender.getInstance().sendMapUpdate(70, 31, 50);
      GameUtil.sleep(1500L);
      this.moveToQuiet(22, 55, false);
      PacketSender.getInstance().sendShortByteIntCommand((short)-50, (byte)0, 0);
      GameUtil.sleep(1500L);
      this.waitForReply();
      PacketSender.getInstance().sendMapUpdate(2, 15, 1);
   }

   private void runPlan(int levelId) {
      switch(levelId) {
         case 0:
         case 70:
         case 200:
         case 1701:
            this.runIntro();
            break;
         case 2:
            this.moveTo(126, 20, false);
            if (GameCanvas.currentScreen != CraftState.getInstance()) {
               GameResources.closeOverlay();
            }

            for(int i = 0; i < 30 && GameCanvas.currentScreen == RadarScreen.getInstance(); ++i) {
               GameUtil.sleep(100L);
            }

            GameUtil.sleep(550L);
            if (!this.shouldAbort()) {
               this.sendCommand(3, 1, 22);
            } else {
               this.runTask();
            }
            break;
         case 3:
            this.moveTo(91, 96, false);
            if (GameCanvas.currentScreen != CraftState.getInstance()) {
               GameResources.closeOverlay();
            }

            for(int i = 0; i < 30 && GameCanvas.currentScreen == RadarScreen.getInstance(); ++i) {
               GameUtil.sleep(100L);
            }

            GameUtil.sleep(550L);
            if (!this.shouldAbort()) {
               this.sendCommand(5, 71, 1);
            } else {
               this.runTask();
            }
            break;
         case 5:
            this.moveTo(62, 75, false);
            if (GameCanvas.currentScreen != CraftState.getInstance()) {
               GameResources.closeOverlay();
            }

            for(int i = 0; i < 30 && GameCanvas.currentScreen == RadarScreen.getInstance(); ++i) {
               GameUtil.sleep(100L);
            }

            GameUtil.sleep(550L);
            if (!this.shouldAbort()) {
               this.sendCommand(6, 40, 2);
            } else {
               this.runTask();
            }
            break;
         case 6:
            this.moveTo(43, 43, false);
            if (GameCanvas.currentScreen != CraftState.getInstance()) {
               GameResources.closeOverlay();
            }

            for(int i = 0; i < 30 && GameCanvas.currentScreen == RadarScreen.getInstance(); ++i) {
               GameUtil.sleep(100L);
            }

            GameUtil.sleep(550L);
            if (!this.shouldAbort()) {
               this.sendCommand(7, 2, 91);
            } else {
               this.runTask();
            }
            break;
         case 7:
            int tileY = GameCanvas.gameScreen.player.posY / tileSize;
            if (tileY >= 72) {
               this.moveTo(27, 72, false);
               this.moveToQuiet(28, 68, false);
               this.pauseStep();
            }

            if (GameCanvas.gameScreen.player.posY / tileSize >= 54) {
               this.moveTo(30, 54, false);
               this.moveToQuiet(30, 50, false);
               this.pauseStep();
            }

            if (GameCanvas.gameScreen.player.posY / tileSize >= 4) {
               this.moveTo(21, 4, false);
            }

            int level = MapData.levelId;
            PacketSender.getInstance().sendByteShortValue((byte)0, 5);

            while(MapData.levelId == level) {
               GameUtil.sleep(500L);
               if (this.shouldAbort()) {
                  this.runTask();
                  break;
               }
            }

            level = MapData.levelId;
            PacketSender.getInstance().sendByteShortValue((byte)2, 8);

            while(MapData.levelId == level) {
               GameUtil.sleep(500L);
               if (this.shouldAbort()) {
                  this.runTask();
                  break;
               }
            }

            this.moveTo(25, 74, false);
            level = MapData.levelId;
            this.sendCommand(7, 32, 2);

            while(MapData.levelId == level) {
               GameUtil.sleep(500L);
               if (this.shouldAbort()) {
                  this.runTask();
                  break;
               }
            }

            this.moveTo(25, 2, false);
            this.moveTo(29, 2, false);
            this.sendCommand(7, 2, 91);
            if (GameCanvas.currentScreen != CraftState.getInstance()) {
               GameResources.closeOverlay();
            }

            for(int i = 0; i < 30 && GameCanvas.currentScreen == RadarScreen.getInstance(); ++i) {
               GameUtil.sleep(100L);
            }

            GameUtil.sleep(550L);
            if (!this.shouldAbort()) {
               this.sendCommand(8, 27, 77);
            } else {
               this.runTask();
            }
            break;
         case 8:
            this.moveTo(48, 3, false);
            if (GameCanvas.currentScreen != CraftState.getInstance()) {
               GameResources.closeOverlay();
            }

            for(int i = 0; i < 30 && GameCanvas.currentScreen == RadarScreen.getInstance(); ++i) {
               GameUtil.sleep(100L);
            }

            GameUtil.sleep(550L);
            if (!this.shouldAbort()) {
               this.sendCommand(9, 28, 98);
            } else {
               this.runTask();
            }
            break;
         case 9:
            this.moveTo(35, 3, false);
            if (GameCanvas.currentScreen != CraftState.getInstance()) {
               GameResources.closeOverlay();
            }

            for(int i = 0; i < 30 && GameCanvas.currentScreen == RadarScreen.getInstance(); ++i) {
               GameUtil.sleep(100L);
            }

            GameUtil.sleep(550L);
            if (!this.shouldAbort()) {
               this.sendCommand(118, 10, 20);
            } else {
               this.runTask();
            }
            break;
         case 118:
            this.moveTo(16, 12, true);
            this.moveTo(35, 12, true);
            this.moveTo(35, 22, true);
            this.moveTo(54, 22, true);
            if (!this.shouldAbort()) {
               PacketSender.getInstance().sendShortByteIntCommand((short)-51, (byte)0, 0);
               GameCanvas.gameScreen.applyAction(19);
               enabled = false;
               if (this.action != 1) {
                  break;
               }

               GameOverlay.showMainMenu();
            } else {
               this.runTask();
               break;
            }

            GameUtil.sleep(1000L);
            break;
         default:
            GameUtil.sleep(1000L);
      }

      stepDone = true;
   }

   private void sendCommand(int first, int second, int third) {
      PacketSender.getInstance().sendMapUpdate(first, second, third);
   }

   public void moveTo(int tileX, int tileY, boolean slow) {
      if (this.canContinue()) {
         int width = MapData.width;
         int height = MapData.height;
         int fromX = GameCanvas.gameScreen.player.posX / tileSize;
         int fromY = GameCanvas.gameScreen.player.posY / tileSize;
         if (tileX >= 0 && tileX < width && tileY >= 0 && tileY < height) {
            if ((MapData.flags[tileY * width + tileX] & 2) == 2) {
               System.out.println(Messages.get(""));
            } else {
               this.findPath(fromX, fromY, tileX, tileY, width, height);
               if (!this.pathFound) {
                  System.out.println(Messages.get(""));
               } else {
                  Vector path = this.buildPath(fromX, fromY, tileX, tileY);
                  this.walkPathWithPause(path, slow);
                  GameUtil.sleep(550L);
                  System.out.println(Messages.get(""));
               }
            }
         } else {
            System.out.println(Messages.get(""));
         }
      }
   }

   public void moveToQuiet(int tileX, int tileY, boolean slow) {
      if (this.canContinue()) {
         int width = MapData.width;
         int height = MapData.height;
         int fromX = GameCanvas.gameScreen.player.posX / tileSize;
         int fromY = GameCanvas.gameScreen.player.posY / tileSize;
         if (tileX >= 0 && tileX < width && tileY >= 0 && tileY < height) {
            if ((MapData.flags[tileY * width + tileX] & 2) == 2) {
               System.out.println(CipherTableWorker.decryptString(""));
            } else {
               this.findPath(fromX, fromY, tileX, tileY, width, height);
               if (!this.pathFound) {
                  System.out.println(CipherTableWorker.decryptString(""));
               } else {
                  Vector path = this.buildPath(fromX, fromY, tileX, tileY);
                  this.walkPath(path, slow);
                  GameUtil.sleep(550L);
                  System.out.println(CipherTableWorker.decryptString(""));
               }
            }
         } else {
            System.out.println(CipherTableWorker.decryptString(""));
         }
      }
   }

   private boolean canContinue() {
      return GameCanvas.currentScreen == GameCanvas.gameScreen && GameCanvas.gameScreen.player.state != 3;
   }

   // Breadth-first search over walkable tiles, recording each tile's predecessor.
   private void findPath(int fromX, int fromY, int toX, int toY, int width, int height) {
      this.pathFound = false;
      boolean[][] visited = new boolean[width][height];
      this.parentX = new int[width][height];
      this.parentY = new int[width][height];
      Vector queue = new Vector();
      queue.add(new int[]{fromX, fromY});
      visited[fromX][fromY] = true;
      int[] directionsX = new int[]{0, 0, -1, 1};
      int[] directionsY = new int[]{-1, 1, 0, 0};

      int i;
      for(i = 0; i < queue.size() && this.canContinue(); ++i) {
         int[] node = (int[])queue.elementAt(i);
         int x = node[0];
         int y = node[1];
         if (x == toX && y == toY) {
            System.out.println(CipherTableWorker.decryptString(""));
            this.pathFound = true;
            return;
         }

         for(int dir = 0; dir < 4; ++dir) {
            int nextX = x + directionsX[dir];
            int nextY = y + directionsY[dir];
            if (nextX >= 0 && nextX < width && nextY >= 0 && nextY < height && !visited[nextX][nextY] && (MapData.flags[nextY * width + nextX] & 2) != 2) {
               visited[nextX][nextY] = true;
               this.parentX[nextX][nextY] = x;
               this.parentY[nextX][nextY] = y;
               queue.add(new int[]{nextX, nextY});
            }
         }
      }

   }

   private void walkPath(Vector path, boolean slow) {
      int size = path.size();

      for(int index = size - 1; index >= 0 && this.canContinue() && GameOverlay.active; --index) {
         int[] point = (int[])path.elementAt(index);
         this.walkTo(point[0], point[1], slow);
      }

   }

   private void walkPathWithPause(Vector path, boolean slow) {
      int size = path.size();
      byte resetValue = 0;
      int index = size - 1;

      int stepsSincePause;
      for(stepsSincePause = 0; index >= 0 && this.canContinue() && GameOverlay.active; --index) {
         int[] point = (int[])path.elementAt(index);
         this.walkTo(point[0], point[1], slow);
         if (!slow && size >= 6) {
            ++stepsSincePause;
            if (stepsSincePause >= 6) {
               stepsSincePause = resetValue;
               this.pauseStep();
            }
         }
      }

      if (!slow && size > 0 && size < 6 && this.canContinue()) {
         this.pauseStep();
      }

   }

   // Follows predecessors back from the target; the result runs from the target towards the start.
   private Vector buildPath(int fromX, int fromY, int toX, int toY) {
      Vector path = new Vector();

      int x;
      int y;
      for(x = toX, y = toY; x != fromX || y != fromY; ) {
         if (!this.canContinue()) {
            break;
         }

         path.add(new int[]{x, y});
         int nextX = this.parentX[x][y];
         y = this.parentY[x][y];
         x = nextX;
      }

      return path;
   }

   private void walkTo(int tileX, int tileY, boolean slow) {
      while(this.canContinue() && GameOverlay.active) {
         int currentX = GameCanvas.gameScreen.player.posX / tileSize;
         int currentY = GameCanvas.gameScreen.player.posY / tileSize;
         if (currentX == tileX && currentY == tileY) {
            return;
         }

         int dx = 0;
         int dy = 0;
         if (tileX > currentX) {
            dx = 1;
         } else if (tileX < currentX) {
            dx = -1;
         }

         if (dx == 0) {
            if (tileY > currentY) {
               dy = 1;
            } else if (tileY < currentY) {
               dy = -1;
            }
         }

         if (dx == 0 && dy == 0) {
            return;
         }

         this.nudge(dx, dy);

         try {
            long delay = slow ? 145L : 25L;
            GameUtil.sleep(delay);
         } catch (Exception e) {
         }
      }
   }

   private void pauseStep() {
      GameUtil.sleep(delayMs);
      PacketSender.getInstance().sendMapUpdate(23, 1, 1);
      GameUtil.sleep(700L);
   }

   public void nudge(int dx, int dy) {
      boolean applyMove = false;
      boolean checkCollision = false;
      short oldX = (short) (GameCanvas.gameScreen.player.posX);
      short oldY = (short) (GameCanvas.gameScreen.player.posY);
      short oldFacing = GameCanvas.gameScreen.player.facing;
      short stepSize = GameCanvas.gameScreen.player.stepSize;
      GameCanvas.gameScreen.player.moving = false;
      GameCanvas.gameScreen.resetPath();
      GameWorld.scrolling = false;
      if (dy < 0) {
         dy = -16;
         if (GameWorld.anchor == null || GameCanvas.gameScreen.player.posY > GameWorld.anchor.viewY + 40) {
            applyMove = true;
            checkCollision = true;
         }

         GameCanvas.gameScreen.player.facing = 1;
         GameCanvas.gameScreen.lastAnim = (short) (GameCanvas.gameScreen.player.posX);
         GameCanvas.gameScreen.energy = (short)(GameCanvas.gameScreen.player.posY - stepSize);
         if (this.moveHorizontal(-8)) {
            applyMove = false;
         }
      } else if (dy > 0) {
         dy = 16;
         applyMove = true;
         checkCollision = true;
         GameCanvas.gameScreen.player.facing = 0;
         GameCanvas.gameScreen.lastAnim = (short) (GameCanvas.gameScreen.player.posX);
         GameCanvas.gameScreen.energy = (short)(GameCanvas.gameScreen.player.posY + stepSize);
         if (this.moveHorizontal(8)) {
            applyMove = false;
         }
      } else if (dx < 0) {
         dx = -16;
         applyMove = true;
         checkCollision = true;
         GameCanvas.gameScreen.player.facing = 2;
         GameCanvas.gameScreen.lastAnim = (short)(GameCanvas.gameScreen.player.posX - stepSize);
         GameCanvas.gameScreen.energy = (short) (GameCanvas.gameScreen.player.posY);
         if (this.moveVertical(-8)) {
            applyMove = false;
         }
      } else if (dx > 0) {
         dx = 16;
         applyMove = true;
         checkCollision = true;
         GameCanvas.gameScreen.player.facing = 3;
         GameCanvas.gameScreen.lastAnim = (short)(GameCanvas.gameScreen.player.posX + stepSize);
         GameCanvas.gameScreen.energy = (short) (GameCanvas.gameScreen.player.posY);
         if (this.moveVertical(8)) {
            applyMove = false;
         }
      }

      if (!GameCanvas.gameScreen.player.isIdle()) {
         return;
      }

      if (checkCollision && GameCanvas.gameScreen.canMoveTo(oldX + dx, oldY + dy, oldFacing)) {
         return;
      }

      if (applyMove) {
         this.clampTarget();
         GameCanvas.gameScreen.player.setPosition(GameCanvas.gameScreen.lastAnim, GameCanvas.gameScreen.energy);
         if (GameWorld.autoScroll && GameWorld.mode == 1) {
            GameCanvas.gameScreen.player.itemId = GameCanvas.gameScreen.lastAnim;
            GameCanvas.gameScreen.player.mode = GameCanvas.gameScreen.energy;
         }

         GameCanvas.gameScreen.player.movePending = false;
         GameCanvas.gameScreen.fadeLevel++;
      }

   }

   private boolean moveHorizontal(int offset) {
      try {
         if (!MapData.isBlocked(GameCanvas.gameScreen.lastAnim, GameCanvas.gameScreen.energy, 2) && !GameCanvas.gameScreen.isInsideZone(GameCanvas.gameScreen.lastAnim, GameCanvas.gameScreen.energy)) {
            return false;
         } else {
            GameCanvas.gameScreen.energy = (short) (GameCanvas.gameScreen.player.posY);
            if (GameCanvas.gameScreen.player.trySlide(0, offset)) {
               GameCanvas.gameScreen.player.movePending = false;
               return true;
            } else {
               return false;
            }
         }
      } catch (Exception e) {
         GameCanvas.gameScreen.energy = (short) (GameCanvas.gameScreen.player.posY);
         e.printStackTrace();
         return false;
      }
   }

   private boolean moveVertical(int offset) {
      try {
         if (!MapData.isBlocked(GameCanvas.gameScreen.lastAnim, GameCanvas.gameScreen.energy, 2) && !GameCanvas.gameScreen.isInsideZone(GameCanvas.gameScreen.lastAnim, GameCanvas.gameScreen.energy)) {
            return false;
         } else {
            GameCanvas.gameScreen.lastAnim = (short) (GameCanvas.gameScreen.player.posX);
            if (GameCanvas.gameScreen.player.trySlide(offset, 0)) {
               GameCanvas.gameScreen.player.movePending = false;
               return true;
            } else {
               return false;
            }
         }
      } catch (Exception e) {
         GameCanvas.gameScreen.lastAnim = (short) (GameCanvas.gameScreen.player.posX);
         e.printStackTrace();
         return false;
      }
   }

   private void clampTarget() {
      if (GameCanvas.gameScreen.lastAnim < 0) {
         GameCanvas.gameScreen.lastAnim = (short) (GameCanvas.gameScreen.player.posX);
      }

      if (GameCanvas.gameScreen.energy < 0) {
         GameCanvas.gameScreen.energy = (short) (GameCanvas.gameScreen.player.posY);
      }

      if (GameCanvas.gameScreen.lastAnim > MapData.width << 4) {
         GameCanvas.gameScreen.lastAnim = (short) (GameCanvas.gameScreen.player.posX);
      }

      if (GameCanvas.gameScreen.energy > MapData.height << 4) {
         GameCanvas.gameScreen.energy = (short) (GameCanvas.gameScreen.player.posY);
      }

   }

   public static void cinitclone() {
      stepDone = false;
      enabled = true;
      looping = false;
      savedState = -1;
      paused = false;
      delayMs = 400L;
      startX = -1;
      startY = -1;
      ready = false;
   }

   public static void clears() {
      stepDone = false;
      enabled = false;
      looping = false;
      savedState = 0;
      paused = false;
      delayMs = 0L;
      startX = 0;
      startY = 0;
      ready = false;
   }

   static {
      Loader.init(15);
      cinitclone();
   }
}
