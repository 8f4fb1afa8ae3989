/*
 * Draws the heads-up layer over the game screen from static state only: player position, name and
 * score, rank and level, then either resource, countdown and mode lines or four hint lines.
 * drawScrollBanner and drawSunIcon advance their animation fields once per call, so each call is
 * one frame. keyName and handleKey turn key codes into labels and start a few actions, but only
 * while the game screen shows no overlay. The static block runs Loader.initialize before
 * cinitclone, which sets defaults and loads the icon; clears wipes the same fields to null or
 * zero, and cinitclone must run again to restore them.
 */
package unnamed;

import java.util.Vector;

import ixtatec.microedition.MrKiet.Form;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Every field and helper is static; execute has an empty body, so running an instance as a
 * Command2 has no effect.
 */
public class GameOverlay implements Command2 {

    /**
     * Holds the text of the latest logMessage call; cinitclone sets it to an empty string and
     * clears sets it to null.
     */
    public static String lastOutput;
    public static String hintText;

    /** Hint lines drawn by {@link #PAINT} while {@link #messageMode} is set. */
    public static String line1Text;
    public static String line2Text;
    public static String line3Text;
    public static String line4Text;

    /**
     * cinitclone sets these to -90 and 90 and copies them into angleRanges; the ints are copied,
     * so changing these later does not change the array.
     */
    public static int minAngle;
    public static int maxAngle;
    /**
     * Four rows, each built as {minAngle, maxAngle, minAngle, maxAngle} from the values at the
     * time cinitclone ran.
     */
    public static int[][] angleRanges;

    /** When set, {@link #PAINT} draws the four hint lines instead of the resource lines. */
    public static boolean messageMode;

    /** Counters shown by {@link #PAINT} in mode 1, increased by
     *  {@link #addToTimerA} and {@link #addToTimerB}. */
    private static long timerA;
    /**
     * cinitclone zeroes timerA but not timerB, so timerB keeps its total across that call and is
     * zeroed only by clears.
     */
    private static long timerB;
    /**
     * An absolute time from System.currentTimeMillis, set by startCountdown; 0 or any past time
     * makes remainingCountdown return 0.
     */
    public static long deadline;

    static int bannerStart;
    static int bannerStep;

    /**
     * setFlagZ raises flagZ; clearFlags, resetFlagZ, resetFlags, cinitclone and clears lower them.
     */
    public static boolean flagZ, flagX, flagY;
    /** Horizontal offset of the banner text in {@link #drawScrollBanner}. */
    public static int scrollOffset;
    /** Banner scroll step; its sign gives the direction. */
    public static int scrollStep;

    /** Reset by {@link #handleKey} for key code 42. */
    public static int keyState;

    /** Image drawn by {@link #PAINT} in mode 2, loaded in {@link #cinitclone}. */
    public static Image iconImage;

    /** Animation angle and visibility flag of the effect drawn by {@link #drawSunIcon}. */
    private static int sunAngle;
    /**
     * drawSunIcon returns at once while this is false; nothing in this class sets it to true.
     */
    public static boolean sunVisible;



    static {
        // Runs once, the first time the class is used; Loader.initialize comes first, then the
        // defaults and the icon load.
        Loader.initialize(36);
        cinitclone();
    }

    @Override
    public final void execute() {

    }

