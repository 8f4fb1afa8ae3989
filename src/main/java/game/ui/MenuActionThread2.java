package game.ui;

import java.util.Vector;

public class MenuActionThread2 extends Thread implements Command2 {

   private int actionId;
   private static int rotation;
   private static int slot;
   private static int group;
   private static String[] labels;
   private static String[] hints;
   public String[] hosts = new String[2];
   public int[] counts = new int[2];
   public int[] indices = new int[2];
   private int attempts = 0;
   public static boolean toggleOn;
   private static boolean wrapped;
   public static int modeIndex;
   private static int stepIndex;
   private static String[] stepLabels;
   public static boolean searchDone;
   public static boolean busy;
   public static boolean paused;


   static {
      Bootstrap.init(4);
      initStatics();
   }


   MenuActionThread2(int actionId) {
      this.actionId = actionId;
   }

   public static int stateCode() {
      return MainCanvas.battleScreen.player.phase == 2?1:0;
   }

   public String buildLabel() {
      String label = this.wrapped?Strings.get(""):Strings.get("");
      String result = label;
      if(this.modeIndex == 2) {
         result = Strings.get("");
      }

      return result;
   }

   public static void handleEvent(PacketStream stream) {}

   public static void logMessage(String message) {}

   public void showMainMenu() {
      Vector items = new Vector();
      items.addElement(new MenuItem2(Strings.get(""), new MenuActionThread2(0)));
      items.addElement(new MenuItem2(Strings.get("") + (rotation == 0?Strings.get(""):Strings.get("")), new MenuActionThread2(1)));
      items.addElement(new MenuItem2(Strings.get("") + stepLabels[stepIndex], new MenuActionThread2(1996)));
      items.addElement(new MenuItem2(Strings.get("") + labels[slot], new MenuActionThread2(3)));
      items.addElement(new MenuItem2(Strings.get("") + labels[group], new MenuActionThread2(4)));
      if(RemoteConfigLoader.flags[24]) {
         items.addElement(new MenuItem2(Strings.get("") + (toggleOn?Strings.get(""):Strings.get("")), new MenuActionThread2(1998)));
      }

      items.addElement(new MenuItem2(Strings.get("") + this.buildLabel(), new MenuActionThread2(1997)));
      MainCanvas.loader.showMenu(items, 2);
   }

   public void showStepMenu() {
      int firstId = 5;
      if(this.actionId == 4) {
         firstId = 14;
      }

      Vector items = new Vector();

      for(int i = 0; i < labels.length - 1; ++i) {
         items.addElement(new MenuItem2(labels[i], new MenuActionThread2(i + firstId)));
      }

      MainCanvas.loader.showMenu(items, 2);
   }

   public void showOptionsMenu() {
      Vector items = new Vector();

      for(int i = 0; i < hints.length; ++i) {
         items.addElement(new MenuItem2(hints[i], new MenuActionThread2(i + 23)));
      }

      int defaultId = 32;
      if(!this.wrapped && this.modeIndex != 2) {
         defaultId = 33;
      }

      if(RemoteConfigLoader.flags[26]) {
         items.addElement(new MenuItem2(CipherWorker.decrypt(""), new MenuActionThread2(33)));
      }

      if(RemoteConfigLoader.flags[25]) {
         items.addElement(new MenuItem2(CipherWorker.decrypt(""), new MenuActionThread2(32)));
      }

      if(RemoteConfigLoader.flags[28]) {
         items.addElement(new MenuItem2(CipherWorker.decrypt(""), new MenuActionThread2(36)));
      }

      if(RemoteConfigLoader.flags[29]) {
         items.addElement(new MenuItem2(CipherWorker.decrypt(""), new MenuActionThread2(35)));
      }

      if(RemoteConfigLoader.flags[30]) {
         items.addElement(new MenuItem2(CipherWorker.decrypt(""), new MenuActionThread2(34)));
      }

      MainCanvas.loader.showMenu(items, 2);
   }

   @Override
   public final void execute() {
      switch(this.actionId) {
      case 0:
         this.showOptionsMenu();
         break;
      case 1:
         ++rotation;
         if(rotation > 1) {
            rotation = 0;
         }

         this.showMainMenu();
         MainCanvas.loader.viewType = this.actionId;
         break;
      case 3:
      case 4:
         this.showStepMenu();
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
         slot = this.actionId - 5;
         this.showMainMenu();
         MainCanvas.loader.viewType = 4;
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
         group = this.actionId - 14;
         this.showMainMenu();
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
         AppState.line1Text = Strings.get("");
         AppState.line2Text = Strings.get("");
         AppState.line3Text = Strings.get("");
         AppState.line4Text = Strings.get("");
         AppState.showingHints = true;
         this.start();
         break;
      case 1996:
         ++stepIndex;
         if(stepIndex >= stepLabels.length) {
            stepIndex = 0;
         }

         MainCanvas.loader.viewType = 1;
         this.showMainMenu();
         break;
      case 1997:
         this.wrapped = false;
         ++this.modeIndex;
         if(this.modeIndex > 2) {
            this.modeIndex = 0;
            this.wrapped = true;
         }

         this.showMainMenu();
         break;
      case 1998:
         toggleOn = !toggleOn;
         if(toggleOn) {
            MainCanvas.showTextIfAllowed(Strings.get(""));
         }
         break;
      case 1999:
         this.showMainMenu();
         break;
      }

   }

