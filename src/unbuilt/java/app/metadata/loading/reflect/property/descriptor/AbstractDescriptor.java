/*
 * Holds a message type whose fields can be read from a tagged binary stream, written back, sized,
 * checked and merged. The constructor that takes a CodedInput reads tag after tag into the fields
 * and ends by freezing its lists. getSerializedSize and writeTo walk the same fields in the same
 * order. isInitialized checks required and nested state. The nested Builder gathers values, merges
 * other instances and builds through buildPartial. An int of presence bits sits on both the
 * message and the builder, but the bit layouts differ: the builder also marks which of its lists
 * are private and mutable.
 */
package app.metadata.loading.reflect.property.descriptor;

import app.metadata.loading.reflect.property.runtime.AbstractMessage;
import app.metadata.loading.reflect.property.runtime.AbstractParser;
import app.metadata.loading.reflect.property.runtime.CodedInput;
import app.metadata.loading.reflect.property.runtime.CodedOutput;
import app.metadata.loading.reflect.property.runtime.Container;
import app.metadata.loading.reflect.property.runtime.ExtensionRegistry;
import app.metadata.loading.reflect.property.runtime.Message;
import app.metadata.loading.reflect.property.runtime.MessageOrBuilder;
import app.metadata.loading.reflect.property.runtime.ModeBase;
import app.metadata.loading.reflect.property.runtime.ParseException;
import app.metadata.loading.reflect.property.runtime.Parser;
import app.metadata.loading.reflect.property.runtime.UninitializedMessageException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import support.kind.merge.helper.KindMerger;

