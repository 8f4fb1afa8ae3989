package game.ui2;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import app.launcher.Emulator;
import com.app.runtime.stubs.GameServer;

// game.ui2 against the stand-in server: login, register, the character list, create, select and the play screen
public class LoginTest {
    private Session session;

    // a new launcher for this class's 6 starts of the game
    @BeforeClass
    public static void relaunch() throws Exception {
        Session.relaunch();
    }

    @Before
    public void setUp() throws Exception {
        session = new Session();
    }

    @After
    public void tearDown() throws Exception {
        session.close();
    }

    // with the remember box ticked, the next start of the game fills in the name and password
    @Test
    public void logsInToTheCharacterListAndRemembersThePassword() throws Exception {
        Object login = Session.loginScreen();
        Session.register(login, "alice", "secret");
        // the box (its centre key); it may start ticked: the game's records share one hidden store name
        if (Boolean.FALSE.equals(Emulator.getField(login, "remember"))) Session.press(login, "loginCommand");
        Object slots = Session.logIn(login, "alice", "secret");
        assertEquals(0, ((Object[]) Emulator.getField(slots, "slots")).length);
        assertNull(Emulator.getStatic(Session.CANVAS, "overlay"));

        Session.stopGame();
        login = Session.loginScreen();
        assertEquals("alice", Session.run(Emulator.getField(login, "userField"), "getText", new Object[0]));
        assertEquals("secret", Session.run(Emulator.getField(login, "passField"), "getText", new Object[0]));
    }

