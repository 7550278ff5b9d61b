package app.badge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.config.remote.RemoteConfigRepository;
import app.core.ui.AppPreferences;
import app.lifecycle.ComponentLocator;

import io.reactivex.Observable;

/**
 * Set badge number of the app launcher icon.
 */
@Singleton
public final class BadgeNumberManager {

  @Inject
  public PreferencesManager preferencesManager;
  @Inject
  public RemoteConfigRepository remoteConfig;
  @Inject
  public AppPreferences preferencesHelper;

  // Badge instance
  public Badge badge;
  // Support-badge launcher list
  public final LinkedList<Class<? extends Badge>> badgeList = new LinkedList<>();

  public Boolean isSupported;
  public ComponentName componentName;
  public boolean isInit;

  public io.reactivex.disposables.Disposable disposable;

  @Inject
  public BadgeNumberManager() {
    badgeList.add(DefaultBadge.class);
  }

  /**
   * Before you use badge feature, call this method to check.
   */
  public void initAsyn() {
    if (isSupported != null) return;
    Observable.just(ComponentLocator.app)
        .subscribeOn(
                io.reactivex.schedulers.Schedulers.io()).subscribe(context -> initSync());
  }

  /**
   * Set the main icon badge number to only new data.
   */
  public void setBadgeNumberOnlyNew(int badgeCount) {

    if (disposable != null) {
      disposable.dispose();
    }
    final WelviLinApplication application = ComponentLocator.app;
    if (application == null) return;
    disposable = Observable.just(application)
        .observeOn(io.reactivex.schedulers.Schedulers.single())
        .subscribe(app -> {
          if (!remoteConfig.isEnabled("badge_enable")) {
            removeCount(app);
            return;
          }
          if (Boolean.FALSE.equals(preferencesManager.isBadgeEnable())) {
            removeCount(app);
            return;
          }
          Integer i = preferencesManager.getBadgeNumberType();
          if (i != null && i == 0) {
            setBadgeNumber(app, badgeCount);
          }
        }, SetBadgeErrorHandler.INSTANCE);
  }

  /**
   * Hide Badge Number
   */
  public void removeCount(Context c) {
    if (removeDisposable != null) {
      removeDisposable.dispose();
    }
    final WelviLinApplication application = ComponentLocator.app;
    if (application == null) return;
    removeDisposable = Observable.just(application)
        .observeOn(io.reactivex.schedulers.Schedulers.single())
        .subscribe(app -> {

          if (!preferencesHelper.getBoolean("badge_removed", false)) {
            setBadgeNumber(app, 0); // remove badge
            preferencesHelper.putBoolean("badge_removed", true);
          }
        }, RemoveBadgeErrorHandler.INSTANCE);
  }

  public io.reactivex.disposables.Disposable removeDisposable;

  /**
   * Set badge number.
   */
  public void setBadgeNumber(Context c, int count) {
    if (isSupported == null) {
      initSync();
    }
    if (preferencesHelper.getBoolean("badge_removed", false)) {
      preferencesHelper.putBoolean("badge_removed", false);
    }
    if (Boolean.TRUE.equals(isSupported)) {
      if (count > 99) {
        count = 99;
      }
      if (badge != null) {
        badge.setBadgeCount(c, componentName, count);
      }
    }
  }

  public synchronized void initSync() {
    if (isSupported != null) {
      return;
    }
    WelviLinApplication app = ComponentLocator.app;
    if (!isInit) {
      initBadge(app);
    }
    isSupported = badge != null && this.badge.checkSupported(app);
  }

  public boolean initBadge(Context c) {
    if (badge != null) {
      return true;
    }
    isInit = true;
    Intent intent = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
    if (intent == null) {
      return false;
    }
    componentName = intent.getComponent();
    Intent home = new Intent(Intent.ACTION_MAIN);
    home.addCategory(Intent.CATEGORY_HOME);
    List<ResolveInfo> packs =
        c.getPackageManager().queryIntentActivities(home, PackageManager.MATCH_DEFAULT_ONLY);
    for (ResolveInfo p : packs) {
      String packaegName = p.activityInfo.packageName;
      for (Class<? extends Badge> ba : badgeList) {
        Badge b;
        try {
          b = ba.newInstance();
        } catch (Exception e1) {
          b = null;
        }
        if (b != null && b.getSupportedLaunchers().contains(packaegName)) {
          badge = b;
          break;
        }
      }
      if (badge != null) {
        break;
      }
    }
    if (badge != null) {

    }
    return true;
  }

}
