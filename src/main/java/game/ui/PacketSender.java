/*
 * Builds and sends the client's requests to the server. Each sender makes a PacketStream tagged
 * with a one-byte command code, writes its fields in a fixed order and width through
 * getDataOutput, and hands it to the shared connection. That write order is the wire layout, and
 * it often differs from the parameter order. One lazily built instance, reached through
 * getInstance and dropped by clears, owns the connection field; sendHandshake fills that field,
 * and it must be set before any sender runs. Some senders read static game state or reset local UI
 * state before sending, and many later methods only forward to an earlier sender under another
 * name.
 */
package game.ui;

import app.main.GameMidlet;
import java.io.IOException;
import java.util.Vector;

public final class PacketSender extends PlaceholderHolder {
   /**
    * The client every sender passes its finished packet to. It is public, so callers can assign
    * it; sendHandshake sets it from NetworkClient.getInstance, and until then it stays null.
    */
   public NetworkClient connection;
   /**
    * The singleton. It is null until the first getInstance call and again after clears, so each
    * reset makes a fresh object with no connection.
    */
   private static PacketSender instance;

   static {
      // Runs once at class load, before any getInstance call can return. cinitclone, called next,
      // has an empty body here.
      Bootstrap.init(112);
      cinitclone();
   }

   /**
    * Creates the instance on first use and returns that same object on every later call until
    * clears sets it back to null.
    */
   public static PacketSender getInstance() {
      if (instance == null) {
         instance = new PacketSender();
      }

      return instance;
   }

   /**
    * Every command code below is a signed byte, so values such as -25 and 109 both fit the (byte)
    * cast. Most senders build their packet here; the few that call the PacketStream constructor
    * directly get the same result.
    */
   private static PacketStream createPacket(byte command) {
      return new PacketStream(command);
   }

