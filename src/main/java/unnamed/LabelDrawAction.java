/*
 * Adds a label for an item kind at its grid cell, at 18 pixels per column and row. An empty name
 * shows nothing. Rarity 0 shows the description with the count and the name. Other rarities show
 * the description, the name and the minutes left.
 */
package unnamed;

public final class LabelDrawAction implements Command2
{
	private InventoryScreen owner;
	private final ItemKind entry;
	private final int index;

	LabelDrawAction(InventoryScreen board2, ItemKind itemKind, int i)
	{
		this.owner = board2;
		this.entry = itemKind;
		this.index = i;
	}

	public final void execute()
	{
		if (!this.entry.name.equals(""))
		{
			if (this.entry.rarity == 0)
			{
				InventoryScreen.addLabel(this.owner,
						new StringBuffer(
								String.valueOf(
										Unit.formatParts(
												new StringBuffer(String.valueOf(this.entry.description)).append(Strings.decrypt(""))
														.append(this.entry.count).toString(),
												Strings.decrypt("")))).append(Unit.formatParts(this.entry.name, Strings.decrypt("")))
								.toString(),
						(this.index % this.owner.columns) * 18, (this.index / this.owner.columns) * 18);

				return;
			}
			// Remaining minutes are duration minus whole minutes since the cost timestamp.
			// Example: 150000 ms elapsed is 2 minutes, so a duration of 10 shows 8. This can go
			// negative once time has passed.
			long now = System.currentTimeMillis();
			long minutes = (now - this.entry.cost) / 60000L;
			minutes = this.entry.duration - minutes;
			InventoryScreen.addLabel(this.owner,
					new StringBuffer(
							String.valueOf(Unit.formatParts(this.entry.description, Strings.decrypt("")))).append(Unit.formatParts(this.entry.name, Strings.decrypt("")))
							.append(
									Unit.formatParts(new StringBuffer(Strings.decrypt("")).append(minutes).append(Strings.decrypt("")).toString(),
											Strings.decrypt("")))
							.toString(),
					(this.index % this.owner.columns) * 18, (this.index / this.owner.columns) * 18);
		}
	}
}
