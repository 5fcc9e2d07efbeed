/*
 * Asks for external storage read and write permission through the shared PermissionHelper. Once it
 * is granted, it opens the system content picker for images and returns the result under the
 * caller's request code, to the fragment when one is given and otherwise to the activity. If
 * storage is not mounted, or the picker cannot be started, it shows a toast instead; a denial does
 * nothing.
 */
package image.widget;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.permission.PermissionHelper;
import app.permission.PermissionRequester;
import app.resources.ids.StringIds;
import app.util.AppUtils;
import app.util.ExternalStorageUtils;

public class GalleryLauncher extends PhotoAction
{
	protected GalleryLauncher()
	{
		super(null);
	}

	/**
	 * ストレージ権限を要求し、許可されたら画像選択のギャラリーを開く。
	 *
	 * @param activity    権限要求に使うアクティビティ。fragment が null のときは起動元にもなる
	 * @param fragment    起動元のフラグメント（null 可）
	 * @param requestCode リクエストコード
	 */
	public static void openGallery(final Activity activity,
								   final Fragment fragment,
								   final int requestCode)
	{
		PermissionHelper.getInstance()
						.requestActivityPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
																		   "android.permission.READ_EXTERNAL_STORAGE"},
													new PermissionRequester()
													{
														@Override
														public void onGranted()
														{

															// Storage is checked only after the grant, so
															// unmounted storage ends with a toast and the picker
															// is never opened.
															if (ExternalStorageUtils.isMounted() == false)
															{
																AppUtils.showToast(
																	app.db.model.ResourceIds.photo_error_no_sdcard);
																return;
															}
															Intent intent = new Intent();
															intent.setType("image/*");
															intent.setAction(Intent.ACTION_GET_CONTENT);

															try
															{
																// Starting from the fragment sends the result to the
																// fragment rather than to its activity.
																if (fragment != null)
																{
																	fragment.startActivityForResult(
																		intent, requestCode);
																}
																else
																{
																	activity.startActivityForResult(
																		intent, requestCode);
																}
															}
															catch (Exception ex)
															{
																AppUtils.showToast(
																	app.common.res.ids.StringRes2.photo_error_no_gallery);
															}
														}

														@Override
														public void onDenied(String permission)
														{
															// 拒否された場合は何もしない
														}
													});
	}

}
