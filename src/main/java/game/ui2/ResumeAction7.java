package game.ui2;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class ResumeAction7 implements Action {
    public ResumeAction7(ItemGridScreen2 a0) {}
    public void execute() {}
}
