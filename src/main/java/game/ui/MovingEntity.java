package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class MovingEntity {
    public int counter;
    public int kind;
    public short level;
    public int originX;
    public int originY;
    public int x;
    public int y;
}
