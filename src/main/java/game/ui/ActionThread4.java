package game.ui;

import java.util.Vector;

public class ActionThread4 extends Thread implements Command2 {

    private int mode;
    private short target;
    public static boolean active;
    private static int quantity;
    private static String pendingText;
    private static int limit;
    public static int progress;

    ActionThread4(int mode, short target) {
        this.mode = mode;
        this.target = target;
    }

    public void showMenu() {
        Vector vector = new Vector();
        vector.addElement(new MenuItem2(CipherWorker.decrypt(""), new ActionThread4(0, this.target)));

        if (this.mode == 1999) {
            vector.addElement(new MenuItem2(CipherWorker.decrypt(""), new ActionThread4(1, this.target)));
        }
        if (this.mode == 1998) {
            vector.addElement(new MenuItem2(CipherWorker.decrypt(""), new ActionThread4(4, this.target)));
        }
        if (RemoteConfigLoader.flags[18]) {
            vector.addElement(new MenuItem2(CipherWorker.decrypt(""), new ActionThread4(6, this.target)));
        }

        MainCanvas.loader.showEntries(vector, 3);
    }

    private void openNameInput() {
        MainCanvas.mapScreen.show(Strings.text(""), new ActionThread4(2, this.target), 1, 6, true);
        MainCanvas.activeLayer = MainCanvas.mapScreen;
    }

    private void openAmountInput() {
        int nextMode = 3;
        if (this.mode == 4) {
            nextMode = 5;
        } else if (this.mode == 6) {
            nextMode = 7;
        }
        MainCanvas.mapScreen.show(CipherWorker.decrypt(""), new ActionThread4(nextMode, this.target), 3, 14, true);
        MainCanvas.activeLayer = MainCanvas.mapScreen;
    }

    @Override
    public final void execute() {
        switch (this.mode) {
            case 0: {
                MenuScreen4.instance.openItemMenu(null, this.target);
                break;
            }
            case 6: {
                this.openAmountInput();
                break;
            }
            case 4: {
                this.openAmountInput();
                break;
            }
            case 1999: {
                this.showMenu();
                break;
            }
            case 1998: {
                this.showMenu();
                break;
            }
            case 1: {
                this.openNameInput();
                break;
            }
            case 2: {
                try {
                    String text = MainCanvas.mapScreen.textField.getText();
                    if (text.equals("")) break;
                    int input = Integer.parseInt(text);
                    if (input < 0) break;
                    if (input == 0) {
                        Profile entry = Profile.findByAltCode(this.target);
                        limit = entry.levelValue;
                        this.openAmountInput();
                        break;
                    }
                    limit = input;
                    this.openAmountInput();
                    break;
                } catch (Exception ex) {
                    MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
                }
                break;
            }
            case 5: {
                try {
                    String text = MainCanvas.mapScreen.textField.getText();
                    if (text != "" && text != null) {
                        pendingText = text;
                        MainCanvas.activeLayer = null;
                        SunScreen.line1Text = CipherWorker.decrypt("");
                        SunScreen.showingHints = true;
                        this.start();
                        break;
                    }
                    pendingText = "";
                    MainCanvas.activeLayer = null;
                    SunScreen.line1Text = CipherWorker.decrypt("");
                    SunScreen.showingHints = true;
                    this.start();
                    break;
                } catch (Exception ex) {
                    MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
                }
                break;
            }
            case 3: {
                try {
                    String text = MainCanvas.mapScreen.textField.getText();
                    if (text != "" && text != null) {
                        pendingText = text;
                        MainCanvas.activeLayer = null;
                        progress = 0;
                        SunScreen.line1Text = CipherWorker.decrypt("");
                        SunScreen.showingHints = true;
                        this.start();
                        break;
                    }
                    pendingText = "";
                    MainCanvas.activeLayer = null;
                    progress = 0;
                    SunScreen.line1Text = CipherWorker.decrypt("");
                    SunScreen.showingHints = true;
                    this.start();
                    break;
                } catch (Exception ex) {
                    MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
                }
                break;
            }
            case 7: {
                try {
                    String text = MainCanvas.mapScreen.textField.getText();
                    if (text != "" && text != null) {
                        pendingText = text;
                        MainCanvas.activeLayer = null;
                        SunScreen.line1Text = CipherWorker.decrypt("");
                        SunScreen.showingHints = true;
                        this.start();
                        break;
                    }
                    pendingText = "";
                    MainCanvas.activeLayer = null;
                    SunScreen.line1Text = CipherWorker.decrypt("");
                    SunScreen.showingHints = true;
                    this.start();
                    break;
                } catch (Exception ex) {
                    MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
                }
            }
        }
    }

