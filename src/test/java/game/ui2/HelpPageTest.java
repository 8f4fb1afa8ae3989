package game.ui2;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

// game.ui2's in-game menu: its fourth row (a row without items) opens the help page over the world, as the twin's
public class HelpPageTest {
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
    public void theMenusFourthRowOpensTheHelpPage() throws Exception {
        Session.enterWorld("reader");
        Session.pressUntil(-6, Session.screenIs("game.ui2.MenuScreen"));
        Object menu = Session.screen();
        Session.pressUntil(-2, Session.fieldIs(menu, "selectedIndex", 3));
        Session.pressUntil(-6, Session.screenIs("game.ui2.TextViewScreen"));
    }
}
