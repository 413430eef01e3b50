/*
 * Holds a message with an optional int32 in field 1 (default 6), a repeated Category message in
 * field 2 and a repeated int32 in field 31, plus extensions and unknown fields, and converts it to
 * and from a tag-based binary stream. Reading goes through PARSER into the stream constructor,
 * which fills the fields and then freezes its lists. Writing goes through getSerializedSize and
 * then writeTo, which emit fields in number order, then extensions, then unknown fields. The
 * nested builder AnyOfTypesPredicate gathers values through its mergeFrom overloads and turns them
 * into a message with buildPartial or build. Message and builder share lists copy-on-write: a
 * builder may hold a message's unmodifiable list and copies it only before its own first addAll.
 */
package app.metadata.loading.reflect.property.model;

import app.metadata.loading.reflect.property.impl.AbstractProto;
import app.metadata.loading.reflect.property.impl.CodedReader;
import app.metadata.loading.reflect.property.impl.Descriptor;
import app.metadata.loading.reflect.property.impl.ExtensionRegistry;
import app.metadata.loading.reflect.property.impl.IncompleteMessageException;
import app.metadata.loading.reflect.property.impl.Marker;
import app.metadata.loading.reflect.property.impl.Message;
import app.metadata.loading.reflect.property.impl.MessageBase;
import app.metadata.loading.reflect.property.impl.OutputWriter;
import app.metadata.loading.reflect.property.impl.ParseFailure;
import app.metadata.loading.reflect.property.impl.ParserBase;
import app.metadata.loading.reflect.property.impl.ProtoMessage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Presence of field 1 is kept in bit 0x1 of packedLimit; bitField0 holds that field's value, not
 * flags.
 */
public final class InputReader extends MessageBase.Extendable<InputReader> implements Marker
{

   /**
    * Each parse call builds a fresh message through the stream constructor; on failure the
    * ParseFailure carries the partly read message.
    */
   public static Message<InputReader> PARSER =
      new ParserBase<InputReader>()
   {
      @Override
      public InputReader parse(CodedReader input,
                               ExtensionRegistry extensionRegistry)
         throws ParseFailure
      {
         return new InputReader(input, extensionRegistry, null);
      }
   };

   @Override
   public int getSerializedSize()
   {
      // The value -1 means not yet computed; once set, later calls return the cached total.
      var size = memoizedSerializedSize;
      if (size != -1)
         return size;

      size = 0;
      // Field 1 counts only when its presence bit is set, so a default 6 that was never read or
      // merged adds no bytes.
      if ((packedLimit & 0x00000001) == 0x00000001)
         size += OutputWriter.computeInt32Size(1, bitField0);
      for (int i = 0; i < category.size(); i++)
         size += OutputWriter.computeMessageSize(2, category.get(i));
      int dataSize = 0;
      for (int i = 0; i < values.size(); i++)
         dataSize += OutputWriter
            .computeInt32SizeNoTag(values.get(i));
      size += dataSize;
      // Each field-31 value is written unpacked behind its own tag 248, which takes two bytes as a
      // varint; values [1, 300] give 1 + 2 data bytes plus 4 tag bytes, 7 in all.
      size += 2 * values.size();
      size += getExtensionsSerializedSize();
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
   }

   @Override
   public void writeTo(OutputWriter output)
      throws IOException
   {
      // Fills the memoized size before any bytes are written.
      getSerializedSize();
      var extensionWriter = newExtensionWriter();
      if ((packedLimit & 0x00000001) == 0x00000001)
         output.writeInt32(1, bitField0);
      for (int i = 0; i < category.size(); i++)
         output.writeMessage(2, category.get(i));
      for (int i = 0; i < values.size(); i++)
         output.writeInt32(31, values.get(i));
      // extension fields numbered below 19000
      extensionWriter.writeUntil(19000, output);
      output.writeUnknownFields(unknownFields);
   }

