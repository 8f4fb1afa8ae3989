package game.ui2;

// The grid page's asker under another name: StartGameAction2 (the first commit's RecycleAction; its twins unnamed
// ConnectAction and game.ui StartAction2 ask with CheckPointAction and StartAction5, here StartCommand)
public class ConfirmAction5 extends StartGameAction2 {
    ConfirmAction5(GridMapScreen screen) {
        super(screen);
    }
}
