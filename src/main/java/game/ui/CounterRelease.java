package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class CounterRelease implements Command2 {
    public CounterRelease(MenuBuilder menuBuilder) {
    }
    public CounterRelease() {
    }
    public void execute() {
    }
}
