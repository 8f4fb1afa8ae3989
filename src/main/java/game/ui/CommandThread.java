package game.ui;

import java.util.Vector;

public class CommandThread extends Thread implements Command2 {
   CommandThread(int command) {
      this.command = command;
   }

   public void showOptionsMenu() {
      String[] counts = new String[12];
      int count = 30;

      for (int i = 0; i < 12; ++i) {
         counts[i] = String.valueOf(count);
         count += 5;
      }

      String[] modeNames = new String[]{
         Labels.decrypt(""), Labels.decrypt(""), Labels.decrypt("")
      };
      String[] slotNames = new String[]{
         Labels.decrypt(""),
         Labels.decrypt(""),
         Labels.decrypt(""),
         Labels.decrypt(""),
         Labels.decrypt(""),
         Labels.decrypt("")
      };
      Vector items = new Vector();
      MenuItem2 item = new MenuItem2(Labels.decrypt(""), new CommandThread(0));
      items.addElement(item);
      item = new MenuItem2(Labels.decrypt("") + counts[dataCounts], new CommandThread(1));
      items.addElement(item);
      item = new MenuItem2(Labels.decrypt("") + names[variantIndex], new CommandThread(1998));
      items.addElement(item);
      item = new MenuItem2(
         Labels.decrypt("") + (altMode ? Labels.decrypt("") : Labels.decrypt("")),
         new CommandThread(1990)
      );
      items.addElement(item);
      item = new MenuItem2(Labels.decrypt("") + flagA, new CommandThread(1997));
      items.addElement(item);
      item = new MenuItem2(Labels.decrypt("") + flagB, new CommandThread(1996));
      items.addElement(item);
      item = new MenuItem2(Labels.decrypt("") + slotNames[indexA], new CommandThread(1992));
      items.addElement(item);
      item = new MenuItem2(Labels.decrypt("") + slotNames[indexB], new CommandThread(1991));
      items.addElement(item);
      if (RemoteConfigLoader.flags[21]) {
         item = new MenuItem2(Labels.decrypt("") + modeNames[modeIndex], new CommandThread(1995));
         items.addElement(item);
      }

      MainCanvas.loader.showMenu(items, 3);
   }

   public void showRootMenu() {
      Vector items = new Vector();
      MenuItem2 item = new MenuItem2(Strings.decode(""), new CommandThread(2));
      items.addElement(item);
      item = new MenuItem2(Strings.decode(""), new CommandThread(3));
      items.addElement(item);
      MainCanvas.loader.showMenu(items, 3);
   }

   public void showActionMenu() {
      Vector items = new Vector();
      MenuItem2 item = new MenuItem2(Labels.decrypt(""), new CommandThread(4));
      items.addElement(item);
      item = new MenuItem2(Labels.decrypt(""), new CommandThread(5));
      items.addElement(item);
      item = new MenuItem2(Labels.decrypt(""), new CommandThread(6));
      items.addElement(item);
      item = new MenuItem2(Labels.decrypt(""), new CommandThread(7));
      items.addElement(item);
      item = new MenuItem2(Labels.decrypt(""), new CommandThread(8));
      items.addElement(item);
      item = new MenuItem2(Labels.decrypt(""), new CommandThread(9));
      items.addElement(item);
      MainCanvas.loader.showMenu(items, 3);
   }

