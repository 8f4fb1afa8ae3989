package unnamed;

import java.util.Vector;

public class TaskThread extends Thread implements Action {

   private int mode;
   private static int toggleIndex;
   private static int slotIndex;
   private static int itemIndex;
   private static String[] menuLabels;
   private static String[] optionLabels;
   public String[] selectedNames = new String[2];
   public int[] slotIds = new int[2];
   public int[] slotValues = new int[2];
   private int attempts = 0;
   public static boolean enabled;
   private static boolean flag;
   public static int stage;
   private static int cycleIndex;
   private static String[] phrases;
   public static boolean abortFlag;
   public static boolean busy;
   public static boolean ready;


   static {
      Bootstrap.setup(4);
      initStatics();
   }


   TaskThread(int mode) {
      this.mode = mode;
   }


   public static int getSideIndex() {
      return Game.gameScreen.state.side == 2?1:0;
   }


   public String getStatusText() {
      String text = flag?Labels.decryptString(""):Labels.decryptString("");
      String original = text;
      if(stage == 2) {
         text = Labels.decryptString("");
      }

      return text;
   }


   public static void handleEvent(DataReader reader) {
   }


   public static void handleMessage(String text) {
   }


   public void buildMainMenu() {
      Vector v = new Vector();
      v.addElement(new MenuItem(Labels.decryptString(""), new TaskThread(0)));
      v.addElement(new MenuItem(Labels.decryptString("") + (toggleIndex == 0?Labels.decryptString(""):Labels.decryptString("")), new TaskThread(1)));
      v.addElement(new MenuItem(Labels.decryptString("") + phrases[cycleIndex], new TaskThread(1996)));
      v.addElement(new MenuItem(Labels.decryptString("") + menuLabels[slotIndex], new TaskThread(3)));
      v.addElement(new MenuItem(Labels.decryptString("") + menuLabels[itemIndex], new TaskThread(4)));
      if(Settings.flags[24]) {
         v.addElement(new MenuItem(Labels.decryptString("") + (enabled?Labels.decryptString(""):Labels.decryptString("")), new TaskThread(1998)));
      }

      v.addElement(new MenuItem(Labels.decryptString("") + this.getStatusText(), new TaskThread(1997)));
      Game.menu.showList(v, 2);
   }


   public void buildSubMenu() {
      int base = 5;
      if(this.mode == 4) {
         base = 14;
      }

      Vector v = new Vector();

      for(int i = 0; i < menuLabels.length; ++i) {
         v.addElement(new MenuItem(menuLabels[i], new TaskThread(i + base)));
      }

      Game.menu.showList(v, 2);
   }


   public void buildOptionsMenu() {
      Vector v = new Vector();

      for(int i = 0; i < optionLabels.length; ++i) {
         v.addElement(new MenuItem(optionLabels[i], new TaskThread(i + 23)));
      }

      int cycleMode = 32;
      if(!flag && stage != 2) {
         cycleMode = 33;
      }

      if(Settings.flags[26]) {
         v.addElement(new MenuItem(Messages.t(""), new TaskThread(33)));
      }

      if(Settings.flags[25]) {
         v.addElement(new MenuItem(Messages.t(""), new TaskThread(32)));
      }

      if(Settings.flags[28]) {
         v.addElement(new MenuItem(Messages.t(""), new TaskThread(36)));
      }

      if(Settings.flags[29]) {
         v.addElement(new MenuItem(Messages.t(""), new TaskThread(35)));
      }

      if(Settings.flags[30]) {
         v.addElement(new MenuItem(Messages.t(""), new TaskThread(34)));
      }

      Game.menu.showList(v, 2);
   }


   @Override
   public final void a() {
      switch(this.mode) {
      case 0:
         this.buildOptionsMenu();
         break;
      case 1:
         ++toggleIndex;
         if(toggleIndex > 1) {
            toggleIndex = 0;
         }

         this.buildMainMenu();
         Game.menu.screenKind = this.mode;
         break;
      case 3:
      case 4:
         this.buildSubMenu();
         break;
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
      case 10:
      case 11:
      case 12:
      case 13:
         slotIndex = this.mode - 5;
         this.buildMainMenu();
         Game.menu.screenKind = 4;
         break;
      case 14:
      case 15:
      case 16:
      case 17:
      case 18:
      case 19:
      case 20:
      case 21:
      case 22:
         itemIndex = this.mode - 14;
         this.buildMainMenu();
         break;
      case 23:
      case 24:
      case 25:
      case 26:
      case 27:
      case 28:
      case 29:
      case 30:
      case 31:
      case 32:
      case 33:
      case 34:
      case 35:
      case 36:
         AppState.statusText = Messages.t("");
         AppState.line2Text = Messages.t("");
         AppState.line3Text = Messages.t("");
         AppState.line4Text = Messages.t("");
         AppState.active = true;
         this.start();
         break;
      case 1996:
         ++cycleIndex;
         if(cycleIndex >= phrases.length) {
            cycleIndex = 0;
         }

         Game.menu.screenKind = 1;
         this.buildMainMenu();
         break;
      case 1997:
         flag = false;
         ++stage;
         if(stage > 2) {
            stage = 0;
            flag = true;
         }

         this.buildMainMenu();
         break;
      case 1998:
         enabled = !enabled;
         if(enabled) {
            Game.showMessage(Messages.t(""));
         }
         break;
      case 1999:
         this.buildMainMenu();
      }

   }


