package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class Explosion {
    public Explosion(short a0, int a1, Widget a2) {
    }
    public Explosion() {
    }
}
