/*
 * Decode entry point whose key argument never affects the result.
 */
package unnamed;

public final class StringCipher {
    // 不解码：原样返回第一个参数
    public static String decode(String value, String key) {
        return value;
    }
}
