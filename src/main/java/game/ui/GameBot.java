package game.ui;

import java.util.Vector;

public class GameBot extends Thread implements Command2 {
   private int stage;
   private static boolean stepDone;
   private static boolean ready;
   public static boolean running;
   private static short savedStep;
   private boolean pathFound;
   private int[][] parentX;
   private int[][] parentY;
   private static boolean wasIdle;
   private static long delayMs;
   private static int savedX;
   private static int savedY;
   private static final short TILE_SIZE = 16;
   public static boolean debug;

   static {
      Bootstrap.init(15);
      cinitclone();
   }

   GameBot(int stage) {
      this.stage = stage;
   }

   public void queueMoves() {
      Vector array = new Vector();
      array.addElement(new MenuItem2(CipherWorker.decrypt(""), new GameBot(1)));
      array.addElement(new MenuItem2(CipherWorker.decrypt(""), new GameBot(2)));
      array.addElement(new MenuItem2(CipherWorker.decrypt("") + delayMs, new GameBot(1999)));
      MainCanvas.loader.showMenu(array, 3);
   }

   private void queueParse() {
      MainCanvas.mapScreen.showInput(CipherWorker.decrypt(""), new GameBot(1998), 1, 10, true);
      MainCanvas.activeLayer = MainCanvas.mapScreen;
   }

   @Override
   public final void execute() {
      switch(this.stage) {
         case 0:
            break;
         case 1:
         case 2:
            SunScreen.showingHints = true;
            this.start();
            return;
         case 1998:
            try {
               int value = Integer.parseInt(MainCanvas.mapScreen.inputField.getText());
               if (value >= 10 && value <= 3000) {
                  delayMs = (long)value;
                  MainCanvas.activeLayer = null;
                  this.queueMoves();
                  break;
               }

               return;
            } catch (Exception e) {
               MainCanvas.showTextIfAllowed(Labels.label(""));
               return;
            }
         case 1999:
            this.queueParse();
            return;
         default:
            return;
      }

      this.queueMoves();
   }

   @Override
   public final void run() {
      this.runMain();
   }

   private void runMain() {
      running = true;
      MainCanvas.currentScreen = MainCanvas.battleScreen;

      while(SunScreen.showingHints) {
         short mapId = MapLoader.mapId;
         stepDone = false;
         this.runStage(mapId);

         while(SunScreen.showingHints && !stepDone) {
            GameUtil.sleep(1000L);
         }

         GameUtil.sleep(850L);
      }

      running = false;
   }

   private boolean isIdleState() {
      return MainCanvas.currentScreen == MainCanvas.battleScreen;
   }

   private boolean isBattleState() {
      return MainCanvas.currentScreen == ItemMenu2.getInstance();
   }

   private boolean isCraftState() {
      return MainCanvas.currentScreen == ItemListScreen.getInstance();
   }

   private void transferItems() {
      int itemId = ItemMenu2.getInstance().items[BotThread2.cycle].id;
      PacketSender.getInstance().sendIntAndByte(itemId, 1);
      MainCanvas.battleScreen.player.headPart = ItemMenu2.getInstance().slots[BotThread2.cycle].headPart;
      MainCanvas.battleScreen.player.bodyPart = ItemMenu2.getInstance().slots[BotThread2.cycle].bodyPart;
      MainCanvas.battleScreen.player.legPart = ItemMenu2.getInstance().slots[BotThread2.cycle].legPart;
      RadarScreen.getInstance().show();
      ItemMenu2.getInstance().slots = null;
      ItemMenu2.instance = null;
   }

