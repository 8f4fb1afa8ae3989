package game.ui2;

public class FlagSetter implements Action {
    public FlagSetter(SettingsScreen screen, boolean flag, int value, int value2) {}
    public void execute() {}
}
