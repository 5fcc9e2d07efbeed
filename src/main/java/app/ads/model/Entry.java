/*
 * Plain holder that pairs a sort key with a label.
 */
package app.ads.model;

public class Entry {
    public long order;
    public String label;
}
