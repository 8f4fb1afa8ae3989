package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Hashtable;

import javax.microedition.lcdui.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import app.launcher.Emulator;

import com.app.runtime.stubs.GameServer;

// The cursor box of unnamed's lists (GameResources.drawSelection, drawn as drawHighlight), seen on the in-game menu of the
// world, entered as PanelTest enters it

public class MenuCursorTest {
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

    // a new launcher, whose class loader counts the game's starts anew: from the 16th start in one loader the JDK's
    // reflective constructor call builds an accessor class that the emulator's class loader refuses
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
        String name = "cursor" + (++accounts);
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

    // the in-game menu draws the row under its cursor as the cursor box, orange (game.ui's in-game menu draws its own so):
    // down moves it to the second row, and the first is drawn plain again
    @Test
    public void theInGameMenusCursorRowIsDrawnAsTheCursorBox() throws Exception {
        press(LEFT_SOFT, ready("unnamed.GameWorld"));
        final Object menu = waitForScreen("unnamed.GameMenu");
        press(DOWN, ready("unnamed.GameMenu"));
        waitUntil(new Check() {
            public boolean done() throws Exception {
                return new Integer(1).equals(Emulator.getField(menu, "focusIndex"));
            }
        });
        int x = number(menu, "panelX") + 3;
        int top = number(menu, "panelY") - number(menu, "scrollPos") + number(menu, "rowHeight") / 2;
        assertEquals(0xff5500, NetworkTest.pixel(x, top + number(menu, "rowHeight")));
        assertTrue(NetworkTest.pixel(x, top) != 0xff5500);
        press(-7, ready("unnamed.GameMenu"));
        waitForScreen("unnamed.GameWorld");
    }

    private static int number(Object owner, String field) throws Exception {
        return ((Number) Emulator.getField(owner, field)).intValue();
    }
}
