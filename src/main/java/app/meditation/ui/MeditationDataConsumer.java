/*
 * Applies each new combination from a DataTrace to the meditation player screen. It reloads the
 * background only when the image changed, and keeps the play/pause button and center animation in
 * step with the manager's playing state. It then fills the title and the item slots, and moves the
 * adapter's selection to the new combination's row.
 */
package app.meditation.ui;

import kotlin.jvm.internal.Intrinsics;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.deeplink.AppUtils;
import app.image.glide.GlideRequestBuilder;
import app.live.room.setup.broadcaster.CollectionUtils;
import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.data.model.MeditationCombination;
import fm.welvilin.audio.radio.podcast.data.model.MeditationMusic;
import fm.welvilin.audio.radio.podcast.ui.meditation.MeditationCombinationAdapter;
import fm.welvilin.audio.radio.podcast.ui.meditation.MeditationPlayerActivity;
import fm.welvilin.audio.radio.podcast.ui.meditation.widget.MeditationPlayItemView;
import fm.welvilin.audio.radio.podcast.ui.meditation.widget.MeditationPlayPauseAnimationView;
import fm.welvilin.audio.radio.podcast.ui.meditation.widget.MeditationPlayPauseView;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.meditation.manager.DataTrace;

import java.util.List;

public final class MeditationDataConsumer<T> implements io.reactivex.functions.Consumer<DataTrace> {
	public final MeditationPlayerActivity activity;

	public MeditationDataConsumer( MeditationPlayerActivity meditationPlayerActivity) {
		this.activity = meditationPlayerActivity;
	}

	@Override
	public void accept(DataTrace it) {

		MeditationPlayerActivity activity = this.activity;

		MeditationCombination newData = it.getNewData();
		MeditationCombination currentCombination = activity.mCombination;


		// Compares the new image with the current one, treating a missing current combination as a
		// null image, so an unchanged background is not reloaded.
		if (!Intrinsics.areEqual((Object)newData.getImage(), (Object)((currentCombination != null) ? currentCombination.getImage() : null))) {
			String image = newData.getImage();

            // A null or blank image URL goes to the else branch, which shows the r0 drawable
            // directly.
            boolean isImageUrlInvalid = (image == null || kotlin.text.StringsKt.isBlank((CharSequence)image)) ? true : false;
			if (!isImageUrlInvalid) {
				// The previous background image is used as thumbnail, so the new one cross-fades over it
				Object defaultImage;
				// The thumbnail falls back to the r0 drawable when there is no earlier combination
				// or it has no image.
				if (currentCombination == null || (defaultImage = currentCombination.getImage()) == null) {
					defaultImage = R.drawable.r0;
				}

				GlideRequestBuilder requestBuilder = AppUtils.getGlideRequests(activity).load(image).centerCrop();
				requestBuilder.thumbnail(((GlideRequestBuilder) AppUtils.getGlideRequests(activity).asDrawable().load(defaultImage)).centerCrop());
				// The 300 ms cross-fade blends the thumbnail into the loaded image in
				// meditationPlayerBgView.
				requestBuilder.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.with(new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(300).build()));
				Intrinsics.checkExpressionValueIsNotNull(requestBuilder.into((ImageView)activity.findCachedView(R$id.meditationPlayerBgView)), "GlideApp.with(this)\n    \u2026o(meditationPlayerBgView)");

			} else {
				((ImageView)activity.findCachedView(R$id.meditationPlayerBgView)).setImageResource(R.drawable.r0);
			}
		}

		// While playing, the button shows the pause icon and the center animation continues: it is
		// resumed if paused, started if not running, and left alone if already running. Otherwise
		// the button shows the play icon and the animation is paused unless it already is.
		if (activity.meditationManager.isPlaying()) {
			((MeditationPlayPauseView)activity.findCachedView(R$id.playPauseButton)).showPauseIcon(false);
			MeditationPlayPauseAnimationView centerButton = (MeditationPlayPauseAnimationView)activity.findCachedView(R$id.playAnimationView);


			if (centerButton.animation.isPaused()) {
				centerButton.animation.resume();
			} else if (!centerButton.animation.isRunning()) {
				centerButton.animation.start();
			}

		} else {
			((MeditationPlayPauseView)activity.findCachedView(R$id.playPauseButton)).showPlayIcon(false);
			MeditationPlayPauseAnimationView centerButton = (MeditationPlayPauseAnimationView)activity.findCachedView(R$id.playAnimationView);
			if (!centerButton.animation.isPaused()) {
				centerButton.animation.pause();
			}
		}




		TextView meditationTitleView = (TextView)activity.findCachedView(R$id.meditationTitleView);
		Intrinsics.checkExpressionValueIsNotNull(meditationTitleView, "meditationTitleView");
		meditationTitleView.setText(newData.getDisplayTitle());

		// A null or empty item list leaves all the item slots as they were.
		List<MeditationMusic> musics = newData.getMeditationItemList();
        boolean isMusicsInvalid = (musics == null || musics.isEmpty()) ? true : false;

