package unnamed;
import java.util.Vector;

public final class GameWorld extends BaseScreen
{
    public BattleCanvas player = new BattleCanvas();
    public static int currentRow;
    public Vector entities = new Vector();
    public TextEditor menu;
    public static Vector logHistory;
    public static boolean combatOn;
    public static Vector banners;
    public UnitSprite target;

    public static short sendDelay;
    public boolean inputEnabled = true;
    private static int[][] tileTable;
    private ButtonItem[] buttons;
    private int[] keyCounts;
	public PacketSender controller;
    private boolean pendingFlag;
    private boolean warnedShort;

    public int selectedIndex;
	public static long elapsedTime;
    private static long countdownEnd;

    public short currentMapId2;
    public int pendingSlot;
 public static boolean combatPending;
    private int[] dataTypes;
    public static int[][] cellSizes;
    public static byte[][] cellBuffers;
    public static int popupLife;



   private void processTurn(int row, int col)
    {
        if(player.phase == 3)
        {
            GameCanvas.dialogOverlay.active = false;
            pendingSlot  = -1;
            countdownEnd = 0;
            player.clearCooldowns();
			if(combatPending)
				combatOn = combatPending;

            if(SettingsScreen.extraOptionShown && combatOn)
            {
            	PacketSender.getInstance().clearQueue();
				RadarScreen.getInstance().show();
                RadarScreen.getInstance().setTarget(currentMapId2, 0, 0);
                combatPending = false;
                combatOn = false;
                return;
            }
            GameCanvas.dialogOverlay.addItems(CipherTableWorker.decryptString(""), new MenuItem2(CipherTableWorker.decryptString(""), new ResetStateAction3(this)), new MenuItem2(CipherTableWorker.decryptString(""), new ClearSelectionAction3(this)), new MenuItem2(CipherTableWorker.decryptString(""), new ResetHandlerTask(this)));
            GameCanvas.overlay = GameCanvas.dialogOverlay;
            return;
        } else
        {
            player.lastAction = System.currentTimeMillis();
            if(player.phase == 3)
            {
                GameCanvas.dialogOverlay.active = false;
                pendingSlot  = -1;
                countdownEnd = 0;
                player.clearCooldowns();

				if(combatPending)
					combatOn = combatPending;

                if(SettingsScreen.extraOptionShown && combatOn)
                {
                	PacketSender.getInstance().clearQueue();
                    RadarScreen.getInstance().show();
                    RadarScreen.getInstance().setTarget(currentMapId2, 0, 0);
                    combatPending = false;
                    combatOn = false;
                    return;
                }
                GameCanvas.dialogOverlay.addItems(CipherTableWorker.decryptString(""), new MenuItem2(CipherTableWorker.decryptString(""), new ClearSelectionAction4(this)), new MenuItem2(CipherTableWorker.decryptString(""), new ClearStatusTask(this)), new MenuItem2(CipherTableWorker.decryptString(""), new ResetTask2(this)));
                GameCanvas.overlay = GameCanvas.dialogOverlay;
                return;
            }
            // A visible target opens its own action menu instead of using a skill
            if(target != null && target.isVisible())
            {
                Vector options;
                if((options = buildMenuItems(target.getMenuId())).size() > 0 && target.isVisible())
                {
                    options.addElement(new MenuItem2(CipherTableWorker.decryptString(""), new CancelMenuAction(this)));
                    GameCanvas.menu.showMenu(options, 3);
                    return;
                }
                PacketSender.getInstance().sendTargetAction(((GameState)target).objectId);
                return;
            }
            Cell2 skill = BattleCanvas.cells[col][dataTypes[row]];
            if(skill.state == 2)
            {
                applyAction(skill.getIndex());
            } else
            if(skill.highlighted && !(target instanceof NpcUnit))
            {
                byte delayId = GameState.itemdelays[skill.getIcon()];
                if(delayId <= 0)
                    return;
                byte score = LookupTables.byteTable2[GameCanvas.gameScreen.player.level][skill.getIcon() - 4];
                int cost = LookupTables.lookupByte(skill.getIcon(), GameState.itemdelays[skill.getIcon() - 4]);
                if(cost > GameCanvas.gameScreen.player.energy)
                {
                    if(!warnedShort)
                    {
                        showNotice(new LowerKeyEntry("", CipherTableWorker.decryptString("")));
                        warnedShort = true;
                    }
                    return;
                }
                warnedShort = false;
                if(target != null && target.type == 0)
                {
                    if(skill.getIcon() == 6)
                    {
                        PacketSender.getInstance().sendShortByteShortCommand(target.id, (byte)0, score, (short)0);
                        player.energy -= cost;
                    } else
                    {
                        player.energy -= cost;
                        pendingSlot  = skill.getIcon();
                        InventoryScreen.getInstance().showItemMenu(player, target, score, LookupTables.maskTable[player.level][skill.getIcon() - 4] == 1);
                    }
                    return;
                }
                if(skill.getIcon() != 6)
                {
                    player.energy -= cost;
                    if(skill.highlighted && (GameCanvas.gameScreen.pendingSlot  == -1 || GameCanvas.gameScreen.pendingSlot  == skill.getIcon()))
                        GameCanvas.gameScreen.pendingSlot  = skill.getIcon();
                    long currentUse = System.currentTimeMillis() - player.lastUsed[skill.getIcon()];

					if(combatOn && currentUse <= GameCanvas.gameScreen.player.maxDelays[skill.getIcon()] && countdownEnd - System.currentTimeMillis() / 1000L < 0L && pendingFlag)
                    {
                        currentUse = GameCanvas.gameScreen.player.maxDelays[skill.getIcon()] + 1L;
                        pendingFlag = false;
                    }
					if(currentUse > GameCanvas.gameScreen.player.maxDelays[skill.getIcon()])
                    {
                        PacketSender.getInstance().sendShortByteShortCommand(GameCanvas.gameScreen.player.id, (byte)0, score, (short)0);
                        player.maxDelays[skill.getIcon()] = LookupTables.lookupDelay(skill.getIcon(), GameState.itemdelays[skill.getIcon()]);
                        player.lastUsed[skill.getIcon()] = System.currentTimeMillis();
                        return;
                    }
                } else
                {
                    GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
                }
                return;
            } else
            {
                if(target != null && target.type == 2 && GameState.itemdelays[skill.getIcon()] >= 0)
                    useSkill(skill.getIcon());
                if(target == null)
                    return;
                long currentUse = System.currentTimeMillis() - player.lastUsed[skill.getIcon()];
                if(target.type != 2 && currentUse > GameCanvas.gameScreen.player.maxDelays[skill.getIcon()] && (GameState.itemdelays[skill.getIcon()] > 0 || target.type == 10))
                {
                    useSkill(skill.getIcon());
                    return;
                }
            }
        }
    }

