package unnamed;

public class PollingThread2 extends Thread implements Command2
{
    
    public static boolean running;

    static
    {
        Loader.register(1);
        cinitclone();
    }
    

    @Override
    public final void execute()
    {
        running = !running;
        if(running)
        {
            start();
        }        
    }

    @Override
    public final void run()
    {
        GameOverlay.pollingActive = true;

        while(running)
        {
            try
            {
                int slotA = nextSlotA();
                if(slotA != -1)
                {
                    GameCanvas.gameScreen.applyAction(slotA);
                }

                int slotB = nextSlotB();
                if(slotB != -1)
                {
                    GameCanvas.gameScreen.applyAction(slotB);
                }

                GameUtil.sleep(150L);
            }
            catch(Exception e) { }
        }

        GameOverlay.pollingActive = false;
    }



    private int nextSlotA() {
        int[] ITEM_A_IDS = {1, 2, 3, 21, 22, 93, 94};
        int[] PCT_TABLE_A = {80, 300, 1000, 1500, 3000, 7000, 15000};
        int currentHP = GameCanvas.gameScreen.player.hp;
        int maxHP     = GameCanvas.gameScreen.player.maxHp;
        if (maxHP <= 0 || currentHP >= maxHP) return -1;
        if (maxHP < 30000) {
            int missing = maxHP - currentHP;
            for (int i = ITEM_A_IDS.length - 1; i >= 0; i--) {
                if (GameCanvas.gameScreen.player.itemCounts[ITEM_A_IDS[i]] > 0
                        && missing >= PCT_TABLE_A[i]) return ITEM_A_IDS[i];
            }
            for (int i = 0; i < ITEM_A_IDS.length; i++) {
                if (GameCanvas.gameScreen.player.itemCounts[ITEM_A_IDS[i]] > 0) return ITEM_A_IDS[i];
            }
            return -1;
        } else if (maxHP < 60000) {
            int pct = (currentHP * 100) / maxHP;
            if (pct <= 50) {
                for (int i = ITEM_A_IDS.length - 1; i >= 0; i--) {
                    if (GameCanvas.gameScreen.player.itemCounts[ITEM_A_IDS[i]] > 0) return ITEM_A_IDS[i];
                }
            }
        } else {
            int pct = (currentHP * 100) / maxHP;
            if (pct <= 75) {
                for (int i = ITEM_A_IDS.length - 1; i >= 0; i--) {
                    if (GameCanvas.gameScreen.player.itemCounts[ITEM_A_IDS[i]] > 0) return ITEM_A_IDS[i];
                }
            }
        }
        return -1;
    }

    private int nextSlotB() {
        int[] ITEM_B_IDS = {4, 5, 6, 23, 24, 95, 96};
        int[] PCT_TABLE_B = {80, 300, 1000, 1500, 3000, 7000, 15000};
        int currentMP = GameCanvas.gameScreen.player.mp;
        int maxMP     = GameCanvas.gameScreen.player.maxMp;
        if (maxMP <= 0 || currentMP >= maxMP) return -1;
        if (maxMP < 30000) {
            int missing = maxMP - currentMP;
            for (int i = ITEM_B_IDS.length - 1; i >= 0; i--) {
                if (GameCanvas.gameScreen.player.itemCounts[ITEM_B_IDS[i]] > 0
                        && missing >= PCT_TABLE_B[i]) return ITEM_B_IDS[i];
            }
            for (int i = 0; i < ITEM_B_IDS.length; i++) {
                if (GameCanvas.gameScreen.player.itemCounts[ITEM_B_IDS[i]] > 0) return ITEM_B_IDS[i];
            }
            return -1;
        } else if (maxMP < 60000) {
            int pct = (currentMP * 100) / maxMP;
            if (pct <= 50) {
                for (int i = ITEM_B_IDS.length - 1; i >= 0; i--) {
                    if (GameCanvas.gameScreen.player.itemCounts[ITEM_B_IDS[i]] > 0) return ITEM_B_IDS[i];
                }
            }
        } else {
            int pct = (currentMP * 100) / maxMP;
            if (pct <= 75) {
                for (int i = ITEM_B_IDS.length - 1; i >= 0; i--) {
                    if (GameCanvas.gameScreen.player.itemCounts[ITEM_B_IDS[i]] > 0) return ITEM_B_IDS[i];
                }
            }
        }
        return -1;
    }

    public static void cinitclone() {
        running = false;
    }

    public static void clears() {
        running = false;
    }
}