    /**
     * Rows under the background image are placed at its height plus a fixed offset (4, 17, 30, 43,
     * then 56, 69, 82 in mode 1), so they move with that image.
     */
    public static void PAINT(Graphics g) {


        String targetText = "";




        if(GameCanvas.gameScreen.target != null)
        {
            String.valueOf(((Actor) GameCanvas.gameScreen.target).level);
        }
        BattleCanvas player = GameCanvas.gameScreen.player;
        // With no player nothing is drawn at all, not even the name line below.
        if(null == player)
        {
            return;
        }
        int height = GameWorld.backgroundImage.getHeight();
        // Drawn 55 pixels above the bottom edge (40 + 15), at x = 2.
        Fonts.fonts[0].drawText(g,NameEntry.text , 2,
        GameCanvas.screenHeight - 40-15, 0);

        String string_X="";
        String string_Y=TextDecoder.decode("");
        // Position in units of 16, e.g. posX 320 and posY 48 show as 20 and 3.
        Fonts.fonts[0].drawText(g,   string_X + player.posX / 16  +string_Y+player.posY / 16, 2 + 20,10, 0 + 2);

        Fonts.fonts[5].drawText(g,CipherTableWorker.decryptString("") + player.playerName + CipherTableWorker.decryptString("") +
        GameCanvas.formatNumber(player.getScore()), 2, 4 + height, 0);

        // The shown number is levelNumber * 42, e.g. levelNumber 3 shows 126.
        Fonts.fonts[4].drawText(g, CipherTableWorker.decryptString("") + player.getRankText()
        + TextDecoder.decode("") + player.levelNumber * 7 * 6, 2, 43 + height, 0);

        // Message mode swaps this whole block for the four hint lines, so resources, countdown,
        // mode lines and the target update are all skipped.
        if (!messageMode) {
            Fonts.fonts[2].drawText(g,   CipherTableWorker.decryptString("") + GameCanvas.formatNumber(player.coins) +  CipherTableWorker.decryptString("")+  GameCanvas.formatNumber(player.gems), 2, 17 + height, 0);

            Fonts.fonts[3].drawText(g, CipherTableWorker.decryptString("")+
            GameCanvas.formatNumber(player.energy) + TextDecoder.decode("") +
            GameCanvas.formatNumber(player.maxMp), 2, 30 + height, 0);

            // Whole seconds left, e.g. 45500 ms remaining shows 45; only drawn while player.timed
            // is set, whatever deadline holds.
            if (player.timed) {
                Fonts.fonts[4].drawText(g, String.valueOf(CipherTableWorker.decryptString("")) +
                String.valueOf(remainingCountdown() / 1000L), GameCanvas.screenWidth / 2, 42, 2);
            }

            // Mode 1 adds the first active slot time (-1 when none) with
            // ActionThread4.maxIdleMinutes, the completed run count, the remaining time text, and
            // timerA and timerB centred at the top.
            if (MainMenu.mode == 1) {
                Fonts.fonts[0].drawText(g, CipherTableWorker.decryptString("")+ findActiveSlotTime() + CipherTableWorker.decryptString("")+
                ActionThread4.maxIdleMinutes, 2, 56 + height, 0);
                Fonts.fonts[0].drawText(g, CipherTableWorker.decryptString("") +
                ActionThread4.completedRuns, 2, 69 + height, 0);
                Fonts.fonts[0].drawText(g,  CipherTableWorker.decryptString("")+
                ActionThread4.getRemainingTimeText(), 2, 82 + height, 0);
                Fonts.fonts[0].drawText(g,  CipherTableWorker.decryptString("")+ GameCanvas.formatNumber(timerA), GameCanvas.screenWidth / 2, 16, 2);
                Fonts.fonts[0].drawText(g,  CipherTableWorker.decryptString("") + GameCanvas.formatNumber(timerB), GameCanvas.screenWidth / 2, 29, 2);
            }

            if (MainMenu.mode == 2) {
                // Placed 50 pixels in from the right edge and 15 pixels above the vertical centre.
                g.drawImage(iconImage,GameCanvas.screenWidth - 50,GameCanvas.screenHeight / 2 - 15, 0);

            }
            // Painting has a side effect: each frame the game screen's target is made to follow
            // MenuActionThread.currentItem whenever one is set.
            if (MenuActionThread.currentItem!= null)
            {
                if (GameCanvas.gameScreen.target !=  MenuActionThread.currentItem)
                {
                    GameCanvas.gameScreen.target =  MenuActionThread.currentItem;
                }
            }
        } else {
            Fonts.fonts[0].drawText(g,    line1Text, GameCanvas.screenWidth / 2, GameCanvas.screenHeight - 32, 2);
            Fonts.fonts[0].drawText(g,   line2Text, GameCanvas.screenWidth / 2, GameCanvas.screenHeight - 45, 2);
            Fonts.fonts[0].drawText(g,  line3Text, GameCanvas.screenWidth / 2, 17, 2);
            Fonts.fonts[0].drawText(g,   line4Text, GameCanvas.screenWidth / 2, 30, 2);
        }

    }


