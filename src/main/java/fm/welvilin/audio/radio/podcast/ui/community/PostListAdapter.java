package fm.welvilin.audio.radio.podcast.ui.community;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.data.model.account.Account;
import fm.welvilin.audio.radio.podcast.data.model.post.Post;
import fm.welvilin.audio.radio.podcast.data.model.post.PostResource;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.player.WelviLinPlayer;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import javax.inject.Inject;

import app.store.reducers.RootStore;
import app.community.callback.PostAdapterHelper;
import app.community.callback.PostActionListener;
import app.ui.WindowUtils;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = "\0z\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u0002\n\u0002\b\b\n\u0002\u0018\u0002\n\u0002\b\u0014\b\u0016\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u00012\u00020\u0004:\u0001PB\u0007\b\u0007\u00a2\u0006\u0002\u0010\u0005J\u0012\u00101\u001a\u00020\u001d2\b\u00102\u001a\u0004\u0018\u00010\"H\u0002J\u001a\u00103\u001a\u0002042\u0006\u00105\u001a\u00020\u00032\b\u00106\u001a\u0004\u0018\u00010\u0002H\u0014J\u0010\u00107\u001a\u00020\u001d2\b\u00108\u001a\u0004\u0018\u00010\u0002J\u0012\u00107\u001a\u0004\u0018\u00010\u00022\b\u00109\u001a\u0004\u0018\u00010\u0011J\u0010\u0010:\u001a\u00020\u001d2\b\u00108\u001a\u0004\u0018\u00010\u0002J\u001a\u0010;\u001a\u00020\u00032\b\u0010<\u001a\u0004\u0018\u00010=2\u0006\u0010>\u001a\u00020 H\u0014J\b\u0010?\u001a\u000204H\u0016J\b\u0010@\u001a\u000204H\u0016J\u0018\u0010A\u001a\u0002042\u0006\u0010B\u001a\u00020/2\u0006\u00108\u001a\u00020\u0002H\u0002J\u000e\u0010C\u001a\u0002042\u0006\u0010\u000e\u001a\u00020\u000fJ\u000e\u0010D\u001a\u0002042\u0006\u0010E\u001a\u00020 J\u0010\u0010F\u001a\u0002042\b\u00108\u001a\u0004\u0018\u00010\u0002J\u000e\u0010G\u001a\u0002042\u0006\u0010H\u001a\u00020\u001dJ\u000e\u0010I\u001a\u0002042\u0006\u0010J\u001a\u00020\u001dJ\u0010\u0010K\u001a\u00020\u001d2\u0006\u0010L\u001a\u00020\"H\u0016J\u0006\u0010M\u001a\u000204J\b\u0010N\u001a\u00020\u001dH\u0016J\b\u0010O\u001a\u00020\u001dH\u0016R\u0010\u0010\u0006\u001a\u0004\u0018\u00010\u0007X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001e\u0010\b\u001a\u00020\t8\0@\0X\u0081.\u00a2\u0006\u000e\n\0\u001a\u0004\b\n\u0010\u000b\"\u0004\b\f\u0010\rR\u0010\u0010\u000e\u001a\u0004\u0018\u00010\u000fX\u0082\u000e\u00a2\u0006\u0002\n\0R\u001a\u0010\u0010\u001a\u00020\u0011X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0012\u0010\u0013\"\u0004\b\u0014\u0010\u0015R\u001c\u0010\u0016\u001a\u0004\u0018\u00010\u0017X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0018\u0010\u0019\"\u0004\b\u001a\u0010\u001bR\u000e\u0010\u001c\u001a\u00020\u001dX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u001e\u001a\u00020\u001dX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u001f\u001a\u00020 X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001c\u0010!\u001a\u0004\u0018\u00010\"X\u0080\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b#\u0010$\"\u0004\b%\u0010&R\u001e\u0010'\u001a\u00020(8\0@\0X\u0081.\u00a2\u0006\u000e\n\0\u001a\u0004\b)\u0010*\"\u0004\b+\u0010,R\u001e\u0010-\u001a\u0012\u0012\u0004\u0012\u00020/0.j\b\u0012\u0004\u0012\u00020/`0X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006Q", d2 = {"Lfm/welvilin/audio/radio/podcast/ui/community/PostListAdapter;",
        "Lcom/chad/library/adapter/base/BaseQuickAdapter;", "Lfm/welvilin/audio/radio/podcast/data/model/post/Post;",
        "Lcom/chad/library/adapter/base/BaseViewHolder;",
        "Lfm/welvilin/audio/radio/podcast/ui/base/OnViewStateChangeListener;", "()V", "account",
        "Lfm/welvilin/audio/radio/podcast/data/model/account/Account;", "welviLinPlayer",
        "Lfm/welvilin/player/WelviLinPlayer;", "getWelviLinPlayer$app_gpRelease", "()Lfm/welvilin/player/WelviLinPlayer;",
        "setWelviLinPlayer$app_gpRelease", "(Lfm/welvilin/player/WelviLinPlayer;)V", "eventLogListener",
        "Lfm/welvilin/audio/radio/podcast/ui/community/PostListAdapter$OnPostImpListener;", "keyword", "", "getKeyword",
        "()Ljava/lang/String;", "setKeyword", "(Ljava/lang/String;)V", "listener",
        "Lfm/welvilin/audio/radio/podcast/ui/community/PostListener;", "getListener",
        "()Lfm/welvilin/audio/radio/podcast/ui/community/PostListener;", "setListener",
        "(Lfm/welvilin/audio/radio/podcast/ui/community/PostListener;)V", "mShowShareButton", "", "mUseTextReplyButton",
        "messageViewMaxLines", "", "rootPostResource", "Lfm/welvilin/audio/radio/podcast/data/model/post/PostResource;",
        "getRootPostResource$app_gpRelease", "()Lfm/welvilin/audio/radio/podcast/data/model/post/PostResource;",
        "setRootPostResource$app_gpRelease", "(Lfm/welvilin/audio/radio/podcast/data/model/post/PostResource;)V",
        "rootStore", "Lfm/welvilin/audio/radio/podcast/data/store/RootStore;", "getRootStore$app_gpRelease",
        "()Lfm/welvilin/audio/radio/podcast/data/store/RootStore;", "setRootStore$app_gpRelease",
        "(Lfm/welvilin/audio/radio/podcast/data/store/RootStore;)V", "setView", "Ljava/util/HashSet;",
        "Landroid/view/View;", "Lkotlin/collections/HashSet;", "checkPostResource", "replyPostResource", "convert", "",
        "helper", "item", "deletePost", "post", "cmtId", "isFirstPage", "onCreateDefViewHolder", "parent",
        "Landroid/view/ViewGroup;", "viewType", "onDestroyView", "onViewStateChange", "reportImpression", "view",
        "setEventLogListener", "setMessageViewMaxLine", "lines", "setPost", "setShowShareButton", "show",
        "setUseTextReplyButton", "use", "showPostResourceView", "postResource", "updateCurrentIndexPlaying",
        "useCardStyleUI", "useLiteUI", "OnPostImpListener", "app_gpRelease"}, mv = {1, 1, 16})
