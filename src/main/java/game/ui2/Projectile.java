/*
 * A projectile that travels along a straight path of precomputed points from a start point to a
 * defender sprite. layout builds the path and picks a direction segment, which sets both the
 * sprite-sheet row and the drawRegion transform. execute advances one point per call. When the end
 * is reached, it shows the damage and label text, changes the defender's pose and adds impact
 * effects chosen by the projectile type. The static angle and frame tables are built when the
 * class loads.
 */
package game.ui2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Projectile extends BaseRenderable {
    
    private byte kind;
    private int damage;
    private Sprite2 source;
    private int frameRow;
    private int frameCount;
    private int[] xs;
    private int[] ys;
    private int step;
    private int type;
    private int segment;
    public byte followupKind;
    public static byte[][] frameSizes;
    public static int[] frameCounts;
    public static byte[] directionFrame;
    private static int[] thresholds;
    private byte spin;

    public static void initTables() {
        // Eighteen bounds define seventeen angle segments. findSegment matches an angle against
        // consecutive pairs of these bounds.
        thresholds = new int[]{0, 15, 37, 52, 75, 105, 127, 142, 165, 195, 217, 232, 255, 285, 307, 322, 345, 370};
        frameSizes = new byte[][]{
        };
        // Each value is passed to drawRegion as its transform, so all entries fall in the 0–7
        // transform range.
        frameCounts = new int[]{0, 0, 0, 7, 6, 6, 6, 2, 2, 3, 3, 4, 5, 5, 5, 1};
        // Maps a segment to a sheet row that cycles 0, 1, 2, 1.
        directionFrame = new byte[]{0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0};
    }

    public Projectile(int mode) {
        // A followupKind of -1 means no follow-up sprite is spawned on impact.
        this.followupKind = -1;
        this.type = mode;
    }

    @Override
    public final void setState(int state) {
    }

    @Override
    public final void paint(Graphics g) {
        Image img = GameAssets.getExtraImage(this.type);
        if (img == null) {
            return;
        }
        
        if(this.type == 18 || this.type == 16){
            // Types 16 and 18 ignore direction: the row comes from spin and no transform is
            // applied. frameSizes[0] gives the cell width and frameSizes[1] the cell height.
            // Anchor 3 (HCENTER|VCENTER) centres the cell on the current path point.
            g.drawRegion(img, 0, (this.spin*frameSizes[1][this.type]), frameSizes[0][this.type], frameSizes[1][this.type], 0, this.xs[this.step], this.ys[this.step], 3);
        } else {
            g.drawRegion(img, 0, (this.frameRow*frameSizes[1][this.type]), frameSizes[0][this.type], frameSizes[1][this.type], this.frameCount, this.xs[this.step], this.ys[this.step], 3);
        }
        
        
    }

    public final void layout(int mode, int targetX, int targetY, int dmg, byte kind, Sprite2 attacker, Sprite2 defender) {
        this.kind = kind;
        this.source = defender;
        this.damage = dmg;
        int mappedMode = 0;
        int deltaY = 0;
        // The deltas run from the start point to the defender, aimed frameWidth below its scrollY.
        int deltaX = defender.scrollX - targetX;
        deltaY = defender.scrollY + defender.frameWidth - targetY;

        
        // Mode 7 shifts the aim 10 units right. Mode 8 shifts it 10 units left and 10 units up.
        if (mode == 7) {
            deltaX = defender.scrollX + 10 - targetX;
            deltaY = defender.scrollY + defender.frameWidth - targetY;
        } else if (mode == 8) {
            deltaX = defender.scrollX - 10 - targetX;
            deltaY = defender.scrollY - 10 + defender.frameWidth - targetY;
        }
        
        // There is one path point per 20 units of Manhattan distance, with at least 2 points. For
        // example, with deltaX 60 and deltaY -40 the sum is 100, giving 5 points, and point 1 is
        // targetX+12, targetY-8.
        int steps = (BattleScreen.abs(deltaX) + BattleScreen.abs(deltaY))/20;
        
        if(steps < 2) {
            steps = 2;
        }
        
        this.xs = new int[steps];
        this.ys = new int[steps];
        // Point i lies i/steps of the way along the path. The integer division truncates toward
        // zero, and the last point stops one step short of the defender.
        for (int i = 1; i < steps; i++) {
            this.xs[i] = (targetX + i * deltaX / steps);
            this.ys[i] = (targetY + i * deltaY / steps);           
        }
        
        // Example: if atan2 gives 40, the angle falls in segment 2 (37–52). That segment uses
        // sheet row 2 and transform 0.
        this.segment = findSegment(MathUtil.atan2(deltaX, -deltaY));
        this.frameRow = directionFrame[this.segment];
        this.frameCount = frameCounts[this.segment];
    }
    
    /**
     * Returns the first segment whose bounds include the angle, with both ends inclusive, so a
     * value on a boundary goes to the lower segment. The last segment (345–370) and any angle
     * outside every range map to segment 0.
     */
    public static int findSegment(int angle) {
        for (int i = 0; i < (Projectile.thresholds.length - 1); i++) {
            if (angle >= Projectile.thresholds[i] && angle <= Projectile.thresholds[i + 1]) {
                if (i >= 16) {
                    return 0;
                }
                return i;
            }
        }
        return 0;
    }

    public final void execute() {
        
        
        if(this.type == 18){
            // For type 18, spin cycles 0 to 3 and selects the drawn row.
            this.spin = (byte) ((this.spin+1)%4);
        }      
        
        
        this.step++;
        if (this.step >= this.xs.length) {
            // The clamp holds step at xs.length, so every call from arrival onward passes the next
            // check and runs the impact code.
            this.step = this.xs.length;
        }

        if (this.step != this.xs.length) {
            return;
        }


        // A damage of 0 or 2000000 shows no number.
        if (this.damage != 0 && this.damage != 2000000) {
           GameCanvas.playScreen.addSlotEntry(new StringBuffer(Strings.get("")).append(this.damage).toString(), 0, this.source.scrollX, this.source.scrollY + this.source.frameWidth - 15, 1, -2);
        }

        if (this.kind != 0 && this.kind < Labels.texts.length) {
            // The label is shown only when kind is a valid index into Labels.texts.
            GameCanvas.playScreen.addSlotEntry(Labels.texts[this.kind], 0, this.source.scrollX, this.source.scrollY + this.source.frameWidth - 15, 2, -2);
        }

        this.source.poseTimer = 2;
        // For sprites of type 1, kind 0 refreshes the defender and kind 2 applies an offset, each
        // with its own effect.
        if (this.source.type == 1) {
            if (this.kind == 0) {
                ((MonsterSprite2) this.source).refresh();
                EffectList.addToBack(this.source.scrollX, this.source.scrollY + this.source.frameWidth - 10, 11);
            } else if (this.kind == 2) {
                ((MonsterSprite2) this.source).applyOffset();
                EffectList.addToBack(this.source.scrollX, this.source.scrollY + this.source.frameWidth - 10, 12);
            }
        }

        // Kind 1 skips every type-specific impact effect and the follow-up sprite.
        if (this.kind != 1) {
            if (this.type == 1) {
                EffectList.addToBack(this.source.scrollX, this.source.scrollY + this.source.frameWidth - 10, 9);
            }

            if (this.type == 2) {
                EffectList.addToBack(this.source.scrollX - 10, this.source.scrollY + this.source.frameWidth, 16);
                EffectList.addToBack(this.source.scrollX + 10, this.source.scrollY + this.source.frameWidth, 16);
                EffectList.addToBack(this.source.scrollX, this.source.scrollY + this.source.frameWidth - 10, 16);
                EffectList.addToBack(this.source.scrollX, this.source.scrollY + this.source.frameWidth - 10, 16);
            }

            if (this.type == 5) {
                EffectList.addToBack(this.source.scrollX, this.source.scrollY + this.source.frameWidth - 10, 30);
            }

            if (this.type == 7) {
                // The same explosion object is placed in both layers, so it is drawn both behind
                // and in front of other sprites.
                final ExplosionEffect fe = new ExplosionEffect(this.source.scrollX, this.source.scrollY + this.source.frameWidth, this.frameCount);
                EffectList.backLayer.addElement(fe);
                EffectList.frontLayer.addElement(fe);
            }

            if (this.type == 8) {
                EffectList.addToBack(this.source.scrollX, this.source.scrollY + this.source.frameWidth - 10, 11);
            }

            if (this.type == 13) {
                EffectList.addToBack(this.source.scrollX, this.source.scrollY + this.source.frameWidth - 10, 50);
            }

            if (this.type == 18) {
                EffectList.addToBack(this.source.scrollX, this.source.scrollY + this.source.frameWidth - 10, 50);
            }

            if (this.followupKind != -1) {
                // The follow-up sprite appears half the defender's viewHeight above its scrollY.
                // It uses variant 0 only for kind 30.
                final Sprite3 s = new Sprite3(this.source.scrollX, this.source.scrollY - this.source.viewHeight / 2, this.followupKind);
                s.variant =(this.followupKind == 30) ? (byte)0 : 1;
                EffectList.backLayer.addElement(s);
            }
        }
        this.visible = true;
    }
    
    
        public static void clears(){
        Projectile.thresholds=null;
        Projectile.frameSizes=null;
        Projectile.frameCounts=null;
        Projectile.directionFrame=null;
    }
    static{
        Loader.init(146);
        initTables();
    }
}
