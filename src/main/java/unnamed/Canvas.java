package unnamed;

public abstract class Canvas {
}
