package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class MenuEntry2 {
    public static int index;
    public String label;
    public int value;
    public MenuEntry2(short first, String text, int second, byte third) {
    }
    public MenuEntry2(short first, String text, byte second, byte third) {
    }
}
