package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class ExplosionSprite {
    public ExplosionSprite(ParticleEmitter a0, int a1, int a2) {
    }
    public ExplosionSprite() {
    }
}
