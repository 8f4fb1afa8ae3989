package game.ui2;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.launcher.Emulator;
import com.app.runtime.stubs.GameServer;

// game.ui2's items against the stand-in server, through the in-game menu's keys and the item grid's own code: the
// server's item table, gold and bag read into the player's items, the bag tab showing them, an item's actions
public class ItemTest {
    private static final String CANVAS = "game.ui2.GameCanvas";
    private GameServer server;

    @Before
    public void setUp() throws Exception {
        Emulator.home();
        Emulator.call("game.ui2.RecordStoreHelper", "clearAll", new Object[0]);
        Emulator.call("game.ui2.ItemListMenu", "clears", new Object[0]);
        Emulator.call("game.ui2.ItemListMenu", "cinitclone", new Object[0]);
        server = GameServer.start(0);
        LoginTest.mappings().put("19129", "socket://127.0.0.1:" + server.getPort());
    }

    @After
    public void tearDown() throws Exception {
        LoginTest.mappings().remove("19129");
        server.stop();
        LoginTest.stopGame();
        Emulator.call("game.ui2.RecordStoreHelper", "clearAll", new Object[0]);
    }

    // a new account's new character played: the play screen
    private static Object play(String user) throws Exception {
        Object login = LoginTest.loginScreen();
        LoginTest.register(login, user, "pw");
        Object slots = LoginTest.logIn(login, user, "pw");
        while (Emulator.getField(slots, "leftItem") == null) Thread.sleep(20);
        LoginTest.press(slots, "leftItem");
        Object form = LoginTest.waitForScreen("game.ui2.ItemMenuScreen3");
        LoginTest.run(Emulator.getField(form, "cursor"), "setText", new Object[] {user});
        LoginTest.press(form, "rightItem");
        slots = LoginTest.waitForScreen("game.ui2.SlotScreen");
        while (Emulator.getField(slots, "leftItem") != Emulator.getField(slots, "primaryButton")) Thread.sleep(20);
        LoginTest.press(slots, "leftItem");
        return LoginTest.waitForScreen("game.ui2.BattleScreen");
    }

    private interface Condition {
        boolean holds() throws Exception;
    }

