package game.ui2;

public class OptionsMenu implements Action {
    public OptionsMenu(ShowSubmenuAction action) {}
    public void execute() {}
}
