package unnamed;

// Missing from the first commit: the type of QuitAction4's constructor argument, which it does not keep; nothing in the code names its creator
public class LoaderBase {
}
