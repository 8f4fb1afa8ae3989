package game.ui;

public final  class RepeatTask  extends Thread  implements Command2 {
  public static int completed ;

  static {
   Bootstrap.init(129);
		initStatics();
	}

 private final GameConstants target;
 private int repeatCount;

 RepeatTask(SelectTargetTask parent,  GameConstants target) {
  super();
  this.target = target;
 }

 public final void execute() {
  try {
   final int count = Integer.parseInt(MainCanvas.mapScreen.inputField.getText());
   if (count > 0) {
    repeatCount = count;
    MainCanvas.activeLayer = null;
    start();
   }
  } catch ( Exception e) {
   MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
  }
 }

 public final void run() {
  int sent = 0;
  SunScreen.showingHints = true;
  while (sent < repeatCount) {
   try {
    PacketSender.getInstance().sendByteValue(this.target.power);
    System.out.println(this.target.power);
    GameUtil.sleep(35L);
    SunScreen.line4Text = completed + Strings.text("") + this.repeatCount;
    ++sent;
   } catch ( Exception e) {
    SunScreen.reset();
   }
  }
  (new ResetAction3(MenuScreen4.instance)).execute();
  RepeatTask.completed = 0;
  SunScreen.reset();
  MainMenuScreen.openScreen(0);
 }

	public static void initStatics() {
		completed = 0;
	}

	public static void clears() {
	 completed = 0;
	}
}
