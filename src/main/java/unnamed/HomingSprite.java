/*
 * Sprite that flies at a fixed 12 units per update toward an actor, re-reading the actor's view
 * position on every update. It leaves a trail sprite on even frame ticks. On reaching the target
 * it snaps there, adds effect 48, sets done, shows a popup with the target's animTick and calls
 * the target's onArrived. paint draws the current frame of sprite image 17.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class HomingSprite extends Sprite3 {
    private int dx, dy, angle, currentFrame, targetX, targetY, imageIndex;
    private short speed, verticalOffset, stepX, stepY;
    private Actor target;
    private boolean arrivedX, arrivedY;
    private int distX, distY;
    /**
     * Each of the four frames appears three times, so one frame lasts three updates and a full
     * cycle takes twelve.
     */
    private byte[] frameSequence;      // 预定义帧动画序列
    private byte frameIndex;           // 动画帧游标

    public HomingSprite(int startX, int startY, Actor target) {
        // 初始化帧序列
        frameSequence = new byte[]{0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3};

        this.posX = startX;
        this.posY = startY;
        this.target = target;
        this.targetX = target.viewX;
        this.targetY = target.viewY;
        this.imageIndex = 17;
        this.speed = 12;              // 基础移动速度
        // This +5 holds only until the first update, which reloads targetY from the target without
        // it.
        this.targetY += 5;            // 目标Y轴偏移
        this.verticalOffset = 1;      // 初始Y轴偏移
    }

    public final void paint(Graphics g) {
        if (GameResources.getSpriteImage(imageIndex) != null) {
            // Frames are stacked vertically. The source y is currentFrame times the frame height,
            // and width and height come from frameSizes for this image.
            g.drawRegion(GameResources.getSpriteImage(imageIndex), 0,
                    currentFrame * SpriteEffect.frameSizes[1][imageIndex],
                    SpriteEffect.frameSizes[0][imageIndex],
                    SpriteEffect.frameSizes[1][imageIndex],
                    0, posX, posY, Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    public final void update() {
        // 根据帧序列更新动画
        frameIndex++;
        if (frameIndex > frameSequence.length - 1) {
            frameIndex = 0;  // 循环播放
        }
        this.currentFrame = frameSequence[frameIndex];

        // 实时追踪目标位置
        if (this.target != null) {  // 当存在有效目标时
            this.targetX = target.viewX;    // 获取目标X坐标
            this.targetY = target.viewY;    // 获取目标Y坐标
        }
        dx = (short) (targetX - posX);          // X轴距离差
        // With verticalOffset at 1, 1 >> 1 is 0, so dy is the plain difference.
        dy = (short) (targetY - (verticalOffset >> 1) - posY); // Y轴距离差（含偏移修正）

        angle = Trig.angle(dx, dy); // 获取移动角度

        // 计算本轮移动的XY分量
        stepX = (short) ((speed * Trig.cos(angle)) >> 10); // X轴步长（定点数运算）
        stepY = (short) ((speed * Trig.sin(angle)) >> 10); // Y轴步长（定点数运算）

        // 执行位置移动
        this.posX += stepX;
        this.posY += stepY;

        // 边界修正逻辑（防止穿透目标）
        distX = Trig.abs(posX - targetX);
        distY = Trig.abs(posY - targetY);
        // X snaps on <= and Y on <, so a remainder exactly equal to the step snaps on X but not on
        // Y. The arrived flags are never reset once set.
        if (distX <= stepX) { // X轴抵达
            this.posX = (short) targetX; // 强制对齐目标
            arrivedX = true;
        }
        if (distY < stepY) { // Y轴抵达
            this.posY = (short) targetY; // 强制对齐目标
            arrivedY = true;
        }

        // 命中判定（双轴抵达或距离<=10）
        if (arrivedX && arrivedY || GameResources.sqrtDistance(posX, posY, targetX, targetY) <= 10) {
            // 最终位置修正
            this.posX = targetX;
            this.posY = targetY;
            // 创建命中特效
            SpriteList.addEffect(posX, posY, 48);
            // 标记完成状态
            this.done = true;
            // 在目标上方显示数值弹出
            GameCanvas.gameScreen.addPopup(Strings.KeySelectMenuCmd.decrypt("") + target.animTick, 0, target.viewX, target.viewY + target.animFrame - 15, 1, -2);
            target.onArrived();

        }

        // 残留效果生成（每2帧生成一次）
        if (posX != targetX && posY != targetY && GameCanvas.frameTick % 2 == 0) {
            // 在当前位置上方创建类型15的追踪残留效果
            SpriteList.addSprite(this.posX, posY - 5, 15);
        }
    }
}
