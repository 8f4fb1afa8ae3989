package game.ui;

// The server list's right soft key: its menu (add an entry, delete one)
public class QuitAction2 implements Command2 {
    public QuitAction2(ItemListScreen screen) {
    }

    public void execute() {
        new ListMenuCommand(0).execute();
    }
}
