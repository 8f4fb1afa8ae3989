/*
 * Uses the skill in the shop's cursor slot against the current target. It needs a positive count
 * for that slot and enough player energy. With no target, or a target whose type is not 0, it
 * sends a skill packet for the player at once. With a type-0 target it either sends the packet for
 * the target (slot 6) or passes the skill to the screen's unit actions. Energy is taken only on
 * paths that go on to act.
 */
package game.ui2;

public final class AttackAction implements Action
{
    private ItemGridScreen2 shop;
    private final boolean markTarget;
    
    AttackAction(ItemGridScreen2 screen, boolean markTarget)
    {
        shop = screen;
        this.markTarget = markTarget;
    }
    
    @Override
    public final void execute()
    {
        // A slot with a count of zero or less has not been made usable, so the else branch only
        // shows a dialog.
        if (Actor.counts[shop.cursor] > 0)
        {
            GameCanvas.board.active = false;
            // The skill id comes from a table row picked by the player's class and a column of
            // cursor minus 4, so cursor values below 4 would index out of range.
            byte skillId = CodeTables.emptyByteTable[GameCanvas.playScreen.player.classIndex][shop.cursor - 4];
            // Cost depends on both the slot and its current count.
            int cost = CodeTables.getShortEntryCopy(shop.cursor, Actor.counts[shop.cursor]);
            
            if (cost > GameCanvas.playScreen.player.energy)
            {
                // The pressed flag shows the low-energy message once for a run of failed presses
                // instead of on every press.
                if (!shop.pressed)
                {
                    GameCanvas.playScreen.addMessage(new NamedKey("", Strings.text("")));
                    shop.pressed = true;
                }
                return;
            }
            
            // Reset here so the next shortfall shows the message again.
            shop.pressed = false;
            
            if (GameCanvas.playScreen.target == null || GameCanvas.playScreen.target.type != 0)
            {
                if (shop.cursor == 6)
                {
                    GameCanvas.showDialogSafe(Strings.text(""));
                    return;
                }
                
                GameCanvas.playScreen.player.energy -= cost;
                
                // A targetSlot of -1 means no slot is marked, so the slot is claimed only when
                // free or already its own.
                if (markTarget && (GameCanvas.playScreen.targetSlot == -1 || GameCanvas.playScreen.targetSlot == shop.cursor))
                {
                    GameCanvas.playScreen.targetSlot = shop.cursor;
                }
                
                PacketSender.getInstance().sendFourFields(GameCanvas.playScreen.player.subtype, (byte) 0, skillId, (short)0);
                System.out.println(markTarget + Strings.text("") + skillId);
                return;
            }
            
            // Slot 6 on a type-0 target sends the packet with the target's subtype, not the
            // player's.
            if (shop.cursor == 6)
            {
                PacketSender.getInstance().sendFourFields(GameCanvas.playScreen.target.subtype, (byte) 0, skillId, (short)0);
                GameCanvas.playScreen.player.energy -= cost;
                return;
            }
            
            GameCanvas.playScreen.player.energy -= cost;
            
            if (markTarget && (GameCanvas.playScreen.targetSlot == -1 || GameCanvas.playScreen.targetSlot == shop.cursor))
            {
                GameCanvas.playScreen.targetSlot = shop.cursor;
            }
            
            // The last argument is true only when the class's rowTable entry for this slot equals
            // 1.
            shop.showUnitActions(GameCanvas.playScreen.player, GameCanvas.playScreen.target, skillId, CodeTables.rowTable[GameCanvas.playScreen.player.classIndex][shop.cursor - 4] == 1);
        }
        else
        {
            GameCanvas.showDialogSafe(Strings.text(""));
        }
    }
}
