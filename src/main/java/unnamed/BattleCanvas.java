/*
 * Extends GameState with a character that walks a packed tile path one step per update, sends a
 * tile request for its position at timed intervals, and drops its path when a held pointer drags
 * it far enough toward an open cell. It also holds class-wide state: a two-row grid of skill slots
 * that loadCells builds lazily and may fill from a saved record for the current player, and shared
 * vectors that cinitclone creates at class load and clears nulls again. buildLines turns a skill
 * index and its level into display lines from LookupTables. trySlide steps 16 pixels sideways
 * around a blocked cell.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class BattleCanvas extends GameState {
   public int timeBank;
   // the route walkers' (AutoCommandTask, PathWalker) and RequestThread's members: nothing reachable runs them
   public short pixelX;
   public short pixelY;
   public byte playerCode;
   public void placeAt(short x, short y) {
      setPosition(x, y);
   }
   /**
    * Two rows of five slots, built lazily by loadCells and set back to null by clears.
    */
   public static SkillSlot[][] cells;
   public static Vector cachedTiles;
   public static Vector pending;
   public static Vector queued;
   public static Vector trails;
   // the bag's stacks (20), also under the names the item pages read them by (kinds 22 and 23: carriedItems drawn, records
   // chosen)
   public static Vector inventory = carriedItems;
   public static short[] route;
   public boolean exiting;
   public Vector textLines = new Vector();
   // the trade's two offers (GameWorld.applyNetworkUpdate, resetBattle), made with the unit as game.ui2's PathFollower
   // makes its two lists
   {
      pendingList = new Vector();
      pendingOthers = new Vector();
   }
   public static Vector items = new Vector();
   public static SlotData[] levels;
   static {
      Loader.init(138);
      // Runs once at class load, so the shared vectors and an empty levels array exist before any
      // instance; after clears they stay null until cinitclone is called again.
      cinitclone();
   }
   public short cursorX;
   /**
    * Reference point for the drag test in update: a move of 16 pixels or more from it on either
    * axis counts as a drag.
    */
   public short savedX;
   public short savedY;
   /**
    * Packed steps, read from the end backward; update turns the next positive entry into a step
    * and overwrites it with -1, so used and non-positive entries are skipped.
    */
   public short[] path;
   public short targetX;
   public int tick;
   public int step;
   public String node = "";
   public boolean ready = false;
   /**
    * True from sending a tile request until onArrived, so at most one request is outstanding at a
    * time.
    */
   public boolean requested = false;
   public byte attempts;
   public boolean loading;
   public boolean busy;
   /**
    * Set when a drag cancelled the path; it blocks further drag checks until an unfrozen update
    * that has a path clears it.
    */
   private boolean slid;
   /**
    * Whether the pointer was pressed on the previous update; the drag test needs two pressed
    * updates in a row.
    */
   private boolean pointerDown;

   /**
    * Does nothing once cells exist. Otherwise it sets the defaults and then overlays a saved
    * record, but only if one exists and its first UTF string equals the current player's name.
    * After the name, the record holds four fields per slot in row order: an unsigned state, a
    * value, a highlight flag and one more byte, so 10 slots take 40 bytes. A state of 2 shows the
    * value as an index; any other state shows it as an icon.
    */
   public final void loadCells() {
      if(cells == null) {
         cells = new SkillSlot[2][5];

         for(int i = 0; i < 5; ++i) {
            cells[0][i] = new SkillSlot();
            cells[1][i] = new SkillSlot();
         }

         // Slots 0 and 1 of row 0 show icons only when the matching level is above zero, while
         // columns 3 and 4 of both rows always start as indexes 1 and 4.
         if(GameState.levelValues[1] > 0) {
            cells[0][0].showIcon((byte)1, false);
         }

         if(GameState.levelValues[2] > 0) {
            cells[0][1].showIcon((byte)2, false);
         }

         cells[0][2].showIcon((byte)0, false);
         cells[0][3].showIndex((byte)1);
         cells[0][4].showIndex((byte)4);
         cells[1][3].showIndex((byte)1);
         cells[1][4].showIndex((byte)4);
         byte[] data;
         if((data = RecordStoreUtil.readRecord(Messages.translate(""))) != null) {
            ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
            DataInputStream input = new DataInputStream(byteStream);

            // An IOException ends loading silently: slots read before it keep their saved values,
            // the rest keep the defaults, and because cells is already non-null, no later call
            // reads the record again.
            try {
               // Saved slots belong to another player
               if(!input.readUTF().equals(GameCanvas.gameScreen.player.name)) {
                  return;
               }

               for(int row = 0; row < cells.length; ++row) {
                  for(int col = 0; col < cells[row].length; ++col) {
                     SkillSlot slot = cells[row][col];
                     cells[row][col].state = input.readUnsignedByte();
                     byte value = input.readByte();
                     cells[row][col].highlighted = input.readBoolean();
                     if(slot.state == 2) {
                        slot.showIndex(value);
                     } else {
                        slot.showIcon(value, slot.highlighted);
                     }

                     // Written once per slot, so only the byte stored with the last slot, row 1
                     // column 4, remains in lastSlot.
                     GameWorld.lastSlot = input.readByte();
                  }
               }

               input.close();
               return;
            } catch(IOException e) {
            }
         }
      }

   }

   /**
    * Splits tenths into whole units and one decimal digit, each followed by a translated string;
    * for example, 125 gives 12 and 5.
    */
   public final String formatCounter() {
      return String.valueOf(tenths / 10) + CipherTableWorker.decryptString("") + tenths % 10 + CipherTableWorker.decryptString("");
   }

   /**
    * Compares by text only, so a notice whose text is already listed is not added even if its
    * index differs.
    */
   public static void addIfAbsent(Label2 notice) {
      for(int i = 0; i < GameState.notices.size(); ++i) {
         if(((Label2)GameState.notices.elementAt(i)).text.equals(notice.text)) {
            return;
         }
      }

      GameState.notices.addElement(notice);
   }

   /**
    * Removes and returns the text of the first notice whose index equals key; later notices with
    * the same key stay. Returns an empty string when none match, which a caller cannot tell apart
    * from a matching notice with empty text.
    */
   public static String takeByKey(short key) {
      for(int i = 0; i < GameState.notices.size(); ++i) {
         if(((Label2)GameState.notices.elementAt(i)).index == key) {
            String text = ((Label2)GameState.notices.elementAt(i)).text;
            GameState.notices.removeElementAt(i);
            return text;
         }
      }

      return "";
   }

   /**
    * Runs GameState's update first, then three separate stages: at most one path step, a timed
    * tile request, and the pointer drag check.
    */
   @Override
   public final void update() {
      super.update();
      if(!this.frozen && this.path != null) {
         // A step is taken only while the position is within 3 pixels of startX and startY on both
         // axes; otherwise the path waits for a later update.
         if(Trig.abs(this.posX - this.startX) <= 3 && Trig.abs(this.posY - this.startY) <= 3) {
            // Each path entry packs the tile column in the high byte and the row in the low byte
            for(int i = this.path.length - 1 - this.pathIndex; i >= 0; --i) {
               if(this.path[i] > 0) {
                  // Example: entry 0x0305 with flagA 10 and flagB 20 gives tile 13, 25 and the
                  // pixel point 208 plus tileOffset, 400 plus tileOffset.
                  byte tileX = (byte)(GameWorld.flagA + (this.path[i] >> 8));
                  byte tileY = (byte)(GameWorld.flagB + (this.path[i] & 255));
                  // Outside mode 2, and when facing direction 1 or MapData.allowMove is set, a
                  // target that canMoveTo accepts drops the whole path and resets pathIndex
                  // instead of queuing a step.
                  if(GameWorld.mode != 2 && (this.direction == 1 || MapData.allowMove) && GameCanvas.gameScreen.canMoveTo((tileX << 4) + this.tileOffset, (tileY << 4) + this.tileOffset, this.direction)) {
                     this.path = null;
                     this.pathIndex = 0;
                     break;
                  }

                  // A target for which isInsideZone returns true also drops the path.
                  if(GameCanvas.gameScreen.isInsideZone((tileX << 4) + this.tileOffset, (tileY << 4) + this.tileOffset)) {
                     this.path = null;
                     break;
                  }

                  // One entry is used per update: queue the step, clear that tile, mark the entry
                  // -1 and advance pathIndex, so the next scan starts one entry earlier.
                  this.addStep((short)((tileX << 4) + this.tileOffset), (short)((tileY << 4) + this.tileOffset));
                  GameCanvas.gameScreen.clearTile((short)((tileX << 4) + this.tileOffset), (short)((tileY << 4) + this.tileOffset));
                  this.path[i] = -1;
                  ++this.pathIndex;
                  break;
               }

               // Reaching entry 0 without finding a positive entry means the path is used up.
               if(i == 0) {
                  this.path = null;
                  this.pathIndex = 0;
                  break;
               }
            }
         }

         // Cleared on each unfrozen update that has a path, which re-arms the drag check below.
         this.slid = false;
      }

      // Fires once the clock reaches GameWorld.elapsedTime and no request is pending; the next one
      // comes no sooner than bannerTimer milliseconds later, and only after onArrived clears
      // requested.
      if(!this.requested && System.currentTimeMillis() - GameWorld.elapsedTime >= 0L) {
         GameWorld.elapsedTime = System.currentTimeMillis() + GameWorld.bannerTimer;
         this.requested = true;
         PacketSender.getInstance().sendTileRequest(this.posX, this.posY);
      }

      if(GameCanvas.instance.hasPointerEvents()) {
         // In mode 2 the pointer press is not recorded, so pointerDown keeps its previous value.
         if(GameWorld.mode == 2) {
            return;
         }

         // The probe point lies 32 pixels ahead in the facing direction: direction 2 probes x
         // minus 32, 3 probes x plus 32, 0 probes y plus 32 and 1 probes y minus 32.
         if(this.pointerDown && !this.slid && this.pointerState == 1) {
            int offsetX = 0;
            int offsetY = 0;
            if(this.direction == 2) {
               offsetX = -32;
            } else if(this.direction == 3) {
               offsetX = 32;
            }

            if(this.direction == 0) {
               offsetY = 32;
            } else if(this.direction == 1) {
               offsetY = -32;
            }

            // Example: with savedX 100 and posX 117 the gap is 17, so if the probe point is open,
            // the path is dropped and slid is set; the early return leaves pointerDown true.
            if((Math.abs(this.posX - this.savedX) >= 16 || Math.abs(this.posY - this.savedY) >= 16) && GameCanvas.gameScreen.canMoveTo(this.posX + offsetX, this.posY + offsetY, this.direction)) {
               this.path = null;
               this.slid = true;
               return;
            }
         }

         // Records the press for the next update's drag test.
         if(this.pointerState == 1) {
            this.pointerDown = true;
            return;
         }

         this.pointerDown = false;
      }

   }

   /**
    * Picks a layout by the skill's level in GameState.levelValues: -1 and 0 give two lines, and
    * any other level uses the tableIndex switch while InventoryScreen is busy, or a fixed
    * five-line layout when it is not. In the switch, a tableIndex and index pair with no case
    * leaves lines null, and null is returned, for example tableIndex 0 with index 6.
    */
   public final String[] buildLines(int index) {
      String[] lines = null;
      if(GameState.levelValues[index] == -1) {
         // Level -1 reads column 1 of the skill's byteTable row rather than a column chosen by
         // level.
         lines = new String[]{Messages.translate(""), Messages.translate("") + LookupTables.byteTable[index][1]};
      } else if(GameState.levelValues[index] == 0) {
         lines = new String[]{Messages.translate(""), lastLine(index)};
      } else if (InventoryScreen.getInstance().isBusy()) {
            // Row of shortRows per table index, indexed by skill index minus 4
            byte[][] rowIndexes = new byte[][]{new byte[]{1, 5}, new byte[]{1, 2}, new byte[]{3, 4, 5, 6},
                    new byte[]{0, 1},
                    new byte[]{0, 3}};
            // Built once and reused by every layout that shows the lookupShortAlt value.
            String valueLine = Messages.translate("") + LookupTables.lookupShortAlt(index, GameState.levelValues[index]);
            switch (tableIndex) {
                case 0:
                    // In these layouts the last line is blank from level 9 on; below that it shows
                    // byteTable at the current level.
                    if (index == 4) {
                        lines = new String[]{Messages.translate(""),
                                Messages.translate("") + LookupTables.shortLookup[tableIndex][index][GameState.levelValues[index]] + Messages.translate(""),
                                valueLine,
                                GameState.levelValues[index] >= 9
                                        ? ""
                                        : Messages.translate("") + LookupTables.byteTable[index][GameState.levelValues[index]]};
                    } else if (index == 5) {
                        // Example: index 5 picks rowIndexes[0][1], which is 5, so the third line
                        // reads shortRows[5] at the current level.
                        lines = new String[]{Messages.translate(""),
                                Messages.translate(""),
                                Messages.translate("") + LookupTables.shortRows[rowIndexes[tableIndex][index - 4]][GameState.levelValues[index]] + Messages.translate(""),
                                Messages.translate("") + LookupTables.shortLookup[tableIndex][index][GameState.levelValues[index]] + Messages.translate(""),
                                valueLine,
                                GameState.levelValues[index] >= 9
                                        ? ""
                                        : Messages.translate("") + LookupTables.byteTable[index][GameState.levelValues[index]]};
                    }
                    break;
                case 1:
                    if (index == 5) {
                        lines = new String[]{Messages.translate(""),
                                Messages.translate(""),
                                Messages.translate("") + LookupTables.lookupShort(index, GameState.levelValues[index]) + Messages.translate(""),
                                GameState.levelValues[index] >= 9
                                        ? ""
                                        : Messages.translate("") + LookupTables.byteTable[index][GameState.levelValues[index]]};
                    } else if (index == 4) {
                        lines = new String[]{Messages.translate("") + LookupTables.lookupShort(index, GameState.levelValues[index]) + Messages.translate(""),
                                Messages.translate("") + LookupTables.shortRows[rowIndexes[tableIndex][index - 4]][GameState.levelValues[index]] + Messages.translate(""),
                                valueLine,
                                GameState.levelValues[index] >= 9
                                        ? ""
                                        : Messages.translate("") + LookupTables.byteTable[index][GameState.levelValues[index]]};
                    }
                    break;
                case 2:
                    if (index == 5) {
                        lines = new String[]{Messages.translate(""),
                                Messages.translate(""),
                                Messages.translate("") + LookupTables.lookupShort(index, GameState.levelValues[index]) + Messages.translate(""),
                                GameState.levelValues[index] >= 9
                                        ? ""
                                        : Messages.translate("") + LookupTables.byteTable[index][GameState.levelValues[index]]};
                    } else if (index == 4) {
                        lines = new String[]{Messages.translate("") + LookupTables.lookupShort(index, GameState.levelValues[index]) + Messages.translate(""),
                                Messages.translate("") + LookupTables.shortRows[rowIndexes[tableIndex][index - 4]][GameState.levelValues[index]] + Messages.translate(""),
                                valueLine,
                                GameState.levelValues[index] >= 9
                                        ? ""
                                        : Messages.translate("") + LookupTables.byteTable[index][GameState.levelValues[index]]};
                    } else if (index == 6) {
                        lines = new String[]{Messages.translate(""),
                                Messages.translate("") + LookupTables.lookupShort(index, GameState.levelValues[index]) + Messages.translate(""),
                                valueLine,
                                GameState.levelValues[index] >= 9
                                        ? ""
                                        : Messages.translate("") + LookupTables.byteTable[index][GameState.levelValues[index]]};
                    } else if (index == 7) {
                        // Index 7 picks rowIndexes[2][3], which is 6, so this line reads
                        // shortRows[6].
                        lines = new String[]{Messages.translate(""),
                                Messages.translate(""),
                                Messages.translate(""),
                                Messages.translate("") + LookupTables.lookupShort(index, GameState.levelValues[index]) + Messages.translate(""),
                                Messages.translate("") + LookupTables.shortRows[rowIndexes[tableIndex][index - 4]][GameState.levelValues[index]] +
                                        Messages.translate(""),
                                valueLine,
                                GameState.levelValues[index] >= 9
                                        ? ""
                                        : Messages.translate("") + LookupTables.byteTable[index][GameState.levelValues[index]]};
                    }
                    break;
                // Cases 3 and 4 end with lastLine, which reads byteTable at the current level with
                // no level-9 check.
                case 3:
                    if (index == 5) {
                        lines = new String[]{Messages.translate(""),
                                Messages.translate(""),
                                Messages.translate("") + LookupTables.lookupShort(index, GameState.levelValues[index]) + Messages.translate(""),
                                lastLine(index)};
                    } else if (index == 4) {
                        lines = new String[]{Messages.translate(""),
                                Messages.translate(""),
                                Messages.translate(""),
                                Messages.translate("") + LookupTables.lookupShort(index, GameState.levelValues[index]) + Messages.translate(""),
                                valueLine,
                                lastLine(index)};
                    }
                    break;
                case 4:
                    if (index == 5) {
                        lines = new String[]{Messages.translate(""),
                                Messages.translate("") + LookupTables.lookupShort(index, GameState.levelValues[index]) + Messages.translate(""),
                                lastLine(index),};
                    } else if (index == 4) {
                        lines = new String[]{Messages.translate(""),
                                Messages.translate("") + LookupTables.lookupShort(index, GameState.levelValues[index]),
                                Messages.translate("") + LookupTables.lookupShort(index, GameState.levelValues[index]) + Messages.translate(""),
                                valueLine,
                                lastLine(index)};
                    }
                    break;
            }
      } else {
         // Fixed five-line layout; as in the switch, only the last line is blank from level 9 on.
         lines = new String[5];
         lines[0] = Messages.translate("") + LookupTables.lookupLong((byte)index, GameState.levelValues[index]) + Messages.translate("");
         lines[1] = String.valueOf(LookupTables.textTable[tableIndex][index]) + LookupTables.lookupShort(index, GameState.levelValues[index]) + Messages.translate("");
         lines[2] = Messages.translate("") + LookupTables.lookupOffset((byte)index);
         lines[3] = Messages.translate("") + LookupTables.lookupShortAlt(index, GameState.levelValues[index]);
         lines[4] = GameState.levelValues[index] >= 9?"":Messages.translate("") + LookupTables.byteTable[index][GameState.levelValues[index]];
      }

      return lines;
   }

   /**
    * Needs byteTable[index] to have a column for the skill's current level.
    */
   private static String lastLine(int index) {
      return Messages.translate("") + LookupTables.byteTable[index][GameState.levelValues[index]];
   }

   /**
    * Tries a 16-pixel side step around an obstacle. A nonzero direction, used as an x offset,
    * tries up and then down; otherwise a nonzero collidable, used as a y offset, tries left and
    * then right. A side is taken only if MapData.isBlocked with 2 is false both for the side cell
    * and for that cell shifted by the offset. Example: at 100, 50 with direction 8 it checks 108,
    * 34 and 100, 34, then queues 100, 34. Returns false when both offsets are zero or every tried
    * side is blocked.
    */
   public final boolean trySlide(int direction, int collidable) {
      short startX = (short) (this.posX);
      if(direction != 0) {
         if(!MapData.isBlocked(this.posX + direction, this.posY - 16, (byte)2) && !MapData.isBlocked(this.posX, this.posY - 16, (byte)2)) {
            this.addStep(startX, (short)(this.posY - 16));
            return true;
         }

         if(!MapData.isBlocked(this.posX + direction, this.posY + 16, (byte)2) && !MapData.isBlocked(this.posX, this.posY + 16, (byte)2)) {
            this.addStep(startX, (short)(this.posY + 16));
            return true;
         }
      } else if(collidable != 0) {
         if(!MapData.isBlocked(this.posX - 16, this.posY + collidable, (byte)2) && !MapData.isBlocked(this.posX - 16, this.posY, (byte)2)) {
            this.addStep((short)(this.posX - 16), (short) (this.posY));
            return true;
         }

         if(!MapData.isBlocked(this.posX + 16, this.posY + collidable, (byte)2) && !MapData.isBlocked(this.posX + 16, this.posY, (byte)2)) {
            this.addStep((short)(this.posX + 16), (short) (this.posY));
            return true;
         }
      }

      return false;
   }

   /**
    * Replaces the shared vectors with empty ones and levels with an empty array; cells and route
    * are left as they are.
    */
   public static void cinitclone() {
      cachedTiles = new Vector();
      pending = new Vector();
      queued = new Vector();
      trails = new Vector();
      levels = new SlotData[0];
   }

   /**
    * Nulls every shared collection listed here, including cells, so the next loadCells rebuilds
    * it; items and inventory keep their contents.
    */
   public static void clears() {
      cells = null;
      cachedTiles = null;
      pending = null;
      queued = null;
      trails = null;
      levels = null;
      route = null;
   }
   public boolean active;
   // each step reached is reported to the server once (update sends it while requested is false)
   public void onArrived() {
      this.requested = false;
   }
}
