/*
 * Each call makes a fresh timestamp and nonce, so a returned map belongs to a single request.
 * RecognitionServer recomputes the HMAC from the received headers with its own key and answers 401
 * when it differs.
 */
package com.geetest.oneperson.support;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求签名: every request carries the app id, a timestamp, a nonce and the HMAC-SHA256 of
 * appId + timestamp + nonce under the app key, hex encoded.
 */
public class Signer {

    public static Map<String, String> signRequest(String appId, String appKey) {
        // Whole seconds: the millisecond clock divided by 1000, with the remainder dropped.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String nonce = UUID.randomUUID().toString();
        Map<String, String> headers = new HashMap<>(8);
        headers.put("X-App-Id", appId);
        headers.put("X-Timestamp", timestamp);
        headers.put("X-Nonce", nonce);
        headers.put("X-Signature", hmacSha256(appKey, appId + timestamp + nonce));
        return headers;
    }

    private static String hmacSha256(String key, String content) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // SecretKeySpec throws on an empty key, so an empty appKey lands in the catch and
            // yields an empty signature.
            mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(content.getBytes("UTF-8"))) {
                // %02x prints a negative byte unsigned (−1 gives "ff"), so the 32-byte MAC becomes
                // 64 lowercase hex characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            Logger.error("签名失败;" + e.toString());
            return "";
        }
    }
}
