/*
 * Checks three helpers that need no screens: the mobile-number rule in Utils, the MD5-then-Base64
 * key and the double Base64 decoding of QR payloads, and APIManager.compareVersion.
 */
package com.cyratec.study.yunbaby;

import static org.junit.Assert.*;

import com.cyratec.study.yunbaby.ViewModel.APIManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    @Test
    public void mobileRule() {
        assertTrue(Utils.isMobile("13800138000"));
        // Each rejected value breaks one rule: it is empty, has ten digits, starts with 2 instead
        // of 1, or ends in a letter.
        for (String bad : new String[]{"", "1380013800", "23800138000", "1380013800a"}) {
            assertFalse(bad, Utils.isMobile(bad));
        }
    }

    @Test
    public void phoneKeyAndQrPayloadCoding() {
        // Same as the server's check: base64(md5(apiKey[0,6) + udid + apiKey[6,12)))
        assertEquals("H2aip1yEwCyD3j5PAXIgSw==", Utils.md5AndBase64Str("123456udid-1abcdef"));

        // Both null and "abcde" come back as an empty string instead of throwing; five characters
        // is not a valid Base64 length.
        assertEquals("", Utils.Base64DecodeStr(null));
        assertEquals("", Utils.Base64DecodeStr("abcde"));
        String json = "{\"GradeId\":\"7\",\"GradeName\":\"小一班\",\"CourseName\":[\"绘画\"]}";
        Base64.Encoder enc = Base64.getEncoder();
        // The JSON is encoded twice, so decoding twice must give it back unchanged, non-ASCII text
        // included.
        String payload = enc.encodeToString(enc.encode(json.getBytes(StandardCharsets.UTF_8)));
        assertEquals(json, Utils.Base64DecodeStr(Utils.Base64DecodeStr(payload)));
    }

    @Test
    public void compareVersion() {
        assertEquals(0, APIManager.compareVersion("1.0.0", "1.0.0"));
        // An empty side, or versions with only two parts, give 0 even where 2.0 is higher; parts
        // compare as numbers, so 1.0.10 is newer than 1.0.0.
        assertEquals(0, APIManager.compareVersion("1.0.0", ""));
        assertEquals(0, APIManager.compareVersion("1.0", "2.0"));
        assertEquals(-1, APIManager.compareVersion("1.0.0", "1.0.10"));
        assertEquals(1, APIManager.compareVersion("1.2.0", "1.1.9"));
        assertEquals(-1, APIManager.compareVersion("1.0.0", "1.0.0.1"));
        // the app's own version has the 3 parts the check needs
        assertEquals(-1, APIManager.compareVersion(AppCommon.getInstance().getVersionName(), "999.0.0"));
    }
}
