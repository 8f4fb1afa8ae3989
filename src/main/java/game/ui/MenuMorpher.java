// The fonts under the names the add-on's screen reads them by
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class MenuMorpher {
    public static Fonts[] fonts = Fonts.fonts;
    public static Fonts titleFont = Fonts.fonts[1];

}
