package game.ui;

import java.util.Vector;

public class AutoBot extends Thread  implements Command2 {
  public static volatile boolean enabled ;
  private static Thread loop;
 int mode;
  static int minDelay;
  static int maxDelay;
  static int altMin;
  static int altMax;

  static {
   Bootstrap.init(35);
		initStatics();
	}

 public void showMainMenu() {
  final Vector menu = new Vector();
  menu.addElement(new MenuItem2(Strings.text("") + (enabled ? Strings.text("") : Strings.text("")),
																new AutoBot(1998)));
  menu.addElement(new MenuItem2(Strings.text("") + minDelay + Strings.text("") + maxDelay,
																new AutoBot(0)));
  menu.addElement(new MenuItem2(Strings.text("") + altMin + Strings.text("") + altMax,
																new AutoBot(5)));
  MainCanvas.loader.show(menu, 3);
 }

 public final void execute() {
  switch (this.mode) {
   case 0:
    this.startPhaseOne();
    return;
   case 1:
    try {
     final int value = Integer.parseInt(MainCanvas.mapScreen.inputField.getText());
     if (value > 0) {
      AutoBot.minDelay = value;
      SaveStore.writeByte(CipherWorker.decrypt(""), value);
      this.startPhaseTwo();
     }
    } catch ( Exception e) {
     return;
    }
    return;
   case 2:
    try {
     final int value = Integer.parseInt(MainCanvas.mapScreen.inputField.getText());
     if (value > 0) {
      AutoBot.maxDelay = value;
      SaveStore.writeByte(CipherWorker.decrypt(""), value);
      MainCanvas.activeLayer = null;
      this.showMainMenu();
     }
    } catch ( Exception e) {
     return;
    }
    return;
   case 3:
    try {
     final int value = Integer.parseInt(MainCanvas.mapScreen.inputField.getText());
     if (value > 0) {
      AutoBot.altMin = value;
      SaveStore.writeByte(CipherWorker.decrypt(""), value);
      this.startPhaseThree();
     }
    } catch ( Exception e) {
     return;
    }
    return;
   case 4:
    try {
     final int value = Integer.parseInt(MainCanvas.mapScreen.inputField.getText());
     if (value > 0) {
      AutoBot.altMax = value;
      SaveStore.writeByte(CipherWorker.decrypt(""), value);
      MainCanvas.activeLayer = null;
      this.showMainMenu();
     }
    } catch ( Exception e) {
     return;
    }
    return;
   case 5:
    this.startPhaseFour();
    return;
   case 1998:
    AutoBot.enabled = !AutoBot.enabled;
    if (AutoBot.enabled) {
     loop = GameUtil.startOnce(loop, this);
     return;
    }
    return;
   case 1999:
    this.showMainMenu();
    return;
  }
 }

 AutoBot(final int mode) {
  super();
  this.mode = mode;
 }

 public final void run() {
  this.runCycle();
 }

 public Profile findTarget() {
  Profile found = null;
  int i;
  for (i = 0; i < BoardView.profiles.size(); i++) {
   Profile profile = (Profile) BoardView.profiles.elementAt(i);
   GameConstants info = GameAssets.findItem(profile.code);
   if (info != null && info.tags.contains(Strings.text("")))
   return profile;
  }
  found=null;
  return found;
 }

 private void sendMatchingItems() {
  int i, k;
	final String[] equipmentKeywords = {
		Strings.text(""),
		Strings.text(""),
		Strings.text("")
	};
	final String[] specialKeywords = {
		Strings.text(""),
		Strings.text(""),
		Strings.text(""),
		Strings.text(""),
		Strings.text(""),
		Strings.text("")
	};

	for (i = 0; i < Actor.inventory.size(); ++i) {
	 final Item2 item = (Item2) Actor.inventory.elementAt(i);
	 final StringTable template = GameAssets.findTemplate(item.templateId);
	 boolean matched = false;
	 for (k = 0; k < item.modifiers.size(); ++k) {
	 final ItemStat stat = (ItemStat) item.modifiers.elementAt(k);
	 final String text = stat.getText(item.labelIndex) + stat.getDisplayValue() + (stat.isPercent() ? Strings.text("") : "");
	 for (String keyword : equipmentKeywords) {
	  if (text.contains(keyword)) {
	   matched = true;
	   break;
	  }
	 }
	 if (matched) break;
	}
	if (!matched) {
	 for (String keyword : specialKeywords) {
		if (template.name.contains(keyword)) {
		 matched = true;
		 break;
		}
	 }
	}
	if (matched)  PacketSender.getInstance().sendShort29(item.level);
	}
 }

