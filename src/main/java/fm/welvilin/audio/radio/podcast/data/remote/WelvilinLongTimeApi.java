package fm.welvilin.audio.radio.podcast.data.remote;

import fm.welvilin.audio.radio.podcast.data.model.Result;

import java.util.HashMap;
import java.util.List;

import o3.a.z;

import v3.h0.a;
import v3.h0.n;

public interface WelvilinLongTimeApi {
    /**
     * Body maps each key to a list of field maps, not to single values.
     */
    @n("purchase/android/restore")
    z<Result<Object>> postPurchaseRestore(@a HashMap<String, List<HashMap<String, Object>>> params);
}
