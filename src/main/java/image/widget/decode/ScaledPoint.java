/*
 * Serializable record of a zoom scale, a center point copied into two floats, and an int index, so
 * no PointF is held.
 */
package image.widget.decode;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * 拡大率と中心座標の情報
 *
 */
public class ScaledPoint
	implements Serializable
{
	/**
	 * 拡大率
	 */
	public final float scale;

	/**
	 * 座標情報
	 */
	public final float pointX;

	public final float pointY;

	public final int index;

	public ScaledPoint(float scale, @NonNull PointF center, int index)
	{
		this.scale = scale; // 拡大率
		this.pointX = center.x; // x
		this.pointY = center.y; // y
		this.index = index;
	}
}
