package game.ui2;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class Particle {
    public Particle(int a0, int a1, int a2, int a3, int a4, int a5, boolean a6, boolean a7) {}
}
