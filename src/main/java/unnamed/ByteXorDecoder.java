/*
 * Decodes a byte array into a UTF-8 string by XORing each byte with a repeating key and then
 * swapping the two 4-bit halves of the result. The input array is overwritten in place, so
 * afterwards it holds the decoded bytes rather than the original ones.
 */
package unnamed;

import android.os.Build;

import java.nio.charset.StandardCharsets;

public class ByteXorDecoder {

    public static String xorAndDecode(byte[] data, byte[] key) {
        int i = 0;
        int j = 0;
        int dataLen = data.length;
        int keyLen = key.length;
        while (i < dataLen) {
            // Wraps the key index so the key repeats: with a 3-byte key, data bytes 0, 1, 2, 3 use
            // key bytes 0, 1, 2, 0. An empty key makes key[0] throw once data is non-empty.
            if (j >= keyLen) {
                j = 0;
            }
            data[i] ^= key[j];
            byte temp = data[i];
            // swap the high and low nibble
            temp = (byte) (((temp << 4) & 0xF0) | ((temp >> 4) & 0x0F));
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            data[i] = temp;
            i++;
            j++;
        }
        String decoded = new String(data, StandardCharsets.UTF_8);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return decoded;
    }
}
