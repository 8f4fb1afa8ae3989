/*
 * Frame-driven emitter: each update call advances its counters and, at fixed intervals, spawns an
 * AnimatedSprite3 placed by pathType at the current point, at a random polar offset, or at the
 * next offsetsX/offsetsY entry. While no sheet in the static all list matches id, update returns
 * before counting the frame, so the emitter pauses until one is registered.
 */
package unnamed;

import java.util.Vector;

/**
 * 描述: 粒子效果驱动类，按帧生成精灵粒子
 * 核心功能：
 *   1. 通过 id 查找 SpriteSheetReader 数据，持有效果运动类型(pathType)、锚点模式(anchorMode)。
 *   2. 锚点模式为 0 时每帧跟随实体位置。
 *   3. 每 stepCount 帧生成一个 AnimatedSprite3 推入 effects 渲染列表。
 *   4. 生成次数达到 duration 后从 GameWorld.allyList 中移除自身。
 *   5. 维护全局 SpriteSheetReader 列表 all，提供 findById(short) 按 ID 查找功能。
 */
public final class ParticleEffect {

    /**
     * clears() sets this to null, so cinitclone() must create a new list before findById or update
     * runs again.
     */
    public static Vector all;

    static {
        Bootstrap.init(75);
        cinitclone();
    }
    public static void cinitclone() {
        all = new Vector();
    }

    public final void update() {
        SpriteSheetReader sheet;
        if ((sheet = findById(this.id)) == null) {
            return;
        } else {
            if (this.anchorMode == 0) {
                EntityBase entity = (EntityBase) GameCanvas.gameScreen.findEntity(this.entityId);
                this.currentX = entity.viewX;
                this.currentY = entity.viewY;
            }

            // tick starts at 0 and is incremented after this check, so with stepCount 2 the first
            // sprite comes on the third call and another follows every second call after that.
            if (this.tick == this.stepCount) {
                this.tick = 0;
                AnimatedSprite3 sprite;
                (sprite = new AnimatedSprite3()).id = this.id;
                sprite.entityId = this.entityId;
                sprite.hidden2 = this.anchorMode;
                switch (this.pathType) {
                    case 0:
                        sprite.x = this.currentX;
                        sprite.y = this.currentY;
                        break;
                    case 1:
                        int radius = GameResources.nextRandom(this.startX);
                        int angle = GameResources.nextRandom(360);
                        // The shift by 10 divides by 1024, treating Trig values as scaled by 1024:
                        // radius 40 with a Trig result of 512 gives 40*512>>10 = 20.
                        int dx = radius * Trig.cos(Trig.normalize(angle)) >> 10;
                        // Negated so a positive sine yields a negative y offset, which points up
                        // on a screen whose y grows downward.
                        int dy = -(radius * Trig.sin(Trig.normalize(angle))) >> 10;
                        sprite.x = this.currentX;
                        sprite.y = this.currentY;
                        sprite.offsetX4 = (short)dx;
                        sprite.offsetY4 = (short)dy;
                        break;
                    case 2:
                        sprite.x = this.currentX;
                        sprite.y = this.currentY;
                        // When following an entity, the table offset stays separate in
                        // offsetX4/offsetY4; with a fixed anchor it is added straight into x and
                        // y.
                        if (this.anchorMode == 0) {
                            sprite.offsetX4 = this.offsetsX[this.frameIndex];
                            sprite.offsetY4 = this.offsetsY[this.frameIndex];
                        } else {
                            sprite.x += this.offsetsX[this.frameIndex];
                            sprite.y += this.offsetsY[this.frameIndex];
                        }
                }

                // elapsed counts spawned sprites for the duration check; frameIndex wraps to 0 at
                // the end of offsetsX, so offsetsY must be at least that long.
                ++this.elapsed;
                ++this.frameIndex;
                if (this.offsetsX != null && this.frameIndex >= this.offsetsX.length) {
                    this.frameIndex = 0;
                }

                // A duration of -1 means no limit; otherwise the emitter removes itself after its
                // duration-th sprite, which is still queued below.
                if (this.duration != -1 && this.elapsed >= this.duration) {
                    GameWorld.allyList.removeElement(this);
                }

                // Only anchor modes 0 and 1 queue the sprite for drawing; for any other mode it is
                // built and counted but dropped.
                switch (this.anchorMode) {
                    case 0:
                    case 1:
                        GameCanvas.gameScreen.effects.addElement(sprite);
                    default:
                }
            }

            ++this.tick;
        }
    }

    /**
     * Linear scan that compares each sheet's flags field with id and returns the first match, or
     * null when none matches.
     */
    public static SpriteSheetReader findById(short id) {
        for(int i = 0; i < all.size(); ++i) {
            SpriteSheetReader sheet;
            if ((sheet = (SpriteSheetReader)all.elementAt(i)).flags == id) {
                return sheet;
            }
        }

        return null;
    }

    public static void clears() {
        all = null;
    }

    public short id;
    public short duration;
    public short tick = 0;
    public short startX;
    public short stepCount;
    public short currentX;
    public short currentY;
    public byte pathType;
    public byte anchorMode;
    public short entityId;
    private short elapsed;
    public short[] offsetsX;
    public short[] offsetsY;
    private short frameIndex;
}
