package game.ui2;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class ReturnAction2 implements Action {
    public ReturnAction2(ChatPanel a0) {}
    public void execute() {}
}
