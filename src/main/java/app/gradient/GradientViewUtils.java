package app.gradient;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.util.AttributeSet;

import fm.welvilin.audio.radio.podcast.R;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = "\u00002\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001:\u0001\u000fB\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006H\u0002J\u001a\u0010\u0007\u001a\u00020\b2\b\u0010\t\u001a\u0004\u0018\u00010\n2\b\u0010\u000b\u001a\u0004\u0018\u00010\fJ\u001c\u0010\r\u001a\u0004\u0018\u00010\u000e2\b\u0010\t\u001a\u0004\u0018\u00010\n2\b\u0010\u000b\u001a\u0004\u0018\u00010\f\u00a8\u0006\u0010", d2 = {"Lfm/welvilin/audio/radio/podcast/ui/views/gradient/GradientViewUtils;", "", "()V", "getGradOrientation", "Landroid/graphics/drawable/GradientDrawable$Orientation;", "orientation", "", "getGradient", "Lfm/welvilin/audio/radio/podcast/ui/views/gradient/GradientViewUtils$GradientConfig;", "context", "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;", "getGradientDrawable", "Landroid/graphics/drawable/GradientDrawable;", "GradientConfig", "app_gpRelease"}, mv = {1, 1, 16})
public final class GradientViewUtils {

    public static final Orientation getGradOrientation(int orientation) {
        switch (orientation) {
            case 0:
                return Orientation.TOP_BOTTOM;
            case 1:
                return Orientation.TR_BL;
            case 2:
                return Orientation.RIGHT_LEFT;
            case 3:
                return Orientation.BR_TL;
            case 4:
                return Orientation.BOTTOM_TOP;
            case 5:
                return Orientation.BL_TR;
            case 6:
                return Orientation.LEFT_RIGHT;
            default:
                return Orientation.TL_BR;
        }
    }

    public static final GradientDrawable getGradientDrawable(Context context, AttributeSet attrs) {
        GradientDrawable gradientDrawable = null;
        TypedArray typedArray = context != null ? context.obtainStyledAttributes(attrs, R.styleable.GradientView) : null;
        if (typedArray != null) {
            gradientDrawable = new GradientDrawable();
            float radius = typedArray.getDimension(0, -1.0f);
            float tl = typedArray.getDimension(3, -1.0f);
            float tr = typedArray.getDimension(4, -1.0f);
            float bl = typedArray.getDimension(1, -1.0f);
            float br = typedArray.getDimension(2, -1.0f);
            if (tl < 0.0f && tr < 0.0f && bl < 0.0f && br < 0.0f) {
                if (radius > 0.0f) {
                    gradientDrawable.setCornerRadius(radius);
                }
            } else {
                // corners without their own value fall back to the common radius
                if (radius < 0.0f) {
                    radius = 0.0f;
                }
                if (tl < 0.0f) {
                    tl = radius;
                }
                if (tr < 0.0f) {
                    tr = radius;
                }
                if (bl < 0.0f) {
                    bl = radius;
                }
                if (br < 0.0f) {
                    br = radius;
                }
                gradientDrawable.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
            }
            int startColor = typedArray.getColor(7, 0);
            int centerColor = typedArray.getColor(5, 0);
            int endColor = typedArray.getColor(6, 0);
            if (startColor != 0 && endColor != 0) {
                int[] colors = centerColor != 0 ? new int[]{startColor, centerColor, endColor} : new int[]{startColor, endColor};
                gradientDrawable.setColors(colors);
                int gradientType = typedArray.getInt(8, -1);
                if (gradientType != 2) {
                    switch (gradientType) {
                        case 1:
                            gradientDrawable.setGradientType(1);
                            break;
                        default:
                            gradientDrawable.setOrientation(getGradOrientation(typedArray.getInt(9, -1)));
                            gradientDrawable.setGradientType(0);
                            break;
                    }
                } else {
                    gradientDrawable.setGradientType(2);
                }
            }
            int solidColor = typedArray.getColor(10, 0);
            if (solidColor != 0) {
                gradientDrawable.setColor(solidColor);
            }
            int strokeColor = typedArray.getColor(11, 0);
            int strokeWidth = typedArray.getDimensionPixelSize(12, -1);
            if (strokeColor != 0 && strokeWidth > 0) {
                gradientDrawable.setStroke(strokeWidth, strokeColor);
            }
            typedArray.recycle();
        }
        return gradientDrawable;
    }

    public static final class GradientConfig {

        public GradientDrawable drawable;

        public int strokeColor;

        public int strokeWidth;

        public GradientConfig() {
            this(0, 0, null, 7);
        }

        // each set bit of defaultsMask replaces the matching argument with its default value
        public GradientConfig(int strokeColor, int strokeWidth, GradientDrawable drawable, int defaultsMask) {
            int color = (defaultsMask & 1) != 0 ? 0 : strokeColor;
            int width = (defaultsMask & 2) != 0 ? -1 : strokeWidth;
            GradientDrawable gradient = (defaultsMask & 4) != 0 ? null : drawable;
            this.strokeColor = color;
            this.strokeWidth = width;
            this.drawable = gradient;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("GradientConfig(strokeColor=").append(this.strokeColor).append(", strokeWidth=").append(this.strokeWidth).append(", drawable=").append(this.drawable).append(')');
            return builder.toString();
        }

        @Override
        public int hashCode() {
            int result = this.strokeColor;
            int result2 = ((result * 31) + this.strokeWidth) * 31;
            GradientDrawable gradientDrawable = this.drawable;
            return result2 + (gradientDrawable != null ? gradientDrawable.hashCode() : 0);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return (other instanceof GradientConfig) && this.strokeColor == ((GradientConfig) other).strokeColor && this.strokeWidth == ((GradientConfig) other).strokeWidth && Intrinsics.areEqual(this.drawable, ((GradientConfig) other).drawable);
        }
    }
}