   private void runCraftLoop() {
      while(SunScreen.showingHints) {
         GameUtil.sleep(1000L);
         if (this.isCraftState()) {
            ItemListScreen.phase = BotThread2.phase;
            MainCanvas.gameScene.refresh();

            for(int i = 0; i < 21 && !this.isBattleState(); ++i) {
               GameUtil.sleep(1000L);
            }

            if (!this.isBattleState()) {
               ItemListScreen.getInstance().show();
            } else {
               for(int seconds = 30; seconds > 0; --seconds) {
                  MainCanvas.showWarning(Strings.text("") + seconds, true);
                  GameUtil.sleep(1000L);
               }

               this.transferItems();

               for(int i = 0; i < 41 && !this.isIdleState(); ++i) {
                  GameUtil.sleep(500L);
               }

               if (this.isIdleState()) {
                  GameUtil.sleep(35L);
                  return;
               }

               ItemListScreen.getInstance().show();
            }
         }
      }

   }

   private void runStep() {
      if (MainCanvas.currentScreen == ItemListScreen.getInstance()) {
         this.runCraftLoop();
      } else {
         short step;
         savedStep = step = MapLoader.mapId;
         savedX = MainCanvas.battleScreen.player.posX;
         savedY = MainCanvas.battleScreen.player.posY;
         (new SessionAction(MainCanvas.battleScreen)).execute();
         if (!SunScreen.showingHints || step != MapLoader.mapId) {
            GameUtil.sleep(500L);
            this.runCombo(savedStep);
            return;
         }

         GameUtil.sleep(500L);
      }

   }

   private void runCombo(int step) {
      comboSwitch:
      switch(step) {
         case 2:
            this.clickTile(22, 55, false);
            PacketSender.getInstance().sendResetAndShorts(2, 15, 1);
            break;
         case 3:
            PacketSender.getInstance().sendByteShort((byte)0, 3);
            break;
         case 5:
            PacketSender.getInstance().sendByteShort((byte)2, 5);
            break;
         case 6: {
            short mapId = MapLoader.mapId;
            PacketSender.getInstance().sendByteShort((byte)0, 3);

            while(SunScreen.showingHints && MapLoader.mapId == mapId) {
               GameUtil.sleep(500L);
            }

            PacketSender.getInstance().sendByteShort((byte)0, 6);
            break;
         }
         case 7: {
            short mapId = MapLoader.mapId;
            PacketSender.getInstance().sendByteShort((byte)0, 3);

            while(SunScreen.showingHints && MapLoader.mapId == mapId) {
               GameUtil.sleep(500L);
            }

            PacketSender.getInstance().sendByteShort((byte)1, 7);
            break;
         }
         case 8: {
            short mapId = MapLoader.mapId;
            PacketSender.getInstance().sendByteShort((byte)0, 3);

            while(SunScreen.showingHints && MapLoader.mapId == mapId) {
               GameUtil.sleep(500L);
            }

            mapId = MapLoader.mapId;
            PacketSender.getInstance().sendByteShort((byte)0, 6);

            while(SunScreen.showingHints && MapLoader.mapId == mapId) {
               GameUtil.sleep(500L);
            }

            PacketSender.getInstance().sendByteShort((byte)2, 8);
            break;
         }
         case 9: {
            short mapId = MapLoader.mapId;
            PacketSender.getInstance().sendByteShort((byte)0, 3);

            while(SunScreen.showingHints && MapLoader.mapId == mapId) {
               GameUtil.sleep(500L);
            }

            mapId = MapLoader.mapId;
            PacketSender.getInstance().sendByteShort((byte)0, 6);

            while(SunScreen.showingHints && MapLoader.mapId == mapId) {
               GameUtil.sleep(500L);
            }

            PacketSender.getInstance().sendByteShort((byte)3, 9);
            break;
         }
         case 118: {
            short mapId = MapLoader.mapId;
            PacketSender.getInstance().sendByteShort((byte)0, 3);

            while(SunScreen.showingHints && MapLoader.mapId == mapId) {
               GameUtil.sleep(500L);
            }

            mapId = MapLoader.mapId;
            PacketSender.getInstance().sendByteShort((byte)0, 6);

            while(SunScreen.showingHints && MapLoader.mapId == mapId) {
               GameUtil.sleep(500L);
            }

            mapId = MapLoader.mapId;
            PacketSender.getInstance().sendByteShort((byte)1, 9);

            while(true) {
               if (!SunScreen.showingHints || MapLoader.mapId != mapId) {
                  this.clickTile(35, 3, false);
                  this.sendAction(118, 10, 20);
                  break comboSwitch;
               }

               GameUtil.sleep(500L);
            }
         }
      }

      GameUtil.sleep(700L);
      this.tapTile(savedX / TILE_SIZE, savedY / TILE_SIZE, false);
   }

