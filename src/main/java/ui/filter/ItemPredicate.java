/*
 * Generic one-item test; CategoryPagerAdapter uses it as a click handler and ignores the result.
 */
package ui.filter;

public interface ItemPredicate<T> {
    boolean test(T t);
}
