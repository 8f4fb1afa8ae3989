/*
 * Holds an item list with optional label and source lists, plus small kind, mode and type flags.
 */
package game.ui;

import java.util.Vector;

public final class ItemGroup {
	public Vector items = new Vector();
	public Vector labels = new Vector();
	public Vector sources = new Vector();
	public byte kind = 0;
	public byte mode = 0;

	/**
	 * Labels and sources stay as new empty vectors here.
	 */
	public ItemGroup(Vector list) {
		this.items = list;
	}

	/**
	 * The same list object serves as both items and sources.
	 */
	public ItemGroup(Vector list, Vector labelList) {
		sources = list;
		labels = labelList;
		items = list;
	}

    public byte type;
}
