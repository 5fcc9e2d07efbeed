package base.app.feature.media.collect.store;

/**
 * Overrides no methods and only keeps the folder adapter it is given.
 */
public class AlbumCallbackAdapter implements CollectFolderDialog.SelectionCallback<CollectFolder> {
    public final CollectFolderDialog.FolderAdapter adapter;

    public AlbumCallbackAdapter(CollectFolderDialog.FolderAdapter adapter) {
        this.adapter = adapter;
    }
}
