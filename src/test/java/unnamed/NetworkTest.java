package unnamed;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.launcher.Emulator;

import com.app.runtime.stubs.GameServer;

// The game against the stand-in server: the server list (an entry typed, a list fetched by URL), register and log in,
// the character list, create a character, select it and enter the world; a wrong password and a server that is down
public class NetworkTest {
    private static final String CANVAS = "unnamed.GameCanvas";
    private static final String SETTINGS = "app.crypto2.Settings";
    private static final int FIRE = -5;
    private static final int DOWN = -2;
    private static final int LEFT_SOFT = -6;
    private static final int RIGHT_SOFT = -7;
    private GameServer server;
    private String address;

    @Before
    public void startGame() throws Exception {
        Emulator.home();
        Emulator.select(2);
        Emulator.command(0);
        Emulator.waitFor(CANVAS, 10000);
        waitUntil("loading", Boolean.FALSE);
    }

    @After
    public void stopGame() throws Exception {
        if (address != null) {
            mappings().remove(address);
        }
        if (server != null) {
            server.stop();
        }
        int key = ((Integer) Emulator.getStatic(SETTINGS, "menukey")).intValue();
        Emulator.key(key, ((Long) Emulator.getStatic(SETTINGS, "waittime")).longValue() + 100);
        Emulator.waitFor(List.class, 5000);
        Emulator.command(1);
    }

    private static Hashtable mappings() throws Exception {
        return (Hashtable) Emulator.getStatic("app.crypto2.ConnectionHelper", "urlMappings");
    }

    // the first server entry's address is its host and port (the hidden prefix and separator come back empty):
    // the URL list points it at the stand-in
    private void startServer() throws Exception {
        server = GameServer.start(0);
        address = ((String[]) Emulator.getStatic("unnamed.CraftState", "values"))[0]
                + ((short[]) Emulator.getStatic("unnamed.CraftState", "codes"))[0];
        mappings().put(address, "socket://127.0.0.1:" + server.getPort());
    }

    private static void press(int code) throws Exception {
        Emulator.key(code, 60);
        Thread.sleep(150);
    }

