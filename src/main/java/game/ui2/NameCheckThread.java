package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

/**
 * Thread that, while running, repeatedly uses skills on the current target
 * as long as its name matches the chosen name.
 */
public class NameCheckThread extends Thread implements Action {
    public static boolean running;
    public static String name;
    public static int retries;
    private static Thread loop;
    int mode;

    static {
        Bootstrap.stage(30);
        cinitclone();
    }

    NameCheckThread(int mode) {
        this.mode = mode;
    }

    public void showMainMenu() {
        Vector list = new Vector();
        if (GameCanvas.playScreen.target != null) {
            Widget2 target = GameCanvas.playScreen.target;
            list.addElement(new MenuItem(Strings.get("") + target.describe(), new NameCheckThread(3)));
        }
        list.addElement(new MenuItem(Strings.get(""), new NameCheckThread(1)));
        GameCanvas.board.showSelection(list, 3);
    }

    public void showNameEntry() {
        GameCanvas.shop.showInput(Strings.get(""), new NameCheckThread(2), 0, 14, true);
        GameCanvas.overlay = GameCanvas.shop;
    }

    @Override
    public final void execute() {
        switch (this.mode) {
            case 0:
                this.showMainMenu();
                break;
            case 1:
                this.showNameEntry();
                break;
            case 2:
                try {
                    String input = GameCanvas.shop.inputField.getText();
                    if (input.length() >= 4) {
                        name = input.toLowerCase();
                        GameCanvas.overlay = null;
                        GameCanvas.screen = GameCanvas.playScreen;
                        BattleScreen.showBubble(GameCanvas.playScreen.player,
                                CipherWorker.decrypt("") + name + CipherWorker.decrypt(""), 70);
                        running = true;
                        loop = NetUtil.startOnce(loop, this);
                    } else {
                        GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
                    }
                } catch (Exception e) {
                    GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
                }
                break;
            case 3:
                name = GameCanvas.playScreen.target.describe().toLowerCase();
                GameCanvas.overlay = null;
                GameCanvas.screen = GameCanvas.playScreen;
                BattleScreen.showBubble(GameCanvas.playScreen.player,
                        CipherWorker.decrypt("") + name + CipherWorker.decrypt(""), 70);
                running = true;
                loop = NetUtil.startOnce(loop, this);
        }
    }

    @Override
    public final void run() {
        BattleScreen.showBubble(GameCanvas.playScreen.player,
                Strings.get("") + name + Strings.get(""), 70);

        while (running) {
            try {
                Thread.sleep(50L);
                if (GameCanvas.playScreen == null || GameCanvas.playScreen != GameCanvas.screen) {
                    continue;
                }
                Thread.sleep(50L);

                if (GameCanvas.playScreen.target == null) {
                    GameCanvas.playScreen.setBlanked(true);
                    continue;
                }
                if (GameCanvas.playScreen.target.describe() == null) {
                    GameCanvas.playScreen.setBlanked(true);
                    continue;
                }
                if (!GameCanvas.playScreen.target.describe().toLowerCase().equals(name)) {
                    GameCanvas.playScreen.setBlanked(true);
                    continue;
                }

                if (GameCanvas.playScreen.player == null) {
                    continue;
                }
                if (GameCanvas.playScreen.player.ownedItems == null) {
                }

                if (!GameCanvas.playScreen.player.hidden) {
                    PacketSender.getInstance().sendByteFlush22(84);
                    HudRenderer.startCountdown(84);
                    if (GameCanvas.playScreen.player.ownedItems == null
                            || GameCanvas.playScreen.player.ownedItems[84] < 1) {
                        BattleScreen.showBubble(GameCanvas.playScreen.player,
                                Strings.get(""), 70);
                    }
                }

                int hpPct = GameCanvas.playScreen.player.hp * 100 / GameCanvas.playScreen.player.maxHp;
                int mpPct = GameCanvas.playScreen.player.mp * 100 / GameCanvas.playScreen.player.maxMp;

                if (hpPct < 97 && GameCanvas.playScreen.player.hp < GameCanvas.playScreen.player.maxHp) {
                    PacketSender.getInstance().sendByteFlush22(94);
                    if (GameCanvas.playScreen.player.ownedItems == null
                            || GameCanvas.playScreen.player.ownedItems[94] < 1) {
                        BattleScreen.showBubble(GameCanvas.playScreen.player,
                                Strings.get(""), 70);
                    }
                }
                if (mpPct < 97 && GameCanvas.playScreen.player.mp < GameCanvas.playScreen.player.maxMp) {
                    PacketSender.getInstance().sendByteFlush22(96);
                    if (GameCanvas.playScreen.player.ownedItems == null
                            || GameCanvas.playScreen.player.ownedItems[96] < 1) {
                        BattleScreen.showBubble(GameCanvas.playScreen.player,
                                Strings.get(""), 70);
                    }
                }

                byte attackType = GameCanvas.playScreen.target.type;
                byte[] skillIds = new byte[]{0, 1, 2, 3, 6, 7, 8};
                if (GameCanvas.playScreen.player.variant == 2) {
                    skillIds = new byte[]{0, 1, 2, 3, 8, 9, 10};
                }

                switch (attackType) {
                    case 0:
                        for (int i = 0; i < skillIds.length; ++i) {
                            PacketSender.getInstance().sendShortByteFlag(
                                    GameCanvas.playScreen.target.subtype, skillIds[i]);
                            Thread.sleep(15L);
                        }
                        GameCanvas.playScreen.player.endTurn();
                        break;
                    case 1: {
                        Vector nearby = GameCanvas.playScreen.findNearby(
                                GameCanvas.playScreen.target, 0);
                        if (nearby == null) {
                            System.out.println(Strings.get("") + GameCanvas.playScreen.target.subtype);
                        } else {
                            for (int i = 0; i < skillIds.length; ++i) {
                                PacketSender.getInstance().sendVectorList(skillIds[i], nearby);
                                Thread.sleep(15L);
                            }
                            GameCanvas.playScreen.player.endTurn();
                        }
                        break;
                    }
                }

            } catch (Exception e) {
                System.out.println(Strings.get("") + e);
                e.printStackTrace();
            }
        }

        BattleScreen.showBubble(GameCanvas.playScreen.player,
                Strings.get(""), 70);
    }

    public static void cinitclone() {
        running = false;
        name = "";
        retries = -1;
    }

    public static void clears() {
        running = false;
        name = null;
        retries = 0;
    }
}
