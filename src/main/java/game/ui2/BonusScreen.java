/*
 * A bonus monster drawn from panel 39 as a layered set of frames, whose behaviour is a small state
 * machine keyed on rowCount and advanced once per frame by updateBubble, while paint only reads
 * the state. setDialog enters the taking pose (3) and sends a FlyEffect from each source sprite to
 * this one; after 16 ticks that pose returns to the idle loop (2). onMove switches to the knocked
 * pose (5), where the monster drifts on decaying velocity and sheds one particle per tick into
 * effects8 until 15 exist, after which paint draws only those particles.
 */
package game.ui2;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class BonusScreen extends MonsterSprite2 {
    /**
     * Particles shed in the knocked pose; updateBubble removes each one once it reports visible,
     * and paint draws the rest.
     */
    private Vector effects8 = new Vector();
    private Vector rewards = new Vector();
    /**
     * -1 means no flash; setDialog sets it to 0, and updateBubble counts it up to 8 before
     * returning it to -1.
     */
    private int flashTicks = -1;
    /**
     * Left and right piece frames; when one side's timer reaches zero, the other side's frame goes
     * back to 2.
     */
    private int leftFrame = 2;
    private int rightFrame = 2;
    private int rightTimer;
    private int leftTimer;
    /**
     * Body frame: 5 while taking rewards, 4 in the other poses.
     */
    private byte spriteFrame = 4;
    private byte swayStep = 1;
    /**
     * Vertical body offset, changed on odd frames and reversed once its size passes 1, so it
     * swings back and forth around 0.
     */
    private byte sway;
    /**
     * Particles shed so far; at 15 spawning stops and paint no longer draws the body.
     */
    private byte spawnCount = 0;
    private int phaseStep = -1;
    /**
     * Used as a flag: nonzero while the horizontal shake runs, zero while it waits.
     */
    private long pauseTimer = 1L;
    private byte bonusIndex;
    /**
     * Earliest time at which paint may retry loading panel 39.
     */
    private long lastBlinkTime = System.currentTimeMillis();
    // written from its lines (no class held them): the pose it shows (0 still, 1 taking rewards, 2 knocked away) and whether
    // its portrait draws (nothing sets it, as in its twin unnamed RewardPanel)
    private int animMode;
    private int visibleFlag;

    public final void paint(Graphics graphics) {
        // Every lookup below uses panel 39, so the index is forced before any of them.
        spriteIndex = 39;
        if(this.spawnCount < 15) {
            if(GameAssets.panels[spriteIndex].renderer != null) {
                if(GameCanvas.frameCount % 2 == 1) {
                    this.sway += this.swayStep;
                    if(MathUtil.abs(this.sway) > 1) {
                        this.swayStep = (byte)(-this.swayStep);
                    }
                }

                int i;
                if(this.buffs != null) {
                    for(i = 0; i < this.buffs.size(); ++i) {
                        ((AnimatedSprite5)this.buffs.elementAt(i)).drawAt(graphics, this.scrollX, this.scrollY);
                    }
                }

                // Frames are drawn in pairs, later ones on top, the second of each pair with -1
                // where the first has 1; only the body pair moves with sway.
                GameAssets.panels[spriteIndex].renderer.drawFrame(graphics, this.scrollX, this.scrollY, 0, 0, 1, 1);
                GameAssets.panels[spriteIndex].renderer.drawFrame(graphics, this.scrollX, this.scrollY, 0, 2, -1, 1);
                GameAssets.panels[spriteIndex].renderer.drawFrame(graphics, this.scrollX, this.scrollY + this.sway, this.spriteFrame, 0, 1, 1);
                GameAssets.panels[spriteIndex].renderer.drawFrame(graphics, this.scrollX, this.scrollY + this.sway, this.spriteFrame, 2, -1, 1);
                GameAssets.panels[spriteIndex].renderer.drawFrame(graphics, this.scrollX, this.scrollY, 1, 0, 1, 1);
                GameAssets.panels[spriteIndex].renderer.drawFrame(graphics, this.scrollX, this.scrollY, 1, 0, -1, 1);
                GameAssets.panels[spriteIndex].renderer.drawFrame(graphics, this.scrollX, this.scrollY, this.leftFrame, 0, 1, 1);
                GameAssets.panels[spriteIndex].renderer.drawFrame(graphics, this.scrollX, this.scrollY, this.rightFrame, 2, -1, 1);
                if(((Sprite2)this).effects != null) {
                    for(i = 0; i < ((Sprite2)this).effects.size(); ++i) {
                        ((AnimatedSprite5)((Sprite2)this).effects.elementAt(i)).drawAt(graphics, this.scrollX, this.scrollY);
                    }
                }
            } else if(System.currentTimeMillis() > this.lastBlinkTime) {
                // 精灵尚未加载：每 10 秒重试一次
                this.lastBlinkTime = System.currentTimeMillis() + 10000L;
                GameAssets.panels[spriteIndex].busy = false;
                GameAssets.panels[spriteIndex].requestLoad();
            }
        }

        // Particles are drawn even once the body is hidden, so a knocked monster ends as a cloud
        // of them.
        int count = this.effects8.size();

        for(int i = 0; i < count; ++i) {
            Renderable effect;
            if((effect = (Renderable)this.effects8.elementAt(i)) != null) {
                effect.draw(graphics);
            }
        }

    }

    public final void reset() {
    }

    public final void knockbackFrom(Widget2 owner) {
        super.knockbackFrom(owner);
    }

    public final void onMove(int dx, int dy) {
        this.rowCount = 5;
    }

    public final void paintAt(Graphics graphics, int x, int y) {
        // Draws only body frame 4 and ignores y, always placing it at height 20.
        if(this.visibleFlag != 0) {
            if(GameAssets.panels[spriteIndex].renderer != null) {
                GameAssets.panels[spriteIndex].renderer.drawFrame(graphics, x, 20, 4, 0, 1, 1);
            }
        }
    }

    public final void updateBubble() {
        updateFrame();
        spriteIndex = 39;

        // An advanced particle that reports visible is removed, and removing the last one sets
        // this sprite's own visible flag.
        for(int i = 0; i < this.effects8.size(); ++i) {
            Renderable effect;
            if((effect = (Renderable)this.effects8.elementAt(i)) != null) {
                effect.update();
                if(effect.visible) {
                    this.effects8.removeElement(effect);
                    if(this.effects8.size() == 0) {
                        this.visible = true;
                    }
                }
            }
        }

        // 横向抖动：phaseStep 从 -1 走到 1 后停止，每 10 帧重新开始
        if(this.pauseTimer != 0L) {
            this.x += this.phaseStep;
            ++this.phaseStep;
            if(this.phaseStep > 1) {
                this.pauseTimer = 0L;
                this.phaseStep = -1;
            }
        } else if(GameCanvas.frameCount % 10 == 0) {
            this.pauseTimer = 1L;
        }

        // Values 0 and 2 are idle, 3 is taking rewards, 5 is knocked; any other value only runs
        // the timers below.
        switch(this.rowCount) {
        case 0:
            this.spriteFrame = 4;
            this.animMode = 0;
            break;
        case 2:
            this.spriteFrame = 4;
            ++this.frameIndex;
            // Loops frameIndex over 0 to 6.
            if(this.frameIndex > 6) {
                this.frameIndex = 0;
            }

            this.animMode = 0;
            break;
        case 3:
            this.spriteFrame = 5;
            ++this.frameIndex;
            if(this.frameIndex > 6) {
                // frameIndex runs on to 16 and then the pose falls back to the idle loop.
                if(this.frameIndex > 15) {
                    this.frameIndex = 0;
                    this.rowCount = 2;
                }
            } else if(this.frameIndex == 2 && super.behavior != null) {
                super.behavior.attachTarget(this);
            }
            break;
        case 5:
            this.spriteFrame = 4;
            this.animMode = 2;
            ++this.frameIndex;
            this.scrollX += this.velocityX;
            this.scrollY += this.velocityY;
            // Halving decays the drift: a velocity of 16 moves 16, 8, 4, 2, 1 and then stops;
            // since >> rounds down, a negative velocity stays at -1.
            this.velocityX >>= 1;
            this.velocityY >>= 1;
            if(this.spawnCount < 15) {
                ++this.spawnCount;
                Random random = new Random(System.currentTimeMillis());
                // Each particle sits at a random offset from scrollX-12 and scrollY-30, the
                // offsets taken modulo 25 and 35.
                this.effects8.addElement(new AnimatedSprite(this.scrollX - 12 + BattleScreen.abs(random.nextInt() % 25), ((Widget2)this).scrollY - 30 + BattleScreen.abs(random.nextInt() % 35), 0));
            }
            break;
        }

        if(this.flashTicks != -1) {
            ++this.flashTicks;
            if(this.flashTicks >= 8) {
                this.flashTicks = -1;
            }
        }

        // Each side timer acts once on reaching zero: it resets the other side's frame and throws
        // the rewards to its own side, -1 for left, 1 for right.
        if(this.leftTimer > 0) {
            --this.leftTimer;
            if(this.leftTimer == 0) {
                this.rightFrame = 2;
                this.spawnRewards(-1);
            }
        }

        if(this.rightTimer > 0) {
            --this.rightTimer;
            if(this.rightTimer == 0) {
                this.leftFrame = 2;
                this.spawnRewards(1);
            }
        }

    }

    /**
     * For each stored reward, adds a label 40 units to the given side and 30 below, captioned with
     * the reward's knockbackX when nonzero, plus effect 14 at 50 to that side and 30 above, all on
     * the back layer.
     */
    private void spawnRewards(int direction) {
        for(int i = 0; i < this.rewards.size(); ++i) {
            Sprite2 reward;
            EffectSprite label = new EffectSprite(this.scrollX + direction * 40, this.scrollY + 30, reward = (Sprite2)this.rewards.elementAt(i), 1, true);
            if(reward.knockbackX != 0) {
                label.labels[0] = (new StringBuffer(Strings.decode(""))).append(reward.knockbackX).toString();
            }

            EffectList.addToBack(this.scrollX + direction * 50, this.scrollY - 30, 14);
            EffectList.backLayer.addElement(label);
        }
    }

    /**
     * Clears the stored rewards and enters the taking pose from frame 0 with velocity stopped and
     * the flash started. Each sprite in sources gets a FlyEffect from its position to this one
     * that carries its knockbackX.
     */
    public final void setDialog(Vector sources, byte mode) {
        this.rewards.removeAllElements();
        this.rowCount = 3;
        this.velocityY = 0;
        this.velocityX = 0;
        this.frameIndex = 0;
        this.flashTicks = 0;
        GameAssets.randomBelow(2);
        this.bonusIndex = 0;
        this.animMode = 1;

        for(int i = 0; i < sources.size(); ++i) {
            Sprite2 source = (Sprite2)sources.elementAt(i);
            FlyEffect flyEffect = new FlyEffect(source.scrollX, source.scrollY, this.scrollX, this.scrollY, source.knockbackX);
            EffectList.backLayer.addElement(flyEffect);
        }

    }

    public final void initFromSpawn(SpawnData spawn) {
        super.initFromSpawn(spawn);
        // Sets panel timing to 50, pushes the first load retry 10 seconds out and sets the view
        // height to 100.
        GameAssets.panels[spriteIndex].timing = 50;
        this.lastBlinkTime = System.currentTimeMillis() + 10000L;
        ((Widget2)this).viewHeight = 100;
    }
}
