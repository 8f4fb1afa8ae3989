/*
 * Animates one battle projectile. A HomingMissile carries it from a source sprite's spawn position
 * toward a target. Each execute call advances that motion, copies its coordinates and spawns trail
 * effects chosen by type. When the missile reports finished, it places impact effects at the
 * target's scroll position, pops up a label and an amount, sets the target's contentHeight to 2,
 * triggers a hit or death reaction on monster or actor targets, and sets visible to true. layout
 * must run before execute or paint, because it arms the missile and stores type, kind and amount.
 * paint reads the static image tables, which clears empties and cinitclone rebuilds.
 */
package game.ui2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BattleUnit extends BaseRenderable {
    /**
     * Owns the motion state; position, row, transform, target and the finished flag are all read
     * from this object.
     */
    private HomingMissile sprite = new HomingMissile();
    private int type;
    /**
     * Nonzero values index Labels.texts for the impact label; 0 and 2 also select the hit and
     * death reactions.
     */
    private byte kind;
    /**
     * frame and value both receive the layout amount; value is shown for types below 20, frame for
     * the rest.
     */
    private int frame;
    private int value;
    private int posX;
    private int posY;
    /**
     * Drawn centred at the unit's position, instead of a sheet frame, when type is 20 or more.
     */
    public static Image overlayImage;
    /**
     * Per-type image ids used by paint; an entry of -1 means that type draws nothing.
     */
    private static int[] imageIds;
    /**
     * Type 10 animation: sprite.row picks a row and col walks through it, so row 1 yields frames
     * 2,2,3,3,2,... and each frame holds for two ticks.
     */
    private byte[][] frameTable = new byte[][]{{0, 0, 1, 1}, {2, 2, 3, 3}, {4, 4, 5, 5}};
    private int col = 0;
    private byte frameIndex;
    /**
     * Type 9 spin frame, counting 0 to 3 and wrapping.
     */
    private byte spinCount = 0;

    public void setState(int angle) {
        this.sprite.setAngle(angle);
    }

    public void layout(int type, int startX, int startY, int amount, byte kind, Sprite2 source, Sprite2 target) {
        // Both the start coordinates and the source's spawnPos go to the missile; this class keeps
        // no source reference.
        this.sprite.init(type, startX, startY, source.spawnPos, target);
        this.type = type;
        this.kind = kind;
        this.frame = amount;
        this.value = amount;
    }

    public void execute() {
        this.sprite.advance();
        // Position is copied after advance so paint and the trail effects below use this tick's
        // location.
        this.posX = this.sprite.x;
        this.posY = this.sprite.y;
        if (this.sprite.finished) {
            // Impact effects sit at the target's scrollX/scrollY, which requires the target to be
            // a Widget2.
            short targetX = ((Widget2) this.sprite.target).scrollX;
            short targetY = ((Widget2) this.sprite.target).scrollY;
            // Impact effects per type, with y offsets lifting them above the target's anchor.
            // Types 1, 4 and 8 spread a cluster 10 pixels to either side. Types not listed add
            // nothing here.
            switch(this.type) {
                case 0:
                    GameCanvas.playScreen.addMarker(targetX, targetY);
                    break;
                case 1:
                    EffectList.addToBack(targetX, targetY - 10, 3);
                    EffectList.addToFront(targetX, targetY - 25, 11);
                    EffectList.addToBack(targetX, targetY - 15, 11);
                    EffectList.addToBack(targetX - 10, targetY - 20, 11);
                    EffectList.addToBack(targetX + 10, targetY - 20, 11);
                    break;
                case 2:
                    EffectList.addToBack(targetX, targetY - 10, 5);
                    break;
                case 3:
                    EffectList.addToBack(targetX, targetY - 10, 7);
                    break;
                case 4:
                    EffectList.addToFront(targetX, targetY - 25, 15);
                    EffectList.addToBack(targetX, targetY - 15, 15);
                    EffectList.addToBack(targetX - 10, targetY - 20, 15);
                    EffectList.addToBack(targetX + 10, targetY - 20, 15);
                    break;
                case 5:
                case 7:
                    EffectList.addToBack(targetX, targetY - 10, 30);
                    break;
                case 8:
                    EffectList.addToBack(targetX, targetY - 10, 3);
                    EffectList.addToFront(targetX, targetY - 25, 11);
                    EffectList.addToBack(targetX, targetY - 15, 9);
                    EffectList.addToBack(targetX - 10, targetY - 20, 11);
                    EffectList.addToBack(targetX + 10, targetY - 20, 9);
                    break;
                case 9:
                    EffectList.addToBack(targetX, targetY - 15, 50);
            }

            // Kind 0 shows no label, and kinds at or past the table length are skipped.
            if (this.kind != 0 && this.kind < Labels.texts.length) {
                GameCanvas.playScreen.addSlotEntry(Labels.texts[this.kind], 0, targetX, targetY - 25, 1, -2);
            }

            // An amount of 2000000 shows no number popup, and zero shows fixed text instead of a
            // digit. Any other amount is appended as decimal text after the decoded prefix, so 35
            // becomes "35" on the end.
            if (this.value != 2000000) {
                if (this.value != 0) {
                    if (this.type < 20) {
                        GameCanvas.playScreen.addSlotEntry((new StringBuffer(Strings.decode(""))).append(this.value).toString(), 0, targetX, targetY - 15, 1, -2);
                    } else {
                        GameCanvas.playScreen.addSlotEntry((new StringBuffer(Strings.decode(""))).append(this.frame).toString(), 0, targetX, targetY - 15, 1, -2);
                    }
                } else {
                    GameCanvas.playScreen.addSlotEntry(Strings.decode(""), 0, targetX, targetY - 15, 1, -2);
                }
            }

            this.sprite.target.contentHeight = 2;
            // Target type 1 is handled as a MonsterSprite2 and type 0 as an Actor. Kind 0 calls
            // refresh or playHit with effect 11, kind 2 calls applyOffset or playDeath with effect
            // 12, and other kinds add nothing.
            if (((Widget2) this.sprite.target).type == 1) {
                if (this.kind == 0) {
                    ((MonsterSprite2) this.sprite.target).refresh();
                    EffectList.backLayer.addElement(new Sprite3(targetX, targetY - 10, 11));
                } else if (this.kind == 2) {
                    ((MonsterSprite2) this.sprite.target).applyOffset();
                    EffectList.backLayer.addElement(new Sprite3(targetX, targetY - 10, 12));
                }
            } else if (((Widget2) this.sprite.target).type == 0) {
                if (this.kind == 0) {
                    ((Actor) this.sprite.target).playHit();
                    EffectList.backLayer.addElement(new Sprite3(targetX, targetY - 10, 11));
                } else if (this.kind == 2) {
                    ((Actor) this.sprite.target).playDeath();
                    EffectList.backLayer.addElement(new Sprite3(targetX, targetY - 10, 12));
                }
            }

            this.visible = true;
        }

        // Trail effects run on every tick, finished or not, at the current position. Types 5 and 7
        // add effect 29 and fall through to the shared break; 6, 8 and unknown types add no trail.
        switch(this.type) {
            case 0:
                EffectList.addToBack(this.posX, this.posY, 1);
                break;
            case 1:
                EffectList.addToBack(this.posX, this.posY, 2);
                break;
            case 2:
                EffectList.addToBack(this.posX, this.posY, 4);
                break;
            case 3:
                EffectList.addToBack(this.posX, this.posY, 6);
                EffectList.addToBack(this.posX, this.posY, 7);
                break;
            case 4:
                EffectList.addToBack(this.posX, this.posY, 8);
                break;
            case 5:
            case 7:
                EffectList.addToBack(this.posX, this.posY, 29);
            case 6:
            default:
                break;
            case 8:
                break;
            case 9:
                EffectList.addToFront(this.posX, this.posY + 25, 59);
                EffectList.addToBack(new Debris(this.posX, this.posY + 25));
                EffectList.addToBack(new Debris(this.posX, this.posY + 25));
                // Cycles 0,1,2,3; paint uses this as the sheet frame for type 9.
                ++this.spinCount;
                if (this.spinCount > 3) {
                    this.spinCount = 0;
                }
                break;
            case 10:
                ++this.col;
                // Wraps col after the last index of the current row, so a 4-entry row gives col 0
                // to 3.
                if (this.col > this.frameTable[this.sprite.row].length - 1) {
                    this.col = 0;
                }

                this.frameIndex = this.frameTable[this.sprite.row][this.col];
        }

    }

    public void paint(Graphics g) {
        // Types below 20 draw one frame from a vertically stacked sheet, with frame height
        // frameSizes[1][id]; for example, frame 2 with height 16 reads from y 32. Types 20 and up
        // draw the overlay image instead.
        if (this.type < 20) {
            if (imageIds[this.type] != -1) {
                int imageId = imageIds[this.type];
                Image image = GameAssets.getExtraImage(imageId);
                if (image != null) {
                    // Most types take the frame and transform from the missile; type 10 uses the
                    // table-driven frameIndex, and type 9 uses the spin counter with no transform.
                    if (this.type != 10 && this.type != 9) {
                        g.drawRegion(image, 0, this.sprite.row * Projectile.frameSizes[1][imageId], Projectile.frameSizes[0][imageId], Projectile.frameSizes[1][imageId], this.sprite.transform, this.posX, this.posY, 3);
                    } else if (this.type == 10) {
                        g.drawRegion(image, 0, this.frameIndex * Projectile.frameSizes[1][imageId], Projectile.frameSizes[0][imageId], Projectile.frameSizes[1][imageId], this.sprite.transform, this.posX, this.posY, 3);
                    } else if (this.type == 9) {
                        g.drawRegion(image, 0, this.spinCount * Projectile.frameSizes[1][imageId], Projectile.frameSizes[0][imageId], Projectile.frameSizes[1][imageId], 0, this.posX, this.posY, 3);
                    }
                }
            }
        } else {
            g.drawImage(overlayImage, this.posX, this.posY, 3);
        }

    }

    /**
     * Releases the shared image and id table; paint needs imageIds again before the next use,
     * which cinitclone supplies.
     */
    public static void clears() {
        BattleUnit.overlayImage = null;
        imageIds = null;
    }

    static {
        Loader.init(100);
        cinitclone();
    }

    public static void cinitclone() {
        imageIds = new int[]{};
    }
}
