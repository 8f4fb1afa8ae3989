/*
 * A plain record: monster id, short x and y, category, frame, health, maximum health and respawn
 * delay.
 */
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class SpawnInfo {
    public int category;
    public int frame;
    public int hp;
    public int maxHealth;
    public short monsterId;
    public int respawnDelay;
    public short x;
    public short y;
}
