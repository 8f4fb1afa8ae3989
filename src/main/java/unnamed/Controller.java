package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

// The game's listener: the reader hands it each message from the server, and it passes the message by its type
// (the ids of stubs/README.md) to the code that reads it
public class Controller extends KeyTableSource {
   public void dispatch(DataPacket packet) throws IOException {
      DataInputStream in = packet.getReader();
      GameWorld world = GameCanvas.gameScreen;
      switch(packet.type) {
      case 1:
      case 14:
         // login and create results: a refusal shows the server's text; after a good one the character list follows
         if(in.readByte() != 0) {
            GameCanvas.showMessage(in.readUTF(), false);
         }
         break;
      case 39:
         // register result
         in.readByte();
         GameCanvas.showMessage(in.readUTF(), false);
         break;
      case 8:
         GameCanvas.showMessage(in.readUTF(), false);
         break;
      case 13:
         readCharacters(in);
         break;
      case 2:
         readPlayer(in, world.player);
         world.currentScreen = world.player;
         break;
      case 3:
         short mapId = in.readShort();
         short x = in.readShort();
         short y = in.readShort();
         short level = in.readShort();
         String title = in.readUTF();
         byte[] data = new byte[in.readShort()];
         in.readFully(data);
         world.player.loadCells();
         world.loadMap(mapId, x, y, level, title, data.length > 0 ? data : null);
         break;
      case 4:
         // units seen: each appears, or moves when the world knows it
         for(int n = in.readByte(); n > 0; n--) {
            world.updateUnit(in.readByte(), in.readShort(), in.readShort(), in.readShort(), in.readShort(), in.readByte(), in.readInt(),
                  in.readByte(), in.readByte(), in.readByte() != 0);
         }
         break;
      case 5:
         // another player's state, as 2 gives the own
         UiElement other = world.findActive(in.readShort());
         if(other instanceof GameState) {
            readState(in, (GameState)other);
         }
         break;
      case 7:
         ActionPacket monster = new ActionPacket();
         monster.targetId = in.readShort();
         monster.spriteKey = in.readShort();
         monster.top = in.readShort();
         monster.right = in.readShort();
         monster.hitPoints = in.readInt();
         monster.maxHealth = in.readInt();
         monster.iconIndex = in.readShort();
         monster.delayMs = in.readInt();
         world.applyActionPacket(monster);
         break;
      case 9:
         world.readBattleUpdate(packet);
         break;
      case 10:
         world.handleTap(in.readShort(), in.readShort(), in.readInt(), in.readInt());
         break;
      case 11:
         world.handleMove(packet);
         break;
      case 23:
         // items on the ground: the list the add-on's pick-up bots read (item id; the ground id kept in altId)
         for(int n = in.readByte(); n > 0; n--) {
            ItemStack ground = new ItemStack();
            ground.altId = in.readShort();
            ground.itemId = in.readShort();
            in.readShort();
            in.readShort();
            ground.quantity = in.readShort();
            BattleCanvas.items.addElement(ground);
         }
         break;
      case 25:
         // a ground item taken or gone
         short gone = in.readShort();
         for(int i = BattleCanvas.items.size() - 1; i >= 0; i--) {
            if(((ItemStack)BattleCanvas.items.elementAt(i)).altId == gone) {
               BattleCanvas.items.removeElementAt(i);
            }
         }
         break;
      case 15:
         readStats(in, world);
         break;
      case 16:
         // the player's skill levels by skill id
         for(int i = 0, n = in.readByte(); i < n; i++) {
            GameState.levelValues[i] = GameState.itemdelays[i] = in.readByte();
         }
         break;
      case 20:
         GameWorld.readInventory(packet);
         break;
      case 18:
         GameWorld.readMarketList(packet);
         if (GameCanvas.currentScreen == InventoryScreen.getInstance() && InventoryScreen.cellTypes[InventoryScreen.stateIndex] == 22) {
            fillStorage();
         }
         break;
      case 17:
         // the character's gold, which the shop's page shows (TabMenuScreen.pendingCount, game.ui's ItemMenuScreen.gold)
         TabMenuScreen.pendingCount = world.player.gold = in.readInt();
         break;
      case 55:
         readShop(in);
         break;
      case 52:
         // the storage opened (its list, 18 list 0, came before): its page (kind 22), the storage beside the bag
         fillStorage();
         GameWorld.sendPacket(0, true, new byte[]{22});
         break;
      case -19:
         readList(in);
         break;
      case 22:
         readItemTable(in);
         break;
      case 64:
         // menus the server sends
         GameWorld.routeMessage(packet);
         break;
      case 27:
         // a chat line: its speaker's bubble and the line in the chat view; a private line (channel 2) in its sender's
         // tab; each in the message log
         short speaker = in.readShort();
         String line = in.readUTF();
         String from = in.readUTF();
         if(in.readByte() == 2) {
            ChatView.getInstance().addMessage(from + CipherTableWorker.decryptString("") + line, from);
         } else {
            world.showMessage(speaker, line);
         }
         GameWorld.addLogEntry(from + CipherTableWorker.decryptString("") + line);
         break;
      case 24:
         // the worn items, slot by slot (uid 0: an empty slot)
         GameState.equipItems.removeAllElements();
         for(int n = in.readByte(); n > 0; n--) {
            ItemStack worn = new ItemStack();
            worn.altId = in.readShort();
            worn.itemId = in.readShort();
            worn.quantity = worn.count = in.readShort();
            if(worn.altId != 0) {
               GameState.equipItems.addElement(worn);
            }
         }
         InventoryScreen.getInstance().refreshList();
         break;
      case 40:
         // a player asks to trade: its id and name; the question's yes answers it (-32, kind 41)
         new ShowMessageTask(this, in.readShort(), (byte)41, in.readUTF()).execute();
         break;
      case -32:
         // the server's question: id, kind, text; yes or no goes back with them (-32)
         new ShowMessageTask(this, in.readShort(), in.readByte(), in.readUTF()).execute();
         break;
      case 41:
         // the trade's state (1 open, 2 the other confirmed, 0 and 3 over), the other's id: the trade page (kind 23, the
         // bag on the left, the own offer on the right) opens, and closes when the trade is over
         byte state = in.readByte();
         if(state == 1) {
            InventoryScreen.getInstance().bagItems.removeAllElements();
            GameWorld.sendPacket(0, true, new byte[]{23});
         } else if(state != 2 && GameCanvas.currentScreen == InventoryScreen.getInstance() && InventoryScreen.cellTypes[InventoryScreen.stateIndex] == 23) {
            world.show();
         }
         break;
      case 42:
         // a page of a player's items (the own offer on the trade page)
         world.handleInventory(packet);
         break;
      case 46:
         // the upgrade's page (kind 23): an item put on it (92) brings the server's question of its cost
         InventoryScreen.getInstance().bagItems.removeAllElements();
         GameWorld.sendPacket(0, true, new byte[]{23});
         break;
      case 21:
         readDetails(in);
         break;
      case -61:
         // the crafting page (page 26) with the count of items its craft takes, which its question shows
         world.showResultMessage(in.readShort());
         break;
      case -24:
         // the help text, on the help page that asked for it
         Dialog2.getInstance().setText(in.readUTF());
         break;
      default:
         break;
      }
   }

