package unnamed;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class GameWorld extends BaseScreen {
    public static int viewW;
    public static int viewH;
    public static String statusText;
    public int selectedIndex;
    public int cursorTimer;
    private int moveDirX;
    private int focusId;

    public int frameCount;
    public int shakeY;
    private int[] cooldowns = {-1, 2, 1, -2};
    private int[] dirDy = {-3, 2, -1, 1};
    private int lastAnim = -1;
    public static int targetX;
    public static int targetY;
    private static int stepX;
    private static int stepY;
    private static int subPixelX;
    private static int subPixelY;
    public static int scrollX;
    public static int scrollY;
    private static int maxScrollX;
    private static int maxScrollY;
    private static boolean scrollLockX;
    private static boolean scrollLockY;

    public Vector entities = new Vector();
    public Vector effects = new Vector();
    public static Vector effectList;
    public Vector deferredQueue = new Vector();
    public BattleCanvas player = new BattleCanvas();
    public UiElement target;
    public boolean mapLoaded = false;
    public int idleTimer;
    private static int viewOffsetX;
    private static int viewOffsetY;

    public PacketSender controller;
    private int[] popupKind;
    public boolean menuOpen;
    private boolean inputLocked;
    public TextEditor menu;
    public static Cell2 cursorCell;
    public Cell2 targetCell;
    private static Vector spriteList;
    public int tempTarget;
    private static long tempTargetExpire;
    private static int bonusTimer;
    public static int mode;
    private static UiElement activeTarget;
    public static UiElement focusElement;
    public static String[] choices;
    private static boolean suppressA;
    private static boolean suppressB;
    private static boolean suppressC;
    public static Vector actorList;
    public static Vector allyList;
    public static Vector messageList;
    public static Vector banners;
    private static EffectType[] effectTypes;
    static String[] labels;
    private long timeoutStart;
    private int timeoutTicks;
    private int[] frameOffsetsX;
    private int[] frameOffsetsY;
    private static long lastSaveTime;
    private int[] bounceOffsets;
    private int bounceIndex;
    private int messageX;
    private static int[][] tileGrid;
    public static boolean inBattle;
    public static boolean cameraLocked;
    public static boolean paused;
    private boolean pendingReset;
    private int lastTurn;
    public static int menuIndex;
    public static int flashTimer;
    public Banner banner;
    public short currentMapId2;
    public short areaLeft;
    public short areaRight;
    public short ammo;
    public short areaBottom;
    private static int pendingAction;
    private static int camTargetX;
    private static int camX;
    private static int camVelX;
    private static int camStepX;
    private static int camTargetY;
    private static int camY;
    private static int camVelY;
    private static int camStepY;
    private SizeInfo heroState;
    private static boolean bouncePending;
    private int nextMode;

    public Vector menuItems;
    private Vector menuActions;
    public SaveRecord[] saveSlots;
    private static CountdownBar cutscene;
    private Vector overlayItems;
    private Vector effects2;
    private static Vector actionList;

    // Eases the scroll position toward its target in 1/16 steps, applies the shake offsets
    // and derives the visible tile range.
    public final void updateScroll() {
        if (targetX != scrollX && !scrollLockX) {
            // Moves a quarter of the gap per frame, keeping the fractional remainder in the low 4
            // bits of subPixelX. Example: scrollX 0, targetX 100 gives step 400, so scrollX
            // becomes 25 and the remainder 0.
            stepX = (targetX - scrollX) << 2;
            subPixelX += stepX;
            scrollX += subPixelX >> 4;
            // The mask keeps the remainder in 0..15 even for negative gaps. Example: -40 gives a
            // move of -3 and a remainder of 8.
            subPixelX &= 0xF;
            if (scrollX < 0) {
                scrollX = 0;
            }

            if (scrollX > maxScrollX) {
                scrollX = maxScrollX;
            }
        }

        if (scrollY != targetY && !scrollLockY) {
            stepY = (targetY - scrollY) << 2;
            subPixelY += stepY;
            scrollY += subPixelY >> 4;
            subPixelY &= 0xF;
            if (scrollY < 0) {
                scrollY = 0;
            }

            if (scrollY > maxScrollY) {
                scrollY = maxScrollY;
            }
        }

        // Shake runs for four frames, one table entry per frame, and then turns off. The X offsets
        // sum to zero. Clamping comes after so the shake cannot push the view past the map edges.
        if (lastAnim >= 0) {
            scrollX += cooldowns[lastAnim];
            scrollY += dirDy[lastAnim];
            lastAnim++;
            if (lastAnim == 4) {
                lastAnim = -1;
            }

            if (scrollX < 0) {
                scrollX = 0;
            }

            if (scrollX > maxScrollX) {
                scrollX = maxScrollX;
            }

            if (scrollY < 0) {
                scrollY = 0;
            }

            if (scrollY > maxScrollY) {
                scrollY = maxScrollY;
            }
        }

        // Starts one tile column left of the view, floored at 0. Example: scrollX 40 gives 40>>4 =
        // 2, minus 1, so column 1.
        this.selectedIndex = (scrollX >> 4) - 1;
        if (this.selectedIndex < 0) {
            this.selectedIndex = 0;
        }

        this.cursorTimer = scrollY >> 4;
        this.frameCount = this.selectedIndex + this.moveDirX;
        if (this.frameCount > MapData.widthTiles) {
            this.frameCount = MapData.widthTiles;
        }

        if (this.shakeY > MapData.heightTiles) {
            this.shakeY = MapData.heightTiles;
        }

        // Last visible row is the first row plus focusId, clamped to the map's last row index.
        this.shakeY = this.cursorTimer + this.focusId;
        if (this.cursorTimer < 0) {
            this.cursorTimer = 0;
        }

        if (this.shakeY > MapData.heightTiles - 1) {
            this.shakeY = MapData.heightTiles - 1;
        }
    }

    public final void onEnter() {
        for (int i = 0; i < this.effects2.size(); i++) {
            Effect2 eft = (Effect2) this.effects2.elementAt(i);
            if (eft != null) {
                eft.update();
                if (eft.done) {
                    this.effects2.removeElementAt(i);
                }
            }
        }

        CountdownItem item;
        for (int i = 0; i < this.overlayItems.size(); i++) {
            item = (CountdownItem) this.overlayItems.elementAt(i);
            if (item != null) {
                item.tick();
                if (item.expired) {
                    this.overlayItems.removeElement(item);
                }
            }
        }

        // flashTimer never goes below 0.
        --flashTimer;
        if (flashTimer < 0) {
            flashTimer = 0;
        }

        int spriteCount = spriteList.size();

        for (int i = 0; i < spriteCount; i++) {
            ((Sprite3) spriteList.elementAt(i)).update();
            if (((Sprite3) spriteList.elementAt(i)).removed) {
                spriteList.removeElementAt(i);
                spriteCount--;
            }
        }

        if (this.banner != null) {
            if (this.banner.posX + 10 + Fonts.fonts[0].stringWidth(this.banner.title) < 0) {
                this.banner.slideX -= 2;
            }

            if (this.banner.slideX < -18) {
                this.banner.finished = true;
            }

            this.banner.posX -= 2;
            if (this.banner.finished) {
                this.banner = null;
            }
        }

        if (cutscene != null) {
            cutscene.update();
            if (cutscene.finished) {
                cutscene = null;
                activeTarget = null;
            }
        }

        // The countdown steps every other frame and wraps from below 0 back to 8, so one cycle of
        // 8..0 lasts 18 frames.
        if (this.heroState != null) {
            SizeInfo si = this.heroState;
            if (GameCanvas.frameTick % 2 == 0) {
                si.countdown--;
                if (si.countdown < 0) {
                    si.countdown = 8;
                }
            }
        }

        updateScroll();
        // Set after updateScroll, so the new target is eased toward from the next frame.
        targetX = player.viewX - viewOffsetX + frameOffsetsX[player.frameIndex];
        targetY = player.viewY - viewOffsetY + frameOffsetsY[player.frameIndex] - 20;
        // The camera only eases when the map is at least as large as the view in one dimension. It
        // uses the same quarter-gap easing as the scroll.
        if (MapData.widthTiles >= viewW || MapData.heightTiles >= viewH) {
            if (camX != camTargetX) {
                camStepX = (camTargetX - camX) << 2;
                camVelX += camStepX;
                camX += camVelX >> 4;
                camVelX &= 0xF;
            }

            if (camY != camTargetY) {
                camStepY = (camTargetY - camY) << 2;
                camVelY += camStepY;
                camY += camVelY >> 4;
                camVelY &= 0xF;
            }
        }

        Vector v = effectList;
        int count = v.size();
        RenderableBase renderable;
        // Walks backwards so removing an entry does not shift entries not yet visited.
        for (int i = count - 1; i >= 0; i--) {
            renderable = (RenderableBase) v.elementAt(i);
            renderable.activate();
            if (renderable.active) {
                v.removeElementAt(i);
            }
        }

        v = this.deferredQueue;
        count = v.size();
        // These entries are activated every frame but never removed here.
        for (int i = count - 1; i >= 0; i--) {
            renderable = (RenderableBase) v.elementAt(i);
            renderable.activate();
        }

        count = this.effects.size();
        for (int i = count - 1; i >= 0; i--) {
            UiElement el = (UiElement) this.effects.elementAt(i);
            if (el != null && el.cursorStep == 1) {
                el.updateBubble();
            }
        }

        actionList.removeAllElements();
        // Removals are collected and applied only after the actor and ally updates, so entities
        // stay in the vector for the rest of this frame.
        Vector toRemove = new Vector();
        count = this.entities.size();

        for (int i = count - 1; i >= 0; i--) {
            UiElement ui = (UiElement) this.entities.elementAt(i);
            if (ui.isFocusable()) {
                addMatchingEffects(ui);
            }

            if (ui.isDirty() && ui.focused) {
                toRemove.addElement(ui);
            }
            // Levels 2, 10, 11 and 12 are only updated. They are never marked for removal by
            // distance.
            if (ui.level != 2 && ui.level != 10 && ui.level != 11 && ui.level != 12) {
                ui.updateBubble();
                if (!Trig.isNear(ui, this.player) && ui != focusElement
                        && ui.level != 127 && ui.level != 0 && ui.parentIndex == -1) {
                    ui.focused = true;
                }
                if (ui.focused && ui.parentIndex == -1) {
                    if (this.target == ui) {
                        this.target = null;
                    }
                    // Any suppress flag blocks removal, and level 100 is never removed here. Level
                    // 0 entities are hidden before removal.
                    if (!suppressA && !suppressB && !suppressC && ui.level != 100) {
                        if (ui.level == 0) {
                            ui.hidden = true;
                        }

                        toRemove.addElement(ui);
                    }
                }
            } else {
                ui.updateBubble();
            }
        }

        if (focusElement != null) {
            focusElement.updateBubble();
        }

        Trig.sort(this.entities);
        // Targeting is searched only every 10th frame, but a level-100 target is dropped on every
        // frame.
        if (GameCanvas.frameTick % 10 == 0) {
            this.target = findTarget();
        }

        if (this.target != null && this.target.level == 100) {
            this.target = null;
        }

        SpriteList.mainList.update();
        SpriteList.effectList.update();
        updateTimers();
        // Notifies the controller once, on the frame the counter reaches zero.
        if (this.timeoutTicks > 0) {
            --this.timeoutTicks;
            if (this.timeoutTicks == 0) {
                this.timeoutStart = System.currentTimeMillis();
                this.controller.notifyTimeout();
            }
        }

        if (this.menuOpen)
            this.menu.finish();

        // An expiry of -1 means the temporary target does not time out.
        if (tempTarget != -1 && tempTargetExpire != -1L) {
            if (System.currentTimeMillis() > tempTargetExpire) {
                tempTarget = -1;
                tempTargetExpire = -1L;
            }
        }

        if (bonusTimer > 0) {
            // The timer counts in 10 ms units. Example: a 33 ms frame subtracts 3.
            bonusTimer -= GameResources.frameDeltaMs / 10;
            if (bonusTimer < 0) {
                bonusTimer = 0;
            }
        }

        if (MapData.widthTiles >= viewW || MapData.heightTiles >= viewH) {
            if (System.currentTimeMillis() / 100L > 20L) {
                // camTargetY holds the tile column and camTargetX the tile row. The column is
                // centred and clamped to the map. Example: column 30, viewW 20, widthTiles 50
                // gives 30 - 10 = 20. A column past 40 gives 50 - 20 = 30.
                camTargetY = this.player.viewX / 16;
                camTargetX = this.player.viewY / 16;
                if (camTargetY > MapData.widthTiles - viewW / 2) {
                    camTargetY = MapData.widthTiles - viewW;
                } else if (camTargetY < viewW / 2) {
                    camTargetY = 0;
                } else {
                    camTargetY -= viewW / 2;
                }

                if (camTargetX < viewH / 2) {
                    camTargetX = 0;
                } else {
                    camTargetX -= viewH / 2;
                }

                if (camTargetX > MapData.heightTiles - viewH) {
                    camTargetX = MapData.heightTiles - viewH;
                }
            }

        }

        // Any exception here abandons the player's current path.
        try {
            if (this.targetCell != null && mode == 2) {
                applyPendingAction();
                GameCanvas.refreshDisplay();
            }
        } catch (Exception e) {
            this.player.path = null;
            this.player.pathIndex = 0;
        }

        if (actorList.size() > 0) {
            // Cleared once per frame before the actors update, and only when there are actors.
            Effect.clear();
            Effect buff = null;

            for (int i = 0; i < actorList.size(); i++) {
                buff = (Effect) actorList.elementAt(i);
                buff.update();
            }
        }

        if (allyList != null)
            for (int i = 0; i < allyList.size(); i++) {
                ParticleEffect bio = (ParticleEffect) allyList.elementAt(i);
                bio.update();
            }

        for (int i = 0; i < toRemove.size(); i++) {
            this.entities.removeElement(toRemove.elementAt(i));
        }

        if (this.menuActions != null && this.menuActions.size() > 0) {
            // The ticker scrolls left 4 px per frame. The head message is dropped once fully
            // off-screen, and the next one restarts at the right.
            this.messageX -= 4;
            String message = (String) this.menuActions.elementAt(0);
            if (this.messageX + Fonts.defaultFont.stringWidth(message) < 0) {
                this.menuActions.removeElementAt(0);
                this.messageX = GameCanvas.screenHeight - 20;
            }
        }

        purgeSpriteCache();
        purgeResponseCache();
        if (this.saveSlots != null) {
            // Only slot 0 is checked. remaining is in seconds counted from timestamp, and it is
            // zeroed once that time has passed.
            for (int i = 0; i < 1; i++) {
                if (this.saveSlots[0].remaining > 0) {
                    SaveRecord sf = this.saveSlots[0];
                    if (System.currentTimeMillis() / 1000L - sf.timestamp >= sf.remaining) {
                        sf.remaining = 0;
                    }
                }

            }
        }
        if (this.idleTimer > 0) {
            --this.idleTimer;
        } else {
            this.idleTimer = 0;
        }

        // On scripted map 29, leaving the area (16 px margin before, 40 px after) releases every
        // level-10 entity. Inside the area, hit-testing picks the target.
        if (MapData.scripted && currentMapId2 == 29 && (this.player.viewX < this.areaLeft - 16 || this.player.viewX > this.areaRight + 40
                || this.player.viewY < this.ammo - 16 || this.player.viewY > this.areaBottom + 40)) {
            int EntityCount = this.entities.size();
            UiElement e = null;
            for (int i = 0; i < EntityCount; i++) {
                e = (UiElement) this.entities.elementAt(i);
                if (e.level == 10) {
                    e.dragging = false;
                }
            }
        } else if (MapData.scripted && currentMapId2 == 29) {
            this.target = this.findTargetAt(this.player);
        }

        // Only the head toast is updated.
        if (banners.size() > 0) {
            Toast t = (Toast) banners.elementAt(0);
            t.update();
        }

        // Drops at most one oldest message per frame, so the list shrinks back toward 30
        // gradually.
        if (messageList.size() > 30) {
            messageList.removeElementAt(0);
        }

        if (this.player.stage != 3 && inBattle && GameCanvas.currentScreen instanceof GameWorld 
        		&& GameCanvas.overlay != null && !this.player.hidden) {
            // In battle, the overlay is kept only on levels 0, 201, 70 and 80.
            if (MapData.levelId != 0 && MapData.levelId != 201 && MapData.levelId != 70 && MapData.levelId != 80) {
                GameCanvas.overlay = null;
            }
        }

        if (!inBattle) {
            this.pendingReset = false;
        } else if (lastSaveTime - System.currentTimeMillis() / 1000L <= 0L) {
            this.sendCommand(this.player.viewX, this.player.viewY);
            lastSaveTime = System.currentTimeMillis() / 1000L + 10L;
        }

        if (MapData.levelId == 0 || MapData.levelId == 70 || MapData.levelId == 80) {
            inBattle = false;
        }
        // Refreshes GameState every 200 frames.
        if (GameCanvas.frameTick % 200 == 0) {
        	GameState.refresh();
        }

        if (bouncePending) {
            bouncePending = false;
            // Resets the previous and start positions to the current one, so movement starts fresh
            // from here.
            this.player.lastX = this.player.viewX;
            this.player.lastY = this.player.viewY;
            this.player.startX = this.player.viewX;
            this.player.startY = this.player.viewY;
            // Cycles through bounceOffsets, wrapping to 0 after the last entry.
            ++this.bounceIndex;
            if (this.bounceIndex > this.bounceOffsets.length - 1) {
                this.bounceIndex = 0;
            }

            // The destination is the map centre shifted by the same offset on both axes. The path
            // is found in tiles of 16 px.
            int gridStartX = MapData.widthTiles / 2 + this.bounceOffsets[this.bounceIndex];
            int gridStartY = MapData.heightTiles / 2 + this.bounceOffsets[this.bounceIndex];
            this.player.path = this.findPath(this.player.viewX / 16, this.player.viewY / 16, gridStartX, gridStartY);
            this.player.pathIndex = 0;
            mode = this.nextMode;
        }
    }

    // Marks the level-10 entities whose area contains the actor; returns the last one marked.
    private UiElement findTargetAt(Actor p) {
        UiElement found = null;
        if (MapData.scripted) {
            for (int i = 0; i < this.entities.size(); i++) {
                UiElement e = (UiElement) this.entities.elementAt(i);
                if (e.level == 10) {
                    if (p.viewX < e.viewX + 2 || p.viewX > e.viewX + 30
                            || p.viewY < e.viewY || p.viewY + 2 > e.viewY + 30) {
                        e.dragging = false;
                        continue;
                    }

                    e.dragging = true;
                    found = e;
                }
            }
        }

        return found;
    }

    /**
     * image.index is compared as a time in seconds. Images that are not visible and were unused
     * for over 120 s are dropped.
     */
    private static void purgeSpriteCache() {
        Enumeration elements = ImageCache.spriteMap.keys();

        while (elements.hasMoreElements()) {
            String key = (String) elements.nextElement();
            CachedImage image = (CachedImage) ImageCache.spriteMap.get(key);
            if (!image.visible && System.currentTimeMillis() / 1000L - image.index > 120L) {
                ImageCache.spriteMap.remove(key);
            }
        }
    }

    public static void deliverPacket(byte[] cseg, byte time, byte pageId) {
        // time selects the page cache and pageId is its string key. Packets for unknown pages are
        // ignored.
        Hashtable cache = (Hashtable) GameResources.pageCaches.elementAt(time);
        NetChannel entry = (NetChannel) cache.get(pageId + "");
        if (entry != null) {
            entry.receive(cseg, time);
        }
    }

    /**
     * Drops channels not accessed for more than 60 s, in every page cache.
     */
    private static void purgeResponseCache() {
        for (int i = GameResources.pageCaches.size() - 1; i >= 0; i--) {
            Hashtable cache = (Hashtable) GameResources.pageCaches.elementAt(i);
            Enumeration elements = cache.keys();

            while (elements.hasMoreElements()) {
                String key = (String) elements.nextElement();
                NetChannel entry = (NetChannel) cache.get(key);
                if (System.currentTimeMillis() / 1000L - entry.lastAccess > 60L) {
                    cache.remove(key);
                }
            }
        }

    }
}
