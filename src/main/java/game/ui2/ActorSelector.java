/*
 * A PlayerAnimator that adds no members of its own.
 */
package game.ui2;

public class ActorSelector extends PlayerAnimator {

}
