/*
 * Command that, when run, builds a ResumeAction5 from itself and the stored Item2 and runs it at
 * once.
 */
package game.ui;

public final class OpenScreenAction2 implements Command2 {

    private final Item2 screenState;

    OpenScreenAction2(MenuScreen4 screen, Item2 state) {
        screenState=state;
    }

    @Override
    public final void execute() {
        (new ResumeAction5(this,screenState)).execute();
    }
}
