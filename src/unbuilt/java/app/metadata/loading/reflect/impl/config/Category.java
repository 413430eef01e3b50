/*
 * Holds a message with four optional int32 fields and two optional FieldKind sub-messages,
 * numbered 1 to 6, along with extensions and unknown fields. It converts the message to and from a
 * tagged binary stream. The parsing constructor, reached through factory, fills the fields and
 * records each one's presence in bitField0. writeTo and getSerializedSize emit only fields whose
 * bit is set. The nested builder AnyOfTypesPredicate gathers values through mergeFrom or parseFrom
 * and produces instances with buildPartial, or with build, which also rejects messages that fail
 * isInitialized.
 */
package app.metadata.loading.reflect.impl.config;

import app.metadata.loading.reflect.impl.ListMode;
import common.codec.support.merging.FieldMerger;
import java.io.IOException;

public final class Category
        extends ListMode.Options.Sub<Category>
        implements ListMode.MessageOrBuilder {
    /**
     * Shared instance with every field at its default; the static block at the end fills those
     * defaults, and mergeFrom recognises this object by identity and merges nothing from it.
     */
    final public static Category DEFAULT_INSTANCE = new Category();
    public final ListMode.Registry unknownFields;
    /**
     * Used by the builder's parseFrom; it delegates straight to the parsing constructor with no
     * access marker.
     */
    public static ListMode.Factory<Category> factory = new ListMode.BaseFactory() {
        @Override
        public Object create(ListMode.Reader reader, ListMode.ExtensionRegistry options) throws ListMode.ParseError {
            return new Category(reader, options, null);
        }
    };
    /**
     * Cache for isInitialized: -1 means not yet checked, 0 means false, 1 means true; once set it
     * is not recomputed.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Cache for getSerializedSize, where -1 means not yet computed.
     */
    public int memoizedSize = -1;
    /**
     * Presence bits: 0x1 firstInt, 0x2 secondInt, 0x4 firstKind, 0x8 thirdInt, 0x10 secondKind,
     * 0x20 fourthInt. Fields 4 and 5 are swapped relative to field order: secondKind is field 4
     * but uses 0x10.
     */
    public int bitField0;
    public int firstInt;
    public int secondInt;
    public FieldKind firstKind;
    public FieldKind secondKind;
    public int thirdInt;
    public int fourthInt;

    // Reads tagged fields until the end of input; unrecognised tags are kept as unknown fields.
    public Category(ListMode.Reader reader, ListMode.ExtensionRegistry options, AccessMarker marker)
            throws ListMode.ParseError {
        boolean done = false;
        // Defaults are set before reading so that absent fields read as zero or NONE rather than
        // null.
        this.firstInt = 0;
        this.secondInt = 0;
        this.firstKind = FieldKind.NONE;
        this.thirdInt = 0;
        this.secondKind = FieldKind.NONE;
        this.fourthInt = 0;
        ListMode.Registry.Output unknownFieldSetBuilder = ListMode.Registry.newOutput();
        ListMode.Writer unknownFieldSetCodedOutput = ListMode.Writer
                .create(unknownFieldSetBuilder, 1);
        try {
            while (!done) {
                // Each tag is field number times eight plus wire type. For example, 8 is field 1
                // as a varint, and 26 is 3*8+2, field 3 as a length-delimited message. A tag of 0
                // means the input is exhausted.
                int tag = reader.readTag();
                if (tag == 0) {
                    done = true;
                    continue;
                } else if (tag == 8) {
                    this.bitField0 |= 0x1;
                    this.firstInt = reader.readInt32();
                    continue;
                } else if (tag == 16) {
                    this.bitField0 |= 0x2;
                    this.secondInt = reader.readInt32();
                    continue;
                } else if (tag == 26) {
                    FieldKind.Builder subBuilder = null;
                    // If firstKind was already read earlier in the same input, the earlier value
                    // is merged with the new one rather than replaced, so repeated occurrences
                    // combine.
                    if ((this.bitField0 & 0x4) == 4) {
                        subBuilder = this.firstKind.toBuilder();
                    }
                    this.firstKind = (FieldKind) reader.readMessage(FieldKind.MESSAGE, options);
                    if (subBuilder != null) {
                        subBuilder.mergeFromMessage(this.firstKind);
                        this.firstKind = subBuilder.buildPartial();
                    }
                    this.bitField0 |= 0x4;
                    continue;
                } else if (tag == 34) {
                    FieldKind.Builder subBuilder = null;
                    if ((this.bitField0 & 0x10) == 16) {
                        subBuilder = this.secondKind.toBuilder();
                    }
                    this.secondKind = (FieldKind) reader.readMessage(FieldKind.MESSAGE, options);
                    if (subBuilder != null) {
                        subBuilder.mergeFromMessage(this.secondKind);
                        this.secondKind = subBuilder.buildPartial();
                    }
                    this.bitField0 |= 0x10;
                    continue;
                } else if (tag == 40) {
                    this.bitField0 |= 0x8;
                    this.thirdInt = reader.readInt32();
                    continue;
                } else if (tag == 48) {
                    this.bitField0 |= 0x20;
                    this.fourthInt = reader.readInt32();
                    continue;
                } else if (parseUnknownField(reader, unknownFieldSetCodedOutput, options, tag)) {
                    continue;
                } else {
                    done = true;
                    continue;
                }
            }
        } catch (ListMode.ParseError e) {
            // The partly filled message travels with the error, so parseFrom can still merge
            // whatever was read before the failure.
            e.unfinishedMessage = this;
            throw e;
        } catch (IOException e2) {
            // I/O failures are rethrown as ParseError with the same message and the partial
            // message attached.
            ListMode.ParseError parseError = new ListMode.ParseError(e2.getMessage());
            parseError.unfinishedMessage = this;
            throw parseError;
        } finally {
            try {
                // A close failure is ignored. The nested finally still assigns unknownFields,
                // which as a final field must be set on every path, including failed parses.
                unknownFieldSetCodedOutput.close();
            } catch (IOException iOException) {
            } finally {
                this.unknownFields = unknownFieldSetBuilder.newRegistry();
            }
            extensions.makeImmutable();
        }
    }


    /**
     * Used by buildPartial, which copies the scalar and sub-message values and the presence bits
     * after construction; only unknown fields come from the builder here.
     */
    public Category(ListMode.Options.SubBuilder builder, AccessMarker marker) {
        super(builder);
        this.unknownFields = builder.unknownFields;
    }


    /**
     * Leaves the sub-message fields null; it serves DEFAULT_INSTANCE, whose defaults the static
     * block then assigns.
     */
    public Category() {
        this.unknownFields = ListMode.Registry.EMPTY;
    }

    @Override
    public ListMode.Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public boolean hasFirstKind() {
        return ((this.bitField0 & 0x4) == 4);
    }

    public boolean hasSecondKind() {
        return ((this.bitField0 & 0x10) == 16);
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1)
            return true;
        if (isInitialized == 0)
            return false;
        // secondInt (field 2) is the only required field. For example, a message carrying only
        // field 1 reports false. Present sub-messages and extensions must also be initialized.
        if (!((this.bitField0 & 0x2) == 2)) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (hasFirstKind() && !this.firstKind.isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (hasSecondKind() && !this.secondKind.isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!extensionsAreInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(ListMode.Writer output) {
        // Computes and caches the size before any bytes are written.
        getSerializedSize();
        ListMode.Options.Sub.ExtensionWriter extensionWriter = newExtensionWriter();
        // Fields go out in field-number order 1 to 6, which is why the bit tests run 0x1, 0x2,
        // 0x4, 0x10, 0x8, 0x20.
        if ((this.bitField0 & 0x1) == 1)
            output.writeInt32(1, this.firstInt);
        if ((this.bitField0 & 0x2) == 2)
            output.writeInt32(2, this.secondInt);
        if ((this.bitField0 & 0x4) == 4)
            output.writeMessage(3, this.firstKind);
        if ((this.bitField0 & 0x10) == 16)
            output.writeMessage(4, this.secondKind);
        if ((this.bitField0 & 0x8) == 8)
            output.writeInt32(5, this.thirdInt);
        if ((this.bitField0 & 0x20) == 32)
            output.writeInt32(6, this.fourthInt);
        extensionWriter.write(200, output);
        output.writeUnknownFields(this.unknownFields);
    }

    @Override
    public ListMode.Message.Builder toBuilder() {
        // The builder starts empty and takes every present field, and the unknown fields, from
        // this message via mergeFrom.
        AnyOfTypesPredicate builder = new AnyOfTypesPredicate();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public int getSerializedSize() {
        // Returns the cached value when it is not -1. Otherwise it sums the tagged size of each
        // present field plus unknown fields and stores the total.
        int memoizedSize = this.memoizedSize;
        if (memoizedSize != -1)
            return memoizedSize;
        memoizedSize = 0;
        if ((this.bitField0 & 0x1) == 1)
            memoizedSize += ListMode.Writer.computeInt32Size(1, this.firstInt);
        if ((this.bitField0 & 0x2) == 2)
            memoizedSize += ListMode.Writer.computeInt32Size(2, this.secondInt);
        if ((this.bitField0 & 0x4) == 4)
            memoizedSize += ListMode.Writer.computeMessageSize(3, this.firstKind);
        if ((this.bitField0 & 0x10) == 16)
            memoizedSize += ListMode.Writer.computeMessageSize(4, this.secondKind);
        if ((this.bitField0 & 0x8) == 8)
            memoizedSize += ListMode.Writer.computeInt32Size(5, this.thirdInt);
        if ((this.bitField0 & 0x20) == 32)
            memoizedSize += ListMode.Writer.computeInt32Size(6, this.fourthInt);
        memoizedSize += getUnknownFieldsSize();
        memoizedSize += this.unknownFields.size();
        return this.memoizedSize = memoizedSize;
    }

    @Override
    public ListMode.Message.Builder newBuilder() {
        return new AnyOfTypesPredicate();
    }


    static {
        // Sets the defaults that the no-argument constructor does not assign, so sub-messages of
        // the shared instance are NONE rather than null.
        DEFAULT_INSTANCE.firstInt = 0;
        DEFAULT_INSTANCE.secondInt = 0;
        DEFAULT_INSTANCE.firstKind = FieldKind.NONE;
        DEFAULT_INSTANCE.thirdInt = 0;
        DEFAULT_INSTANCE.secondKind = FieldKind.NONE;
        DEFAULT_INSTANCE.fourthInt = 0;
    }

    /**
     * Mutable builder for Category. It keeps its own copies of the six values and uses the same
     * presence-bit layout as the message.
     */
    public static final class AnyOfTypesPredicate extends ListMode.Options.SubBuilder<Category, AnyOfTypesPredicate> implements ListMode.MessageOrBuilder {
        public int firstInt;
        public int secondInt;
        public FieldKind firstKind;
        public FieldKind secondKind;
        public int thirdInt;
        public int fourthInt;
        public int bitField0;


        /**
         * Sub-messages start as NONE, so mergeFrom's comparison with NONE and buildPartial never
         * see null.
         */
        public AnyOfTypesPredicate() {
            this.firstKind = FieldKind.NONE;
            this.secondKind = FieldKind.NONE;
        }


        @Override
        public Object clone() {
            AnyOfTypesPredicate result = new AnyOfTypesPredicate();
            // The copy is made through a partial build, so only fields marked present are carried
            // into the clone.
            result.mergeFrom(buildPartial());
            return result;
        }


        @Override
        public ListMode.Message build() {
            Category result = buildPartial();
            // Fails when, for example, field 2 was never set, whereas buildPartial would return
            // the message anyway.
            if (!result.isInitialized()) {
                throw new ListMode.UninitializedError();
            }
            return result;
        }


        public AnyOfTypesPredicate mergeFrom(Category other) {
            // Compared by identity; merging the shared default instance would add nothing.
            if (other == Category.DEFAULT_INSTANCE)
                return this;
            int otherBitField0 = other.bitField0;
            // Scalar fields present in other replace this builder's values; absent ones leave them
            // untouched.
            if ((otherBitField0 & 0x1) == 1) {
                this.bitField0 |= 0x1;
                this.firstInt = other.firstInt;
            }
            if ((otherBitField0 & 0x2) == 2) {
                this.bitField0 |= 0x2;
                this.secondInt = other.secondInt;
            }
            if (other.hasFirstKind()) {
                FieldKind value = other.firstKind;
                // An already set sub-message is merged with the incoming one instead of being replaced.
                if ((this.bitField0 & 0x4) == 4 && this.firstKind != FieldKind.NONE) {
                    this.firstKind = FieldMerger.merge(this.firstKind, value);
                } else {
                    this.firstKind = value;
                }
                this.bitField0 |= 0x4;
            }
            if ((other.bitField0 & 0x8) == 8) {
                this.bitField0 |= 0x8;
                this.thirdInt = other.thirdInt;
            }
            if (other.hasSecondKind()) {
                FieldKind value = other.secondKind;
                if ((this.bitField0 & 0x10) == 16 && this.secondKind != FieldKind.NONE) {
                    this.secondKind = FieldMerger.merge(this.secondKind, value);
                } else {
                    this.secondKind = value;
                }
                this.bitField0 |= 0x10;
            }
            if ((other.bitField0 & 0x20) == 32) {
                this.bitField0 |= 0x20;
                this.fourthInt = other.fourthInt;
            }
            // The extensions of the other message are merged here. Its unknown fields are then
            // combined with this builder's on the next line.
            unknownFieldsMerge(other);
            this.unknownFields = this.unknownFields.merge(other.unknownFields);
            return this;
        }


        @Override
        public ListMode.Options.MessageBuilder mergeFromMessage(ListMode.Options other) {
            mergeFrom((Category) other);
            return this;
        }


        public Category buildPartial() {
            Category result = new Category(this, null);
            // Every value is copied, but only bits set in the builder are carried over, so a field
            // never set reads as absent even though it holds 0 or NONE.
            int from_bitField0 = this.bitField0;
            int to_bitField0 = 0;
            if ((from_bitField0 & 0x1) == 1)
                to_bitField0 |= 0x1;
            result.firstInt = this.firstInt;
            if ((from_bitField0 & 0x2) == 2)
                to_bitField0 |= 0x2;
            result.secondInt = this.secondInt;
            if ((from_bitField0 & 0x4) == 4)
                to_bitField0 |= 0x4;
            result.firstKind = this.firstKind;
            if ((from_bitField0 & 0x8) == 8)
                to_bitField0 |= 0x8;
            result.thirdInt = this.thirdInt;
            if ((from_bitField0 & 0x10) == 16)
                to_bitField0 |= 0x10;
            result.secondKind = this.secondKind;
            if ((from_bitField0 & 0x20) == 32)
                to_bitField0 |= 0x20;
            result.fourthInt = this.fourthInt;
            result.bitField0 = to_bitField0;
            return result;
        }


        @Override
        public ListMode.AbstractMessage.BaseBuilder mergeFromInput(ListMode.Reader input, ListMode.ExtensionRegistry extensionRegistry) throws ListMode.ParseError {
            parseFrom(input, extensionRegistry);
            return this;
        }


        public AnyOfTypesPredicate parseFrom(ListMode.Reader input, ListMode.ExtensionRegistry extensionRegistry) throws ListMode.ParseError {
            Category parsedMessage = null;
            try {
                // Parses a complete Category and merges it in the finally block below.
                parsedMessage = (Category) Category.factory.create(input, extensionRegistry);
            } catch (ListMode.ParseError e) {
                // On failure, the partially parsed message is taken from the error so that finally
                // can merge it before the error propagates.
                parsedMessage = (Category) e.unfinishedMessage;
                throw e;
            } finally {
                if (parsedMessage != null)
                    mergeFrom(parsedMessage);
            }
            return this;
        }


        @Override
        public ListMode.Options.MessageBuilder copy() {
            // Produces the same result as clone: a fresh builder filled from a partial build of
            // this one.
            AnyOfTypesPredicate result = new AnyOfTypesPredicate();
            result.mergeFrom(buildPartial());
            return result;
        }


        @Override
        public ListMode.Message.Builder mergeFromReader(ListMode.Reader input, ListMode.ExtensionRegistry extensionRegistry) throws ListMode.ParseError {
            parseFrom(input, extensionRegistry);
            return this;
        }
    }
}
