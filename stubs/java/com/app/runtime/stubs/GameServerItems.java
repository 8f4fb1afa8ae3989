// The items of the stand-in game server (see GameServer): its own small item table, each character's bag,
// equipment, storage and gold, and the panel requests on them (use, equip, remove, drop, sort, move, item details,
// shop, storage, trade, craft, upgrade), chat, a server menu, and items on the ground (monster drops, pick-up).
// Every message is built from this state (ids and payloads: the panel and add-on tables in stubs/README.md).
// The world's lock guards it: every method here runs inside a synchronized (world) block.
package com.app.runtime.stubs;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.Vector;

final class GameServerItems {
    // server-to-client ids
    static final byte GOLD = 17;
    static final byte LIST = 18;
    static final byte RESULT = 19;
    static final byte BAG_LIST = 20;
    static final byte DETAILS = 21;
    static final byte TABLE = 22;
    static final byte GROUND = 23;
    static final byte EQUIPMENT_LIST = 24;
    static final byte GROUND_GONE = 25;
    static final byte OFFER_LIST = 26;
    static final byte CHAT = 27;
    static final byte TRADE_ASKED = 40;
    static final byte TRADE_STATE = 41;
    // unnamed's page of a player's items (GameWorld.handleInventory): the own offer on its trade page
    static final byte OFFER_PAGE = 42;
    static final byte SHOP = 55;
    static final byte MENU = 64;
    static final byte LISTS = -19;
    // also client to server: the number picker (game.ui's Menu3: byte n, n x byte number; its choice comes back as a byte)
    static final byte PICKER = -63;
    // also client to server: the answer to a question (short id, byte kind, UTF text, byte yes)
    static final byte QUESTION = -32;
    // client-to-server ids
    static final byte USE_OR_EQUIP = 29;
    static final byte USE_KIND = 22;
    static final byte COMMAND = -52;
    static final byte DROP = 28;
    static final byte DROP_FROM = 78;
    static final byte DROP_STACK = 86;
    static final byte SORT = 59;
    static final byte MOVE = 60;
    static final byte BUY = 56;
    static final byte BUY_MODE = -68;
    // a request on a row of the shop's list (game.ui ItemMenuScreen, game.ui2 and unnamed TabMenuScreen): byte sub; sub 3
    // (their yes to the buy question): byte the asking kind, short the selected row
    static final byte ROW_REQUEST = 62;
    static final byte SELL = -67;
    // also server to client: the storage opened (after its list, 18 list 0)
    static final byte STORAGE = 52;
    static final byte PUT = 53;
    static final byte TAKE = 54;
    static final byte TRADE_ANSWER = 41;
    static final byte TRADE_OFFER = 42;
    static final byte TRADE_CONFIRM = 43;
    static final byte TRADE_CANCEL = 44;
    static final byte CRAFT = -61;
    // the crafting page (unnamed's page 26): opened with -61 and the count of items its craft takes, its craft asked
    // with -36
    static final byte CRAFT_PAGE = -36;
    static final int CRAFT_COUNT = 3;
    // also server to client: the upgrade's page opened
    static final byte UPGRADE = 46;
    static final byte CHAT_GROUP = -18;
    static final byte CHAT_TO = -5;
    static final byte PICK = -23;
    static final byte PUT_ITEM = 92;
    // an entry's notice (game.ui2: its in-game menu's last group asks with the player's entry; MessageBox shows it)
    static final byte ENTRY_INFO = -12;
    // game.ui2's: a row of the list of menus (-53, as 64), buy one by item id (85), storage put and take (68, 69; unnamed's storage page sends them too: the bag's side puts, the storage's takes)
    static final byte LIST_ROW = -53;
    static final byte BUY_ONE = 85;
    static final byte STORE_PUT = 68;
    static final byte STORE_TAKE = 69;

    // lists of message 18 (unnamed's readMarketList: 0 the stock, i.e. the storage; 1 the bag); the equipment: 24
    static final int STORED = 0;
    static final int BAG = 1;
    static final int EQUIPMENT = 2;

    // the server's menus (64): 0 its shop list as rows of text; asked for by game.ui's list of menus (-19 list 5),
    // the shop (its page, 55), the storage (18 list 0, then 52), a trade with the nearest other player (40 to it) and
    // the upgrade's page (46), the number picker (-63: the item table's ids) and the crafting page (-61)
    static final int MENU_SHOP = 1;
    static final int MENU_STORAGE = 2;
    static final int MENU_TRADE = 3;
    static final int MENU_UPGRADE = 4;
    static final int MENU_PICKER = 5;
    static final int MENU_CRAFT = 6;
    static final short[] MENUS = {MENU_SHOP, MENU_STORAGE, MENU_TRADE, MENU_UPGRADE, MENU_PICKER, MENU_CRAFT};

    static final int BAG_SIZE = 20;
    static final int STORAGE_SIZE = 30;
    static final int SLOTS = 6;
    static final int GROUND_MS = 60000;
    static final int PICK_RANGE = 8 * GameServerWorld.TILE;

    // the item table: kind 0 usable (gives hp and mp), 1 equipment (its slot), 2 material. 1..6 equipment for
    // slots 0..5, 10..12 materials, 84 gives hp and mp, 94 hp, 96 mp (game.ui2's bot uses 84, 94 and 96 by id)
    static final short[] ID = {1, 2, 3, 4, 5, 6, 10, 11, 12, 84, 94, 96};
    static final byte[] KIND = {1, 1, 1, 1, 1, 1, 2, 2, 2, 0, 0, 0};
    static final byte[] SLOT = {0, 1, 2, 3, 4, 5, -1, -1, -1, -1, -1, -1};
    static final short[] POWER = {5, 0, 0, 0, 0, 2, 0, 0, 0, 0, 0, 0};
    static final short[] DEFENCE = {0, 4, 2, 1, 1, 0, 0, 0, 0, 0, 0, 0};
    static final short[] HEAL_HP = {0, 0, 0, 0, 0, 0, 0, 0, 0, 20, 40, 0};
    static final short[] HEAL_MP = {0, 0, 0, 0, 0, 0, 0, 0, 0, 10, 0, 30};
    static final int[] PRICE = {50, 60, 30, 20, 20, 80, 5, 10, 20, 40, 10, 10};

    // codes of message 19
    static final int OK = 0;
    static final int NO_ITEM = 1;
    static final int NO_GOLD = 2;
    static final int BAG_FULL = 3;
    static final int STORAGE_FULL = 4;
    static final int NOT_POSSIBLE = 5;

