package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class BuyItemAction2 implements Command2 {
    public BuyItemAction2(LevelAction levelAction, int value) {
    }
    public BuyItemAction2() {
    }
    public void execute() {
    }
}
