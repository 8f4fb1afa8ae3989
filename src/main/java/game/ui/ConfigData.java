package game.ui;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

// The connection's listener (NetworkClient.listener): the read loop hands it every message but the key,
// and it passes each on to the screen that takes it. The ids are those of the shared table (stubs/README.md).
public class ConfigData {
    public void onPacket(PacketStream packetStream) {
        try {
            DataInputStream in = packetStream.getDataInput();
            switch (packetStream.type) {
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
                    if (packetStream.type == 39 || code != 0) {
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
                case 17: // the character's gold
                    BoardView.gold = in.readInt();
                    ItemMenuScreen.gold = BoardView.gold;
                    break;
                case 18: // an item list: short n, the items, byte list (1 the bag; 0 the storage: the storage page's, and as
                         // stacks the crafting page's, BoardView.homeSlots: the item id its code, the uid its altCode)
                    Vector items = readItems(in, in.readShort(), 0);
                    if (in.readByte() == 1) {
                        setItems(0, items);
                    } else {
                        Actor.storedItems.removeAllElements();
                        BoardView.homeSlots.removeAllElements();
                        for (int i = 0; i < items.size(); i++) {
                            Item2 item = (Item2) items.elementAt(i);
                            Actor.storedItems.addElement(item);
                            Profile stack = new Profile();
                            stack.code = item.itemId;
                            stack.altCode = item.level;
                            stack.count = item.quantity;
                            BoardView.homeSlots.addElement(stack);
                        }
                    }
                    break;
                // the storage's, upgrade's and trade's pages are not kept for the bag (MainMenuScreen.openScreen), as
                // game.ui2's BattleScreen opens them
                case 52: // the storage opened: its page beside the bag (the list, 18 list 0, came before)
                    BattleScreen.sendCommand(0, false, new byte[]{22});
                    break;
                case 46: // the upgrade's page opened: an item put on it (92) brings the server's question of its cost
                    MenuScreen4.getInstance().bagItems.removeAllElements();
                    BattleScreen.sendCommand(0, false, new byte[]{23});
                    break;
                case -61: // the crafting page (MenuScreen4 kind 26): short the count of items its craft takes, which its
                          // question shows (choice), as the twin unnamed GameWorld.showResultMessage opens its page 26
                    MenuScreen4.getInstance().choice = in.readShort();
                    BattleScreen.sendCommand(0, false, new byte[]{26});
                    break;
                case 55: // the shop's page: short shop id, short n; n x {short item id, int price, short stock}
                    readShop(in);
                    break;
                case 40: // a player asks to trade: short the player's id, UTF the name; the question's yes answers 41 (-32)
                    new ShowMessageTask(this, in.readShort(), (byte) 41, in.readUTF()).execute();
                    break;
                case -32: // the server's question: short id, byte kind, UTF text; yes or no goes back with them (-32)
                    new ShowMessageTask(this, in.readShort(), in.readByte(), in.readUTF()).execute();
                    break;
                case 41: // the trade's state: byte (1 open, 2 the other confirmed, 0 and 3 over), short the other's id
                    byte state = in.readByte();
                    if (state == 1) {
                        MenuScreen4.getInstance().bagItems.removeAllElements();
                        BattleScreen.sendCommand(0, false, new byte[]{23});
                    } else if (state != 2 && MainCanvas.currentScreen == MenuScreen4.getInstance() && MenuScreen4.getMode() == 23) {
                        MainCanvas.battleScreen.show();
                    }
                    break;
                case 26: // a trade offer: byte whose (0 the player's own: the trade page's right side), short n, the items
                    byte whose = in.readByte();
                    Vector offer = readItems(in, in.readShort(), 0);
                    if (whose == 0) {
                        MenuScreen4.getInstance().bagItems.removeAllElements();
                        for (int i = 0; i < offer.size(); i++) {
                            MenuScreen4.getInstance().bagItems.addElement(offer.elementAt(i));
                        }
                    }
                    break;
                case -19: // a list the server sends (in-game menu rows ask for it with -19): byte list, byte n; n x {short id, UTF title}
                    readList(in);
                    break;
                case -63: // the number picker (Menu3): byte n, n x byte number; its select sends the chosen one back with -63
                    Menu3.getInstance().readItems(packetStream);
                    Menu3.getInstance().show();
                    break;
                case 24: // the equipment: byte n, an item a slot
                    Actor.equipped = readItems(in, in.readByte(), 1);
                    setItems(1, Actor.equipped);
                    break;
                case 22: // the item table: byte n; n x {short item id, byte kind, short icon, int price}
                    GameAssets.spriteList.removeAllElements();
                    for (int n = in.readByte(); n > 0; n--) {
                        addTemplate(in.readShort(), in.readByte(), in.readShort(), in.readInt());
                    }
                    break;
                case 64: // a menu the server sends: its pages of rows
                    ItemMenu.getInstance().loadPages(packetStream);
                    if (MainCanvas.currentScreen != ItemMenu.getInstance()) {
                        ItemMenu.getInstance().showNext(MainCanvas.battleScreen);
                    }
                    break;
                case 27: // a chat line: sender's id, text, sender's name, channel (2 = private: the sender's own tab); a line
                         // not private shows over its speaker for 50 frames (the twin unnamed GameWorld.showMessage)
                    Widget speaker = MainCanvas.battleScreen.findAnyEntity(in.readShort());
                    String line = in.readUTF();
                    String from = in.readUTF();
                    byte channel = in.readByte();
                    if (channel != 2 && speaker != null) {
                        BattleScreen.setLabel(speaker, line, 50);
                    }
                    ChatScreen.getInstance().appendMessage(from + CipherWorker.decrypt("") + line, channel == 2 ? from : null);
                    BattleScreen.addLogEntry(from + CipherWorker.decrypt("") + line);
                    break;
                case 19: // a request's result: request id, code (0 done), item id, quantity, gold (17 follows a change); a refusal shows its code
                    in.readByte();
                    byte result = in.readByte();
                    if (result != 0) {
                        MainCanvas.showTextIfAllowed(String.valueOf(result));
                    }
                    break;
                case 21: // an item's details: uid, item id, quantity, kind, slot, level, power, ... into the bag's or worn item
                    short uid = in.readShort();
                    for (int i = 0; i < Actor.carried.size(); i++) {
                        Item2 item = (Item2) Actor.carried.elementAt(i);
                        if (item.level == uid) {
                            item.itemId = item.templateId = in.readShort();
                            item.quantity = in.readShort();
                            item.kind = in.readByte();
                            byte slot = in.readByte();
                            // a worn piece's kind code: the game's kinds 3 and up are the equipment's (the sell row)
                            if (slot >= 0) {
                                item.getTemplate().kindCode = slot + 3;
                            }
                            item.grade = in.readByte();
                            item.power = in.readShort();
                            break;
                        }
                    }
                    break;
                case -24: // the help page's text (its page asked with -24 when it opened)
                    HelpScreen.getInstance().setText(in.readUTF());
                    break;
                case 23: // items on the ground: byte n; n x {short ground id, short item id, short x, short y, short quantity},
                         // the list the add-on's pick-up reads (the item id its code, the ground id its altCode), as the
                         // twin unnamed Controller's; the world draws each at its place, where a tap picks it up
                    for (int n = in.readByte(); n > 0; n--) {
                        Profile ground = new Profile();
                        ground.altCode = in.readShort();
                        ground.code = in.readShort();
                        ground.originX = in.readShort();
                        ground.originY = in.readShort();
                        ground.amount = in.readShort();
                        Actor.profiles.addElement(ground);
                    }
                    break;
                case 25: // a ground item taken or gone: short ground id, short who took it
                    Actor.profiles.removeElement(Profile.findByAltCode(in.readShort()));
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
        packetStream.close();
    }

    // a list of items: n x {short uid, short item id, short quantity} (n a short for 18, a byte for 24); entry i is
    // slot i of the equipment, uid 0 an empty one
    private static Vector readItems(DataInputStream in, int n, int state) throws IOException {
        Vector items = new Vector();
        for (int i = 0; i < n; i++) {
            Item2 item = new Item2();
            item.level = in.readShort();
            item.itemId = item.templateId = in.readShort();
            item.quantity = in.readShort();
            item.slotIndex = (short) i;
            // the item menu offers equip for a bag item (state 0) and remove for a worn one (state 1)
            item.state = (byte) state;
            // the player's own items carry the player's name (the item menu offers the sell row on those)
            item.label = MainCanvas.battleScreen.player.playerName;
            if (item.level != 0) {
                addTemplate(item.itemId, -1, item.itemId, -1);
                items.addElement(item);
            }
        }
        return items;
    }

    // 18 list 1 (the bag, state 0) and 24 (the equipment, state 1, also Actor.equipped) replace their items in
    // Actor.inventory (the inventory page's Actor.carried): the bag's, then what is worn
    private static void setItems(int state, Vector items) {
        for (int i = Actor.inventory.size() - 1; i >= 0; i--) {
            if (((Item2) Actor.inventory.elementAt(i)).state == state) {
                Actor.inventory.removeElementAt(i);
            }
        }
        for (int i = 0; i < items.size(); i++) {
            Actor.inventory.insertElementAt(items.elementAt(i), state == 0 ? i : Actor.inventory.size());
        }
        if (BoardView.tiles == null) {
            // the kinds counted by number (the page's first cells, the item menu's first rows): the stand-in sends none
            BoardView.tiles = new DataRecord[0];
            BoardView.counts = new int[0];
        }
        // the inventory page, when shown, lists them again and keeps its cursor in the grid
        MenuScreen4.getInstance().refreshIfCurrent();
    }

    // the item table (GameAssets.itemTemplates' first array, by item id) gets a template for an item id; the
    // server's table (22) gives its kind, icon and price, and an entry of the list GameAssets.findSprite reads (its kind
    // also the group the crafting page lists, as the twin unnamed's item table)
    private static void addTemplate(short itemId, int kind, short icon, int price) {
        if (GameAssets.itemTemplates.size() == 0) {
            GameAssets.itemTemplates.addElement(new StringTable[0]);
        }
        StringTable[] table = (StringTable[]) GameAssets.itemTemplates.elementAt(0);
        if (itemId >= table.length) {
            StringTable[] grown = new StringTable[itemId + 1];
            System.arraycopy(table, 0, grown, 0, table.length);
            table = grown;
            GameAssets.itemTemplates.setElementAt(table, 0);
        }
        if (table[itemId] == null) {
            table[itemId] = new StringTable();
            table[itemId].itemId = itemId;
            table[itemId].iconId = icon;
        }
        if (kind >= 0) {
            table[itemId].kind = kind;
            table[itemId].iconId = icon;
            table[itemId].price = price;
            GameConstants sprite = new GameConstants();
            sprite.id = itemId;
            sprite.kind = sprite.group = kind;
            sprite.icon = icon;
            GameAssets.spriteList.addElement(sprite);
        }
    }

    // the shop's page (55): its items, each with its price and stock, on the shop screen (MainCanvas.hud)'s first
    // tab, where the left soft key buys one
    private static void readShop(DataInputStream in) throws IOException {
        in.readShort();
        Vector stock = new Vector();
        for (int n = in.readShort(); n > 0; n--) {
            Item2 item = new Item2();
            item.itemId = item.templateId = item.level = in.readShort();
            item.name = "";
            addTemplate(item.itemId, -1, item.itemId, -1);
            in.readInt(); // its price: the item table's (22)
            item.quantity = in.readShort();
            stock.addElement(item);
        }
        ItemMenuScreen.itemLists.setElementAt(stock, 0);
        if (MainCanvas.currentScreen != MainCanvas.hud) {
            MainCanvas.hud.showNext(MainCanvas.battleScreen);
        }
    }

    // a list the server sends for -19 (list 5: its menus, a row each, whose select asks for that menu)
    private static void readList(DataInputStream in) throws IOException {
        byte list = in.readByte();
        Vector rows = new Vector();
        for (int n = in.readByte(); n > 0; n--) {
            ItemRecord row = new ItemRecord();
            row.id = in.readShort();
            row.title = in.readUTF();
            row.description = "";
            row.tier = -1;
            rows.addElement(row);
        }
        MenuScreen.getInstance().setItems(rows, list, "");
        MenuScreen.getInstance().show();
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
        // a BoardState: the options screen's modes read the player board as one (GridSetupScreen.applyMode)
        BoardView player = new BoardState();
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
        Actor.profiles.removeAllElements();
        MainCanvas.battleScreen.target = null;
        MapLoader.load(mapId, data.length == 0 ? null : data);
        BattleScreen.ready = true;
        BoardView player = MainCanvas.battleScreen.player;
        // the action bar's cells, laid out once from the skill levels (16 comes before) or the saved bar, as the twin
        // unnamed Controller does with loadCells
        player.loadSlots();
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
