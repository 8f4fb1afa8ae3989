package game.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import app.launcher.Emulator;

// the character screen after a login: create a character, select it, and the player enters the world
public class CharacterTest {
    @Test
    public void createsSelectsAndEntersTheWorld() throws Exception {
        Session session = new Session(true);
        try {
            session.loginScreen("cid", "secret");
            Session.register();
            Session.login();
            Object list = Session.waitForScreen("game.ui.ItemMenu2");
            // the empty slot's key opens the create screen; the name typed there goes with the create request
            Session.keyAway(Session.LEFT_SOFT, list);
            Object create = Session.waitForScreen("game.ui.OptionsScreen2");
            Session.call(Emulator.getField(create, "cursor"), "setText", "hero");
            Session.keyAway(Session.FIRE, create);
            Session.waitForScreen("game.ui.ItemMenu2");
            long end = System.currentTimeMillis() + 5000;
            while (((Object[]) Emulator.getField(list, "items")).length == 0 && System.currentTimeMillis() < end) {
                Thread.sleep(50);
            }
            Object[] characters = (Object[]) Emulator.getField(list, "items");
            assertEquals(1, characters.length);
            assertEquals("hero", Emulator.getField(characters[0], "playerName"));
            // its key plays it: the server's player state and map put it on the play screen
            Session.keyAway(Session.LEFT_SOFT, list);
            Object play = Session.waitForScreen("game.ui.BattleScreen");
            Object player = Emulator.getField(play, "player");
            assertEquals("hero", Emulator.getField(player, "playerName"));
            assertEquals(new Short((short) (5 * 16 + 8)), Emulator.getField(player, "posX"));
            assertEquals(new Short((short) 1), Emulator.getStatic("game.ui.MapLoader", "mapId"));
            assertSame(play, Session.canvas("battleScreen"));
        } finally {
            session.close();
        }
    }
}
