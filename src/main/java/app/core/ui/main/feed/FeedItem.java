/*
 * Marker type for feed entries: an adapter DataSource that is also Serializable.
 */
package app.core.ui.main.feed;

import app.refresh.adapter.DataSource;

import java.io.Serializable;

public interface FeedItem extends DataSource, Serializable {
}
