// MapObject: an icon placed on the map; its subclass (AnimatedIcon) keeps its place and row
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class MapObject {
    public int row;
    public int x;
    public int y;
    public MapObject(int x, int y, int row, int w, int h, int sw, boolean tm, boolean ls) {
    }
}
