package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class K implements Command2 {
    public K(GridScreen screen) {
    }
    public void execute() {
    }
}
