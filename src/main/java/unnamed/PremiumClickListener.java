/*
 * Click listener with two instances. PREMIUM_0 ignores the click, and PREMIUM_1 opens the login
 * half page with the source string premium.
 */
package unnamed;

import android.view.View;

import app.deeplink.RouteLauncher;

public final class PremiumClickListener implements View.OnClickListener {

    public static final PremiumClickListener PREMIUM_0 = new PremiumClickListener(0);
    public static final PremiumClickListener PREMIUM_1 = new PremiumClickListener(1);

    public final int mode;

    public PremiumClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                break;
            }
            case 1: {
                // The clicked view is not used; premium is the only argument.
                RouteLauncher.openLoginHalfPage("premium");
                break;
            }
            default:
                // Any other mode throws NullPointerException.
                throw null;
        }
    }
}