   @Override
   public final void run() {
      if(Level.levelId != 103) {
         Network.getInstance().sendIntsCommand(103, 4, 4);
         Delay.sleep(600L);
      }

      if(this.mode <= 31) {
         this.runLoopF();
      }

      if(this.mode == 32) {
         this.attempts = 0;
         this.runLoopE();
      }

      if(this.mode == 33) {
         this.attempts = 0;
         this.runLoopB();
      }

      if(this.mode == 34) {
         this.attempts = 0;
         this.runLoopA();
      }

      if(this.mode == 35) {
         this.attempts = 0;
         this.runLoopC();
      }

      if(this.mode == 36) {
         this.attempts = 0;
         this.runLoopD();
      }

   }


   private void runLoopA() {
      long startMillis = Game.gameScreen.state.elapsedMillis;
      int scoreA = Game.gameScreen.state.scoreA;
      int scoreB = Game.gameScreen.state.scoreB;
      busy = false;
      boolean restrict = false;

      while(AppState.active) {
         try {
            Game.menu.cancelled = false;
            this.sendStatusA();
            if(enabled) {
               pause(250L);
               if(!this.prepareSelection()) {
                  this.recoverFromError();
                  continue;
               }
            }

            pause(175L);
            this.sendDoubleLoad();
            if(!this.checkResponse()) {
               continue;
            }

            ++this.attempts;
            if(this.attempts == 6 && !restrict) {
               this.attempts = 5;
               restrict = true;
            }

            pause(175L);
            long elapsed = Game.gameScreen.state.elapsedMillis - startMillis;
            AppState.statusText = Labels.decryptString("") + elapsed;
            int gainA = Game.gameScreen.state.scoreA - scoreA;
            AppState.line2Text = Labels.decryptString("") + gainA;
            int gainB = Game.gameScreen.state.scoreB - scoreB;
            AppState.line3Text = Labels.decryptString("") + gainB;
            if(this.attempts < 9) {
               continue;
            }

            AppState.active = false;
            AppState.statusText = "";
            AppState.line2Text = "";
            AppState.line3Text = "";
            AppState.line4Text = "";
            break;
         } catch (Exception e) {
            System.out.println(e);
         }
      }

   }


   private void runLoopB() {
      long startMillis = Game.gameScreen.state.elapsedMillis;
      int scoreA = Game.gameScreen.state.scoreA;
      int scoreB = Game.gameScreen.state.scoreB;
      int phase = 0;
      boolean restrict = false;
      int errorCount = 0;

      while(AppState.active) {
         try {
            Game.menu.cancelled = false;
            if(phase == 0) {
               this.sendWaitCommand();
            } else {
               if(this.getCurrentEntry().lockState != 1) {
                  Network.getInstance().sendIntShortCommand(12, this.getCurrentEntry().rowIndex);
                  Network.getInstance().sendShortByteIntCommand(-502, (byte)0, 2);

                  for(int loop = 0; loop < 240 && AppState.active && !Game.menu.cancelled; ++loop) {
                     pause(35L);
                  }

                  Game.menu.cancelled = false;
                  this.sendSingleLoad();
               }

               this.sendSelection();
            }

            if(enabled) {
               pause(250L);
               if(!this.prepareSelection()) {
                  this.recoverFromError();
                  continue;
               }
            }

            pause(75L);
            this.sendLoadRequest();
            pause(95L);
            if(phase == 0) {
               busy = true;
               phase = 1;
            }

            ++errorCount;
            if(errorCount > 3) {
               errorCount = 0;
               busy = false;
               phase = 0;
            }

            long elapsed = Game.gameScreen.state.elapsedMillis - startMillis;
            AppState.statusText = Strings.decrypt("") + elapsed;
            int gainA = Game.gameScreen.state.scoreA - scoreA;
            AppState.line2Text = Strings.decrypt("") + gainA;
            int gainB = Game.gameScreen.state.scoreB - scoreB;
            AppState.line3Text = Strings.decrypt("") + gainB;
            if(!this.checkResponse()) {
               continue;
            }

            phase = 0;
            errorCount = 0;
            ++this.attempts;
            if(this.attempts == 6 && !restrict) {
               this.attempts = 5;
               restrict = true;
               continue;
            }

            if(this.attempts < 9) {
               continue;
            }

            AppState.onComplete();
            break;
         } catch (Exception e) {
            ;
         }
      }

   }


