package game.ui;

import java.util.Vector;

// The item page's kind-21 action (CheckPurchaseAction), as its twin game.ui2 TaskThread: mode 0 lists its two
// choices; mode 1 pays the cost and asks the server (77 on kind 21, else -35); mode 2 runs on its own while the add-on's
// overlay is on: it lays a stack of kind 8 from the page (its cell to the server), tops that stack up by 100 when it runs
// low, and pays again
public class ActionThread2 extends Thread implements Command2 {
    private CheckPurchaseAction owner;
    int mode;

    public ActionThread2(CheckPurchaseAction checkPurchaseAction, int mode) {
        this.owner = checkPurchaseAction;
        this.mode = mode;
    }

    public void queueTasks() {
        Vector choices = new Vector();
        choices.addElement(new MenuItem2(CipherWorker.decrypt(""), new ActionThread2(owner, 1)));
        choices.addElement(new MenuItem2(CipherWorker.decrypt(""), new ActionThread2(owner, 2)));
        MainCanvas.popupMenu.showMenuItems(choices, 3);
    }

    public void execute() {
        switch (mode) {
            case 0:
                queueTasks();
                break;
            case 1:
                spendCost();
                break;
            case 2:
                AppState.showingHints = true;
                start();
                break;
            default:
                break;
        }
    }

    public void grantBonus() {
        Vector stacks = new Vector();
        GameConstants original = (GameConstants) GameAssets.spriteList.elementAt(8);
        GameConstants bonus = new GameConstants();
        bonus.itemId = original.id;
        bonus.count = 100;
        stacks.addElement(bonus);
        PacketSender.getInstance().sendDamageList(stacks);
        for (int i = 0; i < owner.owner.altItems.size(); i++) {
            Profile stack = (Profile) owner.owner.altItems.elementAt(i);
            if (stack.code == 8) {
                stack.count += 100;
                break;
            }
        }
    }

    public void spendCost() {
        BoardView player = MainCanvas.battleScreen.player;
        if (player.gold < (long) player.getCost(0)) {
            MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
            return;
        }
        player.gold -= player.getCost(0);
        if (MenuScreen4.cellKinds[MenuScreen4.currentTab] == 21) {
            PacketSender.getInstance().sendByteCommand(1);
        } else {
            PacketSender.getInstance().sendByteRaw(1);
        }
    }

    public void run() {
        while (AppState.showingHints) {
            try {
                Profile found = null;
                for (int i = 0; i < owner.owner.altItems.size(); i++) {
                    Profile stack = (Profile) owner.owner.altItems.elementAt(i);
                    if (stack.code == 8) {
                        found = stack;
                        Coord2 entry = new Coord2(stack.altCode);
                        entry.y = stack.code;
                        BoardView.cache.addElement(entry);
                        stack.count--;
                        if (stack.count == 0) {
                            owner.owner.altItems.removeElement(stack);
                        }
                        PacketSender.getInstance().sendShortByte(entry.altCode, (byte) 0);
                        break;
                    }
                }
                if (found == null) {
                    Thread.sleep(95L);
                    continue;
                }
                System.out.println(found.count);
                if (found.count < 100) {
                    grantBonus();
                }
                spendCost();
                Thread.sleep(95L);
            } catch (Exception e) {
                GameUtil.sleep(95L);
            }
        }
    }
}
