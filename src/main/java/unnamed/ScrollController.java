/*
 * Turns pointer drags inside a view rectangle into a scroll offset along one axis, chosen by the
 * horizontal flag, and reports taps and long presses as item indices. Each axis keeps a target
 * position (pos), held within 0..maxScroll, and a drawn offset (display) that can overshoot while
 * dragging and is eased back toward the target. Callers set geometry with configure, then each
 * frame call update for input and tick for fling decay and easing, and draw after
 * applyClipAndOrigin has shifted the origin by the drawn offsets. Pointer state is read from, and
 * partly consumed in, GameCanvas's static fields.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ScrollController {
    /**
     * True from a press inside the view until the matching release; while it is set, tick neither
     * flings nor eases.
     */
    public boolean dragActive;
    /**
     * Target offset of the X pair, kept within 0..maxScrollX by drag, fling and centerOn.
     */
    public int posX;
    /**
     * Upper bound for posY, set by configure and raised to 0 if the content fits.
     */
    private int maxScrollY;
    /**
     * Drawn offset that follows posX; it may go outside 0..maxScrollX while the user drags past an
     * edge.
     */
    public int displayX;
    public boolean selectionMade;
    /**
     * Chooses what update and tick drive: posX and displayX from pointerX when true, posY and
     * displayY from pointerY otherwise.
     */
    private boolean horizontal = true;
    public int itemSize;
    public int maxScrollX;
    /**
     * Easing accumulator in 1/16 units; between ticks only its low four bits, 0..15, remain.
     */
    private int springVelX;
    public int posY;
    private int displayY;
    private int springVelY;
    private int viewY;
    private int viewX;
    private int viewW;
    private int viewH;
    /**
     * Item index picked by a tap or long press, or -1 when there is none.
     */
    private int pendingClick;
    private int columns;
    /**
     * Set when a press lands while a fling is still moving, so that press only stops the fling and
     * cannot select an item.
     */
    private boolean flingStart;
    /**
     * Signed fling speed in hundredths of a pixel per tick.
     */
    private int flingVelocity;
    /**
     * Pointer coordinate on the active axis at press time; it is set to -1000 once a pick has been
     * made.
     */
    private int dragStartX;
    /**
     * Frames the pointer has been held in the current drag; more than 5 turns a still pointer into
     * a long press.
     */
    private int frameCount;
    /**
     * Last three pointer samples on the active axis, newest at index 0.
     */
    private int[] xHistory = new int[3];
    private int springForceY;
    private int springForceX;

    /**
     * Zeroes offsets, easing state, bounds and view size, leaving origin, item size, columns,
     * mode, fling and drag state untouched; with both bounds at 0, drags clamp to 0 until
     * configure runs again.
     */
    public final void reset() {
        this.posY = 0;
        this.posX = 0;
        this.displayY = 0;
        this.displayX = 0;
        this.springForceY = 0;
        this.springForceX = 0;
        this.springVelY = 0;
        this.springVelX = 0;
        this.maxScrollY = 0;
        this.maxScrollX = 0;
        this.viewW = 0;
        this.viewH = 0;
    }

    // Handles dragging and tapping; returns the tapped index and whether a tap was completed.
    public final SelectionState update() {
        // The horizontal branch tracks pointerX and can map a grid cell when columns > 1; the
        // vertical branch below repeats the same steps on the Y pair.
        if(this.horizontal) {
            int y = this.viewY;
            int x = this.viewX;
            int width = this.viewW;
            int height = this.viewH;
            if(GameCanvas.pointerPressed) {
                // A press inside the view starts a drag; filling the history with the current
                // coordinate makes the first delta and the fling speed start from zero.
                if(!this.dragActive && GameCanvas.isPointerReleasedInRect(y, x, width, height)) {
                    for(int i = 0; i < this.xHistory.length; ++i) {
                        this.xHistory[i] = GameCanvas.pointerX;
                    }

                    this.dragStartX = GameCanvas.pointerX;
                    this.dragActive = true;
                    this.pendingClick = -1;
                    this.flingStart = this.flingVelocity != 0;
                    this.flingVelocity = 0;
                } else if(this.dragActive) {
                    ++this.frameCount;
                    // Long press: after more than 5 held frames with the pointer exactly where it
                    // went down, pick the item under it. Setting dragStartX to -1000 keeps this
                    // from firing again in the same drag.
                    if(this.frameCount > 5 && this.dragStartX == GameCanvas.pointerX && !this.flingStart) {
                        this.dragStartX = -1000;
                        if(this.columns > 1) {
                            // Example grid pick: posX 0, pointer 45 px into the view and itemSize
                            // 40 give row 1; posY 0 and pointer 10 px down give column 0; with 3
                            // columns that is index 3.
                            int row = (this.posX + GameCanvas.pointerX - x) / this.itemSize;
                            int column = (this.posY + GameCanvas.pointerY - y) / this.itemSize;
                            this.pendingClick = row * this.columns + column;
                        } else {
                            this.pendingClick = (this.posX + GameCanvas.pointerX - x) / this.itemSize;
                        }
                    }

                    int delta;
                    // Any movement since the last sample cancels a pending pick.
                    if((delta = GameCanvas.pointerX - this.xHistory[0]) != 0 && this.pendingClick != -1) {
                        this.pendingClick = -1;
                    }

                    for(int i = this.xHistory.length - 1; i > 0; --i) {
                        this.xHistory[i] = this.xHistory[i - 1];
                    }

                    this.xHistory[0] = GameCanvas.pointerX;
                    // The target follows the finger but stays within 0..maxScrollX.
                    this.posX -= delta;
                    if(this.posX < 0) {
                        this.posX = 0;
                    }

                    if(this.posX > this.maxScrollX) {
                        this.posX = this.maxScrollX;
                    }

                    // The drawn offset is not clamped. Once it is already past an edge it moves at
                    // half speed, which gives a stretch that tick later eases back to posX.
                    if(this.displayX < 0 || this.displayX > this.maxScrollX) {
                        delta /= 2;
                    }

                    this.displayX -= delta;
                }
            }

            boolean clicked = false;
            // pointerReleased is cleared here, so later handlers reading the shared flag do not
            // act on the same release again.
            if(GameCanvas.pointerReleased && this.dragActive) {
                int delta = GameCanvas.pointerX - this.xHistory[0];
                GameCanvas.pointerReleased = false;
                // Short tap: under 20 px since the last sample and since the press, and not a
                // press that stopped a fling. posX is pinned to the drawn offset so the view stops
                // where it is shown, and the index is computed against that position.
                if(Math.abs(delta) < 20 && Math.abs(GameCanvas.pointerX - this.dragStartX) < 20 && !this.flingStart) {
                    this.flingVelocity = 0;
                    this.posX = this.displayX;
                    this.dragStartX = -1000;
                    if(this.columns > 1) {
                        int row = (this.posX + GameCanvas.pointerX - x) / this.itemSize;
                        int column = (this.posY + GameCanvas.pointerY - y) / this.itemSize;
                        this.pendingClick = row * this.columns + column;
                    } else {
                        this.pendingClick = (this.posX + GameCanvas.pointerX - x) / this.itemSize;
                    }

                    this.frameCount = 0;
                    clicked = true;
                } else if(this.pendingClick != -1 && this.frameCount > 5) {
                    this.frameCount = 0;
                    clicked = true;
                } else if(this.pendingClick == -1 && !this.flingStart) {
                    if(this.displayX < 0) {
                        this.posX = 0;
                    } else if(this.displayX > this.maxScrollX) {
                        this.posX = this.maxScrollX;
                    } else {
                        int speed;
                        int step;
                        // The three differences sum to pointerX - xHistory[2]. For example,
                        // pointer 150 and oldest sample 120 give 30 > 10, so step is 10 and
                        // flingVelocity is -1000, moving posX 10 px the way the drag did. Any
                        // speed beyond ±10 gives the same fling.
                        if((speed = GameCanvas.pointerX - this.xHistory[0] + (this.xHistory[0] - this.xHistory[1])
                                + (this.xHistory[1] - this.xHistory[2])) > 10) {
                            step = 10;
                        } else if(speed < -10) {
                            step = -10;
                        } else {
                            step = 0;
                        }

                        this.flingVelocity = -step * 100;
                    }
                }

                this.dragActive = false;
                this.frameCount = 0;
                GameCanvas.pointerReleased = false;
            }

            // index is the pick or -1, locked says a tap or long press completed in this call, and
            // selected says a drag is still under way.
            SelectionState state;
            (state = new SelectionState()).index = this.pendingClick;
            state.locked = clicked;
            state.selected = this.dragActive;
            return state;
        }

        // Vertical branch: the same steps on pointerY, posY, displayY and maxScrollY, with a
        // single-column pick only.
        int y = this.viewY;
        int x = this.viewX;
        int width = this.viewW;
        int height = this.viewH;
        if(GameCanvas.pointerPressed) {
            if(!this.dragActive && GameCanvas.isPointerReleasedInRect(y, x, width, height)) {
                for(int i = 0; i < this.xHistory.length; ++i) {
                    this.xHistory[i] = GameCanvas.pointerY;
                }

                this.dragStartX = GameCanvas.pointerY;
                this.dragActive = true;
                this.pendingClick = -1;
                this.flingStart = this.flingVelocity != 0;
                this.flingVelocity = 0;
            } else if(this.dragActive) {
                ++this.frameCount;
                if(this.frameCount > 5 && this.dragStartX == GameCanvas.pointerY && !this.flingStart) {
                    this.dragStartX = -1000;
                    this.pendingClick = (this.posY + GameCanvas.pointerY - y) / this.itemSize;
                }

                int delta;
                if((delta = GameCanvas.pointerY - this.xHistory[0]) != 0 && this.pendingClick != -1) {
                    this.pendingClick = -1;
                }

                for(int i = this.xHistory.length - 1; i > 0; --i) {
                    this.xHistory[i] = this.xHistory[i - 1];
                }

                this.xHistory[0] = GameCanvas.pointerY;
                this.posY -= delta;
                if(this.posY < 0) {
                    this.posY = 0;
                }

                if(this.posY > this.maxScrollY) {
                    this.posY = this.maxScrollY;
                }

                if(this.displayY < 0 || this.displayY > this.maxScrollY) {
                    delta /= 2;
                }

                this.displayY -= delta;
            }
        }

        boolean clicked = false;
        if(GameCanvas.pointerReleased && this.dragActive) {
            int delta = GameCanvas.pointerY - this.xHistory[0];
            GameCanvas.pointerReleased = false;
            if(Math.abs(delta) < 20 && Math.abs(GameCanvas.pointerY - this.dragStartX) < 20 && !this.flingStart) {
                this.flingVelocity = 0;
                this.posY = this.displayY;
                this.dragStartX = -1000;
                // Example: posY 80, pointer 50 px into the view and itemSize 40 give (80 + 50) /
                // 40 = index 3.
                this.pendingClick = (this.posY + GameCanvas.pointerY - y) / this.itemSize;
                this.frameCount = 0;
                clicked = true;
            } else if(this.pendingClick != -1 && this.frameCount > 5) {
                this.frameCount = 0;
                clicked = true;
            } else if(this.pendingClick == -1 && !this.flingStart) {
                if(this.displayY < 0) {
                    this.posY = 0;
                } else if(this.displayY > this.maxScrollY) {
                    this.posY = this.maxScrollY;
                } else {
                    int speed;
                    int step;
                    if((speed = GameCanvas.pointerY - this.xHistory[0] + (this.xHistory[0] - this.xHistory[1])
                            + (this.xHistory[1] - this.xHistory[2])) > 10) {
                        step = 10;
                    } else if(speed < -10) {
                        step = -10;
                    } else {
                        step = 0;
                    }

                    this.flingVelocity = -step * 100;
                }
            }

            this.dragActive = false;
            this.frameCount = 0;
            GameCanvas.pointerReleased = false;
        }

        SelectionState state;
        (state = new SelectionState()).index = this.pendingClick;
        state.locked = clicked;
        state.selected = this.dragActive;
        return state;
    }

    public final void tick() {
        // selectionMade latches true on a release inside the view when GameCanvas.isTapNear also
        // holds; nothing in this class clears it.
        if(GameCanvas.isPointerReleasedInRect(this.viewY, this.viewX, this.viewW, this.viewH) && GameCanvas.isTapNear() && !this.selectionMade) {
            this.selectionMade = true;
        }

        // At a bound the target is clamped and the drawn offset is left to the easing below;
        // inside the range the drawn offset copies the target, so there is no easing lag.
        if(this.flingVelocity != 0 && !this.dragActive) {
            if(this.horizontal) {
                this.posX += this.flingVelocity / 100;
                if(this.posX < 0) {
                    this.posX = 0;
                } else if(this.posX > this.maxScrollX) {
                    this.posX = this.maxScrollX;
                } else {
                    this.displayX = this.posX;
                }
            } else {
                this.posY += this.flingVelocity / 100;
                if(this.posY < 0) {
                    this.posY = 0;
                } else if(this.posY > this.maxScrollY) {
                    this.posY = this.maxScrollY;
                } else {
                    this.displayY = this.posY;
                }
            }

            // Each tick loses a tenth of the speed, and the fling stops below 100, under 1 px per
            // tick: -1000 moves 10 px, then -900 moves 9, then -810 moves 8.
            this.flingVelocity = this.flingVelocity * 9 / 10;
            if(this.flingVelocity < 100 && this.flingVelocity > -100) {
                this.flingVelocity = 0;
            }
        }

        // Ease the displayed offset toward the target, carrying the remainder in 1/16 units.
        if(this.displayY != this.posY && !this.dragActive) {
            // Example: posY 100, displayY 0 and carry 0 give force 400, a 25 px step and carry 0.
            // The next 75 px gap gives force 300, an 18 px step and carry 12, so each tick closes
            // about a quarter of the gap. The right shift rounds toward negative, so the masked
            // carry stays 0..15 in both directions.
            this.springForceY = this.posY - this.displayY << 2;
            this.springVelY += this.springForceY;
            this.displayY += this.springVelY >> 4;
            this.springVelY &= 15;
        }

        // Same easing for the X pair.
        if(this.displayX != this.posX && !this.dragActive) {
            this.springForceX = this.posX - this.displayX << 2;
            this.springVelX += this.springForceX;
            this.displayX += this.springVelX >> 4;
            this.springVelX &= 15;
        }

    }

    /**
     * Stores the geometry and sets the bound for the chosen axis to content length minus view
     * extent (viewH when horizontal, viewW otherwise). For example, 10 items of 40 px in a 240 px
     * extent give 160, and content that fits gives 0. The other axis's bound is left as it is, and
     * current positions are not re-clamped here.
     */
    public final void configure(int count, int itemSize, int viewY, int viewX, int viewW, int viewH, boolean horizontal, int columns) {
        this.viewY = viewY;
        this.viewX = viewX;
        this.itemSize = itemSize;
        this.viewW = viewW;
        this.viewH = viewH;
        this.horizontal = horizontal;
        this.columns = columns;
        if(horizontal) {
            this.maxScrollX = count * itemSize - viewH;
        } else {
            this.maxScrollY = count * itemSize - viewW;
        }

        if(this.maxScrollX < 0) {
            this.maxScrollX = 0;
        }

        if(this.maxScrollY < 0) {
            this.maxScrollY = 0;
        }

    }

    /**
     * Sets only the target, so the item starting at position sits mid-view. For example, position
     * 200, extent 240 and itemSize 40 give 100 before clamping; tick then eases the drawn offset
     * there.
     */
    public final void centerOn(int position) {
        if(this.horizontal) {
            this.posX = position - (this.viewH - this.itemSize) / 2;
            if(this.posX < 0) {
                this.posX = 0;
            }

            if(this.posX > this.maxScrollX) {
                this.posX = this.maxScrollX;
            }
        } else {
            this.posY = position - (this.viewW - this.itemSize) / 2;
            if(this.posY < 0) {
                this.posY = 0;
            }

            if(this.posY > this.maxScrollY) {
                this.posY = this.maxScrollY;
            }
        }

    }

    /**
     * The clip is set in the coordinates in effect at call time, one pixel shorter than height,
     * and then stays fixed on screen. The origin is then reset to absolute and shifted by the
     * drawn offsets, so later drawing uses content coordinates.
     */
    public final void applyClipAndOrigin(Graphics graphics, int x, int y, int width, int height) {
        graphics.setClip(x, y, width, height - 1);
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.translate(-this.displayY, -this.displayX);
    }
   // the add-on's key choice reads it on the play screen's GameWorld.cursor (AutoTaskThread.pressSkipKey): nothing sets it
   public int tabMode;
}
