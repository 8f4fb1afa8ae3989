/*
 * Value holder pairing a monster id with an image resource id.
 */
package unnamed;

public final class MonsterType {

    public MonsterType(short monsterId, short imageResourceId) {
	this.monsterId = monsterId;
	this.imageResourceId = imageResourceId;
    }

    public short monsterId;

    public short imageResourceId;
}
