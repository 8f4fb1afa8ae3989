/*
 * One class serves both as four menu commands, chosen by mode, and as a background loop thread.
 * Mode 0 lists a toggle item (mode 1) and a limit item (mode 2); mode 2 opens a numeric input
 * whose confirm is mode 3, which checks and stores limit and redraws the menu. Mode 1 flips
 * running and starts the loop, which polls every half second while the game screen is current. The
 * statics limit and running are shared by every menu instance and the loop thread.
 */
package unnamed;

import java.util.Vector;

/**
 * 设置菜单和后台线程
 * 1. 显示开关和数值的菜单, 以及数值输入框
 * 2. 开启后线程定期发送命令, 根据返回内容发送设定的数值
 */
public class SettingsMenuThread extends Thread implements Command2 {

    /**
     * Selects the branch execute takes: 0 menu, 1 toggle, 2 input dialog, 3 input confirm; any
     * other value does nothing.
     */
    int mode; // 命令模式
    /**
     * Sent by the loop as decimal text; mode 3 accepts only 1,000,000 to 200,000,000, and
     * resetStatics sets 50,000,000.
     */
    public static long limit;
    /**
     * volatile so the loop thread sees a toggle made on the UI thread and exits after its current
     * pass.
     */
    public static volatile boolean running;
    private static Thread loop;

    static {
        Loader.setDelay(17);
        resetStatics();
    }

    SettingsMenuThread(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute() {
        switch (mode) {
            case 0:
                showMainMenu();
                break;
            case 1:
                GameOverlay.line1Text = KeyScheduleThread.decrypt("");
                GameOverlay.line2Text = KeyScheduleThread.decrypt("");
                GameOverlay.line3Text = KeyScheduleThread.decrypt("");
                GameOverlay.line4Text = KeyScheduleThread.decrypt("");
                // Turning off just returns; the loop thread stops at its next while check.
                running = !running;
                if (running == false) {
                    return;
                }
                GameCanvas.currentScreen = GameCanvas.gameScreen;
                loop = GameUtil.startOnce(loop, this);
                break;
            case 2:
                showInputDialog();
                break;
            case 3:
                try {
                    // parseInt yields an int, so text outside int range or non-numeric text throws
                    // into the catch; for example 50000000 passes and 999999 fails the range
                    // check.
                    long l = Integer.parseInt(GameCanvas.input.style.getText());
                    if (l < 1000000 || l > 200000000) {
                        GameCanvas.showMessageQuiet(KeyScheduleThread.decrypt(""));
                        return;
                    }
                    limit = l;
                    // The input overlay is cleared before the menu list is rebuilt.
                    GameCanvas.overlay = null;
                    showMainMenu();
                } catch (Exception e) {
                    GameCanvas.showMessageQuiet(KeyScheduleThread.decrypt(""));
                }
                break;
        }
    }

    @Override
    public final void run() {
        while (running) {
            try {
                Thread.sleep(500);
                // When another screen is current the pass is skipped, but the 500 ms sleep still
                // paces the polling.
                if (GameCanvas.currentScreen != GameCanvas.gameScreen) {
                    continue;
                }
                // Emptied before sending so the wait below can tell a fresh reply from an old one.
                GameOverlay.lastOutput = "";
                PacketSender.getInstance().sendShortByteIntCommand(-15, (byte) 0, 3);
                PacketSender.getInstance().sendShortByteIntCommand(-15, (byte) 4, 0);
                PacketSender.getInstance().sendShortByteIntCommand(-15, (byte) 5, 0);
                // Waits at most 201 × 100 ms, about 20 s, and stops as soon as lastOutput is
                // non-empty.
                for (int i = 0; i < 201; i++) {
                    if (!GameOverlay.lastOutput.equals("")) {
                        break;
                    }
                    Thread.sleep(100);
                }
                // The follow-up commands and the limit are sent only if the reply contains either
                // of two markers; otherwise the pass ends.
                if (GameOverlay.lastOutput.contains(KeyScheduleThread.decrypt(""))
                        || GameOverlay.lastOutput.contains(KeyScheduleThread.decrypt(""))) {
                    PacketSender.getInstance().sendShortByteIntCommand(-15, (byte) 0, 3);
                    PacketSender.getInstance().sendShortByteIntCommand(-15, (byte) 4, 0);
                    PacketSender.getInstance().sendShortByteIntCommand(-15, (byte) 5, 1);
                    PacketSender.getInstance().sendShortByteStringCommand(-32040, (byte) 0, String.valueOf(limit));
                }
                // Any exception in a pass, including interruption, is swallowed and the loop goes
                // on while running stays true.
                Thread.sleep(200);
            } catch (Exception e) {
            }
        }
    }

    public void showMainMenu() {
        Vector vector = new Vector();
        vector.addElement(new MenuItem(CipherTableWorker.decryptString("")
                + (running ? Messages.get("") : Messages.get("")), new SettingsMenuThread(1)));
        vector.addElement(new MenuItem(CipherTableWorker.decryptString("") + limit, new SettingsMenuThread(2)));
        GameCanvas.musicPlayer.showList(vector, 3);
    }

    public void showInputDialog() {
        GameCanvas.input.show(
                KeyScheduleThread.decrypt(""),
                new SettingsMenuThread(3),
                1, 16, true);
        // Installs the input box as the overlay; mode 3 sets the overlay back to null on valid
        // input.
        GameCanvas.overlay = GameCanvas.input;
    }

    /**
     * Defaults, applied by the static initializer: limit 50,000,000 and the loop off.
     */
    public static void resetStatics() {
        limit = 50000000;
        running = false;
    }

    /**
     * Zeroes limit and stops the loop; unlike resetStatics, this leaves limit outside the range
     * mode 3 accepts.
     */
    public static void clearStatics() {
        limit = 0;
        running = false;
    }
}
