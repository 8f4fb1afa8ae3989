package game.ui2;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.launcher.Emulator;
import com.app.runtime.stubs.GameServer;

// game.ui2's panels against the stand-in server, through the play screen's keys and the panels' own code: the in-game
// menu, the chat panel, the action bar's layout kept in the record store
public class PanelTest {
    private static final String CANVAS = "game.ui2.GameCanvas";
    private GameServer server;

    // each test starts on a device without the game's records and with its built-in server list (the list screen
    // keeps its entries across a stop; LoginTest deletes one), and leaves no records behind
    @Before
    public void setUp() throws Exception {
        Emulator.home();
        Emulator.call("game.ui2.RecordStoreHelper", "clearAll", new Object[0]);
        Emulator.call("game.ui2.ItemListMenu", "clears", new Object[0]);
        Emulator.call("game.ui2.ItemListMenu", "cinitclone", new Object[0]);
        server = GameServer.start(0);
        LoginTest.mappings().put("19129", "socket://127.0.0.1:" + server.getPort());
    }

    @After
    public void tearDown() throws Exception {
        LoginTest.mappings().remove("19129");
        server.stop();
        LoginTest.stopGame();
        Emulator.call("game.ui2.RecordStoreHelper", "clearAll", new Object[0]);
    }

    // the account's first character played: the play screen (a new account gets a new character first)
    private static Object play(String user, boolean create) throws Exception {
        Object login = LoginTest.loginScreen();
        if (create) LoginTest.register(login, user, "pw");
        Object slots = LoginTest.logIn(login, user, "pw");
        while (Emulator.getField(slots, "leftItem") == null) Thread.sleep(20);
        if (create) {
            LoginTest.press(slots, "leftItem");
            Object form = LoginTest.waitForScreen("game.ui2.ItemMenuScreen3");
            LoginTest.run(Emulator.getField(form, "cursor"), "setText", new Object[] {user});
            LoginTest.press(form, "rightItem");
            slots = LoginTest.waitForScreen("game.ui2.SlotScreen");
        }
        while (Emulator.getField(slots, "leftItem") != Emulator.getField(slots, "primaryButton")) Thread.sleep(20);
        LoginTest.press(slots, "leftItem");
        return LoginTest.waitForScreen("game.ui2.BattleScreen");
    }

    private interface Condition {
        boolean holds() throws Exception;
    }

