package fm.welvilin.audio.radio.podcast.data.remote;

import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.audio.radio.podcast.data.model.wallet.EmailActivate;
import fm.welvilin.audio.radio.podcast.data.model.wallet.OldWalletAccountInfo;
import fm.welvilin.audio.radio.podcast.data.model.wallet.RefreshToken;
import fm.welvilin.audio.radio.podcast.data.model.wallet.WalletAdress;
import fm.welvilin.audio.radio.podcast.data.model.wallet.WalletBalances;
import fm.welvilin.audio.radio.podcast.data.model.wallet.WalletTasks;
import fm.welvilin.audio.radio.podcast.data.model.wallet.WalletTransaction;
import fm.welvilin.audio.radio.podcast.data.model.wallet.WalletTransactionDefaultFee;
import fm.welvilin.audio.radio.podcast.data.model.wallet.WalletTransactionFee;
import fm.welvilin.audio.radio.podcast.data.model.wallet.WalletTransfer;

import java.util.HashMap;

import o3.a.s;

import v3.h0.a;
import v3.h0.f;
import v3.h0.n;

public interface WalletApi {

    @f("auth/email/activate/check")
    s<Result<EmailActivate>> isEmailNeedActivate();

    @n("auth/email/activate/do")
    s<Result<Object>> emailActivate();

    /**
     * provider, token and secret are all sent as query parameters of this request.
     */
    @f("auth/token/box/refresh")
    s<Result<RefreshToken>> refreshBoxToken(@v3.h0.s("provider") String provider,
                                            @v3.h0.s("token") String token,
                                            @v3.h0.s("secret") String secret);

    @f("boxwallet/info")
    s<Result<OldWalletAccountInfo>> getOldBoxWalletInfo();

    @f("boxwallet/v2/balance")
    s<Result<WalletBalances>> getBoxWalletBalances();

    @f("boxwallet/v2/address")
    s<Result<WalletAdress>> getBoxWalletAddress(@v3.h0.s("uid") String id);

    @n("boxwallet/v2/transfer/fee/default")
    s<Result<WalletTransactionDefaultFee>> postBoxWalletDefaultFee(@v3.h0.s("token_symbol") String token_symbol);

    /**
     * token_amount is a String, so the amount is sent exactly as the caller formats it; nothing
     * here converts it to a number.
     */
    @n("boxwallet/v2/transfer/fee/estimate")
    s<Result<WalletTransactionFee>> postBoxWalletFee(@v3.h0.s("to_address") String to_address,
                                                     @v3.h0.s("token_symbol") String token_symbol,
                                                     @v3.h0.s("token_amount") String token_amount,
                                                     @v3.h0.s("note") String note);

    /**
     * Unlike the fee calls, the transfer sends its fields in a body map rather than as named query
     * parameters.
     */
    @n("boxwallet/v2/transfer")
    s<Result<WalletTransfer>> postBoxWalletTransfer(@a HashMap<String, Object> params);

    @f("boxwallet/v2/task")
    s<Result<WalletTasks>> getBoxWalletTasks();

    /**
     * Uses the unversioned referral path; postReferralCode below sends the same referral_code to
     * the boxwallet/v2 path.
     */
    @n("boxwallet/referral_code/input")
    s<Result<Object>> postOldReferralCode(@v3.h0.s("referral_code") String code);

    @n("boxwallet/v2/referral_code")
    s<Result<Object>> postReferralCode(@v3.h0.s("referral_code") String code);


    /**
     * page and page_size are sent as given, together with token_symbol.
     */
    @f("boxwallet/v2/transaction")
    s<Result<WalletTransaction>>  getBoxWalletTransaction(@v3.h0.s("page") int page,
                                                          @v3.h0.s("page_size") int page_size,
                                                          @v3.h0.s("token_symbol") String token_symbol);

}
