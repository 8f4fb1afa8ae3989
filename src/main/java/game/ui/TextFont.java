// The fonts under another name
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class TextFont {
    public static Fonts[] fonts = Fonts.fonts;

}
