/*
 * Closes the author page on a click by finishing the activity it was built with.
 */
package app.main.feature.ui.author;

import android.view.View;

import com.rs.bs.img.author.AuthorPageActivity;

public class BackClickListener implements View.OnClickListener {
    public final AuthorPageActivity activity;

    public BackClickListener(AuthorPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
