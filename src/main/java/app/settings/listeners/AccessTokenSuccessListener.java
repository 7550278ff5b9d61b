package app.settings.listeners;

/**
 * Success listener; the result is cast and handed to the presenter's handleToken.
 */
public class AccessTokenSuccessListener implements com.google.android.gms.tasks.OnSuccessListener {
    private final SettingsFragment presenter;

    public AccessTokenSuccessListener(SettingsFragment presenter) {
        this.presenter = presenter;
    }

    @Override public void onSuccess(Object o) {
        presenter.handleToken((com.google.firebase.iid.InstanceIdResult) o);
    }
}
