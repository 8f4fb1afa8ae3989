package game.ui;

import app.crypto2.ChildApp;
import app.main.GameMidlet;

// GameCore: the game's shutdown (ShutdownTask): the game ends and hands back to the launcher, as UrlExitAction and
// MapLoader's failed map end it
public class GameCore {
    public static void shutdown(GameCore gameCore) {
        ((ChildApp) GameMidlet.instance).notifyDestroyed();
    }
}
