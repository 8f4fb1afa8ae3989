package game.ui2;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class SendCellAction implements Action {
    public SendCellAction(ItemGridScreen2 a0, short a1, int a2, int a3) {}
    public void execute() {}
}