public final class AbstractDescriptor
  extends ModeBase.ExtendableMessage<AbstractDescriptor>
  implements MessageOrBuilder
{
  /**
   * Shared entry point for parsing: every stream read goes through the private stream constructor,
   * so merging from a stream and the builder both reuse it.
   */
  public static Parser<AbstractDescriptor> PARSER = new AbstractParser()
  {
    @Override
    public Object parsePartialFrom(CodedInput inputStream, ExtensionRegistry extensionRegistry)
      throws ParseException
    {
      return new AbstractDescriptor(inputStream, extensionRegistry);
    }
  };

  /**
   * Instance with every field at its clearFields default; the static block near the end of the
   * class fills those defaults in.
   */
  public static final AbstractDescriptor DEFAULT_INSTANCE = new AbstractDescriptor();

  @Override
  public Message getDefaultInstanceForType()
  {
    return DEFAULT_INSTANCE;
  }

  /**
   * Caches for isInitialized and getSerializedSize: -1 means not yet computed, and for the first,
   * 1 and 0 mean true and false. The message is not changed after construction, so each is
   * computed once.
   */
  public byte memoizedIsInitialized = -1;
  public int memoizedSerializedSize = -1;
  public final Container container;
  /**
   * Presence bits on the message: 1 rank, 2 scale, 4 valueKind, 8 flags, 16 keyKind, 32 limit. The
   * lists have no bit, since being empty means absent.
   */
  public int bits;
  public int rank;
  public int scale;
  public List<EntryType> entryTypes;
  public FieldKind valueKind;
  public boolean hasValueKind() {
    return (bits & 4) == 4;
  }
  public int flags;
  public FieldKind keyKind;
  public boolean hasKeyKind() {
    return (bits & 0x10) == 16;
  }
  public int limit;
  public List<AnyOfTypesPredicate> options;
  public List<Integer> packedInts;

  /**
   * Used only for DEFAULT_INSTANCE; its fields stay zero or null until clearFields runs in the
   * static block.
   */
  public AbstractDescriptor()
  {
    container = Container.EMPTY;
  }

  private AbstractDescriptor(ModeBase.ExtendableBuilder builder)
  {
    super(builder);
    container = builder.container;
  }

  /**
   * Reads until tag 0 or a field that parseUnknownField refuses; each tag is field number shifted
   * left by three, ORed with the wire type. Unknown fields are copied as bytes into container.
   */
  private AbstractDescriptor(CodedInput inputStream, ExtensionRegistry extensionRegistry)
    throws ParseException
  {
    clearFields();
    Container.Output unknownFieldsOutput = Container.newOutput();
    CodedOutput unknownFieldsCodedOutput = CodedOutput.newInstance(unknownFieldsOutput, 1);
    boolean done = false;
    // repeated fields that already hold a fresh mutable list
    int mutableBits = 0;
    try {
      while (!done) {
        // Example: tag 26 is field 3 (3<<3 = 24) with wire type 2 (length-delimited), so it reads
        // one nested EntryType.
        int tag = inputStream.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 8:
            bits |= 1;
            rank = inputStream.readInt32();
            break;
          case 16:
            bits |= 2;
            scale = inputStream.readInt32();
            break;
          case 26:
            // The first element swaps the shared empty list from clearFields for a private
            // ArrayList; mutableBits records that, so later elements append to it.
            if ((mutableBits & 4) != 4) {
              entryTypes = new ArrayList<EntryType>();
              mutableBits |= 4;
            }
            entryTypes.add(inputStream.readMessage(EntryType.PARSER, extensionRegistry));
            break;
          case 34: {
            FieldKind.Builder subBuilder = null;
            // A second occurrence of field 4 is merged into the first instead of replacing it: the
            // old value is turned into a builder and the new message is merged on top.
            if ((bits & 4) == 4) {
              subBuilder = valueKind.toBuilder();
            }
            valueKind = inputStream.readMessage(FieldKind.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFromMessage(valueKind);
              valueKind = subBuilder.buildPartial();
            }
            bits |= 4;
            break;
          }
          case 40:
            bits |= 8;
            flags = inputStream.readInt32();
            break;
          case 50: {
            FieldKind.Builder subBuilder = null;
            if ((bits & 0x10) == 16) {
              subBuilder = keyKind.toBuilder();
            }
            keyKind = inputStream.readMessage(FieldKind.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFromMessage(keyKind);
              keyKind = subBuilder.buildPartial();
            }
            bits |= 0x10;
            break;
          }
          case 56:
            bits |= 0x20;
            limit = inputStream.readInt32();
            break;
          case 66:
            if ((mutableBits & 0x80) != 128) {
              options = new ArrayList<AnyOfTypesPredicate>();
              mutableBits |= 0x80;
            }
            options.add(inputStream.readMessage(AnyOfTypesPredicate.PARSER, extensionRegistry));
            break;
          // Field 31 as a single varint (31<<3 = 248), one element per tag.
          case 248:
            if ((mutableBits & 0x100) != 256) {
              packedInts = new ArrayList<Integer>();
              mutableBits |= 0x100;
            }
            packedInts.add(Integer.valueOf(inputStream.readInt32()));
            break;
          case 250: {
            // field 31 in packed form
            int oldLimit = inputStream.pushLimit(inputStream.readInt32());
            // A packed run of length zero creates no list, so packedInts stays the shared empty
            // list.
            if ((mutableBits & 0x100) != 256 && inputStream.getBytesUntilLimit() > 0) {
              packedInts = new ArrayList<Integer>();
              mutableBits |= 0x100;
            }
            while (inputStream.getBytesUntilLimit() > 0) {
              packedInts.add(Integer.valueOf(inputStream.readInt32()));
            }
            // Restores the outer limit saved by pushLimit, so reading goes on past the packed run
            // in the enclosing message.
            inputStream.currentLimit = oldLimit;
            inputStream.recomputeBufferSizeAfterLimit();
            break;
          }
          default:
            // A false return ends the loop, such as on an end-group tag.
            if (!parseUnknownField(inputStream, unknownFieldsCodedOutput, extensionRegistry, tag)) {
              done = true;
            }
            break;
        }
      }
    } catch (ParseException e) {
      // Attaches the fields read so far, so Builder.mergeFrom can merge the partial message before
      // rethrowing.
      e.unfinishedMessage = this;
      throw e;
    } catch (IOException e) {
      ParseException wrapped = new ParseException(e.getMessage());
      wrapped.unfinishedMessage = this;
      throw wrapped;
    } finally {
      // Runs on success and failure alike: lists this parse made mutable are wrapped read-only, so
      // the message cannot be changed through them.
      if ((mutableBits & 4) == 4) {
        entryTypes = Collections.unmodifiableList(entryTypes);
      }
      if ((mutableBits & 0x80) == 128) {
        options = Collections.unmodifiableList(options);
      }
      if ((mutableBits & 0x100) == 256) {
        packedInts = Collections.unmodifiableList(packedInts);
      }
      // Errors from flushing the unknown-field buffer are dropped, and container is set from
      // whatever was written.
      try {
        unknownFieldsCodedOutput.flush();
      } catch (IOException e) {
      } finally {
        container = unknownFieldsOutput.toContainer();
      }
      extensions.makeImmutable();
    }
  }

  @Override
  public Message.Builder newBuilderForType()
  {
    return new AbstractDescriptor.Builder();
  }

  @Override
  public Message.Builder toBuilder()
  {
    AbstractDescriptor.Builder builder = new AbstractDescriptor.Builder();
    // Copies every present field through mergeFrom; the result starts from this message's values.
    builder.mergeFrom(this);
    return builder;
  }

  @Override
  public int getSerializedSize()
  {
    // Returns the cached size; writeTo calls this first.
    int j = memoizedSerializedSize;
    if (j != -1) {
      return j;
    }
    int i = 0;
    if ((bits & 0x1) == 1) {
      // Only fields whose presence bit is set add to the size; lists add one entry per element.
      i = 0 + CodedOutput.computeInt32Size(1, rank);
    }
    if ((bits & 0x2) == 2) {
      i += CodedOutput.computeInt32Size(2, scale);
    }
    for (j = 0; j < entryTypes.size(); j++) {
      i += CodedOutput.computeMessageSize(3, entryTypes.get(j));
    }
    if ((bits & 0x4) == 4) {
      i += CodedOutput.computeMessageSize(4, valueKind);
    }
    if ((bits & 0x8) == 8) {
      i += CodedOutput.computeInt32Size(5, flags);
    }
    if ((bits & 0x10) == 16) {
      i += CodedOutput.computeMessageSize(6, keyKind);
    }
    if ((bits & 0x20) == 32) {
      i += CodedOutput.computeInt32Size(7, limit);
    }
    for (j = 0; j < options.size(); j++) {
      i += CodedOutput.computeMessageSize(8, options.get(j));
    }
    int k = 0;
    // k first adds up only the varint bodies of the field 31 values.
    for (j = 0; j < packedInts.size(); j++) {
      k += CodedOutput.computeInt32SizeNoTag(packedInts.get(j).intValue());
    }
    // every element of field 31 carries a two-byte tag
    k = i + k + packedInts.size() * 2 + extensionsSerializedSize();
    // Unknown-field bytes kept in container are counted on top, matching what writeTo appends.
    memoizedSerializedSize = (container.size() + k);
    return memoizedSerializedSize;
  }

  @Override
  public void writeTo(CodedOutput out)
  {
    // Fills memoizedSerializedSize, which nested writes may need, before any bytes go out.
    getSerializedSize();
    Extensions ext = newExtensions();
    if ((bits & 0x1) == 1) {
      out.writeInt32(1, rank);
    }
    if ((bits & 0x2) == 2) {
      out.writeInt32(2, scale);
    }
    for (int i = 0; i < entryTypes.size(); i++) {
      out.writeMessage(3, entryTypes.get(i));
    }
    if ((bits & 0x4) == 4) {
      out.writeMessage(4, valueKind);
    }
    if ((bits & 0x8) == 8) {
      out.writeInt32(5, flags);
    }
    if ((bits & 0x10) == 16) {
      out.writeMessage(6, keyKind);
    }
    if ((bits & 0x20) == 32) {
      out.writeInt32(7, limit);
    }
    for (int i = 0; i < options.size(); i++) {
      out.writeMessage(8, options.get(i));
    }
    // Field 31 is written one tagged value per element, not packed, which matches the two-byte tag
    // per element counted in getSerializedSize.
    for (int i = 0; i < packedInts.size(); i++) {
      out.writeInt32(31, packedInts.get(i).intValue());
    }
    // Writes extension fields with numbers below 200, then the stored unknown bytes.
    ext.writeUntil(200, out);
    out.writeRawBytes(container);
  }

  @Override
  public final boolean isInitialized()
  {
    byte isInit = memoizedIsInitialized;
    if (isInit == 1) {
      return true;
    }
    if (isInit == 0) {
      return false;
    }
    // scale (bit 2) is required: a message without it is never initialized, whatever its other
    // fields hold.
    if (!((bits & 0x2) == 2))
    {
      memoizedIsInitialized = 0;
      return false;
    }
    for (int i = 0; i < this.entryTypes.size(); i++) {
      if (!this.entryTypes.get(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    // Singular messages are checked only when present; absent ones keep FieldKind.EMPTY.
    if ((hasValueKind()) && (!valueKind.isInitialized())) {
      memoizedIsInitialized = 0;
      return false;
    }
    if ((hasKeyKind()) && (!keyKind.isInitialized())) {
      memoizedIsInitialized = 0;
      return false;
    }
    for (int i = 0; i < this.options.size(); i++) {
      if (!this.options.get(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (!extensionsAreInitialized())
    {
      memoizedIsInitialized = 0;
      return false;
    } else {
      memoizedIsInitialized = 1;
      return true;
    }
  }

  public final void clearFields()
  {
    // Defaults: rank starts at 6, every other number at 0, messages at FieldKind.EMPTY and lists
    // at shared empty lists.
    rank = 6;
    scale = 0;
    entryTypes = Collections.emptyList();
    valueKind = FieldKind.EMPTY;
    flags = 0;
    keyKind = FieldKind.EMPTY;
    limit = 0;
    options = Collections.emptyList();
    packedInts = Collections.emptyList();
  }

  static
  {
    DEFAULT_INSTANCE.clearFields();
  }

  public static final class Builder
    extends ModeBase.ExtendableBuilder<AbstractDescriptor, AbstractDescriptor.Builder>
    implements MessageOrBuilder
  {
    /**
     * Builder bits: 1 rank, 2 scale, 4 entryTypes owned and mutable, 8 valueKind, 16 flags, 32
     * keyKind, 64 limit, 128 options owned, 256 packedInts owned.
     */
    public int bits;

    public int rank = 6;

    public int scale;

    public List<EntryType> entryTypes = Collections.emptyList();

    public FieldKind valueKind = FieldKind.EMPTY;

    public int flags;

    public FieldKind keyKind = FieldKind.EMPTY;

    public int limit;

    public List<AnyOfTypesPredicate> options = Collections.emptyList();

    public List<Integer> packedInts = Collections.emptyList();

    @Override
    public Object clone() {
      AbstractDescriptor.Builder builder = new AbstractDescriptor.Builder();
      // Copies via buildPartial, so required fields need not be set to clone.
      builder.mergeFrom(buildPartial());
      return builder;
    }

    @Override
    public Message build() {
      AbstractDescriptor result = buildPartial();
      // Throws when scale is unset or a nested message is not initialized.
      if (!result.isInitialized()) {
        throw new UninitializedMessageException();
      }
      return result;
    }

    @Override
    public AbstractMessage.Builder mergeFromStream(CodedInput inputStream, ExtensionRegistry extensionRegistry)
      throws ParseException
    {
      mergeFrom(inputStream, extensionRegistry);
      return this;
    }

    public AbstractDescriptor buildPartial() {
      AbstractDescriptor result = new AbstractDescriptor(this);
      // Maps builder bits to message bits. Example: builder bit 16 (flags) becomes message bit 8,
      // and builder bit 64 (limit) becomes message bit 32.
      int from_bitField0 = bits;
      int to_bitField0 = 0;
      if ((from_bitField0 & 1) == 1) {
        to_bitField0 |= 1;
      }
      result.rank = rank;
      if ((from_bitField0 & 2) == 2) {
        to_bitField0 |= 2;
      }
      result.scale = scale;
      // The built message shares the list, so the builder gives up ownership; -5 is ~4 and clears
      // only that bit. A later add in mergeFrom copies the list first.
      if ((bits & 4) == 4)
      {
        entryTypes = Collections.unmodifiableList(entryTypes);
        bits &= -5;
      }
      result.entryTypes = entryTypes;
      if ((from_bitField0 & 8) == 8) {
        to_bitField0 |= 4;
      }
      result.valueKind = valueKind;
      if ((from_bitField0 & 16) == 16) {
        to_bitField0 |= 8;
      }
      result.flags = flags;
      if ((from_bitField0 & 32) == 32) {
        to_bitField0 |= 16;
      }
      result.keyKind = keyKind;
      if ((from_bitField0 & 64) == 64) {
        to_bitField0 |= 32;
      }
      result.limit = limit;
      if ((bits & 0x80) == 128)
      {
        options = Collections.unmodifiableList(options);
        bits &= -129;
      }
      result.options = options;
      if ((bits & 0x100) == 256)
      {
        packedInts = Collections.unmodifiableList(packedInts);
        bits &= -257;
      }
      result.packedInts = packedInts;
      result.bits = to_bitField0;
      return result;
    }

    public AbstractDescriptor.Builder mergeFrom(AbstractDescriptor other) {
      // Merging the default instance changes nothing, not even the unknown bytes.
      if (other == AbstractDescriptor.DEFAULT_INSTANCE) {
        return this;
      }
      // Scalars that are present in other overwrite this builder's values and set their bits.
      if ((other.bits & 1) == 1) {
        bits |= 1;
        rank = other.rank;
      }
      if ((other.bits & 2) == 2) {
        bits |= 2;
        scale = other.scale;
      }
      if (!other.entryTypes.isEmpty()) {
        // An empty list takes other's list by reference and marks it as not owned, so it is never
        // changed in place.
        if (entryTypes.isEmpty()) {
          entryTypes = other.entryTypes;
          bits &= -5;
        } else {
          // A list not owned by this builder is copied before addAll, so other's list and earlier
          // built messages stay untouched.
          if ((bits & 0x4) != 4) {
            entryTypes = new ArrayList<EntryType>(entryTypes);
            bits |= 4;
          }
          entryTypes.addAll(other.entryTypes);
        }
      }
      if (other.hasValueKind()) {
        // When both sides have a non-empty valueKind the two are combined by KindMerger.merge;
        // otherwise other's value is taken as is.
        if ((bits & 8) == 8 && valueKind != FieldKind.EMPTY) {
          valueKind = KindMerger.merge(valueKind, other.valueKind);
        } else {
          valueKind = other.valueKind;
        }
        bits |= 8;
      }
      if ((other.bits & 8) == 8) {
        bits |= 16;
        flags = other.flags;
      }
      if (other.hasKeyKind()) {
        if ((bits & 32) == 32 && keyKind != FieldKind.EMPTY) {
          keyKind = KindMerger.merge(keyKind, other.keyKind);
        } else {
          keyKind = other.keyKind;
        }
        bits |= 32;
      }
      if ((other.bits & 32) == 32) {
        bits |= 64;
        limit = other.limit;
      }
      if (!other.options.isEmpty()) {
        if (options.isEmpty()) {
          options = other.options;
          bits &= -129;
        } else {
          if ((bits & 0x80) != 128) {
            options = new ArrayList<AnyOfTypesPredicate>(options);
            bits |= 128;
          }
          options.addAll(other.options);
        }
      }
      if (!other.packedInts.isEmpty()) {
        if (packedInts.isEmpty()) {
          packedInts = other.packedInts;
          bits &= -257;
        } else {
          if ((bits & 0x100) != 256) {
            packedInts = new ArrayList<Integer>(packedInts);
            bits |= 256;
          }
          packedInts.addAll(other.packedInts);
        }
      }
      mergeExtensionFields(other);
      // Unknown bytes are appended, this builder's first and then other's.
      container = container.concat(other.container);
      return this;
    }

    public AbstractDescriptor.Builder mergeFrom(CodedInput inputStream, ExtensionRegistry extensionRegistry)
      throws ParseException
    {
      AbstractDescriptor parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(inputStream, extensionRegistry);
      } catch (ParseException e) {
        // On a failed parse the partially read message is still merged in finally, and then the
        // exception is rethrown.
        parsedMessage = (AbstractDescriptor) e.unfinishedMessage;
        throw e;
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    @Override
    public ModeBase.Builder cloneBuilder() {
      AbstractDescriptor.Builder builder = new AbstractDescriptor.Builder();
      builder.mergeFrom(buildPartial());
      return builder;
    }

    @Override
    public ModeBase.Builder mergeFromMessage(ModeBase message) {
      // The cast throws ClassCastException if message is of another type.
      mergeFrom((AbstractDescriptor) message);
      return this;
    }

    @Override
    public Message.Builder mergeFromInput(CodedInput inputStream, ExtensionRegistry extensionRegistry)
      throws ParseException
    {
      mergeFrom(inputStream, extensionRegistry);
      return this;
    }
  }
}
