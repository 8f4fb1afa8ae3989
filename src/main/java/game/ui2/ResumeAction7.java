package game.ui2;

public class ResumeAction7 implements Action {
    public ResumeAction7(ItemGridScreen2 screen) {}
    public void execute() {}
}