    static final class Item {
        short uid;
        short id;
        short quantity;
        byte level;
    }

    static final class Ground {
        short id;
        Item item;
        int x;
        int y;
        long until;
    }

    private final GameServer server;
    private final GameServerWorld world;
    private final Vector ground = new Vector();
    private final Random random = new Random();
    private short nextUid = 1;

    GameServerItems(GameServer server, GameServerWorld world) {
        this.server = server;
        this.world = world;
    }

    // the index of an item id in the table, -1 for none
    static int at(int id) {
        for (int i = 0; i < ID.length; ++i) {
            if (ID[i] == id) {
                return i;
            }
        }
        return -1;
    }

    static boolean stacks(int id) {
        return KIND[at(id)] != 1;
    }

    // a new character's bag: 3 x item 94, 2 x item 96 and the weapon, item 1
    void starterItems(GameServer.Character c) {
        c.bag.addElement(newItem(94, 3));
        c.bag.addElement(newItem(96, 2));
        c.bag.addElement(newItem(1, 1));
    }

    synchronized Item newItem(int id, int quantity) {
        Item item = new Item();
        item.uid = this.nextUid++;
        item.id = (short) id;
        item.quantity = (short) quantity;
        return item;
    }

    boolean handles(byte type) {
        switch (type) {
        case DETAILS: case USE_OR_EQUIP: case USE_KIND: case COMMAND: case DROP: case DROP_FROM: case DROP_STACK: case SORT: case MOVE: case SHOP:
        case BUY: case BUY_MODE: case ROW_REQUEST: case SELL: case STORAGE: case PUT: case TAKE: case TRADE_ASKED: case TRADE_ANSWER:
        case TRADE_OFFER: case TRADE_CONFIRM: case TRADE_CANCEL: case CRAFT: case UPGRADE: case CHAT: case CHAT_GROUP:
        case CHAT_TO: case MENU: case PICK: case LISTS: case QUESTION: case PUT_ITEM: case ENTRY_INFO:
        case LIST_ROW: case BUY_ONE: case STORE_PUT: case STORE_TAKE: case PICKER:
        case CRAFT_PAGE:
            return true;
        default:
            return false;
        }
    }

    // --- the player enters and leaves ---

    void entered(GameServerWorld.Player p) {
        sendGold(p);
        sendList(p, BAG);
        sendList(p, EQUIPMENT);
        sendList(p, STORED);
        if (this.ground.size() > 0) {
            sendGround(p, this.ground);
        }
    }

    void left(GameServerWorld.Player p) {
        if (p.tradeWith != null) {
            closeTrade(p, false);
        }
        p.askedBy = null;
    }

    // --- requests ---

