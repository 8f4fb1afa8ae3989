package game.ui2;

public class SupportWorker implements Runnable {
    public void run() {}
}
