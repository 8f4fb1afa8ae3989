package unnamed;

public class Button extends Cell2 {
}
