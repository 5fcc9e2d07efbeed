/*
 * Decodes the image at a URI into a non-null Bitmap, or throws any Exception.
 */
package image.widget.decode;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;

public interface UriBitmapDecoder
{
	@NonNull
	Bitmap decode(Context context, @NonNull Uri uri)
		throws Exception;
}