    /**
     * Paints the scroll-banner bar: a grey border around a teal body, with a
     * text strip clipped to the inner area that bounces sideways when it is
     * wider than the bar.
     */
    public static void drawScrollBanner(Graphics g) {

        // Two overlapping rectangles, 88x16 at (21,11) and 90x14 at (20,12), make a one-pixel
        // frame with its four corner pixels left open once the body covers the inside.
        g.setColor(7961465);
        g.fillRect(21, 11, 88, 16);
        g.fillRect(20, 12, 90, 14);

        g.setColor(30611);
        g.fillRect(21, 12, 88, 14);

        // Clipping to the bar cuts off the part of a wide text that lies outside it.
        g.setClip(21, 11, 88, 16);


        String text = KeyScheduleThread.decrypt("");
        int textWidth = Fonts.fonts[0].stringWidth(text);
        int B = 88;

        // Only text wider than the 88-pixel bar moves; shorter text keeps its current
        // scrollOffset.
        if (
            textWidth >B) {

            int D =textWidth - B;


            // Bounce: the offset moves by -scrollStep per frame and the step flips once |offset|
            // passes D/2 + 5. With a 120-pixel text, D = 32 and the limit is 21, so from 0 with
            // step 1 the offset runs to -22, turns, runs to +22 and turns again.
            scrollOffset -= scrollStep;
            int delta = Trig.abs(scrollOffset);

            if (delta > D / 2 + 5) {
                scrollStep = -scrollStep;
            }
        }
        Fonts.fonts[0].drawText(g,  text, 120 + scrollOffset, GameWorld.backgroundImage.getHeight() - 9, 0);

        // Resets the clip to a large area after drawing, or later painting would stay cut to the
        // bar.
        g.setClip(-100, -100, 300, 300);
    }