   // an item's details (uid, item id, quantity, kind, slot, level, ...): the bag's or worn stack of that uid gets its
   // count and its level (tier, as the add-on reads a stack's level)
   private static void readDetails(DataInputStream in) throws IOException {
      short uid = in.readShort();
      in.readShort();
      short quantity = in.readShort();
      in.readByte();
      in.readByte();
      byte level = in.readByte();
      Vector[] lists = {BattleCanvas.inventory, GameState.equipItems};
      for(int list = 0; list < lists.length; list++) {
         for(int i = 0; i < lists[list].size(); i++) {
            ItemStack stack = (ItemStack)lists[list].elementAt(i);
            if(stack.altId == uid) {
               stack.quantity = stack.count = quantity;
               stack.tier = level;
            }
         }
      }
   }

   // the server's item table (no reader of the code holds it): each item's id, kind, icon and price
   private static void readItemTable(DataInputStream in) throws IOException {
      GameResources.itemList.removeAllElements();
      // the pages' pieces (Unit) look their kind up in the level table: a kind per item id, its icon the item's
      TowerType[] kinds = new TowerType[in.readByte()];
      GameResources.levelList.removeAllElements();
      GameResources.levelList.addElement(kinds);
      for(int n = 0; n < kinds.length; n++) {
         Animation item = new Animation();
         item.key = item.id = item.itemId = in.readShort();
         // the table's one class number per item, also as the group the crafting page lists (1: the pieces)
         item.kind = item.group = in.readByte();
         // the icon, under the names the cells read it by (the bag's cells read frameIndex, which the worn ones take
         // for the animated frame: none animates)
         item.icon = item.iconId = item.iconIndex = in.readShort();
         // the price, also under the name the inventory's price box reads
         item.price = item.frameTotal = in.readInt();
         item.frameIndex = item.activeFrame = -1;
         // the table carries no texts: blank, as the hidden ones come back
         item.name = item.label = item.description = "";
         GameResources.itemList.addElement(item);
         kinds[n] = new TowerType();
         kinds[n].typeId = kinds[n].iconId = kinds[n].spriteId = item.id;
         kinds[n].rate = item.price;
         kinds[n].kind = (byte) item.kind;
         kinds[n].label = "";
      }
   }

   // a list the server sends for -19 (list 5: its menus, a row each): the list screen (Player), whose select asks for
   // the row's menu (64)
   private static void readList(DataInputStream in) throws IOException {
      byte list = in.readByte();
      Vector rows = new Vector();
      for (int n = in.readByte(); n > 0; n--) {
         Metadata row = new Metadata();
         row.id = row.groupId = in.readShort();
         row.title = in.readUTF();
         row.author = row.description = "";
         row.kind = row.state = -1;
         rows.addElement(row);
      }
      Player.getInstance().setItems(rows, list, "");
      Player.getInstance().show();
   }