   public final void applyAction(int i)
   {
       GameOverlay.startCountdown(i);
       if(GameCanvas.gameScreen.player.counts[i] <= 0)
       {
           int length = BattleCanvas.cells[currentRow].length;
           int arr1[] = {};
           int arr2[] = {};
           for(int j = 0; j < length; j++)
               if(BattleCanvas.cells[currentRow][j].state == 2 && BattleCanvas.cells[currentRow][j].getIndex() == i)
               {
                   BattleCanvas.cells[currentRow][j].reset();
                   if(i == 1 || i == 2 || i == 3 || i == 21 || i == 22 || i == 93 || i == 94)
                   {
                       boolean flag = false;
                       for(int k = 1; k <= 3; k++)
                       {
                           if(k == i || GameCanvas.gameScreen.player.counts[k] <= 0)
                               continue;
                           BattleCanvas.cells[currentRow][j].assign(k);
                           flag = true;
                           break;
                       }
					  if(!flag){
						  for(int arrayIndex=0; arrayIndex<arr1.length; arrayIndex++) {
							  if(GameCanvas.gameScreen.player.counts[arr1[arrayIndex]] > 0 ) {
								  BattleCanvas.cells[currentRow][j].assign( arr1[arrayIndex] );
								  break;
							  }
						  }
                       }
                       
                   }
                   if(i == 4 || i == 5 || i == 6 || i == 23 || i == 24 || i == 95 || i == 96)
                   {
                       for(int k = 4; k <= 6; k++)
                       {
                           if(k == i)
                               continue;
                           if(GameCanvas.gameScreen.player.counts[k] > 0)
                           {
                               BattleCanvas.cells[currentRow][j].assign(k);
                               break;
                           }
                       }

					  for(int arrayIndex=0; arrayIndex<arr2.length; arrayIndex++) {
						  if(GameCanvas.gameScreen.player.counts[arr2[arrayIndex]] > 0 ) {
							  BattleCanvas.cells[currentRow][j].assign( arr2[arrayIndex] );
							  break;
						  }
					  }
                   }
               }

           RecordStoreUtil.saveSettings();
           return;
       }
       long currentTime = System.currentTimeMillis();
       if(currentTime - player.lastTimes[i] < BattleCanvas.levels[i].duration);
       if(player.reserveEnergy >= player.maxReserve && (i == 1 || i == 2 || i == 3 || i == 21 || i == 22 || i == 93 || i == 94))
           return;
       if(player.energy >= player.maxEnergy && (i == 4 || i == 5 || i == 6 || i == 23 || i == 24 || i == 95 || i == 96))
           return;
       if(i == 19)
           if(currentMapId2 == 0)
           {
               GameCanvas.showMessageQuiet(KeyScheduleThread.decrypt(""));
               return;
           } else
           {
               GameCanvas.gameScreen.player.lastTimeMs = System.currentTimeMillis();
               GameCanvas.gameScreen.player.flagDone = true;
               GameCanvas.gameScreen.player.phase = 4;
           }
       if(i < 10 || i > 20)
       {
           player.counts[i]--;
           player.lastTimes[i] = currentTime;
       }
       if(player.phase != 3 && combatOn && !player.hidden && MapData.levelId != 0 && MapData.levelId != 201 && MapData.levelId != 70 && MapData.levelId != 80 && !MapData.paused)
       {
           player.reserveEnergy += findBonus(0, i);
           player.energy += findBonus(1, i);
           if(player.reserveEnergy >= player.maxReserve)
               player.reserveEnergy = player.maxReserve;
           if(player.energy >= player.maxEnergy)
               player.energy = player.maxEnergy;
       }

	   PacketSender.getInstance().sendTimerTick(i);
   }

