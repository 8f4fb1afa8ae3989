package game.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import app.launcher.Emulator;
import com.app.runtime.stubs.GameServer;

// the shop screen's sell tab (its amount box and confirm box) and the add-on's shop script, reached by the game's keys
// against the stand-in server; one player stays in the world for the whole class
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AmountTest {
    static Session session;
    static GameServer web;
    static PrintStream out;
    static ByteArrayOutputStream log = new ByteArrayOutputStream();

    @BeforeClass
    public static void enter() throws Exception {
        // the add-on's paid answer, this test's own: a blank turns a flag on, here flag 3 (the shop script) alone
        File dir = new File("target/amount-www");
        dir.mkdirs();
        FileWriter paid = new FileWriter(new File(dir, "flags"));
        paid.write("000 ,");
        paid.close();
        web = GameServer.start(0, dir.getPath());
        out = System.out;
        System.setOut(new PrintStream(log, true));
        Emulator.start();
        Emulator.launch();
        session = new Session(true);
        Session.urlMappings().put(AddonTest.FLAGS_URL, "http://127.0.0.1:" + web.getPort() + "/flags");
        session.enterWorld("seller");
        AddonTest.menu = Session.canvas("loader");
    }

    @AfterClass
    public static void leave() throws Exception {
        System.setOut(out);
        out.print(log);
        session.close();
        Session.urlMappings().remove(AddonTest.FLAGS_URL);
        web.stop();
    }

    static boolean logged(String text) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            if (log.toString().indexOf(text) != -1) {
                return true;
            }
        }
        return false;
    }

    // the shop's fourth tab lists the bag's items; its menu's first row asks an amount, the box's right soft key
    // takes it, and the confirm box's left soft key sends the first item with that amount (62, code 0)
    @Test
    public void aTheSellTabsAmountBoxAsksThenSends() throws Throwable {
        Object shop = ShopTest.menu(0, "game.ui.ItemMenuScreen");
        // each key again while it shows no effect
        for (int i = 0; i < 3; i++) {
            Session.keyChanging(-4, shop, "tabIndex");
        }
        Session.keyUntil(Session.DOWN, Session.is(shop, "tabFocused", Boolean.FALSE), true);
        PanelTest.row(0);
        Thread.sleep(200);
        assertSame(Session.canvas("mapScreen"), Session.canvas("activeLayer"));
        // the box types letters (mode 3): its keypad's letters are hidden texts, so the amount is typed as on a phone
        // with a keyboard: a letter key turns the box to the keyboard's typing, the clear key takes the letter back
        Object field = Emulator.getField(Session.canvas("mapScreen"), "field");
        for (int n = 0; n < 3 && !"a".equals(Emulator.getField(field, "text")); n++) {
            Session.key('a');
        }
        Session.key(-8);
        Session.key('7');
        assertEquals("7", Emulator.getField(field, "text"));
        Session.keyUntil(-7, Session.is(Session.CANVAS, "activeLayer", Session.canvas("mapScreen")), false);
        Thread.sleep(200);
        assertSame(Session.canvas("dialogBox"), Session.canvas("activeLayer"));
        Session.keyOnDialog(Session.LEFT_SOFT);
        assertTrue(logged("<- 62 (11 bytes)"));
        Session.keyAway(-7, shop);
        Session.waitForScreen("game.ui.BattleScreen");
    }

    // flag 3 puts the shop script on the add-on menu's first page: its settings, its two slots, its six purchases;
    // the first starts the script, whose first step asks the server for the shop's map (12). With its sixth setting
    // (the three first pages' buys) turned off, it goes on to its purchase: it asks for the slot's shop page (23
    // with 2, then the page and the slot, -30 twice) and waits for that page
    @Test
    public void bTheShopScriptStartsFromTheAddonMenu() throws Throwable {
        Object loader = Emulator.type("game.ui.RemoteConfigLoader").newInstance();
        MethodHandles.publicLookup().bind(loader, "execute", MethodType.methodType(void.class)).invoke();
        ((Thread) loader).join(5000);
        AddonTest.openMenu();
        assertEquals(3, AddonTest.menuItems().size());
        AddonTest.pick(0);
        assertEquals(8, AddonTest.menuItems().size());
        AddonTest.pick(5);
        assertEquals(8, AddonTest.menuItems().size());
        AddonTest.pick(0);
        assertEquals(2, AddonTest.menuItems().size());
        AddonTest.pick(0);
        assertEquals(6, AddonTest.menuItems().size());
        AddonTest.pick(0);
        assertTrue(logged("<- 12 (6 bytes)"));
        // the stand-in has map 1 only: after the script's wait for the map (7 s) comes the purchase's request
        assertTrue(logged("<- -30 (4 bytes)"));
        assertEquals(Boolean.TRUE, Emulator.getStatic("game.ui.SunScreen", "showingHints"));
        // no code of the game reads a shop page into the list the script waits for: the script is stopped
        Emulator.setStatic("game.ui.SunScreen", "showingHints", Boolean.FALSE);
    }
}
