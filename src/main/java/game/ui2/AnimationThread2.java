/*
 * Runs a timed burst of packets on its own thread, chosen by the mode given at construction.
 * execute starts the thread, so an instance can run only once because a second start throws
 * IllegalThreadStateException. run sends through the PacketSender singleton with 100 ms pauses,
 * and any exception, including an interrupted sleep, ends the sequence quietly.
 */
package game.ui2;

public class AnimationThread2 extends Thread implements Action {
	int mode;

	AnimationThread2(int mode) {
		this.mode = mode;
	}

	@Override
	public final void execute() {
		this.start();
	}

	@Override
	public final void run() {
		try {
			switch (this.mode) {
				// Mode 0 runs ten rounds (i from 0 to 9), each sending subcode 0 and then subcode
				// 1 with the round index.
				case 0:
					for (int i = 0; i <= 9; ++i) {
						PacketSender.getInstance().sendShortByteByte(-6, (byte) 0, 0);
						PacketSender.getInstance().sendShortByteByte(-6, (byte) 1, i);
						Thread.sleep(100L);
					}
					break;

				// Mode 1 sends subcode 0 with value 2 twelve times, then a fixed six-packet
				// closing sequence with no pauses.
				case 1:
					for (int i = 0; i <= 11; ++i) {
						PacketSender.getInstance().sendShortByteByte(-13, (byte) 0, 2);
						Thread.sleep(100L);
					}

					PacketSender.getInstance().sendShortByteByte(-13, (byte) 0, 1);
					PacketSender.getInstance().sendShortByteByte(-13, (byte) 3, 0);
					PacketSender.getInstance().sendShortByteByte(-13, (byte) 4, 3);
					PacketSender.getInstance().sendShortByteByte(-13, (byte) 0, 1);
					PacketSender.getInstance().sendShortByteByte(-13, (byte) 3, 2);
					PacketSender.getInstance().sendShortByteByte(-13, (byte) 4, 3);
					break;

				// Mode 2 runs the same twelve-step loop without the closing sequence, and any
				// other mode sends nothing.
				case 2:
					for (int i = 0; i <= 11; ++i) {
						PacketSender.getInstance().sendShortByteByte(-13, (byte) 0, 2);
						Thread.sleep(100L);
					}
			}
		} catch (Exception e) {
		}
	}
}
