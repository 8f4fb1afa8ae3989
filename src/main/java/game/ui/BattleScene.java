/*
 * Animates a battle unit through a state machine run from updateTooltip: states 0 and 4 pick a
 * fixed frame, 2 cycles an idle pattern, 3 plays an attack pattern and then applies a
 * mode-specific result to the targets given to startPath, and 5 spawns sprites around the unit.
 * paint draws the sheet frame chosen by slot together with buffs, effects and the effects5
 * sprites. updateTooltip also ages the effects5 sprites and raises allDone when the last one
 * finishes; onMove only switches to state 5.
 */
package game.ui;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class BattleScene extends Monster3 {

    private Vector effects5;

    private Vector targets;

    /**
     * Rows are indexed by side, so side must be 0 to 3; each row lists sheet frame numbers for one
     * idle cycle, with side 1 using frames 4 and 5.
     */
    private byte[][] idleFrames;

    /**
     * Same layout as idleFrames; the row length of 6 sets how many ticks an attack lasts before
     * its result is applied.
     */
    private byte[][] attackFrames;

    private byte spawnCount;

    private byte mode;

    public BattleScene() {
        this.effects5 = new Vector();
        this.targets = new Vector();
        this.idleFrames = new byte[][]{{0, 0, 0, 1, 1, 1}, new byte[]{4, 4, 4, 5, 5, 5}, {0, 0, 0, 1, 1, 1}, {0, 0, 0, 1, 1, 1}};
        this.attackFrames = new byte[][]{{2, 2, 2, 2, 2, 2}, {6, 6, 6, 6, 6, 6}, {2, 2, 2, 2, 2, 2}, {2, 2, 2, 2, 2, 2}};
        this.spawnCount = 0;
    }

    public final void paint(Graphics graphics) {
        if (!this.hidden) {
            // The body is drawn only when the item info for monsterId has a bonus image; buffs are
            // drawn under it and effects over it.
            if (GameAssets.itemInfos[this.monsterId] != null && GameAssets.itemInfos[this.monsterId].bonus != null) {
                if (this.buffs != null) {
                    for (int i = 0; i < this.buffs.size(); i++) {
                        ((AnimatedSprite6) this.buffs.elementAt(i)).drawAt(graphics, this.x, this.y);
                    }
                }
                // The source row is slot times frameSize, so slot picks the frame vertically; side
                // 3 draws mirrored (transform 2), and anchor 33 (HCENTER plus BOTTOM) puts (x, y)
                // at the bottom centre.
                graphics.drawRegion(GameAssets.itemInfos[this.monsterId].bonus, 0, this.slot * GameAssets.itemInfos[this.monsterId].frameSize, GameAssets.itemInfos[this.monsterId].frameColumns, GameAssets.itemInfos[this.monsterId].frameSize, this.side == 3 ? 2 : 0, this.x, this.y, 33);
                if (this.effects != null) {
                    for (int i = 0; i < this.effects.size(); i++) {
                        ((AnimatedSprite6) this.effects.elementAt(i)).drawAt(graphics, this.x, this.y);
                    }
                }
            }
            AnimatedSprite3 animatedSprite;
            // Size is read once before the loop, so sprites added during drawing wait until the
            // next paint.
            int size = this.effects5.size();
            for (int i = 0; i < size; i++) {
                if ((animatedSprite = (AnimatedSprite3) this.effects5.elementAt(i)) != null) {
                    animatedSprite.draw(graphics);
                }
            }
        }
        // Children are painted even when this unit is hidden.
        super.paintChildren(graphics);
    }

    public final void paintAt(Graphics graphics, int x, int y) {
        // Any exception while drawing is swallowed, so a missing asset leaves the preview blank
        // instead of failing the paint.
        try {
            if (GameAssets.itemInfos[this.monsterId] == null || GameAssets.itemInfos[this.monsterId].bonus == null) {
                return;
            }
            // Draws frame slot unmirrored at the top-left anchor, shifted left by the item info's
            // state value.
            graphics.drawRegion(GameAssets.itemInfos[this.monsterId].bonus, 0, this.slot * GameAssets.itemInfos[this.monsterId].frameSize, GameAssets.itemInfos[this.monsterId].frameColumns, GameAssets.itemInfos[this.monsterId].frameSize, 0, x - (GameAssets.itemInfos[this.monsterId].state), 0, 0);
            // The bar icon is the 16-pixel cell at x pattern[cellIndex] times 16, e.g. a pattern
            // value of 3 reads from x 48.
            graphics.drawRegion(GameAssets.barImage, pattern[cellIndex] << 4, 0, 16, 16, 0, x - 15, 23, 20);
            return;
        } catch (Exception ex) {
            return;
        }
    }

    public final void clearState() {
    }

    public final void aimAt(Widget widget) {
        super.aimAt(widget);
    }

    public final void onMove(int targetX, int targetY) {
        // The target coordinates are ignored; moving just enters state 5, which spawns sprites.
        this.state = 5;
    }

    public final void updateTooltip() {
        AnimatedSprite3 animatedSprite;
        BattleScene battle = this;
        for (int i = 0; i < battle.effects5.size(); i++) {
            if ((animatedSprite = (AnimatedSprite3) battle.effects5.elementAt(i)) != null) {
                animatedSprite.update();
                // allDone becomes true only when a removal leaves effects5 empty; nothing in this
                // class resets it.
                if (animatedSprite.finished) {
                    battle.effects5.removeElement(animatedSprite);
                    if (battle.effects5.size() == 0) {
                        battle.allDone = true;
                    }
                }
            }
        }
        this.tick();
        switch (this.state) {
            case 0:
                if (this.side != 1) {
                    this.slot = 0;
                    break;
                }
                this.slot = 4;
                break;
            case 2:
                // Advances the idle index and wraps at the row end; with 6 entries the index runs
                // 0 to 5, so the pattern 0,0,0,1,1,1 holds each pose for three ticks.
                ++this.stepCounter;
                if (this.stepCounter > this.idleFrames[this.side].length - 1) {
                    this.stepCounter = 0;
                }
                this.slot = this.idleFrames[this.side][this.stepCounter];
                if (!this.hidden) {
                    this.startCast();
                    break;
                }
                break;
            case 3:
                ++this.stepCounter;
                // On steps 3 and 6, five type 4 effects are dropped at the unit's corners and its
                // foot.
                if (this.stepCounter % 3 == 0) {
                    EntityList.addEffect(this.x - 20, this.y - 14, 4);
                    EntityList.addEffect(this.x + 20, this.y - 14, 4);
                    EntityList.addEffect(this.x - 20, this.y - 4, 4);
                    EntityList.addEffect(this.x + 20, this.y - 4, 4);
                    EntityList.addEffect(this.x, this.y + 4, 4);
                }
                // Only mode 0 on its first step: side 3 aims 10 pixels right, others 10 left, and
                // side 1 queues no effect.
                if (this.mode == 0 && this.stepCounter == 1) {
                    int j = 0;
                    int n;
                    if (this.side == 3) {
                        n = 10;
                    } else {
                        n = -10;
                    }
                    if (this.side != 1) {
                        EntityList.queueEffect(this.x + n, this.y - 22, 37);
                    }
                }
                // When the counter reaches 6, one past the last index, the result fires once; the
                // counter returns to 0 and state to idle 2 before slot is read below, so the index
                // stays in range.
                if (this.stepCounter > this.attackFrames[this.side].length - 1) {
                    if (this.mode == 0) {
                        for (int j = 0; j < this.targets.size(); ++j) {
                            final Mover mover = (Mover) this.targets.elementAt(j);
                            int n2 = 0 ;
                            final int n3;
                            if (this.side == 3) {
                                n3 = 10;
                            } else {
                                n3 = -10;
                            }
                            EntityList.queueEffect(this.x + n3, this.y - 22, 11);
                            // Mode 0 gives each target a hit whose value is that target's startX,
                            // after queuing effect 11 at the offset origin.
                            MainCanvas.battleScreen.spawnHit(this, mover, n3, -22, this.side, mover.startX, n2);
                        }
                    } else if (this.mode == 1) {
                        for (int j = 0; j < this.targets.size(); ++j) {
                            // Mode 1 links this unit to each target with a line of type 30.
                            BattleScreen.addLine(this, (Mover) this.targets.elementAt(j), 30);
                        }
                    } else {
                        for (int j = 0; j < this.targets.size(); ++j) {
                            Mover mover;
                            if ((mover = (Mover) this.targets.elementAt(j)) != null) {
                                // Other modes read startX before checkStatus, show it as floating
                                // text above the target, and scatter ten effect 28 sprites from
                                // x-12 to x+12 and y-30 to y+4.
                                final int n4 = mover.startX;
                                mover.checkStatus();
                                MainCanvas.battleScreen.addFloatingText(new StringBuffer(CipherWorker.decrypt("")).append(n4).toString(), 0, mover.x, mover.y + mover.frameCount - 15, 1, -2);
                                for (int n5 = 0; n5 < 10; ++n5) {
                                    EntityList.queueEffect(mover.x - 12 + BattleScreen.abs(Mover.random.nextInt() % 25), mover.y - 30 + BattleScreen.abs(Mover.random.nextInt() % 35), 28);
                                }
                            }
                        }
                    }
                    this.stepCounter = 0;
                    this.state = 2;
                }
                this.slot = this.attackFrames[this.side][this.stepCounter];
                break;
            case 4:
                if (this.side != 1) {
                    this.slot = 3;
                    break;
                }
                this.slot = 7;
                break;
            case 5:
                this.slot = 0;
                battle = this;
                // spawnCount is only ever incremented, so state 5 spawns at most 15 sprites over
                // this object's life.
                if (battle.spawnCount < 15) {
                    final BattleScene battle2 = battle;
                    ++battle2.spawnCount;
                    // Each spawn makes a fresh time-seeded Random and places the sprite from x-12
                    // to x+12 and y-30 to y+4 around the unit.
                    final Random random = new Random(System.currentTimeMillis());
                    battle.effects5.addElement(new AnimatedSprite3(battle.x - 12 + BattleScreen.abs(random.nextInt() % 25), battle.y - 30 + BattleScreen.abs(random.nextInt() % 35), 0));
                    break;
                }
                break;
        }
        this.updateAnimation();
    }

    public final void startPath(Vector targets, byte mode) {
        this.targets = targets;
        // Enters the attack state with step, delay and hp counters cleared; updateTooltip then
        // plays attackFrames and applies this mode's result to these targets.
        this.state = 3;
        this.frameDelay = 0;
        this.stepCounter = (byte) (this.hp = 0);
        this.mode = mode;
    }

    public final void spawn(final SpawnInfo source) {
        super.spawn(source);
    }

    public static int side;
    /**
     * Set when the last effects5 sprite finishes.
     */
    public boolean allDone;
    public int frameDelay;
    public int hp;
    public void startCast() {
    }
    public void updateAnimation() {
    }
}
