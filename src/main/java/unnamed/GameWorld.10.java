package unnamed;
import java.util.Vector;

/* World screen: keeps the entity list and the local player, and applies combat and action packets to them. */
public final class GameWorld extends BaseCanvas {

    public static String statusText;
    public int screenW;
    public int screenH;
    public Vector entities = new Vector();
    public PlayerState player = new PlayerState();
    public UiElement target;
    public boolean inputEnabled = true;
    public static Vector alerts;
    public Cell2 cursorCell;
    public GameNetClient controller;
    private String[] hintTexts;
    public TextEditor menu;
    public static Cell2 hoverCell;
    public Cell2 focusCell;
    private static UiElement activeTarget;
    private static boolean searching;
    private static boolean searchingMonsters;
    public static byte phase;
    private int[] bounceOffsets;
    public byte fadeLevel;
    private int[] actionKeys;
    public static boolean showMinimap;
    private long startTime;
    private boolean mapReady;
    private static int[] bonusScores;
    public short areaBottom;
    private static int tickCounter;
    public static BuildQueue primaryStatus;
    public static BuildQueue secondaryStatus;
    public static BuildQueue tertiaryStatus;

    public final void onUnitAction(short sourceId, short targetId, byte effectType,
                                   int damage, int delay, byte animType, byte adjacent,
                                   byte count, byte animFlag) {
        if (!inputEnabled) {
            return;
        }

        if (sourceId == player.focusId) {

            GameState gameState = (GameState) findActive(targetId);
            if (gameState != null) {
                if (player.fadeLevel == 0) {
                    player.fadeLevel = damage;
                }

                if (gameState != null) {
                    gameState.setStunTime(delay);
                    if (gameState.hp <= 0 || ((Actor) gameState).stunTime <= 0) {
                        gameState.state = 3;
                    }

                    Sound.play(animType, gameState.viewX, gameState.viewY - 25);
                    if (count == 0) {
                        Sound.play(animType, gameState.viewX, gameState.viewY + 35);
                    }
                }

                if (damage > 0) {
                    for (int frame = 0; frame < adjacent; frame++) {
                        GameCanvas.gameScreen.addPopup(new StringBuffer(TextDecoder.decode("")).append(damage / adjacent).toString(),
                                0,
                                gameState.viewX + (frame % 2 == 0 ? 0 : -20),
                                gameState.viewY - (frame % 2 == 0 ? 20 : 30),
                                1,
                                -2);
                    }

                }
            }
        } else {
            if (targetId == player.focusId) {

                GameState gameState = (GameState) findActive(sourceId);
                if (gameState != null) {
                    gameState.facing = Geometry.direction(gameState, player);
                    gameState.onAction(player, new Sound(damage, animType), effectType, GameState.effectTypes[effectType]);
                    if (Trig.isValid(player.dataType, effectType / 10)) {
                        Vector vector = new Vector();
                        vector.addElement(player);
                        gameState.currentAction.addTargets(vector);
                    }

                    if (count == 0) {
                        GameCanvas.gameScreen.addPopup(Sound.messages[3], 0, gameState.viewX, gameState.viewY - 35, 1, -2);
                    }
                }

                player.initEditor();
                player.setStunTime(delay);

                GameState remoteState = null;
                for (int i = entities.size() - 1; i >= 0; i--) {
                    UiElement entity = (UiElement) entities.elementAt(i);
                    if (entity.focusId == sourceId) {
                        return;
                    }
                }

            } else {

                GameState targetState = (GameState) findActive(targetId);
                if (targetState != null) {
                    targetState.setStunTime(delay);
                    if (delay == 0) {
                        targetState.state = 3;
                    }

                    if (count == 0) {
                        GameCanvas.gameScreen.addPopup(Sound.messages[3], 0, targetState.viewX, targetState.viewY - 35, 1, -2);
                    }
                }

                GameState sourceState = (GameState) findActive(sourceId);
                if (sourceState != null) {
                    sourceState.facing = Geometry.direction(sourceState, targetState);
                    sourceState.onAction(targetState, new Sound(damage, animType), effectType, animFlag);
                }
            }
        }
    }

