package game.ui2;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import app.launcher.Emulator;

// game.ui2's world against the stand-in server: walking by keys with the camera, a monster appearing, the plain attack
// (fire) and a skill (key 1) on it, through the play screen's own keys
public class WorldTest {
    private Session session;

    // a new launcher for this class's 6 starts of the game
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

    // the first monster the server reported, once its details (7) have come
    private static Object monster(Object play) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Vector sprites = (Vector) Emulator.getField(play, "sprites");
            for (int i = 0; i < sprites.size(); i++) {
                Object sprite = sprites.elementAt(i);
                if (Emulator.isA(sprite, "game.ui2.MonsterSprite2") && Session.intField(sprite, "maxHealth") > 0) return sprite;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no monster");
    }

    // the monster targeted by the fire key
    private static Object target(final Object play) throws Exception {
        Session.pressUntil(-5, 60, new Session.Condition() {
            public boolean holds() throws Exception {
                return Emulator.getField(play, "target") != null;
            }
        });
        return Emulator.getField(play, "target");
    }

    @Test
    public void walksByKeysAndTheCameraFollows() throws Exception {
        Object play = Session.enterWorld("walker");
        final Object player = Emulator.getField(play, "player");
        final int x = Session.intField(player, "posX");
        int y = Session.intField(player, "posY");
        assertEquals(0, ((Integer) Emulator.getStatic("game.ui2.BattleScreen", "cameraX")).intValue());
        // right: the player walks, the camera moves with it (the map is wider than the screen); short presses till it has
        // walked more than a tile (one long press, held longer under load, walked it past where the camera stops at the
        // map's edge), then the camera catches up in a few frames
        Session.pressUntil(-4, 200, new Session.Condition() {
            public boolean holds() throws Exception {
                return Session.intField(player, "posX") > x + 16;
            }
        });
        assertEquals(y, Session.intField(player, "posY"));
        final int centerX = ((Integer) Emulator.getStatic(Session.CANVAS, "centerX")).intValue();
        Session.waitUntil(new Session.Condition() {
            public boolean holds() throws Exception {
                return Session.intField(player, "posX") - centerX == ((Integer) Emulator.getStatic("game.ui2.BattleScreen", "cameraX")).intValue();
            }
        });
        // held on, it stops on the last free tile: the map's edge tiles are blocked
        Emulator.key(-4, 4000);
        assertEquals(14, Session.intField(player, "posX") >> 4);
    }

    @Test
    public void aMonsterAppears() throws Exception {
        Object play = Session.enterWorld("seer");
        Object monster = monster(play);
        assertEquals(1, Session.intField(monster, "type"));
        assertEquals(Session.intField(monster, "maxHealth"), Session.intField(monster, "health"));
        assertTrue(((Number) Emulator.getField(monster, "subtype")).intValue() > 0);
    }

    @Test
    public void thePlainAttackLowersItsHitPointsAndKillsIt() throws Exception {
        final Object play = Session.enterWorld("fighter");
        monster(play);
        final Object target = target(play);
        final int max = Session.intField(target, "maxHealth");
        Session.pressUntil(-5, 60, new Session.Condition() {
            public boolean holds() throws Exception {
                return Session.intField(target, "health") < max;
            }
        });
        // the monster hits back; with the stand-in's player left 1 hit point its next hit kills the player (10 hp 0): the
        // player is no longer drawn (its name goes) and the arrows don't move it, till the server revives it (15)
        final Object player = Emulator.getField(play, "player");
        assertTrue(namePixels(play, player) > 0);
        java.lang.reflect.Field world = session.server.getClass().getDeclaredField("world");
        world.setAccessible(true);
        Object stand = ((Vector) field(world.get(session.server), "players")).elementAt(0);
        java.lang.reflect.Field hp = stand.getClass().getDeclaredField("hp");
        hp.setAccessible(true);
        hp.setInt(stand, 1);
        Session.waitUntil(new Session.Condition() {
            public boolean holds() throws Exception {
                return Boolean.TRUE.equals(Emulator.getField(player, "dead"));
            }
        });
        Thread.sleep(1500);
        assertEquals(0, namePixels(play, player));
        int x = Session.intField(player, "posX");
        Emulator.key(-3, 300);
        assertEquals(x, Session.intField(player, "posX"));
        long end = System.currentTimeMillis() + 10000;
        while (Boolean.TRUE.equals(Emulator.getField(player, "dead")) && System.currentTimeMillis() < end) Thread.sleep(50);
        assertEquals(Boolean.FALSE, Emulator.getField(player, "dead"));
        Session.pressUntil(-5, 60, new Session.Condition() {
            public boolean holds() throws Exception {
                return Session.intField(target, "health") <= 0;
            }
        });
        // its drop (23) lies where it died, drawn as a mark; a tap on it picks it up (-23), and it goes (25)
        final Vector sprites = (Vector) Emulator.getField(play, "sprites");
        final Object[] drop = new Object[1];
        Session.waitUntil(new Session.Condition() {
            public boolean holds() throws Exception {
                for (int i = 0; i < sprites.size(); i++) {
                    if (Emulator.isA(sprites.elementAt(i), "game.ui2.ItemSprite")) drop[0] = sprites.elementAt(i);
                }
                return drop[0] != null;
            }
        });
        int dropX = Session.intField(drop[0], "scrollX") - Session.intField(play, "cameraX");
        int dropY = Session.intField(drop[0], "scrollY") - Session.intField(play, "cameraY");
        assertEquals(0xC08030, Emulator.pixel(dropX, dropY));
        assertEquals(1, ((Vector) Emulator.getStatic("game.ui2.PathFollower", "pathList")).size());
        Session.tapUntil(dropX, dropY, new Session.Condition() {
            public boolean holds() throws Exception {
                return !sprites.contains(drop[0]);
            }
        });
        assertTrue(!sprites.contains(drop[0]));
        assertEquals(0, ((Vector) Emulator.getStatic("game.ui2.PathFollower", "pathList")).size());
    }

