/*
 * Gathers stateless static helpers that each do one short step for callers elsewhere: appending
 * values to a caller-owned StringBuilder and returning its text, joining strings, writing log
 * lines, reading reflected members, and small protobuf, JSON and geometry calculations. The object
 * has no fields, so any state a helper touches arrives as an argument, such as the builder, lock,
 * counter, map or writer. Many helpers pass some string arguments through StringDecoder.decode
 * before use, so callers hand in encoded keys rather than final text. Helpers that append change
 * the passed builder in place, so a caller that reuses one builder sees text pile up across calls.
 */
package unnamed

import android.app.ActivityManager
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cleanwx.acf

import com.alibaba.fastjson.asm.MethodWriter
import com.alibaba.fastjson.parser.JSONLexerBase
import com.alibaba.fastjson.parser.JSONScanner
import com.alibaba.fastjson.parser.deserializer.ASMDeserializerFactory
import com.blankj.utilcode.util.ReflectUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.SpanUtils
import com.blizzard.toolmodularui.bean.ModularInner
import com.google.protobuf.BinaryWriter
import com.google.protobuf.CodedOutputStream
import com.google.protobuf.DescriptorProtos
import com.google.protobuf.GeneratedMessageV3
import com.google.protobuf.LazyStringList
import com.igexin.c.a.c.a_2
import com.meizu.cloud.pushinternal.DebugLogger
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.umeng.commonsdk.debug.UMLogUtils
import com.xiang.yun.major.adcore.core.XYAdHandler

import dz.v4.app.Fragment

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReadWriteLock

import kotlin.Pair
import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

import org.json.JSONObject

import wendu.dsbridge.DWebView

/**
 * Small shared helpers for string building, logging and reflection.
 */
object TextHelper {

    /**
     * Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB and throws
     * IllegalArgumentException on an unknown string; the parsed color is set on the caller's
     * SpanUtils before create builds the result.
     */
    @JvmStatic
    fun buildColoredText(color: String, spanUtils: SpanUtils): SpannableStringBuilder {
        spanUtils.setForegroundColor(Color.parseColor(color))
        return spanUtils.create()
    }

    /**
     * Returns the builder's whole text, not only the appended part; e.g. sb holding "a" with v1
     * "b" and v2 ':' returns "ab:". Most append helpers below follow this same pattern.
     */
    @JvmStatic
    fun appendStringAndChar(sb: StringBuilder, v1: String, v2: Char): String {
        sb.append(v1)
        sb.append(v2)
        return sb.toString()
    }

    /**
     * Only the decoded name is used to find the method, which is called with no arguments, and get
     * unwraps the value it returns.
     */
    @JvmStatic
    fun callReflectMethod(m: String, reflect: ReflectUtils): Any? {
        return reflect.method(StringDecoder.decode(m)).get()
    }

    /**
     * Reads the color at index offset, using defaultColor when that attribute is not set, and adds
     * it to the end of list; styles stays with the caller.
     */
    @JvmStatic
    fun addColorToList(styles: TypedArray, offset: Int, defaultColor: Int, list: ArrayList<Int>) {
        list.add(styles.getColor(offset, defaultColor))
    }

    /**
     * The check on url runs first, with the decoded key as its second argument; the match then
     * uses amount, the decoded name, hasCheck and code, and its Boolean is returned unchanged.
     */
    @JvmStatic
    fun validateAndInvoke(key: String, url: String, name: String, amount: String, hasCheck: Boolean, code: Int): Boolean {
        Checks.checkNotNull(url, StringDecoder.decode(key))
        return StringMatcher.matches(amount, StringDecoder.decode(name), hasCheck, code)
    }

    /**
     * Appends the URL as returned by UMLogUtils.makeUrl, not the raw url.
     */
    @JvmStatic
    fun appendUrl(url: String, append: StringBuilder): String {
        append.append(UMLogUtils.makeUrl(url))
        return append.toString()
    }

    /**
     * The end index is the string length plus length, so length must be zero or negative; e.g.
     * "abcdef" with length -2 and re 1 gives end 4 and returns "bcd". A positive length, or re
     * greater than end, makes substring throw StringIndexOutOfBoundsException.
     */
    @JvmStatic
    fun trimSubstring(sub1: String, length: Int, re: Int): String {
        val end = sub1.length + length
        return sub1.substring(re, end)
    }

