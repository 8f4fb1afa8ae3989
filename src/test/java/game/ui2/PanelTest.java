package game.ui2;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import app.launcher.Emulator;
import game.ui.ShopTest;

// game.ui2's panels against the stand-in server, through the play screen's keys and the panels' own code: the in-game
// menu, the chat panel, the action bar's layout kept in the record store, the second panel (GridMapScreen) and the
// notice box (MessageBox), and the message log's banner at the top of the play screen (BattleScreen.drawBanner)
public class PanelTest {
    private Session session;

    // a new launcher for this class's 8 starts of the game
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

    // the left soft key opens the menu; down to its seventh entry, whose sub-menu's first entry is the chat panel;
    // the chat panel's menu closes it back to the world
    @Test
    public void theMenuOpensTheChatPanelAndItsMenuGoesBack() throws Exception {
        Object play = Session.enterWorld("menuer");
        Session.openFromMenu(6, 0, "game.ui2.ChatPanel");
        Session.pressUntil(-6, Session.boardShown());
        Session.pressUntil(-5, Session.screenIs("game.ui2.BattleScreen"));
        assertSame(play, Session.screen());
    }

    // a private tab (as a player's menu opens one): a typed line is shown and goes to that player (here the player
    // itself), whose copy comes back from the server into the same tab and the message log; the panel's menu closes the tab
    @Test
    public void aPrivateLineIsSentAndReceived() throws Exception {
        Object play = Session.enterWorld("talker");
        String name = (String) Emulator.getField(Emulator.getField(play, "player"), "name");
        Object chat = Emulator.call("game.ui2.ChatPanel", "getInstance", new Object[0]);
        Session.run(chat, "appendMessage", new Object[] {"", name});
        Session.run(chat, "selectTab", new Object[] {name});
        Session.run(chat, "activate", new Object[0]);
        Session.waitForScreen("game.ui2.ChatPanel");
        final Object input = Emulator.getField(chat, "input");
        Emulator.key('h', 20);
        Emulator.key('i', 20);
        assertEquals("hi", Session.run(input, "getText", new Object[0]));
        Session.pressUntil(-5, new Session.Condition() {
            public boolean holds() throws Exception {
                return "".equals(Session.run(input, "getText", new Object[0]));
            }
        });
        Vector lines = (Vector) Emulator.getField(Emulator.getField(chat, "currentTab"), "items");
        long end = System.currentTimeMillis() + 5000;
        while (lines.size() < 2 && System.currentTimeMillis() < end) Thread.sleep(20);
        assertEquals(2, lines.size());
        assertEquals(name + "hi", lines.elementAt(0));
        assertEquals(name + "hi", lines.elementAt(1));
        // the line received is in the message log too
        Vector log = (Vector) Emulator.getStatic("game.ui2.BattleScreen", "dealItems");
        assertEquals(1, log.size());
        assertEquals(name + "hi", Emulator.getField(log.elementAt(0), "text"));
        // the panel's menu on a private tab: its first entry closes the tab
        final Vector tabs = (Vector) Emulator.getField(chat, "tabs");
        assertEquals(2, tabs.size());
        Session.pressUntil(-6, Session.boardShown());
        Session.pressUntil(-5, new Session.Condition() {
            public boolean holds() throws Exception {
                return tabs.size() == 1;
            }
        });
        assertEquals(0, Session.intField(chat, "selectedIndex"));
    }

    // a private tab whose lines just fill the view (its bottom shown): a typed line that wraps into several lines, and
    // the server's copy of it, keep the bottom shown
    @Test
    public void aPrivateTabAtItsBottomFollowsAWrappedLine() throws Exception {
        Object play = Session.enterWorld("follower");
        String name = (String) Emulator.getField(Emulator.getField(play, "player"), "name");
        Object chat = Emulator.call("game.ui2.ChatPanel", "getInstance", new Object[0]);
        Session.run(chat, "appendMessage", new Object[] {"", name});
        Session.run(chat, "selectTab", new Object[] {name});
        Session.run(chat, "activate", new Object[0]);
        Session.waitForScreen("game.ui2.ChatPanel");
        int minLine = ((Integer) Emulator.getStatic("game.ui2.ChatPanel", "minLine")).intValue();
        Vector lines = (Vector) Emulator.getField(Emulator.getField(chat, "currentTab"), "items");
        for (int n = 0; n < minLine; n++) sendLine(chat, "h", lines, 2 * n + 2);
        assertEquals(minLine, ((Integer) Emulator.getStatic("game.ui2.ChatPanel", "topLine")).intValue());
        sendLine(chat, "hello there this line is far too long for one row", lines, 2 * minLine + 4);
        Thread.sleep(500);
        assertEquals(0, lines.size() % 2);
        assertEquals(lines.size() - minLine, ((Integer) Emulator.getStatic("game.ui2.ChatPanel", "topLine")).intValue());
    }

