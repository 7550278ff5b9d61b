/*
 * RxJava mapping step that turns a finished image upload into the create-post request. The
 * uploaded file's object URL becomes the only image. DataManager.createPost is then called with
 * the activity's trimmed hashtag input, that image list, the tags given at construction, the tag
 * group's current tag list and the post being replied to. Whatever createPost returns becomes the
 * next value in the chain.
 */
package app.community.create.listeners;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.account.UploadFile;
import fm.welvilin.audio.radio.podcast.ui.community.create.CreateOrUpdatePostActivity;
import fm.welvilin.audio.radio.podcast.ui.community.create.MentionEditText;
import fm.welvilin.audio.radio.podcast.ui.views.tag.TagViewGroup;
import app.live.room.setup.broadcaster.CollectionUtils;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PostSubmitMapper<T, R> implements Function {
    public final CreateOrUpdatePostActivity activity;
    /**
     * Tags fixed when the mapper is built; they are passed to createPost alongside the tags read
     * from the tag group at apply time.
     */
    public final List tags;

    public PostSubmitMapper(CreateOrUpdatePostActivity activity, List list) {
        this.activity = activity;
        this.tags = list;
    }

    @Override
    public Object apply(Object obj) {
        UploadFile uploadFile = (UploadFile) obj;
        Intrinsics.checkParameterIsNotNull(uploadFile, "uploadFile");
        uploadFile.isUploaded();
        uploadFile.getObjectKey();
        uploadFile.getObjectUrl();
        // the type parameter R hides the resource class, so it is written out in full
        ((MentionEditText) this.activity.getCachedView(fm.welvilin.audio.radio.podcast.R.id.content_edit)).toString();
        List imageUrls = CollectionUtils.listOf((Object) uploadFile.getObjectUrl());
        CreateOrUpdatePostActivity createOrUpdatePostActivity = this.activity;
        DataManager dataManager = createOrUpdatePostActivity.mDataManager;
        if (dataManager != null) {
            return dataManager.createPost(createOrUpdatePostActivity.hashTagInput, imageUrls, this.tags, ((TagViewGroup) createOrUpdatePostActivity.getCachedView(fm.welvilin.audio.radio.podcast.R.id.tag_group)).getTagList(), activity.mReplyPost);
        }
        // A null data manager raises the uninitialized-property exception instead of returning a
        // value.
        Intrinsics.throwUninitializedPropertyAccessException("mDataManager");
        throw null;
    }
}
