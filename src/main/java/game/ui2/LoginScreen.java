/*
 * A login screen with a username field, a password field and a "remember" checkbox row, chosen by
 * index 0, 1 or 2. The constructor restores saved credentials from a record, lays out the fields
 * and builds the soft menu items. onHide runs every frame: it moves the selection with key codes 2
 * and 8, activates the matching field, swaps the centre command and circles the title map camera
 * through updateOrbit. onLogin and onRegister check the typed values before starting a login
 * thread or showing the register dialog. saveState writes the record in the same layout the
 * constructor reads.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import app.sms.MainMidlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Graphics;

/**
 * 登录界面：用户名/密码输入，带“记住”选项。
 */

public final class LoginScreen extends BaseScreen {
    public EditField userField;
    public EditField passField;
    /**
     * Row index: 0 is the username field, 1 the password field, 2 the remember checkbox; onHide
     * keeps it in 0..2.
     */
    int selected;
    private int centerX;
    private int centerY;
    /**
     * The camera circles (centerX, centerY) at this radius; updateOrbit turns it into offsetX and
     * offsetY.
     */
    private int orbitRadius;
    private int orbitAngle;
    private int offsetX;
    private int offsetY;
    /**
     * Counts frames while key 2 is held, wrapping from 52 back to 0, so it stays in 0..51.
     */
    private int scrollTick;
    /**
     * Frame counter that stops at 20; onHide uses the moment it reaches 20 to place the renderer
     * once.
     */
    private int ticks;
    private int fieldX;
    private int fieldWidth;
    /**
     * Written first in the saved record; when true the username and password follow it.
     */
    private boolean remember;
    private MenuItem loginCommand;
    private MenuItem confirmCommand;

    static {
        // The setup call runs before initDefaults, so storedUrl gets its default only after it.
        Bootstrap.setup(42);
        initDefaults();
    }

    /**
     * Set to a default here and replaced in the constructor only when the record store returns a
     * value; clears sets it to null.
     */
    public static String storedUrl;

    public static void initDefaults() {
        storedUrl = Strings.f("");
    }

    public static void clears() {
        storedUrl = null;
    }

    // 根据屏幕中心布置两个输入框
    public final void onEnter() {
        // With width 110 and a screen centre of 120, fieldX is 120 - 55 = 65, so both fields share
        // one left edge.
        this.fieldWidth = 110;
        this.fieldX = GameCanvas.centerX - this.fieldWidth / 2;
        this.userField.width = this.fieldWidth;
        // The fields sit 36 pixels apart; paint puts each label 13 pixels above its field (centerY
        // - 26 and centerY + 10).
        this.userField.top = GameCanvas.centerY - 13;
        this.passField.top = GameCanvas.centerY + 23;
        this.passField.width = this.fieldWidth;
        this.userField.left = this.fieldX;
        this.passField.left = this.fieldX;
    }

