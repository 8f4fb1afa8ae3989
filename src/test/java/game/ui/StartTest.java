/*
 * Drives the emulator's launcher through a full start of the game and back. It picks the first
 * launcher entry, waits until the canvas's static loading flag clears, then checks which screen
 * and map statics it ended on. Holding the menu key returns to the launcher list: command 0 then
 * resumes the same canvas, while command 1 stops the game, so the next start builds a new canvas.
 */
package game.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.junit.Test;

import app.launcher.Emulator;

// game.ui started from the launcher: splash, then the server list over the title map; the menu key and back
public class StartTest {
    private static final String CANVAS = "game.ui.MainCanvas";

    @Test
    public void startsShowsTheServerListAndComesBackAfterTheMenuKey() throws Exception {
        Emulator.home();
        List list = (List) Emulator.current();
        Emulator.select(0);
        Emulator.command(0);
        Displayable canvas = Emulator.waitFor(CANVAS, 10000);
        long end = System.currentTimeMillis() + 10000;
        // Polls every 50 ms for up to 10 s; the assert below still fails if loading never clears.
        while (((Boolean) Emulator.getStatic(CANVAS, "loading")).booleanValue() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertFalse(((Boolean) Emulator.getStatic(CANVAS, "loading")).booleanValue());
        assertSame(Emulator.getStatic("game.ui.ItemListScreen", "instance"), Emulator.getStatic(CANVAS, "currentScreen"));
        assertNotNull(Emulator.getStatic("game.ui.MapLoader", "tiles"));
        Emulator.holdMenuKey();
        assertSame(list, Emulator.current());
        Emulator.command(0);
        // Resuming after the menu key must show the very same canvas instance.
        assertSame(canvas, Emulator.waitFor(CANVAS, 5000));
        Emulator.holdMenuKey();
        Emulator.command(1);
        assertEquals(list, Emulator.current());
        // stopped, it starts anew
        Emulator.command(0);
        assertNotSame(canvas, Emulator.waitFor(CANVAS, 10000));
        Emulator.holdMenuKey();
        // Leaves the game stopped at the launcher list.
        Emulator.command(1);
    }
}