 private void refreshPath() {
  final int offsetX = 3;
  final int offsetY = 3;
  final int tileX = (MainCanvas.battleScreen.currentScreen.posX / 16);
  final int tileY = (MainCanvas.battleScreen.currentScreen.posY / 16);
  final short[] path = MainCanvas.battleScreen.findPath((MainCanvas.battleScreen.currentScreen.posX / 16), (MainCanvas.battleScreen.currentScreen.posY / 16), (offsetX + tileX), (offsetY + tileY));
  MainCanvas.battleScreen.currentScreen.path = path;
  MainCanvas.battleScreen.currentScreen.stepCount = 0;
  
  for(int i =0;i<path.length;i++){
   System.out.println(TextDecoder.decode("")+path[i]);
  }
 }

 private void runCycle() {
	while (enabled) {
	 try {
	  GameUtil.sleep(300L);
	  if (!BattleScreen.ready) {
	   continue;
	  }
	  findPath(minDelay, maxDelay);
	  GameUtil.sleep(300L);
	  findPath(altMin, altMax);
	 } catch ( Exception e) {
	  e.printStackTrace();
	 }
	}
 }

 private boolean isBlocked() {
  return MapLoader.mapId == 73 || MapLoader.mapId == 103;
 }

 public void findPath(int targetX, int targetY) {
  int width = MapLoader.width;
  int height = MapLoader.height;
  int startX = MainCanvas.battleScreen.currentScreen.posX / 16;
  int startY = MainCanvas.battleScreen.currentScreen.posY / 16;
  boolean[][] visited = new boolean[width][height];
  int[][] parentX = new int[width][height];
  int[][] parentY = new int[width][height];

  // breadth-first search over the tile grid, tiles flagged 2 are not walkable
  Vector queue = new Vector();
  queue.addElement(new int[]{startX, startY});
  visited[startX][startY] = true;

  int[] dx = {-1, 1, 0, 0};
  int[] dy = {0, 0, -1, 1};
  boolean destinationFound = false;

  while (queue.size() > 0 && enabled) {
      if(MainCanvas.battleScreen.currentScreen.state == 3)
      {
          break;
      }
   int[] current = (int[]) queue.elementAt(0);
   queue.removeElementAt(0);
   int x = current[0];
   int y = current[1];

   if (x == targetX && y == targetY) {
    destinationFound = true;
    break;
   }

   for (int i = 0; i < 4; i++) {
    int nx = x + dx[i];
    int ny = y + dy[i];

    if (nx >= 0 && nx < width && ny >= 0 && ny < height && !visited[nx][ny]) {
     int index = ny * width + nx;
     if (MapLoader.flags[index] != 2) {
      visited[nx][ny] = true;
      parentX[nx][ny] = x;
      parentY[nx][ny] = y;
      queue.addElement(new int[]{nx, ny});
     }
    }
   }
  }

  if (!destinationFound) {
   System.out.println(CipherWorker.decrypt(""));
   return;
  }

  // walk back from the target to the start through the recorded parents
  Vector path = new Vector();
  int x = targetX;
  int y = targetY;
  
  
  while (x != startX || y != startY && enabled && MainCanvas.battleScreen.currentScreen.state != 3) {
   path.addElement(new int[]{x, y});
   int px = parentX[x][y];
   int py = parentY[x][y];
   x = px;
   y = py;
  }
  for (int i = path.size() - 1; i >= 0; i--) {
   int[] point = (int[]) path.elementAt(i);
   System.out.print(CipherWorker.decrypt("") + point[0] + CipherWorker.decrypt("") + point[1] + CipherWorker.decrypt(""));

   if(MapLoader.mapId == 103 || MapLoader.mapId == 73)
   {
    break;
   }
   moveTo(point[0], point[1]);
   GameUtil.sleep(285L);
  }
  System.out.println(CipherWorker.decrypt(""));
 }

