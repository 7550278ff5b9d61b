/*
 * Builds one falling-gift animation for a DropGiftView when run. For each gift it picks random
 * start and end points inside the grid cells named by the gift's beginning and ending, and sizes
 * the gift from the view's bitmap and its scale. It then delays each gift's animator by a
 * staggered amount, combines them into one AnimatorSet and stores that set on the view. A
 * DropGiftCallbacks built on the task's lifecycle listens to the set, so view visibility and
 * lifecycle hooks follow it.
 */
package gift.display;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;

import fm.welvilin.live.ui.gift.widget.AnimatorExtKt;
import fm.welvilin.live.ui.gift.widget.DropGiftView;
import fm.welvilin.live.ui.gift.widget.DropGiftView.PerformTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DropGiftPerformRunnable implements Runnable {
    public final PerformTask $task;

    public DropGiftPerformRunnable(PerformTask performTask) {
        this.$task = performTask;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DropGiftView view = this.$task.getView();
        AnimationCallback lifecycle = this.$task.lifecycle;
        // Only start a new drop when the previous one is neither running nor started.
        Animator runningAnimator = view.animator;
        if (runningAnimator == null || !runningAnimator.isRunning()) {
            Animator startedAnimator = view.animator;
            // Both checks read view.animator; an animator waiting out its start delay counts as
            // started even though it is not yet running.
            if (startedAnimator == null || !startedAnimator.isStarted()) {
                for (DropGiftView.GiftItem giftItem : view.gifts) {
                    // getFallenArea is indexed by row, then column, so each gift's beginning and
                    // ending must lie inside that grid.
                    DropGiftView.Area beginningCell = (DropGiftView.Area) ((List) view.getFallenArea().get(giftItem.beginning.row))
                            .get(giftItem.beginning.column);
                    giftItem.getPaint().setAlpha(giftItem.alpha);
                    // The point is the cell's left plus random() times its width, e.g. left 100,
                    // width 50 and random 0.4 give x 120; y uses top and height the same way.
                    giftItem.beginningPoint.x = (float) (AnimatorExtKt.random() * beginningCell.bounds.width() + beginningCell.bounds.left);
                    giftItem.beginningPoint.y = (float) (AnimatorExtKt.random() * beginningCell.bounds.height() + beginningCell.bounds.top);
                    DropGiftView.Area endingCell = (DropGiftView.Area) ((List) view.getFallenArea().get(giftItem.ending.row))
                            .get(giftItem.ending.column);
                    giftItem.endingPoint.x = (float) (AnimatorExtKt.random() * endingCell.bounds.width() + endingCell.bounds.left);
                    giftItem.endingPoint.y = (float) (AnimatorExtKt.random() * endingCell.bounds.height() + endingCell.bounds.top);
                    Bitmap bitmap = view.getBitmap();
                    // A missing bitmap throws a NullPointerException here, so the bitmap must be
                    // loaded before the task runs.
                    if (bitmap == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    float scaledBitmapWidth = bitmap.getWidth() * giftItem.scale;
                    float divisor = 2;
                    // Half extents are the bitmap size times scale, halved and truncated, e.g.
                    // width 80 at scale 0.75 gives 60, so halfWidth is 30.
                    giftItem.halfWidth = (int) (scaledBitmapWidth / divisor);
                    Bitmap heightBitmap = view.getBitmap();
                    if (heightBitmap == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    int scaledHeight = giftItem.halfHeight = (int) (heightBitmap.getHeight() * giftItem.scale / divisor);
                    RectF currentBound = giftItem.currentBound;
                    PointF pointF = giftItem.beginningPoint;
                    float x = pointF.x;
                    float halfWidth = giftItem.halfWidth;
                    float y = pointF.y;
                    float halfHeight = scaledHeight;
                    // currentBound is centered on the beginning point, e.g. point (120,200) with
                    // halves 30 and 20 gives (90,180,150,220).
                    currentBound.set(x - halfWidth, y - halfHeight, x + halfWidth, y + halfHeight);
                    String str = "[" + giftItem.beginning.row + "," + giftItem.beginning.column + "] ==> [" + giftItem.ending.row + "," + giftItem.ending.column
                            + "] currentBound[" + giftItem.currentBound + "]";
                }
                // The second pass runs after every gift's geometry is set and gathers the
                // animators in list order.
                ArrayList arrayList = new ArrayList<>();
                int index = 0;
                Iterator<DropGiftView.GiftItem> iterator = view.gifts.iterator();
                while (iterator.hasNext()) {
                    // Example for the delay set below: index 2 and randomLong 450 give 2*100 +
                    // 450%300 = 350 ms.
                    Animator animator = iterator.next().animator;
                    // Stagger each gift by 100 ms per position plus a random offset.
                    AnimatorExtKt.config(animator, null, Long.valueOf(index * 100L + AnimatorExtKt.randomLong() % 300L), null, null, null);
                    arrayList.add(animator);
                    index++;
                }
                AnimatorSet animatorSet = AnimatorExtKt.together(new AnimatorSet(), arrayList);
                // The same lifecycle is passed as both callback and delegate; only the delegate's
                // hooks are copied into DropGiftCallbacks.
                AnimatorExtKt.listener(animatorSet, new DropGiftCallbacks(view, lifecycle, lifecycle));
                // Storing the set here is what the animator checks at the top read on the next
                // run.
                view.animator = animatorSet;
            }
        }
    }
}