		if (!isMusicsInvalid) {
			int idx = 0;
			for (MeditationMusic meditationMusic : musics) {
				AppCompatImageView imageView;
				MeditationPlayItemView itemView;
				// Index 0 fills image1/item1 and index 1 fills image2/item2; every later index, 2
				// or more, targets image3/item3.
				if (idx != 0) {
					if (idx != 1) {
						imageView = (AppCompatImageView)activity.findCachedView(R$id.image3);
						Intrinsics.checkExpressionValueIsNotNull(imageView, "image3");
						itemView =(MeditationPlayItemView)activity.findCachedView(R$id.item3);
						Intrinsics.checkExpressionValueIsNotNull(itemView, "item3");
					} else {
						imageView = (AppCompatImageView)activity.findCachedView(R$id.image2);
						Intrinsics.checkExpressionValueIsNotNull(imageView, "image2");
						itemView =(MeditationPlayItemView)activity.findCachedView(R$id.item2);
						Intrinsics.checkExpressionValueIsNotNull(itemView, "item2");
					}
				} else {
					imageView = (AppCompatImageView)activity.findCachedView(R$id.image1);
					Intrinsics.checkExpressionValueIsNotNull(imageView, "image1");
					itemView =(MeditationPlayItemView)activity.findCachedView(R$id.item1);
					Intrinsics.checkExpressionValueIsNotNull(itemView, "item1");
				}

				String imageUrl = meditationMusic.getIcon();
				boolean isUrlInvalid;
				ImageView imageView1 = imageView;
				Intrinsics.checkParameterIsNotNull(imageView1, "imageView");


				// A null or blank icon URL skips loading, so the slot keeps its current image;
				// otherwise the sy drawable shows until the icon arrives.
				if (imageUrl != null && !kotlin.text.StringsKt.isBlank((CharSequence)imageUrl)) {
					isUrlInvalid = false;
				} else {
					isUrlInvalid = true;
				}

				if (!isUrlInvalid) {
					GlideRequestBuilder requestBuilder = (GlideRequestBuilder) AppUtils.getGlideRequestManager(activity).asDrawable().load(imageUrl);
					requestBuilder.placeholder(R.drawable.sy).into(imageView1);
				}

                // An item whose alive flag is false disables its slot view.
                boolean musicState = meditationMusic.getAlive();
				((MeditationPlayItemView) itemView).setEnabled(musicState);

				++idx;
			}
		}

		MeditationCombinationAdapter adapter = activity.getCombinationAdapter();
		MeditationCombination meditationCombination = it.getNewData();


		Intrinsics.checkParameterIsNotNull(meditationCombination, "meditationCombination");
		// The selection moves only when the new id differs from the id of the adapter's current
		// combination; the same id means there is nothing to redraw.
		if (!Intrinsics.areEqual((Object)meditationCombination.getId(),
				(Object)((adapter.currentMeditationCombination != null) ? adapter.currentMeditationCombination.getId() : null))) {

			MeditationCombination lastMeditationCombination = adapter.currentMeditationCombination;
			// The adapter's current combination is replaced before scanning, while the previous
			// one is kept so its old row can be found.
			adapter.currentMeditationCombination = meditationCombination;
			int lastPos = -1;
			int currPos = -1;
			int idx = 0;
			for (Object item : adapter.getData()) {
				// The counter goes negative only after it wraps past Integer.MAX_VALUE items; the
				// method then throws instead of using a bad index.
				if (idx < 0) {
					CollectionUtils.throwIndexOverflow();
					throw null;
				}
				MeditationCombination combination = (MeditationCombination)item;

				// An item matching the old id is recorded as lastPos; because of the else, the
				// same item cannot also be taken as currPos.
				if (Intrinsics.areEqual((Object)combination.getId(),
						(Object)((lastMeditationCombination != null) ? lastMeditationCombination.getId() : null))) {
					lastPos = idx;
				} else {

					if (Intrinsics.areEqual((Object)combination.getId(), (Object)meditationCombination.getId())) {
						currPos = idx;
					}
				}

				++idx;
			}

			// Positions are shifted by the header count because adapter rows include header views.
			// Example: one header and the old combination at data index 0 redraws row 1.
			if (lastPos >= 0) {
				adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + lastPos);
			}

			if (currPos >= 0) {
				// Example: one header and the new combination at data index 2 give selectedPos 3.
				// When the new id is not in the data, selectedPos becomes -1 and no row is redrawn
				// for it.
				adapter.selectedPos = adapter.getHeaderLayoutCount() + currPos;
				adapter.notifyItemChanged(adapter.selectedPos);
			} else {
				adapter.selectedPos = -1;
			}

		}

		// The new combination is stored only here, so the image and selection checks above
		// compared against the previous one.
		activity.mCombination = it.getNewData();
		MeditationCombination combination = activity.mCombination;
		String str = "";
		if (combination != null) {
			List<MeditationMusic> itemList = combination.getMeditationItemList();
			if (itemList != null) {
				int idx = 0;

				for (Object next : itemList) {
					int currentIdx = idx + 1;
					if (idx < 0) {
						CollectionUtils.throwIndexOverflow();
						throw null;
					}
					MeditationMusic item = (MeditationMusic)next;
					// Builds entries like [0]=(id-true)[1]=(id-false) from each item's id and
					// alive flag, in list order.
					str = str + "[" + idx + "]=(" + item.getId() + "-" + item.getAlive() + ")";
					idx = currentIdx;
				}
			}
		}
	}
}
