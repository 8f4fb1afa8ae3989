package game.ui;

import java.lang.reflect.Method;
import java.util.Hashtable;


import app.launcher.Emulator;
import com.app.runtime.stubs.GameServer;

// game.ui started from the launcher and pointed at a stand-in server through the launcher's URL list; keys and fields
// of its screens reached by name (its classes come through the emulator's class loader)
class Session {
    static final String CANVAS = "game.ui.MainCanvas";
    // the default server entry's address: its hidden prefix and separator come back empty
    static final String ADDRESS = "19129";
    static final int FIRE = -5, LEFT_SOFT = -6, DOWN = -2;

    GameServer server;

    // a server on a free port, the game's entry mapped to it, the game on its server list
    Session(boolean serverUp) throws Exception {
        Emulator.home();
        if (serverUp) {
            server = GameServer.start(0);
            urlMappings().put(ADDRESS, "socket://127.0.0.1:" + server.getPort());
        }
        Emulator.select(0);
        Emulator.command(0);
        Emulator.waitFor(CANVAS, 10000);
        waitUntil("loading", false);
    }

    // a new launcher (fresh statics) and no game records left by an earlier class (its server list or login share the
    // game's one record store), so the game starts on its built-in server entry
    static void relaunch() throws Exception {
        Emulator.start();
        try {
            Emulator.call("app.crypto2.RecordStoreHelper", "deleteStoreC", new Object[] {""});
        } catch (Exception none) {
            // no records left
        }
        Emulator.launch();
    }

    static Hashtable urlMappings() throws Exception {
        return (Hashtable) Emulator.getStatic("app.crypto2.ConnectionHelper", "urlMappings");
    }

    // stops the game (menu key held, then the launcher's stop), drops the mapping, stops the server
    void close() throws Exception {
        Emulator.holdMenuKey();
        Emulator.command(1);
        urlMappings().remove(ADDRESS);
        if (server != null) {
            server.stop();
        }
    }

    static Object canvas(String name) throws Exception {
        return Emulator.getStatic(CANVAS, name);
    }

    static void key(int code) throws Exception {
        Emulator.key(code, 60);
        Thread.sleep(150);
    }

    static Object call(Object owner, String name, Object arg) throws Exception {
        Method[] methods = owner.getClass().getMethods();
        for (int n = 0; n < methods.length; n++) {
            if (methods[n].getName().equals(name) && methods[n].getParameterTypes().length == (arg == null ? 0 : 1)) {
                return methods[n].invoke(owner, arg == null ? new Object[0] : new Object[] {arg});
            }
        }
        throw new NoSuchMethodException(name);
    }

