package game.ui2;

public class TypeModeCommand implements Action {
    public TypeModeCommand(ActionMenuBuilder builder) {}
    public void execute() {}
}
