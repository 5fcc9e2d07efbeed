/*
 * On click, copies the element's checkbox state into its image info as the favorite flag, then
 * asks the element's callback to load more.
 */
package app.module.image.feed.list.item;

import android.view.View;

import com.rs.bs.img.feed.holder.ImageElementView;

public class ImageElementClickListener implements View.OnClickListener {

    public final ImageElementView imageElement;

    public ImageElementClickListener(ImageElementView imageElement) {
        this.imageElement = imageElement;
    }

    @Override
    public void onClick(View v) {
        imageElement.imageInfo.setFavorite(imageElement.checkBox.isChecked());
        imageElement.callback.loadMore();
    }
}
