/*
 * Callback for topic tag lists that reports either a selected position or a selected tag string.
 */
package app.community.callback;

public interface TopicTagActionCallback {
    void onPositionSelected(int position);

    void onTopicTagSelected(String topicTag);
}
