package fm.welvilin.audio.radio.podcast.ui.base;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import fm.welvilin.audio.radio.podcast.R;

import java.util.HashMap;

import kotlin.Metadata;

@Metadata(d1 = "\0\u001a\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\b&\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0003\u001a\u00020\u0004H\u0004J\b\u0010\u0005\u001a\u00020\u0004H\u0004J\b\u0010\u0006\u001a\u00020\u0007H\u0004\u00a8\u0006\b", d2 = {"Lfm/welvilin/audio/radio/podcast/ui/base/KtBaseActivity;", "Lfm/welvilin/audio/radio/podcast/ui/base/BaseActivity;", "()V", "bindPlaybar", "", "bindToolbar", "useViewBinding", "", "app_gpRelease"}, mv = {1, 1, 16})
public abstract class KtBaseActivity extends BaseActivity {

    public HashMap viewCache;

    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    /** The view cache under the name the Kotlin-compiled screens call. */
    public View _$_findCachedViewById(int i) {
        return findCachedViewById(i);
    }

    /** Whether the screen logs its page view; a screen that does not returns false. */
    public boolean shouldLogScreen() {
        return true;
    }

    @Override
    public final boolean isBindingDisabled() {
        this.mToolbar = (Toolbar) findCachedViewById(R.id.toolbar);
        this.mMediaBar = (FrameLayout) findCachedViewById(R.id.a4s);
        this.mLiveContainer = (FrameLayout) findCachedViewById(R.id.a2v);
        this.mPlayerContainer = (FrameLayout) findCachedViewById(R.id.abb);
        this.mMeditationContainer = (FrameLayout) findCachedViewById(R.id.a4t);
        return true;
    }
}
