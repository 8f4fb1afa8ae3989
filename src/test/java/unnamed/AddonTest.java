package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.TextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.launcher.Emulator;

// The automation add-on against the stand-in server: the feature flags fetched through the launcher's URL list, the
// auto fight of its modes screen started and stopped from its menu, and the auto-click form's clicker
public class AddonTest {
    private static int accounts;
    private Session session;

    @Before
    public void enterTheWorld() throws Exception {
        // a new launcher: the game's classes anew, so that its first server pick fetches the flags again
        Session.newLauncher();
        session = new Session();
        // the feature flags the add-on fetches when the server is picked: this test's own file turns on (pays for)
        // every flag a blank can turn on (the stand-in's own file answers unpaid)
        File www = File.createTempFile("addon", "");
        www.delete();
        www.mkdir();
        www.deleteOnExit();
        StringBuffer flags = new StringBuffer(",");
        while (flags.length() < 60) {
            flags.append(' ');
        }
        FileOutputStream out = new FileOutputStream(new File(www, "flags"));
        out.write(flags.append(',').toString().getBytes());
        out.close();
        session.serve(www.getPath());
        // its address: a hidden prefix and the number in a resource with a hidden name (0 when the classes folder's
        // listing of the map folder is read as that resource, -1 when none can be read)
        Session.mappings().put("0", "http://127.0.0.1:" + session.server.getPort() + "/flags");
        Session.mappings().put("-1", "http://127.0.0.1:" + session.server.getPort() + "/flags");
        session.enterWorld("helper" + (++accounts));
    }

    @After
    public void leave() throws Exception {
        session.close();
        Session.mappings().remove("0");
        Session.mappings().remove("-1");
    }

    // the auto-click form of the game canvas: its loop time, the keys as code:seconds and its switch; ticked, the
    // clicker presses the 5 key every second, which attacks the target; unticked, it stops
    @Test
    public void theAutoClickerPressesTheListedKeysOnItsTimer() throws Exception {
        final Object monster = session.target(session.monster());
        Object form = Emulator.getField(Emulator.getStatic(Session.CANVAS, "instance"), "m");
        ((TextField) Emulator.getField(form, "tfdur")).setString("100");
        ((TextField) Emulator.getField(form, "tfkey")).setString("53:1");
        ChoiceGroup box = (ChoiceGroup) Emulator.getField(form, "cgauto");
        final int before = Session.number(monster, "health");
        box.setSelectedIndex(0, true);
        ((ItemStateListener) form).itemStateChanged(box);
        // two presses a second apart
        Session.waitUntil(new Session.Check() {
            public boolean done() throws Exception {
                return Session.number(monster, "health") < before;
            }
        });
        final int once = Session.number(monster, "health");
        Session.waitUntil(new Session.Check() {
            public boolean done() throws Exception {
                return Session.number(monster, "health") < once;
            }
        });
        box.setSelectedIndex(0, false);
        ((ItemStateListener) form).itemStateChanged(box);
        Thread.sleep(1000);
        int stopped = Session.number(monster, "health");
        Thread.sleep(2000);
        assertEquals(stopped, Session.number(monster, "health"));
    }

    // the flags fetched through the URL list when the server was picked: a blank turns a flag on (the first is never
    // one, as the text is trimmed)
    @Test
    public void theFeatureFlagsComeThroughTheUrlList() throws Exception {
        boolean[] enabled = (boolean[]) Emulator.getStatic("unnamed.Features", "enabled");
        assertFalse(enabled[0]);
        assertTrue(enabled[1] && enabled[59]);
    }

    // the sum of the hit points of the monsters the world knows, or of those among a list taken before
    private int monstersHp() throws Exception {
        return monstersHp((Vector) Emulator.getField(session.world, "entities"));
    }

    private static int monstersHp(Vector entities) throws Exception {
        int sum = 0;
        for (int i = 0; i < entities.size(); i++) {
            Object e = entities.elementAt(i);
            if (Emulator.isA(e, "unnamed.MonsterSprite")) {
                sum += Session.number(e, "health");
            }
        }
        return sum;
    }

    // the modes screen (in-game menu -> settings), its left soft key's menu, and the row of a mode
    private void chooseMode(int row) throws Exception {
        final Object settings = Emulator.getStatic(Session.CANVAS, "settings");
        settings.getClass().getMethod("show").invoke(settings);
        final Object menu = Emulator.getStatic(Session.CANVAS, "musicPlayer");
        Session.Check open = new Session.Check() {
            public boolean done() throws Exception {
                return Boolean.TRUE.equals(Emulator.getField(menu, "visible"));
            }
        };
        // each key again while it shows no effect (a key set between a frame's read and its clearing is lost)
        Session.waitUntil(Session.item(settings, "leftItem", "unnamed.GameCheckAction"));
        Session.pressUntil(Session.LEFT_SOFT, settings.getClass().getName(), open);
        Session.menuDownTo(row);
        Session.pressAway(Session.FIRE, open);
        Session.waitUntil(Session.ready("unnamed.GameWorld"));
    }

