package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class NetChannel {
    public Object data;
    public int lastAccess;
    public int requestTime;
    public NetChannel(int cacheType, int key) {
    }
    public void paint(javax.microedition.lcdui.Graphics g, int first, int second, int third, int fourth) {
    }
}