 private void moveTo(int x, int y) {

   MainCanvas.battleScreen.currentScreen.posX = ((short)(x * 16));
   MainCanvas.battleScreen.currentScreen.posY = ((short)(y * 16));

  try {
   PacketSender.getInstance().sendTileIfFree(MainCanvas.battleScreen.currentScreen.posX, MainCanvas.battleScreen.currentScreen.posY);
  } catch (Exception e) {
   e.printStackTrace();
  }
 }

 private void updatePath(int endX, int endY) {
  try {
   if ((System.currentTimeMillis() - PropPanel.nextInputTime) >= 0) {
    PropPanel.nextInputTime = System.currentTimeMillis() + PropPanel.counter;
    short[] path = MainCanvas.battleScreen.findPath((MainCanvas.battleScreen.currentScreen.posX / 16), (MainCanvas.battleScreen.currentScreen.posY / 16), endX, endY);
    MainCanvas.battleScreen.currentScreen.startX = MainCanvas.battleScreen.currentScreen.posX;
    MainCanvas.battleScreen.currentScreen.startY = MainCanvas.battleScreen.currentScreen.posY;
    MainCanvas.battleScreen.currentScreen.pathX = MainCanvas.battleScreen.currentScreen.posX;
    MainCanvas.battleScreen.currentScreen.pathY = MainCanvas.battleScreen.currentScreen.posY;
    MainCanvas.battleScreen.currentScreen.path = path;
    MainCanvas.battleScreen.currentScreen.stepCount = 0;
    MainCanvas.battleScreen.currentScreen.moving = true;
   }
  }catch(Exception e){
  e.printStackTrace();
  }
 }

 public void startPhaseOne() {
  MainCanvas.mapScreen.showInput(
   CipherWorker.decrypt(""), new AutoBot( 1), 1, 10,
   true);
  MainCanvas.activeLayer = MainCanvas.mapScreen;
 }

 public void startPhaseTwo() {
  MainCanvas.mapScreen.showInput(
   CipherWorker.decrypt(""), new AutoBot( 2), 1, 10,
   true);
  MainCanvas.activeLayer = MainCanvas.mapScreen;
 }

 public void startPhaseFour() {
  MainCanvas.mapScreen.showInput(
    TextDecoder.decode(""), new AutoBot( 3), 1, 10,
    true);
  MainCanvas.activeLayer = MainCanvas.mapScreen;
 }
 
 public void startPhaseThree() {
  MainCanvas.mapScreen.showInput(
   CipherWorker.decrypt(""), new AutoBot( 4), 1, 10,
   true);
  MainCanvas.activeLayer = MainCanvas.mapScreen;
 }

	public static void initStatics() {
		AutoBot.enabled = false;
		if (SaveStore.readByte(Strings.text("")) != -1) {
			AutoBot.minDelay = SaveStore.readByte(Strings.text(""));
		}
		if (SaveStore.readByte(Strings.text("")) != -1) {
			AutoBot.maxDelay = SaveStore.readByte(Strings.text(""));
		}
		if (SaveStore.readByte(Strings.text("")) != -1) {
			AutoBot.altMin = SaveStore.readByte(Strings.text(""));
		}
		if (SaveStore.readByte(Strings.text("")) != -1) {
			AutoBot.altMax = SaveStore.readByte(Strings.text(""));
		}
	}

	public static void clears() {
	 minDelay = 0;
	 maxDelay = 0;
	 altMin = 0;
	 altMax = 0;
	 
	 AutoBot.enabled = false;
	}
}
