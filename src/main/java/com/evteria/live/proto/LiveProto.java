/*
 * Defines five protocol-buffer message classes, EnterLiveReq, EnterLiveRsp, LiveCover,
 * LeaveLiveReq and LeaveLiveRsp, each with a read-only OrBuilder interface and a mutable Builder.
 * Data enters in one of two ways. A Builder's setters record values and presence bits, which
 * buildPartial copies into a new message. PARSER instead runs a private constructor that reads
 * wire tags until tag 0 and keeps unrecognized fields for writing back. Messages serialize only
 * fields whose presence bit is set, and they cache both their size and their isInitialized answer.
 * EnterLiveRsp nests LiveCover together with a list of Viewer and a MsgRule from LiveCommonProto.
 * A static block at the end builds the file descriptor, the per-message descriptors and the
 * reflection tables that every getDescriptor and accessor-table method reads.
 */
package com.evteria.live.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.evteria.live.proto.LiveCommonProto.MsgRule;
import com.evteria.live.proto.LiveCommonProto.MsgRuleOrBuilder;
import com.evteria.live.proto.LiveCommonProto.Viewer;
import com.evteria.live.proto.LiveCommonProto.ViewerOrBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Outer holder with a private constructor, so it is never instantiated; it only nests the message
 * types and owns the static descriptor fields that their getDescriptor and accessor-table methods
 * read.
 */
public final class LiveProto {

    private LiveProto() { }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    /**
     * Read side shared by EnterLiveReq and EnterLiveReq.Builder, so code can read fields from
     * either one without building first. Each hasX reports presence on its own, and getX returns
     * the field's default (0, false or an empty string) when hasX is false. Check both to tell an
     * unset field from one explicitly set to its default.
     */
    public interface EnterLiveReqOrBuilder extends
            MessageOrBuilder {

        boolean hasUuid();

        long getUuid();

        boolean hasZuid();

        long getZuid();

        boolean hasLiveId();

        String getLiveId();

        ByteString getLiveIdBytes();

        boolean hasPassword();

        String getPassword();

        ByteString getPasswordBytes();

        boolean hasType();

        int getType();

        boolean hasShowSpecialEffect();

        boolean getShowSpecialEffect();
    }

    /**
     * Immutable message with required uuid, zuid and liveId and optional password, type and
     * showSpecialEffect. Presence of each field is one bit of bitField0_ in field order, from 0x1
     * for uuid to 0x20 for showSpecialEffect. Serialization, size and isInitialized all test these
     * bits rather than the values.
     */
    public static final class EnterLiveReq extends
            GeneratedMessage implements EnterLiveReqOrBuilder {
        /**
         * Called only from Builder.buildPartial, which copies the field values and presence bits
         * in afterwards. Taking the builder's unknown fields keeps fields this type does not
         * declare through a toBuilder and build round trip.
         */
        private EnterLiveReq(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Constructor for the shared default instance; the boolean only gives it a distinct
         * signature. The static block at the end of the class calls initFields on the result,
         * because this constructor leaves the field values unset.
         */
        private EnterLiveReq(boolean default0) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        /**
         * Single shared instance with no presence bits set, assigned in the class's static block.
         * Builder.mergeFrom compares against it by identity to skip merging an empty message.
         */
        private static final EnterLiveReq defaultInstance;

        public static EnterLiveReq getDefaultInstance() {
            return defaultInstance;
        }

        public EnterLiveReq getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Fields read from the wire that have no case in the parsing switch; writeTo appends them
         * after the known fields, so they pass through unchanged.
         */
        private final UnknownFieldSet unknownFields;

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Parses the wire format directly into the new object's fields, looping on readTag until
         * it returns 0, which marks the end of the input or of an enclosing length-limited
         * sub-message. Each tag is (field number << 3) | wire type. So 8 = 1 << 3 | 0 is uuid as a
         * varint, and 26 = 3 << 3 | 2 is liveId as length-delimited bytes. A field that occurs
         * twice keeps its last value.
         */
        private EnterLiveReq(CodedInputStream input,
                             ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults come first, so absent fields read as 0, false or an empty string rather
            // than null; getLiveId would fail on a null liveId_.
            initFields();
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Java matches cases by value, so having default before the numbered cases
                        // does not change which branch runs. parseUnknownField stores the field in
                        // unknownFields and returns false only for an end-group tag, which also
                        // ends the loop.
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            bitField0_ |= 0x00000001;
                            // uint64 on the wire read into a signed long, so values above
                            // Long.MAX_VALUE come back negative. writeUInt64 writes the same bits
                            // back, so the round trip keeps them.
                            uuid_ = input.readUInt64();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            zuid_ = input.readUInt64();
                            break;
                        }
                        case 26: {
                            // Kept as raw bytes and decoded to a String only later in getLiveId,
                            // so malformed UTF-8 does not fail the parse.
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000004;
                            liveId_ = bs;
                            break;
                        }
                        case 34: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000008;
                            password_ = bs;
                            break;
                        }
                        case 40: {
                            bitField0_ |= 0x00000010;
                            // uint32 read into an int: wire values from 2^31 upward appear
                            // negative in Java but are written back with the same bits.
                            type_ = input.readUInt32();
                            break;
                        }
                        case 48: {
                            bitField0_ |= 0x00000020;
                            showSpecialEffect_ = input.readBool();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Hands the partly filled message to the caller through the exception;
                // Builder.mergeFrom(CodedInputStream, ...) uses it to keep the fields read before
                // the error.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Any other I/O failure is rewrapped, so the parser throws only
                // InvalidProtocolBufferException, carrying the same partial message.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure, so a partial message attached to an exception
                // also carries the unknown fields gathered up to that point.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Returns the descriptor assigned in LiveProto's static block, index 0 of the file's
         * message types.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return LiveProto.internal_static_com_evteria_live_proto_EnterLiveReq_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            // ensureFieldAccessorsInitialized binds the field names listed for this message in the
            // outer static block to the get, set and has methods of EnterLiveReq and its Builder
            // on first use. Reflection calls such as getField go through this table.
            return LiveProto.internal_static_com_evteria_live_proto_EnterLiveReq_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            EnterLiveReq.class,
                            Builder.class);
        }

        /**
         * parsePartialFrom builds without checking required fields. The inherited parseFrom and
         * parseDelimitedFrom methods call it, then throw if isInitialized is false, for example
         * when uuid, zuid or liveId is absent.
         */
        public static Parser<EnterLiveReq> PARSER =
                new AbstractParser<EnterLiveReq>() {
                    public EnterLiveReq parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new EnterLiveReq(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<EnterLiveReq> getParserForType() {
            return PARSER;
        }

        /**
         * One presence bit per field, set by the parsing constructor and by Builder.buildPartial,
         * and read by every hasX, writeTo and getSerializedSize.
         */
        private int bitField0_;
        /**
         * Field numbers as they appear on the wire; the tags in the parsing switch are these
         * numbers shifted left by three plus the wire type.
         */
        public static final int UUID_FIELD_NUMBER = 1;
        private long uuid_;

        public boolean hasUuid() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public long getUuid() {
            return uuid_;
        }

        public static final int ZUID_FIELD_NUMBER = 2;
        private long zuid_;

        public boolean hasZuid() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public long getZuid() {
            return zuid_;
        }

        public static final int LIVEID_FIELD_NUMBER = 3;
        /**
         * Holds a String or a ByteString, whichever form was produced last; getLiveId and
         * getLiveIdBytes convert on demand and cache their result here.
         */
        private Object liveId_;

        public boolean hasLiveId() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * Decodes the bytes as UTF-8 on the first call and caches the String only when the bytes
         * are valid UTF-8. Invalid bytes stay cached as a ByteString, so each call decodes again,
         * with malformed sequences replaced, while serialization still writes the original bytes.
         */
        public String getLiveId() {
            Object ref = liveId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    liveId_ = s;
                }
                return s;
            }
        }

