/*
 * Parses a map of parameters. Three specific keys fill appId, rawParams and channel. rawParams is
 * then split into pieces, and the host, path and query fields are filled from pieces that start
 * with known prefixes. The prefix is cut off each such value, and cleanValue optionally strips a
 * leading and a trailing marker.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

public class ParsedUrlParams {
  public String appId;
  public String channel;
  public String rawParams;
  public String path;

  public String host;
  public String query;
  public ParsedUrlParams(Map<String, String> params, boolean forceClean) {
    // With a null map, every field stays null.
    if (params == null) {
      return;
    }
    for(String key : params.keySet()) {
      if (TextUtils.equals(key, StringDecoder.decode(""))) {
        appId = params.get(key);
      } else if (TextUtils.equals(key, StringDecoder.decode(""))) {
        rawParams = params.get(key);
      } else if (TextUtils.equals(key, StringDecoder.decode(""))) {
        channel = params.get(key);
      }
    }

    // A null rawParams gives no pieces, so host, path and query stay null. When two pieces share a
    // prefix, the later one wins.
    String[] paramsArr = rawParams == null ? new String[0] : rawParams.split(StringDecoder.decode(""));
    for (String param : paramsArr) {
      if (param.startsWith(StringDecoder.decode(""))) {
        host = cleanValue(removePrefix(StringDecoder.decode(""), param), forceClean);
      } else if (param.startsWith(StringDecoder.decode(""))) {
        path = cleanValue(removePrefix(StringDecoder.decode(""), param), forceClean);
      } else if (param.startsWith(StringDecoder.decode(""))) {
        query = cleanValue(removePrefix(StringDecoder.decode(""), param), forceClean);
      } else if (param.startsWith(StringDecoder.decode(""))) {
        cleanValue(removePrefix(StringDecoder.decode(""), param), forceClean);
      }
    }
  }

  /**
   * Prints query, appId, channel and rawParams, but not host or path.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(StringDecoder.decode(""));
    TextHelper.appendDecoded(builder, query, "");
    TextHelper.appendDecoded(builder, appId, "");
    TextHelper.appendDecoded(builder, channel, "");
    return TextHelper.appendDecodedReturn(builder, rawParams, "");
  }

  /**
   * The value is unchanged unless forceClean is set and the value is non-empty. replaceFirst
   * treats its first argument as a regular expression.
   */
  public final String cleanValue(String value, boolean forceClean) {
    if (forceClean && !TextUtils.isEmpty(value)) {
      if (value.startsWith(StringDecoder.decode(""))) {
        value = value.replaceFirst(StringDecoder.decode(""), "");
      }
      if (value.endsWith(StringDecoder.decode(""))) {
        value = TextHelper.trimSubstring(value, -1, 0);
      }
    }
    return value;
  }

  /**
   * Callers first check source.startsWith(prefix), so the cut never runs past the end.
   */
  public final String removePrefix(String prefix, String source) {
    return source.substring(prefix.length(), source.length());
  }
}
