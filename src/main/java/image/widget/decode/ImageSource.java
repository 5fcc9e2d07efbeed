/*
 * Describes an image source given either by a URI or by a resource ID; both constructors leave the
 * bitmap null and set enabled to true.
 */
package image.widget.decode;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 画像ソース
 */
public final class ImageSource
{
	// 生イメージ
	public final Bitmap bitmap;

	// uri
	public final Uri uri;

	// リソースID
	public final Integer resourceId;

	public boolean enabled;

	public ImageSource(@NonNull Uri uri)
	{
		String uriString = uri.toString();
		// ファイルが存在しない場合は URL デコードした URI を使う
		if (uriString.startsWith("file:///") && !new File(
			uriString.substring(7)).exists())
		{
			try
			{
				uri = Uri.parse(URLDecoder.decode(uriString, "UTF-8"));
			}
			catch (UnsupportedEncodingException e)
			{
				/**empty*/
			}
		}
		this.bitmap = null;
		this.uri = uri;
		this.resourceId = null;
		this.enabled = true;
	}

	public ImageSource(int resource)
	{
		this.bitmap = null;
		this.uri = null;
		this.resourceId = resource;
		this.enabled = true;
	}
}
