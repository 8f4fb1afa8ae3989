package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import app.launcher.Emulator;

// The inventory's tabs against the stand-in server, entered as PanelTest enters it: the tab row's keys
public class TabTest {
    static final int UP = -1, LEFT = -3, RIGHT = -4;
    private static int accounts;
    private Session session;

    @BeforeClass
    public static void newLauncher() throws Exception {
        Session.newLauncher();
    }

    @Before
    public void enterTheWorld() throws Exception {
        session = new Session();
        session.serve(null);
        session.enterWorld("tabs" + (++accounts));
    }

    @After
    public void leave() throws Exception {
        session.close();
    }

    // the inventory opens on its tab row; right goes to the second tab (the equipment page) and the row keeps the keys:
    // down leaves it, up comes back, left returns to the bag, whose gold line shows (the equipment page has none)
    @Test
    public void theTabRowGoesToTheSecondPageAndBack() throws Exception {
        // the in-game menu, its item group, its first row; each key again while it shows no effect
        Session.pressUntil(Session.LEFT_SOFT, "unnamed.GameWorld", Session.ready("unnamed.GameMenu"));
        Object menu = Session.waitForScreen("unnamed.GameMenu");
        Session.downTo(menu, "focusIndex", 2);
        Session.pressUntil(Session.LEFT_SOFT, "unnamed.GameMenu", Session.changed(menu, "activeGroup"));
        Session.pressUntil(Session.LEFT_SOFT, "unnamed.GameMenu", Session.away(menu));
        Object inventory = Session.waitForScreen("unnamed.InventoryScreen");
        assertEquals(Boolean.TRUE, Emulator.getField(inventory, "choosing"));
        assertEquals(Boolean.TRUE, Emulator.getField(inventory, "showStats"));
        Session.pressUntil(RIGHT, "unnamed.InventoryScreen", page(1));
        assertEquals(1, ((byte[]) Emulator.getStatic("unnamed.InventoryScreen", "cellTypes"))[1]);
        assertEquals(Boolean.TRUE, Emulator.getField(inventory, "choosing"));
        assertEquals(Boolean.FALSE, Emulator.getField(inventory, "showStats"));
        Session.pressUntil(Session.DOWN, "unnamed.InventoryScreen", Session.is(inventory, "choosing", Boolean.FALSE));
        Session.pressUntil(UP, "unnamed.InventoryScreen", Session.is(inventory, "choosing", Boolean.TRUE));
        Session.pressUntil(LEFT, "unnamed.InventoryScreen", page(0));
        assertEquals(Boolean.TRUE, Emulator.getField(inventory, "showStats"));
        assertTrue(((Vector) Emulator.getField(inventory, "items")).size() > 0);
    }

    // the inventory on that tab
    private static Session.Check page(final int tab) {
        return new Session.Check() {
            public boolean done() throws Exception {
                return new Integer(tab).equals(Emulator.getStatic("unnamed.InventoryScreen", "stateIndex"));
            }
        };
    }
}
