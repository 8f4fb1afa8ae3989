package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class DamageNumberEffect {
    public int amount;
    public DamageNumberEffect(TowerSprite a0, short a1, int a2, Widget a3) {
    }
    public DamageNumberEffect() {
    }
}
