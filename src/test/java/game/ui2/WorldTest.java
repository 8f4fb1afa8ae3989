package game.ui2;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.launcher.Emulator;
import com.app.runtime.stubs.GameServer;

// game.ui2's world against the stand-in server: walking by keys with the camera, a monster appearing, the plain attack
// (fire) and a skill (key 1) on it, through the play screen's own keys
public class WorldTest {
    private static final String CANVAS = "game.ui2.GameCanvas";
    private GameServer server;

    @Before
    public void setUp() throws Exception {
        Emulator.home();
        server = GameServer.start(0);
        LoginTest.mappings().put("19129", "socket://127.0.0.1:" + server.getPort());
    }

    @After
    public void tearDown() throws Exception {
        LoginTest.mappings().remove("19129");
        server.stop();
        LoginTest.stopGame();
    }

    // a new account's new character selected into the world: the play screen
    private static Object enterWorld(String user) throws Exception {
        Object login = LoginTest.loginScreen();
        LoginTest.register(login, user, "pw");
        Object slots = LoginTest.logIn(login, user, "pw");
        while (Emulator.getField(slots, "leftItem") == null) Thread.sleep(20);
        LoginTest.press(slots, "leftItem");
        Object create = LoginTest.waitForScreen("game.ui2.ItemMenuScreen3");
        LoginTest.run(Emulator.getField(create, "cursor"), "setText", new Object[] {user});
        LoginTest.press(create, "rightItem");
        slots = LoginTest.waitForScreen("game.ui2.SlotScreen");
        while (Emulator.getField(slots, "leftItem") != Emulator.getField(slots, "primaryButton")) Thread.sleep(20);
        LoginTest.press(slots, "leftItem");
        return LoginTest.waitForScreen("game.ui2.BattleScreen");
    }

    private static int intField(Object owner, String name) throws Exception {
        return ((Number) Emulator.getField(owner, name)).intValue();
    }

    // the first monster the server reported, once its details (7) have come
    private static Object monster(Object play) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Vector sprites = (Vector) Emulator.getField(play, "sprites");
            for (int i = 0; i < sprites.size(); i++) {
                Object sprite = sprites.elementAt(i);
                if (Emulator.isA(sprite, "game.ui2.MonsterSprite2") && intField(sprite, "maxHealth") > 0) return sprite;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no monster");
    }

    // presses a key until the condition holds (the world's keys are read once a frame)
    private interface Condition {
        boolean holds() throws Exception;
    }

    private static void pressUntil(int key, Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("key " + key + " had no effect");
            Emulator.key(key, 60);
            Thread.sleep(100);
        }
    }

    // the monster targeted by the fire key
    private static Object target(final Object play) throws Exception {
        pressUntil(-5, new Condition() {
            public boolean holds() throws Exception {
                return Emulator.getField(play, "target") != null;
            }
        });
        return Emulator.getField(play, "target");
    }

    @Test
    public void walksByKeysAndTheCameraFollows() throws Exception {
        Object play = enterWorld("walker");
        Object player = Emulator.getField(play, "player");
        int x = intField(player, "posX");
        int y = intField(player, "posY");
        assertEquals(0, ((Integer) Emulator.getStatic("game.ui2.BattleScreen", "cameraX")).intValue());
        // right: the player walks, the camera moves with it (the map is wider than the screen)
        Emulator.key(-4, 600);
        Thread.sleep(300);
        assertTrue(intField(player, "posX") > x + 16);
        assertEquals(y, intField(player, "posY"));
        int centerX = ((Integer) Emulator.getStatic(CANVAS, "centerX")).intValue();
        assertEquals(intField(player, "posX") - centerX, ((Integer) Emulator.getStatic("game.ui2.BattleScreen", "cameraX")).intValue());
        // held on, it stops on the last free tile: the map's edge tiles are blocked
        Emulator.key(-4, 4000);
        assertEquals(14, intField(player, "posX") >> 4);
    }

    @Test
    public void aMonsterAppears() throws Exception {
        Object play = enterWorld("seer");
        Object monster = monster(play);
        assertEquals(1, intField(monster, "type"));
        assertEquals(intField(monster, "maxHealth"), intField(monster, "health"));
        assertTrue(((Number) Emulator.getField(monster, "subtype")).intValue() > 0);
    }

    @Test
    public void thePlainAttackLowersItsHitPointsAndKillsIt() throws Exception {
        final Object play = enterWorld("fighter");
        monster(play);
        final Object target = target(play);
        final int max = intField(target, "maxHealth");
        pressUntil(-5, new Condition() {
            public boolean holds() throws Exception {
                return intField(target, "health") < max;
            }
        });
        pressUntil(-5, new Condition() {
            public boolean holds() throws Exception {
                return intField(target, "health") <= 0;
            }
        });
    }

    @Test
    public void aSkillLowersItsHitPointsForMana() throws Exception {
        Object play = enterWorld("mage");
        monster(play);
        final Object target = target(play);
        final Object player = Emulator.getField(play, "player");
        final int max = intField(target, "maxHealth");
        int mp = intField(player, "mp");
        pressUntil('1', new Condition() {
            public boolean holds() throws Exception {
                return intField(target, "health") < max;
            }
        });
        assertTrue(intField(player, "mp") < mp);
    }

    // a tap beyond a wall (a tile of the loaded map made blocking): the player walks round it to the tapped tile
    @Test
    public void aTapWalksRoundAWall() throws Exception {
        Object play = enterWorld("rounder");
        Object player = Emulator.getField(play, "player");
        int x = intField(player, "posX");
        int y = intField(player, "posY");
        int[] flags = (int[]) Emulator.getStatic("game.ui2.MapLoader", "tileFlags");
        flags[((y >> 4) + 1) * ((Integer) Emulator.getStatic("game.ui2.MapLoader", "width")).intValue() + (x >> 4)] = 2;
        int screenX = x - ((Integer) Emulator.getStatic("game.ui2.BattleScreen", "cameraX")).intValue();
        int screenY = y - ((Integer) Emulator.getStatic("game.ui2.BattleScreen", "cameraY")).intValue() + 32;
        Object canvas = Emulator.current();
        LoginTest.run(canvas, "pointerPressed", new Object[] {new Integer(screenX), new Integer(screenY)});
        LoginTest.run(canvas, "pointerReleased", new Object[] {new Integer(screenX), new Integer(screenY)});
        long end = System.currentTimeMillis() + 5000;
        while ((intField(player, "posY") != y + 32 || intField(player, "posX") != x) && System.currentTimeMillis() < end) Thread.sleep(20);
        assertEquals(y + 32, intField(player, "posY"));
        assertEquals(x, intField(player, "posX"));
    }

    // a skill's hit (9): the player plays its class's handler for the skill, whose effect shows at the monster until
    // it is done; then the action and the effect are gone
    @Test
    public void aSkillShowsItsEffectUntilItIsDone() throws Exception {
        Object play = enterWorld("caster");
        monster(play);
        final Object target = target(play);
        final Object player = Emulator.getField(play, "player");
        final Vector layer = (Vector) Emulator.getStatic("game.ui2.EffectList", "backLayer");
        pressUntil('1', new Condition() {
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
                shown |= intField(effect, "variant") == 3 && Math.abs(intField(effect, "x") - intField(target, "scrollX")) <= 16;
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
