package media.app.feed.download.local.task.batch;

/**
 * Links the batch bar listeners to the feed fragment.
 */
public interface BatchFragmentBridge {
}
