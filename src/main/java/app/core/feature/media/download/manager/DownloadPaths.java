/*
 * Declares an empty class with no fields or methods.
 */
package app.core.feature.media.download.manager;

public class DownloadPaths {
}
