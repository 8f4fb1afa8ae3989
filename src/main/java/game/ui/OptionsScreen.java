/*
 * Options form built from static option tables: a multiple-choice group when the parent's mode is
 * 4, otherwise an exclusive group. OK stores the exclusive index and up to two multiple-choice
 * names and values into static arrays. Both OK and the back command return to MainCanvas and run
 * ServerActionTask on the parent. The static state outlives each form, so a new form starts from
 * the last stored index; initStatics must have run before construction.
 */
package game.ui;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import app.crypto2.CommandForm;
import app.crypto2.DisplayManager;
import app.main.GameMidlet;

public final class OptionsScreen implements CommandListener {
	public CommandForm form = new CommandForm(Strings.get(""));

	public Command okCommand;

	public Command cancelCommand;

	/**
	 * Static, so each new form replaces the group that earlier forms and later reads share.
	 */
	public static ChoiceGroup optionsGroup;

	public static ChoiceGroup singleGroup;

	public static String[] selectedNames;

	public static String[] savedNames;

	public static String[] selectedIds;

	public static String defaultValue;

	private SpellScreen parentMenu;

	public static String[] multiOptions;

	public static String[] multiValues;

	public static String[] singleOptions;

	public static String[] singleValues;

	public static int singleIndex;

	private static boolean[] selectedFlags;

	static {
		Bootstrap.init(34);
		initStatics();
	}

	public OptionsScreen(final SpellScreen parent) {
		parentMenu = parent;
		// ChoiceGroup type 2 is MULTIPLE and type 1 is EXCLUSIVE; both groups are always built,
		// but only one is appended below.
		optionsGroup = new ChoiceGroup(Strings.get(""), 2);
		for (String s : multiOptions) {
			optionsGroup.append(s, null);
		}
		singleGroup = new ChoiceGroup(Strings.get(""), 1);
		for (String s : singleOptions) {
			singleGroup.append(s, null);
		}
		if (parentMenu.mode == 4) {
			form.append(optionsGroup);
		} else {
			form.append(singleGroup);
		}
		// Command type 4 is OK and type 2 is BACK; priorities 1 and 2 order them.
		okCommand = new Command(Strings.get(""), 4, 1);
		cancelCommand = new Command(Strings.get(""), 2, 2);
		form.addCommand(okCommand);
		form.addCommand(cancelCommand);
		form.setCommandListener(this);
		if (selectedFlags != null && selectedFlags.length == optionsGroup.size()) {
			optionsGroup.setSelectedFlags(selectedFlags);
		}
		// Restores the last stored choice, skipped when the index is out of range.
		if (singleIndex >= 0 && singleIndex < singleGroup.size()) {
			singleGroup.setSelectedIndex(singleIndex, true);
		}
	}

	public final void showForm() {
		DisplayManager.getInstance(GameMidlet.instance).setScreen(form);
	}

	@Override
	public void commandAction(final Command command, final Displayable displayable) {
		if (command == okCommand) {
			// Read from the exclusive group even in mode 4, where it was not shown.
			singleIndex = singleGroup.getSelectedIndex();
			boolean[] flags = new boolean[optionsGroup.size()];
			optionsGroup.getSelectedFlags(flags);
			int count = 0;
			for (int index = 0; index < flags.length; index++) {
				if (flags[index]) {
					selectedNames[count] = optionsGroup.getString(index);
					selectedIds[count] = multiValues[index];
					// Stops once two entries are stored, matching the two-slot arrays: three
					// checked boxes at indices 1, 4 and 7 store only 1 and 4. Slots beyond the
					// count keep their earlier values.
					if (++count > 1) {
						break;
					}
				}
			}
			DisplayManager.getInstance(GameMidlet.instance).setScreen((Displayable) MainCanvas.instance);
			new ServerActionTask(parentMenu, 0).execute();
			return;
		}
		// Back returns the same way as OK but leaves the stored choices untouched.
		if (command == cancelCommand) {
			DisplayManager.getInstance(GameMidlet.instance).setScreen((Displayable) MainCanvas.instance);
			new ServerActionTask(parentMenu, 0).execute();
		}
	}

	/**
	 * Rebuilds all tables and resets the exclusive index to 0.
	 */
	public static void initStatics() {
		singleIndex = 0;
		multiOptions = new String[]{CipherWorker.decrypt(""), CipherWorker.decrypt(""),
				CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""),
				CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""),
				CipherWorker.decrypt(""), CipherWorker.decrypt("")};
		multiValues = new String[]{CipherWorker.decrypt(""), CipherWorker.decrypt(""),
				CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""),
				CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""),
				CipherWorker.decrypt(""), CipherWorker.decrypt("")};
		singleOptions = new String[]{CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""),
				CipherWorker.decrypt("")};
		singleValues = new String[]{CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""),
				CipherWorker.decrypt("")};
		// Two slots each, the most the OK loop can fill.
		selectedNames = new String[3 - 1];
		savedNames = new String[3 - 1];
		selectedIds = new String[3 - 1];
		// Taken from the first exclusive value because singleIndex was just set to 0.
		defaultValue = singleValues[singleIndex];
	}

	/**
	 * Constructing a form after this and before initStatics fails on the null option arrays.
	 */
	public static void clearStatics() {
		optionsGroup = null;
		singleGroup = null;
		selectedNames = null;
		savedNames = null;
		selectedIds = null;
		defaultValue = null;
		multiOptions = null;
		multiValues = null;
		singleOptions = null;
		singleValues = null;
		singleIndex = 0;
		selectedFlags = null;
	}

}