    @Override
    public final void run() {
        if (this.mode == 3) {
            this.runRepeatLoop();
        }
        if (this.mode == 5) {
            this.runScanLoop();
        }
        if (this.mode == 7) {
            this.runItemLoop();
        }
    }

    private void runItemLoop() {
        int cycles = -1;
        while (SunScreen.showingHints) {
            try {
                if (BoardView.pendingItems.size() <= 0) break;
                Profile item = (Profile)BoardView.pendingItems.elementAt(0);
                Thread.sleep(45L);
                if (MenuScreen4.getInstance().bagItems.size() > 18 || item == null) continue;
                if (this.findAvailableEntry() != null) {
                    MenuScreen4.instance.renderItem(this.findAvailableEntry(), (short) -1, quantity, true);
                } else {
                    MenuScreen4.instance.renderItem(null, item.altCode, quantity, true);
                }
                Thread.sleep(45L);
                PacketSender.getInstance().sendIntByteString(-32047, (byte) 0, pendingText);
            }
            catch (Exception ex) {
                // keeps looping after a failed round
                System.out.println(ex);
                SunScreen.finish();
            }
        }
        SunScreen.finish();
    }

    private Item2 findAvailableEntry() {
        Item2 result = null;
        for (int i = 0; i < Actor.actorList.size(); ++i) {
            Item2 current = (Item2)Actor.actorList.elementAt(i);
            StringTable entry = GameAssets.findTemplate(current.templateId);
            if (!entry.name.contains(Labels.label("")) || current.locked) continue;
            result = current;
            break;
        }
        return result;
    }

    private void runScanLoop() {
        int idx = 0;
        try {
            while (SunScreen.showingHints) {
                Item2 currentItem = (Item2)Actor.actorList.elementAt(idx);
                StringTable item = GameAssets.findTemplate(currentItem.templateId);
                if (MenuScreen4.getInstance().bagItems.size() > 17 || currentItem == null || !item.name.contains(CipherWorker.decrypt("")) || currentItem.locked) {
                    ++idx;
                    if (idx >= Actor.actorList.size()) {
                        idx = 0;
                    }
                    continue;
                }
                MenuScreen4.instance.renderItem(currentItem, (short) -1, quantity, true);
                PacketSender.getInstance().sendIntByteString(-32047, (byte) 0, pendingText);
                Thread.sleep(85L);
            }
        }
        catch (Exception ex) {
            SunScreen.line1Text = "";
            return;
        }
        SunScreen.line1Text = "";
    }

    private void runRepeatLoop() {
        try {
            while (SunScreen.showingHints) {
                if (progress >= limit) break;
                int count = progress;
                if (MenuScreen4.getInstance().bagItems.size() > 18) continue;
                MenuScreen4.instance.renderItem(null, this.target, quantity, true);
                PacketSender.getInstance().sendIntByteString(-32047, (byte) 0, pendingText);
                if (limit < 101) {
                    // wait until progress advances before sending again
                    while (SunScreen.showingHints && count == progress) {
                        Thread.sleep(32L);
                    }
                    continue;
                }
                Thread.sleep(75L);
            }
        }
        catch (Exception ex) {
            SunScreen.line1Text = "";
            progress = 0;
            return;
        }
        progress = 0;
        SunScreen.line1Text = "";
    }

    public static void initStatics() {
        active = false;
        quantity = 1;
        pendingText = "";
        limit = 1;
        progress = 0;
    }

    public static void resetStatics() {
        active = false;
        quantity = 0;
        pendingText = null;
        limit = 0;
        progress = 0;
    }

    static {
        Bootstrap.init(24);
ActionThread4.initStatics();
    }
}
