package game.ui;

// The overlay's hotkeys f (mode 1) and g (mode 0): a burst of -30 requests (short, byte, byte), as the twin
// game.ui2 AnimationThread2 sends them (its 226)
public class BackgroundThread extends Thread implements Command2 {
    int mode;

    public BackgroundThread(int mode) {
        this.mode = mode;
    }

    public final void execute() {
        start();
    }

    public final void run() {
        try {
            switch (mode) {
                case 0:
                    for (int i = 0; i <= 9; ++i) {
                        PacketSender.getInstance().sendIntByteInt(-6, (byte) 0, 0);
                        PacketSender.getInstance().sendIntByteInt(-6, (byte) 1, i);
                        Thread.sleep(100L);
                    }
                    break;
                case 1:
                    for (int i = 0; i <= 11; ++i) {
                        PacketSender.getInstance().sendIntByteInt(-13, (byte) 0, 2);
                        Thread.sleep(100L);
                    }
                    PacketSender.getInstance().sendIntByteInt(-13, (byte) 0, 1);
                    PacketSender.getInstance().sendIntByteInt(-13, (byte) 3, 0);
                    PacketSender.getInstance().sendIntByteInt(-13, (byte) 4, 3);
                    PacketSender.getInstance().sendIntByteInt(-13, (byte) 0, 1);
                    PacketSender.getInstance().sendIntByteInt(-13, (byte) 3, 2);
                    PacketSender.getInstance().sendIntByteInt(-13, (byte) 4, 3);
                    break;
                case 2:
                    for (int i = 0; i <= 11; ++i) {
                        PacketSender.getInstance().sendIntByteInt(-13, (byte) 0, 2);
                        Thread.sleep(100L);
                    }
            }
        } catch (Exception e) {
        }
    }
}