   @Override
   public final void execute() {
      switch (this.command) {
         case 0: {
            this.showRootMenu();
            break;
         }
         case 1:
            ++dataCounts;
            if (dataCounts > 11) {
               dataCounts = 0;
            }

            this.showOptionsMenu();
            MainCanvas.loader.selectedRow = 1;
            break;
         case 2:
         case 3: {
            slotIndex = this.command - 2;
            this.showActionMenu();
            break;
         }
         case 4:
         case 5:
         case 6:
         case 7:
         case 8:
            if (MainCanvas.battleScreen.player.getItemCount() > 90) {
               MainCanvas.showTextIfAllowed(Labels.decrypt(""));
               return;
            }

            dataLevels = this.command - 4;
            SunScreen.showingHints = true;
            SunScreen.line1Text = Labels.decrypt("");
            loop = GameUtil.startOnce(loop, this);
            break;
         case 9:
            if (MainCanvas.battleScreen.player.getItemCount() > 90) {
               MainCanvas.showTextIfAllowed(Labels.decrypt(""));
               return;
            }

            SunScreen.showingHints = true;
            SunScreen.line1Text = Labels.decrypt("");
            loop = GameUtil.startOnce(loop, this);
            break;
         case 1990:
            altMode = !altMode;
            this.showOptionsMenu();
            break;
         case 1991:
            ++indexB;
            if (indexB > 5) {
               indexB = 0;
            }

            this.showOptionsMenu();
            break;
         case 1992:
            ++indexA;
            if (indexA > 5) {
               indexA = 0;
            }

            this.showOptionsMenu();
            break;
         case 1993:
            sendDebug = !sendDebug;
            this.showOptionsMenu();
            break;
         case 1994:
            countOnRepeat = !countOnRepeat;
            this.showOptionsMenu();
            break;
         case 1995:
            ++modeIndex;
            if (modeIndex > 2) {
               modeIndex = 0;
            }

            this.showOptionsMenu();
            break;
         case 1996:
            flagB = !flagB;
            this.showOptionsMenu();
            break;
         case 1997:
            flagA = !flagA;
            this.showOptionsMenu();
            MainCanvas.loader.selectedRow = 3;
            break;
         case 1998:
            ++variantIndex;
            if (variantIndex >= names.length) {
               variantIndex = 0;
            }

            this.showOptionsMenu();
            MainCanvas.loader.selectedRow = 2;
            break;
         case 1999:
            this.showOptionsMenu();
            break;
         default:
            break;
      }
   }

   @Override
   public final void run() {
      if (this.command < 9) {
         if (modeIndex == 0) {
            this.runSequence();
            this.setStatusText(0);
         } else {
            this.waitForChange();
            this.setStatusText(1);
         }
      } else {
         this.runRepeatLoop();
      }
   }

   private void setStatusText(int kind) {
      int size = Actor.receivedItems.size();
      StringTable template = GameAssets.findTemplate(((Item2)Actor.receivedItems.elementAt(size - 1)).templateId);
      SunScreen.line1Text = kind == 0
         ? template.name + Labels.decrypt("")
         : template.name + Labels.decrypt("") + this.targetText() + Labels.decrypt("");
   }

   private void runRepeatLoop() {
      dataLevels = 0;

      for (variantIndex = 0; SunScreen.showingHints && dataLevels < 5; ++dataLevels) {
         System.out.println(Labels.decrypt("") + dataLevels);
         if (modeIndex == 0) {
            this.runSequence();
            GameUtil.sleep(200L);
            if (countOnRepeat) {
               ++variantIndex;
            }
         } else {
            lastValue = MainCanvas.battleScreen.player.getItemCount();
            this.waitForChange();
            GameUtil.sleep(200L);
            if (countOnRepeat) {
               ++variantIndex;
            }
         }
      }

      dataLevels = 0;
      variantIndex = 0;
   }

   private void waitForChange() {
      lastValue = MainCanvas.battleScreen.player.getItemCount();

      while (SunScreen.showingHints && !this.matchesTarget()) {
         this.runSequence();

         try {
            Thread.sleep(200L);
         } catch (Exception e) {
         }

         if (modeIndex == 0 || this.matchesTarget()) {
            return;
         }
      }
   }

   private String targetText() {
      String text = Labels.decrypt("");
      if (modeIndex == 1) {
         text = Labels.decrypt("");
      }

      if (modeIndex == 2) {
         text = Labels.decrypt("");
      }

      return text;
   }

