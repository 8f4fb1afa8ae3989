package game.ui2;

import java.util.Vector;

// The add-on menu's step row (MenuScreen2's ProgressThread(33)), as the twins game.ui ServiceThread and unnamed
// StepThread: a list of four steps; a step asks the server for its page (-8's fields: 7 with the step's number and 5,
// then 116), again and again while the world shows, until the last entry of the list it fills names the end (the
// fourth step asks for page 13 and reads the last message)
public class ProgressThread extends Thread implements Action {
    public static boolean running;
    private int step;

    public ProgressThread(int step) {
        this.step = step;
    }

    private void showSteps() {
        Vector items = new Vector();
        for (int i = 0; i < 4; i++) {
            items.addElement(new MenuItem(Strings.get(""), new ProgressThread(i)));
        }
        GameCanvas.board.setItems(items, 3);
    }

    public void execute() {
        if (this.step >= 0 && this.step <= 3) {
            running = true;
            this.start();
        } else {
            this.showSteps();
        }
    }

    public void run() {
        GameCanvas.screen = GameCanvas.playScreen;
        while (running) {
            try {
                Thread.sleep(150L);
                if (GameCanvas.screen != GameCanvas.playScreen) {
                    continue;
                }
                GameCanvas.overlay = null;
                if (this.step == 3) {
                    PacketSender.getInstance().sendShortByteByte(-8, (byte) 0, 13);
                } else {
                    PacketSender.getInstance().sendShortByteByte(-8, (byte) 0, 7);
                    PacketSender.getInstance().sendShortByteByte(-8, (byte) 101, this.step);
                    PacketSender.getInstance().sendShortByteByte(-8, (byte) 103, 5);
                    PacketSender.getInstance().sendShortByteStringByte(GameCanvas.playScreen.player.subtype, (byte) 116, "", 1);
                }
                for (int i = 0; i < 50 && GameCanvas.overlay == null; i++) {
                    NetUtil.sleep(50L);
                }
                String last = this.step == 3 ? HudRenderer.lastMessage
                        : ((Unit2) Actor.pendingList.elementAt(Actor.pendingList.size() - 1)).tag;
                if (last.indexOf(Strings.get("")) >= 0) {
                    GameCanvas.screen = GameCanvas.playScreen;
                    GameCanvas.board.active = false;
                    running = false;
                    GameCanvas.showDialogSafe(Strings.get(""));
                }
            } catch (Exception e) {
            }
        }
    }
}