public class PostListAdapter extends BaseQuickAdapter<Post, BaseViewHolder> {
    public Account account;
    @Inject
    public WelviLinPlayer welviLinPlayer;
    public OnPostImpListener eventLogListener;
    public String keyword = "";
    public PostActionListener listener;
    public int messageViewMaxLines = -1;
    public boolean mShowShareButton;
    public boolean mUseTextReplyButton = true;
    public PostResource rootPostResource;
    @Inject
    public RootStore rootStore;
    public final HashSet<View> setView = new HashSet<>();

    public boolean checkPostResource(PostResource postResource) {
        Intrinsics.checkParameterIsNotNull(postResource, "postResource");
        return true;
    }

    public boolean useCardStyleUI() {
        return true;
    }

    public boolean useLiteUI() {
        return false;
    }

    @Inject
    public PostListAdapter() {
        super(R.layout.k3);
    }

    public final boolean deletePost(Post post) {
        if (post == null) {
            return false;
        }
        int indexOf = getData().indexOf(post);
        if (indexOf == -1) {
            return false;
        }
        remove(indexOf);
        return true;
    }

    public final void setPost(Post post) {
        if (post != null) {
            this.account = post.getUser();
            if (post.getPostResourceList() == null || post.getPostResourceList().isEmpty()) {
                this.rootPostResource = null;
            } else {
                this.rootPostResource = post.getPostResourceList().get(0);
            }
        } else {
            this.account = null;
            this.rootPostResource = null;
        }
    }

