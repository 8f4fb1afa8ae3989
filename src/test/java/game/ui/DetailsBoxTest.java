package game.ui;

import static org.junit.Assert.assertEquals;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import app.launcher.Emulator;

// the inventory's details box takes the up and down keys while it shows (MenuScreen4.handleInput): a box shorter than
// its scrolling height closes on them, and the grid's cursor stays
public class DetailsBoxTest {
    static Session session;

    @BeforeClass
    public static void enter() throws Exception {
        Session.relaunch();
        session = new Session(true);
        session.enterWorld("boxer");
    }

    @AfterClass
    public static void leave() throws Exception {
        session.close();
    }

    @Test
    public void downClosesAShortDetailsBoxAndLeavesTheCursor() throws Exception {
        Object page = PanelTest.open(2, 0, "game.ui.MenuScreen4");
        Session.tapUntil(46, 44, Session.is(page, "tooltipShown", Boolean.TRUE));
        assertEquals(Boolean.TRUE, Emulator.getField(page, "tooltipShown"));
        assertEquals(2, ((Number) Emulator.getField(page, "selected")).intValue());
        Session.keyUntil(Session.DOWN, Session.is(page, "tooltipShown", Boolean.FALSE), true);
        assertEquals(Boolean.FALSE, Emulator.getField(page, "tooltipShown"));
        assertEquals(2, ((Number) Emulator.getField(page, "selected")).intValue());
        Session.keyAway(-7, page);
        Session.waitForScreen("game.ui.BattleScreen");
    }
}
