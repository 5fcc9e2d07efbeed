/*
 * Loads each image of the large-image viewer through the app's ImageLoader, ignoring position.
 */
package app.popup.builder.loader;

import android.widget.ImageView;

import app.image.loader.ImageLoader;

import com.lxj.xpopup.interfaces.XPopupImageLoader;

/**
 * 大图浏览弹窗的图片加载 (Glide)
 */
public class PopupImageLoader implements XPopupImageLoader {

    @Override
    public void loadImage(int position, Object uri, ImageView imageView) {
        ImageLoader.with(imageView).load(uri).into(imageView);
    }
}
