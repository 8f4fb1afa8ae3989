package game.ui;

import app.secure.ui.SettingsForm;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SunScreen implements Command2 {
    public static String lastMessage;
    public static String pendingText;
    public static String line1Text;
    public static String line2Text;
    public static String line3Text;
    public static String line4Text;
    public static int angleMin;
    public static int angleMax;
    public static int[][] angleRanges;
    public static boolean showingHints;
    private static long timerA;
    private static long timerB;
    public static long deadline;
    static int msgValue;
    static int msgStep;
    public static boolean flagC;
    public static boolean flagB;
    public static boolean flagA;
    public static int nextRow;
    public static int spriteDir;
    public static int pressCount;
    public static Image pictogram;
    private static int spinAngle;
    public static boolean sunVisible;

    static {
        Bootstrap.init(36);
        initDefaults();
    }

    @Override
    public final void execute() {}

    public static void PAINT(Graphics graphics) {
        String s = "";
        if (MainCanvas.battleScreen.target != null) {
            String.valueOf(MainCanvas.battleScreen.target.type);
        }
        BoardView player;
        if ((player = MainCanvas.battleScreen.player) == null) {
            return;
        }
        int height = BotThread2.hudImage.getHeight();
        MenuMorpher.titleFont.draw(graphics, Creator.playerName, 2, MainCanvas.screenHeight - 55, 0);
        MenuMorpher.fonts[0]
                .draw(graphics, String.valueOf(player.posX / 16) + CipherWorker.decrypt("") + player.posY / 16, 22,
                10, 2);
        MenuMorpher.fonts[5]
                .draw(graphics,
                CipherWorker.decrypt("") + player.playerName
                + CipherWorker.decrypt("") + MainCanvas.formatNumber(player.getGold()), 2,
                height + 4, 0);
        MenuMorpher.fonts[4]
                .draw(graphics,
                CipherWorker.decrypt("") + player.getRankName() + CipherWorker.decrypt("")
                + player.level * 42, 2, height + 43, 0);
        if (!showingHints) {
            MenuMorpher.fonts[2]
                    .draw(graphics,
                    CipherWorker.decrypt("") + MainCanvas.formatNumber(player.hp)
                    + CipherWorker.decrypt("") + MainCanvas.formatNumber(player.maxHp), 2, height + 17, 0);
            MenuMorpher.fonts[3]
                    .draw(graphics,
                    CipherWorker.decrypt("") + MainCanvas.formatNumber(player.mp)
                    + CipherWorker.decrypt("") + MainCanvas.formatNumber(player.maxMp), 2, height + 30, 0);
            if (player.hasTimer) {
                MenuMorpher.fonts[4]
                        .draw(graphics,
                        String.valueOf(CipherWorker.decrypt(""))
                        + String.valueOf(remainingMillis() / 1000L), MainCanvas.screenWidth / 2, 42, 2);
            }
            if (GameState.phase == 1) {
                MenuMorpher.fonts[0]
                        .draw(graphics,
                        CipherWorker.decrypt("") + findActiveEffectTime()
                        + CipherWorker.decrypt("") + BotThread2.threshold, 2, height + 56, 0);
                MenuMorpher.fonts[0]
                        .draw(graphics,
                        CipherWorker.decrypt("") + BotThread2.completedRuns, 2,
                        height + 69, 0);
                MenuMorpher.fonts[0]
                        .draw(graphics, CipherWorker.decrypt("") + BotThread2.getNextRespawnText(), 2,
                        height + 82, 0);
                MenuMorpher.fonts[0]
                        .draw(graphics, CipherWorker.decrypt("") + MainCanvas.formatNumber(timerA),
                        MainCanvas.screenWidth / 2, 16, 2);
                MenuMorpher.fonts[0]
                        .draw(graphics, CipherWorker.decrypt("") + MainCanvas.formatNumber(timerB),
                        MainCanvas.screenWidth / 2, 29, 2);
            }
            if (GameState.phase == 2) {
                graphics.drawImage(pictogram, MainCanvas.screenWidth - 50, MainCanvas.screenHeight / 2 - 15, 0);
            }
            if (Targeting.current != null && MainCanvas.battleScreen.target != Targeting.current) {
                MainCanvas.battleScreen.target = Targeting.current;
            }
        } else {
            MenuMorpher.fonts[0].draw(graphics, line1Text, MainCanvas.screenWidth / 2, MainCanvas.screenHeight - 32, 2);
            MenuMorpher.fonts[0].draw(graphics, line2Text, MainCanvas.screenWidth / 2, MainCanvas.screenHeight - 45, 2);
            MenuMorpher.fonts[0].draw(graphics, line3Text, MainCanvas.screenWidth / 2, 17, 2);
            MenuMorpher.fonts[0].draw(graphics, line4Text, MainCanvas.screenWidth / 2, 30, 2);
        }
    }

    public static void drawProgressBar(Graphics graphics) {
        int left = 21;
        int top = 11;
        int width = 88;
        int height = 16;
        graphics.setColor(7961465);
        graphics.fillRect(left, top, width, height);
        graphics.fillRect(left - 1, top + 1, width + 2, height - 2);
        graphics.setColor(30611);
        graphics.fillRect(left, top + 1, width, height - 2);
        graphics.setClip(left, top, width, height);
        String text = TextCodec.decode("");
        int textWidth = MenuMorpher.fonts[0].width(text);
        // text wider than the box scrolls back and forth
        if (textWidth > 88 && GeoMath.abs(nextRow -= spriteDir) > (textWidth - 88) / 2 + 5) {
            spriteDir = -spriteDir;
        }

        MenuMorpher.fonts[0].draw(graphics, text, 120 + nextRow, BotThread2.hudImage.getHeight() - 9, 0);
        graphics.setClip(-100, -100, 300, 300);
    }

    public static void drawSunAnimation(Graphics graphics, int centerX, int centerY) {
        if (!sunVisible) {
            return;
        }
        if ((spinAngle += 4) >= 360) {
            spinAngle -= 360;
        }
        int angle = spinAngle;
        // triangle wave 0..24..0 used to pulse the radii
        int phase = angle % 48;
        if (phase > 24) {
            phase = 48 - phase;
        }
        int pulse = phase / 4;
        int outerRadius = 58 + pulse;
        int midRadius = outerRadius - 8;
        int innerRadius = outerRadius - 18;
        int ripple = 8 + angle % 24;
        graphics.setColor(90, 35, 5);
        graphics.drawArc(centerX - outerRadius - ripple, centerY - outerRadius - ripple,
                (outerRadius + ripple) * 2, (outerRadius + ripple) * 2, 0, 360);
        graphics.setColor(255, 110, 10);
        graphics.drawArc(centerX - outerRadius, centerY - outerRadius, outerRadius * 2, outerRadius * 2, 0, 360);
        graphics.setColor(255, 220, 80);
        graphics.drawArc(centerX - midRadius, centerY - midRadius, midRadius * 2, midRadius * 2, 0, 360);
        graphics.setColor(180, 70, 10);
        graphics.drawArc(centerX - innerRadius, centerY - innerRadius, innerRadius * 2, innerRadius * 2, 0, 360);
        for (int k = 0; k < 12; k++) {
            int start = (angle * 2 + k * 30) % 360;
            graphics.setColor(k % 2 == 0 ? 255 : 220, k % 2 == 0 ? 230 : 120, 40);
            graphics.drawArc(centerX - outerRadius - 3, centerY - outerRadius - 3,
                    (outerRadius + 3) * 2, (outerRadius + 3) * 2, start, 14);
        }
        for (int k = 0; k < 8; k++) {
            int start = (360 - angle * 3 + k * 45) % 360;
            graphics.setColor(255, 90, 15);
            graphics.drawArc(centerX - midRadius, centerY - midRadius, midRadius * 2, midRadius * 2, start, 22);
        }
        // orbiting sparks with two trailing dots
        for (int k = 0; k < 8; k++) {
            int orbit = (angle * 3 + k * 45) % 360;
            double farTrail = (orbit - 12) * 3.1415926 / 180.0;
            int farTrailX = centerX + (int) (Math.cos(farTrail) * midRadius);
            int farTrailY = centerY + (int) (Math.sin(farTrail) * midRadius);
            graphics.setColor(130, 50, 5);
            graphics.fillArc(farTrailX - 2, farTrailY - 2, 4, 4, 0, 360);
            double nearTrail = (orbit - 6) * 3.1415926 / 180.0;
            int nearTrailX = centerX + (int) (Math.cos(nearTrail) * midRadius);
            int nearTrailY = centerY + (int) (Math.sin(nearTrail) * midRadius);
            graphics.setColor(220, 100, 10);
            graphics.fillArc(nearTrailX - 2, nearTrailY - 2, 5, 5, 0, 360);
            double head = orbit * 3.1415926 / 180.0;
            int headX = centerX + (int) (Math.cos(head) * midRadius);
            int headY = centerY + (int) (Math.sin(head) * midRadius);
            graphics.setColor(255, 90, 10);
            graphics.fillArc(headX - 4, headY - 4, 8, 8, 0, 360);
            graphics.setColor(255, 200, 50);
            graphics.fillArc(headX - 3, headY - 3, 6, 6, 0, 360);
            graphics.setColor(255, 255, 210);
            graphics.fillArc(headX - 1, headY - 1, 3, 3, 0, 360);
        }
        // four arrow-shaped rays outside the rim
        for (int k = 0; k < 4; k++) {
            double rayAngle = (360 - angle * 4 + k * 90) % 360 * 3.1415926 / 180.0;
            int baseX = centerX + (int) (Math.cos(rayAngle) * (outerRadius + 3));
            int baseY = centerY + (int) (Math.sin(rayAngle) * (outerRadius + 3));
            int tipX = centerX + (int) (Math.cos(rayAngle) * (outerRadius + 18 + pulse));
            int tipY = centerY + (int) (Math.sin(rayAngle) * (outerRadius + 18 + pulse));
            int leftX = centerX + (int) (Math.cos(rayAngle + 0.08) * (outerRadius + 12));
            int leftY = centerY + (int) (Math.sin(rayAngle + 0.08) * (outerRadius + 12));
            int rightX = centerX + (int) (Math.cos(rayAngle - 0.08) * (outerRadius + 12));
            int rightY = centerY + (int) (Math.sin(rayAngle - 0.08) * (outerRadius + 12));
            graphics.setColor(255, 230, 120);
            graphics.drawLine(baseX, baseY, tipX, tipY);
            graphics.setColor(255, 120, 20);
            graphics.drawLine(baseX, baseY, leftX, leftY);
            graphics.drawLine(baseX, baseY, rightX, rightY);
        }
        // spokes between the core and the inner ring
        for (int k = 0; k < 8; k++) {
            double spokeAngle = (360 - angle * 2 + k * 45) % 360 * 3.1415926 / 180.0;
            int startX = centerX + (int) (Math.cos(spokeAngle) * 10.0);
            int startY = centerY + (int) (Math.sin(spokeAngle) * 10.0);
            int endX = centerX + (int) (Math.cos(spokeAngle) * innerRadius);
            int endY = centerY + (int) (Math.sin(spokeAngle) * innerRadius);
            graphics.setColor(130, 60, 10);
            graphics.drawLine(startX, startY, endX, endY);
        }
        int coreRadius = 5 + pulse / 2;
        graphics.setColor(100, 35, 5);
        graphics.fillArc(centerX - coreRadius - 4, centerY - coreRadius - 4, (coreRadius + 4) * 2, (coreRadius + 4) * 2, 0, 360);
        graphics.setColor(255, 100, 10);
        graphics.fillArc(centerX - coreRadius - 2, centerY - coreRadius - 2, (coreRadius + 2) * 2, (coreRadius + 2) * 2, 0, 360);
        graphics.setColor(255, 210, 50);
        graphics.fillArc(centerX - coreRadius, centerY - coreRadius, coreRadius * 2, coreRadius * 2, 0, 360);
        graphics.setColor(255, 255, 220);
        graphics.fillArc(centerX - 2, centerY - 2, 4, 4, 0, 360);
    }

    public static long findActiveEffectTime() {
        long result = -1L;
        if (MainCanvas.battleScreen.player != null) {
            for (int i = 0; i < MainCanvas.battleScreen.player.itemList.size(); i++) {
                Item2 item = (Item2) MainCanvas.battleScreen.player.itemList.elementAt(i);
                StringTable template = GameAssets.findTemplate(item.templateId);
                if ((template.category == 3 || template.category == 4 || template.category == 5
                        || template.category == 6 || template.category == 7)
                        && item.quantity > 0) {
                    return item.timeLeft;
                }
            }
        }

        return result;
    }

    public static void startCountdown(int key) {
        if (key != 84 && key != 123 || MainCanvas.battleScreen.player.hasTimer) {
            return;
        }
        deadline = key == 84 ? System.currentTimeMillis() + 60000L : System.currentTimeMillis() + 30000L;
    }

    private static long remainingMillis() {
        return deadline > System.currentTimeMillis() ? deadline - System.currentTimeMillis() : 0L;
    }

    public static void handleKey(int key) {
        keyLabel(key);
        if (key == 42) {
            AutoRunner.active = false;
            GameThread.paused = false;
            pressCount = 0;
        }
    }

    public static String keyLabel(int key) {
        if (MainCanvas.activeLayer == null && MainCanvas.currentScreen == MainCanvas.battleScreen) {
            switch (key) {
                case 8:
                    return Labels.text("");
                case 9:
                    return Labels.text("");
                case 10:
                    return Labels.text("");
                case 13:
                    return Labels.text("");
                case 27:
                    return Labels.text("");
                case 32:
                    ScreenSwitcher.switchTo(0);
                    return Labels.text("");
                case 42:
                    AutoTask.enabled = false;
                    return Labels.text("");
                case 48:
                    return Labels.text("");
                case 49:
                    return Labels.text("");
                case 50:
                    return Labels.text("");
                case 51:
                    return Labels.text("");
                case 52:
                    return Labels.text("");
                case 53:
                    return Labels.text("");
                case 54:
                    return Labels.text("");
                case 55:
                    return Labels.text("");
                case 56:
                    return Labels.text("");
                case 57:
                    return Labels.text("");
                case 65:
                    return Labels.text("");
                case 66:
                    return Labels.text("");
                case 67:
                    return Labels.text("");
                case 68:
                    return Labels.text("");
                case 69:
                    return Labels.text("");
                case 70:
                    return Labels.text("");
                case 71:
                    return Labels.text("");
                case 72:
                    return Labels.text("");
                case 73:
                    return Labels.text("");
                case 74:
                    return Labels.text("");
                case 75:
                    return Labels.text("");
                case 76:
                    return Labels.text("");
                case 77:
                    return Labels.text("");
                case 78:
                    return Labels.text("");
                case 79:
                    return Labels.text("");
                case 80:
                    return Labels.text("");
                case 81:
                    return Labels.text("");
                case 82:
                    return Labels.text("");
                case 83:
                    return Labels.text("");
                case 84:
                    return Labels.text("");
                case 85:
                    return Labels.text("");
                case 86:
                    return Labels.text("");
                case 87:
                    return Labels.text("");
                case 88:
                    return Labels.text("");
                case 89:
                    return Labels.text("");
                case 90:
                    AutoTask.enabled = false;
                    return Labels.text("");
                case 97:
                    new AutoTask(0).perform();
                    return Labels.text("");
                case 98:
                    return Labels.text("");
                case 99:
                    return Labels.text("");
                case 100:
                    return Labels.text("");
                case 101:
                    return Labels.text("");
                case 102:
                    new BackgroundThread(1).start();
                    return Labels.text("");
                case 103:
                    new BackgroundThread(0).start();
                    return Labels.text("");
                case 104:
                    return Labels.text("");
                case 105:
                    return Labels.text("");
                case 106:
                    return Labels.text("");
                case 107:
                    return Labels.text("");
                case 108:
                    return Labels.text("");
                case 109:
                    return Labels.text("");
                case 110:
                    return Labels.text("");
                case 111:
                    return Labels.text("");
                case 112:
                    return Labels.text("");
                case 113:
                    return Labels.text("");
                case 114:
                    return Labels.text("");
                case 115:
                    return Labels.text("");
                case 116:
                    return Labels.text("");
                case 117:
                    return Labels.text("");
                case 118:
                    return Labels.text("");
                case 119:
                    return Labels.text("");
                case 120:
                    return Labels.text("");
                case 121:
                    return Labels.text("");
                case 122:
                    return Labels.text("");
                default:
                    return Labels.text("") + key
                            + Labels.text("");
            }
        }
        return null;
    }

    public static String buildTitle() {
        String s = "";
        String[] parts = MainCanvas.battleScreen.player.networkBuffer.content.split(CipherWorker.decrypt(""));
        String first = parts[1];
        String second = parts[4];
        return first + CipherWorker.decrypt("") + second;
    }

    public static void clearHints() {
        if (showingHints) {
            line1Text = "";
            line2Text = "";
            line3Text = "";
            line4Text = "";
            showingHints = false;
        }
    }

    public static void addElapsedA(int amount) {
        timerA += (long) amount;
    }

    public static void addElapsedB(int amount) {
        timerB += (long) amount;
    }

    public static void drawBottomLine(Graphics graphics) {
        int x = MainCanvas.screenWidth / 2;
        int fontIndex = 2;
        int anchor = 2;
        if (MainCanvas.currentScreen == MainCanvas.battleScreen) {
            x = MainCanvas.screenWidth / 2;
            fontIndex = 5;
            anchor = 2;
        }

        Actor player = MainCanvas.battleScreen.player;
        if (player.selectedId == -1) {
            return;
        }
        MenuMorpher.fonts[fontIndex]
                .draw(graphics,
                MainCanvas.formatNumber(player.turn) + CipherWorker.decrypt("") + MainCanvas.formatNumber(player.action)
                + CipherWorker.decrypt("") + MainCanvas.formatNumber(player.selectedId), x, MainCanvas.screenHeight - 16, anchor);
    }

    public static void addLogLine(String line) {
        BotThread2.logLines.addElement(line);
    }

    public static void sendMessage(String message) {
        MainCanvas.battleScreen.showMessage(message);
    }

    public static void logMessage(String message) {
        lastMessage = message;
        System.out.println(message);
        // the marker is a hidden string: come back empty it would be in every text, and every message would leave for
        // the server list (as in the twin unnamed GameOverlay.logMessage)
        String marker = TextCodec.decode("");
        if (marker.length() > 0 && message.contains(marker)) {
            new GameLoader(MainCanvas.instance).execute();
        }
    }

    public static void printCode(int code) {
        System.out.println(Labels.text("") + String.valueOf(code));
    }

    public static String getVersion() {
        int i = 1;
        return String.valueOf(SettingsForm.counter);
    }

    public static void loadScreen(String message, boolean running) {
        MainCanvas.dialogBox.shifted = running;
        MainCanvas.dialogBox.setText(message, new MenuItem2(CipherWorker.decrypt(""), new ClearScreenAction()), null, null);
        MainCanvas.activeLayer = MainCanvas.dialogBox;
    }

    public static void initDefaults() {
        sunVisible = false;
        spinAngle = 0;
        pressCount = 0;
        nextRow = 0;
        spriteDir = 1;
        flagA = false;
        flagB = false;
        flagC = false;
        msgValue = -30;
        msgStep = 1;
        deadline = 0L;
        timerA = 0L;
        showingHints = false;
        angleMin = -90;
        angleMax = 90;
        angleRanges = new int[][]{{angleMin, angleMax, angleMin, angleMax}, {angleMin, angleMax, angleMin, angleMax}, {angleMin, angleMax, angleMin, angleMax}, {angleMin, angleMax, angleMin, angleMax}};
        line1Text = "";
        line2Text = "";
        line3Text = "";
        line4Text = "";
        lastMessage = "";

        try {
            pictogram = Image.createImage(TextCodec.decode(""));
        } catch (Exception e) {
        }

    }

    public static void clears() {
        lastMessage = null;
        pendingText = null;
        line1Text = null;
        line2Text = null;
        line3Text = null;
        line4Text = null;
        angleMin = 0;
        angleMax = 0;
        angleRanges = null;
        showingHints = false;
        timerA = 0L;
        timerB = 0L;
        deadline = 0L;
        msgValue = 0;
        msgStep = 0;
        flagC = false;
        flagB = false;
        flagA = false;
        nextRow = 0;
        spriteDir = 0;
        pressCount = 0;
        pictogram = null;
        spinAngle = 0;
        sunVisible = false;
    }

    public static boolean hintsEnabled;
    public static boolean polling;
    public static boolean soundEnabled;
    public static boolean textSuppressed;
    // the saved packs: none is kept anywhere (its twins game.ui2 AppState.loadsv and unnamed GameOverlay.loadsv give none)
    public static String loadsv() {
        return null;
    }
    // a script's end under its callers' names: its status lines go and its running flag drops (clearHints)
    public static void finish() {
        clearHints();
    }
    public static void onDone() {
        clearHints();
    }
    public static void reset() {
        clearHints();
    }
    public static void resetState() {
        clearHints();
    }
    public static void resetSunState() {
        clearHints();
    }
    public static void resetFlagC() {
        flagC = false;
    }
    public static void resetFlags() {
        flagA = false;
        flagB = false;
        flagC = false;
    }
}
