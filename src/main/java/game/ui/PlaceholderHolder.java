/*
 * Empty public class with no fields or methods.
 */
package game.ui;

public class PlaceholderHolder {
}
