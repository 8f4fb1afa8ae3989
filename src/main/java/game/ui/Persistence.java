// The settings form the settings screens fill
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class Persistence {
    public static class Form2 extends Form {
        public Form2(String title) {
            super(title);
        }
    }

}
