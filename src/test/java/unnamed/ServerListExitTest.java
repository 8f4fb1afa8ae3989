package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.List;

import org.junit.Test;

import app.launcher.Emulator;

// The server list's right soft key leaves the game (CraftState's ExitAction, as game.ui2's ExitAction3): the launcher's
// list is back and the game no longer runs
public class ServerListExitTest {
    @Test
    public void theRightSoftKeyLeavesTheGame() throws Exception {
        Session.newLauncher();
        new Session();
        // again while the game stays (a key set between a frame's read and its clearing is lost)
        Session.pressUntil(-7, "unnamed.CraftState", new Session.Check() {
            public boolean done() throws Exception {
                return Emulator.current() instanceof List;
            }
        });
        Emulator.waitFor(List.class, 5000);
        assertNull(((Object[]) Emulator.getField(Emulator.midlet, "runningApps"))[2]);
    }
}
