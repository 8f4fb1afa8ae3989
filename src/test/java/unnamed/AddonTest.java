package unnamed;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.launcher.Emulator;

import com.app.runtime.stubs.GameServer;

// The automation add-on against the stand-in server: the feature flags fetched through the launcher's URL list, the
// auto fight of its modes screen started and stopped from its menu, and the auto-click form's clicker
public class AddonTest {
    private static final String CANVAS = "unnamed.GameCanvas";
    private static final String SETTINGS = "app.crypto2.Settings";
    private static final int FIRE = -5;
    private static final int DOWN = -2;
    private static final int LEFT_SOFT = -6;
    private static int accounts;
    private GameServer server;
    private String address;
    private Object world;
    private Object player;

    @Before
    public void enterTheWorld() throws Exception {
        // a new launcher: the game's classes anew, so that its first server pick fetches the flags again
        Emulator.start();
        Emulator.launch();
        Emulator.home();
        Emulator.select(2);
        Emulator.command(0);
        Emulator.waitFor(CANVAS, 10000);
        waitUntil(new Check() {
            public boolean done() throws Exception {
                return Boolean.FALSE.equals(Emulator.getStatic(CANVAS, "loading"));
            }
        });
        // the feature flags the add-on fetches when the server is picked: this test's own file turns on (pays for)
        // every flag a blank can turn on (the stand-in's own file answers unpaid)
        File www = File.createTempFile("addon", "");
        www.delete();
        www.mkdir();
        www.deleteOnExit();
        StringBuffer flags = new StringBuffer(",");
        while (flags.length() < 60) {
            flags.append(' ');
        }
        FileOutputStream out = new FileOutputStream(new File(www, "flags"));
        out.write(flags.append(',').toString().getBytes());
        out.close();
        server = GameServer.start(0, www.getPath());
        address = ((String[]) Emulator.getStatic("unnamed.CraftState", "values"))[0]
                + ((short[]) Emulator.getStatic("unnamed.CraftState", "codes"))[0];
        mappings().put(address, "socket://127.0.0.1:" + server.getPort());
        // its address: a hidden prefix and the number in a resource with a hidden name (0 when the classes folder's
        // listing of the map folder is read as that resource, -1 when none can be read)
        mappings().put("0", "http://127.0.0.1:" + server.getPort() + "/flags");
        mappings().put("-1", "http://127.0.0.1:" + server.getPort() + "/flags");
        press(FIRE, ready("unnamed.CraftState"));
        final Object login = waitForScreen("unnamed.LoginScreen");
        String name = "helper" + (++accounts);
        setText(login, "nameField", name);
        setText(login, "passwordField", "pass");
        // register: its question, then the server's answer, each waited for before its key
        press(FIRE, ready("unnamed.LoginScreen"));
        pressAway(LEFT_SOFT, dialog("unnamed.BackAction"));
        press(LEFT_SOFT, dialog("unnamed.ClearMediaAction"));
        // the login row, one step at a time
        while (!new Integer(2).equals(Emulator.getField(login, "selected"))) {
            final Object row = Emulator.getField(login, "selected");
            press(DOWN, ready("unnamed.LoginScreen"));
            waitUntil(new Check() {
                public boolean done() throws Exception {
                    return !row.equals(Emulator.getField(login, "selected"));
                }
            });
        }
        press(FIRE, item(login, "centerItem", "unnamed.LoginButtonAction"));
        Object empty = waitForScreen("unnamed.SlotSelectScreen");
        press(LEFT_SOFT, item(empty, "leftItem", "unnamed.ReturnToMenuCommand"));
        Object create = waitForScreen("unnamed.OptionsScreen");
        setText(create, "menu", name);
        press(LEFT_SOFT, ready("unnamed.OptionsScreen"));
        Object slots = waitForScreen("unnamed.SlotSelectScreen");
        press(LEFT_SOFT, item(slots, "leftItem", "unnamed.UseItemAction"));
        world = waitForScreen("unnamed.GameWorld");
        player = Emulator.getField(world, "player");
        waitUntil(ready("unnamed.GameWorld"));
    }

