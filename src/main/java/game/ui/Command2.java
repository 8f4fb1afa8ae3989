package game.ui;

public interface Command2
{
    void execute();
}
