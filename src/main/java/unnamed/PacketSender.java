package unnamed;

import app.midlet.MainMidlet;

import java.io.IOException;
import java.util.Vector;

public final class PacketSender extends PlaceholderData {
   // the connection closed at the player's asking (the world's menu)
   public void close() {
      this.connection.disconnect();
   }

   public Connection2 connection;
   private static PacketSender instance;


   public static void clears() {
      instance = null;
   }

   public static PacketSender getInstance() {
      return instance == null?(instance = new PacketSender()):instance;
   }

   private static DataPacket createPacket(byte var0) {
      return new DataPacket(var0);
   }

   public final void sendTwoBytes(int var1, int var2) {
      DataPacket var3 = createPacket((byte)-25);

      try {
         var3.getWriter().writeByte(var1);
         var3.getWriter().writeByte(var2);
         this.connection.send(var3);
      } catch (Exception var4) {
         ;
      }

   }

   public final void sendBytePair(int var1, int var2) {
      DataPacket var3 = createPacket((byte)109);

      try {
         var3.getWriter().writeByte(var1);
         var3.getWriter().writeByte(var2);
         this.connection.send(var3);
      } catch (Exception var4) {
         ;
      }

   }

   public final void sendOptionalByte(byte var1, byte var2) {
      DataPacket var3 = createPacket((byte)-62);

      try {
         var3.getWriter().writeByte(var1);
         if(var2 != 100) {
            var3.getWriter().writeByte(var2);
         }

         this.connection.send(var3);
      } catch (Exception var4) {
         ;
      }

   }

   public final void sendByte(byte var1) {
      DataPacket var2 = createPacket((byte)108);

      try {
         var2.getWriter().writeByte(var1);
         this.connection.send(var2);
      } catch (Exception var3) {
         var3.printStackTrace();
      }

   }

   public final void sendIntValue(int var1) {
      DataPacket var2 = createPacket((byte)104);

      try {
         var2.getWriter().writeByte(var1);
         this.connection.send(var2);
      } catch (Exception var3) {
         ;
      }

   }

   public final void sendStringTriple(int var1, String var2, String var3, String var4) {
      DataPacket var5 = createPacket((byte)107);

      try {
         var5.getWriter().writeByte(var1);
         var5.getWriter().writeUTF(var2);
         var5.getWriter().writeUTF(var3);
         var5.getWriter().writeUTF(var4);
         this.connection.send(var5);
      } catch (Exception var6) {
         ;
      }

   }

   public final void sendZeroAndBytes(int var1, int var2) {
      DataPacket var3 = createPacket((byte)94);

      try {
         var3.getWriter().writeByte(0);
         var3.getWriter().writeByte(var1);
         var3.getWriter().writeByte(var2);
         this.connection.send(var3);
         var3.release();
      } catch (Exception var4) {
         ;
      }

   }

   public final void sendByteByteShort(int var1, int var2, int var3) {
      DataPacket var4 = createPacket((byte)94);

      try {
         var4.getWriter().writeByte(1);
         var4.getWriter().writeByte(var1);
         var4.getWriter().writeByte(var2);
         var4.getWriter().writeShort(var3);
         this.connection.send(var4);
         var4.release();
      } catch (Exception var5) {
         ;
      }

   }

   public final void sendItemUse(int var1, int var2, Unit var3, short var4, int var5, boolean var6) {
      DataPacket var7 = createPacket((byte)92);

      try {
         var7.getWriter().writeBoolean(var6);
         var7.getWriter().writeByte(var1);
         var7.getWriter().writeByte(var2);
         if(var3 != null) {
            var7.getWriter().writeShort(var3.rowIndex);
         } else {
            var7.getWriter().writeShort(var4);
         }

         var7.getWriter().writeInt(var5);
         if(var3 != null) {
            var7.getWriter().writeByte(0);
         } else {
            var7.getWriter().writeByte(1);
         }

         this.connection.send(var7);
         var7.release();
      } catch (Exception var8) {
         ;
      }

   }

   public final void sendPositionAction(int var1, int var2, int var3, int var4, int var5) {
      DataPacket var6 = createPacket((byte)95);

      try {
         var6.getWriter().writeByte(var2);
         var6.getWriter().writeByte(var3);
         var6.getWriter().writeShort(var1);
         var6.getWriter().writeShort(var4);
         var6.getWriter().writeByte(var5);
         this.connection.send(var6);
         var6.release();
      } catch (Exception var7) {
         ;
      }

   }

   public final void sendShortCommand(int var1, int var2) {
      DataPacket var3 = createPacket((byte)100);

      try {
         var3.getWriter().writeByte(0);
         var3.getWriter().writeShort(var2);
         this.connection.send(var3);
         var3.release();
      } catch (Exception var4) {
         ;
      }

   }

   public final void sendShortValue(int var1) {
      DataPacket var2 = createPacket((byte)86);

      try {
         var2.getWriter().writeShort(var1);
         this.connection.send(var2);
         var2.release();
      } catch (Exception var3) {
         ;
      }

   }

   public final void sendByteValue(int var1) {
      DataPacket var2 = createPacket((byte)85);

      try {
         var2.getWriter().writeByte(var1);
         this.connection.send(var2);
         var2.release();
      } catch (Exception var3) {
         ;
      }

   }

   public final void sendRequest82() {
      DataPacket var1 = createPacket((byte)82);

      try {
         this.connection.send(var1);
      } catch (Exception var2) {
         ;
      }

   }