   /**
    * writeByte keeps only the low eight bits of each int, so an argument of 300 goes out as 44.
    * Any write or send exception is swallowed, and the caller gets no sign that nothing was sent.
    */
   public final void sendBytePair(int first, int second) {
      PacketStream packet = createPacket((byte)-25);

      try {
         packet.getDataOutput().writeByte(first);
         packet.getDataOutput().writeByte(second);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * Same two-byte layout as sendBytePair, tagged with code 109 instead.
    */
   public final void sendCommandPair(int first, int second) {
      PacketStream packet = createPacket((byte)109);

      try {
         packet.getDataOutput().writeByte(first);
         packet.getDataOutput().writeByte(second);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * The payload length depends on second: (5, 100) writes only [5], while (5, 7) writes [5, 7].
    */
   public final void sendByteOptional(byte first, byte second) {
      PacketStream packet = createPacket((byte)-62);

      try {
         packet.getDataOutput().writeByte(first);
         // 100 means the second byte is left out
         if (second != 100) {
            packet.getDataOutput().writeByte(second);
         }

         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * Unlike most senders here, a failure while writing or sending is printed instead of silently
    * dropped.
    */
   public final void sendByteOnly(byte value) {
      PacketStream packet = createPacket((byte)108);

      try {
         packet.getDataOutput().writeByte(value);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * A single byte under code 104; values outside -128..255 lose their high bits.
    */
   public final void sendSingleByte(int value) {
      PacketStream packet = createPacket((byte)104);

      try {
         packet.getDataOutput().writeByte(value);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * writeUTF writes each string as a two-byte length followed by modified UTF-8 bytes. A null
    * string throws NullPointerException, which the catch absorbs, so no packet is sent at all.
    */
   public final void sendThreeStrings(int type, String first, String second, String third) {
      PacketStream packet = createPacket((byte)107);

      try {
         packet.getDataOutput().writeByte(type);
         packet.getDataOutput().writeUTF(first);
         packet.getDataOutput().writeUTF(second);
         packet.getDataOutput().writeUTF(third);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * Code 94 carries a leading sub-type byte. It is 0 here with two bytes after it, and 1 in
    * sendByteTripletShort, which adds a short; the packet is closed only after a successful send.
    */
   public final void sendByteTriplet(int first, int second) {
      PacketStream packet = createPacket((byte)94);

      try {
         packet.getDataOutput().writeByte(0);
         packet.getDataOutput().writeByte(first);
         packet.getDataOutput().writeByte(second);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * The trailing short keeps only the low 16 bits: 70000 arrives as 4464.
    */
   public final void sendByteTripletShort(int first, int second, int value) {
      PacketStream packet = createPacket((byte)94);

      try {
         packet.getDataOutput().writeByte(1);
         packet.getDataOutput().writeByte(first);
         packet.getDataOutput().writeByte(second);
         packet.getDataOutput().writeShort(value);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * Layout: flag, the two slot bytes, a level short, an int, then a marker byte. The level comes
    * from item.level when an item is given and from fallbackLevel otherwise.
    */
   public final void sendItemSlot(int first, int second, Item2 item, short fallbackLevel, int value, boolean flag) {
      PacketStream packet = createPacket((byte)92);

      try {
         packet.getDataOutput().writeBoolean(flag);
         packet.getDataOutput().writeByte(first);
         packet.getDataOutput().writeByte(second);
         if (item != null) {
            packet.getDataOutput().writeShort(item.level);
         } else {
            packet.getDataOutput().writeShort(fallbackLevel);
         }

         packet.getDataOutput().writeInt(value);
         // marks whether an item was given
         if (item != null) {
            packet.getDataOutput().writeByte(0);
         } else {
            packet.getDataOutput().writeByte(1);
         }

         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * The write order is not the parameter order. (1000, 2, 3, 40, 5) goes out as byte 2, byte 3,
    * short 1000, short 40, byte 5, which is seven payload bytes.
    */
   public final void sendPositionCommand(int first, int second, int third, int fourth, int fifth) {
      PacketStream packet = createPacket((byte)95);

      try {
         packet.getDataOutput().writeByte(second);
         packet.getDataOutput().writeByte(third);
         packet.getDataOutput().writeShort(first);
         packet.getDataOutput().writeShort(fourth);
         packet.getDataOutput().writeByte(fifth);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * The first argument is not written. The payload is always a zero byte followed by value as a
    * short.
    */
   public final void sendShortValue(int unused, int value) {
      PacketStream packet = createPacket((byte)100);

      try {
         packet.getDataOutput().writeByte(0);
         packet.getDataOutput().writeShort(value);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * Code 86 carries one big-endian short.
    */
   public final void sendShortPacket(int value) {
      PacketStream packet = createPacket((byte)86);

      try {
         packet.getDataOutput().writeShort(value);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * Code 85 carries one byte.
    */
   public final void sendByteValue(int value) {
      PacketStream packet = createPacket((byte)85);

      try {
         packet.getDataOutput().writeByte(value);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * The packet carries only its command code, with no payload bytes.
    */
   public final void sendEmpty() {
      PacketStream packet = createPacket((byte)82);

      try {
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * Code 79: one byte, then a short.
    */
   public final void sendByteShort(byte first, int second) {
      PacketStream packet = createPacket((byte)79);

      try {
         packet.getDataOutput().writeByte(first);
         packet.getDataOutput().writeShort(second);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * Code 75: one short.
    */
   public final void sendShortAlone(short value) {
      PacketStream packet = createPacket((byte)75);

      try {
         packet.getDataOutput().writeShort(value);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * Code 76: short first, then byte; failures are printed.
    */
   public final void sendShortByte(short first, byte second) {
      PacketStream packet = createPacket((byte)76);

      try {
         packet.getDataOutput().writeShort(first);
         packet.getDataOutput().writeByte(second);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Code 72: one byte.
    */
   public final void sendByteAlone(int value) {
      PacketStream packet = createPacket((byte)72);

      try {
         packet.getDataOutput().writeByte(value);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * The argument is ignored; the payload is always the constant byte 0. Only IOException is
    * caught here.
    */
   public final void sendZeroByte(int unused) {
      PacketStream packet = createPacket((byte)71);

      try {
         packet.getDataOutput().writeByte(0);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * Code 77: one byte.
    */
   public final void sendByteCommand(int value) {
      PacketStream packet = createPacket((byte)77);

      try {
         packet.getDataOutput().writeByte(value);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * Sends the three caller strings, then a system property, the status text and the two resource
    * texts from GameMidlet, a zero byte, the player level as a short, a data-missing flag byte and
    * a level byte. Only IOException is caught.
    */
   public final void sendClientInfo(String first, String second, String third) {
      PacketStream packet = createPacket((byte)1);

      try {
         packet.getDataOutput().writeUTF(first);
         packet.getDataOutput().writeUTF(second);
         packet.getDataOutput().writeUTF(third);
         // System.getProperty returns null for an absent property. The next line substitutes an
         // empty string, because writeUTF cannot take null.
         String platform = System.getProperty(Strings.decode(""));
         packet.getDataOutput().writeUTF(platform == null ? "" : platform);
         GameMidlet.statusText.trim();
         packet.getDataOutput().writeUTF(GameMidlet.statusText);
         packet.getDataOutput().writeUTF(GameMidlet.resourceTextTwo);
         packet.getDataOutput().writeUTF(GameMidlet.resourceTextOne);
         packet.getDataOutput().writeByte(0);
         packet.getDataOutput().writeShort(MainCanvas.playerLevel);
         // The flag goes out as -1 when MainCanvas.dataMissing is set and as 0 otherwise.
         packet.getDataOutput().writeByte(MainCanvas.dataMissing ? -1 : 0);
         int index;
         // An index past the last element sends 0 in place of a table entry. With a three-entry
         // table, index 3 sends 0, while index 1 sends levels[1].
         packet.getDataOutput().writeByte((index = ItemListScreen.levelIndex) > ItemListScreen.levels.length - 1 ? 0 : ItemListScreen.levels[index]);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * Code 67 always carries the fixed byte 1.
    */
   public final void sendFlag() {
      PacketStream packet = createPacket((byte)67);

      try {
         packet.getDataOutput().writeByte(1);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * The int is written as four big-endian bytes.
    */
   public final void sendIntValue(int value) {
      PacketStream packet = createPacket((byte)48);

      try {
         packet.getDataOutput().writeInt(value);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * The parameters are (short, byte) but the wire order is byte first, then short.
    */
   public final void sendByteAndShort(int shortValue, int byteValue) {
      PacketStream packet = createPacket((byte)49);

      try {
         packet.getDataOutput().writeByte(byteValue);
         packet.getDataOutput().writeShort(shortValue);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * Code 66 starts with a sub-type byte. It is 0 here, 3 and 4 in sendShortType3 and
    * sendShortType4, 2 in sendConditionalShort, 5 in sendShortType5, and caller-chosen in
    * sendByteShortFlush.
    */
   public final void sendZeroShort(int value) {
      PacketStream packet = createPacket((byte)66);

      try {
         packet.getDataOutput().writeByte(0);
         packet.getDataOutput().writeShort(value);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * Code 101: short first, then byte, matching the parameter order.
    */
   public final void sendShortByteA(int shortValue, int byteValue) {
      PacketStream packet = createPacket((byte)101);

      try {
         packet.getDataOutput().writeShort(shortValue);
         packet.getDataOutput().writeByte(byteValue);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * The caller picks the 66 sub-type, so (500, 3) sends exactly the bytes that
    * sendShortType3(500) sends.
    */
   public final void sendByteShortFlush(int shortValue, int byteValue) {
      PacketStream packet = createPacket((byte)66);

      try {
         packet.getDataOutput().writeByte(byteValue);
         packet.getDataOutput().writeShort(shortValue);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * Sub-type 4 of code 66, followed by one short.
    */
   public final void sendShortType4(int value) {
      PacketStream packet = createPacket((byte)66);

      try {
         packet.getDataOutput().writeByte(4);
         packet.getDataOutput().writeShort(value);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * Sub-type 3 of code 66, followed by one short.
    */
   public final void sendShortType3(int value) {
      PacketStream packet = createPacket((byte)66);

      try {
         packet.getDataOutput().writeByte(3);
         packet.getDataOutput().writeShort(value);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * After sub-type 2 and the mode byte, the tail depends on mode. Mode 0 adds value as a short,
    * mode 1 adds value's low byte and extra as a short, and mode 2 adds value's low byte; any
    * other mode sends just the two header bytes.
    */
   public final void sendConditionalShort(short value, int mode, int extra) {
      PacketStream packet = createPacket((byte)66);

      try {
         packet.getDataOutput().writeByte(2);
         packet.getDataOutput().writeByte(mode);
         if (mode == 0) {
            packet.getDataOutput().writeShort(value);
         } else if (mode == 1) {
            // Only the low byte of value survives here: (300, 1, 7) sends 2, 1, 44, then the short
            // 7.
            packet.getDataOutput().writeByte(value);
            packet.getDataOutput().writeShort(extra);
         } else if (mode == 2) {
            packet.getDataOutput().writeByte(value);
         }

         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * Code 50: byte first, then short, the reverse of the parameter order.
    */
   public final void sendShortByteFlush(int shortValue, byte byteValue) {
      PacketStream packet = createPacket((byte)50);

      try {
         packet.getDataOutput().writeByte(byteValue);
         packet.getDataOutput().writeShort(shortValue);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * Nothing is sent while MapLoader.locked is set.
    */
   public final void sendTileIfFree(int x, int y) {
      if (MapLoader.locked) {
         return;
      }

      // Converts pixel coordinates to a row-major tile index. With x = 40, y = 35 and mapWidth 20,
      // the index is 2 * 20 + 2 = 42, so the packet goes out only if that tile is not blocked and
      // flags has more than 42 entries.
      if (!MapLoader.isBlocked(x, y, 2) && y / 16 * MapLoader.mapWidth + x / 16 < MapLoader.flags.length) {
         PacketStream packet = createPacket((byte)4);

         try {
            // The coordinates themselves are sent as raw pixel shorts, not as tile indices.
            packet.getDataOutput().writeShort(x);
            packet.getDataOutput().writeShort(y);
         } catch (Exception e) {
         }

         // The send runs outside the try, so it happens even if a write above threw.
         this.connection.send(packet);
         packet.close();
      }
   }

   /**
    * Code 5: one short, and the packet is closed after the send.
    */
   public final void sendShortFlush(short value) {
      PacketStream packet = createPacket((byte)5);

      try {
         packet.getDataOutput().writeShort(value);
      } catch (Exception e) {
      }

      this.connection.send(packet);
      packet.close();
   }

   /**
    * Code 9: short, then byte.
    */
   public final void sendShortByteB(short shortValue, byte byteValue) {
      PacketStream packet = createPacket((byte)9);

      try {
         packet.getDataOutput().writeShort(shortValue);
         packet.getDataOutput().writeByte(byteValue);
      } catch (Exception e) {
      }

      this.connection.send(packet);
      packet.close();
   }

   /**
    * Writes type, the element count as one byte, then each widget's typeCode as a short. The count
    * keeps only its low byte, so 256 widgets announce 0 while 256 shorts still follow.
    */
   public final void sendByteAndList(byte type, Vector widgets) {
      PacketStream packet = createPacket((byte)106);

      try {
         packet.getDataOutput().writeByte(type);
         packet.getDataOutput().writeByte(widgets.size());

         for (int i = 0; i < widgets.size(); ++i) {
            packet.getDataOutput().writeShort(((Widget)widgets.elementAt(i)).typeCode);
         }
      } catch (Exception e) {
      }

      this.connection.send(packet);
      packet.close();
   }

   /**
    * Code 6: short, then byte.
    */
   public final void sendShortByteC(short shortValue, byte byteValue) {
      PacketStream packet = createPacket((byte)6);

      try {
         packet.getDataOutput().writeShort(shortValue);
         packet.getDataOutput().writeByte(byteValue);
      } catch (Exception e) {
      }

      this.connection.send(packet);
      packet.close();
   }

   // the form the options screen calls it in: the same request with its fields narrowed
   public final void sendFourFields(int first, int second, int third, int fourth) {
      // The casts keep only the low bits: first = 70000 becomes 4464, and second = 300 becomes 44.
      this.sendFourFields((short)first, (byte)second, (byte)third, (short)fourth);
   }

   /**
    * Code 51 starts with the fixed byte 1, then short, byte, byte, short: seven payload bytes in
    * all.
    */
   public final void sendFourFields(short first, byte second, byte third, short fourth) {
      PacketStream packet = createPacket((byte)51);

      try {
         packet.getDataOutput().writeByte(1);
         packet.getDataOutput().writeShort(first);
         packet.getDataOutput().writeByte(second);
         packet.getDataOutput().writeByte(third);
         packet.getDataOutput().writeShort(fourth);
      } catch (Exception e) {
      }

      this.connection.send(packet);
      packet.close();
   }

   /**
    * Code 7: one short.
    */
   public final void sendShortFlushB(short value) {
      PacketStream packet = createPacket((byte)7);

      try {
         packet.getDataOutput().writeShort(value);
      } catch (Exception e) {
      }

      this.connection.send(packet);
      packet.close();
   }

   public final void sendEmptyCommand() {
      PacketStream packet;
      (packet = createPacket((byte)11)).close();
   }

   /**
    * The parameters are (int, byte) but the byte is written first, then the four-byte int.
    */
   public final void sendIntAndByte(int intValue, int byteValue) {
      try {
         PacketStream packet;
         (packet = createPacket((byte)13)).getDataOutput().writeByte(byteValue);
         packet.getDataOutput().writeInt(intValue);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * After the text and four bytes, appends the current entry of ItemListScreen.levels, the same
    * table sendClientInfo reads.
    */
   public final void sendStringFourBytes(String text, int first, int second, int third, int fourth) {
      PacketStream packet = createPacket((byte)14);

      try {
         packet.getDataOutput().writeUTF(text);
         packet.getDataOutput().writeByte(first);
         packet.getDataOutput().writeByte(second);
         packet.getDataOutput().writeByte(third);
         packet.getDataOutput().writeByte(fourth);
         packet.getDataOutput().writeByte(ItemListScreen.levels[ItemListScreen.levelIndex]);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * Code -1 always carries the single byte 2.
    */
   public final void sendModeTwo() {
      PacketStream packet = createPacket((byte)-1);

      try {
         packet.getDataOutput().writeByte(2);
      } catch (Exception e) {
      }

      this.connection.send(packet);
      packet.close();
   }

   /**
    * Maps type to a command. Type 3 sends code 18 and type 4 sends code 19, each with value as a
    * short. Types 6 and 7 send -41 with the type byte and then the short; for example, type 6 with
    * value 9 sends 6, 0, 9. Type 14 sends -65 with the short.
    */
   public final void sendByteShortCond(byte type, short value) {
      try {
         PacketStream packet;
         if (type == 3) {
            (packet = createPacket((byte)18)).getDataOutput().writeShort(value);
            this.connection.send(packet);
            packet.close();
            return;
         }

         if (type == 4) {
            (packet = createPacket((byte)19)).getDataOutput().writeShort(value);
            this.connection.send(packet);
            packet.close();
            return;
         }

         if (type == 7 || type == 6) {
            (packet = createPacket((byte)-41)).getDataOutput().writeByte(type);
            packet.getDataOutput().writeShort(value);
            this.connection.send(packet);
            packet.close();
            return;
         }
         // Any type not handled above returns without building or sending a packet.
         if (type != 14) {
            return;
         }

         (packet = createPacket((byte)-65)).getDataOutput().writeShort(value);
         this.connection.send(packet);
      } catch (IOException e) {
      }
   }

   /**
    * close sits outside the try, so the packet is closed even when the send throws.
    */
   public final void sendEmpty88() {
      PacketStream packet = createPacket((byte)88);

      try {
         this.connection.send(packet);
      } catch (Exception e) {
      }

      packet.close();
   }

   /**
    * Code 81 with no payload.
    */
   public final void sendEmpty81() {
      PacketStream packet = createPacket((byte)81);

      try {
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * Code 21: two shorts in parameter order.
    */
   public final void sendTwoShorts(short first, short second) {
      PacketStream packet = createPacket((byte)21);

      try {
         packet.getDataOutput().writeShort(first);
         packet.getDataOutput().writeShort(second);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * Code 22: one byte.
    */
   public final void sendByteCmd22(int value) {
      PacketStream packet = createPacket((byte)22);

      try {
         packet.getDataOutput().writeByte(value);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * Local state changes before the request: the radar gets the new target and the battle screen's
    * cached menu is cleared. Both happen even if the send later fails.
    */
   public final void sendResetAndShorts(int first, int second, int third) {
      RadarScreen.getInstance().setTarget(first, second, third);
      MainCanvas.battleScreen.cachedMenu = null;
      PacketStream packet = createPacket((byte)12);

      try {
         packet.getDataOutput().writeShort(first);
         packet.getDataOutput().writeShort(second);
         packet.getDataOutput().writeShort(third);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * All three arguments are ignored. Code 12 always carries -500, 0, 0 as shorts, and -500 goes
    * out as the bytes FE 0C.
    */
   public final void sendReset(int first, int second, int third) {
      PacketStream packet = createPacket((byte)12);

      try {
         packet.getDataOutput().writeShort(-500);
         packet.getDataOutput().writeShort(0);
         packet.getDataOutput().writeShort(0);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * Plays the sound locally, then sends the same value under code 23. sendTwoBytes also uses code
    * 23 with a two-byte payload, so the two differ only by length.
    */
   public final void sendSoundByte(int value) {
      Sound.play(value);
      PacketStream packet = createPacket((byte)23);

      try {
         packet.getDataOutput().writeByte(value);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   public final void sendTwoBytes(int first, int second) {
      PacketStream packet = createPacket((byte)23);

      try {
         packet.getDataOutput().writeByte(first);
         packet.getDataOutput().writeByte(second);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * The first pass sums every entry's count into the leading short. The second pass writes each
    * entry's itemId once per counted unit, so entries (id 7, count 2) and (id 9, count 1) send 3,
    * 7, 7, 9.
    */
   public final void sendDamageList(Vector entries) {
      PacketStream packet = createPacket((byte)74);

      try {
         int total = 0;

         int i;
         for (i = 0; i < entries.size(); ++i) {
            total += ((GameConstants)entries.elementAt(i)).count;
         }

         // The total is written as a short, so a sum above 32767 arrives with its high bits lost.
         packet.getDataOutput().writeShort(total);

         // each entry's id is repeated once per counted unit
         for (i = 0; i < entries.size(); ++i) {
            GameConstants entry = (GameConstants)entries.elementAt(i);

            for (int j = 0; j < entry.count; ++j) {
               packet.getDataOutput().writeShort(entry.itemId);
            }
         }

         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * The parameters are (byte, short) but the short is written first.
    */
   public final void sendShortByteCmd(byte byteValue, short shortValue) {
      PacketStream packet = createPacket((byte)-76);

      try {
         packet.getDataOutput().writeShort(shortValue);
         packet.getDataOutput().writeByte(byteValue);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * Shares code -76 with sendShortByteCmd but carries only the short -10000, with no trailing
    * byte.
    */
   public final void sendSpecialShort() {
      PacketStream packet = createPacket((byte)-76);

      try {
         packet.getDataOutput().writeShort(-10000);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * Writes the count as a byte, then per item its state, its template's spriteId, a constant 1
    * and, for state 3 only, one more byte. That byte is MenuScreen4's focusedSlot when it is 0 or
    * above and the template's group otherwise. Entries are therefore 5 or 6 bytes long.
    */
   public final void sendItemList(Vector items) {
      PacketStream packet = createPacket((byte)24);

      try {
         packet.getDataOutput().writeByte(items.size());

         for (int i = 0; i < items.size(); ++i) {
            Item2 item;
            StringTable template = GameAssets.findTemplate((item = (Item2)items.elementAt(i)).templateId);
            packet.getDataOutput().writeByte(item.state);
            packet.getDataOutput().writeShort(template.spriteId);
            packet.getDataOutput().writeShort(1);
            if (item.state == 3) {
               if (MenuScreen4.getInstance().focusedSlot >= 0) {
                  packet.getDataOutput().writeByte(MenuScreen4.getInstance().focusedSlot);
               } else {
                  packet.getDataOutput().writeByte(template.group);
               }
            }
         }

         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * Same code 24 as sendItemList, but every entry has the fixed state 4, the item's index and its
    * quantity: 5 bytes each, never the extra byte.
    */
   public final void sendItemPairList(Vector items) {
      PacketStream packet = createPacket((byte)24);

      try {
         packet.getDataOutput().writeByte(items.size());

         for (int i = 0; i < items.size(); ++i) {
            Item2 item = (Item2)items.elementAt(i);
            packet.getDataOutput().writeByte(4);
            packet.getDataOutput().writeShort(item.index);
            packet.getDataOutput().writeShort(item.quantity);
         }

         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * Code 27: one UTF string.
    */
   public final void sendString(String text) {
      PacketStream packet = createPacket((byte)27);

      try {
         packet.getDataOutput().writeUTF(text);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * Code 70 with no payload.
    */
   public final void sendEmpty70() {
      PacketStream packet = createPacket((byte)70);

      try {
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * Code 68: one short.
    */
   public final void sendShort68(short value) {
      PacketStream packet = createPacket((byte)68);

      try {
         packet.getDataOutput().writeShort(value);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * Code 69: one short.
    */
   public final void sendShort69(short value) {
      PacketStream packet = createPacket((byte)69);

      try {
         packet.getDataOutput().writeShort(value);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * Code 28: one short.
    */
   public final void sendShort28(short value) {
      PacketStream packet = createPacket((byte)28);

      try {
         packet.getDataOutput().writeShort(value);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * Code 78: short, then byte.
    */
   public final void sendShortByteD(short shortValue, byte byteValue) {
      PacketStream packet = createPacket((byte)78);

      try {
         packet.getDataOutput().writeShort(shortValue);
         packet.getDataOutput().writeByte(byteValue);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * Code 29: one short.
    */
   public final void sendShort29(short value) {
      PacketStream packet = createPacket((byte)29);

      try {
         packet.getDataOutput().writeShort(value);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * Code 61: one short.
    */
   public final void sendShort61(short value) {
      PacketStream packet = createPacket((byte)61);

      try {
         packet.getDataOutput().writeShort(value);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * No try here, so an exception from send reaches the caller.
    */
   public final void sendEmpty31() {
      PacketStream packet = createPacket((byte)31);
      this.connection.send(packet);
      packet.close();
   }

   /**
    * Code 34: byte, then short.
    */
   public final void sendByteShortB(int byteValue, int shortValue) {
      PacketStream packet = createPacket((byte)34);

      try {
         packet.getDataOutput().writeByte(byteValue);
         packet.getDataOutput().writeShort(shortValue);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * Code 36: one byte; sendPurchase forwards here.
    */
   public final void sendByteCmd36(int value) {
      PacketStream packet = createPacket((byte)36);

      try {
         packet.getDataOutput().writeByte(value);
         this.connection.send(packet);
         packet.close();
      } catch (IOException e) {
      }
   }

   /**
    * Two caller strings followed by the same three GameMidlet texts that sendClientInfo sends. The
    * send happens even if a write threw.
    */
   public final void sendTwoStrings(String first, String second) {
      PacketStream packet = createPacket((byte)39);

      try {
         packet.getDataOutput().writeUTF(first);
         packet.getDataOutput().writeUTF(second);
         GameMidlet.statusText.trim();
         packet.getDataOutput().writeUTF(GameMidlet.statusText);
         packet.getDataOutput().writeUTF(GameMidlet.resourceTextTwo);
         packet.getDataOutput().writeUTF(GameMidlet.resourceTextOne);
      } catch (IOException e) {
      }

      this.connection.send(packet);
      packet.close();
   }

   /**
    * The boolean is appended only when type is 1, so the payload is 3 or 4 bytes.
    */
   public final void sendShortByteBool(short shortValue, byte type, boolean flag) {
      PacketStream packet = createPacket((byte)-11);

      try {
         packet.getDataOutput().writeByte(type);
         packet.getDataOutput().writeShort(shortValue);
         if (type == 1) {
            packet.getDataOutput().writeBoolean(flag);
         }
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * Code -5: two UTF strings.
    */
   public final void sendTwoStringsB(String first, String second) {
      PacketStream packet = createPacket((byte)-5);

      try {
         packet.getDataOutput().writeUTF(first);
         packet.getDataOutput().writeUTF(second);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * Code -6: one UTF string.
    */
   public final void sendStringB(String text) {
      PacketStream packet = createPacket((byte)-6);

      try {
         packet.getDataOutput().writeUTF(text);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * Despite the name, writes the byte first and then shortValue as a short.
    */
   public final void sendIntByte(int shortValue, byte byteValue) {
      PacketStream packet = createPacket((byte)-7);

      try {
         packet.getDataOutput().writeByte(byteValue);
         packet.getDataOutput().writeShort(shortValue);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * second is written as one byte, so 260 arrives as 4.
    */
   public final void sendByteIntB(byte first, int second) {
      PacketStream packet = createPacket((byte)-8);

      try {
         packet.getDataOutput().writeByte(first);
         packet.getDataOutput().writeByte(second);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * Code -9 with no payload.
    */
   public final void sendEmpty9() {
      PacketStream packet = createPacket((byte)-9);
      this.connection.send(packet);
   }

   /**
    * Code -10: a short, then a UTF string; setValue forwards here.
    */
   public final void sendShortString(short value, String text) {
      PacketStream packet = createPacket((byte)-10);

      try {
         packet.getDataOutput().writeShort(value);
         packet.getDataOutput().writeUTF(text);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * Clears the canvas layer before sending code -12 with one short.
    */
   public final void sendShortReset(int value) {
      MainCanvas.clearLayer();
      PacketStream packet = createPacket((byte)-12);

      try {
         packet.getDataOutput().writeShort(value);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * Code -13: one UTF string.
    */
   public final void sendStringC(String text) {
      PacketStream packet = createPacket((byte)-13);

      try {
         packet.getDataOutput().writeUTF(text);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * Code -14 with no payload.
    */
   public final void sendEmpty14() {
      PacketStream packet = createPacket((byte)-14);
      this.connection.send(packet);
   }

   /**
    * Code -15 with no payload.
    */
   public final void sendEmpty15() {
      PacketStream packet = createPacket((byte)-15);
      this.connection.send(packet);
   }

   /**
    * Code -16: one UTF string.
    */
   public final void sendStringD(String text) {
      PacketStream packet = createPacket((byte)-16);

      try {
         packet.getDataOutput().writeUTF(text);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * After the type byte, type 0 adds the text and type 2 adds value as an int. Any other type
    * sends the type byte alone.
    */
   public final void sendStringOrInt(String text, byte type, int value) {
      PacketStream packet = createPacket((byte)-17);

      try {
         packet.getDataOutput().writeByte(type);
         if (type == 0) {
            packet.getDataOutput().writeUTF(text);
         } else if (type == 2) {
            packet.getDataOutput().writeInt(value);
         }
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * Code -18: one UTF string.
    */
   public final void sendStringE(String text) {
      PacketStream packet = createPacket((byte)-18);

      try {
         packet.getDataOutput().writeUTF(text);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * Clears the canvas layer, then sends two bytes under code -19.
    */
   public final void sendByteByteReset(int first, int second) {
      MainCanvas.clearLayer();
      PacketStream packet = createPacket((byte)-19);

      try {
         packet.getDataOutput().writeByte(first);
         packet.getDataOutput().writeByte(second);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * Code -20: one four-byte int.
    */
   public final void sendIntOnly(int value) {
      PacketStream packet = createPacket((byte)-20);

      try {
         packet.getDataOutput().writeInt(value);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * Code -21: the low 16 bits of value.
    */
   public final void sendShortOnly(int value) {
      PacketStream packet = createPacket((byte)-21);

      try {
         packet.getDataOutput().writeShort(value);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * Code -22: short, then byte.
    */
   public final void sendShortByteE(short shortValue, byte byteValue) {
      PacketStream packet = createPacket((byte)-22);

      try {
         packet.getDataOutput().writeShort(shortValue);
         packet.getDataOutput().writeByte(byteValue);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * Writes mode, then value as a short; the extra byte follows only when mode is 0.
    */
   public final void sendConditionalByte(short value, int mode, byte extra) {
      PacketStream packet = createPacket((byte)-23);

      try {
         packet.getDataOutput().writeByte(mode);
         packet.getDataOutput().writeShort(value);
         if (mode == 0) {
            packet.getDataOutput().writeByte(extra);
         }
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * The argument is ignored; the payload is the single byte 0.
    */
   public final void sendZeroOnly(int unused) {
      PacketStream packet = createPacket((byte)-24);

      try {
         packet.getDataOutput().writeByte(0);
      } catch (Exception e) {
      }

      this.connection.send(packet);
   }

   /**
    * Code -27: four bytes in parameter order.
    */
   public final void sendFourBytes(int first, int second, int third, byte fourth) {
      PacketStream packet = createPacket((byte)-27);

      try {
         packet.getDataOutput().writeByte(first);
         packet.getDataOutput().writeByte(second);
         packet.getDataOutput().writeByte(third);
         packet.getDataOutput().writeByte(fourth);
      } catch (Exception e) {
      }

      this.connection.send(packet);
   }

   /**
    * Code -28: one UTF string; a write failure is printed, and the packet is still sent.
    */
   public final void sendStringF(String text) {
      PacketStream packet = createPacket((byte)-28);

      try {
         packet.getDataOutput().writeUTF(text);
      } catch (IOException e) {
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   /**
    * extra is written as one byte, so 300 arrives as 44; putParam forwards here.
    */
   public final void sendIntByteInt(int shortValue, byte byteValue, int extra) {
      PacketStream packet = createPacket((byte)-30);

      try {
         packet.getDataOutput().writeShort(shortValue);
         packet.getDataOutput().writeByte(byteValue);
         packet.getDataOutput().writeByte(extra);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * Code -31: short, byte, UTF string.
    */
   public final void sendIntByteString(int shortValue, byte byteValue, String text) {
      PacketStream packet = createPacket((byte)-31);

      try {
         packet.getDataOutput().writeShort(shortValue);
         packet.getDataOutput().writeByte(byteValue);
         packet.getDataOutput().writeUTF(text);
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * Like sendIntByteString but adds extra as a trailing byte.
    */
   public final void sendIntByteStringInt(int shortValue, byte byteValue, String text, int extra) {
      PacketStream packet = createPacket((byte)-32);

      try {
         packet.getDataOutput().writeShort(shortValue);
         packet.getDataOutput().writeByte(byteValue);
         packet.getDataOutput().writeUTF(text);
         packet.getDataOutput().writeByte(extra);
      } catch (Exception e) {
      }

      this.connection.send(packet);
   }

   /**
    * Division truncates toward zero, so x = 100, y = 50 send 6 and 3, and x = -5 sends 0.
    */
   public final void sendCoordsShort(int x, int y, short value) {
      PacketStream packet = createPacket((byte)-33);

      try {
         // pixel coordinates are sent as tile indices
         packet.getDataOutput().writeByte(x / 16);
         packet.getDataOutput().writeByte(y / 16);
         packet.getDataOutput().writeShort(value);
      } catch (Exception e) {
      }

      this.connection.send(packet);
   }

   /**
    * The argument is ignored; the payload is the single byte 0.
    */
   public final void sendZeroFlag(int unused) {
      PacketStream packet = createPacket((byte)-34);

      try {
         packet.getDataOutput().writeByte(0);
      } catch (Exception e) {
      }

      this.connection.send(packet);
   }

   /**
    * Code -35: one byte.
    */
   public final void sendByteRaw(int value) {
      PacketStream packet = createPacket((byte)-35);

      try {
         packet.getDataOutput().writeByte(value);
      } catch (Exception e) {
      }

      this.connection.send(packet);
   }

   /**
    * Mode 1 appends a count byte and each coordinate's code as a short. Any other mode sends only
    * the mode byte.
    */
   public final void sendConditionalList(int mode, Vector coords) {
      PacketStream packet = createPacket((byte)-36);

      try {
         packet.getDataOutput().writeByte(mode);
         if (mode == 1) {
            packet.getDataOutput().writeByte(coords.size());

            for (int i = 0; i < coords.size(); ++i) {
               Coord2 coord = (Coord2)coords.elementAt(i);
               packet.getDataOutput().writeShort(coord.code);
            }
         }
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * Writes the item count and each item's level as a short. The byte array follows with no length
    * prefix of its own.
    */
   public final void sendListAndBytes(Vector items, byte[] bytes) {
      PacketStream packet = createPacket((byte)-61);

      try {
         packet.getDataOutput().writeByte(items.size());

         int i;
         for (i = 0; i < items.size(); ++i) {
            Item2 item = (Item2)items.elementAt(i);
            packet.getDataOutput().writeShort(item.level);
         }

         for (i = 0; i < bytes.length; ++i) {
            packet.getDataOutput().writeByte(bytes[i]);
         }
      } catch (IOException e) {
      }

      this.connection.send(packet);
   }

   /**
    * Code -37: one byte.
    */
   public final void sendByteTail(int value) {
      PacketStream packet = createPacket((byte)-37);

      try {
         packet.getDataOutput().writeByte(value);
      } catch (Exception e) {
      }

      this.connection.send(packet);
   }

   /**
    * The parameters are (short, byte) but the byte is written first.
    */
   public final void sendShortByteF(short shortValue, byte byteValue) {
      PacketStream packet = createPacket((byte)-45);

      try {
         packet.getDataOutput().writeByte(byteValue);
         packet.getDataOutput().writeShort(shortValue);
      } catch (Exception e) {
      }

      this.connection.send(packet);
   }

   /**
    * When first is -1, all three bytes are sent. Otherwise only first is sent, so the payload is 3
    * bytes or 1 byte.
    */
   public final void sendConditionalBytes(int first, int second, int third) {
      PacketStream packet = new PacketStream((byte)-48);

      try {
         if (first == -1) {
            packet.getDataOutput().writeByte(first);
            packet.getDataOutput().writeByte(second);
            packet.getDataOutput().writeByte(third);
         } else {
            packet.getDataOutput().writeByte(first);
         }
      } catch (Exception e) {
      }

      this.connection.send(packet);
   }

   /**
    * Only the low byte of the short is written: 260 arrives as 4.
    */
   public final void sendByteFromShort(short value) {
      PacketStream packet = new PacketStream((byte)-49);

      try {
         packet.getDataOutput().writeByte(value);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   /**
    * Writes MenuScreen4.cacheStyle and value, then every byte of rows 0 through rowCount - 1.
    * rowCount itself is not written, and rows may differ in length.
    */
   public final void sendGrid(short rowCount, short value, byte[][] rows) {
      PacketStream packet = new PacketStream((byte)-52);

      try {
         packet.getDataOutput().writeByte(MenuScreen4.cacheStyle);
         packet.getDataOutput().writeShort(value);

         for (int row = 0; row < rowCount; ++row) {
            for (int column = 0; column < rows[row].length; ++column) {
               packet.getDataOutput().writeByte(rows[row][column]);
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   /**
    * Code -68 layout: second as a byte, first as a short, third as a short, fourth as a byte. This
    * is the same shape buy writes.
    */
   public final void sendFourFieldsB(short first, int second, int third, int fourth) {
      PacketStream packet = new PacketStream((byte)-68);

      try {
         packet.getDataOutput().writeByte(second);
         packet.getDataOutput().writeShort(first);
         packet.getDataOutput().writeShort(third);
         packet.getDataOutput().writeByte(fourth);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   /**
    * Uses code -52, the same code as sendGrid, but with only a byte and a short.
    */
   public final void sendByteShortC(int byteValue, short shortValue) {
      PacketStream packet = new PacketStream((byte)-52);

      try {
         packet.getDataOutput().writeByte(byteValue);
         packet.getDataOutput().writeShort(shortValue);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   /**
    * Code -51: one short.
    */
   public final void sendShortNeg(short value) {
      PacketStream packet = new PacketStream((byte)-51);

      try {
         packet.getDataOutput().writeShort(value);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   /**
    * Code -57: byte, then short.
    */
   public final void sendByteShortD(int byteValue, int shortValue) {
      PacketStream packet = new PacketStream((byte)-57);

      try {
         packet.getDataOutput().writeByte(byteValue);
         packet.getDataOutput().writeShort(shortValue);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   /**
    * Same code -57 as sendByteShortD, with the byte fixed at -1.
    */
   public final void sendNegByteShort(int value) {
      PacketStream packet = new PacketStream((byte)-57);

      try {
         packet.getDataOutput().writeByte(-1);
         packet.getDataOutput().writeShort(value);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   /**
    * Code -59: two bytes.
    */
   public final void sendTwoBytesB(byte first, byte second) {
      PacketStream packet = new PacketStream((byte)-59);

      try {
         packet.getDataOutput().writeByte(first);
         packet.getDataOutput().writeByte(second);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   /**
    * Code 87: one byte, built with the constructor directly.
    */
   public final void sendByteCmd87(int value) {
      PacketStream packet = new PacketStream((byte)87);

      try {
         packet.getDataOutput().writeByte(value);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   /**
    * Code -64: byte, short, byte.
    */
   public final void sendByteShortByte(int first, int second, int third) {
      PacketStream packet = new PacketStream((byte)-64);

      try {
         packet.getDataOutput().writeByte(first);
         packet.getDataOutput().writeShort(second);
         packet.getDataOutput().writeByte(third);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   /**
    * Sub-type 5 of code 66 carries no short after the sub-type byte.
    */
   public final void sendShortType5() {
      PacketStream packet = createPacket((byte)66);

      try {
         packet.getDataOutput().writeByte(5);
         this.connection.send(packet);
         packet.close();
      } catch (Exception e) {
      }
   }

   /**
    * The bytes go out in reverse of the parameter order: (1, 2) sends 2, 1.
    */
   public final void sendTwoBytesSwapped(int first, int second) {
      PacketStream packet = createPacket((byte)-66);

      try {
         packet.getDataOutput().writeByte(second);
         packet.getDataOutput().writeByte(first);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * Code -67: short, then byte.
    */
   public final void sendShortByteG(int shortValue, byte byteValue) {
      PacketStream packet = createPacket((byte)-67);

      try {
         packet.getDataOutput().writeShort(shortValue);
         packet.getDataOutput().writeByte(byteValue);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * Writes id, type and the pair count, then each string of shortTexts parsed as a short followed
    * by the matching entry of byteTexts parsed as a byte, and finally -1. A value outside the
    * type's range, such as "200" for a byte, throws NumberFormatException inside the try, so
    * nothing is sent.
    */
   public final void sendParsedLists(int id, Vector shortTexts, int type, Vector byteTexts, int unused) {
      PacketStream packet = createPacket((byte)-69);

      try {
         packet.getDataOutput().writeShort(id);
         packet.getDataOutput().writeByte(type);
         packet.getDataOutput().writeByte(shortTexts.size());

         for (int i = 0; i < shortTexts.size(); ++i) {
            short shortValue = Short.parseShort((String)shortTexts.elementAt(i));
            packet.getDataOutput().writeShort(shortValue);
            byte byteValue = Byte.parseByte((String)byteTexts.elementAt(i));
            packet.getDataOutput().writeByte(byteValue);
         }

         packet.getDataOutput().writeByte(-1);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * Code 62 opens with a sub-type byte: 0 here, then 3, 6, 4, 5, 2 and 7 in the senders below.
    * The first argument is not written.
    */
   public final void sendInts(int unused, int shortValue, int first, int second) {
      PacketStream packet = createPacket((byte)62);

      try {
         packet.getDataOutput().writeByte(0);
         packet.getDataOutput().writeShort(shortValue);
         packet.getDataOutput().writeInt(first);
         packet.getDataOutput().writeInt(second);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * Sub-type 3: byte first, then the short.
    */
   public final void sendTypeThree(int shortValue, int byteValue) {
      PacketStream packet = createPacket((byte)62);

      try {
         packet.getDataOutput().writeByte(3);
         packet.getDataOutput().writeByte(byteValue);
         packet.getDataOutput().writeShort(shortValue);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * Sub-type 6: byte, short, then a four-byte int.
    */
   public final void sendTypeSix(int shortValue, int byteValue, int intValue) {
      PacketStream packet = createPacket((byte)62);

      try {
         packet.getDataOutput().writeByte(6);
         packet.getDataOutput().writeByte(byteValue);
         packet.getDataOutput().writeShort(shortValue);
         packet.getDataOutput().writeInt(intValue);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * Sub-type 4 followed by one byte.
    */
   public final void sendTypeFour(int value) {
      PacketStream packet = createPacket((byte)62);

      try {
         packet.getDataOutput().writeByte(4);
         packet.getDataOutput().writeByte(value);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * Sub-type 5 with nothing after it.
    */
   public final void sendTypeFive() {
      PacketStream packet = createPacket((byte)62);

      try {
         packet.getDataOutput().writeByte(5);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * Sub-type 2 followed by the five caller bytes, six bytes in all.
    */
   public final void sendSixBytes(int first, int second, int third, int fourth, int fifth) {
      PacketStream packet = createPacket((byte)62);

      try {
         packet.getDataOutput().writeByte(2);
         packet.getDataOutput().writeByte(first);
         packet.getDataOutput().writeByte(second);
         packet.getDataOutput().writeByte(third);
         packet.getDataOutput().writeByte(fourth);
         packet.getDataOutput().writeByte(fifth);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * Sub-type 7 followed by one UTF string.
    */
   public final void sendTypeSeven(String text) {
      PacketStream packet = createPacket((byte)62);

      try {
         packet.getDataOutput().writeByte(7);
         packet.getDataOutput().writeUTF(text);
         this.connection.send(packet);
      } catch (Exception e) {
      }
   }

   /**
    * Called from the static initializer; its body is empty.
    */
   public static void cinitclone() {
   }

   /**
    * Drops the singleton. The next getInstance builds a new object whose connection is null until
    * it is set again.
    */
   public static void clears() {
      instance = null;
   }

    public static int mode;
    // the add-on's shop script (CommandThread): the one-byte 23 request under another name
    public void beginCommand(int command) {
        // The sound also plays locally, since this goes through sendSoundByte.
        sendSoundByte(command);
    }
    public void beginLoad() {
    }
    // -68: a mode (4 buys one), an item id, an amount, a byte (the twins' -68 senders' order)
    public void buy(short itemId, int mode, int amount) {
        PacketStream packet = createPacket((byte)-68);
        try {
            // buy(12, 4, 3) sends 4, the short 12, the short 3 and a zero byte.
            packet.getDataOutput().writeByte(mode);
            packet.getDataOutput().writeShort(itemId);
            packet.getDataOutput().writeShort(amount);
            packet.getDataOutput().writeByte(0);
            this.connection.send(packet);
            packet.close();
        } catch (IOException e) {
        }
    }
    // the world menu's quit (QuitAction; its twin game.ui2 ExitCommand disconnects): the connection closes
    public void close() {
        // Goes through NetworkClient.getInstance rather than the connection field.
        NetworkClient.getInstance().disconnect();
    }
    public static void finishLoad() {
    }
    public static void flush() {
    }
    public static void load(short value) {
    }
    // buy under the name the grid screen's buy key calls it by
    public void purchase(short itemId, int mode, int amount) {
        buy(itemId, mode, amount);
    }
    // the add-on's shop script: the (short, byte, byte) -30 request under another name
    public void putParam(int command, byte param, int value) {
        // value goes out as one byte, so 300 arrives as 44.
        sendIntByteInt(command, param, value);
    }
    public void reload() {
    }
    // the stock list's amount box: the 66 request of sub 2 under its other name
    public void requestItem(short itemIndex, int mode, int amount) {
        // With mode 2 only the low byte of itemIndex is sent and amount is dropped; with mode 0
        // the full short goes and amount is dropped too.
        sendConditionalShort(itemIndex, mode, amount);
    }
    // an icon's name box (SaveInputAction; twin game.ui2 SaveNameAction): the (short, String) -10 request under another name
    public void setValue(short key, String text) {
        sendShortString(key, text);
    }
    public static void reset() {
    }
    // the storage page's select key on a stored item: takes it all back into the bag (54: uid, quantity 0 = all)
    public void selectBagLevel(short uid) {
        sendStorage((byte)54, uid);
    }
    // the storage page's select key on a bag item: puts it all into the storage (53: uid, quantity 0 = all)
    public void selectLevel(short uid) {
        sendStorage((byte)53, uid);
    }
    /**
     * type is used as the command code, which lets one helper serve both 53 and 54. Each request
     * carries the uid, then the short 0.
     */
    private void sendStorage(byte type, short uid) {
        PacketStream packet = createPacket(type);
        try {
            packet.getDataOutput().writeShort(uid);
            packet.getDataOutput().writeShort(0);
            this.connection.send(packet);
            packet.close();
        } catch (IOException e) {
        }
    }
    public void sendAltHeal(short value) {
    }
    // the add-on's shop script: the five-slot layout, the -61 request under another name
    public void sendArrangement(java.util.Vector items, byte[] positions) {
        sendListAndBytes(items, positions);
    }
    public int sendByteInt(byte first, int second) {
        return 0;
    }
    public void sendChatToggle() {
    }
    // the in-game menu's server menu entry: asks for the server's menu 0 (64); its answer fills ItemMenu
    public void sendFlush() {
        PacketStream packet = createPacket((byte)64);
        try {
            // The short 0 selects menu 0; sendItemId sends the same code with the caller's id.
            packet.getDataOutput().writeShort(0);
            this.connection.send(packet);
            packet.close();
        } catch (IOException e) {
        }
    }
    // the key exchange that ConnectTask opened with -40: waits (within the connect timeout) until the server's key
    // has come back, so that the requests that follow go out on the XOR-ed session
    public void sendHandshake() {
        this.connection = NetworkClient.getInstance();
        // Polls at most 400 times at 50 ms, about 20 seconds. It stops early once the connection
        // drops or becomes encrypted, and it returns silently either way, so callers must check
        // connected and encrypted themselves.
        for (int i = 0; i < 400 && this.connection.connected && !this.connection.encrypted; ++i) {
            GameUtil.sleep(50L);
        }
    }
    public void sendHeal(int value) {
    }
    // a row of the server's list of menus (MenuScreen list 5): asks for that menu (64), as the twin's select does
    public void sendItemId(int menuId) {
        // Same request as sendFlush, with the chosen menu id in place of 0.
        PacketStream packet = createPacket((byte)64);
        try {
            packet.getDataOutput().writeShort(menuId);
            this.connection.send(packet);
            packet.close();
        } catch (IOException e) {
        }
    }
    // the item pages' put (a number typed) and take back: the 92 request under the name MenuScreen4 calls it by
    public void sendItemUse(int x, int y, Item2 item, short fallbackLevel, int value, boolean flag) {
        sendItemSlot(x, y, item, fallbackLevel, value, flag);
    }
    // a slot bought on the grid screen: the 36 request under its other name
    public void sendPurchase(int slotIndex) {
        sendByteCmd36(slotIndex);
    }
    public void sendQuit() {
    }
    public void setIndex(int value) {
    }
    public void setMode(int value) {
    }
    public void setTarget(short value) {
    }
    // -31 (a unit's id, a byte, a text) in the argument order SettingsMenu writes
    public void sendStringOrInt(int first, byte second, String text) {
        // The arguments keep their order on the wire: the short, the byte, then the text.
        sendIntByteString(first, second, text);
    }
}
