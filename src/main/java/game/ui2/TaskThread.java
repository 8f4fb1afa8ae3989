package game.ui2;

import java.util.Vector;

public final class TaskThread extends Thread implements Action {

    private NetworkCheckAction owner;
    int mode;

    TaskThread(NetworkCheckAction owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    public void queueTasks() {
        Vector v = new Vector();
        v.addElement(new MenuItem(Strings.decode(""), new TaskThread(owner, 1)));
        v.addElement(new MenuItem(Strings.decode(""), new TaskThread(owner, 2)));
        GameCanvas.board.setItems(v, 3);
    }

    @Override
    public final void execute() {
        switch (mode) {
            default:
                break;

            case 1:
                spendCost();
                break;

            case 2:
                HudRenderer.messagesShown = true;
                start();
                break;

            case 0:
                queueTasks();
                break;
        }
    }

    public final void grantBonus() {
        Vector stackList = new Vector();
        SkillEntry original = (SkillEntry) GameAssets.skillList.elementAt(8);

        SkillEntry bonus = new SkillEntry();
        bonus.power = original.power;
        bonus.value = 100;
        stackList.addElement(bonus);
        Network.getInstance().sendStackList(stackList);

        for (int i = 0; i < ItemGridScreen2.instance.columnItems.size(); i++) {
            ItemRecord item = (ItemRecord) ItemGridScreen2.instance.columnItems.elementAt(i);
            if (item.id == 8) {
                item.count += 100;
                break;
            }
        }
    }

    public final void spendCost() {
        if (GameCanvas.playScreen.state.gold < (long) owner.owner.cost) {
            GameCanvas.showDialogSafe(Strings.decode(""));
            return;
        }

        GameCanvas.playScreen.state.gold -= owner.owner.cost;
        if (ItemGridScreen2.imageData[ItemGridScreen2.currentCategory] == 21) {
            Network.getInstance().sendByteFlush2(1);
        } else {
            Network.getInstance().sendByteOnly2(1);
        }
    }

    @Override
    public final void run() {
        while (HudRenderer.messagesShown) {
            try {
                ItemRecord found = null;
                for (int n = 0; n < ItemGridScreen2.instance.columnItems.size(); n++) {
                    ItemRecord item = (ItemRecord) ItemGridScreen2.instance.columnItems.elementAt(n);
                    if (item.id == 8) {
                        found = item;
                        GridPoint d = new GridPoint(item.code);
                        d.posY = item.id;
                        PathFollower.cache.addElement(d);

                        item.count--;
                        if (item.count == 0) {
                            ItemGridScreen2.instance.columnItems.removeElement(item);
                        }
                        Network.getInstance().sendShortByte(d.posX, (byte) 0);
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
            } catch (Exception ex) {
                NetUtil.sleep(95L);
            }
        }
    }
}