   private void runWaitLoop() {
      long startMillis = Game.gameScreen.state.elapsedMillis;
      int scoreA = Game.gameScreen.state.scoreA;
      int scoreB = Game.gameScreen.state.scoreB;

      while(AppState.active) {
         Item2 item = this.getCurrentEntry();
         if(item.stateCode == 50 || item.stateCode == 51) {
            return;
         }

         Network.getInstance().sendIntShortCommand(11, item.rowIndex);
         Network.getInstance().sendShortByteIntCommand(-502, (byte)0, 2);

         for(int c = 0; c < 150 && AppState.active && !Game.menu.cancelled; ++c) {
            pause(35L);
         }

         Game.menu.cancelled = false;
         if(enabled) {
            pause(250L);
            if(!this.prepareSelection()) {
               this.recoverFromError();
               continue;
            }
         }

         pause(75L);
         this.sendLoadRequest();
         pause(175L);
      }

   }


   private void runLoopC() {
      long startMillis = Game.gameScreen.state.elapsedMillis;
      int scoreA = Game.gameScreen.state.scoreA;
      int scoreB = Game.gameScreen.state.scoreB;
      busy = false;
      boolean restrict = false;

      while(AppState.active) {
         try {
            Game.menu.cancelled = false;
            this.sendStatusB();
            if(enabled) {
               pause(250L);
               if(!this.prepareSelection()) {
                  this.recoverFromError();
                  continue;
               }
            }

            pause(95L);
            this.sendLoadRequest();
            pause(95L);
            long elapsed = Game.gameScreen.state.elapsedMillis - startMillis;
            AppState.statusText = Labels.decryptString("") + elapsed;
            int gainA = Game.gameScreen.state.scoreA - scoreA;
            AppState.line2Text = Labels.decryptString("") + gainA;
            int gainB = Game.gameScreen.state.scoreB - scoreB;
            AppState.line3Text = Labels.decryptString("") + gainB;
            if(!this.checkResponse()) {
               continue;
            }

            ++this.attempts;
            if(this.attempts == 6 && !restrict) {
               this.attempts = 5;
               restrict = true;
               continue;
            }

            if(this.attempts < 9) {
               continue;
            }

            AppState.active = false;
            AppState.statusText = "";
            AppState.line2Text = "";
            AppState.line3Text = "";
            AppState.line4Text = "";
            break;
         } catch (Exception e) {
            System.out.println(e);
         }
      }

   }


   private void runLoopD() {
      long startMillis = Game.gameScreen.state.elapsedMillis;
      int scoreA = Game.gameScreen.state.scoreA;
      int scoreB = Game.gameScreen.state.scoreB;
      busy = false;
      boolean restrict = false;

      while(AppState.active) {
         try {
            Game.menu.cancelled = false;
            this.sendStatusC();
            if(enabled) {
               pause(250L);
               if(!this.prepareSelection()) {
                  this.recoverFromError();
                  continue;
               }
            }

            pause(95L);
            this.sendLoadRequest();
            pause(95L);
            long elapsed = Game.gameScreen.state.elapsedMillis - startMillis;
            AppState.statusText = Strings.decrypt("") + elapsed;
            int gainA = Game.gameScreen.state.scoreA - scoreA;
            AppState.line2Text = Strings.decrypt("") + gainA;
            int gainB = Game.gameScreen.state.scoreB - scoreB;
            AppState.line3Text = Strings.decrypt("") + gainB;
            if(!this.checkResponse()) {
               continue;
            }

            ++this.attempts;
            if(this.attempts == 6 && !restrict) {
               this.attempts = 5;
               restrict = true;
               continue;
            }

            if(this.attempts < 9) {
               continue;
            }

            AppState.active = false;
            AppState.statusText = "";
            AppState.line2Text = "";
            AppState.line3Text = "";
            AppState.line4Text = "";
            break;
         } catch (Exception e) {
            System.out.println(e);
         }
      }

   }


