package unnamed;

import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.Vector;


import app.launcher.Emulator;
import com.app.runtime.stubs.GameServer;

// unnamed started from the launcher and pointed at a stand-in server through the launcher's URL list; its keys pressed
// once the game is in the state that takes them, and the fields of its screens reached by name (its classes come
// through the emulator's class loader)
class Session {
    static final String CANVAS = "unnamed.GameCanvas";
    static final String SETTINGS = "app.crypto2.Settings";
    static final int FIRE = -5, DOWN = -2, LEFT_SOFT = -6;

    GameServer server;
    String address;
    Object world;
    Object player;

    // a new launcher, whose class loader counts the game's starts anew: from the 16th start in one loader the JDK's
    // reflective constructor call builds an accessor class that the emulator's class loader refuses
    static void newLauncher() throws Exception {
        Emulator.start();
        Emulator.launch();
    }

    // the game started from the launcher: its server list, once the splash is gone
    Session() throws Exception {
        Emulator.home();
        Emulator.select(2);
        Emulator.command(0);
        Emulator.waitFor(CANVAS, 10000);
        waitUntil(new Check() {
            public boolean done() throws Exception {
                return Boolean.FALSE.equals(Emulator.getStatic(CANVAS, "loading"));
            }
        });
    }

    // a server on a free port (serving the files of that folder by http, when one is named); the first server entry's
    // address is its host and port (the hidden prefix and separator come back empty): the URL list points it there
    void serve(String files) throws Exception {
        server = files == null ? GameServer.start(0) : GameServer.start(0, files);
        address = ((String[]) Emulator.getStatic("unnamed.CraftState", "values"))[0]
                + ((short[]) Emulator.getStatic("unnamed.CraftState", "codes"))[0];
        mappings().put(address, "socket://127.0.0.1:" + server.getPort());
    }

    // the game started, a server, and a new account's character in its world
    static Session inWorld(String name) throws Exception {
        Session session = new Session();
        session.serve(null);
        session.enterWorld(name);
        return session;
    }

    static Hashtable mappings() throws Exception {
        return (Hashtable) Emulator.getStatic("app.crypto2.ConnectionHelper", "urlMappings");
    }

    // the game stops (menu key held, then the launcher's stop) before its server, so that no request of this world
    // waits for the next game's connection
    void close() throws Exception {
        Emulator.holdMenuKey();
        Emulator.command(1);
        if (address != null) {
            mappings().remove(address);
        }
        if (server != null) {
            server.stop();
        }
    }

    // from the server list: registers and logs in a new account, creates a character on its first slot and selects
    // it: the world
    Object enterWorld(String name) throws Exception {
        pressUntil(FIRE, "unnamed.CraftState", shown("unnamed.LoginScreen"));
        Object login = waitForScreen("unnamed.LoginScreen");
        setText(login, "nameField", name);
        setText(login, "passwordField", "pass");
        // register: its question, then the server's answer, each waited for before its key
        pressUntil(FIRE, "unnamed.LoginScreen", dialog("unnamed.BackAction"));
        pressAway(LEFT_SOFT, dialog("unnamed.BackAction"));
        pressAway(LEFT_SOFT, dialog("unnamed.ClearMediaAction"));
        // the login row
        downTo(login, "selected", 2);
        waitUntil(item(login, "centerItem", "unnamed.LoginButtonAction"));
        pressUntil(FIRE, "unnamed.LoginScreen", shown("unnamed.SlotSelectScreen"));
        Object empty = waitForScreen("unnamed.SlotSelectScreen");
        waitUntil(item(empty, "leftItem", "unnamed.ReturnToMenuCommand"));
        pressUntil(LEFT_SOFT, "unnamed.SlotSelectScreen", shown("unnamed.OptionsScreen"));
        Object create = waitForScreen("unnamed.OptionsScreen");
        setText(create, "menu", name);
        pressUntil(LEFT_SOFT, "unnamed.OptionsScreen", shown("unnamed.SlotSelectScreen"));
        Object slots = waitForScreen("unnamed.SlotSelectScreen");
        waitUntil(item(slots, "leftItem", "unnamed.UseItemAction"));
        pressUntil(LEFT_SOFT, "unnamed.SlotSelectScreen", shown("unnamed.GameWorld"));
        world = waitForScreen("unnamed.GameWorld");
        player = Emulator.getField(world, "player");
        waitUntil(ready("unnamed.GameWorld"));
        return world;
    }

