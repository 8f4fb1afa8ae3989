// A hidden-string call of this package: hands back what it is given
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class TextTable {
    public static String lookup(String s) {
        return s;
    }

    public static class Decoder {
        public static String decode(String s) {
            return s;
        }
    }

}
