/*
 * A short-lived frame animation shown in the battle scene. Each updateTooltip call moves a frame
 * counter through the track found by trackId. Once the track has no more frames, or cannot be
 * found, the sprite removes itself from the battle screen's entity list. paint can first copy
 * another entity's origin plus the offsets. It then draws each part of the current frame as a
 * region cut from the track's image.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

public final class AnimatedSprite7 extends Widget {
    public short trackId;
    public byte followTarget;
    public short targetId;
    public short offsetX;
    public short offsetY;
    private byte frameIndex;

    public AnimatedSprite7() {
        this.offsetX = 0;
        this.offsetY = 0;
        this.type = 100;
        this.frameIndex = 0;
    }

    @Override
    public final void setPosition(final short x, final short y) {
    }

    @Override
    public final void updateTooltip() {
        final RecordSet trackById;
        // The counter is pre-incremented, so with a data length of 3, frames 0, 1 and 2 are shown
        // and the third call, reaching 3, detaches the sprite.
        if ((trackById = AnimationTrack.findTrack(this.trackId)) != null && ++this.frameIndex < trackById.data.length) {
            return;
        }
        this.detach();
    }

    @Override
    public final void paint(final Graphics graphics) {
        final RecordSet trackById;
        if ((trackById = AnimationTrack.findTrack(this.trackId)) == null) {
            return;
        }
        // When following, a missing target entity leaves the last origin in place rather than
        // resetting it.
        if (this.followTarget == 0) {
            final Widget anyEntity;
            if ((anyEntity = MainCanvas.battleScreen.findAnyEntity(this.targetId)) != null) {
                this.originX = anyEntity.originX;
                this.originX += this.offsetX;
                this.originY = anyEntity.originY;
                this.originY += this.offsetY;
            }
        }
        final short originX = this.originX;
        final short originY = this.originY;
        final byte b = this.frameIndex;
        // The frame's data entry picks a group whose arrays run in parallel: normalImage gives x
        // offsets, focusImage y offsets and pressedImage the part ids.
        final ImageSet2 imageSet2 = trackById.groups[trackById.data[b]];
        for (int j = 0; j < imageSet2.normalImage.length; ++j) {
            final byte b2 = imageSet2.pressedImage[j];
            ItemRecord2 sortByXY;
            int n2 = 0;
            // Linear search for the first entry whose coordX equals the part id.
            while (true) {
                if (n2 >= trackById.entries.length) {
                    sortByXY = null;
                    break;
                }
                if (trackById.entries[n2].coordX == b2) {
                    sortByXY = trackById.entries[n2];
                    break;
                }
                ++n2;
            }
            // The entry's coordY, extent, kind and level become the source x, y, width and height;
            // transform 0 and anchor 0 draw the region unrotated from its top-left corner.
            graphics.drawRegion(trackById.image, sortByXY.coordY, sortByXY.extent, sortByXY.kind, sortByXY.level, 0, originX + imageSet2.normalImage[j], originY + imageSet2.focusImage[j], 0);
        }
    }

    private void detach() {
        // The sprite stops being updated and painted only by leaving the battle screen's entity
        // list.
        MainCanvas.battleScreen.entities.removeElement(this);
    }

    public int baseX;
    public int baseY;
}
