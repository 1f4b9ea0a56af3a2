package com.cyratec.study.yunbaby;

import static org.junit.Assert.*;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.cyratec.study.yunbaby.Model.YBBClass;
import com.cyratec.study.yunbaby.Model.YBBClassNotifyResult;
import com.cyratec.study.yunbaby.ViewModel.APIManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    @Test
    public void mobileRule() {
        assertTrue(Utils.isMobile("13800138000"));
        for (String bad : new String[]{"", "1380013800", "23800138000", "1380013800a"}) {
            assertFalse(bad, Utils.isMobile(bad));
        }
    }

    @Test
    public void phoneKeyAndQrPayloadCoding() {
        // Same as the server's check: base64(md5(apiKey[0,6) + udid + apiKey[6,12)))
        assertEquals("H2aip1yEwCyD3j5PAXIgSw==", Utils.md5AndBase64Str("123456udid-1abcdef"));

        assertEquals("", Utils.Base64DecodeStr(null));
        assertEquals("", Utils.Base64DecodeStr("abcde"));
        String json = "{\"GradeId\":\"7\",\"GradeName\":\"小一班\",\"CourseName\":[\"绘画\"]}";
        Base64.Encoder enc = Base64.getEncoder();
        String payload = enc.encodeToString(enc.encode(json.getBytes(StandardCharsets.UTF_8)));
        assertEquals(json, Utils.Base64DecodeStr(Utils.Base64DecodeStr(payload)));
    }

    @Test
    public void jsonRequestBodyAndUtf8Reply() throws Exception {
        Map params = new HashMap<>();
        Map<String, String> header = new HashMap<>();
        header.put("UserId", "u1");
        header.put("Auth", "a1");
        params.put("Header", header);
        params.put("PageIndex", 2);
        params.put("Img", new ArrayList<>(Arrays.asList("data:image/jpeg;base64,AAA", "data:image/jpeg;base64,BBB")));
        params.put("Content", "你好");
        final JSONObject[] got = {null};
        YBBJsonObjectRequest req = new YBBJsonObjectRequest(Request.Method.POST, "http://127.0.0.1/mpapi/x", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject r) {
                        got[0] = r;
                    }
                }, null);
        assertEquals("application/json; charset=utf-8", req.getBodyContentType());

        JSONObject body = new JSONObject(new String(req.getBody(), StandardCharsets.UTF_8));
        assertEquals("u1", body.getJSONObject("Header").getString("UserId"));
        assertEquals("a1", body.getJSONObject("Header").getString("Auth"));
        assertEquals(2, body.get("PageIndex"));
        assertEquals("data:image/jpeg;base64,BBB", body.getJSONArray("Img").getString(1));
        assertEquals("你好", body.getString("Content"));

        byte[] reply = "{\"Response\":{\"Ack\":\"success\"},\"Message\":\"已兑换\"}".getBytes(StandardCharsets.UTF_8);
        Response<JSONObject> parsed = req.parseNetworkResponse(new NetworkResponse(reply));
        assertTrue(parsed.isSuccess());
        req.deliverResponse(parsed.result);
        assertEquals("已兑换", got[0].getString("Message"));
        assertFalse(req.parseNetworkResponse(new NetworkResponse("<html>".getBytes())).isSuccess());
    }

    @Test
    public void gsonFillsModels() {
        Gson gson = new Gson();
        YBBClassNotifyResult r = gson.fromJson("{\"Response\":{\"Ack\":\"success\"},\"Total\":\"12\",\"List\":["
                + "{\"NotifyId\":\"31\",\"NotifyTitle\":\"第一课 认识颜色\"},{\"NotifyId\":32,\"NotifyTitle\":\"第二课\"}]}",
                YBBClassNotifyResult.class);
        assertEquals("12", r.Total);
        assertEquals(2, r.List.size());
        assertEquals("第一课 认识颜色", r.List.get(0).NotifyTitle);
        assertEquals("32", r.List.get(1).NotifyId);
        assertEquals("0", gson.fromJson("{\"List\":[]}", YBBClassNotifyResult.class).Total);

        List<YBBClass> classes = gson.fromJson("[{\"ChildId\":\"5\",\"Class\":{\"ClassId\":\"7\",\"ClassName\":\"小一班\","
                + "\"IsEnd\":\"1\",\"IsJoin\":\"1\"},\"TokenList\":[{\"OrgCourseId\":\"70\",\"TokenName\":\"绘画\"}]}]",
                new TypeToken<List<YBBClass>>() {}.getType());
        assertEquals("7", classes.get(0).Class.ClassId);
        assertEquals("1", classes.get(0).Class.IsJoin);
        assertEquals("绘画", classes.get(0).TokenList.get(0).TokenName);
    }

    @Test
    public void compareVersion() {
        assertEquals(0, APIManager.compareVersion("1.0.0", "1.0.0"));
        assertEquals(0, APIManager.compareVersion("1.0.0", ""));
        assertEquals(0, APIManager.compareVersion("1.0", "2.0"));
        assertEquals(-1, APIManager.compareVersion("1.0.0", "1.0.10"));
        assertEquals(1, APIManager.compareVersion("1.2.0", "1.1.9"));
        assertEquals(-1, APIManager.compareVersion("1.0.0", "1.0.0.1"));
        // the app's own version has the 3 parts the check needs
        assertEquals(-1, APIManager.compareVersion(AppCommon.getInstance().getVersionName(), "999.0.0"));
    }

    @Test
    public void scanningImageReadsQrFile() throws Exception {
        String text = "eyJHcmFkZUlkIjoiNyJ9";
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File f = File.createTempFile("qrcode", ".png");
        ImageIO.write(img, "png", f);
        assertEquals(text, Utils.scanningImage(f.getAbsolutePath()));
        assertNull(Utils.scanningImage(new File(f.getParent(), "none.png").getAbsolutePath()));
    }
}
