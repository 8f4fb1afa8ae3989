/*
 * Starts the game from the launcher's list and waits for loading to end on the server list screen.
 * It then leaves with the menu key and starts again, expecting the same canvas and screen back.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.junit.Test;

import app.launcher.Emulator;

// The start of this game through the launcher: its canvas, the server list, the menu key and a second start
public class StartTest {
    private static Displayable start() throws Exception {
        Emulator.select(2);
        Emulator.command(0);
        return Emulator.waitFor(Session.CANVAS, 10000);
    }

    @Test
    public void startsShowsTheServerListAndComesBackAfterTheMenuKey() throws Exception {
        Emulator.home();
        List list = (List) Emulator.current();
        Displayable canvas = start();
        // Polls every 50 ms for up to ten seconds; the assertion after the loop catches a timeout.
        long end = System.currentTimeMillis() + 10000;
        while (Boolean.TRUE.equals(Emulator.getStatic(Session.CANVAS, "loading")) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(Boolean.FALSE, Emulator.getStatic(Session.CANVAS, "loading"));
        Object servers = Emulator.getStatic("unnamed.CraftState", "instance");
        assertSame(servers, Emulator.getStatic(Session.CANVAS, "currentScreen"));
        assertTrue(((String[]) Emulator.getStatic("unnamed.CraftState", "labels")).length > 0);

        Emulator.holdMenuKey();
        assertSame(list, Emulator.current());

        // A second start returns the same canvas, not a new one.
        assertSame(canvas, start());
        assertSame(servers, Emulator.getStatic(Session.CANVAS, "currentScreen"));
        Emulator.holdMenuKey();
        Emulator.command(1);
        // After the launcher's second command the canvas's static instance is cleared.
        assertNull(Emulator.getStatic(Session.CANVAS, "instance"));
    }
}