    // a line typed into the chat panel and sent by its select key; waits for its copy back from the server, the tab then
    // holding at least that many lines
    private static void sendLine(Object chat, String text, final Vector lines, final int count) throws Exception {
        final Object input = Emulator.getField(chat, "input");
        for (int i = 0; i < text.length(); i++) Emulator.key(text.charAt(i), 20);
        Session.pressUntil(-5, new Session.Condition() {
            public boolean holds() throws Exception {
                return "".equals(Session.run(input, "getText", new Object[0]));
            }
        });
        Session.waitUntil(new Session.Condition() {
            public boolean holds() throws Exception {
                return lines.size() >= count;
            }
        });
    }

    // the settings screen (the menu's second entry, its seventh item): down to the first field, a value typed over
    // it; the main action (left soft key) offers the modes, the first one takes the value and goes back to the world
    @Test
    public void theSettingsScreenTakesAValue() throws Exception {
        Session.enterWorld("setter");
        Object settings = Session.openFromMenu(1, 6, "game.ui2.SettingsScreen");
        Session.pressUntil(-2, Session.fieldIs(settings, "cursorIndex", 1));
        Emulator.key(-8, 20);
        Emulator.key(-8, 20);
        Emulator.key('4', 20);
        Emulator.key('0', 20);
        assertEquals("40", Session.run(Emulator.getField(settings, "firstField"), "getText", new Object[0]));
        Session.pressUntil(-6, Session.boardShown());
        Session.pressUntil(-5, Session.screenIs("game.ui2.BattleScreen"));
        assertEquals(40, ((Integer) Emulator.getStatic("game.ui2.SettingsScreen", "firstValue")).intValue());
    }

    // the menu's eighth entry, its second row: the second panel opens on its list (state 27; BattleScreen.sendAction
    // hands it the states the rows give); its left soft key confirms and goes back to the world
    @Test
    public void theMenuOpensTheSecondPanel() throws Exception {
        Object play = Session.enterWorld("gridder");
        Session.openFromMenu(7, 1, "game.ui2.GridMapScreen");
        byte[] states = (byte[]) Emulator.getStatic("game.ui2.GridMapScreen", "states");
        assertEquals(27, states[0]);
        Thread.sleep(2000);
        Session.pressUntil(-6, Session.screenIs("game.ui2.BattleScreen"));
        assertSame(play, Session.screen());
    }

    // the bag's stat page (its third tab): with no points to spend, fire on a stat shows the message box; its left
    // soft key closes it, the page's right soft key goes back to the world
    @Test
    public void theStatPagesMessageShowsAndThePageIsLeft() throws Exception {
        Object play = Session.enterWorld("stater");
        Object grid = Session.openFromMenu(2, 0, "game.ui2.ItemGridScreen2");
        Session.pressUntil(-4, new Session.Condition() {
            public boolean holds() throws Exception {
                return ((Integer) Emulator.getStatic("game.ui2.ItemGridScreen2", "currentCategory")).intValue() == 2;
            }
        });
        Session.pressUntil(-2, Session.cursorShown(grid));
        Session.pressUntil(-2, Session.fieldIs(grid, "cursor", 1));
        Object box = Emulator.getStatic(Session.CANVAS, "dialogBox");
        Session.pressUntil(-5, Session.overlayIs(box));
        Session.pressUntil(-6, Session.overlayIs(null));
        Session.pressUntil(-7, Session.screenIs("game.ui2.BattleScreen"));
        assertSame(play, Session.screen());
    }

