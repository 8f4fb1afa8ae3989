package game.ui2;

public class Particle {
    public Particle(int value, int value2, int value3, int value4, int value5, int value6, boolean flag, boolean flag2) {}
}
