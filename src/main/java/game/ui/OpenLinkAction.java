package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class OpenLinkAction implements Command2 {
    public OpenLinkAction(RangeCheckAction rangeCheckAction, Item2 item, int first, int second) {
    }
    public void execute() {
    }
}
