/*
 * Serializes and parses the ad server's protobuf messages by hand on the nano runtime. Each
 * message's writeTo emits only non-default fields, its computeSerializedSize adds up exactly the
 * same fields, and its mergeFrom reads tags in a loop until the input ends. The length prefix
 * written ahead of a nested message comes from that message's serialized size, so writeTo and
 * computeSerializedSize must change together. The helpers at the bottom skip zero ints and null or
 * empty strings, so a field at its default never goes on the wire and parses back to its initial
 * value.
 */
package com.lantedex.base.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.WireFormatNano;
import com.lantedex.utils.pb.google.MessageNano;

import java.io.IOException;
import java.util.Map;

/**
 * The messages exchanged with the ad server, hand-written on the nano runtime; every field number
 * is in this file. The same envelope goes both ways: a /config or /strategy request sends appId,
 * sdkVersion and request (the wanted slots with the versions held), the answer carries config or
 * request.
 * <pre>
 * AdProto          1 request AdRequestProto, 2 config AdConfigProto, 3 appId, 4 sdkVersion
 * AdConfigProto    1 code, 2 timeout, 3 retry, 4 cacheCount, 5 cacheSeconds, 6 strategy StrategyParams,
 *                  7 materialQueryMinSize, 8 materialQueryMaxSize, 9 materialQueryEnabled
 * StrategyParams   1 version, 2 maxRetry, 3 maxPoolSize
 * AdRequestProto   1 code, 2 ads AdItemProto (repeated), 3 slotInfos map&lt;string, AdSlotInfoProto&gt;,
 *                  4 appParams
 * AdItemProto      1 code, 2 updated, 3 slotId, 4 version, 5 content (JSON text), 6 strategyId,
 *                  7 groupId, 8 ruleId
 * AdSlotInfoProto  1 adnId (int64), 2 appKey, 3 initType, 4 initClass, 5 appAdnId, 6 adapterMode,
 *                  7 adapterClassName1, 8 adapterClassName2, 9 adapterClassName3,
 *                  10 adapterClassName5, 11 adnAppId, 12 adnAppName
 * </pre>
 */
public class AdProto extends MessageNano {

    /**
     * Null until it is set or parsed; writeTo leaves it out while it is null.
     */
    public AdRequestProto request;

    public AdConfigProto config;

    /**
     * Starts as "" so that an unset id is skipped by writeString rather than sent.
     */
    public String appId = "";

    public String sdkVersion = "";

