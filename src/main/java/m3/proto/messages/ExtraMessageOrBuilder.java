/*
 * Marker interface for protobuf-lite messages that adds no members to MessageLiteOrBuilder.
 */
package m3.proto.messages;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ExtraMessageOrBuilder extends
        MessageLiteOrBuilder {

}