   @Override
   public final void run() {
      if(MapLoader.mapId != 103) {
         PacketSender.getInstance().sendResetAndShorts(103, 4, 4);
         GameUtil.sleep(600L);
      }

      if(this.actionId <= 31) 
         runMainLoop();

      if(this.actionId == 32) {
         this.attempts = 0;
         runDirectLoop();
      }

      if(this.actionId == 33) {
         this.attempts = 0;
         runGroupLoop();
      }

      if(this.actionId == 34) {
         this.attempts = 0;
         runSlotLoop();
      }

      if(this.actionId == 35) {
         this.attempts = 0;
         runRetryLoop();
      }

      if(this.actionId == 36) {
         this.attempts = 0;
         runSearchLoop();
      }
   } 

   private void runSlotLoop() { 
      long startTime = MainCanvas.battleScreen.player.elapsedTime;
      int startCountA = MainCanvas.battleScreen.player.countA;
      int startCountB = MainCanvas.battleScreen.player.countB;     
      busy = false;
      int countReached = 0;

      while(AppState.showingHints) {
         try {
            MainCanvas.loader.cancelled = false;
            this.sendSelection();
            if(toggleOn) {
               sleepMillis(250L);
               if(!this.checkServers()) {
                  this.selectAndWait();
                  continue;
               }
            }

            sleepMillis(175L);
            sendPair();
            if(!this.tryMatch()) {                    
               continue;
            }

            if(++this.attempts == 6 && countReached == 0) { 
               this.attempts = 5; 
               countReached = 1;
            }

            sleepMillis(175L);
            AppState.line1Text = CipherWorker.decrypt("") + (MainCanvas.battleScreen.player.elapsedTime - startTime);
            AppState.line2Text = CipherWorker.decrypt("") + (MainCanvas.battleScreen.player.countA - startCountA);
            AppState.line3Text = CipherWorker.decrypt("") + (MainCanvas.battleScreen.player.countB - startCountB);
            if(this.attempts < 9) {
               continue;
            }

            AppState.showingHints = false;
            AppState.line1Text = "";
            AppState.line2Text = "";
            AppState.line3Text = "";
            AppState.line4Text = "";
            break;
         } catch (Exception e) { System.out.println(e);
         }
      }
   }

   private void runGroupLoop() {
      long startTime = MainCanvas.battleScreen.player.elapsedTime;
      int startCountA = MainCanvas.battleScreen.player.countA;
      int startCountB = MainCanvas.battleScreen.player.countB;
      int phase = 0;
      int countReached = 0;
      int tries = 0;

      while(AppState.showingHints) {
         try {
            MainCanvas.loader.cancelled = false;
            if(phase == 0) {                       
               this.sendCommandA();
            } else {
               if(this.currentRecord().state != 1) {
                  PacketSender.getInstance().sendByteShortC(12, this.currentRecord().level);
                  PacketSender.getInstance().sendIntByteInt(-502, (byte)0, 2);

                  for(int i = 0; i < 240 && AppState.showingHints && !MainCanvas.loader.cancelled; ++i) {                   
                     sleepMillis(35L);
                  }

                  MainCanvas.loader.cancelled = false;
                  this.sendSingle();
               }

               this.sendQuery();
            }

            if(toggleOn) {
               sleepMillis(250L);
               if(!this.checkServers()) {   
                  this.selectAndWait();
                  continue;
               }                  
            }

            sleepMillis(75L);
            sendConfirm();
            sleepMillis(95L);
            if(phase == 0) {
               busy = true;
               phase = 1;
            }

            if(++tries > 3) {
               tries = 0;
               busy = false;
               phase = 0;
            }

            AppState.line1Text = CipherWorker.decrypt("") + (MainCanvas.battleScreen.player.elapsedTime - startTime);
            AppState.line2Text = CipherWorker.decrypt("") + (MainCanvas.battleScreen.player.countA - startCountA);
            AppState.line3Text = CipherWorker.decrypt("") + (MainCanvas.battleScreen.player.countB - startCountB);
            if(this.tryMatch()) {    
               phase = 0;
               tries = 0;
               ++this.attempts;
               if(this.attempts == 6 && countReached == 0) {
                  this.attempts = 5;
                  countReached = 1;
               } else {
                  if(this.attempts >= 9) {
                     AppState.finish();
                     break;
                  }
               }
            }
         } catch (Exception e) {
         }
      }

   }

