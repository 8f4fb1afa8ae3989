// Particle: the members its callers use, written from those callers; plain values and empty bodies
// until a later issue gives it the rest of its behaviour
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class Particle {
    public static int offsetY;
    public boolean blocking;
    public boolean done;
    public int id;
    public long time;
    public Particle(int a0, long a1, boolean a2, boolean a3, boolean a4, int a5, byte a6) {
    }
    public Particle() {
    }
    public Particle(int a0, long a1) {
    }
    public void drawAt(javax.microedition.lcdui.Graphics a0, int a1, int a2) {
    }
    public void drawAtBack(javax.microedition.lcdui.Graphics a0, int a1, int a2) {
    }
    public void setKind(byte a0) {
    }
    public void update() {
    }
}
