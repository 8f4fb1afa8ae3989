/*
 * Runs a short timed series of commands through the shared PacketSender on its own thread, and the
 * series is chosen by mode. Executing it starts the thread, so each instance can execute only
 * once, because a second Thread.start throws IllegalThreadStateException. Mode 0 sends ten pairs
 * of commands, and mode 1 sends twelve repeats followed by six fixed commands. Mode 2 sends the
 * twelve repeats alone, and any other mode sends nothing.
 */
package unnamed;

public class SoundPlayer extends Thread implements Command2 {
    int mode;

    SoundPlayer(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute() {
        this.start();
    }

    @Override
    public final void run() {
        // An exception such as an interrupted sleep ends the series quietly, and the sends that
        // remain are skipped.
        try {
            int i;
            switch(this.mode) {
                case 0:
                    // i runs from 0 to 9 and becomes the int of the second command in each pair,
                    // with pairs sent 100 ms apart.
                    for(i = 0; i <= 9; ++i) {
                        PacketSender.getInstance().sendShortByteIntCommand(-6, (byte)0, 0);
                        PacketSender.getInstance().sendShortByteIntCommand(-6, (byte)1, i);
                        Thread.sleep(100L);
                    }

                    return;
                case 1:
                    for(i = 0; i <= 11; ++i) {
                        PacketSender.getInstance().sendShortByteIntCommand(-13, (byte)0, 2);
                        Thread.sleep(100L);
                    }

                    PacketSender.getInstance().sendShortByteIntCommand(-13, (byte)0, 1);
                    PacketSender.getInstance().sendShortByteIntCommand(-13, (byte)3, 0);
                    PacketSender.getInstance().sendShortByteIntCommand(-13, (byte)4, 3);
                    PacketSender.getInstance().sendShortByteIntCommand(-13, (byte)0, 1);
                    PacketSender.getInstance().sendShortByteIntCommand(-13, (byte)3, 2);
                    PacketSender.getInstance().sendShortByteIntCommand(-13, (byte)4, 3);
                    break;
                case 2:
                    for(i = 0; i <= 11; ++i) {
                        PacketSender.getInstance().sendShortByteIntCommand(-13, (byte)0, 2);
                        Thread.sleep(100L);
                    }
            }

        } catch (Exception e) {
        }
    }
}
