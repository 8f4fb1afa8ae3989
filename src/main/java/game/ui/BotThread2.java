package game.ui;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class BotThread2 extends Thread implements Command2 {
  public static boolean running;

  public static int phase;
  public static int cycle;
  public static boolean waiting;
  public static int healthTarget;
  private static String title;

  public static String subtitle;
  public static int completedRuns;
  public static int threshold;
  public static boolean healOnLowHp;
  public static boolean useBuffs;
  public static boolean autoLoot;
  public static boolean autoFollow;
  public static boolean markerSet;
  public static short[] savedPosition;
  private static long startTimeMillis;
  private int actionId;

  private static boolean initialized;
  private static String[] slotNames;
  public static boolean setupDone;
  private static Thread loop;

  static {
    Bootstrap.init(16);
    cinitclone();
  }

  public static String getTitle() {
    return title
        + (running ? (Strings.getString(""))
            : (Strings.getString("")));
  }

  BotThread2(int i) {
    this.actionId = i;

    if (!initialized) {
      loadSlots();
      initialized = true;
    }
  }

  public void showStartMenu() {
    Vector<MenuItem2> menu = new Vector<MenuItem2>();

    menu.addElement(
        new MenuItem2(Strings.getString(""), new BotThread2(1)));
    menu.addElement(
        new MenuItem2(Strings.getString(""), new BotThread2(2)));

    MainCanvas.loader.showMenu(menu, 2);
  }

  public void showOptionsMenu() {
    Vector<MenuItem2> options = new Vector<MenuItem2>();
    options.addElement(new MenuItem2((Strings.getString(""))
        + pickLabel(healOnLowHp), new BotThread2(211)));
    options.addElement(new MenuItem2(
        (Strings.getString("")) + pickLabel(useBuffs),
        new BotThread2(212)));
    options.addElement(new MenuItem2((Strings.getString(""))
        + pickLabel(autoFollow), new BotThread2(214)));
    options.addElement(
        new MenuItem2(Strings.getString(""), new BotThread2(300)));

    MainCanvas.loader.showMenu(options, 2);
  }

  public void showSlotsMenu() {
    Vector<MenuItem2> menu = new Vector<MenuItem2>();

    for (int i = 0; i < slotNames.length; ++i) {
      if (slotNames[i] != null && slotNames[i].length() != 0) {
        String text = slotNames[i];
        if (text.length() > 15) {
          text = text.substring(0, 15);
        }
        menu.addElement(new MenuItem2(Labels.getLabel("") + text,
            new BotThread2(310 + i)));
      }
    }
    menu.addElement(
        new MenuItem2(Labels.getLabel(""), new BotThread2(301)));

    MainCanvas.loader.showMenu(menu, 2);
  }

  public void showFreeItems() {
    Vector<MenuItem2> menu = new Vector<MenuItem2>();

    if (Actor.actors.size() < 1) {
      MainCanvas.showTextIfAllowed(
          Labels.getLabel(""));
      return;
    }
    for (int j = 0; j < Actor.actors.size(); j++) {
      boolean found = false;
      StringTable stringData =
          GameAssets.findTemplate(((Item2) Actor.actors.elementAt(j)).templateId);
      for (int i = 0; i < slotNames.length; ++i) {
        if (stringData.name.equals(slotNames[i])) {
          found = true;
          break;
        }
      }
      if (!found) {
        String text = stringData.name;
        if (text.length() > 15) {
          text = text.substring(0, 15);
        }
        menu.addElement(new MenuItem2(Labels.getLabel("") + text,
            new BotThread2(320 + j)));
      }
    }

    MainCanvas.loader.showMenu(menu, 2);
  }

  private void saveSlots() {
    for (int i = 0; i < slotNames.length; ++i) {
      SaveStore.writeString(
          (Strings.getString("")) + i, slotNames[i]);
    }
  }

  private void loadSlots() {
    for (int i = 0; i < slotNames.length; ++i) {
      slotNames[i] =
          SaveStore.readString((Strings.getString("")) + i) != null
              ? SaveStore.readString((Strings.getString("")) + i)
              : "";
    }
  }

  public String pickLabel(boolean state) {
    String trueStr =
        (Strings.getString(""));

    if (state) {
      trueStr =
          (Strings.getString(""));
    }
    return trueStr;
  }

  public static String getCoordinatesText() {
    if (markerSet) {
      return Labels.getLabel("")
          + savedPosition[1] / 16 + Labels.getLabel("")
          + savedPosition[2] / 16;
    }
    return Labels.getLabel("");
  }

  @Override
  public final void execute() {
    // Actions from 320 on put the chosen inventory item into the first free slot
    if (this.actionId >= 320) {
      StringTable stringData = GameAssets.findTemplate(
          ((Item2) Actor.actors.elementAt(this.actionId - 320)).templateId);
      for (int i = 0; i < slotNames.length; ++i) {
        if (slotNames[i] == null || slotNames[i].length() == 0) {
          slotNames[i] = stringData.name;
          break;
        }
      }
      saveSlots();
      showFreeItems();
      return;
    }

    switch (this.actionId) {
      case 0:
        if (!running) {
          showStartMenu();
          return;
        }
        title = Labels.getLabel("");
        subtitle = Labels.getLabel("");

        BotThread2.running = false;
        return;
      case 1:
      case 2:
        title = this.actionId == 1
            ? (Labels.getLabel(""))
            : (Labels.getLabel(""));
        subtitle = this.actionId == 1
            ? (Labels.getLabel(""))
            : (Labels.getLabel(""));

        BotThread2.running = !running;
        if (!running) {
          return;
        }
        MainCanvas.currentScreen = MainCanvas.battleScreen;
        (loop = new Thread(this)).start();
        return;
      case 210:
        showOptionsMenu();
        return;
      case 211:
        healOnLowHp = !healOnLowHp;
        showOptionsMenu();
        return;
      case 212:
        useBuffs = !useBuffs;
        showOptionsMenu();
        return;
      case 213:
        autoLoot = !autoLoot;
        showOptionsMenu();
        return;
      case 214:
        autoFollow = !autoFollow;
        showOptionsMenu();
        return;
      case 215:
        markerSet = !markerSet;
        if (markerSet) {
          savedPosition[0] = MapLoader.mapId;
          savedPosition[1] =
              MainCanvas.battleScreen.board.posX;
          savedPosition[2] =
              MainCanvas.battleScreen.board.posY;
        } else {
          savedPosition[0] = (short) -1;
        }
        MenuPage.refresh();
        return;
      case 310:
      case 311:
      case 312:
      case 313:
      case 314:
      case 315:
      case 316:
      case 317:
      case 318:
      case 319:
        slotNames[this.actionId - 310] = "";
        saveSlots();
        // falls through to show the slot menu again

      case 300:
        showSlotsMenu();
        return;
      case 301:
        showFreeItems();
        return;
    }
  }

  @Override
  public final void run() {
    computeHealthTarget();
    startTimeMillis = System.currentTimeMillis();
    setupDone = false;
    new Thread(new AutoTaskThread()).start();
    new Thread(new AutoMover()).start();
    new Thread(new StageThread()).start();
    new Thread(new BotThread()).start();

    MainCanvas.soundPlayer.setMusicState(1);
    while (running && loop == Thread.currentThread()) {
      try {
        GameUtil.sleep(500L);
        if (MainCanvas.battleScreen.board.state == 3 && !waiting
            && isInMainState() && healOnLowHp) {

          GameUtil.sleep(1000L);
          enterStage();

        } else if (SunScreen.findActiveEffectTime() <= threshold) {
          equipMatchingItems();
          int i = 0;
          while (i < 7 && !isPauseKeyDown()) {
            GameUtil.sleep(1000L);
            i++;
          }
          if (!isPauseKeyDown()) {
            continue;
          }
          PacketSender.getInstance().sendByteAlone(2);
          GameUtil.sleep(300L);

          computeHealthTarget();
          lootProfiles();
          GameUtil.sleep(300L);
          pickupItems();
          GameUtil.sleep(300L);
          PacketSender.getInstance().sendResetAndShorts(23, 4, 4);
          GameUtil.sleep(25L);
        } else {
          if (!setupDone) {
            sendOwnedItems();
            setupDone = true;
          }
          healSelf();
          closeDialog();
        }
      } catch (Exception e) {
        System.out.println(e);
        e.printStackTrace();
      }
    }

    MainCanvas.soundPlayer.setMusicState(3);
  }

  public boolean isNear(int x, int y, int targetX, int targetY) {
    int tol = 32;
    return Math.abs(x - targetX) <= tol && Math.abs(y - targetY) <= tol;
  }

  public void lootProfiles() {
    if (!autoLoot) {
      return;
    }
    for (int i = 0; i < BoardView.profiles.size(); ++i) {
      Profile profile =
          (Profile) BoardView.profiles.elementAt(i);
      GameConstants info = GameAssets.findSprite(profile.code);
      if (!info.name.contains((Strings.getString("")))
          && !info.name.contains((Strings.getString("")))
          && (!info.name.contains((Strings.getString(""))))
          && !info.name.contains((Strings.getString("")))) {

        PacketSender.getInstance().sendConditionalByte(profile.code, 0,
            (byte) 0);
        GameUtil.sleep(75L);
      }
    }
  }

  public void pickupItems() {
    if (!useBuffs) {
      return;
    }
    for (int i = 0; i < ItemMenu3.getInstance().items.size(); ++i) {
      if (((TextCell) ItemMenu3.getInstance().items
          .elementAt(i)).marked != 0) {
        PacketSender.getInstance().sendTwoBytesSwapped(i, 3);
      }
    }
  }

  public void healSelf() {
    if (!autoFollow) {
      return;
    }
    boolean equals = MainCanvas.battleScreen.board.getName()
        .equals("");
    if (!equals) {
      return;
    }
    Profile target = findTarget();
    boolean distancing = false;
    if (equals) {
      if (target == null || target.count < 1) {
        PacketSender.getInstance().sendHeal(0);
        GameUtil.sleep(500L);
      } else {
        PacketSender.getInstance().sendAltHeal(target.altCode);
        GameUtil.sleep(500L);
      }
    }
  }

  public Profile findTarget() {
    Profile best = null;

    for (int i = 0; i < BoardView.nearbyProfiles.size(); ++i) {
      Profile profile =
          (Profile) BoardView.nearbyProfiles.elementAt(i);
      GameConstants info = GameAssets.findItem(profile.code);
      if (info != null
          && info.tags.contains((CipherWorker.decrypt("")))) {
        return profile;
      }
    }
    return best;
  }

  public boolean hasPlayer() {
    boolean ret = false;
    if (MainCanvas.battleScreen.board != null) {
      ret = true;
    }
    return ret;
  }

  public static void sendKey(byte code) {
    if (running) {
      PacketSender.getInstance().sendByteInt(code, MainCanvas.battleScreen
          .lookup(MainCanvas.battleScreen.panel, 0));
    } else {
      PacketSender.getInstance().sendShortByteB(
          MainCanvas.battleScreen.panel.slotIndex, code);
    }
  }

  private void closeDialog() {
    MainCanvas.battleScreen.setPanelVisible(false);
  }

  private void enterStage() {
    MainCanvas.soundPlayer.setSoundState(3);
    BoardView board = MainCanvas.battleScreen.board;
    if (board.slotIndex == board.targetSlot) {
      MainCanvas.battleScreen.controller.sendShortByteFlush(0, (byte) 1);
    } else {
      MainCanvas.battleScreen.controller.sendShortByteFlush(board.slotIndex,
          (byte) 2);
    }
    Actor.pendingActors.removeAllElements();
    GameLoader gameLoader = new GameLoader(MainCanvas.instance);
    gameLoader.execute();
    GameUtil.sleep(1000L);
  }

  private void runRouteLoop() {
    while (running && waiting) {
      GameUtil.sleep(1000L);
      if (!isInRouteState()) {
        continue;
      }
      ItemListScreen.cycleIndex = phase;
      MainCanvas.gameScene.login();
      int t = 0;
      while (t < 206 && !isInFightState()) {
        GameUtil.sleep(100L);
        ++t;
      }
      if (!isInFightState()) {
        ItemListScreen.getInstance().show();
        continue;
      }
      int remaining = 2;
      while (running && remaining > 0) {
        MainCanvas.showWarning((Strings.getString(""))
            + (--remaining), true);
        GameUtil.sleep(1000L);
      }
      finishRoute();
      t = 0;
      while (t < 206 && !isInMainState()) {
        GameUtil.sleep(100L);
        ++t;
      }
      if (!isInMainState()) {
        ItemListScreen.getInstance().show();
        continue;
      }
      completedRuns++;

      GameUtil.sleep(35L);
      waiting = false;
      setupDone = false;
    }
  }

  private void finishRoute() {
    PacketSender.getInstance().sendIntAndByte(
        ItemMenu2.getInstance().items[cycle].slotId, 1);
    MainCanvas.battleScreen.board.tertiaryStatus =
        ItemMenu2.getInstance().slots[cycle].tertiaryStatus;
    MainCanvas.battleScreen.board.pendingMessages =
        ItemMenu2.getInstance().slots[cycle].pendingMessages;
    MainCanvas.battleScreen.board.dataTypes =
        ItemMenu2.getInstance().slots[cycle].dataTypes;

    RadarScreen.getInstance().show();
    ItemMenu2.getInstance().slots = null;
    ItemMenu2.instance = null;
  }

  private boolean isInMainState() {
    return MainCanvas.currentScreen == MainCanvas.battleScreen;
  }

  private boolean isInFightState() {
    return MainCanvas.currentScreen == ItemMenu2.getInstance();
  }

  private boolean isInRouteState() {
    return MainCanvas.currentScreen == ItemListScreen.getInstance();
  }

  private void computeHealthTarget() {
    if ((MainCanvas.battleScreen.board.getCount() + 5) > 100) {
      BotThread2.healthTarget = 105;
    } else BotThread2.healthTarget =
        MainCanvas.battleScreen.board.getCount() + 5;
  }

  private boolean isPauseKeyDown() {
    return MapLoader.mapId == 73 || MapLoader.mapId == 103;
  }

  private boolean isHealthReached() {
    return MainCanvas.battleScreen.board.getCount() >= healthTarget;
  }

  private void equipMatchingItems() {
    for (int i = 0; i < Actor.actors.size(); i++) {
      Item2 item = (Item2) Actor.actors.elementAt(i);
      StringTable template = GameAssets.findTemplate(item.templateId);
      if (template.name.contains((CipherWorker.decrypt("")))) {
        PacketSender.getInstance().sendShort29(item.level);
        return;
      }
    }
  }

  private void performActions() {
    if (this.actionId == 2) {
      MenuScreen3.basicItems = Item2.listBasicItems();
      for (int i = 0; i < MenuScreen3.basicItems.size(); i++) {
        MenuScreen3.equipped =
            (Item2) MenuScreen3.basicItems.elementAt(i);
        PacketSender.getInstance().sendFourFieldsB(
            MenuScreen3.equipped.level, 4, 0, 0);
        GameUtil.sleep(35L);
      }
    } else {
      for (int i = 0; i < Actor.actors.size(); i++) {
        Item2 item = (Item2) Actor.actors.elementAt(i);
        StringTable template = GameAssets.findTemplate(item.templateId);
        if (item.kind != 1 && item.kind != 4 && item.flagged != 1) {

          for (int l = 0; l < item.modifiers.size(); l++) {
            ItemStat stat = (ItemStat) item.modifiers.elementAt(l);
            String j =
                String.valueOf(stat.getText(item.rank)) + stat.getDisplayValue()
                    + (stat.isPercent() ? (Labels.getLabel(""))
                        : (""));

            if (!j.contains((Labels.getLabel("")))
                && !j.contains((Labels.getLabel("")))
                && !j.contains((Labels.getLabel("")))
                && !j.contains((Labels.getLabel("")))
                && !j.contains((Labels.getLabel("")))) {
              PacketSender.getInstance().sendShort28(item.level);
              break;
            }
          }
          GameUtil.sleep(75L);
        }
      }
    }
    PacketSender.getInstance().sendByteAlone(2);

    GameUtil.sleep(2000L);
  }

  public static String getNextRespawnText() {
    try {
      int idx = Actor.actors.size() - 1;
      while (idx >= 0) {
        Item2 item = (Item2) Actor.actors.elementAt(idx);
        StringTable template = GameAssets.findTemplate(item.templateId);
        if (template.name.contains((Strings.getString("")))) {

          int minutes = parseMinutesUntil(item.label);
          int d = minutes / 1440; // 24*60
          int h = (minutes % 1440) / 60;
          int m = minutes % 60;
          return d + (Strings.getString("")) + h
              + (Strings.getString("")) + m;
        }
        --idx;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return (Strings.getString(""));
  }

  public static int parseMinutesUntil(String pattern) {
    try {
      if (pattern == null || pattern.trim().length() == 0) {
        return 0;
      }
      String normalized =
          pattern
          .replaceAll((Strings.getString("")), "").trim();

      if (normalized.startsWith((Strings.getString("")))) {
        normalized = normalized.substring(3).trim();
      }
      SimpleDateFormat sdf2 = new SimpleDateFormat(
          (Strings.getString("")));
      Date then = sdf2.parse(normalized);

      long nowMillis = System.currentTimeMillis();
      long diff = then.getTime() - nowMillis;
      return (int) (diff / 60000); // 1000*60
    } catch (Exception e) {
    }
    return 0;
  }

  private void sendOwnedItems() {
    for (int idx = 0; idx < Actor.actors.size(); idx++) {
      Item2 item = (Item2) Actor.actors.elementAt(idx);
      StringTable template = GameAssets.findTemplate(item.templateId);
      for (String name : slotNames) {
        if (template.name.equals(name)) {
          PacketSender.getInstance().sendShort29(item.level);
          break;
        }
      }
    }
  }

  private void setPosition(int tx, int ty) {
    MainCanvas.battleScreen.board.posX = (short) (tx
        * 16);
    MainCanvas.battleScreen.board.posY =
        (short) (ty * 16);
    try {
      PacketSender.getInstance().sendTileIfFree(
          MainCanvas.battleScreen.board.posX,
          MainCanvas.battleScreen.board.posY);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void cinitclone() {
    BotThread2.running = false;
    BotThread2.phase = 0;
    BotThread2.cycle = 0;
    BotThread2.waiting = false;
    BotThread2.healthTarget = -1;
    BotThread2.title = CipherWorker.decrypt("");
    BotThread2.subtitle = CipherWorker.decrypt("");
    BotThread2.completedRuns = 0;
    BotThread2.threshold = 50;
    BotThread2.healOnLowHp = true;
    BotThread2.useBuffs = true;
    BotThread2.autoLoot = false;
    BotThread2.autoFollow = true;
    BotThread2.markerSet = false;
    BotThread2.savedPosition = new short[3];
    BotThread2.startTimeMillis = 0L;
    BotThread2.slotNames = new String[10];
    BotThread2.initialized = false;
    BotThread2.setupDone = false;
  }

  public static void clears() {
    BotThread2.running = false;
    BotThread2.phase = 0;
    BotThread2.cycle = 0;
    BotThread2.waiting = false;
    BotThread2.healthTarget = 0;
    BotThread2.title = null;
    BotThread2.subtitle = null;
    BotThread2.completedRuns = 0;
    BotThread2.threshold = 0;
    BotThread2.healOnLowHp = false;
    BotThread2.useBuffs = false;
    BotThread2.autoLoot = false;
    BotThread2.autoFollow = false;
    BotThread2.markerSet = false;
    BotThread2.savedPosition = null;
    BotThread2.startTimeMillis = 0L;
    BotThread2.slotNames = null;
    BotThread2.initialized = false;
    BotThread2.setupDone = false;
  }

    public static javax.microedition.lcdui.Image hudImage;
    public static java.util.Vector logLines = new java.util.Vector();
}
