package unnamed;

import javax.microedition.lcdui.Image;

public final class CachedImage
{
    public byte state;
    public boolean visible;
    public long timestamp;
    public int index;
    public Image image;

    public CachedImage()
    {
        state = 0;
    }
}
