/*
 * Wraps a UCropView as a DeleteAlbumTask; it declares no methods of its own.
 */
package ucrop.wrapper;

import app.base.crop.api.DeleteAlbumTask;

import com.rs.crop.view.UCropView;

public class CropViewWrapper implements DeleteAlbumTask {
    public final UCropView cropView;

    public CropViewWrapper(UCropView cropView) {
        this.cropView = cropView;
    }
}
