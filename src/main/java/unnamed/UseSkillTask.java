/*
 * Casts the skill under the inventory screen's cursor once its level is above 0. It looks up the
 * effect id and energy cost, and on too little energy it warns once; otherwise it spends the
 * energy and sends or runs the skill. Cursor 6 works only against a target whose level is 0, and
 * is sent for that target. Other skills use castSkill against such a target, or are sent for the
 * player's own entity when there is none. The screen's warned flag holds the low-energy notice to
 * one showing until a cast gets past the energy check.
 */
package unnamed;

public final class UseSkillTask implements Command2 {
    private InventoryScreen skill;
    private final boolean recordAction;

    UseSkillTask(InventoryScreen skillScreen, boolean record) {
        this.skill = skillScreen;
        this.recordAction = record;
    }

    public final void execute() {
        if(GameState.skillLevels[this.skill.cursor] > 0) {
            GameCanvas.musicPlayer.playing = false;
            // Both tables are indexed by cursor - 4, so this path expects a cursor of at least 4.
            byte effect = LookupTables.byteTable2[GameCanvas.gameScreen.player.classType][this.skill.cursor - 4];
            int cost;
            // The check is a strict greater-than, so energy equal to the cost is enough to cast.
            if((cost = LookupTables.lookupShortAlt(this.skill.cursor, GameState.skillLevels[this.skill.cursor])) > GameCanvas.gameScreen.player.energy) {
                if(!this.skill.warned) {
                    GameCanvas.gameScreen.addLogEntry(new LowerKeyEntry("", CipherTableWorker.decryptString("")));
                    this.skill.warned = true;
                }

            } else {
                this.skill.warned = false;
                // Casting on the target needs a target whose level is 0; otherwise the else branch
                // handles the cast.
                if(GameCanvas.gameScreen.target != null && ((UiElement)GameCanvas.gameScreen.target).level == 0) {
                    if(this.skill.cursor == 6) {
                        PacketSender.getInstance().sendShortByteShortCommand(GameCanvas.gameScreen.target.entityId, (byte)0, effect, (short)0);
                        // Energy is taken locally right after the packet is sent, without waiting
                        // for a reply.
                        GameCanvas.gameScreen.player.energy -= cost;
                    } else {
                        GameCanvas.gameScreen.player.energy -= cost;
                        // lastSkill records the cursor only while it is -1 or already holds this
                        // same skill, so the first skill recorded stays until it is reset
                        // elsewhere.
                        if(this.recordAction && (GameCanvas.gameScreen.lastSkill == -1 || GameCanvas.gameScreen.lastSkill == this.skill.cursor)) {
                            GameCanvas.gameScreen.lastSkill = this.skill.cursor;
                        }

                        // The last argument is true when the mask table holds 1 for this class and
                        // skill.
                        this.skill.castSkill(GameCanvas.gameScreen.player, GameCanvas.gameScreen.target, effect, LookupTables.maskTable[GameCanvas.gameScreen.player.classType][this.skill.cursor - 4] == 1);
                    }

                } else {
                    if(this.skill.cursor != 6) {
                        GameCanvas.gameScreen.player.energy -= cost;
                        if(this.recordAction && (GameCanvas.gameScreen.lastSkill == -1 || GameCanvas.gameScreen.lastSkill == this.skill.cursor)) {
                            GameCanvas.gameScreen.lastSkill = this.skill.cursor;
                        }

                        // Without a usable target, the skill is sent with the player's own entity
                        // id.
                        PacketSender.getInstance().sendShortByteShortCommand(GameCanvas.gameScreen.player.entityId, (byte)0, effect, (short)0);
                    } else {
                        // Cursor 6 without a level-0 target only shows a message and spends no
                        // energy.
                        GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
                    }

                }
            }
        } else {
            // A skill at level 0 or below only shows a message.
            GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
        }
    }
}
