/*
 * Action whose execute does nothing; the SettingsScreen argument is ignored.
 */
package game.ui2;

public final class NoOpAction6 implements Action {

NoOpAction6(SettingsScreen sd) {
	}

    public final void execute() {

    }
    
    
}
