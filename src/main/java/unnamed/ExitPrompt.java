package unnamed;

// The type of ExitAction3's constructor argument, which it does not keep; nothing in the code names its creator
public class ExitPrompt {
}
