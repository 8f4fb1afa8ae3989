package game.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import app.launcher.Emulator;
import com.app.runtime.stubs.GameServer;

// the add-on against the stand-in server: its flags fetched over HTTP, its menu, overlay, hotkey, bot and settings
// form; one player stays in the world for the whole class
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AddonTest {
    // the flags' URL: a hidden prefix and the number a hidden resource holds (the folder java/lang, which lists the maps
    // "0" and "1": no number, -1)
    static final String FLAGS_URL = "-1";
    static Session session;
    static GameServer web;
    static Object play;
    static Object menu;

    @BeforeClass
    public static void enter() throws Throwable {
        // the add-on's paid answer, written by the test alone: a blank turns a flag on (the stand-in's answers unpaid)
        File dir = new File("target/addon-www");
        dir.mkdirs();
        FileWriter paid = new FileWriter(new File(dir, "flags"));
        paid.write("0    ,");
        paid.close();
        web = GameServer.start(0, dir.getPath());
        session = new Session(true);
        Session.urlMappings().put(FLAGS_URL, "http://127.0.0.1:" + web.getPort() + "/flags");
        play = enterWorld("botter");
        menu = Session.canvas("loader");
    }

    // Session.enterWorld's steps, its text fields filled through method handles: each Method.invoke on a game class
    // counts towards the JDK's accessor generation, whose class the emulator's class loader refuses
    static Object enterWorld(String name) throws Throwable {
        Session.keyUntil(Session.FIRE, new Session.Check() {
            public boolean done() throws Exception {
                return Emulator.isA(Session.canvas("currentScreen"), "game.ui.LoginScreen");
            }
        }, true);
        Object login = Session.waitForScreen("game.ui.LoginScreen");
        setText(Emulator.getField(login, "nameField"), name);
        setText(Emulator.getField(login, "passwordField"), "secret");
        Session.register();
        Session.login();
        Object list = Session.waitForScreen("game.ui.ItemMenu2");
        Session.keyAway(Session.LEFT_SOFT, list);
        Object create = Session.waitForScreen("game.ui.OptionsScreen2");
        setText(Emulator.getField(create, "cursor"), name);
        Session.keyAway(Session.FIRE, create);
        Session.waitForScreen("game.ui.ItemMenu2");
        long end = System.currentTimeMillis() + 5000;
        while (((Object[]) Emulator.getField(list, "items")).length == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        Session.keyAway(Session.LEFT_SOFT, list);
        return Session.waitForScreen("game.ui.BattleScreen");
    }

    static void setText(Object field, String text) throws Throwable {
        MethodHandles.publicLookup().bind(field, "setText", MethodType.methodType(void.class, String.class))
                .invoke(text);
    }

    // a static method of a game class with no argument or one
    static void call(String type, String name, Class argType, Object arg) throws Throwable {
        MethodType signature = argType == null ? MethodType.methodType(void.class)
                : MethodType.methodType(void.class, argType);
        MethodHandle handle = MethodHandles.publicLookup().findStatic(Emulator.type(type), name, signature);
        if (arg == null) {
            handle.invoke();
        } else {
            handle.invoke(arg);
        }
    }

    static void openMenu() throws Throwable {
        call("game.ui.MenuPage", "open", null, null);
    }

    @AfterClass
    public static void leave() throws Exception {
        session.close();
        Session.urlMappings().remove(FLAGS_URL);
        web.stop();
    }

    static boolean[] flags() throws Exception {
        return (boolean[]) Emulator.getStatic("game.ui.RemoteConfigLoader", "flags");
    }

    static Vector menuItems() throws Exception {
        long end = System.currentTimeMillis() + 3000;
        while (!Boolean.TRUE.equals(Emulator.getField(menu, "active")) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(Boolean.TRUE, Emulator.getField(menu, "active"));
        return (Vector) Emulator.getField(menu, "items");
    }

    // the open menu's entry at that row, picked by the keys
    static void pick(int row) throws Exception {
        menuItems();
        // down until the row is highlighted, then select, each key again while it shows no effect (a key set between a
        // frame's read and its clearing is lost)
        Session.downTo(menu, "selectedIndex", row);
        Session.keyOnMenu(Session.FIRE);
    }

    static Object action(int row) throws Exception {
        return Emulator.getField(menuItems().elementAt(row), "action");
    }

    @Test
    public void aTheFetchedFlagsGateTheAddonMenu() throws Throwable {
        // the server list's first select starts the fetch once per run of the launcher (an earlier class may have
        // used it): started here as that select does
        Object loader = Emulator.type("game.ui.RemoteConfigLoader").newInstance();
        MethodHandles.publicLookup().bind(loader, "execute", MethodType.methodType(void.class)).invoke();
        // its thread clears the flags before it fetches them: the flags of the earlier fetch are read only once it ends
        ((Thread) loader).join(5000);
        assertFalse(flags()[0]);
        assertTrue(flags()[1] && flags()[4]);
        assertFalse(flags()[5]);
        openMenu();
        // flag 3: the shop script's menu; flag 4: the item task's menu; flag 5 off: no auto task; then the scripts' menu
        // and the next page
        assertEquals(4, menuItems().size());
        assertTrue(Emulator.isA(action(0), "game.ui.CommandThread"));
        assertTrue(Emulator.isA(action(1), "game.ui.MenuTask"));
        assertTrue(Emulator.isA(action(2), "game.ui.ScriptTask"));
        Session.keyOnMenu(Session.LEFT_SOFT);
    }

    @Test
    public void bTheOverlayDrawsOverThePlayScreen() throws Throwable {
        Image image = Image.createImage(176, 176);
        Graphics g = image.getGraphics();
        g.setColor(0);
        g.fillRect(0, 0, 176, 176);
        call("game.ui.SunScreen", "PAINT", Graphics.class, g);
        int[] pixels = new int[176 * 176];
        image.getRGB(pixels, 0, 176, 0, 0, 176, 176);
        int lit = 0;
        for (int i = 0; i < pixels.length; i++) {
            if ((pixels[i] & 0xFFFFFF) != 0) {
                lit++;
            }
        }
        assertTrue(lit > 0);
    }

    // in the world the hotkey opens the auto task's menu; typed in a box over the world (its length: two) a and space
    // go to its field, not to the overlay's hotkeys (space opens the inventory)
    @Test
    public void cTheHotkeyOpensTheAutoTaskMenuButNotInABox() throws Throwable {
        Session.key('a');
        assertEquals(7, menuItems().size());
        assertTrue(Emulator.isA(action(0), "game.ui.AutoTask"));
        Session.keyOnMenu(Session.LEFT_SOFT);
        openLevelBox();
        Session.key('a');
        Session.key(' ');
        assertSame(play, Session.canvas("currentScreen"));
        assertEquals(Boolean.FALSE, Emulator.getField(menu, "active"));
        assertEquals("a ", Emulator.getField(Emulator.getField(Session.canvas("mapScreen"), "panel"), "text"));
        Session.keyUntil(Session.LEFT_SOFT, Session.is(Session.CANVAS, "activeLayer", Session.canvas("mapScreen")), false);
    }

    // the bot's page, its entry, its start menu's first entry; the bot's own requests (its buff skill on the player's
    // own id, 51, every half second) reach the server until the same entry stops it
    @Test
    public void dTheBotStartedFromTheMenuActsUntilStopped() throws Throwable {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            openMenu();
            pick(3);
            pick(1);
            pick(0);
            assertEquals(Boolean.TRUE, Emulator.getStatic("game.ui.BotThread2", "running"));
            Thread.sleep(2000);
            assertTrue(count(log, "<- 51 skill") >= 2);
            openMenu();
            pick(1);
            assertEquals(Boolean.FALSE, Emulator.getStatic("game.ui.BotThread2", "running"));
            Thread.sleep(700);
            int sent = count(log, "<- 51 skill");
            Thread.sleep(1500);
            assertEquals(sent, count(log, "<- 51 skill"));
        } finally {
            System.setOut(out);
            out.print(log);
        }
    }

    // the bot stopped and started again while its loop still waits (seven seconds a pass): the old loop ends at its
    // next look, so one loop runs, not two beside each other, and the new one's helpers (the buff) run
    @Test
    public void dTheBotStoppedAndStartedAgainRunsOnce() throws Throwable {
        for (int i = 0; i < 3; i++) {
            openMenu();
            pick(1);
            if (i != 1) {
                pick(0);
            }
            Thread.sleep(300);
            assertEquals(Boolean.valueOf(i != 1), Emulator.getStatic("game.ui.BotThread2", "running"));
        }
        for (long end = System.currentTimeMillis() + 15000; loops("game.ui.BotThread2") > 1
                && System.currentTimeMillis() < end; Thread.sleep(100)) {
        }
        assertEquals(1, loops("game.ui.BotThread2"));
        assertTrue(loops("game.ui.AutoMover") >= 1);
        openMenu();
        pick(1);
    }

    static int count(ByteArrayOutputStream log, String text) {
        String all = log.toString();
        int n = 0;
        for (int at = all.indexOf(text); at != -1; at = all.indexOf(text, at + 1)) {
            n++;
        }
        return n;
    }

    @Test
    public void eTheSettingsFormSavesAndReloads() throws Throwable {
        // flag 0 (the last page) can't come through the collapsed parse: the test sets it (paid) itself
        flags()[0] = true;
        // the bot's page, then the last page: its second entry opens the form
        openMenu();
        pick(4);
        pick(1);
        Emulator.waitFor("javax.microedition.lcdui.Form", 5000);
        TextField[] fields = (TextField[]) Emulator.getStatic("game.ui.SettingsForm", "fields");
        fields[0].setString("route 3 4");
        Emulator.command(1);
        Emulator.waitFor(Session.CANVAS, 5000);
        openMenu();
        pick(1);
        Emulator.waitFor("javax.microedition.lcdui.Form", 5000);
        fields = (TextField[]) Emulator.getStatic("game.ui.SettingsForm", "fields");
        assertEquals("route 3 4", fields[0].getString());
        Emulator.command(2);
        Emulator.waitFor(Session.CANVAS, 5000);
        flags()[0] = false;
    }

    // the row of the open menu whose action is of that class (and that task)
    static int row(String type, Integer taskId) throws Exception {
        // the menu picked before may still be up for a frame or two
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            Vector items = menuItems();
            for (int i = 0; i < items.size(); i++) {
                Object action = Emulator.getField(items.elementAt(i), "action");
                if (Emulator.isA(action, type) && (taskId == null || taskId.equals(Emulator.getField(action, "taskId")))) {
                    return i;
                }
            }
        }
        throw new AssertionError("no row of " + type);
    }

    // the scripts' menu (the add-on menu's second entry): its pick-up and auto-use rows open their lists' menus
    // (start, show, slots)
    @Test
    public void fTheScriptsMenusListRowsOpenTheirMenus() throws Throwable {
        String[] types = {"game.ui.HistoryMenuThread", "game.ui.TimedAction"};
        for (int i = 0; i < types.length; i++) {
            openMenu();
            pick(row("game.ui.ScriptTask", null));
            Thread.sleep(300);
            pick(row(types[i], null));
            Thread.sleep(200);
            assertEquals(3, menuItems().size());
            assertTrue(Emulator.isA(action(0), types[i]));
            Session.keyOnMenu(Session.LEFT_SOFT);
        }
    }

    // the scripts' settings: the level row's box takes the digits typed, its confirm key sets the level
    @Test
    public void gTheSettingsBoxTakesAValue() throws Throwable {
        openLevelBox();
        Session.key('4');
        Session.key('2');
        Session.keyUntil(-7, Session.is("game.ui.ScriptTask", "levelLimit", new Integer(42)), true);
        Thread.sleep(300);
        assertEquals(new Integer(42), Emulator.getStatic("game.ui.ScriptTask", "levelLimit"));
        Session.key(Session.LEFT_SOFT);
    }

    // flag 16's loop (the scripts' menu's row, its menu's first row its switch): switched on, off and on again while
    // it waits for a reply (up to 20 s), one loop runs, not two
    @Test
    public void hTheLoopSwitchedOffAndOnRunsOnce() throws Throwable {
        flags()[16] = true;
        try {
            for (int i = 0; i < 4; i++) {
                openMenu();
                pick(row("game.ui.ScriptTask", null));
                Thread.sleep(300);
                pick(row("game.ui.MenuThread2", null));
                Thread.sleep(200);
                pick(0);
                Thread.sleep(700);
                assertEquals(Boolean.valueOf(i % 2 == 0), Emulator.getStatic("game.ui.MenuThread2", "running"));
                if (i == 2) {
                    assertEquals(1, loops("game.ui.MenuThread2"));
                }
            }
        } finally {
            flags()[16] = false;
        }
    }

    // the auto task's row (the first of its hotkey's menu) picked again while its loop runs: that loop goes on alone,
    // no second one beside it
    @Test
    public void iTheAutoTaskPickedAgainRunsOnce() throws Throwable {
        // a box the test before left open (a message) takes the keys first
        if (Session.canvas("activeLayer") != null) {
            Session.keyChanging(Session.LEFT_SOFT, Session.CANVAS, "activeLayer");
        }
        try {
            for (int i = 0; i < 2; i++) {
                Session.keyUntil('a', Session.is(menu, "active", Boolean.TRUE), true);
                assertTrue(Emulator.isA(action(0), "game.ui.AutoTask"));
                pick(0);
                Thread.sleep(300);
                assertEquals(1, loops("game.ui.AutoTask"));
            }
        } finally {
            // nothing the keys reach ends it (a script's end drops its flag)
            Emulator.setStatic("game.ui.SunScreen", "showingHints", Boolean.FALSE);
        }
    }

    // the item task (flag 4's menu, the first page's second row), its first row: a new character's bag holds none of the
    // items it works on, and its loop waits between its tries (it retried at once, printing its index thousands of
    // times a second); picked again while that loop runs, it goes on alone
    @Test
    public void jTheItemTaskWaitsBetweenTriesAndRunsOnce() throws Throwable {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            for (int i = 0; i < 2; i++) {
                openMenu();
                // the next page (the last row) until the first page is up
                for (int n = 0; n < 2 && !Emulator.isA(action(1), "game.ui.MenuTask"); n++) {
                    pick(menuItems().size() - 1);
                }
                pick(1);
                Thread.sleep(300);
                pick(0);
                Thread.sleep(1000);
                assertEquals(1, loops("game.ui.MenuTask"));
            }
            String[] lines = log.toString().split("\n");
            int tries = 0;
            for (int i = 0; i < lines.length; i++) {
                if (lines[i].trim().equals("0")) {
                    tries++;
                }
            }
            assertTrue(tries < 100);
        } finally {
            Emulator.setStatic("game.ui.SunScreen", "showingHints", Boolean.FALSE);
            System.setOut(out);
        }
    }

    // the shop script (flag 3's entry, the first page's first row): a purchase (its first row, the first slot's, the
    // first purchase's) picked again while the script runs (it waits out its map changes): that script goes on alone
    @Test
    public void kTheShopScriptPickedAgainRunsOnce() throws Throwable {
        try {
            for (int i = 0; i < 2; i++) {
                openMenu();
                for (int n = 0; n < 2 && !Emulator.isA(action(0), "game.ui.CommandThread"); n++) {
                    pick(menuItems().size() - 1);
                }
                for (int n = 0; n < 4; n++) {
                    pick(0);
                    Thread.sleep(300);
                }
                assertEquals(1, loops("game.ui.CommandThread"));
            }
        } finally {
            Emulator.setStatic("game.ui.SunScreen", "showingHints", Boolean.FALSE);
        }
    }

    // the live threads running the loop of that class
    static int loops(String type) {
        int n = 0;
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (int i = 0; i < stack.length; i++) {
                if (stack[i].getClassName().equals(type) && stack[i].getMethodName().equals("run")) {
                    n++;
                    break;
                }
            }
        }
        return n;
    }

    // flag 1's page, its first row's menu (the watch for saved names), whose first row is its switch: switched on, off
    // and on again while the watch sleeps (3 s between its looks), one watch runs, not two
    @Test
    public void iTheNameWatchSwitchedOffAndOnRunsOnce() throws Throwable {
        for (int i = 0; i < 3; i++) {
            openMenu();
            while (((Integer) Emulator.getStatic("game.ui.MenuPage", "page")).intValue() != 1) {
                pick(row("game.ui.MenuPage", null));
            }
            pick(row("game.ui.ServerListThread", null));
            pick(0);
        }
        assertEquals(Boolean.TRUE, Emulator.getStatic("game.ui.ServerListThread", "running"));
        assertEquals(1, loops("game.ui.ServerListThread"));
        openMenu();
        pick(row("game.ui.ServerListThread", null));
        pick(0);
    }

    static void openLevelBox() throws Throwable {
        openMenu();
        pick(row("game.ui.ScriptTask", null));
        Thread.sleep(300);
        pick(row("game.ui.ScriptTask", new Integer(19977)));
        pick(1);
        Thread.sleep(200);
        assertSame(Session.canvas("mapScreen"), Session.canvas("activeLayer"));
    }

    // the scripts' menu's last row leaves the server for the server list
    @Test
    public void zTheScriptsMenusLastRowGoesBackToTheServerList() throws Throwable {
        openMenu();
        pick(row("game.ui.ScriptTask", null));
        pick(row("game.ui.GameLoader", null));
        Session.waitForScreen("game.ui.ItemListScreen");
    }
}
