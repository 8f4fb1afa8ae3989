package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

public class MenuLoader extends Thread implements Action
{

    MenuLoader(int i)
    {
        mode = i;
    }

    public void buildMainMenu()
    {
        java.util.Vector vector = new Vector();
        vector.addElement(new MenuItem(LabelText.Q(""), new MenuLoader(0)));
        vector.addElement(new MenuItem((new StringBuffer(LabelText.Q("")))
            .append(6 - levelA).toString(), new MenuLoader(1)));
        vector.addElement(new MenuItem((new StringBuffer(LabelText.Q("")))
            .append(6 - levelB).toString(), new MenuLoader(2)));
        vector.addElement(new MenuItem((new StringBuffer(LabelText.Q("")))
            .append(flagA).toString(), new MenuLoader(3)));
        vector.addElement(new MenuItem((new StringBuffer(LabelText.Q("")))
            .append(flagB ? LabelText.Q("") : LabelText.Q("")).toString(), new MenuLoader(1998)));
        vector.addElement(new MenuItem((new StringBuffer(LabelText.Q("")))
            .append(delay).append(LabelText.Q("")).toString(), new MenuLoader(4)));
        GameCanvas.board.setItems(vector, 3);
    }

    public void buildSelectMenu()
    {
        String as[] = {
            Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f("")
        };
        java.util.Vector vector = new Vector();
        for(int i = 0; i < as.length; i++)
            vector.addElement(new MenuItem(as[i], new MenuLoader(18 + i)));

        GameCanvas.board.setItems(vector, 3);
    }

    public void buildLevelMenu()
    {
        java.util.Vector vector = new Vector();
        for(int i = 0; i < 6; i++)
            vector.addElement(new MenuItem((new StringBuffer(Strings.f(""))).append(6 - i).toString(), new MenuLoader(5 + i)));

        GameCanvas.board.setItems(vector, 3);
    }

    public void buildNumberMenu()
    {
        java.util.Vector vector = new Vector();
        for(int i = 0; i < 6; i++)
            vector.addElement(new MenuItem((new StringBuffer(Strings.f(""))).append(6 - i).toString(), new MenuLoader(11 + i)));

        GameCanvas.board.setItems(vector, 3);
    }

    public void openSettings()
    {
        GameCanvas.shop.prompt(CipherWorker.decrypt(""), new MenuLoader(17), 1, 4, true);
        GameCanvas.overlay = GameCanvas.shop;
    }

    public final void execute()
    {
        switch(mode)
        {
        case 0: // '\0'
            buildSelectMenu();
            break;

        case 1: // '\001'
            buildLevelMenu();
            break;

        case 2: // '\002'
            buildNumberMenu();
            break;

        case 3: // '\003'
            flagA = !flagA;
            buildMainMenu();
            break;

        case 4: // '\004'
            openSettings();
            break;

        case 5: // '\005'
        case 6: // '\006'
        case 7: // '\007'
        case 8: // '\b'
        case 9: // '\t'
        case 10: // '\n'
            levelA = mode - 5;
            buildMainMenu();
            break;

        case 11: // '\013'
        case 12: // '\f'
        case 13: // '\r'
        case 14: // '\016'
        case 15: // '\017'
        case 16: // '\020'
            levelB = mode - 11;
            buildMainMenu();
            break;

        case 17: // '\021'
            try
            {
                int i = Integer.parseInt(GameCanvas.shop.textField.getText());
                if(i < 30 || i > 5000)
                    break;
                delay = i;
                GameCanvas.overlay = null;
                buildMainMenu();
            }
            catch(Exception exception) { }
            break;

        case 18: // '\022'
        case 19: // '\023'
        case 20: // '\024'
        case 21: // '\025'
        case 22: // '\026'
            HudRenderer.messagesShown = true;
            HudRenderer.statusLine2 = CipherWorker.decrypt("");
            start();
            break;

        case 1998: 
            flagB = !flagB;

        case 1999: 
            buildMainMenu();
            break;
        }
    }

    public final void run()
    {
        // repeats the setup until messagesShown is cleared
        do
        {
            if(!HudRenderer.messagesShown)
                break;
            try
            {
                HudRenderer.statusLine3 = (new StringBuffer(Strings.f(""))).append(readPacketValueA()).toString();
                HudRenderer.statusLine4 = (new StringBuffer(Strings.f(""))).append(readPacketValueB()).toString();
                sendRoomSetup();
                refreshStatus();
                NetUtil.sleep(delay);
            }
            catch(Exception exception) { }
        } while(true);
    }

    private int readPacketValueA()
    {
        PathFollower player;
        int count;
        count = (player = GameCanvas.playScreen.player).items.size();
        for(int i = 0; i < count; i++)
        {
            ItemRecord item;
            if((item = (ItemRecord)player.items.elementAt(i)).id == 246)
            {
                return item.value;
            }
        }

        return 0;
    }