    @JvmStatic
    fun newBuilderWith(v: String): StringBuilder {
        return StringBuilder().append(v)
    }

    @JvmStatic
    fun concatToNewBuilder(v1: String, v2: String): StringBuilder {
        return StringBuilder(v1).append(v2)
    }

    /**
     * The map key is eInfo and the stored value is the decoded key argument, replacing any earlier
     * value under eInfo; the map is changed even though only the decoded url is returned.
     */
    @JvmStatic
    fun putMapEntry(key: String, map: HashMap<String, String>, eInfo: String, url: String): String {
        map[eInfo] = StringDecoder.decode(key)
        return StringDecoder.decode(url)
    }

    /**
     * Reads at the sum of the three offsets; e.g. begin 2, start 10 and max 1 read index 13.
     */
    @JvmStatic
    fun scannerCharAt(begin: Int, start: Int, max: Int, scanner: JSONScanner): Char {
        return scanner.charAt(start + begin + max)
    }

    /**
     * Uses the runtime class of obj, so a subclass instance yields the subclass's name.
     */
    @JvmStatic
    fun appendInstanceClassName(obj: AdItem, append: StringBuilder): String {
        append.append(ClassNames.nameOf(obj.javaClass))
        return append.toString()
    }

    /**
     * Logs the whole builder under tag s1 after appending i, then returns the decoded s2, which
     * does not depend on what was logged.
     */
    @JvmStatic
    fun logAppendedValue(text: StringBuilder, i: Int, s1: String, s2: String): String {
        text.append(i)
        AppLog.debug(s1, text.toString())
        return StringDecoder.decode(s2)
    }

    @JvmStatic
    fun appendTwo(text: StringBuilder, s1: String, s2: String): String {
        text.append(s1)
        text.append(s2)
        return text.toString()
    }

    /**
     * The fragment is appended through its toString, so its rendering sits between s1 and s2.
     */
    @JvmStatic
    fun concatFragment(s1: String, fragment: Fragment, s2: String): String {
        return StringBuilder(s1).append(fragment).append(s2).toString()
    }

    @JvmStatic
    fun concatFive(a: String, b: String, c: String, d: String, e: String): StringBuilder {
        return StringBuilder().append(a).append(b).append(c).append(d).append(e)
    }

    /**
     * A null message is appended as the text "null"; the combined text then goes to p.a with s1 as
     * its first argument.
     */
    @JvmStatic
    fun logExceptionMessage(e: Exception, text: StringBuilder, s1: String) {
        text.append(e.message)
        com.vivo.push.util.p.a(s1, text.toString())
    }

    /**
     * Records first and reads the clock afterwards, so the returned millis are taken once
     * recording has returned.
     */
    @JvmStatic
    fun recordEventAndTime(s1: String, index: Int): Long {
        StatsRecorder.getInstance().record(s1, index)
        return System.currentTimeMillis()
    }

    /**
     * Reads the field named by the decoded m and wraps that field's value in a new ReflectUtils,
     * so callers can chain further field or method lookups on the nested object.
     */
    @JvmStatic
    fun getReflectField(m: String, reflect: ReflectUtils): ReflectUtils {
        val field = reflect.field(StringDecoder.decode(m))
        return ReflectUtils.reflect(field.get<Any?>())
    }

    @JvmStatic
    fun appendStringAndChars(text: StringBuilder, s1: String, c1: Char, c2: Char): String {
        text.append(s1)
        text.append(c1)
        text.append(c2)
        return text.toString()
    }

    /**
     * getRaw returns the element as stored, String or ByteString, and computeStringSizeNoTag
     * counts its varint length prefix plus its UTF-8 bytes; i is a running total, so a 3-byte
     * ASCII string with i 10 gives 1 + 3 + 10 = 14.
     */
    @JvmStatic
    fun computeStringFieldSize(list: LazyStringList, index: Int, i: Int): Int {
        return GeneratedMessageV3.computeStringSizeNoTag(list.getRaw(index)) + i
    }

