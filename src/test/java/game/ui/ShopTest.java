package game.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import app.launcher.Emulator;

// the shop, the storage, crafting and trade against the stand-in server, each reached from the game's own screens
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

    @Test
    public void theShopSellsAnItem() throws Exception {
        Object list = PanelTest.open(7, 0, "game.ui.MenuScreen");
        System.out.println("LIST " + Emulator.getField(list, "items"));
        Session.key(Session.FIRE);
        Object shop = Session.waitForScreen("game.ui.ItemMenuScreen");
        System.out.println("SHOP tab " + Emulator.call("game.ui.ItemMenuScreen", "tabIndexOf", new Object[] {shop}));
        Session.key(Session.DOWN);
        Session.key(Session.LEFT_SOFT);
        System.out.println("layer " + Session.canvas("activeLayer"));
        Session.key(Session.LEFT_SOFT);
        Thread.sleep(1000);
        System.out.println("gold " + gold() + " bag " + Emulator.getStatic("game.ui.Actor", "inventory"));
        System.out.println("after layer " + Session.canvas("activeLayer") + " right " + Emulator.getField(shop, "rightButton") + " parent " + Emulator.getField(shop, "parentScreen"));
        Session.key(-7);
        System.out.println("after -7 " + Session.canvas("currentScreen") + " " + Session.canvas("activeLayer"));
        Object page = PanelTest.open(2, 0, "game.ui.MenuScreen4");
        Session.key(Session.DOWN);
        for (int i = 0; i < 3; i++) Session.key(-4);
        Session.key(Session.FIRE);
        Thread.sleep(500);
        System.out.println("SELL sel " + Emulator.getField(page, "selected"));
        PanelTest.row(3);
        Thread.sleep(1000);
        System.out.println("SOLD gold " + gold() + " bag " + ((Vector) Emulator.getStatic("game.ui.Actor", "inventory")).size());
        Session.key(-7);
        Session.waitForScreen("game.ui.BattleScreen");
    }

    @Test
    public void theStorageKeepsAnItem() throws Exception {
        PanelTest.open(7, 0, "game.ui.MenuScreen");
        Session.key(Session.DOWN);
        Session.key(Session.FIRE);
        Object page = Session.waitForScreen("game.ui.MenuScreen4");
        Vector stored = (Vector) Emulator.getStatic("game.ui.Actor", "storedItems");
        Vector bag = (Vector) Emulator.getStatic("game.ui.Actor", "inventory");
        System.out.println("STORE kinds " + Emulator.getStatic("game.ui.MenuScreen4", "cellKinds") + " stored " + stored.size() + " bag " + bag.size() + " left " + Emulator.getField(page, "leftButton"));
        Session.key(Session.DOWN);
        System.out.println("disabled " + Emulator.getField(page, "disabled") + " left " + Emulator.getField(page, "leftButton") + " sel " + Emulator.getField(page, "selected"));
        Session.key(Session.LEFT_SOFT);
        Thread.sleep(1000);
        System.out.println("PUT stored " + stored.size() + " bag " + bag.size());
        for (int i = 0; i < 3; i++) Session.key(-4);
        System.out.println("sel " + Emulator.getField(page, "selected"));
        Session.key(Session.LEFT_SOFT);
        Thread.sleep(1000);
        System.out.println("TAKE stored " + stored.size() + " bag " + bag.size());
        Session.key(-7);
        Session.waitForScreen("game.ui.BattleScreen");
    }
}
