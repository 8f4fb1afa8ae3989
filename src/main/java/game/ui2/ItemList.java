package game.ui2;

import java.util.Vector;

public final class ItemList extends PlayerAnimator {

    private Vector items;
    private int lastX;
    private int lastY;
    private int kind;
    private SceneEffect sceneEffect;

    public ItemList(int kind) {
        this.items = new Vector();
        this.kind = kind;
    }

    public final void setChildren(Vector vector) {
        rebuildItems(vector);
    }

    public final void setItems(Vector vector) {
        rebuildItems(vector);
    }

    private void rebuildItems(Vector bindings) {
        this.items.removeAllElements();
        for (int i = 0; i < bindings.size(); i++) {
            Widget2 wrapper = (Sprite2) bindings.elementAt(i);
            Widget2 item = GameCanvas.playScreen.findWidget(wrapper.subtype);
            if (item != null) {
                items.addElement(item);
            }
        }
    }

    public final void initState(Actor actor) {
        actor.pose = 4;
        if (actor.frame == 16) {
            actor.offset = 0;
            actor.frame = 0;
            actor.state = 0;
        } else if (actor.frame >= 14 && actor.frame < 16) {
            actor.pose = 5;
            actor.state = 7;
        } else if (actor.frame == 13 || actor.frame == 12) {
            actor.pose = 5;
            actor.state = 6;
        } else if (actor.frame == 11 || actor.frame == 10) {
            actor.pose = 4;
            actor.state = 5;
        } else {
            if (actor.frame % 2 == 0) {
                lastX = actor.x;
                lastY = actor.y;
                EffectList.addToBack(actor.x, actor.y - 40, 3);
            }

            actor.pose = 4;
            actor.state = 4;
        }

        if (actor.frame == 9) {
            if (sceneEffect == null) {
                sceneEffect = new SceneEffect();
            }
            sceneEffect.reset();
            for (int i = 0; i < items.size(); i++) {
                Widget2 item = (Widget2) items.elementAt(i);
                sceneEffect.slots.addElement(new Slot(item.scrollX, item.scrollY));
            }

            if (sceneEffect.slots.size() > 0) {

                sceneEffect.layout(sceneEffect.slots, new Slot(lastX, lastY - 40), kind == 4);
                EffectList.backLayer.addElement(sceneEffect);
            }
            for (int i = 0; i < items.size(); i++) {
                try {
                    if (!((Widget2) items.elementAt(i)).isSelectable()) {
                        Sprite2 npcWrapper = (Sprite2) items.elementAt(i);
                        if (actor.damage != 0 && actor.damage != 2000000) {
                            GameCanvas.playScreen.addFloatingText(new StringBuffer(TextCodec.decode("")).append(actor.damage).toString(), 0,
                                    npcWrapper.x, npcWrapper.y - 15, 1, -2);
                        }

                        if (actor.messageCode != 0 && actor.messageCode < Labels.texts.length) {
                            GameCanvas.playScreen.addFloatingText(Labels.texts[actor.messageCode], 0, npcWrapper.x, npcWrapper.y - 15, 2, -2);
                        }

                        npcWrapper.spawnBubble();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        actor.frame++;
    }

    public final void attachTarget(MonsterSprite2 monsterSprite) {
    }
}
