package game.ui2;

public class ScriptWorker implements Runnable {
    public void run() {}
}
