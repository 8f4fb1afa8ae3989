package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class ExplosionSprite {
    public ExplosionSprite(ParticleEmitter particleEmitter, int value, int value2) {
    }
    public ExplosionSprite() {
    }
}