   private void waitForReply() {
      while(SunScreen.showingHints) {
         SunScreen.lastMessage = "";
         MainCanvas.battleScreen.useItem(116);

         while(SunScreen.showingHints && SunScreen.lastMessage == "") {
            GameUtil.sleep(35L);
         }

         if (SunScreen.lastMessage.contains(Strings.text(""))) {
            return;
         }

         GameUtil.sleep(75L);
      }

   }

   private boolean shouldAbort() {
      boolean abort = false;
      if (MainCanvas.battleScreen.player.state == 3 || MainCanvas.battleScreen.player.lives < 2 || MainCanvas.currentScreen != MainCanvas.battleScreen) {
         abort = true;
      }

      return abort;
   }

   private void runEscape() {
      short mapId = MapLoader.mapId;
      PacketSender.getInstance().sendResetAndShorts(73, 8, 8);

      while(SunScreen.showingHints && mapId == MapLoader.mapId) {
         GameUtil.sleep(300L);
      }

      GameUtil.sleep(700L);
      PacketSender.getInstance().sendResetAndShorts(70, 31, 50);
      GameUtil.sleep(1500L);
      this.tapTile(22, 55, false);
      PacketSender.getInstance().sendIntByteInt(-50, (byte)0, 0);
      GameUtil.sleep(1500L);
      this.waitForReply();
      PacketSender.getInstance().sendResetAndShorts(2, 15, 1);
   }

