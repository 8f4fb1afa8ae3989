package unnamed;

public final class LabelDrawAction implements Action
{
	private Board2 owner;
	private final ItemKind entry;
	private final int index;

	LabelDrawAction(Board2 board2, ItemKind itemKind, int i)
	{
		this.owner = board2;
		this.entry = itemKind;
		this.index = i;
	}

	public final void a()
	{
		if (!this.entry.name.equals(""))
		{
			if (this.entry.rarity == 0)
			{
				Board2.addLabel(this.owner,
						new StringBuffer(
								String.valueOf(
										Item2.formatParts(
												new StringBuffer(String.valueOf(this.entry.description)).append(Strings.decrypt(""))
														.append(this.entry.count).toString(),
												Strings.decrypt("")))).append(Item2.formatParts(this.entry.name, Strings.decrypt("")))
								.toString(),
						(this.index % this.owner.columns) * 18, (this.index / this.owner.columns) * 18);

				return;
			}
			long now = System.currentTimeMillis();
			long minutes = (now - this.entry.cost) / 60000L;
			minutes = this.entry.duration - minutes;
			Board2.addLabel(this.owner,
					new StringBuffer(
							String.valueOf(Item2.formatParts(this.entry.description, Strings.decrypt("")))).append(Item2.formatParts(this.entry.name, Strings.decrypt("")))
							.append(
									Item2.formatParts(new StringBuffer(Strings.decrypt("")).append(minutes).append(Strings.decrypt("")).toString(),
											Strings.decrypt("")))
							.toString(),
					(this.index % this.owner.columns) * 18, (this.index / this.owner.columns) * 18);
		}
	}
}
