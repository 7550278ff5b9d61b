/*
 * Ignores the Boolean it receives. It shrinks the captured bitmap by the integer scale in both
 * dimensions, saves the result through LiveShareDialog's share helper as reportPic.jpg and returns
 * the saved path.
 */
package app.live.upload;

import android.graphics.Bitmap;

import fm.welvilin.live.ui.share.LiveShareDialog;

import kotlin.jvm.internal.Intrinsics;

public final class ShareBitmapMapper<T, R> implements io.reactivex.functions.Function {
    public final Bitmap bitmap;
    public final int scale;

    public ShareBitmapMapper(Bitmap bitmap2, int i) {
        this.bitmap = bitmap2;
        this.scale = i;
    }

    @Override
    public final Object apply(Object o) {
        Boolean bool = (Boolean) o;
        Intrinsics.checkParameterIsNotNull(bool, "it");
        Bitmap bitmap2 = this.bitmap;
        Intrinsics.checkExpressionValueIsNotNull((Object) bitmap2, "bitmap");
        int width = bitmap2.getWidth();
        int i = this.scale;
        Bitmap bitmap3 = this.bitmap;
        Intrinsics.checkExpressionValueIsNotNull((Object) bitmap3, "bitmap");
        // Integer division with filtering on: a 1080x1920 bitmap with scale 2 becomes 540x960.
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap2, width / i, bitmap3.getHeight() / this.scale, true);
        String a = LiveShareDialog.shareHelper.saveBitmap(createScaledBitmap, "reportPic.jpg");
        // A null path from saveBitmap ends in a NullPointerException rather than a null result.
        if (a != null) {
            return a;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
