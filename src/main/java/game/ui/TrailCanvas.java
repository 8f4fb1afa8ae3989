/*
 * A monster whose ball flies, driven by a Missile3, toward random points around the current battle
 * screen's origin, picking a new target each time a flight ends. updateTooltip moves the ball,
 * records a 12-entry position history and every 20 frames may fire a beam. paint uses that history
 * for a trail and the ball position for a body sprite drawn 50 pixels higher. The shared sprite
 * sheet and images are static, loaded by cinitclone and dropped by clears.
 */
package game.ui;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TrailCanvas extends Monster3 {

    /** 角色動畫圖集 */
    private static SpriteSheet3 spriteData;
    /** 角色動畫圖集的原圖 */
    private static Image sprites;
    /** 球圖片 */
    private static Image ballImage;
    /** 球經過的歷史坐標,索引0為最新 */
    private short[] trailX = new short[12];
    /**
     * Index 0 is newest; the update and paint code read fixed indices 2, 9 and 11, so the length
     * must stay 12.
     */
    private short[] trailY = new short[12];
    /** 基本讀資料 */
    static {
        // Bootstrap.init runs before the images and frame table are loaded.
        Bootstrap.init(140);
        cinitclone();
    }
    /** 讀取動畫圖片 */
    public static void cinitclone() {
        spriteData = new SpriteSheet3();
        try {
            ballImage = Image.createImage(CipherWorker.decrypt(""));
            sprites = Image.createImage(CipherWorker.decrypt(""));
            InputStream is = "".getClass().getResourceAsStream(CipherWorker.decrypt(""));
            // The table is one count byte followed by five bytes per frame: id, source x, source
            // y, width, height; each is stored as a signed byte.
            byte spriteAmount = (byte) is.read();
            spriteData.frameIds = new byte[spriteAmount];
            spriteData.srcX = new byte[spriteAmount];
            spriteData.srcY = new byte[spriteAmount];
            spriteData.width = new byte[spriteAmount];
            spriteData.height = new byte[spriteAmount];
            for(int i = 0; i < spriteAmount; i++){
                spriteData.frameIds[i] = (byte) is.read();
                spriteData.srcX[i] = (byte) is.read();
                spriteData.srcY[i] = (byte) is.read();
                spriteData.width[i] = (byte) is.read();
                spriteData.height[i] = (byte) is.read();
            }
        }
        catch(IOException e){
            // An I/O failure is only printed, leaving whatever fields were assigned before it.
            e.printStackTrace();
        }
    }

    private Missile3 engine;
    private Mover arena;
    /**
     * ghost is the moving target: its origin is reset around arena's origin whenever the engine
     * finishes a flight.
     */
    private Mover ghost;

    /** 目前的移動方向索引(0~7) */
    private int xIndex;
    /** 尾端的方向索引(0~7),由尾跡末段的角度算出 */
    private int frame;
    /** 相對於角色的xy軸坐標差,以角色中心為原點 */
    private byte[] offsetX = { 5, 3, -1, -8, -8, 0, 0, 2 };
    /**
     * Per-direction offset of the body from the ball, before the 50-pixel lift applied when
     * drawing.
     */
    private byte[] offsetY = { -5, -8, -10, -7, -2, 0, 0, -3 };
    /** 尾端繪製時相對於尾跡末點的xy軸坐標差 */
    private byte[] frameOffsetX = { -12, -6, 0, 10, 10, 7, 0, -8 };
    private byte[] frameOffsetY ={};
    /** 本體使用的動畫集索引 */
    private byte[] regionIndex = { 2, 3, 4, 3, 2, 1, 0, 1 };
    /** 本體繪製時的翻轉變換 */
    private byte[] regionOffset = { 0, 0, 0, 2, 2, 2, 0, 0 };
    /** 尾端使用的動畫集索引 */
    private byte[] frameMap = {};
    /** 尾端繪製時的翻轉變換 */
    private byte[] frameSize = { 4, 3, 3, 1, 7, 0, 0, 2 };

    public final void updateTooltip(){
        tick();
        engine.onHitTriggered();
        if(engine.done){ // 丟下一次
            engine.done = false;
            engine.ticks = 0;
            // Each axis is shifted by randomInt(160) minus 80 around the arena origin.
            ghost.originX = (short)(arena.originX - 80 + GameAssets.randomInt(160));
            ghost.originY = (short)(arena.originY - 80 + GameAssets.randomInt(160));
            engine.target = ghost;
        }
        ballX = (short)engine.x;
        ballY =(short)engine.y;

        xIndex = engine.targetIndex / 2;
        // Tail direction comes from the older segment between history points 9 and 11; y is
        // negated to turn screen coordinates into upward-positive ones.
        frame = RadarTable.findAngleIndex(GeoMath.angleOf(trailX[9] - trailX[11], -(trailY[9] - trailY[11]))) / 2;
        if(MainCanvas.frameCount % 2 == 0){
            // Copying from the end backwards keeps each older value intact until it has been
            // moved; shifting only on even frames makes the history span about 24 frames.
            for (int i = trailX.length - 1; i > 0; i--) {
                trailX[i] = trailX[i - 1];
                trailY[i] = trailY[i - 1];
            }
            trailX[0] = ballX;
            trailY[0] = ballY;
        }
        // Once every 20 frames: a beam fires only if history point 2 lies farther from the arena
        // origin than the body and both bearings differ by less than 50.
        if(MainCanvas.frameCount % 20 == 10){
            int distTailTail = GeoMath.distance(arena.originX, arena.originY, trailX[2], trailY[2] - 50);
            int distHeadHead = GeoMath.distance(arena.originX, arena.originY, ballX + offsetX[xIndex], ballY + offsetY[xIndex] - 50);
            int angleTail = GeoMath.angleOf(arena.originX - trailX[2], -(arena.originY - (trailY[2] - 50)));
            int angleHead = GeoMath.angleOf(arena.originX - (ballX + offsetX[xIndex]), -(arena.originY - (ballY + offsetY[xIndex] - 50)));
            if(distTailTail > distHeadHead && GeoMath.abs(angleTail - angleHead) < 50){
                int angleTailHead = GeoMath.angleOf(trailX[2] - (ballX + offsetX[xIndex]), -(trailY[2] - 50 - (ballY + offsetY[xIndex] - 50)));
                // The multiplication binds before the shift, so the product is divided by 1024;
                // for a cosine of 1024, x is -10240 >> 10 = -10, placing the beam 10 pixels away
                // from the tail.
                int x = -10 * GeoMath.cos(angleTailHead) >> 10;
                int y = -(-10 * GeoMath.sin(angleTailHead)) >> 10;
                BattleScreen.addBeamWithSize(4, this, arena, ballX + offsetX[xIndex] + x, ballY + offsetY[xIndex] - 50 + y, 0, (byte)0, angleTailHead);
            }
        }
    }
    public final void paint(Graphics g){
        // The oldest point is drawn first so it lies beneath everything; the loop covers only
        // indices 0 to 10.
        g.drawImage(ballImage, trailX[11], trailY[11], 3);
        for (int i = 0; i < trailX.length - 1; i++) {
            g.drawImage(ballImage, trailX[i], trailY[i], 3);
        }
        g.drawImage(ballImage, ballX, ballY, 3);
        if (buffs != null) {
            for (int i = 0; i < buffs.size(); i++) {
                ((AnimatedSprite6) buffs.elementAt(i)).drawAt(g, ballX, ballY);
            }
        }
        g.drawRegion(sprites,
                spriteData.srcX[frameMap[frame]], spriteData.srcY[frameMap[frame]],
                spriteData.width[frameMap[frame]], spriteData.height[frameMap[frame]],
                frameSize[frame],
                trailX[11] + frameOffsetX[frame], trailY[11] + frameOffsetY[frame] - 50,
                Graphics.VCENTER | Graphics.HCENTER);
        // For directions 1 to 3 the trail is drawn over the body; otherwise the body covers the
        // trail.
        if(xIndex == 1 || xIndex == 2 || xIndex == 3){
            paintBody(g);
            paintTrail(g);
        }else{
            paintTrail(g);
            paintBody(g);
        }

        if (effects != null) {
            for (int i = 0; i < effects.size(); i++) {
                ((AnimatedSprite6) effects.elementAt(i)).drawAt(g, ballX, ballY);
            }
        }
    }

    /**
     * 繪製球拖曳出的尾巴
     *
     * @param g
     */
    private void paintTrail(Graphics g) {
        // Every history point except the oldest gets sheet frame 5, lifted 50 pixels like the
        // body.
        for (int i = 0; i < trailX.length - 1; i++) {
            g.drawRegion(sprites,
                    spriteData.srcX[5], spriteData.srcY[5],
                    spriteData.width[5], spriteData.height[5],
                    0, trailX[i], trailY[i] - 50,
                    Graphics.VCENTER | Graphics.HCENTER);
        }
    }

    /**
     * 繪製角色本體
     *
     * @param g
     */
    private void paintBody(Graphics g) {
        // Transform 2 is the MIDP mirror, so directions 3 to 5 reuse frames 2, 3 and 4 flipped.
        g.drawRegion(sprites,
                spriteData.srcX[regionIndex[xIndex]],
                spriteData.srcY[regionIndex[xIndex]],
                spriteData.width[regionIndex[xIndex]],
                spriteData.height[regionIndex[xIndex]],
                regionOffset[xIndex],
                ballX + offsetX[xIndex],
                ballY + offsetY[xIndex] - 50,
                Graphics.VCENTER | Graphics.HCENTER);
    }

    /** 布置幕 */
    public TrailCanvas (){
        new ItemData();
        arena = MainCanvas.battleScreen.currentScreen;

        // The ball starts 80 pixels up and left of the arena origin; filling the whole history
        // with it keeps the first trail at one point.
        ballX = (short)(arena.originX - 80);
        ballY = (short)(arena.originY - 80);
        for(int i = 0; i < trailX.length; i++){
            trailX[i] = ballX;
            trailY[i] = ballY;
        }
        ghost = new PairListener(this);
        engine = new Missile3();
        engine.active = true;
        engine.setAngle(20);
        engine.launch(7, ballX, ballY, 7, arena);
    }


    /** 釋放資源 */
    public static void clears(){
        // A later paint needs cinitclone to have run again, since paint reads these static fields.
        spriteData = null;
        sprites = null;
        ballImage = null;
    }

    /**
     * Current ball position, copied from the engine each update and read by paint.
     */
    public short ballX;
    public short ballY;
}
