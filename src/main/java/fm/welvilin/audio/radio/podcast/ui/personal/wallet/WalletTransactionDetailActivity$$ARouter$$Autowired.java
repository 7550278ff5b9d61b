/*
 * Runs when ARouter injects a WalletTransactionDetailActivity: it looks up the router's
 * SerializationService, then casts the target and copies the intent's "transaction_data"
 * parcelable extra into its transaction field, which is null when the extra is absent.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.wallet;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WalletTransactionDetailActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        WalletTransactionDetailActivity substitute = (WalletTransactionDetailActivity) target;
        substitute.transaction = substitute.getIntent().getParcelableExtra("transaction_data");

    }
}
