package game.ui2;

public class Scheduler {
    public Scheduler(ItemGridScreen2 screen) {}
    public void execute() {}
}
