/*
 * Runs the premium purchase screen: a two-page pager for regular and pro plans, each with
 * one-month, yearly and three-month cards, plus an account header, a purchase button and a tip
 * line. onViewCreated wires up the pager, tab strip and store streams, and sets the yearly product
 * as the default selection. Card taps and page swipes change the selected product id kept by the
 * base class, and the last pick on each page is remembered in premiumPageOneId or
 * premiumProPageOneId. Product details come in through updatePremiumViews, which passes the prices
 * to the adapter and rebuilds its pages. updateGetPremiumBtnText turns the selected product, its
 * details and the user's premium state into the button text, the tip text and the button's enabled
 * state.
 */
package fm.welvilin.audio.radio.podcast.ui.iap;

import static fm.welvilin.audiobook.radio.podcastz.R.id.billingDesView;
import static fm.welvilin.audiobook.radio.podcastz.R.id.get_premium_now;
import static fm.welvilin.audiobook.radio.podcastz.R.id.premium_icon;
import static fm.welvilin.audiobook.radio.podcastz.R.id.premium_title;
import static fm.welvilin.audiobook.radio.podcastz.R.id.tab_layout;
import static fm.welvilin.audiobook.radio.podcastz.R.id.tip_text;
import static fm.welvilin.audiobook.radio.podcastz.R.id.user_cover;
import static fm.welvilin.audiobook.radio.podcastz.R.id.user_info_view;
import static fm.welvilin.audiobook.radio.podcastz.R.id.view_pager;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.SkuDetails;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.trello.rxlifecycle3.android.FragmentEvent;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import app.store.reducers.RootStore;
import app.billing.PremiumSkuLists;
import fm.welvilin.audio.radio.podcast.data.model.account.Account;
import fm.welvilin.audio.radio.podcast.data.model.account.UserProperties;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import app.store.account.UserPropertiesAction;
import app.di.component.AppComponentImpl;
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent;
import app.image.glide.GlideApp;
import app.image.glide.GlideRequestBuilder;
import app.ui.Throttler;
import app.ui.WindowUtils;
import app.iap.callbacks.PremiumPrivacySpan;
import app.iap.callbacks.PremiumTermsSpan;
import fm.welvilin.audiobook.radio.podcastz.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import unnamed.PremiumClickListener;

public final class NewPremiumFragment extends BasePaymentFragment implements SmartTabLayout.TabProvider {
    /**
     * Maps a view id to its View. findCachedViewById fills it lazily, and onViewDestroyed clears
     * it.
     */
    public HashMap findViewCache;
    @Inject
    public Throttler singleClickUtil;
    /**
     * Created in onViewCreated. updatePremiumViews gives it the loaded details and attaches it to
     * the pager again.
     */
    public NewPremiumFragment.CustomPagerAdapter customPagerAdapter;
    /**
     * Latest details list from updatePremiumViews. Until that arrives it is null, so the tip is
     * built with null prices and trial days.
     */
    public List<? extends SkuDetails> productDetails;
    /**
     * Kept in a field so onDestroyView can unregister the same instance.
     */
    public ViewPager.OnPageChangeListener viewPagerListener;
    /**
     * The "tab" fragment argument. The value "pro" makes setCurrentTab open the second page.
     */
    public String tab;
    /**
     * The first of the user's vip names that appears in PremiumSkuLists.PREMIUM_SKUS, or null when
     * none does.
     */
    public String oldSkuId;
    /**
     * Last product picked on page 0. It starts as the yearly plan, and onPageSelected restores it
     * when the user swipes back to that page.
     */
    public String premiumPageOneId = "welvilin.premium.p1y.0420";
    /**
     * Last product picked on page 1, the pro page, restored the same way.
     */
    public String premiumProPageOneId = "welvilin.premium.pro.p1y.0420";

    /**
     * Static bridge used by the page-change listener to refresh the button and tip.
     */
    public static final void updateGetPremiumBtnText(NewPremiumFragment fragment) {
        fragment.updateGetPremiumBtnText();
    }

