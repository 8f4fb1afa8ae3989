package game.ui2;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import app.launcher.Emulator;

// game.ui2's login screen's menu (its right soft key) walked by keys: the list box takes the arrow keys for itself, so
// the login screen under it keeps its field; the menu's last row goes back to the server list
public class LoginMenuTest {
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

    // the field's text (a login screen kept from an earlier start may hold some) cleared with the clear key, then typed
    private static void typeKeys(Object field, String text) throws Exception {
        for (int n = 0; n < 40 && ((String) Session.run(field, "getText", new Object[0])).length() > 0; n++) {
            Emulator.key(-8, 20);
        }
        for (int n = 0; n < text.length(); n++) Emulator.key(text.charAt(n), 20);
    }

    // name, down, password; the menu, down to register, select, yes; the box closed, select logs in
    @Test
    public void registersFromTheMenuThenTheSelectKeyLogsIn() throws Exception {
        Object login = Session.loginScreen();
        typeKeys(Emulator.getField(login, "userField"), "erin");
        Session.pressUntil(-2, Session.fieldIs(login, "selected", 1));
        typeKeys(Emulator.getField(login, "passField"), "pw");
        assertEquals("pw", Session.run(Emulator.getField(login, "passField"), "getText", new Object[0]));
        Session.pressUntil(-7, Session.boardShown());
        Session.pressUntil(-2, Session.fieldIs(Emulator.getStatic(Session.CANVAS, "board"), "selectedIndex", 1));
        Object box = Emulator.getStatic(Session.CANVAS, "dialogBox");
        Session.pressUntil(-5, Session.overlayIs(box));
        final Object question = Emulator.getField(box, "leftItem");
        Session.pressUntil(-6, new Session.Condition() {
            public boolean holds() throws Exception {
                return Emulator.getField(Emulator.getStatic(Session.CANVAS, "dialogBox"), "leftItem") != question;
            }
        });
        Session.waitUntil(new Session.Condition() {
            public boolean holds() throws Exception {
                return Session.dialogText().indexOf("erin created") >= 0;
            }
        });
        Session.pressUntil(-6, Session.overlayIs(null));
        assertEquals(1, Session.intField(login, "selected"));
        Session.pressUntil(-5, Session.screenIs("game.ui2.SlotScreen"));
    }

    @Test
    public void theMenusLastRowGoesBackToTheServerList() throws Exception {
        Session.loginScreen();
        Session.pressUntil(-7, Session.boardShown());
        Session.pressUntil(-1, Session.fieldIs(Emulator.getStatic(Session.CANVAS, "board"), "selectedIndex", 2));
        Session.pressUntil(-5, Session.screenIs("game.ui2.ItemListMenu"));
    }
}
