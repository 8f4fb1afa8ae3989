// InputField: the members its callers use, written from those callers; plain values and empty bodies
// until a later issue gives it the rest of its behaviour
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class InputField {
    public int fieldHeight;
    public int fieldWidth;
    public boolean focused;
    public MenuItem2 popup;
    public int posX;
    public int posY;
    public void deleteLast() {
    }
    public String getText() {
        return null;
    }
    public boolean keyPressed(int a0) {
        return false;
    }
    public void paint(javax.microedition.lcdui.Graphics a0) {
    }
    public void setInputMode(int a0) {
    }
    public static void setText(String a0) {
    }
    public void update() {
    }
}
