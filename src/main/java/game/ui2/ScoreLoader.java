/*
 * Acts as a menu builder or a background worker, chosen by index. Index 0 lists every Actor entry
 * on the board, each bound to a new ScoreLoader whose index is its position plus one. Any other
 * index starts a thread. It reads a number from that entry's description, sends three packets,
 * waits for an overlay and returns to the menu screen.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

public class ScoreLoader extends Thread implements Action {

    int index;

    ScoreLoader(int i) {
        index = i;
    }

    public void buildList() {
        Vector items = new Vector();
        for (int i = 0; i < Actor.entries.size(); i++) {
            ItemData data = (ItemData) Actor.entries.elementAt(i);
            items.addElement(new MenuItem(data.description, new ScoreLoader(i + 1)));
        }
        GameCanvas.board.setItems(items, 3);
    }

    @Override
    public final void execute() {
        switch (index) {
            default:
                start();
                break;
            case 0:
                buildList();
                break;
        }
    }

    @Override
    public final void run() {
        // index is one-based here, so index 3 reads element 2; a score of -1 means no number was
        // found and is sent as "-1".
        int score = parseScore(((ItemData) Actor.entries.elementAt(index - 1)).description);
        PacketSender.getInstance().sendShortByteByte(-2, (byte) 0, 0);
        PacketSender.getInstance().sendShortByteByte(-519, (byte) 0, 0);
        PacketSender.getInstance().sendShortByteString(GameCanvas.playScreen.player.subtype, (byte) 99, String.valueOf(score));
        // Waits at most 210 polls of 35 ms, about 7.35 seconds, for an overlay to appear, then
        // proceeds either way.
        for (int i = 0; i < 210 && GameCanvas.overlay == null; i++) {
            NetUtil.sleep(35L);
        }
        GameCanvas.board.visible = false;
        GameCanvas.overlay = null;
        MenuScreen2.instance.execute();
    }

    public static int parseScore(String s) {
        String marker = CipherWorker.text("");
        int markerPos = s.indexOf(marker);
        if (markerPos == -1) {
            return -1;
        }
        // Skips spaces after the marker and collects the digits that follow: marker then "  42x"
        // gives 42, and marker then "x" gives -1.
        int i = markerPos + marker.length();
        while (i < s.length() && s.charAt(i) == ' ') {
            i++;
        }
        StringBuffer digits = new StringBuffer();
        while (i < s.length()) {
            char c = s.charAt(i);
            if (c < '0' || c > '9') {
                break;
            }
            digits.append(c);
            i++;
        }
        if (digits.length() > 0) {
            // More than ten digits can exceed the int range and make parseInt throw
            // NumberFormatException.
            return Integer.parseInt(digits.toString());
        }
        return -1;
    }
}
