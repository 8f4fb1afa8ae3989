/*
 * Holds a text label with kind and flag bytes, filled in by the constructor.
 */
package game.ui;

public final class ItemData3 {

      public byte kind = 0;
      public byte flag = 0;
      public String text = "";

      public ItemData3(short id, String text, byte kind, byte flag) {
            this.text = text;
            this.flag = flag;
            this.kind = kind;
      }
}
