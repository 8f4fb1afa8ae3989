// ChatScreen: the members its callers use, written from those callers; plain values and empty bodies
// until a later issue gives it the rest of its behaviour
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class ChatScreen extends BaseScreen {
    public static ChatScreen instance;
    public static int needsRedraw;
    public void appendMessage(String a0, String a1) {
    }
    public static ChatScreen getInstance() {
        return null;
    }
    public static int getTabIndex(ChatScreen a0) {
        return 0;
    }
    public void onEnter() {
    }
    public void selectTab(String a0) {
    }
    public void show() {
    }
}