    @Test
    public void createsAndSelectsACharacterIntoThePlayScreen() throws Exception {
        Object login = Session.loginScreen();
        Session.register(login, "bob", "pw");
        Object slots = Session.logIn(login, "bob", "pw");
        while (Emulator.getField(slots, "leftItem") == null) Thread.sleep(20);
        Session.press(slots, "leftItem");
        Object create = Session.waitForScreen("game.ui2.ItemMenuScreen3");
        Session.run(Emulator.getField(create, "cursor"), "setText", new Object[] {"Hero"});
        Session.press(create, "rightItem");
        long end = System.currentTimeMillis() + 10000;
        while (((Object[]) Emulator.getField(slots = Session.waitForScreen("game.ui2.SlotScreen"), "slots")).length == 0) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no character");
            Thread.sleep(20);
        }
        assertEquals("Hero", Emulator.getField(((Object[]) Emulator.getField(slots, "slots"))[0], "name"));
        // the select key's box deletes it (13 action 2: marked, status 1); the box's undo row (UseItemAction2) isn't
        // reached from the keys: the box picks its row by two hidden labels, which both come back ""
        Session.pressUntil(-5, Session.overlayIs(Emulator.getStatic(Session.CANVAS, "dialogBox")));
        Session.pressUntil(-6, firstState(1));
        slots = Session.waitForScreen("game.ui2.SlotScreen");
        while (Emulator.getField(slots, "leftItem") != Emulator.getField(slots, "primaryButton")) Thread.sleep(20);
        Session.press(slots, "leftItem");
        Object play = Session.waitForScreen("game.ui2.BattleScreen");
        assertEquals("Hero", Emulator.getField(Emulator.getField(play, "player"), "name"));
        assertEquals(new Short((short) (5 * 16 + 8)), Emulator.getField(Emulator.getField(play, "player"), "posX"));
        assertEquals(new Short((short) 1), Emulator.getStatic("game.ui2.MapLoader", "mapId"));
    }

    // the character list's first character has that status (0 normal, 1 marked for deletion)
    private static Session.Condition firstState(final int state) {
        return new Session.Condition() {
            public boolean holds() throws Exception {
                Object[] slots = (Object[]) Emulator.getField(Emulator.getStatic("game.ui2.SlotScreen", "instance"), "slots");
                return slots.length > 0 && Session.intField(slots[0], "state") == state;
            }
        };
    }

    // refusals: a wrong password keeps the login screen with the server's text; a server that is down gives the
    // game's connect error and leaves the client free to try again
    @Test
    public void refusesAWrongPasswordAndReportsAServerThatIsDown() throws Exception {
        Object login = Session.loginScreen();
        Session.register(login, "carol", "right");
        Session.type(login, "carol", "wrong");
        Session.press(login, "centerItem");
        // the box showing the wait note turns into the answer: it may be read between its new state and its new text
        Session.waitUntil(new Session.Condition() {
            public boolean holds() throws Exception {
                return Session.dialogText().indexOf("wrong password") >= 0;
            }
        });
        assertSame(login, Session.screen());

        Object client = Emulator.call("game.ui2.NetworkClient", "getInstance", new Object[0]);
        Session.run(client, "disconnect", new Object[0]);
        session.server.stop();
        Emulator.setStatic(Session.CANVAS, "overlay", null);
        Session.press(login, "centerItem");
        Session.dialogText();
        assertEquals(Boolean.FALSE, Emulator.getField(client, "connected"));
        assertEquals(Boolean.FALSE, Emulator.getField(client, "connecting"));
        assertSame(login, Session.screen());
    }

    // the server list's menu (left soft key): add through the game's form (a list fetched from the address typed), then
    // delete the entry from the saved entries
    @Test
    public void addsAndDeletesAServerEntry() throws Exception {
        Object list = Session.serverList();
        try {
            Session.press(list, "leftItem");
            Vector menu = (Vector) Emulator.getField(Emulator.getStatic(Session.CANVAS, "board"), "items");
            Session.run(Emulator.getField(menu.elementAt(0), "action"), "execute", new Object[0]);
            // the hidden prefix that tells an address from an entry is empty: every text is fetched, here a list page
            File www = File.createTempFile("www", "");
            www.delete();
            www.mkdirs();
            FileOutputStream out = new FileOutputStream(new File(www, "list"));
            out.write("entry".getBytes("UTF-8"));
            out.close();
            GameServer web = GameServer.start(0, www.getPath());
            Session.mappings().put("x", "http://127.0.0.1:" + web.getPort() + "/list");
            Form form = (Form) Emulator.waitFor(Form.class, 5000);
            ((TextField) form.get(0)).setString("x");
            Emulator.command(1);
            Session.mappings().remove("x");
            web.stop();
            Vector entries = (Vector) Emulator.getStatic("game.ui2.MainMenuAction", "entries");
            assertEquals(1, entries.size());
            assertEquals("entry", entries.elementAt(0));
            assertEquals(1, ((String[]) Emulator.getStatic("game.ui2.ItemListMenu", "itemNames")).length);
            Session.press(list, "leftItem");
            menu = (Vector) Emulator.getField(Emulator.getStatic(Session.CANVAS, "board"), "items");
            Session.run(Emulator.getField(menu.elementAt(1), "action"), "execute", new Object[0]);
            menu = (Vector) Emulator.getField(Emulator.getStatic(Session.CANVAS, "board"), "items");
            Session.run(Emulator.getField(menu.elementAt(0), "action"), "execute", new Object[0]);
            assertEquals(0, entries.size());
        } finally {
            // the game's saved list goes, so that the next start has its built-in entry again
            Emulator.call("app.crypto2.RecordStoreHelper", "deleteStoreB", new Object[] {""});
        }
    }

    // register with an empty password: the box asks for it; its select key closes it and moves to the password field
    @Test
    public void anEmptyPasswordBoxClosesOnTheSelectKey() throws Exception {
        Object login = Session.loginScreen();
        Session.type(login, "dave", "");
        Session.run(login, "stop", new Object[0]);
        assertSame(Emulator.getStatic(Session.CANVAS, "dialogBox"), Emulator.getStatic(Session.CANVAS, "overlay"));
        long end = System.currentTimeMillis() + 5000;
        while (Emulator.getStatic(Session.CANVAS, "overlay") != null && System.currentTimeMillis() < end) {
            Emulator.key(-5, 20);
            Thread.sleep(100);
        }
        assertNull(Emulator.getStatic(Session.CANVAS, "overlay"));
        Emulator.key('p', 20);
        assertEquals("p", Session.run(Emulator.getField(login, "passField"), "getText", new Object[0]));
        assertEquals("dave", Session.run(Emulator.getField(login, "userField"), "getText", new Object[0]));
    }
}
