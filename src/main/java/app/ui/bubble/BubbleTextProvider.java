/*
 * Supplies the text shown in a bubble, one string per provider.
 */
package app.ui.bubble;

/**
 * BubbleTextProvider
 *
 */
public interface BubbleTextProvider {

    String getBubbleText();
}
