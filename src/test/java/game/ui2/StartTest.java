/*
 * Starts the game from the launcher's list, waits out the splash, and checks that the server list
 * shows over map 0 with its tiles loaded. Holding the menu key returns to the launcher, where
 * starting again gives back the same canvas on the same screen; stopping the game then clears its
 * static instance.
 */
package game.ui2;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.junit.Before;
import org.junit.Test;

import app.launcher.Emulator;

// game.ui2 started from the launcher: the splash, then the server list over the title map; the menu key and back
public class StartTest {
    @Before
    public void setUp() throws Exception {
        Emulator.home();
    }

    // the screen once loading (the splash) is over
    private static Object screenAfterLoading() throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // Returns after 10 s even if loading never ends, so the assertion reports the wrong
        // screen.
        while (Boolean.TRUE.equals(Emulator.getStatic(Session.CANVAS, "loading")) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return Emulator.getStatic(Session.CANVAS, "screen");
    }

    @Test
    public void startsOnTheServerListAndComesBackFromTheLauncher() throws Exception {
        // Cast to List because setUp left the launcher's list as the current display.
        List list = (List) Emulator.current();
        Displayable canvas = Session.start();
        assertTrue(Emulator.isA(screenAfterLoading(), "game.ui2.ItemListMenu"));
        // Boxed as Short to match the field's type; an Integer 0 would not be equal.
        assertEquals(new Short((short) 0), Emulator.getStatic("game.ui2.MapLoader", "mapId"));
        assertNotNull(Emulator.getStatic("game.ui2.MapLoader", "tiles"));
        Emulator.holdMenuKey();
        assertSame(list, Emulator.current());
        assertSame(canvas, Session.start());
        assertTrue(Emulator.isA(Emulator.getStatic(Session.CANVAS, "screen"), "game.ui2.ItemListMenu"));
        Session.stopGame();
        assertNull(Emulator.getStatic(Session.CANVAS, "instance"));
    }
}
