package game.ui2;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.launcher.Emulator;
import com.app.runtime.stubs.GameServer;

// game.ui2's notice box (MessageBox) against the stand-in server, through the game's keys: the in-game menu's last
// group, fourth item asks for the player's entry (-12), whose answer opens the box; the box's menu lets the player
// write a new notice, which goes out as the public chat line (27)
public class MessageBoxTest {
    private static final String CANVAS = "game.ui2.GameCanvas";
    private GameServer server;

    @Before
    public void setUp() throws Exception {
        Emulator.home();
        Emulator.call("game.ui2.RecordStoreHelper", "clearAll", new Object[0]);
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

    private interface Condition {
        boolean holds() throws Exception;
    }

    // a key pressed until the condition holds (a press between a frame's read and its clearing of the keys is lost)
    private static void pressUntil(int code, Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("key " + code + " had no effect");
            Emulator.key(code, 20);
            Thread.sleep(100);
        }
    }

    private static Condition screenIs(final String type) {
        return new Condition() {
            public boolean holds() throws Exception {
                return Emulator.isA(LoginTest.screen(), type);
            }
        };
    }

    private static Condition fieldIs(final Object owner, final String name, final Object value) {
        return new Condition() {
            public boolean holds() throws Exception {
                return value.equals(Emulator.getField(owner, name));
            }
        };
    }

    // from the play screen: the menu, its last group, the fourth item; the server's answer opens the box
    private static Object openBox() throws Exception {
        pressUntil(-6, screenIs("game.ui2.MenuScreen"));
        Object menu = LoginTest.screen();
        pressUntil(-2, fieldIs(menu, "selectedIndex", Integer.valueOf(7)));
        pressUntil(-6, fieldIs(menu, "subMenuIndex", Integer.valueOf(7)));
        pressUntil(-2, fieldIs(menu, "selectedIndex", Integer.valueOf(3)));
        pressUntil(-6, screenIs("game.ui2.MessageBox"));
        return LoginTest.screen();
    }

    @Test
    public void theNoticeBoxSendsThePublicChatLine() throws Exception {
        Object login = LoginTest.loginScreen();
        LoginTest.register(login, "noticer", "pw");
        Object slots = LoginTest.logIn(login, "noticer", "pw");
        while (Emulator.getField(slots, "leftItem") == null) Thread.sleep(20);
        LoginTest.press(slots, "leftItem");
        Object form = LoginTest.waitForScreen("game.ui2.ItemMenuScreen3");
        LoginTest.run(Emulator.getField(form, "cursor"), "setText", new Object[] {"noticer"});
        LoginTest.press(form, "rightItem");
        slots = LoginTest.waitForScreen("game.ui2.SlotScreen");
        while (Emulator.getField(slots, "leftItem") != Emulator.getField(slots, "primaryButton")) Thread.sleep(20);
        LoginTest.press(slots, "leftItem");
        LoginTest.waitForScreen("game.ui2.BattleScreen");

        Object box = openBox();
        assertEquals("noticer", Emulator.getField(box, "title").toString().toLowerCase());
        assertEquals("", Emulator.getField(box, "scrollText"));
        // the box's left soft key lists its menu: the new-notice row (rank 0), then the show row; select opens the input box
        final Object board = Emulator.getStatic(CANVAS, "board");
        pressUntil(-6, fieldIs(board, "active", Boolean.TRUE));
        assertEquals(2, ((Vector) Emulator.getField(board, "items")).size());
        final Object shop = Emulator.getStatic(CANVAS, "shop");
        pressUntil(-5, new Condition() {
            public boolean holds() throws Exception {
                return Emulator.getStatic(CANVAS, "overlay") == shop;
            }
        });
        Emulator.key('h', 20);
        Emulator.key('i', 20);
        assertEquals("hi", LoginTest.run(Emulator.getField(shop, "field"), "getText", new Object[0]));
        // the input box's right soft key sends the line (27) and makes it the box's notice
        pressUntil(-7, fieldIs(box, "scrollText", "hi"));
        // the box closes back to the menu; asked again, the server's entry carries the line it was sent
        pressUntil(-6, new Condition() {
            public boolean holds() throws Exception {
                return Emulator.getStatic(CANVAS, "overlay") == null;
            }
        });
        pressUntil(-7, screenIs("game.ui2.MenuScreen"));
        Object again = openBox();
        assertNotSame(box, again);
        assertEquals("hi", Emulator.getField(again, "scrollText"));
    }
}
