package unnamed;

// a name the server lists by its id (ExchangeTask's reply): the id and the name are what its readers use
public class Notice {
   public short index;
   public String text;
   public Notice(short itemId, String name, int level, byte mode) {
      this.index = itemId;
      this.text = name;
   }
}
