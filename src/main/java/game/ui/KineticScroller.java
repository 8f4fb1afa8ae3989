/*
 * Drag-and-fling scrolling for a list or grid drawn with a J2ME Graphics. configure sets the
 * geometry and scroll bounds. Each frame, processTouch reads the pointer state shared on
 * MainCanvas, moves a target offset and a displayed offset, and reports a chosen cell. update then
 * applies fling momentum and eases the displayed offset toward the target, and applyClip shifts
 * drawing by the displayed offset. The horizontal flag picks one axis: true drives offset and
 * displayOffset from pointerX, and false drives the Alt fields from pointerY.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

public final class KineticScroller {
	/**
	 * Target position for the non-horizontal axis; the fields without Alt are the horizontal-mode
	 * counterparts.
	 */
	private int offsetAlt;
	public int offset;
	private int displayOffsetAlt;
	public int displayOffset;
	private int springAccelAlt;
	private int springAccel;
	private int springVelocityAlt;
	private int springVelocity;
	private int originX;
	private int originY;
	private int viewWidth;
	private int viewHeight;
	private int maxOffsetAlt;
	/**
	 * Frames held in the current drag; more than 5 with no movement counts as a long press.
	 */
	private int holdTicks;
	public int maxOffset;
	/**
	 * Last three pointer samples on the active axis, newest first.
	 */
	private int[] history = new int[3];
	public boolean dragging;
	/**
	 * True when a fling was running at press time; such a press only stops the fling and never
	 * selects a cell.
	 */
	private boolean wasMoving;
	/**
	 * Fling speed in hundredths of a pixel per frame.
	 */
	private int velocity;
	private int pendingIndex;
	public int cellSize;
	/**
	 * Set to -1000 once a cell is picked, so the long-press test cannot fire again in the same
	 * drag.
	 */
	private int pressPos;
	private int columns;
	private boolean horizontal = true;
	public boolean tapped;
	/**
	 * Clears the offsets, spring state, bounds and view size on both axes; velocity, drag state
	 * and orientation are kept.
	 */
	public final void reset() {
		displayOffsetAlt = (offsetAlt = 0);
		displayOffset = (offset = 0);
		springAccel = (springAccelAlt = 0);
		springVelocity = (springVelocityAlt = 0);
		maxOffset = (maxOffsetAlt = 0);
		viewWidth = (viewHeight = 0);
	}
	/**
	 * The clip is set in the caller's coordinates. The translation is then reset and moved by
	 * minus the displayed offsets, so content drawn at its own coordinates appears scrolled.
	 */
	public final void applyClip(Graphics graphics, int x, int y, int width, int height) {
		graphics.setClip(x, y, width, height - 1);
		graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
		graphics.translate(-displayOffsetAlt, -displayOffset);
	}
	/**
	 * Returns a new SelectionState2 on each call with pendingIndex, whether a selection was
	 * committed this frame, and whether a drag is active.
	 */
	public final SelectionState2 processTouch() {
		if(!horizontal) {
			int ox = originX;
			int oy = originY;
			int vw = viewWidth;
			int vh = viewHeight;
			if(MainCanvas.pointerDown) {
				// A drag starts only inside the view rectangle; seeding the history with the press
				// point makes the first delta zero.
				if(!dragging && MainCanvas.isPointerReleasedInRect(ox, oy, vw, vh)) {
					for(int idx = 0; idx < history.length; ++idx) history[idx] = MainCanvas.pointerY;
					pressPos = MainCanvas.pointerY;
					dragging = true;
					pendingIndex = -1;
					wasMoving = velocity != 0;
					velocity = 0;
				} else if(dragging) {
					holdTicks++;
					if(holdTicks > 5 && pressPos == MainCanvas.pointerY && !wasMoving) {
						pressPos = -1000;
						// Gives the cell in content coordinates; e.g. offsetAlt 90, pointerY 130,
						// ox 10 and cellSize 40 give (90+130-10)/40 = 5.
						pendingIndex = (offsetAlt + MainCanvas.pointerY - ox) / cellSize;
					}
					int delta;
					if((delta = MainCanvas.pointerY - history[0]) != 0 && pendingIndex != -1) {
						pendingIndex = -1;
					}
					for(int k = history.length - 1; k > 0; --k) history[k] = history[k - 1];
					history[0] = MainCanvas.pointerY;
					// Only the target is clamped. Once the display is past a bound, the drag moves
					// it at half speed, giving a rubber-band overscroll.
					offsetAlt -= delta;
					if(offsetAlt < 0) { offsetAlt = 0; }
					if(offsetAlt > maxOffsetAlt) offsetAlt = maxOffsetAlt;
					if(displayOffsetAlt < 0 || displayOffsetAlt > maxOffsetAlt) delta /= 2;
					displayOffsetAlt -= delta;
				}
			}
			boolean committed = false;
			if(MainCanvas.tapReleased && dragging) {
				int delta = MainCanvas.pointerY - history[0];
				MainCanvas.tapReleased = false;
				// A release within 20 px of both the last sample and the press point is a tap: the
				// fling stops, the target jumps to the display and the cell is committed.
				if(Math.abs(delta) < 20 && Math.abs(MainCanvas.pointerY - pressPos) < 20 && !wasMoving) {
					velocity = 0;
					offsetAlt = displayOffsetAlt;
					pressPos = -1000;
					pendingIndex = (offsetAlt + MainCanvas.pointerY - ox) / cellSize;
					holdTicks = 0;
					committed = true;
				} else if(pendingIndex != -1 && holdTicks > 5) {
					holdTicks = 0;
					committed = true;
				} else if(pendingIndex == -1 && !wasMoving) {
					if(displayOffsetAlt < 0) {
						offsetAlt = 0;
					} else if(displayOffsetAlt > maxOffsetAlt) {
						offsetAlt = maxOffsetAlt;
					} else {
						int total;
						int clamp;
						// Speed is the movement over the last three samples, clamped to ±10 and
						// scaled by -100; e.g. a total of 15 gives velocity -1000.
						if((total = MainCanvas.pointerY - history[0] + (history[0] - history[1]) + (history[1] - history[2])) > 10) {
							clamp = 10;
						} else if(total < -10) {
							clamp = -10;
						} else clamp = 0;
						velocity = -clamp * 100;
					}
				}
				dragging = false;
				holdTicks = 0;
				MainCanvas.tapReleased = false;
			}
			SelectionState2 selection;
			(selection = new SelectionState2()).index = pendingIndex;
			selection.committed = committed;
			selection.dragging = dragging;
			return selection;
		} else {
			int ox = originX;
			int oy = originY;
			int vw = viewWidth;
			int vh = viewHeight;
			if(MainCanvas.pointerDown) {
				if(!dragging && MainCanvas.isPointerReleasedInRect(ox, oy, vw, vh)) {
					for(int idx = 0; idx < history.length; ++idx) history[idx] = MainCanvas.pointerX;
					pressPos = MainCanvas.pointerX;
					dragging = true;
					pendingIndex = -1;
					wasMoving = velocity != 0;
					velocity = 0;
				} else if(dragging) {
					holdTicks++;
					if(holdTicks > 5 && pressPos == MainCanvas.pointerX && !wasMoving) {
						pressPos = -1000;
						if(columns > 1) {
							int step = (offset + MainCanvas.pointerX - oy) / cellSize;
							int col = (offsetAlt + MainCanvas.pointerY - ox) / cellSize;
							// Grid index is step times columns plus col; e.g. step 2, col 1 and 4
							// columns give 9.
							pendingIndex = step * columns + col;
						} else {
							pendingIndex = (offset + MainCanvas.pointerX - oy) / cellSize;
						}
					}
					int delta;
					if((delta = MainCanvas.pointerX - history[0]) != 0 && pendingIndex != -1) {
						pendingIndex = -1;
					}
					for(int k = history.length - 1; k > 0; --k) history[k] = history[k - 1];
					history[0] = MainCanvas.pointerX;
					offset -= delta;
					if(offset < 0) { offset = 0; }
					if(offset > maxOffset) offset = maxOffset;
					if(displayOffset < 0 || displayOffset > maxOffset) delta /= 2;
					displayOffset -= delta;
				}
			}
			boolean committed = false;
			if(MainCanvas.tapReleased && dragging) {
				int delta = MainCanvas.pointerX - history[0];
				MainCanvas.tapReleased = false;
				if(Math.abs(delta) < 20 && Math.abs(MainCanvas.pointerX - pressPos) < 20 && !wasMoving) {
					velocity = 0;
					offset = displayOffset;
					pressPos = -1000;
					if(columns > 1) {
						int step = (offset + MainCanvas.pointerX - oy) / cellSize;
						int col = (offsetAlt + MainCanvas.pointerY - ox) / cellSize;
						pendingIndex = step * columns + col;
					} else {
						pendingIndex = (offset + MainCanvas.pointerX - oy) / cellSize;
					}
					holdTicks = 0;
					committed = true;
				} else if(pendingIndex != -1 && holdTicks > 5) {
					holdTicks = 0;
					committed = true;
				} else if(pendingIndex == -1 && !wasMoving) {
					if(displayOffset < 0) {
						offset = 0;
					} else if(displayOffset > maxOffset) {
						offset = maxOffset;
					} else {
						int total;
						int clamp;
						if((total = MainCanvas.pointerX - history[0] + (history[0] - history[1]) + (history[1] - history[2])) > 10) {
							clamp = 10;
						} else if(total < -10) {
							clamp = -10;
						} else clamp = 0;
						velocity = -clamp * 100;
					}
				}
				dragging = false;
				holdTicks = 0;
				MainCanvas.tapReleased = false;
			}
			SelectionState2 selection;
			(selection = new SelectionState2()).index = pendingIndex;
			selection.committed = committed;
			selection.dragging = dragging;
			return selection;
		}
	}
	public final void update() {
		// tapped latches true; nothing in this class clears it.
		if(MainCanvas.isPointerReleasedInRect(originX, originY, viewWidth, viewHeight) && MainCanvas.isTapNear() && !tapped) tapped = true;
		// While in bounds the display follows the target directly; at a bound only the target is
		// clamped, and the spring below brings the display back.
		if(velocity != 0 && !dragging) {
			if(horizontal) {
				offset += velocity / 100;
				if(offset < 0) {
					offset = 0;
				} else if(offset > maxOffset) {
					offset = maxOffset;
				}
				else displayOffset = offset;
			} else {
				offsetAlt += velocity / 100;
				if(offsetAlt < 0) {
					offsetAlt = 0;
				} else if(offsetAlt > maxOffsetAlt) {
					offsetAlt = maxOffsetAlt;
				} else displayOffsetAlt = offsetAlt;
			}
			// E.g. -1000 moves 10, 9, 8, 7, 6 px, and stops once |velocity| drops below 100.
			velocity = velocity * 9 / 10;
			if(velocity < 100 && velocity > -100) velocity = 0;
		}
		// ease the displayed offsets toward the target offsets (fixed point, 4 fractional bits)
		if(displayOffsetAlt != offsetAlt && !dragging) {
			// Moves about a quarter of the gap per frame and carries the low 4 bits; e.g. a gap of
			// 40 gives 160 and moves 10 px, while a gap of 3 moves 0 and then 1 px.
			springAccelAlt = offsetAlt - displayOffsetAlt << 2;
			springVelocityAlt += springAccelAlt;
			displayOffsetAlt += springVelocityAlt >> 4;
			springVelocityAlt &= 0xf;
		}
		if(displayOffset != offset && !dragging) {
			springAccel = offset - displayOffset << 2;
			springVelocity += springAccel;
			displayOffset += springVelocity >> 4;
			springVelocity &= 0xf;
		}
	}
	/**
	 * E.g. 10 cells of 30 in a 200 px view give a range of 100. Only the active axis's bound is
	 * recomputed, and both are floored at 0.
	 */
	public final void configure(int count, int cellSize, int originX, int originY, int viewWidth, int viewHeight, boolean horizontal, int columns) {
		this.originX = originX;
		this.originY = originY;
		this.cellSize = cellSize;
		this.viewWidth = viewWidth;
		this.viewHeight = viewHeight;
		this.horizontal = horizontal;
		this.columns = columns;
		if(horizontal) {
			maxOffset = count * cellSize - viewHeight;
		} else {
			maxOffsetAlt = count * cellSize - viewWidth;
		}
		if(maxOffset < 0) maxOffset = 0;
		if(maxOffsetAlt < 0) maxOffsetAlt = 0;
	}
	/**
	 * Sets only the target; e.g. pos 300, view 200 and cellSize 40 give 220 before clamping.
	 */
	public final void centerOn(int pos) {
		if(horizontal) {
			offset = pos - (viewHeight - cellSize) / 2;
			if(offset < 0) {
				offset = 0;
			}
			if(offset > maxOffset) {
				offset = maxOffset;
				return;
			}
		} else {
			offsetAlt = pos - (viewWidth - cellSize) / 2;
			if(offsetAlt < 0) {
				offsetAlt = 0;
			}
			if(offsetAlt > maxOffsetAlt) offsetAlt = maxOffsetAlt;
		}
	}

}