   private void runLoopE() {
      long startMillis = Game.gameScreen.state.elapsedMillis;
      int scoreA = Game.gameScreen.state.scoreA;
      int scoreB = Game.gameScreen.state.scoreB;
      busy = false;
      boolean restrict = false;

      while(AppState.active) {
         try {
            Game.menu.cancelled = false;
            this.sendPollCommand();
            if(enabled) {
               pause(250L);
               if(!this.prepareSelection()) {
                  this.recoverFromError();
                  continue;
               }
            }

            pause(175L);
            this.sendLoadRequest();
            long elapsed = Game.gameScreen.state.elapsedMillis - startMillis;
            AppState.statusText = Labels.decryptString("") + elapsed;
            int gainA = Game.gameScreen.state.scoreA - scoreA;
            AppState.line2Text = Labels.decryptString("") + gainA;
            int gainB = Game.gameScreen.state.scoreB - scoreB;
            AppState.line3Text = Labels.decryptString("") + gainB;
            ++this.attempts;
            if(this.attempts == 6 && !restrict) {
               this.attempts = 5;
               restrict = true;
               continue;
            }

            if(this.attempts < 9) {
               continue;
            }

            AppState.active = false;
            AppState.statusText = "";
            break;
         } catch (Exception e) {
            System.out.println(e);
         }
      }

   }


   private void runLoopF() {
      long startMillis = Game.gameScreen.state.elapsedMillis;
      int scoreA = Game.gameScreen.state.scoreA;
      int scoreB = Game.gameScreen.state.scoreB;
      int phase = 0;
      busy = true;
      int errorCount = 0;

      while(AppState.active) {
         try {
            Game.menu.cancelled = false;
            if(phase == 0) {
               this.sendSetupCommand();
            } else if(stage != 2) {
               if(this.getCurrentEntry().lockState != 1) {
                  Network.getInstance().sendIntShortCommand(12, this.getCurrentEntry().rowIndex);
                  Network.getInstance().sendShortByteIntCommand(-502, (byte)0, 2);

                  for(int loop = 0; loop < 240 && AppState.active && !Game.menu.cancelled; ++loop) {
                     pause(35L);
                  }

                  Game.menu.cancelled = false;
                  this.sendSingleLoad();
               }

               this.sendSelection();
            }

            if(enabled) {
               pause(250L);
               if(!this.prepareSelection()) {
                  this.recoverFromError();
                  continue;
               }
            }

            Game.menu.cancelled = false;
            this.sendLoadRequest();
            if(phase == 0 && !flag && stage != 2) {
               busy = true;
               phase = 1;
            }

            ++errorCount;
            if(errorCount > 3 && !flag && stage != 2) {
               errorCount = 0;
               phase = 0;
               busy = false;
            }

            pause(70L);
            long elapsed = Game.gameScreen.state.elapsedMillis - startMillis;
            AppState.statusText = Labels.decryptString("") + elapsed;
            int gainA = Game.gameScreen.state.scoreA - scoreA;
            AppState.line2Text = Labels.decryptString("") + gainA;
            int gainB = Game.gameScreen.state.scoreB - scoreB;
            AppState.line3Text = Labels.decryptString("") + gainB;
            if(!this.checkResponse()) {
               continue;
            }

            AppState.onComplete();
            break;
         } catch (Exception e) {
            ;
         }
      }

   }


   private void sendStatusA() {
      int channel = -8;
      int cap = 27;
      byte token = Game.gameScreen.state.sessionCode;
      if(this.attempts > 2) {
         cap = 13;
         if(getSideIndex() > 0) {
            cap = 14;
         }
      }

      Network.getInstance().beginCommand(channel);
      if(this.attempts == 8) {
         Network.getInstance().sendShortByteIntCommand(channel, (byte)1, token);
         Network.getInstance().sendShortByteIntCommand(channel, (byte)2, 13);
         Network.getInstance().sendShortByteIntCommand(channel, (byte)11, 2);
      } else {
         Network.getInstance().sendShortByteIntCommand(channel, (byte)3, toggleIndex);
         Network.getInstance().sendShortByteIntCommand(channel, (byte)4, token);
         Network.getInstance().sendShortByteIntCommand(channel, (byte)5, this.attempts);
         Network.getInstance().sendShortByteIntCommand(channel, (byte)6, cap - getSideIndex());
         Network.getInstance().sendShortByteIntCommand(channel, (byte)11, 2);
      }

      for(int i = 0; i < 240 && AppState.active && Game.currentScreen != Board2.instance; ++i) {
         pause(35L);
      }

      Game.menu.cancelled = false;
   }


