/*
 * Lets a unit be placed into shared static slot arrays through small two-item menus, then sends
 * the filled slots to the server on a separate thread. Each menu item wraps a new instance holding
 * the same unit and a numeric action code, and execute dispatches on that code. Placement writes
 * into one of two groups: seats plus pending, or reserves plus extras. Codes 2146 and 2147 start
 * the thread, and its run sends the matching group.
 */
package unnamed;

import java.util.Vector;

public class ActionThread2 extends Thread implements Command2 {
    int actionCode;
    private Unit slot;
    /**
     * Shared by every instance. cinitclone allocates these arrays and clears sets them to null, so
     * placing and sending need cinitclone to have run since the last clears.
     */
    public static Unit[] seats;
    public static Unit[] reserves;
    public static Unit[] pending;
    public static Unit[] extras;
    int spare;
    public static boolean muted;

    static {
        // Loader.load runs before the arrays exist. cinitclone then gives seats and reserves 20
        // entries each and pending and extras 2 each, and turns muted off.
        Loader.load(44);
        cinitclone();
    }

    ActionThread2(Unit unit, int i) {
        this.slot = unit;
        this.actionCode = i;
    }

    /**
     * Each item wraps a fresh instance for the same unit, so choosing it runs execute with that
     * item's code; 1996 toggles muted.
     */
    public void openFirstMenu() {
        Vector vector = new Vector();
        vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ActionThread2(this.slot, 1996)));
        vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ActionThread2(this.slot, 1995)));
        GameCanvas.musicPlayer.showMenuItems(vector, 3);
    }

    /**
     * Offers placement into the seats group (1997) or the reserves group (1998).
     */
    public void openSecondMenu() {
        Vector vector = new Vector();
        vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ActionThread2(this.slot, 1997)));
        vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ActionThread2(this.slot, 1998)));
        GameCanvas.musicPlayer.showMenuItems(vector, 3);
    }

    /**
     * Offers sending either group (2146 for seats, 2147 for reserves); the chosen instance starts
     * itself as a thread.
     */
    public void openThirdMenu() {
        Vector vector = new Vector();
        vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ActionThread2(this.slot, 2146)));
        vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ActionThread2(this.slot, 2147)));
        GameCanvas.musicPlayer.showMenuItems(vector, 3);
    }

    @Override
    public final void execute() {
        // Codes without a case do nothing.
        switch(this.actionCode) {
            case 1996:
                muted = !muted;
                break;
            case 1997:
                this.assignSeat();
                break;
            case 1998:
                this.assignReserve();
                break;
            case 1999:
                openSecondMenu();
                break;
            case 2000:
                openThirdMenu();
                break;
            case 2146:
            case 2147:
                // This calls start on this instance, and a Thread starts only once, so a second
                // 2146 or 2147 execute on the same instance throws IllegalThreadStateException.
                this.start();
                break;
            default:
                return;
        }

    }

    @Override
    public final void run() {
        GameCanvas.currentScreen = GameCanvas.gameScreen;
        int i;
        if (this.actionCode == 2146) {
            // Every filled seat is sent in index order and nulls are skipped. Then each filled
            // pending entry is sent, followed by a -507 packet whose int is that entry's position,
            // 0 or 1.
            for(i = 0; i < seats.length; ++i) {
                if (seats[i] != null) {
                    PacketSender.getInstance().sendShortCommand29(seats[i].rowIndex);
                }
            }
            if (pending[0] != null) {
                PacketSender.getInstance().sendShortCommand29(pending[0].rowIndex);
                PacketSender.getInstance().sendShortByteIntCommand(-507, (byte)0, 0);
            }
            if (pending[1] != null) {
                PacketSender.getInstance().sendShortCommand29(pending[1].rowIndex);
                PacketSender.getInstance().sendShortByteIntCommand(-507, (byte)0, 1);
            }
        } else {
            // The reserves group is sent in the same order: reserves by index, then extras[0] and
            // extras[1], each followed by its -507 packet.
            for(i = 0; i < reserves.length; ++i) {
                if (reserves[i] != null) {
                    PacketSender.getInstance().sendShortCommand29(reserves[i].rowIndex);
                }
            }
            if (extras[0] != null) {
                PacketSender.getInstance().sendShortCommand29(extras[0].rowIndex);
                PacketSender.getInstance().sendShortByteIntCommand(-507, (byte)0, 0);
            }
            if (extras[1] != null) {
                PacketSender.getInstance().sendShortCommand29(extras[1].rowIndex);
                PacketSender.getInstance().sendShortByteIntCommand(-507, (byte)0, 1);
            }
        }
    }

    private void assignSeat() {
        try {
            String s = "";
            // The level's seatIndex picks the slot. If the lookup or the store throws, for example
            // with an index of 20 or more, the exception is printed and the unit is not placed.
            short s2 = GameResources.findLevel(this.slot.levelId).seatIndex;
            // seat index 8 goes to the first free slot of the two-entry array
            if (s2 == 8) {
                // If both entries are taken the unit is dropped. Nothing checks for duplicates, so
                // one unit chosen twice fills both.
                for(int i = 0; i < pending.length; ++i) {
                    if (pending[i] == null) {
                        pending[i] = this.slot;
                        break;
                    }
                }
                return;
            }

            // A later unit with the same seatIndex replaces the earlier one.
            seats[s2] = this.slot;
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Mirrors assignSeat for the reserves group: index 8 fills the first free extras entry, and
     * any other index overwrites reserves[seatIndex].
     */
    private void assignReserve() {
        try {
            String s = "";
            short s2 = GameResources.findLevel(this.slot.levelId).seatIndex;
            if (s2 == 8) {
                for(int j = 0; j < extras.length; ++j) {
                    if (extras[j] == null) {
                        Unit unit = this.slot;
                        Unit[] targets = extras;
                        targets[j] = unit;
                        break;
                    }
                }
                return;
            }

            reserves[s2] = this.slot;
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public static void cinitclone() {
        seats = new Unit[20];
        reserves = new Unit[20];
        pending = new Unit[2];
        extras = new Unit[2];
        muted = false;
    }

    /**
     * Drops all four arrays, so cinitclone must run again before any placement or send.
     */
    public static void clears() {
        seats = null;
        reserves = null;
        pending = null;
        extras = null;
        muted = false;
    }
}
