/*
 * Builds and sends the client's outgoing messages. Each send method takes a DataPacket for a
 * one-byte command code, writes a fixed sequence of bytes, shorts, ints, booleans and UTF strings
 * through the packet's writer, and hands it to the shared Connection2. getInstance creates the
 * sender on demand, and resetConnection must set the connection field before any send method runs.
 * Several codes carry a leading sub-type byte so one command serves many layouts (66, 62, 94, 24,
 * 12, -76, -57 and -52 do), and the wire order often differs from the parameter order. Write
 * failures are caught inside the method: where send sits in the same try the packet is dropped,
 * where it follows the try the packet still goes out.
 */
package unnamed;

import app.midlet.MainMidlet;

import java.io.IOException;
import java.util.Vector;

public final class PacketSender extends PlaceholderData {
   // the connection closed at the player's asking (the world's menu)
   public void close() {
      // The sender object and its connection field stay as they are; only the connection is told
      // to disconnect.
      this.connection.disconnect();
   }

   /**
    * Filled by resetConnection with Connection2's shared instance and null until then; every
    * sender below calls send on it, so resetConnection has to run before the first send.
    */
   public Connection2 connection;
   /**
    * The one sender getInstance hands out; clears sets it back to null so the next getInstance
    * call builds a fresh sender, whose connection must then be set again through resetConnection.
    */
   private static PacketSender instance;


   /**
    * References already held elsewhere still point at the old sender; only later getInstance
    * callers receive the replacement.
    */
   public static void clears() {
      instance = null;
   }

   /**
    * Creates the sender on the first call, or the first call after clears, and returns the stored
    * one otherwise.
    */
   public static PacketSender getInstance() {
      return instance == null?(instance = new PacketSender()):instance;
   }

   /**
    * Most senders get their packets here. The ones from sendComboCommand through
    * sendByteShortByteCommand call new DataPacket directly, which is all this method does, so both
    * paths yield the same kind of packet.
    */
   private static DataPacket createPacket(byte command) {
      return new DataPacket(command);
   }

   /**
    * Sends command -25 with two single bytes in argument order. sendBytePair has the identical
    * layout under command 109, so the method chosen fixes the command code while the payload stays
    * the same.
    */
   public final void sendTwoBytes(int first, int second) {
      DataPacket packet = createPacket((byte)-25);

      try {
         packet.getWriter().writeByte(first);
         packet.getWriter().writeByte(second);
         this.connection.send(packet);
      } catch (Exception e) {
         ;
      }

   }

   public final void sendBytePair(int first, int second) {
      DataPacket packet = createPacket((byte)109);

      try {
         packet.getWriter().writeByte(first);
         packet.getWriter().writeByte(second);
         this.connection.send(packet);
      } catch (Exception e) {
         ;
      }

   }

   public final void sendOptionalByte(byte first, byte second) {
      DataPacket packet = createPacket((byte)-62);

      try {
         packet.getWriter().writeByte(first);
         // A second value of exactly 100 is left out, so the packet carries one byte instead of
         // two: (3, 100) sends just 3, while (3, 99) sends 3 then 99.
         if(second != 100) {
            packet.getWriter().writeByte(second);
         }

         this.connection.send(packet);
      } catch (Exception e) {
         ;
      }

   }

   public final void sendByte(byte value) {
      DataPacket packet = createPacket((byte)108);

      try {
         packet.getWriter().writeByte(value);
         this.connection.send(packet);
      } catch (Exception e) {
         // A failure is printed here, where most senders drop it silently. In both styles nothing
         // reaches the server once a write throws, because send sits in the same try.
         e.printStackTrace();
      }

   }

   /**
    * The int is written with writeByte under command 104, so the value travels in byte width.
    */
   public final void sendIntValue(int value) {
      DataPacket packet = createPacket((byte)104);

      try {
         packet.getWriter().writeByte(value);
         this.connection.send(packet);
      } catch (Exception e) {
         ;
      }

   }

   /**
    * Command 107 sends a type byte, then the three strings in argument order, each as its own UTF
    * field so the receiver can separate them again.
    */
   public final void sendStringTriple(int type, String first, String second, String third) {
      DataPacket packet = createPacket((byte)107);

      try {
         packet.getWriter().writeByte(type);
         packet.getWriter().writeUTF(first);
         packet.getWriter().writeUTF(second);
         packet.getWriter().writeUTF(third);
         this.connection.send(packet);
      } catch (Exception e) {
         ;
      }

   }

   public final void sendZeroAndBytes(int first, int second) {
      DataPacket packet = createPacket((byte)94);

      try {
         // A leading 0 marks this variant of command 94. sendByteByteShort uses a leading 1 and
         // adds a trailing short, so the first byte tells the receiver whether a short follows the
         // two bytes.
         packet.getWriter().writeByte(0);
         packet.getWriter().writeByte(first);
         packet.getWriter().writeByte(second);
         this.connection.send(packet);
         packet.release();
      } catch (Exception e) {
         ;
      }

   }

   public final void sendByteByteShort(int first, int second, int value) {
      DataPacket packet = createPacket((byte)94);

      try {
         packet.getWriter().writeByte(1);
         packet.getWriter().writeByte(first);
         packet.getWriter().writeByte(second);
         packet.getWriter().writeShort(value);
         this.connection.send(packet);
         packet.release();
      } catch (Exception e) {
         ;
      }

   }

   /**
    * Command 92 sends the flag as a boolean, two bytes, a short, an int and a closing byte. The
    * short comes from the item's rowIndex when an item is given, and from fallbackLevel when it is
    * null.
    */
   public final void sendItemUse(int first, int second, Unit item, short fallbackLevel, int value, boolean flag) {
      DataPacket packet = createPacket((byte)92);

      try {
         packet.getWriter().writeBoolean(flag);
         packet.getWriter().writeByte(first);
         packet.getWriter().writeByte(second);
         if(item != null) {
            packet.getWriter().writeShort(item.rowIndex);
         } else {
            packet.getWriter().writeShort(fallbackLevel);
         }

         packet.getWriter().writeInt(value);
         // The closing byte records which source filled the short: 0 after rowIndex, 1 after
         // fallbackLevel. With item null and fallbackLevel 7, the packet has short 7 after the two
         // bytes and ends with byte 1.
         if(item != null) {
            packet.getWriter().writeByte(0);
         } else {
            packet.getWriter().writeByte(1);
         }

         this.connection.send(packet);
         packet.release();
      } catch (Exception e) {
         ;
      }

   }

