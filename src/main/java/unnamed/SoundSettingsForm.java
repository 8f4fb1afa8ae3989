/*
 * Builds a form that lists either several checkable sounds or one pick of mode, depending on the
 * host menu's mode, and keeps the user's choices in static fields. The choice groups, name and
 * code tables, and stored picks are static, so every instance shares them and they outlast a form;
 * the static block fills the tables and resetStatics drops them. On OK the chosen mode index and
 * at most two checked sounds with their codes are stored. OK and Cancel both return to the game
 * canvas and run a server request for the host. The constructor reapplies earlier picks when they
 * still fit the lists.
 */
package unnamed;

import app.midlet.MainMidlet;
import app.crypto2.DisplayManager;
import app.crypto2.CommandForm;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public final class SoundSettingsForm implements CommandListener
{
    public CommandForm form;
    public Command okCommand;
    public Command cancelCommand;

    /**
     * Rebuilt by each constructor, so the listener reads the groups of the newest form.
     */
    public static ChoiceGroup soundChoices;
    public static ChoiceGroup modeChoices;
    /**
     * Two-slot results for the checked sounds, filled in list order.
     */
    public static String[] selectedNames;
    public static String[] selectedValues;
    public static String[] selectedCodes;
    /**
     * Set from modeCodes at the stored mode index during static setup.
     */
    public static String currentCode;

    /**
     * Parallel tables: a code sits at the same index as its name, for sounds and for modes alike.
     */
    public static String[] soundNames;
    public static String[] soundCodes;
    public static String[] modeNames;
    public static String[] modeCodes;

    /**
     * Chosen mode; starts at 0 and is reselected when a form is built.
     */
    public static int selectedModeIndex;
    /**
     * When present and as long as the sound list, these flags preselect sounds in a new form.
     */
    private static boolean[] selectedFlags;

    /**
     * Its mode decides which list is shown, and it is handed to the server request when the form
     * closes.
     */
    private ItemMenu host;
    
    public final void show() {
        DisplayManager.getInstance(MainMidlet.instance).setScreen(this.form);
    }
    
    @Override
    public void commandAction(final Command command, final Displayable displayable) {
        if (command == this.okCommand) {
            SoundSettingsForm.selectedModeIndex = SoundSettingsForm.modeChoices.getSelectedIndex();
            final boolean[] array;
            // The array is sized to the list, with one flag per sound.
            SoundSettingsForm.soundChoices.getSelectedFlags(array = new boolean[SoundSettingsForm.soundChoices.size()]);
            int n = 0;
            // Stops after the second checked sound because the result arrays hold two, e.g. checks
            // on sounds 1, 4 and 7 keep 1 and 4; with fewer checks, the later slots keep values
            // from an earlier OK.
            for (int i = 0; i < array.length; ++i) {
                if (array[i]) {
                    SoundSettingsForm.selectedNames[n] = SoundSettingsForm.soundChoices.getString(i);
                    SoundSettingsForm.selectedCodes[n] = SoundSettingsForm.soundCodes[i];
                    if (++n > 1) {
                        break;
                    }
                }
            }
            // Cancel takes the same way back and the same request with code 0; only OK stores
            // picks.
            DisplayManager.getInstance(MainMidlet.instance).setScreen((Displayable)GameCanvas.instance);
            new ServerRequest(this.host, 0).execute();
        }
        else if (command == this.cancelCommand) {
            DisplayManager.getInstance(MainMidlet.instance).setScreen((Displayable)GameCanvas.instance);
            new ServerRequest(this.host, 0).execute();
        }
    }
    
    /**
     * The name and code tables must match pairwise in length, since commandAction reads a code by
     * its list position.
     */
    public static void initStatics() {
        SoundSettingsForm.selectedModeIndex = 0;
        SoundSettingsForm.soundNames = new String[] { CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString("") };
        SoundSettingsForm.soundCodes = new String[] { CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString("") };
        SoundSettingsForm.modeNames = new String[] { CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString("") };
        SoundSettingsForm.modeCodes = new String[] { CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString("") };
        // Two slots each, matching the limit in commandAction.
        SoundSettingsForm.selectedNames = new String[2];
        SoundSettingsForm.selectedValues = new String[2];
        SoundSettingsForm.selectedCodes = new String[2];
        // Needs modeCodes filled first and selectedModeIndex inside its range.
        SoundSettingsForm.currentCode = SoundSettingsForm.modeCodes[SoundSettingsForm.selectedModeIndex];
    }
    
    /**
     * Drops every table and group; building a form after this throws on the null name tables until
     * initStatics runs again.
     */
    public static void resetStatics() {
        SoundSettingsForm.soundChoices = null;
        SoundSettingsForm.modeChoices = null;
        SoundSettingsForm.selectedNames = null;
        SoundSettingsForm.selectedValues = null;
        SoundSettingsForm.selectedCodes = null;
        SoundSettingsForm.currentCode = null;
        SoundSettingsForm.soundNames = null;
        SoundSettingsForm.soundCodes = null;
        SoundSettingsForm.modeNames = null;
        SoundSettingsForm.modeCodes = null;
        SoundSettingsForm.selectedModeIndex = 0;
        SoundSettingsForm.selectedFlags = null;
    }
    
    static {
        // Loader setup runs before the tables are filled.
        Loader.init(34);
        initStatics();
    }
    
    public SoundSettingsForm(final ItemMenu host) {
        this.form = new CommandForm(CipherTableWorker.decryptString(""));
        this.host = host;
        // Choice type 2 lets several sounds be checked at once.
        SoundSettingsForm.soundChoices = new ChoiceGroup(CipherTableWorker.decryptString(""), 2);
        for (final String s : SoundSettingsForm.soundNames) {
            SoundSettingsForm.soundChoices.append(s, null);
        }
        // Choice type 1 allows exactly one mode.
        SoundSettingsForm.modeChoices = new ChoiceGroup(CipherTableWorker.decryptString(""), 1);
        for (final String s2 : SoundSettingsForm.modeNames) {
            SoundSettingsForm.modeChoices.append(s2, null);
        }
        // Only host mode 4 shows the sound list, but both groups are built so commandAction can
        // read either.
        if (this.host.mode == 4) {
            this.form.append(SoundSettingsForm.soundChoices);
        }
        else {
            this.form.append(SoundSettingsForm.modeChoices);
        }
        // In the MIDP command types, 4 is OK and 2 is BACK; the last argument orders the two.
        this.okCommand = new Command(CipherTableWorker.decryptString(""), 4, 1);
        this.cancelCommand = new Command(CipherTableWorker.decryptString(""), 2, 2);
        this.form.addCommand(this.okCommand);
        this.form.addCommand(this.cancelCommand);
        this.form.setCommandListener(this);
        // Flags are restored only when the stored array matches the list size, since
        // setSelectedFlags rejects a shorter array.
        if (SoundSettingsForm.selectedFlags != null && SoundSettingsForm.selectedFlags.length == SoundSettingsForm.soundChoices.size()) {
            SoundSettingsForm.soundChoices.setSelectedFlags(SoundSettingsForm.selectedFlags);
        }
        // The stored index is checked against the mode list before it is reselected.
        if (SoundSettingsForm.selectedModeIndex >= 0 && SoundSettingsForm.selectedModeIndex < SoundSettingsForm.modeChoices.size()) {
            SoundSettingsForm.modeChoices.setSelectedIndex(SoundSettingsForm.selectedModeIndex, true);
        }
    }
}
