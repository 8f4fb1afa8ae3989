package game.ui2;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

// game.ui2's in-game menu: the second entry's second item opens the area's map box (DialogScreen, titled by the
// area's hidden title) over the world; select goes back to the world
public class MapBoxTest {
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

    @Test
    public void theMapRowOpensTheMapBox() throws Exception {
        Session.enterWorld("mapper");
        Session.openFromMenu(1, 1, "game.ui2.DialogScreen");
        Session.pressUntil(-5, Session.screenIs("game.ui2.BattleScreen"));
    }
}
