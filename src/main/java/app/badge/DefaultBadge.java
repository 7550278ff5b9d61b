package app.badge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.List;

/**
 * The badge of launchers that take the generic badge-count broadcast: the count goes out with the
 * app's package and launcher activity, and a launcher that listens shows it on the icon.
 */
public class DefaultBadge implements Badge {
  public static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

  @Override
  public boolean checkSupported(Context c) {
    Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
    return !c.getPackageManager().queryBroadcastReceivers(intent, 0).isEmpty();
  }

  @Override
  public void setBadgeCount(Context c, ComponentName n, int num) {
    Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
    intent.putExtra("badge_count", num);
    intent.putExtra("badge_count_package_name", n.getPackageName());
    intent.putExtra("badge_count_class_name", n.getClassName());
    c.sendBroadcast(intent);
  }

  @Override
  public List<String> getSupportedLaunchers() {
    return Arrays.asList("com.android.launcher", "com.android.launcher2", "com.android.launcher3");
  }
}
