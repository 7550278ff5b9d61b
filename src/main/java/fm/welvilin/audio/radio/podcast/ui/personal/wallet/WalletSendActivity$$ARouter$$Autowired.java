package fm.welvilin.audio.radio.podcast.ui.personal.wallet;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/** ARouter's injector for WalletSendActivity's @Autowired field, as its compiler writes it: "wallet_type", the default kept when the launch has none. */
public class WalletSendActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        WalletSendActivity substitute = (WalletSendActivity) target;
        substitute.walletType = substitute.getIntent().getExtras() == null ? substitute.walletType
                : substitute.getIntent().getExtras().getString("wallet_type", substitute.walletType);
    }
}
