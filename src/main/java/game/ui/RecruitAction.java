/*
 * Moves one unit of item from menu.altItems into menu.extraItems, either merging it into an entry
 * with the same code or adding a copy with count 1. When extraItems has fewer than 6 entries, it
 * first checks menu.countItems(false) against MenuScreen4.maxCount and may stop there with a
 * message. It then takes one from item.count, drops item from altItems at zero or below, and
 * appends a new Profile built from altCode. Above 5 entries it goes straight to the merge.
 */
package game.ui;

public final class RecruitAction implements Command2 {

    private MenuScreen4 menu;
    private final Profile item;

    RecruitAction(MenuScreen4 menuScreen, Profile profile) {
        menu = menuScreen;
        item = profile;
    }

    @Override
    public final void execute() {
        boolean found;
        if (menu.extraItems.size() < 6) {
            if (menu.countItems(false) >= MenuScreen4.maxCount) {
                MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
                return;
            }
            item.count--;
            if (item.count <= 0) {
                menu.altItems.removeElement(item);
            }
            Profile newProfile = new Profile(item.altCode);
            Profile mappedProfile = new Profile(item.altCode);
            mappedProfile.code = item.code;
            menu.extraItems.addElement(newProfile);
        }
        found = false;
        // size is read after the optional append, so both loops include the entry added above.
        int size = menu.extraItems.size();
        for (int i = 0; i < size; i++) {
            Profile profile = (Profile) menu.extraItems.elementAt(i);
            // Only the first entry with a matching code is incremented, because of the break.
            if (profile.code == item.code) {
                profile.count++;
                found = true;
                break;
            }
        }
        for (int i = 0; i < size; i++) {
            Profile profile = (Profile) menu.extraItems.elementAt(i);
            // Entries whose count is 0 are taken out of extraItems.
            if (profile.count == 0) {
                menu.extraItems.removeElement(profile);
            }
        }
        if (!found) {
            // No match: the new entry copies item's fields through Profile.copyInto and then has
            // its count forced to 1.
            Profile added = new Profile(item.code);
            Profile.copyInto(item, added);
            added.count = 1;
            menu.extraItems.addElement(added);
            System.out.println(CipherWorker.decrypt("") + item.code);
        }
    }
}