   public static final class AnyOfTypesPredicate
      extends MessageBase.ExtendableBuilder<InputReader, AnyOfTypesPredicate>
      implements Marker
   {

      public int bitField0;

      public int category;

      public List<Category> values = Collections.emptyList();

      public List<Integer> extensions = Collections.emptyList();

      public AnyOfTypesPredicate()
      {
         category = 6;
      }

      @Override
      public Object clone()
      {
         // Snapshots through buildPartial, which also freezes this builder's own copied lists, so
         // its next addAll copies again.
         return new AnyOfTypesPredicate().mergeFrom(buildPartial());
      }

      @Override
      public AbstractProto.Builder clear(
        CodedReader input,
        ExtensionRegistry extensionRegistry)
         throws ParseFailure
      {
         // Parses from the stream and merges the result in, the same as mergeFrom(CodedReader,
         // ExtensionRegistry).
         return mergeFrom(input, extensionRegistry);
      }

      @Override
      public ProtoMessage build()
      {
         var result = buildPartial();
         // Fails when any Category element or any extension reports itself not initialized.
         if (!result.isInitialized())
            throw new IncompleteMessageException();
         return result;
      }

      public InputReader buildPartial()
      {
         var result = new InputReader(this, null);
         // Only the presence bit of field 1 moves into the message's packedLimit; the value in
         // category is copied either way, so an unset builder passes its default 6.
         int from = bitField0;
         var to = 0;
         if ((from & 0x00000001) == 0x00000001)
            to |= 0x00000001;
         result.bitField0 = category;
         // When the builder owns a mutable copy (bit 0x2), it is wrapped unmodifiable and
         // ownership is dropped, so message and builder share one frozen list and a later merge
         // copies before adding.
         if ((bitField0 & 0x00000002) == 0x00000002)
         {
            values = Collections.unmodifiableList(values);
            bitField0 = (bitField0 & ~0x00000002);
         }
         result.category = values;
         if ((bitField0 & 0x00000004) == 0x00000004)
         {
            extensions = Collections.unmodifiableList(extensions);
            bitField0 = (bitField0 & ~0x00000004);
         }
         result.values = extensions;
         result.packedLimit = to;
         return result;
      }

      public AnyOfTypesPredicate mergeFrom(
        InputReader input)
      {
         // Merging the default instance changes nothing, so it returns at once.
         if (input == InputReader.DEFAULT_INSTANCE) return this;
         var hasFields =
            (input.packedLimit & 0x00000001) == 0x00000001;
         if (hasFields)
         {
            var value = input.bitField0;
            bitField0 |= 0x00000001;
            category = value;
         }
         if (!input.category.isEmpty())
         {
            // An empty builder list adopts the incoming list without copying; clearing bit 0x2
            // records that this list must not be mutated in place.
            if (values.isEmpty())
            {
               values = input.category;
               bitField0 = (bitField0 & ~0x00000002);
            }
            else
            {
               // Copies the list once before the first append, then sets the bit so further merges
               // append directly.
               if ((bitField0 & 0x00000002) != 0x00000002)
               {
                  values = new ArrayList<>(values);
                  bitField0 |= 0x00000002;
               }
               values.addAll(input.category);
            }
         }
         if (!input.values.isEmpty())
         {
            if (extensions.isEmpty())
            {
               extensions = input.values;
               bitField0 = (bitField0 & ~0x00000004);
            }
            else
            {
               if ((bitField0 & 0x00000004) != 0x00000004)
               {
                  extensions = new ArrayList<>(extensions);
                  bitField0 |= 0x00000004;
               }
               extensions.addAll(input.values);
            }
         }
         mergeExtensions(input);
         // Incoming unknown bytes are appended after those already held.
         unknownFields = unknownFields.concat(input.unknownFields);
         return this;
      }

      public AnyOfTypesPredicate mergeFrom(
        CodedReader input,
        ExtensionRegistry extensionRegistry)
         throws ParseFailure
      {
         // A failed parse still merges whatever was read before the error, taken from the
         // exception, and then rethrows it.
         InputReader parsedMessage = null;
         try
         {
            parsedMessage = PARSER
               .parse(input, extensionRegistry);
         }
         catch (ParseFailure e)
         {
            parsedMessage = (InputReader) e.unfinishedMessage;
            throw e;
         }
         finally
         {
            if (parsedMessage != null)
               mergeFrom(parsedMessage);
         }
         return this;
      }

      @Override
      public MessageBase.Builder duplicate()
      {
         return new AnyOfTypesPredicate().mergeFrom(buildPartial());
      }

      @Override
      public MessageBase.Builder mergeFromMessage(
        MessageBase message)
      {
         // The message must be an InputReader; the cast throws otherwise.
         mergeFrom((InputReader) message);
         return this;
      }

      @Override
      public ProtoMessage.Builder mergeFromInput(
        CodedReader input,
        ExtensionRegistry extensionRegistry)
         throws ParseFailure
      {
         mergeFrom(input, extensionRegistry);
         return this;
      }

   }

   public static final InputReader DEFAULT_INSTANCE;
   static
   {
      // packedLimit stays 0 here, so field 1 reads as absent even though bitField0 holds its
      // default 6.
      DEFAULT_INSTANCE = new InputReader();
      DEFAULT_INSTANCE.bitField0 = 6;
      DEFAULT_INSTANCE.category = Collections.emptyList();
      DEFAULT_INSTANCE.values = Collections.emptyList();
   }

   public InputReader()
   {
      unknownFields = Descriptor.EMPTY;
   }

   public InputReader(
      MessageBase.ExtendableBuilder<InputReader, ?> builder,
      ConstructorTag unused)
   {
      super(builder);
      unknownFields = builder.unknownFields;
   }