   private void runWaitLoop() {
      long startTime = MainCanvas.battleScreen.player.elapsedTime;
      int startCountA = MainCanvas.battleScreen.player.countA;
      int startCountB = MainCanvas.battleScreen.player.countB;

      while(AppState.showingHints) {
         Item2 item = this.currentRecord();
         if(item.kind == 50 || item.kind == 51) {
            break;
         }

         PacketSender.getInstance().sendByteShortC(11, item.level);
         PacketSender.getInstance().sendIntByteInt(-502, (byte)0, 2);
         for(int i = 0; i < 150 && AppState.showingHints && !MainCanvas.loader.cancelled; ++i) {
            sleepMillis(35L);
         }

         MainCanvas.loader.cancelled = false;
         if(toggleOn) {
            sleepMillis(250L);
            if(!this.checkServers()) {
               this.selectAndWait();
               continue;
            }
         }

         sleepMillis(75L);
         sendConfirm();
         sleepMillis(175L);
      }

   }

   private void runRetryLoop() {
      long startTime = MainCanvas.battleScreen.player.elapsedTime;
      int startCountA = MainCanvas.battleScreen.player.countA;
      int startCountB = MainCanvas.battleScreen.player.countB;
      boolean countReached = false;
      busy = false;

      while(AppState.showingHints) {
         try {
            MainCanvas.loader.cancelled = false;
            sendSelectionAlt();
            if(toggleOn) {     
               sleepMillis(250L);
               if(!this.checkServers()) {
                  this.selectAndWait();
                  continue;
               }
            }

            sleepMillis(95L);
            sendConfirm();
            sleepMillis(95L);
            AppState.line1Text = CipherWorker.decrypt("") + (MainCanvas.battleScreen.player.elapsedTime - startTime);
            AppState.line2Text = CipherWorker.decrypt("") + (MainCanvas.battleScreen.player.countA - startCountA);
            AppState.line3Text = CipherWorker.decrypt("") + (MainCanvas.battleScreen.player.countB - startCountB);
            if(!this.tryMatch()) {
               continue;
            }

            ++this.attempts;
            if(this.attempts == 6 && !countReached) {
               this.attempts = 5;
               countReached = true;
               continue;
            }

            if(this.attempts < 9) {
               continue;
            }

            AppState.showingHints = false;
            AppState.line1Text = "";
            AppState.line2Text = "";
            AppState.line3Text = "";
            AppState.line4Text = "";
            break;
         } catch (Exception e) { System.out.println(e);
         }
      }

   }

   private void runSearchLoop() {
      long startTime = MainCanvas.battleScreen.player.elapsedTime;
      int startCountA = MainCanvas.battleScreen.player.countA;
      int startCountB = MainCanvas.battleScreen.player.countB;
      boolean countReached = false;
      busy = false;

      while(AppState.showingHints) {
         try {
            MainCanvas.loader.cancelled = false;
            sendSelectionThird();
            if(toggleOn) {
               sleepMillis(250L);
               if(!this.checkServers()) {
                  this.selectAndWait();
                  continue;
               }
            }

            sleepMillis(95L);
            sendConfirm();
            sleepMillis(95L);
            AppState.line1Text = CipherWorker.decrypt("") + (MainCanvas.battleScreen.player.elapsedTime - startTime);
            AppState.line2Text = CipherWorker.decrypt("") + (MainCanvas.battleScreen.player.countA - startCountA);
            AppState.line3Text = CipherWorker.decrypt("") + (MainCanvas.battleScreen.player.countB - startCountB);
            if(!this.tryMatch()) {
               continue;
            }

            ++this.attempts;
            if(this.attempts == 6 && !countReached) {
               this.attempts = 5;
               countReached = true;
               continue;
            }

            if(this.attempts < 9) {
               continue;
            }

            AppState.showingHints = false;
            AppState.line1Text = "";
            AppState.line2Text = "";
            AppState.line3Text = "";
            AppState.line4Text = "";
            break;
         } catch (Exception e) { System.out.println(e);
         }
      }

   }

   private void runDirectLoop() {
      long startTime = MainCanvas.battleScreen.player.elapsedTime;
      int startCountA = MainCanvas.battleScreen.player.countA;
      int startCountB = MainCanvas.battleScreen.player.countB;
      boolean countReached = false;
      busy = false;

      while(AppState.showingHints) {
         try {
            MainCanvas.loader.cancelled = false;
            this.sendCommandB();
            if(toggleOn) {
               sleepMillis(250L);
               if(!this.checkServers()) {
                  this.selectAndWait();
                  continue;
               }
            }

            sleepMillis(175L);
            this.sendConfirm();
            AppState.line1Text = CipherWorker.decrypt("") + (MainCanvas.battleScreen.player.elapsedTime - startTime);
            AppState.line2Text = CipherWorker.decrypt("") + (MainCanvas.battleScreen.player.countA - startCountA);
            AppState.line3Text = CipherWorker.decrypt("") + (MainCanvas.battleScreen.player.countB - startCountB);
            ++this.attempts;
            if(this.attempts == 6 && !countReached) {
               this.attempts = 5;
               countReached = true;
               continue;
            }

            if(this.attempts < 9) {
               continue;
            }

            AppState.showingHints = false;
            AppState.line1Text = "";
            break;
         } catch (Exception e) { System.out.println(e);
         }
      }

   }