   // the shop's page (55): its items, each with its stock, on the shop screen's first tab (TabMenuScreen), whose left
   // soft key buys the highlighted one; the inventory's item menus offer their prices (quick mode: sell) until the
   // in-game menu opens again
   private static void readShop(DataInputStream in) throws IOException {
      in.readShort();
      Vector stock = (Vector) TabMenuScreen.tabLists.elementAt(0);
      stock.removeAllElements();
      for (int n = in.readShort(); n > 0; n--) {
         Unit item = new Unit();
         item.rowIndex = item.levelId = in.readShort();
         item.typeId = item.itemId = item.rowIndex;
         item.ownerName = "";
         in.readInt(); // its price: the item table's (22)
         item.quantity = in.readShort();
         stock.addElement(item);
      }
      InventoryScreen.getInstance().quickMode = true;
      if (GameCanvas.currentScreen != GameCanvas.menuManager) {
         GameCanvas.menuManager.switchTo(GameCanvas.gameScreen);
      }
   }

   // the storage page (kind 22) acts on pieces (Unit, its row index the stack's uid): its left side the bag
   // (GameState.stockItems, as on the trade page, kind 23; GridCellAction2 puts one in with 68), its right side the
   // storage (extraList, from 18 list 0; 69 takes one back), as game.ui2's twin; drawn as units and bagEntries, counted
   // as ownedRecords and allRecords. Built again from the stacks with each list while the page is shown (the storage's
   // only when 18 list 0 has replaced the left side's list)
   private static void fillStorage() {
      if (GameState.stockItems != GameState.units) {
         GameState.extraList = GameState.bagEntries = GameState.allRecords = pieces(GameState.stockItems);
      }
      GameState.stockItems = GameState.units = GameState.ownedRecords = pieces(BattleCanvas.bagItems);
   }

   private static Vector pieces(Vector stacks) {
      Vector pieces = new Vector();
      for (int i = 0; i < stacks.size(); i++) {
         Object stack = stacks.elementAt(i);
         if (stack instanceof ItemStack) {
            Unit piece = new Unit();
            piece.rowIndex = ((ItemStack) stack).altId;
            piece.levelId = piece.itemId = ((ItemStack) stack).itemId;
            piece.quantity = ((ItemStack) stack).quantity;
            stack = piece;
         }
         pieces.addElement(stack);
      }
      return pieces;
   }

   // a player's hit points and level after a change: the own player's HUD, or another player's
   private static void readStats(DataInputStream in, GameWorld world) throws IOException {
      short id = in.readShort();
      GameState state = id == world.player.id ? world.player : (GameState)world.findActive(id);
      short level = in.readShort();
      int hp = in.readInt();
      int maxHp = in.readInt();
      int mp = in.readInt();
      int maxMp = in.readInt();
      int exp = in.readInt();
      int next = in.readInt();
      if(state != null) {
         state.count = state.levelNumber = level;
         state.hp = state.hpNow = state.reserveEnergy = hp;
         state.maxHp = state.hpMax = state.maxReserve = maxHp;
         state.mp = state.mpNow = state.energy = mp;
         state.maxMp = state.mpMax = state.maxEnergy = maxMp;
         state.experience = exp;
         state.maxValue = next;
      }
   }

   // the character list, for the slot select screen
   private static void readCharacters(DataInputStream in) throws IOException {
      BattleCanvas[] characters = new BattleCanvas[in.readByte()];
      for(int i = 0; i < characters.length; i++) {
         BattleCanvas character = new BattleCanvas();
         character.slotId = character.slotKey = in.readInt();
         character.id = (short)character.slotId;
         character.name = character.description = in.readUTF();
         character.count = in.readShort();
         character.iconIndex = in.readByte();
         character.kind = in.readByte();
         character.amount = in.readInt();
         character.tertiaryStatus = in.readShort();
         character.pendingMessages = in.readShort();
         character.dataTypes = in.readShort();
         characters[i] = character;
      }
      GameCanvas.overlay = null;
      SlotSelectScreen.getInstance().open(characters);
      SlotSelectScreen.getInstance().show();
   }

   // the selected character's state: the world's player, whose entity the map loader places
   private static void readPlayer(DataInputStream in, BattleCanvas player) throws IOException {
      player.id = player.levelLimit = in.readShort();
      player.focusId = player.id;
      readState(in, player);
      GameWorld.resources = player;
   }

   // a player's fields, after its entity id, as 2 and 5 give them; the hit points and mana are also read as reserveEnergy and energy
   // (the item use, the skill cost, the HUD)
   private static void readState(DataInputStream in, GameState player) throws IOException {
      player.slotId = player.slotKey = in.readInt();
      player.name = player.playerName = in.readUTF();
      player.dataType = player.classId = player.characterClass = in.readByte();
      player.count = player.levelNumber = in.readShort();
      player.hp = player.hpNow = player.reserveEnergy = in.readInt();
      player.maxHp = player.hpMax = player.maxReserve = in.readInt();
      player.mp = player.mpNow = player.energy = in.readInt();
      player.maxMp = player.mpMax = player.maxEnergy = in.readInt();
      player.tertiaryStatus = in.readShort();
      player.pendingMessages = in.readShort();
      player.dataTypes = in.readShort();
   }
}
