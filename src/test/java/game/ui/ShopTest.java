package game.ui;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import app.launcher.Emulator;

// the shop and the storage against the stand-in server, reached from the in-game menu's row 7, first entry: the
// server's list of its menus (MenuScreen), whose rows open them
public class ShopTest {
    static Session session;

    @BeforeClass
    public static void enter() throws Exception {
        Emulator.start();
        try {
            Emulator.call("app.crypto2.RecordStoreHelper", "deleteStoreC", new Object[] {""});
        } catch (Exception none) {
            // no records left
        }
        Emulator.launch();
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
        for (int i = 0; i < row; i++) {
            Session.key(Session.DOWN);
        }
        Session.key(Session.FIRE);
        return Session.waitForScreen(screen);
    }

    // the shop's first row: its first item (the weapon, item 1, 50 gold); the buy key asks, yes buys one; then on the
    // inventory page the item's details, and its menu's fourth row sells it for half its price
    @Test
    public void theShopSellsAnItemAndBuysItBack() throws Exception {
        menu(0, "game.ui.ItemMenuScreen");
        assertEquals(100, gold());
        Session.key(Session.DOWN);
        Session.key(Session.LEFT_SOFT);
        Session.key(Session.LEFT_SOFT);
        Vector bag = bagOf(4);
        assertEquals(1, ((Number) Emulator.getField(bag.elementAt(3), "itemId")).intValue());
        assertEquals(50, gold());
        Session.key(-7);
        Session.waitForScreen("game.ui.BattleScreen");
        PanelTest.open(2, 0, "game.ui.MenuScreen4");
        Session.key(Session.DOWN);
        for (int i = 0; i < 3; i++) {
            Session.key(-4);
        }
        Session.key(Session.FIRE);
        Thread.sleep(300);
        PanelTest.row(3);
        assertEquals(3, bagOf(3).size());
        assertEquals(75, gold());
        Session.key(-7);
        Session.waitForScreen("game.ui.BattleScreen");
    }

    // the storage page: the bag on the left, the storage on the right; the left soft key puts the bag's first stack in,
    // and on the storage's first cell takes it back
    @Test
    public void theStorageKeepsAnItemAndGivesItBack() throws Exception {
        Vector stored = (Vector) Emulator.getStatic("game.ui.Actor", "storedItems");
        int items = bag().size();
        menu(1, "game.ui.MenuScreen4");
        Session.key(Session.DOWN);
        Session.key(Session.LEFT_SOFT);
        assertEquals(items - 1, bagOf(items - 1).size());
        assertEquals(1, sizeOf(stored, 1).size());
        for (int i = 0; i < 3; i++) {
            Session.key(-4);
        }
        Session.key(Session.LEFT_SOFT);
        assertEquals(items, bagOf(items).size());
        assertEquals(0, sizeOf(stored, 0).size());
        Session.key(-7);
        Session.waitForScreen("game.ui.BattleScreen");
    }
}