    // the notice box: the menu's last group, fourth item asks for the player's entry (-12), whose answer opens the box
    private static Object openBox() throws Exception {
        return Session.openFromMenu(7, 3, "game.ui2.MessageBox");
    }

    // the box's menu lets the player write a new notice, which goes out as the public chat line (27)
    @Test
    public void theNoticeBoxSendsThePublicChatLine() throws Exception {
        Object play = Session.enterWorld("noticer");
        final Object box = openBox();
        assertEquals("noticer", Emulator.getField(box, "title").toString().toLowerCase());
        assertEquals("", Emulator.getField(box, "scrollText"));
        // the box's left soft key lists its menu: the new-notice row (rank 0), then the show row; select opens the input box
        Session.pressUntil(-6, Session.boardShown());
        assertEquals(2, ((Vector) Emulator.getField(Emulator.getStatic(Session.CANVAS, "board"), "items")).size());
        final Object shop = Emulator.getStatic(Session.CANVAS, "shop");
        Session.pressUntil(-5, new Session.Condition() {
            public boolean holds() throws Exception {
                return Emulator.getStatic(Session.CANVAS, "overlay") == shop;
            }
        });
        Emulator.key('h', 20);
        Emulator.key('i', 20);
        assertEquals("hi", Session.run(Emulator.getField(shop, "field"), "getText", new Object[0]));
        // the input box's right soft key sends the line (27), makes it the box's notice and closes the input box
        Session.pressUntil(-7, new Session.Condition() {
            public boolean holds() throws Exception {
                return "hi".equals(Emulator.getField(box, "scrollText"));
            }
        });
        Session.waitUntil(Session.overlayIs(null));
        // the box closes back to the menu; asked again, the server's entry carries the line it was sent
        Session.pressUntil(-7, Session.screenIs("game.ui2.MenuScreen"));
        Object again = openBox();
        assertNotSame(box, again);
        assertEquals("hi", Emulator.getField(again, "scrollText"));
        // the box draws the notice centred on its row under the entry's icon, where its other lines (from the left) don't reach
        int[] frame = Emulator.frame();
        int centreX = ((Integer) Emulator.getStatic(Session.CANVAS, "centerX")).intValue();
        int top = ((Integer) Emulator.getStatic(Session.CANVAS, "centerY")).intValue() - 85 + 40;
        int lit = 0;
        for (int y = top; y < top + 14; y++) {
            for (int x = centreX - 8; x < centreX + 8; x++) {
                if (frame[y * Emulator.current().getWidth() + x] == 0xffffff) lit++;
            }
        }
        assertTrue("the notice is drawn", lit > 0);
        // another player on the map (seen once it moves) says a line: its sprite shows it in its bubble (showBubble), a
        // white box drawn over the speaker where the speaker is drawn
        ShopTest.Trader other = new ShopTest.Trader(session.server.getPort(), "sayer");
        other.send(4, new Object[] {new Short((short) 40), new Short((short) 40)});
        other.send(27, new Object[] {"hey"});
        final Vector sprites = (Vector) Emulator.getField(play, "sprites");
        final Object[] speaker = new Object[1];
        Session.waitUntil(new Session.Condition() {
            public boolean holds() throws Exception {
                for (int i = 0; i < sprites.size(); i++) {
                    Object bubble = Emulator.getField(sprites.elementAt(i), "bubble");
                    if (bubble != null && "hey".equals(((String[]) Emulator.getField(bubble, "lines"))[0])) speaker[0] = sprites.elementAt(i);
                }
                if (speaker[0] == null) return false;
                Object bubble = Emulator.getField(speaker[0], "bubble");
                return Session.intField(speaker[0], "scrollY") == 40 && Session.intField(bubble, "posX") == 40 && Session.intField(bubble, "posY") == 30;
            }
        });
        // its lower part, below the speaker's name
        int x = 40 - Session.intField(play, "cameraX");
        int y = 30 - Session.intField(play, "cameraY") - 8;
        assertEquals(0xffffff, Emulator.pixel(x, y));
        other.close();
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
