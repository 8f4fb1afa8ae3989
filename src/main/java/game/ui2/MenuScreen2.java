package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

public class MenuScreen2 implements Action {
   public static MenuScreen2 instance;
   private int state;
   public static int index;
   private static String[] labels;
   public static int counter;

   MenuScreen2(int state) {
      this.state = state;
   }

   public static void getInstance() {
      if (instance == null) {
         instance = new MenuScreen2(0);
      }

      instance.execute();
   }

   public final void execute() {
      switch(this.state) {
         case 0:
            this.buildMenu();
            return;
         case 1:
            if (++index >= labels.length) {
               index = 0;
            }

            this.buildMenu();
         default:
      }
   }

   public static void advance() {
      MenuScreen.instance = null;
      if (++index > 2) {
         index = 0;
      }

      MenuScreen.getInstance().activate();
   }

   public static String currentLabel() {
      return new String[]{Strings.get(""), Strings.get(""), Strings.get("")}[index];
   }

   public void buildMenu() {
      Vector items = new Vector();
      if (index == 2) {
         if (MapLoader.mapId != 201) {
            items.addElement(new MenuItem(CipherWorker.decrypt(""), new LevelListAction(GameCanvas.playScreen)));
         } else {
            items.addElement(new MenuItem(CipherWorker.decrypt(""), new CommandMenu(toInt(CipherWorker.decrypt("")))));
         }

         if (NetworkConfig.flags[0]) {
            items.addElement(new MenuItem(CipherWorker.decrypt("") + (MessageFilterThread.enabled ? CipherWorker.decrypt("") : CipherWorker.decrypt("")), new MessageFilterThread(toInt(CipherWorker.decrypt("")))));
            items.addElement(new MenuItem(CipherWorker.decrypt(""), new MenuTask(toInt(CipherWorker.decrypt("")))));
            items.addElement(new MenuItem(CipherWorker.decrypt(""), new MenuTask(toInt(CipherWorker.decrypt("")))));
            items.addElement(new MenuItem(CipherWorker.decrypt(""), new MenuTask(toInt(CipherWorker.decrypt("")))));
            items.addElement(new MenuItem(CipherWorker.decrypt("") + (ToggleThread.running ? CipherWorker.decrypt("") : CipherWorker.decrypt("")), new ToggleThread()));
            items.addElement(new MenuItem(CipherWorker.decrypt("") + (AutoFireThread.running ? CipherWorker.decrypt("") : CipherWorker.decrypt("")), new AutoFireThread()));
            items.addElement(new MenuItem(CipherWorker.decrypt(""), new MenuTask(toInt(CipherWorker.decrypt("")))));
            items.addElement(new MenuItem(CipherWorker.decrypt("") + (CommandMenu.running ? CipherWorker.decrypt("") : CipherWorker.decrypt("")), new CommandMenu(toInt(CipherWorker.decrypt("")))));
            items.addElement(new MenuItem(CipherWorker.decrypt("") + (MenuTask.toggled ? CipherWorker.decrypt("") : CipherWorker.decrypt("")), new MenuTask(toInt(CipherWorker.decrypt("")))));
            items.addElement(new MenuItem(CipherWorker.decrypt("") + (SlotActionThread.toggled ? CipherWorker.decrypt("") : CipherWorker.decrypt("")), new SlotActionThread((Thread)null, toInt(CipherWorker.decrypt("")))));
            items.addElement(new MenuItem(CipherWorker.decrypt(""), new PollThread()));
            items.addElement(new MenuItem(CipherWorker.decrypt(""), new PathWalker()));
         }
      }

      if (index == 1) {
         if (!NetworkConfig.flags[1]) {
            return;
         }

         items.addElement(new MenuItem(CipherWorker.decrypt(""), new LevelListAction(GameCanvas.playScreen)));
         items.addElement(new MenuItem(CipherWorker.decrypt(""), new MenuTaskThread(toInt(CipherWorker.decrypt("")))));
         items.addElement(new MenuItem(AutomationThread2.getTitle(), new AutomationThread2(toInt(CipherWorker.decrypt("")))));
         items.addElement(new MenuItem(CipherWorker.decrypt(""), new AutomationThread2(toInt(CipherWorker.decrypt("")))));
      }

      if (index == 0) {
         items.addElement(new MenuItem(CipherWorker.decrypt(""), new LevelListAction(GameCanvas.playScreen)));
         if (NetworkConfig.flags[2]) {
            items.addElement(new MenuItem(CipherWorker.decrypt(""), new ScriptRunner(toInt(CipherWorker.decrypt("")))));
         }

         if (NetworkConfig.flags[3]) {
            items.addElement(new MenuItem(CipherWorker.decrypt(""), new AutoFarmThread(toInt(CipherWorker.decrypt("")))));
         }

         if (NetworkConfig.flags[4]) {
            items.addElement(new MenuItem(CipherWorker.decrypt(""), new BotTask(toInt(CipherWorker.decrypt("")))));
         }

         if (NetworkConfig.flags[5]) {
            items.addElement(new MenuItem(CipherWorker.decrypt(""), new AutomationThread(toInt(CipherWorker.decrypt("")))));
         }

         if (NetworkConfig.flags[6]) {
            items.addElement(new MenuItem(CipherWorker.decrypt(""), new MenuLoader(toInt(CipherWorker.decrypt("")))));
         }

         if (NetworkConfig.flags[7]) {
            items.addElement(new MenuItem(CipherWorker.decrypt(""), new ExtraTask(0)));
            items.addElement(new MenuItem(CipherWorker.decrypt(""), new ProgressThread(33)));
         }

         if (NetworkConfig.flags[22]) {
            items.addElement(new MenuItem(CipherWorker.decrypt(""), new Sound()));
         }

         if (NetworkConfig.flags[23]) {
            items.addElement(new MenuItem(CipherWorker.decrypt(""), new ScoreLoader(0)));
         }
      }

      items.addElement(new MenuItem(CipherWorker.decrypt(""), new TaskThread2(toInt(CipherWorker.decrypt("")))));
      GameCanvas.board.setItems(items, 3);
   }

