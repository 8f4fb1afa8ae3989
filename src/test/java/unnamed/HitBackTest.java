package unnamed;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import app.launcher.Emulator;

// A monster the player hits hits back (the stand-in's message 10, GameWorld.handleTap): the world has it go after the
// player (MonsterSprite.chase, which the unit's chase call reaches)
public class HitBackTest {
    private Session session;

    @BeforeClass
    public static void newLauncher() throws Exception {
        Session.newLauncher();
    }

    @Before
    public void enterTheWorld() throws Exception {
        session = new Session();
        session.serve(null);
        session.enterWorld("hitback");
    }

    @After
    public void leave() throws Exception {
        session.close();
    }

    @Test
    public void aMonsterHitGoesAfterThePlayer() throws Exception {
        final Object monster = session.target(session.monster());
        assertNull(Emulator.getField(monster, "chaseTarget"));
        for (int n = 0; n < 60 && Emulator.getField(monster, "chaseTarget") == null
                && Session.number(monster, "health") > 0; n++) {
            Emulator.key('5', 60);
            Thread.sleep(300);
        }
        assertSame(session.player, Emulator.getField(monster, "chaseTarget"));
    }
}
