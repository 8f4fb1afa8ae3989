/*
 * Command that either equips a profile through the owner menu or moves one unit of it from the
 * owner's alt items into its extra items, then reloads the menu. Before moving, it checks each
 * record in the owner's actions that matches the profile's level band. If the extra items in that
 * same band already total the record's threshold, a message is shown and nothing else happens, not
 * even the reload.
 */
package game.ui;

public final class HitResolver implements Command2 {

   private MenuScreen4 owner;
   private final boolean equip;
   private final Profile attacker;

   HitResolver(MenuScreen4 owner, boolean equip, Profile attacker) {
      this.owner = owner;
      this.equip = equip;
      this.attacker = attacker;
   }

   @Override
   public final void execute() {
      if(!this.equip) {
         int total = 0;
         int actionCount = this.owner.actions.size();

         for(int index = 0; index < actionCount; ++index) {
            RecordData2 record = (RecordData2)this.owner.actions.elementAt(index);
            // Items up to five levels above a record count toward its threshold
            if(this.attacker.code - record.level >= 0 && this.attacker.code - record.level <= 5) {
               // The sum restarts for each matching record, so totals never carry across records.
               // Example: attacker code 12 and record level 9 give a difference of 3, so extra
               // items with codes 9 through 14 are summed.
               total = 0;
               int itemCount = this.owner.extraItems.size();

               for(int itemIndex = 0; itemIndex < itemCount; ++itemIndex) {
                  Profile item = (Profile)this.owner.extraItems.elementAt(itemIndex);
                  if(item.code - record.level >= 0 && item.code - record.level <= 5) {
                     total += item.count;
                  }
               }

               if(total >= record.threshold) {
                  MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
                  return;
               }
            }
         }

         // Extra items are merged by code: a matching entry gains one count, otherwise a copy of
         // the profile with count 1 is appended.
         boolean found = false;
         Profile existing;
         int extraCount = this.owner.extraItems.size();

         for(int index = 0; index < extraCount; ++index) {
            if((existing = (Profile)this.owner.extraItems.elementAt(index)).code == this.attacker.code) {
               ++existing.count;
               found = true;
               break;
            }
         }

         if(!found) {
            Profile copy = new Profile(this.attacker.code);
            Profile.copyInto(this.attacker, copy);
            copy.count = 1;
            this.owner.extraItems.addElement(copy);
         }

         // The source profile gives up one unit and is dropped from the alt items once its count
         // reaches zero or below.
         --this.attacker.count;
         if(this.attacker.count <= 0) {
            this.owner.altItems.removeElement(this.attacker);
         }
      } else {
         MenuScreen4.equipItem(this.owner, this.attacker);
      }

      // Reached after either branch, but not after the threshold-message return above.
      MenuScreen4.reloadMenu(this.owner);
   }
}
