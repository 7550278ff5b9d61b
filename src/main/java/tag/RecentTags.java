/*
 * Keeps a most-recent-first list of tags in preferences, stored as colon-joined hex-encoded
 * entries. Building a RecentTagsAction reads and decodes the saved list. When it is given a tag,
 * it also moves that tag to the front, caps the list and writes it back.
 */
package tag;

import android.text.TextUtils;

import java.util.Collection;
import java.util.List;

import app.core.ui.AppPreferences;
import app.core.ui.HexDecodeFunction;
import app.core.ui.HexEncodeFunction;

import app.deeplink.AppUtils;

import io.reactivex.Observable;

@n3.rx.flow.annotations.Monitored
public class RecentTags {

  public static class RecentTagsAction implements n3.rx.flow.Action {
    
    public List<String> tags;

    public RecentTagsAction(AppPreferences options, String tag)  {
      // Runs synchronously on the calling thread through blockingGet; blank decoded entries are
      // dropped.
      List<String> recentTags = (List) Observable.fromArray(options.getString("pref_tags_recent", "").split(":"))
                      .map(HexDecodeFunction.INSTANCE)
                      .filter(NonEmptyTagFilter.INSTANCE)
                      .toList().blockingGet();
      // With no new tag, the saved list is exposed as it is and preferences are left untouched.
      if (TextUtils.isEmpty(tag)) {
        this.tags = recentTags;
        return;
      }
      // The new tag goes first, followed by the other saved tags
      recentTags = (List) Observable.fromIterable(recentTags)
                      .filter(NonEmptyTagFilter.INSTANCE)
                      .filter(new TagNotEqualsFilter(tag))
                      .take(19L)
                      .toList().blockingGet();

      // Example: saved [a, b, c] with tag b becomes [a, c] after filtering, then [b, a, c];
      // take(19) plus the new tag caps the list at 20.
      recentTags.add(0, tag);
      options.setString("pref_tags_recent", AppUtils.joinStrings(":", (Collection) Observable.fromIterable(recentTags)
              .map(HexEncodeFunction.INSTANCE)
              .toList().blockingGet()));
      this.tags = recentTags;
    }

    public static boolean isNotBlank(String it) throws Exception {
      return !TextUtils.isEmpty(it);
    }

    public static boolean isNotEqual(String tag, String it) throws Exception {
      return !TextUtils.equals(it, tag);
    }
  }
}
