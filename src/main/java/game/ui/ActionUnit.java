package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class ActionUnit {
    public byte aiState;
    public int direction;
    public int height;
    public String label = "";
    public int originX;
    public int originY;
    public int speed;
    public long startTime;
    public int totalMinutes;
    public byte type;
    public int typeCode;
    public boolean visible;
    public int width;
}
