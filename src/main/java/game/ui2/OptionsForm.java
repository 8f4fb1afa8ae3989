/*
 * Builds and handles a command form that offers either a multiple-choice list or an exclusive mode
 * list, chosen by the owning menu's mode (4 shows the multiple list). The choice data live in
 * static arrays that the static initializer fills through cinitclone. The constructor builds both
 * groups from them and restores the last mode index. On OK, the mode index and up to two ticked
 * entries go into static fields. OK and Cancel both return to the game canvas and run WorkerTask
 * mode 0 on the menu.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import app.crypto2.CommandForm;
import app.crypto2.DisplayManager;
import app.sms.MainMidlet;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public final class OptionsForm implements CommandListener
{
    public CommandForm form;
    public Command okCommand;
    public Command cancelCommand;
    public static ChoiceGroup choices;
    public static ChoiceGroup modeChoices;
    public static String[] selectedNames;
    public static String[] valueNames;
    public static String[] selectedIds;
    public static String currentId;
    private ItemMenu game;
    public static String[] choiceLabels;
    public static String[] choiceIds;
    public static String[] modeLabels;
    public static String[] modeIds;
    public static int modeIndex;
    private static boolean[] savedFlags;
    
    public OptionsForm(final ItemMenu game) {
        this.form = new CommandForm(Strings.text(""));
        this.game = game;
        // Type 2 is Choice.MULTIPLE, allowing several ticks; the mode group below uses type 1,
        // Choice.EXCLUSIVE.
        OptionsForm.choices = new ChoiceGroup(Strings.text(""), 2);
        for (final String s : OptionsForm.choiceLabels) {
            OptionsForm.choices.append(s, null);
        }
        OptionsForm.modeChoices = new ChoiceGroup(Strings.text(""), 1);
        for (final String s2 : OptionsForm.modeLabels) {
            OptionsForm.modeChoices.append(s2, null);
        }
        // Both groups are always built, but only one is appended to the form.
        if (game.mode == 4) {
            this.form.append(OptionsForm.choices);
        }
        else {
            this.form.append(OptionsForm.modeChoices);
        }
        // Command type 4 is Command.OK and 2 is Command.BACK; priorities 1 and 2 order them.
        this.okCommand = new Command(Strings.text(""), 4, 1);
        this.cancelCommand = new Command(Strings.text(""), 2, 2);
        this.form.addCommand(this.okCommand);
        this.form.addCommand(this.cancelCommand);
        this.form.setCommandListener(this);
        if (OptionsForm.savedFlags != null && OptionsForm.savedFlags.length == OptionsForm.choices.size()) {
            OptionsForm.choices.setSelectedFlags(OptionsForm.savedFlags);
        }
        // Restores the previous mode only when the index lies inside the group; cinitclone starts
        // it at 0.
        if (OptionsForm.modeIndex >= 0 && OptionsForm.modeIndex < OptionsForm.modeChoices.size()) {
            OptionsForm.modeChoices.setSelectedIndex(OptionsForm.modeIndex, true);
        }
    }
    
    public final void showForm() {
        DisplayManager.getInstance(MainMidlet.instance).setScreen(this.form);
    }
    
    @Override
    public void commandAction(final Command command, final Displayable displayable) {
        if (command == this.okCommand) {
            // An exclusive group returns its chosen index, or -1 when nothing is selected.
            OptionsForm.modeIndex = OptionsForm.modeChoices.getSelectedIndex();
            final boolean[] array = new boolean[OptionsForm.choices.size()];
            OptionsForm.choices.getSelectedFlags(array);
            // at most two selected entries are kept
            int b = 0;
            int i = 0;
            while (i < array.length) {
                if (array[i]) {
                    OptionsForm.selectedNames[b] = OptionsForm.choices.getString(i);
                    OptionsForm.selectedIds[b] = OptionsForm.choiceIds[i];
                    // Slots fill in list order: with ticks at 1, 4 and 7, entries 1 and 4 are
                    // stored and the loop stops. The arrays are not cleared first, so a slot with
                    // no new tick keeps its earlier value.
                    if (++b > 1) {
                        break;
                    }
                }
                ++i;
            }
            DisplayManager.getInstance(MainMidlet.instance).setScreen((Displayable)GameCanvas.instance);
            new WorkerTask(this.game, 0).execute();
            return;
        }
        // Cancel returns the same way but leaves modeIndex and the stored selections unchanged.
        if (command == this.cancelCommand) {
            DisplayManager.getInstance(MainMidlet.instance).setScreen((Displayable)GameCanvas.instance);
            new WorkerTask(this.game, 0).execute();
        }
    }
    
    public static void cinitclone() {
        OptionsForm.modeIndex = 0;
        OptionsForm.choiceLabels = new String[] { CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt("") };
        OptionsForm.choiceIds = new String[] { CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt("") };
        OptionsForm.modeLabels = new String[] { CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt("") };
        OptionsForm.modeIds = new String[] { CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt("") };
        OptionsForm.selectedNames = new String[2];
        OptionsForm.valueNames = new String[2];
        OptionsForm.selectedIds = new String[2];
        // currentId is derived from modeIndex only here, giving the first mode id because the
        // index is 0.
        OptionsForm.currentId = OptionsForm.modeIds[OptionsForm.modeIndex];
    }
    
    public static void clears() {
        OptionsForm.choices = null;
        OptionsForm.modeChoices = null;
        OptionsForm.selectedNames = null;
        OptionsForm.valueNames = null;
        OptionsForm.selectedIds = null;
        OptionsForm.currentId = null;
        OptionsForm.choiceLabels = null;
        OptionsForm.choiceIds = null;
        OptionsForm.modeLabels = null;
        OptionsForm.modeIds = null;
        // After clears, cinitclone must refill the label and id arrays before a new form is built,
        // since the constructor iterates them.
        OptionsForm.modeIndex = 0;
        OptionsForm.savedFlags = null;
    }
    
    static {
        Loader.setup(34);
        cinitclone();
    }
}
