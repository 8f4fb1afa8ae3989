// GameObject: the members its callers use, written from those callers; plain values and empty bodies
// until a later issue gives it the rest of its behaviour
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class GameObject extends Widget {
    public int hitState;
    public int originX;
    public int originY;
    public int redrawMode;
    public int timer;
    public byte type;
    public String typeCode;
    public void paint(javax.microedition.lcdui.Graphics a0) {
    }
    public void setPosition(short a0, short a1) {
    }
}
