/*
 * Read-side interface for StringMessage and its Builder, adding nothing to MessageLiteOrBuilder.
 */
package m3.proto.messages;

import com.google.protobuf.MessageLiteOrBuilder;

public interface StringMessageOrBuilder extends
        MessageLiteOrBuilder {

}