   private void sendStatusB() {
      int channel = -8;
      int cap = 11;
      byte token = Game.gameScreen.state.sessionCode;
      if(this.attempts > 2) {
         cap = 5;
         if(getSideIndex() > 0) {
            cap = 6;
         }
      }

      Network.getInstance().beginCommand(channel);
      if(this.attempts == 8) {
         Network.getInstance().sendShortByteIntCommand(channel, (byte)1, token);
         Network.getInstance().sendShortByteIntCommand(channel, (byte)2, 5);
         Network.getInstance().sendShortByteIntCommand(channel, (byte)11, 2);
      } else {
         Network.getInstance().sendShortByteIntCommand(channel, (byte)3, toggleIndex);
         Network.getInstance().sendShortByteIntCommand(channel, (byte)4, token);
         Network.getInstance().sendShortByteIntCommand(channel, (byte)5, this.attempts);
         Network.getInstance().sendShortByteIntCommand(channel, (byte)6, cap - getSideIndex());
         Network.getInstance().sendShortByteIntCommand(channel, (byte)11, 2);
      }

      for(int i = 0; i < 240 && AppState.active && !Game.menu.cancelled; ++i) {
         pause(35L);
      }

      Game.menu.cancelled = false;
   }


   private void sendStatusC() {
      int channel = -8;
      int cap = 7;
      byte token = Game.gameScreen.state.sessionCode;
      if(this.attempts > 2) {
         cap = 3;
         if(getSideIndex() > 0) {
            cap = 4;
         }
      }

      Network.getInstance().beginCommand(channel);
      if(this.attempts == 8) {
         Network.getInstance().sendShortByteIntCommand(channel, (byte)1, token);
         Network.getInstance().sendShortByteIntCommand(channel, (byte)2, 3);
         Network.getInstance().sendShortByteIntCommand(channel, (byte)11, 2);
      } else {
         Network.getInstance().sendShortByteIntCommand(channel, (byte)3, toggleIndex);
         Network.getInstance().sendShortByteIntCommand(channel, (byte)4, token);
         Network.getInstance().sendShortByteIntCommand(channel, (byte)5, this.attempts);
         Network.getInstance().sendShortByteIntCommand(channel, (byte)6, cap - getSideIndex());
         Network.getInstance().sendShortByteIntCommand(channel, (byte)11, 2);
      }

      for(int i = 0; i < 240 && AppState.active && !Game.menu.cancelled; ++i) {
         pause(35L);
      }

      Game.menu.cancelled = false;
   }


   private boolean checkResponse() {
      try {
         String stored = "";
         int savedAttempts = this.attempts;
         boolean match = false;
         String[] targets = new String[]{menuLabels[slotIndex], menuLabels[itemIndex]};
         Item2 item = this.getCurrentEntry();
         if(item == null) {
            this.attempts = savedAttempts;
            return false;
         }

         Rune rune = Resources.findLevel(item.levelCode);
         String runeText = rune.text;
         String result = "";

         for(byte i = 0; i < item.modifiers.size(); ++i) {
            Stat m = (Stat)item.modifiers.elementAt(i);
            String label = String.valueOf((new StringBuffer()).append(m.getLabel(item.level)).append(m.getValueText()).append(m.isPercent()?Messages.t(""):""));
            String suffix = String.valueOf(m.getKind(item.rank == 1));
            result = String.valueOf(String.valueOf(result)) + Item2.formatParts(label, suffix);
         }

         String[] candidates = targets;
         int count = targets.length;

         for(int index = 0; index < count; ++index) {
            String t = candidates[index];
            if(result.contains(t)) {
               if(cycleIndex >= 5) {
                  Game.showMessage(runeText + Messages.t("") + t);
                  return true;
               }

               boolean sameVariant = item.variantIndex == cycleIndex;
               return sameVariant;
            }
         }

         if(!busy) {
            abortFlag = false;
            Network.getInstance().sendShortCommand28(item.rowIndex);

            for(int tick = 0; tick < 881 && !abortFlag; ++tick) {
               Delay.sleep(5L);
            }
         }
      } catch (Exception e) {
         System.out.println(String.valueOf((new StringBuffer()).append(Messages.t("")).append(e)));
      }

      return false;
   }


