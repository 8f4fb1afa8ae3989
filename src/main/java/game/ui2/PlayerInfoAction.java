package game.ui2;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class PlayerInfoAction implements Action {
    public PlayerInfoAction(ItemGridScreen2 a0, Palette a1, int a2) {}
    public void execute() {}
}
