package unnamed;

public final class Slot {

	public int	posX;
	public int	posY;
	public int	 count;
	
	public byte flag = 0;
	public String title = "";
	public String text = "";

	
	
	public Slot(ItemMenuScreen menu) {
		
	}
	
}
