package unnamed;

// Missing from the first commit: the type of ResetStateAction4's constructor argument, which it does not keep; nothing in the code names its creator
public class ResetData {
}
