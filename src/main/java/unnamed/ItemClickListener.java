package unnamed;

public final class ItemClickListener implements Command2
{   final GameMapScreen panel;
    ItemClickListener(final GameMapScreen panel)
    {   this.panel = panel;
    }
    public final void a()
    {   this.panel.commitSelection();
        if(GameMapScreen.isFull(this.panel))
            return;
        final Animation entry = (Animation)GameCanvas.gameScreen.sprites.elementAt(this.panel.cursor);
        int quantity = 0;
        boolean b = false;
        final ItemRecord2 existing;
        if((existing = ItemRecord2.findById(entry.altId)) != null)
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
        GameCanvas.overlay = (fieldScreen = GameCanvas.fieldScreen);
    }
}
