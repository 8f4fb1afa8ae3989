package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class ChatWindow {
    public static ChatWindow getInstance() {
        return null;
    }
    public void open() {
    }
    public void selectTarget(short value) {
    }
    public void setRecipient(String text, short value) {
    }
}
