package game.ui2;

public class LevelModeCommand implements Action {
    public LevelModeCommand(ActionMenuBuilder builder) {}
    public void execute() {}
}
