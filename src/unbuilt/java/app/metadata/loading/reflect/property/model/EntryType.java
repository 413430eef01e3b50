/*
 * Parses, builds and writes a protocol-buffer-style message: two required ints (number, type), an
 * optional boolean flag, an optional Mode enum, a repeated list of nested FieldKind messages and a
 * repeated int list. The int list is read in both unpacked and packed form but always written
 * packed. The stream constructor reads tags into fields and sets presence bits in bitField0, while
 * SettingsBuilder gathers values through mergeFrom and hands them to a new instance in
 * buildPartial. writeTo calls getSerializedSize first because that call stores the packed payload
 * length that writeTo then emits. Mode codes outside the enum are copied into unknownFields, and
 * the unknown-field path shares the same output, so those bytes are written back after all known
 * fields.
 */
package app.metadata.loading.reflect.property.model;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.metadata.loading.reflect.property.proto.AbstractMessage;
import app.metadata.loading.reflect.property.proto.ByteData;
import app.metadata.loading.reflect.property.proto.CodedInput;
import app.metadata.loading.reflect.property.proto.CodedOutput;
import app.metadata.loading.reflect.property.proto.Enums;
import app.metadata.loading.reflect.property.proto.ExtensionRegistry;
import app.metadata.loading.reflect.property.proto.InvalidMessageException;
import app.metadata.loading.reflect.property.proto.LiteMessage;
import app.metadata.loading.reflect.property.proto.Message;
import app.metadata.loading.reflect.property.proto.MessageOrBuilder;
import app.metadata.loading.reflect.property.proto.NotInitializedException;
import app.metadata.loading.reflect.property.proto.Parser;
import app.metadata.loading.reflect.property.proto.ParserBase;

public final class EntryType extends LiteMessage.Extendable<EntryType> implements MessageOrBuilder {
    /**
     * Wire codes for the mode field; the parser relies on forNumber returning null to tell a code
     * it does not know.
     */
    public enum Mode implements Enums.Numbered {
        IN(0),
        OUT(1),
        INV(2);

        public final int code;

        Mode(int n) {
            this.code = n;
        }

        public static Mode forNumber(int n) {
            switch (n) {
                case 0: return Mode.IN;
                case 1: return Mode.OUT;
                case 2: return Mode.INV;
            }
            // Any code outside 0–2, such as 7, gives null, and the parser then keeps the raw value
            // instead of failing.
            return null;
        }

        @Override
        public final int getNumber() { return this.code; }
    }

    /**
     * Delegates to the stream constructor; parsing is partial, so required fields are not checked
     * here.
     */
    public static Parser<EntryType> PARSER = new ParserBase<EntryType>() {
        @Override
        public EntryType parsePartialFrom(CodedInput codedInput, ExtensionRegistry extensionRegistry) {
            return new EntryType(codedInput, extensionRegistry);
        }
    };

    /**
     * Has bitField0 of 0 and empty lists, and mergeFrom skips it by an identity check rather than
     * by merging its defaults.
     */
    public static final EntryType DEFAULT_INSTANCE = new EntryType();

    /**
     * Byte length of the packed int payload, without its tag and length prefix; it stays -1 until
     * getSerializedSize runs, and writeTo reads it.
     */
    public int packedValuesSize = -1;
    /**
     * Cached result of isInitialized: -1 not yet computed, 0 false, 1 true.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Once set, the cached size is never recomputed, so changing the public fields after the first
     * call leaves it stale.
     */
    public int memoizedSerializedSize = -1;
    public final ByteData unknownFields;
    public List<Integer> packedValues;
    public List<FieldKind> fields;
    /**
     * Presence bits: 1 number, 2 type, 4 flag, 8 mode; the two lists have no presence bit and
     * count as present when non-empty.
     */
    public int bitField0;
    public Mode mode;
    public boolean flag;
    public int type;
    public int number;

