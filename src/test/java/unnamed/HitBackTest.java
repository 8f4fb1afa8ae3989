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
        final int full = Session.number(monster, "health");
        for (int n = 0; n < 30 && Session.number(monster, "health") == full; n++) {
            // no hit after ten presses (it wandered off, or the world let go of it): beside it again, as BonusMonsterTest
            if (n % 10 == 9) {
                session.target(monster);
            }
            Emulator.key('5', 60);
            Thread.sleep(300);
        }
        // one hit: the monster, alive, hits back on the server's timer
        Session.waitUntil(new Session.Check() {
            public boolean done() throws Exception {
                return Emulator.getField(monster, "chaseTarget") != null;
            }
        });
        assertSame(session.player, Emulator.getField(monster, "chaseTarget"));
    }

    // the numbers a hit shows over the units (GameWorld.addPopup) float away and end (the frame step's updatePopups)
    @Test
    public void theNumbersOfAHitFloatAwayAndEnd() throws Exception {
        session.target(session.monster());
        final Session.Check shown = new Session.Check() {
            public boolean done() throws Exception {
                int[] life = (int[]) Emulator.getField(session.world, "popupLife");
                for (int i = 0; i < life.length; i++) {
                    if (life[i] != -1) {
                        return true;
                    }
                }
                return false;
            }
        };
        for (int n = 0; n < 30 && !shown.done(); n++) {
            Emulator.key('5', 60);
            Thread.sleep(300);
        }
        assertTrue(shown.done());
        Session.waitUntil(new Session.Check() {
            public boolean done() throws Exception {
                return !shown.done();
            }
        });
    }
}
