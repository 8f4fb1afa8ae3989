/*
 * Draws a radar-style screen where a sprite spirals outward from the canvas centre, leaving a
 * fading trail. A single lazily created instance holds the state: activate resets the spiral, each
 * onHide call advances it one step and appends a trail point, and paint draws from those fields.
 * setReport stores an id and position that onHide resends at most every 30 seconds once the id is
 * non-negative.
 */
package game.ui2;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class RadarView extends BaseScreen {
  private static RadarView instance;

  private Vector trails = new Vector();
  /**
   * -1 means no report is set; sending needs a value above -1.
   */
  private int reportId = -1;
  private int reportX;
  private int reportY;
  private int targetX;
  private int targetY;
  private int spriteRow;
  private int spriteTransform;
  private int angle;
  private int radius;
  /**
   * Whole seconds since the epoch, cast to int, compared with the current seconds to throttle
   * sends.
   */
  private int lastSendTime;

  static {
    InitTracker.mark(110);
    cinitclone();
  }

  public static RadarView getInstance() {
    if (instance == null) {
      instance = new RadarView();
      return instance;
    }
    return instance;
  }

  public final void setReport(int playerId, int x, int y) {
    reportId = playerId;
    reportX = x;
    reportY = y;
  }

  @Override
  public final void onHide() {
    int prevAngle;
    int prevTargetX;
    int prevTargetY;
    if (reportId > -1
        && System.currentTimeMillis() / 1000L - lastSendTime > 30L) {
      lastSendTime = (int) (System.currentTimeMillis() / 1000L);
      PacketSender.getInstance().sendShortsTriple(reportId, reportX, reportY);
    }
    // Each step turns 15 degrees, wrapped into 0..359; prevAngle is one step back, so angle 0
    // gives prevAngle 345.
    angle += 15;
    if (angle >= 360) {
      angle -= 360;
    }
    if ((prevAngle = angle - 15) < 0) {
      prevAngle += 360;
    }

    // Shifting by 10 divides by 1024, treating the MathUtil results as fixed point; y is negated
    // because screen y grows downward.
    int dx = radius * MathUtil.cos(MathUtil.toIndex(angle)) >> 10;
    int dy = -(radius * MathUtil.sin(MathUtil.toIndex(angle))) >> 10;
    prevTargetX = radius * MathUtil.cos(MathUtil.toIndex(prevAngle)) >> 10;
    prevTargetY = -(radius * MathUtil.sin(MathUtil.toIndex(prevAngle))) >> 10;
    // Radius grows by one per step from 5 up to 30, so the path spirals out and then keeps
    // circling.
    if (radius < 30) {
      radius++;
    }
    targetX = GameCanvas.centerX + dx;
    targetY = GameCanvas.centerY + dy;
    // The heading from the previous point to the current one picks the sprite frame
    int segment = Projectile.findSegment(
        MathUtil.angleOf(targetX - (GameCanvas.centerX + prevTargetX),
            -(targetY - (GameCanvas.centerY + prevTargetY))));
    spriteRow = Projectile.directionFrame[segment];
    spriteTransform = Projectile.frameCounts[segment];
    // New trail points start at age 0 and age once per step; a point reaching age 20 is dropped.
    trails.addElement(new Slot(targetX, targetY));
    for (int index = 0; index < trails.size(); index++) {
      Slot slot = (Slot) trails.elementAt(index);
      slot.index++;
      if (slot.index >= 20) {
        trails.removeElement(slot);
      }
    }
  }

  @Override
  public final void paint(Graphics g) {
    // The whole screen is cleared to black before drawing.
    g.setColor(0);
    g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
    for (int index = 0; index < trails.size(); index++) {
      Slot slot = (Slot) trails.elementAt(index);
      // The trail frame row is age/2, so each 10-pixel frame shows for two steps; age 19 uses row
      // 9.
      if (GameAssets.getTileImage(8) != null) {
        g.drawRegion(GameAssets.getTileImage(8), 0, slot.index / 2 * 10, 10,
            10, 0, slot.x, slot.y, 3);
      }
    }
    if (GameAssets.getExtraImage(3) != null) {
      // Anchor 3 centres the 24-pixel sprite on the target point.
      g.drawRegion(GameAssets.getExtraImage(3), 0, spriteRow * 24, 24, 24,
          spriteTransform,
          targetX, targetY, 3);
    }
  }

  @Override
  public final void activate() {
    angle = 0;
    radius = 5;
    trails.removeAllElements();
    // Resetting the send clock delays the first report send until more than 30 seconds after
    // activation.
    lastSendTime = (int) (System.currentTimeMillis() / 1000L);
    super.activate();
  }

  public static void cinitclone() {}

  public static void clears() {
    // Dropping the singleton makes the next getInstance call build a fresh one.
    instance = null;
  }
}
