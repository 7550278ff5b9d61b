/*
 * Feeds a grid of locker themes to a RecyclerView. The list starts with the app's own default
 * theme, applySavedTheme marks the stored selection and redraws, and onBindViewHolder sizes each
 * card and wires its click actions. The injected preferences hold both the selected package and
 * per-theme like flags, and the adapter reads and writes them while binding and on clicks. Tapping
 * a card opens either the in-app preview route or a theme app's own preview screen. The like and
 * download controls log events, flip the like flag or open the store listing.
 */
package fm.welvilin.locker.settings;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.locker.rx.VoidConsumer;
import app.lifecycle.ComponentLocator;
import app.data.AnalyticsLogger;
import app.data.ResultToUserMapper;
import app.core.ui.AppPreferences;
import app.image.glide.ImageLoader;
import app.ui.WindowUtils;
import app.deeplink.AppUtils;
import app.util.CommonHelpers;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.ui.util.typeface.TypefaceIconView;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.locker.model.Theme;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Uses the raw adapter type, so onBindViewHolder casts each holder to ThemeItemViewHolder, the
 * only type onCreateViewHolder creates.
 */
public class LockerSettingAdapter extends RecyclerView.Adapter {

    @Inject
    public DataManager dataManager;
    @Inject
    public AnalyticsLogger statsLogger;
    @Inject
    public AppPreferences likeStore;

    /**
     * The constructor puts the default theme at index 0, the slot applySavedTheme falls back to
     * when no saved package matches.
     */
    public List<Theme> themes;

    /**
     * Stays -1 until applySavedTheme runs, so no card shows the selected mark before then.
     */
    public int selectedIndex = -1;

    @Inject
    public LockerSettingAdapter() {
        themes = new ArrayList<>();
        themes.add(createDefaultTheme());
    }

    /**
     * The default theme is keyed by the app's own package name. onBindViewHolder and the card
     * click handler compare themeId against it to tell it apart from theme apps.
     */
    public final Theme createDefaultTheme() {
        Theme theme = new Theme();
        theme.themeId = ComponentLocator.app.getPackageName();
        theme.title = ComponentLocator.app.getResources().getString(R.string.wd);
        return theme;
    }

    /** Re-applies the saved selection over the current themes and redraws the grid. */
    public void refresh() {
        applySavedTheme();
    }

