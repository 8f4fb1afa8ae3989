/*
 * Emitter that, on each update call, counts ticks and periodically spawns an AnimatedSprite6 into
 * the play screen's sprite list. In mode 0 its position follows a unit's scroll position every
 * tick; otherwise it keeps currentX and currentY. motion chooses no offset, a random offset within
 * a radius, or the next pair from the offset tables. The static tracks list is searched by size,
 * and update does nothing at all when no track matches, so cinitclone must have run since the last
 * clears.
 */
package game.ui2;

import java.util.Vector;

public final class SpriteAnimation {
    public short trackId;
    public short spriteId;
    public byte mode;
    public byte motion;
    public short frameDelay;
    public short maxLoops;
    public short[] xOffsets;
    public short[] yOffsets;
    public short originX;
    public short currentX;
    public short currentY;
    public short frameCounter = 0;
    private short loopCount;
    private short frameIndex;
    public static Vector tracks;

    static {
        InitTracker.track(75);
        cinitclone();
    }

    public static void cinitclone() {
        tracks = new Vector();
    }

    public final void update() {
        ResourceData track;
        if ((track = findTrack(this.trackId)) == null) {
            return;
        }

        if(this.mode == 0) {
            Widget2 unit = GameCanvas.playScreen.findAnyUnit(this.spriteId);
            this.currentX = unit.scrollX;
            this.currentY = unit.scrollY;
        }

        // emit a new sprite every frameDelay ticks
        if(this.frameCounter == this.frameDelay) {
            this.frameCounter = 0;
            AnimatedSprite6 sprite;
            (sprite = new AnimatedSprite6()).trackId = this.trackId;
            sprite.animationId = this.spriteId;
            sprite.flipState = this.mode;
            switch(this.motion) {
            case 0:
                sprite.x = this.currentX;
                sprite.y = this.currentY;
                break;
            case 1: { // random offset at a random angle within radius originX
                int radius = GameAssets.randomBelow(this.originX);
                int angle = GameAssets.randomBelow(360);
                // The table product is divided by 1024; radius 20 with a cosine entry of 512 gives
                // dx 10. The sine term is negated because screen y grows downward.
                int dx = radius * MathUtil.cosTable(MathUtil.toIndex(angle)) >> 10;
                int dy = -(radius * MathUtil.sinTable(MathUtil.toIndex(angle))) >> 10;
                sprite.x = this.currentX;
                sprite.y = this.currentY;
                sprite.offsetX = (short)dx;
                sprite.offsetY = (short)dy;
                break;
            }
            case 2: // step through the offset tables
                sprite.x = this.currentX;
                sprite.y = this.currentY;
                // In mode 0 the table entry is a relative offset that moves with the unit; in
                // other modes it shifts the spawn point itself.
                if(this.mode == 0) {
                    sprite.offsetX = this.xOffsets[this.frameIndex];
                    sprite.offsetY = this.yOffsets[this.frameIndex];
                } else {
                    sprite.x += this.xOffsets[this.frameIndex];
                    sprite.y += this.yOffsets[this.frameIndex];
                }
            }

            ++this.loopCount;
            ++this.frameIndex;
            if(this.xOffsets != null && this.frameIndex >= this.xOffsets.length) {
                this.frameIndex = 0;
            }

            // loopCount counts emitted sprites; maxLoops -1 never removes the emitter.
            if(this.maxLoops != -1 && this.loopCount >= this.maxLoops) {
                BattleScreen.dialogList.removeElement(this);
            }

            // Only modes 0 and 1 hand the new sprite to the play screen.
            switch(this.mode) {
            case 0:
            case 1:
                GameCanvas.playScreen.sprites.addElement(sprite);
            }
        }

        ++this.frameCounter;
    }

    public static ResourceData findTrack(short size) {
        for (int i = 0; i < tracks.size(); i++) {
            ResourceData track;
            if ((track = (ResourceData) tracks.elementAt(i)).size == size) {
                return track;
            }
        }
        return null;
    }

    public static void clears() {
        tracks = null;
    }
}
