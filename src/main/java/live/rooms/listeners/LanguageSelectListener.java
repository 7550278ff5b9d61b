/*
 * Reacts to a chosen language index. It calls showAndHideLanguages, stores and shows the chosen
 * name, and, only when the code differs from the current one, stores the new code, calls
 * loadData(false, true) and logs an analytics event. Both lists are read at the same index, so
 * languages and languageCodes must be parallel lists of equal length.
 */
package live.rooms.listeners;

import android.view.View;

import fm.welvilin.live.ui.rooms.LanguageAdapter;
import fm.welvilin.live.ui.rooms.LiveRoomsActivity;

import java.util.List;

import app.data.AnalyticsLogger;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageSelectListener implements LanguageAdapter.OnLanguageSelectedListener {
    public final LiveRoomsActivity activity;
    public final List languages;
    public final List languageCodes;

    public LanguageSelectListener(LiveRoomsActivity liveRoomsActivity, List list, List list2) {
        this.activity = liveRoomsActivity;
        this.languages = list;
        this.languageCodes = list2;
    }

    @Override
    public void onLanguageSelected(View view, int i) {
        Intrinsics.checkParameterIsNotNull(view, "v");
        LiveRoomsActivity.showAndHideLanguages(this.activity);
        this.activity.selectLanguageName = (String) this.languages.get(i);
        LiveRoomsActivity liveRoomsActivity = this.activity;
        liveRoomsActivity.updateHeaderText(liveRoomsActivity.selectLanguageName);
        // Choosing the current code again skips the reload and the event, and Intrinsics.areEqual
        // copes with a null current code.
        if (!Intrinsics.areEqual((Object) this.activity.selectLanguageCode, (Object) (String) this.languageCodes.get(i))) {
            this.activity.selectLanguageCode = (String) this.languageCodes.get(i);
            this.activity.loadData(false, true);
            LiveRoomsActivity liveRoomsActivity2 = this.activity;
            AnalyticsLogger analyticsLogger = liveRoomsActivity2.mEventLogger;
            if (analyticsLogger != null) {
                String selectLanguageCode = liveRoomsActivity2.selectLanguageCode;
                analyticsLogger.recordEvent("lv_rm_language_choice");
                // The event is recorded once by name and once with the selected code as its
                // language value.
                analyticsLogger.analytics.logEvent("lv_rm_language_choice", "language", selectLanguageCode);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mEventLogger");
            throw null;
        }
    }
}