    void handle(GameServerWorld.Player p, byte type, DataInputStream in) throws IOException {
        GameServer.Character c = p.character;
        String who = p.session.who() + " <- " + type + " ";
        switch (type) {
        case DETAILS: {
            short uid = in.readShort();
            short owner = in.readShort();
            Object unit = this.world.find(owner);
            GameServer.Character of = unit instanceof GameServerWorld.Player ? ((GameServerWorld.Player) unit).character : c;
            Item item = findAnywhere(of, uid);
            GameServer.log(who + "item details " + uid + " of " + owner);
            if (item == null) {
                result(p, type, NO_ITEM, null, 0);
            } else {
                sendDetails(p, item);
            }
            break;
        }
        case USE_OR_EQUIP: {
            short uid = in.readShort();
            GameServer.log(who + "use or equip " + uid);
            useOrEquip(p, type, uid, true);
            break;
        }
        case USE_KIND: {
            byte id = in.readByte();
            GameServer.log(who + "use one item " + id);
            Item item = null;
            for (int i = 0; i < c.bag.size() && item == null; ++i) {
                item = ((Item) c.bag.elementAt(i)).id == id ? (Item) c.bag.elementAt(i) : null;
            }
            if (item == null) {
                result(p, type, NO_ITEM, null, 0);
            } else {
                useOrEquip(p, type, item.uid, true);
            }
            break;
        }
        case COMMAND: {
            byte sub = in.readByte();
            short uid = in.readShort();
            GameServer.log(who + "item command " + sub + " on " + uid);
            if (sub == 12) {
                useOrEquip(p, type, uid, false);
            } else if (sub == 13) {
                drop(p, type, c.bag, uid, Short.MAX_VALUE);
            } else if (sub == 14) {
                useOrEquip(p, type, uid, true);
            } else if (sub == 15) {
                Item item = find(c.bag, uid);
                sell(p, type, item == null ? 0 : item.id, 1);
            }
            break;
        }
        case DROP:
        case DROP_FROM:
        case DROP_STACK: {
            short uid = in.readShort();
            if (type == DROP && p.shopOpen) {
                // game.ui2's bag beside its shop: the piece's price choice sells it (one)
                GameServer.log(who + "sell " + uid);
                Item item = find(c.bag, uid);
                sell(p, type, item == null ? 0 : item.id, 1);
                break;
            }
            if (type == DROP_FROM && p.shopOpen) {
                // unnamed's inventory after its shop's page (quick mode): a worn item's price box sells it
                GameServer.log(who + "sell worn " + uid);
                sellWorn(p, type, uid);
                break;
            }
            GameServer.log(who + "drop " + uid);
            drop(p, type, find(c.bag, uid) != null ? c.bag : c.storage, uid, Short.MAX_VALUE);
            break;
        }
        case SORT: {
            byte list = in.readByte();
            GameServer.log(who + "sort list " + list);
            sort(list == STORED ? c.storage : c.bag);
            result(p, type, OK, null, 0);
            sendList(p, list == STORED ? STORED : BAG);
            break;
        }
        case MOVE: {
            short uid = in.readShort();
            short position = in.readShort();
            GameServer.log(who + "move " + uid + " to " + position);
            Vector list = find(c.bag, uid) != null ? c.bag : c.storage;
            Item item = find(list, uid);
            if (item == null) {
                result(p, type, NO_ITEM, null, 0);
            } else {
                list.removeElement(item);
                list.insertElementAt(item, Math.max(0, Math.min(list.size(), position)));
                result(p, type, OK, item, item.quantity);
                sendList(p, list == c.bag ? BAG : STORED);
            }
            break;
        }
        case SHOP: {
            short shop = in.readShort();
            GameServer.log(who + "open shop " + shop);
            sendShop(p, shop);
            break;
        }
        case BUY: {
            short id = in.readShort();
            short quantity = in.readShort();
            GameServer.log(who + "buy " + quantity + " x " + id);
            buy(p, type, id, quantity);
            break;
        }
        case BUY_ONE: {
            byte id = in.readByte();
            GameServer.log(who + "buy one item " + id);
            buy(p, type, id, 1);
            break;
        }
        case BUY_MODE: {
            byte mode = in.readByte();
            short id = in.readShort();
            GameServer.log(who + "mode " + mode + " item " + id);
            if (mode == 4) {
                buy(p, type, id, 1);
            }
            break;
        }
        case ROW_REQUEST: {
            int size = in.available();
            if (in.readByte() != 3) {
                GameServer.log(who + "(" + size + " bytes) not handled");
                break;
            }
            byte kind = in.readByte();
            short row = in.readShort();
            GameServer.log(who + "kind " + kind + " row " + row + " of the shop page");
            // the shop page (55) lists the item table in its order: the row's item, one
            buy(p, type, row >= 0 && row < ID.length ? ID[row] : -1, 1);
            break;
        }
        case SELL: {
            short id = in.readShort();
            byte quantity = in.readByte();
            GameServer.log(who + "sell " + quantity + " of item " + id);
            sell(p, type, id, quantity);
            break;
        }
        case STORAGE:
            GameServer.log(who + "open storage");
            sendList(p, STORED);
            break;
        case LISTS: {
            // a list asked for by an in-game menu row (byte list, byte page); list 5 (game.ui's): the server's menus,
            // a row each (short id, UTF title: the id, the stand-in has no texts), whose select asks for that menu
            byte list = in.readByte();
            byte page = in.readByte();
            GameServer.log(who + "list " + list + " page " + page);
            if (list == 5) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream w = new DataOutputStream(bytes);
                w.writeByte(list);
                w.writeByte(MENUS.length);
                for (int i = 0; i < MENUS.length; ++i) {
                    w.writeShort(MENUS[i]);
                    w.writeUTF(String.valueOf(MENUS[i]));
                }
                send(p, LISTS, bytes, "list " + list + ": the menus");
            }
            break;
        }
        case PUT: {
            short uid = in.readShort();
            short quantity = in.readShort();
            GameServer.log(who + "storage put " + quantity + " of " + uid);
            transfer(p, type, c.bag, c.storage, STORAGE_SIZE, uid, quantity);
            break;
        }
        case STORE_PUT:
        case STORE_TAKE: {
            short uid = in.readShort();
            GameServer.log(who + (type == STORE_PUT ? "storage put " : "storage take ") + uid);
            if (type == STORE_PUT) {
                transfer(p, type, c.bag, c.storage, STORAGE_SIZE, uid, 0);
            } else {
                transfer(p, type, c.storage, c.bag, BAG_SIZE, uid, 0);
            }
            break;
        }
        case TAKE: {
            short uid = in.readShort();
            short quantity = in.readShort();
            GameServer.log(who + "storage take " + quantity + " of " + uid);
            transfer(p, type, c.storage, c.bag, BAG_SIZE, uid, quantity);
            break;
        }
        case TRADE_ASKED: {
            short id = in.readShort();
            GameServer.log(who + "trade: asks " + id);
            askTrade(p, type, this.world.find(id));
            break;
        }
        case QUESTION:
        case TRADE_ANSWER: {
            // -32: game.ui's answer to a question (ConfigData's ShowMessageTask): kind 41 answers the trade asked (40),
            // kind 43 (the trade's offers, asked after each change) confirms with a yes
            short id = 0;
            byte kind = TRADE_ANSWER;
            if (type == QUESTION) {
                id = in.readShort();
                kind = in.readByte();
                in.readUTF();
            }
            byte accept = in.readByte();
            if (type == TRADE_ANSWER) {
                id = in.readShort();
            }
            GameServerWorld.Player asker = p.askedBy;
            GameServer.log(who + "trade: answer " + accept + " to " + id + " (" + kind + ")");
            if (kind == TRADE_CONFIRM || kind == UPGRADE) {
                if (accept == 1 && kind == UPGRADE) {
                    upgrade(p, type, id);
                } else if (accept == 1) {
                    confirm(p, type);
                }
                break;
            } else if (kind != TRADE_ANSWER) {
                break;
            }
            p.askedBy = null;
            if (asker == null || asker.id != id || asker.tradeWith != null || p.tradeWith != null
                    || this.world.find(id) != asker) {
                result(p, type, NOT_POSSIBLE, null, 0);
            } else if (accept == 0) {
                sendTradeState(asker, 0, p);
            } else {
                p.tradeWith = asker;
                asker.tradeWith = p;
                sendTradeState(p, 1, asker);
                sendTradeState(asker, 1, p);
            }
            break;
        }
        case TRADE_OFFER: {
            short uid = in.readShort();
            short quantity = in.readShort();
            GameServer.log(who + "trade: offers " + quantity + " of " + uid);
            offer(p, type, uid, quantity);
            break;
        }
        case PUT_ITEM: {
            // game.ui's item pages put an item (a number typed) or take it back (put false): during a trade, the offer
            boolean put = in.readBoolean();
            in.readByte();
            in.readByte();
            short uid = in.readShort();
            int quantity = in.readInt();
            GameServer.log(who + "put " + put + " " + quantity + " of " + uid);
            Item item = findAnywhere(c, uid);
            if (p.tradeWith == null && put && item != null) {
                // outside a trade, the upgrade's page: a question of its cost, whose yes upgrades the item
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream w = new DataOutputStream(bytes);
                w.writeShort(uid);
                w.writeByte(UPGRADE);
                w.writeUTF(item.id + " " + (item.level + 1) + " " + 20 * (item.level + 1));
                send(p, QUESTION, bytes, "question: upgrade " + uid);
            } else {
                offer(p, type, uid, put ? quantity : 0);
            }
            break;
        }
        case TRADE_CONFIRM:
            GameServer.log(who + "trade: confirms");
            confirm(p, type);
            break;
        case TRADE_CANCEL:
            GameServer.log(who + "trade: cancels");
            if (p.tradeWith == null) {
                result(p, type, NOT_POSSIBLE, null, 0);
            } else {
                closeTrade(p, true);
            }
            break;
        case CRAFT_PAGE:
            craftOnPage(p, type, in);
            break;
        case CRAFT: {
            short[] uids = new short[in.readByte()];
            for (int i = 0; i < uids.length; ++i) {
                uids[i] = in.readShort();
            }
            GameServer.log(who + "craft on " + uids.length + " items");
            craft(p, type, uids, 1, false);
            break;
        }
        case UPGRADE: {
            short uid = in.readShort();
            GameServer.log(who + "upgrade " + uid);
            upgrade(p, type, uid);
            break;
        }
        case CHAT:
        case CHAT_GROUP: {
            String text = in.readUTF();
            GameServer.log(who + "chat " + text);
            if (type == CHAT) {
                c.notice = text;
            }
            // 27's senders show their own line themselves (unnamed GameWorld.sendMessage, game.ui2
            // ConfirmInputAction); -18's do not (unnamed ChatView.submitInput)
            Vector players = this.world.players;
            for (int i = 0; i < players.size(); ++i) {
                if (type == CHAT_GROUP || players.elementAt(i) != p) {
                    sendChat((GameServerWorld.Player) players.elementAt(i), p, text, type == CHAT ? 0 : 1);
                }
            }
            break;
        }
        case CHAT_TO: {
            String name = in.readUTF();
            String text = in.readUTF();
            GameServer.log(who + "chat to " + name + ": " + text);
            GameServerWorld.Player to = null;
            Vector players = this.world.players;
            for (int i = 0; i < players.size(); ++i) {
                GameServerWorld.Player other = (GameServerWorld.Player) players.elementAt(i);
                if (other.character.name.equalsIgnoreCase(name.trim())) {
                    to = other;
                }
            }
            if (to == null) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                new DataOutputStream(bytes).writeUTF("no player " + name);
                send(p, GameServer.MESSAGE, bytes, "message: no player " + name);
            } else {
                sendChat(to, p, text, 2);
            }
            break;
        }
        case PICKER: {
            // the number chosen: the plainest answer, a text (8) of that number, which replaces the picker's question
            byte number = in.readByte();
            GameServer.log(who + "picked " + number);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            new DataOutputStream(bytes).writeUTF(String.valueOf(number));
            send(p, GameServer.MESSAGE, bytes, "message: " + number);
            break;
        }
        case ENTRY_INFO: {
            // the stand-in has one entry per character: its name, and its notice the character's last map line
            short entry = in.readShort();
            GameServer.log(who + "entry info " + entry);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream w = new DataOutputStream(bytes);
            w.writeShort(entry);
            w.writeUTF(c.name);
            w.writeUTF("");
            w.writeUTF("");
            w.writeUTF(c.notice);
            w.writeUTF("");
            w.writeByte(0);
            w.writeShort(this.world.players.size());
            w.writeLong(c.gold);
            w.writeLong(0);
            w.writeBoolean(false);
            w.writeLong(0);
            w.writeByte(-1);
            send(p, ENTRY_INFO, bytes, "entry info " + entry);
            break;
        }
        case LIST_ROW:
        case MENU: {
            short menu = in.readShort();
            GameServer.log(who + "server menu " + menu);
            p.shopOpen = menu == MENU_SHOP;
            if (menu == MENU_TRADE) {
                // asks the nearest other player on the map to trade
                GameServerWorld.Player nearest = null;
                for (int i = 0; i < this.world.players.size(); ++i) {
                    GameServerWorld.Player other = (GameServerWorld.Player) this.world.players.elementAt(i);
                    if (other != p && (nearest == null || distance(p, other) < distance(p, nearest))) {
                        nearest = other;
                    }
                }
                askTrade(p, type, nearest);
                break;
            } else if (menu == MENU_UPGRADE) {
                send(p, UPGRADE, new ByteArrayOutputStream(), "upgrade page opened");
                break;
            } else if (menu == MENU_SHOP) {
                sendShop(p, menu);
                break;
            } else if (menu == MENU_STORAGE) {
                sendList(p, STORED);
                send(p, STORAGE, new ByteArrayOutputStream(), "storage opened");
                break;
            } else if (menu == MENU_PICKER) {
                // nothing in the games tells what the numbers are for: the item table's ids, all under 100
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bytes.write(ID.length);
                for (int i = 0; i < ID.length; ++i) {
                    bytes.write(ID[i]);
                }
                send(p, PICKER, bytes, "picker of " + ID.length + " numbers");
                break;
            } else if (menu == MENU_CRAFT) {
                openCraftPage(p);
                break;
            }
            // menu 0 (the stand-in's only one): the shop's items, one row each: its id, its price
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream w = new DataOutputStream(bytes);
            w.writeByte(1);
            w.writeUTF(String.valueOf(menu));
            w.writeByte(ID.length);
            for (int i = 0; i < ID.length; ++i) {
                w.writeUTF(String.valueOf(ID[i]));
                w.writeUTF(String.valueOf(PRICE[i]));
                w.writeUTF("");
                w.writeByte(KIND[i]);
            }
            send(p, MENU, bytes, "server menu " + menu + " of " + ID.length + " rows");
            break;
        }
        case PICK: {
            // mode 0 with extra 0: pick up; mode 0 with extra 1: take off the worn item of that item id; mode 1:
            // use or equip the first bag stack of that item id (unnamed's item menu rows)
            byte mode = in.readByte();
            short id = in.readShort();
            byte extra = mode == 0 ? in.readByte() : 0;
            GameServer.log(who + "mode " + mode + " on " + id + " extra " + extra);
            Item item = null;
            for (int i = 0; mode == 1 && i < c.bag.size() && item == null; ++i) {
                item = ((Item) c.bag.elementAt(i)).id == id ? (Item) c.bag.elementAt(i) : null;
            }
            for (int i = 0; mode == 0 && extra == 1 && i < SLOTS && item == null; ++i) {
                item = c.equipment[i] != null && c.equipment[i].id == id ? c.equipment[i] : null;
            }
            if (mode == 0 && extra == 0) {
                pick(p, type, id);
            } else if (item != null) {
                useOrEquip(p, type, item.uid, true);
            } else if (mode == 1 || extra == 1) {
                result(p, type, NO_ITEM, null, 0);
            }
            break;
        }
        default:
            break;
        }
    }

    // --- the item actions ---

    // use (a usable item), equip (equipment in the bag) or remove (an equipped item); use false: equipment only
    private void useOrEquip(GameServerWorld.Player p, byte type, short uid, boolean use) {
        GameServer.Character c = p.character;
        Item item = find(c.bag, uid);
        int slot = slotOf(c, uid);
        if (slot >= 0) {
            if (c.bag.size() >= BAG_SIZE) {
                result(p, type, BAG_FULL, c.equipment[slot], 1);
                return;
            }
            item = c.equipment[slot];
            c.equipment[slot] = null;
            c.bag.addElement(item);
        } else if (item == null || KIND[at(item.id)] == 2 || (!use && KIND[at(item.id)] == 0)) {
            result(p, type, item == null ? NO_ITEM : NOT_POSSIBLE, item, 0);
            return;
        } else if (KIND[at(item.id)] == 0) {
            take(c.bag, item, 1);
            p.hp = Math.min(p.maxHp, p.hp + HEAL_HP[at(item.id)]);
            p.mp = Math.min(p.maxMp, p.mp + HEAL_MP[at(item.id)]);
            result(p, type, OK, item, 1);
            sendList(p, BAG);
            this.world.sendStatsToAll(p);
            return;
        } else {
            c.bag.removeElement(item);
            Item old = c.equipment[SLOT[at(item.id)]];
            c.equipment[SLOT[at(item.id)]] = item;
            if (old != null) {
                c.bag.addElement(old);
            }
        }
        result(p, type, OK, item, item.quantity);
        sendList(p, BAG);
        sendList(p, EQUIPMENT);
    }

    // a drop: the item leaves the list and lies on the ground where the player stands
    private void drop(GameServerWorld.Player p, byte type, Vector list, short uid, int quantity) {
        Item item = find(list, uid);
        if (item == null) {
            result(p, type, NO_ITEM, null, 0);
            return;
        }
        Item dropped = take(list, item, quantity);
        result(p, type, OK, dropped, dropped.quantity);
        sendList(p, list == p.character.bag ? BAG : STORED);
        putOnGround(dropped, p.x, p.y);
    }

    private void buy(GameServerWorld.Player p, byte type, int id, int quantity) {
        GameServer.Character c = p.character;
        if (at(id) < 0 || quantity < 1) {
            result(p, type, NO_ITEM, null, 0);
            return;
        }
        Item bought = newItem(id, quantity);
        int cost = PRICE[at(id)] * quantity;
        if (c.gold < cost) {
            result(p, type, NO_GOLD, bought, quantity);
        } else if (!add(c.bag, BAG_SIZE, bought)) {
            result(p, type, BAG_FULL, bought, quantity);
        } else {
            c.gold -= cost;
            result(p, type, OK, bought, quantity);
            sendGold(p);
            sendList(p, BAG);
        }
    }

    // sells quantity of the first stack of item id in the bag, each for a fifth of its price (the games' sale boxes)
    private void sell(GameServerWorld.Player p, byte type, int id, int quantity) {
        GameServer.Character c = p.character;
        Item item = null;
        for (int i = 0; i < c.bag.size() && item == null; ++i) {
            item = ((Item) c.bag.elementAt(i)).id == id ? (Item) c.bag.elementAt(i) : null;
        }
        if (item == null || quantity < 1) {
            result(p, type, NO_ITEM, item, 0);
            return;
        }
        Item sold = take(c.bag, item, quantity);
        c.gold += PRICE[at(sold.id)] / 5 * sold.quantity;
        result(p, type, OK, sold, sold.quantity);
        sendGold(p);
        sendList(p, BAG);
    }

    // sells the worn item of that uid for a fifth of its price, the price the games' boxes show
    private void sellWorn(GameServerWorld.Player p, byte type, short uid) {
        int slot = slotOf(p.character, uid);
        if (slot < 0) {
            result(p, type, NO_ITEM, null, 0);
            return;
        }
        Item sold = p.character.equipment[slot];
        p.character.equipment[slot] = null;
        p.character.gold += PRICE[at(sold.id)] / 5;
        result(p, type, OK, sold, 1);
        sendGold(p);
        sendList(p, EQUIPMENT);
    }

    private void transfer(GameServerWorld.Player p, byte type, Vector from, Vector to, int room, short uid, int quantity) {
        Item item = find(from, uid);
        if (item == null) {
            result(p, type, NO_ITEM, null, 0);
            return;
        }
        Item moved = take(from, item, quantity < 1 ? Short.MAX_VALUE : quantity);
        if (!add(to, room, moved)) {
            add(from, Integer.MAX_VALUE, moved);
            result(p, type, to == p.character.bag ? BAG_FULL : STORAGE_FULL, moved, moved.quantity);
            return;
        }
        result(p, type, OK, moved, moved.quantity);
        sendList(p, BAG);
        sendList(p, STORED);
    }

    // the craft of -61 and -36: at least least uids; the first is crafted on (its level rises by 1), each other one,
    // from the bag (or, with stored, the storage), loses 1
    private void craft(GameServerWorld.Player p, byte type, short[] uids, int least, boolean stored) {
        GameServer.Character c = p.character;
        Item main = uids.length < least ? null : findAnywhere(c, uids[0]);
        for (int i = 1; i < uids.length && main != null; ++i) {
            if (uids[i] == uids[0] || find(c.bag, uids[i]) == null && (!stored || find(c.storage, uids[i]) == null)) {
                main = null;
            }
        }
        if (main == null) {
            result(p, type, NO_ITEM, null, 0);
            return;
        }
        for (int i = 1; i < uids.length; ++i) {
            Vector list = find(c.bag, uids[i]) != null ? c.bag : c.storage;
            Item used = find(list, uids[i]);
            if (used != null) {
                take(list, used, 1);
            }
        }
        ++main.level;
        GameServer.log(p.session.who() + " crafts " + main.id + " to level " + main.level);
        result(p, type, OK, main, main.quantity);
        sendList(p, BAG);
        if (stored) {
            sendList(p, STORED);
        }
        sendDetails(p, main);
    }

    // the crafting page (menu 6): the storage's list, which the page lists
    // (unnamed's 18 list 0, its pieces), then -61 with the count of items the craft takes (its question shows it)
    private void openCraftPage(GameServerWorld.Player p) throws IOException {
        sendList(p, STORED);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new DataOutputStream(bytes).writeShort(CRAFT_COUNT);
        send(p, CRAFT, bytes, "crafting page, " + CRAFT_COUNT + " items");
    }

    // the crafting page's craft (-36: byte 1, byte n, n x short uid, a uid once for each item put on the page): at
    // least CRAFT_COUNT, found in the bag or the storage, crafted as -61's
    private void craftOnPage(GameServerWorld.Player p, byte type, DataInputStream in) throws IOException {
        if (in.readByte() != 1) {
            GameServer.log(p.session.who() + " <- -36 not a craft: logged");
            return;
        }
        short[] uids = new short[in.readByte()];
        for (int i = 0; i < uids.length; ++i) {
            uids[i] = in.readShort();
        }
        GameServer.log(p.session.who() + " <- -36 craft on the page: " + uids.length + " items");
        craft(p, type, uids, CRAFT_COUNT, true);
    }

    // id: a ground id, else an item id (the games' pick-up bots send the ground entry's item id): the nearest
    // ground item of that item id
    private void pick(GameServerWorld.Player p, byte type, short id) {
        GameServer.Character c = p.character;
        Ground g = null;
        for (int i = 0; i < this.ground.size(); ++i) {
            if (((Ground) this.ground.elementAt(i)).id == id) {
                g = (Ground) this.ground.elementAt(i);
            }
        }
        if (g == null) {
            for (int i = 0; i < this.ground.size(); ++i) {
                Ground other = (Ground) this.ground.elementAt(i);
                if (other.item.id == id && (g == null || distance(other, p) < distance(g, p))) {
                    g = other;
                }
            }
        }
        if (g == null) {
            result(p, type, NO_ITEM, null, 0);
        } else if (distance(g, p) > PICK_RANGE) {
            result(p, type, NOT_POSSIBLE, g.item, g.item.quantity);
        } else if (!add(c.bag, BAG_SIZE, g.item)) {
            result(p, type, BAG_FULL, g.item, g.item.quantity);
        } else {
            result(p, type, OK, g.item, g.item.quantity);
            sendList(p, BAG);
            removeGround(g, p.id);
        }
    }

    // --- trade ---

    private void offer(GameServerWorld.Player p, byte type, short uid, int quantity) {
        GameServerWorld.Player other = p.tradeWith;
        Item item = find(p.character.bag, uid);
        if (other == null || item == null) {
            result(p, type, other == null ? NOT_POSSIBLE : NO_ITEM, item, 0);
            return;
        }
        Item offered = find(p.offer, uid);
        if (offered != null) {
            p.offer.removeElement(offered);
        }
        if (quantity > 0) {
            offered = new Item();
            offered.uid = item.uid;
            offered.id = item.id;
            offered.level = item.level;
            offered.quantity = (short) Math.min(quantity, item.quantity);
            p.offer.addElement(offered);
        }
        // a changed offer asks both for a new confirmation
        p.tradeConfirmed = false;
        other.tradeConfirmed = false;
        result(p, type, OK, item, offered == null ? 0 : offered.quantity);
        sendOffer(p, p.offer, 0);
        sendOffer(other, p.offer, 1);
        sendOfferPage(p);
        askConfirm(p, other);
        askConfirm(other, p);
    }

    // an item's level + 1 for 20 * (level + 1) gold
    private void upgrade(GameServerWorld.Player p, byte type, short uid) {
        GameServer.Character c = p.character;
        Item item = findAnywhere(c, uid);
        int cost = item == null ? 0 : 20 * (item.level + 1);
        if (item == null) {
            result(p, type, NO_ITEM, null, 0);
        } else if (c.gold < cost) {
            result(p, type, NO_GOLD, item, item.quantity);
        } else {
            c.gold -= cost;
            ++item.level;
            result(p, type, OK, item, item.quantity);
            sendGold(p);
            sendDetails(p, item);
        }
    }

    // asks a player to trade (40 to it, with the asker's id and name)
    private void askTrade(GameServerWorld.Player p, byte type, Object unit) throws IOException {
        if (!(unit instanceof GameServerWorld.Player) || unit == p || p.tradeWith != null
                || ((GameServerWorld.Player) unit).tradeWith != null) {
            result(p, type, NOT_POSSIBLE, null, 0);
            return;
        }
        GameServerWorld.Player other = (GameServerWorld.Player) unit;
        other.askedBy = p;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream w = new DataOutputStream(bytes);
        w.writeShort(p.id);
        w.writeUTF(p.character.name);
        send(other, TRADE_ASKED, bytes, "trade asked by " + p.id);
        result(p, type, OK, null, 0);
    }

    // the question (-32) of a trade's offers (the own, then the other's: item id x quantity each), whose yes confirms
    private void askConfirm(GameServerWorld.Player to, GameServerWorld.Player other) {
        StringBuffer text = new StringBuffer();
        for (int n = 0; n < 2; ++n) {
            Vector offer = n == 0 ? to.offer : other.offer;
            for (int i = 0; i < offer.size(); ++i) {
                Item item = (Item) offer.elementAt(i);
                text.append(item.id).append('x').append(item.quantity).append(' ');
            }
            text.append(n == 0 ? "/ " : "");
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream w = new DataOutputStream(bytes);
        try {
            w.writeShort(other.id);
            w.writeByte(TRADE_CONFIRM);
            w.writeUTF(text.toString().trim());
        } catch (IOException e) {
        }
        send(to, QUESTION, bytes, "question: the trade's offers, confirm");
    }

    private static int distance(GameServerWorld.Player a, GameServerWorld.Player b) {
        return Math.abs(a.x - b.x) + Math.abs(a.y - b.y);
    }

    private void confirm(GameServerWorld.Player p, byte type) {
        GameServerWorld.Player other = p.tradeWith;
        if (other == null) {
            result(p, type, NOT_POSSIBLE, null, 0);
            return;
        }
        p.tradeConfirmed = true;
        result(p, type, OK, null, 0);
        if (!other.tradeConfirmed) {
            sendTradeState(other, 2, p);
            return;
        }
        int room = BAG_SIZE - p.character.bag.size() + p.offer.size();
        int otherRoom = BAG_SIZE - other.character.bag.size() + other.offer.size();
        if (other.offer.size() > room || p.offer.size() > otherRoom) {
            result(p, type, BAG_FULL, null, 0);
            closeTrade(p, true);
            return;
        }
        Vector mine = takeOffer(p);
        Vector theirs = takeOffer(other);
        for (int i = 0; i < theirs.size(); ++i) {
            add(p.character.bag, Integer.MAX_VALUE, (Item) theirs.elementAt(i));
        }
        for (int i = 0; i < mine.size(); ++i) {
            add(other.character.bag, Integer.MAX_VALUE, (Item) mine.elementAt(i));
        }
        GameServer.log("items: trade done between " + p.character.name + " and " + other.character.name);
        endTrade(p, other, 3);
        sendList(p, BAG);
        sendList(other, BAG);
    }

    private Vector takeOffer(GameServerWorld.Player p) {
        Vector taken = new Vector();
        for (int i = 0; i < p.offer.size(); ++i) {
            Item offered = (Item) p.offer.elementAt(i);
            Item item = find(p.character.bag, offered.uid);
            if (item != null) {
                taken.addElement(take(p.character.bag, item, offered.quantity));
            }
        }
        return taken;
    }

    private void closeTrade(GameServerWorld.Player p, boolean tellSelf) {
        GameServerWorld.Player other = p.tradeWith;
        GameServer.log("items: trade of " + p.character.name + " closed");
        if (tellSelf) {
            endTrade(p, other, 0);
        } else {
            p.tradeWith = null;
            p.offer.removeAllElements();
            p.tradeConfirmed = false;
            endTrade(other, p, 0);
        }
    }

    private void endTrade(GameServerWorld.Player p, GameServerWorld.Player other, int state) {
        GameServerWorld.Player[] both = {p, other};
        for (int i = 0; i < 2; ++i) {
            if (both[i] != null && both[i].tradeWith != null) {
                GameServerWorld.Player partner = both[i].tradeWith;
                both[i].tradeWith = null;
                both[i].offer.removeAllElements();
                both[i].tradeConfirmed = false;
                sendTradeState(both[i], state, partner);
            }
        }
    }

    // --- the ground ---

    void dropFromMonster(int x, int y) {
        int[] ids = {84, 94, 96, 10, 11, 12};
        putOnGround(newItem(ids[this.random.nextInt(ids.length)], 1), x, y);
    }

    private void putOnGround(Item item, int x, int y) {
        Ground g = new Ground();
        g.id = this.server.newEntityId();
        g.item = item;
        g.x = x;
        g.y = y;
        g.until = System.currentTimeMillis() + GROUND_MS;
        this.ground.addElement(g);
        GameServer.log("items: item " + item.id + " x " + item.quantity + " on the ground as " + g.id + " at " + x + "," + y);
        Vector one = new Vector();
        one.addElement(g);
        Vector players = this.world.players;
        for (int i = 0; i < players.size(); ++i) {
            sendGround((GameServerWorld.Player) players.elementAt(i), one);
        }
    }

    private void removeGround(Ground g, short takenBy) {
        this.ground.removeElement(g);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream w = new DataOutputStream(bytes);
        try {
            w.writeShort(g.id);
            w.writeShort(takenBy);
        } catch (IOException e) {
        }
        Vector players = this.world.players;
        for (int i = 0; i < players.size(); ++i) {
            send((GameServerWorld.Player) players.elementAt(i), GROUND_GONE, bytes, "ground item " + g.id + " gone to " + takenBy);
        }
    }

    private static int distance(Ground g, GameServerWorld.Player p) {
        return Math.max(Math.abs(g.x - p.x), Math.abs(g.y - p.y));
    }

    void tick(long now) {
        for (int i = this.ground.size() - 1; i >= 0; --i) {
            Ground g = (Ground) this.ground.elementAt(i);
            if (now >= g.until) {
                removeGround(g, (short) 0);
            }
        }
    }

    // the damage an attacker's equipment adds, and what a player's equipment takes off a hit
    static int power(GameServer.Character c) {
        int sum = 0;
        for (int i = 0; i < SLOTS; ++i) {
            sum += c.equipment[i] == null ? 0 : POWER[at(c.equipment[i].id)] + c.equipment[i].level;
        }
        return sum;
    }

    static int defence(GameServer.Character c) {
        int sum = 0;
        for (int i = 0; i < SLOTS; ++i) {
            sum += c.equipment[i] == null ? 0 : DEFENCE[at(c.equipment[i].id)];
        }
        return sum;
    }

    // --- the lists ---

    static Item find(Vector list, short uid) {
        for (int i = 0; i < list.size(); ++i) {
            if (((Item) list.elementAt(i)).uid == uid) {
                return (Item) list.elementAt(i);
            }
        }
        return null;
    }

    private static int slotOf(GameServer.Character c, short uid) {
        for (int i = 0; i < SLOTS; ++i) {
            if (c.equipment[i] != null && c.equipment[i].uid == uid) {
                return i;
            }
        }
        return -1;
    }

    private static Item findAnywhere(GameServer.Character c, short uid) {
        Item item = find(c.bag, uid);
        if (item == null) {
            item = find(c.storage, uid);
        }
        int slot = slotOf(c, uid);
        return item == null && slot >= 0 ? c.equipment[slot] : item;
    }

    // takes quantity (at most all) of item out of list: the same Item when all of it goes, else a new stack
    private Item take(Vector list, Item item, int quantity) {
        if (quantity >= item.quantity) {
            list.removeElement(item);
            return item;
        }
        item.quantity -= quantity;
        Item part = newItem(item.id, quantity);
        part.level = item.level;
        return part;
    }

    // adds item to list, onto a stack of the same item when it stacks; false when there is no room
    private static boolean add(Vector list, int room, Item item) {
        if (stacks(item.id)) {
            for (int i = 0; i < list.size(); ++i) {
                Item stack = (Item) list.elementAt(i);
                if (stack.id == item.id && stack.level == item.level) {
                    stack.quantity += item.quantity;
                    return true;
                }
            }
        }
        if (list.size() >= room) {
            return false;
        }
        list.addElement(item);
        return true;
    }

    // stacks of one item merged, then by item id
    private static void sort(Vector list) {
        Vector sorted = new Vector();
        for (int i = 0; i < list.size(); ++i) {
            add(sorted, Integer.MAX_VALUE, (Item) list.elementAt(i));
        }
        list.removeAllElements();
        while (sorted.size() > 0) {
            int least = 0;
            for (int i = 1; i < sorted.size(); ++i) {
                if (((Item) sorted.elementAt(i)).id < ((Item) sorted.elementAt(least)).id) {
                    least = i;
                }
            }
            list.addElement(sorted.elementAt(least));
            sorted.removeElementAt(least);
        }
    }

    // --- messages ---

    // the shop's page (one shop: every item of the table at its price, no stock limit)
    private void sendShop(GameServerWorld.Player p, short shop) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream w = new DataOutputStream(bytes);
        w.writeShort(shop);
        w.writeShort(ID.length);
        for (int i = 0; i < ID.length; ++i) {
            w.writeShort(ID[i]);
            w.writeInt(PRICE[i]);
            w.writeShort(-1);
        }
        send(p, SHOP, bytes, "shop page " + shop + " of " + ID.length);
    }

    // a change of the bag sends 20 (unnamed's readInventory) and 18 list 1; of the storage 18 list 0; of the
    // equipment 24
    void sendList(GameServerWorld.Player p, int list) {
        GameServer.Character c = p.character;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream w = new DataOutputStream(bytes);
        try {
            if (list == EQUIPMENT) {
                w.writeByte(SLOTS);
                for (int i = 0; i < SLOTS; ++i) {
                    writeItem(w, c.equipment[i] == null ? new Item() : c.equipment[i]);
                }
                send(p, EQUIPMENT_LIST, bytes, "equipment");
                return;
            }
            Vector items = list == STORED ? c.storage : c.bag;
            if (list == BAG) {
                w.writeByte(items.size());
                for (int i = 0; i < items.size(); ++i) {
                    Item item = (Item) items.elementAt(i);
                    w.writeShort(item.uid);
                    w.writeByte(item.id);
                    w.writeShort(item.quantity);
                }
                send(p, BAG_LIST, bytes, "bag of " + items.size());
                bytes = new ByteArrayOutputStream();
                w = new DataOutputStream(bytes);
            }
            w.writeShort(items.size());
            for (int i = 0; i < items.size(); ++i) {
                writeItem(w, (Item) items.elementAt(i));
            }
            w.writeByte(list);
        } catch (IOException e) {
        }
        send(p, LIST, bytes, "item list " + list + " of " + (list == STORED ? c.storage : c.bag).size());
    }

    // the other's offer (whose 1) or the own (whose 0) during a trade
    private void sendOffer(GameServerWorld.Player p, Vector items, int whose) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream w = new DataOutputStream(bytes);
        try {
            w.writeByte(whose);
            w.writeShort(items.size());
            for (int i = 0; i < items.size(); ++i) {
                writeItem(w, (Item) items.elementAt(i));
            }
        } catch (IOException e) {
        }
        send(p, OFFER_LIST, bytes, "trade offer " + whose + " of " + items.size());
    }

    // the own offer as unnamed's page of a player's items reads it (game.ui reads 26 and passes this id over): page
    // 1 (a player's items), the page kind 23 and tab 0 it echoes in 92, no equipment pieces, the owner's id, then the
    // stacks (uid, item id, int quantity)
    private void sendOfferPage(GameServerWorld.Player p) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream w = new DataOutputStream(bytes);
        try {
            w.writeByte(1);
            w.writeByte(23);
            w.writeByte(0);
            w.writeByte(0);
            w.writeShort(p.id);
            w.writeByte(p.offer.size());
            for (int i = 0; i < p.offer.size(); ++i) {
                Item item = (Item) p.offer.elementAt(i);
                w.writeShort(item.uid);
                w.writeShort(item.id);
                w.writeInt(item.quantity);
            }
        } catch (IOException e) {
        }
        send(p, OFFER_PAGE, bytes, "trade offer page of " + p.offer.size());
    }

    private static void writeItem(DataOutputStream w, Item item) throws IOException {
        w.writeShort(item.uid);
        w.writeShort(item.id);
        w.writeShort(item.quantity);
    }

    // the item table, once after 2 (before 3)
    static void writeTable(DataOutputStream w) throws IOException {
        w.writeByte(ID.length);
        for (int i = 0; i < ID.length; ++i) {
            w.writeShort(ID[i]);
            w.writeByte(KIND[i]);
            w.writeShort(ID[i]);
            w.writeInt(PRICE[i]);
        }
    }

    void sendGold(GameServerWorld.Player p) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            new DataOutputStream(bytes).writeInt(p.character.gold);
        } catch (IOException e) {
        }
        send(p, GOLD, bytes, "gold " + p.character.gold);
    }

    private void result(GameServerWorld.Player p, byte request, int code, Item item, int quantity) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream w = new DataOutputStream(bytes);
        try {
            w.writeByte(request);
            w.writeByte(code);
            w.writeShort(item == null ? 0 : item.id);
            w.writeShort(quantity);
            w.writeInt(p.character.gold);
        } catch (IOException e) {
        }
        send(p, RESULT, bytes, "result of " + request + ": code " + code + (item == null ? "" : ", item " + item.id + " x " + quantity));
    }

    private void sendDetails(GameServerWorld.Player p, Item item) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream w = new DataOutputStream(bytes);
        try {
            w.writeShort(item.uid);
            w.writeShort(item.id);
            w.writeShort(item.quantity);
            int i = at(item.id);
            w.writeByte(KIND[i]);
            w.writeByte(SLOT[i]);
            w.writeByte(item.level);
            w.writeShort(POWER[i] + item.level);
            w.writeShort(DEFENCE[i]);
            w.writeShort(HEAL_HP[i]);
            w.writeShort(HEAL_MP[i]);
            w.writeInt(PRICE[i]);
            w.writeInt(PRICE[i] / 5);
        } catch (IOException e) {
        }
        send(p, DETAILS, bytes, "item details " + item.uid + ": item " + item.id + " level " + item.level);
    }

    private void sendTradeState(GameServerWorld.Player to, int state, GameServerWorld.Player other) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream w = new DataOutputStream(bytes);
        try {
            w.writeByte(state);
            w.writeShort(other == null ? 0 : other.id);
        } catch (IOException e) {
        }
        send(to, TRADE_STATE, bytes, "trade state " + state + " with " + (other == null ? 0 : other.id));
    }

    private void sendChat(GameServerWorld.Player to, GameServerWorld.Player from, String text, int channel) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream w = new DataOutputStream(bytes);
        try {
            w.writeShort(from.id);
            w.writeUTF(text);
            w.writeUTF(from.character.name);
            w.writeByte(channel);
        } catch (IOException e) {
        }
        send(to, CHAT, bytes, "chat from " + from.character.name + " on channel " + channel);
    }

    private void sendGround(GameServerWorld.Player to, Vector items) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream w = new DataOutputStream(bytes);
        try {
            w.writeByte(items.size());
            for (int i = 0; i < items.size(); ++i) {
                Ground g = (Ground) items.elementAt(i);
                w.writeShort(g.id);
                w.writeShort(g.item.id);
                w.writeShort(g.x);
                w.writeShort(g.y);
                w.writeShort(g.item.quantity);
            }
        } catch (IOException e) {
        }
        send(to, GROUND, bytes, "items on the ground: " + items.size());
    }

    private static void send(GameServerWorld.Player to, byte type, ByteArrayOutputStream bytes, String what) {
        GameServerWorld.send(to, type, bytes, what);
    }
}
