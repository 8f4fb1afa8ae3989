/*
 * Builds a board list of ten entries and, when one is chosen, runs a background loop that repeats
 * a fixed packet sequence until HudRenderer.messagesShown is cleared. Mode 0 opens the list, modes
 * 4 to 13 set the flag and start the thread, and other modes do nothing. The loop's waits poll
 * every 35 ms for at most 240 rounds, about 8.4 seconds. They end early on GameCanvas.board.ready
 * or a non-null GameCanvas.overlay. When the flag drops, it returns to the play screen and shows
 * the list again.
 */
package game.ui2;

import app.secure.ui.CipherWorker;
import java.util.Vector;

public class ExtraTask extends Thread implements Action {
    int mode;

    public ExtraTask(int mode) {
        this.mode = mode;
    }

    public static void showList() {
        int base = 21;
        Vector items = new Vector();
        // Labels end in 41 up to 86 (21 + 4*5, 21 + 13*5), and each entry's task carries k as its
        // mode.
        for (int k = 4; k <= 13; k++) {
            items.addElement(new MenuItem(CipherWorker.decrypt("") + (base + k * 5), new ExtraTask(k)));
        }
        GameCanvas.board.setItems(items, 3);
    }

    public final void execute() {
        switch (mode) {
            case 0:
                showList();
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
                HudRenderer.messagesShown = true;
                // A Thread starts only once, so each list entry owns its own task, and the list
                // rebuilt after the loop makes fresh ones.
                start();
                break;
            default:
                break;
        }
    }

    public final void run() {
        int target = -8;
        while (HudRenderer.messagesShown) {
            try {
                PacketSender.getInstance().sendShortByteByte(target, (byte) 0, 0);
                PacketSender.getInstance().sendShortByteByte(target, (byte) 1, GameCanvas.playScreen.commandMenu.slotType);
                PacketSender.getInstance().sendShortByteByte(target, (byte) 2, mode);
                PacketSender.getInstance().sendShortByteByte(target, (byte) 11, 2);
                // Cleared first so that only a ready flag set after these requests ends the wait
                // early.
                GameCanvas.board.ready = false;
                for (int i = 0; i < 240 && HudRenderer.messagesShown && !GameCanvas.board.ready; i++) {
                    NetUtil.sleep(35L);
                }
                GameCanvas.board.ready = false;
                sendUnits();
                NetUtil.sleep(95L);
                PacketSender.getInstance().sendShortByteByte(target, (byte) 0, 8);
                GameCanvas.overlay = null;
                PacketSender.getInstance().sendByteShortPair((byte) 0, (short) 6);
                GameCanvas.overlay = null;
                PacketSender.getInstance().sendShortByteStringByte(0, (byte) 124, "", 1);
                GameCanvas.overlay = null;
                // Waits until some overlay appears, the flag drops, or the round limit passes.
                for (int i = 0; i < 240 && HudRenderer.messagesShown && GameCanvas.overlay == null; i++) {
                    NetUtil.sleep(35L);
                }
                NetUtil.sleep(95L);
            } catch (Exception e) {
                e.printStackTrace();
                NetUtil.sleep(95L);
            }
        }
        GameCanvas.screen = GameCanvas.playScreen;
        showList();
    }

    /**
     * Needs at least one footer item, since elementAt(0) throws on an empty list. Only column 5 of
     * the first two rows is filled, with their counts.
     */
    private void sendUnits() {
        GameCanvas.overlay = null;
        HudRenderer.lastMessage = null;
        ParsedRecord second = null;
        ParsedRecord first = (ParsedRecord) ItemGridScreen2.instance.footerItems.elementAt(0);
        if (ItemGridScreen2.instance.footerItems.size() > 1) {
            second = (ParsedRecord) ItemGridScreen2.instance.footerItems.elementAt(1);
        }
        byte[][] grid = new byte[ItemGridScreen2.instance.footerItems.size()][6];
        grid[0][5] = first.count;
        if (ItemGridScreen2.instance.footerItems.size() > 1) {
            grid[1][5] = second.count;
        }
        PacketSender.getInstance().sendGrid((short) ItemGridScreen2.instance.footerItems.size(), ItemGridScreen2.bgTarget, grid);
        for (int i = 0; i < 240 && HudRenderer.messagesShown && GameCanvas.overlay == null; i++) {
            NetUtil.sleep(35L);
        }
    }
}
