package game.ui2;

// Written from its caller (GridMapScreen.openSkillMenu), as the live panel's AttackAction: uses the skill
// under the cursor on the target, or on the player when there is none.
final class SkillAssignAction implements Action {

    private final GridMapScreen owner;

    SkillAssignAction(GridMapScreen owner, boolean special) {
        this.owner = owner;
    }

    public final void execute() {
        GameCanvas.board.active = false;
        byte skillId = CodeTables.emptyByteTable[GameCanvas.playScreen.player.classIndex][this.owner.cursor - 4];
        Widget2 target = GameCanvas.playScreen.target != null ? GameCanvas.playScreen.target : GameCanvas.playScreen.player;
        PacketSender.getInstance().sendFourFields(target.subtype, (byte) 0, skillId, (short) 0);
    }
}
