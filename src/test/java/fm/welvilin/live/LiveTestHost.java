package fm.welvilin.live;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.di.component.AppComponent;
import app.store.account.AccountMerger;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.account.Account;

/** What the live tests share: the app's component, an email sign-in against the server stand-in, the texts on a screen. */
public final class LiveTestHost {
    private LiveTestHost() {
    }

    public static AppComponent component() {
        return ((WelviLinApplication) RuntimeEnvironment.getApplication()).getComponent();
    }

    /** Signs in as the login screen does: the API's login, its account dispatched to the root store. */
    public static Account signIn(String token) {
        HashMap<String, String> data = new HashMap<>();
        data.put("provider", "email");
        data.put("token", token);
        Account account = component().getDataManager().welvilinApi.login(data).map(DataManager::accountData).blockingFirst();
        component().getStoreState().transform(new AccountMerger.LogoutResult(account)).subscribe();
        shadowOf(Looper.getMainLooper()).idle();
        return account;
    }

    /** Does the activity manager's part for LiveManager's bindService: LiveService, created, hands out its binder. */
    public static void bindLiveService() {
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), fm.welvilin.live.core.LiveService.class);
        fm.welvilin.live.core.LiveService service = org.robolectric.Robolectric.buildService(fm.welvilin.live.core.LiveService.class, intent).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent,
                new android.content.ComponentName(RuntimeEnvironment.getApplication(), fm.welvilin.live.core.LiveService.class), service.onBind(intent));
    }

    /** Runs the main looper until the screen shows the text (up to 5 s); returns all its texts. */
    public static List<String> waitForText(View root, String text) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 50 && !texts.contains(text); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            texts.clear();
            collect(root, texts);
        }
        return texts;
    }

    static void collect(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
