package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class Explosion {
    public Explosion(short value, int value2, Widget unit) {
    }
    public Explosion() {
    }
}