   public final void sendByteShortValue(byte var1, int var2) {
      DataPacket var3 = createPacket((byte)79);

      try {
         var3.getWriter().writeByte(var1);
         var3.getWriter().writeShort(var2);
         this.connection.send(var3);
      } catch (Exception var4) {
         ;
      }

   }

   public final void sendShortCommand75(short var1) {
      DataPacket var2 = createPacket((byte)75);

      try {
         var2.getWriter().writeShort(var1);
         this.connection.send(var2);
      } catch (Exception var3) {
         ;
      }

   }

   public final void sendShortByteCommand(short var1, byte var2) {
      DataPacket var3 = createPacket((byte)76);

      try {
         var3.getWriter().writeShort(var1);
         var3.getWriter().writeByte(var2);
         this.connection.send(var3);
      } catch (Exception var4) {
         var4.printStackTrace();
      }

   }

   public final void sendSmallValue(int var1) {
      DataPacket var2 = createPacket((byte)72);

      try {
         var2.getWriter().writeByte(var1);
         this.connection.send(var2);
      } catch (Exception var3) {
         ;
      }

   }

   public final void sendZeroCommand71(int var1) {
      DataPacket var2 = createPacket((byte)71);

      try {
         var2.getWriter().writeByte(0);
         this.connection.send(var2);
         var2.release();
      } catch (IOException var3) {
         ;
      }

   }

   public final void sendByteCommand77(int var1) {
      DataPacket var2 = createPacket((byte)77);

      try {
         var2.getWriter().writeByte(var1);
         this.connection.send(var2);
         var2.release();
      } catch (Exception var3) {
         ;
      }

   }

   public final void sendLoginHandshake(String var1, String var2, String var3) {
      DataPacket var4 = createPacket((byte)1);

      try {
         var4.getWriter().writeUTF(var1);
         var4.getWriter().writeUTF(var2);
         var4.getWriter().writeUTF(var3);
         // the property's name is hidden and comes back empty: the device has no such property and answers null, sent as empty text
         String var7 = System.getProperty(CipherTableWorker.decryptString(""));
         var4.getWriter().writeUTF(var7 == null?"":var7);
         MainMidlet.instance.serverUrl.trim();
         var4.getWriter().writeUTF(MainMidlet.instance.serverUrl);
         var4.getWriter().writeUTF(MainMidlet.instance.licenseText);
         var4.getWriter().writeUTF(MainMidlet.instance.buildInfo);
         var4.getWriter().writeByte(0);
         var4.getWriter().writeShort(GameCanvas.buildVersion);
         var4.getWriter().writeByte(GameCanvas.loadFailed?-1:0);
         int var5;
         var4.getWriter().writeByte((var5 = CraftState.selectedIndex) > CraftState.flags.length - 1?0:CraftState.flags[var5]);
         this.connection.send(var4);
         var4.release();
      } catch (IOException var6) {
         ;
      }

   }

   public final void sendEnableFlag() {
      DataPacket var1 = createPacket((byte)67);

      try {
         var1.getWriter().writeByte(1);
         this.connection.send(var1);
         var1.release();
      } catch (Exception var2) {
         ;
      }

   }

   public final void sendIntCommand48(int var1) {
      DataPacket var2 = createPacket((byte)48);

      try {
         var2.getWriter().writeInt(var1);
         this.connection.send(var2);
         var2.release();
      } catch (Exception var3) {
         ;
      }

   }

   public final void sendByteShortCommand49(int var1, int var2) {
      DataPacket var3 = createPacket((byte)49);

      try {
         var3.getWriter().writeByte(var2);
         var3.getWriter().writeShort(var1);
         this.connection.send(var3);
         var3.release();
      } catch (Exception var4) {
         ;
      }

   }

   public final void sendTypedShort0(int var1) {
      DataPacket var2 = createPacket((byte)66);

      try {
         var2.getWriter().writeByte(0);
         var2.getWriter().writeShort(var1);
         this.connection.send(var2);
         var2.release();
      } catch (Exception var3) {
         ;
      }

   }

   public final void sendShortByteCommand101(int var1, int var2) {
      DataPacket var3 = createPacket((byte)101);

      try {
         var3.getWriter().writeShort(var1);
         var3.getWriter().writeByte(var2);
         this.connection.send(var3);
      } catch (Exception var4) {
         ;
      }

   }

   public final void sendShortByteAction(int var1, int var2) {
      DataPacket var3 = createPacket((byte)66);

      try {
         var3.getWriter().writeByte(var2);
         var3.getWriter().writeShort(var1);
         this.connection.send(var3);
         var3.release();
      } catch (Exception var4) {
         ;
      }

   }

   public final void sendTypedShort4(int var1) {
      DataPacket var2 = createPacket((byte)66);

      try {
         var2.getWriter().writeByte(4);
         var2.getWriter().writeShort(var1);
         this.connection.send(var2);
         var2.release();
      } catch (Exception var3) {
         ;
      }

   }

   public final void sendTypedShort3(int var1) {
      DataPacket var2 = createPacket((byte)66);

      try {
         var2.getWriter().writeByte(3);
         var2.getWriter().writeShort(var1);
         this.connection.send(var2);
         var2.release();
      } catch (Exception var3) {
         ;
      }

   }

   public final void sendTargetAction(short var1, int var2, int var3) {
      DataPacket var4 = createPacket((byte)66);

      try {
         var4.getWriter().writeByte(2);
         var4.getWriter().writeByte(var2);
         if(var2 == 0) {
            var4.getWriter().writeShort(var1);
         } else if(var2 == 1) {
            var4.getWriter().writeByte(var1);
            var4.getWriter().writeShort(var3);
         } else if(var2 == 2) {
            var4.getWriter().writeByte(var1);
         }

         this.connection.send(var4);
         var4.release();
      } catch (Exception var5) {
         ;
      }

   }

