/*
 * Sends a select request for the chosen entry through the play screen's network: units send their
 * xPos with 0, and other records send their posX with 2.
 */
package game.ui2;

import java.util.Vector;

public final class ShowMessageAction4 implements Action 
{private final Vector items;
		private final int index;
		private final Object value;

		ShowMessageAction4(ItemGridScreen2 grid, Vector list, int i, Object o) 
        {
			this.items = list;
			this.index = i;
			this.value = o;
		}

		public final void execute() 
        {
			if (this.items.elementAt(this.index) instanceof Unit2) 
            {
				GameCanvas.playScreen.network.sendSelect(((Unit2) this.value).xPos, 0, 0);
			} 
            else 
            {
				GameCanvas.playScreen.network.sendSelect(((Record) this.value).posX, 2, 0);
			}

		}
	}
