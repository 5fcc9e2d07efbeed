/*
 * Empty class with no fields or methods; only the type is declared.
 */
package app.slider.touch;

public class TouchArea {
}
