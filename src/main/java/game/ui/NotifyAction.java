package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class NotifyAction implements Command2 {
    public NotifyAction(ShowDetailAction showDetailAction, CountdownTimer countdownTimer) {
    }
    public void execute() {
    }
}
