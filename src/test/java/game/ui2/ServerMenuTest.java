package game.ui2;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import app.launcher.Emulator;

// game.ui2's server menu against the stand-in server: the in-game menu's third entry, its ninth item, asks for it (64);
// the answer fills ItemMenuScreen2 (the eighth item's screen), which shows over the world
public class ServerMenuTest {
    private Session session;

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

    // the stand-in's menu 0: one group, a row per item of its table (its id, its price); select shows the second row's
    // text (item 2, price 60: the separator is hidden), the right soft key closes it, then goes back to the world
    @Test
    public void theServerMenuShowsItsRows() throws Exception {
        Session.enterWorld("reader");
        final Object menu = Session.openFromMenu(2, 8, "game.ui2.ItemMenuScreen2");
        Session.waitUntil(new Session.Condition() {
            public boolean holds() throws Exception {
                Vector groups = (Vector) Emulator.getStatic("game.ui2.ItemMenuScreen2", "categories");
                return groups.size() == 1 && ((Vector) groups.elementAt(0)).size() == 12;
            }
        });
        Session.pressUntil(-2, Session.fieldIs(menu, "selectedRow", 1));
        final Session.Condition shown = new Session.Condition() {
            public boolean holds() throws Exception {
                return ((Boolean) Emulator.getField(menu, "detailShown")).booleanValue();
            }
        };
        Session.pressUntil(-5, shown);
        assertEquals("260", ((String[]) Emulator.getField(menu, "detailLines"))[0]);
        Session.pressUntil(-7, new Session.Condition() {
            public boolean holds() throws Exception {
                return !shown.holds();
            }
        });
        assertSame(menu, Session.screen());
        Session.pressUntil(-7, Session.screenIs("game.ui2.BattleScreen"));
    }
}
