package game.ui;

import static org.junit.Assert.assertEquals;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import app.launcher.Emulator;

// the in-game menu under a tap: the row under the press is selected (the canvas keeps the press's place)
public class MenuTapTest {
    static Session session;

    @BeforeClass
    public static void enter() throws Exception {
        Emulator.start();
        try {
            Emulator.call("app.crypto2.RecordStoreHelper", "deleteStoreC", new Object[] {""});
        } catch (Exception none) {
            // no records left
        }
        Emulator.launch();
        session = new Session(true);
        session.enterWorld("menutap");
    }

    @AfterClass
    public static void leave() throws Exception {
        session.close();
    }

    static int value(Object owner, String field) throws Exception {
        return ((Number) Emulator.getField(owner, field)).intValue();
    }

    @Test
    public void aPressOnAMenuRowSelectsThatRow() throws Exception {
        for (int n = 0; n < 5 && !Emulator.isA(Session.canvas("currentScreen"), "game.ui.MainMenuScreen"); n++) {
            Session.key(Session.LEFT_SOFT);
            Thread.sleep(300);
        }
        Object menu = Session.waitForScreen("game.ui.MainMenuScreen");
        int rowHeight = value(menu, "rowHeight");
        int x = value(menu, "originX") + value(menu, "menuWidth") / 2;
        int y = value(menu, "originY") - value(menu, "scrollTarget") + 2 * rowHeight + rowHeight / 2;
        Emulator.access().pointerPressed(x, y);
        long end = System.currentTimeMillis() + 3000;
        while (value(menu, "selectedIndex") != 2 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        Emulator.access().pointerReleased(x, y);
        assertEquals(2, value(menu, "selectedIndex"));
    }
}