   private void runStage(int step) {
      switch(step) {
         case 0:
         case 70:
         case 200:
         case 1701:
            this.runEscape();
            break;
         case 2:
            this.clickTile(126, 20, false);
            if (MainCanvas.currentScreen != ItemListScreen.getInstance()) {
               GameAssets.clearCache();
            }

            for(int i = 0; i < 30; ++i) {
               if (MainCanvas.currentScreen != RadarScreen.getInstance()) {
                  break;
               }

               GameUtil.sleep(100L);
            }

            GameUtil.sleep(550L);
            if (!this.shouldAbort()) {
               this.sendAction(3, 1, 22);
               break;
            }

            this.runStep();
            break;
         case 3:
            this.clickTile(91, 96, false);
            if (MainCanvas.currentScreen != ItemListScreen.getInstance()) {
               GameAssets.clearCache();
            }

            for(int i = 0; i < 30; ++i) {
               if (MainCanvas.currentScreen != RadarScreen.getInstance()) {
                  break;
               }

               GameUtil.sleep(100L);
            }

            GameUtil.sleep(550L);
            if (!this.shouldAbort()) {
               this.sendAction(5, 71, 1);
               break;
            }

            this.runStep();
            break;
         case 5:
            this.clickTile(62, 75, false);
            if (MainCanvas.currentScreen != ItemListScreen.getInstance()) {
               GameAssets.clearCache();
            }

            for(int i = 0; i < 30; ++i) {
               if (MainCanvas.currentScreen != RadarScreen.getInstance()) {
                  break;
               }

               GameUtil.sleep(100L);
            }

            GameUtil.sleep(550L);
            if (!this.shouldAbort()) {
               this.sendAction(6, 40, 2);
               break;
            }

            this.runStep();
            break;
         case 6:
            this.clickTile(43, 43, false);
            if (MainCanvas.currentScreen != ItemListScreen.getInstance()) {
               GameAssets.clearCache();
            }

            for(int i = 0; i < 30 && MainCanvas.currentScreen == RadarScreen.getInstance(); ++i) {
               GameUtil.sleep(100L);
            }

            GameUtil.sleep(550L);
            if (!this.shouldAbort()) {
               this.sendAction(7, 2, 91);
               break;
            }

            this.runStep();
            break;
         case 7: {
            if (MainCanvas.battleScreen.player.posY / TILE_SIZE >= 72) {
               this.clickTile(27, 72, false);
               this.tapTile(28, 68, false);
               this.pauseAfterAction();
            }

            if (MainCanvas.battleScreen.player.posY / TILE_SIZE >= 54) {
               this.clickTile(30, 54, false);
               this.tapTile(30, 50, false);
               this.pauseAfterAction();
            }

            if (MainCanvas.battleScreen.player.posY / TILE_SIZE >= 4) {
               this.clickTile(21, 4, false);
            }

            short mapId = MapLoader.mapId;
            PacketSender.getInstance().sendByteShort((byte)0, 5);

            while(MapLoader.mapId == mapId) {
               GameUtil.sleep(500L);
               if (this.shouldAbort()) {
                  this.runStep();
                  break;
               }
            }

            short nextMapId = MapLoader.mapId;
            PacketSender.getInstance().sendByteShort((byte)2, 8);

            while(MapLoader.mapId == nextMapId) {
               GameUtil.sleep(500L);
               if (this.shouldAbort()) {
                  this.runStep();
                  break;
               }
            }

            this.clickTile(25, 74, false);
            short lastMapId = MapLoader.mapId;
            this.sendAction(7, 32, 2);

            while(MapLoader.mapId == lastMapId) {
               GameUtil.sleep(500L);
               if (this.shouldAbort()) {
                  this.runStep();
                  break;
               }
            }

            this.clickTile(25, 2, false);
            this.clickTile(29, 2, false);
            this.sendAction(7, 2, 91);
            if (MainCanvas.currentScreen != ItemListScreen.getInstance()) {
               GameAssets.clearCache();
            }

            for(int i = 0; i < 30; ++i) {
               if (MainCanvas.currentScreen != RadarScreen.getInstance()) {
                  break;
               }

               GameUtil.sleep(100L);
            }

            GameUtil.sleep(550L);
            if (!this.shouldAbort()) {
               this.sendAction(8, 27, 77);
            } else {
               this.runStep();
            }
            break;
         }
         case 8:
            this.clickTile(48, 3, false);
            if (MainCanvas.currentScreen != ItemListScreen.getInstance()) {
               GameAssets.clearCache();
            }

            for(int i = 0; i < 30; ++i) {
               if (MainCanvas.currentScreen != RadarScreen.getInstance()) {
                  break;
               }

               GameUtil.sleep(100L);
            }

            GameUtil.sleep(550L);
            if (!this.shouldAbort()) {
               this.sendAction(9, 28, 98);
               break;
            }

            this.runStep();
            break;
         case 9:
            this.clickTile(35, 3, false);
            if (MainCanvas.currentScreen != ItemListScreen.getInstance()) {
               GameAssets.clearCache();
            }

            for(int i = 0; i < 30; ++i) {
               if (MainCanvas.currentScreen != RadarScreen.getInstance()) {
                  break;
               }

               GameUtil.sleep(100L);
            }

            GameUtil.sleep(550L);
            if (!this.shouldAbort()) {
               this.sendAction(118, 10, 20);
               break;
            }

            this.runStep();
            break;
         case 118:
            this.clickTile(16, 12, true);
            this.clickTile(35, 12, true);
            this.clickTile(35, 22, true);
            this.clickTile(54, 22, true);
            if (this.shouldAbort()) {
               this.runStep();
               break;
            }

            PacketSender.getInstance().sendIntByteInt(-51, (byte)0, 0);
            MainCanvas.battleScreen.useItem(19);
            ready = false;
            if (this.stage != 1) {
               break;
            }

            SunScreen.resetFlags();
            // falls through to the default pause
         default:
            GameUtil.sleep(1000L);
      }

      stepDone = true;
   }

   private void sendAction(int action, int x, int y) {
      PacketSender.getInstance().sendResetAndShorts(action, x, y);
   }