   private void sendSetupCommand() {
      int channel = -8;
      int cap = 7;
      int category = 3;
      byte token = Game.gameScreen.state.sessionCode;
      if(stage == 2) {
         category = 13;
         cap = 27;
      }

      if(this.mode > 25) {
         cap = 3;
         if(stage != 2 && !flag) {
            cap = 4;
         }

         if(stage == 2) {
            cap = getSideIndex() == 0?13:14;
            int chosenCap = cap;
         }
      }

      if(flag && stage == 0) {
         category = 0;
         cap = 1;
         if(this.mode > 25 || getSideIndex() == 1) {
            cap = getSideIndex();
         }
      }

      int delta = cap - getSideIndex();
      Game.menu.cancelled = false;
      Network.getInstance().beginCommand(channel);
      if(this.mode == 31) {
         Network.getInstance().sendShortByteIntCommand(channel, (byte)1, token);
         Network.getInstance().sendShortByteIntCommand(channel, (byte)2, category);
         Network.getInstance().sendShortByteIntCommand(channel, (byte)11, 2);
      } else {
         Network.getInstance().sendShortByteIntCommand(channel, (byte)3, toggleIndex);
         Network.getInstance().sendShortByteIntCommand(channel, (byte)4, token);
         Network.getInstance().sendShortByteIntCommand(channel, (byte)5, this.mode - 23);
         Network.getInstance().sendShortByteIntCommand(channel, (byte)6, delta);
         Network.getInstance().sendShortByteIntCommand(channel, (byte)11, 2);
      }

      for(int i = 0; i < 240 && AppState.active && !Game.menu.cancelled; ++i) {
         pause(35L);
      }

      Game.menu.cancelled = false;
   }


   private void sendWaitCommand() {
      int channel = -8;
      int cap = 7;
      byte token = Game.gameScreen.state.sessionCode;
      if(this.attempts > 2) {
         cap = 3;
         if(getSideIndex() > 0) {
            cap = 4;
         }
      }

      Game.menu.cancelled = false;
      Network.getInstance().beginCommand(channel);
      if(this.attempts == 8) {
         Network.getInstance().sendShortByteIntCommand(channel, (byte)1, token);
         Network.getInstance().sendShortByteIntCommand(channel, (byte)2, 3);
         Network.getInstance().sendShortByteIntCommand(channel, (byte)11, 2);
      } else {
         Network.getInstance().sendShortByteIntCommand(channel, (byte)3, toggleIndex);
         Network.getInstance().sendShortByteIntCommand(channel, (byte)4, token);
         Network.getInstance().sendShortByteIntCommand(channel, (byte)5, this.attempts);
         Network.getInstance().sendShortByteIntCommand(channel, (byte)6, cap - getSideIndex());
         Network.getInstance().sendShortByteIntCommand(channel, (byte)11, 2);
      }

      for(int i = 0; i < 150 && AppState.active && !Game.menu.cancelled; ++i) {
         pause(35L);
      }

      Game.menu.cancelled = false;
   }


   private void sendPollCommand() {
      int channel = -8;
      int cap = 1;
      byte token = Game.gameScreen.state.sessionCode;
      if(this.attempts > 2) {
         cap = 0;
         if(getSideIndex() > 0) {
            cap = 1;
         }
      }

      Game.menu.cancelled = false;
      Network.getInstance().beginCommand(channel);
      if(this.attempts == 8) {
         Network.getInstance().sendShortByteIntCommand(channel, (byte)1, token);
         Network.getInstance().sendShortByteIntCommand(channel, (byte)2, 0);
         Network.getInstance().sendShortByteIntCommand(channel, (byte)11, 2);
      } else {
         Network.getInstance().sendShortByteIntCommand(channel, (byte)3, toggleIndex);
         Network.getInstance().sendShortByteIntCommand(channel, (byte)4, token);
         Network.getInstance().sendShortByteIntCommand(channel, (byte)5, this.attempts);
         Network.getInstance().sendShortByteIntCommand(channel, (byte)6, cap - getSideIndex());
         Network.getInstance().sendShortByteIntCommand(channel, (byte)11, 2);
      }

      for(int i = 0; i < 150 && AppState.active && !Game.menu.cancelled; ++i) {
         pause(35L);
      }

      Game.menu.cancelled = false;
   }


   private void sendSelection() {
      Item2 item = this.getCurrentEntry();
      Network.getInstance().sendIntShortCommand(10, item.rowIndex);
      Network.getInstance().sendShortByteIntCommand(-502, (byte)0, 2);

      for(int i = 0; i < 150 && AppState.active && !Game.menu.cancelled; ++i) {
         pause(35L);
      }

      Game.menu.cancelled = false;
   }


   private Item2 getCurrentEntry() {
      Item2 item = (Item2)Creature.itemHistory.elementAt(Creature.itemHistory.size() - 1);
      Rune runeL = Resources.findLevel(item.levelCode);
      // fall back to the previous entry when the latest one matches the marker
      if(runeL.text.contains(Labels.decryptString(""))) {
         item = (Item2)Creature.itemHistory.elementAt(Creature.itemHistory.size() - 2);
         runeL = Resources.findLevel(item.levelCode);
      }

      return item;
   }


