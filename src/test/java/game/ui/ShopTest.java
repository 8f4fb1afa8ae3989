package game.ui;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import app.launcher.Emulator;

// the shop, the storage, a trade, an upgrade and a craft against the stand-in server, reached from the in-game menu's row 7,
// first entry: the server's list of its menus (MenuScreen), whose rows open them
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ShopTest {
    static Session session;

    @BeforeClass
    public static void enter() throws Exception {
        Session.relaunch();
        session = new Session(true);
        session.enterWorld("shopper");
    }

    @AfterClass
    public static void leave() throws Exception {
        session.close();
    }

    static int gold() throws Exception {
        return ((Number) Emulator.getStatic("game.ui.BoardView", "gold")).intValue();
    }

    static Vector bag() throws Exception {
        return (Vector) Emulator.getStatic("game.ui.Actor", "inventory");
    }

    // waits until the list (the bag: its items, then the worn ones) holds size items
    static Vector sizeOf(Vector list, int size) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (list.size() != size && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        return list;
    }

    static Vector bagOf(int size) throws Exception {
        return sizeOf(bag(), size);
    }

    // the list's row (from 0) with the select key: the menu it asks for opens its screen
    static Object menu(int row, String screen) throws Exception {
        PanelTest.open(7, 0, "game.ui.MenuScreen");
        // each key again while it shows no effect: the select key asks the server
        Session.downTo("game.ui.MenuScreen", "selectedIndex", row);
        Session.keySending(Session.FIRE);
        return Session.waitForScreen(screen);
    }

    // the shop's first row: its first item (the weapon, item 1, 50 gold); the buy key asks, yes buys one; then on the
    // inventory page the item's details, and its menu's fourth row sells it for a fifth of its price
    @Test
    public void aShopSellsAnItemAndBuysItBack() throws Exception {
        Object shop = menu(0, "game.ui.ItemMenuScreen");
        int gold = gold();
        // each key again while it shows no effect
        Session.keyUntil(Session.DOWN, Session.is(shop, "tabFocused", Boolean.FALSE), true);
        Session.keyUntil(Session.LEFT_SOFT, Session.is(Session.CANVAS, "activeLayer", Session.canvas("dialogBox")), true);
        Session.keyOnDialog(Session.LEFT_SOFT);
        Vector bag = bagOf(4);
        assertEquals(1, ((Number) Emulator.getField(bag.elementAt(3), "itemId")).intValue());
        assertEquals(gold - 50, gold());
        // the yes leaves a box: its left soft key closes it
        Session.waitForText();
        Session.keyOnDialog(Session.LEFT_SOFT);
        Session.keyAway(-7, shop);
        Session.waitForScreen("game.ui.BattleScreen");
        Object page = PanelTest.open(2, 0, "game.ui.MenuScreen4");
        Session.keyUntil(Session.DOWN, Session.is(page, "disabled", Boolean.FALSE), true);
        for (int i = 0; i < 3; i++) {
            Session.keyChanging(-4, page, "selected");
        }
        // the select key again while the bought weapon's details (its power) haven't come
        Session.keyUntil(Session.FIRE, Session.is(bag.elementAt(3), "power", new Integer(0)), false);
        PanelTest.row(3);
        assertEquals(3, bagOf(3).size());
        assertEquals(gold - 40, gold());
        Session.keyAway(-7, page);
        Session.waitForScreen("game.ui.BattleScreen");
    }

    // the centre key on a shop item asks the server for its details (21) and describes it (Item2.describe: the
    // stand-in's items carry no grade, and an item with none gets no grade's name); the key is let go first: the shop
    // still takes keys after it
    @Test
    public void aaTheCentreKeyOnAShopItemLeavesTheShopWorking() throws Exception {
        Object shop = menu(0, "game.ui.ItemMenuScreen");
        // the shop's first tab (its items), then its first item; each key again while it shows no effect
        Session.keyChanging(-3, shop, "tabIndex");
        Session.keyUntil(Session.DOWN, Session.is(shop, "tabFocused", Boolean.FALSE), true);
        Session.keySending(Session.FIRE);
        Thread.sleep(500);
        assertEquals(Boolean.FALSE, ((boolean[]) Session.canvas("keysPressed"))[5]);
        Object described = Emulator.getField(shop, "showingDesc");
        Session.keyAway(-7, shop);
        Session.waitForScreen("game.ui.BattleScreen");
        assertEquals(Boolean.TRUE, described);
    }

    // the storage page: the bag on the left, the storage on the right; the left soft key puts the bag's first stack in,
    // and on the storage's first cell takes it back
    @Test
    public void bStorageKeepsAnItemAndGivesItBack() throws Exception {
        Vector stored = (Vector) Emulator.getStatic("game.ui.Actor", "storedItems");
        int items = bag().size();
        Object page = menu(1, "game.ui.MenuScreen4");
        // each key again while it shows no effect
        Session.keyUntil(Session.DOWN, Session.is(page, "disabled", Boolean.FALSE), true);
        Session.keySending(Session.LEFT_SOFT);
        assertEquals(items - 1, bagOf(items - 1).size());
        assertEquals(1, sizeOf(stored, 1).size());
        for (int i = 0; i < 3; i++) {
            Session.keyChanging(-4, page, "selected");
        }
        Session.keySending(Session.LEFT_SOFT);
        assertEquals(items, bagOf(items).size());
        assertEquals(0, sizeOf(stored, 0).size());
        Session.keyAway(-7, page);
        Session.waitForScreen("game.ui.BattleScreen");
    }

    // the list's trade row asks the other player on the map (a plain socket client), who accepts; on the trade page
    // the left soft key on the bag's first stack asks how many, the box's right soft key offers one; the server's
    // question (the offers) is answered yes with the left soft key, the other confirms too: the stack goes over
    @Test
    public void cTradeGivesAnItemToTheOtherPlayer() throws Exception {
        Trader other = new Trader(session.server.getPort(), "trader");
        int potions = ((Number) Emulator.getField(bag().elementAt(0), "quantity")).intValue();
        int id = ((Number) Emulator.getField(bag().elementAt(0), "itemId")).intValue();
        menu(2, "game.ui.MenuScreen");
        short asker = other.waitFor(40).readShort();
        other.send(41, new Object[] {new Byte((byte) 1), new Short(asker)});
        Object page = Session.waitForScreen("game.ui.MenuScreen4");
        assertEquals(23, ((Number) Emulator.call("game.ui.MenuScreen4", "getMode", new Object[0])).intValue());
        // each key again while it shows no effect
        Session.keyUntil(Session.DOWN, Session.is(page, "disabled", Boolean.FALSE), true);
        Session.keyUntil(Session.LEFT_SOFT, Session.is(Session.CANVAS, "activeLayer", Session.canvas("mapScreen")), true);
        Session.key('1');
        Session.keyUntil(-7, Session.is(Session.CANVAS, "activeLayer", Session.canvas("mapScreen")), false);
        assertEquals(1, sizeOf((Vector) Emulator.getField(page, "bagItems"), 1).size());
        other.waitFor(-32);
        Session.waitForText();
        Session.keyOnDialog(Session.LEFT_SOFT);
        other.send(43, new Object[0]);
        while (other.waitFor(41).readByte() != 3) {
            // the other confirmed (2) first
        }
        Session.waitForScreen("game.ui.BattleScreen");
        long end = System.currentTimeMillis() + 5000;
        while (((Number) Emulator.getField(bag().elementAt(0), "quantity")).intValue() == potions && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(potions - 1, ((Number) Emulator.getField(bag().elementAt(0), "quantity")).intValue());
        // the other's bag: a stack of the same potions, one more than a new character's (3 of item 94, 2 of 96)
        assertEquals(id == 94 ? 4 : 3, other.quantity(id));
        other.close();
    }

    // the list's fourth row: the upgrade's page; the weapon put on it (its number box, one) brings the server's question
    // of its cost, whose yes raises its level for 20 gold (its details come again)
    @Test
    public void dUpgradeRaisesAnItemsLevel() throws Exception {
        int gold = gold();
        int weapon = 0;
        while (((Number) Emulator.getField(bag().elementAt(weapon), "itemId")).intValue() != 1) {
            weapon++;
        }
        Object item = bag().elementAt(weapon);
        Object page = menu(3, "game.ui.MenuScreen4");
        // each key again while it shows no effect
        Session.keyUntil(Session.DOWN, Session.is(page, "disabled", Boolean.FALSE), true);
        for (int i = 0; i < weapon; i++) {
            Session.keyChanging(-4, page, "selected");
        }
        Session.keyUntil(Session.LEFT_SOFT, Session.is(Session.CANVAS, "activeLayer", Session.canvas("mapScreen")), true);
        Session.key('1');
        Session.keyUntil(-7, Session.is(Session.CANVAS, "activeLayer", Session.canvas("mapScreen")), false);
        Session.waitForText();
        Session.keyOnDialog(Session.LEFT_SOFT);
        long end = System.currentTimeMillis() + 5000;
        while (((Number) Emulator.getField(item, "grade")).intValue() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(1, ((Number) Emulator.getField(item, "grade")).intValue());
        assertEquals(gold - 20, gold());
        Session.keyAway(-7, page);
        Session.waitForScreen("game.ui.BattleScreen");
    }

    // after the storage's, the trade's and the upgrade's pages, the in-game menu's bag opens as the bag again
    @Test
    public void eTheBagOpensAsTheBagAfterThosePages() throws Exception {
        Object page = PanelTest.open(2, 0, "game.ui.MenuScreen4");
        assertEquals(0, ((Number) Emulator.call("game.ui.MenuScreen4", "getMode", new Object[0])).intValue());
        Session.keyAway(-7, page);
        Session.waitForScreen("game.ui.BattleScreen");
    }

    // crafting: two gloves bought (item 4, the shop's fourth row), then the bag put in the storage (its page's first
    // cell each time); the list's sixth row (menu 6) brings the crafting page (-61: kind 26), which lists the stored
    // pieces: fire, then fire on its menu's first row, puts the first on a cell, three times; the left soft key asks,
    // whose yes crafts them (-36): the first piece rises a level, the other two leave the storage
    @Test
    public void fThreePiecesAreCraftedOnTheCraftingPage() throws Exception {
        Object shop = menu(0, "game.ui.ItemMenuScreen");
        // the shop's items are its first tab (the centre key's test left another)
        for (int n = 0; n < 6 && ((Number) Session.value(shop, "tabIndex")).intValue() != 0; n++) {
            Session.keyChanging(-4, shop, "tabIndex");
        }
        Session.keyUntil(Session.DOWN, Session.is(shop, "tabFocused", Boolean.FALSE), true);
        Session.downTo(shop, "selectedIndex", 3);
        for (int n = 0; n < 2; n++) {
            int items = bag().size();
            Session.keyUntil(Session.LEFT_SOFT, Session.is(Session.CANVAS, "activeLayer", Session.canvas("dialogBox")), true);
            Session.keyOnDialog(Session.LEFT_SOFT);
            bagOf(items + 1);
            Session.waitForText();
            Session.keyOnDialog(Session.LEFT_SOFT);
        }
        Session.keyAway(-7, shop);
        Session.waitForScreen("game.ui.BattleScreen");
        Vector stored = (Vector) Emulator.getStatic("game.ui.Actor", "storedItems");
        Object page = menu(1, "game.ui.MenuScreen4");
        Session.keyUntil(Session.DOWN, Session.is(page, "disabled", Boolean.FALSE), true);
        for (int n = bag().size(); n > 0; n--) {
            Session.keySending(Session.LEFT_SOFT);
            bagOf(n - 1);
        }
        int items = sizeOf(stored, 5).size();
        Session.keyAway(-7, page);
        Session.waitForScreen("game.ui.BattleScreen");
        menu(5, "game.ui.MenuScreen4");
        assertEquals(26, ((Number) Emulator.call("game.ui.MenuScreen4", "getMode", new Object[0])).intValue());
        Vector cells = (Vector) Emulator.getField(page, "extraItems");
        for (int n = 1; n <= 3; n++) {
            Session.keyUntil(Session.FIRE, Session.is(Session.canvas("loader"), "active", Boolean.TRUE), true);
            Session.keyOnMenu(Session.FIRE);
            assertEquals(n, cells.size());
        }
        Session.keyUntil(Session.LEFT_SOFT, Session.is(Session.CANVAS, "activeLayer", Session.canvas("dialogBox")), true);
        Session.keyOnDialog(Session.LEFT_SOFT);
        assertEquals(items - 2, sizeOf(stored, items - 2).size());
        Session.keyOnDialog(Session.LEFT_SOFT);
        Session.keyAway(-7, page);
        Session.waitForScreen("game.ui.BattleScreen");
    }

    // a second player on the same server, a plain socket client (the key message, XOR frames, register, login, create,
    // play), that sends requests and reads the server's messages (game.ui2's and unnamed's TradeTest trade with it too)
    public static final class Trader {
        private final Socket socket;
        private final DataInputStream in;
        private final OutputStream out;
        private byte[] key;
        private int sendAt;
        private int readAt;

        public Trader(int port, String name) throws Exception {
            socket = new Socket("127.0.0.1", port);
            socket.setSoTimeout(10000);
            in = new DataInputStream(socket.getInputStream());
            out = socket.getOutputStream();
            out.write(new byte[] {-40, 0, 0});
            in.readByte();
            in.readShort();
            key = new byte[in.readByte()];
            in.readFully(key);
            for (int i = 0; i + 1 < key.length; i++) {
                key[i + 1] ^= key[i];
            }
            send(39, new Object[] {name, "pass"});
            waitFor(39);
            send(1, new Object[] {name, "pass"});
            waitFor(13);
            send(14, new Object[] {name, new Byte((byte) 0), new Byte((byte) 0), new Byte((byte) 0), new Byte((byte) 0)});
            DataInputStream list = waitFor(13);
            list.readByte();
            send(13, new Object[] {new Byte((byte) 1), new Integer(list.readInt())});
            waitFor(3);
        }

        public void send(int type, Object[] fields) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream w = new DataOutputStream(bytes);
            for (int i = 0; i < fields.length; i++) {
                if (fields[i] instanceof String) {
                    w.writeUTF((String) fields[i]);
                } else if (fields[i] instanceof Byte) {
                    w.writeByte(((Byte) fields[i]).intValue());
                } else if (fields[i] instanceof Short) {
                    w.writeShort(((Short) fields[i]).intValue());
                } else {
                    w.writeInt(((Integer) fields[i]).intValue());
                }
            }
            byte[] payload = bytes.toByteArray();
            byte[] frame = new byte[payload.length + 3];
            frame[0] = (byte) type;
            frame[1] = (byte) (payload.length >> 8);
            frame[2] = (byte) payload.length;
            System.arraycopy(payload, 0, frame, 3, payload.length);
            for (int i = 0; i < frame.length; i++) {
                frame[i] ^= key[sendAt];
                sendAt = (sendAt + 1) % key.length;
            }
            out.write(frame);
            out.flush();
        }

        private int read() throws IOException {
            int b = (in.readByte() ^ key[readAt]) & 0xff;
            readAt = (readAt + 1) % key.length;
            return b;
        }

        // the payload of the next message of that type; the ones before it are passed over
        public DataInputStream waitFor(int type) throws IOException {
            while (true) {
                byte t = (byte) read();
                byte[] payload = new byte[(read() << 8) | read()];
                for (int i = 0; i < payload.length; i++) {
                    payload[i] = (byte) read();
                }
                if (t == (byte) type) {
                    return new DataInputStream(new ByteArrayInputStream(payload));
                }
            }
        }

        // the quantity of that item in the next bag the server sends (20)
        public int quantity(int itemId) throws IOException {
            DataInputStream bag = waitFor(20);
            for (int n = bag.readByte(); n > 0; n--) {
                bag.readShort();
                if (bag.readByte() == itemId) {
                    return bag.readShort();
                }
                bag.readShort();
            }
            return 0;
        }

        public void close() throws IOException {
            socket.close();
        }
    }
}