    /**
     * Only k1 and k3 are decoded; k2 goes in between as given. Nothing is returned, so the caller
     * reads the builder afterwards.
     */
    @JvmStatic
    fun appendResolved(k1: String, text: StringBuilder, k2: String, k3: String) {
        text.append(StringDecoder.decode(k1))
        text.append(k2)
        text.append(StringDecoder.decode(k3))
    }

    /**
     * Integer.toHexString treats num as unsigned, in lowercase without padding, so 255 gives "ff"
     * and -1 gives "ffffffff".
     */
    @JvmStatic
    fun appendHexInt(num: Int, sb: StringBuilder): String {
        sb.append(Integer.toHexString(num))
        return sb.toString()
    }

    /**
     * The returned value comes from the entry, not the builder, and may be null.
     */
    @JvmStatic
    fun appendAndGetEntryValue(text: StringBuilder, s1: String, s2: String, it: MutableMap.MutableEntry<*, *>): Any? {
        text.append(s1)
        text.append(s2)
        return it.value
    }

    /**
     * Same sum-of-offsets read as scannerCharAt, on the lexer base type.
     */
    @JvmStatic
    fun lexerCharAt(begin: Int, start: Int, max: Int, lexer: JSONLexerBase): Char {
        return lexer.charAt(start + begin + max)
    }

    /**
     * The name looked up is the builder's entire contents after appending s1 and s2, so text left
     * in a reused builder becomes part of the name; the context returns the Int it keeps for that
     * name.
     */
    @JvmStatic
    fun lookupContextVar(text: StringBuilder, s1: String, s2: String, context: ASMDeserializerFactory.Context): Int {
        text.append(s1)
        text.append(s2)
        return context.`var`(text.toString())
    }

    /**
     * Only s2 is decoded; s3 is the tag, and the message is the whole builder, including anything
     * it held before the call.
     */
    @JvmStatic
    fun appendAndLog(text: StringBuilder, s1: String, s2: String, s3: String) {
        text.append(s1)
        text.append(StringDecoder.decode(s2))
        AppLog.info(s3, text.toString())
    }

    /**
     * The message text is joined to s1 by Checks.concat and handed to ErrorReporter.report;
     * nothing is rethrown here.
     */
    @JvmStatic
    fun reportError(e: Exception, s1: String) {
        ErrorReporter.report(Checks.concat(s1, e.message))
    }

    @JvmStatic
    fun concatStrings(v1: String, v2: String): String {
        return StringBuilder(v1).append(v2).toString()
    }

    @JvmStatic
    fun concatFragmentWithText(s1: String, fragment: androidx.fragment.app.Fragment, s2: String): String {
        return s1 + fragment + s2
    }

    @JvmStatic
    fun concatWithInt(text: String, num: Int, permission: String): String {
        return text + num + permission
    }

    @JvmStatic
    fun appendExceptionLabel(exec: RecyclerView, text: StringBuilder): String {
        text.append(exec.exceptionLabel())
        return text.toString()
    }

    @JvmStatic
    fun isRomName(name: String): Boolean {
        return name == RomUtils.getRomInfo().name
    }

    /**
     * Starts a builder from a copy of v1, passes v2 into it and returns what the builder produces;
     * v1 stays unchanged because protobuf messages are immutable.
     */
    @JvmStatic
    fun mergeTypes(v1: ProtoBuf.Type, v2: ProtoBuf.Type): ProtoBuf.Type {
        val newBuilder = ProtoBuf.Type.newBuilder(v1)
        newBuilder.ooOo0OOo(v2)
        return newBuilder.oo0Oo()
    }

    /**
     * Reads flag i first, hands it with s1 to Checks.checkNotNull, then returns the same flag.
     */
    @JvmStatic
    fun checkBooleanField(reader: FlagTable.Reader, i: Int, s1: String): Boolean {
        val flag = reader.getFlag(i)
        Checks.checkNotNull(flag, s1)
        return flag
    }

    @JvmStatic
    fun appendThree(sb: StringBuilder, s1: String, c: Char, s2: String) {
        sb.append(s1)
        sb.append(c)
        sb.append(s2)
    }

