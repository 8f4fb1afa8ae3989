// BaseCanvas: the number picker Menu3's screen base (its twin unnamed GridSelector extends BaseScreen): a screen whose
// soft keys are set under the names Menu3 uses, handed to the names the canvas reads, as LoginScreen does
package game.ui;

public abstract class BaseCanvas extends BaseScreen {
    public MenuItem leftCommand;
    public MenuItem2 middleCommand;

    public void handleInput() {
        this.leftButton = this.leftCommand;
        this.centerButton = this.middleCommand;
        super.handleInput();
    }
}
