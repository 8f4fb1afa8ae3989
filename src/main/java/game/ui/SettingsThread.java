package game.ui;

import java.util.Vector;

// the aim game's start (its twins game.ui2 LaunchThread and unnamed MenuThread): 1999 lists the two modes, a mode
// is kept in mode and the game's loop starts on its own thread; name is the entry the board's key chose
public final class SettingsThread extends Thread implements Command2 {
    TurretScreen owner;
    int command;
    public static int mode;
    public static String name;

    static {
        Bootstrap.init(70);
        cinitclone();
    }

    SettingsThread(TurretScreen screen, int command) {
        this.owner = screen;
        this.command = command;
    }

    public void showMenu() {
        Vector vector = new Vector();
        vector.addElement(new MenuItem2(CipherWorker.decrypt(""), new SettingsThread(this.owner, 0)));
        vector.addElement(new MenuItem2(CipherWorker.decrypt(""), new SettingsThread(this.owner, 1)));
        MainCanvas.loader.showItems(vector, 3);
    }

    public final void execute() {
        switch (this.command) {
            case 1999:
                showMenu();
                return;
            case 0:
                mode = 0;
                break;
            case 1:
                mode = 1;
                break;
            default:
                break;
        }
        start();
    }

    public final void run() {
        SunScreen.line1Text = StringDecoder.decode("");
        SunScreen.line4Text = StringDecoder.decode("");
        SunScreen.showingHints = true;
        new Thread(new GameLoopThread(TurretScreen.getInstance())).start();
    }

    public static void cinitclone() {
        mode = -1;
        name = StringDecoder.decode("");
    }

    public static void clears() {
        mode = 0;
        name = null;
    }
}
