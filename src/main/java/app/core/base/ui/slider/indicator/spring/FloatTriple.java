/*
 * Mutable holder for three float values, each starting at zero.
 */
package app.core.base.ui.slider.indicator.spring;

public class FloatTriple {

    public float first;
    public float second;
    public float third;

    public FloatTriple() {

    }
}
