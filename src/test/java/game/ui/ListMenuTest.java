package game.ui;

import static org.junit.Assert.assertEquals;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import app.launcher.Emulator;

// the server's list of its menus (MenuScreen): its right soft key lists the list's own menu, whose first row asks for
// the highlighted menu (-53): the first, the shop, opens its page
public class ListMenuTest {
    static Session session;

    @BeforeClass
    public static void enter() throws Exception {
        Session.relaunch();
        session = new Session(true);
        session.enterWorld("lister");
    }

    @AfterClass
    public static void leave() throws Exception {
        session.close();
    }

    @Test
    public void theListsMenuOpensTheHighlightedMenu() throws Exception {
        PanelTest.open(7, 0, "game.ui.MenuScreen");
        Object menu = Session.canvas("loader");
        // the right soft key again while the list's menu isn't up (a lost key)
        for (int n = 0; n < 3 && !Boolean.TRUE.equals(Emulator.getField(menu, "active")); n++) {
            Session.key(-7);
            for (long end = System.currentTimeMillis() + 1500; !Boolean.TRUE.equals(Emulator.getField(menu, "active"))
                    && System.currentTimeMillis() < end; ) {
                Thread.sleep(50);
            }
        }
        assertEquals(Boolean.TRUE, Emulator.getField(menu, "active"));
        Session.keyOnMenu(Session.FIRE);
        Session.waitForScreen("game.ui.ItemMenuScreen");
    }
}
