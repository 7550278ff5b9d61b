/*
 * Updates the radio activity's favorite button whenever a FavoritedRecords value arrives. It
 * checks whether the current episode's eid is among the ids returned by getFids(3), shows the
 * static image and hides the Lottie animation, then picks both the image and its content
 * description from that one flag.
 */
package app.ui.radio;

import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

import fm.welvilin.audiobook.radio.podcastz.R.id;
import fm.welvilin.audio.radio.podcast.data.model.RadioEpisode;
import fm.welvilin.audio.radio.podcast.data.store.favorite.FavoritedRecords;
import fm.welvilin.audio.radio.podcast.ui.play.radio.WelvilinRadioActivity;
import fm.welvilin.audiobook.radio.podcastz.R;

import io.reactivex.functions.Consumer;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteStateConsumer<T> implements Consumer<FavoritedRecords> {

    public final WelvilinRadioActivity activity;

    public FavoriteStateConsumer(WelvilinRadioActivity welvilinRadioActivity) {
        this.activity = welvilinRadioActivity;
    }

    @Override
    public void accept(FavoritedRecords favoritedRecords) {
        WelvilinRadioActivity welvilinRadioActivity = this.activity;
        Intrinsics.checkExpressionValueIsNotNull((Object) favoritedRecords, "it");
        Intrinsics.checkParameterIsNotNull(favoritedRecords, "records");
        RadioEpisode radioEpisode = welvilinRadioActivity.getRadioEpisode();
        // With no current episode the lookup searches for null, which counts as favorited only if
        // that id list holds a null.
        boolean isFavorited = CollectionsKt.contains(favoritedRecords.getFids(3), radioEpisode != null ? radioEpisode.getEid() : null);
        ImageView imageView = (ImageView) welvilinRadioActivity.findCachedViewById(id.fav_btn_img);
        Intrinsics.checkExpressionValueIsNotNull((Object) imageView, "fav_btn_img");
        // 0 is View.VISIBLE; the static image is shown whatever the favorite state.
        imageView.setVisibility(0);
        LottieAnimationView lottieAnimationView = (LottieAnimationView) welvilinRadioActivity.findCachedViewById(id.fav_btn_anim);
        Intrinsics.checkExpressionValueIsNotNull((Object) lottieAnimationView, "fav_btn_anim");
        // 4 is View.INVISIBLE, so the animation view is hidden but keeps its layout space.
        lottieAnimationView.setVisibility(4);
        ((ImageView) welvilinRadioActivity.findCachedViewById(id.fav_btn_img)).setImageResource(isFavorited ? R.drawable.a83 : R.drawable.aec);
        ImageView imageView2 = (ImageView) welvilinRadioActivity.findCachedViewById(id.fav_btn_img);
        Intrinsics.checkExpressionValueIsNotNull((Object) imageView2, "fav_btn_img");
        // The description follows the same flag as the icon, so spoken accessibility text matches
        // what is drawn.
        imageView2.setContentDescription(welvilinRadioActivity.getString(isFavorited ? R.string.a9f : R.string.at));
    }
}
