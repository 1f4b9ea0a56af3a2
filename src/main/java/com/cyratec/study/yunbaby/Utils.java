/*
 * Offers stateless static helpers plus one shared progress dialog. showDialog and dismissDialog
 * keep at most one dialog in that field, and because they touch views they belong on the UI
 * thread. UDID may persist a generated id. The Base64 helpers return "" and scanningImage returns
 * null instead of throwing.
 */
package com.cyratec.study.yunbaby;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

public class Utils {
    private static ProgressDialog progressDialog;

    public static void showTextToast(String msg) {
        // Using the application object as Context lets any code show a toast without an Activity.
        Toast.makeText(AppCommon.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    /** Shows the one modal progress dialog, replacing any that shows. */
    public static void showDialog(Context context, String msg) {
        // Dismisses any earlier dialog first, so a second call never leaves one showing with no
        // reference to it.
        dismissDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(msg);
        // The back key and outside taps don't close it; only dismissDialog does.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /** Mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobile(String phone) {
        // matches needs the whole string to fit: "12345678901" passes, a 10-digit or +86-prefixed
        // number fails, and a null phone throws NullPointerException.
        return phone.matches("1\\d{10}");
    }

    /** Lays the activity under a transparent status bar. */
    public static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag must be off for setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // LAYOUT_FULLSCREEN lets content extend under the status bar; LAYOUT_STABLE keeps the
        // insets fixed as bars show or hide.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** A stable device id: ANDROID_ID, else a UUID kept in preferences. */
    public static String UDID() {
        Context ctx = AppCommon.getInstance();
        String id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        // The fallback UUID is made once and read back from "ybbDevice" on later calls, so it
        // stays fixed until app data is cleared.
        SharedPreferences pref = ctx.getSharedPreferences("ybbDevice", Context.MODE_PRIVATE);
        id = pref.getString("UDID", "");
        if (id.equals("")) {
            id = UUID.randomUUID().toString();
            pref.edit().putString("UDID", id).commit();
        }
        return id;
    }

    /** Base64 (no wrap) of the MD5 of the UTF-8 bytes. */
    public static String md5AndBase64Str(String str) {
        try {
            // Example: 16 MD5 bytes always give 24 Base64 characters ending in "==".
            byte[] md5 = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(md5, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /** UTF-8 text of a Base64 string; "" for null or what does not decode. */
    public static String Base64DecodeStr(String str) {
        try {
            return new String(Base64.decode(str, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /** Text of the QR code in the image file, or null when none is found. */
    public static String scanningImage(String imagePath) {
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, opts);
            // Example: a 4000×3000 image gives 4000 / 1200 = 3, which the decoder rounds down to
            // 2, halving each side. An image up to 2399 px on its longer side stays at full size.
            opts.inSampleSize = Math.max(1, Math.max(opts.outWidth, opts.outHeight) / 1200);
            opts.inJustDecodeBounds = false;
            // For a missing or undecodable file, bmp is null, the next line throws, and the catch
            // returns null.
            Bitmap bmp = BitmapFactory.decodeFile(imagePath, opts);
            int w = bmp.getWidth(), h = bmp.getHeight();
            int[] pixels = new int[w * h];
            bmp.getPixels(pixels, 0, w, 0, 0, w, h);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
            // decode throws NotFoundException when no code is found, and the catch turns that into
            // null.
            return new QRCodeReader().decode(bitmap, hints).getText();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
