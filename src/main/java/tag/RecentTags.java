package tag;

import android.text.TextUtils;

import java.util.Collection;
import java.util.List;

import app.core.ui.AppPreferences;
import app.core.ui.HexDecodeFunction;
import app.core.ui.HexEncodeFunction;

import app.deeplink.AppUtils;

import o3.a.s;

@n3.a.a.a.k.a
public class RecentTags {

  public static class RecentTagsAction implements n3.a.a.a.a {
    
    public List<String> tags;

    public RecentTagsAction(AppPreferences options, String tag)  {
      // The saved value holds each tag encoded and joined with ':'; decoding is applied to every
      // piece.
      List<String> recentTags = (List) s.a(options.getString("pref_tags_recent", "").split(":"))
                      .f(HexDecodeFunction.INSTANCE)
                      .e().c();
      // A null or empty tag only reads the saved tags; preferences stay untouched.
      if (TextUtils.isEmpty(tag)) {
        this.tags = recentTags;
        return;
      }
      // The new tag goes first, followed by the other saved tags
      recentTags = (List) s.a(recentTags)
                      .a(NonEmptyTagFilter.INSTANCE)
                      .a(new TagNotEqualsFilter(tag))
                      .c(19L)
                      .e().c();

      // Copies of the new tag and empty entries were filtered out above, so it appears once.
      recentTags.add(0, tag);
      options.setString("pref_tags_recent", AppUtils.joinStrings(":", (Collection) s.a(recentTags)
              .f(HexEncodeFunction.INSTANCE)
              .e().c()));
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