   public final void sendPositionAction(int first, int second, int third, int fourth, int fifth) {
      DataPacket packet = createPacket((byte)95);

      try {
         // Fields leave in a different order from the parameters: second and third as bytes, then
         // first and fourth as shorts, then fifth as a byte. Reordering arguments at a call site
         // changes the wire layout.
         packet.getWriter().writeByte(second);
         packet.getWriter().writeByte(third);
         packet.getWriter().writeShort(first);
         packet.getWriter().writeShort(fourth);
         packet.getWriter().writeByte(fifth);
         this.connection.send(packet);
         packet.release();
      } catch (Exception e) {
         ;
      }

   }

   public final void sendShortCommand(int unused, int value) {
      DataPacket packet = createPacket((byte)100);

      try {
         // A fixed 0 sub-type byte precedes the short under command 100.
         packet.getWriter().writeByte(0);
         packet.getWriter().writeShort(value);
         this.connection.send(packet);
         packet.release();
      } catch (Exception e) {
         ;
      }

   }

   public final void sendShortValue(int value) {
      DataPacket packet = createPacket((byte)86);

      try {
         packet.getWriter().writeShort(value);
         this.connection.send(packet);
         packet.release();
      } catch (Exception e) {
         ;
      }

   }

   public final void sendByteValue(int value) {
      DataPacket packet = createPacket((byte)85);

      try {
         packet.getWriter().writeByte(value);
         this.connection.send(packet);
         packet.release();
      } catch (Exception e) {
         ;
      }

   }

   /**
    * Command 82 carries no payload; the code alone forms the request.
    */
   public final void sendRequest82() {
      DataPacket packet = createPacket((byte)82);

      try {
         this.connection.send(packet);
      } catch (Exception e) {
         ;
      }

   }

   public final void sendByteShortValue(byte first, int second) {
      DataPacket packet = createPacket((byte)79);

      try {
         packet.getWriter().writeByte(first);
         packet.getWriter().writeShort(second);
         this.connection.send(packet);
      } catch (Exception e) {
         ;
      }

   }

   public final void sendShortCommand75(short value) {
      DataPacket packet = createPacket((byte)75);

      try {
         packet.getWriter().writeShort(value);
         this.connection.send(packet);
      } catch (Exception e) {
         ;
      }

   }

