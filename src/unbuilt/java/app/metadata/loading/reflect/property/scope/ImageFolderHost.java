/*
 * Holds a message with ten single-valued fields and two repeated lists, and converts it to and
 * from a tagged binary wire format. The parsing constructor reads tags until the input ends. It
 * sets a presence bit in bitField0_ for each field it sees and keeps unrecognised tags as unknown
 * fields. writeTo and getSerializedSize walk the same presence bits, so they emit or measure only
 * set fields. The nested Builder gathers values under its own bit layout and merges other messages
 * in; buildPartial remaps those bits into a new message, and both PARSER and Builder.parseFrom
 * route input through the parsing constructor.
 */
package app.metadata.loading.reflect.property.scope;

import app.metadata.loading.reflect.property.app.AbstractMessage;
import app.metadata.loading.reflect.property.app.BasePropertyPartModel;
import app.metadata.loading.reflect.property.app.IncompleteMessageException;
import app.metadata.loading.reflect.property.app.ListMode;
import app.metadata.loading.reflect.property.app.Message;
import app.metadata.loading.reflect.property.app.MessageOrBuilder;
import app.metadata.loading.reflect.property.app.PropertyPartModel;
import app.metadata.loading.reflect.property.app.ReadException;
import app.metadata.loading.reflect.property.app.Reader;
import app.metadata.loading.reflect.property.app.Scope;
import app.metadata.loading.reflect.property.app.UnknownFieldSet;
import app.metadata.loading.reflect.property.app.Writer;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import reflect.reader.reflect.merge.Merger;