   private void sendLoadRequest() {
      ItemData second = null;
      ItemData first = (ItemData)Board2.instance.historyItems.elementAt(0);
      if(Board2.instance.historyItems.size() > 1) {
         second = (ItemData)Board2.instance.historyItems.elementAt(1);
      }

      byte[][] request = new byte[Board2.instance.historyItems.size()][6];
      request[0][5] = first.quantity;
      if(Board2.instance.historyItems.size() > 1) {
         request[1][5] = second.quantity;
      }

      Game.overlay = null;
      Network.getInstance().sendByteGrid((short)Board2.instance.historyItems.size(), Board2.pageMode, request);

      for(int i = 0; i < 240 && AppState.active && Game.overlay == null; ++i) {
         pause(35L);
      }

      Game.currentScreen = Game.gameScreen;
      pause(175L);
   }


   private void sendDoubleLoad() {
      ItemData second = (ItemData)Board2.instance.historyItems.elementAt(1);
      ItemData first = (ItemData)Board2.instance.historyItems.elementAt(0);
      byte[][] request = new byte[Board2.instance.historyItems.size()][6];
      request[0][5] = first.quantity;
      request[1][5] = second.quantity;
      System.out.println(String.valueOf((new StringBuffer()).append(request[0][5])).concat(Messages.t("")).concat(String.valueOf(request[1][5])));
      Game.overlay = null;
      int point = Game.gameScreen.state.getProgress();
      Network.getInstance().sendByteGrid((short)Board2.instance.historyItems.size(), Board2.pageMode, request);

      for(int i = 0; i < 240 && AppState.active && point == Game.gameScreen.state.getProgress(); ++i) {
         pause(35L);
      }

      ((Board2)Board2.instance).controller.worker.a();
   }


   private void sendSingleLoad() {
      ItemData first = (ItemData)Board2.instance.historyItems.elementAt(0);
      byte[][] request = new byte[Board2.instance.historyItems.size()][6];
      request[0][5] = first.quantity;
      Game.overlay = null;
      Game.gameScreen.state.getProgress();
      Network.getInstance().sendByteGrid((short)Board2.instance.historyItems.size(), Board2.pageMode, request);

      for(int i = 0; i < 240 && AppState.active && Game.overlay == null; ++i) {
         pause(35L);
      }

      Game.overlay = null;
      ((Board2)Board2.instance).controller.worker.a();
   }


   public void repeatKey(int count) {
      int counter = 0;
      int total = this.slotIds[0] * 5;

      // a failed send is retried without advancing the counter
      while(counter < total) {
         try {
            Network.getInstance().sendPing(count);
            Delay.sleep(45L);
            ++counter;
         } catch (Exception e) {
            ;
         }
      }

   }


   public void openEntry(int index) {
      int level = 0;
      Board2 board = Board2.instance;
      BoardContext context = new BoardContext(board);
      Slot slot = (Slot)Game.gameScreen.slotList.elementAt(index);
      Slot itemSlot = Resources.findItemByKey(slot.altId);
      ItemStack itemRecord = ItemStack.findById(slot.altId);
      if(itemRecord != null) {
         level = itemRecord.tier;
      }

      ActionPlanner client = new ActionPlanner(context, itemSlot, slot, level);
      Mover data = new Mover(client, slot, level, this.slotIds[1] * 5, itemSlot);
      data.a();
      (new Scheduler(Board2.instance)).a();
   }


   public void selectMenuItemByName() {
      String name = String.valueOf(this.selectedNames[1]).concat(Messages.t(""));
      Network.getInstance().beginCommand(6);
      Delay.sleep(500L);

      for(int i = 0; i < Game.gameScreen.slotList.size(); ++i) {
         Slot slot = (Slot)Game.gameScreen.slotList.elementAt(i);
         if(slot.text.equals(name)) {
            this.openEntry(i);
            return;
         }
      }

   }


   public void selectItemContaining() {
      for(int i = 0; i < Resources.itemList.size(); ++i) {
         Slot slot = (Slot)Resources.itemList.elementAt(i);
         if(slot.text.contains(String.valueOf(this.selectedNames[0]).concat(Labels.decryptString("")))) {
            this.repeatKey(slot.altId);
            return;
         }
      }

   }