    /**
     * Draws an animated ring effect around (cx, cy), only when {@link #sunVisible}
     * is set: pulsing outer rings, rotating arcs, orbiting dots, outward rays,
     * inner spokes and a filled core.
     */
    public static void drawSunIcon(Graphics g, int cx, int cy) {
        if (!sunVisible) {
            return;
        }

        // Advances 4 degrees per frame and wraps, so sunAngle stays in 0..356 and is always a
        // multiple of 4.
        sunAngle += 4;
        if (sunAngle >= 360) {
            sunAngle -= 360;
        }

        int t = sunAngle;
        // Triangle wave in 0..24: t % 48 is folded above 24, e.g. t = 40 gives 40, then 48 - 40 =
        // 8.
        int pulse = t % 48;
        if (pulse > 24) {
            pulse = 48 - pulse;
        }

        // R swings between 58 and 64 with the pulse; the middle and core rings stay 8 and 18
        // pixels inside it.
        int R = 58 + pulse / 4;
        int midR = R - 8;
        int coreR = R - 18;
        // spark grows from 8 to 28 and then falls back to 8 as t passes each multiple of 24, so
        // the faint outer ring expands and snaps back.
        int spark = 8 + t % 24;


        g.setColor(90, 35, 5);
        g.drawArc(cx - R - spark, cy - R - spark, (R + spark) * 2, (R + spark) * 2, 0, 360);


        g.setColor(255, 110, 10);
        g.drawArc(cx - R, cy - R, R * 2, R * 2, 0, 360);


        g.setColor(255, 220, 80);
        g.drawArc(cx - midR, cy - midR, midR * 2, midR * 2, 0, 360);


        g.setColor(180, 70, 10);
        g.drawArc(cx - coreR, cy - coreR, coreR * 2, coreR * 2, 0, 360);


        // Twelve 14-degree arcs, 30 degrees apart, on a ring 3 pixels outside R, turning at twice
        // the frame angle and alternating between two colours.
        for (int i = 0; i < 12; i++) {
            int a = (t * 2 + i * 30) % 360;
            boolean hot = i % 2 == 0;
            g.setColor(hot ? 255 : 220, hot ? 230 : 120, 40);
            g.drawArc(cx - R - 3, cy - R - 3, (R + 3) * 2, (R + 3) * 2, a, 14);
        }


        for (int i = 0; i < 8; i++) {
            // Java's % keeps the sign of the left side, so a can be negative, e.g. t = 200 gives
            // 360 - 600 = -240; drawArc and cos treat that as the same direction as 120.
            int a = (360 - t * 3 + i * 45) % 360;
            g.setColor(255, 90, 15);
            g.drawArc(cx - midR, cy - midR, midR * 2, midR * 2, a, 22);
        }


        // Dot positions come from cos and sin in screen coordinates, where y grows downward, so a
        // growing angle moves them clockwise, while drawArc angles run counter-clockwise.
        for (int i = 0; i < 8; i++) {

            int a = (t * 3 + i * 45) % 360;
            // Two smaller dots trail 12 and 6 degrees behind each head, forming a short tail.
            int ra = a - 12;
            double rr = ra * 3.1415926 / 180.0;
            int x1 = cx + (int) (Math.cos(rr) * midR);
            int y1 = cy + (int) (Math.sin(rr) * midR);


            g.setColor(130, 50, 5);
            g.fillArc(x1 - 2, y1 - 2, 4, 4, 0, 360);

            int an = a - 6;
            double ar = an * 3.1415926 / 180.0;
            int x2 = cx + (int) (Math.cos(ar) * midR);
            int y2 = cy + (int) (Math.sin(ar) * midR);
            g.setColor(220, 100, 10);
            g.fillArc(x2 - 2, y2 - 2, 5, 5, 0, 360);


            double r = a * 3.1415926 / 180.0;
            int x3 = cx + (int) (Math.cos(r) * midR);
            int y3 = cy + (int) (Math.sin(r) * midR);

            g.setColor(255, 90, 10);
            // The head is three filled circles of 8, 6 and 3 pixels, from dark to light.
            g.fillArc(x3 - 4, y3 - 4, 8, 8, 0, 360);

            g.setColor(255, 200, 50);
            g.fillArc(x3 - 3, y3 - 3, 6, 6, 0, 360);
            g.setColor(255, 255, 210);
            g.fillArc(x3 - 1, y3 - 1, 3, 3, 0, 360);
        }


        // Four rays at 90-degree steps turn against the dots: each is a line from R+3 out to
        // R+18+pulse/4, plus two lines to points 0.08 radians either side at R+12, giving an arrow
        // shape.
        for (int i = 0; i < 4; i++) {
            int a = (360 - t * 4 + i * 90) % 360;
            double r = a * 3.1415926 / 180.0;


            int tipX = cx + (int) (Math.cos(r) * (R + 3));
            int tipY = cy + (int) (Math.sin(r) * (R + 3));
            int baseX = cx + (int) (Math.cos(r) * (R + 18 + pulse / 4));
            int baseY = cy + (int) (Math.sin(r) * (R + 18 + pulse / 4));

            int sideX1 = cx + (int) (Math.cos(r + 0.08) * (R + 12));
            int sideY1 = cy + (int) (Math.sin(r + 0.08) * (R + 12));
            int sideX2 = cx + (int) (Math.cos(r - 0.08) * (R + 12));
            int sideY2 = cy + (int) (Math.sin(r - 0.08) * (R + 12));

            g.setColor(255, 230, 120);
            g.drawLine(tipX, tipY, baseX, baseY);

            g.setColor(255, 120, 20);
            g.drawLine(tipX, tipY, sideX1, sideY1);
            g.drawLine(tipX, tipY, sideX2, sideY2);
        }


        // Eight spokes run from radius 10 out to coreR, turning backward at twice the frame angle.
        for (int i = 0; i < 8; i++) {

            int a = (360 - t * 2 + i * 45) % 360;
            double r = a * 3.1415926 / 180.0;
            int x1 = cx + (int) (Math.cos(r) * 10.0);
            int y1 = cy + (int) (Math.sin(r) * 10.0);
            int x2 = cx + (int) (Math.cos(r) * coreR);
            int y2 = cy + (int) (Math.sin(r) * coreR);

            g.setColor(130, 60, 10);
            g.drawLine(x1, y1, x2, y2);
        }


        // Integer division gives a core radius of 5 to 8, e.g. pulse 24 gives 5 + 6/2 = 8 and
        // pulse 12 gives 5 + 3/2 = 6.
        int core = 5 + pulse / 4 / 2;

        g.setColor(100, 35, 5);
        g.fillArc(cx - core - 4, cy - core - 4, (core + 4) * 2, (core + 4) * 2, 0, 360);

        g.setColor(255, 100, 10);
        g.fillArc(cx - core - 2, cy - core - 2, (core + 2) * 2, (core + 2) * 2, 0, 360);

        g.setColor(255, 210, 50);
        g.fillArc(cx - core, cy - core, core * 2, core * 2, 0, 360);

        g.setColor(255, 255, 220);
        g.fillArc(cx - 2, cy - 2, 4, 4, 0, 360);
    }


