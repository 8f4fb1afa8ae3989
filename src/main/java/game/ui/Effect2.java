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
    public void paint(javax.microedition.lcdui.Graphics a0) {
    }
    public void setPosition(short a0, int a1) {
    }
    public void update() {
    }
}
