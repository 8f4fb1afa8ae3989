package game.ui;

// Numeric range prompt: validates MainCanvas.input as an int strictly between min and max, then asks to confirm.
public final class NumberInputAction implements Command2 {
	final OpenEntryTask dialog;
	private final Item2 entry;

	NumberInputAction(OpenEntryTask dialog, Item2 entry) {
		this.dialog = dialog;
		this.entry = entry;
		this.options = dialog.options;
	}

	/** Parsed v; reject if < 0 or <= min or >= max. Otherwise confirm + send entry. */
	public final void execute() {
		try {
			String s = MainCanvas.input.field.getText();
			int v = Integer.parseInt(s);
			MainCanvas.clearLayer();

			if (v < 0 || v <= this.entry.minValue
					|| v >= this.entry.maxValue) {
				MainCanvas.showTextIfAllowed(
						Strings.decode("")
						+ this.entry.minValue + Strings.decode("")
						+ this.entry.maxValue);
				return;
			}

			String q = Strings.decode("")
					+ this.entry.getTemplate().name
					+ Strings.decode("") + v
					+ Strings.decode("");
			MainCanvas.showChoice(q, new SaveAction4(this, v));
		} catch (Exception e) {
			MainCanvas.clearLayer();
			MainCanvas.showTextIfAllowed(Strings.decode(""));
		}
	}

    public OptionsAction2 options;
}
