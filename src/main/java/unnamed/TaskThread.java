package unnamed;

import java.util.Vector;

public class TaskThread extends Thread implements Command2 {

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
      return GameCanvas.gameScreen.matchState.side == 2?1:0;
   }


   public String getStatusText() {
      String text = flag?Labels.decryptString(""):Labels.decryptString("");
      String original = text;
      if(stage == 2) {
         text = Labels.decryptString("");
      }

      return text;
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
      GameCanvas.menu.showList(v, 2);
   }


   public void buildSubMenu() {
      int base = 5;
      if(this.mode == 4) {
         base = 14;
      }

      Vector v = new Vector();

      for(int i = 0; i < menuLabels.length - 1; ++i) {
         v.addElement(new MenuItem(menuLabels[i], new TaskThread(i + base)));
      }

      GameCanvas.menu.showList(v, 2);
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

      GameCanvas.menu.showList(v, 2);
   }


   @Override
   public final void execute() {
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
         GameCanvas.menu.screenKind = this.mode;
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
         GameCanvas.menu.screenKind = 4;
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
         GameOverlay.statusText = CipherTableWorker.decryptString("");
         GameOverlay.line2Text = CipherTableWorker.decryptString("");
         GameOverlay.line3Text = CipherTableWorker.decryptString("");
         GameOverlay.line4Text = CipherTableWorker.decryptString("");
         GameOverlay.active = true;
         this.start();
         break;
      case 1996:
         ++cycleIndex;
         if(cycleIndex >= phrases.length) {
            cycleIndex = 0;
         }

         GameCanvas.menu.screenKind = 1;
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
            GameCanvas.showMessage(CipherTableWorker.decryptString(""));
         }
         break;
      case 1999:
         this.buildMainMenu();
      }

   }


   @Override
   public final void run() {
      if(MapData.levelId != 103) {
         PacketSender.getInstance().sendMapUpdate(103, 4, 4);
         GameUtil.sleep(600L);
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
      long startMillis = GameCanvas.gameScreen.matchState.elapsedMillis;
      int scoreA = GameCanvas.gameScreen.matchState.scoreA;
      int scoreB = GameCanvas.gameScreen.matchState.scoreB;
      busy = false;
      boolean restrict = false;

      while(GameOverlay.active) {
         try {
            GameCanvas.menu.cancelled = false;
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
            long elapsed = GameCanvas.gameScreen.matchState.elapsedMillis - startMillis;
            GameOverlay.statusText = CipherTableWorker.decryptString("") + elapsed;
            int gainA = GameCanvas.gameScreen.matchState.scoreA - scoreA;
            GameOverlay.line2Text = CipherTableWorker.decryptString("") + gainA;
            int gainB = GameCanvas.gameScreen.matchState.scoreB - scoreB;
            GameOverlay.line3Text = CipherTableWorker.decryptString("") + gainB;
            if(this.attempts < 9) {
               continue;
            }

            GameOverlay.active = false;
            GameOverlay.statusText = "";
            GameOverlay.line2Text = "";
            GameOverlay.line3Text = "";
            GameOverlay.line4Text = "";
            break;
         } catch (Exception e) {
            System.out.println(e);
         }
      }

   }


   private void runLoopB() {
      long startMillis = GameCanvas.gameScreen.matchState.elapsedMillis;
      int scoreA = GameCanvas.gameScreen.matchState.scoreA;
      int scoreB = GameCanvas.gameScreen.matchState.scoreB;
      int phase = 0;
      boolean restrict = false;
      int errorCount = 0;

      while(GameOverlay.active) {
         try {
            GameCanvas.menu.cancelled = false;
            if(phase == 0) {
               this.sendWaitCommand();
            } else {
               if(this.getCurrentEntry().state != 1) {
                  PacketSender.getInstance().sendIntShortCommand(12, this.getCurrentEntry().rowIndex);
                  PacketSender.getInstance().sendShortByteIntCommand(-502, (byte)0, 2);

                  for(int loop = 0; loop < 240 && GameOverlay.active && !GameCanvas.menu.cancelled; ++loop) {
                     pause(35L);
                  }

                  GameCanvas.menu.cancelled = false;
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

            long elapsed = GameCanvas.gameScreen.matchState.elapsedMillis - startMillis;
            GameOverlay.statusText = Strings.decrypt("") + elapsed;
            int gainA = GameCanvas.gameScreen.matchState.scoreA - scoreA;
            GameOverlay.line2Text = Strings.decrypt("") + gainA;
            int gainB = GameCanvas.gameScreen.matchState.scoreB - scoreB;
            GameOverlay.line3Text = Strings.decrypt("") + gainB;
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

            GameOverlay.onComplete();
            break;
         } catch (Exception e) {
            ;
         }
      }

   }


   private void runWaitLoop() {
      long startMillis = GameCanvas.gameScreen.matchState.elapsedMillis;
      int scoreA = GameCanvas.gameScreen.matchState.scoreA;
      int scoreB = GameCanvas.gameScreen.matchState.scoreB;

      while(GameOverlay.active) {
         Unit item = this.getCurrentEntry();
         if(item.kind == 50 || item.kind == 51) {
            return;
         }

         PacketSender.getInstance().sendIntShortCommand(11, item.rowIndex);
         PacketSender.getInstance().sendShortByteIntCommand(-502, (byte)0, 2);

         for(int c = 0; c < 150 && GameOverlay.active && !GameCanvas.menu.cancelled; ++c) {
            pause(35L);
         }

         GameCanvas.menu.cancelled = false;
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
      long startMillis = GameCanvas.gameScreen.matchState.elapsedMillis;
      int scoreA = GameCanvas.gameScreen.matchState.scoreA;
      int scoreB = GameCanvas.gameScreen.matchState.scoreB;
      busy = false;
      boolean restrict = false;

      while(GameOverlay.active) {
         try {
            GameCanvas.menu.cancelled = false;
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
            long elapsed = GameCanvas.gameScreen.matchState.elapsedMillis - startMillis;
            GameOverlay.statusText = CipherTableWorker.decryptString("") + elapsed;
            int gainA = GameCanvas.gameScreen.matchState.scoreA - scoreA;
            GameOverlay.line2Text = CipherTableWorker.decryptString("") + gainA;
            int gainB = GameCanvas.gameScreen.matchState.scoreB - scoreB;
            GameOverlay.line3Text = CipherTableWorker.decryptString("") + gainB;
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

            GameOverlay.active = false;
            GameOverlay.statusText = "";
            GameOverlay.line2Text = "";
            GameOverlay.line3Text = "";
            GameOverlay.line4Text = "";
            break;
         } catch (Exception e) {
            System.out.println(e);
         }
      }

   }


   private void runLoopD() {
      long startMillis = GameCanvas.gameScreen.matchState.elapsedMillis;
      int scoreA = GameCanvas.gameScreen.matchState.scoreA;
      int scoreB = GameCanvas.gameScreen.matchState.scoreB;
      busy = false;
      boolean restrict = false;

      while(GameOverlay.active) {
         try {
            GameCanvas.menu.cancelled = false;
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
            long elapsed = GameCanvas.gameScreen.matchState.elapsedMillis - startMillis;
            GameOverlay.statusText = Strings.decrypt("") + elapsed;
            int gainA = GameCanvas.gameScreen.matchState.scoreA - scoreA;
            GameOverlay.line2Text = Strings.decrypt("") + gainA;
            int gainB = GameCanvas.gameScreen.matchState.scoreB - scoreB;
            GameOverlay.line3Text = Strings.decrypt("") + gainB;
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

            GameOverlay.active = false;
            GameOverlay.statusText = "";
            GameOverlay.line2Text = "";
            GameOverlay.line3Text = "";
            GameOverlay.line4Text = "";
            break;
         } catch (Exception e) {
            System.out.println(e);
         }
      }

   }


   private void runLoopE() {
      long startMillis = GameCanvas.gameScreen.matchState.elapsedMillis;
      int scoreA = GameCanvas.gameScreen.matchState.scoreA;
      int scoreB = GameCanvas.gameScreen.matchState.scoreB;
      busy = false;
      boolean restrict = false;

      while(GameOverlay.active) {
         try {
            GameCanvas.menu.cancelled = false;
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
            long elapsed = GameCanvas.gameScreen.matchState.elapsedMillis - startMillis;
            GameOverlay.statusText = CipherTableWorker.decryptString("") + elapsed;
            int gainA = GameCanvas.gameScreen.matchState.scoreA - scoreA;
            GameOverlay.line2Text = CipherTableWorker.decryptString("") + gainA;
            int gainB = GameCanvas.gameScreen.matchState.scoreB - scoreB;
            GameOverlay.line3Text = CipherTableWorker.decryptString("") + gainB;
            ++this.attempts;
            if(this.attempts == 6 && !restrict) {
               this.attempts = 5;
               restrict = true;
               continue;
            }

            if(this.attempts < 9) {
               continue;
            }

            GameOverlay.active = false;
            GameOverlay.statusText = "";
            break;
         } catch (Exception e) {
            System.out.println(e);
         }
      }

   }


   private void runLoopF() {
      long startMillis = GameCanvas.gameScreen.matchState.elapsedMillis;
      int scoreA = GameCanvas.gameScreen.matchState.scoreA;
      int scoreB = GameCanvas.gameScreen.matchState.scoreB;
      int phase = 0;
      busy = true;
      int errorCount = 0;

      while(GameOverlay.active) {
         try {
            GameCanvas.menu.cancelled = false;
            if(phase == 0) {
               this.sendSetupCommand();
            } else if(stage != 2) {
               if(this.getCurrentEntry().state != 1) {
                  PacketSender.getInstance().sendIntShortCommand(12, this.getCurrentEntry().rowIndex);
                  PacketSender.getInstance().sendShortByteIntCommand(-502, (byte)0, 2);

                  for(int loop = 0; loop < 240 && GameOverlay.active && !GameCanvas.menu.cancelled; ++loop) {
                     pause(35L);
                  }

                  GameCanvas.menu.cancelled = false;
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

            GameCanvas.menu.cancelled = false;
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
            long elapsed = GameCanvas.gameScreen.matchState.elapsedMillis - startMillis;
            GameOverlay.statusText = CipherTableWorker.decryptString("") + elapsed;
            int gainA = GameCanvas.gameScreen.matchState.scoreA - scoreA;
            GameOverlay.line2Text = CipherTableWorker.decryptString("") + gainA;
            int gainB = GameCanvas.gameScreen.matchState.scoreB - scoreB;
            GameOverlay.line3Text = CipherTableWorker.decryptString("") + gainB;
            if(!this.checkResponse()) {
               continue;
            }

            GameOverlay.onComplete();
            break;
         } catch (Exception e) {
            ;
         }
      }

   }


   private void sendStatusA() {
      int channel = -8;
      int cap = 27;
      byte token = GameCanvas.gameScreen.matchState.sessionCode;
      if(this.attempts > 2) {
         cap = 13;
         if(getSideIndex() > 0) {
            cap = 14;
         }
      }

      PacketSender.getInstance().sendByteCommand23(channel);
      if(this.attempts == 8) {
         PacketSender.getInstance().sendShortByteIntCommand(channel, (byte)1, token);
         PacketSender.getInstance().sendShortByteIntCommand(channel, (byte)2, 13);
         PacketSender.getInstance().sendShortByteIntCommand(channel, (byte)11, 2);
      } else {
         PacketSender.getInstance().sendShortByteIntCommand(channel, (byte)3, toggleIndex);
         PacketSender.getInstance().sendShortByteIntCommand(channel, (byte)4, token);
         PacketSender.getInstance().sendShortByteIntCommand(channel, (byte)5, this.attempts);
         PacketSender.getInstance().sendShortByteIntCommand(channel, (byte)6, cap - getSideIndex());
         PacketSender.getInstance().sendShortByteIntCommand(channel, (byte)11, 2);
      }

      for(int i = 0; i < 240 && GameOverlay.active && GameCanvas.currentScreen != InventoryScreen.instance; ++i) {
         pause(35L);
      }

      GameCanvas.menu.cancelled = false;
   }


   private void sendStatusB() {
      int channel = -8;
      int cap = 11;
      byte token = GameCanvas.gameScreen.matchState.sessionCode;
      if(this.attempts > 2) {
         cap = 5;
         if(getSideIndex() > 0) {
            cap = 6;
         }
      }

      PacketSender.getInstance().sendByteCommand23(channel);
      if(this.attempts == 8) {
         PacketSender.getInstance().sendShortByteIntCommand(channel, (byte)1, token);
         PacketSender.getInstance().sendShortByteIntCommand(channel, (byte)2, 5);
         PacketSender.getInstance().sendShortByteIntCommand(channel, (byte)11, 2);
      } else {
         PacketSender.getInstance().sendShortByteIntCommand(channel, (byte)3, toggleIndex);
         PacketSender.getInstance().sendShortByteIntCommand(channel, (byte)4, token);
         PacketSender.getInstance().sendShortByteIntCommand(channel, (byte)5, this.attempts);
         PacketSender.getInstance().sendShortByteIntCommand(channel, (byte)6, cap - getSideIndex());
         PacketSender.getInstance().sendShortByteIntCommand(channel, (byte)11, 2);
      }

      for(int i = 0; i < 240 && GameOverlay.active && !GameCanvas.menu.cancelled; ++i) {
         pause(35L);
      }

      GameCanvas.menu.cancelled = false;
   }


   private void sendStatusC() {
      int channel = -8;
      int cap = 7;
      byte token = GameCanvas.gameScreen.matchState.sessionCode;
      if(this.attempts > 2) {
         cap = 3;
         if(getSideIndex() > 0) {
            cap = 4;
         }
      }

      PacketSender.getInstance().sendByteCommand23(channel);
      if(this.attempts == 8) {
         PacketSender.getInstance().sendShortByteIntCommand(channel, (byte)1, token);
         PacketSender.getInstance().sendShortByteIntCommand(channel, (byte)2, 3);
         PacketSender.getInstance().sendShortByteIntCommand(channel, (byte)11, 2);
      } else {
         PacketSender.getInstance().sendShortByteIntCommand(channel, (byte)3, toggleIndex);
         PacketSender.getInstance().sendShortByteIntCommand(channel, (byte)4, token);
         PacketSender.getInstance().sendShortByteIntCommand(channel, (byte)5, this.attempts);
         PacketSender.getInstance().sendShortByteIntCommand(channel, (byte)6, cap - getSideIndex());
         PacketSender.getInstance().sendShortByteIntCommand(channel, (byte)11, 2);
      }

      for(int i = 0; i < 240 && GameOverlay.active && !GameCanvas.menu.cancelled; ++i) {
         pause(35L);
      }

      GameCanvas.menu.cancelled = false;
   }


   private boolean checkResponse() {
      try {
         String stored = "";
         int savedAttempts = this.attempts;
         boolean match = false;
         String[] targets = new String[]{menuLabels[slotIndex], menuLabels[itemIndex]};
         Unit item = this.getCurrentEntry();
         if(item == null) {
            this.attempts = savedAttempts;
            return false;
         }

         Rune rune = GameResources.findLevel(item.levelCode);
         String runeText = rune.text;
         String result = "";

         for(byte i = 0; i < item.modifiers.size(); ++i) {
            Stat m = (Stat)item.modifiers.elementAt(i);
            String label = String.valueOf((new StringBuffer()).append(m.getLabel(item.level)).append(m.getValueText()).append(m.isToggle()?Messages.t(""):""));
            String suffix = String.valueOf(m.getKind(item.rank == 1));
            result = String.valueOf(String.valueOf(result)) + Unit.formatParts(label, suffix);
         }

         int count = targets.length;

         for(int index = 0; index < count; ++index) {
            String t = targets[index];
            if(result.contains(t)) {
               if(cycleIndex >= 5) {
                  GameCanvas.showMessage(runeText + CipherTableWorker.decryptString("") + t);
                  return true;
               }

               boolean sameVariant = item.variantIndex == cycleIndex;
               return sameVariant;
            }
         }

         if(!busy) {
            abortFlag = false;
            PacketSender.getInstance().sendShortCommand28(item.rowIndex);

            for(int tick = 0; tick < 881 && !abortFlag; ++tick) {
               GameUtil.sleep(5L);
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
      byte token = GameCanvas.gameScreen.matchState.sessionCode;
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
      GameCanvas.menu.cancelled = false;
      PacketSender.getInstance().sendByteCommand23(channel);
      if(this.mode == 31) {
         PacketSender.getInstance().sendShortByteIntCommand(channel, (byte)1, token);
         PacketSender.getInstance().sendShortByteIntCommand(channel, (byte)2, category);
         PacketSender.getInstance().sendShortByteIntCommand(channel, (byte)11, 2);
      } else {
         PacketSender.getInstance().sendShortByteIntCommand(channel, (byte)3, toggleIndex);
         PacketSender.getInstance().sendShortByteIntCommand(channel, (byte)4, token);
         PacketSender.getInstance().sendShortByteIntCommand(channel, (byte)5, this.mode - 23);
         PacketSender.getInstance().sendShortByteIntCommand(channel, (byte)6, delta);
         PacketSender.getInstance().sendShortByteIntCommand(channel, (byte)11, 2);
      }

      for(int i = 0; i < 240 && GameOverlay.active && !GameCanvas.menu.cancelled; ++i) {
         pause(35L);
      }

      GameCanvas.menu.cancelled = false;
   }


   private void sendWaitCommand() {
      int channel = -8;
      int cap = 7;
      byte token = GameCanvas.gameScreen.matchState.sessionCode;
      if(this.attempts > 2) {
         cap = 3;
         if(getSideIndex() > 0) {
            cap = 4;
         }
      }

      GameCanvas.menu.cancelled = false;
      PacketSender.getInstance().sendByteCommand23(channel);
      if(this.attempts == 8) {
         PacketSender.getInstance().sendShortByteIntCommand(channel, (byte)1, token);
         PacketSender.getInstance().sendShortByteIntCommand(channel, (byte)2, 3);
         PacketSender.getInstance().sendShortByteIntCommand(channel, (byte)11, 2);
      } else {
         PacketSender.getInstance().sendShortByteIntCommand(channel, (byte)3, toggleIndex);
         PacketSender.getInstance().sendShortByteIntCommand(channel, (byte)4, token);
         PacketSender.getInstance().sendShortByteIntCommand(channel, (byte)5, this.attempts);
         PacketSender.getInstance().sendShortByteIntCommand(channel, (byte)6, cap - getSideIndex());
         PacketSender.getInstance().sendShortByteIntCommand(channel, (byte)11, 2);
      }

      for(int i = 0; i < 150 && GameOverlay.active && !GameCanvas.menu.cancelled; ++i) {
         pause(35L);
      }

      GameCanvas.menu.cancelled = false;
   }


   private void sendPollCommand() {
      int channel = -8;
      int cap = 1;
      byte token = GameCanvas.gameScreen.matchState.sessionCode;
      if(this.attempts > 2) {
         cap = 0;
         if(getSideIndex() > 0) {
            cap = 1;
         }
      }

      GameCanvas.menu.cancelled = false;
      PacketSender.getInstance().sendByteCommand23(channel);
      if(this.attempts == 8) {
         PacketSender.getInstance().sendShortByteIntCommand(channel, (byte)1, token);
         PacketSender.getInstance().sendShortByteIntCommand(channel, (byte)2, 0);
         PacketSender.getInstance().sendShortByteIntCommand(channel, (byte)11, 2);
      } else {
         PacketSender.getInstance().sendShortByteIntCommand(channel, (byte)3, toggleIndex);
         PacketSender.getInstance().sendShortByteIntCommand(channel, (byte)4, token);
         PacketSender.getInstance().sendShortByteIntCommand(channel, (byte)5, this.attempts);
         PacketSender.getInstance().sendShortByteIntCommand(channel, (byte)6, cap - getSideIndex());
         PacketSender.getInstance().sendShortByteIntCommand(channel, (byte)11, 2);
      }

      for(int i = 0; i < 150 && GameOverlay.active && !GameCanvas.menu.cancelled; ++i) {
         pause(35L);
      }

      GameCanvas.menu.cancelled = false;
   }


   private void sendSelection() {
      Unit item = this.getCurrentEntry();
      PacketSender.getInstance().sendIntShortCommand(10, item.rowIndex);
      PacketSender.getInstance().sendShortByteIntCommand(-502, (byte)0, 2);

      for(int i = 0; i < 150 && GameOverlay.active && !GameCanvas.menu.cancelled; ++i) {
         pause(35L);
      }

      GameCanvas.menu.cancelled = false;
   }


   private Unit getCurrentEntry() {
      Unit item = (Unit)Creature.itemHistory.elementAt(Creature.itemHistory.size() - 1);
      Rune runeL = GameResources.findLevel(item.levelCode);
      // fall back to the previous entry when the latest one matches the marker
      if(runeL.text.contains(Labels.decryptString(""))) {
         item = (Unit)Creature.itemHistory.elementAt(Creature.itemHistory.size() - 2);
         runeL = GameResources.findLevel(item.levelCode);
      }

      return item;
   }


   private void sendLoadRequest() {
      ItemData second = null;
      ItemData first = (ItemData)InventoryScreen.instance.historyItems.elementAt(0);
      if(InventoryScreen.instance.historyItems.size() > 1) {
         second = (ItemData)InventoryScreen.instance.historyItems.elementAt(1);
      }

      byte[][] request = new byte[InventoryScreen.instance.historyItems.size()][6];
      request[0][5] = first.quantity;
      if(InventoryScreen.instance.historyItems.size() > 1) {
         request[1][5] = second.quantity;
      }

      GameCanvas.overlay = null;
      PacketSender.getInstance().sendByteGrid((short)InventoryScreen.instance.historyItems.size(), InventoryScreen.pageMode, request);

      for(int i = 0; i < 240 && GameOverlay.active && GameCanvas.overlay == null; ++i) {
         pause(35L);
      }

      GameCanvas.currentScreen = GameCanvas.gameScreen;
      pause(175L);
   }


   private void sendDoubleLoad() {
      ItemData second = (ItemData)InventoryScreen.instance.historyItems.elementAt(1);
      ItemData first = (ItemData)InventoryScreen.instance.historyItems.elementAt(0);
      byte[][] request = new byte[InventoryScreen.instance.historyItems.size()][6];
      request[0][5] = first.quantity;
      request[1][5] = second.quantity;
      System.out.println(String.valueOf((new StringBuffer()).append(request[0][5])).concat(Messages.t("")).concat(String.valueOf(request[1][5])));
      GameCanvas.overlay = null;
      int point = GameCanvas.gameScreen.matchState.getProgress();
      PacketSender.getInstance().sendByteGrid((short)InventoryScreen.instance.historyItems.size(), InventoryScreen.pageMode, request);

      for(int i = 0; i < 240 && GameOverlay.active && point == GameCanvas.gameScreen.matchState.getProgress(); ++i) {
         pause(35L);
      }

      InventoryScreen.instance.controller.worker.execute();
   }


   private void sendSingleLoad() {
      ItemData first = (ItemData)InventoryScreen.instance.historyItems.elementAt(0);
      byte[][] request = new byte[InventoryScreen.instance.historyItems.size()][6];
      request[0][5] = first.quantity;
      GameCanvas.overlay = null;
      GameCanvas.gameScreen.matchState.getProgress();
      PacketSender.getInstance().sendByteGrid((short)InventoryScreen.instance.historyItems.size(), InventoryScreen.pageMode, request);

      for(int i = 0; i < 240 && GameOverlay.active && GameCanvas.overlay == null; ++i) {
         pause(35L);
      }

      GameCanvas.overlay = null;
      InventoryScreen.instance.controller.worker.execute();
   }


   public void repeatKey(int count) {
      int counter = 0;
      int total = this.slotIds[0] * 5;

      while(counter < total) {
         try {
            PacketSender.getInstance().sendByteValue(count);
            GameUtil.sleep(45L);
            ++counter;
         } catch (Exception e) {
            System.out.println(e);
            return;
         }
      }

   }


   public void openEntry(int index) {
      int level = 0;
      InventoryScreen board = InventoryScreen.instance;
      BoardContext context = new BoardContext(board);
      Slot slot = (Slot)GameCanvas.gameScreen.slotList.elementAt(index);
      Slot itemSlot = GameResources.findItemByKey(slot.altId);
      ItemStack itemRecord = ItemStack.findById(slot.altId);
      if(itemRecord != null) {
         level = itemRecord.tier;
      }

      ActionPlanner client = new ActionPlanner(context, itemSlot, slot, level);
      AddItemAction2 data = new AddItemAction2(client, (Animation) slot, level, this.slotIds[1] * 5, (Animation) itemSlot);
      data.execute();
      (new ResetStateAction(InventoryScreen.instance)).execute();
   }


   public void selectMenuItemByName() {
      String name = String.valueOf(this.selectedNames[1]).concat(Messages.t(""));
      PacketSender.getInstance().sendByteCommand23(6);
      GameUtil.sleep(500L);

      for(int i = 0; i < GameCanvas.gameScreen.slotList.size(); ++i) {
         Slot slot = (Slot)GameCanvas.gameScreen.slotList.elementAt(i);
         if(slot.text.equals(name)) {
            this.openEntry(i);
            return;
         }
      }

   }


   public void selectItemContaining() {
      for(int i = 0; i < GameResources.itemList.size(); ++i) {
         Slot slot = (Slot)GameResources.itemList.elementAt(i);
         if(slot.text.contains(String.valueOf(this.selectedNames[0]).concat(Labels.decryptString("")))) {
            this.repeatKey(slot.altId);
            return;
         }
      }

   }


   public void resetDevice() {
      PacketSender.getInstance().sendByteCommand23(-8);
      PacketSender.getInstance().sendShortByteIntCommand(-8, (byte)1, 2);
      PacketSender.getInstance().sendShortByteIntCommand(-8, (byte)2, 3);
      PacketSender.getInstance().sendShortByteIntCommand(-8, (byte)11, 2);
      PacketSender.getInstance().sendShortByteIntCommand(11, (byte)0, 2);

      for(int i = 0; i < 150 && InventoryScreen.instance.entries != null && GameOverlay.active; ++i) {
         pause(35L);
      }

      GameCanvas.menu.cancelled = false;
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
      ItemData first = (ItemData)InventoryScreen.instance.historyItems.elementAt(0);
      ItemData second = (ItemData)InventoryScreen.instance.historyItems.elementAt(1);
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
      PacketSender.getInstance().sendByteCommand23(-11);
      PacketSender.getInstance().sendShortByteIntCommand(-11, (byte)0, 1);
      PacketSender.getInstance().sendShortByteIntCommand(-11, (byte)1, this.slotValues[0]);
      GameUtil.sleep(75L);
      PacketSender.getInstance().sendByteCommand23(-12);
      PacketSender.getInstance().sendShortByteIntCommand(-12, (byte)0, 0);
      PacketSender.getInstance().sendShortByteIntCommand(-12, (byte)1, this.slotValues[1]);
   }


   public void sendConfigB() {
      int offset = 0;

      int i;
      for(i = 0; i < 5; ++i) {
         PacketSender.getInstance().sendByteCommand23(-11);
         PacketSender.getInstance().sendShortByteIntCommand(-11, (byte)0, 1);
         PacketSender.getInstance().sendShortByteIntCommand(-11, (byte)1, 5 + offset);
         GameCanvas.overlay = null;
         offset += 6;
         GameUtil.sleep(75L);
      }

      offset = 0;

      for(i = 0; i < 5; ++i) {
         PacketSender.getInstance().sendByteCommand23(-12);
         PacketSender.getInstance().sendShortByteIntCommand(-12, (byte)0, 0);
         PacketSender.getInstance().sendShortByteIntCommand(-12, (byte)1, 5 + offset);
         GameCanvas.overlay = null;
         offset += 6;
         GameUtil.sleep(75L);
      }

   }


   public boolean isSlotAvailable(ItemData d, int index) {
      byte qty = d.quantity;

      for(int i = 0; i < InventoryScreen.instance.fileItems.size(); ++i) {
         ItemStack t = (ItemStack)InventoryScreen.instance.fileItems.elementAt(i);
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
