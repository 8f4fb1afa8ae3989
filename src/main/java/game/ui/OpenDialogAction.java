package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class OpenDialogAction implements Command2 {
    public OpenDialogAction(MenuScreen4 screen, int value) {
    }
    public void execute() {
    }
}
