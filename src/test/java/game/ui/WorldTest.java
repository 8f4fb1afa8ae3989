package game.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import app.launcher.Emulator;

// the play screen against the stand-in server: walking by keys with the camera on the player, the monsters it sends,
// the fire key's attack and a skill key on them; one player stays in the world for the whole class
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WorldTest {
    static final int RIGHT = -4, SKILL = '1';
    static Session session;
    static Object play;

    @BeforeClass
    public static void enter() throws Exception {
        // a new launcher: an earlier class's options (a field over 100 refuses the modes) stay in the game's statics
        Session.relaunch();
        session = new Session(true);
        play = session.enterWorld("hero");
    }

    @AfterClass
    public static void leave() throws Exception {
        session.close();
    }

    static int number(Object owner, String name) throws Exception {
        return ((Number) Emulator.getField(owner, name)).intValue();
    }

    // waits for a living monster among the play screen's units (the server's 4 and 7 place it)
    static Object monster() throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Vector units = (Vector) Emulator.getField(play, "entities");
            for (int i = 0; i < units.size(); i++) {
                Object unit = units.elementAt(i);
                if (Emulator.isA(unit, "game.ui.Monster3") && number(unit, "health") > 0) {
                    return unit;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no monster");
    }

    // the first press of an attack key makes the nearest monster the target
    static Object target(int key) throws Exception {
        long end = System.currentTimeMillis() + 3000;
        while (Emulator.getField(play, "target") == null && System.currentTimeMillis() < end) {
            Session.key(key);
        }
        return Emulator.getField(play, "target");
    }

    // presses the key until the target's hit points drop below hp
    static void hitUntilBelow(int key, Object target, int hp) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (number(target, "health") >= hp && System.currentTimeMillis() < end) {
            Session.key(key);
            Thread.sleep(250);
        }
        assertTrue(number(target, "health") < hp);
    }

    @Test
    public void aMonsterAppears() throws Exception {
        Object monster = monster();
        int kind = number(monster, "monsterId");
        assertTrue(kind >= 1 && kind <= 3);
        assertEquals(number(monster, "maxHealth"), number(monster, "health"));
        assertTrue(number(monster, "originX") > 0 && number(monster, "originX") < 16 * 16);
    }

    @Test
    public void aPlayerWalksByKeysAndTheCameraFollows() throws Exception {
        Object player = Emulator.getField(play, "player");
        int x = number(player, "posX");
        Emulator.key(RIGHT, 600);
        Thread.sleep(300);
        assertTrue(number(player, "posX") > x + 16);
        assertEquals(5 * 16 + 8, number(player, "posY"));
        // the camera keeps the player in the middle while the map goes on
        int cameraX = ((Integer) Emulator.getStatic("game.ui.BattleScreen", "cameraX")).intValue();
        assertEquals(number(player, "originX") - ((Integer) Session.canvas("centerX")).intValue(), cameraX);
        assertTrue(cameraX > 0);
    }

    @Test
    public void aSkillLowersTheTargetsHitPoints() throws Exception {
        monster();
        Object player = Emulator.getField(play, "player");
        int mp = number(player, "mp");
        Object target = target(SKILL);
        hitUntilBelow(SKILL, target, number(target, "health"));
        // the skill's mana is spent (the server's stats)
        long end = System.currentTimeMillis() + 3000;
        while (number(player, "mp") >= mp && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(number(player, "mp") < mp);
    }

    @Test
    public void aSkillPlaysItsClassHandlerAndItsEffectUntilDone() throws Exception {
        monster();
        Object player = Emulator.getField(play, "player");
        Object target = target(SKILL);
        int hp = number(target, "health");
        String handler = null;
        boolean twice = false;
        long end = System.currentTimeMillis() + 5000;
        while ((handler == null || Emulator.getField(player, "handler") != null) && System.currentTimeMillis() < end) {
            if (number(target, "health") == hp) {
                Session.key(SKILL);
            }
            Object playing = Emulator.getField(player, "handler");
            handler = playing != null ? playing.getClass().getName() : handler;
            twice |= aTextShowsTwice();
            Thread.sleep(5);
        }
        // class 0's skill 1 falls on the target: at its hit step its own damage number floats up beside the server's
        // hit's, and its effect (kind 3) is added to the effects over the units, which are empty again once it is done
        assertEquals("game.ui.EventHandler", handler);
        assertTrue(twice);
        assertNull(Emulator.getField(player, "handler"));
        assertEquals(0, ((Vector) Emulator.getStatic("game.ui.EntityList", "activeList")).size());
    }

    static boolean aTextShowsTwice() throws Exception {
        String[] texts = (String[]) Emulator.getField(play, "texts");
        int[] life = (int[]) Emulator.getField(play, "textLife");
        for (int i = 0; i < texts.length; i++) {
            for (int j = i + 1; j < texts.length; j++) {
                if (life[i] != -1 && life[j] != -1 && texts[i].length() > 0 && texts[i].equals(texts[j])) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aTapWalksThePlayerToThatTile() throws Exception {
        final Object player = Emulator.getField(play, "player");
        final int x = number(player, "posX");
        final int y = number(player, "posY");
        // two tiles away (across, down or both), on the map inside its wall of blocked tiles, where no monster stands (a
        // tap on one attacks it): the monsters' homes near the player can leave no free tile straight across or down
        int[][] ways = {{0, 32}, {0, -32}, {32, 0}, {-32, 0}, {32, 32}, {32, -32}, {-32, 32}, {-32, -32}};
        int way = -1;
        // monsters wander: wait for a free one when none is
        for (long until = System.currentTimeMillis() + 10000; way < 0 && System.currentTimeMillis() < until; Thread.sleep(100)) {
            for (int n = 0; n < ways.length && way < 0; n++) {
                int toX = x + ways[n][0];
                int toY = y + ways[n][1];
                if (toX >= 16 && toX < 240 && toY >= 16 && toY < 240 && !monsterNear(toX, toY)) {
                    way = n;
                }
            }
        }
        assertTrue(way >= 0);
        int tapX = x + ways[way][0] - ((Integer) Emulator.getStatic("game.ui.BattleScreen", "cameraX")).intValue();
        int tapY = y + ways[way][1] - ((Integer) Emulator.getStatic("game.ui.BattleScreen", "cameraY")).intValue();
        Session.tapUntil(tapX, tapY, new Session.Check() {
            public boolean done() throws Exception {
                return number(player, "posX") != x || number(player, "posY") != y;
            }
        });
        // it walks the path tile by tile to the tapped tile's middle
        int goalX = ((x >> 4) << 4) + 8 + ways[way][0];
        int goalY = ((y >> 4) << 4) + 8 + ways[way][1];
        long end = System.currentTimeMillis() + 3000;
        while ((number(player, "posX") != goalX || number(player, "posY") != goalY) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(goalX, number(player, "posX"));
        assertEquals(goalY, number(player, "posY"));
    }

    static boolean monsterNear(int x, int y) throws Exception {
        Vector units = (Vector) Emulator.getField(play, "entities");
        for (int i = 0; i < units.size(); i++) {
            Object unit = units.elementAt(i);
            if (Math.abs(number(unit, "originX") - x) < 32 && Math.abs(number(unit, "originY") - y) < 40) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theAttackLowersTheTargetsHitPointsUntilItDies() throws Exception {
        monster();
        Object target = target(Session.FIRE);
        hitUntilBelow(Session.FIRE, target, number(target, "health"));
        hitUntilBelow(Session.FIRE, target, 1);
        assertEquals(0, number(target, "health"));
        assertNull(Emulator.getField(play, "target"));
    }

    // the monster killed above dropped an item (23): a mark on the map at its place; a tap on it picks it up (-23),
    // and the server's 25 takes it off the map
    @Test
    public void theKilledMonstersDropShowsOnTheMapAndATapPicksItUp() throws Exception {
        final Vector ground = (Vector) Emulator.getStatic("game.ui.Actor", "profiles");
        long end = System.currentTimeMillis() + 5000;
        while (ground.size() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        // the newest: the skill's tests may have killed another monster first, whose drop can lie off the screen now
        final Object drop = ground.lastElement();
        int x = number(drop, "originX") - ((Integer) Emulator.getStatic("game.ui.BattleScreen", "cameraX")).intValue();
        int y = number(drop, "originY") - ((Integer) Emulator.getStatic("game.ui.BattleScreen", "cameraY")).intValue();
        // its mark (7 x 7 points round its place) is drawn under the units: a unit's hp bar or name, or a number
        // floating up, can cover the middle, not the whole mark
        int[] frame = Emulator.frame();
        int width = ((Integer) Session.canvas("screenWidth")).intValue();
        boolean shown = false;
        for (int row = Math.max(0, y - 3); row <= y + 3 && row < frame.length / width; row++) {
            for (int column = Math.max(0, x - 3); column <= x + 3 && column < width; column++) {
                shown |= frame[row * width + column] == 0xC08030;
            }
        }
        assertTrue(shown);
        Session.tapUntil(x, y, new Session.Check() {
            public boolean done() throws Exception {
                return !ground.contains(drop);
            }
        });
        assertTrue(!ground.contains(drop));
    }

    // the options screen's start row (select) lists the modes; the third (fight and heal) attacks a monster by itself
    // each second with no key pressed; the fourth row, listed while a mode runs, stops it
    @Test
    public void theOptionsModeFightsByItselfUntilStopped() throws Exception {
        // the mode's start throws nothing (the frame loop prints what it catches)
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            chooseMode(2);
            Thread.sleep(300);
        } finally {
            System.setErr(err);
        }
        assertEquals(-1, log.toString().indexOf("Exception"));
        long end = System.currentTimeMillis() + 20000;
        Object target = null;
        while ((target == null || number(target, "health") == number(target, "maxHealth")) && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            target = Emulator.getField(play, "target");
        }
        assertTrue(number(target, "health") < number(target, "maxHealth"));
        chooseMode(3);
        assertEquals(Boolean.FALSE, Emulator.getStatic("game.ui.BattleScreen", "extendedMode"));
    }

    static void chooseMode(int row) throws Exception {
        Object screen = PanelTest.open(1, 6, "game.ui.GridSetupScreen");
        Session.keyUntil(Session.FIRE, Session.is(Session.canvas("loader"), "active", Boolean.TRUE), true);
        Session.downTo(Session.canvas("loader"), "selectedIndex", row);
        Session.keyAway(Session.FIRE, screen);
        Session.waitForScreen("game.ui.BattleScreen");
    }
}
