/*
 * Holds three byte arrays per instance, for focus, normal and pressed, all null until assigned.
 */
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class ImageSet2 {
    public byte[] focusImage;
    public byte[] normalImage;
    public byte[] pressedImage;
}
