/*
 * Injectable presenter that holds a DataManager and a CompositeDisposable created at construction.
 * Its two static helpers log failed updates of the newsletter and push switches through Timber.
 */
package app.settings.listeners;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.ui.base.BasePresenter;

import javax.inject.Inject;

public class NewsletterPresenter extends BasePresenter<Object> {
   public io.reactivex.disposables.CompositeDisposable disposables;
   public final DataManager dataManager;

   @Inject
   public NewsletterPresenter(DataManager dataManager) {
      super();
      this.dataManager = dataManager;
      this.disposables = new io.reactivex.disposables.CompositeDisposable();
   }

   public static void logNewsletterSubSwitchError(Throwable e) throws Exception {

      // An empty argument array, because the log message has no format placeholders.
      Object[] args = new Object[0];
      timber.log.Timber.e(e, "updateNewsletterSubSwitch fail", args);

   }

   public static void logPushSwitchError(Throwable e) throws Exception {
      Object[] args = new Object[0];
      timber.log.Timber.e(e, "updatePushSwitch fail", args);
   }
}