   public void resetDevice() {
      Network.getInstance().beginCommand(-8);
      Network.getInstance().sendShortByteIntCommand(-8, (byte)1, 2);
      Network.getInstance().sendShortByteIntCommand(-8, (byte)2, 3);
      Network.getInstance().sendShortByteIntCommand(-8, (byte)11, 2);
      Network.getInstance().sendShortByteIntCommand(11, (byte)0, 2);

      for(int i = 0; i < 150 && Board2.instance.entries != null && AppState.active; ++i) {
         pause(35L);
      }

      Game.menu.cancelled = false;
   }


   private void recoverFromError() {
      try {
         this.selectMenuItemByName();
         pause(175L);
         this.selectItemContaining();
         pause(175L);
         this.sendConfigA();
         pause(175L);
      } catch (Exception e) {
         ;
      }

   }


   public boolean prepareSelection() {
      ItemData first = (ItemData)Board2.instance.historyItems.elementAt(0);
      ItemData second = (ItemData)Board2.instance.historyItems.elementAt(1);
      this.slotIds[0] = first.quantity;
      this.slotIds[1] = second.quantity;
      this.selectedNames[0] = first.text;
      this.selectedNames[1] = second.text;
      int idx1 = this.indexOfMarker(this.selectedNames[0]);
      int idx2 = this.indexOfMarker(this.selectedNames[1]);
      this.slotValues[0] = this.indexOfMarkerText(this.selectedNames[0]);
      this.slotValues[1] = this.indexOfMarkerText(this.selectedNames[1]);
      boolean v1 = this.isSlotAvailable(first, idx1);
      boolean v2 = this.isSlotAvailable(second, idx2);
      return v1 && v2;
   }


   public int indexOfMarker(String text) {
      String[] markers = new String[]{Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString("")};
      int[] indexes = new int[]{};

      for(int i = 0; i < markers.length; ++i) {
         if(text.contains(markers[i])) {
            return indexes[i];
         }
      }

      return -1;
   }


   public int indexOfMarkerText(String text) {
      String[] markers = new String[]{Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t("")};
      int[] indexes = new int[]{};

      for(int i = 0; i < markers.length; ++i) {
         if(text.contains(markers[i])) {
            return indexes[i];
         }
      }

      return -1;
   }


   public void sendConfigA() {
      Network.getInstance().beginCommand(-11);
      Network.getInstance().sendShortByteIntCommand(-11, (byte)0, 1);
      Network.getInstance().sendShortByteIntCommand(-11, (byte)1, this.slotValues[0]);
      Delay.sleep(75L);
      Network.getInstance().beginCommand(-12);
      Network.getInstance().sendShortByteIntCommand(-12, (byte)0, 0);
      Network.getInstance().sendShortByteIntCommand(-12, (byte)1, this.slotValues[1]);
   }


   public void sendConfigB() {
      int offset = 0;

      int i;
      for(i = 0; i < 5; ++i) {
         Network.getInstance().beginCommand(-11);
         Network.getInstance().sendShortByteIntCommand(-11, (byte)0, 1);
         Network.getInstance().sendShortByteIntCommand(-11, (byte)1, 5 + offset);
         Game.overlay = null;
         offset += 6;
         Delay.sleep(75L);
      }

      offset = 0;

      for(i = 0; i < 5; ++i) {
         Network.getInstance().beginCommand(-12);
         Network.getInstance().sendShortByteIntCommand(-12, (byte)0, 0);
         Network.getInstance().sendShortByteIntCommand(-12, (byte)1, 5 + offset);
         Game.overlay = null;
         offset += 6;
         Delay.sleep(75L);
      }

   }


   public boolean isSlotAvailable(ItemData d, int index) {
      byte qty = d.quantity;

      for(int i = 0; i < Board2.instance.fileItems.size(); ++i) {
         ItemStack t = (ItemStack)Board2.instance.fileItems.elementAt(i);
         if(t.itemId == index && t.tier >= qty) {
            return true;
         }
      }

      return false;
   }


   public static void pause(long ms) {
      try {
         Thread.sleep(ms);
      } catch (InterruptedException e) {
         e.printStackTrace();
      }

   }


   public static void initStatics() {
      toggleIndex = 0;
      slotIndex = 0;
      itemIndex = 5;
      menuLabels = new String[]{Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), ""};
      optionLabels = new String[]{Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString("")};
      enabled = true;
      flag = false;
      stage = 1;
      cycleIndex = 5;
      phrases = new String[]{Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString("")};
      abortFlag = false;
      busy = true;
      ready = false;
   }


   public static void clears() {
      toggleIndex = 0;
      slotIndex = 0;
      itemIndex = 0;
      menuLabels = null;
      optionLabels = null;
      enabled = false;
      flag = false;
      stage = 0;
      cycleIndex = 0;
      phrases = null;
      abortFlag = false;
      busy = false;
      ready = false;
   }

}