        /**
         * Encodes the cached String once and replaces it with the ByteString, so getSerializedSize
         * and writeTo, which both call this, share one encoding. A later getLiveId then decodes
         * again.
         */
        public ByteString
        getLiveIdBytes() {
            Object ref = liveId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                liveId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int PASSWORD_FIELD_NUMBER = 4;
        /**
         * Same String-or-ByteString cache as liveId_, converted lazily by getPassword and
         * getPasswordBytes.
         */
        private Object password_;

        public boolean hasPassword() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public String getPassword() {
            Object ref = password_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    password_ = s;
                }
                return s;
            }
        }

        public ByteString
        getPasswordBytes() {
            Object ref = password_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                password_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int TYPE_FIELD_NUMBER = 5;
        /**
         * uint32 on the wire; no range check is made, so any int is stored.
         */
        private int type_;

        public boolean hasType() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        public int getType() {
            return type_;
        }

        public static final int SHOWSPECIALEFFECT_FIELD_NUMBER = 6;
        private boolean showSpecialEffect_;

        public boolean hasShowSpecialEffect() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        public boolean getShowSpecialEffect() {
            return showSpecialEffect_;
        }

        /**
         * Default values for every field, used by the parsing constructor and for the default
         * instance. It leaves bitField0_ alone, so every field starts absent.
         */
        private void initFields() {
            uuid_ = 0L;
            zuid_ = 0L;
            liveId_ = "";
            password_ = "";
            type_ = 0;
            showSpecialEffect_ = false;
        }

        /**
         * Caches isInitialized: -1 means not yet computed, 0 false, 1 true. A built message's
         * fields do not change, so the first answer stays valid.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            // Only uuid, zuid and liveId are checked; password, type and showSpecialEffect may be
            // absent.
            if (!hasUuid()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasZuid()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasLiveId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes each present field in field-number order, then the unknown fields. A field set to
         * its default, such as type 0, is still written when its bit is set.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            // Fills memoizedSerializedSize first, so a later size query on this message, such as a
            // length prefix written by an enclosing message, is not recomputed.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt64(1, uuid_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeUInt64(2, zuid_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getLiveIdBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getPasswordBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeUInt32(5, type_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeBool(6, showSpecialEffect_);
            }
            // Unknown fields are written after all known ones, so if they were interleaved with
            // known fields on input, that relative order is not kept.
            getUnknownFields().writeTo(output);
        }

        /**
         * -1 means not yet computed; a real size is never negative, so -1 cannot be confused with
         * a result.
         */
        private int memoizedSerializedSize = -1;

        /**
         * Sums tag plus value size for each present field and the unknown fields, then caches the
         * total. Example: uuid 300, zuid 5 and liveId "abc" give (1 tag + 2 varint) + (1 + 1) + (1
         * tag + 1 length + 3 bytes) = 10 bytes.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeUInt64Size(1, uuid_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeUInt64Size(2, zuid_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeBytesSize(3, getLiveIdBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeBytesSize(4, getPasswordBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeUInt32Size(5, type_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeBoolSize(6, showSpecialEffect_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        /**
         * Delegates to the superclass, which replaces this object during Java serialization with a
         * form holding the protobuf bytes. Deserialization reparses those bytes rather than
         * restoring fields directly.
         */
        @Override
        protected Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Each parseFrom overload delegates to PARSER and throws InvalidProtocolBufferException
         * when the bytes are malformed or a required field is missing.
         */
        public static EnterLiveReq parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EnterLiveReq parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static EnterLiveReq parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EnterLiveReq parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static EnterLiveReq parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static EnterLiveReq parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * be read one after another from one stream; returns null if the stream is already at its
         * end.
         */
        public static EnterLiveReq parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static EnterLiveReq parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static EnterLiveReq parseFrom(CodedInputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static EnterLiveReq parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Starts an empty builder with no presence bits set.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies the prototype through mergeFrom, so only fields present in it become present in
         * the builder, together with its unknown fields.
         */
        public static Builder newBuilder(EnterLiveReq prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Creates a builder attached to a parent builder, used when this message is a nested
         * field, so edits here call the parent's onChanged.
         */
        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Mutable counterpart to EnterLiveReq. Setters record presence in the builder's own
         * bitField0_, which uses the same bit for each field as the message, and buildPartial
         * copies values and bits into a new message. A builder has no synchronization and may be
         * reused after build.
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder>
                implements EnterLiveReqOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return LiveProto.internal_static_com_evteria_live_proto_EnterLiveReq_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return LiveProto.internal_static_com_evteria_live_proto_EnterLiveReq_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                EnterLiveReq.class,
                                Builder.class);
            }

            /**
             * Standalone builder with no parent, used by newBuilder.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (EnterLiveReq.alwaysUseFieldBuilders) {
                }
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets every field to its default and clears its presence bit, and super.clear drops
             * the unknown fields, so the builder can be reused from scratch.
             */
            public Builder clear() {
                super.clear();
                uuid_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                zuid_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000002);
                liveId_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                password_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                type_ = 0;
                bitField0_ = (bitField0_ & ~0x00000010);
                showSpecialEffect_ = false;
                bitField0_ = (bitField0_ & ~0x00000020);
                return this;
            }

            /**
             * Copies by building a partial message and merging it into a new builder, so only
             * present fields carry over and no required-field check happens.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return EnterLiveReq.getDescriptor();
            }

            public EnterLiveReq getDefaultInstanceForType() {
                return EnterLiveReq.getDefaultInstance();
            }

            /**
             * Throws an UninitializedMessageException naming the missing required fields rather
             * than returning a message without uuid, zuid or liveId; buildPartial skips that
             * check.
             */
            public EnterLiveReq build() {
                EnterLiveReq result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies every value into a new message whatever its presence bit, then copies the
             * bits. An absent field carries the builder's value, which the clear methods keep at
             * the default.
             */
            public EnterLiveReq buildPartial() {
                EnterLiveReq result = new EnterLiveReq(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.uuid_ = uuid_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.zuid_ = zuid_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                // Shares the String or ByteString object; both are immutable, so the builder and
                // the message can later convert their own references independently.
                result.liveId_ = liveId_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.password_ = password_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.type_ = type_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.showSpecialEffect_ = showSpecialEffect_;
                // The presence mask is assigned last, after all values are in place.
                result.bitField0_ = to_bitField0_;
                // Lets the base builder record that it was built, so later edits notify a parent
                // builder again.
                onBuilt();
                return result;
            }

            /**
             * Takes the typed path for another EnterLiveReq; any other Message goes to the
             * superclass's reflective merge, which matches fields by descriptor.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof EnterLiveReq) {
                    return mergeFrom((EnterLiveReq) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Copies only fields present in other, overwriting this builder's values for those and
             * keeping the rest, and merges unknown fields too. Example: a builder with uuid 1 and
             * type 2 merged with a message holding uuid 9 ends with uuid 9 and type 2.
             */
            public Builder mergeFrom(EnterLiveReq other) {
                if (other == EnterLiveReq.getDefaultInstance()) {
                    return this;
                }
                if (other.hasUuid()) {
                    setUuid(other.getUuid());
                }
                if (other.hasZuid()) {
                    setZuid(other.getZuid());
                }
                if (other.hasLiveId()) {
                    // Copies the raw object rather than calling setLiveId, so bytes that may not
                    // be valid UTF-8 are not decoded.
                    bitField0_ |= 0x00000004;
                    liveId_ = other.liveId_;
                    onChanged();
                }
                if (other.hasPassword()) {
                    bitField0_ |= 0x00000008;
                    password_ = other.password_;
                    onChanged();
                }
                if (other.hasType()) {
                    setType(other.getType());
                }
                if (other.hasShowSpecialEffect()) {
                    setShowSpecialEffect(other.getShowSpecialEffect());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            /**
             * Recomputed on every call, unlike the message's memoized version, because builder
             * fields can change between calls.
             */
            public final boolean isInitialized() {
                if (!hasUuid()) {

                    return false;
                }
                if (!hasZuid()) {

                    return false;
                }
                if (!hasLiveId()) {

                    return false;
                }
                return true;
            }

            /**
             * Parses into a temporary message and merges it. If parsing fails, the finally block
             * still merges the fields read before the error and then the exception is rethrown, so
             * the builder is left holding partial data.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                EnterLiveReq parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Recovers the partial message attached by the parsing constructor's catch
                    // blocks.
                    parsedMessage = (EnterLiveReq) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            private long uuid_;

            public boolean hasUuid() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public long getUuid() {
                return uuid_;
            }

            /**
             * Sets the value and its presence bit, then calls onChanged, which tells a parent
             * builder, if any, that this builder was modified.
             */
            public Builder setUuid(long value) {
                bitField0_ |= 0x00000001;
                uuid_ = value;
                onChanged();
                return this;
            }

            /**
             * Clears the presence bit and restores the default, so buildPartial copies 0 with the
             * bit off.
             */
            public Builder clearUuid() {
                bitField0_ = (bitField0_ & ~0x00000001);
                uuid_ = 0L;
                onChanged();
                return this;
            }

            private long zuid_;

            public boolean hasZuid() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public long getZuid() {
                return zuid_;
            }

            public Builder setZuid(long value) {
                bitField0_ |= 0x00000002;
                zuid_ = value;
                onChanged();
                return this;
            }

            public Builder clearZuid() {
                bitField0_ = (bitField0_ & ~0x00000002);
                zuid_ = 0L;
                onChanged();
                return this;
            }

            private Object liveId_ = "";

            public boolean hasLiveId() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            /**
             * Builder version of the lazy conversion: decodes a ByteString and caches the String
             * only if the bytes are valid UTF-8.
             */
            public String getLiveId() {
                Object ref = liveId_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    if (((ByteString) ref).isValidUtf8()) {
                        liveId_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getLiveIdBytes() {
                Object ref = liveId_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    liveId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Rejects null before touching any state, so a failed call leaves the presence bit and
             * value unchanged.
             */
            public Builder setLiveId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                liveId_ = value;
                onChanged();
                return this;
            }

            /**
             * Resets to the default instance's liveId rather than a literal and clears the
             * presence bit.
             */
            public Builder clearLiveId() {
                bitField0_ = (bitField0_ & ~0x00000004);
                liveId_ = getDefaultInstance().getLiveId();
                onChanged();
                return this;
            }

            /**
             * Stores the bytes as given without checking UTF-8; they go to the wire unchanged and
             * are decoded only when getLiveId is called.
             */
            public Builder setLiveIdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                liveId_ = value;
                onChanged();
                return this;
            }

            private Object password_ = "";

            public boolean hasPassword() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            public String getPassword() {
                Object ref = password_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    if (((ByteString) ref).isValidUtf8()) {
                        password_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getPasswordBytes() {
                Object ref = password_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    password_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setPassword(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                password_ = value;
                onChanged();
                return this;
            }

            /**
             * Clears presence and takes the default instance's password, mirroring clearLiveId.
             */
            public Builder clearPassword() {
                bitField0_ = (bitField0_ & ~0x00000008);
                password_ = getDefaultInstance().getPassword();
                onChanged();
                return this;
            }

            /**
             * Like setLiveIdBytes: no UTF-8 check, and the bytes are written out unchanged.
             */
            public Builder setPasswordBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                password_ = value;
                onChanged();
                return this;
            }

            private int type_;

            public boolean hasType() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            public int getType() {
                return type_;
            }

            /**
             * No range check: any int is accepted and written as uint32, so a negative value
             * encodes as a 5-byte varint plus its one-byte tag.
             */
            public Builder setType(int value) {
                bitField0_ |= 0x00000010;
                type_ = value;
                onChanged();
                return this;
            }

            public Builder clearType() {
                bitField0_ = (bitField0_ & ~0x00000010);
                type_ = 0;
                onChanged();
                return this;
            }

            private boolean showSpecialEffect_;

            public boolean hasShowSpecialEffect() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }

            public boolean getShowSpecialEffect() {
                return showSpecialEffect_;
            }

            /**
             * Any boolean, false included, marks the field present and costs 2 bytes on the wire.
             */
            public Builder setShowSpecialEffect(boolean value) {
                bitField0_ |= 0x00000020;
                showSpecialEffect_ = value;
                onChanged();
                return this;
            }

            public Builder clearShowSpecialEffect() {
                bitField0_ = (bitField0_ & ~0x00000020);
                showSpecialEffect_ = false;
                onChanged();
                return this;
            }
        }

        static {
            // Runs once when the class loads, creating the shared default instance and filling its
            // defaults. It has no presence bits, so every hasX on it is false.
            defaultInstance = new EnterLiveReq(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Read side shared by EnterLiveRsp and its Builder. Besides scalar and string accessors, it
     * exposes the repeated viewer list by index, as a list and as OrBuilder views, and the two
     * nested messages in both message and OrBuilder form.
     */
    public interface EnterLiveRspOrBuilder extends
            MessageOrBuilder {

        boolean hasRetCode();

        int getRetCode();

        boolean hasViewerCnt();

        int getViewerCnt();

        List<Viewer>
        getViewerList();

        Viewer getViewer(int index);

        int getViewerCount();

        List<? extends ViewerOrBuilder>
        getViewerOrBuilderList();

        ViewerOrBuilder getViewerOrBuilder(
                int index);

        boolean hasIsManager();

        boolean getIsManager();

        boolean hasBanSpeak();

        boolean getBanSpeak();

        boolean hasType();

        int getType();

        boolean hasShareUrl();

        String getShareUrl();

        ByteString
        getShareUrlBytes();

        boolean hasDownStreamUrl();

        String getDownStreamUrl();

        ByteString
        getDownStreamUrlBytes();

        boolean hasTimestamp();

        long getTimestamp();

        boolean hasLiveCover();

        LiveCover getLiveCover();

        LiveCoverOrBuilder getLiveCoverOrBuilder();

        boolean hasLiveTitle();

        String getLiveTitle();

        ByteString
        getLiveTitleBytes();

        boolean hasMessageMode();

        int getMessageMode();

        boolean hasMsgRule();

        MsgRule getMsgRule();

        MsgRuleOrBuilder getMsgRuleOrBuilder();

        boolean hasHisViewerCnt();

        int getHisViewerCnt();
    }

    /**
     * Immutable message with one required field, retCode, a repeated list of Viewer, a nested
     * LiveCover and MsgRule, and optional scalars and strings. Message presence bits run from 0x1
     * for retCode to 0x1000 for hisViewerCnt. The viewer list has no bit, because its presence is
     * its size.
     */
    public static final class EnterLiveRsp extends
            GeneratedMessage implements EnterLiveRspOrBuilder {
        private EnterLiveRsp(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private EnterLiveRsp(boolean default0) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private static final EnterLiveRsp defaultInstance;

        public static EnterLiveRsp getDefaultInstance() {
            return defaultInstance;
        }

        public EnterLiveRsp getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Parses like EnterLiveReq's constructor, plus repeated and nested fields. Field numbers
         * with no case here, such as 3 or 5, go to unknownFields and are written back by writeTo.
         * Tags for field numbers 16 and up, such as 128 for timestamp, take two bytes on the wire
         * but are compared here as plain ints.
         */
        private EnterLiveRsp(CodedInputStream input,
                             ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            // Local flags for this parse only: bit 0x4 records whether viewer_ has been replaced
            // by a new ArrayList. It is unrelated to bit 0x4 of bitField0_, which marks isManager.
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            bitField0_ |= 0x00000001;
                            retCode_ = input.readUInt32();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            viewerCnt_ = input.readUInt32();
                            break;
                        }
                        // Tag 34 = 4 << 3 | 2. Each occurrence appends one Viewer; the first
                        // replaces the shared empty list from initFields with a new ArrayList,
                        // since that list cannot be added to.
                        case 34: {
                            if ((mutable_bitField0_ & 0x00000004) != 0x00000004) {
                                viewer_ = new ArrayList<Viewer>();
                                mutable_bitField0_ |= 0x00000004;
                            }
                            // readMessage limits reading to the Viewer's length prefix and parses
                            // it with Viewer's own parser; a nested failure propagates out of this
                            // loop.
                            viewer_.add(input.readMessage(Viewer.PARSER, extensionRegistry));
                            break;
                        }
                        case 48: {
                            bitField0_ |= 0x00000004;
                            isManager_ = input.readBool();
                            break;
                        }
                        case 56: {
                            bitField0_ |= 0x00000008;
                            banSpeak_ = input.readBool();
                            break;
                        }
                        case 72: {
                            bitField0_ |= 0x00000010;
                            type_ = input.readUInt32();
                            break;
                        }
                        case 82: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000020;
                            shareUrl_ = bs;
                            break;
                        }
                        case 106: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000040;
                            downStreamUrl_ = bs;
                            break;
                        }
                        case 128: {
                            bitField0_ |= 0x00000080;
                            timestamp_ = input.readUInt64();
                            break;
                        }
                        // Tag 138 = 17 << 3 | 2. A second liveCover occurrence is merged into the
                        // first rather than replacing it: fields set in the later copy win and the
                        // others are kept. The presence-bit check keeps the first occurrence from
                        // being merged into the default instance.
                        case 138: {
                            LiveCover.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                                subBuilder = liveCover_.toBuilder();
                            }
                            liveCover_ = input.readMessage(LiveCover.PARSER, extensionRegistry);
                            // The merged result is built with buildPartial, so no required-field
                            // check applies to the nested value here.
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(liveCover_);
                                liveCover_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000100;
                            break;
                        }
                        case 146: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000200;
                            liveTitle_ = bs;
                            break;
                        }
                        // int32, not uint32, on the wire, so negative values are valid; each one
                        // is encoded as a 10-byte varint.
                        case 152: {
                            bitField0_ |= 0x00000400;
                            messageMode_ = input.readInt32();
                            break;
                        }
                        // Tag 162 = 20 << 3 | 2; repeated occurrences of msgRule merge the same
                        // way as liveCover.
                        case 162: {
                            MsgRule.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                                subBuilder = msgRule_.toBuilder();
                            }
                            msgRule_ = input.readMessage(MsgRule.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(msgRule_);
                                msgRule_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000800;
                            break;
                        }
                        // Tag 336 = 42 << 3 | 0; field numbers above 15 need a two-byte tag.
                        case 336: {
                            bitField0_ |= 0x00001000;
                            hisViewerCnt_ = input.readUInt32();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Freezes the viewer list even when parsing failed, so the partial message
                // attached to the exception cannot be changed through getViewerList. The flag is
                // set only when a list was created here; otherwise viewer_ is still the empty list
                // from initFields.
                if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                    viewer_ = Collections.unmodifiableList(viewer_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return LiveProto.internal_static_com_evteria_live_proto_EnterLiveRsp_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return LiveProto.internal_static_com_evteria_live_proto_EnterLiveRsp_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            EnterLiveRsp.class,
                            Builder.class);
        }

        /**
         * Parses without checking required fields; the inherited parseFrom methods then check
         * retCode and each Viewer.
         */
        public static Parser<EnterLiveRsp> PARSER =
                new AbstractParser<EnterLiveRsp>() {
                    public EnterLiveRsp parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new EnterLiveRsp(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<EnterLiveRsp> getParserForType() {
            return PARSER;
        }

        /**
         * Message presence bits. The Builder's positions differ because it inserts a bit for the
         * viewer list at 0x4.
         */
        private int bitField0_;
        public static final int RETCODE_FIELD_NUMBER = 1;
        private int retCode_;

        public boolean hasRetCode() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public int getRetCode() {
            return retCode_;
        }

        public static final int VIEWERCNT_FIELD_NUMBER = 2;
        private int viewerCnt_;

        public boolean hasViewerCnt() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public int getViewerCnt() {
            return viewerCnt_;
        }

        public static final int VIEWER_FIELD_NUMBER = 4;
        /**
         * The getters hand this list out directly without copying; the parser and
         * Builder.buildPartial wrap it with Collections.unmodifiableList before it is exposed.
         */
        private List<Viewer> viewer_;

        public List<Viewer> getViewerList() {
            return viewer_;
        }

        /**
         * Returns the same list typed as OrBuilder views, which works because each Viewer is a
         * ViewerOrBuilder.
         */
        public List<? extends ViewerOrBuilder>
        getViewerOrBuilderList() {
            return viewer_;
        }

        public int getViewerCount() {
            return viewer_.size();
        }

        /**
         * Plain list access: an index outside 0 to getViewerCount() - 1 throws
         * IndexOutOfBoundsException.
         */
        public Viewer getViewer(int index) {
            return viewer_.get(index);
        }

        public ViewerOrBuilder getViewerOrBuilder(
                int index) {
            return viewer_.get(index);
        }

        public static final int ISMANAGER_FIELD_NUMBER = 6;
        private boolean isManager_;

        public boolean hasIsManager() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public boolean getIsManager() {
            return isManager_;
        }

        public static final int BANSPEAK_FIELD_NUMBER = 7;
        private boolean banSpeak_;

        public boolean hasBanSpeak() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public boolean getBanSpeak() {
            return banSpeak_;
        }

        public static final int TYPE_FIELD_NUMBER = 9;
        private int type_;

        public boolean hasType() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        public int getType() {
            return type_;
        }

        public static final int SHAREURL_FIELD_NUMBER = 10;
        private Object shareUrl_;

        public boolean hasShareUrl() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        public String getShareUrl() {
            Object ref = shareUrl_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    shareUrl_ = s;
                }
                return s;
            }
        }

        public ByteString
        getShareUrlBytes() {
            Object ref = shareUrl_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                shareUrl_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int DOWNSTREAMURL_FIELD_NUMBER = 13;
        private Object downStreamUrl_;

        public boolean hasDownStreamUrl() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        public String getDownStreamUrl() {
            Object ref = downStreamUrl_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    downStreamUrl_ = s;
                }
                return s;
            }
        }

        public ByteString
        getDownStreamUrlBytes() {
            Object ref = downStreamUrl_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                downStreamUrl_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int TIMESTAMP_FIELD_NUMBER = 16;
        private long timestamp_;

        public boolean hasTimestamp() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }

        public long getTimestamp() {
            return timestamp_;
        }

        public static final int LIVECOVER_FIELD_NUMBER = 17;
        /**
         * initFields sets this to the default LiveCover, so getLiveCover returns that default when
         * hasLiveCover is false, not null.
         */
        private LiveCover liveCover_;

        public boolean hasLiveCover() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }

        public LiveCover getLiveCover() {
            return liveCover_;
        }

        public LiveCoverOrBuilder getLiveCoverOrBuilder() {
            return liveCover_;
        }

        public static final int LIVETITLE_FIELD_NUMBER = 18;
        private Object liveTitle_;

        public boolean hasLiveTitle() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }

        public String getLiveTitle() {
            Object ref = liveTitle_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    liveTitle_ = s;
                }
                return s;
            }
        }

        public ByteString
        getLiveTitleBytes() {
            Object ref = liveTitle_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                liveTitle_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int MESSAGEMODE_FIELD_NUMBER = 19;
        private int messageMode_;

        public boolean hasMessageMode() {
            return ((bitField0_ & 0x00000400) == 0x00000400);
        }

        public int getMessageMode() {
            return messageMode_;
        }

        public static final int MSGRULE_FIELD_NUMBER = 20;
        private MsgRule msgRule_;

        public boolean hasMsgRule() {
            return ((bitField0_ & 0x00000800) == 0x00000800);
        }

        public MsgRule getMsgRule() {
            return msgRule_;
        }

        public MsgRuleOrBuilder getMsgRuleOrBuilder() {
            return msgRule_;
        }

        public static final int HISVIEWERCNT_FIELD_NUMBER = 42;
        private int hisViewerCnt_;

        public boolean hasHisViewerCnt() {
            return ((bitField0_ & 0x00001000) == 0x00001000);
        }

        public int getHisViewerCnt() {
            return hisViewerCnt_;
        }

        /**
         * Nested messages start as their default instances and the list as the shared empty list,
         * so no getter returns null.
         */
        private void initFields() {
            retCode_ = 0;
            viewerCnt_ = 0;
            viewer_ = Collections.emptyList();
            isManager_ = false;
            banSpeak_ = false;
            type_ = 0;
            shareUrl_ = "";
            downStreamUrl_ = "";
            timestamp_ = 0L;
            liveCover_ = LiveCover.getDefaultInstance();
            liveTitle_ = "";
            messageMode_ = 0;
            msgRule_ = MsgRule.getDefaultInstance();
            hisViewerCnt_ = 0;
        }

        private byte memoizedIsInitialized = -1;

        /**
         * Requires retCode and, recursively, every Viewer in the list; the optional liveCover and
         * msgRule are not checked. An empty list passes.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            if (!hasRetCode()) {
                memoizedIsInitialized = 0;
                return false;
            }
            for (int i = 0; i < getViewerCount(); i++) {
                if (!getViewer(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            // Caches this message's size; writeMessage below asks each nested message for its own
            // size to write the length prefix.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt32(1, retCode_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeUInt32(2, viewerCnt_);
            }
            // Each Viewer is written as a separate field-4 entry in list order; an empty list
            // writes nothing.
            for (int i = 0; i < viewer_.size(); i++) {
                output.writeMessage(4, viewer_.get(i));
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBool(6, isManager_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBool(7, banSpeak_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeUInt32(9, type_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeBytes(10, getShareUrlBytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeBytes(13, getDownStreamUrlBytes());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeUInt64(16, timestamp_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                // Written as tag, length and the nested bytes whenever the bit is set, even if the
                // nested LiveCover has no fields: then it takes 3 bytes, a two-byte tag for field
                // 17 plus a zero length.
                output.writeMessage(17, liveCover_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                output.writeBytes(18, getLiveTitleBytes());
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                // Signed int32: a negative messageMode costs a two-byte tag plus a 10-byte varint.
                output.writeInt32(19, messageMode_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                output.writeMessage(20, msgRule_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                output.writeUInt32(42, hisViewerCnt_);
            }
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;

        /**
         * Same summing and caching as EnterLiveReq. Example: a present retCode of 0 takes 2 bytes.
         * hisViewerCnt 1 takes 3 bytes, a two-byte tag 336 plus one. messageMode -1 takes 12
         * bytes, a two-byte tag plus ten.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeUInt32Size(1, retCode_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeUInt32Size(2, viewerCnt_);
            }
            // Each entry costs its tag, a length varint and the Viewer's own size.
            for (int i = 0; i < viewer_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(4, viewer_.get(i));
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeBoolSize(6, isManager_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeBoolSize(7, banSpeak_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeUInt32Size(9, type_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeBytesSize(10, getShareUrlBytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .computeBytesSize(13, getDownStreamUrlBytes());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream
                        .computeUInt64Size(16, timestamp_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += CodedOutputStream
                        .computeMessageSize(17, liveCover_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += CodedOutputStream
                        .computeBytesSize(18, getLiveTitleBytes());
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                size += CodedOutputStream
                        .computeInt32Size(19, messageMode_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                size += CodedOutputStream
                        .computeMessageSize(20, msgRule_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                size += CodedOutputStream
                        .computeUInt32Size(42, hisViewerCnt_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Same entry points as EnterLiveReq; each throws when retCode is missing or a Viewer in
         * the list fails its own check.
         */
        public static EnterLiveRsp parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EnterLiveRsp parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static EnterLiveRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EnterLiveRsp parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static EnterLiveRsp parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static EnterLiveRsp parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static EnterLiveRsp parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static EnterLiveRsp parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static EnterLiveRsp parseFrom(CodedInputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static EnterLiveRsp parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(EnterLiveRsp prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Mutable counterpart to EnterLiveRsp. Its bitField0_ has one more bit than the message's:
         * 0x4 marks that viewer_ is a list this builder owns and may change. Every later field
         * shifts up one bit, from isManager at 0x8 to hisViewerCnt at 0x2000. Each nested field
         * lives in either a plain field or a lazily created field builder, and whichever is
         * non-null holds the current value.
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder>
                implements EnterLiveRspOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return LiveProto.internal_static_com_evteria_live_proto_EnterLiveRsp_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return LiveProto.internal_static_com_evteria_live_proto_EnterLiveRsp_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                EnterLiveRsp.class,
                                Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * When the library's alwaysUseFieldBuilders flag is on, the three nested field
             * builders are created up front; otherwise each is created only when a nested builder
             * is first requested.
             */
            private void maybeForceBuilderInitialization() {
                if (EnterLiveRsp.alwaysUseFieldBuilders) {
                    getViewerFieldBuilder();
                    getLiveCoverFieldBuilder();
                    getMsgRuleFieldBuilder();
                }
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets every field and clears its presence bit in builder numbering. For the viewer
             * list and the two nested messages, it clears through the field builder when one
             * exists, because the plain field is null then.
             */
            public Builder clear() {
                super.clear();
                retCode_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                viewerCnt_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                // Going back to the shared empty list also drops ownership (bit 0x4), so the next
                // add copies into a new ArrayList.
                if (viewerBuilder_ == null) {
                    viewer_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000004);
                } else {
                    viewerBuilder_.clear();
                }
                isManager_ = false;
                bitField0_ = (bitField0_ & ~0x00000008);
                banSpeak_ = false;
                bitField0_ = (bitField0_ & ~0x00000010);
                type_ = 0;
                bitField0_ = (bitField0_ & ~0x00000020);
                shareUrl_ = "";
                bitField0_ = (bitField0_ & ~0x00000040);
                downStreamUrl_ = "";
                bitField0_ = (bitField0_ & ~0x00000080);
                timestamp_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000100);
                if (liveCoverBuilder_ == null) {
                    liveCover_ = LiveCover.getDefaultInstance();
                } else {
                    liveCoverBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000200);
                liveTitle_ = "";
                bitField0_ = (bitField0_ & ~0x00000400);
                messageMode_ = 0;
                bitField0_ = (bitField0_ & ~0x00000800);
                if (msgRuleBuilder_ == null) {
                    msgRule_ = MsgRule.getDefaultInstance();
                } else {
                    msgRuleBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00001000);
                hisViewerCnt_ = 0;
                bitField0_ = (bitField0_ & ~0x00002000);
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return EnterLiveRsp.getDescriptor();
            }

            public EnterLiveRsp getDefaultInstanceForType() {
                return EnterLiveRsp.getDefaultInstance();
            }

            /**
             * Throws when retCode is missing or any Viewer in the list is not initialized.
             */
            public EnterLiveRsp build() {
                EnterLiveRsp result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies values into a new message and translates presence bits from builder to
             * message numbering, shifting every field after the list down one bit. Example: a
             * builder with isManager (0x8) and hisViewerCnt (0x2000) set produces a message
             * bitField0_ of 0x4 | 0x1000 = 0x1004.
             */
            public EnterLiveRsp buildPartial() {
                EnterLiveRsp result = new EnterLiveRsp(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.retCode_ = retCode_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.viewerCnt_ = viewerCnt_;
                // Hands the list over without copying. An owned list is wrapped unmodifiable and
                // ownership is dropped, so the message and the builder share it, and the builder's
                // next edit copies it first through ensureViewerIsMutable.
                if (viewerBuilder_ == null) {
                    if (((bitField0_ & 0x00000004) == 0x00000004)) {
                        viewer_ = Collections.unmodifiableList(viewer_);
                        bitField0_ = (bitField0_ & ~0x00000004);
                    }
                    result.viewer_ = viewer_;
                } else {
                    // With a field builder active, its build() produces the list, building each
                    // child that is still held as a builder.
                    result.viewer_ = viewerBuilder_.build();
                }
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.isManager_ = isManager_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.banSpeak_ = banSpeak_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.type_ = type_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.shareUrl_ = shareUrl_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.downStreamUrl_ = downStreamUrl_;
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.timestamp_ = timestamp_;
                if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                    to_bitField0_ |= 0x00000100;
                }
                // Uses the field builder's build() when one exists, since liveCover_ is null while
                // a field builder holds the value.
                if (liveCoverBuilder_ == null) {
                    result.liveCover_ = liveCover_;
                } else {
                    result.liveCover_ = liveCoverBuilder_.build();
                }
                if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
                    to_bitField0_ |= 0x00000200;
                }
                result.liveTitle_ = liveTitle_;
                if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
                    to_bitField0_ |= 0x00000400;
                }
                result.messageMode_ = messageMode_;
                if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
                    to_bitField0_ |= 0x00000800;
                }
                if (msgRuleBuilder_ == null) {
                    result.msgRule_ = msgRule_;
                } else {
                    result.msgRule_ = msgRuleBuilder_.build();
                }
                if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
                    to_bitField0_ |= 0x00001000;
                }
                result.hisViewerCnt_ = hisViewerCnt_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof EnterLiveRsp) {
                    return mergeFrom((EnterLiveRsp) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Scalars and strings present in other overwrite this builder's values. The viewer
             * list is appended, and liveCover and msgRule are merged field by field.
             */
            public Builder mergeFrom(EnterLiveRsp other) {
                if (other == EnterLiveRsp.getDefaultInstance()) {
                    return this;
                }
                if (other.hasRetCode()) {
                    setRetCode(other.getRetCode());
                }
                if (other.hasViewerCnt()) {
                    setViewerCnt(other.getViewerCnt());
                }
                // Appends other's viewers after this builder's. When this list is empty, it takes
                // other's list by reference instead of copying and marks it not owned, so a later
                // add copies it before changing it.
                if (viewerBuilder_ == null) {
                    if (!other.viewer_.isEmpty()) {
                        if (viewer_.isEmpty()) {
                            viewer_ = other.viewer_;
                            bitField0_ = (bitField0_ & ~0x00000004);
                        } else {
                            ensureViewerIsMutable();
                            viewer_.addAll(other.viewer_);
                        }
                        onChanged();
                    }
                } else {
                    // If a field builder is active but empty, it is disposed and replaced by
                    // other's list, sharing it as above, and it is recreated only when
                    // alwaysUseFieldBuilders requires one. Otherwise, other's viewers are appended
                    // through the field builder.
                    if (!other.viewer_.isEmpty()) {
                        if (viewerBuilder_.isEmpty()) {
                            viewerBuilder_.dispose();
                            viewerBuilder_ = null;
                            viewer_ = other.viewer_;
                            bitField0_ = (bitField0_ & ~0x00000004);
                            viewerBuilder_ =
                                    EnterLiveRsp.alwaysUseFieldBuilders ?
                                            getViewerFieldBuilder() : null;
                        } else {
                            viewerBuilder_.addAllMessages(other.viewer_);
                        }
                    }
                }
                if (other.hasIsManager()) {
                    setIsManager(other.getIsManager());
                }
                if (other.hasBanSpeak()) {
                    setBanSpeak(other.getBanSpeak());
                }
                if (other.hasType()) {
                    setType(other.getType());
                }
                // Copies the stored object as is, leaving bytes undecoded; 0x40 is shareUrl's bit
                // in builder numbering.
                if (other.hasShareUrl()) {
                    bitField0_ |= 0x00000040;
                    shareUrl_ = other.shareUrl_;
                    onChanged();
                }
                if (other.hasDownStreamUrl()) {
                    bitField0_ |= 0x00000080;
                    downStreamUrl_ = other.downStreamUrl_;
                    onChanged();
                }
                if (other.hasTimestamp()) {
                    setTimestamp(other.getTimestamp());
                }
                // Merges rather than replaces: fields of other's LiveCover override matching
                // fields already set here.
                if (other.hasLiveCover()) {
                    mergeLiveCover(other.getLiveCover());
                }
                if (other.hasLiveTitle()) {
                    bitField0_ |= 0x00000400;
                    liveTitle_ = other.liveTitle_;
                    onChanged();
                }
                if (other.hasMessageMode()) {
                    setMessageMode(other.getMessageMode());
                }
                if (other.hasMsgRule()) {
                    mergeMsgRule(other.getMsgRule());
                }
                if (other.hasHisViewerCnt()) {
                    setHisViewerCnt(other.getHisViewerCnt());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            /**
             * Checks through getViewer, which reads from the plain list or the field builder,
             * whichever is active.
             */
            public final boolean isInitialized() {
                if (!hasRetCode()) {

                    return false;
                }
                for (int i = 0; i < getViewerCount(); i++) {
                    if (!getViewer(i).isInitialized()) {

                        return false;
                    }
                }
                return true;
            }

            /**
             * As in EnterLiveReq.Builder, merges whatever parsed before a failure, so viewers read
             * so far are appended even though the exception is rethrown.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                EnterLiveRsp parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (EnterLiveRsp) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            private int retCode_;

            public boolean hasRetCode() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public int getRetCode() {
                return retCode_;
            }

            public Builder setRetCode(int value) {
                bitField0_ |= 0x00000001;
                retCode_ = value;
                onChanged();
                return this;
            }

            public Builder clearRetCode() {
                bitField0_ = (bitField0_ & ~0x00000001);
                retCode_ = 0;
                onChanged();
                return this;
            }

            private int viewerCnt_;

            public boolean hasViewerCnt() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public int getViewerCnt() {
                return viewerCnt_;
            }

            public Builder setViewerCnt(int value) {
                bitField0_ |= 0x00000002;
                viewerCnt_ = value;
                onChanged();
                return this;
            }

            public Builder clearViewerCnt() {
                bitField0_ = (bitField0_ & ~0x00000002);
                viewerCnt_ = 0;
                onChanged();
                return this;
            }

            /**
             * Starts as the shared empty list, not owned, and becomes null once
             * getViewerFieldBuilder takes over.
             */
            private List<Viewer> viewer_ =
                    Collections.emptyList();

            /**
             * Copy on write: the first change after sharing or building copies viewer_ into a new
             * ArrayList this builder owns. A built message, or another message whose list was
             * taken by reference, never sees that change.
             */
            private void ensureViewerIsMutable() {
                if (!((bitField0_ & 0x00000004) == 0x00000004)) {
                    viewer_ = new ArrayList<Viewer>(viewer_);
                    bitField0_ |= 0x00000004;
                }
            }

            /**
             * Created lazily by getViewerFieldBuilder when nested Viewer builders are needed;
             * while it is non-null, every list accessor goes through it and viewer_ is null.
             */
            private RepeatedFieldBuilder<Viewer, Viewer.Builder, ViewerOrBuilder> viewerBuilder_;

            /**
             * Read-only wrapper over the builder's own list, or the field builder's message list
             * when one is active.
             */
            public List<Viewer> getViewerList() {
                if (viewerBuilder_ == null) {
                    return Collections.unmodifiableList(viewer_);
                } else {
                    return viewerBuilder_.getMessageList();
                }
            }

            public int getViewerCount() {
                if (viewerBuilder_ == null) {
                    return viewer_.size();
                } else {
                    return viewerBuilder_.getCount();
                }
            }

            public Viewer getViewer(int index) {
                if (viewerBuilder_ == null) {
                    return viewer_.get(index);
                } else {
                    return viewerBuilder_.getMessage(index);
                }
            }

            /**
             * Replaces one element after making the list owned; the index must already exist. A
             * null value is rejected before any state changes.
             */
            public Builder setViewer(
                    int index, Viewer value) {
                if (viewerBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureViewerIsMutable();
                    viewer_.set(index, value);
                    onChanged();
                } else {
                    viewerBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * Builds the Viewer first, so a builder missing its required fields makes build()
             * throw and nothing is stored.
             */
            public Builder setViewer(
                    int index, Viewer.Builder builderForValue) {
                if (viewerBuilder_ == null) {
                    ensureViewerIsMutable();
                    viewer_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    viewerBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Appends after making the list owned, copying a shared list first; a null value
             * throws before that copy.
             */
            public Builder addViewer(Viewer value) {
                if (viewerBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureViewerIsMutable();
                    viewer_.add(value);
                    onChanged();
                } else {
                    viewerBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * Inserts at index and shifts later viewers up; an index equal to the current count
             * appends.
             */
            public Builder addViewer(
                    int index, Viewer value) {
                if (viewerBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureViewerIsMutable();
                    viewer_.add(index, value);
                    onChanged();
                } else {
                    viewerBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addViewer(
                    Viewer.Builder builderForValue) {
                if (viewerBuilder_ == null) {
                    ensureViewerIsMutable();
                    viewer_.add(builderForValue.build());
                    onChanged();
                } else {
                    viewerBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addViewer(
                    int index, Viewer.Builder builderForValue) {
                if (viewerBuilder_ == null) {
                    ensureViewerIsMutable();
                    viewer_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    viewerBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Appends all values in iteration order; AbstractMessageLite.Builder.addAll throws on
             * a null element.
             */
            public Builder addAllViewer(
                    Iterable<? extends Viewer> values) {
                if (viewerBuilder_ == null) {
                    ensureViewerIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, viewer_);
                    onChanged();
                } else {
                    viewerBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * Drops the list by going back to the shared empty list and clearing ownership;
             * nothing is copied.
             */
            public Builder clearViewer() {
                if (viewerBuilder_ == null) {
                    viewer_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000004);
                    onChanged();
                } else {
                    viewerBuilder_.clear();
                }
                return this;
            }

            /**
             * Removing from a shared list copies it first, so an earlier built message keeps all
             * its viewers.
             */
            public Builder removeViewer(int index) {
                if (viewerBuilder_ == null) {
                    ensureViewerIsMutable();
                    viewer_.remove(index);
                    onChanged();
                } else {
                    viewerBuilder_.remove(index);
                }
                return this;
            }

            /**
             * Switches this builder to the field-builder form if it is not already there, then
             * returns a live builder for the viewer at index; edits to it change this builder's
             * list.
             */
            public Viewer.Builder getViewerBuilder(
                    int index) {
                return getViewerFieldBuilder().getBuilder(index);
            }

            /**
             * Reads from the plain list or the field builder; with a field builder it may return a
             * child builder rather than a built Viewer.
             */
            public ViewerOrBuilder getViewerOrBuilder(
                    int index) {
                if (viewerBuilder_ == null) {
                    return viewer_.get(index);
                } else {
                    return viewerBuilder_.getMessageOrBuilder(index);
                }
            }

            public List<? extends ViewerOrBuilder>
            getViewerOrBuilderList() {
                if (viewerBuilder_ != null) {
                    return viewerBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(viewer_);
                }
            }

            /**
             * Appends a Viewer builder started from the default instance and returns it, so the
             * caller fills it in place; it counts in getViewerCount at once.
             */
            public Viewer.Builder addViewerBuilder() {
                return getViewerFieldBuilder().addBuilder(
                        Viewer.getDefaultInstance());
            }

            public Viewer.Builder addViewerBuilder(
                    int index) {
                return getViewerFieldBuilder().addBuilder(
                        index, Viewer.getDefaultInstance());
            }

            public List<Viewer.Builder>
            getViewerBuilderList() {
                return getViewerFieldBuilder().getBuilderList();
            }

            /**
             * Moves the list into a RepeatedFieldBuilder, passing whether the list is owned so the
             * field builder knows whether it may change the list directly or must copy first.
             * viewer_ is set to null, so from here on the field builder is the only holder of the
             * list.
             */
            private RepeatedFieldBuilder<Viewer, Viewer.Builder, ViewerOrBuilder> getViewerFieldBuilder() {
                if (viewerBuilder_ == null) {
                    viewerBuilder_ = new RepeatedFieldBuilder<Viewer, Viewer.Builder, ViewerOrBuilder>(
                            viewer_,
                            ((bitField0_ & 0x00000004) == 0x00000004),
                            getParentForChildren(),
                            isClean());
                    viewer_ = null;
                }
                return viewerBuilder_;
            }

            private boolean isManager_;

            public boolean hasIsManager() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            public boolean getIsManager() {
                return isManager_;
            }

            public Builder setIsManager(boolean value) {
                bitField0_ |= 0x00000008;
                isManager_ = value;
                onChanged();
                return this;
            }

            public Builder clearIsManager() {
                bitField0_ = (bitField0_ & ~0x00000008);
                isManager_ = false;
                onChanged();
                return this;
            }

            private boolean banSpeak_;

            public boolean hasBanSpeak() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            public boolean getBanSpeak() {
                return banSpeak_;
            }

            public Builder setBanSpeak(boolean value) {
                bitField0_ |= 0x00000010;
                banSpeak_ = value;
                onChanged();
                return this;
            }

            public Builder clearBanSpeak() {
                bitField0_ = (bitField0_ & ~0x00000010);
                banSpeak_ = false;
                onChanged();
                return this;
            }

            private int type_;

            public boolean hasType() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }

            public int getType() {
                return type_;
            }

            /**
             * Sets builder bit 0x20, which buildPartial maps to message bit 0x10.
             */
            public Builder setType(int value) {
                bitField0_ |= 0x00000020;
                type_ = value;
                onChanged();
                return this;
            }

            public Builder clearType() {
                bitField0_ = (bitField0_ & ~0x00000020);
                type_ = 0;
                onChanged();
                return this;
            }

            private Object shareUrl_ = "";

            public boolean hasShareUrl() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }

            public String getShareUrl() {
                Object ref = shareUrl_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    if (((ByteString) ref).isValidUtf8()) {
                        shareUrl_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getShareUrlBytes() {
                Object ref = shareUrl_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    shareUrl_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setShareUrl(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000040;
                shareUrl_ = value;
                onChanged();
                return this;
            }

            public Builder clearShareUrl() {
                bitField0_ = (bitField0_ & ~0x00000040);
                // Takes the default instance's shareUrl, which initFields set, and clears builder
                // bit 0x40.
                shareUrl_ = getDefaultInstance().getShareUrl();
                onChanged();
                return this;
            }

            public Builder setShareUrlBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000040;
                shareUrl_ = value;
                onChanged();
                return this;
            }

            private Object downStreamUrl_ = "";

            public boolean hasDownStreamUrl() {
                return ((bitField0_ & 0x00000080) == 0x00000080);
            }

            public String getDownStreamUrl() {
                Object ref = downStreamUrl_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    if (((ByteString) ref).isValidUtf8()) {
                        downStreamUrl_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getDownStreamUrlBytes() {
                Object ref = downStreamUrl_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    downStreamUrl_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setDownStreamUrl(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000080;
                downStreamUrl_ = value;
                onChanged();
                return this;
            }

            public Builder clearDownStreamUrl() {
                bitField0_ = (bitField0_ & ~0x00000080);
                downStreamUrl_ = getDefaultInstance().getDownStreamUrl();
                onChanged();
                return this;
            }

            public Builder setDownStreamUrlBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000080;
                downStreamUrl_ = value;
                onChanged();
                return this;
            }

            private long timestamp_;

            public boolean hasTimestamp() {
                return ((bitField0_ & 0x00000100) == 0x00000100);
            }

            public long getTimestamp() {
                return timestamp_;
            }

            public Builder setTimestamp(long value) {
                bitField0_ |= 0x00000100;
                timestamp_ = value;
                onChanged();
                return this;
            }

            public Builder clearTimestamp() {
                bitField0_ = (bitField0_ & ~0x00000100);
                timestamp_ = 0L;
                onChanged();
                return this;
            }

            /**
             * Plain value for liveCover while no field builder exists; starts as the default
             * LiveCover and becomes null when getLiveCoverFieldBuilder takes over.
             */
            private LiveCover liveCover_ = LiveCover.getDefaultInstance();
            private SingleFieldBuilder<LiveCover, LiveCover.Builder, LiveCoverOrBuilder> liveCoverBuilder_;

            public boolean hasLiveCover() {
                return ((bitField0_ & 0x00000200) == 0x00000200);
            }

            /**
             * Returns the plain value or the field builder's current message, which is the default
             * LiveCover when it was never set.
             */
            public LiveCover getLiveCover() {
                if (liveCoverBuilder_ == null) {
                    return liveCover_;
                } else {
                    return liveCoverBuilder_.getMessage();
                }
            }

            /**
             * Replaces the whole LiveCover and sets presence; unlike mergeLiveCover, nothing from
             * the old value is kept.
             */
            public Builder setLiveCover(LiveCover value) {
                if (liveCoverBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    liveCover_ = value;
                    onChanged();
                } else {
                    liveCoverBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000200;
                return this;
            }

            /**
             * Builds the given builder immediately, so later edits to that builder do not reach
             * this one.
             */
            public Builder setLiveCover(
                    LiveCover.Builder builderForValue) {
                if (liveCoverBuilder_ == null) {
                    liveCover_ = builderForValue.build();
                    onChanged();
                } else {
                    liveCoverBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000200;
                return this;
            }

            /**
             * Merges value into the current LiveCover when one is present and is not the default
             * instance; otherwise value is taken as is. Example: a current coverUrl "a" merged
             * with a LiveCover that has no coverUrl keeps "a", and merged with coverUrl "b" gives
             * "b".
             */
            public Builder mergeLiveCover(LiveCover value) {
                if (liveCoverBuilder_ == null) {
                    if (((bitField0_ & 0x00000200) == 0x00000200) &&
                            liveCover_ != LiveCover.getDefaultInstance()) {
                        liveCover_ =
                                LiveCover.newBuilder(liveCover_).mergeFrom(value).buildPartial();
                    } else {
                        liveCover_ = value;
                    }
                    onChanged();
                } else {
                    liveCoverBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000200;
                return this;
            }

            /**
             * Returns to the default LiveCover and clears presence, through the field builder when
             * one exists.
             */
            public Builder clearLiveCover() {
                if (liveCoverBuilder_ == null) {
                    liveCover_ = LiveCover.getDefaultInstance();
                    onChanged();
                } else {
                    liveCoverBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000200);
                return this;
            }

            /**
             * Marks liveCover present before returning the nested builder. So just asking for it
             * makes hasLiveCover true, and the field is written even if the caller never sets
             * coverUrl.
             */
            public LiveCover.Builder getLiveCoverBuilder() {
                bitField0_ |= 0x00000200;
                onChanged();
                return getLiveCoverFieldBuilder().getBuilder();
            }

            public LiveCoverOrBuilder getLiveCoverOrBuilder() {
                if (liveCoverBuilder_ != null) {
                    return liveCoverBuilder_.getMessageOrBuilder();
                } else {
                    return liveCover_;
                }
            }

            /**
             * Seeds the field builder with the current LiveCover and this builder as parent, then
             * nulls liveCover_ so that only one copy of the value exists.
             */
            private SingleFieldBuilder<LiveCover, LiveCover.Builder, LiveCoverOrBuilder> getLiveCoverFieldBuilder() {
                if (liveCoverBuilder_ == null) {
                    liveCoverBuilder_ = new SingleFieldBuilder<LiveCover, LiveCover.Builder, LiveCoverOrBuilder>(
                            getLiveCover(),
                            getParentForChildren(),
                            isClean());
                    liveCover_ = null;
                }
                return liveCoverBuilder_;
            }

            private Object liveTitle_ = "";

            public boolean hasLiveTitle() {
                return ((bitField0_ & 0x00000400) == 0x00000400);
            }

            public String getLiveTitle() {
                Object ref = liveTitle_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    if (((ByteString) ref).isValidUtf8()) {
                        liveTitle_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getLiveTitleBytes() {
                Object ref = liveTitle_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    liveTitle_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setLiveTitle(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000400;
                liveTitle_ = value;
                onChanged();
                return this;
            }

            public Builder clearLiveTitle() {
                bitField0_ = (bitField0_ & ~0x00000400);
                liveTitle_ = getDefaultInstance().getLiveTitle();
                onChanged();
                return this;
            }

            public Builder setLiveTitleBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000400;
                liveTitle_ = value;
                onChanged();
                return this;
            }

            private int messageMode_;

            public boolean hasMessageMode() {
                return ((bitField0_ & 0x00000800) == 0x00000800);
            }

            public int getMessageMode() {
                return messageMode_;
            }

            /**
             * Signed int32 value; negatives are accepted and serialized as a ten-byte varint plus
             * the tag.
             */
            public Builder setMessageMode(int value) {
                bitField0_ |= 0x00000800;
                messageMode_ = value;
                onChanged();
                return this;
            }

            public Builder clearMessageMode() {
                bitField0_ = (bitField0_ & ~0x00000800);
                messageMode_ = 0;
                onChanged();
                return this;
            }

            private MsgRule msgRule_ = MsgRule.getDefaultInstance();
            private SingleFieldBuilder<MsgRule, MsgRule.Builder, MsgRuleOrBuilder> msgRuleBuilder_;

            public boolean hasMsgRule() {
                return ((bitField0_ & 0x00001000) == 0x00001000);
            }

            public MsgRule getMsgRule() {
                if (msgRuleBuilder_ == null) {
                    return msgRule_;
                } else {
                    return msgRuleBuilder_.getMessage();
                }
            }

            public Builder setMsgRule(MsgRule value) {
                if (msgRuleBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    msgRule_ = value;
                    onChanged();
                } else {
                    msgRuleBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00001000;
                return this;
            }

            public Builder setMsgRule(
                    MsgRule.Builder builderForValue) {
                if (msgRuleBuilder_ == null) {
                    msgRule_ = builderForValue.build();
                    onChanged();
                } else {
                    msgRuleBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00001000;
                return this;
            }

            /**
             * Same merge rules as mergeLiveCover, applied to MsgRule with builder bit 0x1000.
             */
            public Builder mergeMsgRule(MsgRule value) {
                if (msgRuleBuilder_ == null) {
                    if (((bitField0_ & 0x00001000) == 0x00001000) &&
                            msgRule_ != MsgRule.getDefaultInstance()) {
                        msgRule_ =
                                MsgRule.newBuilder(msgRule_).mergeFrom(value).buildPartial();
                    } else {
                        msgRule_ = value;
                    }
                    onChanged();
                } else {
                    msgRuleBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00001000;
                return this;
            }

            public Builder clearMsgRule() {
                if (msgRuleBuilder_ == null) {
                    msgRule_ = MsgRule.getDefaultInstance();
                    onChanged();
                } else {
                    msgRuleBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00001000);
                return this;
            }

            /**
             * As with getLiveCoverBuilder, presence is set as soon as the nested builder is
             * requested.
             */
            public MsgRule.Builder getMsgRuleBuilder() {
                bitField0_ |= 0x00001000;
                onChanged();
                return getMsgRuleFieldBuilder().getBuilder();
            }

            public MsgRuleOrBuilder getMsgRuleOrBuilder() {
                if (msgRuleBuilder_ != null) {
                    return msgRuleBuilder_.getMessageOrBuilder();
                } else {
                    return msgRule_;
                }
            }

            private SingleFieldBuilder<MsgRule, MsgRule.Builder, MsgRuleOrBuilder> getMsgRuleFieldBuilder() {
                if (msgRuleBuilder_ == null) {
                    msgRuleBuilder_ = new SingleFieldBuilder<MsgRule, MsgRule.Builder, MsgRuleOrBuilder>(
                            getMsgRule(),
                            getParentForChildren(),
                            isClean());
                    msgRule_ = null;
                }
                return msgRuleBuilder_;
            }

            private int hisViewerCnt_;

            public boolean hasHisViewerCnt() {
                return ((bitField0_ & 0x00002000) == 0x00002000);
            }

            public int getHisViewerCnt() {
                return hisViewerCnt_;
            }

            /**
             * Highest builder bit, 0x2000, which buildPartial maps to message bit 0x1000.
             */
            public Builder setHisViewerCnt(int value) {
                bitField0_ |= 0x00002000;
                hisViewerCnt_ = value;
                onChanged();
                return this;
            }

            public Builder clearHisViewerCnt() {
                bitField0_ = (bitField0_ & ~0x00002000);
                hisViewerCnt_ = 0;
                onChanged();
                return this;
            }
        }

        static {
            // Creates the shared default EnterLiveRsp when the class loads. Its nested fields
            // point at the default LiveCover and MsgRule, so loading this class initializes those
            // classes too.
            defaultInstance = new EnterLiveRsp(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Read side shared by LiveCover and its Builder: one optional string, available as a String or
     * as raw bytes.
     */
    public interface LiveCoverOrBuilder extends
            MessageOrBuilder {

        boolean hasCoverUrl();

        String getCoverUrl();

        ByteString
        getCoverUrlBytes();
    }

    /**
     * Immutable message with a single optional field, coverUrl, at presence bit 0x1; it has no
     * required fields, so isInitialized is true for every instance.
     */
    public static final class LiveCover extends
            GeneratedMessage implements LiveCoverOrBuilder {
        private LiveCover(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private LiveCover(boolean default0) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private static final LiveCover defaultInstance;

        public static LiveCover getDefaultInstance() {
            return defaultInstance;
        }

        public LiveCover getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Same tag loop as the other messages, with one known tag: 10 = 1 << 3 | 2, coverUrl as
         * length-delimited bytes. Everything else is kept in unknownFields.
         */
        private LiveCover(CodedInputStream input,
                          ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000001;
                            coverUrl_ = bs;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return LiveProto.internal_static_com_evteria_live_proto_LiveCover_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return LiveProto.internal_static_com_evteria_live_proto_LiveCover_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            LiveCover.class,
                            Builder.class);
        }

        /**
         * Because isInitialized always returns true, parseFrom never rejects a LiveCover for
         * missing fields; only malformed bytes fail.
         */
        public static Parser<LiveCover> PARSER =
                new AbstractParser<LiveCover>() {
                    public LiveCover parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new LiveCover(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<LiveCover> getParserForType() {
            return PARSER;
        }

        private int bitField0_;
        public static final int COVERURL_FIELD_NUMBER = 1;
        private Object coverUrl_;

        public boolean hasCoverUrl() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public String getCoverUrl() {
            Object ref = coverUrl_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    coverUrl_ = s;
                }
                return s;
            }
        }

        public ByteString
        getCoverUrlBytes() {
            Object ref = coverUrl_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                coverUrl_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private void initFields() {
            coverUrl_ = "";
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            // There is nothing to check, so the cache goes straight to 1.
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getCoverUrlBytes());
            }
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;

        /**
         * A present coverUrl costs a one-byte tag, a length varint and the bytes, so "ab" takes 4
         * bytes; an absent one adds nothing.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeBytesSize(1, getCoverUrlBytes());
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static LiveCover parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LiveCover parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LiveCover parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LiveCover parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LiveCover parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static LiveCover parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static LiveCover parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static LiveCover parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static LiveCover parseFrom(CodedInputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static LiveCover parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies only a present coverUrl and the unknown fields.
         */
        public static Builder newBuilder(LiveCover prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public static final class Builder extends
                GeneratedMessage.Builder<Builder>
                implements LiveCoverOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return LiveProto.internal_static_com_evteria_live_proto_LiveCover_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return LiveProto.internal_static_com_evteria_live_proto_LiveCover_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                LiveCover.class,
                                Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (LiveCover.alwaysUseFieldBuilders) {
                }
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                coverUrl_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return LiveCover.getDescriptor();
            }

            public LiveCover getDefaultInstanceForType() {
                return LiveCover.getDefaultInstance();
            }

            /**
             * build() and buildPartial give the same result here, because isInitialized always
             * returns true.
             */
            public LiveCover build() {
                LiveCover result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public LiveCover buildPartial() {
                LiveCover result = new LiveCover(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.coverUrl_ = coverUrl_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof LiveCover) {
                    return mergeFrom((LiveCover) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * When other has a coverUrl, it overwrites this builder's, copying the stored String
             * or ByteString without decoding.
             */
            public Builder mergeFrom(LiveCover other) {
                if (other == LiveCover.getDefaultInstance()) {
                    return this;
                }
                if (other.hasCoverUrl()) {
                    bitField0_ |= 0x00000001;
                    coverUrl_ = other.coverUrl_;
                    onChanged();
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                LiveCover parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (LiveCover) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            private Object coverUrl_ = "";

            public boolean hasCoverUrl() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public String getCoverUrl() {
                Object ref = coverUrl_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    if (((ByteString) ref).isValidUtf8()) {
                        coverUrl_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getCoverUrlBytes() {
                Object ref = coverUrl_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    coverUrl_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Rejects null; any other String marks coverUrl present.
             */
            public Builder setCoverUrl(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                coverUrl_ = value;
                onChanged();
                return this;
            }

            public Builder clearCoverUrl() {
                bitField0_ = (bitField0_ & ~0x00000001);
                coverUrl_ = getDefaultInstance().getCoverUrl();
                onChanged();
                return this;
            }

            public Builder setCoverUrlBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                coverUrl_ = value;
                onChanged();
                return this;
            }
        }

        static {
            // Creates the shared default LiveCover when the class loads.
            defaultInstance = new LiveCover(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Read side shared by LeaveLiveReq and its Builder.
     */
    public interface LeaveLiveReqOrBuilder extends
            MessageOrBuilder {

        boolean hasUuid();

        long getUuid();

        boolean hasZuid();

        long getZuid();

        boolean hasLiveId();

        String getLiveId();

        ByteString
        getLiveIdBytes();

        boolean hasMessageMode();

        int getMessageMode();
    }

    /**
     * Immutable message whose required uuid, zuid and liveId use the same field numbers and wire
     * types as EnterLiveReq's first three fields, plus an optional signed messageMode; presence
     * bits run from 0x1 to 0x8.
     */
    public static final class LeaveLiveReq extends
            GeneratedMessage implements LeaveLiveReqOrBuilder {
        private LeaveLiveReq(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private LeaveLiveReq(boolean default0) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private static final LeaveLiveReq defaultInstance;

        public static LeaveLiveReq getDefaultInstance() {
            return defaultInstance;
        }

        public LeaveLiveReq getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Tags 8, 16 and 26 match EnterLiveReq's first three fields, and tag 32 = 4 << 3 | 0 is
         * messageMode as a varint. Repeated occurrences keep the last value.
         */
        private LeaveLiveReq(CodedInputStream input,
                             ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            bitField0_ |= 0x00000001;
                            uuid_ = input.readUInt64();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            zuid_ = input.readUInt64();
                            break;
                        }
                        case 26: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000004;
                            liveId_ = bs;
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000008;
                            // readInt32 reads the varint and keeps its low 32 bits, so a negative
                            // written as a 10-byte varint comes back as the same negative int.
                            messageMode_ = input.readInt32();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return LiveProto.internal_static_com_evteria_live_proto_LeaveLiveReq_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return LiveProto.internal_static_com_evteria_live_proto_LeaveLiveReq_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            LeaveLiveReq.class,
                            Builder.class);
        }

        /**
         * parseFrom on this parser throws when uuid, zuid or liveId is missing.
         */
        public static Parser<LeaveLiveReq> PARSER =
                new AbstractParser<LeaveLiveReq>() {
                    public LeaveLiveReq parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new LeaveLiveReq(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<LeaveLiveReq> getParserForType() {
            return PARSER;
        }

        private int bitField0_;
        public static final int UUID_FIELD_NUMBER = 1;
        private long uuid_;

        public boolean hasUuid() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public long getUuid() {
            return uuid_;
        }

        public static final int ZUID_FIELD_NUMBER = 2;
        private long zuid_;

        public boolean hasZuid() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public long getZuid() {
            return zuid_;
        }

        public static final int LIVEID_FIELD_NUMBER = 3;
        private Object liveId_;

        public boolean hasLiveId() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public String getLiveId() {
            Object ref = liveId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    liveId_ = s;
                }
                return s;
            }
        }

        public ByteString
        getLiveIdBytes() {
            Object ref = liveId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                liveId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int MESSAGEMODE_FIELD_NUMBER = 4;
        private int messageMode_;

        public boolean hasMessageMode() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public int getMessageMode() {
            return messageMode_;
        }

        private void initFields() {
            uuid_ = 0L;
            zuid_ = 0L;
            liveId_ = "";
            messageMode_ = 0;
        }

        private byte memoizedIsInitialized = -1;

        /**
         * Same three required fields as EnterLiveReq; messageMode may be absent.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            if (!hasUuid()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasZuid()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasLiveId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt64(1, uuid_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeUInt64(2, zuid_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getLiveIdBytes());
            }
            // Written as signed int32: -1 takes one tag byte plus ten varint bytes.
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt32(4, messageMode_);
            }
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;

        /**
         * Example: uuid 1, zuid 2, liveId "x" and messageMode 3 give 2 + 2 + 3 + 2 = 9 bytes.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeUInt64Size(1, uuid_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeUInt64Size(2, zuid_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeBytesSize(3, getLiveIdBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeInt32Size(4, messageMode_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static LeaveLiveReq parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LeaveLiveReq parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LeaveLiveReq parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LeaveLiveReq parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LeaveLiveReq parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static LeaveLiveReq parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Length-prefixed variant; returns null at end of stream rather than throwing.
         */
        public static LeaveLiveReq parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static LeaveLiveReq parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static LeaveLiveReq parseFrom(CodedInputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static LeaveLiveReq parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(LeaveLiveReq prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Mutable counterpart of LeaveLiveReq. Its presence bits line up one for one with the
         * message's, so buildPartial copies them straight across.
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder>
                implements LeaveLiveReqOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return LiveProto.internal_static_com_evteria_live_proto_LeaveLiveReq_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return LiveProto.internal_static_com_evteria_live_proto_LeaveLiveReq_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                LeaveLiveReq.class,
                                Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (LeaveLiveReq.alwaysUseFieldBuilders) {
                }
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                uuid_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                zuid_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000002);
                liveId_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                messageMode_ = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return LeaveLiveReq.getDescriptor();
            }

            public LeaveLiveReq getDefaultInstanceForType() {
                return LeaveLiveReq.getDefaultInstance();
            }

            /**
             * Throws when uuid, zuid or liveId was never set; setting one to 0 counts as set.
             */
            public LeaveLiveReq build() {
                LeaveLiveReq result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public LeaveLiveReq buildPartial() {
                LeaveLiveReq result = new LeaveLiveReq(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.uuid_ = uuid_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.zuid_ = zuid_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.liveId_ = liveId_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.messageMode_ = messageMode_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof LeaveLiveReq) {
                    return mergeFrom((LeaveLiveReq) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Only present fields of other overwrite this builder's values; liveId's raw object is
             * copied without decoding.
             */
            public Builder mergeFrom(LeaveLiveReq other) {
                if (other == LeaveLiveReq.getDefaultInstance()) {
                    return this;
                }
                if (other.hasUuid()) {
                    setUuid(other.getUuid());
                }
                if (other.hasZuid()) {
                    setZuid(other.getZuid());
                }
                if (other.hasLiveId()) {
                    bitField0_ |= 0x00000004;
                    liveId_ = other.liveId_;
                    onChanged();
                }
                if (other.hasMessageMode()) {
                    setMessageMode(other.getMessageMode());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                if (!hasUuid()) {

                    return false;
                }
                if (!hasZuid()) {

                    return false;
                }
                if (!hasLiveId()) {

                    return false;
                }
                return true;
            }

            /**
             * On a parse error, merges the fields read so far before rethrowing.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                LeaveLiveReq parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (LeaveLiveReq) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            private long uuid_;

            public boolean hasUuid() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public long getUuid() {
                return uuid_;
            }

            public Builder setUuid(long value) {
                bitField0_ |= 0x00000001;
                uuid_ = value;
                onChanged();
                return this;
            }

            public Builder clearUuid() {
                bitField0_ = (bitField0_ & ~0x00000001);
                uuid_ = 0L;
                onChanged();
                return this;
            }

            private long zuid_;

            public boolean hasZuid() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public long getZuid() {
                return zuid_;
            }

            public Builder setZuid(long value) {
                bitField0_ |= 0x00000002;
                zuid_ = value;
                onChanged();
                return this;
            }

            public Builder clearZuid() {
                bitField0_ = (bitField0_ & ~0x00000002);
                zuid_ = 0L;
                onChanged();
                return this;
            }

            private Object liveId_ = "";

            public boolean hasLiveId() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            public String getLiveId() {
                Object ref = liveId_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    if (((ByteString) ref).isValidUtf8()) {
                        liveId_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getLiveIdBytes() {
                Object ref = liveId_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    liveId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Rejects null; any other value marks liveId present.
             */
            public Builder setLiveId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                liveId_ = value;
                onChanged();
                return this;
            }

            public Builder clearLiveId() {
                bitField0_ = (bitField0_ & ~0x00000004);
                liveId_ = getDefaultInstance().getLiveId();
                onChanged();
                return this;
            }

            /**
             * Bytes are stored without a UTF-8 check and written out unchanged.
             */
            public Builder setLiveIdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                liveId_ = value;
                onChanged();
                return this;
            }

            private int messageMode_;

            public boolean hasMessageMode() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            public int getMessageMode() {
                return messageMode_;
            }

            /**
             * Any int is accepted, negatives included.
             */
            public Builder setMessageMode(int value) {
                bitField0_ |= 0x00000008;
                messageMode_ = value;
                onChanged();
                return this;
            }

            public Builder clearMessageMode() {
                bitField0_ = (bitField0_ & ~0x00000008);
                messageMode_ = 0;
                onChanged();
                return this;
            }
        }

        static {
            // Creates the shared default LeaveLiveReq when the class loads.
            defaultInstance = new LeaveLiveReq(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Read side shared by LeaveLiveRsp and its Builder: a single retCode with its presence flag.
     */
    public interface LeaveLiveRspOrBuilder extends
            MessageOrBuilder {

        boolean hasRetCode();

        int getRetCode();
    }

    /**
     * Immutable message with one required uint32, retCode, at presence bit 0x1.
     */
    public static final class LeaveLiveRsp extends
            GeneratedMessage implements LeaveLiveRspOrBuilder {
        private LeaveLiveRsp(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private LeaveLiveRsp(boolean default0) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private static final LeaveLiveRsp defaultInstance;

        public static LeaveLiveRsp getDefaultInstance() {
            return defaultInstance;
        }

        public LeaveLiveRsp getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Tag 8 = 1 << 3 | 0 reads retCode; anything else goes to unknownFields.
         */
        private LeaveLiveRsp(CodedInputStream input,
                             ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            bitField0_ |= 0x00000001;
                            retCode_ = input.readUInt32();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return LiveProto.internal_static_com_evteria_live_proto_LeaveLiveRsp_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return LiveProto.internal_static_com_evteria_live_proto_LeaveLiveRsp_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            LeaveLiveRsp.class,
                            Builder.class);
        }

        /**
         * parseFrom fails when retCode is absent, even if the rest of the bytes are well formed.
         */
        public static Parser<LeaveLiveRsp> PARSER =
                new AbstractParser<LeaveLiveRsp>() {
                    public LeaveLiveRsp parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new LeaveLiveRsp(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<LeaveLiveRsp> getParserForType() {
            return PARSER;
        }

        private int bitField0_;
        public static final int RETCODE_FIELD_NUMBER = 1;
        private int retCode_;

        public boolean hasRetCode() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public int getRetCode() {
            return retCode_;
        }

        private void initFields() {
            retCode_ = 0;
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            // A missing retCode makes the message uninitialized; a present 0 passes.
            if (!hasRetCode()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt32(1, retCode_);
            }
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;

        /**
         * Example: a present retCode of 0 takes 2 bytes, retCode 200 takes 3 (1 tag plus a 2-byte
         * varint), and an absent retCode takes none.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeUInt32Size(1, retCode_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static LeaveLiveRsp parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LeaveLiveRsp parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LeaveLiveRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LeaveLiveRsp parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LeaveLiveRsp parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static LeaveLiveRsp parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static LeaveLiveRsp parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static LeaveLiveRsp parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static LeaveLiveRsp parseFrom(CodedInputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static LeaveLiveRsp parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(LeaveLiveRsp prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Mutable counterpart of LeaveLiveRsp; build() throws until setRetCode has been called.
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder>
                implements LeaveLiveRspOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return LiveProto.internal_static_com_evteria_live_proto_LeaveLiveRsp_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return LiveProto.internal_static_com_evteria_live_proto_LeaveLiveRsp_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                LeaveLiveRsp.class,
                                Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (LeaveLiveRsp.alwaysUseFieldBuilders) {
                }
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                retCode_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return LeaveLiveRsp.getDescriptor();
            }

            public LeaveLiveRsp getDefaultInstanceForType() {
                return LeaveLiveRsp.getDefaultInstance();
            }

            public LeaveLiveRsp build() {
                LeaveLiveRsp result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies retCode and its presence bit into a new message without checking it.
             */
            public LeaveLiveRsp buildPartial() {
                LeaveLiveRsp result = new LeaveLiveRsp(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.retCode_ = retCode_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof LeaveLiveRsp) {
                    return mergeFrom((LeaveLiveRsp) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Copies retCode only when other has it, plus the unknown fields.
             */
            public Builder mergeFrom(LeaveLiveRsp other) {
                if (other == LeaveLiveRsp.getDefaultInstance()) {
                    return this;
                }
                if (other.hasRetCode()) {
                    setRetCode(other.getRetCode());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                if (!hasRetCode()) {

                    return false;
                }
                return true;
            }

            /**
             * Merges partially parsed data before rethrowing a parse error.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                LeaveLiveRsp parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (LeaveLiveRsp) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            private int retCode_;

            public boolean hasRetCode() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public int getRetCode() {
                return retCode_;
            }

            /**
             * Any int is accepted and written as uint32, so a negative value takes five varint
             * bytes.
             */
            public Builder setRetCode(int value) {
                bitField0_ |= 0x00000001;
                retCode_ = value;
                onChanged();
                return this;
            }

            public Builder clearRetCode() {
                bitField0_ = (bitField0_ & ~0x00000001);
                retCode_ = 0;
                onChanged();
                return this;
            }
        }

        static {
            // Creates the shared default LeaveLiveRsp when the class loads.
            defaultInstance = new LeaveLiveRsp(true);
            defaultInstance.initFields();
        }
    }

    /**
     * One descriptor per message type, assigned once by index from the file descriptor in the
     * static block below.
     */
    private static final Descriptors.Descriptor
            internal_static_com_evteria_live_proto_EnterLiveReq_descriptor;
    /**
     * Accessor tables for reflection, built in the static block from each descriptor and a list of
     * field names; each message class binds its table to its own methods on first use through
     * ensureFieldAccessorsInitialized.
     */
    private static
    GeneratedMessage.FieldAccessorTable internal_static_com_evteria_live_proto_EnterLiveReq_fieldAccessorTable;
    private static final Descriptors.Descriptor
            internal_static_com_evteria_live_proto_EnterLiveRsp_descriptor;
    private static
    GeneratedMessage.FieldAccessorTable internal_static_com_evteria_live_proto_EnterLiveRsp_fieldAccessorTable;
    private static final Descriptors.Descriptor
            internal_static_com_evteria_live_proto_LiveCover_descriptor;
    private static
    GeneratedMessage.FieldAccessorTable internal_static_com_evteria_live_proto_LiveCover_fieldAccessorTable;
    private static final Descriptors.Descriptor
            internal_static_com_evteria_live_proto_LeaveLiveReq_descriptor;
    private static
    GeneratedMessage.FieldAccessorTable internal_static_com_evteria_live_proto_LeaveLiveReq_fieldAccessorTable;
    private static final Descriptors.Descriptor
            internal_static_com_evteria_live_proto_LeaveLiveRsp_descriptor;
    private static
    GeneratedMessage.FieldAccessorTable internal_static_com_evteria_live_proto_LeaveLiveRsp_fieldAccessorTable;

    /**
     * Returns the file descriptor for all five messages, which lists LiveCommonProto's file
     * descriptor as a dependency.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    /**
     * Set by the assigner callback during the static block, which is why it cannot be final.
     */
    static Descriptors.FileDescriptor
            descriptor;

    static {
        // Serialized definition of every message here, split into string chunks that the library
        // joins before parsing. The order of messages in it gives the indices 0 to 4 read below.
        // Its fields must agree with the tags and types used by the parsing and writing code
        // above.
        String[] descriptorData = {
                "\n\nLive.proto\022\023com.wali.live.proto\032\020LiveComm" +
                        "on.proto\"u\n\014EnterLiveReq\022\014\n\004uuid\030\001 \002(\004\022\014" +
                        "\n\004zuid\030\002 \002(\004\022\016\n\006liveId\030\003 \002(\t\022\020\n\010password" +
                        "\030\004 \001(\t\022\014\n\004type\030\005 \001(\r\022\031\n\021showSpecialEffec" +
                        "t\030\006 \001(\010\"\356\002\n\014EnterLiveRsp\022\017\n\007retCode\030\001 \002(" +
                        "\r\022\021\n\tviewerCnt\030\002 \001(\r\022+\n\006viewer\030\004 \003(\0132\033.co" +
                        "m.wali.live.proto.Viewer\022\021\n\tisManager\030\006 " +
                        "\001(\010\022\020\n\010banSpeak\030\007 \001(\010\022\014\n\004type\030\t \001(\r\022\020\n\bsh" +
                        "areUrl\030\n \001(\t\022\025\n\rdownStreamUrl\030\r \001(\t\022\021\n\tt" +
                        "imestamp\030\020 \001(\004\0221\n\tliveCover\030\021 \001(\0132\036.com." +
                        "wali.live.proto.LiveCover\022\021\n\tliveTitle\030\022" +
                        " \001(\t\022\023\n\013messageMode\030\023 \001(\005\022-\n\007msgRule\030\024 \001(",
                "\0132\034.com.wali.live.proto.MsgRule\022\024\n\014hisViewerCnt\030* \001(\r\"\035\n\tLiveCover\022\020\n\010coverUrl\030\001" +
                        " \001(\t\"O\n\014LeaveLiveReq\022\014\n\004uuid\030\001 \002(\004\022\014\n\004zu" +
                        "id\030\002 \002(\004\022\016\n\006liveId\030\003 \002(\t\022\023\n\013messageMode\030" +
                        "\004 \001(\005\"\037\n\014LeaveLiveRsp\022\017\n\007retCode\030\001 \002(\rB " +
                        "\n\023com.wali.live.protoB\tLiveProto"
        };
        // Callback that receives the built file descriptor. It stores the root so getDescriptor
        // can return it, and returns null because no extensions need registering.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        // Builds the descriptor from descriptorData with LiveCommonProto's file as its dependency.
        // Calling that class's getDescriptor initializes it first, so Viewer and MsgRule can be
        // resolved by name.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                                com.evteria.live.proto.LiveCommonProto.getDescriptor(),
                        }, assigner);
        // Index 0 is EnterLiveReq; each index below must match the message order in
        // descriptorData.
        internal_static_com_evteria_live_proto_EnterLiveReq_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Field names in field order, capitalized to match the accessor method names; the accessor
        // table finds getUuid, setUuid, hasUuid and so on by these names.
        internal_static_com_evteria_live_proto_EnterLiveReq_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                internal_static_com_evteria_live_proto_EnterLiveReq_descriptor,
                new String[]{"Uuid", "Zuid", "LiveId", "Password", "Type", "ShowSpecialEffect",});
        internal_static_com_evteria_live_proto_EnterLiveRsp_descriptor =
                getDescriptor().getMessageTypes().get(1);
        // Fourteen names in field-number order. Viewer is a repeated field, so its accessors are
        // getViewerList, addViewer and the like rather than a single getter and setter.
        internal_static_com_evteria_live_proto_EnterLiveRsp_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                internal_static_com_evteria_live_proto_EnterLiveRsp_descriptor,
                new String[]{"RetCode", "ViewerCnt", "Viewer", "IsManager", "BanSpeak", "Type", "ShareUrl", "DownStreamUrl", "Timestamp", "LiveCover", "LiveTitle", "MessageMode", "MsgRule", "HisViewerCnt",});
        internal_static_com_evteria_live_proto_LiveCover_descriptor =
                getDescriptor().getMessageTypes().get(2);
        // One name, for LiveCover's single field.
        internal_static_com_evteria_live_proto_LiveCover_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                internal_static_com_evteria_live_proto_LiveCover_descriptor,
                new String[]{"CoverUrl",});
        internal_static_com_evteria_live_proto_LeaveLiveReq_descriptor =
                getDescriptor().getMessageTypes().get(3);
        // Four names, used to look up LeaveLiveReq's accessors.
        internal_static_com_evteria_live_proto_LeaveLiveReq_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                internal_static_com_evteria_live_proto_LeaveLiveReq_descriptor,
                new String[]{"Uuid", "Zuid", "LiveId", "MessageMode",});
        internal_static_com_evteria_live_proto_LeaveLiveRsp_descriptor =
                getDescriptor().getMessageTypes().get(4);
        // One name, for LeaveLiveRsp's retCode.
        internal_static_com_evteria_live_proto_LeaveLiveRsp_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                internal_static_com_evteria_live_proto_LeaveLiveRsp_descriptor,
                new String[]{"RetCode",});
        com.evteria.live.proto.LiveCommonProto.getDescriptor();
    }
}
