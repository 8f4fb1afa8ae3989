package game.ui;

// the list screen's right soft key: the list's menu (its twins' ListMenu.runCallback, unnamed Player.refresh)
public final class RefreshAction15 implements Command2 {
    private final MenuScreen owner;

    RefreshAction15(MenuScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.buildCommands();
    }
}
