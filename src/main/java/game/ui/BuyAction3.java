package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class BuyAction3 implements Command2 {
    public BuyAction3(MenuScreen4 menuScreen, Item2 item) {
    }
    public BuyAction3() {
    }
    public void execute() {
    }
}
