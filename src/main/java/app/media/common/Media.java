/*
 * Empty public class with no fields or methods.
 */
package app.media.common;

public class Media {
}
