package game.ui;

public final class AttackAction2 implements Command2 {
    private GridScreen unit;
    private final boolean forced;

    AttackAction2(GridScreen unit, boolean f) { 
        this.unit = unit;
        this.forced = f;
    }

    public final void execute() {
        if(Actor.counts[this.unit.slot]>0){
        MainCanvas.loader.running=false;
        byte id = CodeTables.blocks[MainCanvas.mainMenu.player.stageIndex][this.unit.slot - 4];
        int cost = CodeTables.getTableValueB(this.unit.slot,Actor.counts[this.unit.slot-4]);

        if (cost > MainCanvas.mainMenu.player.currentValue) {
            if (!this.unit.warned) { MainCanvas.mainMenu.addLogEntry(new Account("", CipherWorker.decrypt(""))); this.unit.warned = true; }
            return;
        }
        this.unit.warned = false;

        if (MainCanvas.mainMenu.target != null && ((Widget)MainCanvas.mainMenu.target).type == 0) {
            if (this.unit.slot == 6) {
                PacketSender.getInstance().sendFourFields(MainCanvas.mainMenu.target.typeCode, (byte)0, (byte)id, (short)0);
                MainCanvas.mainMenu.player.currentValue -= cost;

            } else {
                MainCanvas.mainMenu.player.currentValue -= cost;
                if (this.forced && (MainCanvas.mainMenu.selectedAction == -1 || MainCanvas.mainMenu.selectedAction == this.unit.slot)) {
                    MainCanvas.mainMenu.selectedAction = this.unit.slot;
                }

                boolean duration = CodeTables.masks[MainCanvas.mainMenu.player.stageIndex][this.unit.slot-4]==1;

                this.unit.apply(MainCanvas.mainMenu.player, MainCanvas.mainMenu.target, id, duration);
            }
        } else {
            if (this.unit.slot == 6) { 
                MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
            } else {
                MainCanvas.mainMenu.player.currentValue -= cost;
                if (this.forced && (MainCanvas.mainMenu.selectedAction == -1 || MainCanvas.mainMenu.selectedAction == this.unit.slot)) {
                    MainCanvas.mainMenu.selectedAction = this.unit.slot;
                }
                PacketSender.getInstance().sendFourFields(MainCanvas.mainMenu.player.typeCode, (byte)0, (byte)id, (short)0);
            }
        }
    }else{
        MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
    }
    }
}
