package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class DamageNumberEffect {
    public int amount;
    public DamageNumberEffect(TowerSprite towerSprite, short value, int value2, Widget unit) {
    }
    public DamageNumberEffect() {
    }
}
