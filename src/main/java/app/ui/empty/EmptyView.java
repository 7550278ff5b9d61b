package app.ui.empty;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import fm.welvilin.audiobook.radio.podcastz.R;

import app.meditation.ui.MeditationHelper;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

@Metadata(
        d1 = {"\u00006\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\u0002\b\u0007\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003¢\u0006\u0002\u0010\u0004J0\u0010\u0005\u001a\u00020\u00062\n\b\u0002\u0010\u0007\u001a\u0004\u0018\u00010\b2\b\b\u0001\u0010\t\u001a\u00020\n2\b\b\u0003\u0010\u000b\u001a\u00020\n2\b\b\u0003\u0010\f\u001a\u00020\nJJ\u0010\r\u001a\u00020\u00062\n\b\u0002\u0010\u0007\u001a\u0004\u0018\u00010\b2\b\b\u0001\u0010\t\u001a\u00020\n2\b\b\u0003\u0010\u000b\u001a\u00020\n2\b\b\u0003\u0010\f\u001a\u00020\n2\b\b\u0001\u0010\u000e\u001a\u00020\n2\f\u0010\u000f\u001a\b\u0012\u0004\u0012\u00020\u00110\u0010H\u0007JD\u0010\r\u001a\u00020\u00062\n\b\u0002\u0010\u0007\u001a\u0004\u0018\u00010\b2\b\b\u0001\u0010\t\u001a\u00020\n2\b\b\u0003\u0010\u000b\u001a\u00020\n2\b\b\u0003\u0010\f\u001a\u00020\n2\b\b\u0001\u0010\u000e\u001a\u00020\n2\u0006\u0010\u000f\u001a\u00020\u0012H\u0007Jb\u0010\u0013\u001a\u00020\u00062\n\b\u0002\u0010\u0007\u001a\u0004\u0018\u00010\b2\b\b\u0001\u0010\t\u001a\u00020\n2\b\b\u0003\u0010\u000b\u001a\u00020\n2\b\b\u0003\u0010\f\u001a\u00020\n2\b\b\u0001\u0010\u0014\u001a\u00020\n2\f\u0010\u0015\u001a\b\u0012\u0004\u0012\u00020\u00110\u00102\b\b\u0001\u0010\u0016\u001a\u00020\n2\f\u0010\u0017\u001a\b\u0012\u0004\u0012\u00020\u00110\u0010H\u0007JV\u0010\u0013\u001a\u00020\u00062\n\b\u0002\u0010\u0007\u001a\u0004\u0018\u00010\b2\b\b\u0001\u0010\t\u001a\u00020\n2\b\b\u0003\u0010\u000b\u001a\u00020\n2\b\b\u0003\u0010\f\u001a\u00020\n2\b\b\u0001\u0010\u0014\u001a\u00020\n2\u0006\u0010\u0015\u001a\u00020\u00122\b\b\u0001\u0010\u0016\u001a\u00020\n2\u0006\u0010\u0017\u001a\u00020\u0012H\u0007J\u0012\u0010\u0018\u001a\u00020\u00062\n\b\u0002\u0010\u0007\u001a\u0004\u0018\u00010\bR\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004¢\u0006\u0002\n\u0000¨\u0006\u0019"},
        d2 = {"Lfm/welvilin/audio/radio/podcast/ui/util/EmptyView;", "", "context", "Landroid/content/Context;", "(Landroid/content/Context;)V", "empty", "Landroid/view/View;", "root", "Landroid/view/ViewGroup;", "title", "", "drawable", "subtitle", "emptyButton", "button", "listener", "Lkotlin/Function0;", "", "Landroid/view/View$OnClickListener;", "emptyButton2", "button1", "listener1", "button2", "listener2", "emptyLoading", "app_gpRelease"},
        mv = {1, 1, 16}
)
public final class EmptyView {
    public final Context context;

    public EmptyView(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");

        this.context = context;
    }

    // Each set bit in mask replaces the matching argument with its default.
    public static View emptyWithDefaults(EmptyView emptyView, ViewGroup viewGroup, int titleResId, int drawableResId, int subtitleResId, int mask) {
        return emptyView.empty((mask & 1) != 0 ? null : viewGroup, titleResId, (mask & 4) != 0 ? 0 : drawableResId, (mask & 8) != 0 ? 0 : subtitleResId);
    }

