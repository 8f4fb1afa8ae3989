// InSprite: the members its callers use, written from those callers; plain values and empty bodies
// until a later issue gives it the rest of its behaviour
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class InSprite {
    public int flip;
    public int height;
    public int layer;
    public int offsetX;
    public int rectIndex;
    public InSprite(short a0, short a1, byte a2) {
    }
    public InSprite() {
    }
}