   public void clickTile(int tileX, int tileY, boolean slow) {
      if (this.isGameActive()) {
         int width = MapLoader.width;
         int height = MapLoader.height;
         int startX = MainCanvas.battleScreen.player.posX / TILE_SIZE;
         int startY = MainCanvas.battleScreen.player.posY / TILE_SIZE;
         if (tileX >= 0 && tileX < width && tileY >= 0 && tileY < height) {
            if ((MapLoader.flags[tileY * width + tileX] & 2) == 2) {
               System.out.println(CipherWorker.decrypt(""));
            } else {
               this.findPath(startX, startY, tileX, tileY, width, height);
               if (!this.pathFound) {
                  System.out.println(CipherWorker.decrypt(""));
               } else {
                  Vector path = this.buildPath(startX, startY, tileX, tileY);
                  this.walkPath(path, slow);
                  GameUtil.sleep(550L);
                  System.out.println(CipherWorker.decrypt(""));
               }
            }
         } else {
            System.out.println(CipherWorker.decrypt(""));
         }
      }
   }

   public void tapTile(int tileX, int tileY, boolean slow) {
      if (this.isGameActive()) {
         int width = MapLoader.width;
         int height = MapLoader.height;
         int startX = MainCanvas.battleScreen.player.posX / TILE_SIZE;
         int startY = MainCanvas.battleScreen.player.posY / TILE_SIZE;
         if (tileX >= 0 && tileX < width && tileY >= 0 && tileY < height) {
            if ((MapLoader.flags[tileY * width + tileX] & 2) == 2) {
               System.out.println(Strings.text(""));
            } else {
               this.findPath(startX, startY, tileX, tileY, width, height);
               if (!this.pathFound) {
                  System.out.println(Strings.text(""));
               } else {
                  Vector path = this.buildPath(startX, startY, tileX, tileY);
                  this.followPath(path, slow);
                  GameUtil.sleep(550L);
                  System.out.println(Strings.text(""));
               }
            }
         } else {
            System.out.println(Strings.text(""));
         }
      }
   }

   private boolean isGameActive() {
      return MainCanvas.currentScreen == MainCanvas.battleScreen && MainCanvas.battleScreen.player.state != 3;
   }

   // Breadth-first search over the tile grid; fills parentX/parentY for buildPath
   private void findPath(int fromX, int fromY, int toX, int toY, int width, int height) {
      this.pathFound = false;
      boolean[][] visited = new boolean[width][height];
      this.parentX = new int[width][height];
      this.parentY = new int[width][height];
      Vector queue = new Vector();
      queue.add(new int[]{fromX, fromY});
      visited[fromX][fromY] = true;
      int[] offsetsX = new int[]{0, 0, -1, 1};
      int[] offsetsY = new int[]{-1, 1, 0, 0};

      for(int index = 0; index < queue.size() && this.isGameActive(); ++index) {
         int[] cell = (int[])queue.elementAt(index);
         int cellX = cell[0];
         int cellY = cell[1];
         if (cellX == toX && cellY == toY) {
            System.out.println(Labels.label(""));
            this.pathFound = true;
            return;
         }

         for(int dir = 0; dir < 4; ++dir) {
            int nextX = cellX + offsetsX[dir];
            int nextY = cellY + offsetsY[dir];
            if (nextX >= 0 && nextX < width && nextY >= 0 && nextY < height && !visited[nextX][nextY] && (MapLoader.flags[nextY * width + nextX] & 2) != 2) {
               visited[nextX][nextY] = true;
               this.parentX[nextX][nextY] = cellX;
               this.parentY[nextX][nextY] = cellY;
               queue.add(new int[]{nextX, nextY});
            }
         }
      }

   }

   private void followPath(Vector path, boolean slow) {
      int size = path.size();
      int stepCount = 0;
      int index = size - 1;

      while(true) {
         if (index >= 0 && this.isGameActive() && SunScreen.showingHints) {
            int[] cell = (int[])path.elementAt(index);
            int cellX = cell[0];
            int cellY = cell[1];
            this.walkTo(cellX, cellY, slow);
            --index;
            continue;
         }

         return;
      }
   }

