package game.ui2;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.launcher.Emulator;
import com.app.runtime.stubs.GameServer;

// game.ui2 against the stand-in server: login, register, the character list, create, select and the play screen
public class LoginTest {
    private static final String CANVAS = "game.ui2.GameCanvas";
    // the default server entry's address once its hidden parts are empty: host "" + port 19129
    private static final String ADDRESS = "19129";
    private GameServer server;

    @Before
    public void setUp() throws Exception {
        Emulator.home();
        server = GameServer.start(0);
        mappings().put(ADDRESS, "socket://127.0.0.1:" + server.getPort());
    }

    @After
    public void tearDown() throws Exception {
        mappings().remove(ADDRESS);
        server.stop();
        stopGame();
    }

    // hold the menu key back to the launcher's list, then stop the game
    static void stopGame() throws Exception {
        int key = ((Integer) Emulator.getStatic("app.crypto2.Settings", "menukey")).intValue();
        long wait = ((Long) Emulator.getStatic("app.crypto2.Settings", "waittime")).longValue();
        Emulator.key(key, wait + 100);
        Emulator.waitFor(List.class, 5000);
        Emulator.command(1);
    }

    static Hashtable mappings() throws Exception {
        return (Hashtable) Emulator.getStatic("app.crypto2.ConnectionHelper", "urlMappings");
    }

    // an instance method of a game object, by name and number of arguments
    static Object run(Object owner, String name, Object[] args) throws Exception {
        for (Class c = owner.getClass(); c != null; c = c.getSuperclass()) {
            Method[] methods = c.getDeclaredMethods();
            for (int n = 0; n < methods.length; n++) {
                if (methods[n].getName().equals(name) && methods[n].getParameterTypes().length == args.length) {
                    methods[n].setAccessible(true);
                    // through a method handle: after a few reflective calls the JDK would generate an accessor class,
                    // which the emulator's class loader cannot define
                    Object[] all = new Object[args.length + 1];
                    all[0] = owner;
                    System.arraycopy(args, 0, all, 1, args.length);
                    try {
                        return MethodHandles.lookup().unreflect(methods[n]).invokeWithArguments(all);
                    } catch (Throwable e) {
                        throw new InvocationTargetException(e);
                    }
                }
            }
        }
        throw new NoSuchMethodException(name);
    }

    // the action of a screen's soft key (leftItem, centerItem, rightItem), run as the key runs it
    static void press(Object screen, String item) throws Exception {
        run(Emulator.getField(Emulator.getField(screen, item), "action"), "execute", new Object[0]);
    }

    static Object screen() throws Exception {
        return Emulator.getStatic(CANVAS, "screen");
    }

