package game.ui;

import java.io.DataInputStream;
import java.io.IOException;

// The connection's listener (NetworkClient.listener): the read loop hands it every message but the key,
// and it passes each on to the screen that takes it. The ids are those of the shared table (stubs/README.md).
public class ConfigData {
    public void onPacket(PacketStream a0) {
        try {
            DataInputStream in = a0.getDataInput();
            switch (a0.type) {
                case 1: // login result: code, text; a good login is followed by the character list
                    if (in.readByte() != 0) {
                        MainCanvas.showTextIfAllowed(in.readUTF());
                    } else {
                        MainCanvas.loginScreen.saveSettings();
                    }
                    break;
                case 39: // register result
                case 14: // create result: a good one is followed by the character list
                    byte code = in.readByte();
                    String text = in.readUTF();
                    if (a0.type == 39 || code != 0) {
                        MainCanvas.showTextIfAllowed(text);
                    }
                    break;
                case 8: // a server text
                    MainCanvas.showTextIfAllowed(in.readUTF());
                    break;
                case 13: // the account's characters
                    readCharacters(in);
                    break;
                case 2: // the selected character's state
                    readPlayer(in);
                    break;
                case 3: // the map the player enters
                    readMap(in);
                    break;
                case 4: // the world's messages go to the play screen
                    MainCanvas.battleScreen.readUnits(in);
                    break;
                case 5:
                    MainCanvas.battleScreen.readPlayerInfo(in);
                    break;
                case 7:
                    MainCanvas.battleScreen.readMonster(in);
                    break;
                case 9:
                    MainCanvas.battleScreen.readHits(in);
                    break;
                case 10:
                    MainCanvas.battleScreen.readMonsterHit(in);
                    break;
                case 11:
                    MainCanvas.battleScreen.readGone(in);
                    break;
                case 15:
                    MainCanvas.battleScreen.readStats(in);
                    break;
                case 16: // the character's skill levels, by skill id (0 = not learnt)
                    Actor.levels = new byte[in.readByte()];
                    in.readFully(Actor.levels);
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        a0.close();
    }

    private static void readCharacters(DataInputStream in) throws IOException {
        BoardView[] list = new BoardView[in.readByte()];
        for (int i = 0; i < list.length; ++i) {
            BoardView character = new BoardView();
            character.slotId = in.readInt();
            character.playerName = in.readUTF();
            character.level = in.readShort();
            character.count = character.level;
            character.iconIndex = in.readByte();
            character.status = in.readByte();
            character.detail = in.readInt();
            character.headPart = in.readShort();
            character.bodyPart = in.readShort();
            character.legPart = in.readShort();
            list[i] = character;
        }
        ItemMenu2 screen = ItemMenu2.getInstance();
        screen.setItems(list);
        if (MainCanvas.currentScreen != screen) {
            screen.show();
        }
        MainCanvas.activeLayer = null;
    }

    private static void readPlayer(DataInputStream in) throws IOException {
        BoardView player = new BoardView();
        player.entityId = in.readShort();
        // the requests name a unit by its typeCode (a self skill the player's own)
        player.typeCode = player.entityId;
        player.slotId = in.readInt();
        player.playerName = in.readUTF();
        player.classIndex = in.readByte();
        player.level = in.readShort();
        player.hp = in.readInt();
        player.maxHp = in.readInt();
        player.mp = in.readInt();
        player.maxMp = in.readInt();
        player.headPart = in.readShort();
        player.bodyPart = in.readShort();
        player.legPart = in.readShort();
        MainCanvas.battleScreen.player = player;
    }

    // loads the map (its shipped file when no data comes with it), places the player and shows the play screen
    private static void readMap(DataInputStream in) throws IOException {
        short mapId = in.readShort();
        short tileX = in.readShort();
        short tileY = in.readShort();
        in.readShort(); // the map's level
        BattleScreen.title = in.readUTF();
        byte[] data = new byte[in.readShort()];
        in.readFully(data);
        MainCanvas.battleScreen.entities.removeAllElements();
        MainCanvas.battleScreen.target = null;
        MapLoader.load(mapId, data.length == 0 ? null : data);
        BattleScreen.ready = true;
        BoardView player = MainCanvas.battleScreen.player;
        // the first commit names the player board and currentScreen as well (the add-on's bots, the menus)
        MainCanvas.battleScreen.board = MainCanvas.battleScreen.currentScreen = player;
        // the add-on overlay's background: the HUD's image
        BotThread2.hudImage = GameAssets.hudImages[0];
        player.posX = player.originX = (short) ((tileX << 4) + 8);
        player.posY = player.originY = (short) ((tileY << 4) + 8);
        BattleScreen.cameraX = player.posX - MainCanvas.centerX;
        BattleScreen.cameraY = player.posY - MainCanvas.centerY;
        MainCanvas.activeLayer = null;
        MainCanvas.battleScreen.show();
    }
}
