/*
 * Wraps a UCropView as a CropViewListener; it declares no methods of its own.
 */
package ucrop.wrapper;

import app.base.crop.api.CropViewListener;

import com.rs.crop.view.UCropView;

public class CropViewHolder implements CropViewListener {
    public final UCropView cropView;

    public CropViewHolder(UCropView cropView) {
        this.cropView = cropView;
    }
}
