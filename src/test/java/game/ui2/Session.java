package game.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Displayable;

import app.launcher.Emulator;
import com.app.runtime.stubs.GameServer;

// game.ui2 started from the launcher and pointed at a stand-in server through the launcher's URL list; its screens,
// soft keys and fields reached by name (its classes come through the emulator's class loader)
class Session {
    static final String CANVAS = "game.ui2.GameCanvas";
    // the default server entry's address once its hidden parts are empty: host "" + port 19129
    static final String ADDRESS = "19129";

    GameServer server;

    // a server on a free port, the game's entry mapped to it, on a device without the game's records and with its
    // built-in server list (the list screen keeps its entries across a stop; LoginTest deletes one)
    Session() throws Exception {
        Emulator.home();
        Emulator.call("game.ui2.RecordStoreHelper", "clearAll", new Object[0]);
        Emulator.call("game.ui2.ItemListMenu", "clears", new Object[0]);
        Emulator.call("game.ui2.ItemListMenu", "cinitclone", new Object[0]);
        server = GameServer.start(0);
        map();
    }

    // a new launcher, with the game's classes and statics anew: after some 15 starts of the game in one launcher the
    // JDK generates a reflective accessor for the game's constructor, which the emulator's class loader refuses
    static void relaunch() throws Exception {
        Emulator.start();
        Emulator.launch();
    }

    // the game's entry mapped to the server (again in a new launcher)
    void map() throws Exception {
        mappings().put(ADDRESS, "socket://127.0.0.1:" + server.getPort());
    }

    // drops the mapping, stops the server and the game, and leaves no records behind
    void close() throws Exception {
        mappings().remove(ADDRESS);
        server.stop();
        stopGame();
        Emulator.call("game.ui2.RecordStoreHelper", "clearAll", new Object[0]);
    }

    static Hashtable mappings() throws Exception {
        return (Hashtable) Emulator.getStatic("app.crypto2.ConnectionHelper", "urlMappings");
    }

    // the game started from the launcher's list: its canvas
    static Displayable start() throws Exception {
        Emulator.select(1);
        Emulator.command(0);
        return Emulator.waitFor(CANVAS, 10000);
    }

