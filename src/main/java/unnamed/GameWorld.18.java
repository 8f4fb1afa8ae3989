package unnamed;
import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Image;

public final class GameWorld extends BaseScreen {
    public static String noticeText;
    public int worldState;
    public static int sharedCounter;
    public static Vector effectList;
    public WorldData worldData = new WorldData();
    public Cell2 currentCell;
    public ScreenLayer screenLayer;
    private int[] rowValues;
    private int[] columnValues;
    public short moveSpeed;
    private static long lastUpdateTime;
    private static UiElement targetSprite;
    public static int[] paletteTable;
    public static Vector pendingList;
    static String[] textLines;
    static Random random;
    private Cell2[] cells;
    private int[] frameTable;
    private int[] offsetTable;
    private int[] delayTable;
    public static TaskItem currentTask;
    public WorldView worldView;
    private static CountdownBar countdownPanel;
    private Vector timerList;
    public static TaskItem headerIcon;
    public static TaskItem footerIcon;
    public static TaskItem extraIcon;
    private static Vector comboList;
    private static Vector animQueue;

    public final void onTimerUpdate(DataPacket data) {
        try {
            byte timerType1 = data.getReader().readByte();          // 定时器类型1
            short entityId = data.getReader().readShort();          // 实体ID
            String label = data.getReader().readUTF();              // 标签文本
            int durationSec = data.getReader().readInt();           // 持续秒数
            byte timerType2;
            short style;

            try {
                style = data.getReader().readShort();               // 可选样式
                timerType2 = data.getReader().readByte();           // 定时器类型2
            } catch (Exception e) {
                style = -1;
                timerType2 = -1;
            }

            long endTime = System.currentTimeMillis() + durationSec * 1000;

            // 倒计时面板
            if (timerType1 != -1) {
                if (durationSec > 0) {
                    UiElement spriteObj = findByKind(entityId, timerType1);
                    if (spriteObj != null) {
                        targetSprite = spriteObj; // 缓存目标Sprite
                    }
                    countdownPanel = new CountdownBar(endTime, label);
                }

                if (durationSec == 0) {
                    countdownPanel = null;
                    targetSprite = null;
                }
            }


            // timerList 中的倒计时条目
            if (timerType1 != -1 || durationSec < 0) return;

            CountdownItem item = null;
            for (int i = 0; i < timerList.size(); i++) {
                CountdownItem c = (CountdownItem) timerList.elementAt(i);
                if (c != null && c.stampId == entityId) {
                    item = c;
                    break;
                }
            }

            if (item == null) {
                item = new CountdownItem(entityId, style, durationSec, label, timerType2);
                timerList.addElement(item);
            }

            if (item != null) {
                item.name = label;
                item.avatarId = style;
                item.setRemainingTime(durationSec);
                if (timerType2 == -2) {
                    item.finished = true;
                    return;
                }
            }

        } catch (Exception e) {
            // 忽略异常
        }
    }


    private void addMatchingEffects(UiElement sprite) {

        // 检查 headerIcon
        if (headerIcon != null
                && (headerIcon.stateLevel == 1 || headerIcon.stateLevel == 2)
                && headerIcon.comboId == sprite.getMaxValue()) {
            addAnimation(sprite.getMaxValue(), headerIcon.stateLevel == 1 ? 3 : 0, sprite.viewX, sprite.viewY);
            return;
        }

        // 检查 footerIcon
        if (footerIcon != null
                && (footerIcon.stateLevel == 1 || footerIcon.stateLevel == 2)
                && footerIcon.comboId == sprite.getMaxValue()) {
            addAnimation(sprite.getMaxValue(), footerIcon.stateLevel == 1 ? 3 : 0, sprite.viewX, sprite.viewY);
            return;
        }

        // 检查 extraIcon
        if (extraIcon != null
                && (extraIcon.stateLevel == 1 || extraIcon.stateLevel == 2)
                && extraIcon.comboId == sprite.getMaxValue()) {
            addAnimation(sprite.getMaxValue(), extraIcon.stateLevel == 1 ? 3 : 0, sprite.viewX, sprite.viewY);
            return;
        }

        // 检查 comboList 中 stateLevel == 0 的条目
        for (int i = 0; i < comboList.size(); i++) {
            TaskItem item = (TaskItem) comboList.elementAt(i);
            if (item.stateLevel == 0 && item.ownerId == sprite.getMaxValue()) {
                addAnimation(sprite.getMaxValue(), 0, sprite.viewX, sprite.viewY);
            }
        }
    }