    // a key pressed until the condition holds (a press that comes between a frame's read and its clearing of the
    // keys is lost)
    private static void pressUntil(int code, Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("key " + code + " had no effect");
            Emulator.key(code, 20);
            Thread.sleep(100);
        }
    }

    private static int intField(Object owner, String name) throws Exception {
        return ((Number) Emulator.getField(owner, name)).intValue();
    }

    private static Condition screenIs(final String type) {
        return new Condition() {
            public boolean holds() throws Exception {
                return Emulator.isA(LoginTest.screen(), type);
            }
        };
    }

    private static Condition fieldIs(final Object owner, final String name, final int value) {
        return new Condition() {
            public boolean holds() throws Exception {
                return intField(owner, name) == value;
            }
        };
    }

    // the left soft key opens the menu; down to its seventh entry, whose sub-menu's first entry is the chat panel;
    // the chat panel's menu closes it back to the world
    @Test
    public void theMenuOpensTheChatPanelAndItsMenuGoesBack() throws Exception {
        Object play = play("menuer", true);
        pressUntil(-6, screenIs("game.ui2.MenuScreen"));
        Object menu = LoginTest.screen();
        pressUntil(-2, fieldIs(menu, "selectedIndex", 6));
        pressUntil(-6, fieldIs(menu, "subMenuIndex", 6));
        pressUntil(-6, screenIs("game.ui2.ChatPanel"));
        final Object board = Emulator.getStatic(CANVAS, "board");
        pressUntil(-6, new Condition() {
            public boolean holds() throws Exception {
                return ((Boolean) Emulator.getField(board, "active")).booleanValue();
            }
        });
        pressUntil(-5, screenIs("game.ui2.BattleScreen"));
        assertSame(play, LoginTest.screen());
    }

    // a private tab (as a player's menu opens one): a typed line is shown and goes to that player (here the player
    // itself), whose copy comes back from the server into the same tab and the message log; the panel's menu closes the tab
    @Test
    public void aPrivateLineIsSentAndReceived() throws Exception {
        Object play = play("talker", true);
        String name = (String) Emulator.getField(Emulator.getField(play, "player"), "name");
        Object chat = Emulator.call("game.ui2.ChatPanel", "getInstance", new Object[0]);
        LoginTest.run(chat, "appendMessage", new Object[] {"", name});
        LoginTest.run(chat, "selectTab", new Object[] {name});
        LoginTest.run(chat, "activate", new Object[0]);
        LoginTest.waitForScreen("game.ui2.ChatPanel");
        final Object input = Emulator.getField(chat, "input");
        Emulator.key('h', 20);
        Emulator.key('i', 20);
        assertEquals("hi", LoginTest.run(input, "getText", new Object[0]));
        pressUntil(-5, new Condition() {
            public boolean holds() throws Exception {
                return "".equals(LoginTest.run(input, "getText", new Object[0]));
            }
        });
        Vector lines = (Vector) Emulator.getField(Emulator.getField(chat, "currentTab"), "items");
        long end = System.currentTimeMillis() + 5000;
        while (lines.size() < 2 && System.currentTimeMillis() < end) Thread.sleep(20);
        assertEquals(2, lines.size());
        assertEquals(name + "hi", lines.elementAt(0));
        assertEquals(name + "hi", lines.elementAt(1));
        // the line received is in the message log too
        Vector log = (Vector) Emulator.getStatic("game.ui2.BattleScreen", "dealItems");
        assertEquals(1, log.size());
        assertEquals(name + "hi", Emulator.getField(log.elementAt(0), "text"));
        // the panel's menu on a private tab: its first entry closes the tab
        final Vector tabs = (Vector) Emulator.getField(chat, "tabs");
        assertEquals(2, tabs.size());
        final Object board = Emulator.getStatic(CANVAS, "board");
        pressUntil(-6, new Condition() {
            public boolean holds() throws Exception {
                return ((Boolean) Emulator.getField(board, "active")).booleanValue();
            }
        });
        pressUntil(-5, new Condition() {
            public boolean holds() throws Exception {
                return tabs.size() == 1;
            }
        });
        assertEquals(0, intField(chat, "selectedIndex"));
    }

    // the settings screen (the menu's second entry, its seventh item): down to the first field, a value typed over
    // it; the main action (left soft key) offers the modes, the first one takes the value and goes back to the world
    @Test
    public void theSettingsScreenTakesAValue() throws Exception {
        Object play = play("setter", true);
        pressUntil(-6, screenIs("game.ui2.MenuScreen"));
        Object menu = LoginTest.screen();
        pressUntil(-2, fieldIs(menu, "selectedIndex", 1));
        pressUntil(-6, fieldIs(menu, "subMenuIndex", 1));
        pressUntil(-2, fieldIs(menu, "selectedIndex", 6));
        pressUntil(-6, screenIs("game.ui2.SettingsScreen"));
        Object settings = LoginTest.screen();
        pressUntil(-2, fieldIs(settings, "cursorIndex", 1));
        Emulator.key(-8, 20);
        Emulator.key(-8, 20);
        Emulator.key('4', 20);
        Emulator.key('0', 20);
        assertEquals("40", LoginTest.run(Emulator.getField(settings, "firstField"), "getText", new Object[0]));
        final Object board = Emulator.getStatic(CANVAS, "board");
        pressUntil(-6, new Condition() {
            public boolean holds() throws Exception {
                return ((Boolean) Emulator.getField(board, "active")).booleanValue();
            }
        });
        pressUntil(-5, screenIs("game.ui2.BattleScreen"));
        assertEquals(40, ((Integer) Emulator.getStatic("game.ui2.SettingsScreen", "firstValue")).intValue());
    }

}
