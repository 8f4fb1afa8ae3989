package unnamed;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameWorld extends BaseScreen {
    public static String statusText;
    public int state;
    public Vector objects = new Vector();
    public Vector effects = new Vector();
    public BattleCanvas player = new BattleCanvas();
    public Cell2 activeMenu;
    public static Cell2 resources;
    public static Image backgroundImage;
    public int popupSprite;
    private static long countdownEnd;
    private static UiElement activeTarget;
    static String[] labels;
    private Cell2 anchor2;
    public static int viewWidth;
    public static int viewHeight;
    private int[] mapData;
    private static int[] bonusScores;
    public static short[] groupIds;
    public static short[][] groupTable;
    private Vector enemies;
    private Vector descriptions;
    private Vector entryValues;
    public static int coins;
    private static int viewOriginY;
    private static int viewOriginX;
    private Cell2 cellPos;
    private SizeInfo heroState;
    public static byte flagA;
    public static byte flagB;
    public SaveRecord[] frames;
    public SaveRecord[] extraFrames;
    private Vector entryList;


    public final void showGroupMenu(int itemId, int action) {
        int groupCount = groupTable.length;
        short groupId = -1;
        // find the group that contains the item
        outer:
        for (int group = 0; group < groupCount; ++group) {
            for (int entry = 0; entry < groupTable[group].length; ++entry) {
                if (itemId == groupTable[group][entry]) {
                    groupId = groupIds[group];
                    break outer;
                }
            }
        }

        String[] names = GameResources.groupOptions[groupId];
        short[] values = GameResources.groupOptionIds[groupId];
        Vector items = new Vector();
        for (int option = 0; option < names.length; ++option) {
            items.addElement(new MenuItem2(names[option], new MenuAction6(this, action, values, option, names)));
        }
        GameCanvas.musicPlayer.setItems(items, 3);
        GameCanvas.musicPlayer.show();
    }

    public final void showEntryList() {
        if (this.enemies.size() == 0) {
            MainMenu.open();
        } else {
            Vector items = new Vector();
            int count = this.enemies.size();

            for (int index = 0; index < count; ++index) {
                String description = (String) this.descriptions.elementAt(index);
                String value = (String) this.entryValues.elementAt(index);
                String name = (String) this.enemies.elementAt(index);
                if (value.length() >= 4) {
                    items.addElement(new MenuItem2((String) this.enemies.elementAt(index), new DescriptionAction(this, description, value)));
                } else {
                    items.addElement(new MenuItem2((String) this.enemies.elementAt(index), new MenuAction5(this, description, name)));
                }
            }

            GameCanvas.musicPlayer.setItems(items, 3);
        }
    }

    private void buildMenu(int menuId, Vector items) {
        GameOverlay.logValue(menuId);
        Vector menu = items;
        if (menuId != 3 && menuId != 27) {
            if (menuId != 2 && menuId != 28) {
                if (menuId == 7) {
                    menu.addElement(new MenuItem2(Messages.t(""), new MenuAction4(this)));
                    menu.addElement(new MenuItem2(Messages.t(""), new MenuAction(this, menuId)));
                } else if (menuId == 10) {
                    menu.addElement(new MenuItem2(Messages.t(""), new CallCommand2(this)));
                    menu.addElement(new MenuItem2(new StringBuffer(Messages.t("")).append(coins).append(Messages.t("")).append(Messages.t("")).append(Messages.t("")).toString(), new MenuAction10(this)));
                    menu.addElement(new MenuItem2(Messages.t(""), new CommandAction9(this, menuId)));
                } else if (menuId != 22 && menuId != 31) {
                    if (menuId == 25) {
                        menu.addElement(new MenuItem2(Messages.t(""), new CommandAction2(this, menuId)));
                        menu.addElement(new MenuItem2(Messages.t(""), new CallCommand(this)));
                    } else if (menuId == 21) {
                        menu.addElement(new MenuItem2(Messages.t(""), new CommandAction6(this)));
                        menu.addElement(new MenuItem2(Messages.t(""), new CommandAction3(this, menuId)));
                    } else if (menuId > 10 && menuId != 30) {
                        menu.addElement(new MenuItem2(Messages.t(""), new CommandAction8(this, menuId)));
                        menu.addElement(new MenuItem2(Messages.t(""), new CallCommand3(this, menuId)));
                    }
                } else {
                    menu.addElement(new MenuItem2(Messages.t(""), new CommandAction4(this)));
                    menu.addElement(new MenuItem2(Messages.t(""), new CallCommand4(this, menuId)));
                }
            } else {
                menu.addElement(new MenuItem2(Messages.t(""), new MenuAction8(this, menuId)));
                menu.addElement(new MenuItem2(Messages.t(""), new CommandAction(this)));
                menu.addElement(new MenuItem2(Messages.t(""), new Canvas3(this)));
                menu.addElement(new MenuItem2(Messages.t(""), new CallCommand5(this)));
                menu.addElement(new MenuItem2(Messages.t(""), new Screen2(this)));
                menu.addElement(new MenuItem2(Messages.t(""), new Canvas4(this)));
                menu.addElement(new MenuItem2(Messages.t(""), new CommandAction12(this)));
                menu.addElement(new MenuItem2(Messages.t(""), new CallCommand7(this)));
                menu.addElement(new MenuItem2(Messages.t(""), new CallCommand6(this)));
                menu.addElement(new MenuItem2(Messages.t(""), new CallCommand8(this)));
                menu.addElement(new MenuItem2(Messages.t(""), new CommandAction5(this)));
                menu.addElement(new MenuItem2(Messages.t(""), new CommandAction7(this)));
            }
        } else {
            for (int index = 0; index < GameResources.menuLabels.length; ++index) {
                menu.addElement(new MenuItem2(GameResources.menuLabels[index], new CallCommand10(this,
                        menuId, index)));
            }

            GameCanvas.musicPlayer.setItems(menu, 3);
        }

        GameCanvas.musicPlayer.setItems(menu, 3);
    }

    public final void showTextMenu(String text) {
        Vector items;
        (items = new Vector()).addElement(new MenuItem2(KeyScheduleThread.decrypt(""), new
                TextLabelAction(this, text)));
        items.addElement(new MenuItem2(KeyScheduleThread.decrypt(""), new TextAction(this, text)));
        GameCanvas.musicPlayer.setItems(items, 3);
    }

    // draws a cell marker on the map, kept inside the visible area
    private void drawMarker(Graphics graphics, Cell2 cell, int colorIndex) {
        if (cell != null) {
            graphics.setColor(this.mapData[colorIndex]);

            int markerX;
            int markerY;
            markerX = cell.x / 16;
            markerY = cell.y / 16;
            if (markerX - 4 <= viewOriginX) {
                markerX = viewOriginX + 4;
            } else if (markerX + 6 > viewOriginX + viewWidth) {
                markerX = viewOriginX + viewWidth - 6;
            }

            if (markerY - 4 <= viewOriginY) {
                markerY = viewOriginY + 4;
            } else if (markerY + 6 > viewOriginY + viewHeight) {
                markerY = viewOriginY + viewHeight - 6;
            }

            graphics.fillRect(markerX, markerY, 3, 3);
            graphics.setColor(16777215);
            graphics.drawRect(markerX - 1, markerY - 1, 4, 4);
        }
    }

    private void paintMap(Graphics graphics) {
        if (MapData.mapWidth >= GameCanvas.screenWidth / 16 || MapData.mapHeight >= GameCanvas.screenHeight / 16) {
            GameCanvas.resetGraphics(graphics);
            if (this.popupSprite != -1 && countdownEnd - System.currentTimeMillis() / 1000L > 0L) {
                int popupX = GameCanvas.screenWidth;
                int popupY = GameCanvas.screenHeight - viewHeight - barHeight;
                ImageCache.frameSheet.drawFrame(this.popupSprite, popupX, popupY, 0, 40, graphics);
                Fonts.numberFonts[0].drawString(graphics, (new StringBuffer(String.valueOf((countdownEnd - System.currentTimeMillis()) / 1000L))).toString(), popupX - 10, popupY - 28, 2);
            }

            graphics.translate(this.anchor2.x, this.anchor2.y);
            int playerX = ((UiElement) this.player).viewX / 16;
            int playerY = ((UiElement) this.player).viewY / 16;

            for (int border = 0; border < 3; ++border) {
                graphics.setColor(bonusScores[border]);
                graphics.drawRect(border, border, viewWidth - (border << 1), viewHeight - (border << 1));
            }

            graphics.setClip(3, 3, this.viewWidth - 5, this.viewHeight - 5);
            graphics.translate(-viewOriginX, -viewOriginY);
            if (MapData.overviewImage != null) {
                graphics.drawImage(MapData.overviewImage, 0, 0, 0);
            }

            graphics.setColor(16777215);
            graphics.fillRect(playerX, playerY - 2, 5, 5);
            graphics.setColor(255);
            graphics.fillRect(playerX + 1, playerY - 1, 3, 3);
            this.paintMapObjects(graphics);
            this.drawMarker(graphics, resources, 1);
            this.drawMarker(graphics, this.activeMenu, 2);
            graphics.setColor(16516117);
            Object previous = null;
            Object current = null;

            UiElement member;
            for (int index = 0; index < GameState.members.size(); ++index) {
                if ((member = findActive((short) ((Label2)
                        GameState.members.elementAt(index)).index)) != null) {
                    graphics.fillRect(member.viewX / 16, member.viewY / 16, 2, 2);
                }
            }

            int index;
            if (this.player.path != null) {
                if (this.cellPos != null) {
                    graphics.setColor(15198737);
                    graphics.fillRect(this.cellPos.x, this.cellPos.y, 3, 3);
                    this.heroState.width = (short) this.cellPos.x;
                    this.heroState.height = (short) this.cellPos.y;
                }

                int pathLength = this.player.path.length;

                for (index = 0; index < pathLength; ++index) {
                    graphics.setColor(15198737);
                    byte stepX = (byte) (flagA + (this.player.path[index] >> 8));
                    byte stepY = (byte) (flagB + (this.player.path[index] & 255));
                    if (stepX != -1) {
                        graphics.fillRect(stepX + 1, stepY + 1, 1, 1);
                    }
                }
            }

            graphics.setColor(16317005);
            int markerCount;
            markerCount = MapData.markers.size();

            for (index = 0; index < markerCount; ++index) {
                UiElement marker = (Label) MapData.markers.elementAt(index);
                byte offsetX = 0;
                byte offsetY = 0;
                if (marker.viewX / 16 >= viewWidth - 3) {
                    offsetX = -3;
                }

                if (marker.viewX / 16 <= 3) {
                    offsetX = 3;
                }

                if (marker.viewY / 16 <= 3) {
                    offsetY = 3;
                }

                if (marker.viewY / 16 >= viewHeight - 3) {
                    offsetY = -3;
                }

                graphics.fillRect(marker.viewX / 16 + offsetX, marker.viewY / 16 + offsetY, 3, 3);
            }

            GameCanvas.resetGraphics(graphics);
            Fonts.defaultFont.drawString(graphics, statusText, 2, GameCanvas.screenHeight - 30, 0);
            if (this.player.pressedKey > -1) {
                Fonts.defaultFont.drawString(graphics, labels[this.player.heldKey], 2, GameCanvas.screenHeight - 42, 0);
            }

            int row = 0;
            if (this.frames != null) {
                for (int frame = 0; frame < this.frames.length; ++frame) {
                    if (this.frames[frame].amount > 0) {
                        ImageCache.drawIcon(graphics, (short) (this.frames[frame].iconId + 2600), GameCanvas.screenWidth - 9, this.anchor2.y - 85 + row * 16);
                        Fonts.numberFonts[0].drawString(graphics, (new StringBuffer(String.valueOf(this.frames[frame].kind))).toString(), GameCanvas.screenWidth - 9 + 4, this.anchor2.y - 85 + row * 16 - 2, 2);
                        ++row;
                    }
                }
            }

            row = 0;
            if (this.extraFrames != null) {
                for (index = 0; index < this.extraFrames.length; ++index) {
                    if (this.extraFrames[index].amount > 0) {
                        ImageCache.drawIcon(graphics, (short) (this.extraFrames[index].iconId + 2600), GameCanvas.screenWidth - 9 - 6 - 12, this.anchor2.y - 85 + row * 16);
                        Fonts.numberFonts[0].drawString(graphics, (new StringBuffer(String.valueOf(this.extraFrames[index].kind))).toString(), GameCanvas.screenWidth - 9 - 6 - 12 + 4, this.anchor2.y - 85 + row * 16 - 2, 2);
                        ++row;
                    }
                }
            }
        }
    }

    private void paintOverlays(Graphics graphics) {
        for (int index = 0; index < this.entryList.size(); ++index) {
            CountdownItem item;
            if ((item = (CountdownItem) this.entryList.elementAt(index)) != null) {
                item.draw(graphics, GameCanvas.screenWidth,
                        this.viewHeight + index * 18 + 16);
            }
        }
    }
}
