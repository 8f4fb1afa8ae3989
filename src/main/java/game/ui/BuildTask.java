/*
 * Applies a chosen profile to a grid screen's plan. When consume is false it checks requirement
 * totals against thresholds, then adds one unit of the entry to the plan's profiles, merging with
 * a profile of the same code, and takes one unit from the entry, removing it from the owned items
 * once its count reaches zero. When consume is true it hands the entry to
 * GridScreen.moveToMaterials instead. Both paths end by refreshing the screen's columns.
 */
package game.ui;

import java.util.Vector;

public final class BuildTask implements Command2 {
    private GridScreen plan;
    private final boolean consume;
    private final Profile entry;

    BuildTask(GridScreen screen, boolean flag, Profile profile) {
        plan = screen;
        consume = flag;
        entry = profile;
    }

    public final void execute() {
        if (!consume) {
            // the requirement list is null here, so size() throws a NullPointerException
            Vector requirements = null;
            int total = 0;
            int count = requirements.size();
            for (int i = 0; i < count; i++) {
                RecordData2 data = (RecordData2) requirements.elementAt(i);
                // A requirement applies when the entry's code lies 0 to 5 above its level; for
                // example level 10 matches codes 10 through 15.
                if (entry.code - data.level >= 0 && entry.code - data.level <= 5) {
                    int profileCount = plan.profiles.size();

                    for (int j = 0; j < profileCount; j++) {
                        Profile profile = (Profile) plan.profiles.elementAt(j);
                        if (profile.code - data.level >= 0 && profile.code - data.level <= 5) {
                            total += profile.count;
                        }
                    }

                    if (total >= data.threshold) {
                        MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
                        return;
                    }
                }
            }

            boolean exists = false;
            int size = plan.profiles.size();
            for (int j = 0; j < size; j++) {
                Profile profile = (Profile) plan.profiles.elementAt(j);
                // Profiles are matched by code alone, and the break means only the first profile
                // with an equal code gains the unit.
                if (profile.code == entry.code) {
                    profile.count++;
                    exists = true;
                    break;
                }
            }

            if (!exists) {
                // copyInto is handed the entry and the new profile; count is set to 1 afterwards
                // so the plan holds exactly one unit of the new profile.
                Profile newProfile = new Profile(entry.code);
                Profile.copyInto(entry, newProfile);
                newProfile.count = 1;
                plan.profiles.addElement(newProfile);
            }

            // The entry loses one unit whether it was merged or added, keeping the total across
            // owned items and plan unchanged.
            entry.count--;
            if (entry.count <= 0)
                plan.ownedItems.removeElement(entry);
        } else {
            GridScreen.moveToMaterials(plan, entry);
        }

        GridScreen.fixColumnsOf(plan);
    }
}