    static {
        // The no-argument constructor sets no field defaults, so without this the default instance
        // would have a null mode and null lists.
        DEFAULT_INSTANCE.initFields();
    }

    /**
     * Only unknown bytes and superclass state come from the builder here; buildPartial fills in
     * every other field afterwards.
     */
    public EntryType(LiteMessage.ExtendableBuilder<EntryType, ?> builder) {
        super(builder);
        this.unknownFields = builder.unknownFields;
    }

    public EntryType() {
        this.unknownFields = ByteData.EMPTY;
    }

    public EntryType(CodedInput codedInput, ExtensionRegistry extensionRegistry) {
        try {
            // Defaults go in first, so a field absent from the input reads as 0, false, INV or an
            // empty list.
            initFields();
            ByteData.Output unknownFieldsOutput = ByteData.newOutput();
            CodedOutput unknownFieldsCodedOutput = CodedOutput.newInstance(unknownFieldsOutput, 1);
            // Separate from bitField0, this records which lists this parse has replaced with its
            // own ArrayList: 16 for fields, 32 for packedValues.
            int mutableBitField = 0;
            boolean done = false;
            try {
                while (!done) {
                    int readTag = codedInput.readTag();
                    // A tag of 0 marks the end of input.
                    if (readTag == 0) {
                        done = true;
                    } else if (readTag == 8) {
                        this.bitField0 |= 1;
                        this.number = codedInput.readInt();
                    } else if (readTag == 16) {
                        this.bitField0 |= 2;
                        this.type = codedInput.readInt();
                    } else if (readTag == 24) {
                        this.bitField0 |= 4;
                        this.flag = codedInput.readBool();
                    } else if (readTag == 32) {
                        int readInt = codedInput.readInt();
                        Mode forNumber = Mode.forNumber(readInt);
                        if (forNumber == null) {
                            // An unrecognized mode code, e.g. tag 32 with value 5, is re-encoded
                            // as tag then value so it is written back later, while mode stays INV
                            // and bit 8 stays clear.
                            unknownFieldsCodedOutput.writeRawVarint32(readTag);
                            unknownFieldsCodedOutput.writeRawVarint32(readInt);
                        } else {
                            this.bitField0 |= 8;
                            this.mode = forNumber;
                        }
                    } else if (readTag == 42) {
                        // The shared empty list from initFields cannot take elements, so a fresh
                        // ArrayList replaces it on the first element only.
                        if ((mutableBitField & 16) != 16) {
                            this.fields = new ArrayList<>();
                            mutableBitField |= 16;
                        }
                        this.fields.add(codedInput.readMessage(FieldKind.PARSER, extensionRegistry));
                    } else if (readTag == 48) {
                        if ((mutableBitField & 32) != 32) {
                            this.packedValues = new ArrayList<>();
                            mutableBitField |= 32;
                        }
                        this.packedValues.add(Integer.valueOf(codedInput.readInt()));
                    } else if (readTag == 50) {
                        // The length prefix becomes a read limit, and ints are read until it is
                        // used up; for length 3 with bytes 01 02 03 the list gains 1, 2 and 3.
                        int oldLimit = codedInput.pushLimit(codedInput.readInt());
                        // The list is only replaced when the payload has bytes, so a zero-length
                        // packed block leaves the empty default untouched.
                        if ((mutableBitField & 32) != 32 && codedInput.getBytesUntilLimit() > 0) {
                            this.packedValues = new ArrayList<>();
                            mutableBitField |= 32;
                        }
                        while (codedInput.getBytesUntilLimit() > 0) {
                            this.packedValues.add(Integer.valueOf(codedInput.readInt()));
                        }
                        // Restoring the enclosing limit lets later tags be read from the outer
                        // message rather than stopping at the packed block's end.
                        codedInput.currentLimit = oldLimit;
                        codedInput.recomputeLimit();
                    } else if (!parseUnknownField(codedInput, unknownFieldsCodedOutput, extensionRegistry, readTag)) {
                        done = true;
                    }
                }
            } catch (InvalidMessageException e) {
                // The partly filled message travels with the exception so readFrom can still merge
                // what was read before the error.
                e.unfinishedMessage = this;
                throw e;
            } catch (IOException e2) {
                InvalidMessageException invalidMessageException = new InvalidMessageException(e2.getMessage());
                invalidMessageException.unfinishedMessage = this;
                throw invalidMessageException;
            } finally {
                // These steps run on success and on failure alike, so even a partial message has
                // unmodifiable lists and its collected unknown bytes.
                if ((mutableBitField & 16) == 16) {
                    this.fields = Collections.unmodifiableList(this.fields);
                }
                if ((mutableBitField & 32) == 32) {
                    this.packedValues = Collections.unmodifiableList(this.packedValues);
                }
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                    // a failed flush keeps whatever was buffered
                } finally {
                    // Placed in an inner finally so unknownFields is assigned even when the flush
                    // throws.
                    this.unknownFields = unknownFieldsOutput.toByteData();
                }
                extensions.makeImmutable();
            }
        } catch (Throwable thrown) {
            // The helper lets checked exceptions pass out of a constructor that declares none.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final void initFields() {
        this.number = 0;
        this.type = 0;
        this.flag = false;
        // The default mode is INV, not the zero code IN, so an absent mode reads as INV.
        this.mode = Mode.INV;
        this.fields = Collections.emptyList();
        this.packedValues = Collections.emptyList();
    }

    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        // Only number (bit 1) and type (bit 2) are required; flag and mode may be absent, but
        // every nested FieldKind must itself be initialized.
        if ((this.bitField0 & 1) != 1) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if ((this.bitField0 & 2) != 2) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else {
            for (int i = 0; i < this.fields.size(); i++) {
                if (!this.fields.get(i).isInitialized()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
            }
            if (!extensionsAreInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
    }

    @Override
    public int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        // Each present scalar adds tag plus value size; e.g. number 1 and type 2 alone give 2 + 2
        // = 4 bytes.
        int computeInt32Size = (this.bitField0 & 1) == 1 ? 0 + CodedOutput.computeInt32Size(1, this.number) : 0;
        if ((this.bitField0 & 2) == 2) {
            computeInt32Size += CodedOutput.computeInt32Size(2, this.type);
        }
        if ((this.bitField0 & 4) == 4) {
            // A boolean always takes a one-byte payload after its tag.
            computeInt32Size += CodedOutput.computeTagSize(3) + 1;
        }
        if ((this.bitField0 & 8) == 8) {
            computeInt32Size += CodedOutput.computeEnumSize(4, this.mode.code);
        }
        for (int index = 0; index < this.fields.size(); index++) {
            computeInt32Size += CodedOutput.computeMessageSize(5, this.fields.get(index));
        }
        // Sum of the varint sizes of the packed values alone, without tag or length.
        int dataSize = 0;
        for (int index = 0; index < this.packedValues.size(); index++) {
            dataSize += CodedOutput.computeInt32SizeNoTag(this.packedValues.get(index).intValue());
        }
        int size = computeInt32Size + dataSize;
        if (!this.packedValues.isEmpty()) {
            // Adds one byte for tag 50 and the length varint; for values [1, 300] dataSize is 1 +
            // 2 = 3, so the block adds 1 + 1 + 3 = 5 bytes.
            size = size + 1 + CodedOutput.computeInt32SizeNoTag(dataSize);
        }
        // Stored for writeTo, which writes this figure as the packed length prefix.
        this.packedValuesSize = dataSize;
        int serializedSize = extensionsSerializedSize() + size + this.unknownFields.size();
        this.memoizedSerializedSize = serializedSize;
        return serializedSize;
    }

    /**
     * Holds values with the same presence bits as the message, plus 16 and 32 meaning the builder
     * owns a mutable copy of fields or packedValues.
     */
    public static final class SettingsBuilder extends LiteMessage.ExtendableBuilder<EntryType, SettingsBuilder> implements MessageOrBuilder {
        public int bitField0;
        public int number;
        public int type;
        public boolean flag;
        /**
         * Defaults match initFields so a fresh builder builds the same values as the default
         * instance.
         */
        public Mode mode = Mode.INV;
        public List<FieldKind> fields = Collections.emptyList();
        public List<Integer> packedValues = Collections.emptyList();

        /**
         * Copies by building the current state and merging it into an empty builder, so presence
         * bits carry over.
         */
        @Override
        public Object clone() {
            SettingsBuilder builder = new SettingsBuilder();
            builder.mergeFrom(this.buildPartial());
            return builder;
        }

        /**
         * Builds without checking required fields; build adds that check.
         */
        public EntryType buildPartial() {
            EntryType entryType = new EntryType(this);
            int i = this.bitField0;
            entryType.number = this.number;

            // Recomputes the message's presence bits from the builder's: starting at 1 and
            // clearing it when bit 1 is absent, then adding 2, 4 and 8, copies exactly bits 1–8.
            int n = 1;
            if ((i & 1) != 1) {
                n = 0;
            }
            if ((i & 2) == 2) {
                n |= 2;
            }
            entryType.type = this.type;
            if ((i & 4) == 4) {
                n |= 4;
            }
            entryType.flag = this.flag;
            if ((i & 8) == 8) {
                n |= 8;
            }
            entryType.mode = this.mode;

            // Wrapping the owned list and clearing bit 16 (-17 is ~16) hands it to the message; a
            // later merge then copies into a new ArrayList instead of changing the built message's
            // list.
            if((this.bitField0 & 16) == 16) {
                this.fields = Collections.unmodifiableList(this.fields);
                this.bitField0 &= -17;
            }
            entryType.fields = this.fields;

            if ((this.bitField0 & 32) == 32) {
                this.packedValues = Collections.unmodifiableList(this.packedValues);
                this.bitField0 &= -33;
            }
            entryType.packedValues = this.packedValues;
            entryType.bitField0 = n;
            return entryType;
        }

        @Override
        public LiteMessage.Builder cloneBuilder() {
            SettingsBuilder builder = new SettingsBuilder();
            builder.mergeFrom(this.buildPartial());
            return builder;
        }

        public SettingsBuilder mergeFrom(EntryType entryType) {
            // Merging the default instance would change nothing, so it returns at once.
            if (entryType == EntryType.DEFAULT_INSTANCE) {
                return this;
            }
            // Only fields whose presence bit is set in the source overwrite the builder's values.
            if ((entryType.bitField0 & 1) == 1) {
                this.number = entryType.number;
                this.bitField0 |= 1;
            }
            if ((entryType.bitField0 & 2) == 2) {
                this.type = entryType.type;
                this.bitField0 |= 2;
            }
            if ((entryType.bitField0 & 4) == 4) {
                this.flag = entryType.flag;
                this.bitField0 |= 4;
            }
            if ((entryType.bitField0 & 8) == 8) {
                Mode otherMode = entryType.mode;
                Objects.requireNonNull(otherMode);
                this.mode = otherMode;
                this.bitField0 |= 8;
            }
            // Lists append: an empty builder list simply shares the source's list and drops
            // ownership, otherwise it is copied once and extended, e.g. builder [a] with source
            // [b, c] becomes [a, b, c].
            if (!entryType.fields.isEmpty()) {
                if (this.fields.isEmpty()) {
                    this.fields = entryType.fields;
                    this.bitField0 &= -17;
                } else {
                    if ((this.bitField0 & 16) != 16) {
                        this.fields = new ArrayList<>(this.fields);
                        this.bitField0 |= 16;
                    }
                    this.fields.addAll(entryType.fields);
                }
            }
            if (!entryType.packedValues.isEmpty()) {
                if (this.packedValues.isEmpty()) {
                    this.packedValues = entryType.packedValues;
                    this.bitField0 &= -33;
                } else {
                    if ((this.bitField0 & 32) != 32) {
                        this.packedValues = new ArrayList<>(this.packedValues);
                        this.bitField0 |= 32;
                    }
                    this.packedValues.addAll(entryType.packedValues);
                }
            }
            mergeExtensionFields(entryType);
            // Unknown bytes accumulate in merge order, builder's first.
            this.unknownFields = this.unknownFields.concat(entryType.unknownFields);
            return this;
        }

        @Override
        public AbstractMessage.Builder mergeFromStream(CodedInput codedInput, ExtensionRegistry extensionRegistry) throws InvalidMessageException {
            readFrom(codedInput, extensionRegistry);
            return this;
        }

        @Override
        public LiteMessage.Builder mergeFromMessage(LiteMessage message) {
            mergeFrom((EntryType) message);
            return this;
        }

        /**
         * Whatever was parsed, even from a failing stream, is merged in the finally block before
         * the exception propagates.
         */
        public SettingsBuilder readFrom(CodedInput codedInput, ExtensionRegistry extensionRegistry) throws InvalidMessageException {
            EntryType entryType = null;
            try {
                try {
                    entryType = EntryType.PARSER.parsePartialFrom(codedInput, extensionRegistry);
                } catch (InvalidMessageException e2) {
                    entryType = (EntryType) e2.unfinishedMessage;
                    throw e2;
                }
            } finally {
                if(entryType != null) {
                    mergeFrom(entryType);
                }
            }
            return this;
        }

        @Override
        public Message build() {
            EntryType entryType = buildPartial();
            // Rejects a message missing number or type, or holding an uninitialized nested
            // FieldKind.
            if (entryType.isInitialized()) {
                return entryType;
            }
            throw new NotInitializedException();
        }

        @Override
        public Message.Builder mergeFromInput(CodedInput codedInput, ExtensionRegistry extensionRegistry) throws InvalidMessageException {
            readFrom(codedInput, extensionRegistry);
            return this;
        }
    }

    @Override
    public Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Message.Builder toBuilder() {
        SettingsBuilder builder = new SettingsBuilder();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public Message.Builder newBuilderForType() {
        return new SettingsBuilder();
    }

    @Override
    public void writeTo(CodedOutput codedOutput) {
        // Called for its side effect of setting packedValuesSize, which the packed block below
        // writes as its length.
        getSerializedSize();
        ExtensionWriter newExtensionWriter = newExtensionWriter();

        if ((this.bitField0 & 1) == 1) {
            codedOutput.writeInt32(1, this.number);
        }
        if ((this.bitField0 & 2) == 2) {
            codedOutput.writeInt32(2, this.type);
        }
        if ((this.bitField0 & 4) == 4) {
            boolean z = this.flag;
            // Tag 24 is field 3 as a varint, and the value is written as one raw byte 0 or 1.
            codedOutput.writeRawVarint32(24);
            codedOutput.writeRawByte(z ? 1 : 0);
        }
        if ((this.bitField0 & 8) == 8) {
            codedOutput.writeEnum(4, this.mode.code);
        }
        for (int i = 0; i < this.fields.size(); i++) {
            codedOutput.writeMessage(5, this.fields.get(i));
        }
        if (this.packedValues.size() > 0) {
            // A non-empty list is written as tag 50, the payload length, then each value with no
            // tag of its own.
            codedOutput.writeRawVarint32(50);
            codedOutput.writeRawVarint32(this.packedValuesSize);
        }
        for (int i = 0; i < this.packedValues.size(); i++) {
            codedOutput.writeInt32NoTag(this.packedValues.get(i).intValue());
        }
        // Extensions follow the known fields, and the raw unknown bytes kept from parsing come
        // last.
        newExtensionWriter.writeUntil(1000, codedOutput);
        codedOutput.writeRawBytes(this.unknownFields);
    }

}