    /** Returns the time left of the first unit whose tower category is 3 to 7 and
     *  whose remaining count is positive, or -1 if there is none. */
    public static long findActiveSlotTime() {
        long none = -1L;
        if (GameCanvas.gameScreen.player == null) {
            return none;
        }
        // Scans in list order, so when several units qualify the first one wins.
        for (int i = 0; i < GameCanvas.gameScreen.player.unitList.size(); i++) {
            Unit unit = (Unit) GameCanvas.gameScreen.player.unitList.elementAt(i);
            TowerType levelRef = GameResources.findLevel(unit.levelId);
            // Categories 3 through 7 inclusive qualify; a qualifying unit with no remaining count
            // is passed over.
            if (levelRef.category == 3 || levelRef.category == 4 || levelRef.category == 5
                || levelRef.category == 6 || levelRef.category == 7) {
                if (unit.remaining > 0) {
                    return unit.timeLeft;
                }
            }
        }
        return none;
    }

    /**
     * Arms the countdown: 60 seconds for code 84, 30 seconds for code 123,
     * unless the player is already timed.
     */
    public static void startCountdown(int gripCode) {
        // Any other code leaves deadline untouched.
        if (gripCode == 84 || gripCode == 123) {
            // Only deadline is set here, and only while the player is not already timed;
            // player.timed, which PAINT checks before showing the countdown, is left unchanged. A
            // second call while not timed restarts the count.
            if (!GameCanvas.gameScreen.player.timed) {
                if (gripCode == 84) {
                    deadline = System.currentTimeMillis() + 60000L;
                } else if (gripCode == 123) {
                    deadline = System.currentTimeMillis() + 30000L;
                }
            }
        }
    }

    /** Milliseconds remaining on the countdown (0 once it has expired). */
    static private long remainingCountdown() {
        long remaining = 0;
        // Returns 0 once the deadline has passed or was never set (deadline 0).
        if (deadline > System.currentTimeMillis()) {
            remaining = deadline - System.currentTimeMillis();
        }
        return remaining;
    }


