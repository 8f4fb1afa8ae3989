package game.ui2;

// Written from its callers (no file held it): a spark of the aim game's burst (AimScreen.particles): its place, its
// sideways and falling speeds and its age in frames
public final class Bounds3 {
    public int x, y, width, dy, age;

    public Bounds3(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
