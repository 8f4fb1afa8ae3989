/*
 * Builds and runs the sign-in panel: a name field, a password field and a third row that toggles
 * whether the credentials are saved. The constructor restores the saved flag and credentials from
 * the save store and places the fields through onEnter, which show repeats; saveSettings writes
 * the same record back in the same order. Each onExit call moves the selection among the three
 * rows, keeps focus and the soft-key commands in step with it, and turns the background camera
 * along a circle. login, register and connect read the fields, and handleInput hands the chosen
 * commands to the base screen.
 */
package game.ui;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Graphics;

import app.main.GameMidlet;

public final class LoginScreen extends BaseScreen
{
  public TextField2 nameField;
  public TextField2 passwordField;
  int selectedIndex;
  private int panelX;
  private int panelWidth;
  private boolean rememberLogin;
  private MenuItem2 backCommand;
  private MenuItem2 okCommand;
  public static String serverUrl;

  /**
   * Runs once when the class loads, before any instance; initStrings sets the default serverUrl,
   * which the constructor may then replace.
   */
  static
  {
    Bootstrap.init(42);
    initStrings();
  }

  public static void initStrings()
  {
    serverUrl = Strings.decode("");
  }

  public final void onEnter()
  {
    // Centres a 110-pixel column: with centerX 120, panelX is 65 and both fields start there; the
    // name field sits 13 pixels above centre and the password field 23 below, leaving room for the
    // labels drawn in paint.
    this.panelWidth = 110;
    this.panelX = (MainCanvas.centerX - this.panelWidth / 2);

    this.nameField.width = this.panelWidth;
    this.nameField.top = (MainCanvas.centerY - 13);

    this.passwordField.top = (MainCanvas.centerY + 23);
    this.passwordField.width = this.panelWidth;

    this.nameField.left = this.panelX;
    this.passwordField.left = this.panelX;
  }