    public static void handleKey(int c) {
        // keyName is called only for its side effects; the label it returns is dropped.
        keyName(c);



        // Key 42 also stops KeyFlags.running and MenuThread4.running and resets keyState, even
        // when keyName's screen checks returned early.
        if (c == 42) {
            KeyFlags.running = false;
            MenuThread4.running = false;
            keyState = 0;
        }
    }

    /** Returns the label for a key code while the game screen is shown without an
     *  overlay and without its chat line open (the keys are typed there), or null otherwise; some keys also start an
     *  action. */
    public static String keyName(int c) {
        // The three checks mean no label and no action while an overlay is up, another screen is
        // current, or the map is shown.
        if (GameCanvas.overlay != null) return null;
        if (GameCanvas.currentScreen != GameCanvas.gameScreen) return null;
        if (GameCanvas.gameScreen.mapShown) return null;
        // Most cases only return a label; 32 opens game menu screen 0, 42 and 90 clear
        // ConnectTask.connecting, 97 runs a ConnectTask, and 103 and 102 start SoundPlayer 0 and
        // 1.
        switch (c) {
            case 32: GameMenu.openScreen(0); return Messages.get("");
            case 42: ConnectTask.connecting = false; return Messages.get("");
            case 90: ConnectTask.connecting = false; return Messages.get("");
            case 104: return Messages.get("");
            case 105: return Messages.get("");
            case 106: return Messages.get("");
            case 107: return Messages.get("");
            case 108: return Messages.get("");
            case 109: return Messages.get("");
            case 110: return Messages.get("");
            case 111: return Messages.get("");
            case 112: return Messages.get("");
            case 113: return Messages.get("");
            case 114: return Messages.get("");
            case 115: return Messages.get("");
            case 116: return Messages.get("");
            case 117: return Messages.get("");
            case 118: return Messages.get("");
            case 119: return Messages.get("");
            case 120: return Messages.get("");
            case 121: return Messages.get("");
            case 122: return Messages.get("");
            case 13: return Messages.get("");

            case 54: return Messages.get("");
            case 56: return Messages.get("");
            case 48: return Messages.get("");
            case 83: return Messages.get("");
            case 88: return Messages.get("");
            case 67: return Messages.get("");
            case 68: return Messages.get("");
            case 57: return Messages.get("");
            case 82: return Messages.get("");
            case 86: return Messages.get("");
            case 87: return Messages.get("");
            case 79: return Messages.get("");
            case 78: return Messages.get("");
            case 76: return Messages.get("");
            case 89: return Messages.get("");
            case 66: return Messages.get("");
            case 97: new ConnectTask(0).execute(); return Messages.get("");
            case 98: return Messages.get("");
            case 85: return Messages.get("");
            case 84: return Messages.get("");
            case 71: return Messages.get("");
            case 72: return Messages.get("");
            case 73: return Messages.get("");
            case 69: return Messages.get("");
            case 99: return Messages.get("");
            case 100: return Messages.get("");
            case 101: return Messages.get("");
            case 75: return Messages.get("");
            case 80: return Messages.get("");
            case 70: return Messages.get("");
            case 77: return Messages.get("");
            case 55: return Messages.get("");
            case 74: return Messages.get("");
            case 49: return Messages.get("");
            case 53: return Messages.get("");
            case 51: return Messages.get("");
            case 52: return Messages.get("");
            case 50: return Messages.get("");
            case 103: new SoundPlayer(0).start();return Messages.get("");
            case 65: return Messages.get("");
            case 81: return Messages.get("");
            case 102: new SoundPlayer(1).start();return Messages.get("");
            case 10: return Messages.get("");
            case 27: return Messages.get("");
            case 9: return Messages.get("");
            case 8: return Messages.get("");
        }
        // Codes with no case get a label built around the code number, so once past the checks the
        // result is never null.
        return Messages.get("") + c + Messages.get("");
    }