    public final void readBattleUpdate(DataPacket packet) {
        try {
            short sourceId = packet.getReader().readShort();
            byte animType = packet.getReader().readByte();
            int damage = packet.getReader().readInt();
            byte animType2 = packet.getReader().readByte();
            byte effectType = packet.getReader().readByte();
            byte animFlag = packet.getReader().readByte();

            GameState gameState = (GameState) findActive(sourceId);
            byte count = packet.getReader().readByte();
            Vector targets = new Vector();

            for (int i = 0; i < count; i++) {
                try {
                    MonsterSprite target = findUnit(packet.getReader().readShort());
                    int stunTime = packet.getReader().readInt();

                    if (target != null) {
                        targets.addElement(target);
                        target.setStunTime(stunTime);
                        if (stunTime <= 0) {

                            int dx = 0;
                            int dy = 0;
                            if (gameState != null) {
                                dx = target.viewX - gameState.viewX << 1;
                                dy = target.viewY - gameState.viewY << 1;

                                while (dx > 10 || dy > 10 || dx < -10 || dy < -10) {
                                    dx >>= 1;
                                    dy >>= 1;
                                }
                            }

                            target.onStep(dx, dy);
                        }

                        Sound.play(animType2, target.viewX, target.viewY - 25);
                        if (damage > 0) {
                            GameCanvas.gameScreen.addPopup(new StringBuffer(StringDecoder.decode("")).append(damage).toString(),
                                    0, target.viewX, target.viewY - 15, 1, -2);
                        }

                        if (animFlag == 0) {
                            GameCanvas.gameScreen.addPopup(Sound.messages[3], 0, target.viewX, target.viewY - 35, 1, -2);
                        }
                    }
                } catch (Exception ex) {
                    (new StringBuffer(StringDecoder.decode(""))).append(ex.toString()).toString();
                }
            }

            if (player.focusId == sourceId) {
                if (player.fadeLevel == 0) {
                    player.fadeLevel = damage;
                }

                if (damage > 0) {
                    GameCanvas.gameScreen.addPopup(new StringBuffer(StringDecoder.decode("")).append(damage).toString(), 0,
                            ((MonsterSprite) targets.elementAt(0)).viewX, ((MonsterSprite) targets.elementAt(0)).viewY - 15, 1, -2);
                }
            } else if (gameState != null && gameState.currentAction != null) {
                gameState.onAction((MonsterSprite) targets.elementAt(0), new Sound(damage, animType2), animType, effectType);
                gameState.currentAction.setTargets(targets);
            }
        } catch (Exception ex) {
            return;
        }
    }

