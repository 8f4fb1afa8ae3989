package game.ui2;

public final class NamedKey {
  public String label;
  public int index;
  public String lowerKey;
  
  public NamedKey() {
  }
  
  public NamedKey(String label, String name) {
    this.label = label;
    this.lowerKey = name.toLowerCase();
  }
}
