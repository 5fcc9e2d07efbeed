/*
 * Opens the account page from the author page on a click, then sets the activity's needsRefresh
 * flag.
 */
package app.main.feature.ui.author;

import android.view.View;

import com.app.account.api.AccountApi;
import com.rs.bs.img.author.AuthorPageActivity;

public class AuthorFollowClickListener implements View.OnClickListener {

    public final AuthorPageActivity activity;

    public AuthorFollowClickListener(AuthorPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AccountApi.INSTANCE.openAccountPage(activity);
        // The flag is set only after the account page has been asked to open, and the activity
        // reference is kept in the final field.
        activity.needsRefresh = true;
    }
}
