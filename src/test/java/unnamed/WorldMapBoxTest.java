package unnamed;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import app.launcher.Emulator;

// The in-game menu's second group, second row: the map box of the map the player is on (its frame's text one of
// GameResources' seventeen map texts, as the twins' dialogLabels), over the world; its keys go to the map picture, its
// left soft key goes back

public class WorldMapBoxTest {
    private Session session;

    @BeforeClass
    public static void newLauncher() throws Exception {
        Session.newLauncher();
    }

    @Before
    public void enterTheWorld() throws Exception {
        session = new Session();
        session.serve(null);
        session.enterWorld("mapbox");
    }

    @After
    public void leave() throws Exception {
        session.close();
    }

    @Test
    public void theMapBoxOpensFromTheMenu() throws Exception {
        Session.pressUntil(Session.LEFT_SOFT, "unnamed.GameWorld", Session.ready("unnamed.GameMenu"));
        Object menu = Session.waitForScreen("unnamed.GameMenu");
        Session.downTo(menu, "focusIndex", 1);
        Session.pressUntil(Session.LEFT_SOFT, "unnamed.GameMenu", Session.changed(menu, "activeGroup"));
        Session.downTo(menu, "focusIndex", 1);
        Session.pressUntil(Session.LEFT_SOFT, "unnamed.GameMenu", Session.away(menu));
        Object box = Session.waitForScreen("unnamed.MessageScreen");
        assertEquals(new Integer(1), Emulator.getField(box, "mode"));
        // the box passes its keys to its map picture, which takes none: fire leaves it up, its left soft key closes it
        Session.press(Session.FIRE, Session.ready("unnamed.MessageScreen"));
        Session.pressUntil(Session.LEFT_SOFT, "unnamed.MessageScreen", Session.away(box));
        Session.waitForScreen("unnamed.GameWorld");
    }
}
