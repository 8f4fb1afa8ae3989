/*
 * A command whose execute does nothing; its spell screen argument is not kept.
 */
package game.ui;

public final class NoOpAction2 implements Command2 {

    NoOpAction2(SpellScreen spellScreen) {
    }

    public final void execute() {
    }
}