    private static void pressUntil(int code, Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("key " + code + " had no effect");
            Emulator.key(code, 20);
            Thread.sleep(100);
        }
    }

    private static void waitUntil(Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }

    private static int intField(Object owner, String name) throws Exception {
        return ((Number) Emulator.getField(owner, name)).intValue();
    }

    private static Condition fieldIs(final Object owner, final String name, final int value) {
        return new Condition() {
            public boolean holds() throws Exception {
                return intField(owner, name) == value;
            }
        };
    }

    // the bag's equipment pieces
    private static Vector pieces() throws Exception {
        return (Vector) Emulator.getStatic("game.ui2.Actor", "units");
    }

    // the bag's stacks (usable items and materials)
    private static Vector stacks() throws Exception {
        return (Vector) Emulator.getStatic("game.ui2.PathFollower", "bagItems");
    }

    // the entry of an item in a list (null when there is none)
    private static Object entryOf(Vector list, String idField, int itemId) throws Exception {
        for (int i = 0; i < list.size(); i++) {
            if (intField(list.elementAt(i), idField) == itemId) return list.elementAt(i);
        }
        return null;
    }

    // the menu's third entry, its first item: the item grid's bag tab
    private static Object openBag() throws Exception {
        pressUntil(-6, new Condition() {
            public boolean holds() throws Exception {
                return Emulator.isA(LoginTest.screen(), "game.ui2.MenuScreen");
            }
        });
        Object menu = LoginTest.screen();
        pressUntil(-2, fieldIs(menu, "selectedIndex", 2));
        pressUntil(-6, fieldIs(menu, "subMenuIndex", 2));
        pressUntil(-6, new Condition() {
            public boolean holds() throws Exception {
                return Emulator.isA(LoginTest.screen(), "game.ui2.ItemGridScreen2");
            }
        });
        return LoginTest.screen();
    }

    // the bag tab lists the server's bag (a new character: 3 x item 94, 2 x 96, the weapon 1), a cell each (the
    // stacks first, drawn with their counts); on the weapon the left soft key lists its actions, and the first (use or equip) equips it: the server's new bag no
    // longer holds it, its equipment does (the equipment tab draws it)
    @Test
    public void theBagListsTheItemsEquipsTheWeaponAndTakesItOff() throws Exception {
        final Object play = play("bagger");
        waitUntil(new Condition() {
            public boolean holds() throws Exception {
                return pieces().size() == 1 && stacks().size() == 2;
            }
        });
        assertEquals(100, intField(Emulator.getField(play, "player"), "gold"));
        final Object grid = openBag();
        assertEquals(3, ((Vector) Emulator.getField(grid, "items")).size());
        assertEquals(3, intField(entryOf(stacks(), "id", 94), "count"));
        assertEquals(2, intField(entryOf(stacks(), "id", 96), "count"));
        // down shows the cursor on the grid, then right moves it to the weapon's cell
        pressUntil(-2, new Condition() {
            public boolean holds() throws Exception {
                return !((Boolean) Emulator.getField(grid, "cursorHidden")).booleanValue();
            }
        });
        pressUntil(-4, fieldIs(grid, "cursor", 2));
        final Object board = Emulator.getStatic(CANVAS, "board");
        pressUntil(-6, new Condition() {
            public boolean holds() throws Exception {
                return ((Boolean) Emulator.getField(board, "active")).booleanValue();
            }
        });
        pressUntil(-5, new Condition() {
            public boolean holds() throws Exception {
                return pieces().size() == 0;
            }
        });
        waitUntil(new Condition() {
            public boolean holds() throws Exception {
                Vector equipped = (Vector) Emulator.getField(Emulator.getField(play, "player"), "children");
                return equipped != null && equipped.size() == 1 && intField(equipped.elementAt(0), "itemCode") == 1;
            }
        });
        assertSame(grid, LoginTest.screen());
        // the worn weapon is listed after the stacks (cell 2): its action list's last row takes it off (-23 mode 0
        // extra 1 by its item id), and the bag holds it again
        assertEquals(3, ((Vector) Emulator.getField(grid, "items")).size());
        assertNotNull(entryOf(worn(), "id", 1));
        pressUntil(-4, fieldIs(grid, "cursor", 2));
        runRow(grid, 1);
        waitUntil(new Condition() {
            public boolean holds() throws Exception {
                return pieces().size() == 1 && worn().size() == 0;
            }
        });
    }

    // the worn items the bag tab lists after its stacks
    private static Vector worn() throws Exception {
        return (Vector) Emulator.getStatic("game.ui2.PathFollower", "equipped");
    }

    // the left soft key lists the actions of the item under the cursor; down to the row, select runs it
    private static void runRow(Object grid, int row) throws Exception {
        final Object board = Emulator.getStatic(CANVAS, "board");
        pressUntil(-6, new Condition() {
            public boolean holds() throws Exception {
                return ((Boolean) Emulator.getField(board, "active")).booleanValue();
            }
        });
        pressUntil(-2, fieldIs(board, "selectedIndex", row));
        pressUntil(-5, new Condition() {
            public boolean holds() throws Exception {
                return !((Boolean) Emulator.getField(board, "active")).booleanValue();
            }
        });
    }

    // the select key on a stack shows its details beside its cell (the item's text pop-up; its texts are hidden)
    @Test
    public void theSelectKeyShowsAStacksDetails() throws Exception {
        play("details");
        waitUntil(new Condition() {
            public boolean holds() throws Exception {
                return stacks().size() == 2;
            }
        });
        final Object grid = openBag();
        pressUntil(-2, new Condition() {
            public boolean holds() throws Exception {
                return !((Boolean) Emulator.getField(grid, "cursorHidden")).booleanValue();
            }
        });
        pressUntil(-5, new Condition() {
            public boolean holds() throws Exception {
                return ((Boolean) Emulator.getField(grid, "popupOpen")).booleanValue();
            }
        });
        assertEquals(1, ((String[]) Emulator.getField(grid, "lines")).length);
    }

    // a stack's action list: its last row uses one (-23 mode 1 by its item id); the server's bag then holds one less
    @Test
    public void aStackIsUsedFromItsActionList() throws Exception {
        play("potions");
        waitUntil(new Condition() {
            public boolean holds() throws Exception {
                return stacks().size() == 2;
            }
        });
        final Object grid = openBag();
        pressUntil(-2, new Condition() {
            public boolean holds() throws Exception {
                return !((Boolean) Emulator.getField(grid, "cursorHidden")).booleanValue();
            }
        });
        assertEquals(0, intField(grid, "cursor"));
        runRow(grid, 2);
        waitUntil(new Condition() {
            public boolean holds() throws Exception {
                Object potion = entryOf(stacks(), "id", 94);
                return potion != null && intField(potion, "count") == 2;
            }
        });
    }

    // the action list's first row on a stack drops it (86): the stack leaves the bag
    @Test
    public void aStackIsDroppedFromItsActionList() throws Exception {
        play("dropper");
        waitUntil(new Condition() {
            public boolean holds() throws Exception {
                return stacks().size() == 2;
            }
        });
        final Object grid = openBag();
        pressUntil(-2, new Condition() {
            public boolean holds() throws Exception {
                return !((Boolean) Emulator.getField(grid, "cursorHidden")).booleanValue();
            }
        });
        assertEquals(0, intField(grid, "cursor"));
        runRow(grid, 0);
        waitUntil(new Condition() {
            public boolean holds() throws Exception {
                return stacks().size() == 1 && entryOf(stacks(), "id", 94) == null;
            }
        });
    }

    // the second row of a stack's action list puts the item's name on the add-on's pick-up list (SlotThread 2000),
    // which is saved without an exception for the list's empty slots
    @Test
    public void aStacksSecondRowListsItsNameForPickUp() throws Exception {
        play("picker");
        waitUntil(new Condition() {
            public boolean holds() throws Exception {
                return stacks().size() == 2;
            }
        });
        final Object grid = openBag();
        pressUntil(-2, new Condition() {
            public boolean holds() throws Exception {
                return !((Boolean) Emulator.getField(grid, "cursorHidden")).booleanValue();
            }
        });
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true));
        try {
            runRow(grid, 1);
            Thread.sleep(500);
        } finally {
            System.setErr(err);
        }
        // (another game's thread may print meanwhile: only game.ui2's own frames count)
        assertEquals(-1, printed.toString().indexOf("game.ui2."));
        assertTrue(Arrays.asList((String[]) Emulator.getStatic("game.ui2.SlotThread", "slotNames")).contains(""));
    }

    // right to the fourth tab: the skill grid, a column per skill the server sent a level for (0, 1, 2), where
    // right moves the cursor up to the last
    @Test
    public void theSkillTabHasAColumnPerSkill() throws Exception {
        play("skiller");
        final Object grid = openBag();
        pressUntil(-4, new Condition() {
            public boolean holds() throws Exception {
                return ((Integer) Emulator.getStatic("game.ui2.ItemGridScreen2", "currentCategory")).intValue() == 3;
            }
        });
        assertEquals(3, intField(grid, "columns"));
        pressUntil(-2, new Condition() {
            public boolean holds() throws Exception {
                return !((Boolean) Emulator.getField(grid, "cursorHidden")).booleanValue();
            }
        });
        pressUntil(-4, fieldIs(grid, "cursor", 2));
    }
}
