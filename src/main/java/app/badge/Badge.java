package app.badge;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public interface Badge {
  boolean checkSupported(Context c);

  void setBadgeCount(Context c, ComponentName n, int num);

  List<String> getSupportedLaunchers();
}