    /**
     * Uses toString rather than message, so the text carries the throwable's class name as well as
     * its message.
     */
    @JvmStatic
    fun reportThrowable(t: Throwable, text: StringBuilder, listener: com.igexin.c.a.c.a.c) {
        text.append(t.toString())
        listener.a(text.toString())
    }

    /**
     * Here i is the builder's starting capacity, not text, so it never shows in the output; e.g. i
     * 16, s1 "id=" and num 7 return "id=7".
     */
    @JvmStatic
    fun newBuilderFormat(i: Int, s1: String, num: Int): String {
        return StringBuilder(i).append(s1).append(num).toString()
    }

    /**
     * s3 is the tag, the message is the whole builder with the decoded s2 appended, and flag is
     * passed through as the third argument.
     */
    @JvmStatic
    fun appendAndLogFlag(text: StringBuilder, s1: String, s2: String, s3: String, flag: Boolean) {
        text.append(s1)
        text.append(StringDecoder.decode(s2))
        AppLog.log(s3, text.toString(), flag)
    }

    @JvmStatic
    fun logDebug(v1: String, v2: String, tag: String) {
        com.kwad.sdk.core.e.c.d(tag, StringBuilder(v1).append(v2).toString())
    }

    /**
     * v2 is the tag and the decoded v1 the message; the decoded v3 comes back after the log call
     * returns.
     */
    @JvmStatic
    fun logAndReturn(v1: String, v2: String, v3: String): String {
        AppLog.debug(v2, StringDecoder.decode(v1))
        return StringDecoder.decode(v3)
    }

    @JvmStatic
    fun appendLogReturn(v3: String, text: StringBuilder, s1: String, tag: String, name: String): String {
        text.append(StringDecoder.decode(v3))
        text.append(s1)
        AppLog.debug(tag, text.toString())
        return StringDecoder.decode(name)
    }

    @JvmStatic
    fun concatIntString(s1: String, num: Int, tag: String): String {
        return StringBuilder(s1).append(num).append(tag).toString()
    }

    /**
     * The calling thread must hold the write lock; with ReentrantReadWriteLock, releasing a lock
     * that is not held throws IllegalMonitorStateException. The time is read after the release.
     */
    @JvmStatic
    fun unlockWriteAndTime(lock: ReadWriteLock): Long {
        lock.writeLock().unlock()
        return System.currentTimeMillis()
    }

    @JvmStatic
    fun newBuilderInt(num: Int): StringBuilder {
        return StringBuilder().append(num)
    }

    /**
     * Subtracts the origin v2, scales by v3 and shifts by v4; e.g. 5, 1, 2, 10 gives (5 - 1) * 2 +
     * 10 = 18.
     */
    @JvmStatic
    fun scaleAndOffset(v1: Float, v2: Float, v3: Float, v4: Float): Float {
        return (v1 - v2) * v3 + v4
    }

    /**
     * Class.toString adds a "class " or "interface " prefix, unlike appendClassName, which appends
     * the bare name.
     */
    @JvmStatic
    fun concatClass(v: String, cls: Class<*>): String {
        return v + cls
    }

    @JvmStatic
    fun appendAndPost(text: StringBuilder, s1: String, m2: String, m3: String) {
        text.append(s1)
        text.append(StringDecoder.decode(m2))
        AppLog.warn(m3, text.toString())
    }

    @JvmStatic
    fun concatUri(v: String, uri: Uri): String {
        return v + uri
    }

    /**
     * Indexes the message types of descriptor.proto in declaration order; an index outside the
     * list throws IndexOutOfBoundsException.
     */
    @JvmStatic
    fun getDescriptorMessageType(index: Int): Any? {
        return DescriptorProtos.getDescriptor().messageTypes[index]
    }

    /**
     * ActivityManager fills a passed MemoryInfo rather than returning one, so a fresh object is
     * created, filled and returned.
     */
    @JvmStatic
    fun getMemoryInfo(manager: ActivityManager): ActivityManager.MemoryInfo {
        val info = ActivityManager.MemoryInfo()
        manager.getMemoryInfo(info)
        return info
    }

    /**
     * Undoes scaleAndOffset when its last two arguments are swapped: (18 - 10) / 2 + 1 = 5
     * recovers the 5 above. A zero v3 gives Infinity or NaN rather than throwing, since this is
     * float division.
     */
    @JvmStatic
    fun normalizeValue(v1: Float, v2: Float, v3: Float, v4: Float): Float {
        return (v1 - v2) / v3 + v4
    }