   public final void sendShortByteCommand50(int var1, byte var2) {
      DataPacket var3 = createPacket((byte)50);

      try {
         var3.getWriter().writeByte(var2);
         var3.getWriter().writeShort(var1);
         this.connection.send(var3);
         var3.release();
      } catch (Exception var4) {
         ;
      }

   }

   public final void sendTileRequest(int var1, int var2) {
      if(!MapData.loading) {
         if(!MapData.isBlocked(var1, var2, 2) && var2 / 16 * MapData.columns + var1 / 16 < MapData.flags.length) {
            DataPacket var3 = createPacket((byte)4);

            try {
               var3.getWriter().writeShort(var1);
               var3.getWriter().writeShort(var2);
            } catch (Exception var4) {
               ;
            }

            this.connection.send(var3);
            var3.release();
         }
      }
   }

   public final void sendShortCommand5(short var1) {
      DataPacket var2 = createPacket((byte)5);

      try {
         var2.getWriter().writeShort(var1);
      } catch (Exception var3) {
         ;
      }

      this.connection.send(var2);
      var2.release();
   }

   public final void sendShortByteCommand9(short var1, byte var2) {
      DataPacket var3 = createPacket((byte)9);

      try {
         var3.getWriter().writeShort(var1);
         var3.getWriter().writeByte(var2);
      } catch (Exception var4) {
         ;
      }

      this.connection.send(var3);
      var3.release();
   }

   public final void sendItemList(byte var1, Vector var2) {
      DataPacket var3 = createPacket((byte)106);

      try {
         var3.getWriter().writeByte(var1);
         var3.getWriter().writeByte(var2.size());

         for(int var4 = 0; var4 < var2.size(); ++var4) {
            var3.getWriter().writeShort(((UiElement)var2.elementAt(var4)).levelLimit);
         }
      } catch (Exception var5) {
         ;
      }

      this.connection.send(var3);
      var3.release();
   }

   public final void sendShortByteCommand6(short var1, byte var2) {
      DataPacket var3 = createPacket((byte)6);

      try {
         var3.getWriter().writeShort(var1);
         var3.getWriter().writeByte(var2);
      } catch (Exception var4) {
         ;
      }

      this.connection.send(var3);
      var3.release();
   }

   public final void sendShortByteShortCommand(short var1, byte var2, byte var3, short var4) {
      DataPacket var5 = createPacket((byte)51);

      try {
         var5.getWriter().writeByte(1);
         var5.getWriter().writeShort(var1);
         var5.getWriter().writeByte(0);
         var5.getWriter().writeByte(var3);
         var5.getWriter().writeShort(0);
      } catch (Exception var6) {
         ;
      }

      this.connection.send(var5);
      var5.release();
   }

   public final void sendShortCommand7(short var1) {
      DataPacket var2 = createPacket((byte)7);

      try {
         var2.getWriter().writeShort(var1);
      } catch (Exception var3) {
         ;
      }

      this.connection.send(var2);
      var2.release();
   }

   public final void sendCommand11() {
      DataPacket var1;
      (var1 = createPacket((byte)11)).release();
   }

   public final void sendIntPairCommand(int var1, int var2) {
      try {
         DataPacket var3;
         (var3 = createPacket((byte)13)).getWriter().writeByte(var2);
         var3.getWriter().writeInt(var1);
         this.connection.send(var3);
         var3.release();
      } catch (IOException var4) {
         ;
      }

   }

   public final void sendStringActions(String var1, int var2, int var3, int var4, int var5) {
      DataPacket var6 = createPacket((byte)14);

      try {
         var6.getWriter().writeUTF(var1);
         var6.getWriter().writeByte(var2);
         var6.getWriter().writeByte(var3);
         var6.getWriter().writeByte(var4);
         var6.getWriter().writeByte(var5);
         var6.getWriter().writeByte(CraftState.flags[CraftState.selectedIndex]);
         this.connection.send(var6);
         var6.release();
      } catch (IOException var7) {
         ;
      }

   }

   public final void sendAbort() {
      DataPacket var1 = createPacket((byte)-1);

      try {
         var1.getWriter().writeByte(2);
      } catch (Exception var2) {
         ;
      }

      this.connection.send(var1);
      var1.release();
   }

   public final void sendByteShortCommand18(byte var1, short var2) {
      try {
         DataPacket var3;
         if(var1 == 3) {
            (var3 = createPacket((byte)18)).getWriter().writeShort(var2);
            this.connection.send(var3);
            var3.release();
         } else if(var1 == 4) {
            (var3 = createPacket((byte)19)).getWriter().writeShort(var2);
            this.connection.send(var3);
            var3.release();
         } else if(var1 != 7 && var1 != 6) {
            if(var1 == 14) {
               (var3 = createPacket((byte)-65)).getWriter().writeShort(var2);
               this.connection.send(var3);
               return;
            }
         } else {
            (var3 = createPacket((byte)-41)).getWriter().writeByte(var1);
            var3.getWriter().writeShort(var2);
            this.connection.send(var3);
            var3.release();
         }

      } catch (IOException var4) {
         ;
      }
   }

   public final void sendCommand88() {
      DataPacket var1 = createPacket((byte)88);

      try {
         this.connection.send(var1);
      } catch (Exception var2) {
         ;
      }

      var1.release();
   }

