package game.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import app.launcher.Emulator;

// the number picker (Menu3), opened by the server's list of its menus (its fifth row: the stand-in's -63), and the
// map's kind 39 monster (BattleScene2) fought with the game's keys
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PickerTest {
    static final int RIGHT = -4;
    static Session session;
    static Object play;

    @BeforeClass
    public static void enter() throws Exception {
        Session.relaunch();
        session = new Session(true);
        play = session.enterWorld("picker");
    }

    @AfterClass
    public static void leave() throws Exception {
        session.close();
    }

    // left from the first cell wraps to the last, in the grid's bottom right corner: its white cell is on the screen;
    // the left soft key goes back to the world
    @Test
    public void aaTheGridsLastCellShows() throws Exception {
        Object picker = ShopTest.menu(4, "game.ui.Menu3");
        Session.keyChanging(-3, picker, "selected");
        assertEquals(99, WorldTest.number(picker, "selected"));
        int x = WorldTest.number(picker, "originX") + 9 * 16 + 8;
        int y = WorldTest.number(picker, "originY") + 9 * 16 + 8;
        int width = ((Integer) Session.canvas("screenWidth")).intValue();
        int[] frame = Emulator.frame();
        Session.keyAway(Session.LEFT_SOFT, picker);
        Session.waitForScreen("game.ui.BattleScreen");
        assertTrue(x + " past the screen", x < width);
        assertEquals(0xFFFFFF, frame[y * width + x]);
    }

    // the numbers fill the first cells; right moves the white cell to the third, select asks, yes sends it (-63) and
    // shows the world; the server's answer (its text, the number) replaces the question and its ok closes it
    @Test
    public void aPickerSendsTheChosenNumber() throws Exception {
        Object picker = ShopTest.menu(4, "game.ui.Menu3");
        Vector numbers = (Vector) Emulator.getField(picker, "items");
        assertTrue(numbers.size() > 2);
        // each key again while it shows no effect
        for (int n = 0; n < 10 && WorldTest.number(picker, "selected") != 2; n++) {
            Session.keyChanging(RIGHT, picker, "selected");
        }
        String chosen = (String) numbers.elementAt(2);
        Session.keyUntil(Session.FIRE, Session.is(Session.CANVAS, "activeLayer", Session.canvas("dialogBox")), true);
        Session.waitForText();
        Session.keyOnDialog(Session.LEFT_SOFT);
        long end = System.currentTimeMillis() + 5000;
        while (!chosen.equals(Session.waitForText()) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(chosen, Session.waitForText());
        Session.waitForScreen("game.ui.BattleScreen");
        Session.keyOnDialog(Session.LEFT_SOFT);
        end = System.currentTimeMillis() + 5000;
        while (Session.canvas("activeLayer") != null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(null, Session.canvas("activeLayer"));
        assertEquals(0, numbers.size());
    }

    // 0 picks the next target until it is the kind 39 monster; fire hits it until it dies
    @Test
    public void bKind39MonsterIsFought() throws Exception {
        Object monster = null;
        long end = System.currentTimeMillis() + 10000;
        while (!Emulator.isA(monster, "game.ui.BattleScene2") && System.currentTimeMillis() < end) {
            Session.key('0');
            monster = Emulator.getField(play, "target");
        }
        assertTrue(Emulator.isA(monster, "game.ui.BattleScene2"));
        end = System.currentTimeMillis() + 20000;
        while (WorldTest.number(monster, "health") > 0 && System.currentTimeMillis() < end) {
            Session.key(Session.FIRE);
            Thread.sleep(250);
        }
        assertEquals(0, WorldTest.number(monster, "health"));
    }
}
