/*
 * Selection callback for CollectFolder items that only stores the folder adapter it was built
 * with.
 */
package base.app.feature.media.collect.store;

public class AlbumCallbackAdapter implements CollectFolderDialog.SelectionCallback<CollectFolder> {
    public final CollectFolderDialog.FolderAdapter owner;

    public AlbumCallbackAdapter(CollectFolderDialog.FolderAdapter adapter) {
        this.owner = adapter;
    }
}