    private static void waitUntil(String name, Object value) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!value.equals(Emulator.getStatic(CANVAS, name)) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(value, Emulator.getStatic(CANVAS, name));
    }

    // waits until the game shows a screen of that class, and returns it
    private static Object waitForScreen(String type) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!Emulator.isA(Emulator.getStatic(CANVAS, "currentScreen"), type) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        Object screen = Emulator.getStatic(CANVAS, "currentScreen");
        assertTrue(type + " is not shown but " + screen, Emulator.isA(screen, type));
        return screen;
    }

    // the text of the game's message box, once it shows one with an OK key
    private static String message() throws Exception {
        Object box = Emulator.getStatic(CANVAS, "dialogOverlay");
        long end = System.currentTimeMillis() + 10000;
        while ((Emulator.getStatic(CANVAS, "overlay") != box || Emulator.getField(box, "leftItem") == null)
                && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertSame(box, Emulator.getStatic(CANVAS, "overlay"));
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

    // from the server list to the login screen with the name and password typed
    private static Object loginScreen(String name, String password) throws Exception {
        press(FIRE);
        Object login = waitForScreen("unnamed.LoginScreen");
        setText(login, "nameField", name);
        setText(login, "passwordField", password);
        return login;
    }

    // the message box's OK key takes it down
    private static void dismiss() throws Exception {
        press(LEFT_SOFT);
        assertNull(Emulator.getStatic(CANVAS, "overlay"));
    }

    private static void register() throws Exception {
        press(FIRE);
        press(LEFT_SOFT);
    }

    // down to the login key, then fire
    private static void login() throws Exception {
        Object login = Emulator.getStatic(CANVAS, "worldState");
        for (int n = 0; n < 3 && !new Integer(2).equals(Emulator.getField(login, "selected")); n++) {
            press(DOWN);
        }
        press(FIRE);
        Object c = Emulator.call("unnamed.Connection2", "getInstance", new Object[0]);
    }

    @Test
    public void registersLogsInAndShowsTheCharacterListAWrongPasswordIsRefused() throws Exception {
        startServer();
        Object login = loginScreen("ann", "secret");
        register();
        assertEquals("account ann created", message());
        dismiss();
        setText(login, "passwordField", "wrong");
        login();
        assertEquals("wrong password for ann", message());
        // the box is drawn (the code lays it out from the screen's bottom: its frame shows there, its text below it)
        assertEquals(13131, pixel(88, ((Integer) Emulator.getStatic(CANVAS, "screenHeight")).intValue() - 2));
        assertSame(login, Emulator.getStatic(CANVAS, "currentScreen"));
        dismiss();
        setText(login, "passwordField", "secret");
        login();
        Object slots = waitForScreen("unnamed.SlotSelectScreen");
        assertEquals(0, ((Object[]) Emulator.getField(slots, "items")).length);
    }

    @Test
    public void createsACharacterSelectsItAndEntersTheWorld() throws Exception {
        startServer();
        loginScreen("bob", "pass");
        register();
        message();
        dismiss();
        login();
        Object slots = waitForScreen("unnamed.SlotSelectScreen");
        // the empty slot's key opens the create screen
        press(LEFT_SOFT);
        Object create = waitForScreen("unnamed.OptionsScreen");
        setText(create, "menu", "hero1");
        // its name field is drawn (the focused field's orange, right of the name)
        Object field = Emulator.getField(create, "menu");
        assertEquals(0xff5500, pixel(((Integer) Emulator.getField(field, "posX")).intValue() + 70,
                ((Integer) Emulator.getField(field, "posY")).intValue() + 2));
        press(LEFT_SOFT);
        long end = System.currentTimeMillis() + 10000;
        while (((Object[]) Emulator.getField(slots, "items")).length == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertSame(slots, waitForScreen("unnamed.SlotSelectScreen"));
        Object[] items = (Object[]) Emulator.getField(slots, "items");
        assertEquals("hero1", Emulator.getField(items[0], "name"));
        // fire asks about the character: its box is drawn over the list (the list's paint reaches its end)
        press(FIRE);
        assertEquals(13131, pixel(88, ((Integer) Emulator.getStatic(CANVAS, "screenHeight")).intValue() - 2));
        press(RIGHT_SOFT);
        press(LEFT_SOFT);
        Object world = waitForScreen("unnamed.GameWorld");
        assertEquals("hero1", Emulator.getField(Emulator.getField(world, "player"), "name"));
        assertEquals(new Short((short) 1), Emulator.getStatic("unnamed.MapData", "levelId"));
    }

    // the entry form: the text typed is the new list when no page can be read at it, else the page is
    private static void enterServerText(String text) throws Exception {
        press(LEFT_SOFT);
        press(FIRE);
        Form form = (Form) Emulator.waitFor("app.crypto2.CommandForm", 5000);
        ((TextField) form.get(0)).setString(text);
        Emulator.command(1);
        Emulator.waitFor(CANVAS, 5000);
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
        server = GameServer.start(0, www.getPath());
        mappings().put("x", "http://127.0.0.1:" + server.getPort() + "/list");
        enterServerText("x");
        mappings().remove("x");
        assertEquals("F", ((String[]) Emulator.getStatic("unnamed.CraftState", "labels"))[0]);
        assertEquals(9, ((short[]) Emulator.getStatic("unnamed.CraftState", "codes"))[0]);
    }

    @Test
    public void aServerThatIsDownGivesTheConnectError() throws Exception {
        Object login = loginScreen("ann", "secret");
        login();
        message();
        assertSame(login, Emulator.getStatic(CANVAS, "currentScreen"));
        assertEquals(Boolean.FALSE, Emulator.getField(Emulator.call("unnamed.Connection2", "getInstance", new Object[0]), "connected"));
    }

    // the screen's colour at that point, as the canvas paints its frame
    static int pixel(int x, int y) throws Exception {
        Canvas canvas = (Canvas) Emulator.current();
        Image frame = Image.createImage(canvas.getWidth(), canvas.getHeight());
        Method paint = Canvas.class.getDeclaredMethod("paint", new Class[] {Graphics.class});
        paint.setAccessible(true);
        paint.invoke(canvas, new Object[] {frame.getGraphics()});
        int[] pixel = new int[1];
        frame.getRGB(pixel, 0, 1, x, y, 1, 1);
        return pixel[0] & 0xffffff;
    }

    // the login screen draws its two fields in its box; down moves to the password, whose keys are kept as typed and
    // shown masked (the hidden mask character comes back empty: nothing shows); the focused field is filled orange
    @Test
    public void theLoginFieldsAreDrawnAndThePasswordTypedIsMasked() throws Exception {
        press(FIRE);
        Object login = waitForScreen("unnamed.LoginScreen");
        press(DOWN);
        Object field = Emulator.getField(login, "passwordField");
        // a remembered login (the record store's shared record) may fill the field first
        String before = (String) Emulator.getField(field, "text");
        press('a');
        press('b');
        assertEquals(before + "ab", Emulator.getField(field, "text"));
        int x = ((Integer) Emulator.getField(field, "posX")).intValue() + ((Integer) Emulator.getField(field, "width")).intValue() / 2;
        int y = ((Integer) Emulator.getField(field, "posY")).intValue() + ((Integer) Emulator.getField(field, "height")).intValue() / 2;
        assertEquals(0xff5500, pixel(x, y));
        assertEquals("", Emulator.getField(field, "displayText"));
    }
}