    public LoginScreen() {
        this.centerX = 160;
        this.centerY = 160;
        this.orbitRadius = 128;
        this.orbitAngle = 0;
        this.scrollTick = 0;
        this.ticks = 0;

        this.userField = new EditField();
        // Both fields get the same height; only the user field starts active, matching selected =
        // 0.
        this.userField.height = BaseScreen.contentTop + 2;
        this.userField.active = true;
        this.userField.setInputMode(3);
        this.userField.setText("");

        this.passField = new EditField();
        this.passField.height = BaseScreen.contentTop + 2;
        this.passField.active = false;
        this.passField.setInputMode(2);
        this.passField.setText("");

        // 读取已保存的登录信息
        byte[] record = RecordStoreHelper.readRecord(Strings.f(""));
        // With no record the fields keep the text set above. On a read error the trace is printed
        // and whatever was read before it stays in place.
        if (record != null) {
            ByteArrayInputStream bais = new ByteArrayInputStream(record);
            DataInputStream dis = new DataInputStream(bais);
            try {
                this.remember = dis.readBoolean();
                // The username must be read before the password, the same order saveState writes
                // them in.
                if (this.remember) {
                    this.userField.setText(dis.readUTF());
                    this.userField.refresh();
                    this.passField.setText(dis.readUTF());
                    this.passField.refresh();
                }
                dis.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Layout runs after the text is restored and again on each activate.
        this.onEnter();

        // The confirm label depends on whether the screen is wider than 200 pixels; the item
        // becomes the centre command for the two field rows.
        this.confirmCommand = new MenuItem(
                GameCanvas.screenWidth > 200 ? Strings.f("") : Strings.f(""),
                new ConfirmAction(this));
        this.centerItem = this.confirmCommand;

        // This item replaces the confirm command as the centre command only while the checkbox row
        // is selected.
        this.loginCommand = new MenuItem(Strings.f(""), new ToggleAction2(this));

        MenuItem exitCommand = new MenuItem(
                GameCanvas.screenWidth > 200 ? Strings.f("") : Strings.f(""),
                new StopAction5(this));

        // In debug mode a stored first byte of 1 switches on reducedMode, and the right item opens
        // a submenu holding the exit command instead of a plain menu command.
        if (GameCanvas.debugMode) {
            int haveAnim = RecordStoreHelper.readFirstByte(Strings.f(""));
            if (haveAnim == 1) {
                GameCanvas.reducedMode = true;
            }
            this.rightItem = new MenuItem(
                    Strings.f(""),
                    new ShowSubmenuAction(this, exitCommand));
        } else {
            this.rightItem = new MenuItem(Strings.f(""),
                    new MenuCommand(this, exitCommand));
        }

        this.softMenu = this.userField.softMenu;

        String u = RecordStoreHelper.readString(Strings.f(""));
        storedUrl = u != null ? u : storedUrl;
    }

    protected final void onLogin() {
        // The name is lowercased and trimmed before any check; the password is used as typed.
        String username = this.userField.getText().toLowerCase().trim();
        String password = this.passField.getText();

        // One username value shows a dialog with the midlet's two config values, title and
        // version, and stops there without logging in.
        if (username.equals(LabelText.Q(""))) {
            GameCanvas.showDialogSafe(new StringBuffer()
                    .append(LabelText.Q(""))
                    .append(MainMidlet.primaryConfig)
                    .append(LabelText.Q(""))
                    .append(MainMidlet.secondaryConfig)
                    .append(LabelText.Q(""))
                    .append(MainMidlet.title)
                    .append(LabelText.Q(""))
                    .append(MainMidlet.version)
                    .toString());
            return;
        }
        if (username.equals("")) {
            return;
        }
        // With a name but no password, focus moves to the password row and the password field's
        // soft menu, and nothing is sent.
        if (password.equals("")) {
            this.selected = 1;
            this.userField.active = false;
            this.passField.active = true;
            this.softMenu = this.passField.softMenu;
            return;
        }
        // The login work runs on its own thread with the checked name and password while an info
        // message is shown.
        Thread callback = new Thread(new DelayedStarter(this, username, password));
        callback.start();
        GameCanvas.showInfo(LabelText.Q(""), true);
    }

    protected final void onRegister() {
        String username = this.userField.getText().toLowerCase().trim();
        String password = this.passField.getText();
        // The same checks as onLogin, but each missing value opens a dialog instead of moving
        // focus.
        if (username.equals("")) {
            GameCanvas.showDialogSafe(LabelText.Q(""));
            return;
        }
        if (password.equals("")) {
            GameCanvas.dialogBox.setLines(LabelText.Q(""), null,
                    new MenuItem(LabelText.Q(""),
                            new EnterStateAction(this)), null);
            GameCanvas.overlay = GameCanvas.dialogBox;
            return;
        }
        // The confirm dialog quotes the username and has items in its second and fourth slots,
        // with the third left null.
        GameCanvas.dialogBox.highlighted = false;
        GameCanvas.dialogBox.setLines(
                new StringBuffer().append(LabelText.Q("")).append(username)
                        .append(LabelText.Q("")).toString(),
                new MenuItem(LabelText.Q(""),
                        new RefreshAction6(this)),
                null,
                new MenuItem(LabelText.Q(""),
                        new RefreshAction7(this)));
        GameCanvas.overlay = GameCanvas.dialogBox;
    }

    protected final void onConnect() {
        NetworkClient conn = NetworkClient.getInstance();
        // When not connected, a connection is started first; in both cases the player info is sent
        // straight after.
        if (!conn.connected) {
            GameCanvas.showInfo(Strings.f(""), true);
            GameCanvas.connectSelected();
        } else {
            GameCanvas.showInfo(Strings.f(""), true);
        }
        PacketSender.getInstance().sendPlayerInfo(
                this.userField.getText().toLowerCase(),
                this.passField.getText());
    }

    public final boolean onKeyPressed(int keyCode) {
        // Only the active field sees the key. On the checkbox row neither field is active, so keys
        // go straight to the base screen.
        if (this.userField.active) {
            boolean consumed = this.userField.keyPressed(keyCode);
            if (consumed) return true;
        } else if (this.passField.active) {
            boolean consumed = this.passField.keyPressed(keyCode);
            if (consumed) return true;
        }
        return super.onKeyPressed(keyCode);
    }

    public final void paint(Graphics g) {
        ItemListMenu.getInstance();
        ItemListMenu.drawScene(g);
        GameCanvas.resetClip(g);

        // The splash is centred 70 pixels above the screen centre, and the 140 by 100 panel is
        // centred 15 pixels below it.
        int logoY = GameCanvas.centerY - 70;
        g.drawImage(GameCanvas.splash,
                GameCanvas.centerX, logoY,
                Graphics.HCENTER | Graphics.VCENTER);

        int panelW = 140;
        int panelH = 100;
        GameAssets.drawTiledPanel(g,
                GameCanvas.centerX - panelW / 2,
                GameCanvas.centerY - panelH / 2 + 15,
                panelW, panelH);

        Fonts.renderers[0].drawText(g,
                CipherWorker.decrypt(""),
                this.fieldX + 5,
                GameCanvas.centerY - 0x1a, 0);
        Fonts.renderers[0].drawText(g,
                CipherWorker.decrypt(""),
                this.fieldX + 5,
                GameCanvas.centerY + 0xa, 0);

        this.userField.drawField(g);
        // The clip goes back to the full screen after each field, so what is drawn next starts
        // from the whole screen.
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        this.passField.drawField(g);
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);

        // The checkbox is drawn at centerY + 54 with its label at centerY + 47. Frame 1 marks the
        // selected row (frame 0 otherwise), and frame 2 is drawn over it when remember is set.
        int saveY = GameCanvas.centerY + 0x36;
        int checkFrame = this.selected == 2 ? 1 : 0;
        GameAssets.cursorSprite.drawFrame(checkFrame,
                this.fieldX + 12, saveY, 0, Graphics.HCENTER | Graphics.VCENTER, g);
        if (this.remember) {
            GameAssets.cursorSprite.drawFrame(2,
                    this.fieldX + 12, saveY, 0, Graphics.HCENTER | Graphics.VCENTER, g);
        }
        Fonts.renderers[0].drawText(g,
                CipherWorker.decrypt(""),
                this.fieldX + 0x17, GameCanvas.centerY + 0x2f, 0);

        Fonts.mainFont.drawText(g,
                new StringBuffer().append(CipherWorker.decrypt(""))
                        .toString(),
                this.fieldX + 5,
                GameCanvas.centerY + 0x46, 0);

        // super.paint(g)
        this.paintSuper(g);
    }

    private void paintSuper(Graphics g) {
        super.paint(g);
    }

    public final void activate() {
        super.activate();
        // Layout runs again on each activation, so the fields follow the current screen centre.
        onEnter();
    }

    public final void onHide() {
        this.userField.tick();
        this.passField.tick();
        if (this.ticks < 20) {
            this.ticks++;
            // Runs once: after the counter stops at 20 the equality never holds again, so the
            // renderer is placed at (2, screenHeight - 40) a single time.
            if (this.ticks == 20) {
                GameCanvas.playScreen.renderer.x = 2;
                GameCanvas.playScreen.renderer.y = GameCanvas.screenHeight - 40;
            }
        }
        if (GameCanvas.keysPressed[2]) {
            this.scrollTick++;
            if (this.scrollTick >= 52) {
                this.scrollTick = 0;
            }
        }
        boolean near = false;
        // Selection wraps both ways: from 0, key 2 gives -1, which becomes 2; from 2, key 8 gives
        // 3, which becomes 0.
        if (GameCanvas.consumeKey(2)) {
            this.selected--;
            if (this.selected < 0) this.selected = 2;
            near = true;
        } else if (GameCanvas.consumeKey(8)) {
            this.selected++;
            if (this.selected > 2) this.selected = 0;
            near = true;
        }
        if (near) {
            if (this.selected == 1) {
                this.userField.active = false;
                this.passField.active = true;
                this.centerItem = this.confirmCommand;
            } else if (this.selected == 0) {
                this.userField.active = true;
                this.passField.active = false;
                this.centerItem = this.confirmCommand;
            } else {
                this.userField.active = false;
                this.passField.active = false;
                this.softMenu = null;
                this.centerItem = this.loginCommand;
            }
        }
        // Runs every frame, not only when the selection changes, so softMenu always follows the
        // active field.
        if (this.userField.active) {
            this.softMenu = this.userField.softMenu;
        } else if (this.passField.active) {
            this.softMenu = this.passField.softMenu;
        }
        updateOrbit();
        super.onHide();
    }

    public final void updateOrbit() {
        this.orbitAngle++;
        // The angle runs through 0..360 and then starts again at 0.
        if (this.orbitAngle > 360) {
            this.orbitAngle = 0;
        }
        // Multiplication binds tighter than the shift, so the product of sine and radius is
        // shifted right by 10, which divides it by 1024; an arithmetic shift rounds negative
        // offsets down.
        this.offsetX = MathUtil.sin(this.orbitAngle) * this.orbitRadius >> 10;
        this.offsetY = MathUtil.cos(this.orbitAngle) * this.orbitRadius >> 10;
        BattleScreen.cameraX = this.centerX + this.offsetX;
        BattleScreen.cameraY = this.centerY + this.offsetY;
        // The camera moves first and then the play screen view is refreshed, so each frame shows
        // the new position.
        GameCanvas.playScreen.refreshView();
    }

    public final void saveState() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(out);
        try {
            dos.writeBoolean(this.remember);
            if (this.remember) {
                dos.writeUTF(this.userField.getText());
                dos.writeUTF(this.passField.getText());
            }
            // The record is written before the stream is closed; on failure the trace is printed
            // and the old record is left as it was.
            RecordStoreHelper.writeRecord(Strings.f(""), out.toByteArray());
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These static accessors let code outside the class read and change the checkbox flag;
     * saveState writes whatever value they leave.
     */
    static boolean getRemember(LoginScreen co) {
        return co.remember;
    }

    static void setRemember(LoginScreen co, boolean v) {
        co.remember = v;
    }
    /**
     * Holds the active field's soft menu, or null while the checkbox row is selected.
     */
    public Object softMenu;
    // the character list has come: the login is kept as the remember box says
    public void beginLoad() { saveState(); }
    // each frame of the character list: the camera goes on circling the title map
    public void endLoad() { updateOrbit(); }
    // after a server is picked (or back from the character list): the login screen
    public void execute() { GameCanvas.overlay = null; activate(); }
    // the register dialog's yes: connect and send the account
    public void refresh() { PacketSender.getInstance().connect(); onConnect(); }
    // the add-on's login with the typed name and password
    public void reload() { onLogin(); }
    // the menu's register item
    public void stop() { onRegister(); }
}
