/*
 * Declares one purchase-restore POST whose body maps string keys to lists of field maps. As a
 * Single, it yields exactly one Result or an error.
 */
package fm.welvilin.audio.radio.podcast.data.remote;

import fm.welvilin.audio.radio.podcast.data.model.Result;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface WelvilinLongTimeApi {
    @POST("purchase/android/restore")
    Single<Result<Object>> postPurchaseRestore(@Body HashMap<String, List<HashMap<String, Object>>> params);
}
