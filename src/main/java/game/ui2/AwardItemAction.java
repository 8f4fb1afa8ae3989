/*
 * Completes a purchase by charging the item's cost to the player's gold, adding the unit to the
 * reward board's extra items, and then showing a dialog.
 */
package game.ui2;

public final class AwardItemAction implements Action 
{
  
	AwardItemAction(PlaceItemAction4 rewardScreen,ItemData2 itemData,Unit2 unit2)
	{
		this.screen = rewardScreen;
		this.info = itemData;
		this.unit = unit2;
	}

       private PlaceItemAction4 screen;
        private final ItemData2 info;
        private final Unit2 unit;
        public final void execute()
        {
        	GameCanvas.playScreen.player.gold -= info.cost;
            screen.board.extraItems.addElement(unit);
			GameCanvas.showDialog(Strings.lookup(""), false);
        }
        }
