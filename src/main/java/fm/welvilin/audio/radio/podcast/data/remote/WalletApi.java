/*
 * Declares the wallet endpoints: email activation, a provider token refresh, old and v2 wallet
 * info, balances, address, fee estimates, transfer, tasks, referral codes and transaction history.
 * Every response is wrapped in Result, and calls typed Result<Object> decode into no specific
 * model. Among the POST calls, only postBoxWalletTransfer sends a body. The rest send their inputs
 * as query parameters or send nothing.
 */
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

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WalletApi {

    @GET("auth/email/activate/check")
    Observable<Result<EmailActivate>> isEmailNeedActivate();

    @POST("auth/email/activate/do")
    Observable<Result<Object>> emailActivate();

    @GET("auth/token/box/refresh")
    Observable<Result<RefreshToken>> refreshBoxToken(@Query("provider") String provider,
                                            @Query("token") String token,
                                            @Query("secret") String secret);

    @GET("boxwallet/info")
    Observable<Result<OldWalletAccountInfo>> getOldBoxWalletInfo();

    @GET("boxwallet/v2/balance")
    Observable<Result<WalletBalances>> getBoxWalletBalances();

    @GET("boxwallet/v2/address")
    Observable<Result<WalletAdress>> getBoxWalletAddress(@Query("uid") String id);

    @POST("boxwallet/v2/transfer/fee/default")
    Observable<Result<WalletTransactionDefaultFee>> postBoxWalletDefaultFee(@Query("token_symbol") String token_symbol);

    /**
     * All four values go in the query string of a POST. token_amount is text, so the amount
     * reaches the server exactly as the caller formats it. Retrofit leaves out a null note.
     */
    @POST("boxwallet/v2/transfer/fee/estimate")
    Observable<Result<WalletTransactionFee>> postBoxWalletFee(@Query("to_address") String to_address,
                                                     @Query("token_symbol") String token_symbol,
                                                     @Query("token_amount") String token_amount,
                                                     @Query("note") String note);

    @POST("boxwallet/v2/transfer")
    Observable<Result<WalletTransfer>> postBoxWalletTransfer(@Body HashMap<String, Object> params);

    @GET("boxwallet/v2/task")
    Observable<Result<WalletTasks>> getBoxWalletTasks();

    /**
     * Posts to the pre-v2 path, while postReferralCode below sends the same parameter to the v2
     * path.
     */
    @POST("boxwallet/referral_code/input")
    Observable<Result<Object>> postOldReferralCode(@Query("referral_code") String code);

    @POST("boxwallet/v2/referral_code")
    Observable<Result<Object>> postReferralCode(@Query("referral_code") String code);


    /**
     * Pages here are selected by page number and page_size, not by the skip and limit used in the
     * live endpoints.
     */
    @GET("boxwallet/v2/transaction")
    Observable<Result<WalletTransaction>>  getBoxWalletTransaction(@Query("page") int page,
                                                          @Query("page_size") int page_size,
                                                          @Query("token_symbol") String token_symbol);

}
