/*
 * Click listener for PostDetailActivity with two actions. Type 0 opens the personal info route for
 * the suid of the post's user. Type 1 shows a single-choice sort dialog whose preselected row
 * follows the activity's orderBy, and stores it in sortDialog in place of any earlier dialog.
 */
package unnamed;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import fm.welvilin.audio.radio.podcast.data.model.account.Account;
import fm.welvilin.audio.radio.podcast.data.model.post.Post;
import fm.welvilin.audio.radio.podcast.ui.community.PostDetailActivity;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;
import fm.welvilin.audiobook.radio.podcastz.R;

import app.deeplink.RouteLauncher;
import kotlin.jvm.internal.Intrinsics;

public final class PostDetailClickListener implements View.OnClickListener {
    // Selects which click action this listener performs
    public final int type;
    public final Object target;

    public PostDetailClickListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        PostDetailActivity postDetailActivity;
        switch (this.type) {
            case 0:
                Post post = ((PostDetailActivity) this.target).post;
                Integer num = null;
                // Walks from the post to its user to the suid. A null at any step leaves num null,
                // and the click then does nothing.
                if (post != null) {
                    Account user = post.getUser();
                    if (user != null) {
                        num = user.getSuid();
                    }
                }
                if (num != null) {
                    RouteLauncher.openLivePersonalInfo(num.intValue());
                    return;
                }
                return;
            case 1:
                postDetailActivity = (PostDetailActivity) this.target;
                // Preselected row is 0 when orderBy equals date_desc and 1 for any other value.
                // areEqual accepts null, so a null orderBy also selects row 1.
                int z = 0;
                if (!Intrinsics.areEqual((Object) postDetailActivity.orderBy, (Object) "date_desc")) {
                    z = 1;
                }
                MaterialDialog dialog = postDetailActivity.sortDialog;
                // Dismissing the stored dialog first means only the dialog built below stays in
                // use once the field is overwritten.
                if (dialog != null) {
                    dialog.dismiss();
                }
                MaterialDialog materialDialog = new MaterialDialog(postDetailActivity, MaterialDialog.getDEFAULT_BEHAVIOR());
                materialDialog.title(Integer.valueOf(R.string.ad1), (String) null);
                // The list items come from an array resource. z is passed both as the initial
                // selection and to the SortDialogListener built with the activity, which receives
                // the choice.
                DialogSingleChoiceExtKt.listItemsSingleChoice(materialDialog, Integer.valueOf(R.array.x), null, null, z, true, -1, -1, new PostDetailActivity.SortDialogListener(postDetailActivity, z));
                // Stored before show, so a later click can dismiss this dialog.
                postDetailActivity.sortDialog = materialDialog;
                materialDialog.show();
                return;
            default:
                throw null;
        }
    }
}
