package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class ActionThread2 {
    public ActionThread2(CheckPurchaseAction checkPurchaseAction, int value) {
    }
    public ActionThread2() {
    }
    public void execute() {
    }
}
