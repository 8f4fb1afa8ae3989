package unnamed;

public interface Command2 {

    void execute();
}
