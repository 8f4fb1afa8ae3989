package game.ui2;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.junit.Before;
import org.junit.Test;

import app.launcher.Emulator;

// game.ui2 started from the launcher: the splash, then the server list over the title map; the menu key and back
public class StartTest {
    private static final String CANVAS = "game.ui2.GameCanvas";

    @Before
    public void setUp() throws Exception {
        Emulator.home();
    }

    private static Displayable start() throws Exception {
        Emulator.select(1);
        Emulator.command(0);
        return Emulator.waitFor(CANVAS, 10000);
    }

    private static void holdMenuKey() throws Exception {
        int key = ((Integer) Emulator.getStatic("app.crypto2.Settings", "menukey")).intValue();
        long wait = ((Long) Emulator.getStatic("app.crypto2.Settings", "waittime")).longValue();
        Emulator.key(key, wait + 100);
        Emulator.waitFor(List.class, 5000);
    }

    // the screen once loading (the splash) is over
    private static Object screenAfterLoading() throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (Boolean.TRUE.equals(Emulator.getStatic(CANVAS, "loading")) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return Emulator.getStatic(CANVAS, "screen");
    }

    @Test
    public void startsOnTheServerListAndComesBackFromTheLauncher() throws Exception {
        List list = (List) Emulator.current();
        Displayable canvas = start();
        assertTrue(Emulator.isA(screenAfterLoading(), "game.ui2.ItemListMenu"));
        assertEquals(new Short((short) 0), Emulator.getStatic("game.ui2.MapLoader", "mapId"));
        assertNotNull(Emulator.getStatic("game.ui2.MapLoader", "tiles"));
        holdMenuKey();
        assertSame(list, Emulator.current());
        assertSame(canvas, start());
        assertTrue(Emulator.isA(Emulator.getStatic(CANVAS, "screen"), "game.ui2.ItemListMenu"));
        holdMenuKey();
        Emulator.command(1);
        assertNull(Emulator.getStatic(CANVAS, "instance"));
    }
}
