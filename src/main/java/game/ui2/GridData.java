/*
 * Holds a dirty flag and two integer grids, and cannot be constructed from outside the class.
 */
package game.ui2;

public class GridData
{
	boolean dirty;
	int[][] cells;
	int[][] costs;
	
	private GridData(){}
}
