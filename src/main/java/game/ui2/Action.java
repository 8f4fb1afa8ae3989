package game.ui2;

public interface Action {
	void execute();
}