    /**
     * Nothing is returned; the source type goes first and the decoded k2 after it.
     */
    @JvmStatic
    fun appendSourceType(config: AdRequestConfig, append: StringBuilder, k2: String) {
        append.append(config.getSourceType())
        append.append(StringDecoder.decode(k2))
    }

    @JvmStatic
    fun appendDecoded(text: StringBuilder, k2: String, k3: String) {
        text.append(k2)
        text.append(StringDecoder.decode(k3))
    }

    @JvmStatic
    fun appendDecodedString(s: String, text: StringBuilder): String {
        text.append(StringDecoder.decode(s))
        return text.toString()
    }

    @JvmStatic
    fun logAndTime(v1: String, v2: String): Long {
        AppLog.info(v2, StringDecoder.decode(v1))
        return System.currentTimeMillis()
    }

    @JvmStatic
    fun newBuilderPair(num: String, i2: String): StringBuilder {
        return StringBuilder().append(num).append(i2)
    }

    @JvmStatic
    fun newBuilderTriple(v1: String, v2: String, v3: String): StringBuilder {
        return StringBuilder().append(v1).append(v2).append(v3)
    }

    @JvmStatic
    fun appendDecodedAndSuffix(v3: String, text: StringBuilder, tag: String): String {
        text.append(StringDecoder.decode(v3))
        text.append(tag)
        return text.toString()
    }

    /**
     * absolutePath resolves a relative file against the working directory without checking that
     * the file exists.
     */
    @JvmStatic
    fun appendFilePath(file: File, text: StringBuilder, tag: String): String {
        text.append(file.absolutePath)
        text.append(tag)
        return text.toString()
    }

    /**
     * access is passed as the opcode, i2 as the owner, type as the name and descriptor as the
     * method descriptor; the returned builder is new and empty.
     */
    @JvmStatic
    fun writeMethodInsn(writer: MethodWriter, access: Int, i2: String, type: String, descriptor: String): StringBuilder {
        writer.visitMethodInsn(access, i2, type, descriptor)
        return StringBuilder()
    }

    @JvmStatic
    fun concatWithChar(v1: String, char: Char, v2: String): String {
        return v1 + char + v2
    }

    /**
     * start counts characters cut from the tail and end is the begin index; e.g. "abcdef" with
     * start 2 and end 1 gives endIndex 4 and returns "bcd".
     */
    @JvmStatic
    fun trimSubstringEnd(sub1: String, start: Int, end: Int): String {
        val endIndex = sub1.length - start
        return sub1.substring(end, endIndex)
    }

    @JvmStatic
    fun appendIntAndString(sb: StringBuilder, i: Int, text: String): String {
        sb.append(i)
        sb.append(text)
        return sb.toString()
    }

    @JvmStatic
    fun appendClassName(cls: Class<*>, sb: StringBuilder): String {
        sb.append(cls.name)
        return sb.toString()
    }

    @JvmStatic
    fun throwIllegalArgument(task: cleanwx.xj, p1: Int, p2: Int) {
        cleanwx.ll.a(task, p1, p2, IllegalArgumentException())
    }

    @JvmStatic
    fun appendIntAndChar(sb: StringBuilder, v1: Int, v2: Char): String {
        sb.append(v1)
        sb.append(v2)
        return sb.toString()
    }

    /**
     * SimpleDateFormat is not thread-safe, so an sdf shared across threads needs outside locking
     * around this call.
     */
    @JvmStatic
    fun formatNow(sdf: SimpleDateFormat): String {
        return sdf.format(Date())
    }

    @JvmStatic
    fun logBoolean(v1: String, v2: Boolean, tag: String) {
        com.kwad.sdk.core.e.c.d(tag, StringBuilder(v1).append(v2).toString())
    }

    /**
     * StringBuffer appends are synchronized; nothing is returned.
     */
    @JvmStatic
    fun appendFour(buffer: StringBuffer, v: Int, v1: String, v2: Int, v3: String) {
        buffer.append(v)
        buffer.append(v1)
        buffer.append(v2)
        buffer.append(v3)
    }

