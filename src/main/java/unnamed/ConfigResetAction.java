/*
 * Posts an empty chat message under the target GameState's name, then switches the chat view to
 * that name's tab and shows it.
 */
package unnamed;

public final class ConfigResetAction implements Command2 {
    private Images context;

    ConfigResetAction(Images images) {
        context = images;
    }

    @Override
    public final void execute() {
        ChatView.getInstance().addMessage("",
                ((GameState) context.target).name);
        ChatView.getInstance().selectTab(((GameState) context.target).name);
        ChatView.getInstance().show();
    }
}
