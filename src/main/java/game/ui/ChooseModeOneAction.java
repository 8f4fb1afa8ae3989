package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class ChooseModeOneAction implements Command2 {
    public ChooseModeOneAction(HelpAction helpAction) {
    }
    public ChooseModeOneAction() {
    }
    public void execute() {
    }
}
