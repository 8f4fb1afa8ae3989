package unnamed;

import java.util.Vector;

public class CommandAction
    extends Thread
    implements Command2
{

    public static volatile boolean active = false;
    private static Thread loop;
    private int mode;
    public static String savedNames[];

    CommandAction(int i)
    {
        mode = i;
    }

    public static void buildMenu()
    {
        Vector vector = new Vector();
        vector.addElement(new MenuItem(Messages.t("") + (active ? Messages.t("") : Messages.t("")), new CommandAction(1999)));
        vector.addElement(new MenuItem(Messages.t("") + (savedNames[0] != null ? savedNames[0] : Messages.t("")), new CommandAction(1)));
        vector.addElement(new MenuItem(Messages.t("") + (savedNames[1] != null ? savedNames[1] : Messages.t("")), new CommandAction(2)));
        vector.addElement(new MenuItem(Messages.t("") + (savedNames[2] != null ? savedNames[2] : Messages.t("")), new CommandAction(3)));
        vector.addElement(new MenuItem(Messages.t("") + (savedNames[3] != null ? savedNames[3] : Messages.t("")), new CommandAction(4)));
        vector.addElement(new MenuItem(Messages.t("") + (savedNames[4] != null ? savedNames[4] : Messages.t("")), new CommandAction(5)));
        GameCanvas.menu.showList(vector, 2);
    }

    public void openSubmenu()
    {
        GameCanvas.input.openTextInput(Strings.decrypt(""), new CommandAction(mode + 5), 0, 40, true);
        GameCanvas.overlay = GameCanvas.input;
    }

    @Override
    public final void execute()
    {
        int i;
        switch(mode)
        {
        case 0:
            buildMenu();
            break;

        case 1999: 
            if(active)
            {
                active = false;
                break;
            } else
            {
                active = true;
                loop = GameUtil.startOnce(loop, this);
                break;
            }

        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
            openSubmenu();
            break;

        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
            try
            {
                String s = GameCanvas.input.field.getText();
                if(s.equals(Messages.t("")))
                    s = null;
                savedNames[i = mode - 6] = s;
                RecordStoreUtil.writeString(Messages.t("") + String.valueOf(i), s);
                GameCanvas.overlay = null;
                buildMenu();
            }
            catch(Exception exception)
            {
                System.out.println(Messages.t("") + exception);
            }
            break;
        }
    }

    // While active, periodically looks for entities whose name matches a saved name and handles them.
    @Override
    public final void run()
    {
        try
        {
            do
            {
                if(!active)
                    break;
                Thread.sleep(1500L);
                if(GameCanvas.currentScreen == GameCanvas.gameScreen && GameState.notices.size() <= 3)
                {
                    System.out.println(Messages.t(""));
                    for(int i = 0; i < GameCanvas.gameScreen.entities.size(); i++)
                    {
                        UiElement uielement = (UiElement)GameCanvas.gameScreen.entities.elementAt(i);
                        if(isIgnored(uielement) || uielement.level != 0 || uielement.anchorY != -1 || uielement.describe().equalsIgnoreCase(GameCanvas.gameScreen.player.describe().trim()))
                            continue;
                        for(int j = 0; j < savedNames.length; j++)
                            if(savedNames[j] != null && !savedNames[j].equals("") && uielement.describe().trim().equalsIgnoreCase(savedNames[j].trim()))
                                handleTarget(uielement);

                    }

                    Thread.sleep(1500L);
                }
            } while(true);
        }
        catch(Exception exception)
        {
            System.out.println(Messages.t("") + exception);
        }
    }

    private boolean isIgnored(UiElement uielement)
    {
        if(uielement.describe().equals(GameCanvas.gameScreen.player.describe()))
            return true;
        if(GameState.notices.size() > 0)
        {
            for(int i = 0; i < GameState.notices.size(); i++)
                if(((Label2)GameState.notices.elementAt(i)).text.equals(uielement.describe()))
                    return true;

        }
        return false;
    }

    public void handleTarget(UiElement uielement)
    {
        if(GameCanvas.gameScreen.player.targetId == -1)
        {
            GameCanvas.gameScreen.controller.sendIntCommand48(GameCanvas.gameScreen.player.levelLimit);
            GameWorld.currentLevel = uielement.levelLimit;
        } else
        {
            GameCanvas.gameScreen.controller.sendByteShortCommand49(uielement.levelLimit, 0);
        }
    }

    public static String normalize(String s)
    {
        return s.toLowerCase().trim();
    }

    public static void initSavedNames()
    {
        active = false;
        savedNames = new String[5];
        savedNames[0] = normalize("");
        for(int i = 0; i < 5; i++)
        {
            if(RecordStoreUtil.readString(Messages.t("") + String.valueOf(i)) != null)
                savedNames[i] = RecordStoreUtil.readString(Messages.t("") + String.valueOf(i));
        }

    }

    public static void clearSavedState()
    {
        active = false;
        savedNames = null;
    }

    static 
    {
        Bootstrap.setup(9);
        initSavedNames();
    }
   public CommandAction(GameWorld world) {
   }
}
