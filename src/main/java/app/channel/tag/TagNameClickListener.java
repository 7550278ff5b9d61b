/*
 * Click handler for a tag name that opens the new-tag route for that name through RouteLauncher,
 * with no preselected channel list.
 */
package app.channel.tag;

import android.view.View;

import java.util.ArrayList;

import app.deeplink.RouteLauncher;

public final class TagNameClickListener implements View.OnClickListener {

    public final String text;

    public TagNameClickListener(String text) {
        this.text = text;
    }

    @Override
    public final void onClick(View it) {
        RouteLauncher.openNewTag(this.text, (ArrayList) null);
    }
}