   public final void sendCommand81() {
      DataPacket var1 = createPacket((byte)81);

      try {
         this.connection.send(var1);
         var1.release();
      } catch (Exception var2) {
         ;
      }

   }

   public final void sendShortPairCommand(short var1, short var2) {
      DataPacket var3 = createPacket((byte)21);

      try {
         var3.getWriter().writeShort(var1);
         var3.getWriter().writeShort(var2);
         this.connection.send(var3);
         var3.release();
      } catch (IOException var4) {
         ;
      }

   }

   public final void sendByteCommand22(int var1) {
      DataPacket var2 = createPacket((byte)22);

      try {
         var2.getWriter().writeByte(var1);
         this.connection.send(var2);
         var2.release();
      } catch (IOException var3) {
         ;
      }

   }

   public final void sendMapUpdate(int var1, int var2, int var3) {
      RadarScreen.getInstance().setTarget(var1, var2, var3);
      GameCanvas.gameScreen.pendingData = null;
      DataPacket var4 = createPacket((byte)12);

      try {
         var4.getWriter().writeShort(var1);
         var4.getWriter().writeShort(var2);
         var4.getWriter().writeShort(var3);
         this.connection.send(var4);
         var4.release();
      } catch (IOException var5) {
         ;
      }

   }

   public final void sendResetPosition(int var1, int var2, int var3) {
      DataPacket var4 = createPacket((byte)12);

      try {
         var4.getWriter().writeShort(-500);
         var4.getWriter().writeShort(0);
         var4.getWriter().writeShort(0);
         this.connection.send(var4);
         var4.release();
      } catch (IOException var5) {
         ;
      }

   }

   public final void sendByteCommand23(int var1) {
      ActionState.update(var1);
      DataPacket var2 = createPacket((byte)23);

      try {
         var2.getWriter().writeByte(var1);
         this.connection.send(var2);
         var2.release();
      } catch (IOException var3) {
         ;
      }

   }

   public final void sendByteByteCommand23(int var1, int var2) {
      DataPacket var3 = createPacket((byte)23);

      try {
         var3.getWriter().writeByte(var1);
         var3.getWriter().writeByte(var2);
         this.connection.send(var3);
         var3.release();
      } catch (IOException var4) {
         ;
      }

   }

   public final void sendShortSumList(Vector var1) {
      DataPacket var2 = createPacket((byte)74);

      try {
         int var3 = 0;

         int var4;
         for(var4 = 0; var4 < var1.size(); ++var4) {
            var3 += ((Animation)var1.elementAt(var4)).frameCount;
         }

         var2.getWriter().writeShort(var3);

         for(var4 = 0; var4 < var1.size(); ++var4) {
            Animation var5 = (Animation)var1.elementAt(var4);

            for(int var6 = 0; var6 < var5.frameCount; ++var6) {
               var2.getWriter().writeShort(var5.frameId);
            }
         }

         this.connection.send(var2);
         var2.release();
      } catch (Exception var7) {
         var7.printStackTrace();
      }

   }

   public final void sendShortByteTagged(byte var1, short var2) {
      DataPacket var3 = createPacket((byte)-76);

      try {
         var3.getWriter().writeShort(var2);
         var3.getWriter().writeByte(var1);
         this.connection.send(var3);
         var3.release();
      } catch (Exception var4) {
         ;
      }

   }

   public final void sendResetShort() {
      DataPacket var1 = createPacket((byte)-76);

      try {
         var1.getWriter().writeShort(-10000);
         this.connection.send(var1);
         var1.release();
      } catch (Exception var2) {
         ;
      }

   }

   public final void sendItemUseList(Vector var1) {
      DataPacket var2 = createPacket((byte)24);

      try {
         var2.getWriter().writeByte(var1.size());

         for(int var3 = 0; var3 < var1.size(); ++var3) {
            Unit var4;
            TowerType var5 = GameResources.findLevel((var4 = (Unit)var1.elementAt(var3)).levelId);
            var2.getWriter().writeByte(var4.state);
            var2.getWriter().writeShort(var5.typeId);
            var2.getWriter().writeShort(1);
            if(var4.state == 3) {
               if(InventoryScreen.getInstance().pendingSlot >= 0) {
                  var2.getWriter().writeByte(InventoryScreen.getInstance().pendingSlot);
               } else {
                  var2.getWriter().writeByte(var5.level);
               }
            }
         }

         this.connection.send(var2);
         var2.release();
      } catch (IOException var6) {
         ;
      }

   }

   public final void sendItemPairs(Vector var1) {
      DataPacket var2 = createPacket((byte)24);

      try {
         var2.getWriter().writeByte(var1.size());

         for(int var3 = 0; var3 < var1.size(); ++var3) {
            Unit var4 = (Unit)var1.elementAt(var3);
            var2.getWriter().writeByte(4);
            var2.getWriter().writeShort(var4.slotIndex);
            var2.getWriter().writeShort(var4.quantity);
         }

         this.connection.send(var2);
         var2.release();
      } catch (IOException var5) {
         ;
      }

   }

   public final void sendStringCommand(String var1) {
      DataPacket var2 = createPacket((byte)27);

      try {
         var2.getWriter().writeUTF(var1);
         this.connection.send(var2);
         var2.release();
      } catch (IOException var3) {
         ;
      }

   }

   public final void sendCommand70() {
      DataPacket var1 = createPacket((byte)70);

      try {
         this.connection.send(var1);
         var1.release();
      } catch (Exception var2) {
         ;
      }

   }

