package game.ui2;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import app.launcher.Emulator;

// game.ui2's items against the stand-in server, through the in-game menu's keys and the item grid's own code: the
// server's item table, gold and bag read into the player's items, the bag tab showing them, an item's actions
public class ItemTest {
    private Session session;

    // a new launcher for this class's 7 starts of the game
    @BeforeClass
    public static void relaunch() throws Exception {
        Session.relaunch();
    }

    @Before
    public void setUp() throws Exception {
        session = new Session();
    }

    @After
    public void tearDown() throws Exception {
        session.close();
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
            if (Session.intField(list.elementAt(i), idField) == itemId) return list.elementAt(i);
        }
        return null;
    }

    // the menu's third entry, its first item: the item grid's bag tab
    private static Object openBag() throws Exception {
        return Session.openFromMenu(2, 0, "game.ui2.ItemGridScreen2");
    }

    // down shows the cursor on the grid; held over a frame, as a text pop-up left open (the grid outlives a restart of
    // the game) closes only on a down key held while a frame reads it
    private static void showCursor(final Object grid) throws Exception {
        Session.pressUntil(-2, 100, new Session.Condition() {
            public boolean holds() throws Exception {
                return !((Boolean) Emulator.getField(grid, "cursorHidden")).booleanValue();
            }
        });
    }

    // a new character's bag tab, once the server's two stacks have come, with the cursor shown on its first cell
    private static Object bag(String user) throws Exception {
        Session.enterWorld(user);
        Session.waitUntil(new Session.Condition() {
            public boolean holds() throws Exception {
                return stacks().size() == 2;
            }
        });
        Object grid = openBag();
        showCursor(grid);
        return grid;
    }

    // the bag tab lists the server's bag (a new character: 3 x item 94, 2 x 96, the weapon 1), a cell each (the
    // stacks first, drawn with their counts); on the weapon the left soft key lists its actions, and the first (use or equip) equips it: the server's new bag no
    // longer holds it, its equipment does (the equipment tab draws it)
    @Test
    public void theBagListsTheItemsEquipsTheWeaponAndTakesItOff() throws Exception {
        final Object play = Session.enterWorld("bagger");
        Session.waitUntil(new Session.Condition() {
            public boolean holds() throws Exception {
                return pieces().size() == 1 && stacks().size() == 2;
            }
        });
        assertEquals(100, Session.intField(Emulator.getField(play, "player"), "gold"));
        final Object grid = openBag();
        assertEquals(3, ((Vector) Emulator.getField(grid, "items")).size());
        assertEquals(3, Session.intField(entryOf(stacks(), "id", 94), "count"));
        assertEquals(2, Session.intField(entryOf(stacks(), "id", 96), "count"));
        // down shows the cursor on the grid, then right moves it to the weapon's cell
        showCursor(grid);
        Session.pressUntil(-4, Session.fieldIs(grid, "cursor", 2));
        Session.pressUntil(-6, Session.boardShown());
        Session.pressUntil(-5, new Session.Condition() {
            public boolean holds() throws Exception {
                return pieces().size() == 0;
            }
        });
        Session.waitUntil(new Session.Condition() {
            public boolean holds() throws Exception {
                Vector equipped = (Vector) Emulator.getField(Emulator.getField(play, "player"), "children");
                return equipped != null && equipped.size() == 1 && Session.intField(equipped.elementAt(0), "itemCode") == 1;
            }
        });
        assertSame(grid, Session.screen());
        // the worn weapon is listed after the stacks (cell 2): its action list's last row takes it off (-23 mode 0
        // extra 1 by its item id), and the bag holds it again
        assertEquals(3, ((Vector) Emulator.getField(grid, "items")).size());
        assertNotNull(entryOf(worn(), "id", 1));
        Session.pressUntil(-4, Session.fieldIs(grid, "cursor", 2));
        runRow(grid, 1);
        Session.waitUntil(new Session.Condition() {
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
        final Object board = Emulator.getStatic(Session.CANVAS, "board");
        Session.pressUntil(-6, Session.boardShown());
        Session.pressUntil(-2, Session.fieldIs(board, "selectedIndex", row));
        Session.pressUntil(-5, new Session.Condition() {
            public boolean holds() throws Exception {
                return !((Boolean) Emulator.getField(board, "active")).booleanValue();
            }
        });
    }

    // the select key on a stack shows its details beside its cell (the item's text pop-up; its texts are hidden)
    @Test
    public void theSelectKeyShowsAStacksDetails() throws Exception {
        final Object grid = bag("details");
        Session.pressUntil(-5, new Session.Condition() {
            public boolean holds() throws Exception {
                return ((Boolean) Emulator.getField(grid, "popupOpen")).booleanValue();
            }
        });
        assertEquals(1, ((String[]) Emulator.getField(grid, "lines")).length);
    }

    // on the weapon (an equipment piece; the server's items carry no grade) the select key shows its details too
    @Test
    public void theSelectKeyShowsAPiecesDetails() throws Exception {
        final Object grid = bag("piece");
        Session.pressUntil(-4, Session.fieldIs(grid, "cursor", 2));
        Session.pressUntil(-5, new Session.Condition() {
            public boolean holds() throws Exception {
                return ((Boolean) Emulator.getField(grid, "popupOpen")).booleanValue();
            }
        });
    }

    // a stack's action list: its last row uses one (-23 mode 1 by its item id); the server's bag then holds one less
    @Test
    public void aStackIsUsedFromItsActionList() throws Exception {
        Object grid = bag("potions");
        assertEquals(0, Session.intField(grid, "cursor"));
        runRow(grid, 2);
        Session.waitUntil(new Session.Condition() {
            public boolean holds() throws Exception {
                Object potion = entryOf(stacks(), "id", 94);
                return potion != null && Session.intField(potion, "count") == 2;
            }
        });
    }

    // the action list's first row on a stack drops it (86): the stack leaves the bag
    @Test
    public void aStackIsDroppedFromItsActionList() throws Exception {
        Object grid = bag("dropper");
        assertEquals(0, Session.intField(grid, "cursor"));
        runRow(grid, 0);
        Session.waitUntil(new Session.Condition() {
            public boolean holds() throws Exception {
                return stacks().size() == 1 && entryOf(stacks(), "id", 94) == null;
            }
        });
    }

    // the second row of a stack's action list puts the item's name on the add-on's pick-up list (SlotThread 2000),
    // which is saved without an exception for the list's empty slots
    @Test
    public void aStacksSecondRowListsItsNameForPickUp() throws Exception {
        Object grid = bag("picker");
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
        Session.enterWorld("skiller");
        final Object grid = openBag();
        Session.pressUntil(-4, new Session.Condition() {
            public boolean holds() throws Exception {
                return ((Integer) Emulator.getStatic("game.ui2.ItemGridScreen2", "currentCategory")).intValue() == 3;
            }
        });
        assertEquals(3, Session.intField(grid, "columns"));
        showCursor(grid);
        Session.pressUntil(-4, Session.fieldIs(grid, "cursor", 2));
    }
}