  public LoginScreen()
  {
    this.nameField = new TextField2();

    // Both fields are one text line plus 2 pixels tall; the name field starts focused, matching
    // selectedIndex 0.
    this.nameField.bottom = (BaseScreen.lineHeight + 2);
    this.nameField.focused = true;
    this.nameField.setMode(3);
    this.nameField.setText("");

    this.passwordField = new TextField2();
    this.passwordField.bottom = (BaseScreen.lineHeight + 2);
    this.passwordField.focused = false;
    this.passwordField.setMode(2);
    this.passwordField.setText("");

    // The record holds a flag and, only when it is true, the name and then the password as UTF
    // strings, the order saveSettings writes; a read error is printed and leaves whatever was
    // already set.
    byte[] data = SaveStore.readRecord(Strings.decode(""));

    if (data != null) {
      ByteArrayInputStream bytesIn = new ByteArrayInputStream(data);
      DataInputStream in = new DataInputStream(bytesIn);
      try {
        this.rememberLogin = in.readBoolean();
        if (this.rememberLogin) {
          this.nameField.setText(in.readUTF());
          this.nameField.refresh();
          this.passwordField.setText(in.readUTF());
          this.passwordField.refresh();
        }
        in.close();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // Layout runs after the text is restored, so the fields get their positions whether or not a
    // record existed.
    onEnter();

    this.okCommand = new MenuItem2(MainCanvas.screenWidth > 200 ? Strings.decode("") : Strings.decode(""), new BackListener(this));
    this.centerCommand = this.okCommand;

    this.backCommand = new MenuItem2(Strings.decode(""), new ToggleFlagAction(this));

    MenuItem2 loginItem = new MenuItem2(MainCanvas.screenWidth > 200 ? Strings.decode("") : Strings.decode(""), new RefreshTask3(this));
    // In text mode a stored byte of 1 switches soft keys on, and any other value leaves that
    // setting as it was; both branches wrap loginItem into the left command.
    if (MainCanvas.textMode) {
      int i = SaveStore.readByte(Strings.decode(""));
      if (i == 1) {
        MainCanvas.useSoftKeys = true;
      }
      this.leftCommand = new MenuItem2(Strings.decode(""), new ShowListAction3(this, loginItem));
    }
    else
    {
      this.leftCommand = new MenuItem2(Strings.decode(""), new BackItemAction(this, loginItem));
    }

    // The right soft key starts as the name field's popup, since that field has focus.
    this.rightCommand = this.nameField.popup;
    // a stored value replaces the default only when present
    String str = SaveStore.readString(Strings.decode(""));
    serverUrl = str == null ? serverUrl : str;
  }

  protected final void login()
  {
    // The name is lowercased and trimmed before any check, so "  Bob " compares as "bob".
    String str1 = this.nameField.getText().toLowerCase().trim();
    String str2 = this.passwordField.getText();
    // A name equal to this decrypted constant shows a text built from the game's resource and
    // status strings instead of logging in.
    int i = str1.equals(CipherWorker.decrypt("")) ? 1 : 0;
    if (i != 0) {
      MainCanvas.showTextIfAllowed(new StringBuffer(CipherWorker.decrypt("")).append(GameMidlet.resourceTextOne).append(CipherWorker.decrypt("")).append(GameMidlet.resourceTextTwo).append(CipherWorker.decrypt("")).append(GameMidlet.statusText).append(CipherWorker.decrypt("")).append(GameMidlet.footerText).toString());
      return;
    }
    if (str1.equals(""))
      return;
    // With a name but no password, focus moves to the password row (selectedIndex 1) and its popup
    // becomes the right command, so the player can type it.
    if (str2.equals("")) {
      this.selectedIndex = 1;
      this.nameField.focused = false;
      this.passwordField.focused = true;
      this.rightCommand = this.passwordField.popup;
      return;
    }
    // The sign-in runs on its own thread so the screen keeps painting while the warning is shown.
    new Thread(new SplashTask(this, str1, str2)).start();
    MainCanvas.showWarning(CipherWorker.decrypt(""), true);
  }

  protected final void register()
  {
    String str1 = this.nameField.getText().toLowerCase().trim();
    String str2 = this.passwordField.getText();
    // An empty name only shows a message; an empty password opens a one-button dialog handled by
    // ResetStateAction.
    if (str1.equals("")) {
      MainCanvas.showTextIfAllowed(Strings.decode(""));
      return;
    }
    if (str2.equals(""))
    {
      MainCanvas.dialogBox.setText(Strings.decode(""), null, new MenuItem2(Strings.decode(""), new ResetStateAction(this)), null);
      MainCanvas.activeLayer = MainCanvas.dialogBox;
      return;
    }

    // Otherwise the dialog asks to confirm the name, with RedrawAction on the first button and
    // RefreshAction8 on the last; making it the active layer routes input to it.
    MainCanvas.dialogBox.shifted = false;
    MainCanvas.dialogBox.setText(new StringBuffer(Strings.decode("")).append(str1).append(Strings.decode("")).toString(), new MenuItem2(Strings.decode(""), new RedrawAction(this)), null, new MenuItem2(Strings.decode(""), new RefreshAction8(this)));
    MainCanvas.activeLayer = MainCanvas.dialogBox;
  }

  protected final void connect()
  {
    // The warning text depends on whether the network client is already connected, and the status
    // text is also shown when it is not; the packet is sent in both cases, with the name
    // lowercased but not trimmed, unlike login.
    if (!NetworkClient.getInstance().connected) {
      MainCanvas.showWarning(Strings.decode(""), true);
      MainCanvas.showStatusText();
    }
    else {
      MainCanvas.showWarning(Strings.decode(""), true);
    }

    PacketSender.getInstance().sendTwoStrings(this.nameField.getText().toLowerCase(), this.passwordField.getText());
  }

  public final boolean onKey(int keyCode)
  {
    // Only the focused field sees the key; when it does not consume it, or neither field is
    // focused (the remember row), the base screen handles it.
    if (this.nameField.focused) {
      if (this.nameField.keyPressed(keyCode)) {
        return true;
      }
    }
    else if (this.passwordField.focused) {
      if (this.passwordField.keyPressed(keyCode)) {
        return true;
      }

    }

    return super.onKey(keyCode);
  }

  public final void paint(Graphics g)
  {
    // Draws back to front: the item list scene, the splash image centred 70 pixels above the
    // middle (anchor 3 is horizontal plus vertical centre), then a 140 by 100 tiled panel.
    ItemListScreen.getInstance().drawScene(g);
    MainCanvas.setupClip(g);
    g.drawImage(MainCanvas.splashImage, MainCanvas.centerX, MainCanvas.centerY - 70, 3);

    GameAssets.drawTiledPanel(g, MainCanvas.centerX - 70, MainCanvas.centerY - 50 + 15, 140, 100);

    Fonts.fonts[0].drawText(g, CipherWorker.decrypt(""), this.panelX + 5, MainCanvas.centerY - 26, 0);
    Fonts.fonts[0].drawText(g, CipherWorker.decrypt(""), this.panelX + 5, MainCanvas.centerY + 10, 0);

    this.nameField.paint(g);
    // A field's paint may narrow the clip, so the full-screen clip is restored after each field.
    g.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);

    this.passwordField.paint(g);
    g.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);

    // The remember-row marker uses frame 1 when that row is selected and 0 otherwise; frame 2 is
    // drawn over it at the same spot when the flag is set.
    GameAssets.markerRegion.drawIndicator(this.selectedIndex == 2 ? 1 : 0, this.panelX + 12, MainCanvas.centerY + 54, 0, 3, g);

    if (this.rememberLogin) {
      GameAssets.markerRegion.drawIndicator(2, this.panelX + 12, MainCanvas.centerY + 54, 0, 3, g);
    }

    Fonts.fonts[0].drawText(g, CipherWorker.decrypt(""), this.panelX + 23, MainCanvas.centerY + 47, 0);
    Fonts.fonts[0].drawText(g, new StringBuffer(CipherWorker.decrypt("")).toString(), this.panelX + 5, MainCanvas.centerY + 70, 0);

    super.paint(g);
  }

