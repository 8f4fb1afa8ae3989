package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class Effect2 {
    public boolean done;
    public byte effectId;
    public boolean isFacingLeft() {
        return false;
    }
    public void paint(javax.microedition.lcdui.Graphics g) {
    }
    public void setPosition(short value, int value2) {
    }
    public void update() {
    }
}
