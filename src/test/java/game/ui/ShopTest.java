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
    }
}
