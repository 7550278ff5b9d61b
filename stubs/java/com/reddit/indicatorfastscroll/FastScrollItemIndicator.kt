// Stand-in for indicator-fast-scroll (com.reddit.indicatorfastscroll, not served by Maven Central): the indicator
// that stands for a run of list items in the fast scroller, either a drawable or a short text.
package com.reddit.indicatorfastscroll

sealed class FastScrollItemIndicator {
    data class Icon(val iconRes: Int) : FastScrollItemIndicator()
    data class Text(val text: String) : FastScrollItemIndicator()
}
