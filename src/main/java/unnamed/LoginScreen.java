/*
 * Login screen that arranges a name editor and a password editor over a background whose camera
 * circles a fixed point each frame. Up and down keys cycle a selection over three rows: name,
 * password and the remember toggle. That selection sets which editor has focus and which soft keys
 * are shown. Login hands the credentials to a DeferredNotifier thread, and register opens a
 * confirm dialog whose yes path reaches sendCredentials. The remember flag, name and password are
 * stored in a record that the constructor reads back in the same order saveCredentials writes it.
 */
package unnamed;

import app.midlet.MainMidlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Graphics;

public final class LoginScreen extends BaseScreen
{
   // ReleaseTask: the name and password fields emptied
   public void clearFields() {
      this.nameField.setText("");
      this.passwordField.setText("");
   }
  public TextEditor nameField;
  public TextEditor passwordField;
  int selected;
  private int boxX;
  private int boxWidth;

  private boolean remember;
  private MenuItem loginButton;
  private MenuItem registerButton;
  public static String serverUrl;

  static
  {
    Loader.setup(42);
    cinitclone();
  }
  private int offsetX;
  private int offsetY;
  private int centerX;
  private int centerY;
  private int radius;
  private int angle;
  private int frameCounter;
  private int introTicks;

  /**
   * Sets the default server URL. The constructor replaces it with the stored string when one
   * exists.
   */
  public static void cinitclone()
  {
    serverUrl = KeyScheduleThread.decrypt("");
  }

  /**
   * Centres the 110-pixel box horizontally and places the name editor 13 pixels above and the
   * password editor 23 pixels below the screen centre, both at the same x. For example, with a
   * screen centre x of 120, boxX is 65. show calls this again, so the layout follows the current
   * screen size.
   */
  public final void onShow()
  {
    this.boxWidth = 110;
    this.boxX = (GameCanvas.screenCenterX - this.boxWidth / 2);
    this.nameField.width = this.boxWidth;
    this.nameField.posY = (GameCanvas.screenCenterY - 13);
    this.passwordField.posY = (GameCanvas.screenCenterY + 23);
    this.passwordField.width = this.boxWidth;
    this.nameField.posX = (this.passwordField.posX = this.boxX);
  }