    public final View emptyLoading(ViewGroup viewGroup) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.o4, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(cont…pty_loading, root, false)");
        return view;
    }

    public final View empty(ViewGroup root, @StringRes int title, @DrawableRes int drawableResId, @StringRes int subtitle) {
        View emptyLayout = LayoutInflater.from(this.context).inflate(R.layout.o5, root, false);
        TextView titleView = (TextView) emptyLayout.findViewById(R.id.title);
        titleView.setText(titleView.getContext().getString(title));
        if (drawableResId != 0) {
            Context context = titleView.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            Drawable mdrawble = context.getResources().getDrawable(drawableResId, null);
            Intrinsics.checkExpressionValueIsNotNull(mdrawble, "resources.getDrawable(id, null)");
            MeditationHelper.setDrawableTop(titleView, mdrawble);
        }
        if (subtitle != 0) {
            View findViewById = emptyLayout.findViewById(R.id.ob);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById<TextView>(R.id.description)");
            ((TextView) findViewById).setText(emptyLayout.getContext().getString(subtitle));
        } else {
            View findViewById2 = emptyLayout.findViewById(R.id.ob);
            Intrinsics.checkExpressionValueIsNotNull(findViewById2, "findViewById<TextView>(R.id.description)");
            ((TextView) findViewById2).setVisibility(View.INVISIBLE);
        }
        Intrinsics.checkExpressionValueIsNotNull(emptyLayout, "LayoutInflater.from(cont… View.INVISIBLE\n        }");
        return emptyLayout;
    }

    public final View emptyButton(ViewGroup viewGroup, @StringRes int title, @DrawableRes int drawableResId, @StringRes int subtitle, @StringRes int button, View.OnClickListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        View emptyLayout = LayoutInflater.from(this.context).inflate(R.layout.o2, viewGroup, false);
        TextView titleView = (TextView) emptyLayout.findViewById(R.id.title);
        titleView.setText(titleView.getContext().getString(title));
        if (drawableResId != 0) {
            Context context2 = titleView.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context2, "context");
            Drawable mdrawble = context2.getResources().getDrawable(drawableResId, null);
            Intrinsics.checkExpressionValueIsNotNull(mdrawble, "resources.getDrawable(id, null)");
            MeditationHelper.setDrawableTop(titleView, mdrawble);
        }
        if (subtitle != 0) {
            View findViewById = emptyLayout.findViewById(R.id.ob);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById<TextView>(R.id.description)");
            ((TextView) findViewById).setText(emptyLayout.getContext().getString(subtitle));
        } else {
            View findViewById2 = emptyLayout.findViewById(R.id.ob);
            Intrinsics.checkExpressionValueIsNotNull(findViewById2, "findViewById<TextView>(R.id.description)");
            ((TextView) findViewById2).setVisibility(View.INVISIBLE);
        }
        TextView buttonView = (TextView) emptyLayout.findViewById(R.id.button_0);
        buttonView.setText(buttonView.getContext().getString(button));
        buttonView.setOnClickListener(listener);
        Intrinsics.checkExpressionValueIsNotNull(emptyLayout, "LayoutInflater.from(cont…)\n            }\n        }");
        return emptyLayout;
    }

    public final View emptyButton(ViewGroup viewGroup, @StringRes int title, @DrawableRes int drawableResId, @StringRes int subtitle, @StringRes int button, Function0<Unit> listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        return emptyButton(viewGroup, title, drawableResId, subtitle, button, new ClickListenerAdapter(listener));
    }

    private final class ClickListenerAdapter implements View.OnClickListener {
        private final Function0<Unit> listener;

        public ClickListenerAdapter(Function0<Unit> listener) {
            this.listener = listener;
        }

        @Override
        public final void onClick(View view) {
            this.listener.invoke();
        }
    }

    /** empty with no subtitle (0), the form the Kotlin screens call. */
    public final View empty(ViewGroup root, @StringRes int title, @DrawableRes int drawableResId) {
        return empty(root, title, drawableResId, 0);
    }
}
