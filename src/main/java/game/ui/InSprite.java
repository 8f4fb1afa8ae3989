package game.ui;

// A piece of an animation frame (AnimationSet): where it sits (offsetX, and its height, the y offset the frame's
// painter reads), which rectangle of the sheet it shows, then its flip and layer
public class InSprite {
    public int flip;
    public int height;
    public int layer;
    public int offsetX;
    public int rectIndex;

    public InSprite(short offsetX, short height, byte rectIndex) {
        this.offsetX = offsetX;
        this.height = height;
        this.rectIndex = rectIndex;
    }
}