    public static Vector buildMenuItems(int spriteKey) {
        Vector items = new Vector();

        // headerIcon 对应的菜单项
        if (headerIcon != null
                && (headerIcon.stateLevel == 1 || headerIcon.stateLevel == 2)
                && headerIcon.comboId == spriteKey) {

            items.addElement(new MenuItem2(
                    CipherTableWorker.decryptString("") + headerIcon.description,
                    new ApplyStateAction()
            ));
        }

        // footerIcon 对应的菜单项
        if (footerIcon != null
                && (footerIcon.stateLevel == 1 || footerIcon.stateLevel == 2)
                && footerIcon.comboId == spriteKey) {

            items.addElement(new MenuItem2(
                    CipherTableWorker.decryptString("") + footerIcon.description,
                    new ApplyConfigTask()
            ));
        }

        // extraIcon 对应的菜单项
        if (extraIcon != null
                && (extraIcon.stateLevel == 1 || extraIcon.stateLevel == 2)
                && extraIcon.comboId == spriteKey) {

            items.addElement(new MenuItem2(
                    CipherTableWorker.decryptString("") + extraIcon.description,
                    new ConnectCommand()
            ));
        }

        // comboList 中 stateLevel == 0 的条目
        for (int i = 0; i < comboList.size(); i++) {
            TaskItem item = (TaskItem) comboList.elementAt(i);

            if (item.stateLevel == 0 && item.ownerId == spriteKey) {
                items.addElement(new MenuItem2(
                        item.description,
                        new StatusAction(item)
                ));
            }
        }

        return items;
    }


    public static Image getTaskIcon(int index) {

        // headerIcon 图标
        if (headerIcon != null &&
                (headerIcon.stateLevel == 1 || headerIcon.stateLevel == 2) &&
                headerIcon.comboId == index) {
            return GameResources.buttonImage;
        }

        // footerIcon 图标
        if (footerIcon != null &&
                (footerIcon.stateLevel == 1 || footerIcon.stateLevel == 2) &&
                footerIcon.comboId == index) {
            return GameResources.buttonImage;
        }

        // extraIcon 图标
        if (extraIcon != null &&
                (extraIcon.stateLevel == 1 || extraIcon.stateLevel == 2) &&
                extraIcon.comboId == index) {
            return GameResources.buttonImage;
        }

        // 判断 comboList 中的状态图标
        for (int i = 0; i < comboList.size(); i++) {
            TaskItem item = (TaskItem) comboList.elementAt(i);

            if (item.stateLevel == 0 && item.ownerId == index) {
                if (item.mode == 3) {
                    return GameResources.buttonImage;
                }
                return GameResources.arrowImage;
            }
        }

        return GameResources.panelImage;
    }


    private static void addAnimation(int spriteKey, int type, int x, int y) {
        for (int i = 0; i < animQueue.size(); i++) {
            Cell2 existing = (Cell2) animQueue.elementAt(i);
            if (existing != null && existing.key == spriteKey) {
                return; // 如果已存在相同 key 的动画，直接返回
            }
        }

        // 新建动画元素
        Cell2 newAnim = new Cell2();
        newAnim.key = spriteKey;
        newAnim.frame = (short) type;
        newAnim.x = x;
        newAnim.y = y;

        animQueue.addElement(newAnim);
    }



