package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class ListLoader implements Command2 {
    public ListLoader(int value, Object owner) {
    }
    public void execute() {
    }
}
