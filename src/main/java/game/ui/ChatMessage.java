// ChatMessage: the members its callers use, written from those callers; plain values and empty bodies
// until a later issue gives it the rest of its behaviour
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class ChatMessage {
    public String content;
    public String header;
    public short level;
    public String text;
    public ChatMessage(String a0, String a1) {
    }
    public ChatMessage() {
    }
}
