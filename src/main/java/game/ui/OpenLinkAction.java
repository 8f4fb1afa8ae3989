package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

// the yes of the range box (RangeCheckAction): the item and the two numbers go with 62 (code 0), the box closes
// through its left key and a message shows (twins game.ui2 OpenScreenAction, unnamed OpenItemAction2)
public class OpenLinkAction implements Command2 {
    private final Item2 item;
    private final int first;
    private final int second;
    public OpenLinkAction(RangeCheckAction rangeCheckAction, Item2 item, int first, int second) {
        this.item = item;
        this.first = first;
        this.second = second;
    }
    public void execute() {
        PacketSender.getInstance().sendInts(0, this.item.level, this.first, this.second);
        ((ActionMenu)DialogScreen.getInstance()).leftButton.action.execute();
        MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
    }
}
