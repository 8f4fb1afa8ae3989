package game.ui2;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.launcher.Emulator;

// game.ui2's add-on against the stand-in server: the auto-fight bot opened by its hotkey on the play screen, started
// from its own menu and stopped by the * key
public class AddonTest {
    private Session session;

    @Before
    public void setUp() throws Exception {
        // a new launcher for each test (the session then clears the game's record stores)
        Session.relaunch();
        session = new Session();
    }

    @After
    public void tearDown() throws Exception {
        session.close();
    }

    private static boolean running() throws Exception {
        return ((Boolean) Emulator.getStatic("game.ui2.NameCheckThread", "running")).booleanValue();
    }

    // the monsters the server has reported, once their details (7) have come
    private static Vector monsters(Object play) throws Exception {
        Vector monsters = new Vector();
        Vector sprites = (Vector) Emulator.getField(play, "sprites");
        for (int i = 0; i < sprites.size(); i++) {
            Object sprite = sprites.elementAt(i);
            if (Emulator.isA(sprite, "game.ui2.MonsterSprite2") && Session.intField(sprite, "maxHealth") > 0) monsters.addElement(sprite);
        }
        return monsters;
    }

    private static int hitPoints(Vector monsters) throws Exception {
        int sum = 0;
        for (int i = 0; i < monsters.size(); i++) sum += Math.max(0, Session.intField(monsters.elementAt(i), "health"));
        return sum;
    }

    private static int dead(Vector monsters) throws Exception {
        int count = 0;
        for (int i = 0; i < monsters.size(); i++) if (Session.intField(monsters.elementAt(i), "health") <= 0) count++;
        return count;
    }

    // 'a' on the play screen opens the bot's menu; its first row (the target's name) starts it: it fights the
    // monsters of that name on screen by itself, picking the next one as one dies; '*' stops it
    @Test
    public void theAutoFightBotFightsOnItsOwnUntilStopped() throws Exception {
        Object play = Session.enterWorld("botter");
        long end = System.currentTimeMillis() + 10000;
        while (monsters(play).size() < 2 && System.currentTimeMillis() < end) Thread.sleep(20);
        Vector monsters = monsters(play);
        assertTrue(monsters.size() >= 2);
        end = System.currentTimeMillis() + 5000;
        while (Emulator.getField(play, "target") == null && System.currentTimeMillis() < end) {
            Emulator.key(-5, 60);
            Thread.sleep(100);
        }
        Object board = Emulator.getStatic(Session.CANVAS, "board");
        Emulator.key('a', 60);
        end = System.currentTimeMillis() + 5000;
        while (!Boolean.TRUE.equals(Emulator.getField(board, "active")) && System.currentTimeMillis() < end) Thread.sleep(20);
        assertEquals(2, ((Vector) Emulator.getField(board, "items")).size());
        int hp = hitPoints(monsters);
        // the box's select key again while the bot doesn't run (a key set between a frame's read and its clearing is
        // lost)
        Session.pressUntil(-5, 60, new Session.Condition() {
            public boolean holds() throws Exception {
                return running();
            }
        });
        assertTrue(running());
        // no key pressed from here: the monsters lose hit points and die, one after the other
        end = System.currentTimeMillis() + 15000;
        while (dead(monsters) < 2 && System.currentTimeMillis() < end) Thread.sleep(20);
        assertTrue(hitPoints(monsters) < hp);
        assertTrue(dead(monsters) >= 2);
        // a short '*' stops it: the server's refusals of the item 84 it asks for all the while (19 code 1: a new
        // character's bag holds none) open no box that would take the key
        Session.pressUntil(42, new Session.Condition() {
            public boolean holds() throws Exception {
                return !running();
            }
        });
    }

    // the live threads in the bot's loop
    private static int loops() {
        int count = 0;
        Object[] stacks = Thread.getAllStackTraces().values().toArray();
        for (int i = 0; i < stacks.length; i++) {
            StackTraceElement[] stack = (StackTraceElement[]) stacks[i];
            for (int k = 0; k < stack.length; k++) {
                if (stack[k].getClassName().equals("game.ui2.NameCheckThread") && stack[k].getMethodName().equals("run")) count++;
            }
        }
        return count;
    }

    // the bot started again while it fights ('a', its first row once more) goes on in its one loop: a second loop would
    // send each of its requests twice
    @Test
    public void aBotStartedAgainKeepsOneLoop() throws Exception {
        final Object play = Session.enterWorld("botter");
        long end = System.currentTimeMillis() + 10000;
        while (monsters(play).size() < 1 && System.currentTimeMillis() < end) Thread.sleep(20);
        Session.pressUntil(-5, 60, new Session.Condition() {
            public boolean holds() throws Exception {
                return Emulator.getField(play, "target") != null;
            }
        });
        final Session.Condition shown = Session.boardShown();
        int before = 0;
        for (int n = 0; n < 2; n++) {
            Session.pressUntil('a', 60, shown);
            assertEquals(2, rows().size());
            Session.pressUntil(-5, 60, new Session.Condition() {
                public boolean holds() throws Exception {
                    return !shown.holds();
                }
            });
            assertTrue(running());
            Thread.sleep(300);
            if (n == 0) before = loops();
        }
        assertEquals(before, loops());
        Session.pressUntil(42, new Session.Condition() {
            public boolean holds() throws Exception {
                return !running();
            }
        });
    }

    // the rows the game's list box (GameCanvas.board) shows
    private static Vector rows() throws Exception {
        return (Vector) Emulator.getField(Emulator.getStatic(Session.CANVAS, "board"), "items");
    }

    // a row of the list box, run as the select key runs it
    private static void choose(int row) throws Exception {
        Session.run(Emulator.getField(rows().elementAt(row), "action"), "execute", new Object[0]);
    }

    // the input box: its text typed, then confirmed by its right soft key
    private static void enter(String text) throws Exception {
        Object box = Emulator.getStatic(Session.CANVAS, "shop");
        assertSame(box, Emulator.getStatic(Session.CANVAS, "overlay"));
        Session.run(Emulator.getField(box, "field"), "setText", new Object[] {text});
        Session.press(box, "rightItem");
    }

    // the login screen's menu holds the saved accounts: one is typed in (name, then key) and saved to the record store;
    // at the next start the list shows it again, and choosing it logs in with it
    @Test
    public void aSavedAccountIsReloadedAndLogsIn() throws Exception {
        Object login = Session.loginScreen();
        // the name and the key are kept under one record (their names are hidden): an account whose password is its name
        Session.register(login, "keeper", "keeper");
        Session.press(login, "rightItem");
        choose(0);
        assertEquals(11, rows().size());
        choose(10);
        choose(0);
        enter("keeper");
        enter("keeper");
        Session.stopGame();

        // a new launcher: the game's classes and statics anew, its record stores kept
        Emulator.launch();
        session.map();
        login = Session.loginScreen();
        Session.press(login, "rightItem");
        choose(0);
        assertEquals("keeper", Emulator.getField(rows().elementAt(0), "label"));
        choose(0);
        Session.waitForScreen("game.ui2.SlotScreen");
    }
}