    static Object waitForScreen(String type) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!Emulator.isA(screen(), type)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("waited for " + type + ", have " + screen());
            Thread.sleep(20);
        }
        return screen();
    }

    // waits for the game's message dialog (not its plain "please wait" box) and gives its text
    static String dialogText() throws Exception {
        long end = System.currentTimeMillis() + 10000;
        Object box = Emulator.getStatic(CANVAS, "dialogBox");
        while (Emulator.getStatic(CANVAS, "overlay") != box || !Boolean.FALSE.equals(Emulator.getField(box, "highlighted"))) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no dialog");
            Thread.sleep(20);
        }
        String[] lines = (String[]) Emulator.getField(box, "lines");
        StringBuffer text = new StringBuffer();
        for (int n = 0; n < lines.length; n++) text.append(lines[n]).append(' ');
        return text.toString();
    }

    // the game started, the default server picked in the list: its login screen
    static Object loginScreen() throws Exception {
        Emulator.select(1);
        Emulator.command(0);
        Emulator.waitFor(CANVAS, 10000);
        press(waitForScreen("game.ui2.ItemListMenu"), "centerItem");
        return waitForScreen("game.ui2.LoginScreen");
    }

    static void type(Object login, String user, String password) throws Exception {
        run(Emulator.getField(login, "userField"), "setText", new Object[] {user});
        run(Emulator.getField(login, "passField"), "setText", new Object[] {password});
    }

    // register from the login screen's menu, then answer yes to its question
    static void register(Object login, String user, String password) throws Exception {
        type(login, user, password);
        run(login, "stop", new Object[0]);
        press(Emulator.getStatic(CANVAS, "dialogBox"), "leftItem");
        // the box may still show the question or the wait note for a moment before the server's answer
        long end = System.currentTimeMillis() + 10000;
        while (dialogText().indexOf(user + " created") < 0 && System.currentTimeMillis() < end) Thread.sleep(20);
        assertTrue(dialogText().indexOf(user + " created") >= 0);
        press(Emulator.getStatic(CANVAS, "dialogBox"), "leftItem");
    }

    static Object logIn(Object login, String user, String password) throws Exception {
        type(login, user, password);
        press(login, "centerItem");
        return waitForScreen("game.ui2.SlotScreen");
    }

    // with the remember box ticked, the next start of the game fills in the name and password
    @Test
    public void logsInToTheCharacterListAndRemembersThePassword() throws Exception {
        Object login = loginScreen();
        register(login, "alice", "secret");
        // the box (its centre key); it may start ticked: the game's records share one hidden store name
        if (Boolean.FALSE.equals(Emulator.getField(login, "remember"))) press(login, "loginCommand");
        Object slots = logIn(login, "alice", "secret");
        assertEquals(0, ((Object[]) Emulator.getField(slots, "slots")).length);
        assertNull(Emulator.getStatic(CANVAS, "overlay"));

        stopGame();
        login = loginScreen();
        assertEquals("alice", run(Emulator.getField(login, "userField"), "getText", new Object[0]));
        assertEquals("secret", run(Emulator.getField(login, "passField"), "getText", new Object[0]));
    }

    @Test
    public void createsAndSelectsACharacterIntoThePlayScreen() throws Exception {
        Object login = loginScreen();
        register(login, "bob", "pw");
        Object slots = logIn(login, "bob", "pw");
        while (Emulator.getField(slots, "leftItem") == null) Thread.sleep(20);
        press(slots, "leftItem");
        Object create = waitForScreen("game.ui2.ItemMenuScreen3");
        run(Emulator.getField(create, "cursor"), "setText", new Object[] {"Hero"});
        press(create, "rightItem");
        long end = System.currentTimeMillis() + 10000;
        while (((Object[]) Emulator.getField(slots = waitForScreen("game.ui2.SlotScreen"), "slots")).length == 0) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no character");
            Thread.sleep(20);
        }
        assertEquals("Hero", Emulator.getField(((Object[]) Emulator.getField(slots, "slots"))[0], "name"));
        while (Emulator.getField(slots, "leftItem") != Emulator.getField(slots, "primaryButton")) Thread.sleep(20);
        press(slots, "leftItem");
        Object play = waitForScreen("game.ui2.BattleScreen");
        assertEquals("Hero", Emulator.getField(Emulator.getField(play, "player"), "name"));
        assertEquals(new Short((short) (5 * 16 + 8)), Emulator.getField(Emulator.getField(play, "player"), "posX"));
        assertEquals(new Short((short) 1), Emulator.getStatic("game.ui2.MapLoader", "mapId"));
    }

    // refusals: a wrong password keeps the login screen with the server's text; a server that is down gives the
    // game's connect error and leaves the client free to try again
    @Test
    public void refusesAWrongPasswordAndReportsAServerThatIsDown() throws Exception {
        Object login = loginScreen();
        register(login, "carol", "right");
        type(login, "carol", "wrong");
        press(login, "centerItem");
        assertTrue(dialogText().indexOf("wrong password") >= 0);
        assertSame(login, screen());

        Object client = Emulator.call("game.ui2.NetworkClient", "getInstance", new Object[0]);
        run(client, "disconnect", new Object[0]);
        server.stop();
        Emulator.setStatic(CANVAS, "overlay", null);
        press(login, "centerItem");
        dialogText();
        assertEquals(Boolean.FALSE, Emulator.getField(client, "connected"));
        assertEquals(Boolean.FALSE, Emulator.getField(client, "connecting"));
        assertSame(login, screen());
    }

    // the server list's menu (left soft key): add through the game's form (a list fetched from the address typed), then
    // delete the entry from the saved entries
    @Test
    public void addsAndDeletesAServerEntry() throws Exception {
        Emulator.select(1);
        Emulator.command(0);
        Emulator.waitFor(CANVAS, 10000);
        Object list = waitForScreen("game.ui2.ItemListMenu");
        try {
            press(list, "leftItem");
            Vector menu = (Vector) Emulator.getField(Emulator.getStatic(CANVAS, "board"), "items");
            run(Emulator.getField(menu.elementAt(0), "action"), "execute", new Object[0]);
            // the hidden prefix that tells an address from an entry is empty: every text is fetched, here a list page
            File www = File.createTempFile("www", "");
            www.delete();
            www.mkdirs();
            FileOutputStream out = new FileOutputStream(new File(www, "list"));
            out.write("entry".getBytes("UTF-8"));
            out.close();
            GameServer web = GameServer.start(0, www.getPath());
            mappings().put("x", "http://127.0.0.1:" + web.getPort() + "/list");
            Form form = (Form) Emulator.waitFor(Form.class, 5000);
            ((TextField) form.get(0)).setString("x");
            Emulator.command(1);
            mappings().remove("x");
            web.stop();
            Vector entries = (Vector) Emulator.getStatic("game.ui2.MainMenuAction", "entries");
            assertEquals(1, entries.size());
            assertEquals("entry", entries.elementAt(0));
            assertEquals(1, ((String[]) Emulator.getStatic("game.ui2.ItemListMenu", "itemNames")).length);
            press(list, "leftItem");
            menu = (Vector) Emulator.getField(Emulator.getStatic(CANVAS, "board"), "items");
            run(Emulator.getField(menu.elementAt(1), "action"), "execute", new Object[0]);
            menu = (Vector) Emulator.getField(Emulator.getStatic(CANVAS, "board"), "items");
            run(Emulator.getField(menu.elementAt(0), "action"), "execute", new Object[0]);
            assertEquals(0, entries.size());
        } finally {
            // the game's saved list goes, so that the next start has its built-in entry again
            Emulator.call("app.crypto2.RecordStoreHelper", "deleteStoreB", new Object[] {""});
        }
    }

    // register with an empty password: the box asks for it; its select key closes it and moves to the password field
    @Test
    public void anEmptyPasswordBoxClosesOnTheSelectKey() throws Exception {
        Object login = loginScreen();
        type(login, "dave", "");
        run(login, "stop", new Object[0]);
        assertSame(Emulator.getStatic(CANVAS, "dialogBox"), Emulator.getStatic(CANVAS, "overlay"));
        long end = System.currentTimeMillis() + 5000;
        while (Emulator.getStatic(CANVAS, "overlay") != null && System.currentTimeMillis() < end) {
            Emulator.key(-5, 20);
            Thread.sleep(100);
        }
        assertNull(Emulator.getStatic(CANVAS, "overlay"));
        Emulator.key('p', 20);
        assertEquals("p", run(Emulator.getField(login, "passField"), "getText", new Object[0]));
        assertEquals("dave", run(Emulator.getField(login, "userField"), "getText", new Object[0]));
    }
}