   public final void sendShortCommand68(short var1) {
      DataPacket var2 = createPacket((byte)68);

      try {
         var2.getWriter().writeShort(var1);
         this.connection.send(var2);
         var2.release();
      } catch (IOException var3) {
         ;
      }

   }

   public final void sendShortCommand69(short var1) {
      DataPacket var2 = createPacket((byte)69);

      try {
         var2.getWriter().writeShort(var1);
         this.connection.send(var2);
         var2.release();
      } catch (IOException var3) {
         ;
      }

   }

   public final void sendShortCommand28(short var1) {
      DataPacket var2 = createPacket((byte)28);

      try {
         var2.getWriter().writeShort(var1);
         this.connection.send(var2);
         var2.release();
      } catch (IOException var3) {
         ;
      }

   }

   public final void sendShortByteCommand78(short var1, byte var2) {
      DataPacket var3 = createPacket((byte)78);

      try {
         var3.getWriter().writeShort(var1);
         var3.getWriter().writeByte(var2);
         this.connection.send(var3);
         var3.release();
      } catch (IOException var4) {
         ;
      }

   }

   public final void sendShortCommand29(short var1) {
      DataPacket var2 = createPacket((byte)29);

      try {
         var2.getWriter().writeShort(var1);
         this.connection.send(var2);
         var2.release();
      } catch (IOException var3) {
         ;
      }

   }

   public final void sendShortCommand61(short var1) {
      DataPacket var2 = createPacket((byte)61);

      try {
         var2.getWriter().writeShort(var1);
         this.connection.send(var2);
         var2.release();
      } catch (IOException var3) {
         ;
      }

   }

   public final void sendCommand31() {
      DataPacket var1 = createPacket((byte)31);
      this.connection.send(var1);
      var1.release();
   }

   public final void sendByteShortCommand34(int var1, int var2) {
      DataPacket var3 = createPacket((byte)34);

      try {
         var3.getWriter().writeByte(var1);
         var3.getWriter().writeShort(var2);
         this.connection.send(var3);
         var3.release();
      } catch (IOException var4) {
         ;
      }

   }

   public final void sendByteCommand36(int var1) {
      DataPacket var2 = createPacket((byte)36);

      try {
         var2.getWriter().writeByte(var1);
         this.connection.send(var2);
         var2.release();
      } catch (IOException var3) {
         ;
      }

   }

   public final void sendAccountStrings(String var1, String var2) {
      DataPacket var3 = createPacket((byte)39);

      try {
         var3.getWriter().writeUTF(var1);
         var3.getWriter().writeUTF(var2);
         MainMidlet.instance.serverUrl.trim();
         var3.getWriter().writeUTF(MainMidlet.instance.serverUrl);
         var3.getWriter().writeUTF(MainMidlet.instance.licenseText);
         var3.getWriter().writeUTF(MainMidlet.instance.buildInfo);
      } catch (IOException var4) {
         ;
      }

      this.connection.send(var3);
      var3.release();
   }

   public final void sendShortByteFlag(short var1, byte var2, boolean var3) {
      DataPacket var4 = createPacket((byte)-11);

      try {
         var4.getWriter().writeByte(var2);
         var4.getWriter().writeShort(var1);
         if(var2 == 1) {
            var4.getWriter().writeBoolean(var3);
         }
      } catch (IOException var5) {
         ;
      }

      this.connection.send(var4);
   }

   public final void sendStringPair(String var1, String var2) {
      DataPacket var3 = createPacket((byte)-5);

      try {
         var3.getWriter().writeUTF(var1);
         var3.getWriter().writeUTF(var2);
      } catch (IOException var4) {
         ;
      }

      this.connection.send(var3);
   }

   public final void sendStringCommand2(String var1) {
      DataPacket var2 = createPacket((byte)-6);

      try {
         var2.getWriter().writeUTF(var1);
      } catch (IOException var3) {
         ;
      }

      this.connection.send(var2);
   }

   public final void sendIntByteCommand(int var1, byte var2) {
      DataPacket var3 = createPacket((byte)-7);

      try {
         var3.getWriter().writeByte(var2);
         var3.getWriter().writeShort(var1);
      } catch (IOException var4) {
         ;
      }

      this.connection.send(var3);
   }

   public final void sendByteIntCommand(byte var1, int var2) {
      DataPacket var3 = createPacket((byte)-8);

      try {
         var3.getWriter().writeByte(var1);
         var3.getWriter().writeByte(var2);
      } catch (IOException var4) {
         ;
      }

      this.connection.send(var3);
   }

   public final void sendEmptyCommand() {
      DataPacket var1 = createPacket((byte)-9);
      this.connection.send(var1);
   }

   public final void sendShortStringCommand(short var1, String var2) {
      DataPacket var3 = createPacket((byte)-10);

      try {
         var3.getWriter().writeShort(var1);
         var3.getWriter().writeUTF(var2);
      } catch (IOException var4) {
         ;
      }

      this.connection.send(var3);
   }

   public final void sendShortAfterReset(int var1) {
      GameCanvas.resetInput();
      DataPacket var2 = createPacket((byte)-12);

      try {
         var2.getWriter().writeShort(var1);
      } catch (IOException var3) {
         ;
      }

      this.connection.send(var2);
   }

   public final void sendStringCommand3(String var1) {
      DataPacket var2 = createPacket((byte)-13);

      try {
         var2.getWriter().writeUTF(var1);
      } catch (IOException var3) {
         ;
      }

      this.connection.send(var2);
   }

   public final void sendNoPayload14() {
      DataPacket var1 = createPacket((byte)-14);
      this.connection.send(var1);
   }

