package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class L implements Command2 {
    public L(GridScreen screen) {
    }
    public void execute() {
    }
}