public final class ImageFolderHost extends
        ListMode.Base<ImageFolderHost> implements MessageOrBuilder {
  /**
   * Used by buildPartial, which then copies each field and the presence bits in itself; only the
   * unknown fields are taken here.
   */
  public ImageFolderHost(ListMode.BaseBuilder builder) {
    super(builder);
    this.unknownFields = builder.unknownFieldsPart;
  }
  /**
   * Leaves every field at its Java default until initFields runs; the static initializer makes
   * that call for the default instance.
   */
  public ImageFolderHost() { this.unknownFields = UnknownFieldSet.EMPTY; }

  /**
   * Shared instance with all defaults and no presence bits set; Builder.mergeFrom recognises it by
   * identity and treats it as a no-op source.
   */
  public static final ImageFolderHost defaultInstance;

  @Override
  public Message getDefaultInstanceForType() {
    return defaultInstance;
  }

  public final UnknownFieldSet unknownFields;
  /**
   * Each tag packs field number and wire type as number*8+type, so 8 is field 1 as a varint and 26
   * is field 3 length-delimited; tag 0 ends the loop.
   */
  public ImageFolderHost(
      Reader input,
      Scope extensionRegistry)
      throws ReadException {
    initFields();
    // Tracks which repeated lists were allocated during this parse. These bits only decide whether
    // to create a list and whether to freeze it in finally, so they are kept apart from
    // bitField0_.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFieldsOutput = UnknownFieldSet.newBuilder();
    Writer unknownFieldsCodedOutput = Writer.newInstance(unknownFieldsOutput, 1);
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // The default label sits first, but Java matches labels regardless of position.
          // Unmatched tags are copied into the unknown-field output, and a false return stops
          // parsing.
          default: {
            if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {
            bitField0_ |= 0x00000002;
            height = input.readInt32();
            break;
          }
          case 16: {
            bitField0_ |= 0x00000004;
            depth = input.readInt32();
            break;
          }
          case 26: {
            // A second occurrence of an already-seen message field is merged into the earlier
            // value rather than replacing it.
            FieldKind.Builder subBuilder = null;
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
              subBuilder = kindB.toBuilder();
            }
            kindB = input.readMessage(FieldKind.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(kindB);
              kindB = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000008;
            break;
          }
          case 34: {
            // The list is allocated on the first element, so a message without entries keeps the
            // shared empty list from initFields.
            if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
              entries = new ArrayList<EntryType>();
              mutable_bitField0_ |= 0x00000020;
            }
            entries.add(input.readMessage(EntryType.PARSER, extensionRegistry));
            break;
          }
          case 42: {
            FieldKind.Builder subBuilder = null;
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
              subBuilder = kindA.toBuilder();
            }
            kindA = input.readMessage(FieldKind.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(kindA);
              kindA = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000020;
            break;
          }
          case 50: {
            // Unlike kindA and kindB, the earlier category is copied into a fresh Category.Builder
            // and the new value is merged on top of it.
            Category.Builder subBuilder = null;
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
              subBuilder = new Category.Builder();
              subBuilder.mergeFrom(category);
            }
            category = input.readMessage(Category.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(category);
              category = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000080;
            break;
          }
          case 56: {
            bitField0_ |= 0x00000100;
            offsetY = input.readInt32();
            break;
          }
          case 64: {
            bitField0_ |= 0x00000200;
            tileSize = input.readInt32();
            break;
          }
          case 72: {
            bitField0_ |= 0x00000010;
            offsetX = input.readInt32();
            break;
          }
          case 80: {
            bitField0_ |= 0x00000040;
            kindC = input.readInt32();
            break;
          }
          case 88: {
            bitField0_ |= 0x00000001;
            width = input.readInt32();
            break;
          }
          // Unpacked field 31: tag 248 is 31*8+0, with one varint per tag.
          case 248: {
            if (!((mutable_bitField0_ & 0x00000800) == 0x00000800)) {
              repeatedInts = new ArrayList<Integer>();
              mutable_bitField0_ |= 0x00000800;
            }
            repeatedInts.add(input.readInt32());
            break;
          }
          case 250: {
            // packed form of field 31
            final int length = input.readInt32();
            // Tag 250 is 31*8+2: a byte length followed by back-to-back varints. pushLimit bounds
            // reading to that length and returns the outer limit, which is put back after the
            // loop.
            final int limit = input.pushLimit(length);
            // The list is created only when the packed block has bytes, so a zero-length block
            // leaves the empty default in place.
            if (!((mutable_bitField0_ & 0x00000800) == 0x00000800) && input.getBytesUntilLimit() > 0) {
              repeatedInts = new ArrayList<Integer>();
              mutable_bitField0_ |= 0x00000800;
            }
            while (input.getBytesUntilLimit() > 0) {
              repeatedInts.add(input.readInt32());
            }
            input.currentLimit = limit;
            input.recomputeBufferSizeAfterLimit();
            break;
          }
        }
      }
    } catch (ReadException e) {
      // The partly filled message travels with the exception, so Builder.parseFrom can still merge
      // what was read.
      e.unfinishedMessage = this;
      throw e;
    } catch (IOException e) {
      ReadException wrapped = new ReadException(e.getMessage());
      wrapped.unfinishedMessage = this;
      throw wrapped;
    } finally {
      // Runs on success and on failure alike, so both lists are frozen and the unknown-field set
      // is built before the message is exposed, including through the exception.
      if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
        entries = Collections.unmodifiableList(entries);
      }
      if (((mutable_bitField0_ & 0x00000800) == 0x00000800)) {
        repeatedInts = Collections.unmodifiableList(repeatedInts);
      }
      try {
        unknownFieldsCodedOutput.flush();
      } catch (IOException e) {
        // ignored
      } finally {
        unknownFields = unknownFieldsOutput.build();
      }
      extensions.makeImmutable();
    }
  }

  /**
   * -1 means not yet checked, 0 false and 1 true; the result is cached after the first call.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // depth is the only required field: if bit 0x04 is absent the check fails, even though depth
    // holds 0 by default.
    if (!((bitField0_ & 0x00000004) == 0x00000004)) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (hasKindB()) {
      if (!kindB.isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    // Every entry must itself be initialized; an empty list passes.
    for (int i = 0; i < entries.size(); i++) {
      if (!entries.get(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasKindA()) {
      if (!kindA.isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      if (!category.isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (!extensionsAreInitialized()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(Writer output)
                      throws IOException {
    // Computing the size first memoizes it here and in nested messages before any bytes are
    // written.
    getSerializedSize();
    ListMode.Base.ExtensionWriter extensionWriter = newExtensionWriter();
    // Fields go out in field-number order, not bit order. For example, width holds bit 0x01 but is
    // field 11, so it is written after kindC (field 10).
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeInt32(1, height);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeInt32(2, depth);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeMessage(3, kindB);
    }
    for (int i = 0; i < entries.size(); i++) {
      output.writeMessage(4, entries.get(i));
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.writeMessage(5, kindA);
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      output.writeMessage(6, category);
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      output.writeInt32(7, offsetY);
    }
    if (((bitField0_ & 0x00000200) == 0x00000200)) {
      output.writeInt32(8, tileSize);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeInt32(9, offsetX);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      output.writeInt32(10, kindC);
    }
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeInt32(11, width);
    }
    // Written unpacked with one tag per element, even when the input used the packed form.
    for (int i = 0; i < repeatedInts.size(); i++) {
      output.writeInt32(31, repeatedInts.get(i));
    }
    // Extensions with field numbers below 19000 are written after the declared fields, followed by
    // the raw unknown-field bytes.
    extensionWriter.writeUntil(19000, output);
    output.writeRawBytes(this.unknownFields);
  }

  /**
   * Cached by getSerializedSize; -1 means not yet computed.
   */
  public int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // A cached size is returned without reading the fields again, so fields changed after the
    // first call are not reflected.
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += Writer
        .computeInt32Size(1, height);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += Writer
        .computeInt32Size(2, depth);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += Writer
        .computeMessageSize(3, kindB);
    }
    for (int i = 0; i < entries.size(); i++) {
      size += Writer
        .computeMessageSize(4, entries.get(i));
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += Writer
        .computeMessageSize(5, kindA);
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      size += Writer
        .computeMessageSize(6, category);
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      size += Writer
        .computeInt32Size(7, offsetY);
    }
    if (((bitField0_ & 0x00000200) == 0x00000200)) {
      size += Writer
        .computeInt32Size(8, tileSize);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += Writer
        .computeInt32Size(9, offsetX);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      size += Writer
        .computeInt32Size(10, kindC);
    }
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += Writer
        .computeInt32Size(11, width);
    }
    {
      int dataSize = 0;
      for (int i = 0; i < repeatedInts.size(); i++) {
        dataSize += Writer
          .computeInt32SizeNoTag(repeatedInts.get(i));
      }
      size += dataSize;
      // Each element repeats tag 248, which needs two varint bytes because it exceeds 127. Three
      // elements therefore add 6 bytes of tags on top of their data.
      size += 2 * repeatedInts.size();
    }
    // Extension and unknown-field bytes are counted last, matching what writeTo emits after the
    // fields.
    size += getUnknownSize();
    size += unknownFields.size();
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Parsing entry point: each call builds a new message through the parsing constructor.
   */
  public static PropertyPartModel<ImageFolderHost> PARSER = new BasePropertyPartModel() {
    @Override
    public Object parsePartFrom(Reader input,
                             Scope extensionRegistry)
            throws ReadException {
      return new ImageFolderHost(input, extensionRegistry);
    }
  };

  /**
   * Presence bits: 0x01 width, 0x02 height, 0x04 depth, 0x08 kindB, 0x10 offsetX, 0x20 kindA, 0x40
   * kindC, 0x80 category, 0x100 offsetY, 0x200 tileSize. The repeated lists have no bit here.
   */
  public int bitField0_;
  // optional int32 height = 1 [default = 2054];
  public int height;

  // required int32 depth = 2;
  public int depth;

  // optional FieldKind kindB = 3;
  public FieldKind kindB;
  public boolean hasKindB() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }

  // optional int32 offsetX = 9 [default = 0];
  public int offsetX;

  // repeated EntryType entries = 4;
  public List<EntryType> entries;

  // optional FieldKind kindA = 5;
  public FieldKind kindA;
  public boolean hasKindA() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }

  // optional int32 kindC = 10;
  public int kindC;
  public boolean hasKindC() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }

  // optional Category category = 6;
  public Category category;

  // optional int32 offsetY = 7 [default = 0];
  public int offsetY;

  // optional int32 tileSize = 8 [default = 0];
  public int tileSize;

  // optional int32 width = 11 [default = 518];
  public int width;

  // repeated int32 repeatedInts = 31;
  public List<Integer> repeatedInts;

  /**
   * Runs before parsing so that fields absent from the input hold their defaults; width 518 and
   * height 2054 match the Builder's starting values.
   */
  public final void initFields() {
    width = 518;
    height = 2054;
    depth = 0;
    kindB = FieldKind.INSTANCE;
    offsetX = 0;
    entries = Collections.emptyList();
    kindA = FieldKind.INSTANCE;
    kindC = 0;
    category = Category.NONE;
    offsetY = 0;
    tileSize = 0;
    repeatedInts = Collections.emptyList();
  }

  @Override
  public Message.Builder newBuilderForType() { return new Builder(); }
  @Override
  public Message.Builder toBuilder() {
    Builder builder = new Builder();
    builder.mergeFrom(this);
    return builder;
  }

  static {
    defaultInstance = new ImageFolderHost();
    defaultInstance.initFields();
  }

  public static final class Builder extends
          ListMode.BaseBuilder<
          ImageFolderHost, Builder>
          implements MessageOrBuilder {

    /**
     * Message-typed and list fields start at the shared defaults, while int fields use their
     * initializers, so widthPart starts at 518 and height_ at 2054.
     */
    public Builder() {
      super();
      offsetKind = FieldKind.INSTANCE;
      entriesList = Collections.emptyList();
      kindAPart = FieldKind.INSTANCE;
      categoryPart = Category.NONE;
      repeatedPart = Collections.emptyList();
    }

    @Override
    public Object clone() {
      return new Builder().mergeFrom(buildPartial());
    }

    @Override
    public Message build() {
      // Throws IncompleteMessageException when depth is unset or a set nested message is
      // incomplete; buildPartial skips that check.
      ImageFolderHost result = buildPartial();
      if (!result.isInitialized()) {
        throw new IncompleteMessageException();
      }
      return result;
    }
    @Override
    public AbstractMessage.Builder mergeFrom(
            Reader input,
            Scope extensionRegistry)
            throws ReadException {
      parseFrom(input, extensionRegistry);
      return this;
    }

    /**
     * bitsA diverges from the message layout from 0x20 up, where bit 0x20 marks entriesList as
     * privately mutable. Bits are therefore remapped: builder 0x40 (kindA) becomes 0x20, 0x80
     * (kindC) becomes 0x40, and so on up to 0x400 (tileSize) becoming 0x200, while the first five
     * bits map unchanged.
     */
    public ImageFolderHost buildPartial() {
      ImageFolderHost result = new ImageFolderHost(this);
      int from_bitField0_ = bitsA;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
        to_bitField0_ |= 0x00000001;
      }
      result.width = widthPart;
      if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
        to_bitField0_ |= 0x00000002;
      }
      result.height = height_;
      if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
        to_bitField0_ |= 0x00000004;
      }
      result.depth = depth_;
      if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
        to_bitField0_ |= 0x00000008;
      }
      result.kindB = offsetKind;
      if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
        to_bitField0_ |= 0x00000010;
      }
      result.offsetX = offsetPart;
      if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
        // Freezing the list and clearing its mutable bit makes the next merge copy it before
        // appending, so the built message never sees later additions.
        entriesList = Collections.unmodifiableList(entriesList);
        bitsA = (bitsA & ~0x00000020);
      }
      result.entries = entriesList;
      if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
        to_bitField0_ |= 0x00000020;
      }
      result.kindA = kindAPart;
      if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
        to_bitField0_ |= 0x00000040;
      }
      result.kindC = kindC_;
      if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
        to_bitField0_ |= 0x00000080;
      }
      result.category = categoryPart;
      if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
        to_bitField0_ |= 0x00000100;
      }
      result.offsetY = offsetYPart;
      if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
        to_bitField0_ |= 0x00000200;
      }
      result.tileSize = tileSizePart;
      if (((bitsA & 0x00000800) == 0x00000800)) {
        repeatedPart = Collections.unmodifiableList(repeatedPart);
        bitsA = (bitsA & ~0x00000800);
      }
      result.repeatedInts = repeatedPart;
      result.bitField0_ = to_bitField0_;
      return result;
    }

    public Builder mergeFrom(ImageFolderHost other) {
      // Merging the default instance changes nothing, so the method returns early on identity.
      if (other == ImageFolderHost.defaultInstance) return this;
      if (((other.bitField0_ & 0x00000001) == 0x00000001)) {
        bitsA |= 0x00000001;
        widthPart = other.width;
      }
      if (((other.bitField0_ & 0x00000002) == 0x00000002)) {
        bitsA |= 0x00000002;
        height_ = other.height;
      }
      if (((other.bitField0_ & 0x00000004) == 0x00000004)) {
        bitsA |= 0x00000004;
        depth_ = other.depth;
      }
      if (other.hasKindB()) {
        FieldKind value = other.kindB;
        // A set, non-default kindB is combined with the incoming one through Merger; otherwise the
        // incoming value replaces it.
        if (((bitsA & 0x00000008) == 0x00000008) &&
            offsetKind != FieldKind.INSTANCE) {
          offsetKind = Merger.mergeFieldKinds(offsetKind, value);
        } else {
          offsetKind = value;
        }
        bitsA |= 0x00000008;
      }
      if (((other.bitField0_ & 0x00000010) == 0x00000010)) {
        bitsA |= 0x00000010;
        offsetPart = other.offsetX;
      }
      // An empty builder list adopts the other message's list as is and marks it not mutable. A
      // non-empty one is copied into an ArrayList once and then extended. For example, merging [a]
      // into [] shares the other list; merging [b] next copies it to a new [a] and appends, giving
      // [a, b].
      if (!other.entries.isEmpty()) {
        if (entriesList.isEmpty()) {
          entriesList = other.entries;
          bitsA = (bitsA & ~0x00000020);
        } else {
          if (!((bitsA & 0x00000020) == 0x00000020)) {
            entriesList = new ArrayList<EntryType>(entriesList);
            bitsA |= 0x00000020;
          }
          entriesList.addAll(other.entries);
        }

      }
      if (other.hasKindA()) {
        FieldKind value = other.kindA;
        if (((bitsA & 0x00000040) == 0x00000040) &&
            kindAPart != FieldKind.INSTANCE) {
          kindAPart = Merger.mergeFieldKinds(kindAPart, value);
        } else {
          kindAPart = value;
        }
        bitsA |= 0x00000040;
      }
      if (other.hasKindC()) {
        bitsA |= 0x00000080;
        kindC_ = other.kindC;
      }
      if (((other.bitField0_ & 0x00000080) == 0x00000080)) {
        Category value = other.category;
        // As in the parsing constructor, a set, non-default category is combined by merging the
        // current value and then the incoming one into a fresh Category.Builder.
        if (((bitsA & 0x00000100) == 0x00000100) &&
            categoryPart != Category.NONE) {
          Category.Builder merged = new Category.Builder();
          merged.mergeFrom(categoryPart);
          merged.mergeFrom(value);
          categoryPart = merged.buildPartial();
        } else {
          categoryPart = value;
        }
        bitsA |= 0x00000100;
      }
      if (((other.bitField0_ & 0x00000100) == 0x00000100)) {
        bitsA |= 0x00000200;
        offsetYPart = other.offsetY;
      }
      if (((other.bitField0_ & 0x00000200) == 0x00000200)) {
        bitsA |= 0x00000400;
        tileSizePart = other.tileSize;
      }
      if (!other.repeatedInts.isEmpty()) {
        if (repeatedPart.isEmpty()) {
          repeatedPart = other.repeatedInts;
          bitsA = (bitsA & ~0x00000800);
        } else {
          if (!((bitsA & 0x00000800) == 0x00000800)) {
            repeatedPart = new ArrayList<Integer>(repeatedPart);
            bitsA |= 0x00000800;
          }
          repeatedPart.addAll(other.repeatedInts);
        }

      }
      this.mergeUnknownFields(other);
      this.unknownFieldsPart = this.unknownFieldsPart.mergeFrom(other.unknownFields);
      return this;
    }

    public ImageFolderHost.Builder parseFrom(
      Reader input,
      Scope extensionRegistry)
      throws ReadException {
      // If parsing fails, the partial message from the exception is still merged in finally before
      // the exception propagates, so the builder keeps the fields read before the error.
      ImageFolderHost parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartFrom(input,  extensionRegistry);
      } catch (ReadException e) {
        parsedMessage = (ImageFolderHost) e.unfinishedMessage;
        throw e;
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    @Override
    public ListMode.Builder cloneBuilder() {
      Builder builder = new Builder();
      builder.mergeFrom(buildPartial());
      return builder;
    }

    @Override
    public ListMode.Builder mergeFromMessage(ListMode message) {
      // The cast throws ClassCastException for any other message type.
      mergeFrom((ImageFolderHost) message);
      return this;
    }

    @Override
    public Message.Builder readFrom(
            Reader input,
            Scope extensionRegistry)
            throws ReadException {
      parseFrom(input, extensionRegistry);
      return this;
    }

    /**
     * Builder presence bits: 0x01 to 0x10 as in the message, 0x20 entriesList mutable, 0x40 kindA,
     * 0x80 kindC, 0x100 category, 0x200 offsetY, 0x400 tileSize, 0x800 repeatedPart mutable.
     */
    public int bitsA;

    // width, field 11
    public int widthPart = 518;

    // height, field 1
    public int height_ = 2054;

    // depth, field 2
    public int depth_;

    // kindB, field 3
    public FieldKind offsetKind;

    // offsetX, field 9
    public int offsetPart;

    // entries, field 4
    public List<EntryType> entriesList;

    // kindA, field 5
    public FieldKind kindAPart;

    // kindC, field 10
    public int kindC_;

    // category, field 6
    public Category categoryPart;

    // offsetY, field 7
    public int offsetYPart;

    // tileSize, field 8
    public int tileSizePart;

    // repeatedInts, field 31
    public List<Integer> repeatedPart;

  }

}
