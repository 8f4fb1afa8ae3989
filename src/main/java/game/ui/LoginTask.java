package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

// the side menu's follow: takes a name (typed, or the current monster's) and, while that one is the target, asks for heals
public class LoginTask extends Thread implements Command2 {
    public static boolean following;
    public static String userName = "";
    private static LoginTask worker;
    int mode;

    public LoginTask(int value) {
        mode = value;
    }

    public void execute() {
        switch (mode) {
            case 1:
                MainCanvas.input.show(CipherWorker.decrypt(""), new LoginTask(2), 0, 14, true);
                MainCanvas.activeLayer = MainCanvas.input;
                break;
            case 2:
                String text = MainCanvas.input.field.getText();
                if (text.length() >= 4) {
                    follow(text);
                } else {
                    MainCanvas.showTextIfAllowed(Labels.get(""));
                }
                break;
            case 3:
                follow(MainCanvas.battleScreen.current.describe());
                break;
        }
    }

    private void follow(String name) {
        userName = name.toLowerCase();
        MainCanvas.activeLayer = null;
        MainCanvas.currentScreen = MainCanvas.battleScreen;
        BattleScreen.setLabel(MainCanvas.battleScreen.player, CipherWorker.decrypt("") + userName + CipherWorker.decrypt(""), 70);
        following = true;
        worker = this;
        start();
    }

    public void run() {
        while (following && worker == this) {
            try {
                sleep(100L);
                BattleScreen screen = MainCanvas.battleScreen;
                if (screen == null || screen != MainCanvas.currentScreen || screen.player == null) {
                    continue;
                }
                if (screen.target == null || screen.target.describe() == null || !screen.target.describe().toLowerCase().equals(userName)) {
                    screen.selectNextTarget(true);
                    continue;
                }
                BoardView player = screen.player;
                if (!player.busy) {
                    PacketSender.getInstance().sendByteCmd22(84);
                    SunScreen.startCountdown(84);
                    if (Actor.counts == null || Actor.counts[84] < 1) {
                        BattleScreen.setLabel(player, CipherWorker.decrypt(""), 70);
                    }
                }
                if (player.hp * 100 / player.maxHp < 97 && player.hp < player.maxHp) {
                    PacketSender.getInstance().sendByteCmd22(94);
                    if (Actor.counts == null || Actor.counts[94] < 1) {
                        BattleScreen.setLabel(player, CipherWorker.decrypt(""), 70);
                    }
                }
                if (player.mp * 100 / player.maxMp < 97 && player.mp < player.maxMp) {
                    PacketSender.getInstance().sendByteCmd22(96);
                    if (Actor.counts == null || Actor.counts[96] < 1) {
                        BattleScreen.setLabel(player, CipherWorker.decrypt(""), 70);
                    }
                }
                Widget target = screen.target;
                byte[] skills = {0, 1, 2, 3, 6, 7, 8};
                if (Actor.variant == 2) {
                    skills = new byte[] {0, 1, 2, 3, 8, 9, 10};
                }
                switch (target.type) {
                    case 0:
                        for (int i = 0; i < skills.length; i++) {
                            PacketSender.getInstance().sendShortByteC(target.typeCode, skills[i]);
                            sleep(15L);
                        }
                        break;
                    case 1:
                        Vector nearby = screen.findNearby(target);
                        for (int i = 0; i < skills.length; i++) {
                            PacketSender.getInstance().sendByteAndList(skills[i], nearby);
                            sleep(15L);
                        }
                        break;
                }
            } catch (Exception e) {
            }
        }
    }
}