   private boolean matchesTarget() {
      if (MainCanvas.battleScreen.player.getItemCount() == lastValue) {
         return false;
      } else {
         boolean found = false;
         int size = Actor.receivedItems.size();
         Item2 item = (Item2)Actor.receivedItems.elementAt(size - 1);
         String description = CipherWorker.decrypt("");

         for (byte i = 0; i < item.modifiers.size(); ++i) {
            ItemStat stat = (ItemStat)item.modifiers.elementAt(i);
            String line = String.valueOf(stat.getText(item.grade)) + stat.getDisplayValue() + (stat.isPercent() ? CipherWorker.decrypt("") : "");
            description = String.valueOf(description) + Item2.joinParts(line, String.valueOf(stat.getType(item.mode == 1)));
         }

         if (description.contains(this.targetText())) {
            found = true;
         } else if (sendDebug) {
            PacketSender.getInstance().sendShort61(item.level);
         }

         System.out.println(description);
         return found;
      }
   }

   private void runSequence() {
      boolean extraMoved = false;
      int round = 0;

      while (round < 5) {
         if (MapLoader.mapId != 73 && MapLoader.mapId != 103) {
            this.prepareMap();
            short previousMap = MapLoader.mapId;

            // wait until the map changes or the timeout runs out
            for (int wait = 0; wait < 210 && previousMap == MapLoader.mapId; ++wait) {
               GameUtil.sleep(35L);
            }

            GameUtil.sleep(200L);
         }

         this.moveUnit(0, false);
         if (!extraMoved) {
            this.moveUnit(1, false);
            this.moveUnit(2, true);
            extraMoved = true;
         }

         this.runNodeTask();
         if (MapLoader.mapId != 0
            && MapLoader.mapId != 301
            && MapLoader.mapId != 1701
            && MapLoader.mapId != 70) {
            this.sendSetup();
         }

         short previousMap = MapLoader.mapId;

         for (int wait = 0; wait < 210 && previousMap == MapLoader.mapId; ++wait) {
            GameUtil.sleep(35L);
         }

         GameUtil.sleep(200L);
         this.runCycleA();
         this.runCycleB();
         ++round;
      }

      this.runCycleC();
   }

   private void prepareMap() {
      savedMapId = MapLoader.mapId;
      PacketSender.getInstance().sendResetAndShorts(73, 6, 5);
   }

   private void sendSetup() {
      int[] coordinates = new int[]{31, 50};
      if (MainCanvas.battleScreen.player.faction == 1) {
         coordinates[0] = 34;
         coordinates[1] = 46;
      }

      if (savedMapId != -1) {
         PacketSender.getInstance().sendResetAndShorts(1701, 31, 50);
      }
   }

   private void runCycleA() {
      try {
         for (int i = 0; i < 5; ++i) {
            this.sendActionPacket(0);
            GameUtil.sleep(35L);
         }
      } catch (Exception e) {
         System.out.println(CipherWorker.decrypt("") + e);
      }
   }

   private void runCycleB() {
      try {
         for (int i = 0; i < 1; ++i) {
            this.sendActionPacket(1);
            GameUtil.sleep(35L);
         }
      } catch (Exception e) {
         System.out.println(Labels.decrypt("") + e);
      }
   }

   private void runCycleC() {
      try {
         for (int i = 0; i < 1; ++i) {
            this.sendActionPacket(2);
            GameUtil.sleep(35L);
         }
      } catch (Exception e) {
         System.out.println(Labels.decrypt("") + e);
      }
   }