    // Bonus of the given kind for an item id, or 0 when the item gives none
    private static int findBonus(int dataType, int level)
    {
		for(int i = 0; i < cellBuffers[dataType].length; i++)
			if(cellBuffers[dataType][i] == level)
				return cellSizes[dataType][i];
		return 0;
    }

   public void showActionMenu()
    {
        if(SoundState.muted)
		{
            FlagRunnable.enabled=false;
			PacketSender.getInstance().sendMapUpdate(23, 0, 0);
			return;
        }
        if(target != null)
        {
            if(target.type == 0)
            {
                Vector actions = new Vector();
                actions.addElement(new MenuItem2(Messages.t(""), new RetryAction(this)));
                actions.addElement(new MenuItem2(Messages.t(""), new ItemUseHandler(this) ));
                actions.addElement(new MenuItem2(Messages.t( ""), new ApplyEffectAction(this)));
                if(target instanceof GameState)
                    actions.addElement(new MenuItem2(Messages.t( ""), new ConfigResetAction(this)));
                actions.addElement(new MenuItem2(Messages.t( ""), new ShowStatusCommand(this)));
                if((GameCanvas.gameScreen.player.rank == 0 || GameCanvas.gameScreen.player.rank == 1 || GameCanvas.gameScreen.player.rank == 2) && ((GameState)target).slot == -1)
                    actions.addElement(new MenuItem2(Messages.t( ""), new SendTask(this)));
                if(((GameState)target).slot != -1)
                    actions.addElement(new MenuItem2(Messages.t( ""), new ResetCommand2(this)));
                actions.addElement(new MenuItem2(Messages.t( ""), new SelectItemAction8(this)));
                actions.addElement(new MenuItem2(Messages.t( ""), new RefreshAction9(this)));
                GameCanvas.menu.showMenu(actions, 2);
            } else
            {
                GameCanvas.keysPressed[5] = false;
            }
            return;
        } else
        {
            openFocusDialog();
            return;
        }
    }

    public final void openFocusDialog()
    {
        if(player.focusId != -1 || player.lastCode > -1)
            GameCanvas.showMessage(KeyScheduleThread.decrypt(""), new CloseDialogTask(this));
    }

    public Vector findNearbyUnits(UnitSprite entity, int radius)
    {
        Vector nearby = new Vector();
        nearby.addElement(entity);
        int loops = entities.size();
        UnitSprite spawn = null;
        for(int i = 0; i < loops; i++)
        {
            spawn = (UnitSprite)entities.elementAt(i);
            if(spawn.type != 1 || spawn.phase == 8 || spawn.id == entity.id || absInt(spawn.viewX - entity.viewX) > 240 || absInt(spawn.viewY - entity.viewY) > 240)
                continue;
            nearby.addElement(spawn);
            if(nearby.size() > GameUtil.maxItems)
                return nearby;
        }

        return nearby;
    }

    public static void showPopup(String text, UnitSprite entity)
    {
        entity.bubble = null;
        String s1 = text;
        UnitSprite as = entity;
        entity.bubble = new TextMenuItem(50, s1, 0);
        as.bubble.layout(as.viewX, as.viewY);
    }

    public static void addLogEntry(String text)
    {
        Toast entry = new Toast(text);
        banners.addElement(entry);
        logHistory.addElement(entry);
    }

	public final void sendCommand(int row, int col)
    {
        if(System.currentTimeMillis() - elapsedTime >= 0L)
        {
            elapsedTime = System.currentTimeMillis() + sendDelay;
            controller.sendTwoBytes(row, col);
            player.dirty = true;
        }
    }
}