   public InputReader(
        CodedReader input,
        ExtensionRegistry extensionRegistry,
        ConstructorTag unused)
      throws ParseFailure
   {
      // Defaults are set first so fields missing from the stream keep them.
      bitField0 = 6;
      category = Collections.emptyList();
      values = Collections.emptyList();
      Descriptor.Builder unknownFields =
         Descriptor.newBuilder();
      OutputWriter unknownFieldsOutput =
         OutputWriter.newInstance(unknownFields, 1);
      var done = false;
      // These local flags record which lists this constructor allocated, so the finally block
      // wraps only those.
      var mutableBitFieldOf0x00000002 = 0;
      var mutableBitFieldOf0x00000004 = 0;
      try
      {
         while (!done)
         {
            // A tag of 0 marks the end of input and stops the loop.
            int tag = input.readTag();
            switch (tag)
            {
            case 0:
               done = true;
               break;
            default:
            {
               // Tags of any other field go to extensions or unknown fields; a false return also
               // stops reading.
               if (!parseUnknownField(
                  input,
                  unknownFieldsOutput,
                  extensionRegistry,
                  tag))
               {
                  done = true;
               }
               break;
            }
            case 8:
            {
               // Tag 8 is field 1 as a varint; setting bit 0x1 marks it present.
               packedLimit |= 0x00000001;
               bitField0 = input.readInt32();
               break;
            }
            case 18:
            {
               // Tag 18 is field 2, length-delimited; the list is allocated only on the first
               // element.
               if ((mutableBitFieldOf0x00000002
                  & 0x00000002) != 0x00000002)
               {
                  category =
                     new ArrayList<>();
                  mutableBitFieldOf0x00000002 |=
                     0x00000002;
               }
               category.add(
                  input.readMessage(
                     Category.PARSER,
                     extensionRegistry));
               break;
            }
            case 248:
            {
               // Tag 248 carries one unpacked value; unpacked and packed values land in the same
               // list.
               if ((mutableBitFieldOf0x00000004
                  & 0x00000004) != 0x00000004)
               {
                  values =
                     new ArrayList<>();
                  mutableBitFieldOf0x00000004 |=
                     0x00000004;
               }
               values.add(input.readInt32());
               break;
            }
            // packed form of field 31
            case 250:
            {
               final var length =
                  input.readInt32();
               // Reading is bounded to the packed payload; a zero length allocates nothing and
               // leaves the shared empty list.
               final var limit = input.pushLimit(length);
               if ((mutableBitFieldOf0x00000004 &
                  0x00000004) !=
                  0x00000004
                  && input.getBytesUntilLimit() > 0)
               {
                  values =
                     new ArrayList<>();
                  mutableBitFieldOf0x00000004 |=
                     0x00000004;
               }
               while (input.getBytesUntilLimit() > 0)
                  values.add(input.readInt32());
               // Restores the enclosing limit saved by pushLimit so reading continues after the
               // payload.
               input.currentLimit = limit;
               input.refreshLimit();
               break;
            }
            }
         }
      }
      catch (ParseFailure e)
      {
         // Attaches this partly filled message so callers such as the builder's mergeFrom can
         // still use it.
         e.unfinishedMessage = this;
         throw e;
      }
      catch (IOException e)
      {
         ParseFailure failure = new ParseFailure(e.getMessage());
         failure.unfinishedMessage = this;
         throw failure;
      }
      finally
      {
         // Runs on success and failure alike, freezing the lists this constructor allocated.
         if ((mutableBitFieldOf0x00000002 & 0x00000002) ==
            0x00000002)
         {
            category = Collections
               .unmodifiableList(category);
         }
         if ((mutableBitFieldOf0x00000004 & 0x00000004) ==
            0x00000004)
         {
            values = Collections
               .unmodifiableList(values);
         }
         // The unknown-field set is built in an inner finally, so the final field is assigned even
         // when flush throws.
         try
         {
            unknownFieldsOutput.flush();
         }
         catch (IOException e)
         {
         }
         finally
         {
            this.unknownFields = unknownFields.build();
         }
         extensions.makeImmutable();
      }
   }

   /**
    * -1 means not yet checked, 0 not initialized, 1 initialized.
    */
   public byte memoizedIsInitialized = -1;

   public int memoizedSerializedSize = -1;

   public final Descriptor unknownFields;

   public int bitField0;

   public List<Category> category;

   public List<Integer> values;

   /**
    * Bit 0x1 records whether field 1 was set.
    */
   public int packedLimit;

   @Override
   public final boolean isInitialized()
   {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;
      // Each Category element must be initialized before extensions are checked; the first failure
      // is cached as 0.
      for (int i = 0; i < category.size(); i++)
      {
         if (!category.get(i).isInitialized())
         {
            memoizedIsInitialized = 0;
            return false;
         }
      }
      if (!extensionsAreInitialized())
      {
         memoizedIsInitialized = 0;
         return false;
      }
      memoizedIsInitialized = 1;
      return true;
   }

   @Override
   public ProtoMessage.Builder newBuilderForType()
   {
      return new AnyOfTypesPredicate();
   }

   @Override
   public ProtoMessage.Builder toBuilder()
   {
      // The new builder adopts this message's lists without copying until it appends to them.
      var builder = new AnyOfTypesPredicate();
      builder.mergeFrom(this);
      return builder;
   }

   @Override
   public ProtoMessage
   getDefaultInstanceForType()
   {
      // Shared empty instance whose lists are empty and whose field 1 is absent.
      return DEFAULT_INSTANCE;
   }
}