    /**
     * v2 may be null and goes into the Pair as it is.
     */
    @JvmStatic
    fun invokeWithPair(v1: ModularInner, v2: Int?, callback: PairCallback) {
        callback.invoke(Pair(v1, v2))
    }

    @JvmStatic
    fun concatIntPair(v1: String, a: Int, b: String, c: Int): String {
        return v1 + a + b + c
    }

    @JvmStatic
    fun concatObject(v1: String, e: AdItem, v2: String): StringBuilder {
        return StringBuilder().append(v1).append(e).append(v2)
    }

    /**
     * v1.toInt() runs before the lookup, so a non-numeric v1 throws NumberFormatException even
     * when v2 is present; optInt returns the number, or numeric string, under v2, else the parsed
     * default, e.g. {"n":"5"} with v2 "n" gives 5.
     */
    @JvmStatic
    fun optIntParse(v1: String, jSONObject: JSONObject, v2: String): Int {
        return jSONObject.optInt(v2, v1.toInt())
    }

    /**
     * The log call and the returned join are independent; v3 and v4 are not logged.
     */
    @JvmStatic
    fun logAndConcat(v1: String, v2: String, v3: String, v4: String): String {
        a_2.a(v1, v2)
        return v3 + v4
    }

    @JvmStatic
    fun buildCommercialEvent(k1: String, price: Double, value: String, v2: String): com.kwad.sdk.commercial.a_2 {
        return com.kwad.sdk.commercial.a_2.zA().ck(k1).i(price).L(value, v2)
    }

    @JvmStatic
    fun fetchBaiduValue(key: String): Any? {
        return com.baidu.mobads.sdk.internal.c.a().a(key).a()
    }

    @JvmStatic
    fun appendBoolAndChar(sb: StringBuilder, v1: Boolean, v2: Char): String {
        sb.append(v1)
        sb.append(v2)
        return sb.toString()
    }

    @JvmStatic
    fun notifyHandler(text: StringBuilder, v: Int, handler: XYAdHandler) {
        text.append(v)
        handler.report(text.toString())
    }

    @JvmStatic
    fun concatThree(v1: String, v2: String, v3: String): String {
        return StringBuilder(v1).append(v2).append(v3).toString()
    }

    /**
     * Writes the element with field number i2; the returned requiredFlags + i4 does not depend on
     * what was written, and IOException from the stream propagates to the caller.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun writeStringField(list: LazyStringList, index: Int, output: CodedOutputStream, i2: Int, requiredFlags: Int, i4: Int): Int {
        GeneratedMessageV3.writeString(output, i2, list.getRaw(index))
        return requiredFlags + i4
    }

    @JvmStatic
    fun appendAndLogTwo(sb: StringBuilder, v1: String, v2: String) {
        sb.append(v1)
        AppLog.info(v2, sb.toString())
    }

    @JvmStatic
    fun concatDescribable(v: String, e: Describable, permission: String): StringBuilder {
        return StringBuilder().append(v).append(e).append(permission)
    }

    @JvmStatic
    fun appendLongString(sb: StringBuilder, v1: Long, v2: String): String {
        sb.append(v1)
        sb.append(v2)
        return sb.toString()
    }

    @JvmStatic
    fun logHex(num: Int, sb: StringBuilder, tag: String) {
        sb.append(Integer.toHexString(num))
        com.kwad.sdk.core.e.c.d(tag, sb.toString())
    }

    @JvmStatic
    fun newBuilderChar(c: Char): StringBuilder {
        return StringBuilder().append(c)
    }

    /**
     * getAndIncrement is atomic, so concurrent callers each get a distinct number; the value
     * before the increment is appended, e.g. a counter at 4 appends "4" and is left at 5.
     */
    @JvmStatic
    fun appendNextId(counter: AtomicInteger, text: StringBuilder): String {
        text.append(counter.getAndIncrement())
        return text.toString()
    }

    @JvmStatic
    fun appendFourStrings(text: StringBuilder, v1: String, v2: String, v3: String, v4: String) {
        text.append(v1)
        text.append(v2)
        text.append(v3)
        text.append(v4)
    }

