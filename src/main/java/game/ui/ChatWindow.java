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
    public void selectTarget(short a0) {
    }
    public void setRecipient(String a0, short a1) {
    }
}
