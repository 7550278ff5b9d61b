// Stand-in for com.mopub.nativeads.GoogleMediaViewBinder (MoPub's AdMob mediation view binder; no served MoPub or
// mediation version has it): the view ids of an AdMob unified native ad's layout, set through its Builder.
package com.mopub.nativeads;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Builder gathers a native ad layout's view ids, and build copies them into final fields; unset
 * ids stay 0, and extras are copied into an unmodifiable map, so later addExtra calls never reach
 * a built binder.
 */
public class GoogleMediaViewBinder {
    public final int layoutId;
    public final int mediaLayoutId;
    public final int titleId;
    public final int textId;
    public final int iconImageId;
    public final int callToActionId;
    public final int adChoicesLayoutId;
    public final Map<String, Integer> extras;

    private GoogleMediaViewBinder(Builder builder) {
        this.layoutId = builder.layoutId;
        this.mediaLayoutId = builder.mediaLayoutId;
        this.titleId = builder.titleId;
        this.textId = builder.textId;
        this.iconImageId = builder.iconImageId;
        this.callToActionId = builder.callToActionId;
        this.adChoicesLayoutId = builder.adChoicesLayoutId;
        this.extras = Collections.unmodifiableMap(new HashMap<>(builder.extras));
    }

    public static final class Builder {
        private final int layoutId;
        private int mediaLayoutId;
        private int titleId;
        private int textId;
        private int iconImageId;
        private int callToActionId;
        private int adChoicesLayoutId;
        private final Map<String, Integer> extras = new HashMap<>();

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder mediaViewId(int id) {
            this.mediaLayoutId = id;
            return this;
        }

        public Builder titleId(int id) {
            this.titleId = id;
            return this;
        }

        public Builder textId(int id) {
            this.textId = id;
            return this;
        }

        public Builder iconImageId(int id) {
            this.iconImageId = id;
            return this;
        }

        public Builder callToActionId(int id) {
            this.callToActionId = id;
            return this;
        }

        public Builder adChoicesRelativeLayoutId(int id) {
            this.adChoicesLayoutId = id;
            return this;
        }

        public Builder addExtra(String key, int id) {
            this.extras.put(key, id);
            return this;
        }

        public GoogleMediaViewBinder build() {
            return new GoogleMediaViewBinder(this);
        }
    }
}
