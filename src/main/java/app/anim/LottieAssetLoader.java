package app.anim;

/** The same asset loader under the name SummaryListAdapter uses. */
public class LottieAssetLoader extends AnimationLoader {
}