    private int readPacketValueB()
    {
        PathFollower player;
        int count;
        count = (player = GameCanvas.playScreen.player).extraItems.size();
        for(int i = 0; i < count; i++)
        {
            ItemRecord item;
            if((item = (ItemRecord)player.extraItems.elementAt(i)).id == 246)
            {
                return item.value;
            }
        }

        return 0;
    }

    private void refreshStatus()
    {
        if(HudRenderer.lastMessage.contains(LabelText.Q("")))
        {
            HudRenderer.resetStatus();
            GameCanvas.showDialogSafe(LabelText.Q(""));
        }
        if(GameCanvas.screen == ItemListMenu.getInstance())
        {
            GameCanvas.board.active = false;
            HudRenderer.resetStatus();
            GameCanvas.showDialogSafe(LabelText.Q(""));
        }
        if(topEntry().prefixIndex < 1)
        {
            if(GameAssets.findUnitTemplate(topEntry().templateId).label.contains(LabelText.Q("")) && flagA)
                PacketSender.getInstance().sendShort61(topEntry().xPos);
            else
                PacketSender.getInstance().sendShortType28(topEntry().xPos);
        } else
        {
            PacketSender.getInstance().sendFourValues(topEntry().xPos, 4, 0, 0);
        }
    }

    private Unit2 topEntry()
    {
        if(Actor.unitList.size() < 1)
        {
            return null;
        } else
        {
            return (Unit2)Actor.unitList.elementAt(Actor.unitList.size() - 1);
        }
    }

    private void sendRoomSetup()
    {
        GameCanvas.overlay = null;
        int gridId = -1;
        int targetId = -8;
        PacketSender.getInstance().sendSoundId(targetId);
        if(mode == 21)
        {
            PacketSender.getInstance().sendShortByteByte(targetId, (byte)0, 0);
            PacketSender.getInstance().sendShortByteByte(targetId, (byte)1, 0);
            PacketSender.getInstance().sendShortByteByte(targetId, (byte)2, 0);
            gridId = 400;
        }
        if(mode == 19)
        {
            PacketSender.getInstance().sendShortByteByte(targetId, (byte)0, 0);
            PacketSender.getInstance().sendShortByteByte(targetId, (byte)1, 4);
            PacketSender.getInstance().sendShortByteByte(targetId, (byte)2, 0);
            gridId = 452;
        }
        if(mode == 22)
        {
            PacketSender.getInstance().sendShortByteByte(targetId, (byte)0, 1);
            PacketSender.getInstance().sendShortByteByte(targetId, (byte)3, 0);
            PacketSender.getInstance().sendShortByteByte(targetId, (byte)4, 0);
            PacketSender.getInstance().sendShortByteByte(targetId, (byte)5, 0);
            PacketSender.getInstance().sendShortByteByte(targetId, (byte)6, 0);
            gridId = 268;
        }
        if(mode == 18)
        {
            PacketSender.getInstance().sendShortByteByte(targetId, (byte)0, 1);
            PacketSender.getInstance().sendShortByteByte(targetId, (byte)3, 0);
            PacketSender.getInstance().sendShortByteByte(targetId, (byte)4, 0);
            PacketSender.getInstance().sendShortByteByte(targetId, (byte)5, 1);
            PacketSender.getInstance().sendShortByteByte(targetId, (byte)6, 0);
            gridId = 292;
        }
        if(mode == 20)
        {
            PacketSender.getInstance().sendShortByteByte(targetId, (byte)0, 1);
            PacketSender.getInstance().sendShortByteByte(targetId, (byte)3, 0);
            PacketSender.getInstance().sendShortByteByte(targetId, (byte)4, 0);
            PacketSender.getInstance().sendShortByteByte(targetId, (byte)5, 5);
            PacketSender.getInstance().sendShortByteByte(targetId, (byte)6, 0);
            gridId = 364;
        }
        PacketSender.getInstance().sendShortByteByte(targetId, (byte)11, flagB ? 2 : 0);
        byte grid[][] = new byte[2][6];
        grid[0][5 - levelA] = 1;
        grid[1][5 - levelB] = 1;
        PacketSender.getInstance().sendGrid((short)2, (short)gridId, grid);
        for(int i = 0; i < 30 && HudRenderer.messagesShown && GameCanvas.overlay == null; i++)
        {
            System.out.println(LabelText.Q(""));
            NetUtil.sleep(25L);
            if(GameCanvas.screen == ItemListMenu.getInstance())
            {
                HudRenderer.resetStatus();
                GameCanvas.showDialogSafe(LabelText.Q(""));
            }
        }

        NetUtil.sleep(75L);
    }

    public static void cinitclone()
    {
        levelA = 0;
        levelB = 0;
        flagA = false;
        flagB = false;
        delay = 100L;
    }

    public static void clears()
    {
        levelA = 0;
        levelB = 0;
        flagA = false;
        flagB = false;
        delay = 0L;
    }

    int mode;
    private static int levelA;
    private static int levelB;
    private static boolean flagA;
    private static boolean flagB;
    private static long delay;

    static 
    {
        Bootstrap.initialize(8);
        cinitclone();
    }
}
