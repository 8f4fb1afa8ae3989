package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class LoginTask implements Command2 {
    public LoginTask(int value) {
    }
    public void execute() {
    }
}