    @JvmStatic
    fun joinThree(v1: String, v2: String, v3: String): String {
        return v1 + v2 + v3
    }

    /**
     * Int arithmetic wraps silently on overflow; e.g. 2, 3, 1, 4 gives (2 * 3 + 1) * 4 = 28.
     */
    @JvmStatic
    fun multiplyAddScale(v1: Int, v2: Int, v3: Int, v4: Int): Int {
        return (v1 * v2 + v3) * v4
    }

    /**
     * The last part is url after acf.a, not the raw url.
     */
    @JvmStatic
    fun appendEncodedValue(sb: StringBuilder, v1: String, v2: Char, url: String) {
        sb.append(v1)
        sb.append(v2)
        sb.append(acf.a(url))
    }

    @JvmStatic
    fun formatExceptionString(tag: String, e: Exception) {
        tag + e
    }

    /**
     * Both views load the same string, the builder's earlier text plus the JSON form of params and
     * k3; webView2 loads through SensorsDataAutoTrackHelper.loadUrl2 rather than directly.
     */
    @JvmStatic
    fun loadUrlInWebViews(params: JSONObject, sb: StringBuilder, k3: String, webView1: DWebView, webView2: DWebView) {
        sb.append(params.toString())
        sb.append(k3)
        val url = sb.toString()
        webView1.loadUrl(url)
        SensorsDataAutoTrackHelper.loadUrl2(webView2, url)
    }

    @JvmStatic
    fun buildFragmentString(s1: String, fragment: Fragment) {
        StringBuilder(s1).append(fragment).toString()
    }

    /**
     * SdkManager.check runs on e before the new IntRef, whose element starts at 0, is created.
     */
    @JvmStatic
    fun newIntRef(e: Any?): Ref.IntRef {
        SdkManager.check(e)
        return Ref.IntRef()
    }

    /**
     * e.g. dimension 100 with a rect from top 10 to bottom 40 gives 70; the result is negative
     * when the rect is taller than dimension.
     */
    @JvmStatic
    fun heightRemaining(rectF: RectF, dimension: Float): Float {
        Checks.requireNonNull(rectF)
        return dimension - rectF.height()
    }

    @JvmStatic
    fun concatStringInt(s1: String, num: Int): String {
        return s1 + num
    }

    @JvmStatic
    fun appendThreeStrings(text: StringBuilder, v1: String, v2: String, v3: String) {
        text.append(v1)
        text.append(v2)
        text.append(v3)
    }

    @JvmStatic
    fun formatThrowableString(tag: String, e: Throwable) {
        tag + e
    }

    @JvmStatic
    fun appendIntAndDecoded(sb: StringBuilder, v: Int, v2: String) {
        sb.append(v)
        sb.append(StringDecoder.decode(v2))
    }

    @JvmStatic
    fun createIntBundle(key: String, value: Int): Bundle {
        val bundle = Bundle()
        bundle.putInt(key, value)
        return bundle
    }

    @JvmStatic
    fun appendAndLogTag(sb: StringBuilder, v1: String, url: String) {
        sb.append(v1)
        AppLog.warn(url, sb.toString())
    }

    @JvmStatic
    fun widthRemaining(rectF: RectF, dimension: Float): Float {
        Checks.requireNonNull(rectF)
        return dimension - rectF.width()
    }

    @JvmStatic
    fun appendDecodedAndLog(key: String, text: StringBuilder, v1: String, tag: String) {
        text.append(StringDecoder.decode(key))
        text.append(v1)
        AppLog.error(tag, text.toString())
    }

    @JvmStatic
    fun newBuilderLong(v1: String, v2: Long, permission: String): StringBuilder {
        return StringBuilder().append(v1).append(v2).append(permission)
    }

    @JvmStatic
    fun appendThreeAndGet(sb: StringBuilder, v1: String, v2: String, v3: String): String {
        sb.append(v1)
        sb.append(v2)
        sb.append(v3)
        return sb.toString()
    }

    /**
     * v1 is the byte count taken before the payload, so the difference is the payload length;
     * BinaryWriter fills its buffer back to front, so writing the length and then the tag puts the
     * tag first in the output.
     */
    @JvmStatic
    fun writeLengthPrefixed(writer: BinaryWriter, v1: Int, v2: Int, channel: Int) {
        writer.writeVarint32(writer.getTotalBytesWritten() - v1)
        writer.writeTag(v2, channel)
    }