    public final void onUnitMove(short sourceId, short targetId, byte effectType,
                                 int damage, int delay, byte animType, byte adjacent,
                                 byte count, byte animFlag) {
        if (!inputEnabled) {
            return;
        }

        MonsterSprite monster = findUnit(targetId);
        if (monster != null) {
            monster.setStunTime(delay);
        }

        if (player.focusId == sourceId) {
            if (player.fadeLevel == 0) {
                player.fadeLevel = damage;
            }

            Sound.play(animType, monster.viewX, monster.viewY - 25);
            if (count == 0) {
                Sound.play((byte) 3, monster.viewX, monster.viewY + 35);
            }

            if (damage > 0) {
                for (int frame = 0; frame < adjacent; frame++) {
                    GameCanvas.gameScreen.addPopup(new StringBuffer(TextDecoder.decode("")).append(damage).toString(),
                            0,
                            monster.viewX + (frame % 2 == 0 ? 0 : -20),
                            monster.viewY - (frame % 2 == 0 ? 20 : 30),
                            1,
                            -2);
                }

            }
        } else {
            try {
                GameState gameState = (GameState) findActive(sourceId);
                if (gameState == null || monster == null) {
                    return;
                }

                gameState.facing = Geometry.direction(gameState, monster);
                gameState.onAction(monster, new Sound(damage, animType), effectType, animFlag);
                if (count != 0) {
                    return;
                }

                Sound.play((byte) 3, monster.viewX, monster.viewY + 35);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public final void applyAttackResult(FrameData frame) {
        if (!inputEnabled) {
            return;
        }

        MonsterSprite monster = findUnit(frame.height);
        if (monster == null) {
            return;
        }

        MonsterSprite target = monster;
        short sourceId = frame.targetId;
        GameState gameState = (GameState) findActive(sourceId);

        if (target != null) {

            int dx = 0;
            int dy = 0;
            if (gameState != null) {
                dx = target.viewX - gameState.viewX << 1;
                dy = target.viewY - gameState.viewY << 1;

                while (dx > 10 || dy > 10 || dx < -10 || dy < -10) {
                    dx >>= 1;
                    dy >>= 1;
                }
            }

            target.onStep(dx, dy);
        }

        if (this.target == monster) {
            this.target = null;
        }

        if (frame.parts != null) {
            for (int i = 0; i < frame.parts.length; i++) {
                Sprite2 projectile = (Sprite2) createEffect(frame.parts[i].kind, frame.parts[i].height, frame.parts[i].state, frame.parts[i].stateTime, frame.parts[i].duration, (byte) 0, (byte) -1);
                UiElement placed = projectile;

                projectile.startMove(monster.viewX, monster.viewY, placed.viewX, placed.viewY);
                entities.addElement(placed);
            }

        }

        if (player.focusId == frame.targetId) {
            Sound.play(frame.animType, monster.viewX, monster.viewY - 25);

            try {
                if (frame.damage > 0) {

                    if (null != primaryStatus && primaryStatus.isDone()) {
                        if (primaryStatus.isBasicMode()) {
                            primaryStatus.nextCountText(monster.hitDamage, monster.describe());
                        } else if (primaryStatus.isLimitMode()) {
                            primaryStatus.nextLimitText(abs(player.turn - monster.turn));
                        }

                    }

                    if (null != secondaryStatus && secondaryStatus.isDone()) {
                        if (secondaryStatus.isBasicMode()) {
                            secondaryStatus.nextCountText(monster.hitDamage, monster.describe());
                        } else if (secondaryStatus.isLimitMode()) {
                            secondaryStatus.nextLimitText(abs(player.turn - monster.turn));
                        }

                    }

                    if (null != tertiaryStatus && tertiaryStatus.isDone()) {
                        if (tertiaryStatus.isBasicMode()) {
                            tertiaryStatus.nextCountText(monster.hitDamage, monster.describe());
                        } else if (tertiaryStatus.isLimitMode()) {
                            tertiaryStatus.nextLimitText(abs(player.turn - monster.turn));
                        }

                    }

                    if (player.fadeLevel == 0) {
                        player.fadeLevel = frame.damage;
                    }

                    if (player.canTarget(monster.hitDamage)) {
                        addLogEntry(new LowerKeyEntry("",
                                new StringBuffer(StringDecoder.decode(""))
                                .append(player.playerName).append(StringDecoder.decode("")).append(monster.describe())
                                .toString()));
                        if (TargetQueue.queueIndex != -1) {
                            if (TargetQueue.queuePos + 1 >= TargetQueue.queueLimit) {
                                TargetQueue.queueIndex = -1;
                                addLogEntry(new LowerKeyEntry("", StringDecoder.decode("")));
                            } else {
                                addLogEntry(new LowerKeyEntry("",
                                        new StringBuffer(StringDecoder.decode(""))
                                        .append(++TargetQueue.queuePos).append(StringDecoder.decode(""))
                                        .append(TargetQueue.queueLimit).toString()));
                            }

                        }
                    }

                    if (frame.damage > 0) {
                        for (int i = 0; i < frame.scale; i++) {
                            GameCanvas.gameScreen.addPopup(new StringBuffer(StringDecoder.decode("")).append(frame.damage).toString(),
                                    0,
                                    monster.viewX + (i % 2 == 0 ? 0 : -20),
                                    monster.viewY - (i % 2 == 0 ? 20 : 30),
                                    1,
                                    -2);
                        }

                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            frame.damage = (short) (frame.damage / frame.scale);

            GameState gameState2 = (GameState) findActive(frame.targetId);
            if (gameState2 != null && monster != null) {
                gameState2.facing = Geometry.direction(gameState2, monster);
                if (!Trig.isValid(gameState2.dataType, frame.alpha / 10)) {
                    gameState2.onAction(monster, new Sound(frame.damage, frame.animType), frame.alpha, frame.actionFlag);
                }
            }
        }
    }

    public final void addEffect(short effectId, short duration) {
        entities.addElement(new AnimatedEffect(effectId, duration));
    }

    public final UiElement findActive(short id) {

        searching = true;
        for (int i = entities.size() - 1; i >= 0; i--) {
            UiElement entity = (UiElement) entities.elementAt(i);
            if (entity.kind == 0 && entity.focusId == id) {

                searching = false;
                return entity;
            }
        }

        searching = false;
        return null;
    }

    private MonsterSprite findUnit(short id) {

        searchingMonsters = true;
        MonsterSprite result = null;

        for (int i = entities.size() - 1; i >= 0; i--) {
            UiElement entity = (UiElement) entities.elementAt(i);
            if (entity.kind == 1 && entity.focusId == id) {

                searchingMonsters = false;
                return (MonsterSprite) entity;
            }
        }

        searchingMonsters = false;
        return null;
    }

    public final UiElement findEntity(short id) {
        for (int i = entities.size() - 1; i >= 0; i--) {
            UiElement entity = (UiElement) entities.elementAt(i);
            if (entity.focusId == id) {
                return entity;
            }
        }

        return null;
    }

    private UiElement findByKind(short id, byte kind) {
        for (int i = entities.size() - 1; i >= 0; i--) {
            UiElement entity = (UiElement) entities.elementAt(i);
            if (entity.focusId == id && entity.kind == kind) {
                return entity;
            }
        }

        return null;
    }

    private Sprite2 findEffect(short id, int kind) {
        for (int i = entities.size() - 1; i >= 0; i--) {
            UiElement entity = (UiElement) entities.elementAt(i);
            if (entity.kind == kind && entity.focusId == id) {
                return (Sprite2) entity;
            }
        }

        return null;
    }

    public final void updateFrame() {
        ImageCache.getInstance().flush();

        player.lastTick = System.currentTimeMillis();
        if (player.maxAction <= 0) {
            player.maxAction = GameState.damageTable[player.dataType];
        }

        if (player.turn == 1 && player.phaseCount == 0) {
            mapReady = true;

            player.selected = player.paused = player.active = true;
        }

        if (player.pendingA > 0 || player.pendingB > 0) {
            Sprite3 ring = null;
            int type = 0;
            if (player.pendingA > player.pendingB) {
                type = 21;
            } else {
                type = 36;
            }

            player.ring = new Sprite3(((UiElement) player).viewX, ((UiElement) player).viewY, type);
        }

        player.recalc();
        GameMenu.getInstance().refresh();
    }

    public final void applyActionPacket(ActionPacket packet) {
        if (!inputEnabled) {
            return;
        }

        MonsterSprite monster = findUnit(packet.targetId);
        if (monster == null) {
            return;
        }

        monster.spawnAt(packet);
    }

    public final void markRemoved(short id) {
        if (!inputEnabled) {
            return;
        }

        for (int i = 0; i < entities.size(); i++) {
            UiElement entity = (UiElement) entities.elementAt(i);
            if (entity.kind == 0 && entity.focusId == id) {
                entity.removed = true;
                break;
            }
        }

    }
}
