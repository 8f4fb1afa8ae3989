package unnamed;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import app.launcher.Emulator;

// The game against the stand-in server: the server list (an entry typed, a list fetched by URL), register and log in,
// the character list, create a character, select it and enter the world; a wrong password and a server that is down
public class NetworkTest {
    private static final int RIGHT_SOFT = -7;
    private Session session;

    // a new launcher, whose class loader counts the game's starts anew (see Session.newLauncher): the starts of this
    // file may follow those of another file that shares its launcher
    @BeforeClass
    public static void newLauncher() throws Exception {
        Session.newLauncher();
    }

    @Before
    public void startGame() throws Exception {
        session = new Session();
    }

    @After
    public void stopGame() throws Exception {
        session.close();
    }

    private static void press(int code) throws Exception {
        Emulator.key(code, 60);
        Thread.sleep(150);
    }

    // the text of the game's message box, once it shows one with an OK key
    private static String message() throws Exception {
        Object box = Emulator.getStatic(Session.CANVAS, "dialogOverlay");
        long end = System.currentTimeMillis() + 10000;
        while ((Emulator.getStatic(Session.CANVAS, "overlay") != box || Emulator.getField(box, "leftItem") == null)
                && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertSame(box, Emulator.getStatic(Session.CANVAS, "overlay"));
        assertNotNull(Emulator.getField(box, "leftItem"));
        String[] lines = (String[]) Emulator.getField(box, "lines");
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < lines.length; i++) {
            text.append(i > 0 ? " " : "").append(lines[i]);
        }
        return text.toString();
    }

    private static void setText(Object owner, String field, String text) throws Exception {
        Object editor = Emulator.getField(owner, field);
        Method set = editor.getClass().getMethod("setText", new Class[] {String.class});
        set.invoke(editor, new Object[] {text});
    }

    // a dialog over the screen
    private static final Session.Check BOX = new Session.Check() {
        public boolean done() throws Exception {
            return Emulator.getStatic(Session.CANVAS, "overlay") != null;
        }
    };

    // from the server list to the login screen with the name and password typed (each key of this class again while
    // it shows no effect: a key set between a frame's read and its clearing is lost)
    private static Object loginScreen(String name, String password) throws Exception {
        Session.pressUntil(Session.FIRE, "unnamed.CraftState", Session.shown("unnamed.LoginScreen"));
        Object login = Session.waitForScreen("unnamed.LoginScreen");
        setText(login, "nameField", name);
        setText(login, "passwordField", password);
        return login;
    }

    // the message box's OK key takes it down
    private static void dismiss() throws Exception {
        Session.pressAway(Session.LEFT_SOFT, BOX);
        assertNull(Emulator.getStatic(Session.CANVAS, "overlay"));
    }

    private static void register() throws Exception {
        Session.pressUntil(Session.FIRE, "unnamed.LoginScreen", Session.dialog("unnamed.BackAction"));
        Session.pressAway(Session.LEFT_SOFT, Session.dialog("unnamed.BackAction"));
    }

    // down to the login key, then fire
    private static void login() throws Exception {
        Object login = Emulator.getStatic(Session.CANVAS, "worldState");
        Session.downTo(login, "selected", 2);
        Session.pressUntil(Session.FIRE, "unnamed.LoginScreen", Session.away(login));
        Object c = Emulator.call("unnamed.Connection2", "getInstance", new Object[0]);
    }

    @Test
    public void registersLogsInAndShowsTheCharacterListAWrongPasswordIsRefused() throws Exception {
        session.serve(null);
        Object login = loginScreen("ann", "secret");
        register();
        assertEquals("account ann created", message());
        dismiss();
        setText(login, "passwordField", "wrong");
        login();
        assertEquals("wrong password for ann", message());
        // the box's text is drawn on the screen: white strokes in its first line's rows, within the box's middle
        Object box = Emulator.getStatic(Session.CANVAS, "dialogOverlay");
        int top = Session.number(box, "boxY") + Session.number(box, "startY");
        boolean white = false;
        for (int y = top + 2; y < top + 12 && !white; y += 3) {
            for (int x = 30; x < 146 && !white; x++) {
                white = Emulator.pixel(x, y) == 0xffffff;
            }
        }
        assertTrue(white);
        assertSame(login, Emulator.getStatic(Session.CANVAS, "currentScreen"));
        dismiss();
        setText(login, "passwordField", "secret");
        login();
        Object slots = Session.waitForScreen("unnamed.SlotSelectScreen");
        assertEquals(0, ((Object[]) Emulator.getField(slots, "items")).length);
    }

