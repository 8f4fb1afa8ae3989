/*
 * A chasing body that flies around the player, drawn as a head with a trail of segments 50 pixels
 * above ground-level images. A HomingMissile moves it toward a roaming aim point, and a new point
 * is picked near the player each time a leg finishes. Twelve past positions are kept, shifted
 * every second tick, for drawing the trail and choosing the tail's facing. Every twenty ticks it
 * may queue a shot from the head at the player. Sprite regions come from a table that cinitclone
 * loads into static fields, which clears empties.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TrailChaseScreen extends Actor
{  
  private static SpriteSheet5 frameData;
  private static Image spriteSheet, bodyImage;
  
  /**
   * Index 0 is the newest stored position and 11 the oldest; the oldest slot anchors the tail
   * sprite.
   */
  private short[] xHistory = new short[12];
  private short[] yHistory = new short[12];
  
  private HomingMissile mover;
  private Actor target;
  private Actor aimTarget;
  private int segmentIndex;
  private int frameIndex;
  
  
  /**
   * Head offsets from the body position, indexed by segmentIndex, one entry per eight directions.
   */
  private byte[] offsetX2 = new byte[] { 5, 3, -1, -8, -8, 0, 0, 2 };
  private byte[] offsetY2 = new byte[] { -5, -8, -10, -7, -2, 0, 0, -3 };
  private byte[] drawOffsetX = new byte[] { -12, -6, 0, 10, 10, 7, 0, -8 }; 
  private byte[] drawOffsetY = new byte[] {  };
  /**
   * Frame-table entry and drawRegion transform for the head per direction; transform 2 is
   * Sprite.TRANS_MIRROR, so opposite directions reuse one mirrored frame.
   */
  private byte[] partIndex = new byte[] { 2, 3, 4, 3, 2, 1, 0, 1 };
  private byte[] partTransform = new byte[] { 0, 0, 0, 2, 2, 2, 0, 0 };
  private byte[] frameMap = new byte[] {  };
  /**
   * Sprite transform constant for the tail, indexed by frameIndex.
   */
  private byte[] flip = new byte[] { 4, 3, 3, 1, 7, 0, 0, 2 };
  
  static
  {
    Bootstrap.registerClass(140);
    cinitclone();
  }

  public static void cinitclone()
  {
    frameData = new SpriteSheet5();

    try
    {
      bodyImage = Image.createImage(Messages.get(""));
      spriteSheet = Image.createImage(Messages.get(""));
      
      // Table layout: one count byte, then five bytes per entry: id, source x, source y, width,
      // height.
      InputStream stream = "".getClass().getResourceAsStream(Messages.get(""));
      byte count = (byte)stream.read();
      
      frameData.frameIds = new byte[count];
      frameData.srcX = new byte[count];
      frameData.srcY = new byte[count];
      frameData.regionWidth = new byte[count];
      frameData.regionHeight = new byte[count];
      for (int i = 0; i < count; ++i)
      {
        frameData.frameIds[i] = (byte)stream.read();
        frameData.srcX[i] = (byte)stream.read();
        frameData.srcY[i] = (byte)stream.read();
        frameData.regionWidth[i] = (byte)stream.read();
        frameData.regionHeight[i] = (byte)stream.read();
      }
      
      return;
    }
    catch (IOException e)
    {
      // On a read failure the table keeps whatever arrays and entries were filled before the
      // error.
      e.printStackTrace();
    }
  }

  
  public TrailChaseScreen()
  {
    new Point();
    
    target = GameCanvas.gameScreen.player;

    // Starts 80 pixels left of and above the player, and every history slot holds that point so
    // the first trail draws as a single spot.
    posX = (short)(target.viewX - 80);
    posY = (short)(target.viewY - 80);
    
    // fill history arrays
    for (int i = 0; i < xHistory.length; i++)
    {
      xHistory[i] = (short) (posX);
      yHistory[i] = (short) (posY);
    }
    
    // aimTarget is a movable point the mover homes in on, not the player, so the body roams rather
    // than colliding.
    aimTarget = new ScrollListener(this);
    mover = new HomingMissile();
    mover.cruising = true;
    mover.setHeading(20);
    mover.init(7, posX, posY, 7, target);
  }

  public final void updateBubble()
  {
    updateTimers();
    mover.update();
    if (mover.finished)
    {
      mover.finished = false;
      mover.age = 0;
      // New aim point lies within about 80 pixels each way of the player: target minus 80 plus
      // nextRandom(160).
      aimTarget.viewX = (short) (target.viewX - 80 + GameResources.nextRandom(160));
      aimTarget.viewY = (short) (target.viewY - 80 + GameResources.nextRandom(160));
      mover.target = aimTarget;
    }
    
    posX = (short) mover.x;
    posY = (short) mover.y;
    // paletteIndex must lie in 0..15 so the halved value indexes the eight-entry direction tables.
    segmentIndex = mover.paletteIndex / 2;
    // Tail facing comes from the direction between history slots 9 and 11, with y negated for
    // screen coordinates, reduced to an eight-way index.
    frameIndex = SpriteEffect.findAngleIndex(Trig.angle(xHistory[9] - xHistory[11], -(yHistory[9] - yHistory[11]))) / 2;
    
    // Shift the trail history positions
    if (GameCanvas.tick % 2 == 0)
    {
      for (int i = xHistory.length - 1; i > 0; i--)
      {
        xHistory[i] = xHistory[i - 1];
        yHistory[i] = yHistory[i - 1];
      }
      xHistory[0] = (short) (posX);
      yHistory[0] = (short) (posY);
    }
    
    if (GameCanvas.tick % 20 == 10)
    {
      // Distances use the raised drawing height: the trail point at index 2 and the head are both
      // shifted up 50 pixels.
      int tailDistance = Trig.distance(target.viewX, target.viewY, xHistory[2], yHistory[2] - 50);
      int headDistance = Trig.distance(target.viewX, target.viewY, posX
          + offsetX2[segmentIndex], posY + offsetY2[segmentIndex]
          - 50);
      int tailAngle = Trig.angle(target.viewX - xHistory[2],
          -(target.viewY - (yHistory[2] - 50)));
      int headAngle = Trig.angle(target.viewX - (posX + offsetX2[segmentIndex]),
          -(target.viewY - (posY + offsetY2[segmentIndex] - 50)));
      
      // fire from the head when the target lies ahead of it
      if (tailDistance > headDistance && Trig.abs(tailAngle - headAngle) < 50)
      {
        int shotAngle = Trig.angle(xHistory[2] - (posX + offsetX2[segmentIndex]),
                                  -(yHistory[2] - 50 - (posY + offsetY2[segmentIndex] - 50)));
        // The shift by 10 drops the fixed-point scale of Trig.cos; with cos at 1024 the offset is
        // -10, pushing the start 10 pixels ahead of the head, away from the trail.
        int shotDx = -10 * Trig.cos(shotAngle) >> 10;
        int shotDy = -(-10 * Trig.sin(shotAngle)) >> 10;

        GameWorld.queueTrailWithLevel(
            4,
            this,
            target,
            posX + offsetX2[segmentIndex] + shotDx,
            posY + offsetY2[segmentIndex] - 50 + shotDy,
            0, (byte) 0,
            shotAngle);
      }
    }
  }
  
  public final void paintContent(Graphics graphics)
  {
    // Ground images are drawn first, oldest to newest, then at the current position, so raised
    // sprites and effects cover them.
    graphics.drawImage(bodyImage, xHistory[11], yHistory[11], 3);
    for (int i = 0; i < xHistory.length - 1; i++)
    {
      graphics.drawImage(bodyImage, xHistory[i], yHistory[i], 3);
    }
    
    graphics.drawImage(bodyImage, posX, posY, 3);
    
    if (rightEffects != null)
    {
      for (int i = 0; i < rightEffects.size(); i++)
      {
        ((Overlay) rightEffects.elementAt(i)).drawAt(graphics, posX, posY);
      }
    }
    
    graphics.drawRegion(
        spriteSheet,
        frameData.srcX[frameMap[frameIndex]],
        frameData.srcY[frameMap[frameIndex]],
        frameData.regionWidth[frameMap[frameIndex]],
        frameData.regionHeight[frameMap[frameIndex]],
        flip[frameIndex],
        xHistory[11] + drawOffsetX[frameIndex],
        yHistory[11] + drawOffsetY[frameIndex] - 50,
        3);

    // draw order of head and segments depends on the head's direction
    if (segmentIndex == 1 || segmentIndex == 2 || segmentIndex == 3)
    {
      // For directions 1 to 3 the head is drawn first so the segments overlap it; otherwise the
      // head covers the segments.
      paintHead(graphics);
      paintSegments(graphics);
    }
    else
    {
      paintSegments(graphics);
      paintHead(graphics);
    }
    
    if (leftEffects != null)
    {
      for (int i = 0; i < leftEffects.size(); i++)
      {
        ((Overlay) leftEffects.elementAt(i)).drawAt(graphics, posX, posY);
      }
    }
  }

  private void paintSegments(Graphics graphics)
  {
    for (int i = 0; i < xHistory.length - 1; i++)
    {
      // Every segment uses frame-table entry 5 untransformed, drawn 50 pixels above each stored
      // position.
      graphics.drawRegion(
          spriteSheet,
          frameData.srcX[5],
          frameData.srcY[5],
          frameData.regionWidth[5],
          frameData.regionHeight[5],
          0,
          xHistory[i],
          yHistory[i] - 50, 3);
    }
  }

  private void paintHead(Graphics graphics)
  {
    graphics.drawRegion(
        spriteSheet,
        frameData.srcX[partIndex[segmentIndex]],
        frameData.srcY[partIndex[segmentIndex]],
        frameData.regionWidth[partIndex[segmentIndex]],
        frameData.regionHeight[partIndex[segmentIndex]],
        partTransform[segmentIndex],
        posX + offsetX2[segmentIndex],
        posY + offsetY2[segmentIndex] - 50, 3);
  }
  
  public static void clears()
  {
    // Afterwards cinitclone must run again before any instance paints.
    frameData = null;
    spriteSheet = null;
    bodyImage = null;
  }
}
