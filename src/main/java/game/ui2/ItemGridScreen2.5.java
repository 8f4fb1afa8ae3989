package game.ui2;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemGridScreen2 extends BaseScreen {

    public static ItemGridScreen2 instance;

    private int offsetX;

    private int offsetY;

    public int viewWidth;

    public int height;

    public int cursor;

    public int columns = 7;

    public int rows;

    public int cellWidth;

    public int cellHeight;

    private int shakeX;

    private int shakeY;

    private int currentFrame;

    private int[][] animFrames;

    public int frameIndex;

    public String caption;

    private String subCaption;

    public Vector items;

    public Vector extraItems;

    public boolean badgeVisible;

    public boolean cursorHidden;

    private boolean showCounters;

    private static int scrollTargetY;

    public static int scrollY;

    private static int scrollVelocity;

    private static int scrollDelta;

    private static int scrollMax;

    private static int bgTarget;

    private static int baseScrollX;

    private static int bgVelocity;

    private static int bgDelta;

    public static int hitX;

    public static int scrollX;

    private static int xVelocity;

    private static int xDelta;

    public static int maxPanX;

    public static int currentCategory;

    private static int panX;

    private static int labelSlot;

    public static byte[] imageData;

    private Vector pendingItems;

    public int moves;

    public Vector rowItems;

    public Vector columnItems;

    public Vector entries;

    public Vector footerItems;

    public Vector baseItems;

    private Unit2[] slots;

    private short[][] cellFlags;

    private static byte anchor;

    private static byte leftPadding;

    public static Actor activeOverlay;

    int leftLimit;

    private int tailCount;

    private int itemCount;

    int levelIndex;

    int focusRow;

    private int pendingTarget;

    int textOffset;

    int textDirection;

    private static byte[] rawData;

    private static byte[][] labels;

    // Nothing to prepare for this screen.
    protected final void onOpen() {}

    protected final void buildCommandMenu() {
        if (Actor.actors.size() > 0) {
            Widget2 selected = GameCanvas.playScreen.player;
            Vector menu = new Vector();
            if (selected.subtype == selected.topIndex) {
                menu.addElement(new MenuItem(CipherWorker.decrypt(""), new SelectItemAction4(this)));
                menu.addElement(new MenuItem(CipherWorker.decrypt(""), new ItemActionB(this)));
            } else {
                menu.addElement(new MenuItem(CipherWorker.decrypt(""), new ItemActionC(this)));
            }
            GameCanvas.board.show(menu, 2);
        }
    }

    private void advanceState(int dir, boolean wrap) {
        if (dir == -1) {
            if (rows != 1) {
                rows = 1;
                cursor = 6;
                columns = 5;
                scrollTargetY = 0;
                hitX = 0;
                scrollY = 0;
                scrollX = 0;
            } else if (cursor == 2) {
                cursor = 0;
            } else if (cursor == 3) {
                cursor = 2;
            } else if (cursor == 4) {
                cursor = 1;
            } else if (cursor >= 6 && cursor < 12) {
                cursor = 4;
            }
        } else {
            if (cursor == 3 || cursor == 4) {
                if (!wrap) {
                    columns = columnItems.size();
                    if (columns < 6) {
                        columns = 6;
                    }
                    rows = 5;
                    cursor = (rows - 1) * columns;

                    maxPanX = columns * 20 - (viewWidth - 8);
                    if (maxPanX < 0) {
                        maxPanX = 0;
                    }

                    scrollTargetY = 0;
                    hitX = 0;
                    scrollY = 0;
                    scrollX = 0;
                } else {
                    cursor = 6;
                    columns = 6;
                    scrollTargetY = 0;
                    hitX = 0;
                    scrollY = 0;
                    scrollX = 0;
                }
            } else if (cursor == 2) {
                cursor = 3;
            } else if (cursor == 0) {
                cursor = 2;
            } else if (cursor == 1) {
                cursor = 4;
            } else if (cursor >= 6 && cursor < 12) {
                resetPosition(-1);
            }
        }
    }

    public final boolean pageCursor(int page) {
        int startScroll = scrollY;
        int extra = 0;
        int size;
        if (imageData[currentCategory] == 22) {
            size = Actor.allActors.size();
        } else {
            size = rowItems.size();
        }

        if (Actor.extraActors.size() + PathFollower.bonusPaths.size() < size) {
            rows = (size / 3) + 1;
        } else {
            rows = (Actor.extraActors.size() + PathFollower.bonusPaths.size()) / 3 + 1;
        }

        if (rows < 5) {
            rows = 5;
        }
        if (cursor % columns == 2 && page == 1 || (cursor % columns == 3 && page == -1)) {
            if (page == -1) {
                scrollMax = ((Actor.extraActors.size() + PathFollower.bonusPaths.size()) / 3 + 1) * cellWidth - height;
            } else {
                scrollMax = (size / 3 + 1) * cellWidth - height;
            }

            if (scrollMax < 0) {
                scrollMax = 0;
            }

            int rowDiff = cursor / columns - scrollY / cellWidth;
            scrollY = scrollTargetY = pendingTarget;
            cursor = (((scrollY / cellWidth) + rowDiff) * columns) + (cursor % columns);
            pendingTarget = startScroll;

            return true;
        } else {
            scrollMax = rows * cellWidth - height;
            if (scrollMax < 0) {
                scrollMax = 0;
            }

            return false;
        }
    }

    private void layoutRows(int dir) {
        int col;
        if ((col = cursor % columns - scrollX / 18) < 0) {
            col = 0;
        }
        int row = cursor / columns;
        if ((cursor / columns) + 2 == rows && dir == 1) {
            int count = 0;
            for (int idx = 0; idx < PathFollower.tiles.length; idx++) {
                if (PathFollower.tiles[idx].total - PathFollower.tiles[idx].used > 0 && PathFollower.tiles[idx].enabled) {
                    count++;
                }
            }
            columns = Actor.extraActors.size() + count;
            if (columns < 6) {
                columns = 6;
            }
            maxPanX = columns * 18 - viewWidth;
        } else {
            columns = 6;
            maxPanX = 0;
        }
        if (col >= columns) {
            col = columns - 1;
        }
        cursor = (row * columns) + col;
        scrollTargetY = 0;
        hitX = 0;
        scrollY = 0;
        scrollX = 0;
    }

    private void layoutRowsAlt(int dir) {
        int col;
        if ((col = cursor % columns - scrollX / 20) < 0) {
            col = 0;
        }

        int row;
        if ((row = cursor / columns) + 2 == 5 && dir == 1) {
            columns = Actor.extraActors.size() + columnItems.size();
            if (columns < 6) {
                columns = 6;
            }
            maxPanX = columns * 20 - viewWidth + 6;
            if (maxPanX < 0) {
                maxPanX = 0;
            }
        } else {
            columns = 3;
            maxPanX = 0;
        }

        if (col >= columns) {
            col = columns - 1;
        }

        cursor = (row * columns) + col;
        scrollTargetY = 0;
        hitX = 0;
        scrollY = 0;
        scrollX = 0;
    }

    public final void onTick() {
        GameCanvas.playScreen.update();
        // Ease the scroll positions towards their targets.
        if (scrollY != scrollTargetY) {
            scrollDelta = scrollTargetY - scrollY << 2;
            scrollVelocity += scrollDelta;
            scrollY += scrollVelocity >> 4;
            scrollVelocity &= 15;
        }

        if (scrollX != hitX) {
            xDelta = hitX - scrollX << 2;
            xVelocity += xDelta;
            scrollX += xVelocity >> 4;
            xVelocity &= 15;
        }

        if (Math.abs(scrollTargetY - scrollY) < 15 && scrollY < 0) {
            scrollTargetY = 0;
        }

        if (Math.abs(scrollTargetY - scrollY) < 10 && scrollY > scrollMax) {
            scrollTargetY = scrollMax;
        }

        if (0 != panX && MathUtil.abs(panX += (0 - panX) / 2) <= 1) {
            panX = 0;
        }

        if (baseScrollX != bgTarget) {
            bgDelta = bgTarget - baseScrollX << 2;
            bgVelocity += bgDelta;
            baseScrollX += bgVelocity >> 4;
            bgVelocity &= 15;
        }

        if (imageData[currentCategory] == 31 && activeOverlay != null && activeOverlay.animation != null) {
            if (GameCanvas.tick % activeOverlay.frameDelay == 0) {
                ++frameIndex;
                if (frameIndex > animFrames[activeOverlay.variant == 3 ? 0 : 1].length - 1) {
                    frameIndex = 0;
                }
            }

            currentFrame = animFrames[activeOverlay.variant == 3 ? 0 : 1][frameIndex];
        }

        if (GameCanvas.board.dirty) {
            refreshCommandMenu();
        }

        if (imageData[currentCategory] == 0 && items != null && items.size() > 0) {
            leftLimit = GameCanvas.playScreen.player.moves - 1;
            if (leftLimit <= 0) {
                leftLimit = 0;
            }

            tailCount = items.size() % 42;
            itemCount = items.size();
        }
    }

    public final void paint(Graphics graphics) {
        GameCanvas.playScreen.paint(graphics);
        graphics.translate(offsetX, offsetY);
        GameAssets.drawBackground(graphics, -10, -10);
        if (imageData[currentCategory] == 0) {
            Fonts.numberFont.drawString(graphics,
                    new StringBuffer(String.valueOf(levelIndex + 1)).append(TextUtil.Decoder.decode(""))
                    .append(GameCanvas.playScreen.player.moves).toString(), 64, 28, 2);
        }
        if (showCounters) {
            int counterY = 139;
            if (GameCanvas.screenHeight < 196) {
                counterY = 126;
            }
            Fonts.counterFonts[0].drawString(graphics,
                    new StringBuffer(String.valueOf(GameCanvas.playScreen.player.gold)).append(TextUtil.Decoder.decode(""))
                    .toString(), 122, counterY, 1);
            Fonts.counterFonts[1].drawString(graphics,
                    new StringBuffer(String.valueOf(GameCanvas.playScreen.player.crystals)).append(TextUtil.Decoder.decode(""))
                    .toString(), 5, counterY, 0);
            if (GameCanvas.playScreen.player.bonusCount > -1) {
                if (GameCanvas.screenHeight > 190) {
                    Fonts.counterFonts[1].drawString(graphics,
                            new StringBuffer(String.valueOf(GameCanvas.playScreen.player.bonusCount))
                            .append(TextUtil.Decoder.decode("")).toString(), 63, 130, 2);
                } else {
                    Fonts.counterFonts[1].drawString(graphics,
                            new StringBuffer(String.valueOf(GameCanvas.playScreen.player.bonusCount))
                            .append(TextUtil.Decoder.decode("")).toString(), 5, 28, 0);
                }
            }
        }
        graphics.drawImage(GameAssets.arrowImage, 6 - leftPadding, 18, 3);
        graphics.drawRegion(GameAssets.arrowImage, 0, 0, 11, 7, 2, 122 + anchor, 19, 3);
        if (leftPadding > 0) {
            leftPadding--;
        }
        if (anchor > 0) {
            anchor--;
        }
        graphics.setColor(7961465);
        graphics.fillRect(21, 11, 88, 16);
        graphics.fillRect(20, 12, 90, 14);
        graphics.setColor(cursorHidden ? 30611 : 2368548);
        graphics.fillRect(21, 12, 88, 14);
        graphics.setClip(21, 11, 88, 16);
        graphics.translate(-panX, 0);
        // Captions wider than the title bar swing back and forth.
        int captionWidth;
        if ((captionWidth = Fonts.textFonts[0].stringWidth(caption)) > 88) {
            textOffset -= textDirection;
            if (MathUtil.abs(textOffset) > (captionWidth - 88) / 2 + 5) {
                textDirection = -textDirection;
            }
        }
        Fonts.textFonts[0].drawString(graphics, caption, 66 + textOffset, 12, 2);
        if (panX != 0) {
            Fonts.textFonts[0].drawString(graphics, subCaption, 66 + 100 * labelSlot, 12, 2);
        }
        graphics.translate(panX, 0);
        graphics.translate(shakeX, shakeY);
        graphics.setClip(-100, -100, 300, 300);
        switch (imageData[currentCategory]) {
            case 1:
                paintOverviewPanel(graphics);
                break;
            case 2:
                if (!cursorHidden) {
                    graphics.setColor(7278866);
                    graphics.fillRect(5, cursor * 19, 119, 18);
                }
                graphics.drawImage(GameAssets.panelImages[1], 0, -20, 0);
                Fonts.numberFont.drawString(graphics, new StringBuffer(String.valueOf(GameCanvas.playScreen.player.attack)).toString(), 107, -11,
                        2);
                Fonts.numberFont.drawString(graphics, new StringBuffer(String.valueOf(GameCanvas.playScreen.player.defense)).toString(), 107, 8,
                        2);
                Fonts.numberFont.drawString(graphics, new StringBuffer(String.valueOf(((Actor) GameCanvas.playScreen.player).magic)).toString(),
                        107, 27, 2);
                Fonts.numberFont.drawString(graphics, new StringBuffer(String.valueOf(GameCanvas.playScreen.player.agility)).toString(), 107,
                        46, 2);
                Fonts.numberFont.drawString(graphics, new StringBuffer(String.valueOf(GameCanvas.playScreen.player.luck)).toString(), 107, 65,
                        2);
                Fonts.numberFont.drawString(graphics, new StringBuffer(String.valueOf(GameCanvas.playScreen.player.vitality)).toString(), 107, 84,
                        2);
                break;
            case 3:
                paintListPanel(graphics);
                break;
            case 4:
                paintDetailPanel(graphics);
                break;
            case 5:
                paintInfoPanel(graphics);
                break;
            case 6:
                paintOptionsPanel(graphics);
                break;
            case 7:
                paintMapPanel(graphics);
                break;
            case 8:
                paintQuestPanel(graphics);
                break;
            case 21:
            case 25:
                paintSlotList(graphics);
                break;
            case 22:
            case 23:
                paintActorList(graphics);
                break;
            case 26:
                paintShopPanel(graphics);
                break;
            case 27:
                paintTradePanel(graphics);
                break;
            case 28:
                paintRewardPanel(graphics);
                break;
            case 31:
                paintAnimatedOverlay(graphics);
                break;
            case 32:
                paintHelpPanel(graphics);
                break;
            default: {
                graphics.setClip(0, 0, columns * cellWidth + 1, 5 * cellHeight + 1);
                graphics.translate(0, -scrollY);
                int firstRow;
                if ((firstRow = scrollY / cellHeight) < 0) {
                    firstRow = 0;
                }
                int lastRow = firstRow + viewWidth / cellHeight;
                if (imageData[currentCategory] == 0 && lastRow > 42) {
                    lastRow = 42;
                }
                for (int row = firstRow; row < lastRow; row++) {
                    for (int col = 0; col < columns; col++) {
                        int cellX = col * cellWidth;
                        int cellY = row * cellHeight;
                        graphics.setColor(6513507);
                        graphics.drawRect(cellX, cellY, cellWidth, cellHeight);
                        graphics.setColor(8684162);
                        graphics.drawRect(cellX + 1, cellY + 1, cellWidth - 2, cellHeight - 2);
                    }
                }
                if (!cursorHidden) {
                    graphics.setColor(10595790);
                    graphics.fillRect(cursor % columns * cellWidth + 1, cursor / columns * cellHeight + 1, cellWidth - 2, cellHeight - 2);
                }
                if (imageData[currentCategory] != 0) {
                    paintGridItems(graphics);
                } else {
                    paintPagedItems(graphics);
                }
                break;
            }
        }
        if (badgeVisible) {
            GameCanvas.drawShade(graphics);
            paintBadge(graphics);
        }
        super.paint(graphics);
    }

    private int countFreeSlots() {
        int count = -1;
        for (int idx = 0; idx < slots.length; idx++) {
            if (slots[idx] == null) {
                count++;
            }
        }
        return count;
    }

    public final void resetPosition(int dir) {
        columns = baseItems.size() + columnItems.size();
        if (columns < 6) {
            columns = 6;
        }
        rows = 5;
        if (dir == -1) {
            cursor = (rows - 1) * columns;
        } else {
            cursor -= rows;
            if (cursor > rows * columns - 1) {
                cursor = rows * columns - 1;
            }
            if (cursor < (rows - 1) * columns) {
                cursor = (rows - 1) * columns;
            }
            if ((hitX = cursor % columns * cellWidth - viewWidth / 2) < 0) {
                hitX = 0;
            }
            if (hitX > maxPanX) {
                hitX = maxPanX;
            }
            scrollX = hitX;
        }
        if ((maxPanX = columns * 20 - (viewWidth - 8)) < 0) {
            maxPanX = 0;
        }
        if (dir == -1) {
            scrollTargetY = 0;
            hitX = 0;
            scrollY = 0;
            scrollX = 0;
        }
    }

    public final void openSelected() {
        loadTileFlags((Unit2) baseItems.elementAt(cursor % columns), false, cursor % columns * 20 + 4, 86);
    }
}