    @JvmStatic
    fun appendExceptionMessage(it: Exception, sb: StringBuilder): String {
        sb.append(it.message)
        return sb.toString()
    }

    @JvmStatic
    fun concatIntNew(t: String, id: Int): String {
        return StringBuilder(t).append(id).toString()
    }

    @JvmStatic
    fun appendDecodedReturn(sb: StringBuilder, v1: String, v2: String): String {
        sb.append(v1)
        sb.append(StringDecoder.decode(v2))
        return sb.toString()
    }

    @JvmStatic
    fun newBuilderIntText(type: String, v: Int, content: String): StringBuilder {
        return StringBuilder().append(type).append(v).append(content)
    }

    @JvmStatic
    fun appendListAndChar(sb: StringBuilder, v1: List<*>, v2: Char): String {
        sb.append(v1)
        sb.append(v2)
        return sb.toString()
    }

    /**
     * The holder is bound to parent before it is returned.
     */
    @JvmStatic
    fun createViewHolder(parent: ViewGroup): AdCallback {
        val holder = AdCallback()
        holder.bind(parent)
        return holder
    }

    @JvmStatic
    fun logDebugException(e: Exception, text: StringBuilder, tag: String) {
        text.append(e.message)
        DebugLogger.e(tag, text.toString())
    }

    @JvmStatic
    fun appendObjectClassName(obj: Describable, sb: StringBuilder): String {
        sb.append(ClassNames.nameOf(obj.javaClass))
        return sb.toString()
    }

    /**
     * toString includes the exception's class name, unlike appendExceptionMessage, which appends
     * only the message.
     */
    @JvmStatic
    fun appendExceptionString(e: Exception, sb: StringBuilder): String {
        sb.append(e.toString())
        return sb.toString()
    }

    @JvmStatic
    fun logAndFlush(v1: String, v2: String) {
        Checks.checkParameter(v1, v2)
        SdkManager.getConfig().getShowLog()
    }

    @JvmStatic
    fun appendDecodedAndLogTwo(k1: String, sb: StringBuilder, v1: String, tag: String) {
        sb.append(StringDecoder.decode(k1))
        sb.append(v1)
        AppLog.info(tag, sb.toString())
    }

    /**
     * String.hashCode is the same for equal strings; e.g. "a" hashes to 97, so v2 3 and v3 31 give
     * (97 + 3) * 31 = 3100, and larger results wrap.
     */
    @JvmStatic
    fun hashMix(v: String, v2: Int, v3: Int): Int {
        return (v.hashCode() + v2) * v3
    }

    @JvmStatic
    fun appendAndLogFlagTwo(sb: StringBuilder, v1: String, v2: String, v3: Boolean) {
        sb.append(v1)
        AppLog.log(v2, sb.toString(), v3)
    }

    @JvmStatic
    fun concatLong(s1: String, time: Long): String {
        return s1 + time
    }

    @JvmStatic
    fun concatTwo(v1: String, v2: String): String {
        return v1 + v2
    }

    @JvmStatic
    fun appendLogDecoded(text: StringBuilder, k2: String, k3: String, k4: String): String {
        text.append(k2)
        AppLog.debug(k3, text.toString())
        return StringDecoder.decode(k4)
    }

    /**
     * SdkManager.check runs on e first; the new ObjectRef's element starts as null.
     */
    @JvmStatic
    fun newObjectRef(e: Any?): Ref.ObjectRef<Any?> {
        SdkManager.check(e)
        return Ref.ObjectRef<Any?>()
    }

    /**
     * A relative v is resolved against the process working directory.
     */
    @JvmStatic
    fun fileExists(v: String): Boolean {
        return File(v).exists()
    }

    @JvmStatic
    fun newBuilderJoin(v1: String, v2: String, type: String): StringBuilder {
        return StringBuilder(v1).append(v2).append(type)
    }

    /**
     * A null id is appended as the text "null".
     */
    @JvmStatic
    fun concatWithObject(v: String, id: Any?): String {
        return v + id
    }

}