   private void walkPath(Vector path, boolean slow) {
      int size = path.size();
      int stepCount = 0;
      int index = size - 1;

      while(true) {
         while(index >= 0 && this.isGameActive() && SunScreen.showingHints) {
            int[] cell = (int[])path.elementAt(index);
            int cellX = cell[0];
            int cellY = cell[1];
            this.walkTo(cellX, cellY, slow);
            if (!slow && size >= 6 && ++stepCount >= 6) {
               this.pauseAfterAction();
               stepCount = 0;
            }

            --index;
         }

         if (!slow && size > 0 && size < 6 && this.isGameActive()) {
            this.pauseAfterAction();
         }

         return;
      }
   }

   // Walks the parent links back from the target; the result is ordered target first
   private Vector buildPath(int fromX, int fromY, int toX, int toY) {
      Vector path = new Vector();
      int y = toY;
      int nextX;
      int nextY;

      for(int x = toX; (x != fromX || y != fromY) && this.isGameActive(); x = nextX, y = nextY) {
         path.add(new int[]{x, y});
         nextX = this.parentX[x][y];
         nextY = this.parentY[x][y];
      }

      return path;
   }

   private void walkTo(int tileX, int tileY, boolean slow) {
      while(true) {
         while(this.isGameActive() && SunScreen.showingHints) {
            int currentX = MainCanvas.battleScreen.player.posX / TILE_SIZE;
            int currentY = MainCanvas.battleScreen.player.posY / TILE_SIZE;
            if (currentX != tileX || currentY != tileY) {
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

               this.panView(dx, dy);
               long delay = slow ? 145L : 25L;

               try {
                  GameUtil.sleep(delay);
                  continue;
               } catch (Exception e) {
                  continue;
               }
            }

            return;
         }

         return;
      }
   }

   private void pauseAfterAction() {
      GameUtil.sleep(delayMs);
      PacketSender.getInstance().sendResetAndShorts(23, 1, 1);
      GameUtil.sleep(700L);
   }

   public void panView(int dx, int dy) {
      boolean move = false;
      boolean tryDirect = false;
      short startX = MainCanvas.battleScreen.player.posX;
      short startY = MainCanvas.battleScreen.player.posY;
      short facing = MainCanvas.battleScreen.player.facing;
      short step = MainCanvas.battleScreen.player.stepSize;
      MainCanvas.battleScreen.player.movingFlag = false;
      MainCanvas.battleScreen.resetMoveState();
      BattleScreen.autoCenter = false;
      if (dy < 0) {
         dy = -16;
         if (BattleScreen.anchor == null || MainCanvas.battleScreen.player.posY > ((Widget)BattleScreen.anchor).originY + 40) {
            move = true;
            tryDirect = true;
         }

         MainCanvas.battleScreen.player.facing = 1;
         MainCanvas.battleScreen.mapX = MainCanvas.battleScreen.player.posX;
         MainCanvas.battleScreen.currentValue = (short)(MainCanvas.battleScreen.player.posY - step);
         if (this.tryPanY(-8)) {
            move = false;
         }
      } else if (dy > 0) {
         dy = 16;
         move = true;
         tryDirect = true;
         MainCanvas.battleScreen.player.facing = 0;
         MainCanvas.battleScreen.mapX = MainCanvas.battleScreen.player.posX;
         MainCanvas.battleScreen.currentValue = (short)(MainCanvas.battleScreen.player.posY + step);
         if (this.tryPanY(8)) {
            move = false;
         }
      } else if (dx < 0) {
         dx = -16;
         move = true;
         tryDirect = true;
         MainCanvas.battleScreen.player.facing = 2;
         MainCanvas.battleScreen.mapX = (short)(MainCanvas.battleScreen.player.posX - step);
         MainCanvas.battleScreen.currentValue = MainCanvas.battleScreen.player.posY;
         if (this.tryPanX(-8)) {
            move = false;
         }
      } else if (dx > 0) {
         dx = 16;
         move = true;
         tryDirect = true;
         MainCanvas.battleScreen.player.facing = 3;
         MainCanvas.battleScreen.mapX = (short)(MainCanvas.battleScreen.player.posX + step);
         MainCanvas.battleScreen.currentValue = MainCanvas.battleScreen.player.posY;
         if (this.tryPanX(8)) {
            move = false;
         }
      }

      if (!MainCanvas.battleScreen.player.canMove()) {
         return;
      }

      if (tryDirect && MainCanvas.battleScreen.tryMoveTo(startX + dx, startY + dy, facing)) {
         return;
      }

      if (move) {
         this.clampView();
         MainCanvas.battleScreen.player.setPosition(MainCanvas.battleScreen.mapX, MainCanvas.battleScreen.currentValue);
         if (BattleScreen.lockedView && BattleScreen.difficulty2 == 1) {
            MainCanvas.battleScreen.player.lastX = MainCanvas.battleScreen.mapX;
            MainCanvas.battleScreen.player.lastY = MainCanvas.battleScreen.currentValue;
         }

         MainCanvas.battleScreen.player.dirtyFlag = false;
         MainCanvas.battleScreen.layer2 = (byte)(MainCanvas.battleScreen.layer2 + 1);
      }

   }

