package fm.welvilin.live.ui.room.msg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.model.data.gift.GiftInfo;
import fm.welvilin.live.model.data.info.LiveUserInfo;

import java.util.Iterator;

import app.im.event.message.TimedMessageEvent;
import app.im.event.message.content.MessageContent2;
import app.im.event.message.content.typed.GiftContent;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = {"\0008\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001:\u0001\u0011B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u001c\u0010\u0005\u001a\u00020\u00062\f\u0010\u0007\u001a\b\u0012\u0004\u0012\u00020\t0\b2\u0006\u0010\n\u001a\u00020\u000bJ0\u0010\f\u001a\u00020\u00062\u0006\u0010\r\u001a\u00020\u000e2\b\u0010\u000f\u001a\u0004\u0018\u00010\u00102\f\u0010\u0007\u001a\b\u0012\u0004\u0012\u00020\t0\b2\u0006\u0010\n\u001a\u00020\u000bH\u0002\u00a8\u0006\u0012"}, d2 = {"Lfm/welvilin/live/ui/room/msg/MsgGiftViewHolder;", "Lcom/chad/library/adapter/base/BaseViewHolder;", "itemView", "Landroid/view/View;", "(Landroid/view/View;)V", "bindView", "", "item", "Lfm/welvilin/live/model/event/im/message/MessageEvent;", "Lfm/welvilin/live/model/event/im/message/content/network/GiftContent;", "adapter", "Lfm/welvilin/live/ui/room/msg/MsgAdapter;", "updateGiftText", "text", "Landroid/widget/TextView;", "bitmap", "Landroid/graphics/Bitmap;", "CenterImageSpan", "app_gpRelease"}, mv = {1, 1, 16})
public final class MsgGiftViewHolder extends BaseViewHolder {

    /** Image span whose drawable is centered vertically on the text line. */
    public static final class CenterImageSpan extends ImageSpan {
        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Intrinsics.checkParameterIsNotNull(canvas, "canvas");
            Intrinsics.checkParameterIsNotNull(text, "text");
            Intrinsics.checkParameterIsNotNull(paint, "paint");
            Drawable drawable = getDrawable();
            canvas.save();
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            int descent = fontMetricsInt.descent;
            int centerY = y + descent - (descent - fontMetricsInt.ascent) / 2;
            Intrinsics.checkExpressionValueIsNotNull((Object) drawable, "drawable");
            canvas.translate(x, centerY - (drawable.getBounds().bottom - drawable.getBounds().top) / 2);
            drawable.draw(canvas);
            canvas.restore();
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Intrinsics.checkParameterIsNotNull(paint, "paint");
            Intrinsics.checkParameterIsNotNull(text, "text");
            Drawable drawable = getDrawable();
            Intrinsics.checkExpressionValueIsNotNull((Object) drawable, "drawable");
            Rect bounds = drawable.getBounds();
            Intrinsics.checkExpressionValueIsNotNull((Object) bounds, "drawable.bounds");
            if (fm != null) {
                Paint.FontMetricsInt paintMetrics = paint.getFontMetricsInt();
                int descent = paintMetrics.descent;
                int ascent = paintMetrics.ascent;
                int height = bounds.bottom - bounds.top;
                int halfText = (descent - ascent) / 2;
                int newTop = (ascent + halfText) - (height / 2);
                fm.top = newTop;
                fm.ascent = newTop;
                int newBottom = halfText + ascent + (height / 2);
                fm.descent = newBottom;
                fm.bottom = newBottom;
            }
            return bounds.right;
        }

        public CenterImageSpan(Context context, Bitmap bitmap) {
            super(context, bitmap, 0);
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
        }
    }

    public MsgGiftViewHolder(View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "itemView");
    }

    /** Static entry point to {@link #updateGiftText}. */
    public static final void applyGiftText(MsgGiftViewHolder holder, TextView view, Bitmap bitmap, TimedMessageEvent event, MsgAdapter adapter) {
        holder.updateGiftText(view, bitmap, event, adapter);
    }

    public final void updateGiftText(TextView textView, Bitmap bitmap, TimedMessageEvent<GiftContent> timedMessageEvent, MsgAdapter msgAdapter) {
        Iterator it = msgAdapter.getMGiftList().getList().iterator();
        Object found;
        while (true) {
            if (it.hasNext()) {
                Object next = it.next();
                GiftInfo giftInfo = (GiftInfo) next;
                int gift_id = giftInfo.getGift_id();
                MessageContent2 messageContent2 = timedMessageEvent.content;
                if (messageContent2 != null) {
                    if (gift_id == ((GiftContent) messageContent2).id) {
                        found = next;
                        break;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                found = null;
                break;
            }
        }
        GiftInfo giftInfo2 = (GiftInfo) found;
        // A gift missing from the list (e.g. a gift the loaded list does not have yet) leaves the
        // row's text as it is.
        if (giftInfo2 == null) {
            return;
        }
        if (giftInfo2 != null) {
            LiveUserInfo sender = timedMessageEvent.getSender();
            if (sender != null) {
                sender.getName();
                boolean z = false;
                String str = textView.getResources().getString(R.string.rn) + " " + giftInfo2.getName() + " ";
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append(str);
                spannableStringBuilder.setSpan(new TypefaceSpan("sans-serif-medium"), 0, str.length() + 0, 17);
                int parseColor = Color.parseColor("#F55B23");
                spannableStringBuilder.setSpan(new ForegroundColorSpan(parseColor), 0, str.length() + 0, 17);
                if (bitmap != null) {
                    int length = spannableStringBuilder.length();
                    Context context = textView.getContext();
                    Intrinsics.checkExpressionValueIsNotNull((Object) context, "text.context");
                    CenterImageSpan centerImageSpan = new CenterImageSpan(context, bitmap);
                    spannableStringBuilder.append("icon");
                    spannableStringBuilder.setSpan(centerImageSpan, length, length + 4, 17);
                }
                MessageContent2 messageContent22 = timedMessageEvent.content;
                if (messageContent22 != null) {
                    if (((GiftContent) messageContent22).number > 1) {
                        z = true;
                    }
                    if (z) {
                        int length2 = spannableStringBuilder.length();
                        StringBuilder countBuilder = new StringBuilder(" x");
                        MessageContent2 messageContent23 = timedMessageEvent.content;
                        if (messageContent23 != null) {
                            countBuilder.append(((GiftContent) messageContent23).number);
                            String countText = countBuilder.toString();
                            spannableStringBuilder.append(countText);
                            spannableStringBuilder.setSpan(new TypefaceSpan("sans-serif-medium"), length2, countText.length() + length2, 17);
                            int parseColor2 = Color.parseColor("#F55B23");
                            spannableStringBuilder.setSpan(new ForegroundColorSpan(parseColor2), length2, countText.length() + length2, 17);
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                    Context context2 = textView.getContext();
                    Intrinsics.checkExpressionValueIsNotNull((Object) context2, "text.context");
                    textView.setTextColor(context2.getResources().getColor(R.color.kb));
                    textView.setText(spannableStringBuilder);
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    /** MsgAdapter's name for {@link #updateGiftText}: the row's text, with the gift's bitmap when loaded. */
    public final void setGiftMsg(TextView textView, Bitmap bitmap, TimedMessageEvent timedMessageEvent, MsgAdapter msgAdapter) {
        updateGiftText(textView, bitmap, timedMessageEvent, msgAdapter);
    }
}
