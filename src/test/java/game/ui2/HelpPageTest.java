package game.ui2;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import app.launcher.Emulator;

// game.ui2's in-game menu: its fourth row (a row without items) opens the help page over the world, as the twin's; its text is the
// server's answer to its request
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
        // its request (-24) brings the stand-in's help text, wrapped into the page's lines (each loses its first three
        // characters: the style markers the page strips are hidden strings, so every line starts with one)
        final Object page = Session.screen();
        Session.waitUntil(new Session.Condition() {
            public boolean holds() throws Exception {
                return Emulator.getField(page, "lines") != null;
            }
        });
        assertTrue(((String[]) Emulator.getField(page, "lines"))[0].startsWith("nd-in server help."));
        // the lines are wrapped to the panel: no text (grey) in the last columns inside the text's clip
        int right = Session.intField(page, "marginX") + Session.intField(page, "viewWidth") - 4;
        int top = Session.intField(page, "marginY");
        Emulator.assertColourAbsent(right - 3, right, top + 28, top + Session.intField(page, "viewHeight") - 4, 0x808080);
    }
}
