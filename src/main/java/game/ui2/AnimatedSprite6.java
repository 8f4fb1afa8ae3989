/*
 * Runs a one-shot frame animation held in the play screen's sprite list. Each updateBubble call
 * advances one frame and removes the widget when its track is gone or used up. Paint draws the
 * current frame's parts and can optionally follow a unit.
 */
package game.ui2;

import javax.microedition.lcdui.Graphics;

public final class AnimatedSprite6 extends Widget2 {

    public short trackId;
    public short offsetX;
    public short offsetY = 0;
    public short animationId;
    public byte flipState;
    private byte frameIndex;

    public AnimatedSprite6() {
        offsetX = 0;
        type = 100;
        frameIndex = 0;
    }

    public final void updateBubble() {
        ResourceData track;
        if ((track = SpriteAnimation.findTrack(trackId)) == null) {
            removeSelf();
        } else {
            // With a data length of 3, paint shows frames 0, 1 and 2, and the third update removes
            // the widget.
            ++frameIndex;
            if (frameIndex < track.data.length) {
                return;
            }

            removeSelf();
        }
    }

    public final void paint(Graphics g) {
        ResourceData track;
        if ((track = SpriteAnimation.findTrack(trackId)) != null) {
            if (flipState == 0) {
                Widget2 anchor;
                // Only with flipState 0 is the widget re-pinned on each paint to unit animationId
                // plus offsetX and offsetY.
                if ((anchor = GameCanvas.playScreen.findAnyUnit(animationId)) != null) {
                    scrollX = (short) (anchor.scrollX + offsetX);
                    scrollY = (short) (anchor.scrollY + offsetY);
                }
            }

            short baseX = scrollX;
            short baseY = scrollY;
            byte frame = frameIndex;
            ImageBuffers parts = track.frames[track.data[frame]];

            for (int i = 0; i < parts.primary.length; ++i) {
                byte recordId = parts.tertiary[i];
                DataRecord record = null;

                // find the image region belonging to this part
                for (int j = 0; j < track.records.length; ++j) {
                    // Each part names its image region by id, which is matched against each
                    // record's offsetX.
                    if (track.records[j].offsetX == recordId) {
                        record = track.records[j];
                        break;
                    }
                }

                g.drawRegion(track.image, record.offsetY, record.count, record.kind, record.enabled, 0, baseX + parts.primary[i], baseY + parts.secondary[i], 0);
            }
        }
    }

    private void removeSelf() {
        GameCanvas.playScreen.sprites.removeElement(this);
    }

    public final void layout(short x, short y) {
    }
}
