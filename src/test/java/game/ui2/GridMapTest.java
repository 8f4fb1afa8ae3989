package game.ui2;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.launcher.Emulator;
import com.app.runtime.stubs.GameServer;

// game.ui2's second panel, GridMapScreen, against the stand-in server: the in-game menu's rows that open it
// (BattleScreen.sendAction hands it the states they give)
public class GridMapTest {
    private static final String PANEL = "game.ui2.GridMapScreen";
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

    private static Object play(String user) throws Exception {
        Object login = LoginTest.loginScreen();
        LoginTest.register(login, user, "pw");
        Object slots = LoginTest.logIn(login, user, "pw");
        while (Emulator.getField(slots, "leftItem") == null) Thread.sleep(20);
        LoginTest.press(slots, "leftItem");
        Object form = LoginTest.waitForScreen("game.ui2.ItemMenuScreen3");
        LoginTest.run(Emulator.getField(form, "cursor"), "setText", new Object[] {user});
        LoginTest.press(form, "rightItem");
        slots = LoginTest.waitForScreen("game.ui2.SlotScreen");
        while (Emulator.getField(slots, "leftItem") != Emulator.getField(slots, "primaryButton")) Thread.sleep(20);
        LoginTest.press(slots, "leftItem");
        return LoginTest.waitForScreen("game.ui2.BattleScreen");
    }

    private interface Condition {
        boolean holds() throws Exception;
    }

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

    private static Condition fieldIs(final Object owner, final String name, final int value) {
        return new Condition() {
            public boolean holds() throws Exception {
                return ((Number) Emulator.getField(owner, name)).intValue() == value;
            }
        };
    }

    // the menu's eighth entry, its second row: the panel opens on its list (state 27); its left soft key confirms
    // and goes back to the world
    @Test
    public void theMenuOpensTheSecondPanel() throws Exception {
        Object play = play("gridder");
        pressUntil(-6, screenIs("game.ui2.MenuScreen"));
        Object menu = LoginTest.screen();
        pressUntil(-2, fieldIs(menu, "selectedIndex", 7));
        pressUntil(-6, fieldIs(menu, "subMenuIndex", 7));
        pressUntil(-2, fieldIs(menu, "selectedIndex", 1));
        pressUntil(-6, screenIs(PANEL));
        byte[] states = (byte[]) Emulator.getStatic(PANEL, "states");
        assertEquals(27, states[0]);
        Thread.sleep(2000);
        pressUntil(-6, screenIs("game.ui2.BattleScreen"));
        assertSame(play, LoginTest.screen());
    }
}