    public final void readTaskList(DataPacket data) {
        try {
            byte phase = data.getReader().readByte();          // 阶段
            byte count = data.getReader().readByte();          // 条目数量

            // 阶段0时清空列表
            if (phase == 0) {
                comboList.removeAllElements();
            }

            for (int i = 0; i < count; i++) {
                short comboId = data.getReader().readShort();
                TaskItem item = new TaskItem(comboId);
                item.stateLevel = phase;
                item.isAutoCombo = data.getReader().readByte();
                item.description = data.getReader().readUTF();

                switch (phase) {
                    case 0: {
                        item.ownerId = data.getReader().readByte();
                        String[] battleData = Trig.split(
                                data.getReader().readUTF(),
                                KeyScheduleThread.decrypt("")
                        );
                        for (int j = 0; j < battleData.length; j++) {
                            item.battleData.addElement(battleData[j]);
                        }
                        item.mode = data.getReader().readByte();
                        item.progress = data.getReader().readByte();
                        break;
                    }
                    case 1: {
                        item.comboId = data.getReader().readByte();
                        String[] scripts = Trig.split(
                                data.getReader().readUTF(),
                                KeyScheduleThread.decrypt("")
                        );
                        for (int j = 0; j < scripts.length; j++) {
                            item.scripts.addElement(scripts[j]);
                        }
                        item.abortCondition = data.getReader().readUTF();
                        item.completeCondition = data.getReader().readUTF();
                        break;
                    }
                    case 2: {
                        item.mode = data.getReader().readByte();
                        item.abortCondition = data.getReader().readUTF();
                        item.comboId = data.getReader().readByte();
                        item.progress = data.getReader().readByte();
                        item.completeCondition = data.getReader().readUTF();
                        if (item.mode == 2) {
                            byte typeLen = data.getReader().readByte();
                            item.targetTypes = new short[typeLen];
                            item.targetCounts = new short[typeLen];
                            item.targetHeldCounts = new short[typeLen];
                            for (int j = 0; j < typeLen; j++) {
                                short typeId = data.getReader().readShort();
                                short heldCount = data.getReader().readShort();
                                short requiredCount = data.getReader().readShort();
                                item.targetTypes[j] = typeId;
                                item.targetHeldCounts[j] = heldCount;
                                item.targetCounts[j] = requiredCount;
                            }
                        } else if (item.mode == 0) {
                            byte typeLen = data.getReader().readByte();
                            item.itemTypes = new short[typeLen];
                            item.itemCounts = new short[typeLen];
                            item.heldCounts = new short[typeLen];
                            for (int j = 0; j < typeLen; j++) {
                                short typeId = data.getReader().readShort();
                                short heldCount = data.getReader().readShort();
                                short requiredCount = data.getReader().readShort();
                                item.itemTypes[j] = typeId;
                                item.heldCounts[j] = heldCount;
                                item.itemCounts[j] = requiredCount;
                            }
                        } else if (item.mode == 4) {
                            item.itemCounts = new short[1];
                            item.heldCounts = new short[1];
                            item.heldCounts[0] = data.getReader().readShort();
                            item.itemCounts[0] = data.getReader().readShort();
                        }
                        break;
                    }
                }

                // 将条目添加到相应列表
                if (phase == 0) {
                    comboList.addElement(item);
                    if ((item.isAutoCombo == 0) && (GameState.sessionFlags[0] == 0)) {
                        moveSpeed = item.ownerId;
                        setAnimFrame(moveSpeed);
                    }
                } else if (item.isAutoCombo == 0) {
                    headerIcon = item;
                } else if (item.isAutoCombo == 1) {
                    footerIcon = item;
                } else if (item.isAutoCombo == 2) {
                    extraIcon = item;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void readDialogPacket(DataPacket data) {
        try {
            ItemMenuScreen dialog = ItemMenuScreen.getInstance();
            try {
                byte stage = data.getReader().readByte();  // 当前阶段
                if (stage == 0) {
                    // 阶段0：清空对话框选项，加载新数据
                    dialog.clearEntries();
                    dialog.entries = new Vector();
                    dialog.title = data.getReader().readUTF(); // 对话标题

                    byte entryCount = data.getReader().readByte(); // 选项数量
                    for (int i = 0; i < entryCount; i++) {
                        String optionTitle = data.getReader().readUTF();
                        byte selectable = data.getReader().readByte();  // 选项的 count
                        byte extra = data.getReader().readByte();       // 额外代码

                        Slot slot = new Slot(dialog);
                        slot.count = selectable;
                        slot.title = optionTitle;
                        slot.actionCode = extra;
                        slot.x = dialog.itemX[i];
                        slot.y = dialog.itemY[i];

                        dialog.entries.addElement(slot);
                    }
                } else if (stage == 1) {
                    // 阶段1：设置已有选项的提示文本
                    byte index = data.getReader().readByte();       // 选项序号
                    Slot slot = (Slot) dialog.entries.elementAt(index);
                    slot.text = data.getReader().readUTF();         // 提示文本
                    dialog.layoutText(slot.text);                  // 布局
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            // 忽略异常
        }
    }




    public static void routeMessage(DataPacket data) {
        ListMenu.getInstance().loadMenus(data);
    }


    public static void addEffect(Actor attacker, Actor target, int time, byte type, int iconType) {
        SpriteEffect effect = new SpriteEffect(iconType);
        effect.setBounds(0, attacker.viewX, attacker.viewY, time, type, attacker, target);

        // 按类型设置 bonus
        if (iconType == 10) {
            effect.bonus = 46;
        } else if (iconType == 11) {
            effect.bonus = 45;
        } else if (iconType == 12) {
            effect.bonus = 30;
        } else if (iconType == 15) {
            effect.bonus = 58;
        }

        effectList.addElement(effect);
    }



    public static Sprite3 createProjectile(Actor actor, int x, int y, int index) {
        // 创建投射物
        Sprite3 projectile = new Sprite3(x, y, index);

        if (actor != null) {
            projectile.owner = actor;
            if (actor.getPriority() != -1) {
                projectile.yOffset = -5;
            }
        }

        // 按类型设置 variant 及偏移
        switch (index) {
            case 41:
                projectile.variant = 2;
                projectile.yOffset -= 6;
                break;

            case 42:
            case 56:
                projectile.variant = 2;
                projectile.yOffset -= 6;
                break;

            case 43:
                projectile.variant = 3;
                projectile.yOffset -= 6;
                break;

            case 44:
            case 47:
            case 57:
                projectile.variant = 1;
                projectile.xOffset -= 6;
                projectile.yOffset -= 6;
                break;

            default:
                break;
        }

        return projectile;
    }


    public final void readSpawnList(DataPacket data) {
        int[] animIndices = {41, 42, 43, 56};
        int[] attackerOffsetsY = {};
        int[] attackerOffsetsX = {};

        try {
            // 读取发起者 Actor
            short targetId = data.getReader().readShort();
            Actor attacker = (Actor) findTargetById(targetId);

            if (attacker != null) {
                byte mode = data.getReader().readByte();           // 目标类型
                byte animationType = data.getReader().readByte(); // 动画效果
                byte spawnCount = data.getReader().readByte();    // 目标数量
                Vector targets = new Vector(); // 目标列表
                Vector hpList = new Vector();  // hp 文本
                Vector mpList = new Vector();  // mp 文本

                // 读取目标信息
                for (int i = 0; i < spawnCount; i++) {
                    short targetId_ = data.getReader().readShort();  // 目标ID
                    int hp = data.getReader().readInt();
                    int mp = data.getReader().readInt();
                    UiElement target;

                    if (mode == 0) {
                        // 查找 GameState 类型目标
                        target = (GameState) findTargetById(targetId_);
                        if (target != null) {
                            hpList.addElement(hp + "");
                            targets.addElement(target);
                            mpList.addElement(mp + "");

                            // 在目标周围随机追加三个位置
                            for (int j = 0; j < 3; j++) {
                                UiElement extended = new GameState();
                                extended.viewX = (short) (target.viewX + ((random.nextInt() % 10) << 4));
                                extended.viewY = (short) (target.viewY + ((random.nextInt() % 10) << 4));

                                targets.addElement(extended);
                                hpList.addElement(hp + "");
                                mpList.addElement(mp + "");
                            }
                        }
                    } else if (mode == 1 && (target = findUnit(targetId_)) != null) {
                        // 查找 Unit 类型目标
                        hpList.addElement(hp + "");
                        targets.addElement(target);
                        mpList.addElement(mp + "");
                        // 在目标周围随机追加三个位置
                        for (int j = 0; j < 3; j++) {
                            UiElement extended = new Unit();
                            extended.viewX = (short) (target.viewX + ((random.nextInt() % 10) << 4));
                            extended.viewY = (short) (target.viewY + ((random.nextInt() % 10) << 4));

                            targets.addElement(extended);
                            hpList.addElement(hp + "");
                            mpList.addElement(mp + "");
                        }
                    }
                }

                // 创建投射物
                Sprite3 projectile = createProjectile(
                        attacker,
                        attacker.viewX,
                        attacker.viewY,
                        animIndices[animationType]
                );

                // 填充投射物数据
                projectile.data = new LevelData();
                projectile.data.layout = attacker;
                projectile.data.rows = targets;
                projectile.data.offsetX = attackerOffsetsX[animationType];
                projectile.data.columns = hpList;
                projectile.data.lines = mpList;
                projectile.data.index = 0;
                projectile.data.offsetY = attackerOffsetsY[animationType];
                EffectLayer.projectiles.addElement(projectile);
            }
        } catch (Exception e) {
            // 忽略错误
        }
    }



    public final void readGameStatus(DataPacket data) {
        try {
            byte mode = data.getReader().readByte(); // 模式字节
            // 模式为0时，直接打开道具菜单
            if (mode == 0) {
                ItemMenu.getInstance().switchTo(this);
                ItemMenu.getInstance().setMode((byte) 1, false);
                return;
            }
            String text = data.getReader().readUTF(); // 消息描述
            byte showCountdown = data.getReader().readByte(); // 为1时打开描述
            // 更新当前画面（如果处于道具菜单）
            if (GameCanvas.currentScreen == ItemMenu.getInstance()) {
                ItemMenu.getInstance().description = text;
                ItemMenu.getInstance().refreshDescription();
                GameCanvas.repaintScreen();
            }
            if (showCountdown != 1) return;

            ItemMenu.getInstance().openDescription();
            ItemMenu.active = true;

        } catch (Exception e) {
            // 忽略所有异常
        }
    }



}
