/*
 * A battle figure drawn from per-type frame strips. A state machine in updateTooltip picks each
 * frame from one of three per-variant tables. startPath launches a six-update sequence (state 3)
 * that scatters effects; when it ends, it acts on the stored enemy list according to mode and then
 * switches to the attack loop (state 2). onMove switches to state 5, which spawns up to 15
 * animated sprites. paint draws the figure, its effects and the sprites, and updateTooltip
 * advances the sprites and sets finished when the list empties.
 */
package game.ui;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class PlayField extends Monster3
{
    private Vector sprites = new Vector();

    private Vector enemies = new Vector();

    /**
     * These are state 2 frames, one row per variant 0 to 3. Each frame value repeats four times,
     * so it stays on screen for four updates.
     */
    private byte[][] attackFrames = {
        {
            1, 1, 1, 1, 2, 2, 2, 2
        }, {
            5, 5, 5, 5, 6, 6, 6, 6
        },
        {
            1, 1, 1, 1, 2, 2, 2, 2
        }, {
            1, 1, 1, 1, 2, 2, 2, 2
        }
    };

    /**
     * These are state 3 frames. The row length of six sets how many updates the startPath sequence
     * lasts.
     */
    private byte[][] idleFrames = {
        {
            3, 3, 3, 3, 3, 3
        }, {
            7, 7, 7, 7, 7, 7
        },
        {
            3, 3, 3, 3, 3, 3
        }, {
            3, 3, 3, 3, 3, 3
        }
    };

    /**
     * These are state 0 frames with five rows, so variant 4 is valid only in state 0. The
     * constructor turns rows 0, 2, 3 and 4 into five 0s followed by five 1s.
     */
    private byte[][] animFrames = {
        new byte[10], {
            5, 5, 5, 5, 5, 6, 6, 6, 6, 6
        }, new byte[10], new byte[10], new byte[10]
    };

    /**
     * This counts sprites spawned in state 5 against the cap of 15. Only the constructor resets
     * it.
     */
    private byte spawned;

    /**
     * Set by startPath: 0 draws each enemy through the battle screen, 1 does nothing, and any
     * other value shows floating text and effects on each enemy.
     */
    private byte mode;

    public PlayField()
    {
        this.animFrames[0][5] = 1;
        this.animFrames[0][6] = 1;
        this.animFrames[0][7] = 1;
        this.animFrames[0][8] = 1;
        this.animFrames[0][9] = 1;
        this.animFrames[2][5] = 1;
        this.animFrames[2][6] = 1;
        this.animFrames[2][7] = 1;
        this.animFrames[2][8] = 1;
        this.animFrames[2][9] = 1;
        this.animFrames[3][5] = 1;
        this.animFrames[3][6] = 1;
        this.animFrames[3][7] = 1;
        this.animFrames[3][8] = 1;
        this.animFrames[3][9] = 1;
        this.animFrames[4][5] = 1;
        this.animFrames[4][6] = 1;
        this.animFrames[4][7] = 1;
        this.animFrames[4][8] = 1;
        this.animFrames[4][9] = 1;
        this.spawned = 0;
    }

    public final void paint(final Graphics graphics)
    {
        if (!this.hidden)
        {
            // The figure, background and effects draw only when the type's info and image exist.
            // Sprites and children still draw either way.
            if ((GameAssets.itemInfos[this.type] != null) && (GameAssets.itemInfos[this.type].image != null))
            {
                // The background is centred (anchor 3) five pixels above the figure's centre,
                // behind everything else.
                graphics.drawImage(GameAssets.bgImage, this.centerX, this.centerY - 5, 3);
                if (this.backEffects != null)
                {
                    for (int j = 0; j < this.backEffects.size(); j++) {
                        ((AnimatedSprite6)this.backEffects.elementAt(j)).drawAt(graphics, this.centerX, this.centerY);
                    }
                }
                // This selects row `frame` of a vertical strip by multiplying by frameHeight.
                // Variant 3 draws mirrored (transform 2), anchored at the bottom centre (33).
                graphics.drawRegion(GameAssets.itemInfos[this.type].image, 0, this.frame * GameAssets.itemInfos[this.type].frameHeight, GameAssets.itemInfos[this.type].frameWidth, GameAssets.itemInfos[this.type].frameHeight, this.variant == 3 ? 2 : 0, this.centerX, this.centerY, 33);
                if (((Mover)this).effects != null)
                {
                    for (int j = 0; j < ((Mover)this).effects.size(); j++) {
                        ((AnimatedSprite6)((Mover)this).effects.elementAt(j)).drawAt(graphics, this.centerX, this.centerY);
                    }
                }
            }
            final int n = this.sprites.size();
            for (int i = 0; i < n; i++)
            {
                AnimatedSprite3 animatedSprite3;
                if ((animatedSprite3 = (AnimatedSprite3)this.sprites.elementAt(i)) != null) {
                    animatedSprite3.draw(graphics);
                }
            }
        }
        // Children paint even when the figure is hidden.
        super.paintChildren(graphics);
    }

    public final void paintAt(final Graphics graphics, final int screenX, final int screenY)
    {
        try
        {
            // Without type info or an image, nothing is drawn.
            if ((GameAssets.itemInfos[this.type] == null) || (GameAssets.itemInfos[this.type].image == null)) {
                return;
            }
            // This draws the top half of frame 0, shifted left by the type's offsetX, at y 0.
            graphics.drawRegion(GameAssets.itemInfos[this.type].image, 0, 0, GameAssets.itemInfos[this.type].frameWidth, GameAssets.itemInfos[this.type].frameHeight / 2, 0, screenX - GameAssets.itemInfos[this.type].offsetX, 0, 0);
            // pattern[cellIndex] << 4 picks a 16-pixel column of barImage. For example, pattern
            // value 3 reads from x 48.
            graphics.drawRegion(GameAssets.barImage, pattern[this.cellIndex] << 4, 0, 16, 16, 0, screenX - 15, 23, 20);
        }
        catch (final Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public final void clearTooltip()
    {
    }

    public final void aimAt(final Widget widget)
    {
        super.aimAt(widget);
    }

    /**
     * Both arguments are ignored; any move switches to the sprite-spawning state.
     */
    public final void onMove(final int newStateId, final int value)
    {
        this.state = 5;
    }

    public final void updateTooltip()
    {
        // This advances each sprite and drops finished ones. finished is set when a removal leaves
        // the list empty.
        for (int j = 0; j < this.sprites.size(); j++)
        {
            AnimatedSprite3 animatedSprite3;
            if ((animatedSprite3 = (AnimatedSprite3)this.sprites.elementAt(j)) != null)
            {
                animatedSprite3.update();
                if (animatedSprite3.finished)
                {
                    this.sprites.removeElement(animatedSprite3);
                    if (this.sprites.size() == 0) {
                        this.finished = true;
                    }
                }
            }
        }
        tick();
        switch (this.state) {
            case 0: {
                // This loops through the variant's animFrames row, wrapping to 0 after the last
                // index.
                super.frameIndex++;
                if (this.frameIndex > this.animFrames[this.variant].length - 1) {
                    super.frameIndex = 0;
                }
                this.frame = this.animFrames[this.variant][this.frameIndex];
                break;
            }
            case 2: {
                super.frameIndex++;
                // The attack loop wraps the same way; spawnAttach runs on each update only while
                // visible.
                if (super.frameIndex > this.attackFrames[this.variant].length - 1) {
                    super.frameIndex = 0;
                }
                this.frame = this.attackFrames[this.variant][this.frameIndex];
                if (!this.hidden) {
                    super.spawnAttach();
                    break;
                }
                break;
            }
            case 3: {
                super.frameIndex++;
                // Bursts fire when the incremented index is a multiple of 3. Starting from 0, the
                // index runs 1 to 6, so bursts fire at 3 and 6, with 6 also ending the sequence.
                if (super.frameIndex % 3 == 0) {
                    EntityList.addEffect(this.centerX - 20, this.centerY - 14, 30);
                    EntityList.addEffect(this.centerX + 20, this.centerY - 14, 30);
                    EntityList.addEffect(this.centerX - 20, this.centerY - 4, 30);
                    EntityList.addEffect(this.centerX + 20, this.centerY - 4, 30);
                    EntityList.addEffect(this.centerX, this.centerY + 4, 30);
                }
                // Past index 5 the sequence ends and frameIndex resets to 0 before it is used
                // below.
                if (super.frameIndex > this.idleFrames[this.variant].length - 1) {
                    super.frameIndex = 0;
                    Mover alm;
                    // Once the sequence ends, mode decides what happens to the targets
                    if (this.mode == 0) {
                        for (int n = 0; n < this.enemies.size(); ++n) {
                            alm = (Mover)this.enemies.elementAt(n);
                            MainCanvas.battleScreen.drawMover(this, alm, 4, 52);
                        }
                    }
                    else if (this.mode != 1) {
                        for (int n = 0; n < this.enemies.size(); ++n) {
                            if ((alm = (Mover)this.enemies.elementAt(n)) != null) {
                                // startX is read before checkStatus, so the floating text shows
                                // the value from before that call.
                                final int startX = alm.startX;
                                alm.checkStatus();
                                MainCanvas.battleScreen.addFloatingText(CipherWorker.decrypt("") + startX, 0, alm.centerX, alm.centerY + alm.frameCount - 15, 1, -2);
                                for (int m = 0; m < 15; ++m) {
                                    // abs of nextInt() % 25 lies in 0 to 24, so x spans centerX-12
                                    // to centerX+12. The same calculation with % 35 gives y from
                                    // centerY-30 to centerY+4.
                                    EntityList.queueEffect(alm.centerX - 12 + BattleScreen.abs(Mover.random.nextInt() % 25), alm.centerY - 30 + BattleScreen.abs(Mover.random.nextInt() % 35), 33);
                                }
                            }
                        }
                    }
                    // After acting on the enemies, the figure moves on to the attack loop.
                    this.state = 2;
                }
                this.frame = this.idleFrames[this.variant][super.frameIndex];
                break;
            }
            case 4: {
                // Variant 1 holds frame 7; every other variant holds frame 3.
                if (this.variant != 1) {
                    this.frame = 3;
                    break;
                }
                this.frame = 7;
                break;
            }
            case 5: {
                this.frame = 3;
                // Spawns at most 15 sprites around the centre
                if (this.spawned < 15) {
                    ++this.spawned;
                    // A fresh time-seeded Random is created on each spawn. Spawning adds one
                    // sprite per update until 15 exist.
                    final Random random = new Random(System.currentTimeMillis());
                    this.sprites.addElement(new AnimatedSprite3(this.centerX - 12 + BattleScreen.abs(random.nextInt() % 25), this.centerY - 30 + BattleScreen.abs(random.nextInt() % 35), 0));
                    break;
                }
                break;
            }
            default:
                break;
        }
        super.applyTimers();
    }

    /**
     * Starts the state 3 sequence. Counters and frameIndex are zeroed so the burst timing and its
     * six-update length begin fresh.
     */
    public final void startPath(final Vector enemies, final byte mode)
    {
        this.enemies = enemies;
        this.state = 3;
        this.elapsed = 0;
        this.counter = 0;
        this.frameIndex = 0;
        this.mode = mode;
    }

    public final void spawn(SpawnInfo script1)
    {
        super.spawn(script1);
    }

    public java.util.Vector backEffects = new java.util.Vector();
    /**
     * centerX and centerY are the anchor point for the figure, its effects and spawn offsets.
     */
    public int centerX;
    public int centerY;
    public int counter;
    public int elapsed;
    /**
     * Set once updateTooltip has removed the last sprite.
     */
    public boolean finished;
    /**
     * Selects the row in each frame table. Variant 3 also mirrors the figure.
     */
    public int variant;
}
