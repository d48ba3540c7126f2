/*
 * Provides two string helpers. decode maps each character through a substitution table, then
 * Base64-decodes the result as UTF-8; md5 returns the lowercase hex MD5 digest of a string's UTF-8
 * bytes. The table is built once, on first use, by pairing the characters at equal positions in
 * the two keys from SdkConstants. Every later decode call shares that table.
 */
package app.log.upload;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.zenletia.internal.sdk.base.SdkConstants;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class StringCodec {

    public static Gson gson;
    public static Map<Character, Character> keyMap;

    public static String decode(String sourceString) {
        if(sourceString!=null) {
            if (sourceString.length() == 0) {
                return "";
            }
            char[] valueArray = new char[sourceString.length()];
            Map<Character, Character> keyMap = getKeyMap();
            for (int i = 0; i < valueArray.length; i++) {
                char key = sourceString.charAt(i);
                Character value = keyMap.get(key);
                // Characters missing from the table pass through unchanged, so only mapped
                // characters are replaced before Base64 decoding.
                valueArray[i] = value == null ? key : value;
            }
            String newString = new String(valueArray);
            // Input that is not valid Base64 makes Android's decoder throw
            // IllegalArgumentException, and decode does not catch it.
            byte[] bytes = Base64.decode(newString, Base64.NO_WRAP);

            return new String(bytes, StandardCharsets.UTF_8);
        } else {
            return null;
        }
    }

    public static Map<Character, Character> getKeyMap() {
        if (keyMap == null) {
            synchronized (StringCodec.class) {
                if (keyMap == null) {
                    String aKey = SdkConstants.getAKey();
                    String bKey = SdkConstants.getBKey();
                    keyMap = new HashMap<>();
                    // The loop runs over the first key's length, so the second key must be at
                    // least as long; a repeated character in the first key keeps its last pairing.
                    for(int i=0;i<aKey.length();i++) {
                        char ka = aKey.charAt(i);
                        char kb = bKey.charAt(i);
                        keyMap.put(ka, kb);
                    }
                }
            }
        }
        return keyMap;
    }

    public static String md5(String text) {
        if(!TextUtils.isEmpty(text)) {
            try {
                byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
                MessageDigest digest = MessageDigest.getInstance("md5");
                byte[] md5Bytes = digest.digest(bytes);
                StringBuilder hex = new StringBuilder();
                for (byte md5Byte : md5Bytes) {
                    int i = md5Byte & 0xff;
                    // Two zero-padded hex digits per byte give 32 characters for the 16-byte
                    // digest.
                    String hexString = String.format("%02x", i);
                    hex.append(hexString);
                }
                return hex.toString();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        // Null or empty input, or a runtime without an MD5 provider, yields an empty string.
        return "";
    }

}