    /**
     * With checked true the card shrinks from 1.0 to 0.8, and with false it grows from 0.8 to 1.0.
     * Both axes animate together over 300 ms. The start value is fixed, so a card that is not at
     * the start scale jumps there first; the callers' scale checks avoid this.
     */
    public static final void startAnimation(NewPremiumFragment fragment, View view, boolean checked) {
        view.clearAnimation();
        float from = 0.8F;
        float to = 1.0F;
        if (checked) {
            from = 1.0F;
            to = 0.8F;
        }

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{from, to});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{from, to});
        AnimatorSet set = new AnimatorSet();
        set.play(scaleX).with(scaleY);
        set.setDuration(300L);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.start();
    }

    /**
     * Fills the header from an account emitted by the store.
     */
    public static final void updateAccount(NewPremiumFragment fragment, Account account) {
        String imageUrl;
        // A null or empty picture URL becomes "" before it is handed to Glide.
        if (!TextUtils.isEmpty(account.getPicUrl())) {
            imageUrl = account.getPicUrl();
        } else {
            imageUrl = "";
        }

        Context context = fragment.getContext();
        ImageView accountView = (ImageView) fragment.findCachedViewById(user_cover);
        GlideRequestBuilder request = GlideApp.with(context).asDrawable();
        // set the avatar url as the request's model
        request = request.load(imageUrl);
        // The same drawable serves as placeholder, error image and fallback, so the avatar slot is
        // never left empty.
        request.placeholder(R.drawable.a4a).error(R.drawable.a4a).fallback(R.drawable.a4a).into(accountView);
        // Only a real login shows the user name and the icon. Otherwise the header shows a fixed
        // string, hides the icon, and gets a different click listener.
        if (account.isRealLogin()) {
            TextView title = (TextView) fragment.findCachedViewById(premium_title);
            title.setText(account.getUserName());
            ImageView icon = (ImageView) fragment.findCachedViewById(premium_icon);
            icon.setVisibility(0);
            ((LinearLayout) fragment.findCachedViewById(user_info_view)).setOnClickListener(PremiumClickListener.PREMIUM_0);
        } else {
            TextView title = (TextView) fragment.findCachedViewById(premium_title);
            title.setText(fragment.getString(R.string.wf));
            ImageView icon = (ImageView) fragment.findCachedViewById(premium_icon);
            icon.setVisibility(8);
            ((LinearLayout) fragment.findCachedViewById(user_info_view)).setOnClickListener(PremiumClickListener.PREMIUM_1);
        }
    }

    /**
     * Updates the header badge and the purchase button from the user properties. Logged-in premium
     * users get the premium badge, and pro users also get a disabled button; everyone else gets
     * the other badge and an enabled button. For premium users who are not pro, enabled is left as
     * it was. The closing updateGetPremiumBtnText call can then change enabled again for premium
     * users.
     */
    public static final void updateAccountPremium(NewPremiumFragment fragment, Account account, UserPropertiesAction state) {
        if (account.isLogin() && app.deeplink.AppUtils.isPremium(state)) {
            ((ImageView) fragment.findCachedViewById(premium_icon)).setImageResource(R.drawable.a_6);
            if (PremiumSkuLists.isPro(state)) {
                TextView premiumButton = (TextView) fragment.findCachedViewById(get_premium_now);
                premiumButton.setEnabled(false);
            }
        } else {
            ((ImageView) fragment.findCachedViewById(premium_icon)).setImageResource(R.drawable.a_4);
            TextView premiumButton = (TextView) fragment.findCachedViewById(get_premium_now);
            premiumButton.setEnabled(true);
        }

        fragment.updateGetPremiumBtnText();
    }

    @Override
    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
        // Inflated with attachToRoot false because the tab strip adds the returned view itself.
        View tabView = LayoutInflater.from(container != null ? container.getContext() : null).inflate(R.layout.qn, container, false);
        TextView icon = (TextView) tabView.findViewById(R.id.nj);
        TextView title = (TextView) tabView.findViewById(R.id.nn);
        title.setText(getString(R.string.a7c));
        // Page 0 hides the tab's icon and page 1 shows it; any other position keeps the layout's
        // default. Both tabs use the same title string.
        if (position != 0) {
            if (position == 1) {
                icon.setVisibility(0);
            }
        } else {
            icon.setVisibility(8);
        }

        return tabView;
    }

    @Override
    public void injectFragment(FragmentComponent component) {
        component.inject(this);
        // Overwrites the Throttler just injected, so the page listener's canClick state starts
        // fresh with each injection.
        this.singleClickUtil = new Throttler();
    }

    /**
     * Returns null without caching when the fragment has no view. A lookup that finds nothing
     * stores null, and because get then returns null, the lookup is tried again on the next call.
     * A View that is found is returned from the cache until the cache is cleared. That is why
     * onDestroyView must clear it, so a new view hierarchy does not get views from the old one.
     */
    public View findCachedViewById(int id) {
        if (this.findViewCache == null) {
            this.findViewCache = new HashMap();
        }

        View view = (View) this.findViewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.findViewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void updatePremiumViews(BasePaymentFragment.PremiumViewStatus mStatus, List<SkuDetails> details) {
        // Stored before the switch for every status, so any later updateGetPremiumBtnText call
        // sees these details.
        this.productDetails = details;
        // The branch is chosen by the status's ordinal. Ordinal 0 and ordinals 2–3 only set a
        // message on the button; ordinal 1 is the loaded case, which fills prices; any other
        // ordinal changes nothing.
        switch (mStatus.ordinal()) {
            case 0:
                ((TextView) this.findCachedViewById(get_premium_now)).setText(R.string.w5);
                break;
            case 1:
                // Runs before the pages are rebuilt so the button and tip use the new prices
                // straight away.
                this.updateGetPremiumBtnText();
                NewPremiumFragment.CustomPagerAdapter adapter = this.customPagerAdapter;
                if (adapter != null) {
                    adapter.productDetails = details;
                }

                // Setting the adapter again makes ViewPager destroy and re-create its pages, so
                // instantiateItem runs with the new details. It also resets the pager to the first
                // page, which is why setCurrentTab follows.
                ViewPager pager = (ViewPager) this.findCachedViewById(view_pager);
                pager.setAdapter(this.customPagerAdapter);
                this.setCurrentTab();
                break;
            case 2:
            case 3:
                ((TextView) this.findCachedViewById(get_premium_now)).setText(R.string.mu);
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewDestroyed() {
        // Called after the page listener has been removed, because that removal still needs the
        // cached pager.
        HashMap cache = this.findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public void onDestroyView() {
        // The page-change listener is removed before onViewDestroyed empties the cache, because
        // findCachedViewById has to find the pager first.
        super.onDestroyView();
        if (this.viewPagerListener != null) {
            ViewPager pager = (ViewPager) this.findCachedViewById(view_pager);
            pager.removeOnPageChangeListener(this.viewPagerListener);
        }

        this.onViewDestroyed();
    }

    @Override
    @SuppressLint("CheckResult")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Status-bar and navigation-bar styling is applied only while the fragment is attached to
        // an activity.
        Activity activity = this.getActivity();
        if (activity != null) {
            WindowUtils.setLightStatusBar(activity, true);
            Window window = activity.getWindow();
            window.setNavigationBarColor(this.getResources().getColor(R.color.ip));
        }

        if (this.getArguments() != null) {
            this.getArguments().getString("from");
            // Stored for setCurrentTab. Without arguments tab stays null, and the pro page is then
            // opened only for premium users.
            this.tab = this.getArguments().getString("tab");
        }

        // Builds the billing note: the base text, then two strings each made tappable along its
        // full length by its own span, joined by " & ".
        TextView billingDescription = (TextView) this.findCachedViewById(billingDesView);
        String string = this.getString(R.string.bz);
        SpannableStringBuilder builder = new SpannableStringBuilder(string);
        string = this.getString(R.string.c0);
        SpannableString policyString = new SpannableString(string);
        policyString.setSpan(new PremiumTermsSpan(this), 0, policyString.length(), 17);
        string = this.getString(R.string.c1);
        SpannableString termsString = new SpannableString(string);
        termsString.setSpan(new PremiumPrivacySpan(this), 0, termsString.length(), 17);
        SpannableStringBuilder text = builder.append(policyString).append(" & ").append(termsString);
        billingDescription.setText(text);
        Context context = this.getContext();
        // Card taps on either page end here through ItemClickListener. The tapped card is enlarged
        // and highlighted, the other two are shrunk and dimmed, and the tapped product becomes
        // both the purchase product and that page's remembered pick.
        NewPremiumFragment.PageListener pageClickListener = new NewPremiumFragment.PageListener() {
            @Override
            public void onPremiumItemClick(View v1, View v2, View v3, String productId, int position) {
                if (NewPremiumFragment.this.singleClickUtil.canClick()) {
                    // The tapped card grows back only when it is currently shrunk, so tapping the
                    // card that is already selected does not replay the animation.
                    if (v1.getScaleX() < 1.0F) {
                        NewPremiumFragment.startAnimation(NewPremiumFragment.this, v1, false);
                    }
                    // View.setForeground exists only from API 23, so older devices get the scale
                    // change without the overlay.
                    if (Build.VERSION.SDK_INT >= 23) {
                        v1.setForeground(ContextCompat.getDrawable(v1.getContext(), R.drawable.kq));
                    }
                    // Only cards still near full size (above 0.9) are shrunk, so cards already at
                    // 0.8 are not animated again.
                    if (v2.getScaleX() > 0.9F) {
                        NewPremiumFragment.startAnimation(NewPremiumFragment.this, v2, true);
                    }
                    if (Build.VERSION.SDK_INT >= 23) {
                        v2.setForeground(ContextCompat.getDrawable(v2.getContext(), R.drawable.al));
                    }
                    if (v3.getScaleX() > 0.9F) {
                        NewPremiumFragment.startAnimation(NewPremiumFragment.this, v3, true);
                    }
                    if (Build.VERSION.SDK_INT >= 23) {
                        v3.setForeground(ContextCompat.getDrawable(v3.getContext(), R.drawable.al));
                    }
                    // Position 0 records the pick for the regular page and any other position
                    // records it for the pro page. Example: tapping the three-month card on page 0
                    // sets premiumPageOneId to "welvilin.premium.p3m.0420".
                    NewPremiumFragment.this.setProductId(productId);
                    if (position == 0) {
                        NewPremiumFragment.this.premiumPageOneId = productId;
                    } else {
                        NewPremiumFragment.this.premiumProPageOneId = productId;
                    }
                    NewPremiumFragment.this.updateGetPremiumBtnText();
                }
            }
        };
        this.customPagerAdapter = new CustomPagerAdapter(context, pageClickListener);
        ViewPager pager = (ViewPager) this.findCachedViewById(view_pager);
        pager.setAdapter(this.customPagerAdapter);
        ((SmartTabLayout) this.findCachedViewById(tab_layout)).setCustomTabView(this);
        ((SmartTabLayout) this.findCachedViewById(tab_layout)).setViewPager((ViewPager) this.findCachedViewById(view_pager));
        // This jump happens before viewPagerListener is registered, so onPageSelected does not run
        // for it.
        this.setCurrentTab();
        this.viewPagerListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                NewPremiumFragment fragment = NewPremiumFragment.this;
                // Swiping restores the page's last pick. Example: pick three-month on page 0,
                // swipe to page 1, and the selection becomes premiumProPageOneId (pro yearly by
                // default); swipe back and it becomes "welvilin.premium.p3m.0420" again.
                fragment.setProductId(position == 0 ? fragment.premiumPageOneId : fragment.premiumProPageOneId);
                NewPremiumFragment.updateGetPremiumBtnText(NewPremiumFragment.this);
            }
        };
        ViewPager listenedPager = (ViewPager) this.findCachedViewById(view_pager);
        listenedPager.addOnPageChangeListener(this.viewPagerListener);
        // Both store streams stop at DESTROY_VIEW, so their callbacks never run against destroyed
        // views. They are observed on the main thread because they change views.
        this.getRootStore().observeAccount().compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) {
                Account account = (Account) o;
                NewPremiumFragment.updateAccount(NewPremiumFragment.this, account);
            }
        }, StackTracePrinter.defaultErrorPrinter);
        this.getRootStore().observeUserProperties().compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) {
                UserPropertiesAction state = (UserPropertiesAction) o;
                NewPremiumFragment fragment = NewPremiumFragment.this;
                // The account is read directly from the store, because this stream carries only
                // the user properties.
                Account account = fragment.getRootStore().getAccount();
                NewPremiumFragment.updateAccountPremium(fragment, account, state);
                Iterable vipNames = state.state == null ? null : ((UserProperties) state.state).getVipNames(); // none while loading or failed
                String vipSku = null;
                // Stops at the first vip name that is a premium SKU. oldSkuId ends up null when
                // the state is missing or no name matches.
                if (vipNames != null) {
                    for (Object vipName : vipNames) {
                        if (PremiumSkuLists.PREMIUM_SKUS.contains((String) vipName)) {
                            vipSku = (String) vipName;
                            break;
                        }
                    }
                }

                fragment.oldSkuId = vipSku;
                String currentSkuId = NewPremiumFragment.this.oldSkuId;
                String.valueOf(state.state);
            }
        }, StackTracePrinter.alternateErrorPrinter);
        // Yearly regular plan is the default selection. The purchase list is a mutable copy of
        // ALL_SKUS, so later changes to it do not touch the shared constant.
        this.setProductId("welvilin.premium.p1y.0420");
        this.setProductType("subs");
        List list = CollectionsKt.toMutableList((Collection) PremiumSkuLists.ALL_SKUS);
        this.setMProductList(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.gk;
    }

    /**
     * Premium users, and screens opened with tab "pro", land on page 1. In all other cases the
     * current page is left unchanged.
     */
    public final void setCurrentTab() {
        if (app.deeplink.AppUtils.isPremium(this.getRootStore().getUserProperties()) || TextUtils.equals(this.tab, "pro")) {
            ViewPager pager = (ViewPager) this.findCachedViewById(view_pager);
            pager.setCurrentItem(1);
        }
    }

    public final void updateGetPremiumBtnText() {
        // Takes the first details entry whose SKU equals the selected product. When none matches,
        // every price below is formatted as null.
        SkuDetails detail = null;
        if (this.productDetails != null) {
            for (SkuDetails item : this.productDetails) {
                if (TextUtils.equals(item.getSku(), this.getProductId())) {
                    detail = item;
                    break;
                }
            }
        }

        String tip;
        // The two yearly products get trial-and-price wording. Every other product gets per-period
        // price wording.
        if (!TextUtils.equals(this.getProductId(), "welvilin.premium.pro.p1y.0420") && !TextUtils.equals(this.getProductId(), "welvilin.premium.p1y.0420")) {
            // Premium users and other users see different button labels for non-yearly plans.
            if (app.deeplink.AppUtils.isPremium(this.getRootStore().getUserProperties())) {
                ((TextView) this.findCachedViewById(get_premium_now)).setText(R.string.agg);
            } else {
                ((TextView) this.findCachedViewById(get_premium_now)).setText(R.string.mw);
            }

            String productId = this.getProductId();
            // Both one-month ids use a7s and both three-month ids use a7t. Any other id falls back
            // to the monthly wording.
            switch (productId) {
                case "welvilin.premium.pro.p1m.0420":
                case "welvilin.premium.p1m.0420":
                    tip = this.getString(R.string.a7s, detail != null ? detail.getPrice() : null);
                    break;
                case "welvilin.premium.pro.p3m.0420":
                case "welvilin.premium.p3m.0420":
                    tip = this.getString(R.string.a7t, detail != null ? detail.getPrice() : null);
                    break;
                default:
                    tip = this.getString(R.string.a7s, detail != null ? detail.getPrice() : null);
                    break;
            }
        } else {
            ((TextView) this.findCachedViewById(get_premium_now)).setText(R.string.afv);
            String freeTrialPeriod = detail != null ? detail.getFreeTrialPeriod() : null;
            int freeDays;
            // A missing or blank trial period counts as 0 free days.
            if (freeTrialPeriod == null || StringsKt.isBlank(freeTrialPeriod)) {
                freeDays = 0;
            } else {
                // Common periods map directly to a day count. Anything else goes through the
                // general parse below.
                switch (freeTrialPeriod) {
                    case "P1W":
                        freeDays = 7;
                        break;
                    case "P2W":
                        freeDays = 14;
                        break;
                    case "P3D":
                        freeDays = 3;
                        break;
                    case "P4D":
                        freeDays = 4;
                        break;
                    case "P5D":
                        freeDays = 5;
                        break;
                    case "P6D":
                        freeDays = 6;
                        break;
                    default:
                        // period of the form "P<n>D" or "P<n>W"
                        if (StringsKt.startsWith(freeTrialPeriod, 'P', false)) {
                            // The last character is the unit and the characters between "P" and
                            // the unit are the count. Example: "P10D" gives 10 days, "P3W" gives 3
                            // × 7 = 21, "P1M" gives 0 because months are not converted, and "PxD"
                            // gives 0 because the count is not a number.
                            char unit = freeTrialPeriod.charAt(freeTrialPeriod.length() - 1);
                            Integer count = StringsKt.toIntOrNull(freeTrialPeriod.subSequence(1, freeTrialPeriod.length() - 1).toString());
                            if (count != null) {
                                freeDays = count;
                                if (unit != 'D') {
                                    if (unit == 'W') {
                                        freeDays *= 7;
                                    } else {
                                        freeDays = 0;
                                    }
                                }
                            } else {
                                freeDays = 0;
                            }
                        } else {
                            freeDays = 0;
                        }
                        break;
                }
            }

            // A non-blank introductory price is shown in place of the regular price.
            String introductoryPrice = detail != null ? detail.getIntroductoryPrice() : null;
            if (introductoryPrice == null || StringsKt.isBlank(introductoryPrice)) {
                // Tip format: the free-days string, ", ", then the price string. Example with 7
                // trial days and no intro price: i4(7) + ", " + aex(regular price).
                tip = new StringBuilder().append(this.getString(R.string.i4, Integer.valueOf(freeDays))).append(", ").append(this.getString(R.string.aex, detail != null ? detail.getPrice() : null)).toString();
            } else {
                tip = new StringBuilder().append(this.getString(R.string.i4, Integer.valueOf(freeDays))).append(", ").append(this.getString(R.string.aex, detail != null ? detail.getIntroductoryPrice() : null)).toString();
            }
        }

        // The finished tip is wrapped in the cancellation string before it is displayed.
        String cancelTip = this.getString(R.string.cy, tip);
        TextView tipText = (TextView) this.findCachedViewById(tip_text);
        tipText.setText(cancelTip);
        // Only premium users are affected here. On page 1 without pro they can upgrade, so the
        // button is enabled with the js background. In every other premium case it is disabled
        // with the jr background and the mx label, which replaces the label set above. For
        // non-premium users the enabled state is left as it was.
        if (app.deeplink.AppUtils.isPremium(this.getRootStore().getUserProperties())) {
            ViewPager pager = (ViewPager) this.findCachedViewById(view_pager);
            if (pager.getCurrentItem() == 1 && !PremiumSkuLists.isPro(this.getRootStore().getUserProperties())) {
                TextView premiumButton = (TextView) this.findCachedViewById(get_premium_now);
                premiumButton.setEnabled(true);
                premiumButton = (TextView) this.findCachedViewById(get_premium_now);
                premiumButton.setBackground(this.getResources().getDrawable(R.drawable.js));
            } else {
                TextView premiumButton = (TextView) this.findCachedViewById(get_premium_now);
                premiumButton.setEnabled(false);
                premiumButton = (TextView) this.findCachedViewById(get_premium_now);
                premiumButton.setBackground(this.getResources().getDrawable(R.drawable.jr));
                ((TextView) this.findCachedViewById(get_premium_now)).setText(R.string.mx);
            }
        }

        // Every refresh marks the view status as loaded in the base class.
        this.setMCurrentStatus(BasePaymentFragment.PremiumViewStatus.LOADED);
    }

    /**
     * Builds the two plan pages from CustomPageEnum and fills in card prices from productDetails.
     * Pages built before the details arrive show null prices and the default trial text. The
     * fragment then sets the adapter again, which rebuilds them.
     */
    public static final class CustomPagerAdapter extends PagerAdapter {
        public List<? extends SkuDetails> productDetails;
        public final Context context;
        public final NewPremiumFragment.PageListener listener;

        public CustomPagerAdapter(Context context, NewPremiumFragment.PageListener listener) {
            super();
            this.context = context;
            this.listener = listener;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object ob) {
            // Removes the page view that instantiateItem added to the container.
            container.removeView((View) ob);
        }

        @Override
        public int getCount() {
            // One page per enum constant, so two pages.
            return NewPremiumFragment.CustomPageEnum.values().length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The position indexes CustomPageEnum directly, so positions must stay below getCount.
            NewPremiumFragment.CustomPageEnum customPage = NewPremiumFragment.CustomPageEnum.values()[position];
            return this.context.getString(customPage.getMTitleResId());
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The layout is added to the container here, and the same view is returned as the page
            // key. isViewFromObject depends on both.
            NewPremiumFragment.CustomPageEnum customPageEnum = NewPremiumFragment.CustomPageEnum.values()[position];
            View layout = LayoutInflater.from(this.context).inflate(customPageEnum.getMLayoutResId(), container, false);
            container.addView(layout);
            // Three cards share the screen width minus 16 dp and keep a 330:453 aspect ratio,
            // using integer division. Example: 1080 px wide at density 3 gives (1080 − 48) / 3 =
            // 344 px wide and 344 × 453 / 330 = 472 px high.
            int itemWidth = (WindowUtils.getScreenWidth(this.context) - WindowUtils.dpToPx(16)) / 3;
            int itemHeight = itemWidth * 453 / 330;
            View one = layout.findViewById(R.id.a9k);
            View year = layout.findViewById(R.id.a9n);
            View three = layout.findViewById(R.id.apj);
            one.getLayoutParams().width = itemWidth;
            one.getLayoutParams().height = itemHeight;
            year.getLayoutParams().width = itemWidth;
            year.getLayoutParams().height = itemHeight;
            three.getLayoutParams().width = itemWidth;
            three.getLayoutParams().height = itemHeight;
            TextView onePrice = (TextView) one.findViewById(R.id.a9l);
            TextView yearPrice = (TextView) year.findViewById(R.id.a9o);
            TextView trialInfo = (TextView) year.findViewById(R.id.nu);
            TextView discountPrice = (TextView) year.findViewById(R.id.a9m);
            TextView threePrice = (TextView) three.findViewById(R.id.apk);
            // The first three lookups find the regular SKUs. For the pro page the else branch
            // replaces all three with the pro SKUs.
            SkuDetails priceDetail = null;
            if (this.productDetails != null) {
                for (SkuDetails item : this.productDetails) {
                    if (TextUtils.equals(item.getSku(), "welvilin.premium.p1m.0420")) {
                        priceDetail = item;
                        break;
                    }
                }
            }

            SkuDetails detail = null;
            if (this.productDetails != null) {
                for (SkuDetails item : this.productDetails) {
                    if (TextUtils.equals(item.getSku(), "welvilin.premium.p1y.0420")) {
                        detail = item;
                        break;
                    }
                }
            }

            SkuDetails threeMonthPriceDetail = null;
            if (this.productDetails != null) {
                for (SkuDetails item : this.productDetails) {
                    if (TextUtils.equals(item.getSku(), "welvilin.premium.p3m.0420")) {
                        threeMonthPriceDetail = item;
                        break;
                    }
                }
            }

            // Each card gets its own index, with 0–2 on page 0 and 3–5 on page 1. The other two
            // cards are passed along so the click handler can shrink them.
            if (position == 0) {
                one.setOnClickListener(new ItemClickListener(0, position, this, year, three));
                year.setOnClickListener(new ItemClickListener(1, position, this, one, three));
                three.setOnClickListener(new ItemClickListener(2, position, this, one, year));
            } else {
                priceDetail = null;
                if (this.productDetails != null) {
                    for (SkuDetails item : this.productDetails) {
                        if (TextUtils.equals(item.getSku(), "welvilin.premium.pro.p1m.0420")) {
                            priceDetail = item;
                            break;
                        }
                    }
                }

                detail = null;
                if (this.productDetails != null) {
                    for (SkuDetails item : this.productDetails) {
                        if (TextUtils.equals(item.getSku(), "welvilin.premium.pro.p1y.0420")) {
                            detail = item;
                            break;
                        }
                    }
                }

                threeMonthPriceDetail = null;
                if (this.productDetails != null) {
                    for (SkuDetails item : this.productDetails) {
                        if (TextUtils.equals(item.getSku(), "welvilin.premium.pro.p3m.0420")) {
                            threeMonthPriceDetail = item;
                            break;
                        }
                    }
                }

                one.setOnClickListener(new ItemClickListener(3, position, this, year, three));
                year.setOnClickListener(new ItemClickListener(4, position, this, one, three));
                three.setOnClickListener(new ItemClickListener(5, position, this, one, year));
            }

            // The TextViews are null-checked because not every page layout has to contain each
            // one. When a SKU's details are missing, its text becomes null.
            if (onePrice != null) {
                onePrice.setText(priceDetail != null ? priceDetail.getPrice() : null);
            }

            if (threePrice != null) {
                threePrice.setText(threeMonthPriceDetail != null ? threeMonthPriceDetail.getPrice() : null);
            }

            // Only the yearly card shows trial and discount information, and it takes both from
            // the yearly SKU of this page.
            String introductoryPrice = detail != null ? detail.getIntroductoryPrice() : null;
            String freeTrialPeriod = detail != null ? detail.getFreeTrialPeriod() : null;
            int freeDays;
            // Unlike the button tip there is no general parse here: a missing period or one not
            // listed shows 7 days.
            if (freeTrialPeriod != null) {
                switch (freeTrialPeriod) {
                    case "P1W":
                        freeDays = 7;
                        break;
                    case "P2W":
                        freeDays = 14;
                        break;
                    case "P3D":
                        freeDays = 3;
                        break;
                    case "P4D":
                        freeDays = 4;
                        break;
                    case "P5D":
                        freeDays = 5;
                        break;
                    case "P6D":
                        freeDays = 6;
                        break;
                    default:
                        freeDays = 7;
                        break;
                }
            } else {
                freeDays = 7;
            }

            if (trialInfo != null) {
                Context viewContext = trialInfo.getContext();
                trialInfo.setText(viewContext != null ? viewContext.getString(R.string.i4, Integer.valueOf(freeDays)) : null);
            }

            // Without an introductory price the struck-through line is hidden, and the discount
            // line shows the regular price.
            if (introductoryPrice == null || StringsKt.isBlank(introductoryPrice)) {
                if (yearPrice != null) {
                    yearPrice.setVisibility(8);
                }

                if (discountPrice != null) {
                    Context viewContext = discountPrice.getContext();
                    String text = null;
                    if (viewContext != null) {
                        text = viewContext.getString(R.string.aew, detail != null ? detail.getPrice() : null);
                    }

                    discountPrice.setText(text);
                }
            } else {
                // With an introductory price the regular price is shown struck through, and the
                // discount line shows the introductory price.
                if (yearPrice != null) {
                    yearPrice.setVisibility(0);
                }

                if (yearPrice != null) {
                    TextPaint paint = yearPrice.getPaint();
                    if (paint != null) {
                        // strike through the regular price
                        paint.setFlags(16);
                    }
                }

                if (yearPrice != null) {
                    yearPrice.setText(detail != null ? detail.getPrice() : null);
                }

                if (discountPrice != null) {
                    Context viewContext = discountPrice.getContext();
                    String text = null;
                    if (viewContext != null) {
                        text = viewContext.getString(R.string.aew, detail != null ? detail.getIntroductoryPrice() : null);
                    }

                    discountPrice.setText(text);
                }
            }

            return layout;
        }

        @Override
        public boolean isViewFromObject(View view, Object any) {
            // Works by identity, because instantiateItem returns the page view itself as the key.
            return view == any;
        }
    }

    /**
     * Constant order fixes page positions: PREMIUM is page 0 and PREMIUM_PRO is page 1. The
     * setters change state on the shared constants, so any change affects every adapter that reads
     * them.
     */
    public enum CustomPageEnum {
        PREMIUM(R.string.a7c, R.layout.k_),
        PREMIUM_PRO(R.string.a7c, R.layout.ka);

        public int mTitleResId;
        public int mLayoutResId;

        CustomPageEnum(int titleResId, int layoutResId) {
            this.mTitleResId = titleResId;
            this.mLayoutResId = layoutResId;
        }

        public final int getMLayoutResId() {
            return this.mLayoutResId;
        }

        public final int getMTitleResId() {
            return this.mTitleResId;
        }

        public final void setMLayoutResId(int layoutResId) {
            this.mLayoutResId = layoutResId;
        }

        public final void setMTitleResId(int titleResId) {
            this.mTitleResId = titleResId;
        }
    }

    /**
     * v1 is the tapped card and v2 and v3 are the other two cards on the page; position is the
     * pager page, with 0 the regular page and anything else the pro page.
     */
    public interface PageListener {
        void onPremiumItemClick(View v1, View v2, View v3, String productId, int position);
    }
}
