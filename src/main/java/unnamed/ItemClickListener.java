/*
 * Handles a click on an inventory grid cell. It reads the sprite under the panel cursor and checks
 * whether a stack with that sprite's altId is already held. It then either shows a popup at the
 * cell or opens a dialog that carries a PurchaseAction with the held quantity.
 */
package unnamed;

public final class ItemClickListener implements Command2
{   final InventoryScreen panel;
    ItemClickListener(final InventoryScreen panel)
    {   this.panel = panel;
    }
    public final void execute()
    {   this.panel.hideTip();
        // A full panel ends the click before any lookup.
        if(InventoryScreen.isFull(this.panel))
            return;
        final Animation entry = (Animation)GameCanvas.gameScreen.sprites.elementAt(this.panel.cursor);
        int quantity = 0;
        boolean b = false;
        final ItemStack existing;
        if((existing = ItemStack.findById(entry.altId)) != null)
        {   quantity = existing.quantity;
            b = true;
        }
        if(!b && GameCanvas.gameScreen.field.hasSpace())
        {   this.panel.showPopup(Messages.t(""), this.panel.cursor % this.panel.columns * 18, this.panel.cursor / this.panel.columns * 18);
            return;
        }
        final Animation data = GameResources.findItemByKey(entry.altId);
        GameCanvas.fieldScreen.show(Messages.t(""), new PurchaseAction(this, data, entry, quantity), 1, 4, true);
        MessageDialog fieldScreen;
        // The dialog also becomes the active overlay.
        GameCanvas.overlay = (fieldScreen = GameCanvas.fieldScreen);
    }
}
