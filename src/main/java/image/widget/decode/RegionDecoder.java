package image.widget.decode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * Interface for decoders that decode regions of an image.
 */
public interface RegionDecoder
{

	/**
	 * Initialises the decoder for the given image.
	 *
	 * @param context context
	 * @param uri URI of the image.
	 * @throws Exception if initialisation fails.
	 */
	@NonNull
	Point init(Context context, @NonNull Uri uri) throws Exception;

	/**
	 * Decode the requested region.
	 *
	 * @param sRect rect region to decode
	 * @param sampleSize sample size.
	 * @return requested region as a Bitmap
	 */
	@NonNull
	Bitmap decodeRegion(@NonNull Rect sRect, int sampleSize);

	/**
	 * Status check.
	 * @return true if ready to decode a region, otherwise false.
	 */
	boolean isReady();

	/**
	 * Releases any resources in use.
	 */
	void recycle();

}