   public void moveUnit(int slot, boolean single) {
      try {
         if (!flagB) {
            return;
         }

         MainCanvas.battleScreen.entries.removeAllElements();
         PacketSender.getInstance().beginCommand(6);

         while (MainCanvas.currentScreen != MenuScreen4.getInstance() && SunScreen.showingHints) {
            GameUtil.sleep(35L);
         }

         int[] entryIndexes = new int[]{21, 27, 38};
         int position = 0;
         int amount = single ? 1 : 5;
         TileClickAction context = new TileClickAction(MenuScreen4.instance);
         GameConstants entry = (GameConstants)MainCanvas.battleScreen.entries.elementAt(entryIndexes[slot]);
         GameConstants sprite = GameAssets.findSprite(entry.code);
         Profile profile = Profile.findByCode(entry.code);
         if (profile != null) {
            position = profile.position;
         }

         BulkSendThread sender = new BulkSendThread(context, sprite, entry, position);
         new BuyItemAction3(sender, entry, position, multipliers[dataCounts] * amount, sprite).execute();
         GameUtil.sleep(35L);
         MainCanvas.loader.responseReceived = false;
         resetAction.execute();
         GameUtil.sleep(35L);
         MainCanvas.currentScreen = MainCanvas.battleScreen;
      } catch (Exception e) {
         System.out.println(CipherWorker.decrypt("") + e);
      }
   }

   private void runNodeTask() {
      try {
         if (!flagA) {
            return;
         }

         MainCanvas.battleScreen.entries.removeAllElements();
         PacketSender.getInstance().beginCommand(2);
         PacketSender.getInstance().putParam(2, (byte)0, 1);
         PacketSender.getInstance().putParam(2, (byte)1, slotIndex);

         while (MainCanvas.currentScreen != MenuScreen4.getInstance() && SunScreen.showingHints) {
            GameUtil.sleep(35L);
         }

         MainCanvas.battleScreen.entries.size();
         Object selected = null;
         Item2 item = (Item2)MainCanvas.battleScreen.entries.elementAt(dataCounts + offsets[dataLevels]);
         StringTable template = GameAssets.findTemplate(item.templateId);
         UnitMoveTask task = new UnitMoveTask(useItemAction, template, item);

         for (int i = 0; i < 25 && SunScreen.showingHints; ++i) {
            task.execute();
         }

         GameUtil.sleep(35L);
         MainCanvas.loader.responseReceived = false;
         resetAction.execute();
         GameUtil.sleep(35L);
         MainCanvas.currentScreen = MainCanvas.battleScreen;
      } catch (Exception e) {
         System.out.println(Labels.decrypt("") + e);
      }
   }

   private void sendActionPacket(int action) {
      int commandId = -8;
      int altValue = altMode ? 2 : 0;
      MainCanvas.loader.responseReceived = false;
      PacketSender.getInstance().beginCommand(commandId);
      PacketSender.getInstance().putParam(commandId, (byte)0, 2);
      PacketSender.getInstance().putParam(commandId, (byte)7, dataCounts);
      PacketSender.getInstance().putParam(commandId, (byte)8, slotIndex);
      PacketSender.getInstance().putParam(commandId, (byte)9, action);
      PacketSender.getInstance().putParam(commandId, (byte)10, altValue);

      // wait for the server to answer, at most 210 ticks
      for (int wait = 0; wait < 210 && SunScreen.showingHints && !MainCanvas.loader.responseReceived; ++wait) {
         GameUtil.sleep(35L);
      }

      MainCanvas.activeLayer = null;
      GameUtil.sleep(75L);
      this.rearrangeItems(action);

      for (int wait = 0; wait < 210 && SunScreen.showingHints && MainCanvas.activeLayer == null; ++wait) {
         GameUtil.sleep(35L);
      }
   }