    // the fight mode: the world picks a monster and attacks it on its own until the mode is stopped
    @Test
    public void theAutoFightAttacksMonstersUntilStopped() throws Exception {
        Session.waitUntil(new Session.Check() {
            public boolean done() throws Exception {
                return monstersHp() > 0;
            }
        });
        // beside a monster, so that one stands ahead when the mode looks (a wandering one may step onto the
        // player's tile: then the player steps to it again)
        session.target(session.monster());
        int before = monstersHp();
        chooseMode(1);
        boolean hit = false;
        for (int n = 0; n < 3 && !hit; n++) {
            for (long end = System.currentTimeMillis() + 8000; System.currentTimeMillis() < end && !hit;
                    Thread.sleep(50)) {
                hit = monstersHp() < before;
            }
            if (!hit) {
                session.target(session.monster());
                before = Math.max(before, monstersHp());
            }
        }
        assertTrue(hit);
        // the menu now has a fourth row, which stops: no monster loses hit points after that (one may come back); the
        // monsters of that moment are watched, as one that wanders out of the world's range leaves its list
        chooseMode(3);
        Thread.sleep(1200);
        Vector monsters = (Vector) ((Vector) Emulator.getField(session.world, "entities")).clone();
        int stopped = monstersHp(monsters);
        Thread.sleep(2000);
        assertTrue(monstersHp(monsters) >= stopped);
    }

    // the fight mode kills the monster beside the player; while it is dead (until it comes back, 8 s) the mode sends
    // no attack at it: the server's log (this JVM's output) names none
    @Test
    public void theAutoFightStopsAttackingAMonsterThatDied() throws Exception {
        final Object monster = session.target(session.monster());
        chooseMode(1);
        Session.Check dead = new Session.Check() {
            public boolean done() throws Exception {
                return Session.number(monster, "health") == 0;
            }
        };
        for (int n = 0; n < 3 && !dead.done(); n++) {
            for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end && !dead.done(); ) {
                Thread.sleep(50);
            }
            // a monster that wandered off is stood beside again
            if (!dead.done()) {
                session.target(monster);
            }
        }
        assertTrue(dead.done());
        Thread.sleep(300);
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            Thread.sleep(3000);
        } finally {
            System.setOut(out);
        }
        chooseMode(3);
        assertEquals(0, Session.number(monster, "health"));
        assertEquals(-1, log.toString().indexOf("attack " + Session.number(monster, "levelLimit") + " skill"));
    }

    // the add-on's watch list (CommandAction): a name typed in its input box is kept in the record store and read
    // back by the next launch of the game
    @Test
    public void theWatchListsNamesAreSavedAndReadBack() throws Exception {
        java.lang.reflect.Constructor open = Emulator.type("unnamed.CommandAction").getDeclaredConstructor(int.class);
        open.setAccessible(true);
        Object row = open.newInstance(new Integer(1));
        row.getClass().getMethod("execute").invoke(row);
        final Object box = Emulator.getStatic(Session.CANVAS, "input");
        assertSame(box, Emulator.getStatic(Session.CANVAS, "overlay"));
        Session.setText(box, "style", "watcher");
        final Session.Check saved = new Session.Check() {
            public boolean done() throws Exception {
                return "watcher".equals(((String[]) Emulator.getStatic("unnamed.CommandAction", "savedNames"))[0]);
            }
        };
        // the box's fire key, pressed again while nothing is kept (a key set between a frame's read and its clearing
        // is lost)
        for (int n = 0; n < 5 && !saved.done(); n++) {
            Emulator.key(Session.FIRE, 60);
            for (int wait = 0; wait < 20 && !saved.done(); wait++) {
                Thread.sleep(50);
            }
        }
        Session.waitUntil(saved);
        // the next launch: the game's classes anew, the record stores kept
        Emulator.launch();
        Emulator.home();
        Emulator.select(2);
        Emulator.command(0);
        Emulator.waitFor(Session.CANVAS, 10000);
        assertEquals("watcher", ((String[]) Emulator.getStatic("unnamed.CommandAction", "savedNames"))[0]);
    }

    // the items a monster drops reach the list the add-on's pick-up bots read (message 23), and the request those
    // bots send for an entry (-23, its item id) takes it: it leaves the list (message 25)
    @Test
    public void aDroppedItemReachesThePickUpListAndIsTakenByItsRequest() throws Exception {
        final Vector ground = (Vector) Emulator.getStatic("unnamed.BattleCanvas", "items");
        session.target(session.monster());
        chooseMode(1);
        for (int n = 0; n < 3 && ground.size() == 0; n++) {
            Thread.sleep(10000);
            // as in the auto fight's test: a monster that wandered off is stood beside again
            if (ground.size() == 0) {
                session.target(session.monster());
            }
        }
        chooseMode(3);
        assertTrue(ground.size() > 0);
        final Object entry = ground.elementAt(0);
        // the server takes the nearest item of that id, which may be another entry of the same id
        final Object id = Emulator.getField(entry, "itemId");
        final int before = countOf(ground, id);
        Object sender = Emulator.call("unnamed.PacketSender", "getInstance", new Object[0]);
        sender.getClass().getMethod("sendShortIntByteCommand", short.class, int.class, byte.class)
                .invoke(sender, Emulator.getField(entry, "itemId"), new Integer(0), new Byte((byte) 0));
        Session.waitUntil(new Session.Check() {
            public boolean done() throws Exception {
                return countOf(ground, id) < before;
            }
        });
    }

    private static int countOf(Vector ground, Object itemId) throws Exception {
        int n = 0;
        for (int i = 0; i < ground.size(); i++) {
            n += itemId.equals(Emulator.getField(ground.elementAt(i), "itemId")) ? 1 : 0;
        }
        return n;
    }
}
