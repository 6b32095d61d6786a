package com.cytato.scribble.protocol.ClientLbsAccPacket;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ClientPacketAcc {

    private ClientPacketAcc() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public interface ConnetLbs_C2SOrBuilder extends MessageOrBuilder {
        List<Integer> getVecServerIpList();

        int getVecServerIpCount();

        int getVecServerIp(int index);

        int getIsManualSet();

        int getIspIdx();

        long getLocationCode();
    }

    /**
     * Protobuf type {@code ClientLbsAccPacket.ConnetLbs_C2S}
     */
    public static final class ConnetLbs_C2S extends GeneratedMessageV3 implements ConnetLbs_C2SOrBuilder {
        private static final long serialVersionUID = 0L;
        public static final int VEC_SERVER_IP_FIELD_NUMBER = 1;
        public static final int IS_MANUAL_SET_FIELD_NUMBER = 2;
        public static final int ISP_IDX_FIELD_NUMBER = 3;
        public static final int LOCATION_CODE_FIELD_NUMBER = 4;
        private int bitField0_;
        private int vecServerIpMemoizedSerializedSize = -1;
        private byte memoizedIsInitialized = -1;

        private ConnetLbs_C2S(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private ConnetLbs_C2S() {
            this.vecServerIp_ = Collections.emptyList();
            this.isManualSet_ = 0;
            this.ispIdx_ = 0;
            this.locationCode_ = 0L;
        }

        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        private ConnetLbs_C2S(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            int mutable_bitField0_ = 0;
            try {
                boolean done = false;

                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            if ((mutable_bitField0_ & 1) != 1) {
                                this.vecServerIp_ = new ArrayList<>();
                                mutable_bitField0_ |= 1;
                            }

                            this.vecServerIp_.add(input.readInt32());
                            break;
                        case 10: {
                            // packed encoding of the repeated field
                            int limit = input.pushLimit(input.readRawVarint32());
                            if ((mutable_bitField0_ & 1) != 1 && input.getBytesUntilLimit() > 0) {
                                this.vecServerIp_ = new ArrayList<>();
                                mutable_bitField0_ |= 1;
                            }

                            while (input.getBytesUntilLimit() > 0) {
                                this.vecServerIp_.add(input.readInt32());
                            }

                            input.popLimit(limit);
                            break;
                        }
                        case 16:
                            this.isManualSet_ = input.readInt32();
                            break;
                        case 24:
                            this.ispIdx_ = input.readInt32();
                            break;
                        case 32:
                            this.locationCode_ = input.readInt64();
                            break;
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
                throw wrapped.setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 1) == 1) {
                    this.vecServerIp_ = Collections.unmodifiableList(this.vecServerIp_);
                }

                this.makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ClientPacketAcc.internal_static_ClientLbsAccPacket_ConnetLbs_C2S_descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_static_ClientLbsAccPacket_ConnetLbs_C2S_fieldAccessorTable.ensureFieldAccessorsInitialized(ConnetLbs_C2S.class, Builder.class);
        }

        public List<Integer> getVecServerIpList() {
            return this.vecServerIp_;
        }

        public int getVecServerIpCount() {
            return this.vecServerIp_.size();
        }

        public int getVecServerIp(int index) {
            return (vecServerIp_.get(index)).intValue();
        }

        public int getIsManualSet() {
            return this.isManualSet_;
        }

        public int getIspIdx() {
            return this.ispIdx_;
        }

        public long getLocationCode() {
            return this.locationCode_;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            this.getSerializedSize();
            if (this.getVecServerIpList().size() > 0) {
                output.writeUInt32NoTag(10);
                output.writeUInt32NoTag(this.vecServerIpMemoizedSerializedSize);
            }

            for (int i = 0; i < this.vecServerIp_.size(); ++i) {
                output.writeInt32NoTag(this.vecServerIp_.get(i));
            }

            if (this.isManualSet_ != 0) {
                output.writeInt32(2, this.isManualSet_);
            }

            if (this.ispIdx_ != 0) {
                output.writeInt32(3, this.ispIdx_);
            }

            if (this.locationCode_ != 0L) {
                output.writeInt64(4, this.locationCode_);
            }

        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                int dataSize = 0;

                for (int i = 0; i < this.vecServerIp_.size(); ++i) {
                    dataSize += CodedOutputStream.computeInt32SizeNoTag(this.vecServerIp_.get(i));
                }

                size = 0 + dataSize;
                if (!this.getVecServerIpList().isEmpty()) {
                    ++size;
                    size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
                }

                this.vecServerIpMemoizedSerializedSize = dataSize;
                if (this.isManualSet_ != 0) {
                    size += CodedOutputStream.computeInt32Size(2, this.isManualSet_);
                }

                if (this.ispIdx_ != 0) {
                    size += CodedOutputStream.computeInt32Size(3, this.ispIdx_);
                }

                if (this.locationCode_ != 0L) {
                    size += CodedOutputStream.computeInt64Size(4, this.locationCode_);
                }

                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof ConnetLbs_C2S)) {
                return super.equals(obj);
            } else {
                ConnetLbs_C2S other = (ConnetLbs_C2S) obj;
                boolean result = true;
                result = result && this.getVecServerIpList().equals(other.getVecServerIpList());
                result = result && this.getIsManualSet() == other.getIsManualSet();
                result = result && this.getIspIdx() == other.getIspIdx();
                result = result && this.getLocationCode() == other.getLocationCode();
                return result;
            }
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 779 + getDescriptor().hashCode();
                if (this.getVecServerIpCount() > 0) {
                    hash = 37 * hash + 1;
                    hash = 53 * hash + this.getVecServerIpList().hashCode();
                }

                hash = 37 * hash + 2;
                hash = 53 * hash + this.getIsManualSet();
                hash = 37 * hash + 3;
                hash = 53 * hash + this.getIspIdx();
                hash = 37 * hash + 4;
                hash = 53 * hash + Internal.hashLong(this.getLocationCode());
                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public static ConnetLbs_C2S parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ConnetLbs_C2S parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ConnetLbs_C2S parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ConnetLbs_C2S parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ConnetLbs_C2S parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ConnetLbs_C2S parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ConnetLbs_C2S parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ConnetLbs_C2S parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ConnetLbs_C2S parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static ConnetLbs_C2S parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ConnetLbs_C2S parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ConnetLbs_C2S parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ConnetLbs_C2S prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public static ConnetLbs_C2S getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ConnetLbs_C2S> parser() {
            return PARSER;
        }

        public Parser<ConnetLbs_C2S> getParserForType() {
            return PARSER;
        }

        public ConnetLbs_C2S getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        static {
            DEFAULT_INSTANCE = new ConnetLbs_C2S();
            PARSER = new AbstractParser<ConnetLbs_C2S>() {
                public ConnetLbs_C2S parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new ConnetLbs_C2S(input, extensionRegistry);
                }
            };
        }

        private static final ConnetLbs_C2S DEFAULT_INSTANCE;
        private static final Parser<ConnetLbs_C2S> PARSER;
        private List<Integer> vecServerIp_;
        private int isManualSet_;
        private int ispIdx_;
        private long locationCode_;

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ConnetLbs_C2SOrBuilder {
            private int bitField0_;
            private List<Integer> vecServerIp_ = Collections.emptyList();
            private int isManualSet_;
            private int ispIdx_;
            private long locationCode_;

            public static final Descriptors.Descriptor getDescriptor() {
                return ClientPacketAcc.internal_static_ClientLbsAccPacket_ConnetLbs_C2S_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return internal_static_ClientLbsAccPacket_ConnetLbs_C2S_fieldAccessorTable.ensureFieldAccessorsInitialized(ConnetLbs_C2S.class, Builder.class);
            }

            private Builder() {
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (ConnetLbs_C2S.alwaysUseFieldBuilders) {
                }

            }

            public Builder clear() {
                super.clear();
                this.vecServerIp_ = Collections.emptyList();
                this.bitField0_ &= -2;
                this.isManualSet_ = 0;
                this.ispIdx_ = 0;
                this.locationCode_ = 0L;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return ClientPacketAcc.internal_static_ClientLbsAccPacket_ConnetLbs_C2S_descriptor;
            }

            public ConnetLbs_C2S getDefaultInstanceForType() {
                return ConnetLbs_C2S.getDefaultInstance();
            }

            public ConnetLbs_C2S build() {
                ConnetLbs_C2S result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public ConnetLbs_C2S buildPartial() {
                ConnetLbs_C2S result = new ConnetLbs_C2S(this);
                if ((this.bitField0_ & 1) == 1) {
                    this.vecServerIp_ = Collections.unmodifiableList(this.vecServerIp_);
                    this.bitField0_ &= -2;
                }

                result.vecServerIp_ = this.vecServerIp_;
                result.isManualSet_ = this.isManualSet_;
                result.ispIdx_ = this.ispIdx_;
                result.locationCode_ = this.locationCode_;
                result.bitField0_ = 0;
                this.onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof ConnetLbs_C2S) {
                    return this.mergeFrom((ConnetLbs_C2S) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(ConnetLbs_C2S other) {
                if (other == ConnetLbs_C2S.getDefaultInstance()) {
                    return this;
                } else {
                    if (!other.vecServerIp_.isEmpty()) {
                        if (this.vecServerIp_.isEmpty()) {
                            this.vecServerIp_ = other.vecServerIp_;
                            this.bitField0_ &= -2;
                        } else {
                            this.ensureVecServerIpIsMutable();
                            this.vecServerIp_.addAll(other.vecServerIp_);
                        }

                        this.onChanged();
                    }

                    if (other.getIsManualSet() != 0) {
                        this.setIsManualSet(other.getIsManualSet());
                    }

                    if (other.getIspIdx() != 0) {
                        this.setIspIdx(other.getIspIdx());
                    }

                    if (other.getLocationCode() != 0L) {
                        this.setLocationCode(other.getLocationCode());
                    }

                    this.onChanged();
                    return this;
                }
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                ConnetLbs_C2S parsedMessage = null;

                try {
                    parsedMessage = ConnetLbs_C2S.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ConnetLbs_C2S) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            private void ensureVecServerIpIsMutable() {
                if ((this.bitField0_ & 1) != 1) {
                    this.vecServerIp_ = new ArrayList<>(this.vecServerIp_);
                    this.bitField0_ |= 1;
                }

            }

            public List<Integer> getVecServerIpList() {
                return Collections.unmodifiableList(this.vecServerIp_);
            }

            public int getVecServerIpCount() {
                return this.vecServerIp_.size();
            }

            public int getVecServerIp(int index) {
                return (this.vecServerIp_.get(index)).intValue();
            }

            public Builder setVecServerIp(int index, int value) {
                this.ensureVecServerIpIsMutable();
                this.vecServerIp_.set(index, value);
                this.onChanged();
                return this;
            }

            public Builder addVecServerIp(int value) {
                this.ensureVecServerIpIsMutable();
                this.vecServerIp_.add(value);
                this.onChanged();
                return this;
            }

            public Builder addAllVecServerIp(Iterable<? extends Integer> values) {
                this.ensureVecServerIpIsMutable();
                AbstractMessageLite.Builder.addAll(values, this.vecServerIp_);
                this.onChanged();
                return this;
            }

            public Builder clearVecServerIp() {
                this.vecServerIp_ = Collections.emptyList();
                this.bitField0_ &= -2;
                this.onChanged();
                return this;
            }

            public int getIsManualSet() {
                return this.isManualSet_;
            }

            public Builder setIsManualSet(int value) {
                this.isManualSet_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearIsManualSet() {
                this.isManualSet_ = 0;
                this.onChanged();
                return this;
            }

            public int getIspIdx() {
                return this.ispIdx_;
            }

            public Builder setIspIdx(int value) {
                this.ispIdx_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearIspIdx() {
                this.ispIdx_ = 0;
                this.onChanged();
                return this;
            }

            public long getLocationCode() {
                return this.locationCode_;
            }

            public Builder setLocationCode(long value) {
                this.locationCode_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearLocationCode() {
                this.locationCode_ = 0L;
                this.onChanged();
                return this;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }
        }
    }

    public interface ServerInfoOrBuilder extends MessageOrBuilder {
        int getIp();

        List<Integer> getPortList();

        int getPortCount();

        int getPort(int index);
    }

    /**
     * Protobuf type {@code ClientLbsAccPacket.ServerInfo}
     */
    public static final class ServerInfo extends GeneratedMessageV3 implements ServerInfoOrBuilder {
        private static final long serialVersionUID = 0L;
        public static final int IP_FIELD_NUMBER = 1;
        public static final int PORT_FIELD_NUMBER = 2;
        private int bitField0_;
        private int ip_;
        private List<Integer> port_;
        private int portMemoizedSerializedSize = -1;
        private byte memoizedIsInitialized = -1;

        private ServerInfo(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private ServerInfo() {
            this.ip_ = 0;
            this.port_ = Collections.emptyList();
        }

        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        private ServerInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            int mutable_bitField0_ = 0;
            try {
                boolean done = false;

                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.ip_ = input.readInt32();
                            break;
                        case 16:
                            if ((mutable_bitField0_ & 2) != 2) {
                                this.port_ = new ArrayList<>();
                                mutable_bitField0_ |= 2;
                            }

                            this.port_.add(input.readInt32());
                            break;
                        case 18: {
                            // packed encoding of the repeated field
                            int limit = input.pushLimit(input.readRawVarint32());
                            if ((mutable_bitField0_ & 2) != 2 && input.getBytesUntilLimit() > 0) {
                                this.port_ = new ArrayList<>();
                                mutable_bitField0_ |= 2;
                            }

                            while (input.getBytesUntilLimit() > 0) {
                                this.port_.add(input.readInt32());
                            }

                            input.popLimit(limit);
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
                throw wrapped.setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 2) == 2) {
                    this.port_ = Collections.unmodifiableList(this.port_);
                }

                this.makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ClientPacketAcc.internal_static_ClientLbsAccPacket_ServerInfo_descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_static_ClientLbsAccPacket_ServerInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(ServerInfo.class, Builder.class);
        }

        public int getIp() {
            return this.ip_;
        }

        public List<Integer> getPortList() {
            return this.port_;
        }

        public int getPortCount() {
            return this.port_.size();
        }

        public int getPort(int index) {
            return (this.port_.get(index)).intValue();
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            this.getSerializedSize();
            if (this.ip_ != 0) {
                output.writeInt32(1, this.ip_);
            }

            if (this.getPortList().size() > 0) {
                output.writeUInt32NoTag(18);
                output.writeUInt32NoTag(this.portMemoizedSerializedSize);
            }

            for (int i = 0; i < this.port_.size(); ++i) {
                output.writeInt32NoTag(this.port_.get(i));
            }

        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (this.ip_ != 0) {
                    size += CodedOutputStream.computeInt32Size(1, this.ip_);
                }

                int dataSize = 0;

                for (int i = 0; i < this.port_.size(); ++i) {
                    dataSize += CodedOutputStream.computeInt32SizeNoTag(this.port_.get(i));
                }

                size += dataSize;
                if (!this.getPortList().isEmpty()) {
                    ++size;
                    size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
                }

                this.portMemoizedSerializedSize = dataSize;
                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof ServerInfo)) {
                return super.equals(obj);
            } else {
                ServerInfo other = (ServerInfo) obj;
                boolean result = true;
                result = result && this.getIp() == other.getIp();
                result = result && this.getPortList().equals(other.getPortList());
                return result;
            }
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 779 + getDescriptor().hashCode();
                hash = 37 * hash + 1;
                hash = 53 * hash + this.getIp();
                if (this.getPortCount() > 0) {
                    hash = 37 * hash + 2;
                    hash = 53 * hash + this.getPortList().hashCode();
                }

                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public static ServerInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ServerInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ServerInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ServerInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ServerInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ServerInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ServerInfo parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ServerInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ServerInfo parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static ServerInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ServerInfo parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ServerInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ServerInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public static ServerInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ServerInfo> parser() {
            return PARSER;
        }

        public Parser<ServerInfo> getParserForType() {
            return PARSER;
        }

        public ServerInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        static {
            DEFAULT_INSTANCE = new ServerInfo();
            PARSER = new AbstractParser<ServerInfo>() {
                public ServerInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new ServerInfo(input, extensionRegistry);
                }
            };
        }

        private static final ServerInfo DEFAULT_INSTANCE;
        private static final Parser<ServerInfo> PARSER;

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ServerInfoOrBuilder {
            private int bitField0_;
            private int ip_;
            private List<Integer> port_ = Collections.emptyList();

            public static final Descriptors.Descriptor getDescriptor() {
                return ClientPacketAcc.internal_static_ClientLbsAccPacket_ServerInfo_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return internal_static_ClientLbsAccPacket_ServerInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(ServerInfo.class, Builder.class);
            }

            private Builder() {
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (ServerInfo.alwaysUseFieldBuilders) {
                }

            }

            public Builder clear() {
                super.clear();
                this.ip_ = 0;
                this.port_ = Collections.emptyList();
                this.bitField0_ &= -3;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return ClientPacketAcc.internal_static_ClientLbsAccPacket_ServerInfo_descriptor;
            }

            public ServerInfo getDefaultInstanceForType() {
                return ServerInfo.getDefaultInstance();
            }

            public ServerInfo build() {
                ServerInfo result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public ServerInfo buildPartial() {
                ServerInfo result = new ServerInfo(this);
                int from_bitField0_ = this.bitField0_;
                result.ip_ = this.ip_;
                if ((this.bitField0_ & 2) == 2) {
                    this.port_ = Collections.unmodifiableList(this.port_);
                    this.bitField0_ &= -3;
                }

                result.port_ = this.port_;
                result.bitField0_ = 0;
                this.onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof ServerInfo) {
                    return this.mergeFrom((ServerInfo) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(ServerInfo other) {
                if (other == ServerInfo.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.getIp() != 0) {
                        this.setIp(other.getIp());
                    }

                    if (!other.port_.isEmpty()) {
                        if (this.port_.isEmpty()) {
                            this.port_ = other.port_;
                            this.bitField0_ &= -3;
                        } else {
                            this.ensurePortIsMutable();
                            this.port_.addAll(other.port_);
                        }

                        this.onChanged();
                    }

                    this.onChanged();
                    return this;
                }
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                ServerInfo parsedMessage = null;

                try {
                    parsedMessage = ServerInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ServerInfo) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public int getIp() {
                return this.ip_;
            }

            public Builder setIp(int value) {
                this.ip_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearIp() {
                this.ip_ = 0;
                this.onChanged();
                return this;
            }

            private void ensurePortIsMutable() {
                if ((this.bitField0_ & 2) != 2) {
                    this.port_ = new ArrayList<>(this.port_);
                    this.bitField0_ |= 2;
                }

            }

            public List<Integer> getPortList() {
                return Collections.unmodifiableList(this.port_);
            }

            public int getPortCount() {
                return this.port_.size();
            }

            public int getPort(int index) {
                return (this.port_.get(index)).intValue();
            }

            public Builder setPort(int index, int value) {
                this.ensurePortIsMutable();
                this.port_.set(index, value);
                this.onChanged();
                return this;
            }

            public Builder addPort(int value) {
                this.ensurePortIsMutable();
                this.port_.add(value);
                this.onChanged();
                return this;
            }

            public Builder addAllPort(Iterable<? extends Integer> values) {
                this.ensurePortIsMutable();
                AbstractMessageLite.Builder.addAll(values, this.port_);
                this.onChanged();
                return this;
            }

            public Builder clearPort() {
                this.port_ = Collections.emptyList();
                this.bitField0_ &= -3;
                this.onChanged();
                return this;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }
        }
    }

    public interface ConnetLbs_S2COrBuilder extends MessageOrBuilder {
        int getRspCode();

        List<ServerInfo> getServerInfoList();

        ServerInfo getServerInfo(int index);

        int getServerInfoCount();

        List<? extends ServerInfoOrBuilder> getServerInfoOrBuilderList();

        ServerInfoOrBuilder getServerInfoOrBuilder(int index);
    }

    /**
     * Protobuf type {@code ClientLbsAccPacket.ConnetLbs_S2C}
     */
    public static final class ConnetLbs_S2C extends GeneratedMessageV3 implements ConnetLbs_S2COrBuilder {
        private static final long serialVersionUID = 0L;
        public static final int RSP_CODE_FIELD_NUMBER = 1;
        public static final int SERVER_INFO_FIELD_NUMBER = 2;
        private int bitField0_;
        private int rspCode_;
        private List<ServerInfo> serverInfo_;
        private byte memoizedIsInitialized = -1;

        private ConnetLbs_S2C(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private ConnetLbs_S2C() {
            this.rspCode_ = 0;
            this.serverInfo_ = Collections.emptyList();
        }

        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        private ConnetLbs_S2C(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            int mutable_bitField0_ = 0;
            try {
                boolean done = false;

                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.rspCode_ = input.readInt32();
                            break;
                        case 18:
                            if ((mutable_bitField0_ & 2) != 2) {
                                this.serverInfo_ = new ArrayList<>();
                                mutable_bitField0_ |= 2;
                            }

                            this.serverInfo_.add(input.readMessage(ServerInfo.parser(), extensionRegistry));
                            break;
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
                throw wrapped.setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 2) == 2) {
                    this.serverInfo_ = Collections.unmodifiableList(this.serverInfo_);
                }

                this.makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ClientPacketAcc.internal_static_ClientLbsAccPacket_ConnetLbs_S2C_descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_static_ClientLbsAccPacket_ConnetLbs_S2C_fieldAccessorTable.ensureFieldAccessorsInitialized(ConnetLbs_S2C.class, Builder.class);
        }

        public int getRspCode() {
            return this.rspCode_;
        }

        public List<ServerInfo> getServerInfoList() {
            return this.serverInfo_;
        }

        public List<? extends ServerInfoOrBuilder> getServerInfoOrBuilderList() {
            return this.serverInfo_;
        }

        public int getServerInfoCount() {
            return this.serverInfo_.size();
        }

        public ServerInfo getServerInfo(int index) {
            return this.serverInfo_.get(index);
        }

        public ServerInfoOrBuilder getServerInfoOrBuilder(int index) {
            return this.serverInfo_.get(index);
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.rspCode_ != 0) {
                output.writeInt32(1, this.rspCode_);
            }

            for (int i = 0; i < this.serverInfo_.size(); ++i) {
                output.writeMessage(2, this.serverInfo_.get(i));
            }

        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (this.rspCode_ != 0) {
                    size += CodedOutputStream.computeInt32Size(1, this.rspCode_);
                }

                for (int i = 0; i < this.serverInfo_.size(); ++i) {
                    size += CodedOutputStream.computeMessageSize(2, this.serverInfo_.get(i));
                }

                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof ConnetLbs_S2C)) {
                return super.equals(obj);
            } else {
                ConnetLbs_S2C other = (ConnetLbs_S2C) obj;
                boolean result = true;
                result = result && this.getRspCode() == other.getRspCode();
                result = result && this.getServerInfoList().equals(other.getServerInfoList());
                return result;
            }
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 779 + getDescriptor().hashCode();
                hash = 37 * hash + 1;
                hash = 53 * hash + this.getRspCode();
                if (this.getServerInfoCount() > 0) {
                    hash = 37 * hash + 2;
                    hash = 53 * hash + this.getServerInfoList().hashCode();
                }

                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public static ConnetLbs_S2C parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ConnetLbs_S2C parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ConnetLbs_S2C parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ConnetLbs_S2C parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ConnetLbs_S2C parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ConnetLbs_S2C parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ConnetLbs_S2C parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ConnetLbs_S2C parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ConnetLbs_S2C parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static ConnetLbs_S2C parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ConnetLbs_S2C parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ConnetLbs_S2C parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ConnetLbs_S2C prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public static ConnetLbs_S2C getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ConnetLbs_S2C> parser() {
            return PARSER;
        }

        public Parser<ConnetLbs_S2C> getParserForType() {
            return PARSER;
        }

        public ConnetLbs_S2C getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        static {
            DEFAULT_INSTANCE = new ConnetLbs_S2C();
            PARSER = new AbstractParser<ConnetLbs_S2C>() {
                public ConnetLbs_S2C parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new ConnetLbs_S2C(input, extensionRegistry);
                }
            };
        }

        private static final ConnetLbs_S2C DEFAULT_INSTANCE;
        private static final Parser<ConnetLbs_S2C> PARSER;

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ConnetLbs_S2COrBuilder {
            private int bitField0_;
            private int rspCode_;
            private List<ServerInfo> serverInfo_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<ServerInfo, com.cytato.scribble.protocol.ClientLbsAccPacket.ClientPacketAcc.ServerInfo.Builder, ServerInfoOrBuilder> serverInfoBuilder_;

            public static final Descriptors.Descriptor getDescriptor() {
                return ClientPacketAcc.internal_static_ClientLbsAccPacket_ConnetLbs_S2C_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return internal_static_ClientLbsAccPacket_ConnetLbs_S2C_fieldAccessorTable.ensureFieldAccessorsInitialized(ConnetLbs_S2C.class, Builder.class);
            }

            private Builder() {
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (ConnetLbs_S2C.alwaysUseFieldBuilders) {
                    this.getServerInfoFieldBuilder();
                }

            }

            public Builder clear() {
                super.clear();
                this.rspCode_ = 0;
                if (this.serverInfoBuilder_ == null) {
                    this.serverInfo_ = Collections.emptyList();
                    this.bitField0_ &= -3;
                } else {
                    this.serverInfoBuilder_.clear();
                }

                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return ClientPacketAcc.internal_static_ClientLbsAccPacket_ConnetLbs_S2C_descriptor;
            }

            public ConnetLbs_S2C getDefaultInstanceForType() {
                return ConnetLbs_S2C.getDefaultInstance();
            }

            public ConnetLbs_S2C build() {
                ConnetLbs_S2C result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public ConnetLbs_S2C buildPartial() {
                ConnetLbs_S2C result = new ConnetLbs_S2C(this);
                int from_bitField0_ = this.bitField0_;
                result.rspCode_ = this.rspCode_;
                if (this.serverInfoBuilder_ == null) {
                    if ((this.bitField0_ & 2) == 2) {
                        this.serverInfo_ = Collections.unmodifiableList(this.serverInfo_);
                        this.bitField0_ &= -3;
                    }

                    result.serverInfo_ = this.serverInfo_;
                } else {
                    result.serverInfo_ = this.serverInfoBuilder_.build();
                }

                result.bitField0_ = 0;
                this.onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof ConnetLbs_S2C) {
                    return this.mergeFrom((ConnetLbs_S2C) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(ConnetLbs_S2C other) {
                if (other == ConnetLbs_S2C.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.getRspCode() != 0) {
                        this.setRspCode(other.getRspCode());
                    }

                    if (this.serverInfoBuilder_ == null) {
                        if (!other.serverInfo_.isEmpty()) {
                            if (this.serverInfo_.isEmpty()) {
                                this.serverInfo_ = other.serverInfo_;
                                this.bitField0_ &= -3;
                            } else {
                                this.ensureServerInfoIsMutable();
                                this.serverInfo_.addAll(other.serverInfo_);
                            }

                            this.onChanged();
                        }
                    } else if (!other.serverInfo_.isEmpty()) {
                        if (this.serverInfoBuilder_.isEmpty()) {
                            this.serverInfoBuilder_.dispose();
                            this.serverInfoBuilder_ = null;
                            this.serverInfo_ = other.serverInfo_;
                            this.bitField0_ &= -3;
                            this.serverInfoBuilder_ = ConnetLbs_S2C.alwaysUseFieldBuilders ? this.getServerInfoFieldBuilder() : null;
                        } else {
                            this.serverInfoBuilder_.addAllMessages(other.serverInfo_);
                        }
                    }

                    this.onChanged();
                    return this;
                }
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                ConnetLbs_S2C parsedMessage = null;

                try {
                    parsedMessage = ConnetLbs_S2C.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ConnetLbs_S2C) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public int getRspCode() {
                return this.rspCode_;
            }

            public Builder setRspCode(int value) {
                this.rspCode_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearRspCode() {
                this.rspCode_ = 0;
                this.onChanged();
                return this;
            }

            private void ensureServerInfoIsMutable() {
                if ((this.bitField0_ & 2) != 2) {
                    this.serverInfo_ = new ArrayList<>(this.serverInfo_);
                    this.bitField0_ |= 2;
                }

            }

            public List<ServerInfo> getServerInfoList() {
                return this.serverInfoBuilder_ == null ? Collections.unmodifiableList(this.serverInfo_) : this.serverInfoBuilder_.getMessageList();
            }

            public int getServerInfoCount() {
                return this.serverInfoBuilder_ == null ? this.serverInfo_.size() : this.serverInfoBuilder_.getCount();
            }

            public ServerInfo getServerInfo(int index) {
                return this.serverInfoBuilder_ == null ? this.serverInfo_.get(index) : this.serverInfoBuilder_.getMessage(index);
            }

            public Builder setServerInfo(int index, ServerInfo value) {
                if (this.serverInfoBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureServerInfoIsMutable();
                    this.serverInfo_.set(index, value);
                    this.onChanged();
                } else {
                    this.serverInfoBuilder_.setMessage(index, value);
                }

                return this;
            }

            public Builder setServerInfo(int index, com.cytato.scribble.protocol.ClientLbsAccPacket.ClientPacketAcc.ServerInfo.Builder builderForValue) {
                if (this.serverInfoBuilder_ == null) {
                    this.ensureServerInfoIsMutable();
                    this.serverInfo_.set(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.serverInfoBuilder_.setMessage(index, builderForValue.build());
                }

                return this;
            }

            public Builder addServerInfo(ServerInfo value) {
                if (this.serverInfoBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureServerInfoIsMutable();
                    this.serverInfo_.add(value);
                    this.onChanged();
                } else {
                    this.serverInfoBuilder_.addMessage(value);
                }

                return this;
            }

            public Builder addServerInfo(int index, ServerInfo value) {
                if (this.serverInfoBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureServerInfoIsMutable();
                    this.serverInfo_.add(index, value);
                    this.onChanged();
                } else {
                    this.serverInfoBuilder_.addMessage(index, value);
                }

                return this;
            }

            public Builder addServerInfo(com.cytato.scribble.protocol.ClientLbsAccPacket.ClientPacketAcc.ServerInfo.Builder builderForValue) {
                if (this.serverInfoBuilder_ == null) {
                    this.ensureServerInfoIsMutable();
                    this.serverInfo_.add(builderForValue.build());
                    this.onChanged();
                } else {
                    this.serverInfoBuilder_.addMessage(builderForValue.build());
                }

                return this;
            }

            public Builder addServerInfo(int index, com.cytato.scribble.protocol.ClientLbsAccPacket.ClientPacketAcc.ServerInfo.Builder builderForValue) {
                if (this.serverInfoBuilder_ == null) {
                    this.ensureServerInfoIsMutable();
                    this.serverInfo_.add(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.serverInfoBuilder_.addMessage(index, builderForValue.build());
                }

                return this;
            }

            public Builder addAllServerInfo(Iterable<? extends ServerInfo> values) {
                if (this.serverInfoBuilder_ == null) {
                    this.ensureServerInfoIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.serverInfo_);
                    this.onChanged();
                } else {
                    this.serverInfoBuilder_.addAllMessages(values);
                }

                return this;
            }

            public Builder clearServerInfo() {
                if (this.serverInfoBuilder_ == null) {
                    this.serverInfo_ = Collections.emptyList();
                    this.bitField0_ &= -3;
                    this.onChanged();
                } else {
                    this.serverInfoBuilder_.clear();
                }

                return this;
            }

            public Builder removeServerInfo(int index) {
                if (this.serverInfoBuilder_ == null) {
                    this.ensureServerInfoIsMutable();
                    this.serverInfo_.remove(index);
                    this.onChanged();
                } else {
                    this.serverInfoBuilder_.remove(index);
                }

                return this;
            }

            public com.cytato.scribble.protocol.ClientLbsAccPacket.ClientPacketAcc.ServerInfo.Builder getServerInfoBuilder(int index) {
                return this.getServerInfoFieldBuilder().getBuilder(index);
            }

            public ServerInfoOrBuilder getServerInfoOrBuilder(int index) {
                return this.serverInfoBuilder_ == null ? this.serverInfo_.get(index) : this.serverInfoBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends ServerInfoOrBuilder> getServerInfoOrBuilderList() {
                return this.serverInfoBuilder_ != null ? this.serverInfoBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.serverInfo_);
            }

            public com.cytato.scribble.protocol.ClientLbsAccPacket.ClientPacketAcc.ServerInfo.Builder addServerInfoBuilder() {
                return this.getServerInfoFieldBuilder().addBuilder(ServerInfo.getDefaultInstance());
            }

            public com.cytato.scribble.protocol.ClientLbsAccPacket.ClientPacketAcc.ServerInfo.Builder addServerInfoBuilder(int index) {
                return this.getServerInfoFieldBuilder().addBuilder(index, ServerInfo.getDefaultInstance());
            }

            public List<com.cytato.scribble.protocol.ClientLbsAccPacket.ClientPacketAcc.ServerInfo.Builder> getServerInfoBuilderList() {
                return this.getServerInfoFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<ServerInfo, com.cytato.scribble.protocol.ClientLbsAccPacket.ClientPacketAcc.ServerInfo.Builder, ServerInfoOrBuilder> getServerInfoFieldBuilder() {
                if (this.serverInfoBuilder_ == null) {
                    this.serverInfoBuilder_ = new RepeatedFieldBuilderV3<>(this.serverInfo_, (this.bitField0_ & 2) == 2, this.getParentForChildren(), this.isClean());
                    this.serverInfo_ = null;
                }

                return this.serverInfoBuilder_;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }
        }
    }

    public interface LbsGetAcclist_C2SOrBuilder extends MessageOrBuilder {
        int getIp();
    }

    /**
     * Protobuf type {@code ClientLbsAccPacket.LbsGetAcclist_C2S}
     */
    public static final class LbsGetAcclist_C2S extends GeneratedMessageV3 implements LbsGetAcclist_C2SOrBuilder {
        private static final long serialVersionUID = 0L;
        public static final int IP_FIELD_NUMBER = 1;
        private int ip_;
        private byte memoizedIsInitialized = -1;

        private LbsGetAcclist_C2S(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private LbsGetAcclist_C2S() {
            this.ip_ = 0;
        }

        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        private LbsGetAcclist_C2S(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            try {
                boolean done = false;

                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.ip_ = input.readInt32();
                            break;
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
                throw wrapped.setUnfinishedMessage(this);
            } finally {
                this.makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ClientPacketAcc.internal_static_ClientLbsAccPacket_LbsGetAcclist_C2S_descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_static_ClientLbsAccPacket_LbsGetAcclist_C2S_fieldAccessorTable.ensureFieldAccessorsInitialized(LbsGetAcclist_C2S.class, Builder.class);
        }

        public int getIp() {
            return this.ip_;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.ip_ != 0) {
                output.writeInt32(1, this.ip_);
            }

        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (this.ip_ != 0) {
                    size += CodedOutputStream.computeInt32Size(1, this.ip_);
                }

                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof LbsGetAcclist_C2S)) {
                return super.equals(obj);
            } else {
                LbsGetAcclist_C2S other = (LbsGetAcclist_C2S) obj;
                boolean result = true;
                result = result && this.getIp() == other.getIp();
                return result;
            }
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 779 + getDescriptor().hashCode();
                hash = 37 * hash + 1;
                hash = 53 * hash + this.getIp();
                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public static LbsGetAcclist_C2S parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LbsGetAcclist_C2S parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LbsGetAcclist_C2S parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LbsGetAcclist_C2S parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LbsGetAcclist_C2S parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LbsGetAcclist_C2S parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LbsGetAcclist_C2S parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static LbsGetAcclist_C2S parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static LbsGetAcclist_C2S parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static LbsGetAcclist_C2S parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static LbsGetAcclist_C2S parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static LbsGetAcclist_C2S parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(LbsGetAcclist_C2S prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public static LbsGetAcclist_C2S getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<LbsGetAcclist_C2S> parser() {
            return PARSER;
        }

        public Parser<LbsGetAcclist_C2S> getParserForType() {
            return PARSER;
        }

        public LbsGetAcclist_C2S getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        static {
            DEFAULT_INSTANCE = new LbsGetAcclist_C2S();
            PARSER = new AbstractParser<LbsGetAcclist_C2S>() {
                public LbsGetAcclist_C2S parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new LbsGetAcclist_C2S(input, extensionRegistry);
                }
            };
        }

        private static final LbsGetAcclist_C2S DEFAULT_INSTANCE;
        private static final Parser<LbsGetAcclist_C2S> PARSER;

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements LbsGetAcclist_C2SOrBuilder {
            private int ip_;

            public static final Descriptors.Descriptor getDescriptor() {
                return ClientPacketAcc.internal_static_ClientLbsAccPacket_LbsGetAcclist_C2S_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return internal_static_ClientLbsAccPacket_LbsGetAcclist_C2S_fieldAccessorTable.ensureFieldAccessorsInitialized(LbsGetAcclist_C2S.class, Builder.class);
            }

            private Builder() {
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (LbsGetAcclist_C2S.alwaysUseFieldBuilders) {
                }

            }

            public Builder clear() {
                super.clear();
                this.ip_ = 0;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return ClientPacketAcc.internal_static_ClientLbsAccPacket_LbsGetAcclist_C2S_descriptor;
            }

            public LbsGetAcclist_C2S getDefaultInstanceForType() {
                return LbsGetAcclist_C2S.getDefaultInstance();
            }

            public LbsGetAcclist_C2S build() {
                LbsGetAcclist_C2S result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public LbsGetAcclist_C2S buildPartial() {
                LbsGetAcclist_C2S result = new LbsGetAcclist_C2S(this);
                result.ip_ = this.ip_;
                this.onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof LbsGetAcclist_C2S) {
                    return this.mergeFrom((LbsGetAcclist_C2S) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(LbsGetAcclist_C2S other) {
                if (other == LbsGetAcclist_C2S.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.getIp() != 0) {
                        this.setIp(other.getIp());
                    }

                    this.onChanged();
                    return this;
                }
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                LbsGetAcclist_C2S parsedMessage = null;

                try {
                    parsedMessage = LbsGetAcclist_C2S.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (LbsGetAcclist_C2S) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public int getIp() {
                return this.ip_;
            }

            public Builder setIp(int value) {
                this.ip_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearIp() {
                this.ip_ = 0;
                this.onChanged();
                return this;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }
        }
    }

    public interface LbsGetAcclist_S2COrBuilder extends MessageOrBuilder {
        int getRspCode();

        List<ServerInfo> getServerInfoList();

        ServerInfo getServerInfo(int index);

        int getServerInfoCount();

        List<? extends ServerInfoOrBuilder> getServerInfoOrBuilderList();

        ServerInfoOrBuilder getServerInfoOrBuilder(int index);
    }

    /**
     * Protobuf type {@code ClientLbsAccPacket.LbsGetAcclist_S2C}
     */
    public static final class LbsGetAcclist_S2C extends GeneratedMessageV3 implements LbsGetAcclist_S2COrBuilder {
        private static final long serialVersionUID = 0L;
        public static final int RSP_CODE_FIELD_NUMBER = 1;
        public static final int SERVER_INFO_FIELD_NUMBER = 2;
        private int bitField0_;
        private int rspCode_;
        private List<ServerInfo> serverInfo_;
        private byte memoizedIsInitialized = -1;

        private LbsGetAcclist_S2C(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private LbsGetAcclist_S2C() {
            this.rspCode_ = 0;
            this.serverInfo_ = Collections.emptyList();
        }

        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        private LbsGetAcclist_S2C(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            int mutable_bitField0_ = 0;
            try {
                boolean done = false;

                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.rspCode_ = input.readInt32();
                            break;
                        case 18:
                            if ((mutable_bitField0_ & 2) != 2) {
                                this.serverInfo_ = new ArrayList<>();
                                mutable_bitField0_ |= 2;
                            }

                            this.serverInfo_.add(input.readMessage(ServerInfo.parser(), extensionRegistry));
                            break;
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
                throw wrapped.setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 2) == 2) {
                    this.serverInfo_ = Collections.unmodifiableList(this.serverInfo_);
                }

                this.makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ClientPacketAcc.internal_static_ClientLbsAccPacket_LbsGetAcclist_S2C_descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_static_ClientLbsAccPacket_LbsGetAcclist_S2C_fieldAccessorTable.ensureFieldAccessorsInitialized(LbsGetAcclist_S2C.class, Builder.class);
        }

        public int getRspCode() {
            return this.rspCode_;
        }

        public List<ServerInfo> getServerInfoList() {
            return this.serverInfo_;
        }

        public List<? extends ServerInfoOrBuilder> getServerInfoOrBuilderList() {
            return this.serverInfo_;
        }

        public int getServerInfoCount() {
            return this.serverInfo_.size();
        }

        public ServerInfo getServerInfo(int index) {
            return this.serverInfo_.get(index);
        }

        public ServerInfoOrBuilder getServerInfoOrBuilder(int index) {
            return this.serverInfo_.get(index);
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.rspCode_ != 0) {
                output.writeInt32(1, this.rspCode_);
            }

            for (int i = 0; i < this.serverInfo_.size(); ++i) {
                output.writeMessage(2, this.serverInfo_.get(i));
            }

        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (this.rspCode_ != 0) {
                    size += CodedOutputStream.computeInt32Size(1, this.rspCode_);
                }

                for (int i = 0; i < this.serverInfo_.size(); ++i) {
                    size += CodedOutputStream.computeMessageSize(2, this.serverInfo_.get(i));
                }

                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof LbsGetAcclist_S2C)) {
                return super.equals(obj);
            } else {
                LbsGetAcclist_S2C other = (LbsGetAcclist_S2C) obj;
                boolean result = true;
                result = result && this.getRspCode() == other.getRspCode();
                result = result && this.getServerInfoList().equals(other.getServerInfoList());
                return result;
            }
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 779 + getDescriptor().hashCode();
                hash = 37 * hash + 1;
                hash = 53 * hash + this.getRspCode();
                if (this.getServerInfoCount() > 0) {
                    hash = 37 * hash + 2;
                    hash = 53 * hash + this.getServerInfoList().hashCode();
                }

                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public static LbsGetAcclist_S2C parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LbsGetAcclist_S2C parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LbsGetAcclist_S2C parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LbsGetAcclist_S2C parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LbsGetAcclist_S2C parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LbsGetAcclist_S2C parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LbsGetAcclist_S2C parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static LbsGetAcclist_S2C parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static LbsGetAcclist_S2C parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static LbsGetAcclist_S2C parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static LbsGetAcclist_S2C parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static LbsGetAcclist_S2C parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(LbsGetAcclist_S2C prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public static LbsGetAcclist_S2C getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<LbsGetAcclist_S2C> parser() {
            return PARSER;
        }

        public Parser<LbsGetAcclist_S2C> getParserForType() {
            return PARSER;
        }

        public LbsGetAcclist_S2C getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        static {
            DEFAULT_INSTANCE = new LbsGetAcclist_S2C();
            PARSER = new AbstractParser<LbsGetAcclist_S2C>() {
                public LbsGetAcclist_S2C parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new LbsGetAcclist_S2C(input, extensionRegistry);
                }
            };
        }

        private static final LbsGetAcclist_S2C DEFAULT_INSTANCE;
        private static final Parser<LbsGetAcclist_S2C> PARSER;

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements LbsGetAcclist_S2COrBuilder {
            private int bitField0_;
            private int rspCode_;
            private List<ServerInfo> serverInfo_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<ServerInfo, com.cytato.scribble.protocol.ClientLbsAccPacket.ClientPacketAcc.ServerInfo.Builder, ServerInfoOrBuilder> serverInfoBuilder_;

            public static final Descriptors.Descriptor getDescriptor() {
                return ClientPacketAcc.internal_static_ClientLbsAccPacket_LbsGetAcclist_S2C_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return internal_static_ClientLbsAccPacket_LbsGetAcclist_S2C_fieldAccessorTable.ensureFieldAccessorsInitialized(LbsGetAcclist_S2C.class, Builder.class);
            }

            private Builder() {
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (LbsGetAcclist_S2C.alwaysUseFieldBuilders) {
                    this.getServerInfoFieldBuilder();
                }

            }

            public Builder clear() {
                super.clear();
                this.rspCode_ = 0;
                if (this.serverInfoBuilder_ == null) {
                    this.serverInfo_ = Collections.emptyList();
                    this.bitField0_ &= -3;
                } else {
                    this.serverInfoBuilder_.clear();
                }

                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return ClientPacketAcc.internal_static_ClientLbsAccPacket_LbsGetAcclist_S2C_descriptor;
            }

            public LbsGetAcclist_S2C getDefaultInstanceForType() {
                return LbsGetAcclist_S2C.getDefaultInstance();
            }

            public LbsGetAcclist_S2C build() {
                LbsGetAcclist_S2C result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public LbsGetAcclist_S2C buildPartial() {
                LbsGetAcclist_S2C result = new LbsGetAcclist_S2C(this);
                int from_bitField0_ = this.bitField0_;
                result.rspCode_ = this.rspCode_;
                if (this.serverInfoBuilder_ == null) {
                    if ((this.bitField0_ & 2) == 2) {
                        this.serverInfo_ = Collections.unmodifiableList(this.serverInfo_);
                        this.bitField0_ &= -3;
                    }

                    result.serverInfo_ = this.serverInfo_;
                } else {
                    result.serverInfo_ = this.serverInfoBuilder_.build();
                }

                result.bitField0_ = 0;
                this.onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof LbsGetAcclist_S2C) {
                    return this.mergeFrom((LbsGetAcclist_S2C) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(LbsGetAcclist_S2C other) {
                if (other == LbsGetAcclist_S2C.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.getRspCode() != 0) {
                        this.setRspCode(other.getRspCode());
                    }

                    if (this.serverInfoBuilder_ == null) {
                        if (!other.serverInfo_.isEmpty()) {
                            if (this.serverInfo_.isEmpty()) {
                                this.serverInfo_ = other.serverInfo_;
                                this.bitField0_ &= -3;
                            } else {
                                this.ensureServerInfoIsMutable();
                                this.serverInfo_.addAll(other.serverInfo_);
                            }

                            this.onChanged();
                        }
                    } else if (!other.serverInfo_.isEmpty()) {
                        if (this.serverInfoBuilder_.isEmpty()) {
                            this.serverInfoBuilder_.dispose();
                            this.serverInfoBuilder_ = null;
                            this.serverInfo_ = other.serverInfo_;
                            this.bitField0_ &= -3;
                            this.serverInfoBuilder_ = LbsGetAcclist_S2C.alwaysUseFieldBuilders ? this.getServerInfoFieldBuilder() : null;
                        } else {
                            this.serverInfoBuilder_.addAllMessages(other.serverInfo_);
                        }
                    }

                    this.onChanged();
                    return this;
                }
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                LbsGetAcclist_S2C parsedMessage = null;

                try {
                    parsedMessage = LbsGetAcclist_S2C.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (LbsGetAcclist_S2C) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public int getRspCode() {
                return this.rspCode_;
            }

            public Builder setRspCode(int value) {
                this.rspCode_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearRspCode() {
                this.rspCode_ = 0;
                this.onChanged();
                return this;
            }

            private void ensureServerInfoIsMutable() {
                if ((this.bitField0_ & 2) != 2) {
                    this.serverInfo_ = new ArrayList<>(this.serverInfo_);
                    this.bitField0_ |= 2;
                }

            }

            public List<ServerInfo> getServerInfoList() {
                return this.serverInfoBuilder_ == null ? Collections.unmodifiableList(this.serverInfo_) : this.serverInfoBuilder_.getMessageList();
            }

            public int getServerInfoCount() {
                return this.serverInfoBuilder_ == null ? this.serverInfo_.size() : this.serverInfoBuilder_.getCount();
            }

            public ServerInfo getServerInfo(int index) {
                return this.serverInfoBuilder_ == null ? this.serverInfo_.get(index) : this.serverInfoBuilder_.getMessage(index);
            }

            public Builder setServerInfo(int index, ServerInfo value) {
                if (this.serverInfoBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureServerInfoIsMutable();
                    this.serverInfo_.set(index, value);
                    this.onChanged();
                } else {
                    this.serverInfoBuilder_.setMessage(index, value);
                }

                return this;
            }

            public Builder setServerInfo(int index, com.cytato.scribble.protocol.ClientLbsAccPacket.ClientPacketAcc.ServerInfo.Builder builderForValue) {
                if (this.serverInfoBuilder_ == null) {
                    this.ensureServerInfoIsMutable();
                    this.serverInfo_.set(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.serverInfoBuilder_.setMessage(index, builderForValue.build());
                }

                return this;
            }

            public Builder addServerInfo(ServerInfo value) {
                if (this.serverInfoBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureServerInfoIsMutable();
                    this.serverInfo_.add(value);
                    this.onChanged();
                } else {
                    this.serverInfoBuilder_.addMessage(value);
                }

                return this;
            }

            public Builder addServerInfo(int index, ServerInfo value) {
                if (this.serverInfoBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureServerInfoIsMutable();
                    this.serverInfo_.add(index, value);
                    this.onChanged();
                } else {
                    this.serverInfoBuilder_.addMessage(index, value);
                }

                return this;
            }

            public Builder addServerInfo(com.cytato.scribble.protocol.ClientLbsAccPacket.ClientPacketAcc.ServerInfo.Builder builderForValue) {
                if (this.serverInfoBuilder_ == null) {
                    this.ensureServerInfoIsMutable();
                    this.serverInfo_.add(builderForValue.build());
                    this.onChanged();
                } else {
                    this.serverInfoBuilder_.addMessage(builderForValue.build());
                }

                return this;
            }

            public Builder addServerInfo(int index, com.cytato.scribble.protocol.ClientLbsAccPacket.ClientPacketAcc.ServerInfo.Builder builderForValue) {
                if (this.serverInfoBuilder_ == null) {
                    this.ensureServerInfoIsMutable();
                    this.serverInfo_.add(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.serverInfoBuilder_.addMessage(index, builderForValue.build());
                }

                return this;
            }

            public Builder addAllServerInfo(Iterable<? extends ServerInfo> values) {
                if (this.serverInfoBuilder_ == null) {
                    this.ensureServerInfoIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.serverInfo_);
                    this.onChanged();
                } else {
                    this.serverInfoBuilder_.addAllMessages(values);
                }

                return this;
            }

            public Builder clearServerInfo() {
                if (this.serverInfoBuilder_ == null) {
                    this.serverInfo_ = Collections.emptyList();
                    this.bitField0_ &= -3;
                    this.onChanged();
                } else {
                    this.serverInfoBuilder_.clear();
                }

                return this;
            }

            public Builder removeServerInfo(int index) {
                if (this.serverInfoBuilder_ == null) {
                    this.ensureServerInfoIsMutable();
                    this.serverInfo_.remove(index);
                    this.onChanged();
                } else {
                    this.serverInfoBuilder_.remove(index);
                }

                return this;
            }

            public com.cytato.scribble.protocol.ClientLbsAccPacket.ClientPacketAcc.ServerInfo.Builder getServerInfoBuilder(int index) {
                return this.getServerInfoFieldBuilder().getBuilder(index);
            }

            public ServerInfoOrBuilder getServerInfoOrBuilder(int index) {
                return this.serverInfoBuilder_ == null ? this.serverInfo_.get(index) : this.serverInfoBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends ServerInfoOrBuilder> getServerInfoOrBuilderList() {
                return this.serverInfoBuilder_ != null ? this.serverInfoBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.serverInfo_);
            }

            public com.cytato.scribble.protocol.ClientLbsAccPacket.ClientPacketAcc.ServerInfo.Builder addServerInfoBuilder() {
                return this.getServerInfoFieldBuilder().addBuilder(ServerInfo.getDefaultInstance());
            }

            public com.cytato.scribble.protocol.ClientLbsAccPacket.ClientPacketAcc.ServerInfo.Builder addServerInfoBuilder(int index) {
                return this.getServerInfoFieldBuilder().addBuilder(index, ServerInfo.getDefaultInstance());
            }

            public List<com.cytato.scribble.protocol.ClientLbsAccPacket.ClientPacketAcc.ServerInfo.Builder> getServerInfoBuilderList() {
                return this.getServerInfoFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<ServerInfo, com.cytato.scribble.protocol.ClientLbsAccPacket.ClientPacketAcc.ServerInfo.Builder, ServerInfoOrBuilder> getServerInfoFieldBuilder() {
                if (this.serverInfoBuilder_ == null) {
                    this.serverInfoBuilder_ = new RepeatedFieldBuilderV3<>(this.serverInfo_, (this.bitField0_ & 2) == 2, this.getParentForChildren(), this.isClean());
                    this.serverInfo_ = null;
                }

                return this.serverInfoBuilder_;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }
        }
    }

    private static final Descriptors.Descriptor internal_static_ClientLbsAccPacket_ConnetLbs_C2S_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_ClientLbsAccPacket_ConnetLbs_C2S_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_ClientLbsAccPacket_ServerInfo_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_ClientLbsAccPacket_ServerInfo_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_ClientLbsAccPacket_ConnetLbs_S2C_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_ClientLbsAccPacket_ConnetLbs_S2C_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_ClientLbsAccPacket_LbsGetAcclist_C2S_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_ClientLbsAccPacket_LbsGetAcclist_C2S_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_ClientLbsAccPacket_LbsGetAcclist_S2C_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_ClientLbsAccPacket_LbsGetAcclist_S2C_fieldAccessorTable;
    private static com.google.protobuf.Descriptors.FileDescriptor descriptor;

    public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        String[] descriptorData = new String[]{"\n\u0017client_packet_acc.proto\u0012\u0012ClientLbsAccPacket\"e\n\rConnetLbs_C2S\u0012\u0015\n\rvec_server_ip\u0018\u0001 \u0003(\u0005\u0012\u0015\n\ris_manual_set\u0018\u0002 \u0001(\u0005\u0012\u000f\n\u0007isp_idx\u0018\u0003 \u0001(\u0005\u0012\u0015\n\rlocation_code\u0018\u0004 \u0001(\u0003\"&\n\nServerInfo\u0012\n\n\u0002ip\u0018\u0001 \u0001(\u0005\u0012\f\n\u0004port\u0018\u0002 \u0003(\u0005\"V\n\rConnetLbs_S2C\u0012\u0010\n\brsp_code\u0018\u0001 \u0001(\u0005\u00123\n\u000bserver_info\u0018\u0002 \u0003(\u000b2\u001e.ClientLbsAccPacket.ServerInfo\"\u001f\n\u0011LbsGetAcclist_C2S\u0012\n\n\u0002ip\u0018\u0001 \u0001(\u0005\"Z\n\u0011LbsGetAcclist_S2C\u0012\u0010\n\brsp_code\u0018\u0001 \u0001(\u0005\u00123\n\u000bserver_info\u0018\u0002 \u0003(\u000b2\u001e.ClientLbsAccPacket.ServerInfob\u0006proto3"};
        com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(com.google.protobuf.Descriptors.FileDescriptor root) {
                ClientPacketAcc.descriptor = root;
                return null;
            }
        };
        com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new com.google.protobuf.Descriptors.FileDescriptor[0], assigner);
        internal_static_ClientLbsAccPacket_ConnetLbs_C2S_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_ClientLbsAccPacket_ConnetLbs_C2S_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_ClientLbsAccPacket_ConnetLbs_C2S_descriptor, new String[]{"VecServerIp", "IsManualSet", "IspIdx", "LocationCode"});
        internal_static_ClientLbsAccPacket_ServerInfo_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_ClientLbsAccPacket_ServerInfo_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_ClientLbsAccPacket_ServerInfo_descriptor, new String[]{"Ip", "Port"});
        internal_static_ClientLbsAccPacket_ConnetLbs_S2C_descriptor = getDescriptor().getMessageTypes().get(2);
        internal_static_ClientLbsAccPacket_ConnetLbs_S2C_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_ClientLbsAccPacket_ConnetLbs_S2C_descriptor, new String[]{"RspCode", "ServerInfo"});
        internal_static_ClientLbsAccPacket_LbsGetAcclist_C2S_descriptor = getDescriptor().getMessageTypes().get(3);
        internal_static_ClientLbsAccPacket_LbsGetAcclist_C2S_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_ClientLbsAccPacket_LbsGetAcclist_C2S_descriptor, new String[]{"Ip"});
        internal_static_ClientLbsAccPacket_LbsGetAcclist_S2C_descriptor = getDescriptor().getMessageTypes().get(4);
        internal_static_ClientLbsAccPacket_LbsGetAcclist_S2C_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_ClientLbsAccPacket_LbsGetAcclist_S2C_descriptor, new String[]{"RspCode", "ServerInfo"});
    }
}