    @Test
    public void createsACharacterSelectsItAndEntersTheWorld() throws Exception {
        session.serve(null);
        loginScreen("bob", "pass");
        register();
        message();
        dismiss();
        login();
        Object slots = Session.waitForScreen("unnamed.SlotSelectScreen");
        // the empty slot's key opens the create screen
        Session.pressUntil(Session.LEFT_SOFT, "unnamed.SlotSelectScreen", Session.shown("unnamed.OptionsScreen"));
        Object create = Session.waitForScreen("unnamed.OptionsScreen");
        setText(create, "menu", "hero1");
        // its name field is drawn (the focused field's orange, right of the name)
        Object field = Emulator.getField(create, "menu");
        assertEquals(0xff5500, Emulator.pixel(((Integer) Emulator.getField(field, "posX")).intValue() + 70,
                ((Integer) Emulator.getField(field, "posY")).intValue() + 2));
        // the class row (down), then left: the next class, which the character is made in
        Session.downTo(create, "cursorRow", 1);
        Session.pressUntil(-3, "unnamed.OptionsScreen", Session.is(create, "levelIndex", new Integer(1)));
        Session.pressUntil(Session.LEFT_SOFT, "unnamed.OptionsScreen", Session.shown("unnamed.SlotSelectScreen"));
        long end = System.currentTimeMillis() + 10000;
        while (((Object[]) Emulator.getField(slots, "items")).length == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertSame(slots, Session.waitForScreen("unnamed.SlotSelectScreen"));
        Object[] items = (Object[]) Emulator.getField(slots, "items");
        assertEquals("hero1", Emulator.getField(items[0], "name"));
        assertEquals(new Integer(1), Emulator.getField(items[0], "iconIndex"));
        // fire asks about the character: its box is drawn over the list (the list's paint reaches its end)
        Session.pressUntil(Session.FIRE, "unnamed.SlotSelectScreen", BOX);
        assertEquals(13131, Emulator.pixel(30, Session.number(Emulator.getStatic(Session.CANVAS, "overlay"), "boxY") + 100));
        Session.pressAway(RIGHT_SOFT, BOX);
        Session.pressUntil(Session.LEFT_SOFT, "unnamed.SlotSelectScreen", Session.shown("unnamed.GameWorld"));
        Object world = Session.waitForScreen("unnamed.GameWorld");
        assertEquals("hero1", Emulator.getField(Emulator.getField(world, "player"), "name"));
        assertEquals(new Short((short) 1), Emulator.getStatic("unnamed.MapData", "levelId"));
    }

    // the entry form: the text typed is the new list when no page can be read at it, else the page is
    private static void enterServerText(String text) throws Exception {
        final Object menu = Emulator.getStatic(Session.CANVAS, "musicPlayer");
        Session.Check open = new Session.Check() {
            public boolean done() throws Exception {
                return Boolean.TRUE.equals(Emulator.getField(menu, "visible"));
            }
        };
        Session.pressUntil(Session.LEFT_SOFT, "unnamed.CraftState", open);
        Session.pressAway(Session.FIRE, open);
        Form form = (Form) Emulator.waitFor("app.crypto2.CommandForm", 5000);
        ((TextField) form.get(0)).setString(text);
        Emulator.command(1);
        Emulator.waitFor(Session.CANVAS, 5000);
    }

    @Test
    public void addsAServerEntryAndFetchesAListByUrl() throws Exception {
        // with the hidden separator empty, an entry's name, host, port and flag are its first four characters
        enterServerText("L170");
        assertEquals("L", ((String[]) Emulator.getStatic("unnamed.CraftState", "labels"))[0]);
        assertEquals("1", ((String[]) Emulator.getStatic("unnamed.CraftState", "values"))[0]);
        assertEquals(7, ((short[]) Emulator.getStatic("unnamed.CraftState", "codes"))[0]);
        File www = File.createTempFile("www", "");
        www.delete();
        www.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(www, "list"));
        out.write("F290".getBytes("UTF-8"));
        out.close();
        session.serve(www.getPath());
        Session.mappings().put("x", "http://127.0.0.1:" + session.server.getPort() + "/list");
        enterServerText("x");
        Session.mappings().remove("x");
        assertEquals("F", ((String[]) Emulator.getStatic("unnamed.CraftState", "labels"))[0]);
        assertEquals(9, ((short[]) Emulator.getStatic("unnamed.CraftState", "codes"))[0]);
    }

    @Test
    public void aServerThatIsDownGivesTheConnectError() throws Exception {
        Object login = loginScreen("ann", "secret");
        login();
        message();
        assertSame(login, Emulator.getStatic(Session.CANVAS, "currentScreen"));
        assertEquals(Boolean.FALSE, Emulator.getField(Emulator.call("unnamed.Connection2", "getInstance", new Object[0]), "connected"));
    }

    // the login screen draws its two fields in its box; down moves to the password, whose keys are kept as typed and
    // shown masked (the hidden mask character comes back empty: nothing shows); the focused field is filled orange
    @Test
    public void theLoginFieldsAreDrawnAndThePasswordTypedIsMasked() throws Exception {
        Session.pressUntil(Session.FIRE, "unnamed.CraftState", Session.shown("unnamed.LoginScreen"));
        Object login = Session.waitForScreen("unnamed.LoginScreen");
        Session.pressUntil(Session.DOWN, "unnamed.LoginScreen", Session.changed(login, "selected"));
        Object field = Emulator.getField(login, "passwordField");
        // a remembered login (the record store's shared record) may fill the field first
        String before = (String) Emulator.getField(field, "text");
        press('a');
        press('b');
        assertEquals(before + "ab", Emulator.getField(field, "text"));
        int x = ((Integer) Emulator.getField(field, "posX")).intValue() + ((Integer) Emulator.getField(field, "width")).intValue() / 2;
        int y = ((Integer) Emulator.getField(field, "posY")).intValue() + ((Integer) Emulator.getField(field, "height")).intValue() / 2;
        assertEquals(0xff5500, Emulator.pixel(x, y));
        assertEquals("", Emulator.getField(field, "displayText"));
    }
}
