/* Stand-in for MultiStateView (com.kennyc:multistateview, not served by a registry): a FrameLayout that shows one
   of four views by state: its content (the child given in the layout) or the loading, empty and error views
   named by the attributes msv_loadingView, msv_emptyView and msv_errorView (layouts); msv_viewState picks the
   first state (content, error, empty or loading; content if unset). */
package com.kennyc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import fm.welvilin.audiobook.radio.podcastz.R;

/**
 * Shows one state view at a time by switching visibility: the constructor inflates the loading,
 * empty and error layouts, and the first other child added becomes the content view. Unlike the
 * library, it does not animate state changes and has no listener to tell of them.
 */
public class MultiStateView extends FrameLayout {
    public enum ViewState {
        CONTENT, LOADING, ERROR, EMPTY
    }

    private View contentView;
    private View loadingView;
    private View errorView;
    private View emptyView;
    private ViewState viewState = ViewState.CONTENT;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView);
        LayoutInflater inflater = LayoutInflater.from(context);
        loadingView = inflateState(inflater, a.getResourceId(R.styleable.MultiStateView_msv_loadingView, 0));
        emptyView = inflateState(inflater, a.getResourceId(R.styleable.MultiStateView_msv_emptyView, 0));
        errorView = inflateState(inflater, a.getResourceId(R.styleable.MultiStateView_msv_errorView, 0));
        viewState = ViewState.values()[stateIndex(a.getInt(R.styleable.MultiStateView_msv_viewState, 0))];
        a.recycle();
        showState();
    }

    /** The attribute's values: content 0, error 1, empty 2, loading 3. */
    private static int stateIndex(int value) {
        switch (value) {
            case 1:
                return ViewState.ERROR.ordinal();
            case 2:
                return ViewState.EMPTY.ordinal();
            case 3:
                return ViewState.LOADING.ordinal();
            default:
                return ViewState.CONTENT.ordinal();
        }
    }

    private View inflateState(LayoutInflater inflater, int layout) {
        if (layout == 0) {
            return null;
        }
        View view = inflater.inflate(layout, this, false);
        super.addView(view, -1, view.getLayoutParams());
        return view;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (contentView == null && child != loadingView && child != emptyView && child != errorView) {
            contentView = child;
        }
        super.addView(child, index, params);
        showState();
    }

    public View getView(ViewState state) {
        switch (state) {
            case LOADING:
                return loadingView;
            case ERROR:
                return errorView;
            case EMPTY:
                return emptyView;
            default:
                return contentView;
        }
    }

    public ViewState getViewState() {
        return viewState;
    }

    public void setViewState(ViewState state) {
        if (state != viewState) {
            viewState = state;
            showState();
        }
    }

    private void showState() {
        for (ViewState state : ViewState.values()) {
            View view = getView(state);
            if (view != null) {
                view.setVisibility(state == viewState ? View.VISIBLE : View.GONE);
            }
        }
    }
}
