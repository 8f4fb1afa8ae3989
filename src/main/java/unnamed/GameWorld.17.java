package unnamed;
import java.util.Vector;

public final class GameWorld
  extends BaseScreen
{
  public int selectedIndex;
  public Vector entities = new Vector<>();
  public Vector effects = new Vector<>();
  public BattleCanvas player = new BattleCanvas();
  public static Vector pendingList;
  public static Vector activeSprites;
  private int[] tileCosts;
  public static Cell2 targetCell;
  public static int setupBitmap;
  public static Vector actorList;
  public static Vector allyList;
  private static TrailChaseScreen[] effectTypes;
  public static int turnLimit;
  private static int originY;
  private static int originX;
  private Cell2 cellPos;
  private SizeInfo heroState;
  public static byte[][] moveZones;
  public static byte gridOffsetX;
  public static byte gridOffsetY;
  private static boolean searchAborted;
  private int abortedState;
  public Vector menuItems;
  private Vector menuActions;
  public SaveRecord[] frames;
  public SaveRecord[] altFrames;
  
  public final void centerOnTile(int paramInt1, int paramInt2) {
    int i = paramInt1 / 16;
    int j = paramInt2 / 16;
    if (this.cellPos == null) {
      this.cellPos = new Cell2(0, 0);
    }
    this.cellPos.x = (short)i;
    this.cellPos.y = (short)j;
    this.player.startX = ((UiElement)this.player).viewX;
    this.player.startY = ((UiElement)this.player).viewY;
    this.player.targetX = ((UiElement)this.player).viewX;
    this.player.targetY = ((UiElement)this.player).viewY;
    this.heroState.stepSize = 8;
    this.player.path = findPath(((UiElement)this.player).viewX / 16, ((UiElement)this.player).viewY / 16, i, j);
    this.player.pathIndex = 0;
    turnLimit = 100;
  }
  
  private static int tileDistance(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
    return Trig.abs(paramInt1 - paramInt3) + Trig.abs(paramInt2 - paramInt4);
  }
  
  // Searches the walkable grid for a route between two tiles. The steps are packed as
  // (x << 8) + y in local grid coordinates, ordered from the goal back toward the start.
  public short[] findPath(int fromX, int fromY, int toX, int toY) {
    if (Trig.distance(fromX << 4, fromY << 4, toX << 4, toY << 4) <= 16) {
      return null;
    }
    if (isInsideZone(toX, toY)) {
      return null;
    }
    gridOffsetX = (byte)originX;
    gridOffsetY = (byte)originY;
    int startX = fromX - gridOffsetX;
    int startY = fromY - gridOffsetY;
    int goalX = toX - gridOffsetX;
    int goalY = toY - gridOffsetY;

    int width = moveZones.length;
    for (int cX = 0; cX < width; cX++) {
      for (int cY = 0; cY < moveZones[cX].length; cY++) {
        int gVal = (gridOffsetY + cY) * MapData.mapWidth + (gridOffsetX + cX);
        if (gVal < MapData.flags.length - 1) {
          if (MapData.flags[gVal] == 2) moveZones[cX][cY] = -1;
          else moveZones[cX][cY] = 0;
        }
      }
    }

    int lastX = startX;
    int lastY = startY;
    short pivX = (short)lastX;
    short pivY = (short)lastY;

    if (lastX >= 0 && lastX < moveZones.length) {
      if (lastX < moveZones.length && lastY < moveZones[lastX].length) {
        moveZones[lastX][lastY] = 1;
      }

      short curCost = 2;
      int maxX = moveZones.length;
      int maxY = moveZones[0].length;
      int searchIter = 0;

      while (true) {
        if (++searchIter > 500) {
          if (setupBitmap == 2) {
            this.abortedState = setupBitmap;
            searchAborted = true;
            searchIter = 0;
          }
          setupBitmap = 1;
          new StringBuffer(Strings.localize("")).append(searchIter).toString();
          return null;
        }

        int fX = -1;
        int fY = -1;

        if (lastX + 1 < maxX && moveZones[lastX + 1][lastY] == 0) {
          moveZones[lastX + 1][lastY] = (byte)curCost;
          fX = lastX + 1;
          fY = lastY;
        }
        
        if (lastX - 1 >= 0 && moveZones[lastX - 1][lastY] == 0) {
           moveZones[lastX - 1][lastY] = (byte)curCost;
           if (fX == -1 || tileDistance(fX, fY, goalX, goalY) > tileDistance(lastX - 1, lastY, goalX, goalY)) {
              fX = lastX - 1;
              fY = lastY;
           }
        }
        
        if (lastY + 1 < maxY && moveZones[lastX][lastY + 1] == 0) {
           moveZones[lastX][lastY + 1] = (byte)curCost;
           if (fX == -1 || tileDistance(fX, fY, goalX, goalY) > tileDistance(lastX, lastY + 1, goalX, goalY)) {
              fX = lastX;
              fY = lastY + 1;
           }
        }

        if (lastY - 1 >= 0 && moveZones[lastX][lastY - 1] == 0) {
          moveZones[lastX][lastY - 1] = (byte)curCost;
          if (fX == -1 || tileDistance(fX, fY, goalX, goalY) > tileDistance(lastX, lastY - 1, goalX, goalY)) {
            fX = lastX;
            fY = lastY - 1;
          }
        }

        boolean stuck = true;
        if (fX != -1) {
          stuck = false;
          lastX = fX;
          lastY = fY;
        } else {
          lastY = 1000;
          lastX = 1000;
        }
        for (short s = 0; s < maxX; s++) {
          for (short s0 = 0; s0 < maxY; s0++) {
            if (moveZones[s][s0] > 1) {
              boolean isBound = false;
              if (s + 1 < moveZones.length && moveZones[s + 1][s0] == 0) isBound = true;
              else if (s - 1 >= 0 && moveZones[s - 1][s0] == 0) isBound = true;
              else if (s0 + 1 < moveZones[s].length && moveZones[s][s0 + 1] == 0) isBound = true;
              else if (s0 - 1 >= 0 && moveZones[s][s0 - 1] == 0) isBound = true;
              if (isBound && moveZones[s][s0] + tileDistance(s, s0, goalX, goalY) < curCost + tileDistance(lastX, lastY, goalX, goalY)) {
                 lastX = s;
                 lastY = s0;
                 curCost = moveZones[s][s0];
                 stuck = false;
              }
            }
          }
        }
        
        if (lastX == goalX && lastY == goalY) {
           if (curCost >= 127) {
              return null;
           }
           int step = 0;
           short[] path = new short[curCost];
           while (true) {
              path[step] = (short)((lastX << 8) + lastY);
              if (lastX + 1 < maxX && moveZones[lastX + 1][lastY] == moveZones[lastX][lastY] - 1) {
                 lastX = (short)(lastX + 1);
              } else if (lastX - 1 >= 0 && moveZones[lastX - 1][lastY] == moveZones[lastX][lastY] - 1) {
                 lastX = (short)(lastX - 1);
              } else if (lastY + 1 < maxY && moveZones[lastX][lastY + 1] == moveZones[lastX][lastY] - 1) {
                 lastY = (short)(lastY + 1);
              } else if (lastY - 1 >= 0 && moveZones[lastX][lastY - 1] == moveZones[lastX][lastY] - 1) {
                 lastY = (short)(lastY - 1);
              }
              if (lastX == pivX && lastY == pivY) {
                 return path;
              }
              step++;
           }
        }

        if (stuck) {
          new StringBuffer(Strings.localize("")).append(fX).toString();
          return null;
        }
        curCost += 1;
      }
    }
    return null;
  }
  
  public final void showMenu(int id, byte characterId, String[] items) {
    if (GameCanvas.musicPlayer.playing) GameCanvas.musicPlayer.playing = false;
    Vector<MenuItem2> ops = new Vector<>();
    int len = items.length; int i = 0;
    for (; i < len; i++) {
      ops.addElement(new MenuItem2(items[i], new MoveAction2(this, id, characterId, i)));
    }
    GameCanvas.musicPlayer.setMenuItems(ops, 3);
    GameCanvas.overlay = null;
  }
  
  public final void showTextPrompt(int id, byte characterId, String title, int maxLen) {
    GameCanvas.fieldScreen.show(title, new ReportAction(this, id, characterId), maxLen, 40, true);
    GameCanvas.overlay = GameCanvas.fieldScreen;
  }
  
  public final void showDialog(String text) {
    GameCanvas.showConfirm(text, new ResumeAction2(this));
  }
  
  public static void addEffect(byte type, int id, int time) {
    if (type != -1) {
      actorList.addElement(new Effect(type, true, id, time));
    } else {
      for (int i = 0; i < actorList.size(); i++) {
        Effect effect = (Effect)actorList.elementAt(i);
        effect.expired = true;
      }
    } 
  }
  
  public final void setTileFlags(short actionCode, byte[] eventTypes, byte[] durations) {
    Actor actor = (Actor)findEntity(actionCode);
    if (actor != null) {
      int length = eventTypes.length;
      for (int i = 0; i < length; i++) {
        boolean created = false;
        int size = actor.children.size();
        for (int j = 0; j < size; j++) {
          TimedEffect effect = (TimedEffect)actor.children.elementAt(j);
          if (effect.kind == eventTypes[i]) {
            effect.duration = durations[i];
            created = true;
            break;
          } 
        } 
        if (!created) actor.children.addElement(new TimedEffect(eventTypes[i], durations[i], actor)); 
      } 
    } 
  }
  
  public final void addOrder(AnimatedSprite trail) {
    this.menuItems.addElement(trail);
    this.entities.addElement(trail);
  }
  
  public static void addTrigger(ParticleEffect paramParticleEffect) {
    if (allyList == null) allyList = new Vector(); 
    allyList.addElement(paramParticleEffect);
  }
  
  public final void selectUnits(String title, short listId, Vector vector, int maxIndex, int offset) {
    (InventoryScreen.getInstance()).fileItems.removeAllElements();
    (InventoryScreen.getInstance()).historyItems = vector;
    (InventoryScreen.getInstance()).entries = new Vector();
    InventoryScreen.listKind = listId;
    InventoryScreen.startFlag = (byte)maxIndex;
    if (vector.size() == 0) {
      GameCanvas.showMessageQuiet(Strings.localize(""));
      return;
    } 
    InventoryScreen.dragOffset = (byte)offset;
    Vector<ItemRecord2> mainBag = new Vector();
    if (offset == 0) {
      mainBag = BattleCanvas.carriedItems;
    } else if (offset == 1) {
      mainBag = BattleCanvas.storedItems;
    }
    else {
      int s1 = BattleCanvas.carriedItems.size();
      int s2 = BattleCanvas.storedItems.size();
      int i;
      for (i = 0; i < s1; i++) {
        ItemRecord2 item1 = (ItemRecord2)BattleCanvas.carriedItems.elementAt(i);
        ItemRecord2 item2 = new ItemRecord2(item1.itemId);
        ItemRecord2.copyInto(item1, item2);
        mainBag.addElement(item2);
      } 
      for (i = 0; i < s2; i++) {
        ItemRecord2 item1 = (ItemRecord2)BattleCanvas.storedItems.elementAt(i);
        boolean merged = false;
        for (int b2 = 0; b2 < mainBag.size(); b2++) {
          ItemRecord2 item2 = (ItemRecord2)mainBag.elementAt(b2);
          if (item2.itemId == item1.itemId) {
            item2.quantity += item1.quantity;
            merged = true;
          } 
        } 
        if (!merged) {
          ItemRecord2 focus = new ItemRecord2(item1.itemId);
          ItemRecord2.copyInto(item1, focus);
          mainBag.addElement(focus);
        } 
      } 
    } 
    int j = vector.size(); int i = 0;
    for (; i < j; i++) {
      ItemData data = (ItemData)vector.elementAt(i);
      for (int b1 = 0; b1 < mainBag.size(); b1++) {
        ItemRecord2 item = (ItemRecord2)mainBag.elementAt(b1);
        if (maxIndex <= 2 && (maxIndex != 2 || (maxIndex == 2 && i == 0)) || maxIndex > 2) {
          if (item.itemId >= data.code + ((maxIndex == 0) ? 0 : 3) && item.itemId <= data.code + 5)
            (InventoryScreen.getInstance()).fileItems.addElement(item); 
        } else if (item.itemId == data.code + 5) {
          (InventoryScreen.getInstance()).fileItems.addElement(item);
        }
      } 
    } 
    if ((InventoryScreen.getInstance()).fileItems.size() == 0) {
      GameCanvas.showMessageQuiet(Strings.localize(""));
      return;
    } 
    sendPacket(0, false, new byte[] { 28 });
    (InventoryScreen.getInstance()).returnTask = MenuTask.lastMessage;
    MenuTask.routesPending = true;
  }
  
  public final void addMessage(String paramString) {
    if (this.menuActions == null) this.menuActions = new Vector(); 
    this.menuActions.addElement(paramString);
    ChatView.getInstance().addMessage(paramString, null);
  }
  
  public final void readUnits(DataPacket dataInputStream) {
    try {
      int i = (dataInputStream.getReader()).readByte();
      for (int b = 0; b < i; b++) {
        byte b1 = (dataInputStream.getReader()).readByte();
        short s1 = (dataInputStream.getReader()).readShort();
        short s2 = (dataInputStream.getReader()).readShort();
        short s3 = (dataInputStream.getReader()).readShort();
        short s4 = (dataInputStream.getReader()).readShort();
        Sprite2 sprite2 = (Sprite2)createEntity(b1, s1, s2, s3, s4, (byte)0, (byte)-1);
        UiElement element = sprite2;
        sprite2.startMove(element.viewX, element.viewY, element.viewX, element.viewY);
        this.entities.addElement(element);
      } 
    } catch (Exception exception) {}
  }
  
  public final void setFrames(SaveRecord[] frames, SaveRecord[] altFrames) {
    this.frames = frames;
    this.altFrames = altFrames;
  }
  
  public final void readData(DataPacket packet) {
    try {
      int i = (packet.getReader()).readByte();
      if (i == 0) {
        BoardScreen.getInstance().clearCells();
        BoardScreen.cells.removeAllElements();
        
        packet.getReader().readByte();
        
        byte b2 = (packet.getReader()).readByte();
        
        for (byte b3 = 0; b3 < b2; b3++) {
          IconSprite iconSprite = new IconSprite();
          iconSprite.kind = (packet.getReader()).readByte();
          iconSprite.index = (packet.getReader()).readShort();
          iconSprite.text = (packet.getReader()).readUTF();
          iconSprite.textLines = new String[(packet.getReader()).readByte()];
          for (int b5 = 0; b5 < iconSprite.textLines.length; b5++) {
            iconSprite.textLines[b5] = (packet.getReader()).readUTF();
          }
          iconSprite.layer = (packet.getReader()).readByte();
          BoardScreen.cells.addElement(iconSprite);
        } 
        BoardScreen.cellCount = (short)BoardScreen.cells.size();
        if (BoardScreen.cellCount < 32) {
          BoardScreen.cellCount = 32;
        }
        BoardScreen.getInstance().childScreen = this;
        BoardScreen.getInstance().show();
      
      }
      else if (i == 1) {
        SpinWheelScene.getInstance().overlay = this;
        SpinWheelScene.getInstance().show();
        SpinWheelScene.winningIndexes = new byte[(packet.getReader()).readByte()];
        for (byte b2 = 0; b2 < SpinWheelScene.winningIndexes.length; b2++) {
          SpinWheelScene.winningIndexes[b2] = (packet.getReader()).readByte();
        }
        SpinWheelScene.getInstance().clearParticles();
      } 
    } catch (Exception exception) {
      exception.printStackTrace();
    } 
  }
  
  public static void readMapState(DataPacket dataInputStream) {
    try {
      short s = (dataInputStream.getReader()).readShort();
      GameMapScreen.getInstance().mapId = s;
      short s1 = (dataInputStream.getReader()).readShort();
      Vector vector = new Vector();
      for (int b = 0; b < s1; b++) {
        Unit unit = new Unit();
        unit.typeCode = (dataInputStream.getReader()).readByte();
        unit.rowIndex = (dataInputStream.getReader()).readShort();
        unit.damage = (dataInputStream.getReader()).readShort();
        unit.defense = (dataInputStream.getReader()).readByte();
        unit.speed = (dataInputStream.getReader()).readByte();
        unit.range = (dataInputStream.getReader()).readShort();
        unit.bonus = (dataInputStream.getReader()).readShort();
        unit.tier = (dataInputStream.getReader()).readByte();
        unit.element = (dataInputStream.getReader()).readByte();
        unit.mana = (dataInputStream.getReader()).readByte();
        unit.agility = (dataInputStream.getReader()).readByte();
        unit.variantIndex = (dataInputStream.getReader()).readByte();
        unit.rank = (dataInputStream.getReader()).readByte();
        unit.modeIndex = (dataInputStream.getReader()).readByte();
        unit.level = (dataInputStream.getReader()).readByte();
        unit.luck = (dataInputStream.getReader()).readByte();
        unit.tag = (dataInputStream.getReader()).readUTF();
        unit.modifiers.removeAllElements();
        unit.startTime = System.currentTimeMillis();
        unit.remainingMinutes = (dataInputStream.getReader()).readUnsignedShort();
        byte b1 = (dataInputStream.getReader()).readByte();
        for (byte b2 = 0; b2 < b1; b2++) {
          Stat stat = new Stat((short)(dataInputStream.getReader()).readUnsignedByte(), (dataInputStream.getReader()).readShort());
          unit.modifiers.addElement(stat);
        } 
        unit.kind = (dataInputStream.getReader()).readByte();
        unit.ready = true;
        vector.addElement(unit);
      } 
      GameMapScreen.emptyText = (dataInputStream.getReader()).readUTF();
      GameMapScreen.titleText = (dataInputStream.getReader()).readUTF();
      GameMapScreen.getInstance().unitList = vector;
      GameMenu.getInstance();
      GameMapScreen.getInstance().show();
      GameMapScreen.getInstance().enterState(0, GameMapScreen.getInstance().hasSavedState, (GameMapScreen.getInstance().hasSavedState) ? GameMapScreen.getInstance().savedState : new byte[] { 0, 1, 2, 3, 4, 5, 6, 31 });
      GameMapScreen.currentUnit = GameCanvas.gameScreen.player;
      GameMapScreen.getInstance().refreshLayout();
    } catch (Exception exception) {}
  }
}