   private boolean tryPanY(int offset) {
      try {
         if (!MapLoader.isBlocked(MainCanvas.battleScreen.mapX, MainCanvas.battleScreen.currentValue, 2) && !MainCanvas.battleScreen.hitsBlock(MainCanvas.battleScreen.mapX, MainCanvas.battleScreen.currentValue)) {
            return false;
         }

         MainCanvas.battleScreen.currentValue = MainCanvas.battleScreen.player.posY;
         if (!MainCanvas.battleScreen.player.tryEscapeMove(0, offset)) {
            return false;
         }

         MainCanvas.battleScreen.player.dirtyFlag = false;
      } catch (Exception e) {
         MainCanvas.battleScreen.currentValue = MainCanvas.battleScreen.player.posY;
         e.printStackTrace();
         return false;
      }

      return true;
   }

   private boolean tryPanX(int offset) {
      try {
         if (!MapLoader.isBlocked(MainCanvas.battleScreen.mapX, MainCanvas.battleScreen.currentValue, 2) && !MainCanvas.battleScreen.hitsBlock(MainCanvas.battleScreen.mapX, MainCanvas.battleScreen.currentValue)) {
            return false;
         }

         MainCanvas.battleScreen.mapX = MainCanvas.battleScreen.player.posX;
         if (!MainCanvas.battleScreen.player.tryEscapeMove(offset, 0)) {
            return false;
         }

         MainCanvas.battleScreen.player.dirtyFlag = false;
      } catch (Exception e) {
         MainCanvas.battleScreen.mapX = MainCanvas.battleScreen.player.posX;
         e.printStackTrace();
         return false;
      }

      return true;
   }

   private void clampView() {
      if (MainCanvas.battleScreen.mapX < 0) {
         MainCanvas.battleScreen.mapX = MainCanvas.battleScreen.player.posX;
      }

      if (MainCanvas.battleScreen.currentValue < 0) {
         MainCanvas.battleScreen.currentValue = MainCanvas.battleScreen.player.posY;
      }

      if (MainCanvas.battleScreen.mapX > MapLoader.width << 4) {
         MainCanvas.battleScreen.mapX = MainCanvas.battleScreen.player.posX;
      }

      if (MainCanvas.battleScreen.currentValue > MapLoader.height << 4) {
         MainCanvas.battleScreen.currentValue = MainCanvas.battleScreen.player.posY;
      }

   }

   public static void cinitclone() {
      stepDone = false;
      ready = true;
      running = false;
      savedStep = -1;
      wasIdle = false;
      delayMs = 400L;
      savedX = -1;
      savedY = -1;
      debug = false;
   }

   public static void clears() {
      stepDone = false;
      ready = false;
      running = false;
      savedStep = 0;
      wasIdle = false;
      delayMs = 0L;
      savedX = 0;
      savedY = 0;
      debug = false;
   }
}
