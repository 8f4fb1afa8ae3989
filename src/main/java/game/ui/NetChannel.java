// NetChannel: the members its callers use, written from those callers; plain values and empty bodies
// until a later issue gives it the rest of its behaviour
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class NetChannel {
    public Object data;
    public int lastAccess;
    public int requestTime;
    public NetChannel(int a0, int a1) {
    }
    public NetChannel() {
    }
    public void paint(javax.microedition.lcdui.Graphics a0, int a1, int a2, int a3, int a4) {
    }
}