   private void runMainLoop() {
      long startTime = MainCanvas.battleScreen.player.elapsedTime;
      int startCountA = MainCanvas.battleScreen.player.countA;
      int startCountB = MainCanvas.battleScreen.player.countB;

      int phase = 0;
      busy = true;      
      int tries = 0;

      while(AppState.showingHints) {        
         try {
            MainCanvas.loader.cancelled = false;
            if(phase == 0) {
               this.sendInitial();
            } else if(this.modeIndex != 2) 
            {
               if(this.currentRecord().state != 1) {
                  PacketSender.getInstance().sendByteShortC(12, this.currentRecord().level);
                  PacketSender.getInstance().sendIntByteInt(-502, (byte)0, 2);
                  for(int i = 0; i < 240 && AppState.showingHints && !MainCanvas.loader.cancelled; ++i) {                   
                     sleepMillis(35L);
                  }

                  MainCanvas.loader.cancelled = false;
                  this.sendSingle();
               }

               this.sendQuery();
            }

            if(toggleOn) {
               sleepMillis(250L);
               if(!this.checkServers()) {
                  this.selectAndWait();
                  continue;
               }
            }

            MainCanvas.loader.cancelled = false;
            sendConfirm();
            if(phase == 0 && !this.wrapped && this.modeIndex != 2) {
               phase = 1;
               busy = true;
            }

            if(++tries > 3 && !this.wrapped && this.modeIndex != 2) {
               tries = 0;
               phase = 0;
               busy = false;
            }

            sleepMillis(70L);
            AppState.line1Text = CipherWorker.decrypt("") + (MainCanvas.battleScreen.player.elapsedTime - startTime);
            AppState.line2Text = CipherWorker.decrypt("") + (MainCanvas.battleScreen.player.countA - startCountA);
            AppState.line3Text = CipherWorker.decrypt("") + (MainCanvas.battleScreen.player.countB - startCountB);
            if(this.tryMatch()) {
               AppState.finish();
               break;
            }
         } catch (Exception e) {
         }
      }

   }

   private void sendSelection() {
      byte cmd = MainCanvas.battleScreen.player.playerId;
      int subCmd = -8;
      int value = 27;
      if(this.attempts > 2) {
         value = 13;
         if(stateCode() > 0) {
            value = 14;
         }
      }

      PacketSender.getInstance().sendSoundByte(subCmd);
      if(this.attempts == 8) {
         PacketSender.getInstance().sendIntByteInt(subCmd, (byte)1, cmd);
         PacketSender.getInstance().sendIntByteInt(subCmd, (byte)2, 13);
         PacketSender.getInstance().sendIntByteInt(subCmd, (byte)11, 2);
      } else {
         PacketSender.getInstance().sendIntByteInt(subCmd, (byte)3, rotation);
         PacketSender.getInstance().sendIntByteInt(subCmd, (byte)4, cmd);
         PacketSender.getInstance().sendIntByteInt(subCmd, (byte)5, this.attempts);
         PacketSender.getInstance().sendIntByteInt(subCmd, (byte)6, value - stateCode());
         PacketSender.getInstance().sendIntByteInt(subCmd, (byte)11, 2);
      }

      // waits until the board screen is no longer shown
      for(int i = 0; i < 240 && AppState.showingHints && MainCanvas.currentScreen != MenuScreen4.instance; ++i) {
         sleepMillis(35L);
      }

      MainCanvas.loader.cancelled = false;
   }

   private void sendSelectionAlt() {
      byte cmd = MainCanvas.battleScreen.player.playerId;
      int subCmd = -8;
      int value = 11;
      if(this.attempts > 2) {
         value = 5;
         if(stateCode() > 0) {
            value = 6;
         }
      }

      PacketSender.getInstance().sendSoundByte(subCmd);
      if(this.attempts == 8) {
         PacketSender.getInstance().sendIntByteInt(subCmd, (byte)1, cmd);
         PacketSender.getInstance().sendIntByteInt(subCmd, (byte)2, 5);
         PacketSender.getInstance().sendIntByteInt(subCmd, (byte)11, 2);
      } else {
         PacketSender.getInstance().sendIntByteInt(subCmd, (byte)3, rotation);
         PacketSender.getInstance().sendIntByteInt(subCmd, (byte)4, cmd);
         PacketSender.getInstance().sendIntByteInt(subCmd, (byte)5, this.attempts);
         PacketSender.getInstance().sendIntByteInt(subCmd, (byte)6, value - stateCode());
         PacketSender.getInstance().sendIntByteInt(subCmd, (byte)11, 2);
      }

      for(int i = 0; i < 240 && AppState.showingHints && !MainCanvas.loader.cancelled; ++i) {
         sleepMillis(35L);
      }

      MainCanvas.loader.cancelled = false;
   }

