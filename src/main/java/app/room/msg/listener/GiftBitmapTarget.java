/*
 * Glide target that receives a gift bitmap loaded at the requested size and hands it, with the
 * message event and adapter, to MsgGiftViewHolder.applyGiftText, which receives the holder's msg
 * text view.
 */
package app.room.msg.listener;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.live.ui.room.msg.MsgAdapter;
import fm.welvilin.live.ui.room.msg.MsgGiftViewHolder;

import app.im.event.message.TimedMessageEvent;

import kotlin.jvm.internal.Intrinsics;

public final class GiftBitmapTarget extends CustomTarget<Bitmap> {
    public final MsgAdapter adapter;
    public final MsgGiftViewHolder holder;
    public final TimedMessageEvent userInfoSource;

    /**
     * width and height go to CustomTarget as the size Glide loads the bitmap at.
     */
    public GiftBitmapTarget(MsgGiftViewHolder msgGiftViewHolder, TimedMessageEvent timedMessageEvent, MsgAdapter msgAdapter, int width, int height) {
        super(width, height);
        this.holder = msgGiftViewHolder;
        this.userInfoSource = timedMessageEvent;
        this.adapter = msgAdapter;
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
    }

    @Override
    public void onResourceReady(Bitmap obj, Transition<? super Bitmap> transition) {
        Bitmap bitmap = (Bitmap) obj;
        Intrinsics.checkParameterIsNotNull(bitmap, "resource");
        MsgGiftViewHolder msgGiftViewHolder = this.holder;
        View view = msgGiftViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
        // The msg view is looked up in the holder's row at the moment the bitmap arrives.
        TextView textView = (TextView) view.findViewById(R$id.msg);
        Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.msg");
        MsgGiftViewHolder.applyGiftText(msgGiftViewHolder, textView, bitmap, this.userInfoSource, this.adapter);
    }
}
