/*
 * Wraps TextItem, an n3 flow action carrying one mutable text string, inside a class annotated
 * Monitored.
 */
package app.splash.v2;

import androidx.annotation.NonNull;

@n3.rx.flow.annotations.Monitored
public class TextWrapper {
    public static class TextItem implements n3.rx.flow.Action {
        public String text;

        public TextItem(@NonNull String text) {
            this.text = text;
        }
    }
}