    private static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    // the lit pixels of the frame where the player's name is drawn (above it)
    private static int namePixels(Object play, Object player) throws Exception {
        int x = Session.intField(player, "posX") - Session.intField(play, "cameraX");
        int y = Session.intField(player, "posY") - Session.intField(play, "cameraY") - 32;
        int lit = 0;
        for (int i = -12; i <= 12; i += 2) {
            for (int j = 0; j < 10; j += 2) {
                if (Emulator.pixel(x + i, y + j) != 0) lit++;
            }
        }
        return lit;
    }

    @Test
    public void aSkillLowersItsHitPointsForMana() throws Exception {
        Object play = Session.enterWorld("mage");
        monster(play);
        final Object target = target(play);
        final Object player = Emulator.getField(play, "player");
        final int max = Session.intField(target, "maxHealth");
        final int mp = Session.intField(player, "mp");
        Session.pressUntil('1', 60, new Session.Condition() {
            public boolean holds() throws Exception {
                return Session.intField(target, "health") < max;
            }
        });
        // the player's new mana (15) comes just after the hit (9)
        Session.waitUntil(new Session.Condition() {
            public boolean holds() throws Exception {
                return Session.intField(player, "mp") < mp;
            }
        });
    }

    // a tap beyond a wall (a tile of the loaded map made blocking): the player walks round it to the tapped tile
    @Test
    public void aTapWalksRoundAWall() throws Exception {
        Object play = Session.enterWorld("rounder");
        final Object player = Emulator.getField(play, "player");
        final int x = Session.intField(player, "posX");
        final int y = Session.intField(player, "posY");
        // a tap within a monster's reach makes it the target: the wall and the tap go on the first side of the player
        // (below, above, right, left) where none of the stand-in's monsters (placed at random, wandering) stands in reach
        int[][] sides = {{0, 1}, {0, -1}, {1, 0}, {-1, 0}};
        int side = 0;
        while (side < 3 && inReach(play, x + 32 * sides[side][0], y + 32 * sides[side][1])) side++;
        int dx = sides[side][0];
        int dy = sides[side][1];
        int[] flags = (int[]) Emulator.getStatic("game.ui2.MapLoader", "tileFlags");
        flags[((y >> 4) + dy) * ((Integer) Emulator.getStatic("game.ui2.MapLoader", "width")).intValue() + (x >> 4) + dx] = 2;
        int screenX = x - ((Integer) Emulator.getStatic("game.ui2.BattleScreen", "cameraX")).intValue() + 32 * dx;
        int screenY = y - ((Integer) Emulator.getStatic("game.ui2.BattleScreen", "cameraY")).intValue() + 32 * dy;
        Session.tapUntil(screenX, screenY, new Session.Condition() {
            public boolean holds() throws Exception {
                return Session.intField(player, "posX") != x || Session.intField(player, "posY") != y;
            }
        });
        long end = System.currentTimeMillis() + 5000;
        while ((Session.intField(player, "posY") != y + 32 * dy || Session.intField(player, "posX") != x + 32 * dx) && System.currentTimeMillis() < end) Thread.sleep(20);
        assertEquals(y + 32 * dy, Session.intField(player, "posY"));
        assertEquals(x + 32 * dx, Session.intField(player, "posX"));
    }

    // a monster within a tap's reach of that point of the map (BattleScreen.handlePointer: under 20 pixels across, under
    // 40 up or down from 20 pixels above its feet)
    private static boolean inReach(Object play, int x, int y) throws Exception {
        Vector sprites = (Vector) Emulator.getField(play, "sprites");
        for (int i = 0; i < sprites.size(); i++) {
            Object unit = sprites.elementAt(i);
            if (Emulator.isA(unit, "game.ui2.MonsterSprite2") && Math.abs(Session.intField(unit, "scrollX") - x) < 20 && Math.abs(Session.intField(unit, "scrollY") - 20 - y) < 40) return true;
        }
        return false;
    }

    // a skill's hit (9): the player plays its class's handler for the skill, whose effect shows at the monster until
    // it is done; then the action and the effect are gone
    @Test
    public void aSkillShowsItsEffectUntilItIsDone() throws Exception {
        Object play = Session.enterWorld("caster");
        monster(play);
        final Object target = target(play);
        final Object player = Emulator.getField(play, "player");
        final Vector layer = (Vector) Emulator.getStatic("game.ui2.EffectList", "backLayer");
        Session.pressUntil('1', 60, new Session.Condition() {
            public boolean holds() throws Exception {
                return Emulator.getField(player, "action") != null;
            }
        });
        long end = System.currentTimeMillis() + 3000;
        boolean shown = false;
        while (!shown && System.currentTimeMillis() < end) {
            for (int i = 0; i < layer.size(); i++) {
                Object effect = layer.elementAt(i);
                // at the monster, which may have stepped a tile since
                shown |= Session.intField(effect, "variant") == 3 && Math.abs(Session.intField(effect, "x") - Session.intField(target, "scrollX")) <= 16;
            }
            Thread.sleep(5);
        }
        assertTrue(shown);
        end = System.currentTimeMillis() + 5000;
        while ((Emulator.getField(player, "action") != null || layer.size() > 0) && System.currentTimeMillis() < end) Thread.sleep(20);
        assertNull(Emulator.getField(player, "action"));
        assertEquals(0, layer.size());
    }
}