    // waits until a static of the canvas holds that value
    static void waitUntil(String name, Object value) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!value.equals(canvas(name)) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
    }

    // waits until that screen (a static instance of its class) is the canvas's current one
    static Object waitForScreen(String type) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Object screen = canvas("currentScreen");
            if (Emulator.isA(screen, type)) {
                return screen;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("waited for " + type + ", have " + canvas("currentScreen"));
    }

    // waits for the dialog (the canvas's text panel shown over the screen) and returns its first line
    static String waitForText() throws Exception {
        long end = System.currentTimeMillis() + 10000;
        Object dialog = canvas("dialogBox");
        while (System.currentTimeMillis() < end) {
            if (canvas("activeLayer") == dialog && Emulator.getField(dialog, "leftItem") != null) {
                String[] lines = (String[]) Emulator.getField(dialog, "lines");
                return lines.length == 0 ? "" : lines[0];
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no text shown");
    }

    // on the server list, the select key picks the entry; then the name and password typed on the login screen
    Object loginScreen(String name, String password) throws Exception {
        keyUntil(FIRE, new Check() {
            public boolean done() throws Exception {
                return Emulator.isA(canvas("currentScreen"), "game.ui.LoginScreen");
            }
        }, true);
        Object screen = waitForScreen("game.ui.LoginScreen");
        call(Emulator.getField(screen, "nameField"), "setText", name);
        call(Emulator.getField(screen, "passwordField"), "setText", password);
        return screen;
    }

    // the login screen's ok key registers, after the dialog's yes: the server's answer is shown, then dismissed; each
    // key again while it shows no effect (a key set between a frame's read and its clearing is lost)
    static String register() throws Exception {
        final Object dialog = canvas("dialogBox");
        Check question = new Check() {
            public boolean done() throws Exception {
                Object yes = canvas("activeLayer") == dialog ? Emulator.getField(dialog, "leftItem") : null;
                return yes != null && Emulator.isA(Emulator.getField(yes, "action"), "game.ui.RedrawAction");
            }
        };
        keyUntil(FIRE, question, true);
        keyUntil(LEFT_SOFT, question, false);
        String text = waitForText();
        keyUntil(LEFT_SOFT, new Check() {
            public boolean done() throws Exception {
                return canvas("activeLayer") == dialog;
            }
        }, false);
        return text;
    }

    // the login screen's menu (left soft key), its login entry
    static void login() throws Exception {
        keyUntil(LEFT_SOFT, is(canvas("loader"), "active", Boolean.TRUE), true);
        keyUntil(DOWN, is(canvas("loader"), "selectedIndex", new Integer(1)), true);
        keyUntil(FIRE, is(canvas("loader"), "active", Boolean.TRUE), false);
    }

    interface Check {
        boolean done() throws Exception;
    }

    // that field of the owner (a static, for a class's name) holding that value
    static Check is(final Object owner, final String field, final Object value) {
        return new Check() {
            public boolean done() throws Exception {
                return value.equals(value(owner, field));
            }
        };
    }

    static Object value(Object owner, String field) throws Exception {
        return owner instanceof String ? Emulator.getStatic((String) owner, field) : Emulator.getField(owner, field);
    }

    // the key, again while that field of the owner keeps the value it had
    static void keyChanging(int code, Object owner, String field) throws Exception {
        keyUntil(code, is(owner, field, value(owner, field)), false);
    }

    // down, each step again while it doesn't come, until that field of the owner holds the row
    static void downTo(Object owner, String field, int row) throws Exception {
        for (int n = 0; n < 20 && !new Integer(row).equals(value(owner, field)); n++) {
            keyChanging(DOWN, owner, field);
        }
    }

    // a key of the open menu (the canvas's loader), again while it stays up with the same entries
    static void keyOnMenu(int code) throws Exception {
        final Object menu = canvas("loader");
        final Object items = Emulator.getField(menu, "items");
        keyUntil(code, new Check() {
            public boolean done() throws Exception {
                return !Boolean.TRUE.equals(Emulator.getField(menu, "active")) || Emulator.getField(menu, "items") != items;
            }
        }, true);
    }

    // a key of the dialog, once it is up, again while it stays up with the same keys: it closes, or the next one (the
    // server's answer) takes its place
    static void keyOnDialog(int code) throws Exception {
        final Object dialog = canvas("dialogBox");
        for (long end = System.currentTimeMillis() + 10000; canvas("activeLayer") != dialog
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        final Object left = Emulator.getField(dialog, "leftItem");
        final Object center = Emulator.getField(dialog, "centerItem");
        keyUntil(code, new Check() {
            public boolean done() throws Exception {
                return canvas("activeLayer") != dialog || Emulator.getField(dialog, "leftItem") != left
                        || Emulator.getField(dialog, "centerItem") != center;
            }
        }, true);
    }

    // a key that asks the server, again while nothing of it is queued or sent
    static void keySending(int code) throws Exception {
        final Object client = Emulator.call("game.ui.NetworkClient", "getInstance", new Object[0]);
        final Object sent = Emulator.getField(client, "bytesSent");
        keyUntil(code, new Check() {
            public boolean done() throws Exception {
                return ((java.util.Vector) Emulator.getField(client, "queue")).size() > 0
                        || !sent.equals(Emulator.getField(client, "bytesSent"));
            }
        }, true);
    }

    // the key, pressed again while the check hasn't come to that answer
    static void keyUntil(int code, Check check, boolean answer) throws Exception {
        for (int n = 0; n < 5 && check.done() != answer; n++) {
            key(code);
            for (long end = System.currentTimeMillis() + 1500; check.done() != answer
                    && System.currentTimeMillis() < end; ) {
                Thread.sleep(50);
            }
        }
        if (check.done() != answer) {
            throw new AssertionError("key " + code + " had no effect");
        }
    }

    // a tap there, again while the check hasn't come (a tap that lands between the frame's read of the tap flag and its
    // clearing is lost, as on the phone)
    static void tapUntil(int x, int y, Check check) throws Exception {
        for (int n = 0; n < 3 && !check.done(); n++) {
            Emulator.access().pointerPressed(x, y);
            Thread.sleep(150);
            Emulator.access().pointerReleased(x, y);
            for (long end = System.currentTimeMillis() + 2000; !check.done() && System.currentTimeMillis() < end; ) {
                Thread.sleep(50);
            }
        }
    }

    // registers and logs in a new account, creates a character on its first slot and plays it: the play screen
    Object enterWorld(String name) throws Exception {
        loginScreen(name, "secret");
        register();
        login();
        Object list = waitForScreen("game.ui.ItemMenu2");
        keyAway(LEFT_SOFT, list);
        Object create = waitForScreen("game.ui.OptionsScreen2");
        call(Emulator.getField(create, "cursor"), "setText", name);
        keyAway(FIRE, create);
        waitForScreen("game.ui.ItemMenu2");
        long end = System.currentTimeMillis() + 5000;
        while (((Object[]) Emulator.getField(list, "items")).length == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        keyAway(LEFT_SOFT, list);
        return waitForScreen("game.ui.BattleScreen");
    }

    // the key once the screen shows with no dialog over it, again until it leaves or a dialog comes (its key taken)
    static void keyAway(int code, final Object screen) throws Exception {
        Check away = new Check() {
            public boolean done() throws Exception {
                return canvas("currentScreen") != screen || canvas("activeLayer") != null;
            }
        };
        for (long end = System.currentTimeMillis() + 10000; away.done() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        keyUntil(code, away, true);
    }
}
