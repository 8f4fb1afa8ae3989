package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import app.launcher.Emulator;

import com.app.runtime.stubs.GameServer;

// The world screen against the stand-in server, from the character's selection on: walking by keys with the camera
// following, a monster appearing, the plain attack that lowers its hp and kills it, and a skill
public class WorldTest {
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

    // a new launcher, whose class loader counts the game's starts anew (see PanelTest)
    @BeforeClass
    public static void newLauncher() throws Exception {
        Emulator.start();
        Emulator.launch();
    }

    @Before
    public void enterTheWorld() throws Exception {
        Emulator.home();
        Emulator.select(2);
        Emulator.command(0);
        Emulator.waitFor(CANVAS, 10000);
        waitUntil(new Check() {
            public boolean done() throws Exception {
                return Boolean.FALSE.equals(Emulator.getStatic(CANVAS, "loading"));
            }
        });
        server = GameServer.start(0);
        address = ((String[]) Emulator.getStatic("unnamed.CraftState", "values"))[0]
                + ((short[]) Emulator.getStatic("unnamed.CraftState", "codes"))[0];
        mappings().put(address, "socket://127.0.0.1:" + server.getPort());
        press(FIRE, ready("unnamed.CraftState"));
        final Object login = waitForScreen("unnamed.LoginScreen");
        String name = "walker" + (++accounts);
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
        server.stop();
    }

    private interface Check {
        boolean done() throws Exception;
    }

    private static void waitUntil(Check check) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!check.done() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(check.done());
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

    @Test
    public void walksByKeysAndTheCameraFollows() throws Exception {
        final int x = view("X");
        final int y = view("Y");
        final int camera = ((Number) Emulator.getStatic("unnamed.GameWorld", "scrollX")).intValue();
        // the 6 key held walks right to the map's edge, the 8 key down
        Emulator.key('6', 1500);
        waitUntil(new Check() {
            public boolean done() throws Exception {
                return view("X") > x + 16;
            }
        });
        assertEquals(y, view("Y"));
        // held long enough to cross the map: the walk stops beside its last column, whose tiles are blocked
        Thread.sleep(500);
        assertEquals(((Number) Emulator.getStatic("unnamed.MapData", "pixelWidth")).intValue() - 24, view("X"));
        waitUntil(new Check() {
            public boolean done() throws Exception {
                return ((Number) Emulator.getStatic("unnamed.GameWorld", "scrollX")).intValue() > camera;
            }
        });
        Emulator.key('8', 1000);
        waitUntil(new Check() {
            public boolean done() throws Exception {
                return view("Y") > y + 16;
            }
        });
    }

    // a tap on the map two tiles beside the player, where no unit stands (a tap on a unit targets or attacks it): the
    // player walks there along the path the world finds
    @Test
    public void aTapWalksThere() throws Exception {
        final int x = view("X");
        final int y = view("Y");
        // the camera has come to rest after the player
        waitUntil(new Check() {
            public boolean done() throws Exception {
                int[] camera = {scroll("X"), scroll("Y")};
                Thread.sleep(200);
                return camera[0] == scroll("X") && camera[1] == scroll("Y");
            }
        });
        final int[] to = new int[2];
        // a tap that lands between the frame's read of the tap flag and its clearing is lost, as on the phone: tap again
        for (int n = 0; n < 3 && view("X") == x && view("Y") == y; n++) {
            waitUntil(new Check() {
                public boolean done() throws Exception {
                    int[][] around = {{x + 32, y}, {x - 32, y}, {x, y + 32}, {x, y - 32}};
                    for (int i = 0; i < around.length; i++) {
                        if (free(around[i][0], around[i][1])) {
                            to[0] = around[i][0];
                            to[1] = around[i][1];
                            return true;
                        }
                    }
                    return false;
                }
            });
            Emulator.access().pointerPressed(to[0] - scroll("X"), to[1] - scroll("Y"));
            Emulator.access().pointerReleased(to[0] - scroll("X"), to[1] - scroll("Y"));
            long end = System.currentTimeMillis() + 1500;
            while (view("X") == x && view("Y") == y && System.currentTimeMillis() < end) {
                Thread.sleep(50);
            }
        }
        waitUntil(new Check() {
            public boolean done() throws Exception {
                return view("X") == to[0] && view("Y") == to[1];
            }
        });
    }

    // no unit other than the player within the reach of a tap there
    private boolean free(int x, int y) throws Exception {
        Vector entities = (Vector) Emulator.getField(world, "entities");
        for (int i = 0; i < entities.size(); i++) {
            Object e = entities.elementAt(i);
            if (e != player && Math.abs(number(e, "viewX") - x) < 24 && Math.abs(number(e, "viewY") - 20 - y) < 44) {
                return false;
            }
        }
        return true;
    }

    private static int scroll(String axis) throws Exception {
        return ((Number) Emulator.getStatic("unnamed.GameWorld", "scroll" + axis)).intValue();
    }

    private static int number(Object owner, String field) throws Exception {
        return ((Number) Emulator.getField(owner, field)).intValue();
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

    @Test
    public void aMonsterAppearsNearThePlayer() throws Exception {
        Object monster = monster();
        assertEquals(number(monster, "maxHealth"), number(monster, "health"));
        // placed 2 to 5 tiles away, it wanders a tile from there
        assertTrue(Math.abs(number(monster, "viewX") - view("X")) <= 6 * 16);
        assertTrue(Math.abs(number(monster, "viewY") - view("Y")) <= 6 * 16);
    }

    // the server moves its monsters on a timer (message 4): one takes the new place as its goal and walks there
    @Test
    public void aMonsterWalksWhereTheServerMovesIt() throws Exception {
        monster();
        final Hashtable start = new Hashtable();
        final Vector entities = (Vector) Emulator.getField(world, "entities");
        for (int i = 0; i < entities.size(); i++) {
            Object e = entities.elementAt(i);
            if (Emulator.isA(e, "unnamed.MonsterSprite")) {
                start.put(e, place(e, "target"));
            }
        }
        waitUntil(new Check() {
            public boolean done() throws Exception {
                for (int i = 0; i < entities.size(); i++) {
                    Object e = entities.elementAt(i);
                    // a step across or down (the stand-in steps it at random), walked to its end
                    if (start.get(e) != null && !start.get(e).equals(place(e, "target"))
                            && place(e, "view").equals(place(e, "target"))) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private static String place(Object monster, String prefix) throws Exception {
        return number(monster, prefix + "X") + "," + number(monster, prefix + "Y");
    }

    @Test
    public void thePlainAttackLowersTheTargetsHpAndKillsIt() throws Exception {
        final Object monster = target(monster());
        final int full = number(monster, "health");
        Emulator.key('5', 60);
        waitUntil(new Check() {
            public boolean done() throws Exception {
                return number(monster, "health") < full;
            }
        });
        for (int n = 0; n < 20 && number(monster, "health") > 0; n++) {
            Emulator.key('5', 60);
            Thread.sleep(300);
        }
        assertEquals(0, number(monster, "health"));
        waitUntil(new Check() {
            public boolean done() throws Exception {
                return Emulator.getField(world, "target") != monster;
            }
        });
    }

    @Test
    public void aSkillLowersTheTargetsHpForMana() throws Exception {
        final Object monster = target(monster());
        final int full = number(monster, "health");
        final int mana = number(player, "mp");
        Emulator.key('1', 60);
        waitUntil(new Check() {
            public boolean done() throws Exception {
                return number(monster, "health") < full && number(player, "mp") < mana;
            }
        });
    }
}
