package app.splash.v2;

import androidx.annotation.NonNull;

@n3.a.a.a.k.a
public class TextWrapper {
    /**
     * Unlike TextHolder, the text here is not final and may be reassigned.
     */
    public static class TextItem implements n3.a.a.a.a {
        public String text;

        public TextItem(@NonNull String text) {
            this.text = text;
        }
    }
}
