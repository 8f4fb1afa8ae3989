package game.ui;

/** Track id, loop count and delay of a track. */
public final class TrackSettings {

    public short trackId;
    public short loops;
    public short delay;

    public TrackSettings() {
        this.delay = 0;
    }

    public int column;
}
