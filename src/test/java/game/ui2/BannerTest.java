package game.ui2;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import app.launcher.Emulator;

// game.ui2's message log banner against the stand-in server: a line that comes into the log shows a while at the top of
// the play screen (BattleScreen.drawBanner), then goes; the log keeps it
public class BannerTest {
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

    // a private line to the player itself comes back into the log; back in the world its banner slides in and leaves
    @Test
    public void aLogLineShowsAtTheTopAWhileThenGoes() throws Exception {
        Object play = Session.enterWorld("bannered");
        String name = (String) Emulator.getField(Emulator.getField(play, "player"), "name");
        final Object chat = Emulator.call("game.ui2.ChatPanel", "getInstance", new Object[0]);
        Session.run(chat, "appendMessage", new Object[] {"", name});
        Session.run(chat, "selectTab", new Object[] {name});
        Session.run(chat, "activate", new Object[0]);
        Session.waitForScreen("game.ui2.ChatPanel");
        final Object input = Emulator.getField(chat, "input");
        Emulator.key('h', 20);
        Session.pressUntil(-5, new Session.Condition() {
            public boolean holds() throws Exception {
                return "".equals(Session.run(input, "getText", new Object[0]));
            }
        });
        final Vector drops = (Vector) Emulator.getStatic("game.ui2.BattleScreen", "drops");
        final String text = name + "h";
        Session.waitUntil(new Session.Condition() {
            public boolean holds() throws Exception {
                return drops.size() > 0 && text.equals(Emulator.getField(drops.lastElement(), "text"));
            }
        });
        Object line = drops.lastElement();
        // the panel's menu closes the private tab, then goes back to the world, where the banner is drawn till its while ends
        final Vector tabs = (Vector) Emulator.getField(chat, "tabs");
        Session.pressUntil(-6, Session.boardShown());
        Session.pressUntil(-5, new Session.Condition() {
            public boolean holds() throws Exception {
                return tabs.size() == 1;
            }
        });
        Session.pressUntil(-6, Session.boardShown());
        Session.pressUntil(-5, Session.screenIs("game.ui2.BattleScreen"));
        assertTrue(drops.contains(line));
        long end = System.currentTimeMillis() + 15000;
        while (drops.contains(line) && System.currentTimeMillis() < end) Thread.sleep(50);
        assertFalse(drops.contains(line));
        assertSame(line, ((Vector) Emulator.getStatic("game.ui2.BattleScreen", "dealItems")).lastElement());
    }
}
