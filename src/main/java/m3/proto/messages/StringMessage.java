/*
 * Protobuf-lite message with one string field, number 1, held in name_. writeTo and
 * getSerializedSize encode it and leave the field out when it is empty. dynamicMethod is the
 * dispatch the protobuf-lite runtime calls to create instances, builders and the parser, to merge
 * two messages and to read from a CodedInputStream. DEFAULT_INSTANCE is built and frozen in the
 * static block, and serves as the prototype for Builder and for the lazily created PARSER.
 */
package m3.proto.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public  final class StringMessage extends
        GeneratedMessageLite<StringMessage, StringMessage.Builder> implements
        StringMessageOrBuilder {
    public StringMessage() {
        // Starting from the empty string, the proto3 default, gives the isEmpty checks below a
        // non-null value on a fresh instance.
        name_ = "";
    }
    public String name_;

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // An empty string is the default and is not written, so an empty message serializes to
        // zero bytes.
        if (!name_.isEmpty()) {
            output.writeString(1, name_);
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize is -1 until the size is first computed, and later calls return
        // the cached value.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (!name_.isEmpty()) {
            // Example: name_ "ab" costs 1 tag byte, 1 length byte and 2 UTF-8 bytes, 4 in all.
            size += CodedOutputStream
                    .computeStringSize(1, name_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    StringMessage, Builder> implements
            StringMessageOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new StringMessage();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                StringMessage other = (StringMessage) arg1;
                // Each side reports whether its string is non-empty, so empty counts as unset, and
                // the visitor's result replaces name_.
                name_ = visitor.visitString(!name_.isEmpty(), name_,
                        !other.name_.isEmpty(), other.name_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream block = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // readTag returns 0 at the end of input, which ends the loop.
                        int tag = block.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 10 is field 1 with wire type 2, length-delimited: (1 << 3) | 2.
                            case 10: {
                                String s = block.readStringRequireUtf8();

                                name_ = s;
                                break;
                            }
                            default: {
                                // Unknown fields are skipped; skipField returns false on an
                                // end-group tag, which also stops reading.
                                if (!block.skipField(tag)) {
                                    done = true;
                                } //else not needed block updated during parsing
                                break;
                            }
                        } //switch
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message is attached to the exception so a caller can
                        // see what was read before the failure.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // PARSER is volatile, so the first check needs no lock, and the second check under
                // the class lock means only one parser is stored.
                if (PARSER == null) {    synchronized (StringMessage.class) {
                    if (PARSER == null) {
                        PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                    }
                } }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }


    public static final StringMessage DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new StringMessage();
        // Freezing the default instance lets it be shared as the prototype for parsing and
        // building.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static volatile Parser<StringMessage> PARSER;

}
