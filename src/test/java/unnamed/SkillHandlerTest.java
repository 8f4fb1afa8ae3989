package unnamed;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import app.launcher.Emulator;

// The player's own attack plays its class's skill handler (GameWorld.useSkill's spend, as the first commit's
// setPhase): the handler of skill 0 for the player's class, stepped each frame to its own end
public class SkillHandlerTest {
    private Session session;

    @BeforeClass
    public static void newLauncher() throws Exception {
        Session.newLauncher();
    }

    @After
    public void leave() throws Exception {
        session.close();
    }

    @Test
    public void thePlainAttackPlaysTheClasssHandlerToItsEnd() throws Exception {
        session = Session.inWorld("handler1");
        session.target(session.monster());
        final Object player = session.player;
        Session.pressUntil('5', "unnamed.GameWorld", new Session.Check() {
            public boolean done() throws Exception {
                return Emulator.getField(player, "currentAction") != null;
            }
        });
        Object handler = Emulator.call("unnamed.LookupTables", "getHandler",
                new Object[] {new Integer(0), new Integer(Session.number(player, "dataType"))});
        assertSame(handler, Emulator.getField(player, "currentAction"));
        Session.waitUntil(Session.is(player, "subFrame", new Integer(0)));
    }
}