   private void sendSelectionThird() {
      byte cmd = MainCanvas.battleScreen.player.playerId;
      int subCmd = -8;
      int value = 7;
      if(this.attempts > 2) {
         value = 3;
         if(stateCode() > 0) {
            value = 4;
         }
      }

      PacketSender.getInstance().sendSoundByte(subCmd);
      if(this.attempts == 8) {
         PacketSender.getInstance().sendIntByteInt(subCmd, (byte)1, cmd);
         PacketSender.getInstance().sendIntByteInt(subCmd, (byte)2, 3);
         PacketSender.getInstance().sendIntByteInt(subCmd, (byte)11, 2);
      } else {
         PacketSender.getInstance().sendIntByteInt(subCmd, (byte)3, rotation);
         PacketSender.getInstance().sendIntByteInt(subCmd, (byte)4, cmd);
         PacketSender.getInstance().sendIntByteInt(subCmd, (byte)5, this.attempts);
         PacketSender.getInstance().sendIntByteInt(subCmd, (byte)6, value - stateCode());
         PacketSender.getInstance().sendIntByteInt(subCmd, (byte)11, 2);
      }

      for(int i = 0; i < 240 && AppState.showingHints && !MainCanvas.loader.cancelled; ++i) {
         sleepMillis(35L);
      }

      MainCanvas.loader.cancelled = false;
   }

   // Checks whether the newest item carries one of the selected labels;
   // if not, and the loop is not busy, requests a search and waits for its reply.
   private boolean tryMatch() {
      try {
         String unused = "";
         int savedAttempts = this.attempts;
         boolean found = false;
         String[] wanted = new String[]{labels[slot], labels[group]};
         Item2 item = this.currentRecord();
         if(item == null) {
            this.attempts = savedAttempts;
            return false;
         }

         String templateName = GameAssets.findTemplate(item.templateId).text;
         String description = "";

         for(byte i = 0; i < item.modifiers.size(); ++i) {
            ItemStat stat = (ItemStat)item.modifiers.elementAt(i);
            String part = String.valueOf(stat.getText(item.rank)) + stat.getDisplayValue() + (stat.isPercent()?CipherWorker.decrypt(""):"");
            part = Item2.joinParts(part, String.valueOf(stat.getType(item.mode == 1)));
            description = description + part;
         }

         int count = wanted.length;
         int index = 0;
         while(index < count) {
            String label = wanted[index];
            if(description.contains(label)) {
               boolean result = true;
               if(this.stepIndex < 5) {
                  result = item.variant == this.stepIndex;
               } else {
                  MainCanvas.showTextIfAllowed(templateName + CipherWorker.decrypt("") + label);
               }
               return result;
            }
            index++;
         }
         if(!this.busy) {
            this.searchDone = false;
            PacketSender.getInstance().sendShort28(item.level);
            for(int i = 0; i < 881 && !this.searchDone; ++i) {
               GameUtil.sleep(5L);
            }
         }
      } catch (Exception e) {
         System.out.println(CipherWorker.decrypt("") + e);
      }

      return false;
   }

   private void sendInitial() 
   {
      int cmd = -8;
      int baseValue = 7;
      int altValue = 3;
      byte playerId = MainCanvas.battleScreen.player.playerId;
      if(this.modeIndex == 2) {
         altValue = 13;
         baseValue = 27;
      }

      if(this.actionId > 25) {
         baseValue = 3;
         if(this.modeIndex != 2 && !this.wrapped) {
            baseValue = 4;
         }

         if(this.modeIndex == 2) {
            baseValue = stateCode() == 0? 13 : 14;
         }
      }

      if(this.wrapped && this.modeIndex == 0) {
         altValue = 0;
         baseValue = 1;
         if(this.actionId > 25 || stateCode() == 1) {
            baseValue = stateCode();
         }
      }

      int offset = baseValue - stateCode();
      MainCanvas.loader.cancelled = false;
      PacketSender.getInstance().sendSoundByte(cmd);
      if(this.actionId == 31) {
         PacketSender.getInstance().sendIntByteInt(cmd, (byte)1, playerId);
         PacketSender.getInstance().sendIntByteInt(cmd, (byte)2, altValue);
         PacketSender.getInstance().sendIntByteInt(cmd, (byte)11, 2);
      } else {
         PacketSender.getInstance().sendIntByteInt(cmd, (byte)3, rotation);
         PacketSender.getInstance().sendIntByteInt(cmd, (byte)4, playerId);
         PacketSender.getInstance().sendIntByteInt(cmd, (byte)5, this.actionId - 23);
         PacketSender.getInstance().sendIntByteInt(cmd, (byte)6, offset);
         PacketSender.getInstance().sendIntByteInt(cmd, (byte)11, 2);
      }

      for(int i = 0; i < 240 && AppState.showingHints && !MainCanvas.loader.cancelled; ++i) {
         sleepMillis(35L);
      }

      MainCanvas.loader.cancelled = false;
   }

