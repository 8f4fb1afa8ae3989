/*
 * Command whose execute does nothing; the panel argument is ignored.
 */
package game.ui;

public final class NoopAction2 implements Command2 {

    NoopAction2(GridScreen panel) {

    }


    public final void execute() {
        // 什麼都不做
    }
}
