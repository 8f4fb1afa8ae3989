package game.ui2;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;
import javax.microedition.lcdui.Image;

// The world screen (GameCanvas.playScreen; the twin of unnamed.GameWorld), written from its callers: the members
// they use. It is the network client's listener: handle() routes each message of the login, the character list and
// the world (stubs/README.md) to the code that takes it. In the world: the map and the camera that follows the
// player, walking by keys, the other players and the monsters the server reports, targeting, the plain attack and
// the skill of the action keys, effects, floating texts and the HUD.
public class BattleScreen extends BaseScreen implements Screen {
    // server -> client message ids (stubs/README.md)
    public static final byte LOGIN = 1, PLAYER = 2, MAP = 3, MESSAGE = 8, CHARACTERS = 13, CREATE = 14, REGISTER = 39;
    public static final byte UNITS = 4, PLAYER_INFO = 5, MONSTER_INFO = 7, HITS = 9, MONSTER_HIT = 10, GONE = 11, STATS = 15, SKILLS = 16;
    // the panels' messages: a chat line
    public static final byte CHAT = 27;
    // the item messages: the item table, gold, an item list (the bag or the storage), the equipment
    public static final byte ITEM_TABLE = 22, GOLD = 17, ITEM_LIST = 18, EQUIPMENT = 24;
    // a trade and an upgrade on the item page (ItemGridScreen2 kind 23): a player asks to trade, the server's question,
    // the trade's state, its offer, the upgrade's page opened
    public static final byte TRADE_ASKED = 40, QUESTION = -32, TRADE_STATE = 41, TRADE_OFFER = 26, UPGRADE = 46;
    // the crafting page opened (its craft goes out with -36)
    public static final byte CRAFT = -61;
    // an item's details (a piece's details box asks them with 21; an upgrade sends them)
    public static final byte DETAILS = 21;
    // a request's result (request id, code: 0 done, else why not; item id, quantity, gold): a refusal's code in the
    // game's message box
    public static final byte RESULT = 19;
    // items on the ground (23: their ground id, item id, place and amount) and one taken or gone (25: its ground id)
    public static final byte GROUND = 23, GROUND_GONE = 25;
    // an entry's notice box (MessageBox): the answer to -12, which the in-game menu's eighth entry, fourth item asks
    // with the player's entry (ListMenu asks it too, with a listed entry)
    public static final byte ENTRY_INFO = -12;
    // the server's list of menus (-19, the answer to the in-game menu's request for list 5), the shop's page (55) and
    // the storage opened (52), which follow the list's row asked for (-53)
    public static final byte LISTS = -19, SHOP = 55, STORAGE = 52;
    // the server's menu (ItemMenuScreen2's layout), the answer to the in-game menu's third entry, ninth item
    public static final byte SERVER_MENU = 64;
    // the help page's text (TextViewScreen asks it with -24 when it opens)
    public static final byte HELP = -24;
    // the keys of the action bar's five slots (PathFollower.slots)
    private static final int[] ACTION_KEYS = {1, 3, 5, 7, 9};
    // floating texts: text, position, drift, rise per frame, age (-1 = free) and font
    private String[] popupTexts = new String[15];
    private int[] popupX = new int[15];
    private int[] popupY = new int[15];
    private int[] popupVelX = new int[15];
    private int[] popupStep = new int[15];
    private int[] popupLife = new int[15];
    private int[] popupKind = new int[15];

    public BattleScreen() {
        // (ready is shared, as the route bot reads it: a new play screen has no map yet)
        ready = false;
        this.hero = this.currentPlayer = this.player = this.commandMenu = new PathFollower();
        // a walked path's steps end on the tiles' centres, where the map's positions are (tile * 16 + 8)
        this.player.tileOffset = 8;
        this.state = new AppState();
        this.network = PacketSender.getInstance();
        this.dialogs = new Vector();
        this.effects = new Vector();
        random = new java.util.Random();
        enemies = new Vector();
        syncInterval = 250;
        shots = new Vector();
        // the chat line's editor (the login screen places it)
        this.renderer = new EditField();
        this.renderer.focused = true;
        this.renderer.setMaxLength(100 - 20);
        // the add-on's MenuWorker reads the play screen's editor under this name
        this.selector = this.renderer;
        for (int i = 0; i < 15; ++i) {
            popupLife[i] = -1;
        }
        // the left soft key opens the in-game menu
        this.leftItem = new MenuItem("", new RefreshAction9(this));
        // the message log (ScrollableListScreen lists it)
        dealItems = new Vector();
        // the log's newest lines waiting to show at the top (drawBanner; Toast.tick drops each after its while)
        drops = new Vector();
        // the item grid's lists (ItemGridScreen2.buildEntries, showCellActions) start empty; the server's lists fill
        // the player's items (readItemList)
        PathFollower.tiles = new Record[0];
        this.player.slotCounts = new int[0];
        PathFollower.bagItems = PathFollower.groundItems = new Vector();
        PathFollower.equipped = PathFollower.carriedItems = new Vector();
        PathFollower.consumables = PathFollower.storeItems = new Vector();
        Actor.itemKinds = new Vector();
        Actor.units = Actor.actorList = Actor.entities = Actor.unitList = Actor.allUnits = new Vector();
        // the HUD's state, which the item grid's equipment tab reads
        this.hud = new HudRenderer();
    }

