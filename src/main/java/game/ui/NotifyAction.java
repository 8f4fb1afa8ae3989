package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

// the yes of ShowDetailAction's box about a timer unit: a request -59 about it with code 2, as its twins game.ui2
// SendStateAction and unnamed SelectEntryAction send (the sibling rows send 0, 1 and 4)
public class NotifyAction implements Command2 {
    private final ShowDetailAction showDetailAction;
    private final CountdownTimer countdownTimer;
    public NotifyAction(ShowDetailAction showDetailAction, CountdownTimer countdownTimer) {
        this.showDetailAction = showDetailAction;
        this.countdownTimer = countdownTimer;
    }
    public void execute() {
        this.showDetailAction.owner.font.sendTwoBytesB((byte) 2, (byte) this.countdownTimer.typeCode);
    }
}