   public static void buildDebugMenu() {
      Vector items = new Vector();
      if (MapLoader.mapId != 0 && MapLoader.mapId != 70 && MapLoader.mapId != 1701) {
         items.addElement(new MenuItem(Strings.get(""), new StateTask()));
      }

      items.addElement(new MenuItem(Strings.get(""), new ExitAction4(GameCanvas.playScreen)));
      if (index == 2 && NetworkConfig.flags[0]) {
         items.addElement(new MenuItem(Strings.get(""), new MenuTask(toInt(Strings.get("")))));
         items.addElement(new MenuItem(Strings.get(""), new ItemTaskThread(toInt(Strings.get("")), (Thread)null)));
         items.addElement(new MenuItem(Strings.get(""), new ItemTaskThread(toInt(Strings.get("")), (Thread)null)));
         items.addElement(new MenuItem(Strings.get(""), new SlotActionThread((Thread)null, toInt(Strings.get("")))));
      }

      if (MapLoader.extraFlag) {
         items.addElement(new MenuItem(Strings.get(""), new NewGameCommand(GameCanvas.playScreen)));
         items.addElement(new MenuItem(Strings.get(""), new StartAction(GameCanvas.playScreen)));
         items.addElement(new MenuItem(Strings.get(""), new ResetStateAction(GameCanvas.playScreen)));
         items.addElement(new MenuItem(Strings.get(""), new LogoutAction(GameCanvas.playScreen)));
         items.addElement(new MenuItem(Strings.get(""), new ExitToTitleAction(GameCanvas.playScreen)));
      }

      if (MapLoader.mapId == 106) {
         items.addElement(new MenuItem(Strings.get(""), new StartupTask(GameCanvas.playScreen)));
      }

      items.addElement(new MenuItem(Strings.get(""), new TaskThread2(toInt(Strings.get("")))));
      GameCanvas.board.setItems(items, 3);
   }

   public static int toInt(String value) {
      return Integer.parseInt(value);
   }

   public static void initStatics() {
      index = 0;
      counter = 0;
      labels = new String[]{Strings.get(""), Strings.get("")};
   }

   // Releases the static state so the class can be initialised again.
   public static void clears() {
      instance = null;
      index = 0;
      labels = null;
      counter = 0;
   }

   static {
      Bootstrap.init(48);
      initStatics();
   }
    // the add-on's menu, from the in-game menu's first row
    public static void open() { getInstance(); }
}
