package game.ui2;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class OpenOptionsCommand implements Action {
    public OpenOptionsCommand(ItemGridScreen2 a0, int a1) {}
    public void execute() {}
}