    // Reports each pending post view once it has become visible, then stops tracking it.
    public void reportImpressions() {
        Iterator<View> it = this.setView.iterator();
        Intrinsics.checkExpressionValueIsNotNull((Object) it, "setView.iterator()");
        while (it.hasNext()) {
            Object next = it.next();
            Intrinsics.checkExpressionValueIsNotNull(next, "iterator.next()");
            View view = (View) next;
            if (WindowUtils.isViewMostlyVisible(view)) {
                Object tag = view.getTag();
                if (!(tag instanceof Post)) {
                    tag = null;
                }
                Post post = (Post) tag;
                OnPostImpListener onPostImpListener = this.eventLogListener;
                if (onPostImpListener != null) {
                    onPostImpListener.onPostImp(post);
                }
                if (post != null) {
                    post.setHasReportedImp(true);
                }
                it.remove();
            }
        }
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Post obj) {
        Post post = (Post) obj;
        boolean z5;
        Intrinsics.checkParameterIsNotNull(baseViewHolder, "helper");
        if (post != null) {
            PostAdapterHelper postAdapterHelper = PostAdapterHelper.INSTANCE;
            View view = baseViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) view, "helper.itemView");
            postAdapterHelper.bindUserView(view, post);
            PostAdapterHelper postAdapterHelper2 = PostAdapterHelper.INSTANCE;
            View view2 = baseViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) view2, "helper.itemView");
            postAdapterHelper2.bindMessageView(view2, post, this.account, this.listener, this.keyword, this.messageViewMaxLines);
            PostAdapterHelper postAdapterHelper3 = PostAdapterHelper.INSTANCE;
            View view3 = baseViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) view3, "helper.itemView");
            postAdapterHelper3.bindImagesView(view3, post);
            Collection postResourceList = post.getPostResourceList();
            boolean z4 = true;
            if (postResourceList != null && !postResourceList.isEmpty()) {
                PostResource postResource = post.getPostResourceList().get(0);
                PostResource postResource2 = this.rootPostResource;
                // The root post's own channel or episode is not shown again in its replies.
                if (postResource2 != null && postResource != null && Intrinsics.areEqual((Object) postResource2.getType(), (Object) postResource.getType())) {
                    if (Intrinsics.areEqual((Object) (this.rootPostResource != null ? this.rootPostResource.getType() : null), (Object) "channel") && Intrinsics.areEqual((Object) (this.rootPostResource != null ? this.rootPostResource.getCid() : null), (Object) postResource.getCid())) {
                        z4 = false;
                    } else if (Intrinsics.areEqual((Object) (this.rootPostResource != null ? this.rootPostResource.getType() : null), (Object) "episode") && Intrinsics.areEqual((Object) (this.rootPostResource != null ? this.rootPostResource.getEid() : null), (Object) postResource.getEid())) {
                        z4 = false;
                    }
                }
                if (z4 && checkPostResource(postResource)) {
                    PostAdapterHelper postAdapterHelper4 = PostAdapterHelper.INSTANCE;
                    View view4 = baseViewHolder.itemView;
                    Intrinsics.checkExpressionValueIsNotNull((Object) view4, "helper.itemView");
                    PostActionListener postListener = this.listener;
                    WelviLinPlayer welviLinPlayer2 = this.welviLinPlayer;
                    if (welviLinPlayer2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("welviLinPlayer");
                        throw null;
                    }
                    z5 = postAdapterHelper4.bindPostResource(view4, postResource, postListener, welviLinPlayer2, useLiteUI());
                } else {
                    z5 = false;
                }
            } else {
                z5 = false;
            }
            if (!z5) {
                View view5 = baseViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull((Object) view5, "helper.itemView");
                ((LinearLayout) view5.findViewById(R$id.postResourceContainer)).removeAllViews();
                View view6 = baseViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull((Object) view6, "helper.itemView");
                LinearLayout linearLayout = (LinearLayout) view6.findViewById(R$id.postResourceContainer);
                Intrinsics.checkExpressionValueIsNotNull((Object) linearLayout, "helper.itemView.postResourceContainer");
                linearLayout.setVisibility(8);
            } else {
                View view7 = baseViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull((Object) view7, "helper.itemView");
                LinearLayout linearLayout2 = (LinearLayout) view7.findViewById(R$id.postResourceContainer);
                Intrinsics.checkExpressionValueIsNotNull((Object) linearLayout2, "helper.itemView.postResourceContainer");
                linearLayout2.setVisibility(0);
            }
            PostAdapterHelper postAdapterHelper5 = PostAdapterHelper.INSTANCE;
            View view8 = baseViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) view8, "helper.itemView");
            RootStore rootStore2 = this.rootStore;
            if (rootStore2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rootStore");
                throw null;
            }
            postAdapterHelper5.bindBottomOptionsView(view8, post, rootStore2, this.listener, this.mUseTextReplyButton, this.mShowShareButton);
            View view9 = baseViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) view9, "helper.itemView");
            if (!post.isHasReportedImp()) {
                view9.setTag(post);
                this.setView.add(view9);
            } else {
                this.setView.remove(view9);
            }
        }
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int i) {
        BaseViewHolder createBaseViewHolder = createBaseViewHolder(viewGroup, useCardStyleUI() ? R.layout.k3 : R.layout.k7);
        Intrinsics.checkExpressionValueIsNotNull(createBaseViewHolder, "createBaseViewHolder(par\u2026.item_post_divider_style)");
        return createBaseViewHolder;
    }

    public interface OnPostImpListener {
        void onPostImp(Post post);
    }

    /** The callers' name of deletePost: drops the post's row; false when the post is not in the list. */
    public final boolean removePost(Post post) {
        return deletePost(post);
    }
}