    /**
     * Merges the bytes into a fresh instance, so any field absent from the data keeps its initial
     * value.
     */
    public static AdProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AdProto(), data);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // A null nested message is not written at all, which is how an absent sub-message is told
        // apart from an empty one.
        if (request != null) {
            output.writeMessage(1, request);
        }
        if (config != null) {
            output.writeMessage(2, config);
        }
        writeString(output, 3, appId);
        writeString(output, 4, sdkVersion);
    }

    /**
     * Must count exactly the fields writeTo writes, under the same null and default checks;
     * otherwise the enclosing length prefix would not match the bytes that follow.
     */
    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (request != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, request);
        }
        if (config != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, config);
        }
        return size + stringSize(3, appId) + stringSize(4, sdkVersion);
    }

    @Override
    public AdProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // readTag returns 0 at the end of the input, which ends the loop through case 0.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // A tag is the field number shifted left by three, ORed with the wire type: 10 =
                // (1 << 3) | 2, field 1 as a length-delimited message.
                case 10:
                    // If request already exists it is reused, so a second occurrence of field 1
                    // merges into the first instead of replacing it, as protobuf requires.
                    if (request == null) {
                        request = new AdRequestProto();
                    }
                    input.readMessage(request);
                    break;
                case 18:
                    if (config == null) {
                        config = new AdConfigProto();
                    }
                    input.readMessage(config);
                    break;
                // 26 = (3 << 3) | 2, a length-delimited string; a repeated field 3 keeps the last
                // value.
                case 26:
                    appId = input.readString();
                    break;
                case 34:
                    sdkVersion = input.readString();
                    break;
                // Unknown fields are skipped, so fields added by the server do not break parsing;
                // a false result ends this message.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Parsed from the config block of the envelope. Its scalar fields stay 0 when the server
     * leaves them out.
     */
    public static class AdConfigProto extends MessageNano {

        public int code;

        public int timeout;

        public int retry;

        public int cacheCount;

        public int cacheSeconds;

        /**
         * Null unless the server sends field 6; readers must check for null before use.
         */
        public StrategyParams strategy;

        public int materialQueryMinSize;

        public int materialQueryMaxSize;

        public int materialQueryEnabled;

        /**
         * Parses a bare AdConfigProto, without the AdProto envelope around it.
         */
        public static AdConfigProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AdConfigProto(), data);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            writeInt(output, 1, code);
            writeInt(output, 2, timeout);
            writeInt(output, 3, retry);
            writeInt(output, 4, cacheCount);
            writeInt(output, 5, cacheSeconds);
            if (strategy != null) {
                output.writeMessage(6, strategy);
            }
            writeInt(output, 7, materialQueryMinSize);
            writeInt(output, 8, materialQueryMaxSize);
            writeInt(output, 9, materialQueryEnabled);
        }

        @Override
        protected int computeSerializedSize() {
            // Zero-valued fields add nothing, mirroring writeInt's skip; strategy is added only
            // when it is non-null, as in writeTo.
            int size = intSize(1, code) + intSize(2, timeout) + intSize(3, retry) + intSize(4, cacheCount)
                    + intSize(5, cacheSeconds) + intSize(7, materialQueryMinSize)
                    + intSize(8, materialQueryMaxSize) + intSize(9, materialQueryEnabled);
            if (strategy != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, strategy);
            }
            return size;
        }

        @Override
        public AdConfigProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 8 = (1 << 3) | 0, a varint; tags 16 to 40 follow the same rule for fields 2
                    // to 5.
                    case 8:
                        code = input.readInt32();
                        break;
                    case 16:
                        timeout = input.readInt32();
                        break;
                    case 24:
                        retry = input.readInt32();
                        break;
                    case 32:
                        cacheCount = input.readInt32();
                        break;
                    case 40:
                        cacheSeconds = input.readInt32();
                        break;
                    // 50 = (6 << 3) | 2, the nested strategy message, merged into any existing
                    // instance.
                    case 50:
                        if (strategy == null) {
                            strategy = new StrategyParams();
                        }
                        input.readMessage(strategy);
                        break;
                    case 56:
                        materialQueryMinSize = input.readInt32();
                        break;
                    case 64:
                        materialQueryMaxSize = input.readInt32();
                        break;
                    case 72:
                        materialQueryEnabled = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Nested under AdConfigProto; all three fields are int32 varints, written only when they
         * are non-zero.
         */
        public static class StrategyParams extends MessageNano {

            public int version;

            public int maxRetry;

            public int maxPoolSize;

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                writeInt(output, 1, version);
                writeInt(output, 2, maxRetry);
                writeInt(output, 3, maxPoolSize);
            }

            @Override
            protected int computeSerializedSize() {
                return intSize(1, version) + intSize(2, maxRetry) + intSize(3, maxPoolSize);
            }

            /**
             * Its tags are 8, 16 and 24, for fields 1 to 3 as varints.
             */
            @Override
            public StrategyParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8:
                            version = input.readInt32();
                            break;
                        case 16:
                            maxRetry = input.readInt32();
                            break;
                        case 24:
                            maxPoolSize = input.readInt32();
                            break;
                        default:
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * Carries the slots' strategies and the networks' slot infos; in a request it lists the wanted
     * slots with the versions held.
     */
    public static class AdRequestProto extends MessageNano {

        /**
         * One shared empty array, so ads is never null after construction and loops over it need
         * no null check.
         */
        private static final AdItemProto[] EMPTY_ADS = new AdItemProto[0];

        public int code;

        public AdItemProto[] ads = EMPTY_ADS;

        /**
         * Stays null until the first map entry is parsed or the field is assigned; writeTo and the
         * size count then skip it.
         */
        public Map<String, AdSlotInfoProto> slotInfos;

        public String appParams = "";

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            writeInt(output, 1, code);
            // Null elements of the array are skipped both here and in the size count, so they
            // never reach the wire.
            for (AdItemProto ad : ads) {
                if (ad != null) {
                    output.writeMessage(2, ad);
                }
            }
            if (slotInfos != null) {
                // Each entry goes out as its own field-3 message holding a string key and an
                // AdSlotInfoProto value.
                InternalNano.serializeMapField(output, slotInfos, 3, InternalNano.TYPE_STRING, InternalNano.TYPE_MESSAGE);
            }
            writeString(output, 4, appParams);
        }

        @Override
        protected int computeSerializedSize() {
            int size = intSize(1, code) + stringSize(4, appParams);
            for (AdItemProto ad : ads) {
                if (ad != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, ad);
                }
            }
            if (slotInfos != null) {
                size += InternalNano.computeMapFieldSize(slotInfos, 3, InternalNano.TYPE_STRING, InternalNano.TYPE_MESSAGE);
            }
            return size;
        }

        @Override
        public AdRequestProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        code = input.readInt32();
                        break;
                    // 18 = (2 << 3) | 2: a run of back-to-back ads is read in one pass and
                    // appended after any ads parsed before.
                    case 18: {
                        // Counts how many field-2 entries follow back to back from this point,
                        // including the current one, without consuming them.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        // The new array holds the old ads followed by the new ones; for example 1
                        // existing ad and a run of 3 gives length 4, filled at indices 1 to 3.
                        AdItemProto[] newAds = new AdItemProto[ads.length + length];
                        System.arraycopy(ads, 0, newAds, 0, ads.length);
                        for (int i = ads.length; i < newAds.length; i++) {
                            newAds[i] = new AdItemProto();
                            input.readMessage(newAds[i]);
                            // Between messages the next tag 18 is consumed here; after the last
                            // one it is left for the outer loop, which reads the following field's
                            // tag.
                            if (i < newAds.length - 1) {
                                input.readTag();
                            }
                        }
                        ads = newAds;
                        break;
                    }
                    case 26:
                        // A fresh AdSlotInfoProto is passed for each entry so that entries never
                        // share one value object. Inside the entry, tags 10 and 18 are the key
                        // (field 1) and the value (field 2), both length-delimited. The map is
                        // created through the factory on the first entry, and a later entry with
                        // the same key replaces the earlier one.
                        slotInfos = InternalNano.mergeMapEntry(input, slotInfos, MapFactories.getMapFactory(),
                                InternalNano.TYPE_STRING, InternalNano.TYPE_MESSAGE, new AdSlotInfoProto(), 10, 18);
                        break;
                    case 34:
                        appParams = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * One slot's strategy; slotId and version identify which strategy content holds.
         */
        public static class AdItemProto extends MessageNano {

            public int code;

            /**
             * False when the slot is unchanged since the version sent in the request.
             */
            public boolean updated;

            public String slotId = "";

            public int version;

            /**
             * The slot's strategy as JSON text; RequestValidator parses it.
             */
            public String content = "";

            public String strategyId = "";

            public String groupId = "";

            public String ruleId = "";

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                writeInt(output, 1, code);
                // A bool's default is false, so only true is written, matching the skip-default
                // rule of the helpers.
                if (updated) {
                    output.writeBool(2, updated);
                }
                writeString(output, 3, slotId);
                writeInt(output, 4, version);
                writeString(output, 5, content);
                writeString(output, 6, strategyId);
                writeString(output, 7, groupId);
                writeString(output, 8, ruleId);
            }

            @Override
            protected int computeSerializedSize() {
                // Mirrors writeTo field for field: the bool costs nothing when false, and so do
                // empty strings and zero ints.
                int size = intSize(1, code) + stringSize(3, slotId) + intSize(4, version) + stringSize(5, content)
                        + stringSize(6, strategyId) + stringSize(7, groupId) + stringSize(8, ruleId);
                if (updated) {
                    size += CodedOutputByteBufferNano.computeBoolSize(2, updated);
                }
                return size;
            }

            /**
             * Tags run from 8 (field 1, varint) to 66 = (8 << 3) | 2 (field 8, string).
             */
            @Override
            public AdItemProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8:
                            code = input.readInt32();
                            break;
                        case 16:
                            updated = input.readBool();
                            break;
                        case 26:
                            slotId = input.readString();
                            break;
                        case 32:
                            version = input.readInt32();
                            break;
                        case 42:
                            content = input.readString();
                            break;
                        case 50:
                            strategyId = input.readString();
                            break;
                        case 58:
                            groupId = input.readString();
                            break;
                        case 66:
                            ruleId = input.readString();
                            break;
                        default:
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                    }
                }
            }
        }

        /**
         * The settings of one ad network for the app; its fields arrive through the slotInfos map.
         */
        public static class AdSlotInfoProto extends MessageNano {

            /**
             * An int64, which the int32-only helpers cannot take, so writeTo and the size count
             * check for zero inline.
             */
            public long adnId;

            /**
             * The network's name.
             */
            public String appKey = "";

            /**
             * 2 for a custom network, started through initClass.
             */
            public int initType;

            public String initClass = "";

            public String appAdnId = "";

            /**
             * 1: adapter classes from the init manager's initAdapter(); 2: adapterClassName1 to 5.
             */
            public int adapterMode;

            public String adapterClassName1 = "";

            public String adapterClassName2 = "";

            public String adapterClassName3 = "";

            public String adapterClassName5 = "";

            public String adnAppId = "";

            public String adnAppName = "";

            public static AdSlotInfoProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new AdSlotInfoProto(), data);
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                // The same skip of zero that writeInt applies, done here for the 64-bit field.
                if (adnId != 0) {
                    output.writeInt64(1, adnId);
                }
                writeString(output, 2, appKey);
                writeInt(output, 3, initType);
                writeString(output, 4, initClass);
                writeString(output, 5, appAdnId);
                writeInt(output, 6, adapterMode);
                writeString(output, 7, adapterClassName1);
                writeString(output, 8, adapterClassName2);
                writeString(output, 9, adapterClassName3);
                writeString(output, 10, adapterClassName5);
                writeString(output, 11, adnAppId);
                writeString(output, 12, adnAppName);
            }

            @Override
            protected int computeSerializedSize() {
                int size = stringSize(2, appKey) + intSize(3, initType) + stringSize(4, initClass)
                        + stringSize(5, appAdnId) + intSize(6, adapterMode) + stringSize(7, adapterClassName1)
                        + stringSize(8, adapterClassName2) + stringSize(9, adapterClassName3)
                        + stringSize(10, adapterClassName5) + stringSize(11, adnAppId) + stringSize(12, adnAppName);
                // Must stay in step with the inline check in writeTo above.
                if (adnId != 0) {
                    size += CodedOutputByteBufferNano.computeInt64Size(1, adnId);
                }
                return size;
            }

            @Override
            public AdSlotInfoProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        // 8 = (1 << 3) | 0; readInt64 keeps the full 64-bit value.
                        case 8:
                            adnId = input.readInt64();
                            break;
                        case 18:
                            appKey = input.readString();
                            break;
                        case 24:
                            initType = input.readInt32();
                            break;
                        case 34:
                            initClass = input.readString();
                            break;
                        case 42:
                            appAdnId = input.readString();
                            break;
                        case 48:
                            adapterMode = input.readInt32();
                            break;
                        case 58:
                            adapterClassName1 = input.readString();
                            break;
                        case 66:
                            adapterClassName2 = input.readString();
                            break;
                        case 74:
                            adapterClassName3 = input.readString();
                            break;
                        // 82 = (10 << 3) | 2, field 10, which is stored in adapterClassName5.
                        case 82:
                            adapterClassName5 = input.readString();
                            break;
                        case 90:
                            adnAppId = input.readString();
                            break;
                        case 98:
                            adnAppName = input.readString();
                            break;
                        default:
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * Skipping 0 follows proto3 defaults: the reader gets 0 back from the field's initial value.
     */
    private static void writeInt(CodedOutputByteBufferNano output, int field, int value) throws IOException {
        if (value != 0) {
            output.writeInt32(field, value);
        }
    }

    /**
     * Both null and "" are left out, so the reader gets "" back either way.
     */
    private static void writeString(CodedOutputByteBufferNano output, int field, String value) throws IOException {
        if (value != null && !value.isEmpty()) {
            output.writeString(field, value);
        }
    }

    /**
     * Must agree with writeInt: 0 when the value is zero, otherwise the tag plus the varint size.
     */
    private static int intSize(int field, int value) {
        return value != 0 ? CodedOutputByteBufferNano.computeInt32Size(field, value) : 0;
    }

    /**
     * Must agree with writeString, including the null case, so that a null string costs nothing.
     */
    private static int stringSize(int field, String value) {
        return value != null && !value.isEmpty() ? CodedOutputByteBufferNano.computeStringSize(field, value) : 0;
    }
}