    // hold the menu key back to the launcher's list, then stop the game
    static void stopGame() throws Exception {
        Emulator.holdMenuKey();
        Emulator.command(1);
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

    // the game started: its server list, once the splash is over (the list shows before the start ends; till then the
    // game takes no key)
    static Object serverList() throws Exception {
        start();
        waitUntil(new Condition() {
            public boolean holds() throws Exception {
                return Boolean.FALSE.equals(Emulator.getStatic(CANVAS, "loading"));
            }
        });
        return waitForScreen("game.ui2.ItemListMenu");
    }

    // the game started, the default server picked in the list: its login screen
    static Object loginScreen() throws Exception {
        press(serverList(), "centerItem");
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

    // a new account's new character selected into the world: the play screen
    static Object enterWorld(String user) throws Exception {
        Object login = loginScreen();
        register(login, user, "pw");
        Object slots = logIn(login, user, "pw");
        while (Emulator.getField(slots, "leftItem") == null) Thread.sleep(20);
        press(slots, "leftItem");
        Object create = waitForScreen("game.ui2.ItemMenuScreen3");
        run(Emulator.getField(create, "cursor"), "setText", new Object[] {user});
        press(create, "rightItem");
        slots = waitForScreen("game.ui2.SlotScreen");
        while (Emulator.getField(slots, "leftItem") != Emulator.getField(slots, "primaryButton")) Thread.sleep(20);
        press(slots, "leftItem");
        return waitForScreen("game.ui2.BattleScreen");
    }

    // from the play screen: the in-game menu's eighth entry, its first item: the list of the server's menus (ListMenu)
    static Object listOfMenus() throws Exception {
        pressUntil(-6, screenIs("game.ui2.MenuScreen"));
        Object menu = screen();
        pressUntil(-2, fieldIs(menu, "selectedIndex", 7));
        pressUntil(-6, fieldIs(menu, "subMenuIndex", 7));
        pressUntil(-6, new Condition() {
            public boolean holds() throws Exception {
                return !Emulator.isA(screen(), "game.ui2.MenuScreen");
            }
        });
        Object list = waitForScreen("game.ui2.ListMenu");
        assertEquals(6, ((Vector) Emulator.getField(list, "items")).size());
        return list;
    }

    // from the play screen: the in-game menu's eighth entry, its first item, asks for the server's list of its menus
    // (-19 list 5; the menu goes back to the play screen meanwhile); on the row (from 0) of a menu the list's menu's
    // first row asks for it (-53), whose answer opens its page on the item grid
    static Object menuFromList(int row) throws Exception {
        listOfMenus();
        while (((Integer) Emulator.getStatic("game.ui2.ListMenu", "selectedIndex")).intValue() != row) {
            Emulator.key(-2, 20);
            Thread.sleep(100);
        }
        pressUntil(-6, boardShown());
        final Object board = Emulator.getStatic(CANVAS, "board");
        assertEquals(0, intField(board, "selectedIndex"));
        // pressed again only while the box is up: the page comes with the server's answer, which may come later than
        // the next press (that press then reached the list behind)
        pressUntil(-5, new Condition() {
            public boolean holds() throws Exception {
                return !((Boolean) Emulator.getField(board, "active")).booleanValue();
            }
        });
        return waitForScreen("game.ui2.ItemGridScreen2");
    }

    interface Condition {
        boolean holds() throws Exception;
    }

    // a key pressed until the condition holds (a press between a frame's read and its clearing of the keys is lost)
    static void pressUntil(int code, Condition condition) throws Exception {
        pressUntil(code, 20, condition);
    }

    // each press held that long; a press is judged lost only once the frame after it has run (on a loaded machine a
    // frame may come later than 100 ms: a press again then acted twice, the second time on what the first opened)
    static void pressUntil(int code, long hold, Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("key " + code + " had no effect");
            Emulator.key(code, hold);
            Object frame = Emulator.getStatic(CANVAS, "frameCount");
            int frames = 0;
            while (frames < 2 && System.currentTimeMillis() < end) {
                Thread.sleep(5);
                Object now = Emulator.getStatic(CANVAS, "frameCount");
                if (!now.equals(frame)) {
                    frame = now;
                    frames++;
                }
            }
            Thread.sleep(100);
        }
    }

    // a tap there, again while the condition doesn't hold (a tap that lands between the frame's read of the tap flag and
    // its clearing is lost, as on the phone)
    static void tapUntil(int x, int y, Condition condition) throws Exception {
        Object canvas = Emulator.current();
        Object[] at = new Object[] {new Integer(x), new Integer(y)};
        for (int n = 0; n < 3 && !condition.holds(); n++) {
            run(canvas, "pointerPressed", at);
            run(canvas, "pointerReleased", at);
            long until = System.currentTimeMillis() + 2000;
            while (!condition.holds() && System.currentTimeMillis() < until) Thread.sleep(20);
        }
    }

    static void waitUntil(Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }

    static int intField(Object owner, String name) throws Exception {
        return ((Number) Emulator.getField(owner, name)).intValue();
    }

    static Condition screenIs(final String type) {
        return new Condition() {
            public boolean holds() throws Exception {
                return Emulator.isA(screen(), type);
            }
        };
    }

    static Condition fieldIs(final Object owner, final String name, final int value) {
        return new Condition() {
            public boolean holds() throws Exception {
                return intField(owner, name) == value;
            }
        };
    }

    // that layer over the screen (GameCanvas.overlay: a box, the number box; null for none)
    static Condition overlayIs(final Object layer) {
        return new Condition() {
            public boolean holds() throws Exception {
                return Emulator.getStatic(CANVAS, "overlay") == layer;
            }
        };
    }

    // the item grid's cursor shown (down shows it)
    static Condition cursorShown(final Object grid) {
        return new Condition() {
            public boolean holds() throws Exception {
                return !((Boolean) Emulator.getField(grid, "cursorHidden")).booleanValue();
            }
        };
    }

    // the game's list box (GameCanvas.board) shown
    static Condition boardShown() throws Exception {
        final Object board = Emulator.getStatic(CANVAS, "board");
        return new Condition() {
            public boolean holds() throws Exception {
                return ((Boolean) Emulator.getField(board, "active")).booleanValue();
            }
        };
    }

    // from the play screen: the in-game menu (left soft key), down to its group, into it, down to the group's row,
    // which opens a screen of that type
    static Object openFromMenu(int group, int row, String type) throws Exception {
        pressUntil(-6, screenIs("game.ui2.MenuScreen"));
        Object menu = screen();
        pressUntil(-2, fieldIs(menu, "selectedIndex", group));
        pressUntil(-6, fieldIs(menu, "subMenuIndex", group));
        pressUntil(-2, fieldIs(menu, "selectedIndex", row));
        pressUntil(-6, screenIs(type));
        return screen();
    }
}
