/*
 * Extends AnimationBase with a constructor that ignores its int argument.
 */
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class BurstHandler extends AnimationBase {
    public BurstHandler(int value) {
    }
}
