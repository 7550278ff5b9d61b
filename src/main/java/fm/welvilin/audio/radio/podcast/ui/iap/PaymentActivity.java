/*
 * Installs one payment fragment into payment_container when the activity is first created, filling
 * its arguments from the launching intent's extras. The "channel" extra picks the fragment. A
 * recreated activity keeps the fragment the fragment manager restored. getBarView gives the base
 * class the root view of whatever fragment fills the container at the time of the call.
 */
package fm.welvilin.audio.radio.podcast.ui.iap;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.di.component.Marker;

import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent;
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity;
import fm.welvilin.audiobook.radio.podcastz.R;

/**
 * The payment page (route /app/channel/payment): with a "channel" extra it sells that paid channel
 * (ChannelPaymentFragment), else the premium membership (NewPremiumFragment, opened on "tab").
 * A "promo_code" extra goes to the channel page; "from" names the caller.
 */
@Route(path = "/app/channel/payment")
public class PaymentActivity extends BaseSwipeActivity {

    @Override
    public void injectComponent(Marker marker) {
        ((ActivityComponent) marker).inject(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_payment;
    }

    @Override
    public View getBarView() {
        // Null before the transaction has run or while the container is empty; the caller then
        // gets null.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.payment_container);
        return fragment != null ? fragment.getView() : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the restored fragment is already in the container, and replacing it would
        // drop that fragment and its state.
        if (savedInstanceState != null) {
            return;
        }
        Bundle args = new Bundle();
        Parcelable channel = getIntent().getParcelableExtra("channel");
        Fragment fragment;
        if (channel != null) {
            args.putParcelable("channel", channel);
            // Copied even when the extra is absent, in which case a null value is stored under the
            // key.
            args.putParcelable("promo_code", getIntent().getParcelableExtra("promo_code"));
            fragment = new ChannelPaymentFragment();
        } else {
            // Both strings may be null and are passed on as they are.
            args.putString("tab", getIntent().getStringExtra("tab"));
            args.putString("from", getIntent().getStringExtra("from"));
            fragment = new NewPremiumFragment();
        }
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.payment_container, fragment).commit();
    }
}