    // (the network thread: the sprites are locked while a message changes them, as the game thread locks them while
    // it runs and draws them)
    public void handle(DataStream packet) {
        DataInputStream in = packet.in();
        if (packet.type == SERVER_MENU) {
            readServerMenu(packet);
            return;
        }
        try {
            synchronized (this.sprites) {
                handle(packet.type, in);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void handle(byte type, DataInputStream in) throws IOException {
        switch (type) {
            case LOGIN:
            case CREATE:
            case REGISTER:
                // a result: its code, then the server's text; a good login or create is followed by the list
                byte code = in.readByte();
                String text = in.readUTF();
                if (code != 0 || type == REGISTER) {
                    GameCanvas.showDialog(text, false);
                }
                break;
            case MESSAGE:
                GameCanvas.showDialog(in.readUTF(), false);
                break;
            case CHARACTERS:
                readCharacters(in);
                break;
            case PLAYER:
                readPlayer(in);
                break;
            case MAP:
                readMap(in);
                break;
            case UNITS:
                for (int n = in.readByte(); n > 0; n--) {
                    updateUnit(in.readByte(), in.readShort(), in.readShort(), in.readShort(), in.readShort(), in.readByte(), in.readInt(), in.readByte(), in.readByte(), in.readByte() != 0);
                }
                break;
            case PLAYER_INFO:
                Widget2 other = findWidget(in.readShort());
                if (other instanceof PathFollower) {
                    readPlayer((PathFollower) other, in);
                }
                break;
            case MONSTER_INFO:
                readMonster(in);
                break;
            case HITS:
                readBattleUpdate(in);
                break;
            case MONSTER_HIT:
                readMonsterHit(in);
                break;
            case GONE:
                Widget2 gone = findWidget(in.readShort());
                if (gone != null && in.readByte() == 0 && gone != this.player) {
                    this.sprites.removeElement(gone);
                    if (this.target == gone) {
                        this.target = null;
                    }
                }
                break;
            case STATS:
                readStats(in);
                break;
            case SKILLS:
                readSkills(in);
                break;
            case CHAT:
                readChat(in);
                break;
            case ITEM_TABLE:
                readItemTable(in);
                break;
            case GOLD:
                this.player.gold = in.readInt();
                break;
            case ITEM_LIST:
                readItemList(in);
                break;
            case EQUIPMENT:
                readEquipment(in);
                break;
            case TRADE_ASKED:
                // the question box (SaveAndLogAction, game.ui's ShowMessageTask): the asker's id and name; its yes
                // answers with -32, kind 41
                new SaveAndLogAction(this, in.readShort(), TRADE_STATE, in.readUTF()).execute();
                break;
            case QUESTION:
                new SaveAndLogAction(this, in.readShort(), in.readByte(), in.readUTF()).execute();
                break;
            case TRADE_STATE:
                // 1 open: the item page; 2 the other confirmed; 0 and 3 over: the open page goes back to the world
                byte tradeState = in.readByte();
                if (tradeState == 1) {
                    openItemPage();
                } else if (tradeState != 2 && GameCanvas.screen == ItemGridScreen2.getInstance() && ItemGridScreen2.imageData[ItemGridScreen2.currentCategory] == 23) {
                    activate();
                }
                break;
            case TRADE_OFFER:
                readOffer(in);
                break;
            case UPGRADE:
                openItemPage();
                break;
            case CRAFT:
                // the crafting page (the item grid's tab 26, as unnamed's GameWorld.showResultMessage opens its page 26)
                // with the count of items its craft takes, which its question shows; it lists the storage (18 list 0)
                ItemGridScreen2.focusRow2 = in.readShort();
                ItemGridScreen2.getInstance().open(0, false, new byte[]{26});
                ItemGridScreen2.getInstance().activate();
                break;
            case DETAILS:
                readDetails(in);
                break;
            case GROUND:
                // each joins the world as a ground item (ItemSprite, its ground id the unit id) and the list the add-on's
                // pick-up reads (PathFollower.pathList, SlotThread: the item id), as the twin unnamed Controller's 23
                for (int n = in.readByte(); n > 0; n--) {
                    ItemSprite ground = new ItemSprite();
                    ItemRecord record = new ItemRecord();
                    ground.subtype = record.code = in.readShort();
                    record.id = record.itemId = in.readShort();
                    ground.handleKey(record.id);
                    ground.type = 4;
                    ground.layout(in.readShort(), in.readShort());
                    record.quantity = in.readShort();
                    this.sprites.addElement(ground);
                    PathFollower.pathList.addElement(record);
                }
                break;
            case GROUND_GONE:
                short taken = in.readShort();
                this.sprites.removeElement(findWidget(taken));
                for (int i = PathFollower.pathList.size() - 1; i >= 0; i--) {
                    if (((ItemRecord) PathFollower.pathList.elementAt(i)).code == taken) {
                        PathFollower.pathList.removeElementAt(i);
                    }
                }
                break;
            case RESULT:
                // no box for an item used by id (22): the bots ask so for items the bag may lack and show their own bubble
                byte request = in.readByte();
                byte result = in.readByte();
                if (result != 0 && request != 22) {
                    GameCanvas.showDialogSafe(result);
                }
                break;
            case ENTRY_INFO:
                readEntryInfo(in);
                break;
            case LISTS:
                readList(in);
                break;
            case SHOP:
                readShop(in);
                break;
            case HELP:
                TextViewScreen.getInstance().setText(in.readUTF());
                break;
            case STORAGE:
                // the storage's page beside the bag (its list, 18 list 0, came before): the bag's pieces on the left,
                // the stored ones on the right, as the item grid's tab 22 lists them
                ItemGridScreen2.getInstance().open(0, false, new byte[]{22});
                ItemGridScreen2.getInstance().activate();
                break;
        }
    }

    // the server's menu (64: byte groups; each a UTF title, byte n, n rows of UTF title, UTF text, UTF options, byte
    // kind) on ItemMenuScreen2, which then shows over the world if it isn't already, as game.ui's twin shows its own
    private void readServerMenu(DataStream packet) {
        ItemMenuScreen2.getInstance().loadData(packet);
        if (GameCanvas.screen != ItemMenuScreen2.getInstance()) {
            ItemMenuScreen2.getInstance().switchTo(GameCanvas.playScreen);
        }
    }

    // an entry's notice (-12), its fields in ItemInfo's order: short id, UTF name, attack, rank, description, extra
    // text, byte defense, short count, long cost, long range, boolean whether the extra text shows, long power, byte
    // icon; shown in the notice box over the screen (MessageBox.showItem: its left soft key's menu lets rank 0 write
    // a new notice, which goes out as 27)
    private void readEntryInfo(DataInputStream in) throws IOException {
        ItemInfo info = new ItemInfo();
        info.id = in.readShort();
        info.name = in.readUTF();
        info.attack = in.readUTF();
        info.rank = in.readUTF();
        info.description = in.readUTF();
        info.extraText = in.readUTF();
        info.defense = in.readByte();
        info.count = in.readShort();
        info.cost = in.readLong();
        info.range = in.readLong();
        info.hasExtraText = in.readBoolean();
        info.power = in.readLong();
        info.iconIndex = in.readByte();
        MessageBox.getInstance().showItem(info);
        MessageBox.getInstance().activate();
    }

    // a list the server sends for -19 (byte list, byte n; n x {short id, UTF title}) on the list screen (ListMenu): list
    // 5, its menus, a row each (ItemInfo, drawn by its name), whose menu's first row asks for that menu (-53)
    private void readList(DataInputStream in) throws IOException {
        byte list = in.readByte();
        Vector rows = new Vector();
        for (int n = in.readByte(); n > 0; n--) {
            ItemInfo row = new ItemInfo();
            row.id = in.readShort();
            row.name = in.readUTF();
            row.attack = row.rank = "";
            row.defense = -1;
            row.spriteId = -1;
            rows.addElement(row);
        }
        ListMenu.getInstance().setItems(rows, list, "");
        ListMenu.getInstance().activate();
    }

    // the shop's page (55: short shop id, short n; n x {short item id, int price, short stock}): its items go on the
    // shop grid's page (the item table's entries, GameAssets.itemList, shown on the page their tintRed names), which
    // opens; the bag shows its price choices (sell) until the in-game menu opens again
    private void readShop(DataInputStream in) throws IOException {
        in.readShort();
        for (int n = in.readShort(); n > 0; n--) {
            Palette item = GameAssets.findItem(in.readShort());
            in.readInt();
            in.readShort();
            if (item != null) {
                item.visible = true;
                item.tintRed = 0;
            }
        }
        ItemGridScreen2.getInstance().gridVisible = true;
        ItemGridScreen2.getInstance().open(0, false, new byte[]{20});
        ItemGridScreen2.getInstance().activate();
    }

    // a chat line (the sender's id, text, the sender's name, channel: 0 the map, 1 the group, 2 private): the message
    // log and the chat panel's main tab (HudRenderer.sendMessage) and the speaker's bubble for 50 frames (the twin unnamed
    // GameWorld.showMessage), or for a private line the log and the sender's own tab
    private void readChat(DataInputStream in) throws IOException {
        Widget2 speaker = findWidget(in.readShort());
        String text = in.readUTF();
        String from = in.readUTF();
        String line = new StringBuffer(from).append(Strings.get("")).append(text).toString();
        if (in.readByte() != 2) {
            if (speaker != null) {
                showBubble(speaker, text, 50);
            }
            HudRenderer.sendMessage(line);
        } else {
            addLogEntry(line);
            ChatPanel.getInstance().appendMessage(line, from);
        }
    }

    // the item table (22): the items' templates (GameAssets.findUnitTemplate), by item id; their names are the server's
    // (it sends none)
    private void readItemTable(DataInputStream in) throws IOException {
        ItemData2[] templates = new ItemData2[in.readByte() & 0xff];
        Vector items = new Vector();
        for (int i = 0; i < templates.length; i++) {
            ItemData2 t = templates[i] = new ItemData2();
            t.itemId = in.readShort();
            t.kindCode = in.readByte();
            t.iconId = in.readShort();
            t.price = in.readInt();
            t.name = "";
            t.params = new int[10];
            // the same item as the bag's stacks find it (GameAssets.findItem)
            Palette p = new Palette();
            p.power = p.code = (short) t.itemId;
            // the kind, also as the group the crafting page lists (kind 1: the pieces), as unnamed's item.group
            p.tier = p.tintGreen = (byte) t.kindCode;
            p.iconIndex = t.iconId;
            p.costValue = t.price;
            items.addElement(p);
        }
        // findSkill reads it as skillList (the crafting page's list and cells, by item id)
        GameAssets.itemList = GameAssets.skillList = items;
        GameAssets.unitTemplates.removeAllElements();
        GameAssets.unitTemplates.addElement(templates);
    }

    // an item list (18): the bag (list 1) into the player's items, which the item grid lists and acts on: its
    // equipment (kind 1) as pieces (Actor.units; the add-on's bag tasks read them as actorList, entities, unitList, the item grid's tab 32 as allUnits, where
    // unnamed's twins read GameState.units and game.ui's TransferTask and SettingsMenu the bag, Actor.carried), the other
    // items as stacks (PathFollower.bagItems, drawn with their counts); an open item grid shows the new list. The
    // storage (list 0): its pieces, listed on the storage page, and all its items, listed on the crafting page.
    private void readItemList(DataInputStream in) throws IOException {
        Vector pieces = new Vector();
        Vector stacks = new Vector();
        Vector all = new Vector();
        for (int n = in.readShort(); n > 0; n--) {
            short uid = in.readShort();
            short itemId = in.readShort();
            short quantity = in.readShort();
            ItemData2 template = GameAssets.findUnitTemplate(itemId);
            ItemRecord stack = new ItemRecord();
            stack.code = uid;
            stack.id = stack.itemId = itemId;
            stack.count = stack.quantity = quantity;
            all.addElement(stack);
            if (template != null && template.kindCode == 1) {
                Unit2 item = new Unit2();
                item.id = item.xPos = uid;
                item.templateId = item.itemCode = itemId;
                item.count = quantity;
                pieces.addElement(item);
            } else {
                stacks.addElement(stack);
            }
        }
        if (in.readByte() == 1) {
            Actor.units = Actor.actorList = Actor.entities = Actor.unitList = Actor.allUnits = pieces;
            PathFollower.bagItems = PathFollower.groundItems = stacks;
            // the storage's page lists the bag under these names
            Actor.primaryUnits = Actor.extraActors = pieces;
            PathFollower.inventory = PathFollower.records = PathFollower.bonusPaths = stacks;
            ItemGridScreen2.getInstance().onRefresh();
        } else {
            // the storage (list 0): its pieces on the storage page's right side; all its items as stacks, which the
            // crafting page (the item grid's tab 26) lists, as unnamed's page 26 lists BattleCanvas.stockItems
            Actor.enemies = Actor.secondaryUnits = pieces;
            PathFollower.primaryList = all;
            ItemGridScreen2.getInstance().onRefresh();
        }
    }

    // the equipment (24, entry i = slot i, uid 0 = empty): the player's equipped items (children), each drawn in its
    // slot's cell of the item grid's equipment tab (its template's cellIndex); also the worn items the bag tab lists
    // after its stacks (PathFollower.equipped, their action list takes one off)
    private void readEquipment(DataInputStream in) throws IOException {
        Vector equipped = new Vector();
        Vector worn = new Vector();
        for (int i = 0, n = in.readByte(); i < n; i++) {
            Unit2 item = new Unit2();
            item.id = item.xPos = in.readShort();
            item.templateId = item.itemCode = in.readShort();
            item.count = in.readShort();
            item.equipped = true;
            ItemData2 template = GameAssets.findUnitTemplate(item.itemCode);
            if (item.xPos != 0 && template != null) {
                template.cellIndex = i;
                equipped.addElement(item);
                ItemRecord record = new ItemRecord();
                record.code = item.xPos;
                record.id = record.itemId = item.itemCode;
                record.count = record.quantity = item.count;
                worn.addElement(record);
            }
        }
        this.player.children = equipped;
        PathFollower.equipped = PathFollower.carriedItems = worn;
        ItemGridScreen2.getInstance().onRefresh();
    }

    // the item page (the item grid's kind 23, game.ui's MenuScreen4 kind 23): the bag on the left (readItemList names
    // it for the page's keys), the own offer on the right, empty at first; an item put on it (its number box) goes out
    // with 92
    private void openItemPage() {
        ItemGridScreen2 page = ItemGridScreen2.getInstance();
        page.rowItems.removeAllElements();
        page.open(0, false, new byte[]{23});
        page.activate();
    }

    // a trade's offer (26: byte whose, short n; n x {short uid, short item id, short quantity}): the player's own (whose
    // 0) on the item page's right side, an entry each: its uid (the page's key takes it back with it), its item's icon
    private void readOffer(DataInputStream in) throws IOException {
        byte whose = in.readByte();
        Vector offer = new Vector();
        for (int n = in.readShort(); n > 0; n--) {
            GridPoint entry = new GridPoint();
            entry.itemId = in.readShort();
            entry.posY = in.readShort();
            entry.count = in.readShort();
            offer.addElement(entry);
        }
        if (whose == 0) {
            ItemGridScreen2.getInstance().rowItems = offer;
        }
    }

    // an item's details (21: short uid, short item id, short quantity, byte kind, byte slot, byte level, then its
    // numbers): the level of the bag's stack or piece of that uid
    private void readDetails(DataInputStream in) throws IOException {
        short uid = in.readShort();
        in.readShort();
        in.readShort();
        in.readByte();
        in.readByte();
        byte level = in.readByte();
        for (int i = 0; i < PathFollower.bagItems.size(); i++) {
            ItemRecord stack = (ItemRecord) PathFollower.bagItems.elementAt(i);
            if (stack.code == uid) {
                stack.level = level;
            }
        }
        for (int i = 0; i < Actor.units.size(); i++) {
            Unit2 piece = (Unit2) Actor.units.elementAt(i);
            if (piece.xPos == uid) {
                piece.level = level;
            }
        }
    }

    // the account's characters, into the character list
    private void readCharacters(DataInputStream in) throws IOException {
        PathFollower[] characters = new PathFollower[in.readByte()];
        for (int i = 0; i < characters.length; i++) {
            PathFollower c = characters[i] = new PathFollower();
            c.slotId = in.readInt();
            c.itemId = c.id = (short) c.slotId;
            c.name = in.readUTF();
            c.level = c.count = in.readShort();
            c.iconIndex = in.readByte();
            c.state = in.readByte();
            c.cost = in.readInt();
            c.profile = in.readShort();
            c.appearance = in.readShort();
            c.attributes = in.readShort();
        }
        SlotScreen slots = SlotScreen.getInstance();
        slots.open(characters);
        GameCanvas.overlay = null;
        slots.activate();
    }

    // the chosen character's state, into the player
    private void readPlayer(DataInputStream in) throws IOException {
        PathFollower p = this.player;
        p.subtype = p.id = in.readShort();
        readPlayer(p, in);
    }

    // the player's skill levels (16: by skill id, 0 = not learnt): the action bar is laid out from them; the skill
    // page's use (AttackAction) reads them as counts, its learn rows (RepeatTask, ActivateSlotCommand) as costs, as
    // unnamed's twins read GameState.costs and skillLevels, both its levelValues
    private void readSkills(DataInputStream in) throws IOException {
        Actor.skillLevels = Actor.counts = Actor.costs = new int[in.readByte()];
        for (int i = 0; i < Actor.skillLevels.length; i++) {
            Actor.skillLevels[i] = in.readByte();
        }
        PathFollower.slots = null;
        this.player.loadSlots();
    }

    // a player's state after its id (2 for the own player, 5 for another one)
    private void readPlayer(PathFollower p, DataInputStream in) throws IOException {
        p.type = 0;
        p.playerId = in.readInt();
        p.playerName = p.name = in.readUTF();
        p.classIndex = p.characterClass = in.readByte();
        p.level = in.readShort();
        p.hp = in.readInt();
        p.maxHp = in.readInt();
        p.mp = in.readInt();
        p.maxMp = in.readInt();
        p.profile = in.readShort();
        p.appearance = in.readShort();
        p.attributes = in.readShort();
    }

    // the map the player enters: loaded (a shipped map when no data comes), the player on its tile, the play screen
    private void readMap(DataInputStream in) throws IOException {
        short mapId = in.readShort();
        this.player.destX = this.player.posX = (short) ((in.readShort() << 4) + 8);
        this.player.destY = this.player.posY = (short) ((in.readShort() << 4) + 8);
        this.areaId = in.readShort();
        in.readUTF();
        byte[] data = new byte[in.readShort()];
        in.readFully(data);
        this.target = null;
        this.sprites.removeAllElements();
        this.sprites.addElement(this.player);
        PathFollower.pathList = new Vector();
        GameAssets.loadButtonImages();
        // the map's own units join the sprites; the loader then calls refreshLayout, which centres the camera
        MapLoader.load(mapId, data.length > 0 ? data : null);
        this.ready = true;
        GameCanvas.overlay = null;
        activate();
    }

    // a unit the server reports (4): a known one walks to its new place, a new one joins the sprites and its details
    // are asked for (5 a player, 7 a monster)
    private void updateUnit(byte kind, short type, short id, short x, short y, byte team, int speed, byte area, byte look, boolean shown) {
        if (id == this.player.id) {
            return;
        }
        Widget2 unit = findWidget(id);
        if (unit != null && unit.type == kind) {
            unit.enabled = shown;
            if (unit instanceof PathFollower) {
                ((PathFollower) unit).moveTo(x, y);
            } else {
                unit.layout(x, y);
            }
            return;
        }
        if (kind == 0) {
            PathFollower other = new PathFollower();
            other.subtype = other.id = id;
            other.destX = other.posX = other.scrollX = x;
            other.destY = other.posY = other.scrollY = y;
            unit = other;
            this.network.sendShortSimple(id);
        } else {
            // its kind chooses the class, as the twin unnamed GameWorld.createEntity: 39 the bonus box, 95 to 117 (not 114)
            // and a monster that hits all around it (area 1) the chase monster
            MonsterSprite2 monster = type == 39 ? new BonusScreen() : type >= 95 && type <= 117 && type != 114 || area == 1 ? new MonsterSprite(type) : new MonsterSprite2();
            monster.scrollX = monster.targetX = monster.contentHeight = x;
            monster.scrollY = monster.targetY = monster.marginX = y;
            // the server moves it: it walks to each place it is given (layout)
            monster.attachSlot = 0;
            monster.handleKey(type);
            // the walk speed of its kind comes with it
            GameAssets.panels[type].moveSpeed = monster.moveSpeed = speed;
            unit = monster;
            this.network.sendShortFlush(id);
        }
        unit.type = kind;
        unit.subtype = id;
        ((Sprite2) unit).onRelease(area);
        // a chase monster's hit on all its targets at once (MonsterSprite.onCancel)
        unit.onCancel(area);
        unit.enabled = shown;
        this.sprites.addElement(unit);
    }

    // a monster's details (7): its home, hit points, level and respawn time
    private void readMonster(DataInputStream in) throws IOException {
        Widget2 unit = findWidget(in.readShort());
        SpawnData spawn = new SpawnData();
        spawn.spriteIndex = in.readShort();
        spawn.height = in.readShort();
        spawn.left = in.readShort();
        spawn.startHealth = in.readInt();
        spawn.maxHealth = in.readInt();
        spawn.regionIndex = in.readShort();
        spawn.respawnDelay = in.readInt();
        if (unit instanceof MonsterSprite2) {
            MonsterSprite2 monster = (MonsterSprite2) unit;
            monster.contentHeight = spawn.height;
            monster.marginX = spawn.left;
            monster.initFromSpawn(spawn);
        }
    }

    // monsters hit (9): each one's hit points left, the damage floats above it; one at 0 is knocked away and dies
    private void readBattleUpdate(DataInputStream in) throws IOException {
        Widget2 source = findWidget(in.readShort());
        byte skill = in.readByte();
        int damage = in.readInt();
        byte sound = in.readByte();
        in.readByte();
        byte flag = in.readByte();
        MonsterSprite2 first = null;
        for (int n = in.readByte(); n > 0; n--) {
            Widget2 unit = findWidget(in.readShort());
            int hp = in.readInt();
            if (unit instanceof MonsterSprite2) {
                MonsterSprite2 monster = (MonsterSprite2) unit;
                first = first == null ? monster : first;
                Labels.drawText(sound, monster.scrollX, monster.scrollY - 25);
                monster.setPose(hp);
                if (hp <= 0 && source instanceof Sprite2) {
                    int dx = monster.scrollX - ((Sprite2) source).scrollX << 1;
                    int dy = monster.scrollY - ((Sprite2) source).scrollY << 1;
                    while (dx > 10 || dy > 10 || dx < -10 || dy < -10) {
                        dx >>= 1;
                        dy >>= 1;
                    }
                    monster.onMove(dx, dy);
                }
                EffectList.addToBack(monster.scrollX, monster.scrollY - 10, 11);
                if (damage > 0) {
                    addSlotEntry(Strings.get("") + damage, 0, monster.scrollX, monster.scrollY - 15, 1, -2);
                }
                if (flag == 0) {
                    addSlotEntry(Strings.get(""), 0, monster.scrollX, monster.scrollY - 35, 1, -2);
                }
            }
        }
        // the attacker plays the attack (another player's) or the skill on the first one hit: its class's handler
        // for that skill shows the skill's effects and shots
        if (source instanceof PathFollower && first != null && (skill > 0 || source != this.player)) {
            PathFollower attacker = (PathFollower) source;
            PlayerAnimator handler = CodeTables.getHandler(skill, attacker.characterClass);
            if (handler != null) {
                attacker.facing = (byte) MathUtil.directionTo(attacker, first);
                attacker.startAction(handler, first, damage, sound);
            }
        }
    }

    // a monster hits a player (10): the player's hit points, the damage above it; a player at 0 hp is dead (Actor.dead)
    // until the server revives it (15), as the twins game.ui (state 3) and unnamed (cursorPhase 3) mark it
    private void readMonsterHit(DataInputStream in) throws IOException {
        Widget2 monster = findWidget(in.readShort());
        Widget2 unit = findWidget(in.readShort());
        int damage = in.readInt();
        int hp = in.readInt();
        if (unit instanceof PathFollower) {
            PathFollower p = (PathFollower) unit;
            p.hp = hp;
            p.dead = hp <= 0;
            p.knockbackFrom(monster != null ? monster : p);
            addSlotEntry(Strings.get("") + damage, 2, p.posX, p.posY - 40, 0, -1);
        }
    }

    // a player's stats (15): level, hit points, mana and experience
    private void readStats(DataInputStream in) throws IOException {
        Widget2 unit = findWidget(in.readShort());
        short level = in.readShort();
        int hp = in.readInt();
        int maxHp = in.readInt();
        int mp = in.readInt();
        int maxMp = in.readInt();
        int exp = in.readInt();
        int nextExp = in.readInt();
        if (unit instanceof PathFollower) {
            PathFollower p = (PathFollower) unit;
            p.level = level;
            p.hp = hp;
            p.dead = hp <= 0;
            p.maxHp = maxHp;
            p.energy = p.mp = mp;
            p.maxMp = maxMp;
            p.currentPoints = exp;
            p.maxPoints = nextExp;
        }
    }

    // the nearest living monster or other player on screen; with a target already chosen, the next one
    private Widget2 findTarget() {
        Vector candidates = new Vector();
        Widget2 best = null;
        int bestDistance = 10000;
        synchronized (this.sprites) {
            for (int i = 0; i < this.sprites.size(); i++) {
                Widget2 unit = (Widget2) this.sprites.elementAt(i);
                if (unit == this.player || !(unit instanceof Sprite2) || !unit.enabled || !isAlive(unit)) {
                    continue;
                }
                int distance = abs(this.player.posX - ((Sprite2) unit).scrollX) + abs(this.player.posY - ((Sprite2) unit).scrollY);
                if (abs(this.player.posX - ((Sprite2) unit).scrollX) > GameCanvas.centerX || abs(this.player.posY - ((Sprite2) unit).scrollY) > GameCanvas.centerY) {
                    continue;
                }
                candidates.addElement(unit);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = unit;
                }
            }
        }
        int index = candidates.indexOf(this.target);
        if (index >= 0) {
            return (Widget2) candidates.elementAt((index + 1) % candidates.size());
        }
        return best;
    }

    // the unit and the living monsters within 240 pixels of it (at most NetUtil.maxSlots more), for a skill on several
    public Vector findNearby(Widget2 source, int value) {
        Vector nearby = new Vector();
        nearby.addElement(source);
        Sprite2 unit = (Sprite2) source;
        synchronized (this.sprites) {
            for (int i = 0; i < this.sprites.size(); i++) {
                Widget2 other = (Widget2) this.sprites.elementAt(i);
                if (other.type != 1 || other == source || !isAlive(other) || abs(((Sprite2) other).scrollX - unit.scrollX) > 240 || abs(((Sprite2) other).scrollY - unit.scrollY) > 240) {
                    continue;
                }
                nearby.addElement(other);
                if (nearby.size() > NetUtil.maxSlots) {
                    break;
                }
            }
        }
        return nearby;
    }

    private static boolean isAlive(Widget2 unit) {
        if (unit instanceof MonsterSprite2) {
            return ((MonsterSprite2) unit).health > 0 && ((MonsterSprite2) unit).rowCount != 8;
        }
        return unit instanceof PathFollower && ((PathFollower) unit).hp > 0;
    }

    // an action key: without a living target it picks one; with one, the key's slot of the action bar acts on it: the
    // plain attack (skill 0) and a skill on the target, a monster or another player (as unnamed's processTurn), an
    // item slot uses the item
    private void processTurn(int key) {
        if (this.target == null || !isAlive(this.target)) {
            this.target = findTarget();
            return;
        }
        TerrainTile slot = PathFollower.slots[activeRow][(key - 1) / 2];
        if (slot.kind == 2) {
            performAction(slot.auxValue());
        } else if (slot.kind == 1) {
            this.player.facing = (byte) MathUtil.directionTo(this.player, (Sprite2) this.target);
            if (slot.value() == 0) {
                this.network.sendShortByteQuiet(this.target.subtype, (byte) 0);
            } else {
                this.network.sendFourFields(this.target.subtype, (byte) 0, (byte) slot.value(), (short) 0);
            }
        }
    }

    // walking by the arrow keys: a step in the held direction unless the map blocks it (then a slide round the
    // corner); the place goes to the server at most every syncInterval ms, and once more where the walk stops
    private void moveCursor() {
        PathFollower p = this.player;
        int x = p.posX;
        int y = p.posY;
        int dx = 0;
        int dy = 0;
        if (GameCanvas.keysHeld[2]) {
            p.facing = 1;
            dy = -p.stepSize;
        } else if (GameCanvas.keysHeld[8]) {
            p.facing = 0;
            dy = p.stepSize;
        } else if (GameCanvas.keysHeld[4]) {
            p.facing = 2;
            dx = -p.stepSize;
        } else if (GameCanvas.keysHeld[6]) {
            p.facing = 3;
            dx = p.stepSize;
        } else {
            if (p.moving && p.posX == p.destX && p.posY == p.destY) {
                p.moving = false;
                this.network.sendCoordinates(p.posX, p.posY);
            }
            return;
        }
        p.path = null;
        if (MapLoader.isBlocked(x + dx, y + dy, 2)) {
            p.tryStep(dx, dy);
            return;
        }
        p.moving = true;
        p.destX = p.posX = (short) (x + dx);
        p.destY = p.posY = (short) (y + dy);
        if (System.currentTimeMillis() - nextSyncTime >= 0L) {
            nextSyncTime = System.currentTimeMillis() + syncInterval;
            this.network.sendCoordinates(p.posX, p.posY);
        }
    }

    // a tap in the world (not on the soft keys): on the target it attacks as the fire key does, on another unit it
    // makes that the target, elsewhere it clears the target and the player walks there
    private void handlePointer() {
        if (!GameCanvas.pointerTapped || !GameCanvas.isTapped() || GameCanvas.getTouchedButton() != -1) {
            return;
        }
        GameCanvas.pointerTapped = false;
        int x = cameraX + GameCanvas.pointerX;
        int y = cameraY + GameCanvas.pointerY;
        synchronized (this.sprites) {
            // a tap on an item on the ground picks it up (-23 mode 0 with its ground id), though a unit stands near it
            for (int i = 0; i < this.sprites.size(); i++) {
                Widget2 unit = (Widget2) this.sprites.elementAt(i);
                if (unit instanceof ItemSprite && abs(unit.scrollX - x) < 10 && abs(unit.scrollY - y) < 10) {
                    PacketSender.getInstance().sendShortIntByte(unit.subtype, 0, (byte) 0);
                    return;
                }
            }
            for (int i = 0; i < this.sprites.size(); i++) {
                Widget2 unit = (Widget2) this.sprites.elementAt(i);
                if (unit != this.player && unit instanceof Sprite2 && isAlive(unit) && abs(((Sprite2) unit).scrollX - x) < 20 && abs(((Sprite2) unit).scrollY - 20 - y) < 40) {
                    if (unit == this.target) {
                        processTurn(5);
                    } else {
                        this.target = unit;
                    }
                    return;
                }
            }
        }
        this.target = null;
        if (!MapLoader.isBlocked(x, y, 2)) {
            // the way round what blocks it, tile by tile (PathFollower walks it); a tap next to the player walks there
            this.player.path = findPath(this.player.posX >> 4, this.player.posY >> 4, x >> 4, y >> 4);
            this.player.pathIndex = 0;
            this.player.moving = true;
            if (this.player.path == null) {
                this.player.moveTo(x, (short) y);
            }
        }
    }

    // a way over the map's free tiles from one tile to another (breadth first): its steps packed as (x << 8) + y from
    // the map's corner (tileOriginX, tileOriginY), the goal first and the first step last; null when the tiles touch
    // or no way leads there
    public short[] findPath(int fromX, int fromY, int toX, int toY) {
        if (abs(toX - fromX) + abs(toY - fromY) <= 1) {
            return null;
        }
        int width = MapLoader.width;
        int[] from = new int[width * MapLoader.height];
        int[] queue = new int[from.length];
        for (int i = 0; i < from.length; i++) {
            from[i] = -1;
        }
        int start = fromY * width + fromX;
        int goal = toY * width + toX;
        if (start < 0 || start >= from.length || goal < 0 || goal >= from.length) {
            return null;
        }
        from[start] = start;
        queue[0] = start;
        for (int head = 0, tail = 1; head < tail && from[goal] == -1; head++) {
            int tile = queue[head];
            for (int d = 0; d < 4; d++) {
                int nx = tile % width + (d == 0 ? 1 : d == 1 ? -1 : 0);
                int ny = tile / width + (d == 2 ? 1 : d == 3 ? -1 : 0);
                int next = ny * width + nx;
                if (nx >= 0 && nx < width && ny >= 0 && ny < MapLoader.height && from[next] == -1 && !MapLoader.isBlocked((nx << 4) + 8, (ny << 4) + 8, 2)) {
                    from[next] = tile;
                    queue[tail++] = next;
                }
            }
        }
        if (from[goal] == -1) {
            return null;
        }
        Vector steps = new Vector();
        for (int tile = goal; tile != start; tile = from[tile]) {
            steps.addElement(new Integer(tile));
        }
        short[] path = new short[steps.size()];
        for (int i = 0; i < path.length; i++) {
            int tile = ((Integer) steps.elementAt(i)).intValue();
            path[i] = (short) ((tile % width << 8) + tile / width);
        }
        return path;
    }

    // the camera eases towards the player, inside the map (a map smaller than the screen is centred), and the
    // visible tile range follows it
    private void updateScroll(boolean snap) {
        int x = this.player.posX - GameCanvas.centerX;
        int y = this.player.posY - GameCanvas.centerY;
        cameraX = snap ? x : cameraX + (x - cameraX >> 2) + (x > cameraX ? 1 : x < cameraX ? -1 : 0);
        cameraY = snap ? y : cameraY + (y - cameraY >> 2) + (y > cameraY ? 1 : y < cameraY ? -1 : 0);
        cameraX = Math.max(0, Math.min(cameraX, MapLoader.pixelWidth - GameCanvas.screenWidth));
        cameraY = Math.max(0, Math.min(cameraY, MapLoader.pixelHeight - GameCanvas.screenHeight));
        if (MapLoader.pixelWidth < GameCanvas.screenWidth) {
            cameraX = -(GameCanvas.screenWidth - MapLoader.pixelWidth) >> 1;
        }
        if (MapLoader.pixelHeight < GameCanvas.screenHeight) {
            cameraY = -(GameCanvas.screenHeight - MapLoader.pixelHeight) >> 1;
        }
        this.mode2 = Math.max(cameraX >> 4, 0);
        this.firstColumn = Math.max(cameraY >> 4, 0);
        this.viewEndX = Math.min(this.mode2 + screenCols, MapLoader.width);
        this.viewEndY = Math.min(this.firstColumn + screenRows, MapLoader.height);
    }

    // a frame of the world: every sprite, the effects, the floating texts and the camera
    public void onHide() {
        if (!this.ready) {
            return;
        }
        synchronized (this.sprites) {
            for (int i = this.sprites.size() - 1; i >= 0; i--) {
                if (i < this.sprites.size()) {
                    Object sprite = this.sprites.elementAt(i);
                    if (sprite instanceof Actor) {
                        ((Actor) sprite).onUpdate();
                    } else {
                        ((Widget2) sprite).updateBubble();
                    }
                }
            }
        }
        EffectList.backLayer.updateAll();
        EffectList.frontLayer.updateAll();
        for (int i = shots.size() - 1; i >= 0; i--) {
            BaseRenderable shot = (BaseRenderable) shots.elementAt(i);
            shot.execute();
            if (shot.visible) {
                shots.removeElementAt(i);
            }
        }
        for (int i = 0; i < 15; ++i) {
            if (this.popupLife[i] != -1) {
                this.popupLife[i] += abs(this.popupStep[i]);
                if (this.popupLife[i] > 30) {
                    this.popupLife[i] = -1;
                }
                this.popupX[i] += this.popupVelX[i];
                this.popupY[i] += this.popupStep[i];
            }
        }
        updateScroll(false);
        ++this.animTimer;
    }

    // the keys of the world: the soft keys, then (unless the player is dead) the action keys and walking
    public void handleInput() {
        if (GameCanvas.screen != this || !this.ready) {
            return;
        }
        super.handleInput();
        // a dead player neither walks nor attacks, as game.ui's play screen, till the server revives it
        if (this.player.dead) {
            return;
        }
        if (GameCanvas.instance.hasPointerEvents()) {
            handlePointer();
        }
        for (int i = 0; i < ACTION_KEYS.length; i++) {
            if (GameCanvas.consumeKey(ACTION_KEYS[i])) {
                processTurn(ACTION_KEYS[i]);
                break;
            }
        }
        moveCursor();
    }

    // the map around the camera, the sprites from the top of the screen down, the target's mark, the effects and the
    // floating texts; then the HUD: the player's bar, the target's name and hit points
    public void paint(javax.microedition.lcdui.Graphics g) {
        ItemListMenu.drawScene(g);
        if (!this.ready) {
            return;
        }
        g.translate(-cameraX, -cameraY);
        EffectList.backLayer.drawAll(g);
        synchronized (this.sprites) {
            paintSprites(g);
            // each sprite's speech bubble over it, as the twins unnamed GameWorld (drawBubble) and game.ui (paintTooltip)
            for (int i = 0; i < this.sprites.size(); i++) {
                ((Widget2) this.sprites.elementAt(i)).paintBubble(g);
            }
        }
        EffectList.frontLayer.drawAll(g);
        for (int i = 0; i < shots.size(); i++) {
            // a shot whose image sizes have not come draws nothing
            try {
                ((BaseRenderable) shots.elementAt(i)).paint(g);
            } catch (RuntimeException e) {
            }
        }
        for (int i = 0; i < 15; ++i) {
            if (this.popupLife[i] != -1) {
                Fonts.fonts[this.popupKind[i]].drawText(g, this.popupTexts[i], this.popupX[i], this.popupY[i], 2);
            }
        }
        GameCanvas.resetClip(g);
        try {
            HudRenderer.PAINT(g);
        } catch (Exception e) {
        }
        if (this.target != null) {
            String name = this.target instanceof MonsterSprite2 ? ((MonsterSprite2) this.target).describe() : this.target.name;
            int hp = this.target instanceof MonsterSprite2 ? ((MonsterSprite2) this.target).health : ((PathFollower) this.target).hp;
            int maxHp = this.target instanceof MonsterSprite2 ? ((MonsterSprite2) this.target).maxHealth : ((PathFollower) this.target).maxHp;
            // a monster's name comes with its kind's sprite set (none until the server sends it)
            if (name != null) {
                Fonts.fonts[0].drawText(g, name, GameCanvas.screenWidth - 30, 0, 1);
            }
            if (maxHp != 0) {
                int width = 60;
                int filled = Math.max(hp, 0) * width / maxHp;
                g.setColor(0x242525);
                g.fillRect(GameCanvas.screenWidth - 4 - width, 15, width, 3);
                g.setColor(0xff4040);
                g.fillRect(GameCanvas.screenWidth - 4 - width, 15, filled, 3);
                Fonts.fonts[0].drawText(g, Math.max(hp, 0) + Strings.get("/") + maxHp, GameCanvas.screenWidth - 4, 20, 1);
            }
        }
        if (GameCanvas.screen == this) {
            drawBanner(g);
        }
        super.paint(g);
    }

    // the sprites from the top of the map down (sorted in place by their y), each with the target's mark
    private void paintSprites(javax.microedition.lcdui.Graphics g) {
        for (int i = 1; i < this.sprites.size(); i++) {
            Widget2 sprite = (Widget2) this.sprites.elementAt(i);
            int j = i;
            while (j > 0 && depth((Widget2) this.sprites.elementAt(j - 1)) > depth(sprite)) {
                this.sprites.setElementAt(this.sprites.elementAt(j - 1), j);
                j--;
            }
            this.sprites.setElementAt(sprite, j);
        }
        for (int i = 0; i < this.sprites.size(); i++) {
            Widget2 sprite = (Widget2) this.sprites.elementAt(i);
            // a sprite whose images have not come draws what it can; the others still draw
            try {
                sprite.paint(g);
            } catch (Exception e) {
            }
            if (sprite == this.target && cursorImage != null) {
                g.drawImage(cursorImage, ((Sprite2) sprite).scrollX, ((Sprite2) sprite).scrollY - 30, 33);
            }
        }
    }

    private static int depth(Widget2 sprite) {
        return sprite instanceof Sprite2 ? ((Sprite2) sprite).scrollY : sprite.scrollY;
    }

    public static EffectSprite2 activeEffect;
    public static int activeRow;
    public static int alpha;
    public int animTimer;
    public static ScriptPlayer animationPrimary;
    public static ScriptPlayer animationSecondary;
    public static ScriptPlayer animationTertiary;
    public int areaId;
    public static Image background;
    public static ScriptPlayer battle;
    public static byte[][] bitmaps;
    public static boolean blinkOn;
    public ItemGridScreen2 board;
    public Palette[] bonuses;
    public static boolean busy;
    public Object cache;
    public static int cameraX;
    public static int cameraY;
    public static int cellSize;
    public PathFollower commandMenu;
    public static boolean connecting;
    public Widget2 current;
    public int currentLevel;
    public PathFollower currentPlayer;
    public static int currentSlot;
    public static Image cursorImage;
    public Unit cursorSprite;
    public static long deadline;
    public static Vector dealItems;
    public static java.util.Vector dialogList;
    public Vector dialogs;
    public static boolean dragging;
    public static Vector drops;
    // the touch keypad opened the chat line (renderer), as game.ui's KeypadGrid sets BattleScreen.textEntryActive
    public boolean editing;
    public static Image[] effectImages;
    public Vector effects;
    public static Vector enemies;
    public short energy;
    public int facing;
    public int firstColumn;
    public static Object focus;
    public static int frame;
    public static int gamma;
    public PathFollower hero;
    public HudRenderer hud;
    public static Image[] icons;
    public static int inputMode;
    public Vector itemEntries;
    public Vector items;
    public static Image labelImage;
    // the options' side labels (ItemMenuScreen3; hidden texts), as the twins' BattleScreen.labels and Images.labels
    public static String[] labels = {"", ""};
    public static long lastSave;
    public byte level;
    public static int linePixels;
    public int mapWidth;
    public boolean modalOpen;
    public int mode2;
    public static boolean movePending;
    public boolean muted;
    public PacketSender network;
    public static long nextSyncTime;
    public DataStream octree;
    public static boolean optionA;
    public static boolean optionAShown;
    public static boolean optionB;
    public int pageId;
    public Vector palettes;
    public static Image panelImage;
    public static boolean pathMode;
    public boolean paused;
    public static Vector pending;
    public static int phase;
    public int phase2;
    public PathFollower player;
    public static Image[] portraits;
    public HudRenderer progress;
    public static java.util.Random random;
    public static boolean ready;
    public boolean redraw;
    public EditField renderer;
    public static boolean resetPending;
    public ItemGridScreen2 screen;
    public static int screenCols;
    public static int screenRows;
    public int selectedId;
    public EditField selector;
    public Shop shop;
    public Vector slotList;
    public static int slotOption;
    // the shots and hits in flight (BattleUnit, Projectile): stepped each frame until they land
    public static Vector shots;
    // the effects a monster's shot (Missile) takes itself out of when it lands
    public Vector effectListB = new Vector();
    public Vector slots;
    public Vector sprites = new Vector();
    public static int startPhase;
    public AppState state;
    public static String statusText;
    public Palette[] storage;
    public static int syncInterval;
    public Widget2 target;
    public int targetSlot;
    public static int tileOriginX;
    public static int tileOriginY;
    public int viewEndX;
    public int viewEndY;
    public static int abs(int value) { return value < 0 ? -value : value; }
    public void activate() { super.activate(); }
    // a puff where a monster dies, reappears or lands
    public void addEffectAt(int value, int value2) { EffectList.addToBack(value, value2, 3); }
    // a shot of a kind from a sprite at (x, y) flying to another, its damage and label shown where it lands; its heading
    public static void addFlash(int kind, Sprite2 from, Sprite2 to, int x, int y, int damage, int label, int heading) {
        BattleUnit shot = new BattleUnit();
        shot.layout(kind, x, y, damage, (byte) label, from, to);
        shot.setState(heading);
        shots.addElement(shot);
    }
    public void addFloatingText(String text, int value, int value2, int value3, int value4, int value5) { addSlotEntry(text, value, value2, value3, value4, value5); }
    // a chase monster's strikes (MonsterSprite): the hit at (x, y) ahead of it (addEffects), the burst at its own place
    // (addBursts) and the beam's hit on its target (addBeam) show the hit mark there; the damage comes from the server (9)
    public static void addEffects(int x, int y, Vector targets) { EffectList.addToBack(x, y, 11); }
    public static void addBursts(int x, int y, Vector targets) { EffectList.addToBack(x, y, 11); }
    public static void addBeam(Sprite2 from, Sprite2 target, int frames) { EffectList.addToBack(target.scrollX, target.scrollY - 10, 11); }
    // the effect a monster that hits all around it puts on each target (MonsterSprite's option), for the given time
    public static void addSprite(Sprite2 target, short effectId, long duration, int count, int damage, byte key) {
        target.onTimer(effectId, count, damage, System.currentTimeMillis() + duration);
    }
    // the skill handlers' other names for the shots above (the twin unnamed GameWorld's queueTrail and queueTrailWithLevel);
    // where a handler hands its actor's target by the actor's sprite number, the shot flies to the actor's target
    public static int addHit(int kind, Object from, Sprite2 target, int x, int y, int damage, int label, byte heading) {
        addFlash(kind, (Sprite2) from, target, x, y, damage, label, heading);
        return 0;
    }
    public void addHitEffect(Actor from, Object target, int dx, int dy, int heading, int damage, int label) {
        addFlash(0, from, (Sprite2) target, from.x + dx, from.y + dy, damage, label, heading);
    }
    public void addMarker(short id, short id2) { addEffectAt(id, id2); }
    // a notice for the player (its text is hidden): into the message log, as the twin's addLogEntry
    public void addMessage(NamedKey key) { addLogEntry(key.lowerKey); }
    // a message for the player: into the message log and the chat panel's main tab (as the twin's GameWorld.addMessage)
    public void addMessage(String text) {
        addLogEntry(text);
        ChatPanel.getInstance().appendMessage(text, null);
    }
    // a line for the message log that also shows a while at the top of the screen, as the twins' addLogEntry
    private static void addLogEntry(String text) {
        Toast entry = new Toast(text);
        drops.addElement(entry);
        dealItems.addElement(entry);
    }
    public void addPopup(String text, int value, short id, int value2, int value3, int value4) { addSlotEntry(text, value, id, value2, value3, value4); }
    // a shot of a kind from a sprite at (x, y) flying to another, its damage and label shown where it lands
    public static void addShot(int kind, Object from, Object to, int x, int y, int damage, int label) {
        BattleUnit shot = new BattleUnit();
        shot.layout(kind, x, y, damage, (byte) label, (Sprite2) from, (Sprite2) to);
        shots.addElement(shot);
    }
    // a floating text (a damage number, a word) in a font at (x, y), drifting some pixels a frame to a random side
    // and rising; it lives 30 steps of its rise
    public void addSlotEntry(String text, int font, int x, int y, int drift, int rise) {
        for (int i = 0; i < 15; ++i) {
            if (this.popupLife[i] == -1) {
                this.popupTexts[i] = text.toLowerCase();
                this.popupX[i] = x;
                this.popupY[i] = y;
                this.popupVelX[i] = drift * (random.nextInt(2) == 1 ? -1 : 1);
                this.popupStep[i] = rise;
                this.popupLife[i] = 0;
                this.popupKind[i] = font;
                return;
            }
        }
    }
    public void addSlotEntry(String text, int value, short id, int value2, int value3, int value4) { addSlotEntry(text, value, (int) id, value2, value3, value4); }
    // a straight shot of an image from (x, y) to a sprite, its damage and label shown where it lands
    public static void addTimedShot(int kind, Sprite2 from, Object to, int x, int y, int damage, int label, short image) {
        Projectile shot = new Projectile(image);
        shot.layout(kind, x, y, damage, (byte) label, from, (Sprite2) to);
        shots.addElement(shot);
    }
    // the route bot's step (PathWalker2) drops the tapped path, as the twins' resetMoveState (game.ui) and resetPath
    public void clearSelection() { player.path = null; }
    // the newest line of the log slides in at the top and stays a while, as the twin game.ui BattleScreen.paintOverlay;
    // the in-game menu draws it over itself, the play screen when it is current
    public void drawBanner(javax.microedition.lcdui.Graphics g) {
        if (drops.size() > 0) {
            Toast banner = (Toast) drops.elementAt(0);
            banner.draw(g);
            banner.tick();
        }
    }
    // the sprite with this entity id
    public Widget2 findWidget(short id) {
        synchronized (this.sprites) {
            for (int i = 0; i < this.sprites.size(); i++) {
                Widget2 unit = (Widget2) this.sprites.elementAt(i);
                if (unit.subtype == id) {
                    return unit;
                }
            }
        }
        return null;
    }
    // a map unit's icon: none (the button image stands for none)
    public static Image getIconFor(int value) { return GameAssets.buttonImage; }
    // a route walker's next place (PathWalker.steer): blocked as the keys' steps find it (the facing it would take is
    // already in the place)
    public boolean isBlockedAt(int x, int y, byte facing) {
        return MapLoader.isBlocked(x, y, 2);
    }
    public boolean handleTileTap(int value, int value2, int value3) { return false; }
    public boolean handleTileTap(int value, int value2, short id) { return false; }
    public boolean isTouchingTarget(int value, int value2) { return false; }
    // the server can't be reached: the game's connect error
    public void onConnectFailed() { GameCanvas.showDialog(Strings.get(""), false); }
    public static void onConnected() {}
    // the connection dropped: the message, and back to the server list
    public void onConnectionLost() { GameLoader.start3(); GameCanvas.showDialog(Strings.get(""), false); }
    public void onConnectionRestored() { onConnectionLost(); }

    public void onTimeout() { onConnectFailed(); }
    // the in-game menu's fourth row: the help page (TextViewScreen asks the server for its text) over the world, as
    // the twin unnamed GameWorld.showHints opens Dialog2
    public void openSubMenu() {
        activate();
        TextViewScreen.getInstance().activate();
    }
    public static void paintTopLayer(javax.microedition.lcdui.Graphics g) {}
    // uses the item of the given id (an item slot of the action bar, the item list, the add-ons), as the twin unnamed
    // GameWorld.applyAction: with none left, the bar's slots that hold it are emptied or take another potion of its
    // kind; a potion of a full bar or the return scroll (19) on the first map does nothing; else the server is asked
    public void performAction(int id) {
        HudRenderer.startCountdown(id);
        if (player.slotCounts[id] <= 0) {
            TerrainTile[] row = PathFollower.slots[activeRow];
            for (int j = 0; j < row.length; j++) {
                if (row[j].kind == 2 && row[j].auxValue() == id) {
                    row[j].kind = -1;
                    int first = isHpKind(id) ? 1 : isMpKind(id) ? 4 : 0;
                    for (int other = first; first > 0 && other < first + 3; other++) {
                        if (other != id && player.slotCounts[other] > 0) {
                            row[j].assignItem(other);
                            break;
                        }
                    }
                }
            }
            RecordStoreHelper.saveTable();
            return;
        }
        if (isHpKind(id) && player.hp >= player.maxHp || isMpKind(id) && player.mp >= player.maxMp) {
            return;
        }
        if (id == 19 && MapLoader.mapId == 0) {
            GameCanvas.showDialogSafe(Strings.get(""));
            return;
        }
        if (id < 10 || id > 20) {
            player.slotCounts[id]--;
        }
        PacketSender.getInstance().sendByteFlush22(id);
    }
    private static boolean isHpKind(int id) {
        return id == 1 || id == 2 || id == 3 || id == 21 || id == 22 || id == 93 || id == 94;
    }
    private static boolean isMpKind(int id) {
        return id == 4 || id == 5 || id == 6 || id == 23 || id == 24 || id == 95 || id == 96;
    }
    public static void playEffect(byte kind, Actor from, int sprite, int x, int y, int damage, int label, int heading) {
        addFlash(kind, from, from.viewport, x, y, damage, label, heading);
    }
    public static int randomBelow(int value) { return value > 0 ? random.nextInt(value) : 0; }
    // a map was loaded: the view's size in tiles, the camera on the player
    public void refreshLayout() {
        screenCols = (GameCanvas.screenWidth >> 4) + 2;
        screenRows = (GameCanvas.screenHeight >> 4) + 2;
        updateScroll(true);
    }
    public void addFloat(String text, int value, int value2, int value3, int value4, int value5) { addSlotEntry(text, value, value2, value3, value4, value5); }
    public void addMonsterStatus(String text, int value, int value2, int value3, int value4, int value5) { addSlotEntry(text, value, value2, value3, value4, value5); }
    public static void addTimedShot(int value, Sprite2 target, Object target2, int value2, int value3, int value4, int value5, int value6) { addTimedShot(value, target, target2, value2, value3, value4, value5, (short) value6); }
    public void advance() {}
    public Widget2 findAnyUnit(short id) { return findWidget(id); }
    public void handleTarget(int value, byte kind, byte kind2) {}
    public void refreshAll() {}
    public void refreshStatus() {}
    // the screen's size in tiles and the camera on the player (the login screen's orbit calls it with no player yet),
    // as the twin game.ui BattleScreen.refreshView
    public void refreshView() {
        screenCols = (GameCanvas.screenWidth >> 4) + 2;
        screenRows = (GameCanvas.screenHeight >> 4) + 2;
        if (player != null) {
            updateScroll(true);
        }
    }
    public void resetPlayer() {}
    public int resolveTarget(Object target, int value) { return 0; }
    public void selectPage(int value) {}
    // opens the second panel (GridMapScreen) on the states given, as MenuScreen.openScreen opens the live one: the
    // menu's callers hand it GridMapScreen.loadState's arguments (the state, the detail mode, the states)
    public static void sendAction(int stateIndex, boolean detailMode, byte[] states) {
        GridMapScreen panel = GridMapScreen.getInstance();
        GridMapScreen.selectedActor = GameCanvas.playScreen.player;
        panel.activate();
        panel.loadState(stateIndex, detailMode, states);
    }
    // a step of a walk goes to the server
    public void sendInput(short id, short id2) { this.network.sendCoordinates(id, id2); }
    // no target, or not the one wanted: the nearest living unit on screen, or the next one
    public void setBlanked(boolean flag) { this.target = findTarget(); }
    // back to the world (a panel's close key)
    public void show() { activate(); }
    public static void showBriefing(int kind, Actor from, Object target, int x, int y, int damage, int label, int heading) {
        addFlash(kind, from, (Sprite2) target, x, y, damage, label, heading);
    }
    // a text over a unit for a time (its frames), as the twin unnamed GameWorld.attachBubble; the unit's updateBubble counts
    // it down and follows the unit where it is drawn (scrollX, scrollY)
    public static void showBubble(Widget2 unit, String text, int time) {
        unit.bubble = new MessageBox2(time, text, 1);
        unit.bubble.setPosition(unit.scrollX, unit.scrollY - unit.height);
    }
    // a unit's caption in its bubble over it (BuyAction2 on a timer unit), as the twin unnamed GameWorld.showPopup does
    public static void buy(String text, Widget2 unit) {
        unit.bubble = new MessageBox2(50, text, 0);
        unit.bubble.setPosition(unit.scrollX, unit.scrollY);
    }
    // the icons a message hands on (SubmitShortsAction) in the icon grid, each opening the box that names it (StartAction3),
    // as the twin unnamed GameWorld.showSlotPicker lists them
    public void showChoices(short[] ids) {
        Vector rows = new Vector();
        for (int i = 0; i < ids.length; i++) {
            rows.addElement(new IconButton2(this, "", new StartAction3(this, ids, i), ids, i));
        }
        GridMenu.getInstance().setLayout(20, 20, GameCanvas.screenWidth - 40, GameCanvas.screenHeight - 40 - BaseScreen.topMargin, (GameCanvas.screenWidth - 40) / 20);
        GridMenu.getInstance().setItems(rows, Strings.get(""));
        GridMenu.getInstance().activate();
    }
    // a box of two number fields over the world (LabelAction, ShowMessageAction), as the twin unnamed
    // GameWorld.openConfirmDialog: up/down switch the fields (FieldPairPanel), its confirm sends the kind, the text and
    // both fields (SubmitNameAction)
    public static void showDialog(BattleScreen screen, int kind, String text, String title) {
        EditField countField = new EditField(10, 40, 120, BaseScreen.contentTop);
        countField.active = true;
        DialogScreen.getInstance().rightItem = countField.softMenu;
        EditField rateField = new EditField(10, 75, 120, BaseScreen.contentTop);
        rateField.setInputMode(3);
        DialogScreen.getInstance().init(GameCanvas.centerX - 70, GameCanvas.screenHeight - BaseScreen.contentTop - 120, 140, 100,
                title, new MenuItem(Strings.get(""), new SubmitNameAction(screen, kind, text, countField, rateField)));
        DialogScreen.getInstance().overlay = new FieldPairPanel(screen, countField, rateField);
        DialogScreen.getInstance().activate();
    }
    // the talk menu of a unit of the kinds that have one (ConfirmAction), as the twin game.ui showItemList and unnamed
    // GameWorld.buildMenu: the unit's line, its kind's text over it (the first commit's uncreated (BattleScreen, int)
    // rows, alike); the kinds' other rows are left open, as in game.ui (README)
    public static void showSelection(BattleScreen screen, int kind, Vector items) {
        if (kind == 7) {
            items.addElement(new MenuItem(Strings.get(""), new TimedDrawAction(screen, kind)));
        } else if (kind == 10) {
            items.addElement(new MenuItem(Strings.get(""), new PopupAction(screen, kind)));
        } else if (kind == 25) {
            items.addElement(new MenuItem(Strings.get(""), new ShowImageAction(screen, kind)));
        } else if (kind == 21) {
            items.addElement(new MenuItem(Strings.get(""), new DelayedCommand(screen, kind)));
        } else {
            items.addElement(new MenuItem(Strings.get(""), new LoadLevelAction(screen, kind)));
        }
        GameCanvas.board.setItems(items, 3);
    }
    public static void spawnEffect(int kind, Actor from, Sprite2 target, int x, int y, int damage, int label) {
        addShot(kind, from, target, x, y, damage, label);
    }
    public static void spawnEffect(int kind, Actor from, int sprite, int x, int y, int damage, int label) {
        addShot(kind, from, from.viewport, x, y, damage, label);
    }
    public void update(boolean flag) {}
    public void updatePanel() {}
    public static void updateScreen(BattleScreen screen) {}
}