   private void rearrangeItems(int action) {
      try {
         int[] profileCodes = new int[]{137, 143, 154};
         if (action >= 0 && action < profileCodes.length) {
            short profileCode = (short)profileCodes[action];
            if (MenuScreen4.instance.items.isEmpty()) {
               return;
            }

            Item2[] slots = MenuScreen4.getSlots(MenuScreen4.instance);
            if (slots != null && slots.length >= 5) {
               // the item of the chosen variant goes to the middle slot
               for (int i = 0; i < MenuScreen4.instance.items.size(); ++i) {
                  Item2 item = (Item2)MenuScreen4.instance.items.elementAt(i);
                  if (item.variant == variantIndex) {
                     slots[2] = item;
                     MenuScreen4.instance.items.removeElement(item);
                     break;
                  }
               }

               for (int i = 0; i < 5; ++i) {
                  Item2 item = (Item2)MenuScreen4.instance.items.elementAt(0);
                  if (slots[i] == null) {
                     slots[i] = item;
                     MenuScreen4.instance.items.removeElement(item);
                  }
               }

               if (MenuScreen4.instance.profiles.isEmpty()) {
                  return;
               }

               Profile source = (Profile)MenuScreen4.instance.profiles.elementAt(0);
               Profile profile = new Profile(profileCode);
               Profile.copyInto(source, profile);
               profile.position = MenuScreen4.activePosition;
               MenuScreen4.instance.placedProfiles.addElement(profile);
               Vector arranged = new Vector();
               if (slots.length > 2 && slots[2] != null) {
                  arranged.addElement(slots[2]);

                  for (int i = 0; i < 5; ++i) {
                     if (i != 2 && slots[i] != null) {
                        arranged.addElement(slots[i]);
                     }
                  }

                  int targetIndex = 0;
                  if (action == 2) {
                     targetIndex = 5;
                  } else if (action == 0) {
                     targetIndex = 5 - indexA;
                  } else if (action == 1) {
                     targetIndex = 5 - indexB;
                  }

                  byte[] positions = new byte[6];
                  positions[targetIndex] = MenuScreen4.activePosition;
                  PacketSender.getInstance().sendArrangement(arranged, positions);
                  MenuScreen4.instance.panel.confirmCommand.execute();
               }
            }
         }
      } catch (Exception e) {
         System.out.println(Strings.decode("") + e.getMessage());
         e.printStackTrace();
      }
   }

   public static void cinitclone() {
      resetAction = new ResetAction3(MenuScreen4.instance);
      useItemAction = new UseItemAction3(MenuScreen4.instance, 1);
      dataLevels = 0;
      dataCounts = 0;
      offsets = new int[]{0, 12, 24, 36, 48};
      slotIndex = 0;
      variantIndex = 0;
      names = new String[]{
         Strings.decode(""),
         Strings.decode(""),
         Strings.decode(""),
         Strings.decode(""),
         Strings.decode("")
      };
      flagA = true;
      flagB = true;
      modeIndex = 0;
      multipliers = new int[0];
      savedMapId = -1;
      lastValue = MainCanvas.battleScreen.player.getItemCount();
      countOnRepeat = true;
      sendDebug = true;
      indexA = 5;
      indexB = 5;
      altMode = false;
   }

   public static void clears() {
      resetAction = null;
      useItemAction = null;
      dataLevels = 0;
      dataCounts = 0;
      offsets = null;
      slotIndex = 0;
      variantIndex = 0;
      names = null;
      flagA = false;
      flagB = false;
      modeIndex = 0;
      multipliers = null;
      savedMapId = 0;
      lastValue = 0;
      countOnRepeat = false;
      sendDebug = false;
      indexA = 0;
      indexB = 0;
      altMode = false;
   }

   private int command;
   private static ResetAction3 resetAction;
   private static UseItemAction3 useItemAction;
   private static int dataLevels;
   private static int dataCounts;
   private static int[] offsets;
   private static int slotIndex;
   private static int variantIndex;
   private static String[] names;
   private static boolean flagA;
   private static boolean flagB;
   private static int modeIndex;
   private static int[] multipliers;
   private static int savedMapId;
   private static int lastValue;
   private static boolean countOnRepeat;
   private static boolean sendDebug;
   private static int indexA;
   private static int indexB;
   private static boolean altMode;
   private static Thread loop;

   static {
      Bootstrap.init(13);
      cinitclone();
   }
}
