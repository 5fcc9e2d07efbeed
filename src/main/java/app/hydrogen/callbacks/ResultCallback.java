/*
 * Receives a selected value and returns whether the selection was accepted.
 */
package app.hydrogen.callbacks;

public interface ResultCallback<T> {
    boolean onSelect(T value);
}