   private void sendCommandA() {
      byte cmd = MainCanvas.battleScreen.player.playerId;
      int subCmd = -8;
      int value = 7;
      if(this.attempts > 2) {
         value = 3;
         if(stateCode() > 0) {
            value = 4;
         }
      }

      MainCanvas.loader.cancelled = false;
      PacketSender.getInstance().sendSoundByte(subCmd);
      if(this.attempts == 8) {
         PacketSender.getInstance().sendIntByteInt(subCmd, (byte)1, cmd);
         PacketSender.getInstance().sendIntByteInt(subCmd, (byte)2, 3);
         PacketSender.getInstance().sendIntByteInt(subCmd, (byte)11, 2);
      } else {
         PacketSender.getInstance().sendIntByteInt(subCmd, (byte)3, rotation);
         PacketSender.getInstance().sendIntByteInt(subCmd, (byte)4, cmd);
         PacketSender.getInstance().sendIntByteInt(subCmd, (byte)5, this.attempts);
         PacketSender.getInstance().sendIntByteInt(subCmd, (byte)6, value - stateCode());
         PacketSender.getInstance().sendIntByteInt(subCmd, (byte)11, 2);
      }

      for(int i = 0; i < 150 && AppState.showingHints && !MainCanvas.loader.cancelled; ++i) {
         sleepMillis(35L);
      }

      MainCanvas.loader.cancelled = false;
   }

   private void sendCommandB() {
      byte cmd = MainCanvas.battleScreen.player.playerId;
      int subCmd = -8;
      int value = 1;
      if(this.attempts > 2) {
         value = 0;
         if(stateCode() > 0) {
            value = 1;
         }
      }

      MainCanvas.loader.cancelled = false;
      PacketSender.getInstance().sendSoundByte(subCmd);
      if(this.attempts == 8) {
         PacketSender.getInstance().sendIntByteInt(subCmd, (byte)1, cmd);
         PacketSender.getInstance().sendIntByteInt(subCmd, (byte)2, 0);
         PacketSender.getInstance().sendIntByteInt(subCmd, (byte)11, 2);
      } else {
         PacketSender.getInstance().sendIntByteInt(subCmd, (byte)3, rotation);
         PacketSender.getInstance().sendIntByteInt(subCmd, (byte)4, cmd);
         PacketSender.getInstance().sendIntByteInt(subCmd, (byte)5, this.attempts);
         PacketSender.getInstance().sendIntByteInt(subCmd, (byte)6, value - stateCode());
         PacketSender.getInstance().sendIntByteInt(subCmd, (byte)11, 2);
      }

      for(int i = 0; i < 150 && AppState.showingHints && !MainCanvas.loader.cancelled; ++i) {
         sleepMillis(35L);
      }

      MainCanvas.loader.cancelled = false;
   }

   private void sendQuery() {
      Item2 item = this.currentRecord();
      PacketSender.getInstance().sendByteShortC(10, item.level);
      PacketSender.getInstance().sendIntByteInt(-502, (byte)0, 2);
      for(int i = 0; i < 150 && AppState.showingHints && !MainCanvas.loader.cancelled; ++i) {
         sleepMillis(35L);
      }

      MainCanvas.loader.cancelled = false;
   }

   // Returns the newest actor, or the one before it when the newest one's template text matches the filter.
   private Item2 currentRecord() {
      Item2 item = (Item2)Actor.actors.elementAt(Actor.actors.size() - 1);
      if(GameAssets.findTemplate(item.templateId).text.contains(Strings.get(""))) {
         item = (Item2)Actor.actors.elementAt(Actor.actors.size() - 2);
         GameAssets.findTemplate(item.templateId);
      }

      return item;
   }

   private void sendConfirm() {
      RecordData2 data1 = (RecordData2)MenuScreen4.instance.actions.elementAt(0);
      RecordData2 data2 = null;
      if(MenuScreen4.instance.actions.size() > 1) {
         data2 = (RecordData2)MenuScreen4.instance.actions.elementAt(1);
      }

      byte[][] slots = new byte[MenuScreen4.instance.actions.size()][6];
      slots[0][5] = data1.amount;
      if(MenuScreen4.instance.actions.size() > 1) {
         slots[1][5] = data2.amount;
      }

      MainCanvas.activeLayer = null;
      PacketSender.getInstance().sendGrid((short)MenuScreen4.instance.actions.size(), MenuScreen4.gridType, slots);
      for(int i = 0; i < 240 && AppState.showingHints && MainCanvas.activeLayer == null; ++i) {
         sleepMillis(35L);
      }

      MainCanvas.currentScreen = MainCanvas.battleScreen;
      sleepMillis(175L);
   }

