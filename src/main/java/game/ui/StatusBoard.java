package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class StatusBoard {
    public static StatusBoard[][] ssBoard;
    public static int variant;
    public int statusText;
}
