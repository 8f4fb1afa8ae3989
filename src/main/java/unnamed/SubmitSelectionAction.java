package unnamed;

import java.util.Vector;

public final class SubmitSelectionAction implements Command2 {
    private GameMapScreen screen;

    SubmitSelectionAction(GameMapScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        if(screen.countUnits(true) < 5) {
            GameCanvas.showMessageQuiet(KeyScheduleThread.decrypt(""));
        } else if(screen.countUnits(false) < 0) {
            GameCanvas.showMessageQuiet(new StringBuffer(KeyScheduleThread.decrypt("")).append(0).append(KeyScheduleThread.decrypt("")).toString());
        } else {
            // slot 2 goes first, the other filled slots follow in order
            Vector units = new Vector();
            if(GameMapScreen.getSlots(screen)[2] != null) {
                units.addElement(GameMapScreen.getSlots(screen)[2]);
            }

            for(int slot = 0; slot < GameMapScreen.getSlots(screen).length; ++slot) {
                if(slot != 2 && GameMapScreen.getSlots(screen)[slot] != null) {
                    units.addElement(GameMapScreen.getSlots(screen)[slot]);
                }
            }

            byte[] quantities = new byte[6];
            int count = screen.placedItems.size();

            for(int i = 0; i < count; ++i) {
                ItemRecord2 record = (ItemRecord2)screen.placedItems.elementAt(i);
                Animation item = GameResources.findItemByKey(record.itemId);
                // the last character of the item key is its 1-based position
                String suffix = item.key.substring(item.key.length() - 1);
                int position = Integer.parseInt(suffix);
                quantities[position - 1] = (byte)record.quantity;
            }

            PacketSender.getInstance().sendVectorAndBytes(units, quantities);
            GameCanvas.showHelp(KeyScheduleThread.decrypt(""), false);

            for(int slot = 0; slot < GameMapScreen.getSlots(screen).length; ++slot) {
                GameMapScreen.getSlots(screen)[slot] = null;
            }

            if(screen.placedItems != null) {
                screen.placedItems.removeAllElements();
            }

            ((SoftKeyScreen)screen).rightItem.action.execute();
        }
    }
}
