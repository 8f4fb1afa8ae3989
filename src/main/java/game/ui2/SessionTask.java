/*
 * Runs a small chain of UI actions keyed by mode. Modes 1998 and 1999 show an options menu. Lower
 * modes open prompts whose confirm action is a new SessionTask carrying the next mode and the same
 * param, and modes 3, 5 and 7 start that task as a thread running a batch loop. A typical chain is
 * menu item (mode 1), count prompt confirmed as mode 2, amount prompt confirmed as mode 3, 5 or 7,
 * then the thread. Static fields carry the typed text, the batch limit and the step counter across
 * these separate instances. Each loop keeps going only while HudRenderer.messagesShown stays true
 * and clears or resets the HUD status when it exits.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

// Threaded action executor: shows menus and input prompts, then runs the chosen batch loop.
// Usage: session.execute() shows menus/prompts, session.run() executes in a background thread
public class SessionTask extends Thread implements Action {
    public static boolean enabled;
    /**
     * Selects the branch in execute and run: 0 opens a popup, 1 asks for a count, 2 parses it, 4
     * and 6 ask for text, 3, 5 and 7 start loops, 1998 and 1999 show the menu.
     */
    private int mode;
    /**
     * Passed unchanged to every SessionTask this one creates; used as the item code for the popup,
     * ItemRecord.findByCode and renderItem.
     */
    private short param;
    // Flag passed to renderItem
    private static int renderFlag;
    // Text entered in the last prompt
    private static String lastInput;
    // Batch limit
    private static int limit;
    // Current step in batch
    public static int counter;

    static {
        // Registers the class under 24, then loads the defaults from cinitclone.
        ClassRegistry.register(24);
        cinitclone();
    }

    SessionTask(int mode, short param) {
        this.mode = mode;
        this.param = param;
    }

    // Shows the options menu for the current mode.
    public void showMenu() {
        // The mode 0 item is always present; mode 1999 adds a count-prompt item, mode 1998 a mode
        // 4 item, and NetworkConfig.flags[18] a mode 6 item.
        Vector vector = new Vector();
        vector.addElement(new MenuItem(CipherWorker.decrypt(""), new SessionTask(0, param)));
        if (mode == 1999) {
            vector.addElement(new MenuItem(CipherWorker.decrypt(""), new SessionTask(1, param)));
        }
        if (mode == 1998) {
            vector.addElement(new MenuItem(CipherWorker.decrypt(""), new SessionTask(4, param)));
        }
        if (NetworkConfig.flags[18]) {
            vector.addElement(new MenuItem(CipherWorker.decrypt(""), new SessionTask(6, param)));
        }
        GameCanvas.board.showOptions(vector, 3);
    }

    // Shows a text input dialog asking for a count.
    private void showNamePrompt() {
        // Confirming this prompt runs a new task in mode 2, which parses the entered count.
        GameCanvas.shop.showInput(Strings.decode(""), new SessionTask(2, param), 1, 6, true);
        GameCanvas.overlay = GameCanvas.shop;
    }

    // Shows a text input dialog whose result starts the batch loop matching the current mode.
    private void showAmountPrompt() {
        // Maps the current mode to the loop that will run: 2 leads to 3 (repeatAction), 4 to 5
        // (cycleItems), 6 to 7 (pumpQueue).
        int mode_ = 3;
        if (mode == 4) {
            mode_ = 5;
        } else if (mode == 6) {
            mode_ = 7;
        }
        GameCanvas.shop.showInput(Strings.decode(""), new SessionTask(mode_, param), 3, 14, true);
        GameCanvas.overlay = GameCanvas.shop;
    }

    @Override
    public final void execute() {
        switch (mode) {
            case 0:
                ItemGridScreen2.instance.showPopup((Unit2) null, param);
                break;
            case 1:
                // Prompt for a count
                showNamePrompt();
                break;
            case 2:
                try {
                    String text = GameCanvas.shop.inputField.getText();
                    // Empty input returns quietly; non-numeric text makes parseInt throw and shows
                    // the error dialog, and negative numbers are ignored.
                    if (text.equals("")) {
                        return;
                    }
                    int parsed = Integer.parseInt(text);
                    if (parsed >= 0) {
                        // Zero means the record's maximum count
                        if (parsed == 0) {
                            // Entering 0 for a record whose maxCount is 50 sets limit to 50; a
                            // null record throws and falls to the error dialog.
                            limit = ItemRecord.findByCode(param).maxCount;
                            showAmountPrompt();
                        } else {
                            limit = parsed;
                            showAmountPrompt();
                        }
                    }
                } catch (Exception e) {
                    GameCanvas.showDialogSafe(Strings.decode(""));
                }
                break;
            case 3:
                try {
                    String text = GameCanvas.shop.inputField.getText();
                    if (text == "" || text == null) {
                        lastInput = "";
                        GameCanvas.overlay = null;
                        // Only this branch resets counter, so repeatAction starts counting from 0;
                        // modes 5 and 7 do not use counter.
                        counter = 0;
                        HudRenderer.statusLine1 = Strings.decode("");
                        HudRenderer.messagesShown = true;
                        // A Thread can be started only once, and this object is the prompt's
                        // confirm action, so confirming it a second time throws and lands in the
                        // catch.
                        start();
                    } else {
                        lastInput = text;
                        GameCanvas.overlay = null;
                        counter = 0;
                        HudRenderer.statusLine1 = Strings.decode("");
                        HudRenderer.messagesShown = true;
                        start();
                    }
                } catch (Exception e) {
                    GameCanvas.showDialogSafe(Strings.decode(""));
                }
                break;
            case 4:
            case 6:
                showAmountPrompt();
                break;
            case 5:
                try {
                    String text = GameCanvas.shop.inputField.getText();
                    if (text == "" || text == null) {
                        lastInput = "";
                        GameCanvas.overlay = null;
                        HudRenderer.statusLine1 = Strings.decode("");
                        HudRenderer.messagesShown = true;
                        start();
                    } else {
                        lastInput = text;
                        GameCanvas.overlay = null;
                        HudRenderer.statusLine1 = Strings.decode("");
                        HudRenderer.messagesShown = true;
                        start();
                    }
                } catch (Exception e) {
                    GameCanvas.showDialogSafe(Strings.decode(""));
                }
                break;
            case 7:
                try {
                    String text = GameCanvas.shop.inputField.getText();
                    if (text == "" || text == null) {
                        lastInput = "";
                        GameCanvas.overlay = null;
                        HudRenderer.statusLine1 = Strings.decode("");
                        HudRenderer.messagesShown = true;
                        start();
                    } else {
                        lastInput = text;
                        GameCanvas.overlay = null;
                        HudRenderer.statusLine1 = Strings.decode("");
                        HudRenderer.messagesShown = true;
                        start();
                    }
                } catch (Exception e) {
                    GameCanvas.showDialogSafe(Strings.decode(""));
                }
                break;
            case 1998:
            case 1999:
                showMenu();
                break;
        }
    }

    // Thread entry point — dispatches to the appropriate batch loop based on mode.
    @Override
    public final void run() {
        // Only modes 3, 5 and 7 do work; any other mode returns at once.
        if (mode == 3) {
            repeatAction();
        }
        if (mode == 5) {
            cycleItems();
        }
        if (mode == 7) {
            pumpQueue();
        }
    }

    // Repeatedly processes the head of the queue while messages are shown and the queue is not empty.
    private void pumpQueue() {
        int k = -1;
        // Runs while the queue has items; an empty queue reaches the break and ends the loop. The
        // head is read here but never removed, so progress depends on some other part of the
        // program taking it off.
        while (HudRenderer.messagesShown) {
            try {
                if (PathFollower.queue.size() > 0) {
                    ItemRecord record = (ItemRecord) PathFollower.queue.elementAt(0);
                    Thread.sleep(45L);
                    // Acts only while the grid shows 18 rows or fewer; otherwise it sleeps 45 ms
                    // and checks again.
                    if (ItemGridScreen2.getInstance().rowItems.size() <= 18 && record != null) {
                        // A matching actor is rendered with code -1; with no match, the item is
                        // rendered by the queued record's code.
                        if (findTargetUnit() != null) {
                            ItemGridScreen2.instance.renderItem(findTargetUnit(), (short) -1, renderFlag, true);
                        } else {
                            ItemGridScreen2.instance.renderItem((Unit2) null, record.code, renderFlag, true);
                        }
                        Thread.sleep(45L);
                        // The same packet, opcode -32047 with byte 0 and the last typed text, is
                        // sent by all three loops.
                        PacketSender.getInstance().sendShortByteString(-32047, (byte) 0, lastInput);
                    }
                    continue;
                }
            } catch (Exception exception) {
                System.out.println(exception);
                HudRenderer.resetStatus();
                continue;
            }
            break;
        }
        HudRenderer.resetStatus();
    }

    // Returns the first non-hidden actor whose template label contains the tag, or null.
    private Unit2 findTargetUnit() {
        Unit2 found = null;
        for (int i = 0; i < Actor.actorList.size(); i++) {
            // Every list element has to be a Unit2; anything else throws ClassCastException to the
            // caller's catch.
            Unit2 unit = (Unit2) Actor.actorList.elementAt(i);
            if (GameAssets.findUnitTemplate(unit.templateId).label.contains(CipherWorker.decrypt("")) && !unit.hidden) {
                found = unit;
                break;
            }
        }
        return found;
    }

    // Cycles through the actors, rendering and sending for each non-hidden one whose template label contains the tag.
    private void cycleItems() {
        // Index into Actor.actorList; it advances only when the current actor fails the test, so a
        // qualifying actor is handled again on each pass until the row cap is hit or it becomes
        // hidden.
        int j = 0;
        while (HudRenderer.messagesShown) {
            try {
                // With an empty actor list this throws, and the catch ends the loop.
                Unit2 unit = (Unit2) Actor.actorList.elementAt(j);
                ItemData2 template = GameAssets.findUnitTemplate(unit.templateId);
                // The row cap here is 17, one lower than the 18 used by the other two loops.
                if (ItemGridScreen2.getInstance().rowItems.size() <= 17 && unit != null
                        && template.label.contains(StringVault.decode("")) && !unit.hidden) {
                    ItemGridScreen2.instance.renderItem(unit, (short) -1, renderFlag, true);
                    PacketSender.getInstance().sendShortByteString(-32047, (byte) 0, lastInput);
                    Thread.sleep(85L);
                } else {
                    j++;
                    if (j >= Actor.actorList.size()) {
                        j = 0;
                    }
                }
            } catch (Exception exception) {
                HudRenderer.statusLine1 = "";
                return;
            }
        }
        HudRenderer.statusLine1 = "";
    }

    // Repeats the stored action until `counter` reaches `limit`, waiting while more than 18 rows are shown.
    private void repeatAction() {
        // Ends when the HUD flag clears or counter reaches limit; nothing in this loop increments
        // counter, so it has to be advanced elsewhere.
        while (HudRenderer.messagesShown && counter < limit) {
            try {
                int k = counter;
                if (ItemGridScreen2.getInstance().rowItems.size() <= 18) {
                    ItemGridScreen2.instance.renderItem((Unit2) null, param, renderFlag, true);
                    PacketSender.getInstance().sendShortByteString(-32047, (byte) 0, lastInput);
                    // With limit 5, each send waits in 32 ms polls for counter to move, giving
                    // five steps; limits of 101 or more pace with a fixed 75 ms instead.
                    if (limit < 101) {
                        // Wait until the counter advances
                        while (HudRenderer.messagesShown && k == counter) {
                            Thread.sleep(32L);
                        }
                    } else {
                        Thread.sleep(75L);
                    }
                }
            } catch (Exception exception) {
                // Any failure ends the batch and resets counter so the next batch starts from 0.
                HudRenderer.statusLine1 = "";
                counter = 0;
                return;
            }
        }
        counter = 0;
        HudRenderer.statusLine1 = "";
    }

    /**
     * Defaults: renderFlag 1, empty lastInput, limit 1, counter 0.
     */
    public static void cinitclone() {
        enabled = false;
        renderFlag = 1;
        lastInput = "";
        limit = 1;
        counter = 0;
    }

    /**
     * Leaves renderFlag 0 and lastInput null rather than the cinitclone defaults of 1 and an empty
     * string.
     */
    public static void clears() {
        enabled = false;
        renderFlag = 0;
        lastInput = null;
        limit = 0;
        counter = 0;
    }
}