    // the game stops before its server, so that no request of this world waits for the next game's connection
    @After
    public void leave() throws Exception {
        int key = ((Integer) Emulator.getStatic(SETTINGS, "menukey")).intValue();
        Emulator.key(key, ((Long) Emulator.getStatic(SETTINGS, "waittime")).longValue() + 100);
        Emulator.waitFor(List.class, 5000);
        Emulator.command(1);
        mappings().remove(address);
        mappings().remove("0");
        mappings().remove("-1");
        server.stop();
    }

    private interface Check {
        boolean done() throws Exception;
    }

    private static void waitUntil(Check check) throws Exception {
        // done once seen (a sum of hit points may rise again when a monster comes back)
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            if (check.done()) {
                return;
            }
        }
        fail();
    }

    private static Hashtable mappings() throws Exception {
        return (Hashtable) Emulator.getStatic("app.crypto2.ConnectionHelper", "urlMappings");
    }

    // the key once the game is in the state that takes it
    private static void press(int code, Check ready) throws Exception {
        waitUntil(ready);
        Emulator.key(code, 60);
        // the game reads a key on its next frames: the next key waits for them
        Thread.sleep(100);
    }

    // a box's key, pressed again while the box stays up (a key set between a frame's read and its clearing is lost)
    private static void pressAway(int code, Check box) throws Exception {
        waitUntil(box);
        for (int n = 0; n < 5 && box.done(); n++) {
            Emulator.key(code, 60);
            for (int wait = 0; wait < 20 && box.done(); wait++) Thread.sleep(50);
        }
    }

    // that screen current, with no dialog over it
    private static Check ready(final String screen) {
        return new Check() {
            public boolean done() throws Exception {
                return Emulator.isA(Emulator.getStatic(CANVAS, "currentScreen"), screen)
                        && Emulator.getStatic(CANVAS, "overlay") == null;
            }
        };
    }

    // the screen's soft key or fire key set to that action
    private static Check item(final Object screen, final String name, final String action) {
        return new Check() {
            public boolean done() throws Exception {
                Object item = Emulator.getField(screen, name);
                return ready(screen.getClass().getName()).done() && item != null
                        && Emulator.isA(Emulator.getField(item, "action"), action);
            }
        };
    }

    // the dialog whose left soft key runs that action
    private static Check dialog(final String action) {
        return new Check() {
            public boolean done() throws Exception {
                Object dialog = Emulator.getStatic(CANVAS, "overlay");
                Object item = dialog == null ? null : Emulator.getField(dialog, "leftItem");
                return item != null && Emulator.isA(Emulator.getField(item, "action"), action);
            }
        };
    }

    private static Object waitForScreen(final String type) throws Exception {
        waitUntil(new Check() {
            public boolean done() throws Exception {
                return Emulator.isA(Emulator.getStatic(CANVAS, "currentScreen"), type);
            }
        });
        return Emulator.getStatic(CANVAS, "currentScreen");
    }

    // the text of one of the screen's editors (its fields, as setText keeps them: the JDK's reflective calls into the
    // game's class loader fail once they are compiled, so the test calls no method of the game's by reflection)
    private static void setText(Object owner, String field, String text) throws Exception {
        Object editor = Emulator.getField(owner, field);
        String[] names = {"text", "displayText"};
        for (int i = 0; i < names.length; i++) {
            Field f = editor.getClass().getDeclaredField(names[i]);
            f.setAccessible(true);
            f.set(editor, text);
        }
    }

    private int view(String axis) throws Exception {
        return ((Number) Emulator.getField(player, "view" + axis)).intValue();
    }

    // a monster the server placed near the player, once the world has its hit points (message 7)
    private Object monster() throws Exception {
        final Object[] found = new Object[1];
        waitUntil(new Check() {
            public boolean done() throws Exception {
                Vector entities = (Vector) Emulator.getField(world, "entities");
                for (int i = 0; i < entities.size(); i++) {
                    Object e = entities.elementAt(i);
                    if (Emulator.isA(e, "unnamed.MonsterSprite") && number(e, "health") > 0) {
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
    // as its target
    private Object target(Object monster) throws Exception {
        for (int n = 0; n < 10; n++) {
            int dx = number(monster, "viewX") - view("X");
            int dy = number(monster, "viewY") - view("Y");
            if (Math.abs(dx) + Math.abs(dy) <= 16) {
                break;
            }
            Emulator.key(Math.abs(dx) > Math.abs(dy) ? (dx > 0 ? '6' : '4') : (dy > 0 ? '8' : '2'), 60);
            Thread.sleep(400);
        }
        waitUntil(new Check() {
            public boolean done() throws Exception {
                return Emulator.isA(Emulator.getField(world, "target"), "unnamed.MonsterSprite");
            }
        });
        return Emulator.getField(world, "target");
    }

    // the auto-click form of the game canvas: its loop time, the keys as code:seconds and its switch; ticked, the
    // clicker presses the 5 key every second, which attacks the target; unticked, it stops
    @Test
    public void theAutoClickerPressesTheListedKeysOnItsTimer() throws Exception {
        final Object monster = target(monster());
        Object form = Emulator.getField(Emulator.getStatic(CANVAS, "instance"), "m");
        ((TextField) Emulator.getField(form, "tfdur")).setString("100");
        ((TextField) Emulator.getField(form, "tfkey")).setString("53:1");
        ChoiceGroup box = (ChoiceGroup) Emulator.getField(form, "cgauto");
        final int before = number(monster, "health");
        box.setSelectedIndex(0, true);
        ((ItemStateListener) form).itemStateChanged(box);
        // two presses a second apart
        waitUntil(new Check() {
            public boolean done() throws Exception {
                return number(monster, "health") < before;
            }
        });
        final int once = number(monster, "health");
        waitUntil(new Check() {
            public boolean done() throws Exception {
                return number(monster, "health") < once;
            }
        });
        box.setSelectedIndex(0, false);
        ((ItemStateListener) form).itemStateChanged(box);
        Thread.sleep(1000);
        int stopped = number(monster, "health");
        Thread.sleep(2000);
        assertEquals(stopped, number(monster, "health"));
    }

    // the flags fetched through the URL list when the server was picked: a blank turns a flag on (the first is never
    // one, as the text is trimmed)
    @Test
    public void theFeatureFlagsComeThroughTheUrlList() throws Exception {
        boolean[] enabled = (boolean[]) Emulator.getStatic("unnamed.Features", "enabled");
        assertFalse(enabled[0]);
        assertTrue(enabled[1] && enabled[59]);
    }

    private static int number(Object owner, String field) throws Exception {
        return ((Number) Emulator.getField(owner, field)).intValue();
    }

    // the sum of the hit points of the monsters the world knows
    private int monstersHp() throws Exception {
        int sum = 0;
        Vector entities = (Vector) Emulator.getField(world, "entities");
        for (int i = 0; i < entities.size(); i++) {
            Object e = entities.elementAt(i);
            if (Emulator.isA(e, "unnamed.MonsterSprite")) {
                sum += number(e, "health");
            }
        }
        return sum;
    }

    // the modes screen (in-game menu -> settings), its left soft key's menu, and the row of a mode
    private void chooseMode(int row) throws Exception {
        final Object settings = Emulator.getStatic(CANVAS, "settings");
        settings.getClass().getMethod("show").invoke(settings);
        press(LEFT_SOFT, item(settings, "leftItem", "unnamed.GameCheckAction"));
        final Object menu = Emulator.getStatic(CANVAS, "musicPlayer");
        Check open = new Check() {
            public boolean done() throws Exception {
                return Boolean.TRUE.equals(Emulator.getField(menu, "visible"));
            }
        };
        waitUntil(open);
        for (int n = 0; n < 10 && !new Integer(row).equals(Emulator.getField(menu, "selectedIndex")); n++) {
            Emulator.key(DOWN, 60);
            Thread.sleep(150);
        }
        pressAway(FIRE, open);
        waitUntil(ready("unnamed.GameWorld"));
    }

    // the fight mode: the world picks a monster and attacks it on its own until the mode is stopped
    @Test
    public void theAutoFightAttacksMonstersUntilStopped() throws Exception {
        waitUntil(new Check() {
            public boolean done() throws Exception {
                return monstersHp() > 0;
            }
        });
        // beside a monster, so that one stands ahead when the mode looks (a wandering one may step onto the
        // player's tile: then the player steps to it again)
        target(monster());
        int before = monstersHp();
        chooseMode(1);
        boolean hit = false;
        for (int n = 0; n < 3 && !hit; n++) {
            for (long end = System.currentTimeMillis() + 8000; System.currentTimeMillis() < end && !hit;
                    Thread.sleep(50)) {
                hit = monstersHp() < before;
            }
            if (!hit) {
                target(monster());
                before = Math.max(before, monstersHp());
            }
        }
        assertTrue(hit);
        // the menu now has a fourth row, which stops: no monster loses hit points after that (one may come back)
        chooseMode(3);
        Thread.sleep(1200);
        int stopped = monstersHp();
        Thread.sleep(2000);
        assertTrue(monstersHp() >= stopped);
    }

    // the add-on's watch list (CommandAction): a name typed in its input box is kept in the record store and read
    // back by the next launch of the game
    @Test
    public void theWatchListsNamesAreSavedAndReadBack() throws Exception {
        java.lang.reflect.Constructor open = Emulator.type("unnamed.CommandAction").getDeclaredConstructor(int.class);
        open.setAccessible(true);
        Object row = open.newInstance(new Integer(1));
        row.getClass().getMethod("execute").invoke(row);
        final Object box = Emulator.getStatic(CANVAS, "input");
        assertSame(box, Emulator.getStatic(CANVAS, "overlay"));
        setText(box, "style", "watcher");
        Emulator.key(FIRE, 60);
        waitUntil(new Check() {
            public boolean done() throws Exception {
                return "watcher".equals(((String[]) Emulator.getStatic("unnamed.CommandAction", "savedNames"))[0]);
            }
        });
        // the next launch: the game's classes anew, the record stores kept
        Emulator.launch();
        Emulator.home();
        Emulator.select(2);
        Emulator.command(0);
        Emulator.waitFor(CANVAS, 10000);
        assertEquals("watcher", ((String[]) Emulator.getStatic("unnamed.CommandAction", "savedNames"))[0]);
    }

    // the items a monster drops reach the list the add-on's pick-up bots read (message 23), and the request those
    // bots send for an entry (-23, its item id) takes it: it leaves the list (message 25)
    @Test
    public void aDroppedItemReachesThePickUpListAndIsTakenByItsRequest() throws Exception {
        final Vector ground = (Vector) Emulator.getStatic("unnamed.BattleCanvas", "items");
        target(monster());
        chooseMode(1);
        for (int n = 0; n < 3 && ground.size() == 0; n++) {
            Thread.sleep(10000);
        }
        chooseMode(3);
        assertTrue(ground.size() > 0);
        final Object entry = ground.elementAt(0);
        // the server takes the nearest item of that id, which may be another entry of the same id
        final Object id = Emulator.getField(entry, "itemId");
        final int before = countOf(ground, id);
        Object sender = Emulator.call("unnamed.PacketSender", "getInstance", new Object[0]);
        sender.getClass().getMethod("sendShortIntByteCommand", short.class, int.class, byte.class)
                .invoke(sender, Emulator.getField(entry, "itemId"), new Integer(0), new Byte((byte) 0));
        waitUntil(new Check() {
            public boolean done() throws Exception {
                return countOf(ground, id) < before;
            }
        });
    }

    private static int countOf(Vector ground, Object itemId) throws Exception {
        int n = 0;
        for (int i = 0; i < ground.size(); i++) {
            n += itemId.equals(Emulator.getField(ground.elementAt(i), "itemId")) ? 1 : 0;
        }
        return n;
    }
}
