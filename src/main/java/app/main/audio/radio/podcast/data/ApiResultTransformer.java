package app.main.audio.radio.podcast.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

/**
 * DataManager's applyTransform as a transformer: a call's Result is checked and unwrapped.
 */
public final class ApiResultTransformer implements SingleTransformer {
    public static final ApiResultTransformer instance = new ApiResultTransformer();

    @Override
    public final SingleSource apply(Single upstream) {
        return DataManager.applyTransform(upstream);
    }
}
