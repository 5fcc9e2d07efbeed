/*
 * Turns a toolbar click into a new picture data request on the activity's presenter. That
 * presenter must be a PicSearchPresenter for the cast to hold.
 */
package common.core.mvp.image.search.bypic;

import android.view.View;

import com.rs.bs.img.search.bypic.PicSearchActivity;

public class ToolbarClickListener implements View.OnClickListener
{
    public final PicSearchActivity activity;

    public ToolbarClickListener(PicSearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        ((PicSearchPresenter)this.activity.presenter).requestPictureData();
    }
}
