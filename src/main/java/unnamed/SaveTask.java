/*
 * Sends the slot, the name and both editors' trimmed texts through the owner's controller in one
 * call, then shows a message.
 */
package unnamed;

public final class SaveTask implements Command2 {
    private GameWorld owner;
    private final int slot;
    private final String name;
    private final TextEditor first;
    private final TextEditor second;

    SaveTask(GameWorld world, int index, String title, TextEditor editor1, TextEditor editor2) {
        this.owner = world;
        this.slot = index;
        this.name = title;
        this.first = editor1;
        this.second = editor2;
    }

    /**
     * The texts are read when the task executes, not when it is built, so edits made after
     * construction are the ones sent.
     */
    public final void execute() {
        this.owner.controller.sendStringTriple(this.slot, this.name, this.first.getText().trim(), this.second.getText().trim());
        GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
    }
}
