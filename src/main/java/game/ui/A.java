package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class A implements Command2 {
    public A(GridScreen gridScreen, int value) {
    }
    public A() {
    }
    public void execute() {
    }
}
