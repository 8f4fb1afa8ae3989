/*
 * Plain holder for a chat message's content, header, text and short level.
 */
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
}
