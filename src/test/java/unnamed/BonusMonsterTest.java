package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import app.launcher.Emulator;

// The map's bonus monster (the stand-in's third monster, kind 39: RewardPanel) against the stand-in server: a hit
// throws its burst of sparks (FrameSprite), which play out, the world drops it, and goes on taking keys
public class BonusMonsterTest {
    private Session session;

    @BeforeClass
    public static void newLauncher() throws Exception {
        Session.newLauncher();
    }

    @Before
    public void enterTheWorld() throws Exception {
        session = new Session();
        session.serve(null);
        session.enterWorld("bonus");
    }

    @After
    public void leave() throws Exception {
        session.close();
    }

    // the 5 key beside the bonus monster until it dies (a level 3 one may take 8 hits or more; it wanders: then the
    // player steps beside it again); its death (message 9, no hit points left) throws its sparks, which play out, and
    // the world drops it (no longer its target); then the left soft key opens the in-game menu
    @Test
    public void theBonusMonstersSparksPlayOutAndTheWorldTakesKeysAgain() throws Exception {
        final Object[] bonus = new Object[1];
        Session.Check found = new Session.Check() {
            public boolean done() throws Exception {
                Vector entities = (Vector) Emulator.getField(session.world, "entities");
                // each entity read once: the frame loop sorts and drops them meanwhile, so a second elementAt(i)
                // may give another monster
                for (int i = 0; i < entities.size(); i++) {
                    Object e = entities.elementAt(i);
                    if (Emulator.isA(e, "unnamed.RewardPanel") && Session.number(e, "health") > 0) {
                        bonus[0] = e;
                        return true;
                    }
                }
                return false;
            }
        };
        Session.waitUntil(found);
        // the world picks the nearest unit as its target: while another is picked, walk to the bonus monster again
        // rather than strike the other; dropped by the world while alive (out of its range), it is looked for again.
        // A minute at most: each walk may take seconds on a loaded machine
        long end = System.currentTimeMillis() + 60000;
        for (int n = 0; n < 80 && System.currentTimeMillis() < end && Session.number(bonus[0], "health") > 0; n++) {
            if (!((Vector) Emulator.getField(session.world, "entities")).contains(bonus[0])) {
                Session.waitUntil(found);
            }
            if (n % 10 == 0 || Emulator.getField(session.world, "target") != bonus[0]) {
                session.target(bonus[0]);
            }
            if (Emulator.getField(session.world, "target") == bonus[0]) {
                Emulator.key('5', 60);
            }
            Thread.sleep(300);
        }
        assertEquals(0, Session.number(bonus[0], "health"));
        Session.waitUntil(new Session.Check() {
            public boolean done() throws Exception {
                return Boolean.TRUE.equals(Emulator.getField(bonus[0], "focused"));
            }
        });
        // marked gone, the world drops it: no longer its target nor among its entities
        Session.waitUntil(new Session.Check() {
            public boolean done() throws Exception {
                return Emulator.getField(session.world, "target") != bonus[0]
                        && !((Vector) Emulator.getField(session.world, "entities")).contains(bonus[0]);
            }
        });
        Session.pressUntil(Session.LEFT_SOFT, "unnamed.GameWorld", Session.shown("unnamed.GameMenu"));
        Session.waitForScreen("unnamed.GameMenu");
    }
}
