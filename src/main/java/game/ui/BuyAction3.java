package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class BuyAction3 implements Command2 {
    public BuyAction3(MenuScreen4 a0, Item2 a1) {
    }
    public BuyAction3() {
    }
    public void execute() {
    }
}