   public final void sendNoPayload15() {
      DataPacket var1 = createPacket((byte)-15);
      this.connection.send(var1);
   }

   public final void sendStringCommand16(String var1) {
      DataPacket var2 = createPacket((byte)-16);

      try {
         var2.getWriter().writeUTF(var1);
      } catch (IOException var3) {
         ;
      }

      this.connection.send(var2);
   }

   public final void sendStringOrIntCommand(String var1, byte var2, int var3) {
      DataPacket var4 = createPacket((byte)-17);

      try {
         var4.getWriter().writeByte(var2);
         if(var2 == 0) {
            var4.getWriter().writeUTF(var1);
         } else if(var2 == 2) {
            var4.getWriter().writeInt(var3);
         }
      } catch (IOException var5) {
         ;
      }

      this.connection.send(var4);
   }

   public final void sendStringCommand18(String var1) {
      DataPacket var2 = createPacket((byte)-18);

      try {
         var2.getWriter().writeUTF(var1);
      } catch (IOException var3) {
         ;
      }

      this.connection.send(var2);
   }

   public final void sendTwoBytesAfterReset(int var1, int var2) {
      GameCanvas.resetInput();
      DataPacket var3 = createPacket((byte)-19);

      try {
         var3.getWriter().writeByte(var1);
         var3.getWriter().writeByte(var2);
      } catch (IOException var4) {
         ;
      }

      this.connection.send(var3);
   }

   public final void sendIntCommand20(int var1) {
      DataPacket var2 = createPacket((byte)-20);

      try {
         var2.getWriter().writeInt(var1);
      } catch (IOException var3) {
         ;
      }

      this.connection.send(var2);
   }

   public final void sendShortCommand21(int var1) {
      DataPacket var2 = createPacket((byte)-21);

      try {
         var2.getWriter().writeShort(var1);
      } catch (IOException var3) {
         ;
      }

      this.connection.send(var2);
   }