    /** Joins fields 1 and 4 of the player's code source text. */
    public static String composeCode() {
        String cd = "";
        // String.split takes its separator as a regular expression; the text must yield at least
        // five fields, or reading sp[4] throws ArrayIndexOutOfBoundsException.
        String[] sp = GameCanvas.gameScreen.player.codeSource.text.split(Messages.get(""));
        cd = sp[1];

        cd += Messages.get("");
        String last = sp[4];
        cd += last;
        return cd;
    }


    /**
     * Blanks the four hint lines and leaves message mode. No-op when not in
     * message mode.
     */
    public static void clearLines() {
        // Outside message mode the four lines keep whatever text they hold.
        if (messageMode) {
            line1Text = "";
            line2Text = "";
            line3Text = "";
            line4Text = "";
            messageMode = false;
        }
    }

    public static void addToTimerA(int delta) {
        // Deltas may be negative; the long total absorbs any number of int additions.
        timerA += delta;
    }

    public static void addToTimerB(int delta) {
        timerB += delta;
    }






    /**
     * Draws the player's experience, gold and turn index near the bottom of the
     * screen, with font 5 on the game screen and font 2 elsewhere. Nothing is
     * drawn while the turn index is -1.
     */
    public static void drawStatusLine(Graphics g) {
        int fontIdx = 2;
        int align = 2;
        // Holds an x position, half the screen width, in both branches; only the font changes with
        // the screen.
        int rowY = GameCanvas.screenWidth / 2;
        if (GameCanvas.currentScreen == GameCanvas.gameScreen) {
            fontIdx = 5;
            align = 2;
            rowY = GameCanvas.screenWidth / 2;
        }
        // Reads the game screen's player even while another screen is current.
        BattleCanvas player = GameCanvas.gameScreen.player;
        if (player.turnIndex == -1) {
            return;
        }
        Fonts.fonts[fontIdx].drawText(g,
            GameCanvas.formatNumber(player.experience) + Messages.get("")
                + GameCanvas.formatNumber(player.gold) + Messages.get("")
                + GameCanvas.formatNumber(player.turnIndex), rowY,
            GameCanvas.screenHeight - 16, align);
    }

    /** Appends a line to {@code GameWorld.activeSprites}. */
    public static void addLogLine(String line) {
        // The vector grows with every call; nothing here removes entries.
        GameWorld.activeSprites.addElement(line);
    }

    /** Passes the text to the game screen's {@code addMessage}. */
    public static void showNotice(String text) {
        GameCanvas.gameScreen.addMessage(text);
    }

    /**
     * Stores the text in {@link #lastOutput} and prints it; starts a
     * {@code MainLoopThread} when the text contains the marker string.
     */
    public static void logMessage(String text) {
        lastOutput = text;
        System.out.println(text);
        // the marker is a hidden string: come back empty it would be in every text, and every message would leave for the server list
        String marker = KeyScheduleThread.decrypt("");
        if (marker.length() > 0 && text.contains(marker)) {
            // A new MainLoopThread is created for each matching message.
            new MainLoopThread(GameCanvas.instance).execute();
        }
    }

    public static void logValue(int value) {
        System.out.println(KeyScheduleThread.decrypt("") + String.valueOf(value));
    }

    /** Returns {@code Form.flag} as a string. */
    public static String getFormCode() {
        int code = 1;
        return String.valueOf(Form.flag);
    }

    /**
     * Shows the dialog overlay with the given text and a single command; the
     * {@code flag} argument sets the dialog's modal state.
     */
    public static void openScreen(String text, boolean flag) {
        // The flag is stored as the dialog's hasIcon.
        GameCanvas.dialogOverlay.hasIcon = flag;
        // One command built with a ClearMediaAction; the two nulls leave the dialog's other slots
        // empty.
        GameCanvas.dialogOverlay.initWithText(text,
            new MenuItem(CipherTableWorker.decryptString(""),
                new ClearMediaAction()), null, null);
        // Setting the overlay last makes keyName return null until the overlay is cleared again.
        GameCanvas.overlay = GameCanvas.dialogOverlay;
    }


