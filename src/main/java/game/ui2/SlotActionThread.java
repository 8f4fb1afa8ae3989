/*
 * Two static loadouts, main and alt, each hold 20 single slots and 2 pair slots. One class serves
 * both as a menu action and as the thread that sends a loadout. execute dispatches on actionCode:
 * the menu builders post two-entry menus to GameCanvas.board whose entries are new instances with
 * other codes. The assignment codes store the target unit in a loadout, and the send codes start
 * this object as a thread. run switches to the play screen and sends each filled slot's xPos
 * through PacketSender.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

public class SlotActionThread extends Thread implements Action {

    private Unit2 target;
    /**
     * Indexed by the template's slotIndex and shared by every instance; clearStatics nulls them,
     * so initStatics must run again before use.
     */
    public static Unit2[] slotsMain;
    public static Unit2[] slotsAlt;
    /**
     * Filled first-free by units whose template slotIndex is 8; when both are taken, the unit is
     * not stored.
     */
    public static Unit2[] pairSlotsMain;
    public static Unit2[] pairSlotsAlt;
    int actionCode;
    int spare;
    /**
     * Flipped by each execute with code 1996; reset by initStatics and clearStatics.
     */
    public static boolean toggled;

    SlotActionThread(Unit2 unit2, int actionCode) {
        this.target = unit2;
        this.actionCode = actionCode;
    }

    /**
     * Code 1995 matches no case in execute, so that entry does nothing.
     */
    public void buildPartsMenu() {
        Vector< MenuItem> items = new Vector<MenuItem>();
        items.addElement(new MenuItem(CipherWorker.decrypt(""), new SlotActionThread(this.target, 1996)));
        items.addElement(new MenuItem(CipherWorker.decrypt(""), new SlotActionThread(this.target, 1995)));
        GameCanvas.board.setItems(items, 3);
    }

    /**
     * 1997 assigns the unit to the main loadout, 1998 to the alt one.
     */
    public void buildShopMenu() {
        Vector< MenuItem> items = new Vector<MenuItem>();
        items.addElement(new MenuItem(Strings.text(""), new SlotActionThread(this.target, 1997)));
        items.addElement(new MenuItem(Strings.text(""), new SlotActionThread(this.target, 1998)));
        GameCanvas.board.setItems(items, 3);
    }

    /**
     * 2146 sends the main loadout and 2147 the alt one.
     */
    public void buildBagMenu() {
        Vector vector = new Vector();

        vector.addElement(new MenuItem(Strings.text(""), new SlotActionThread(target, 2146)));
        vector.addElement(new MenuItem(Strings.text(""), new SlotActionThread(target, 2147)));

        GameCanvas.board.setItems(vector, 3);
    }

    @Override
    public final void execute() {
        switch (actionCode) {
            case 2146:
            case 2147:
                // execute returns at once; a Thread starts only once, so executing the same
                // instance again makes start throw IllegalThreadStateException.
                start();
                break;

            case 1996:
                toggled = !toggled;
                break;

            case 1997:
                assignToSlot();
                break;

            case 1998:
                assignToAltSlot();
                break;

            case 1999:
                buildShopMenu();
                break;

            case 2000:
                buildBagMenu();
                break;
        }
    }

    @Override
    public final void run() {
        GameCanvas.screen = GameCanvas.playScreen;
		switch (actionCode) {

            // 2146 sends the main loadout; any other code sends the alt one.
            case 2146:
                for (int i = 0; i < slotsMain.length; i++) {
                    if (slotsMain[i] != null) {
                        PacketSender.getInstance().sendShort29(slotsMain[i].xPos);
                    }

                }

                // Each pair slot sends its xPos, then a -507 packet whose last argument is the
                // pair position 0 or 1.
                if (pairSlotsMain[0] != null) {
                    PacketSender.getInstance().sendShort29(pairSlotsMain[0].xPos);
                PacketSender.getInstance().sendShortByteByte(-507, (byte)0, 0);

                }

                if (pairSlotsMain[1] != null) {
                    PacketSender.getInstance().sendShort29(pairSlotsMain[1].xPos);
                PacketSender.getInstance().sendShortByteByte(-507, (byte)0, 1);
                }
                break;

            default:
                for (int i = 0; i < slotsAlt.length; i++) {
                    if (slotsAlt[i] != null) {
                        PacketSender.getInstance().sendShort29(slotsAlt[i].xPos);
                    }

                }

                if (pairSlotsAlt[0] != null) {
                    PacketSender.getInstance().sendShort29(pairSlotsAlt[0].xPos);
                PacketSender.getInstance().sendShortByteByte(-507, (byte)0, 0);

                }

                if (pairSlotsAlt[1] != null) {
                    PacketSender.getInstance().sendShort29(pairSlotsAlt[1].xPos);
                PacketSender.getInstance().sendShortByteByte(-507, (byte)0, 1);
                }
        }
    }

    private void assignToSlot() {
        String optionStr = "";
        try {
            // Because slotIndex 8 marks a pair unit, slotsMain[8] is never filled here; other
            // indexes overwrite whatever that slot held.
            short slotIndex = GameAssets.findUnitTemplate(this.target.templateId).slotIndex;
            if (slotIndex == 8) {
                for (int i = 0; i < pairSlotsMain.length; i++) {
                    if (pairSlotsMain[i] == null) {
                        pairSlotsMain[i] = this.target;
                        break;
                    }

                }
            }
            else
            {
                slotsMain[slotIndex] = this.target;
            }
        } catch (Exception optException1) {
            System.out.println(optException1);
        }
    }

    /**
     * Same steps as assignToSlot, on the alt loadout.
     */
    private void assignToAltSlot() {
        String optionStr = "";
        try {
            short slotIndex = GameAssets.findUnitTemplate(this.target.templateId).slotIndex;
            if (slotIndex == 8) {
                for (int i = 0; i < pairSlotsAlt.length; i++) {
                    if (pairSlotsAlt[i] == null) {
                        pairSlotsAlt[i] = this.target;
                        break;
                    }

                }
            }
            else
            {

                slotsAlt[slotIndex] = this.target;
            }
        } catch (Exception optException2) {
            System.out.println(optException2);
        }
    }

    public static void initStatics() {
        slotsMain = new Unit2[20];
        slotsAlt = new Unit2[20];
        pairSlotsMain = new Unit2[2];
        pairSlotsAlt = new Unit2[2];
        toggled = false;
    }

    public static void clearStatics() {
        slotsMain = null;
        slotsAlt = null;
        pairSlotsMain = null;
        pairSlotsAlt = null;
        toggled = false;
    }

    static {
        Loader.load(44);
        initStatics();
    }
    /**
     * The Thread argument is ignored, and the instance gets no target unit.
     */
    public SlotActionThread(Thread thread, int value) {this((Unit2) null, value);}
}
