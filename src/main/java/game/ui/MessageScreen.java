package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class MessageScreen {
    public int textDirection;
    public int textOffset;
    public static int getItemId(MessageScreen messageScreen) {
        return 0;
    }
    public static int getMode(MessageScreen messageScreen) {
        return 0;
    }
    public static void setText(MessageScreen messageScreen, String text) {
    }
}