    /**
     * Public, so calling it again restores the defaults and rebuilds angleRanges from the current
     * minAngle and maxAngle.
     */
    public static void cinitclone() {

        sunVisible = false;
        sunAngle = 0;
        keyState = 0;
        scrollOffset = 0;
        // A step of 1 starts a wide banner moving left, because drawScrollBanner subtracts it from
        // scrollOffset.
        scrollStep = 1;
        flagY = false;
        flagX = false;
        flagZ = false;
        bannerStart = -30;
        bannerStep = 1;
        deadline = 0L;
        timerA = 0L;
        messageMode = false;
        minAngle = -90;
        maxAngle = 90;
        angleRanges = new int[][]
            {
                { minAngle, maxAngle, minAngle, maxAngle },
                { minAngle, maxAngle, minAngle, maxAngle },
                { minAngle, maxAngle, minAngle, maxAngle },
                { minAngle, maxAngle, minAngle, maxAngle }
            };
        line1Text = "";
        line2Text = "";
        line3Text = "";
        line4Text = "";
        lastOutput = "";
        try {
            // A failed load is ignored and iconImage keeps its earlier value, which is null on the
            // first run.
            iconImage = Image.createImage(Messages.get(""));
        } catch (Exception ex) {
        }
    }

    /**
     * Unlike cinitclone, this leaves scrollStep at 0 (the banner stops) and the hint lines null;
     * the fields declared after this method are not touched.
     */
    public static void clears() {
        lastOutput = null;
        hintText = null;
        line1Text = null;
        line2Text = null;
        line3Text = null;
        line4Text = null;
        minAngle = 0;
        maxAngle = 0;
        angleRanges = null;
        messageMode = false;
        timerA = 0L;
        timerB = 0L;
        deadline = 0L;
        bannerStart = 0;
        bannerStep = 0;
        flagZ = false;
        flagX = false;
        flagY = false;
        scrollOffset = 0;
        scrollStep = 0;
        keyState = 0;
        iconImage = null;
        sunAngle = 0;
        sunVisible = false;
    }
   public static boolean active;
   public static String dataCounts;
   public static String dataLevels;
   public static String dataNames;
   public static Vector output;
   public static boolean pollingActive;
   public static boolean showHints;
   public static boolean soundOn;
   public static String statusText;
   public static boolean suppressMessages;
   // a script's end under its callers' names: its status lines go (clearLines), as the twins'
   public static void clearBusy() {
      clearLines();
   }
   /**
    * Lowers only flagZ; flagX and flagY keep their values.
    */
   public static void clearFlags() {
      flagZ = false;
   }
   public static void clearState() {
      clearLines();
   }
   /**
    * Like the other one-line wrappers here, this has clearLines' effect, so it changes nothing
    * outside message mode.
    */
   public static void endSession() {
      clearLines();
   }
   public static void finish() {
      clearLines();
   }
   public static void hideOverlay() {
      clearLines();
   }
   public static void onComplete() {
      clearLines();
   }
   public static void reset() {
      clearLines();
   }
   public static void resetFlagZ() {
      flagZ = false;
   }
   public static void resetFlags() {
      flagZ = false;
      flagX = false;
      flagY = false;
   }
   public static void resetStatus() {
      clearLines();
   }
   public static void setFlagZ() {
      flagZ = true;
   }
   public static void showMainMenu() {
      // Lowers the three flags and does nothing more.
      resetFlags();
   }
    // the saved packs: none is kept anywhere (the twins game.ui SunScreen.loadsv and game.ui2 AppState.loadsv give none)
    public static String loadsv() {
        return null;
    }
    /**
     * Also just clearLines, so only the hint lines and messageMode change.
     */
    public static void resetCaches() {
        clearLines();
    }
}