  /**
   * The camera orbit starts at (160,160) with radius 128 and angle 0. After the editors are built,
   * saved credentials are loaded and the layout is applied before the soft-key items are created.
   * The register button starts as the centre item and the name editor's model as the right item.
   */
  public LoginScreen()
  {
    this.centerX = 160;
    this.centerY = 160;
    this.radius = 128;
    this.angle = 0;
    this.frameCounter = 0;
    this.introTicks = 0;
    this.nameField = new TextEditor();
    this.nameField.height = (BaseScreen.lineHeight + 2);
    this.nameField.focused = true;
    this.nameField.setMode(3);
    this.nameField.setText("");
    this.passwordField = new TextEditor();
    this.passwordField.height = (BaseScreen.lineHeight + 2);
    this.passwordField.focused = false;
    this.passwordField.setMode(2);
    this.passwordField.setText("");
    // The record layout is a boolean remember flag, followed by the name and then the password as
    // UTF strings only when the flag is true. This matches saveCredentials.
    byte[] saved = RecordStoreUtil.readRecord(Messages.t(""));
    if (saved != null)
    {
      ByteArrayInputStream r = new ByteArrayInputStream(saved);
      DataInputStream dis = new DataInputStream(r);
      try {
			this.remember = dis.readBoolean();
	      if (this.remember)
	      {
	        this.nameField.setText(dis.readUTF());
	        this.nameField.resetRepeat();
	        this.passwordField.setText(dis.readUTF());
	        this.passwordField.resetRepeat();
	      }
	      dis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    onShow();
    this.registerButton = new MenuItem(GameCanvas.screenWidth > 200 ? CipherTableWorker.decryptString("") : CipherTableWorker.decryptString(""), new RegisterButtonAction(this));

    this.centerItem = this.registerButton;
    this.loginButton = new MenuItem(CipherTableWorker.decryptString(""), new LoginButtonAction(this));

    MenuItem cancelButton = new MenuItem(GameCanvas.screenWidth > 200 ? CipherTableWorker.decryptString("") : CipherTableWorker.decryptString(""), new CancelButtonAction(this));
    // The left soft key and its action depend on platformFlag. On that platform, a stored byte
    // equal to 1 also turns audio on.
    if (GameCanvas.platformFlag)
    {
      if (RecordStoreUtil.readByte(Messages.t("")) == 1)
      {
        GameCanvas.audioEnabled = true;
      }
      this.leftItem = new MenuItem(CipherTableWorker.decryptString(""), new ShowMenuAction3(this, cancelButton));
    }
    else
    {
      this.leftItem = new MenuItem(CipherTableWorker.decryptString(""), new MenuOpenAction(this, cancelButton));
    }
    this.rightItem = this.nameField.editorModel;

    String savedUrl = RecordStoreUtil.readString(Messages.t(""));
    serverUrl = savedUrl == null ? serverUrl : savedUrl;
  }

  protected final void login()
  {
    // The name is lowercased and trimmed, so "  Bob " is sent as "bob". The password is used
    // exactly as typed.
    String user = this.nameField.getText().toLowerCase().trim();
    String pass = this.passwordField.getText();
    if (user.equals(KeyScheduleThread.decrypt("")))
    {
      GameCanvas.showMessageQuiet(new StringBuffer(KeyScheduleThread.decrypt("")).append(MainMidlet.instance.buildInfo).append(KeyScheduleThread.decrypt("")).append(MainMidlet.instance.licenseText).append(KeyScheduleThread.decrypt("")).append(MainMidlet.instance.serverUrl).append(KeyScheduleThread.decrypt("")).append(MainMidlet.instance.version).toString());

      return;
    }
    // An empty name does nothing. An empty password moves focus and the right soft key to the
    // password field instead of logging in.
    if (user.equals("")) {
      return;
    }
    
    if (pass.equals(""))
    {
      this.selected = 1;
      this.nameField.focused = false;
      this.passwordField.focused = true;
      this.rightItem = this.passwordField.editorModel;
      return;
    }
    Thread r = new Thread(new DeferredNotifier(this, user, pass));
    // the waiting box before the thread, whose connect error box must come after it, not under it
    GameCanvas.showHelp(KeyScheduleThread.decrypt(""), true);
    r.start();
  }

  protected final void register()
  {
    // Same checks as login, but an empty name shows a message and an empty password shows a
    // one-button dialog using ResetModeAction. Otherwise a confirm dialog that includes the name
    // is shown, with BackAction on the left and RefreshAction4 on the right.
    String user = this.nameField.getText().toLowerCase().trim();
    String pass = this.passwordField.getText();
    if (user.equals(""))
    {
      GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
      return;
    }
    if (pass.equals(""))
    {
      GameCanvas.dialogOverlay.initWithText(CipherTableWorker.decryptString(""), null, new MenuItem(CipherTableWorker.decryptString(""), new ResetModeAction(this)), null);

      GameCanvas.overlay = GameCanvas.dialogOverlay;
      return;
    }
    GameCanvas.dialogOverlay.hasIcon = false;
    GameCanvas.dialogOverlay.initWithText(new StringBuffer(CipherTableWorker.decryptString("")).append(user).append(CipherTableWorker.decryptString("")).toString(), new MenuItem(CipherTableWorker.decryptString(""), new BackAction(this)), null, new MenuItem(CipherTableWorker.decryptString(""), new RefreshAction4(this)));

    GameCanvas.overlay = GameCanvas.dialogOverlay;
  }

  protected final void sendCredentials()
  {
    // When there is no connection, a different help box is shown and the status is displayed as
    // well. The account strings are sent in either case.
    if (!Connection2.getInstance().connected)
    {
      GameCanvas.showHelp(CipherTableWorker.decryptString(""), true);

      GameCanvas.showStatus();
    }
    else {
      GameCanvas.showHelp(CipherTableWorker.decryptString(""), true);
    }

    PacketSender.getInstance().sendAccountStrings(this.nameField.getText().toLowerCase(), this.passwordField.getText());
  }

  /**
   * A key goes first to whichever editor is focused and reaches the base handling only if that
   * editor does not consume it. When the remember row is selected, neither editor has focus, so
   * every key falls through.
   */
  public final boolean handleKey(int code)
  {
    if (this.nameField.focused)
    {
      if (this.nameField.keyPressed(code)) {
        return true;
      }
    }
    else if ((this.passwordField.focused) && (this.passwordField.keyPressed(code))) {
      return true;
    }

    return super.handleKey(code);
  }

  /**
   * Drawing order matters: background, logo, box, labels, editors, checkbox, then the base class's
   * soft keys on top.
   */
  public final void paint(Graphics gfx) {
    CraftState.getInstance().paint(gfx);
    GameCanvas.resetGraphics(gfx);
    gfx.drawImage(GameCanvas.logoImage, GameCanvas.screenCenterX, GameCanvas.screenCenterY - 70, 3);

    GameResources.drawBox(gfx, GameCanvas.screenCenterX - 70, GameCanvas.screenCenterY - 50 + 15, 140, 100);

    Fonts.fonts[0].drawText(gfx, KeyScheduleThread.decrypt(""), this.boxX + 5, GameCanvas.screenCenterY - 26, 0);

    Fonts.fonts[0].drawText(gfx, KeyScheduleThread.decrypt(""), this.boxX + 5, GameCanvas.screenCenterY + 10, 0);

    this.nameField.paint(gfx);
    // Restores the full-screen clip so the next drawing is not limited to whatever clip the editor
    // painting left.
    gfx.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
    this.passwordField.paint(gfx);
    gfx.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);

    // The checkbox uses frame 1 when the remember row is selected and frame 0 otherwise. Frame 2
    // is drawn over it when remember is on.
    GameResources.gemSheet.draw(this.selected == 2 ? 1 : 0, this.boxX + 12, GameCanvas.screenCenterY + 54, 0, 3, gfx);

    if (this.remember) {
      GameResources.gemSheet.draw(2, this.boxX + 12, GameCanvas.screenCenterY + 54, 0, 3, gfx);
    }

    Fonts.fonts[0].drawText(gfx, KeyScheduleThread.decrypt(""), this.boxX + 23, GameCanvas.screenCenterY + 47, 0);

    Fonts.fonts[0].drawText(gfx, new StringBuffer(CipherTableWorker.decryptString("")).toString(), this.boxX + 5, GameCanvas.screenCenterY + 70, 0);

    super.paint(gfx);
  }

  public final void show()
  {
    super.show();
    onShow();
  }

  public final void onEnter()
  {
    this.nameField.update();
    this.passwordField.update();

    // Counts the first 20 frames and moves the game screen's menu to the bottom-left exactly once,
    // on the twentieth frame.
    if (this.introTicks < 20)
    {
      this.introTicks += 1;
      if (this.introTicks == 20)
      {
        GameCanvas.gameScreen.menu.posX = 2;
        GameCanvas.gameScreen.menu.posY = (GameCanvas.screenHeight - 40);
      }
    }

    if (GameCanvas.keysPressed[2])
    {
      this.frameCounter += 1;
      if (this.frameCounter >= 52)
      {
        this.frameCounter = 0;
      }
    }

    boolean changed = false;
    // Key 2 moves the selection up and key 8 moves it down, wrapping over 0..2. For example, 0
    // with key 2 becomes 2.
    if (GameCanvas.consumeKey(2))
    {
      this.selected -= 1;
      if (this.selected < 0)
      {
        this.selected = 2;
      }
      changed = true;
    }
    else if (GameCanvas.consumeKey(8))
    {
      this.selected += 1;
      if (this.selected > 2)
      {
        this.selected = 0;
      }
      changed = true;
    }

    if (changed) {
      if (this.selected == 1)
      {
        this.nameField.focused = false;
        this.passwordField.focused = true;
        this.centerItem = this.registerButton;
      }
      else if (this.selected == 0)
      {
        this.nameField.focused = true;
        this.passwordField.focused = false;
        this.centerItem = this.registerButton;
      }
      else {
        this.nameField.focused = false;
        this.passwordField.focused = false;
        // On the remember row no editor has focus, so the right soft key is cleared and the login
        // button becomes the centre item.
        this.rightItem = null;
        this.centerItem = this.loginButton;
      }
    }

    // The right soft key follows the focused editor on every frame, not only when the selection
    // changes.
    if (this.nameField.focused)
    {
      this.rightItem = this.nameField.editorModel;
    }
    else if (this.passwordField.focused)
    {
      this.rightItem = this.passwordField.editorModel;
    }

    updateRotation();
    super.onEnter();
  }

  /**
   * Moves the camera one degree per frame around (160,160) and wraps past 360 back to 0. For
   * example, at angle 0 the cosine is 1024, so offsetX = 1024 × 128 >> 10 = 128 and cameraX is
   * 288.
   */
  public final void updateRotation() {
    this.angle += 1;
    if (this.angle > 360) {
      this.angle = 0;
    }
    // trig values are fixed-point, scaled by 1024
    this.offsetX = (Trig.cos(this.angle) * this.radius >> 10);
    this.offsetY = (Trig.sin(this.angle) * this.radius >> 10);

    GameWorld.cameraX = (this.offsetX + this.centerX);
    GameWorld.cameraY = (this.offsetY + this.centerY);
    GameCanvas.gameScreen.refreshView();
  }

  /**
   * The name and password are written only when remember is on, so turning it off and saving
   * leaves just the flag in the record.
   */
  public final void saveCredentials() {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    DataOutputStream dos = new DataOutputStream(bos);
    try
    {
      dos.writeBoolean(this.remember);
      if (this.remember)
      {
        dos.writeUTF(this.nameField.getText());
        dos.writeUTF(this.passwordField.getText());
      }
      RecordStoreUtil.writeRecord(CipherTableWorker.decryptString(""), bos.toByteArray());

      dos.close();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Static accessors let other classes read and flip the private remember flag.
   */
  static boolean isRemember(LoginScreen screen)
  {
    return screen.remember;
  }

  static void setRemember(LoginScreen screen, boolean value)
  {
    screen.remember = value;
  }

  /**
   * The server URL stays null until cinitclone or a new LoginScreen sets it again.
   */
  public static void clears() {
    serverUrl = null;
  }
   // the register dialog's yes: sends the account
   public void goBack() {
      sendCredentials();
   }
   // the server list's select: the login screen
   public void execute() {
      show();
   }
}
