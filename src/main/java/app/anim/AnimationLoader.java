package app.anim;

import android.content.Context;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;

/**
 * Loads a Lottie animation from the app's assets (the subscribe buttons' "anim/sub.json" and
 * "anim/sub_dark.json"); null when the asset cannot be read.
 */
public class AnimationLoader {

    public static LottieComposition loadComposition(Context context, String assetName) {
        return LottieCompositionFactory.fromAssetSync(context, assetName).getValue();
    }
}