   /**
    * Sends the short before the byte under 76, and a failure is printed as in sendByte.
    */
   public final void sendShortByteCommand(short first, byte second) {
      DataPacket packet = createPacket((byte)76);

      try {
         packet.getWriter().writeShort(first);
         packet.getWriter().writeByte(second);
         this.connection.send(packet);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public final void sendSmallValue(int value) {
      DataPacket packet = createPacket((byte)72);

      try {
         packet.getWriter().writeByte(value);
         this.connection.send(packet);
      } catch (Exception e) {
         ;
      }

   }

   public final void sendZeroCommand71(int unused) {
      DataPacket packet = createPacket((byte)71);

      try {
         packet.getWriter().writeByte(0);
         this.connection.send(packet);
         packet.release();
      } catch (IOException e) {
         ;
      }

   }

   public final void sendByteCommand77(int value) {
      DataPacket packet = createPacket((byte)77);

      try {
         packet.getWriter().writeByte(value);
         this.connection.send(packet);
         packet.release();
      } catch (Exception e) {
         ;
      }

   }

   /**
    * Command 1 has the longest fixed layout here: three caller strings, the platform property, the
    * midlet's serverUrl, licenseText and buildInfo, a 0 byte, the build version short, a
    * load-failed byte and a craft flag byte. The receiver reads them in this order, so inserting a
    * field shifts everything after it.
    */
   public final void sendLoginHandshake(String first, String second, String third) {
      DataPacket packet = createPacket((byte)1);

      try {
         packet.getWriter().writeUTF(first);
         packet.getWriter().writeUTF(second);
         packet.getWriter().writeUTF(third);
         // the property's name is hidden and comes back empty: the device has no such property and answers null, sent as empty text
         String platform = System.getProperty(CipherTableWorker.decryptString(""));
         packet.getWriter().writeUTF(platform == null?"":platform);
         MainMidlet.instance.serverUrl.trim();
         packet.getWriter().writeUTF(MainMidlet.instance.serverUrl);
         packet.getWriter().writeUTF(MainMidlet.instance.licenseText);
         packet.getWriter().writeUTF(MainMidlet.instance.buildInfo);
         packet.getWriter().writeByte(0);
         packet.getWriter().writeShort(GameCanvas.buildVersion);
         // Writes -1 when GameCanvas.loadFailed is set and 0 otherwise, so the flag travels as a
         // signed byte rather than a boolean.
         packet.getWriter().writeByte(GameCanvas.loadFailed?-1:0);
         int index;
         // An index past the end of CraftState.flags sends 0 instead of reading the array. With
         // three flags and selectedIndex 5 the byte is 0; with selectedIndex 1 it is flags[1].
         packet.getWriter().writeByte((index = CraftState.selectedIndex) > CraftState.flags.length - 1?0:CraftState.flags[index]);
         this.connection.send(packet);
         packet.release();
      } catch (IOException e) {
         ;
      }

   }

   public final void sendEnableFlag() {
      DataPacket packet = createPacket((byte)67);

      try {
         packet.getWriter().writeByte(1);
         this.connection.send(packet);
         packet.release();
      } catch (Exception e) {
         ;
      }

   }

   public final void sendIntCommand48(int value) {
      DataPacket packet = createPacket((byte)48);

      try {
         packet.getWriter().writeInt(value);
         this.connection.send(packet);
         packet.release();
      } catch (Exception e) {
         ;
      }

   }

   public final void sendByteShortCommand49(int shortValue, int byteValue) {
      DataPacket packet = createPacket((byte)49);

      try {
         // byteValue goes out before shortValue, although the parameters list the short first.
         // sendShortByteCommand50 and sendByteShortCommand34 use the same byte-then-short wire
         // order.
         packet.getWriter().writeByte(byteValue);
         packet.getWriter().writeShort(shortValue);
         this.connection.send(packet);
         packet.release();
      } catch (Exception e) {
         ;
      }

   }

   /**
    * Command 66 is a family keyed by its first byte. This method sends sub-type 0 with a short.
    * sendTargetAction uses 2, sendTypedShort3 and sendTypedShort4 use 3 and 4, and sendTypedByte5
    * sends 5 with nothing after it.
    */
   public final void sendTypedShort0(int value) {
      DataPacket packet = createPacket((byte)66);

      try {
         packet.getWriter().writeByte(0);
         packet.getWriter().writeShort(value);
         this.connection.send(packet);
         packet.release();
      } catch (Exception e) {
         ;
      }

   }

   public final void sendShortByteCommand101(int shortValue, int byteValue) {
      DataPacket packet = createPacket((byte)101);

      try {
         packet.getWriter().writeShort(shortValue);
         packet.getWriter().writeByte(byteValue);
         this.connection.send(packet);
      } catch (Exception e) {
         ;
      }

   }

   public final void sendShortByteAction(int shortValue, int byteValue) {
      DataPacket packet = createPacket((byte)66);

      try {
         // Here the caller supplies the command-66 sub-type byte. Passing 0, 3 or 4 as byteValue
         // produces the same bytes as sendTypedShort0, sendTypedShort3 or sendTypedShort4.
         packet.getWriter().writeByte(byteValue);
         packet.getWriter().writeShort(shortValue);
         this.connection.send(packet);
         packet.release();
      } catch (Exception e) {
         ;
      }

   }

   public final void sendTypedShort4(int value) {
      DataPacket packet = createPacket((byte)66);

      try {
         packet.getWriter().writeByte(4);
         packet.getWriter().writeShort(value);
         this.connection.send(packet);
         packet.release();
      } catch (Exception e) {
         ;
      }

   }

   public final void sendTypedShort3(int value) {
      DataPacket packet = createPacket((byte)66);

      try {
         packet.getWriter().writeByte(3);
         packet.getWriter().writeShort(value);
         this.connection.send(packet);
         packet.release();
      } catch (Exception e) {
         ;
      }

   }

   public final void sendTargetAction(short value, int mode, int extra) {
      DataPacket packet = createPacket((byte)66);

      try {
         packet.getWriter().writeByte(2);
         packet.getWriter().writeByte(mode);
         // The tail depends on mode. Mode 0 sends value as a short; mode 1 sends value as a byte
         // plus extra as a short; mode 2 sends value as a byte. Any other mode sends only the
         // sub-type and mode bytes.
         if(mode == 0) {
            packet.getWriter().writeShort(value);
         } else if(mode == 1) {
            packet.getWriter().writeByte(value);
            packet.getWriter().writeShort(extra);
         } else if(mode == 2) {
            packet.getWriter().writeByte(value);
         }

         this.connection.send(packet);
         packet.release();
      } catch (Exception e) {
         ;
      }

   }

   public final void sendShortByteCommand50(int shortValue, byte byteValue) {
      DataPacket packet = createPacket((byte)50);

      try {
         packet.getWriter().writeByte(byteValue);
         packet.getWriter().writeShort(shortValue);
         this.connection.send(packet);
         packet.release();
      } catch (Exception e) {
         ;
      }

   }

   public final void sendTileRequest(int x, int y) {
      // Nothing is sent while MapData.loading is set, when the target cell is blocked, or when the
      // cell lies outside MapData.flags.
      if(!MapData.loading) {
         // x and y are divided by 16 into cell coordinates and combined row by row. With 20
         // columns, x 40 and y 35 give cell 2*20 + 2 = 42, which must be below flags.length for
         // the request to go out.
         if(!MapData.isBlocked(x, y, 2) && y / 16 * MapData.columns + x / 16 < MapData.flags.length) {
            DataPacket packet = createPacket((byte)4);

            try {
               packet.getWriter().writeShort(x);
               packet.getWriter().writeShort(y);
            } catch (Exception e) {
               ;
            }

            this.connection.send(packet);
            packet.release();
         }
      }
   }

   public final void sendShortCommand5(short value) {
      DataPacket packet = createPacket((byte)5);

      try {
         packet.getWriter().writeShort(value);
      } catch (Exception e) {
         ;
      }

      this.connection.send(packet);
      packet.release();
   }

   public final void sendShortByteCommand9(short shortValue, byte byteValue) {
      DataPacket packet = createPacket((byte)9);

      try {
         packet.getWriter().writeShort(shortValue);
         packet.getWriter().writeByte(byteValue);
      } catch (Exception e) {
         ;
      }

      this.connection.send(packet);
      packet.release();
   }

   public final void sendItemList(byte type, Vector widgets) {
      DataPacket packet = createPacket((byte)106);

      try {
         packet.getWriter().writeByte(type);
         // Sends a type byte, the number of widgets, then each element's levelLimit as a short in
         // vector order. An element that is not a UiElement makes the cast throw; the catch
         // absorbs it, and the part already written is still sent.
         packet.getWriter().writeByte(widgets.size());

         for(int i = 0; i < widgets.size(); ++i) {
            packet.getWriter().writeShort(((UiElement)widgets.elementAt(i)).levelLimit);
         }
      } catch (Exception e) {
         ;
      }

      this.connection.send(packet);
      packet.release();
   }

   public final void sendShortByteCommand6(short shortValue, byte byteValue) {
      DataPacket packet = createPacket((byte)6);

      try {
         packet.getWriter().writeShort(shortValue);
         packet.getWriter().writeByte(byteValue);
      } catch (Exception e) {
         ;
      }

      this.connection.send(packet);
      packet.release();
   }

   public final void sendShortByteShortCommand(short first, byte second, byte third, short fourth) {
      DataPacket packet = createPacket((byte)51);

      try {
         // Command 51 opens with a fixed 1 byte, then the short, the two bytes and the short in
         // argument order.
         packet.getWriter().writeByte(1);
         packet.getWriter().writeShort(first);
         packet.getWriter().writeByte(second);
         packet.getWriter().writeByte(third);
         packet.getWriter().writeShort(fourth);
      } catch (Exception e) {
         ;
      }

      this.connection.send(packet);
      packet.release();
   }

   public final void sendShortCommand7(short value) {
      DataPacket packet = createPacket((byte)7);

      try {
         packet.getWriter().writeShort(value);
      } catch (Exception e) {
         ;
      }

      this.connection.send(packet);
      packet.release();
   }

   public final void sendCommand11() {
      DataPacket packet;
      (packet = createPacket((byte)11)).release();
   }

   public final void sendIntPairCommand(int intValue, int byteValue) {
      try {
         DataPacket packet;
         (packet = createPacket((byte)13)).getWriter().writeByte(byteValue);
         packet.getWriter().writeInt(intValue);
         this.connection.send(packet);
         packet.release();
      } catch (IOException e) {
         ;
      }

   }

   public final void sendStringActions(String text, int first, int second, int third, int fourth) {
      DataPacket packet = createPacket((byte)14);

      try {
         packet.getWriter().writeUTF(text);
         packet.getWriter().writeByte(first);
         packet.getWriter().writeByte(second);
         packet.getWriter().writeByte(third);
         packet.getWriter().writeByte(fourth);
         // The trailing byte is CraftState.flags at selectedIndex, the same value
         // sendLoginHandshake ends with when the index is in range.
         packet.getWriter().writeByte(CraftState.flags[CraftState.selectedIndex]);
         this.connection.send(packet);
         packet.release();
      } catch (IOException e) {
         ;
      }

   }

   public final void sendAbort() {
      DataPacket packet = createPacket((byte)-1);

      try {
         packet.getWriter().writeByte(2);
      } catch (Exception e) {
         ;
      }

      this.connection.send(packet);
      packet.release();
   }

   public final void sendByteShortCommand18(byte type, short value) {
      try {
         DataPacket packet;
         // The type picks the command and is written only for 6 and 7. Type 3 sends a short under
         // 18, 4 a short under 19, 6 or 7 the type byte then the short under -41, and 14 a short
         // under -65. Any other type, for example 5, sends nothing.
         if(type == 3) {
            (packet = createPacket((byte)18)).getWriter().writeShort(value);
            this.connection.send(packet);
            packet.release();
         } else if(type == 4) {
            (packet = createPacket((byte)19)).getWriter().writeShort(value);
            this.connection.send(packet);
            packet.release();
         } else if(type != 7 && type != 6) {
            if(type == 14) {
               (packet = createPacket((byte)-65)).getWriter().writeShort(value);
               this.connection.send(packet);
               return;
            }
         } else {
            (packet = createPacket((byte)-41)).getWriter().writeByte(type);
            packet.getWriter().writeShort(value);
            this.connection.send(packet);
            packet.release();
         }

      } catch (IOException e) {
         ;
      }
   }

   public final void sendCommand88() {
      DataPacket packet = createPacket((byte)88);

      try {
         this.connection.send(packet);
      } catch (Exception e) {
         ;
      }

      // release follows the try, so it runs whether or not send threw.
      packet.release();
   }

   public final void sendCommand81() {
      DataPacket packet = createPacket((byte)81);

      try {
         this.connection.send(packet);
         packet.release();
      } catch (Exception e) {
         ;
      }

   }

   public final void sendShortPairCommand(short first, short second) {
      DataPacket packet = createPacket((byte)21);

      try {
         packet.getWriter().writeShort(first);
         packet.getWriter().writeShort(second);
         this.connection.send(packet);
         packet.release();
      } catch (IOException e) {
         ;
      }

   }

   public final void sendByteCommand22(int value) {
      DataPacket packet = createPacket((byte)22);

      try {
         packet.getWriter().writeByte(value);
         this.connection.send(packet);
         packet.release();
      } catch (IOException e) {
         ;
      }

   }

   public final void sendMapUpdate(int first, int second, int third) {
      // Before anything is written, the radar target is set to the same three values and the game
      // screen's pendingData is cleared, so these effects happen even if the packet never goes
      // out.
      RadarScreen.getInstance().setTarget(first, second, third);
      GameCanvas.gameScreen.pendingData = null;
      DataPacket packet = createPacket((byte)12);

      try {
         packet.getWriter().writeShort(first);
         packet.getWriter().writeShort(second);
         packet.getWriter().writeShort(third);
         this.connection.send(packet);
         packet.release();
      } catch (IOException e) {
         ;
      }

   }

   public final void sendResetPosition(int first, int second, int third) {
      DataPacket packet = createPacket((byte)12);

      try {
         // This uses the same command 12 as sendMapUpdate, but the payload is the fixed triple
         // -500, 0, 0, and neither the radar nor pendingData is touched.
         packet.getWriter().writeShort(-500);
         packet.getWriter().writeShort(0);
         packet.getWriter().writeShort(0);
         this.connection.send(packet);
         packet.release();
      } catch (IOException e) {
         ;
      }

   }

   public final void sendByteCommand23(int value) {
      // ActionState is updated with the value first, so local state changes before the one-byte
      // command 23 leaves. sendByteByteCommand23 sends the same code with two bytes and no state
      // update.
      ActionState.update(value);
      DataPacket packet = createPacket((byte)23);

      try {
         packet.getWriter().writeByte(value);
         this.connection.send(packet);
         packet.release();
      } catch (IOException e) {
         ;
      }

   }

   public final void sendByteByteCommand23(int first, int second) {
      DataPacket packet = createPacket((byte)23);

      try {
         packet.getWriter().writeByte(first);
         packet.getWriter().writeByte(second);
         this.connection.send(packet);
         packet.release();
      } catch (IOException e) {
         ;
      }

   }

   /**
    * Command 74 expands each Animation into repeated ids: a short total of all frameCount values,
    * then each entry's frameId written frameCount times.
    */
   public final void sendShortSumList(Vector entries) {
      DataPacket packet = createPacket((byte)74);

      try {
         // Summing first lets the count precede the list. Two entries with frameCount 2 and 3 and
         // ids 9 and 4 give total 5, followed by 9, 9, 4, 4, 4.
         int total = 0;

         int i;
         for(i = 0; i < entries.size(); ++i) {
            total += ((Animation)entries.elementAt(i)).frameCount;
         }

         packet.getWriter().writeShort(total);

         for(i = 0; i < entries.size(); ++i) {
            Animation entry = (Animation)entries.elementAt(i);

            // An entry with frameCount 0 adds nothing to the total and writes no id.
            for(int j = 0; j < entry.frameCount; ++j) {
               packet.getWriter().writeShort(entry.frameId);
            }
         }

         this.connection.send(packet);
         packet.release();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * The short goes out before the byte, though the byte parameter comes first. sendResetShort
    * uses the same code -76 but sends only the short -10000.
    */
   public final void sendShortByteTagged(byte byteValue, short shortValue) {
      DataPacket packet = createPacket((byte)-76);

      try {
         packet.getWriter().writeShort(shortValue);
         packet.getWriter().writeByte(byteValue);
         this.connection.send(packet);
         packet.release();
      } catch (Exception e) {
         ;
      }

   }

   public final void sendResetShort() {
      DataPacket packet = createPacket((byte)-76);

      try {
         packet.getWriter().writeShort(-10000);
         this.connection.send(packet);
         packet.release();
      } catch (Exception e) {
         ;
      }

   }

   /**
    * Command 24 sends a count byte, then for each Unit its state, the typeId of the TowerType
    * found by its levelId, and a fixed short 1. Units in state 3 also get an extra byte.
    */
   public final void sendItemUseList(Vector items) {
      DataPacket packet = createPacket((byte)24);

      try {
         packet.getWriter().writeByte(items.size());

         for(int i = 0; i < items.size(); ++i) {
            Unit item;
            TowerType template = GameResources.findLevel((item = (Unit)items.elementAt(i)).levelId);
            packet.getWriter().writeByte(item.state);
            packet.getWriter().writeShort(template.typeId);
            packet.getWriter().writeShort(1);
            // For state 3 the extra byte is the inventory's pendingSlot when it is 0 or more, and
            // the template's level otherwise; pendingSlot -1 with level 4 sends 4.
            if(item.state == 3) {
               if(InventoryScreen.getInstance().pendingSlot >= 0) {
                  packet.getWriter().writeByte(InventoryScreen.getInstance().pendingSlot);
               } else {
                  packet.getWriter().writeByte(template.level);
               }
            }
         }

         this.connection.send(packet);
         packet.release();
      } catch (IOException e) {
         ;
      }

   }

   public final void sendItemPairs(Vector items) {
      DataPacket packet = createPacket((byte)24);

      try {
         packet.getWriter().writeByte(items.size());

         for(int i = 0; i < items.size(); ++i) {
            Unit item = (Unit)items.elementAt(i);
            // This has the same command 24 and count prefix as sendItemUseList, but every entry is
            // marked state 4 and carries slotIndex and quantity as shorts, with no extra byte.
            packet.getWriter().writeByte(4);
            packet.getWriter().writeShort(item.slotIndex);
            packet.getWriter().writeShort(item.quantity);
         }

         this.connection.send(packet);
         packet.release();
      } catch (IOException e) {
         ;
      }

   }

   public final void sendStringCommand(String text) {
      DataPacket packet = createPacket((byte)27);

      try {
         packet.getWriter().writeUTF(text);
         this.connection.send(packet);
         packet.release();
      } catch (IOException e) {
         ;
      }

   }

   public final void sendCommand70() {
      DataPacket packet = createPacket((byte)70);

      try {
         this.connection.send(packet);
         packet.release();
      } catch (Exception e) {
         ;
      }

   }

   /**
    * Commands 68, 69, 28, 29 and 61 share one layout, a single short; only the code differs.
    */
   public final void sendShortCommand68(short value) {
      DataPacket packet = createPacket((byte)68);

      try {
         packet.getWriter().writeShort(value);
         this.connection.send(packet);
         packet.release();
      } catch (IOException e) {
         ;
      }

   }

   public final void sendShortCommand69(short value) {
      DataPacket packet = createPacket((byte)69);

      try {
         packet.getWriter().writeShort(value);
         this.connection.send(packet);
         packet.release();
      } catch (IOException e) {
         ;
      }

   }

   public final void sendShortCommand28(short value) {
      DataPacket packet = createPacket((byte)28);

      try {
         packet.getWriter().writeShort(value);
         this.connection.send(packet);
         packet.release();
      } catch (IOException e) {
         ;
      }

   }

   public final void sendShortByteCommand78(short shortValue, byte byteValue) {
      DataPacket packet = createPacket((byte)78);

      try {
         packet.getWriter().writeShort(shortValue);
         packet.getWriter().writeByte(byteValue);
         this.connection.send(packet);
         packet.release();
      } catch (IOException e) {
         ;
      }

   }

   public final void sendShortCommand29(short value) {
      DataPacket packet = createPacket((byte)29);

      try {
         packet.getWriter().writeShort(value);
         this.connection.send(packet);
         packet.release();
      } catch (IOException e) {
         ;
      }

   }

   public final void sendShortCommand61(short value) {
      DataPacket packet = createPacket((byte)61);

      try {
         packet.getWriter().writeShort(value);
         this.connection.send(packet);
         packet.release();
      } catch (IOException e) {
         ;
      }

   }

   /**
    * No try is needed here: with nothing written, no statement throws a checked exception.
    */
   public final void sendCommand31() {
      DataPacket packet = createPacket((byte)31);
      this.connection.send(packet);
      packet.release();
   }

   public final void sendByteShortCommand34(int byteValue, int shortValue) {
      DataPacket packet = createPacket((byte)34);

      try {
         packet.getWriter().writeByte(byteValue);
         packet.getWriter().writeShort(shortValue);
         this.connection.send(packet);
         packet.release();
      } catch (IOException e) {
         ;
      }

   }

   public final void sendByteCommand36(int value) {
      DataPacket packet = createPacket((byte)36);

      try {
         packet.getWriter().writeByte(value);
         this.connection.send(packet);
         packet.release();
      } catch (IOException e) {
         ;
      }

   }

   /**
    * Command 39 sends two caller strings followed by serverUrl, licenseText and buildInfo, the
    * same three strings the login handshake sends after its platform field.
    */
   public final void sendAccountStrings(String first, String second) {
      DataPacket packet = createPacket((byte)39);

      try {
         packet.getWriter().writeUTF(first);
         packet.getWriter().writeUTF(second);
         MainMidlet.instance.serverUrl.trim();
         packet.getWriter().writeUTF(MainMidlet.instance.serverUrl);
         packet.getWriter().writeUTF(MainMidlet.instance.licenseText);
         packet.getWriter().writeUTF(MainMidlet.instance.buildInfo);
      } catch (IOException e) {
         ;
      }

      this.connection.send(packet);
      packet.release();
   }

   public final void sendShortByteFlag(short shortValue, byte type, boolean flag) {
      DataPacket packet = createPacket((byte)-11);

      try {
         packet.getWriter().writeByte(type);
         packet.getWriter().writeShort(shortValue);
         // The boolean is appended only for type 1, so every other type sends just a byte and a
         // short.
         if(type == 1) {
            packet.getWriter().writeBoolean(flag);
         }
      } catch (IOException e) {
         ;
      }

      this.connection.send(packet);
   }

   public final void sendStringPair(String first, String second) {
      DataPacket packet = createPacket((byte)-5);

      try {
         packet.getWriter().writeUTF(first);
         packet.getWriter().writeUTF(second);
      } catch (IOException e) {
         ;
      }

      this.connection.send(packet);
   }

   /**
    * Commands -6, -13, -16, -18 and -28 each carry one UTF string and nothing else; -5 above
    * carries two.
    */
   public final void sendStringCommand2(String text) {
      DataPacket packet = createPacket((byte)-6);

      try {
         packet.getWriter().writeUTF(text);
      } catch (IOException e) {
         ;
      }

      this.connection.send(packet);
   }

   public final void sendIntByteCommand(int shortValue, byte byteValue) {
      DataPacket packet = createPacket((byte)-7);

      try {
         // byteValue precedes shortValue on the wire, the opposite of the parameter order.
         packet.getWriter().writeByte(byteValue);
         packet.getWriter().writeShort(shortValue);
      } catch (IOException e) {
         ;
      }

      this.connection.send(packet);
   }

   /**
    * Both arguments leave as single bytes under -8.
    */
   public final void sendByteIntCommand(byte first, int second) {
      DataPacket packet = createPacket((byte)-8);

      try {
         packet.getWriter().writeByte(first);
         packet.getWriter().writeByte(second);
      } catch (IOException e) {
         ;
      }

      this.connection.send(packet);
   }

   /**
    * Command -9 has no payload, like sendNoPayload14 and sendNoPayload15 under -14 and -15.
    */
   public final void sendEmptyCommand() {
      DataPacket packet = createPacket((byte)-9);
      this.connection.send(packet);
   }

   public final void sendShortStringCommand(short value, String text) {
      DataPacket packet = createPacket((byte)-10);

      try {
         packet.getWriter().writeShort(value);
         packet.getWriter().writeUTF(text);
      } catch (IOException e) {
         ;
      }

      this.connection.send(packet);
   }

   public final void sendShortAfterReset(int value) {
      // GameCanvas.resetInput runs before the packet is built, so input is reset even if writing
      // the short fails. sendTwoBytesAfterReset follows the same order for command -19.
      GameCanvas.resetInput();
      DataPacket packet = createPacket((byte)-12);

      try {
         packet.getWriter().writeShort(value);
      } catch (IOException e) {
         ;
      }

      this.connection.send(packet);
   }

   public final void sendStringCommand3(String text) {
      DataPacket packet = createPacket((byte)-13);

      try {
         packet.getWriter().writeUTF(text);
      } catch (IOException e) {
         ;
      }

      this.connection.send(packet);
   }

   public final void sendNoPayload14() {
      DataPacket packet = createPacket((byte)-14);
      this.connection.send(packet);
   }

   public final void sendNoPayload15() {
      DataPacket packet = createPacket((byte)-15);
      this.connection.send(packet);
   }

   public final void sendStringCommand16(String text) {
      DataPacket packet = createPacket((byte)-16);

      try {
         packet.getWriter().writeUTF(text);
      } catch (IOException e) {
         ;
      }

      this.connection.send(packet);
   }

   public final void sendStringOrIntCommand(String text, byte type, int value) {
      DataPacket packet = createPacket((byte)-17);

      try {
         packet.getWriter().writeByte(type);
         // The type byte always leads. Type 0 adds the text and type 2 adds the int; any other
         // type, for example 1, sends the type byte alone.
         if(type == 0) {
            packet.getWriter().writeUTF(text);
         } else if(type == 2) {
            packet.getWriter().writeInt(value);
         }
      } catch (IOException e) {
         ;
      }

      this.connection.send(packet);
   }

   public final void sendStringCommand18(String text) {
      DataPacket packet = createPacket((byte)-18);

      try {
         packet.getWriter().writeUTF(text);
      } catch (IOException e) {
         ;
      }

      this.connection.send(packet);
   }

   public final void sendTwoBytesAfterReset(int first, int second) {
      GameCanvas.resetInput();
      DataPacket packet = createPacket((byte)-19);

      try {
         packet.getWriter().writeByte(first);
         packet.getWriter().writeByte(second);
      } catch (IOException e) {
         ;
      }

      this.connection.send(packet);
   }

   public final void sendIntCommand20(int value) {
      DataPacket packet = createPacket((byte)-20);

      try {
         packet.getWriter().writeInt(value);
      } catch (IOException e) {
         ;
      }

      this.connection.send(packet);
   }

   public final void sendShortCommand21(int value) {
      DataPacket packet = createPacket((byte)-21);

      try {
         packet.getWriter().writeShort(value);
      } catch (IOException e) {
         ;
      }

      this.connection.send(packet);
   }

   public final void sendShortByteCommand22(short shortValue, byte byteValue) {
      DataPacket packet = createPacket((byte)-22);

      try {
         packet.getWriter().writeShort(shortValue);
         packet.getWriter().writeByte(byteValue);
      } catch (IOException e) {
         ;
      }

      this.connection.send(packet);
   }

   // opens a shop by its id (55, the id the server takes for it: the code gives no sender one)
   public final void sendShopOpen(int shopId) {
      DataPacket packet = createPacket((byte)55);

      try {
         packet.getWriter().writeShort(shopId);
      } catch (IOException e) {
         ;
      }

      this.connection.send(packet);
   }

   public final void sendShortIntByteCommand(short value, int mode, byte extra) {
      DataPacket packet = createPacket((byte)-23);

      try {
         packet.getWriter().writeByte(mode);
         packet.getWriter().writeShort(value);
         // mode goes out before value, and only mode 0 appends extra, so mode 1 sends one byte and
         // one short.
         if(mode == 0) {
            packet.getWriter().writeByte(extra);
         }
      } catch (IOException e) {
         ;
      }

      this.connection.send(packet);
   }

   public final void sendZeroByte(int unused) {
      DataPacket packet = createPacket((byte)-24);

      try {
         packet.getWriter().writeByte(0);
      } catch (Exception e) {
         ;
      }

      this.connection.send(packet);
   }

   public final void sendFourByteCommand(int first, int second, int third, byte fourth) {
      DataPacket packet = createPacket((byte)-27);

      try {
         packet.getWriter().writeByte(first);
         packet.getWriter().writeByte(second);
         packet.getWriter().writeByte(third);
         packet.getWriter().writeByte(fourth);
      } catch (Exception e) {
         ;
      }

      this.connection.send(packet);
   }

   public final void sendStringCommand28(String text) {
      DataPacket packet = createPacket((byte)-28);

      try {
         packet.getWriter().writeUTF(text);
      } catch (IOException e) {
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   public final void sendShortByteIntCommand(int shortValue, byte byteValue, int extra) {
      DataPacket packet = createPacket((byte)-30);

      try {
         packet.getWriter().writeShort(shortValue);
         packet.getWriter().writeByte(byteValue);
         packet.getWriter().writeByte(extra);
      } catch (IOException e) {
         ;
      }

      this.connection.send(packet);
   }

   public final void sendShortByteStringCommand(int shortValue, byte byteValue, String text) {
      DataPacket packet = createPacket((byte)-31);

      try {
         packet.getWriter().writeShort(shortValue);
         packet.getWriter().writeByte(byteValue);
         packet.getWriter().writeUTF(text);
      } catch (IOException e) {
         ;
      }

      this.connection.send(packet);
   }

   /**
    * Commands -31 and -32 share the short, byte and string prefix; -32 adds a trailing byte after
    * the string.
    */
   public final void sendShortByteStringByteCommand(int shortValue, byte byteValue, String text, int extra) {
      DataPacket packet = createPacket((byte)-32);

      try {
         packet.getWriter().writeShort(shortValue);
         packet.getWriter().writeByte(byteValue);
         packet.getWriter().writeUTF(text);
         packet.getWriter().writeByte(extra);
      } catch (Exception e) {
         ;
      }

      this.connection.send(packet);
   }

   public final void sendDividedPosition(int x, int y, short value) {
      DataPacket packet = createPacket((byte)-33);

      try {
         // Coordinates are divided by 16 before sending, so x 40 and y 35 go out as 2 and 2.
         // Integer division truncates toward zero, so -5 becomes 0.
         packet.getWriter().writeByte(x / 16);
         packet.getWriter().writeByte(y / 16);
         packet.getWriter().writeShort(value);
      } catch (Exception e) {
         ;
      }

      this.connection.send(packet);
   }

   public final void sendZeroByte34(int unused) {
      DataPacket packet = createPacket((byte)-34);

      try {
         packet.getWriter().writeByte(0);
      } catch (Exception e) {
         ;
      }

      this.connection.send(packet);
   }

   public final void sendByteCommand35(int value) {
      DataPacket packet = createPacket((byte)-35);

      try {
         packet.getWriter().writeByte(value);
      } catch (Exception e) {
         ;
      }

      this.connection.send(packet);
   }

   public final void sendTypeList(int mode, Vector coords) {
      DataPacket packet = createPacket((byte)-36);

      try {
         packet.getWriter().writeByte(mode);
         // Only mode 1 carries the list: its size as a byte, then each ItemData2's itemKey as a
         // short. Any other mode sends the mode byte alone.
         if(mode == 1) {
            packet.getWriter().writeByte(coords.size());

            for(int i = 0; i < coords.size(); ++i) {
               ItemData2 item = (ItemData2)coords.elementAt(i);
               packet.getWriter().writeShort(item.itemKey);
            }
         }
      } catch (IOException e) {
         ;
      }

      this.connection.send(packet);
   }

   public final void sendVectorAndBytes(Vector items, byte[] bytes) {
      DataPacket packet = createPacket((byte)-61);

      try {
         packet.getWriter().writeByte(items.size());

         for(int i = 0; i < items.size(); ++i) {
            Unit item = (Unit)items.elementAt(i);
            packet.getWriter().writeShort(item.rowIndex);
         }

         // The raw bytes follow the rowIndex shorts with no length of their own, so only the item
         // count is announced and the receiver must know how many bytes follow.
         for(int j = 0; j < bytes.length; ++j) {
            packet.getWriter().writeByte(bytes[j]);
         }
      } catch (IOException e) {
         ;
      }

      this.connection.send(packet);
   }

   public final void sendByteCommand37(int value) {
      DataPacket packet = createPacket((byte)-37);

      try {
         packet.getWriter().writeByte(value);
      } catch (Exception e) {
         ;
      }

      this.connection.send(packet);
   }

   public final void sendShortByteCommand45(short shortValue, byte byteValue) {
      DataPacket packet = createPacket((byte)-45);

      try {
         packet.getWriter().writeByte(byteValue);
         packet.getWriter().writeShort(shortValue);
      } catch (Exception e) {
         ;
      }

      this.connection.send(packet);
   }

   public final void sendComboCommand(int first, int second, int third) {
      DataPacket packet = new DataPacket((byte)-48);

      try {
         // When first is -1 all three values go out, so (-1, 2, 3) sends three bytes. Any other
         // first is sent alone, and second and third are not written.
         if(first == -1) {
            packet.getWriter().writeByte(first);
            packet.getWriter().writeByte(second);
            packet.getWriter().writeByte(third);
         } else {
            packet.getWriter().writeByte(first);
         }
      } catch (Exception e) {
         ;
      }

      this.connection.send(packet);
   }

   public final void sendByteCommand49(short value) {
      DataPacket packet = new DataPacket((byte)-49);

      try {
         packet.getWriter().writeByte(value);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   public final void sendByteGrid(short rowCount, short value, byte[][] rows) {
      DataPacket packet = new DataPacket((byte)-52);

      try {
         // The first byte comes from InventoryScreen.startFlag rather than from an argument. value
         // follows as a short, then the grid rows, with no row count or row length on the wire.
         packet.getWriter().writeByte(InventoryScreen.startFlag);
         packet.getWriter().writeShort(value);

         // rowCount decides how many rows are written, each in full. A rowCount above rows.length
         // throws on the missing row; the catch prints it, and the rows already written are still
         // sent.
         for(int row = 0; row < rowCount; ++row) {
            for(int column = 0; column < rows[row].length; ++column) {
               packet.getWriter().writeByte(rows[row][column]);
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   public final void sendShortIntIntCommand(short first, int second, int third, int fourth) {
      DataPacket packet = new DataPacket((byte)-68);

      try {
         // Wire order is second as a byte, first and third as shorts, then fourth as a byte.
         packet.getWriter().writeByte(second);
         packet.getWriter().writeShort(first);
         packet.getWriter().writeShort(third);
         packet.getWriter().writeByte(fourth);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   /**
    * This shares code -52 with sendByteGrid and also starts with a byte and a short; there that
    * first byte holds InventoryScreen.startFlag.
    */
   public final void sendIntShortCommand(int byteValue, short shortValue) {
      DataPacket packet = new DataPacket((byte)-52);

      try {
         packet.getWriter().writeByte(byteValue);
         packet.getWriter().writeShort(shortValue);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   public final void sendShortCommand51(short value) {
      DataPacket packet = new DataPacket((byte)-51);

      try {
         packet.getWriter().writeShort(value);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   public final void sendByteShortCommand57(int byteValue, int shortValue) {
      DataPacket packet = new DataPacket((byte)-57);

      try {
         packet.getWriter().writeByte(byteValue);
         packet.getWriter().writeShort(shortValue);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   public final void sendMinusOneShort(int value) {
      DataPacket packet = new DataPacket((byte)-57);

      try {
         // A fixed -1 goes in the byte slot that sendByteShortCommand57 fills from its argument;
         // both use code -57.
         packet.getWriter().writeByte(-1);
         packet.getWriter().writeShort(value);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   public final void sendBytePairCommand59(byte first, byte second) {
      DataPacket packet = new DataPacket((byte)-59);

      try {
         packet.getWriter().writeByte(first);
         packet.getWriter().writeByte(second);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   public final void sendByteCommand87(int value) {
      DataPacket packet = new DataPacket((byte)87);

      try {
         packet.getWriter().writeByte(value);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   public final void sendByteShortByteCommand(int first, int second, int third) {
      DataPacket packet = new DataPacket((byte)-64);

      try {
         packet.getWriter().writeByte(first);
         packet.getWriter().writeShort(second);
         packet.getWriter().writeByte(third);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.connection.send(packet);
   }

   public final void sendTypedByte5() {
      DataPacket packet = createPacket((byte)66);

      try {
         packet.getWriter().writeByte(5);
         this.connection.send(packet);
         packet.release();
      } catch (Exception e) {
         ;
      }

   }

   public final void sendSwappedBytes(int first, int second) {
      DataPacket packet = createPacket((byte)-66);

      try {
         // The bytes leave swapped: (1, 2) sends 2 then 1.
         packet.getWriter().writeByte(second);
         packet.getWriter().writeByte(first);
         this.connection.send(packet);
      } catch (Exception e) {
         ;
      }

   }

   public final void sendShortByteCommand67(int shortValue, byte byteValue) {
      DataPacket packet = createPacket((byte)-67);

      try {
         packet.getWriter().writeShort(shortValue);
         packet.getWriter().writeByte(byteValue);
         this.connection.send(packet);
      } catch (Exception e) {
         ;
      }

   }

   public final void sendParsedItems(int id, Vector shortTexts, int type, Vector byteTexts, int unused) {
      DataPacket packet = createPacket((byte)-69);

      try {
         packet.getWriter().writeShort(id);
         packet.getWriter().writeByte(type);
         packet.getWriter().writeByte(shortTexts.size());

         for(int i = 0; i < shortTexts.size(); ++i) {
            // Each entry pairs shortTexts[i], parsed as a short, with byteTexts[i], parsed as a
            // byte, so byteTexts must be at least as long. A non-numeric entry or a shorter
            // byteTexts throws, and because send sits inside the try, nothing is sent at all.
            short shortValue = Short.parseShort((String)shortTexts.elementAt(i));
            packet.getWriter().writeShort(shortValue);
            packet.getWriter().writeByte(Byte.parseByte((String)byteTexts.elementAt(i)));
         }

         // A closing -1 byte follows the pairs, although the count was already written before
         // them.
         packet.getWriter().writeByte(-1);
         this.connection.send(packet);
      } catch (Exception e) {
         ;
      }

   }

   /**
    * Command 62 is another family keyed by its first byte: 0 here with a short and two ints, 2 for
    * sendFiveByteCommand, 3, 4 and 5 for sendType3Command, sendType4Command and sendType5Command,
    * 6 for sendByte6IntCommand, and 7 for sendType7String.
    */
   public final void sendIntsCommand(int unused, int shortValue, int first, int second) {
      DataPacket packet = createPacket((byte)62);

      try {
         packet.getWriter().writeByte(0);
         packet.getWriter().writeShort(shortValue);
         packet.getWriter().writeInt(first);
         packet.getWriter().writeInt(second);
         this.connection.send(packet);
      } catch (Exception e) {
         ;
      }

   }

   /**
    * After sub-type 3 the byte comes before the short, the opposite of the parameter order.
    * sendByte6IntCommand uses the same byte-then-short order and adds an int.
    */
   public final void sendType3Command(int shortValue, int byteValue) {
      DataPacket packet = createPacket((byte)62);

      try {
         packet.getWriter().writeByte(3);
         packet.getWriter().writeByte(byteValue);
         packet.getWriter().writeShort(shortValue);
         this.connection.send(packet);
      } catch (Exception e) {
         ;
      }

   }

   public final void sendByte6IntCommand(int shortValue, int byteValue, int intValue) {
      DataPacket packet = createPacket((byte)62);

      try {
         packet.getWriter().writeByte(6);
         packet.getWriter().writeByte(byteValue);
         packet.getWriter().writeShort(shortValue);
         packet.getWriter().writeInt(intValue);
         this.connection.send(packet);
      } catch (Exception e) {
         ;
      }

   }

   public final void sendType4Command(int value) {
      DataPacket packet = createPacket((byte)62);

      try {
         packet.getWriter().writeByte(4);
         packet.getWriter().writeByte(value);
         this.connection.send(packet);
      } catch (Exception e) {
         ;
      }

   }

   public final void sendType5Command() {
      DataPacket packet = createPacket((byte)62);

      try {
         packet.getWriter().writeByte(5);
         this.connection.send(packet);
      } catch (Exception e) {
         ;
      }

   }

   /**
    * Sub-type 2 is followed by the five values as single bytes in argument order.
    */
   public final void sendFiveByteCommand(int first, int second, int third, int fourth, int fifth) {
      DataPacket packet = createPacket((byte)62);

      try {
         packet.getWriter().writeByte(2);
         packet.getWriter().writeByte(first);
         packet.getWriter().writeByte(second);
         packet.getWriter().writeByte(third);
         packet.getWriter().writeByte(fourth);
         packet.getWriter().writeByte(fifth);
         this.connection.send(packet);
      } catch (Exception e) {
         ;
      }

   }

   public final void sendType7String(String text) {
      DataPacket packet = createPacket((byte)62);

      try {
         packet.getWriter().writeByte(7);
         packet.getWriter().writeUTF(text);
         this.connection.send(packet);
      } catch (Exception e) {
         ;
      }

   }

   public static void cinitclone() {
   }

   static {
      // Runs once when the class is first loaded, before getInstance can create a sender;
      // Loader.init is called with 112 and then cinitclone.
      Loader.init(112);
      cinitclone();
   }
   // requests no twin shows (theirs do nothing likewise: see README)
   public CommandAction worker;
   public void clearQueue() {
   }
   public void flush() {
   }
   public void lockInput(int level) {
   }
   public void notifyTimeout() {
   }
   public void pause() {
   }
   // asks for a server menu (64): its id
   public void requestGroup(int id) {
      // The id travels as a short. send follows the empty catch, so the packet leaves even if the
      // write threw.
      DataPacket packet = createPacket((byte)64);
      try {
         packet.getWriter().writeShort(id);
      } catch (IOException e) {
      }
      this.connection.send(packet);
   }
   // a monster's data (request 7), asked again while the monster has none
   public void requestLevel(int id) {
      // The cast to short keeps only the low 16 bits, so an id of 40000 reaches command 7 as
      // -25536.
      sendShortCommand7((short) id);
   }
   public void reset() {
   }
   // the sender writes to the one connection, whose reader hands what arrives to the game's listener
   public void resetConnection() {
      // Always takes Connection2's shared instance, replacing whatever connection the field held.
      this.connection = Connection2.getInstance();
      // A Controller listener is installed only when none is set, so calling this again keeps the
      // listener already in place.
      if(this.connection.listener == null) {
         this.connection.setListener(new Controller());
      }
   }
   public void resume() {
   }
   public void sendByteValue(byte direction, int targetId) {
   }
   // a list the in-game menu asks for (list, page): -19, as game.ui's twin (sendByteByteReset) sends it
   public void sendCommandPair(int list, int page) {
      // Going through sendTwoBytesAfterReset means GameCanvas input is reset before list and page
      // leave as two bytes.
      sendTwoBytesAfterReset(list, page);
   }
   // an item of a list by its item id (the inventory menu's last row): the item request -23
   public void sendItemAction(short itemId, int mode, byte extra) {
      // Arguments pass through unchanged, so sendShortIntByteCommand's rule decides whether extra
      // is sent: only for mode 0.
      sendShortIntByteCommand(itemId, mode, extra);
   }
   public void sendItemId(short itemId) {
   }
   public void sendItemSlot(int slot) {
   }
   public void sendMode(int mode) {
   }
   // an item taken out of the bag (the inventory menu's first row): dropped, by its stack's uid
   public void sendSoundToggle() {
   }
   public void sendTargetAction(int objectId) {
   }
   public void setState(byte state) {
   }
   public void stopAnimation() {
   }
}
