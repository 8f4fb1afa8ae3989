package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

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
      default:
         break;
      }
   }

   // the server's item table (no reader of the code holds it): each item's id, kind, icon and price
   private static void readItemTable(DataInputStream in) throws IOException {
      GameResources.itemList.removeAllElements();
      for(int n = in.readByte(); n > 0; n--) {
         Animation item = new Animation();
         item.key = item.id = item.itemId = in.readShort();
         item.kind = in.readByte();
         // the icon, under the names the cells read it by (the bag's cells read frameIndex, which the worn ones take
         // for the animated frame: none animates)
         item.icon = item.iconId = item.iconIndex = in.readShort();
         item.price = in.readInt();
         item.frameIndex = item.activeFrame = -1;
         // the table carries no texts: blank, as the hidden ones come back
         item.name = item.label = item.description = "";
         GameResources.itemList.addElement(item);
      }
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
         state.hp = state.hpNow = hp;
         state.maxHp = state.hpMax = maxHp;
         state.mp = state.mpNow = mp;
         state.maxMp = state.mpMax = maxMp;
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

   // a player's fields, after its entity id, as 2 and 5 give them
   private static void readState(DataInputStream in, GameState player) throws IOException {
      player.slotId = player.slotKey = in.readInt();
      player.name = player.playerName = in.readUTF();
      player.iconIndex = in.readByte();
      player.count = player.levelNumber = in.readShort();
      player.hp = player.hpNow = in.readInt();
      player.maxHp = player.hpMax = in.readInt();
      player.mp = player.mpNow = in.readInt();
      player.maxMp = player.mpMax = in.readInt();
      player.tertiaryStatus = in.readShort();
      player.pendingMessages = in.readShort();
      player.dataTypes = in.readShort();
   }
}
