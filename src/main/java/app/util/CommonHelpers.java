package app.util;

import app.deeplink.AppUtils;

/**
 * The app's shared helpers under their second name: every member is AppUtils'.
 */
public class CommonHelpers extends AppUtils {

    protected CommonHelpers() {
    }

    /** R8's outline of a log line's start: a builder holding the text. */
    public static StringBuilder newBuilderString(String text) {
        return new StringBuilder(text);
    }

    /** R8's outline of an adapter's row: the layout inflated from the parent's context into root. */
    public static android.view.View inflateLayout(android.view.ViewGroup parent, int layoutId, android.view.ViewGroup root, boolean attachToRoot) {
        return android.view.LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /** R8's outline of a channel row's title: the view (named for the null check) shows the channel's title. */
    public static void setChannelTitle(android.widget.TextView view, String viewName, fm.welvilin.audio.radio.podcast.data.model.Channel channel) {
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view, viewName);
        view.setText(channel.getTitle());
    }

    /** R8's outline of Kotlin's `ArrayList()` after the parameter check of the collection it filters. */
    public static java.util.ArrayList newArrayListChecked(java.util.Collection source, String name) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(source, name);
        return new java.util.ArrayList();
    }

    /** The activity's payment helper as the Java injectors build it (the live pages' createPaymentHelper). */
    public static fm.welvilin.audio.radio.podcast.ui.iap.GooglePaymentHelper createPaymentHelper(android.app.Activity activity, String message,
            android.app.Activity owner, app.di.component.AppComponentImpl.FeatureInjector injector) {
        return fm.welvilin.live.ui.coin.CoinInjectorNamesKt.createPaymentHelper(activity, message, owner, injector);
    }

    /** The same payment helper under the names the record screens' injectors call (providePaymentHelper, provideForActivity). */
    public static fm.welvilin.audio.radio.podcast.ui.iap.GooglePaymentHelper providePaymentHelper(android.app.Activity activity, String message,
            android.app.Activity owner, app.di.component.AppComponentImpl.FeatureInjector injector) {
        return createPaymentHelper(activity, message, owner, injector);
    }

    public static fm.welvilin.audio.radio.podcast.ui.iap.GooglePaymentHelper provideForActivity(android.app.Activity activity, String message,
            android.app.Activity owner, app.di.component.AppComponentImpl.FeatureInjector injector) {
        return createPaymentHelper(activity, message, owner, injector);
    }

    /**
     * R8's outline of a dialog's title and message (the record screen's prompts): sets the title and the message and
     * gives back the button text that the caller's next call takes.
     */
    public static Integer showDialogPair(Integer titleRes, com.afollestad.materialdialogs.MaterialDialog dialog, String title,
            Integer messageRes, CharSequence message, kotlin.jvm.functions.Function1 applySettings, int buttonRes) {
        dialog.title(titleRes, title);
        dialog.message(messageRes, message, applySettings);
        return buttonRes;
    }
}
