// Stand-in for the XPopup library (com.lxj.xpopup, not on Maven Central): ImageViewerPopupView asks it to fill each page.
package com.lxj.xpopup.interfaces;

import android.widget.ImageView;

public interface XPopupImageLoader {
    void loadImage(int position, Object uri, ImageView imageView);
}