    /**
     * Scans in list order and stops at the first theme whose id equals the saved package and which
     * is still installed, rewriting both the package and title keys. If none matches, for example
     * after the saved theme app was removed, index 0 is chosen and only the title key is
     * rewritten. The stored package key is then left as it was.
     */
    public void applySavedTheme() {
        String appliedPackage = likeStore.getString("locker_theme_selected_pkg", "");
        for (int i = 0; i < themes.size(); i++) {
            if (TextUtils.equals(appliedPackage, themes.get(i).themeId)
                    && AppUtils.isPackageInstalled(ComponentLocator.app, themes.get(i).themeId)) {
                selectedIndex = i;
                likeStore.setString("locker_theme_selected_pkg", themes.get(i).themeId);
                likeStore.setString("locker_theme_selected_pkg_title", themes.get(i).title);
                notifyDataSetChanged();
                return;
            }
        }
        selectedIndex = 0;
        likeStore.setString("locker_theme_selected_pkg_title", themes.get(0).title);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThemeItemViewHolder vh = (ThemeItemViewHolder) holder;
        Context context = vh.itemView.getContext();
        Theme theme = themes.get(position);

        CardView cardView = vh.mCardView;
        // Three cards share the screen width less 64dp, and each height keeps a 1.78 ratio to that
        // share. On a 1080px screen at 3x density: (1080 - 192) / 3 = 296px wide, and (int)(296 *
        // 1.78) = 526px tall.
        int screenWidth = WindowUtils.getScreenWidth(ComponentLocator.app);
        screenWidth = screenWidth - WindowUtils.dipToPx(64);
        float width = ((float) screenWidth) / 3f;
        ViewGroup.LayoutParams params = cardView.getLayoutParams();
        params.height = (int) (width * 1.78);
        cardView.setLayoutParams(params);

        boolean isDefaultTheme = TextUtils.equals(context.getPackageName(), theme.themeId);
        // The default card hides the like icon, reuses the count text for its title and shows a
        // bundled thumbnail instead of a loaded one.
        if (isDefaultTheme) {
            vh.mLikeIcon.setVisibility(View.GONE);
            vh.mLikeCount.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the download icon's space in the card layout.
            vh.mDownloadIcon.setVisibility(View.INVISIBLE);
            vh.mLikeCount.setText(theme.title); // use the title for the thumb description
            vh.mThumbImage.setImageResource(R.drawable.a29);
        } else {
            vh.mLikeIcon.setVisibility(View.VISIBLE);
            vh.mLikeCount.setVisibility(View.VISIBLE);
            vh.mDownloadIcon.setVisibility(View.VISIBLE);

            // A like count of 0 is shown as 1, so a theme never displays zero. The leading space
            // is part of the format argument.
            vh.mLikeCount.setText(context.getString(R.string.aet,
                    " " + (theme.likeCount != 0 ? theme.likeCount : 1)));

            if (likeStore.isLockerThemeLiked(theme.themeId)) {
                vh.mLikeIcon.setPatternColor(context.getResources().getColor(R.color.kb));
            } else {
                vh.mLikeIcon.setPatternColor(context.getResources().getColor(R.color.kd));
            }
            ImageLoader.INSTANCE.loadCover(context, theme.thumbUrl, vh.mThumbImage);
            // The download icon's color reflects install state. It is rechecked on each bind, so a
            // redraw after an install updates it.
            boolean isInstalled = AppUtils.isPackageInstalled(context, theme.themeId);
            vh.mDownloadIcon.setPatternColor(isInstalled ?
                    context.getResources().getColor(R.color.kb) : context.getResources().getColor(R.color.kd));
        }

        vh.mThemeNew.setVisibility(theme.isNew? View.VISIBLE : View.GONE);
        vh.mThemeSelect.setVisibility(this.selectedIndex == position? View.VISIBLE : View.GONE);

        // The listener captures this position's theme and is reassigned on every bind, so a
        // recycled holder never keeps an earlier theme's action.
        vh.itemView.setOnClickListener(v -> {
            // The default theme, and any theme app not yet installed, open the in-app preview
            // route with the theme passed as the "data" parcelable.
            if (TextUtils.equals(ComponentLocator.app.getPackageName(), theme.themeId) ||
                    !AppUtils.isPackageInstalled(ComponentLocator.app, theme.themeId)) {
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/locker/preview")
                        .withParcelable("data", theme)
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigation();
            } else {
                // third-party theme app
                Intent intent = new Intent();
                // An installed theme app must export an activity named PreviewActivity under its
                // own package name. If it has none, startActivity throws
                // ActivityNotFoundException.
                intent.setComponent(new ComponentName(theme.themeId, theme.themeId + ".PreviewActivity"));
                // The new-task flag is needed because the activity is started from the application
                // context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ComponentLocator.app.startActivity(intent);
            }
        });

        // Does nothing once the theme is installed. Otherwise it logs the tap and opens the store
        // listing, with a referrer query appended to the package id.
        vh.mDownloadIcon.setOnClickListener(v -> {
            // if not installed, download it
            if (!AppUtils.isPackageInstalled(v.getContext(), theme.themeId)) {
                statsLogger.trackDailyUsageLimit("theme");
                statsLogger.analytics.logEvent("theme", "down_clk", theme.themeId);
                AppUtils.openMarket(v.getContext(),
                        theme.themeId + "&referrer=utm_source%3Dsampleapp%26utm_campaign%3Dthemes");
            }
        });

        // Shared by the icon and the count text. It flips the stored like flag and recolors the
        // icon at once, without changing the shown count. Only a new like is sent to the server,
        // so an unlike changes local state only. The request runs on an io thread and errors are
        // only printed.
        View.OnClickListener thumbnailListener = v -> {
            statsLogger.trackDailyUsageLimit("theme");
            statsLogger.analytics.logEvent("theme", "like", theme.themeId);
            boolean liked = likeStore.isLockerThemeLiked(theme.themeId);
            likeStore.setBoolean("locker_theme_like_pkg" + theme.themeId, !liked);
            vh.mLikeIcon.setPatternColor(context.getResources().getColor(
                    !liked ? R.color.kb : R.color.kd));
            if (!liked) {
                dataManager.welvilinApi.themeLike(theme.themeId)
                        .map(ResultToUserMapper.INSTANCE)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe(VoidConsumer.instance, (io.reactivex.functions.Consumer<Throwable>) Throwable::printStackTrace);
            }
        };

        vh.mLikeIcon.setOnClickListener(thumbnailListener);
        vh.mLikeCount.setOnClickListener(thumbnailListener);
        // On the default card the count shows the title: the app's own package has no like to toggle.
        if (isDefaultTheme) {
            vh.mLikeCount.setOnClickListener(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = R.layout.kv;
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ThemeItemViewHolder(view);
    }

    public static class ThemeItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.apm)
        public CardView mCardView;
        @BindView(R.id.apn)
        public ImageView mThumbImage;
        @BindView(R.id.ape)
        public ImageView mThemeSelect;
        @BindView(R.id.apa)
        public ImageView mThemeNew;

        @BindView(R.id.a1m)
        public TypefaceIconView mLikeIcon;
        @BindView(R.id.a1l)
        public TextView mLikeCount;

        @BindView(R.id.pl)
        public TypefaceIconView mDownloadIcon;

        public ThemeItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
