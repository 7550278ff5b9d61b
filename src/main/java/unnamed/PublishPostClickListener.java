/*
 * Click handler for the post editor, with the stored activity cast to CreateOrUpdatePostActivity
 * on each click. Kind 1 goes back, and kind 0 removes the attached resource and refreshes its
 * display. Kind 2 publishes the post. It either uploads the local image and then creates the post
 * through PostSubmitMapper, or calls createPost directly. Either way it subscribes on the io
 * scheduler, observes on the main thread, and keeps the Disposable in the activity's subscription
 * field.
 */
package unnamed;

import android.app.ProgressDialog;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import fm.welvilin.audio.radio.podcast.R;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.account.UploadFile;
import fm.welvilin.audio.radio.podcast.data.model.post.CreatePostResult;
import fm.welvilin.audio.radio.podcast.data.model.post.PostResource;
import fm.welvilin.audio.radio.podcast.ui.community.create.CreateOrUpdatePostActivity;
import fm.welvilin.audio.radio.podcast.ui.community.create.MentionEditText;
import fm.welvilin.audio.radio.podcast.ui.views.tag.TagViewGroup;

import app.community.create.listeners.EmptyProgressListener;
import app.community.create.listeners.PostSubmitMapper;
import app.live.room.setup.broadcaster.CollectionUtils;
import k.a.a.a.a.l.upload.UploadFileRequestBody;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PublishPostClickListener implements View.OnClickListener {


    public PublishPostClickListener(int kind,Object activity) {
        this.kind=kind;
        this.activity=activity;
    }
    public final Object activity;
    public final int kind;
    @Override
    public final void onClick(View v) {
        switch (kind){
            case 1:

                ((CreateOrUpdatePostActivity) activity).onBackPressed();
                break;
            case 0:

                CreateOrUpdatePostActivity createOrUpdatePostActivity = (CreateOrUpdatePostActivity) activity;
                createOrUpdatePostActivity.setMAddPostResource(null);
                createOrUpdatePostActivity.updateResInfo();
                break;
            case 2:

                CreateOrUpdatePostActivity createOrUpdatePostActivity2 = (CreateOrUpdatePostActivity) activity;
                PostResource postResource = createOrUpdatePostActivity2.getMAddPostResource();
                List uriList=null;
                // uriList stays null unless the attached resource has a non-empty URI, in which
                // case it holds just that one URI.
                if (postResource != null && !TextUtils.isEmpty(postResource.getUri())) {
                    PostResource postResource2 = createOrUpdatePostActivity2.getMAddPostResource();
                    uriList = CollectionUtils.listOf(postResource2 != null ? postResource2.getUri() : null);
                }
                ProgressDialog progressDialog = createOrUpdatePostActivity2.progressDialog;
                // The dialog is shown only when it exists and is not already visible, so a
                // repeated tap does not show it again.
                if (progressDialog != null && !progressDialog.isShowing() && (progressDialog = createOrUpdatePostActivity2.progressDialog) != null) {
                    progressDialog.show();
                }
                io.reactivex.disposables.Disposable disposable = createOrUpdatePostActivity2.subscription;
                // Any earlier publish request is disposed first, so at most one request held in
                // subscription can deliver its result to the activity.
                if (disposable != null) {
                    disposable.dispose();
                    createOrUpdatePostActivity2.subscription = null;
                }
                Uri uri = createOrUpdatePostActivity2.localImageUri;
                // A non-empty local image URI chooses the upload-then-create path, and anything
                // else creates the post directly.
                if (uri != null && !TextUtils.isEmpty(String.valueOf(uri))) {
                    Uri uri2 = createOrUpdatePostActivity2.localImageUri;
                    File file = new File(uri2 != null ? uri2.getPath() : null);
                    // file extension after the last dot, or empty without a name
                    String name = !TextUtils.isEmpty(file.getName()) ? file.getName() : "";
                    // For example, "photo.jpg" gives dotIndex 5 and substring(6), which is "jpg".
                    // "photo" has no dot, so dotIndex is -1 and substring(0) is the whole name. An
                    // empty name gives an empty extension.
                    int dotIndex = name.lastIndexOf(".");
                    String substring = name.substring(dotIndex + 1);
                    Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.String).substring(startIndex)");
                    UploadFileRequestBody uploadFileRequestBody = new UploadFileRequestBody(file, EmptyProgressListener.INSTANCE);
                    DataManager dataManager = createOrUpdatePostActivity2.mDataManager;
                    // mDataManager must be set by the time of the click. Otherwise the call names
                    // the property in the exception, and nothing is uploaded.
                    if (dataManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mDataManager");
                        throw null;
                    }
                    // The image is uploaded as type IMAGE with its extension. flatMapSingle then
                    // hands the upload result to PostSubmitMapper together with uriList, and
                    // errors go to CreatePostErrorHandler kind 0.
                    createOrUpdatePostActivity2.subscription = dataManager.uploadFile(UploadFile.TYPE.INSTANCE.getIMAGE(), substring, uploadFileRequestBody).flatMapSingle(new PostSubmitMapper(createOrUpdatePostActivity2, uriList))
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new PostCreatedConsumer(0,createOrUpdatePostActivity2), new CreatePostErrorHandler(0,createOrUpdatePostActivity2));
                    // The analytics event is logged as soon as the request is started, not when it
                    // succeeds, so it is also recorded for publishes that later fail.
                    HashMap hashMap = new HashMap();
                    int mentionTagCount = ((MentionEditText) createOrUpdatePostActivity2.getCachedView(R.id.content_edit)).getMentionTagCount();
                    // res_pic is always 1 on this path. res_tag is added only when the text has at
                    // least one mention tag.
                    hashMap.put("res_pic", 1);
                    if (mentionTagCount > 0) {
                        hashMap.put("res_tag", Integer.valueOf(mentionTagCount));
                    }
                    createOrUpdatePostActivity2.analyticsLogger.analytics.logEventWithParams("user_action", "publish_post", "", hashMap, false);
                } else {
                    DataManager dataManager2 = createOrUpdatePostActivity2.mDataManager;
                    if (dataManager2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mDataManager");
                        throw null;
                    }
                    PostCreatedConsumer<CreatePostResult> onSuccess = new PostCreatedConsumer<>(1,createOrUpdatePostActivity2);

                    // Without an image, the post is built from hashTagInput, uriList, the tag
                    // group's tags and mReplyPost, with null as the second argument. Errors go to
                    // CreatePostErrorHandler kind 1.
                    createOrUpdatePostActivity2.subscription = dataManager2.createPost(createOrUpdatePostActivity2.hashTagInput, null, uriList, ((TagViewGroup) createOrUpdatePostActivity2.getCachedView(R.id.tag_group)).getTagList(), createOrUpdatePostActivity2.mReplyPost)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(onSuccess, new CreatePostErrorHandler(1,createOrUpdatePostActivity2));
                    // Same event as the image path, except there is no res_pic key.
                    HashMap hashMap2 = new HashMap();
                    int mentionTagCount2 = ((MentionEditText) createOrUpdatePostActivity2.getCachedView(R.id.content_edit)).getMentionTagCount();
                    if (mentionTagCount2 > 0) {
                        hashMap2.put("res_tag", Integer.valueOf(mentionTagCount2));
                    }
                    createOrUpdatePostActivity2.analyticsLogger.analytics.logEventWithParams("user_action", "publish_post", "", hashMap2, false);
                }
                break;
            default:throw null;
        }
    }
}
