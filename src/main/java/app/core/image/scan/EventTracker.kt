/*
 * Pairs the string arguments as key and value into a local JSONObject, one pair per two arguments,
 * catching and printing any error.
 */
package app.core.image.scan

import org.json.JSONObject

object EventTracker {
    @JvmStatic
    fun track(event: String, vararg keyAndValues: String) {
        val message = "$event ----> ${keyAndValues.toList()}"

        val list = arrayListOf<String>()
        list.addAll(keyAndValues)
        // An odd count is padded with an empty value so list[i + 1] stays in range: ("a", "1",
        // "b") becomes ("a", "1", "b", "").
        if (list.size % 2 != 0) {
            // 处理为偶数个 否则会异常
            list.add("")
        }
        try {
            val json = JSONObject()
            var i = 0

            while (i < list.size) {
                json.put(list[i], list[i + 1])
                i += 2
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
