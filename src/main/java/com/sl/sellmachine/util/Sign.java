package com.sl.sellmachine.util;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

/**
 * 请求签名: the server checks each form's data against its signature.
 */
public class Sign {

    /**
     * MD5, as 32 lower-case hex digits, of key=value pairs joined by '&' in the map's order; null
     * values are left out.
     */
    public String buildSignature(Map<String, Object> params) {
        StringBuilder text = new StringBuilder();
        // The text follows the map's iteration order; the same pairs in another order give a
        // different digest.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            if (text.length() > 0) {
                text.append('&');
            }
            // E.g. {a=1, b=null, c=x} signs the text "a=1&c=x".
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(Charset.forName("UTF-8")));
            // Signum 1 keeps the digest positive, and %032x restores the leading zero digits
            // BigInteger drops.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
