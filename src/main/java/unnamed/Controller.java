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
         break;
      case 3:
         short mapId = in.readShort();
         short x = in.readShort();
         short y = in.readShort();
         short level = in.readShort();
         String title = in.readUTF();
         byte[] data = new byte[in.readShort()];
         in.readFully(data);
         world.loadMap(mapId, x, y, level, title, data.length > 0 ? data : null);
         break;
      default:
         break;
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
      player.slotId = player.slotKey = in.readInt();
      player.name = in.readUTF();
      player.iconIndex = in.readByte();
      player.count = in.readShort();
      player.hp = in.readInt();
      player.maxHp = in.readInt();
      player.mp = in.readInt();
      player.maxMp = in.readInt();
      player.tertiaryStatus = in.readShort();
      player.pendingMessages = in.readShort();
      player.dataTypes = in.readShort();
      GameWorld.resources = player;
   }
}
