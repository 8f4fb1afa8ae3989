package unnamed;

public final class LowerKeyEntry
{
    public String label;
    
    public int count;
    
    public String lowerKey;
    
    public LowerKeyEntry() {
    }
    
    public LowerKeyEntry(final String label, final String s) {
        this.label = label;
        this.lowerKey = s.toLowerCase();
    }
}
