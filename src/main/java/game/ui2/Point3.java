/*
 * Three public integer coordinates, set together by the constructor and freely mutable.
 */
package game.ui2;

public final class Point3 {
    public int posX;
    public int posY;
    public int posZ;

    public Point3(int posX, int posY, int posZ) {
        this.posX = posX;
        this.posY = posY;
        this.posZ = posZ;
    }
}
