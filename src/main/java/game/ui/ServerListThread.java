package game.ui;

import java.util.Vector;

public class ServerListThread extends Thread implements Command2 {
	public static volatile boolean running;
	private static Thread loop;

	private int mode;

	public static String[] savedServers;

	ServerListThread(int mode)
	{
		this.mode = mode;
	}
	public static void buildMenu()
	{
		Vector items = new Vector();
		items.addElement(new MenuItem2(Labels.decode("") + (running ? Labels.decode("") : Labels.decode("")), new ServerListThread(1999)));
		items.addElement(new MenuItem2(Labels.decode("") + (savedServers[0] == null ? Labels.decode("") : savedServers[0]), new ServerListThread(1)));
		items.addElement(new MenuItem2(Labels.decode("") + (savedServers[1] == null ? Labels.decode("") : savedServers[1]), new ServerListThread(2)));
		items.addElement(new MenuItem2(Labels.decode("") + (savedServers[2] == null ? Labels.decode("") : savedServers[2]), new ServerListThread(3)));
		items.addElement(new MenuItem2(Labels.decode("") + (savedServers[3] == null ? Labels.decode("") : savedServers[3]), new ServerListThread(4)));
		items.addElement(new MenuItem2(Labels.decode("") + (savedServers[4] == null ? Labels.decode("") : savedServers[4]), new ServerListThread(5)));

		MainCanvas.loader.displayItems(items, 2);
	}

	public void queueStep()
	{
		MainCanvas.mapScreen.show(Labels.decode(""), new ServerListThread(mode + 5), 0, 40, true);
		MainCanvas.activeLayer = MainCanvas.mapScreen;
	}

	@Override
	public final void execute() {
		switch(mode)
		{
			case 0:
				buildMenu();
				break;
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				queueStep();
				break;
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
				try {
                    String serverName = MainCanvas.mapScreen.textField.getText();

                    if (serverName.equals(CipherWorker.decrypt(""))) {
                        serverName = null;
                    }

                    savedServers[mode - 6] = serverName;
                    SaveStore.writeString(CipherWorker.decrypt("") + String.valueOf(mode - 6), serverName);

                    MainCanvas.activeLayer = null;
                    buildMenu();
                } catch (Exception e) {
                    System.out.println(CipherWorker.decrypt("") + e);
                }
           break;
		case 1999: //toggle running
			if (running) {
				running = false;
			} else {
				running = true;
				loop = GameUtil.startOnce(loop, this);
			}
		default:
			break;
		}
	}

	@Override
	public final void run()
	{
		while(running)
		{
			try {
				Thread.sleep(1500);

				if (MainCanvas.currentScreen == MainCanvas.battleScreen && (Actor.entries.size() <= 3))
				{
					System.out.println(Strings.decode(""));
					for(int i = 0; i < MainCanvas.battleScreen.entities.size(); i++)
					{
						Widget worm = (Widget)MainCanvas.battleScreen.entities.elementAt(i);

						if (!isSelf(worm))
						{
							if (worm.type == 0 && worm.focusIndex == -1 && !worm.describe().equalsIgnoreCase(MainCanvas.battleScreen.player.describe().trim()))
							{
								for(int j = 0; j < savedServers.length; j++)
								{
									if (savedServers[j] != null && !savedServers[j].equals("")) {
										if (worm.describe().trim().equalsIgnoreCase(savedServers[j].trim()))
										{
											selectServer(worm);
										}
									}
								}
							}
						}
					}
					Thread.sleep(1500);
				}
			} catch (Exception e) {
				System.out.println(Strings.decode("") + e);
				return;
			}
		}
	}

	private boolean isSelf(Widget a)
	{
		if (a.describe().equals(MainCanvas.battleScreen.player.describe()))
		{
			return true;
		}
		if (Actor.entries.size() > 0)
		{
			for(int i = 0; i < Actor.entries.size(); i++)
			{
				MenuEntry2 z = (MenuEntry2)Actor.entries.elementAt(i);
				if (z.label.equals(a.describe()))
				{
					return true;
				}
			}
		}
		return false;

	}
	public void selectServer(Widget worm)
	{
		if (MainCanvas.battleScreen.player.focusIndex == -1) {
			MainCanvas.battleScreen.loader.sendIntValue(MainCanvas.battleScreen.player.typeCode);
			BattleScreen.gold = worm.typeCode;
		} else {
			MainCanvas.battleScreen.loader.sendByteAndShort(worm.typeCode, 0);
		}
	}

	public static String normalize(String serverName)
	{
		return serverName.toLowerCase().trim();
	}

  public static void cinitclone() {
    running = false;
    savedServers = new String[5];
    savedServers[0] = normalize("");
    for(int i = 0; i < 5; ++i) {
      if (SaveStore.readString(CipherWorker.decrypt("") + String.valueOf(i)) != null) {
        savedServers[i] = SaveStore.readString(CipherWorker.decrypt("") + String.valueOf(i));
      }
    }
  }

  public static void clears() {
    running = false;
    savedServers = null;
  }

  static {
    Bootstrap.init(9);
    cinitclone();
  }

}