   private void sendPair() {
      RecordData2 data2 = (RecordData2)MenuScreen4.instance.actions.elementAt(1);
      RecordData2 data1 = (RecordData2)MenuScreen4.instance.actions.elementAt(0);
      byte[][] slots = new byte[MenuScreen4.instance.actions.size()][6];
      slots[0][5] = data1.amount;
      slots[1][5] = data2.amount;
      System.out.println(String.valueOf(slots[0][5]) + Labels.get("") + String.valueOf(slots[1][5]));
      MainCanvas.activeLayer = null;
      int stateBefore = MainCanvas.battleScreen.player.getStateValue();
      PacketSender.getInstance().sendGrid((short)MenuScreen4.instance.actions.size(), MenuScreen4.gridType, slots);

      for(int i = 0; i < 240 && AppState.showingHints && stateBefore == MainCanvas.battleScreen.player.getStateValue(); ++i) {
         sleepMillis(35L);
      }

      MenuScreen4.instance.actionMenu.handler.execute();
   }

   private void sendSingle() {
      RecordData2 data1 = (RecordData2)MenuScreen4.instance.actions.elementAt(0);
      byte[][] slots = new byte[MenuScreen4.instance.actions.size()][6];
      slots[0][5] = data1.amount;
      MainCanvas.activeLayer = null;
      MainCanvas.battleScreen.player.getStateValue();
      PacketSender.getInstance().sendGrid((short)MenuScreen4.instance.actions.size(), MenuScreen4.gridType, slots);

      for(int i = 0; i < 240 && AppState.showingHints && MainCanvas.activeLayer == null; ++i) {
         sleepMillis(35L);
      }

      MainCanvas.activeLayer = null;
      MenuScreen4.instance.actionMenu.handler.execute();
   }

   public void launchItem(int index) {
      int i = 0;
      MenuScreen4 board = MenuScreen4.instance;
      TileClickAction clickAction = new TileClickAction(board);
      GameConstants slot1 = (GameConstants)MainCanvas.battleScreen.slots.elementAt(index);
      GameConstants frame = GameAssets.findSprite(slot1.code);
      Profile profile = Profile.findByCode(slot1.code);
      if(profile != null) {
         i = profile.amount;
      }

      BulkSendThread bulk = new BulkSendThread(clickAction, frame, slot1, i);
      new BuyItemAction3(bulk, slot1, i, this.counts[1] * 5, frame).execute();
      new ResetAction3(MenuScreen4.instance).execute();
   }

   public void sendRepeated(int repeat) {
      int i = 0;
      int limit = this.counts[0] * 5;

      while(i < limit) {
         try {
            PacketSender.getInstance().sendByteValue(repeat);
            GameUtil.sleep(45L);
            ++i;
         } catch (Exception e) {
            System.out.println(e);
            return;
         }
      }
   }

   public void selectByName() {
      String target = this.hosts[1] + Strings.get("");
      PacketSender.getInstance().sendSoundByte(6);
      GameUtil.sleep(500L);

      for(int i = 0; i < MainCanvas.battleScreen.slots.size(); ++i) {
         GameConstants slot = (GameConstants)MainCanvas.battleScreen.slots.elementAt(i);
         if(slot.text.equals(target)) {
            this.launchItem(i);
            break;
         }
      }

   }

   public void selectByHint() {
      for(int i = 0; i < GameAssets.itemList.size(); ++i) {
         GameConstants slot = (GameConstants)GameAssets.itemList.elementAt(i);
         if(slot.text.contains(this.hosts[0] + Strings.get(""))) {
            this.sendRepeated(slot.code);
            break;
         }
      }

   }

   public void sendCancel() {
      PacketSender.getInstance().sendSoundByte(-8);
      PacketSender.getInstance().sendIntByteInt(-8, (byte)1, 2);
      PacketSender.getInstance().sendIntByteInt(-8, (byte)2, 3);
      PacketSender.getInstance().sendIntByteInt(-8, (byte)11, 2);
      PacketSender.getInstance().sendIntByteInt(11, (byte)0, 2);

      for(int i = 0; i < 150 && MenuScreen4.instance.extraItems != null && AppState.showingHints; ++i) {
         sleepMillis(35L);
      }

      MainCanvas.loader.cancelled = false;
   }

   private void selectAndWait() {
      try {
         this.selectByName();
         sleepMillis(175L);
         this.selectByHint();
         sleepMillis(175L);
         this.sendSetup();
         sleepMillis(175L);
      } catch (Exception e) {
      }

   }