   public final void sendShortByteCommand22(short var1, byte var2) {
      DataPacket var3 = createPacket((byte)-22);

      try {
         var3.getWriter().writeShort(var1);
         var3.getWriter().writeByte(var2);
      } catch (IOException var4) {
         ;
      }

      this.connection.send(var3);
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

   public final void sendShortIntByteCommand(short var1, int var2, byte var3) {
      DataPacket var4 = createPacket((byte)-23);

      try {
         var4.getWriter().writeByte(var2);
         var4.getWriter().writeShort(var1);
         if(var2 == 0) {
            var4.getWriter().writeByte(var3);
         }
      } catch (IOException var5) {
         ;
      }

      this.connection.send(var4);
   }

   public final void sendZeroByte(int var1) {
      DataPacket var2 = createPacket((byte)-24);

      try {
         var2.getWriter().writeByte(0);
      } catch (Exception var3) {
         ;
      }

      this.connection.send(var2);
   }

   public final void sendFourByteCommand(int var1, int var2, int var3, byte var4) {
      DataPacket var5 = createPacket((byte)-27);

      try {
         var5.getWriter().writeByte(var1);
         var5.getWriter().writeByte(var2);
         var5.getWriter().writeByte(var3);
         var5.getWriter().writeByte(var4);
      } catch (Exception var6) {
         ;
      }

      this.connection.send(var5);
   }

   public final void sendStringCommand28(String var1) {
      DataPacket var2 = createPacket((byte)-28);

      try {
         var2.getWriter().writeUTF(var1);
      } catch (IOException var3) {
         var3.printStackTrace();
      }

      this.connection.send(var2);
   }

   public final void sendShortByteIntCommand(int var1, byte var2, int var3) {
      DataPacket var4 = createPacket((byte)-30);

      try {
         var4.getWriter().writeShort(var1);
         var4.getWriter().writeByte(var2);
         var4.getWriter().writeByte(var3);
      } catch (IOException var5) {
         ;
      }

      this.connection.send(var4);
   }

   public final void sendShortByteStringCommand(int var1, byte var2, String var3) {
      DataPacket var4 = createPacket((byte)-31);

      try {
         var4.getWriter().writeShort(var1);
         var4.getWriter().writeByte(var2);
         var4.getWriter().writeUTF(var3);
      } catch (IOException var5) {
         ;
      }

      this.connection.send(var4);
   }

   public final void sendShortByteStringByteCommand(int var1, byte var2, String var3, int var4) {
      DataPacket var5 = createPacket((byte)-32);

      try {
         var5.getWriter().writeShort(var1);
         var5.getWriter().writeByte(var2);
         var5.getWriter().writeUTF(var3);
         var5.getWriter().writeByte(var4);
      } catch (Exception var6) {
         ;
      }

      this.connection.send(var5);
   }

   public final void sendDividedPosition(int var1, int var2, short var3) {
      DataPacket var4 = createPacket((byte)-33);

      try {
         var4.getWriter().writeByte(var1 / 16);
         var4.getWriter().writeByte(var2 / 16);
         var4.getWriter().writeShort(var3);
      } catch (Exception var5) {
         ;
      }

      this.connection.send(var4);
   }

   public final void sendZeroByte34(int var1) {
      DataPacket var2 = createPacket((byte)-34);

      try {
         var2.getWriter().writeByte(0);
      } catch (Exception var3) {
         ;
      }

      this.connection.send(var2);
   }

   public final void sendByteCommand35(int var1) {
      DataPacket var2 = createPacket((byte)-35);

      try {
         var2.getWriter().writeByte(var1);
      } catch (Exception var3) {
         ;
      }

      this.connection.send(var2);
   }

   public final void sendTypeList(int var1, Vector var2) {
      DataPacket var3 = createPacket((byte)-36);

      try {
         var3.getWriter().writeByte(var1);
         if(var1 == 1) {
            var3.getWriter().writeByte(var2.size());

            for(int var4 = 0; var4 < var2.size(); ++var4) {
               ItemData2 var5 = (ItemData2)var2.elementAt(var4);
               var3.getWriter().writeShort(var5.itemKey);
            }
         }
      } catch (IOException var6) {
         ;
      }

      this.connection.send(var3);
   }

   public final void sendVectorAndBytes(Vector var1, byte[] var2) {
      DataPacket var3 = createPacket((byte)-61);

      try {
         var3.getWriter().writeByte(var1.size());

         for(int var4 = 0; var4 < var1.size(); ++var4) {
            Unit var5 = (Unit)var1.elementAt(var4);
            var3.getWriter().writeShort(var5.rowIndex);
         }

         for(int var6 = 0; var6 < var2.length; ++var6) {
            var3.getWriter().writeByte(var2[var6]);
         }
      } catch (IOException var7) {
         ;
      }

      this.connection.send(var3);
   }

   public final void sendByteCommand37(int var1) {
      DataPacket var2 = createPacket((byte)-37);

      try {
         var2.getWriter().writeByte(var1);
      } catch (Exception var3) {
         ;
      }

      this.connection.send(var2);
   }

   public final void sendShortByteCommand45(short var1, byte var2) {
      DataPacket var3 = createPacket((byte)-45);

      try {
         var3.getWriter().writeByte(var2);
         var3.getWriter().writeShort(var1);
      } catch (Exception var4) {
         ;
      }

      this.connection.send(var3);
   }

   public final void sendComboCommand(int var1, int var2, int var3) {
      DataPacket var4 = new DataPacket((byte)-48);

      try {
         if(var1 == -1) {
            var4.getWriter().writeByte(var1);
            var4.getWriter().writeByte(var2);
            var4.getWriter().writeByte(var3);
         } else {
            var4.getWriter().writeByte(var1);
         }
      } catch (Exception var5) {
         ;
      }

      this.connection.send(var4);
   }

   public final void sendByteCommand49(short var1) {
      DataPacket var2 = new DataPacket((byte)-49);

      try {
         var2.getWriter().writeByte(var1);
      } catch (Exception var3) {
         var3.printStackTrace();
      }

      this.connection.send(var2);
   }

   public final void sendByteGrid(short var1, short var2, byte[][] var3) {
      DataPacket var4 = new DataPacket((byte)-52);

      try {
         var4.getWriter().writeByte(InventoryScreen.startFlag);
         var4.getWriter().writeShort(var2);

         for(int var5 = 0; var5 < var1; ++var5) {
            for(int var6 = 0; var6 < var3[var5].length; ++var6) {
               var4.getWriter().writeByte(var3[var5][var6]);
            }
         }
      } catch (Exception var7) {
         var7.printStackTrace();
      }

      this.connection.send(var4);
   }

   public final void sendShortIntIntCommand(short var1, int var2, int var3, int var4) {
      DataPacket var5 = new DataPacket((byte)-68);

      try {
         var5.getWriter().writeByte(var2);
         var5.getWriter().writeShort(var1);
         var5.getWriter().writeShort(var3);
         var5.getWriter().writeByte(var4);
      } catch (Exception var6) {
         var6.printStackTrace();
      }

      this.connection.send(var5);
   }

   public final void sendIntShortCommand(int var1, short var2) {
      DataPacket var3 = new DataPacket((byte)-52);

      try {
         var3.getWriter().writeByte(var1);
         var3.getWriter().writeShort(var2);
      } catch (Exception var4) {
         var4.printStackTrace();
      }

      this.connection.send(var3);
   }

   public final void sendShortCommand51(short var1) {
      DataPacket var2 = new DataPacket((byte)-51);

      try {
         var2.getWriter().writeShort(var1);
      } catch (Exception var3) {
         var3.printStackTrace();
      }

      this.connection.send(var2);
   }

   public final void sendByteShortCommand57(int var1, int var2) {
      DataPacket var3 = new DataPacket((byte)-57);

      try {
         var3.getWriter().writeByte(var1);
         var3.getWriter().writeShort(var2);
      } catch (Exception var4) {
         var4.printStackTrace();
      }

      this.connection.send(var3);
   }

   public final void sendMinusOneShort(int var1) {
      DataPacket var2 = new DataPacket((byte)-57);

      try {
         var2.getWriter().writeByte(-1);
         var2.getWriter().writeShort(var1);
      } catch (Exception var3) {
         var3.printStackTrace();
      }

      this.connection.send(var2);
   }

   public final void sendBytePairCommand59(byte var1, byte var2) {
      DataPacket var3 = new DataPacket((byte)-59);

      try {
         var3.getWriter().writeByte(var1);
         var3.getWriter().writeByte(var2);
      } catch (Exception var4) {
         var4.printStackTrace();
      }

      this.connection.send(var3);
   }

   public final void sendByteCommand87(int var1) {
      DataPacket var2 = new DataPacket((byte)87);

      try {
         var2.getWriter().writeByte(var1);
      } catch (Exception var3) {
         var3.printStackTrace();
      }

      this.connection.send(var2);
   }

   public final void sendByteShortByteCommand(int var1, int var2, int var3) {
      DataPacket var4 = new DataPacket((byte)-64);

      try {
         var4.getWriter().writeByte(var1);
         var4.getWriter().writeShort(var2);
         var4.getWriter().writeByte(var3);
      } catch (Exception var5) {
         var5.printStackTrace();
      }

      this.connection.send(var4);
   }

   public final void sendTypedByte5() {
      DataPacket var1 = createPacket((byte)66);

      try {
         var1.getWriter().writeByte(5);
         this.connection.send(var1);
         var1.release();
      } catch (Exception var2) {
         ;
      }

   }

   public final void sendSwappedBytes(int var1, int var2) {
      DataPacket var3 = createPacket((byte)-66);

      try {
         var3.getWriter().writeByte(var2);
         var3.getWriter().writeByte(var1);
         this.connection.send(var3);
      } catch (Exception var4) {
         ;
      }

   }

   public final void sendShortByteCommand67(int var1, byte var2) {
      DataPacket var3 = createPacket((byte)-67);

      try {
         var3.getWriter().writeShort(var1);
         var3.getWriter().writeByte(var2);
         this.connection.send(var3);
      } catch (Exception var4) {
         ;
      }

   }

   public final void sendParsedItems(int var1, Vector var2, int var3, Vector var4, int var5) {
      DataPacket var6 = createPacket((byte)-69);

      try {
         var6.getWriter().writeShort(var1);
         var6.getWriter().writeByte(var3);
         var6.getWriter().writeByte(var2.size());

         for(int var7 = 0; var7 < var2.size(); ++var7) {
            short var8 = Short.parseShort((String)var2.elementAt(var7));
            var6.getWriter().writeShort(var8);
            var6.getWriter().writeByte(Byte.parseByte((String)var4.elementAt(var7)));
         }

         var6.getWriter().writeByte(-1);
         this.connection.send(var6);
      } catch (Exception var9) {
         ;
      }

   }

   public final void sendIntsCommand(int var1, int var2, int var3, int var4) {
      DataPacket var5 = createPacket((byte)62);

      try {
         var5.getWriter().writeByte(0);
         var5.getWriter().writeShort(var2);
         var5.getWriter().writeInt(var3);
         var5.getWriter().writeInt(var4);
         this.connection.send(var5);
      } catch (Exception var6) {
         ;
      }

   }

   public final void sendType3Command(int var1, int var2) {
      DataPacket var3 = createPacket((byte)62);

      try {
         var3.getWriter().writeByte(3);
         var3.getWriter().writeByte(var2);
         var3.getWriter().writeShort(var1);
         this.connection.send(var3);
      } catch (Exception var4) {
         ;
      }

   }

   public final void sendByte6IntCommand(int var1, int var2, int var3) {
      DataPacket var4 = createPacket((byte)62);

      try {
         var4.getWriter().writeByte(6);
         var4.getWriter().writeByte(var2);
         var4.getWriter().writeShort(var1);
         var4.getWriter().writeInt(var3);
         this.connection.send(var4);
      } catch (Exception var5) {
         ;
      }

   }

   public final void sendType4Command(int var1) {
      DataPacket var2 = createPacket((byte)62);

      try {
         var2.getWriter().writeByte(4);
         var2.getWriter().writeByte(var1);
         this.connection.send(var2);
      } catch (Exception var3) {
         ;
      }

   }

   public final void sendType5Command() {
      DataPacket var1 = createPacket((byte)62);

      try {
         var1.getWriter().writeByte(5);
         this.connection.send(var1);
      } catch (Exception var2) {
         ;
      }

   }

   public final void sendFiveByteCommand(int var1, int var2, int var3, int var4, int var5) {
      DataPacket var6 = createPacket((byte)62);

      try {
         var6.getWriter().writeByte(2);
         var6.getWriter().writeByte(var1);
         var6.getWriter().writeByte(var2);
         var6.getWriter().writeByte(var3);
         var6.getWriter().writeByte(var4);
         var6.getWriter().writeByte(var5);
         this.connection.send(var6);
      } catch (Exception var7) {
         ;
      }

   }

   public final void sendType7String(String var1) {
      DataPacket var2 = createPacket((byte)62);

      try {
         var2.getWriter().writeByte(7);
         var2.getWriter().writeUTF(var1);
         this.connection.send(var2);
      } catch (Exception var3) {
         ;
      }

   }

   public static void cinitclone() {
   }

   static {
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
      DataPacket packet = createPacket((byte)64);
      try {
         packet.getWriter().writeShort(id);
      } catch (IOException e) {
      }
      this.connection.send(packet);
   }
   // a monster's data (request 7), asked again while the monster has none
   public void requestLevel(int id) {
      sendShortCommand7((short) id);
   }
   public void reset() {
   }
   // the sender writes to the one connection, whose reader hands what arrives to the game's listener
   public void resetConnection() {
      this.connection = Connection2.getInstance();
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
      sendTwoBytesAfterReset(list, page);
   }
   // an item of a list by its item id (the inventory menu's last row): the item request -23
   public void sendItemAction(short itemId, int mode, byte extra) {
      sendShortIntByteCommand(itemId, mode, extra);
   }
   public void sendItemId(short itemId) {
   }
   public void sendItemSlot(int slot) {
   }
   public void sendMode(int mode) {
   }
   // an item taken out of the bag (the inventory menu's first row): dropped, by its stack's uid
   public void sendRemoveItem(short uid) {
      sendShortCommand28(uid);
   }
   public void sendSoundToggle() {
   }
   public void sendTargetAction(int objectId) {
   }
   public void setState(byte state) {
   }
   public void stopAnimation() {
   }
}