  public final void show()
  {
    // Layout is redone each time the screen is shown, picking up any change in the canvas centre.
    super.show();
    onEnter();
  }

  /**
   * Counts onExit calls up to 20; on reaching 20 the battle panel is placed once at x 2, 40 pixels
   * above the bottom, and the counter stops.
   */
  private int introTicks = 0;

  public final void onExit()
  {
    this.nameField.updateTimers();
    this.passwordField.updateTimers();
    if (this.introTicks < 20) {
      this.introTicks += 1;
      if (this.introTicks == 20) {
        MainCanvas.battleScreen.panel.x = 2;
        MainCanvas.battleScreen.panel.y = (MainCanvas.screenHeight - 40);
      }
    }
    // i records whether up (2) or down (8) moved the selection this call; the row wraps, so up
    // from 0 goes to 2 and down from 2 goes to 0.
    int i = 0;
    if (MainCanvas.keysPressed[2]) {
      this.frameCounter += 1;
      if (this.frameCounter >= 52) {
        this.frameCounter = 0;
      }
    }
    if (MainCanvas.consumeKey(2)) {
      this.selectedIndex -= 1;
      if (this.selectedIndex < 0) {
        this.selectedIndex = 2;
      }
      i = 1;
    } else if (MainCanvas.consumeKey(8)) {
      this.selectedIndex += 1;
      if (this.selectedIndex > 2) {
        this.selectedIndex = 0;
      }
      i = 1;
    }
    if (i != 0) {
      if (this.selectedIndex == 1) {
        this.nameField.focused = false;
        this.passwordField.focused = true;
        this.centerCommand = this.okCommand;
      } else if (this.selectedIndex == 0) {
        this.nameField.focused = true;
        this.passwordField.focused = false;
        this.centerCommand = this.okCommand;
      } else {
        this.nameField.focused = false;
        this.passwordField.focused = false;
        this.rightCommand = null;
        this.centerCommand = this.backCommand;
      }
    }
    // Re-applied on every call so the right key follows whichever field has focus, including focus
    // that login changed.
    if (this.nameField.focused)
      this.rightCommand = this.nameField.popup;
    else if (this.passwordField.focused)
      this.rightCommand = this.passwordField.popup;
    updateOrbit();
    super.onExit();
  }

  private int offsetX;
  private int offsetY;
  private int orbitCenterX = 160;
  private int orbitCenterY = 160;
  private int orbitRadius = 128;
  private int angle = 0;
  private int frameCounter = 0;

  public final void updateOrbit()
  {
    // The angle steps one degree per call and returns to 0 once it passes 360, so one turn takes
    // 361 calls.
    this.angle += 1;
    if (this.angle > 360) {
      this.angle = 0;
    }
    // trigonometry values are fixed point, scaled by 1024
    this.offsetX = (GeoMath.cos(this.angle) * this.orbitRadius >> 10);
    // With radius 128 and a full-scale cosine of 1024, offsetX is 1024*128>>10 = 128, putting the
    // camera at 288, 160 at angle 0; the layout is refreshed after each move.
    this.offsetY = (GeoMath.sin(this.angle) * this.orbitRadius >> 10);

    BattleScreen.cameraX = (this.offsetX + this.orbitCenterX);
    BattleScreen.cameraY = (this.offsetY + this.orbitCenterY);
    MainCanvas.battleScreen.refreshLayout();
  }

  public final void saveSettings() {
    // Writes the flag and, only when it is set, the name and password, matching the order the
    // constructor reads; the bytes are taken before the stream is closed.
    ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bytesOut);
    try {
      out.writeBoolean(this.rememberLogin);
      if (this.rememberLogin) {
        out.writeUTF(this.nameField.getText());
        out.writeUTF(this.passwordField.getText());
      }
      SaveStore.writeRecord(Strings.decode(""), bytesOut.toByteArray());
      out.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Give other classes of the package read and write access to the private remember flag.
   */
  static boolean isRememberLogin(LoginScreen screen) {
    return screen.rememberLogin;
  }

  static void setRememberLogin(LoginScreen screen, boolean remember) {
    screen.rememberLogin = remember;
  }

  /**
   * After this, the constructor leaves serverUrl null unless the save store holds a value.
   */
  public static void clears()
  {
    serverUrl = null;
  }

    public MenuItem2 centerCommand;
    public MenuItem2 leftCommand;
    public MenuItem2 rightCommand;
    public TextField2 status;
    // the register dialog's yes: connect and send the new account
    public void redraw() {
        connect();
    }
    // the menu's login entry (also what the add-on calls to log in again)
    public void refresh() {
        login();
    }
    // the soft keys this screen sets, under the names the canvas reads
    public final void handleInput() {
        // Copied before the base handler runs so it acts on this call's commands.
        this.leftButton = this.leftCommand;
        this.centerButton = this.centerCommand;
        this.rightButton = this.rightCommand;
        super.handleInput();
    }
}