    // from the world: the in-game menu's eighth group, its first row, asks for the server's list of its menus (-19
    // list 5) on the list screen; its row (from 0) with fire asks for that menu (64)
    static void menuFromList(int row) throws Exception {
        pressUntil(LEFT_SOFT, "unnamed.GameWorld", shown("unnamed.GameMenu"));
        Object menu = waitForScreen("unnamed.GameMenu");
        downTo(menu, "focusIndex", 7);
        pressUntil(LEFT_SOFT, "unnamed.GameMenu", is(menu, "activeGroup", new Integer(7)));
        pressUntil(LEFT_SOFT, "unnamed.GameMenu", ready("unnamed.Player"));
        Object list = waitForScreen("unnamed.Player");
        waitUntil(new Check() {
            public boolean done() throws Exception {
                return ((Vector) Emulator.getField(Emulator.getStatic("unnamed.Player", "instance"), "items")).size() == 6;
            }
        });
        downTo(list, "selectedIndex", row);
        press(FIRE, ready("unnamed.Player"));
    }

    interface Check {
        boolean done() throws Exception;
    }

    // done once seen (a sum of hit points may rise again when a monster comes back)
    static void waitUntil(Check check) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            if (check.done()) {
                return;
            }
        }
        fail();
    }

    // the key once the game is in the state that takes it
    static void press(int code, Check ready) throws Exception {
        waitUntil(ready);
        Emulator.key(code, 60);
        // the game reads a key on its next frames: the next key waits for them
        Thread.sleep(100);
    }

    // down, one step at a time, until that field of the screen holds that row; a step that doesn't come is pressed
    // again (a key set between a frame's read and its clearing is lost)
    static void downTo(final Object screen, final String field, int row) throws Exception {
        while (!new Integer(row).equals(Emulator.getField(screen, field))) {
            final Object from = Emulator.getField(screen, field);
            Check moved = new Check() {
                public boolean done() throws Exception {
                    return !from.equals(Emulator.getField(screen, field));
                }
            };
            for (int n = 0; n < 5 && !moved.done(); n++) {
                press(DOWN, ready(screen.getClass().getName()));
                for (int wait = 0; wait < 20 && !moved.done(); wait++) Thread.sleep(50);
            }
            waitUntil(moved);
        }
    }

    // down on the open menu (the canvas's musicPlayer: an item's or a list's menu), one step at a time, until its row;
    // a step that doesn't come is pressed again
    static void menuDownTo(int row) throws Exception {
        Object menu = Emulator.getStatic(CANVAS, "musicPlayer");
        for (int n = 0; n < 10 && !new Integer(row).equals(Emulator.getField(menu, "selectedIndex")); n++) {
            pressAway(DOWN, is(menu, "selectedIndex", Emulator.getField(menu, "selectedIndex")));
        }
    }

    // right, one step at a time, until the page's cursor is on that cell
    static void rightTo(Object page, int cell) throws Exception {
        while (number(page, "cursor") < cell) {
            pressUntil(-4, page.getClass().getName(), is(page, "cursor", new Integer(number(page, "cursor") + 1)));
        }
    }

    // a box's key, pressed again while the box stays up (a key set between a frame's read and its clearing is lost)
    static void pressAway(int code, Check box) throws Exception {
        waitUntil(box);
        for (int n = 0; n < 5 && box.done(); n++) {
            Emulator.key(code, 60);
            for (int wait = 0; wait < 20 && box.done(); wait++) Thread.sleep(50);
        }
    }

    // the key once the screen takes it, pressed again while it shows no effect (a key set between a frame's read and
    // its clearing is lost); a dialog over the screen (the key taken, an answer awaited) is waited out
    static void pressUntil(int code, String screen, Check done) throws Exception {
        Check ready = ready(screen);
        long pressed = 0;
        long end = System.currentTimeMillis() + 15000;
        for (int n = 0; n < 5 && !done.done() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            if (System.currentTimeMillis() - pressed > 1100 && ready.done()) {
                Emulator.key(code, 60);
                pressed = System.currentTimeMillis();
                n++;
            }
        }
        waitUntil(done);
    }

    // a screen of that class current
    static Check shown(final String type) {
        return new Check() {
            public boolean done() throws Exception {
                return Emulator.isA(Emulator.getStatic(CANVAS, "currentScreen"), type);
            }
        };
    }

    // that screen no longer current, or a dialog over it
    static Check away(final Object screen) {
        return new Check() {
            public boolean done() throws Exception {
                return Emulator.getStatic(CANVAS, "currentScreen") != screen || Emulator.getStatic(CANVAS, "overlay") != null;
            }
        };
    }

    // that field of the owner (a static, for a class's name) no longer holding the value it holds now
    static Check changed(final Object owner, final String field) throws Exception {
        final Object before = value(owner, field);
        return new Check() {
            public boolean done() throws Exception {
                Object now = value(owner, field);
                return before == null ? now != null : !before.equals(now);
            }
        };
    }

    static Object value(Object owner, String field) throws Exception {
        return owner instanceof String ? Emulator.getStatic((String) owner, field) : Emulator.getField(owner, field);
    }

    // that field of the owner holding that value
    static Check is(final Object owner, final String field, final Object value) {
        return new Check() {
            public boolean done() throws Exception {
                return value.equals(Emulator.getField(owner, field));
            }
        };
    }

    // that screen current, with no dialog over it
    static Check ready(final String screen) {
        return new Check() {
            public boolean done() throws Exception {
                return Emulator.isA(Emulator.getStatic(CANVAS, "currentScreen"), screen)
                        && Emulator.getStatic(CANVAS, "overlay") == null;
            }
        };
    }

    // the screen's soft key or fire key set to that action
    static Check item(final Object screen, final String name, final String action) {
        return new Check() {
            public boolean done() throws Exception {
                Object item = Emulator.getField(screen, name);
                return ready(screen.getClass().getName()).done() && item != null
                        && Emulator.isA(Emulator.getField(item, "action"), action);
            }
        };
    }

    // the dialog whose left soft key runs that action
    static Check dialog(final String action) {
        return new Check() {
            public boolean done() throws Exception {
                Object dialog = Emulator.getStatic(CANVAS, "overlay");
                Object item = dialog == null ? null : Emulator.getField(dialog, "leftItem");
                return item != null && Emulator.isA(Emulator.getField(item, "action"), action);
            }
        };
    }

    // waits until the game shows a screen of that class, and returns it
    static Object waitForScreen(String type) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!Emulator.isA(Emulator.getStatic(CANVAS, "currentScreen"), type) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        Object screen = Emulator.getStatic(CANVAS, "currentScreen");
        if (!Emulator.isA(screen, type)) {
            fail(type + " is not shown but " + screen);
        }
        return screen;
    }

    // the text of one of the screen's editors (its fields, as setText keeps them: the JDK's reflective calls into the
    // game's class loader fail once they are compiled, so the test calls no method of the game's by reflection)
    static void setText(Object owner, String field, String text) throws Exception {
        Object editor = Emulator.getField(owner, field);
        String[] names = {"text", "displayText"};
        for (int i = 0; i < names.length; i++) {
            Field f = editor.getClass().getDeclaredField(names[i]);
            f.setAccessible(true);
            f.set(editor, text);
        }
    }

    static int number(Object owner, String field) throws Exception {
        return ((Number) Emulator.getField(owner, field)).intValue();
    }

    int view(String axis) throws Exception {
        return number(player, "view" + axis);
    }

    // a monster the server placed near the player, once the world has its hit points (message 7); not the map's bonus
    // monster (RewardPanel), which BonusMonsterTest fights
    Object monster() throws Exception {
        final Object[] found = new Object[1];
        waitUntil(new Check() {
            public boolean done() throws Exception {
                Vector entities = (Vector) Emulator.getField(world, "entities");
                for (int i = 0; i < entities.size(); i++) {
                    Object e = entities.elementAt(i);
                    if (Emulator.isA(e, "unnamed.MonsterSprite") && !Emulator.isA(e, "unnamed.RewardPanel")
                            && number(e, "health") > 0) {
                        found[0] = e;
                        return true;
                    }
                }
                return false;
            }
        });
        return found[0];
    }

    // steps toward the monster until the player stands beside it, facing it; the world then takes a monster ahead
    // as its target (the nearest ahead: another one beside it, such as the bonus monster, may be taken first, so the
    // steps are taken again for a while until it is that monster). Beside it and not its target (it stands behind
    // the player, or the world keeps its target, as on a touch screen it keeps one while that stays near and any unit
    // stands ahead), the player turns to it, then in turn to each side whose search box holds it, each turn waited on
    // for the world's search and, while the monster is among the units ahead, followed by the right soft key (the
    // world's next target among them: with the monster elsewhere it would take a unit the player is not beside),
    // within the time limit
    Object target(Object monster) throws Exception {
        long end = System.currentTimeMillis() + 6000;
        int turns = 0;
        for (; System.currentTimeMillis() < end && Emulator.getField(world, "target") != monster;
                Thread.sleep(200)) {
            for (int n = 0; n < 10; n++) {
                int dx = number(monster, "viewX") - view("X");
                int dy = number(monster, "viewY") - view("Y");
                char toward = toward(monster);
                if (Math.abs(dx) + Math.abs(dy) <= 16) {
                    if (n == 0) {
                        // the next side whose search box still holds the monster
                        for (int k = 0; turns > 0 && k < 4; k++) {
                            toward = "2684".charAt((turns + k) % 4);
                            if (toward == '2' ? dy < 16 : toward == '6' ? dx > -16 : toward == '8' ? dy > -16 : dx < 16) {
                                break;
                            }
                        }
                        Emulator.key(toward, 60);
                        turns++;
                        for (int wait = 0; wait < 30 && Emulator.getField(world, "target") != monster; wait++) {
                            Thread.sleep(50);
                        }
                        if (Emulator.getField(world, "target") != monster
                                && ((Vector) Emulator.getField(world, "candidates")).contains(monster)) {
                            Emulator.key(-7, 60);
                        }
                    }
                    break;
                }
                Emulator.key(toward, 60);
                Thread.sleep(400);
            }
        }
        // a turn may have stepped it out of the search box: the player faces it again, and the world's next search
        // (every tenth frame) is waited for, which may let go of the target it has (or take another)
        if (Emulator.getField(world, "target") != monster && turns > 0) {
            Emulator.key(toward(monster), 60);
            final int frame = ((Number) Emulator.getStatic(CANVAS, "frameCount")).intValue();
            waitUntil(new Check() {
                public boolean done() throws Exception {
                    int now = ((Number) Emulator.getStatic(CANVAS, "frameCount")).intValue();
                    return now > frame + 10 || now < frame;
                }
            });
        }
        waitUntil(new Check() {
            public boolean done() throws Exception {
                return Emulator.isA(Emulator.getField(world, "target"), "unnamed.MonsterSprite");
            }
        });
        return Emulator.getField(world, "target");
    }

    // the key that steps toward the monster, facing it
    char toward(Object monster) throws Exception {
        int dx = number(monster, "viewX") - view("X");
        int dy = number(monster, "viewY") - view("Y");
        return Math.abs(dx) > Math.abs(dy) ? (dx > 0 ? '6' : '4') : (dy > 0 ? '8' : '2');
    }
}
