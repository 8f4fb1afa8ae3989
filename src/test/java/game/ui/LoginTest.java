package game.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.launcher.Emulator;

// login through the client's own screens and connection (key exchange, XOR-ed frames), against the stand-in server
public class LoginTest {
    @Test
    public void registersLogsInAndShowsTheCharacterList() throws Exception {
        Session session = new Session(true);
        try {
            session.loginScreen("ann", "secret");
            assertTrue(Session.register().length() > 0);
            Session.login();
            Object list = Session.waitForScreen("game.ui.ItemMenu2");
            assertEquals(0, ((Object[]) Emulator.getField(list, "items")).length);
        } finally {
            session.close();
        }
    }

    // a wrong password is refused with the server's text and the login screen stays; with no server there, the
    // connect attempt ends in the game's connect error
    @Test
    public void refusesAWrongPasswordAndReportsAServerThatIsDown() throws Exception {
        Session session = new Session(true);
        try {
            Object screen = session.loginScreen("bob", "right");
            Session.register();
            Session.call(Emulator.getField(screen, "passwordField"), "setText", "wrong");
            Session.login();
            assertTrue(Session.waitForText().indexOf("wrong password") >= 0);
            int[] shown = Emulator.frame();
            Session.keyOnDialog(Session.LEFT_SOFT);
            // the box's text was on the screen: white pixels (the text's font) that leave with the box
            int text = 0;
            for (long end = System.currentTimeMillis() + 3000; text <= 20 && System.currentTimeMillis() < end; ) {
                Thread.sleep(100);
                int[] after = Emulator.frame();
                text = 0;
                for (int i = 0; i < shown.length; i++) {
                    text += shown[i] == 0xffffff && after[i] != 0xffffff ? 1 : 0;
                }
            }
            assertTrue(text > 20);
            assertTrue(Emulator.isA(Session.canvas("currentScreen"), "game.ui.LoginScreen"));
        } finally {
            session.close();
        }
        session = new Session(false);
        try {
            session.loginScreen("bob", "right");
            Session.login();
            assertEquals("", Session.waitForText());
            Object client = Emulator.call("game.ui.NetworkClient", "getInstance", new Object[0]);
            assertFalse(((Boolean) Emulator.getField(client, "connected")).booleanValue());
            assertTrue(Emulator.isA(Session.canvas("currentScreen"), "game.ui.LoginScreen"));
        } finally {
            session.close();
        }
    }

    // letters typed on the keys go into the focused field, drawn where the screen placed it; the password field
    // draws its mask (a hidden text, so nothing) in place of what was typed
    @Test
    public void typedLettersShowInTheNameFieldAndAreMaskedInThePasswordField() throws Exception {
        Session session = new Session(false);
        try {
            // the select and down keys again while they show no effect (a key set between a frame's read and its
            // clearing is lost)
            Session.keyUntil(Session.FIRE, new Session.Check() {
                public boolean done() throws Exception {
                    return Emulator.isA(Session.canvas("currentScreen"), "game.ui.LoginScreen");
                }
            }, true);
            Object screen = Session.waitForScreen("game.ui.LoginScreen");
            Session.key('a');
            Session.key('b');
            Session.keyChanging(Session.DOWN, screen, "selectedIndex");
            Session.key('c');
            Thread.sleep(200);
            Object name = Emulator.getField(screen, "nameField");
            Object password = Emulator.getField(screen, "passwordField");
            assertTrue(((String) Emulator.getField(name, "shownText")).endsWith("ab"));
            assertTrue(((String) Emulator.getField(password, "text")).endsWith("c"));
            assertEquals("", Emulator.getField(password, "shownText"));
            assertTrue(((Integer) Emulator.getField(password, "top")).intValue() > ((Integer) Emulator.getField(name, "top")).intValue());
            assertTrue(((Integer) Emulator.getField(name, "left")).intValue() > 0 && ((Integer) Emulator.getField(name, "bottom")).intValue() > 0);
        } finally {
            session.close();
        }
    }
}