   public boolean checkServers() {
      RecordData2 first = (RecordData2)MenuScreen4.instance.actions.elementAt(0);
      RecordData2 second = (RecordData2)MenuScreen4.instance.actions.elementAt(1);
      this.counts[0] = first.amount;
      this.counts[1] = second.amount;
      this.hosts[0] = first.text;
      this.hosts[1] = second.text;
      int firstIndex = this.findHostIndex(this.hosts[0]);
      int secondIndex = this.findHostIndex(this.hosts[1]);
      this.indices[0] = this.findKeyIndex(this.hosts[0]);
      this.indices[1] = this.findKeyIndex(this.hosts[1]);
      boolean firstAvailable = this.isAvailable(first, firstIndex);
      boolean secondAvailable = this.isAvailable(second, secondIndex);
      return firstAvailable && secondAvailable;
   }

   public int findHostIndex(String name) {
      String[] names = new String[]{
            Strings.get(""),
            Strings.get(""),
            Strings.get(""),
            Strings.get(""),
            Strings.get(""),
            Strings.get(""),
            Strings.get(""),
            Strings.get(""),
            Strings.get(""),
            Strings.get("")};
      
      int[] indices = new int[]{};
      
      for(int i = 0; i < names.length; ++i) {
         if(name.contains(names[i])) {
            return indices[i];
         }
      }

      return -1;
   }

   public int findKeyIndex(String name) {
      String[] names = new String[]{
            CipherWorker.decrypt(""),
            CipherWorker.decrypt(""),
            CipherWorker.decrypt(""),
            CipherWorker.decrypt(""),
            CipherWorker.decrypt(""),
            CipherWorker.decrypt(""),
            CipherWorker.decrypt(""),
            CipherWorker.decrypt(""),
            CipherWorker.decrypt(""),
            CipherWorker.decrypt("")};
      
      int[] indices = new int[]{};
      
      for(int i = 0; i < names.length; ++i) {
         if(name.contains(names[i])) {
            return indices[i];
         }
      }

      return -1;
   }

   public void sendSetup() {
      PacketSender.getInstance().sendSoundByte(-11);
      PacketSender.getInstance().sendIntByteInt(-11, (byte)0, 1);
      PacketSender.getInstance().sendIntByteInt(-11, (byte)1, this.indices[0]);
      GameUtil.sleep(75L);
      PacketSender.getInstance().sendSoundByte(-12);
      PacketSender.getInstance().sendIntByteInt(-12, (byte)0, 0);
      PacketSender.getInstance().sendIntByteInt(-12, (byte)1, this.indices[1]);
   }

   public void sendBatch() {
      int offset = 0;

      int i;
      for(i = 0; i < 5; ++i) {
         PacketSender.getInstance().sendSoundByte(-11);
         PacketSender.getInstance().sendIntByteInt(-11, (byte)0, 1);
         PacketSender.getInstance().sendIntByteInt(-11, (byte)1, 5 + offset);
         MainCanvas.activeLayer = null;
         offset += 6;
         GameUtil.sleep(75L);
      }

      offset = 0;

      for(i = 0; i < 5; ++i) {
         PacketSender.getInstance().sendSoundByte(-12);
         PacketSender.getInstance().sendIntByteInt(-12, (byte)0, 0);
         PacketSender.getInstance().sendIntByteInt(-12, (byte)1, 5 + offset);
         MainCanvas.activeLayer = null;
         offset += 6;
         GameUtil.sleep(75L);
      }

   }

   public boolean isAvailable(RecordData2 record, int code) {
      byte needed = record.amount;

      for(int i = 0; i < MenuScreen4.instance.altItems.size(); ++i) {
         Profile profile = (Profile)MenuScreen4.instance.altItems.elementAt(i);
         if(profile.code == code && profile.amount >= needed) {
            return true;
         }
      }

      return false;
   }

   public static void sleepMillis(long millis) {
      try {
         Thread.sleep(millis);
      } catch (InterruptedException e) {
         e.printStackTrace();
      }

   }

   public static void initStatics() {
      rotation = 0;
      slot = 0;
      group = 5;      
      labels = new String[]{Strings.get(""),
            Strings.get(""),
            Strings.get(""),
            Strings.get(""),
            Strings.get(""),
            Strings.get(""),
            Strings.get(""),
            Strings.get(""),
            Strings.get(""),""};
      
      hints = new String[]{
            Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get("")};

      toggleOn = true;
      wrapped = false;
      modeIndex = 1;
      stepIndex = 5;
      stepLabels = new String[]{Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get("")};
      searchDone = false;
      busy = true;
      paused = false; 
   }

   public static void clears() {
      rotation = 0;
      slot = 0;
      group = 0;
      labels = null;
      hints = null;
      toggleOn = false;
      wrapped = false;
      modeIndex = 0;
      stepIndex = 0;
      stepLabels = null;
      searchDone = false;
      busy = false;
      paused = false;
   }

    public int countA;
    public int countB;
    public int elapsedTime;
}
