/*
 * Sends every HTTP call the app makes to its JSON backend through one process-wide Volley queue,
 * with one method per endpoint. Each method checks connectivity through AppCommon and builds a raw
 * params map; signed-in calls nest the stored UserId and Auth under "Header". The map is posted as
 * a YBBJsonObjectRequest to baseUrl plus the endpoint name, and the reply is handled in Volley's
 * response callback. Most replies pass shared guards first: a Response object carrying Ack, then
 * needReLogin, which clears the stored login and reopens the login screen on an auth failure. Only
 * after that is the payload parsed with Gson or read field by field. Results go back through
 * Runnable success hooks or Volley Listener/ErrorListener pairs, and many calls also show and
 * dismiss a progress dialog or write into AppSetManager.
 */
package com.cyratec.study.yunbaby.ViewModel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.cyratec.study.yunbaby.AppCommon;
import com.cyratec.study.yunbaby.AppSetManager;
import com.cyratec.study.yunbaby.HomeActivity;
import com.cyratec.study.yunbaby.Model.YBBAllMessageModel;
import com.cyratec.study.yunbaby.Model.YBBAllMessageResult;
import com.cyratec.study.yunbaby.Model.YBBChildDetailModel;
import com.cyratec.study.yunbaby.Model.YBBChildModel;
import com.cyratec.study.yunbaby.Model.YBBClass;
import com.cyratec.study.yunbaby.Model.YBBClassDesModel;
import com.cyratec.study.yunbaby.Model.YBBClassGameModel;
import com.cyratec.study.yunbaby.Model.YBBClassGameResult;
import com.cyratec.study.yunbaby.Model.YBBClassMessageModel;
import com.cyratec.study.yunbaby.Model.YBBClassMessageResult;
import com.cyratec.study.yunbaby.Model.YBBClassNotifyModel;
import com.cyratec.study.yunbaby.Model.YBBClassNotifyResult;
import com.cyratec.study.yunbaby.Model.YBBClassRankModel;
import com.cyratec.study.yunbaby.Model.YBBClassRankResult;
import com.cyratec.study.yunbaby.Model.YBBFeedADModel;
import com.cyratec.study.yunbaby.Model.YBBFeedItemModel;
import com.cyratec.study.yunbaby.Model.YBBMessageRedModel;
import com.cyratec.study.yunbaby.Model.YBBPraiseModel;
import com.cyratec.study.yunbaby.Model.YBBPraiseResult;
import com.cyratec.study.yunbaby.Model.YBBShareModel;
import com.cyratec.study.yunbaby.Model.YBBShareResultModel;
import com.cyratec.study.yunbaby.Model.YBBShopHelpItemModel;
import com.cyratec.study.yunbaby.Model.YBBShopItemModel;
import com.cyratec.study.yunbaby.Model.YBBShopItemResult;
import com.cyratec.study.yunbaby.Model.YBBTokenModel;
import com.cyratec.study.yunbaby.Model.YBBUserModel;
import com.cyratec.study.yunbaby.Model.YBBUserShopItemResult;
import com.cyratec.study.yunbaby.Utils;
import com.cyratec.study.yunbaby.YBBJsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static endpoint methods take the calling Activity for the connectivity check and dialog, and
 * queue through getInstance. Instance methods use AppCommon.homeActivity for the same purposes
 * instead. Both kinds end up on the same singleton queue, so their requests share worker threads
 * and Volley's cache.
 */
public class APIManager {

    /**
     * Created lazily by getInstance. The splash callback in fetchSplash reads it directly, which
     * works because the request was queued through getInstance, so the instance existed before any
     * reply could arrive.
     */
    private static APIManager sharedInstance = null;
    /**
     * Built once from the application context. Every request in this class is added to this queue,
     * so all of them share its dispatcher threads and response cache.
     */
    private RequestQueue requestQueue;
    /**
     * Static even though the constructor assigns it, so it holds whichever context created the
     * singleton. saveSplashImg sends its media-scan broadcast through it, and getRequestQueue
     * reads its application context.
     */
    private static Context theContext;
    /**
     * Read once when the class loads: the yunbaby.baseUrl system property if set, otherwise the
     * built-in address. Endpoint names are joined by plain string concatenation, so an override
     * must end with a slash; for example an override ending in "/api/" turns "getLogin" into
     * ".../api/getLogin".
     */
    private static String baseUrl = System.getProperty("yunbaby.baseUrl", "http://api.service.example/mpapi/");


    /**
     * Private so that only getInstance constructs it. The context is stored before the queue is
     * built because getRequestQueue reads theContext to reach the application context.
     */
    private APIManager(Context context) {
        theContext = context;
        requestQueue = getRequestQueue();
    }

    /**
     * Returns the context captured when the singleton was first built, not any context passed to
     * later getInstance calls.
     */
    public Context getContextVar() {
        return theContext;
    }

    /**
     * Synchronized so two threads arriving together cannot each build an instance and a queue.
     * Only the first caller's context is kept; the argument of every later call is ignored.
     */
    public static synchronized APIManager getInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new APIManager(context);
        }
        return sharedInstance;
    }

    /**
     * Builds the queue lazily from the application context rather than an Activity, so the
     * long-lived queue does not hold on to a screen. The null check lets the constructor and
     * addToRequestQueue share one creation path.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Volley.newRequestQueue also starts the queue's dispatcher threads, so requests added
            // later are processed without a separate start call.
            requestQueue = Volley.newRequestQueue(theContext.getApplicationContext());
        }

        return requestQueue;
    }

    /**
     * Used by most calls when AppCommon reports no connection. Utils.showTextToast takes no
     * context argument, so this helper needs no Activity.
     */
    private static void showNetError() {
        Utils.showTextToast("您的网络好像不太给力，请稍后再试");
    }

    /**
     * Goes through getRequestQueue rather than the field, so a queue exists even if this is the
     * first use.
     */
    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }

    /**
     * Returns true only when the reply's Response object has Ack "failure" and Err "auth fail".
     * Any other combination gives false. A reply without a Response object also gives false,
     * because getJSONObject throws and the catch returns false. Callers use true to skip their own
     * handling of the reply.
     */
    public static boolean needReLogin(JSONObject response) {
        try {
            if (response.getJSONObject("Response").getString("Ack").equals("failure") && response.getJSONObject("Response").getString("Err").equals("auth fail")) {
                // The logout steps run only while a token is stored, and they blank it. A second
                // auth failure from another in-flight request therefore returns true without
                // repeating the toast, broadcast or navigation.
                if (!AppSetManager.getToken().equals("")) {
                    Utils.showTextToast("您的账号已在其他设备登录，请及时修改密码");
                    AppSetManager.setToken("");
                    AppSetManager.setUserName("");
                    AppSetManager.setUserId("");
                    // The broadcast goes out first so listening screens close, then login opens on
                    // the home activity. Both steps need AppCommon.homeActivity set. If it is
                    // null, the exception lands in the catch and false is returned after the
                    // stored login has already been cleared.
                    Intent intent = new Intent(AppSetManager.CloseActivityNoti);
                    AppCommon.homeActivity.sendBroadcast(intent);
                    AppCommon.homeActivity.openLogin("");
                }
                // Returns true even when the logout steps were skipped because no token was
                // stored, so callers still stop processing this reply.
                return true;
            } else {
                return false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Uses the same auth-fail test as needReLogin but clears the stored login, broadcasts and
     * opens login unconditionally. There is no stored-token check and no toast, so each matching
     * reply repeats the broadcast and navigation.
     */
    public static boolean needResetLoginInfo(JSONObject response) {
        try {
            if (response.getJSONObject("Response").getString("Ack").equals("failure") && response.getJSONObject("Response").getString("Err").equals("auth fail")) {
                AppSetManager.setToken("");
                AppSetManager.setUserName("");
                AppSetManager.setUserId("");
                Intent intent = new Intent(AppSetManager.CloseActivityNoti);
                AppCommon.homeActivity.sendBroadcast(intent);
                AppCommon.homeActivity.openLogin("");
                return true;
            } else {
                return false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Asks getBannerList for splash banners and caches only the first entry. The image is
     * downloaded only when its URL differs from the saved one, so an unchanged banner costs just
     * this small request. Offline it shows the network toast; request errors are only logged.
     */
    public static void fetchSplash(Activity mActivity) {
        if (AppCommon.getInstance().isConnect(mActivity)) {

            try {
                // Empty body: this endpoint is called without the Header credentials, so it works
                // before sign-in.
                Map parrms = new HashMap<>();
                String path = baseUrl + "getBannerList";

                YBBJsonObjectRequest est = new YBBJsonObjectRequest(Request.Method.POST, path, parrms, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // The has check guards the array read. Without it getJSONArray would
                            // throw and the catch would skip the clearing branch as well.
                            if (response.has("ImageList")) {
                                JSONArray array = response.getJSONArray("ImageList");
                                if (array.length() > 0) {
                                    // Only index 0 is used even when the list holds several
                                    // banners.
                                    JSONObject item = array.getJSONObject(0);
                                    // Compares against the saved URL before anything is written.
                                    // The URL and both click targets are saved right away, while
                                    // saveSplashImg writes the file later on its own callback, so
                                    // the stored URL can name an image that is still downloading.
                                    if (!AppSetManager.getSplashImgUrl().equals(item.getString("ImageUrl"))) {
                                        // sharedInstance is non-null here because the request was
                                        // queued through getInstance, which created it.
                                        APIManager.sharedInstance.saveSplashImg(item.getString("ImageUrl"));
                                        AppSetManager.saveSplashImgUrl(item.getString("ImageUrl"));
                                        AppSetManager.saveSplashClickOutUrl(item.getString("H5Url"));
                                        AppSetManager.saveSplashClickInUrl(item.getString("GoToUrl"));
                                    }
                                } else {
                                    // An empty ImageList array clears all three stored values. A
                                    // reply with no ImageList key at all leaves the previous
                                    // values untouched.
                                    AppSetManager.saveSplashImgUrl("");
                                    AppSetManager.saveSplashClickOutUrl("");
                                    AppSetManager.saveSplashClickInUrl("");
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("TAG", error.getMessage(), error);
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        // Only Content-Type is sent as an HTTP header. Calls that need credentials
                        // carry them inside the body under "Header" instead, so every request in
                        // this class overrides getHeaders the same way.
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };

                // Queued on the shared singleton. The surrounding catch covers only failures while
                // the request is built, not anything thrown later in the callbacks, which have
                // their own catches.
                APIManager.getInstance(AppCommon.getInstance()).addToRequestQueue(est);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            showNetError();
        }
    }

    /**
     * Downloads urlPath as a Bitmap and writes it as PNG to the local path AppCommon derives from
     * the URL. It creates the parent folders as needed, then asks the media scanner to index the
     * file. No caller is notified when it finishes.
     */
    public void saveSplashImg(final String urlPath) {
        // Computed before the request is queued, so the callback writes to the path that matches
        // the URL actually requested.
        final String savePath = AppCommon.getInstance().getSplashLocalUrl(urlPath);
        // Width and height limits of 0 ask Volley not to downscale the image, and RGB_565 decodes
        // at two bytes per pixel. The trailing null error listener means nothing here reacts to a
        // failed download.
        ImageRequest av = new ImageRequest(urlPath, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                BufferedOutputStream bos = null;
                try {
                    File myCaptureFile = new File(savePath);
                    // The parent folder is everything before the last separator; for example
                    // ".../splash/a.png" gives ".../splash". savePath must contain File.separator,
                    // since lastIndexOf would return -1 and substring(0, -1) would throw.
                    int index = savePath.lastIndexOf(File.separator);
                    String path = savePath.substring(0, index);
                    File folder1 = new File(path);
                    if (!folder1.exists()) {
                        folder1.mkdirs();
                    }
                    // createNewFile returns false when the file already exists. FileOutputStream
                    // then truncates it anyway, so an older splash at the same path is overwritten
                    // rather than kept.
                    myCaptureFile.createNewFile();
                    bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
                    // PNG is lossless, so Android ignores the quality argument of 100. Because the
                    // bitmap was decoded as RGB_565, which has no alpha channel, any transparency
                    // in the source is already gone.
                    response.compress(Bitmap.CompressFormat.PNG, 100, bos);
                } catch (IOException e) {
                    // I/O failures are printed to standard output. The finally block still runs
                    // and closes the stream if it was opened.
                    System.out.println(e.getMessage());
                } finally {
                    // Flush and close run only if the stream was opened, and the scan broadcast
                    // follows only after the bytes are flushed, so the scanner sees a complete
                    // file.
                    if (bos != null) {
                        try {
                            bos.flush();
                            bos.close();
                            //保存完之后需要通知系统扫描该图片

                            theContext.sendBroadcast(new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + savePath)));
                        } catch (IOException e) {
                            System.out.println(e.getMessage());
                        }
                    }


                }
            }
        }, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.RGB_565, null);
        addToRequestQueue(av);
    }

    /**
     * Returns 1, -1 or 0 when version1 is newer than, older than or equal to version2, comparing
     * dot-separated numeric segments left to right. It returns 0 early when version2 is empty, the
     * strings are identical, or either side has fewer than three segments. A non-numeric segment
     * makes Integer.parseInt throw NumberFormatException to the caller. A null version1 throws
     * NullPointerException unless version2 is empty.
     */
    public static int compareVersion(String version1, String version2) {
        if (version2.equals("")) {
            return 0;
        }
        if (version1.equals(version2)) {
            return 0;
        }
        // split takes a regular expression, so the dot is escaped; "1.10.2" splits into 1, 10 and
        // 2.
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");
        // Fewer than three parts on either side reports 0, for example "2.0" against "1.9.9"
        // returns 0 even though the numbers differ.
        if (version1Array.length < 3) {
            return 0;
        }
        if (version2Array.length < 3) {
            return 0;
        }

        Log.d("HomePageActivity", "version1Array==" + version1Array.length);
        Log.d("HomePageActivity", "version2Array==" + version2Array.length);
        int index = 0;
        // Segments are compared as numbers over the shared length, so "1.10.0" ranks above "1.9.0"
        // where a plain string comparison would not.
        int minLen = Math.min(version1Array.length, version2Array.length);
        int diff = 0;
        Log.d("HomePageActivity", "verTag2=2222=" + version1Array[0]);
        // diff is assigned inside the loop condition. The loop stops at the first differing
        // segment with that difference kept, or runs off the shared prefix with diff still 0.
        // Trace "1.2.3" against "1.2.10": index 0 and 1 give 0, index 2 gives 3 - 10 = -7, so the
        // result is -1.
        while (index < minLen && (diff = Integer.parseInt(version1Array[index]) - Integer.parseInt(version2Array[index])) == 0) {
            index++;
        }
        if (diff == 0) {
            for (int i = index; i < version1Array.length; i++) {
                if (Integer.parseInt(version1Array[i]) > 0) {
                    return 1;
                }
            }

            for (int i = index; i < version2Array.length; i++) {
                if (Integer.parseInt(version2Array[i]) > 0) {
                    return -1;
                }
            }

            return 0;
        } else {
            // Only the sign of the segment difference matters: 10 against 3 gives 7 and returns 1.
            return diff > 0 ? 1 : -1;
        }
    }

    /**
     * Posts LocalVersion to getAppInfo and stores the server's AppVersion and AppInfo in
     * AppSetManager. It reveals the update box on the given HomeActivity when the installed
     * version name compares lower. Offline it does nothing and shows no toast. The stored AppInfo
     * is what requestCode later reads as the API key, so this call has to have succeeded before a
     * verification code can be requested.
     */
    public static void fetchAppInfo(HomeActivity mActivity) {
        if (AppCommon.getInstance().isConnect(mActivity)) {

            try {
                Map parrms = new HashMap<>();
                // LocalVersion is the fixed string "2", not the installed version name. The real
                // version comparison happens here on the client after the reply arrives.
                parrms.put("LocalVersion", "2");
                String path = baseUrl + "getAppInfo";

                YBBJsonObjectRequest est = new YBBJsonObjectRequest(Request.Method.POST, path, parrms, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.has("AppVersion")) {
                                // Stored before the comparison, so the latest server version is
                                // kept even if the comparison or the view updates below throw into
                                // the catch.
                                AppSetManager.setAppVersion(response.getString("AppVersion"));
                                // compareVersion returns -1 when the installed name is older, for
                                // example "1.0.3" against "1.1.0". Volley delivers responses on
                                // the main thread, which is where these view calls must run.
                                if (compareVersion(AppCommon.getInstance().getVersionName(),response.getString("AppVersion")) == -1) {
                                    // Only the show branch exists: an equal or newer install
                                    // leaves the box in whatever state it already had.
                                    mActivity.rlApkUpdateBoxBack.setVisibility(View.VISIBLE);
                                }
                                if (response.has("AppDesc")) {
                                    mActivity.tvApkDes.setText(response.getString("AppDesc"));
                                }
                            }

                            // AppInfo is stored as the API key, and requestCode slices its first
                            // twelve characters to build PhoneKey.
                            if (response.has("AppInfo")) {
                                AppSetManager.setApiKey(response.getString("AppInfo"));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("TAG", error.getMessage(), error);
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };

                APIManager.getInstance(AppCommon.getInstance()).addToRequestQueue(est);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    //reedNews
    public static void reedNews(Activity mActivity, String feedId, final Runnable succ) {
        // Posts FeedId to getHomeDetail and runs succ only when State is "1". Every other reply, a
        // network error or an offline device is silent apart from logging. No credentials are
        // sent.
        if (AppCommon.getInstance().isConnect(mActivity)) {

            try {
                Map parrms = new HashMap<>();
                parrms.put("FeedId", feedId);
                String path = baseUrl + "getHomeDetail";

                YBBJsonObjectRequest est = new YBBJsonObjectRequest(Request.Method.POST, path, parrms, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // has is checked before getString because getString throws on a
                            // missing key, which would only reach the catch.
                            if (response.has("State") && response.getString("State").equals("1")) {
                                if (succ != null) {
                                    succ.run();
                                }
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("TAG", error.getMessage(), error);
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };

                APIManager.getInstance(AppCommon.getInstance()).addToRequestQueue(est);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    //login
    public static void login(Activity mActivity, final String mobile, String password, final Runnable succ) { //1-家长用户不存在   2-密码错误  4-已经激活过
        // Shows a progress dialog, posts Phone and Password to getLogin, and treats a reply
        // without State as success. On success it saves Auth, UserId, the phone as typed and
        // UserName if present, then runs succ. The dialog is dismissed on both the response and
        // the network-error path. Offline shows the network toast instead.
        if (AppCommon.getInstance().isConnect(mActivity)) {

            try {
                // Shown before the request is built; both callbacks dismiss it, so it stays up
                // until Volley answers or fails.
                Utils.showDialog(mActivity, "登录中");
                Map parrms = new HashMap<>();
                parrms.put("Phone", mobile);
                parrms.put("Password", password);
                String path = baseUrl + "getLogin";

                YBBJsonObjectRequest est = new YBBJsonObjectRequest(Request.Method.POST, path, parrms, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A State key means failure. A State value outside the three listed
                            // codes shows nothing and saves nothing.
                            if (response.has("State")) {
                                if (response.getString("State").equals("1")) {
                                    Utils.showTextToast("家长用户不存在");
                                } else if (response.getString("State").equals("2")) {
                                    Utils.showTextToast("密码错误");
                                } else if (response.getString("State").equals("4")) {
                                    Utils.showTextToast("已经激活过");
                                }
                            } else {
                                // org.json getString throws rather than returning null when a key
                                // is missing. A reply lacking Auth or UserId therefore lands in
                                // the catch, and succ does not run.
                                if (response.getString("Auth") != null && response.getString("UserId") != null) {
                                    AppSetManager.setToken(response.getString("Auth"));
                                    AppSetManager.setUserId(response.getString("UserId"));
                                    // The phone comes from the argument, not the reply; regist
                                    // instead stores the Phone the server returns.
                                    AppSetManager.setPone(mobile);
                                    // UserName is optional. Without it, whatever name was stored
                                    // before stays in AppSetManager.
                                    if (response.has("UserName")) {
                                        AppSetManager.setUserName(response.getString("UserName"));
                                    }

                                    if (succ != null) {
                                        succ.run();
                                    }
                                }
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // Placed outside the try so the dialog closes whatever the reply
                        // contained, including replies that made parsing throw.
                        Utils.dismissDialog();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("TAG", error.getMessage(), error);
                        // Network errors only log and close the dialog; the user sees no toast on
                        // this path.
                        Utils.dismissDialog();
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };

                APIManager.getInstance(AppCommon.getInstance()).addToRequestQueue(est);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            showNetError();
        }
    }

    //requestCode
    public static void requestCode(Activity mActivity, String phone, boolean notIsRegister, final Runnable succ) { //1-手机号不符合规则  2-时间不超过60秒  3-加密后的值不正确  4-手机号已存在
        // Requests an SMS code from getPhoneCode. Type is "2" when notIsRegister is true and "1"
        // for registration. PhoneKey is Utils.md5AndBase64Str over the first six characters of the
        // stored API key, then the device UDID, then characters six to eleven. For example, a key
        // starting "ABCDEFGHIJKL" with UDID "u1" hashes "ABCDEFu1GHIJKL".
        if (AppCommon.getInstance().isConnect(mActivity)) {

            try {
                Utils.showDialog(mActivity, "发送验证码中");
                Map parrms = new HashMap<>();
                parrms.put("Phone", phone);
                if (notIsRegister) {
                    parrms.put("Type", "2");
                } else {
                    parrms.put("Type", "1");
                }
                // The UDID is read once, so the same value goes into PhoneUDID and into the hashed
                // PhoneKey input.
                String udidStr = Utils.UDID();
                String apiKey = AppSetManager.getApiKey();
                // The stored key must have at least twelve characters, which fetchAppInfo
                // supplies. A shorter or missing key makes substring throw before the request
                // exists; the outer catch only prints it, and nothing is sent.
                String firstPart = apiKey.substring(0, 6);
                String secondPart = apiKey.substring(6, 12);
                parrms.put("PhoneUDID", udidStr);
                parrms.put("PhoneKey", Utils.md5AndBase64Str(firstPart + udidStr + secondPart));
                String path = baseUrl + "getPhoneCode";

                YBBJsonObjectRequest est = new YBBJsonObjectRequest(Request.Method.POST, path, parrms, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Any ErrorCode key means failure. succ runs only when the key is
                            // absent, whatever other fields arrive; an unlisted code shows
                            // nothing.
                            if (response.has("ErrorCode")) {
                                if (response.getString("ErrorCode").equals("1")) {
                                    Utils.showTextToast("手机号码不符合规则");
                                } else if (response.getString("ErrorCode").equals("2")) {
                                    Utils.showTextToast("时间不超过60秒");
                                } else if (response.getString("ErrorCode").equals("3")) {
                                    Utils.showTextToast("加密后的值不正确");
                                } else if (response.getString("ErrorCode").equals("4")) {
                                    Utils.showTextToast("手机号已存在");
                                }
                            } else {
                                if (succ != null) {
                                    succ.run();
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        Utils.dismissDialog();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("TAG", error.getMessage(), error);
                        Utils.dismissDialog();
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };

                APIManager.getInstance(AppCommon.getInstance()).addToRequestQueue(est);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            showNetError();
        }
    }

    //regist
    public static void regist(Activity mActivity, final String userName, String password, String phoneCode, final Runnable succ) { //1-该号码已注册，请您直接登录  2-验证码不正确  3-用户名不合规则
        // Registers through setRegInfo with the phone, password and SMS code. On success it stores
        // Auth, UserId, the returned Phone and UserName if present, then runs succ, leaving the
        // stored login filled without a separate login call. ErrorCode replies show their message,
        // and the dialog closes on every reply and network error.
        if (AppCommon.getInstance().isConnect(mActivity)) {

            try {
                Utils.showDialog(mActivity, "注册中");
                Map parrms = new HashMap<>();
                // The userName argument is what goes out under the Phone key.
                parrms.put("Phone", userName);
                parrms.put("Password", password);
                parrms.put("PhoneCode", phoneCode);
                String path = baseUrl + "setRegInfo";

                YBBJsonObjectRequest est = new YBBJsonObjectRequest(Request.Method.POST, path, parrms, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.has("ErrorCode")) {
                                if (response.getString("ErrorCode").equals("1")) {
                                    Utils.showTextToast("该号码已注册，请您直接登录");
                                } else if (response.getString("ErrorCode").equals("2")) {
                                    Utils.showTextToast("验证码不正确");
                                } else if (response.getString("ErrorCode").equals("3")) {
                                    Utils.showTextToast("用户名不合规则");
                                }
                            } else {
                                // Same Auth and UserId handling as login, including getString
                                // throwing on a missing key.
                                if (response.getString("Auth") != null && response.getString("UserId") != null) {
                                    AppSetManager.setToken(response.getString("Auth"));
                                    AppSetManager.setUserId(response.getString("UserId"));
                                    // getString throws when Phone is missing. A reply without
                                    // Phone therefore stops here after the token and user id were
                                    // already saved, and succ is skipped.
                                    if (response.getString("Phone") != null) {
                                        AppSetManager.setPone(response.getString("Phone"));
                                    }

                                    if (response.has("UserName")) {
                                        AppSetManager.setUserName(response.getString("UserName"));
                                    }

                                    if (succ != null) {
                                        succ.run();
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        Utils.dismissDialog();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("TAG", error.getMessage(), error);
                        Utils.dismissDialog();
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };

                APIManager.getInstance(AppCommon.getInstance()).addToRequestQueue(est);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            showNetError();
        }
    }

    //findPassword
    public static void findPassword(Activity mActivity, String phone, String newPassword, String phoneCode, final Runnable succ) { //1-手机号码不存在  2-手机号码不合规则  3-验证码不正确  4-密码不符合规则
        // Resets a password through setChangePassword with phone, new password and SMS code; no
        // Header credentials are sent. Any reply carrying State is handled as failure, and a reply
        // without it runs succ. A State outside the four listed codes shows nothing and skips
        // succ.
        if (AppCommon.getInstance().isConnect(mActivity)) {

            try {
                Utils.showDialog(mActivity, "找回密码中");
                Map parrms = new HashMap<>();
                parrms.put("Phone", phone);
                parrms.put("Password", newPassword);
                parrms.put("PhoneCode", phoneCode);
                String path = baseUrl + "setChangePassword";

                YBBJsonObjectRequest est = new YBBJsonObjectRequest(Request.Method.POST, path, parrms, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.has("State")) {
                                if (response.getString("State").equals("1")) {
                                    Utils.showTextToast("手机号不存在");
                                } else if (response.getString("State").equals("2")) {
                                    Utils.showTextToast("手机号码不合规则");
                                } else if (response.getString("State").equals("3")) {
                                    Utils.showTextToast("验证码不正确");
                                } else if (response.getString("State").equals("4")) {
                                    Utils.showTextToast("密码不符合规则");
                                }
                            } else {
                                if (succ != null) {
                                    succ.run();
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        Utils.dismissDialog();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("TAG", error.getMessage(), error);
                        Utils.dismissDialog();
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };

                APIManager.getInstance(AppCommon.getInstance()).addToRequestQueue(est);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            showNetError();
        }
    }

    //changePhone
    public static void changePhone(Activity mActivity, String phone, String phoneCode, final Runnable succ) { //1-手机号已被注册  2-用户名不合规则  3-验证码不正确
        // Changes the account phone through setUserPhone with an SMS code. needReLogin is checked
        // before ErrorCode, so an auth failure logs out instead of showing an ErrorCode message.
        // On success the new phone is stored locally and succ runs.
        if (AppCommon.getInstance().isConnect(mActivity)) {

            try {
                Utils.showDialog(mActivity, "修改中...");
                Map parrms = new HashMap<>();
                parrms.put("Phone", phone);
                parrms.put("PhoneCode", phoneCode);
                // Credentials are nested in the body under "Header" rather than sent as HTTP
                // headers. Both values are read from AppSetManager now, when the request is built,
                // not when Volley sends it.
                Map<String, String> header = new HashMap<>();
                header.put("UserId", AppSetManager.getUserId());
                header.put("Auth", AppSetManager.getToken());
                parrms.put("Header", header);
                String path = baseUrl + "setUserPhone";

                YBBJsonObjectRequest est = new YBBJsonObjectRequest(Request.Method.POST, path, parrms, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // An auth-fail reply makes needReLogin return true, which skips every
                            // branch below, so the dialog simply closes.
                            if (!needReLogin(response)) {
                                if (response.has("ErrorCode")) {
                                    if (response.getString("ErrorCode").equals("1")) {
                                        Utils.showTextToast("手机号已被注册");
                                    } else if (response.getString("ErrorCode").equals("3")) {
                                        Utils.showTextToast("验证码不正确");
                                    } else if (response.getString("ErrorCode").equals("2")) {
                                        Utils.showTextToast("用户名不合规则");
                                    }
                                } else {
                                    // Stores the argument rather than a value from the reply, so
                                    // the local phone matches what the user entered.
                                    AppSetManager.setPone(phone);
                                      if (succ != null) {
                                        succ.run();
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        Utils.dismissDialog();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("TAG", error.getMessage(), error);
                        Utils.dismissDialog();
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };

                APIManager.getInstance(AppCommon.getInstance()).addToRequestQueue(est);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            showNetError();
        }
    }

    //changePassword
    public static void changePassword(Activity mActivity, String oldPassword, String newPassword, final Runnable succ) { //1-修改密码成功  2-原密码错误
        // Posts the old and new password to setUserPassword. State "1" runs succ, "2" reports a
        // wrong old password, and a reply with no State shows a generic data error. Any other
        // State value is ignored apart from closing the dialog.
        if (AppCommon.getInstance().isConnect(mActivity)) {

            try {
                Utils.showDialog(mActivity, "修改中...");
                Map parrms = new HashMap<>();
                parrms.put("OldPassword", oldPassword);
                parrms.put("NewPassword", newPassword);
                Map<String, String> header = new HashMap<>();
                header.put("UserId", AppSetManager.getUserId());
                header.put("Auth", AppSetManager.getToken());
                parrms.put("Header", header);
                String path = baseUrl + "setUserPassword";

                YBBJsonObjectRequest est = new YBBJsonObjectRequest(Request.Method.POST, path, parrms, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // needReLogin runs first, so an auth failure never reaches the State
                            // checks.
                            if (!needReLogin(response)) {
                                if (response.has("State")) {
                                    if (response.getString("State").equals("1")) {
                                        if (succ != null) {
                                            succ.run();
                                        }
                                    } else if (response.getString("State").equals("2")) {
                                        Utils.showTextToast("原密码错误");
                                    }
                                } else {
                                    // A reply without State is shown as a data error and succ does
                                    // not run.
                                    Utils.showTextToast("数据异常");
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        Utils.dismissDialog();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("TAG", error.getMessage(), error);
                        Utils.dismissDialog();
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };

                APIManager.getInstance(AppCommon.getInstance()).addToRequestQueue(est);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            showNetError();
        }
    }

    //feedBack
    public static void feedBack(Activity mActivity, String content, final Runnable succ) {
        // Sends free-text feedback to setFeedback. The reply carries no payload to read, so only
        // the Ack status decides whether succ runs.
        if (AppCommon.getInstance().isConnect(mActivity)) {

            try {
                Utils.showDialog(mActivity, "提交中...");
                Map parrms = new HashMap<>();
                parrms.put("Content", content);
                Map<String, String> header = new HashMap<>();
                header.put("UserId", AppSetManager.getUserId());
                header.put("Auth", AppSetManager.getToken());
                parrms.put("Header", header);
                String path = baseUrl + "setFeedback";

                YBBJsonObjectRequest est = new YBBJsonObjectRequest(Request.Method.POST, path, parrms, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Guard chain used by most authenticated calls: a missing Response
                            // object or missing Ack gives the generic data error. needReLogin then
                            // runs before the Ack "failure" test, because an auth failure also has
                            // Ack "failure" and must go to re-login rather than to a toast.
                            if (!response.has("Response")) {
                                Utils.showTextToast("数据异常");
                            } else if (!response.getJSONObject("Response").has("Ack")) {
                                Utils.showTextToast("数据异常");
                            } else if (!needReLogin(response)) {
                                if (response.getJSONObject("Response").getString("Ack").equals("failure")) {
                                    Utils.showTextToast("数据异常");
                                } else if (succ != null) {
                                    succ.run();
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        Utils.dismissDialog();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("TAG", error.getMessage(), error);
                        Utils.dismissDialog();
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };

                APIManager.getInstance(AppCommon.getInstance()).addToRequestQueue(est);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            showNetError();
        }
    }

    //feedAppAbout
    public static void feedAppAbout(final Response.Listener<String> listener) {
        // Fetches the about text from getAppPresent and hands the Content string to listener.
        // Unlike the Activity-based calls, it uses AppCommon.homeActivity for the connectivity
        // check and dialog, so that must be set. A reply without Content shows an error, and the
        // listener is not called.
        if (AppCommon.getInstance().isConnect(AppCommon.homeActivity)) {

            try {
                Utils.showDialog(AppCommon.homeActivity, "获取数据中...");
                Map parrms = new HashMap<>();
                Map<String, String> header = new HashMap<>();
                header.put("UserId", AppSetManager.getUserId());
                header.put("Auth", AppSetManager.getToken());
                parrms.put("Header", header);
                String path = baseUrl + "getAppPresent";

                YBBJsonObjectRequest est = new YBBJsonObjectRequest(Request.Method.POST, path, parrms, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (!response.has("Response")) {
                                Utils.showTextToast("数据异常");
                            } else if (!response.getJSONObject("Response").has("Ack")) {
                                Utils.showTextToast("数据异常");
                            } else if (!needReLogin(response)) {
                                if (response.getJSONObject("Response").getString("Ack").equals("failure")) {
                                    Utils.showTextToast("数据异常");
                                } else {
                                    if (response.has("Content")) {
                                        // The listener runs before dismissDialog below, so its
                                        // work happens while the dialog is still showing. An
                                        // exception it throws is caught here and the dialog still
                                        // closes.
                                        listener.onResponse(response.getString("Content"));
                                    } else {
                                        Utils.showTextToast("数据异常");
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        Utils.dismissDialog();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("TAG", error.getMessage(), error);
                        Utils.dismissDialog();
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };

                APIManager.getInstance(AppCommon.getInstance()).addToRequestQueue(est);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            showNetError();
        }
    }
    //feedNotifyDes
    public static void feedNotifyDes(String subCategoryId, final Response.Listener<String> listener) {
        // Fetches course study detail for one sub-category and passes its SubCategoryContent
        // string to listener. Failures show a toast without any listener call.
        if (AppCommon.getInstance().isConnect(AppCommon.homeActivity)) {

            try {
                Utils.showDialog(AppCommon.homeActivity, "获取数据中...");
                Map parrms = new HashMap<>();
                parrms.put("SubCategoryId", subCategoryId);
                // Type is fixed at "1" for this call.
                parrms.put("Type", "1");
                Map<String, String> header = new HashMap<>();
                header.put("UserId", AppSetManager.getUserId());
                header.put("Auth", AppSetManager.getToken());
                parrms.put("Header", header);
                String path = baseUrl + "getCourseStudyDetail";

                YBBJsonObjectRequest est = new YBBJsonObjectRequest(Request.Method.POST, path, parrms, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (!response.has("Response")) {
                                Utils.showTextToast("数据异常");
                            } else if (!response.getJSONObject("Response").has("Ack")) {
                                Utils.showTextToast("数据异常");
                            } else if (!needReLogin(response)) {
                                if (response.getJSONObject("Response").getString("Ack").equals("failure")) {
                                    Utils.showTextToast("数据异常");
                                } else {
                                    if (response.has("Study")) {
                                        // Study is read as a string and reparsed, which works both
                                        // when the server nests an object (getString returns its
                                        // JSON text) and when it sends JSON encoded as a string. A
                                        // Study without SubCategoryContent throws into the catch,
                                        // and the listener is not called.
                                        JSONObject result = new JSONObject(response.getString("Study"));
                                        listener.onResponse(result.getString("SubCategoryContent"));
                                    } else {
                                        Utils.showTextToast("数据异常");
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        Utils.dismissDialog();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("TAG", error.getMessage(), error);
                        Utils.dismissDialog();
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };

                APIManager.getInstance(AppCommon.getInstance()).addToRequestQueue(est);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            showNetError();
        }
    }

    //fetchLearnList
    public void fetchLearnList(final int pageIndex, final Response.Listener<List<Object>> listener, final Response.ErrorListener errorListener) {
        // Loads one 20-item page of the user's classes from getMyClass and turns it into a mixed
        // list of YBBClass entries plus one "" marker for the adapter. Successful replies, auth
        // failures and any exception all end in a listener call, with the list [""] on failure. A
        // missing Response or Ack, or an Ack "failure", ends with just a toast. Network errors go
        // to errorListener, and offline calls errorListener with a VolleyError whose message is
        // "404".
        if (AppCommon.getInstance().isConnect(AppCommon.homeActivity)) {
            try {
                Map parrms = new HashMap<>();
                // PageIndex goes in as an int while PageSize is the string "20"; the raw Map
                // accepts the mix of value types.
                parrms.put("PageIndex", pageIndex);
                parrms.put("PageSize", "20");
                // A pending AppCommon.allMessageId is sent once and then cleared while the request
                // is built, before any reply arrives. Only the first page request after it is set
                // carries MessageId.
                if (AppCommon.getInstance().allMessageId != null && !AppCommon.getInstance().allMessageId.equals("")) {
                    parrms.put("MessageId", AppCommon.getInstance().allMessageId);
                    AppCommon.getInstance().allMessageId = null;
                }
                Map<String, String> header = new HashMap<>();
                header.put("UserId", AppSetManager.getUserId());
                header.put("Auth", AppSetManager.getToken());
                parrms.put("Header", header);
                String path = baseUrl + "getMyClass";
                YBBJsonObjectRequest est = new YBBJsonObjectRequest(Request.Method.POST, path, parrms, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (!response.has("Response")) {
                                Utils.showTextToast("数据异常");
                            } else if (!response.getJSONObject("Response").has("Ack")) {
                                Utils.showTextToast("数据异常");
                            } else if (!needReLogin(response)) {
                                if (response.getJSONObject("Response").getString("Ack").equals("failure")) {
                                    Utils.showTextToast("数据获取失败");
                                } else {
                                    try {
                                        if (!response.has("ClassList")) {
                                            // No ClassList key: the list holds only the marker.
                                            List<Object> items = new ArrayList();
                                            items.add("");
                                            listener.onResponse(items);
                                        } else {
                                            Gson gson = new Gson();
                                            // An anonymous TypeToken subclass keeps the generic
                                            // List<YBBClass> type at runtime, so Gson builds
                                            // YBBClass objects rather than maps.
                                            Type type = new TypeToken<List<YBBClass>>() {
                                            }.getType();
                                            List<YBBClass> resultList = gson.fromJson(response.getString("ClassList"), type);
                                            List<Object> items = new ArrayList();
                                            // Flag set once the marker has been placed, so later
                                            // finished classes add no second one. Trace with IsEnd
                                            // values "1", "2", "2": items become [c0, "", c1, c2].
                                            int isHadEndClassIndex = 0;
                                            for (int i = 0; i < resultList.size(); i++) {
                                                // An empty entry marks the divider before the first finished class
                                                if (isHadEndClassIndex == 0 && resultList.get(i).Class.IsEnd != null && resultList.get(i).Class.IsEnd.equals("2")) {
                                                    items.add("");
                                                    isHadEndClassIndex = 1;
                                                }
                                                items.add(resultList.get(i));
                                            }
                                            // If no class has IsEnd "2", the marker goes last; for
                                            // example IsEnd "1", "1" gives [c0, c1, ""], and an
                                            // empty ClassList array gives [""].
                                            if (isHadEndClassIndex == 0) {
                                                items.add("");
                                            }

                                            listener.onResponse(items);
                                        }
                                    } catch (Exception ex) {
                                        // A parse failure also answers with the marker-only list,
                                        // so the caller is never left without a reply once Ack
                                        // succeeded.
                                        ex.printStackTrace();
                                        List<Object> items = new ArrayList();
                                        items.add("");
                                        listener.onResponse(items);
                                    }
                                }
                            } else {
                                // needReLogin returned true: the listener still receives [""]
                                // after the logout steps.
                                List<Object> items = new ArrayList();
                                items.add("");
                                listener.onResponse(items);
                            }
                        } catch (Exception e) {
                            // The outer catch also delivers [""], so the caller is answered even
                            // when the guard reads themselves throw.
                            e.printStackTrace();
                            List<Object> items = new ArrayList();
                            items.add("");
                            listener.onResponse(items);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("TAG", error.getMessage(), error);
                        // Network errors are forwarded to the caller here, unlike most calls in
                        // this class, which only log them.
                        errorListener.onErrorResponse(error);
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };
                APIManager.getInstance(AppCommon.getInstance()).addToRequestQueue(est);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            // Offline is reported through errorListener with the message "404" rather than the
            // network toast, so the caller decides how to present it.
            errorListener.onErrorResponse(new VolleyError("404"));
        }
    }

    //fetchClassTokens
    public void fetchClassTokens(String classId, String studentId, final Response.Listener<List<YBBTokenModel>> listener, final Response.ErrorListener errorListener) {
        // Loads a student's tokens in a class from getBabyTokenList and deserializes TokenList
        // into YBBTokenModel objects; a reply without TokenList yields an empty list. An Ack
        // failure, auth failure, parse error or network error ends without a listener call, after
        // the dialog is dismissed.
        if (AppCommon.getInstance().isConnect(AppCommon.homeActivity)) {
            try {
                Utils.showDialog(AppCommon.homeActivity, "正在获取数据...");
                Map parrms = new HashMap<>();
                parrms.put("StudentId", studentId);
                parrms.put("ClassId", classId);
                Map<String, String> header = new HashMap<>();
                header.put("UserId", AppSetManager.getUserId());
                header.put("Auth", AppSetManager.getToken());
                parrms.put("Header", header);
                String path = baseUrl + "getBabyTokenList";

                YBBJsonObjectRequest est = new YBBJsonObjectRequest(Request.Method.POST, path, parrms, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (!response.has("Response")) {
                                Utils.showTextToast("数据异常");
                            } else if (!response.getJSONObject("Response").has("Ack")) {
                                Utils.showTextToast("数据异常");
                            } else if (!needReLogin(response)) {
                                if (response.getJSONObject("Response").getString("Ack").equals("failure")) {
                                    Utils.showTextToast("数据获取失败");
                                } else {
                                    try {
                                        if (response.has("TokenList")) {
                                            Gson gson = new Gson();
                                            Type type = new TypeToken<List<YBBTokenModel>>() {
                                            }.getType();
                                            // TokenList is read with getString, which returns the
                                            // array's JSON text, and Gson parses that text.
                                            List<YBBTokenModel> resultList = gson.fromJson(response.getString("TokenList"), type);
                                            listener.onResponse(resultList);
                                        } else {
                                            List<YBBTokenModel> resultList = new ArrayList();
                                            listener.onResponse(resultList);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Dismissed after every response outcome, including the ones that end
                        // without a listener call.
                        Utils.dismissDialog();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("TAG", error.getMessage(), error);
                        Utils.dismissDialog();
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };

                APIManager.getInstance(AppCommon.getInstance()).addToRequestQueue(est);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            showNetError();
        }
    }

    //fetchClassMessagess
    public void fetchClassMessagess(int pageIndex, String classId, String childId, String messageId, final Response.Listener<YBBClassMessageResult> listener, final Response.ErrorListener errorListener) {
        // Loads a 20-item page of class messages from getClassMessage. The ID keys are spelled
        // ChildID and ClassID for this endpoint. The whole reply, not just Message, is
        // deserialized into YBBClassMessageResult, so the model's fields map to top-level reply
        // keys such as Total.
        if (AppCommon.getInstance().isConnect(AppCommon.homeActivity)) {
            try {
                Utils.showDialog(AppCommon.homeActivity, "正在获取数据...");
                Map parrms = new HashMap<>();
                // MessageId is sent only when it is non-empty; null and "" both leave the key out.
                if(messageId != null && !messageId.equals("")) {
                    parrms.put("MessageId", messageId);
                }
                parrms.put("ChildID", childId);
                parrms.put("ClassID", classId);
                parrms.put("PageIndex", pageIndex);
                parrms.put("PageSize", "20");
                Map<String, String> header = new HashMap<>();
                header.put("UserId", AppSetManager.getUserId());
                header.put("Auth", AppSetManager.getToken());
                parrms.put("Header", header);
                String path = baseUrl + "getClassMessage";

                YBBJsonObjectRequest est = new YBBJsonObjectRequest(Request.Method.POST, path, parrms, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (!response.has("Response")) {
                                Utils.showTextToast("数据异常");
                            } else if (!response.getJSONObject("Response").has("Ack")) {
                                Utils.showTextToast("数据异常");
                            } else if (!needReLogin(response)) {
                                if (response.getJSONObject("Response").getString("Ack").equals("failure")) {
                                    Utils.showTextToast("数据获取失败");
                                } else {
                                    try {
                                        if (response.has("Message")) {
                                            Gson gson = new Gson();
                                            Type type = new TypeToken<YBBClassMessageResult>() {
                                            }.getType();
                                            // Deserializing response.toString() lets the result
                                            // pick up Total next to Message in one pass.
                                            YBBClassMessageResult resultList = gson.fromJson(response.toString(), type);
                                            listener.onResponse(resultList);
                                        } else {
                                            // With no Message key, an empty list with Total "0" is
                                            // delivered, so paging code sees zero items rather
                                            // than a null list.
                                            List<YBBClassMessageModel> messages = new ArrayList();
                                            YBBClassMessageResult resultList = new YBBClassMessageResult();
                                            resultList.Message = messages;
                                            resultList.Total = "0";
                                            listener.onResponse(resultList);
                                        }
                                    }catch (Exception ex) {
                                        // A parse error ends without a listener call, unlike
                                        // fetchClassNotify, which delivers an empty result in that
                                        // case.
                                        ex.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Utils.dismissDialog();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("TAG", error.getMessage(), error);
                        Utils.dismissDialog();
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };

                APIManager.getInstance(AppCommon.getInstance()).addToRequestQueue(est);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            showNetError();
        }
    }

    //fetchClassNotify
    public void fetchClassNotify(int pageIndex, String messageId, String classId, String childId, String orgCourseId, String type, String stageId, String courseId, String ccId, final Response.Listener<YBBClassNotifyResult> listener, final Response.ErrorListener errorListener) {
        // Loads a page of class notifications from getClassNotifyList. MessageId, StageId,
        // CourseId and CcId are added only when non-null, so an empty string is still sent, unlike
        // fetchClassMessagess, which also skips an empty MessageId. Network errors close the
        // dialog and are forwarded to errorListener.
        if (AppCommon.getInstance().isConnect(AppCommon.homeActivity)) {
            try {
                Utils.showDialog(AppCommon.homeActivity, "正在获取数据...");
                Map parrms = new HashMap<>();
                if(messageId != null) {
                    parrms.put("MessageId", messageId);
                }
                if(stageId != null) {
                    parrms.put("StageId", stageId);
                }
                if(courseId != null) {
                    parrms.put("CourseId", courseId);
                }
                if(ccId != null) {
                    parrms.put("CcId", ccId);
                }
                // ChildId, ClassId, OrgCourseId and Type are put even when null; only the four
                // optional keys above are filtered.
                parrms.put("ChildId", childId);
                parrms.put("ClassId", classId);
                parrms.put("OrgCourseId", orgCourseId);
                parrms.put("PageIndex", pageIndex);
                parrms.put("Type", type);
                parrms.put("PageSize", "20");
                Map<String, String> header = new HashMap<>();
                header.put("UserId", AppSetManager.getUserId());
                header.put("Auth", AppSetManager.getToken());
                parrms.put("Header", header);
                String path = baseUrl + "getClassNotifyList";

                YBBJsonObjectRequest est = new YBBJsonObjectRequest(Request.Method.POST, path, parrms, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (!response.has("Response")) {
                                Utils.showTextToast("数据异常");
                            } else if (!response.getJSONObject("Response").has("Ack")) {
                                Utils.showTextToast("数据异常");
                            } else if (!needReLogin(response)) {
                                if (response.getJSONObject("Response").getString("Ack").equals("failure")) {
                                    Utils.showTextToast("数据获取失败");
                                } else {
                                    try {
                                        if (response.has("List")) {
                                            Gson gson = new Gson();
                                            Type type = new TypeToken<YBBClassNotifyResult>() {
                                            }.getType();
                                            // The whole reply is deserialized into
                                            // YBBClassNotifyResult, so List and Total come from
                                            // top-level keys.
                                            YBBClassNotifyResult resultList = gson.fromJson(response.toString(), type);
                                            listener.onResponse(resultList);
                                        } else {
                                            List<YBBClassNotifyModel> messages = new ArrayList();
                                            YBBClassNotifyResult resultList = new YBBClassNotifyResult();
                                            resultList.List = messages;
                                            resultList.Total = "0";
                                            listener.onResponse(resultList);
                                        }
                                    } catch (Exception ex) {
                                        // A parse failure delivers the same empty result as a
                                        // missing List, so once Ack succeeds the caller is
                                        // answered on both paths.
                                        ex.printStackTrace();
                                        List<YBBClassNotifyModel> messages = new ArrayList();
                                        YBBClassNotifyResult resultList = new YBBClassNotifyResult();
                                        resultList.List = messages;
                                        resultList.Total = "0";
                                        listener.onResponse(resultList);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Utils.dismissDialog();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("TAG", error.getMessage(), error);
                        Utils.dismissDialog();
                        // The dialog is dismissed before the caller's error handler runs.
                        errorListener.onErrorResponse(error);
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };

                APIManager.getInstance(AppCommon.getInstance()).addToRequestQueue(est);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            showNetError();
        }
    }

    //fetchClassRank
    public void fetchClassRank(int pageIndex, String classId, String childId, final Response.Listener<YBBClassRankResult> listener, final Response.ErrorListener errorListener) {
        // Loads a page of game scores for a class from getClassGameScoreList into
        // YBBClassRankResult. A missing ScoreList and a parse failure both deliver an empty
        // ScoreList with Total "0".
        if (AppCommon.getInstance().isConnect(AppCommon.homeActivity)) {
            try {
                Utils.showDialog(AppCommon.homeActivity, "正在获取数据...");
                Map parrms = new HashMap<>();
                parrms.put("ChildId", childId);
                parrms.put("ClassId", classId);
                parrms.put("PageIndex", pageIndex);
                parrms.put("PageSize", "20");
                Map<String, String> header = new HashMap<>();
                header.put("UserId", AppSetManager.getUserId());
                header.put("Auth", AppSetManager.getToken());
                parrms.put("Header", header);
                String path = baseUrl + "getClassGameScoreList";

                YBBJsonObjectRequest est = new YBBJsonObjectRequest(Request.Method.POST, path, parrms, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (!response.has("Response")) {
                                Utils.showTextToast("数据异常");
                            } else if (!response.getJSONObject("Response").has("Ack")) {
                                Utils.showTextToast("数据异常");
                            } else if (!needReLogin(response)) {
                                if (response.getJSONObject("Response").getString("Ack").equals("failure")) {
                                    Utils.showTextToast("数据获取失败");
                                } else {
                                    try {
                                        if (response.has("ScoreList")) {
                                            Gson gson = new Gson();
                                            Type type = new TypeToken<YBBClassRankResult>() {
                                            }.getType();
                                            YBBClassRankResult resultList = gson.fromJson(response.toString(), type);
                                            listener.onResponse(resultList);
                                        } else {
                                            List<YBBClassRankModel> messages = new ArrayList();
                                            YBBClassRankResult resultList = new YBBClassRankResult();
                                            resultList.ScoreList = messages;
                                            resultList.Total = "0";
                                            listener.onResponse(resultList);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                        List<YBBClassRankModel> messages = new ArrayList();
                                        YBBClassRankResult resultList = new YBBClassRankResult();
                                        resultList.ScoreList = messages;
                                        resultList.Total = "0";
                                        listener.onResponse(resultList);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Utils.dismissDialog();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("TAG", error.getMessage(), error);
                        Utils.dismissDialog();
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };

                APIManager.getInstance(AppCommon.getInstance()).addToRequestQueue(est);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            showNetError();
        }
    }

    //fetchShareLikeUsers
    public void fetchShareLikeUsers(int pageIndex, String classShareId, final Response.Listener<YBBPraiseResult> listener, final Response.ErrorListener errorListener) {
        // Loads the users who praised a share from getPraiseList into YBBPraiseResult. A missing
        // PraiseList and a parse failure both deliver an empty PraiseList.
        if (AppCommon.getInstance().isConnect(AppCommon.homeActivity)) {
            try {
                Utils.showDialog(AppCommon.homeActivity, "正在获取数据...");
                Map parrms = new HashMap<>();
                parrms.put("ClassShareId", classShareId);
                parrms.put("PageIndex", pageIndex);
                parrms.put("PageSize", "20");
                Map<String, String> header = new HashMap<>();
                header.put("UserId", AppSetManager.getUserId());
                header.put("Auth", AppSetManager.getToken());
                parrms.put("Header", header);
                String path = baseUrl + "getPraiseList";

                YBBJsonObjectRequest est = new YBBJsonObjectRequest(Request.Method.POST, path, parrms, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (!response.has("Response")) {
                                Utils.showTextToast("数据异常");
                            } else if (!response.getJSONObject("Response").has("Ack")) {
                                Utils.showTextToast("数据异常");
                            } else if (!needReLogin(response)) {
                                if (response.getJSONObject("Response").getString("Ack").equals("failure")) {
                                    Utils.showTextToast("数据获取失败");
                                } else {
                                    try {
                                        if (response.has("PraiseList")) {
                                            Gson gson = new Gson();
                                            Type type = new TypeToken<YBBPraiseResult>() {
                                            }.getType();
                                            YBBPraiseResult resultList = gson.fromJson(response.toString(), type);
                                            listener.onResponse(resultList);
                                        } else {
                                            List<YBBPraiseModel> messages = new ArrayList();
                                            YBBPraiseResult resultList = new YBBPraiseResult();
                                            // Only PraiseList is set on the fallback; Total keeps
                                            // whatever YBBPraiseResult starts with.
                                            resultList.PraiseList = messages;
                                            listener.onResponse(resultList);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                        List<YBBPraiseModel> messages = new ArrayList();
                                        YBBPraiseResult resultList = new YBBPraiseResult();
                                        resultList.PraiseList = messages;
                                        listener.onResponse(resultList);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Utils.dismissDialog();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("TAG", error.getMessage(), error);
                        Utils.dismissDialog();
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };

                APIManager.getInstance(AppCommon.getInstance()).addToRequestQueue(est);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            showNetError();
        }
    }

    //fetchNotifyGames
    public void fetchNotifyGames(int pageIndex, String notifyId, String childId, String classId, final Response.Listener<YBBClassGameResult> listener, final Response.ErrorListener errorListener) {
        // Reads the game list for a notification from getNotifyGameList. A missing List and a
        // parse error both give an empty List; network errors only close the dialog.
        if (AppCommon.getInstance().isConnect(AppCommon.homeActivity)) {
            try {
                Utils.showDialog(AppCommon.homeActivity, "正在获取数据...");
                Map parrms = new HashMap<>();
                parrms.put("ChildId", childId);
                parrms.put("NotifyId", notifyId);
                parrms.put("ClassId", classId);
                // Type "2" selects the game list; fetchNotifyDeses calls the same endpoint with
                // Type "1".
                parrms.put("Type", "2");
                Map<String, String> header = new HashMap<>();
                header.put("UserId", AppSetManager.getUserId());
                header.put("Auth", AppSetManager.getToken());
                parrms.put("Header", header);
                String path = baseUrl + "getNotifyGameList";

                YBBJsonObjectRequest est = new YBBJsonObjectRequest(Request.Method.POST, path, parrms, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (!response.has("Response")) {
                                Utils.showTextToast("数据异常");
                            } else if (!response.getJSONObject("Response").has("Ack")) {
                                Utils.showTextToast("数据异常");
                            } else if (!needReLogin(response)) {
                                if (response.getJSONObject("Response").getString("Ack").equals("failure")) {
                                    Utils.showTextToast("数据获取失败");
                                } else {
                                    try {
                                        if (response.has("List")) {
                                            Gson gson = new Gson();
                                            Type type = new TypeToken<YBBClassGameResult>() {
                                            }.getType();
                                            YBBClassGameResult resultList = gson.fromJson(response.toString(), type);
                                            listener.onResponse(resultList);
                                        } else {
                                            List<YBBClassGameModel> models = new ArrayList();
                                            YBBClassGameResult resultList = new YBBClassGameResult();
                                            resultList.List = models;
                                            listener.onResponse(resultList);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                        List<YBBClassGameModel> models = new ArrayList();
                                        YBBClassGameResult resultList = new YBBClassGameResult();
                                        resultList.List = models;
                                        listener.onResponse(resultList);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Utils.dismissDialog();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("TAG", error.getMessage(), error);
                        Utils.dismissDialog();
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };

                APIManager.getInstance(AppCommon.getInstance()).addToRequestQueue(est);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            showNetError();
        }
    }

    //saveGameScore
    public void saveGameScore(String score, String gameId, String childId, String classId, String orgCourseId, final Response.Listener<String> listener, final Response.ErrorListener errorListener) {
        // Saves a game score to setSaveGameScore without a dialog. Both listeners are called with
        // null: listener on success, errorListener on a missing Response or Ack, Ack failure,
        // exception or network error, so callers must not read the argument. When needReLogin
        // returns true neither is called, and offline nothing happens.
        if (AppCommon.getInstance().isConnect(AppCommon.homeActivity)) {
            try {
                Map parrms = new HashMap<>();
                parrms.put("GameID", gameId);
                parrms.put("ChildId", childId);
                parrms.put("ClassId", classId);
                // The key here is orgCourseId in lower camel case, while fetchClassNotify sends
                // OrgCourseId.
                parrms.put("orgCourseId", orgCourseId);
                parrms.put("Score", score);
                Map<String, String> header = new HashMap<>();
                header.put("UserId", AppSetManager.getUserId());
                header.put("Auth", AppSetManager.getToken());
                parrms.put("Header", header);
                String path = baseUrl + "setSaveGameScore";

                YBBJsonObjectRequest est = new YBBJsonObjectRequest(Request.Method.POST, path, parrms, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (!response.has("Response")) {
                                // null is passed instead of a VolleyError, so the errorListener
                                // passed in must accept a null argument.
                                errorListener.onErrorResponse(null);
                            } else if (!response.getJSONObject("Response").has("Ack")) {
                                errorListener.onErrorResponse(null);
                            } else if (!needReLogin(response)) {
                                if (response.getJSONObject("Response").getString("Ack").equals("failure")) {
                                    errorListener.onErrorResponse(null);
                                } else {
                                    // Success carries no payload, so the listener receives null.
                                    listener.onResponse(null);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            errorListener.onErrorResponse(null);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("TAG", error.getMessage(), error);
                        // The original VolleyError is logged and then replaced by null before it
                        // reaches the caller.
                        errorListener.onErrorResponse(null);
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };

                APIManager.getInstance(AppCommon.getInstance()).addToRequestQueue(est);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    //fetchNotifyDeses
    public void fetchNotifyDeses(String notifyId, String childId, String classId, final Response.Listener<YBBClassDesModel> listener, final Response.ErrorListener errorListener) {
        // Loads a notification's description and parses CourseStudyList into one YBBClassDesModel;
        // a missing CourseStudyList gives a model with empty SubCategoryContent. Parse errors and
        // outer exceptions show a toast and call errorListener with a "404" VolleyError. Network
        // errors only close the dialog.
        if (AppCommon.getInstance().isConnect(AppCommon.homeActivity)) {
            try {
                Utils.showDialog(AppCommon.homeActivity, "正在获取数据...");
                Map parrms = new HashMap<>();
                parrms.put("ChildId", childId);
                parrms.put("NotifyId", notifyId);
                parrms.put("ClassId", classId);
                parrms.put("Type", "1");
                Map<String, String> header = new HashMap<>();
                header.put("UserId", AppSetManager.getUserId());
                header.put("Auth", AppSetManager.getToken());
                parrms.put("Header", header);
                String path = baseUrl + "getNotifyGameList";

                YBBJsonObjectRequest est = new YBBJsonObjectRequest(Request.Method.POST, path, parrms, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (!response.has("Response")) {
                                Utils.showTextToast("数据异常");
                            } else if (!response.getJSONObject("Response").has("Ack")) {
                                Utils.showTextToast("数据异常");
                            } else if (!needReLogin(response)) {
                                if (response.getJSONObject("Response").getString("Ack").equals("failure")) {
                                    Utils.showTextToast("数据获取失败");
                                } else {
                                    try {
                                        if (response.has("UserStarNum")) {
                                            // UserStarNum is stored into AppSetManager.allStartNum
                                            // before CourseStudyList is parsed, so the star count
                                            // updates even when parsing then fails.
                                            AppSetManager.allStartNum = response.getString("UserStarNum");
                                        }
                                        if (response.has("CourseStudyList")) {
                                            Gson gson = new Gson();
                                            Type type = new TypeToken<YBBClassDesModel>() {
                                            }.getType();
                                            // CourseStudyList is parsed as a single object, not a
                                            // list.
                                            YBBClassDesModel resultObj = gson.fromJson(response.getString("CourseStudyList"), type);

                                            listener.onResponse(resultObj);
                                        } else {
                                            YBBClassDesModel resultObj = new  YBBClassDesModel();
                                            resultObj.SubCategoryContent = "";
                                            listener.onResponse(resultObj);
                                        }
                                    }catch (Exception ex) {
                                        ex.printStackTrace();
                                        Utils.showTextToast("数据异常");
                                        // The "404" VolleyError is created here, not received from
                                        // the server; it only gives errorListener something to
                                        // report.
                                        VolleyError error = new VolleyError("404");
                                        errorListener.onErrorResponse(error);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Utils.showTextToast("数据异常");
                            VolleyError error = new VolleyError("404");
                            errorListener.onErrorResponse(error);
                        }
                        Utils.dismissDialog();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("TAG", error.getMessage(), error);
                        Utils.dismissDialog();
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };

                APIManager.getInstance(AppCommon.getInstance()).addToRequestQueue(est);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            showNetError();
        }
    }

    //fetchFeedd
    public void fetchFeedd(int pageNum, final Response.Listener<List<Object>> listener, final Response.ErrorListener errorListener) {
        // Loads a 20-item page of the home feed from getHomeFeed, without credentials or a dialog.
        // For page 1 the AD array, if present, is added as one element holding the whole
        // List<YBBFeedADModel>, followed by the feed items, so callers must check the type of
        // element 0. Example: page 1 with 3 ads and 20 feed items gives 21 elements, the first a
        // list of 3; page 2 gives only feed items.
        if (AppCommon.getInstance().isConnect(AppCommon.homeActivity)) {
            try {

                Map parrms = new HashMap<>();
                parrms.put("PageIndex", pageNum);
                parrms.put("PageSize", "20");
                String path = baseUrl + "getHomeFeed";

                YBBJsonObjectRequest est = new YBBJsonObjectRequest(Request.Method.POST, path, parrms, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (!response.has("Response")) {
                                Utils.showTextToast("数据异常");
                            } else if (!response.getJSONObject("Response").has("Ack")) {
                                Utils.showTextToast("数据异常");
                            } else if (!needReLogin(response)) {
                                if (response.getJSONObject("Response").getString("Ack").equals("failure")) {
                                    Utils.showTextToast("数据获取失败");
                                } else {
                                    try {
                                        List<Object> resultList = new ArrayList<>();
                                        // Ads are read only for page 1; later pages ignore any AD
                                        // key. pageNum can be used inside the anonymous listener
                                        // because it is never reassigned.
                                        if (response.has("AD") && pageNum == 1) {
                                            Gson gson = new Gson();
                                            Type type = new TypeToken<List<YBBFeedADModel>>() {
                                            }.getType();
                                            List<YBBFeedADModel> result = gson.fromJson(response.getString("AD"), type);
                                            // add, not addAll: the whole ad list becomes one
                                            // element.
                                            resultList.add(result);
                                        }

                                        if (response.has("Feed")) {
                                            Gson gson = new Gson();
                                            Type type = new TypeToken<List<YBBFeedItemModel>>() {
                                            }.getType();
                                            List<YBBFeedItemModel> result = gson.fromJson(response.getString("Feed"), type);
                                            // addAll flattens the feed items into the list, unlike
                                            // the ads.
                                            resultList.addAll(result);
                                        }
                                        listener.onResponse(resultList);
                                    } catch (Exception ex) {
                                        // A parse error drops the whole page without a listener
                                        // call.
                                        ex.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("TAG", error.getMessage(), error);
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };

                APIManager.getInstance(AppCommon.getInstance()).addToRequestQueue(est);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            // Offline is reported through errorListener with a "404" VolleyError.
            errorListener.onErrorResponse(new VolleyError("404"));
        }
    }

    //fetchAllMessages
    public void fetchAllMessages(int pageIndex, final Response.Listener<YBBAllMessageResult> listener, final Response.ErrorListener errorListener) {
        // Loads a 20-item page of all messages from getMessageList into YBBAllMessageResult, with
        // no dialog. A missing MessageList and a parse failure both deliver an empty MessageList;
        // network errors are only logged.
        if (AppCommon.getInstance().isConnect(AppCommon.homeActivity)) {
            try {

                Map parrms = new HashMap<>();
                parrms.put("PageIndex", pageIndex);
                parrms.put("PageSize", "20");
                Map<String, String> header = new HashMap<>();
                header.put("UserId", AppSetManager.getUserId());
                header.put("Auth", AppSetManager.getToken());
                parrms.put("Header", header);
                String path = baseUrl + "getMessageList";

                YBBJsonObjectRequest est = new YBBJsonObjectRequest(Request.Method.POST, path, parrms, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (!response.has("Response")) {
                                Utils.showTextToast("数据异常");
                            } else if (!response.getJSONObject("Response").has("Ack")) {
                                Utils.showTextToast("数据异常");
                            } else if (!needReLogin(response)) {
                                if (response.getJSONObject("Response").getString("Ack").equals("failure")) {
                                    Utils.showTextToast("数据获取失败");
                                } else {
                                    try {
                                        if (response.has("MessageList")) {
                                            Gson gson = new Gson();
                                            Type type = new TypeToken<YBBAllMessageResult>() {
                                            }.getType();
                                            YBBAllMessageResult resultList = gson.fromJson(response.toString(), type);
                                            listener.onResponse(resultList);
                                        } else {
                                            List<YBBAllMessageModel> messages = new ArrayList();
                                            YBBAllMessageResult resultList = new YBBAllMessageResult();
                                            resultList.MessageList = messages;
                                            listener.onResponse(resultList);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                        List<YBBAllMessageModel> messages = new ArrayList();
                                        YBBAllMessageResult resultList = new YBBAllMessageResult();
                                        resultList.MessageList = messages;
                                        listener.onResponse(resultList);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("TAG", error.getMessage(), error);
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };

                APIManager.getInstance(AppCommon.getInstance()).addToRequestQueue(est);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            showNetError();
        }
    }

    //fetchMyChild
    public void fetchMyChild(final Response.Listener<List<YBBChildModel>> listener, final Response.ErrorListener errorListener) {
        // Lists the user's children from getMyChildList, giving an empty list when Child is
        // absent. Offline it calls errorListener with a "404" VolleyError instead of showing a
        // toast.
        if (AppCommon.getInstance().isConnect(AppCommon.homeActivity)) {
            try {
                Utils.showDialog(AppCommon.homeActivity, "正在获取数据...");
                Map parrms = new HashMap<>();
                // Type is fixed at "2" for this call.
                parrms.put("Type", "2");
                Map<String, String> header = new HashMap<>();
                header.put("UserId", AppSetManager.getUserId());
                header.put("Auth", AppSetManager.getToken());
                parrms.put("Header", header);
                String path = baseUrl + "getMyChildList";

                YBBJsonObjectRequest est = new YBBJsonObjectRequest(Request.Method.POST, path, parrms, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (!response.has("Response")) {
                                Utils.showTextToast("数据异常");
                            } else if (!response.getJSONObject("Response").has("Ack")) {
                                Utils.showTextToast("数据异常");
                            } else if (!needReLogin(response)) {
                                if (response.getJSONObject("Response").getString("Ack").equals("failure")) {
                                    Utils.showTextToast("数据获取失败");
                                } else {
                                    try {
                                        if (response.has("Child")) {
                                            Gson gson = new Gson();
                                            Type type = new TypeToken<List<YBBChildModel>>() {
                                            }.getType();
                                            List<YBBChildModel> resultList = gson.fromJson(response.getString("Child"), type);
                                            listener.onResponse(resultList);
                                        } else {
                                            List<YBBChildModel> resultList = new ArrayList();
                                            listener.onResponse(resultList);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Utils.dismissDialog();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("TAG", error.getMessage(), error);
                        Utils.dismissDialog();
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };

                APIManager.getInstance(AppCommon.getInstance()).addToRequestQueue(est);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            // Offline path: the caller receives a VolleyError whose message is "404", the same
            // convention as fetchLearnList.
            VolleyError error = new VolleyError("404");
            errorListener.onErrorResponse(error);
        }
    }

    //fetchUserShopItems
    public void fetchUserShopItems(int pageIndex, final Response.Listener<YBBUserShopItemResult> listener, final Response.ErrorListener errorListener) {
        // Loads a page of coupons the user owns from getUserCouponList into YBBUserShopItemResult.
        // A missing UserCouponList and a parse failure both deliver an empty list.
        if (AppCommon.getInstance().isConnect(AppCommon.homeActivity)) {
            try {
                Utils.showDialog(AppCommon.homeActivity, "正在获取数据...");
                Map parrms = new HashMap<>();
                parrms.put("PageIndex", pageIndex);
                parrms.put("PageSize", "20");
                Map<String, String> header = new HashMap<>();
                header.put("UserId", AppSetManager.getUserId());
                header.put("Auth", AppSetManager.getToken());
                parrms.put("Header", header);
                String path = baseUrl + "getUserCouponList";

                YBBJsonObjectRequest est = new YBBJsonObjectRequest(Request.Method.POST, path, parrms, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (!response.has("Response")) {
                                Utils.showTextToast("数据异常");
                            } else if (!response.getJSONObject("Response").has("Ack")) {
                                Utils.showTextToast("数据异常");
                            } else if (!needReLogin(response)) {
                                if (response.getJSONObject("Response").getString("Ack").equals("failure")) {
                                    Utils.showTextToast("数据获取失败");
                                } else {
                                    try {
                                        if (response.has("UserCouponList")) {
                                            Gson gson = new Gson();
                                            Type type = new TypeToken<YBBUserShopItemResult>() {
                                            }.getType();
                                            YBBUserShopItemResult resultList = gson.fromJson(response.toString(), type);
                                            listener.onResponse(resultList);
                                        } else {
                                            List<YBBShopItemModel> items = new ArrayList();
                                            YBBUserShopItemResult resultList = new YBBUserShopItemResult();
                                            resultList.UserCouponList = items;
                                            listener.onResponse(resultList);
                                        }
                                    }catch (Exception ex) {
                                        ex.printStackTrace();
                                        List<YBBShopItemModel> items = new ArrayList();
                                        YBBUserShopItemResult resultList = new YBBUserShopItemResult();
                                        resultList.UserCouponList = items;
                                        listener.onResponse(resultList);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Utils.dismissDialog();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("TAG", error.getMessage(), error);
                        Utils.dismissDialog();
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };

                APIManager.getInstance(AppCommon.getInstance()).addToRequestQueue(est);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            showNetError();
        }
    }

    //fetchShopHelpItems
    public void fetchShopHelpItems(final Response.Listener<YBBShopHelpItemModel> listener, final Response.ErrorListener errorListener) {
        // Loads help text from getHelpDetail as one YBBShopHelpItemModel. When HelpDetail is
        // missing or fails to parse, a model with empty Title and Content is delivered instead of
        // null fields.
        if (AppCommon.getInstance().isConnect(AppCommon.homeActivity)) {
            try {
                Utils.showDialog(AppCommon.homeActivity, "正在获取数据...");
                Map parrms = new HashMap<>();
                Map<String, String> header = new HashMap<>();
                header.put("UserId", AppSetManager.getUserId());
                header.put("Auth", AppSetManager.getToken());
                parrms.put("Header", header);
                String path = baseUrl + "getHelpDetail";

                YBBJsonObjectRequest est = new YBBJsonObjectRequest(Request.Method.POST, path, parrms, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (!response.has("Response")) {
                                Utils.showTextToast("数据异常");
                            } else if (!response.getJSONObject("Response").has("Ack")) {
                                Utils.showTextToast("数据异常");
                            } else if (!needReLogin(response)) {
                                if (response.getJSONObject("Response").getString("Ack").equals("failure")) {
                                    Utils.showTextToast("数据获取失败");
                                } else {
                                    try {
                                        if (response.has("HelpDetail")) {
                                            Gson gson = new Gson();
                                            Type type = new TypeToken<YBBShopHelpItemModel>() {
                                            }.getType();
                                            YBBShopHelpItemModel resultList = gson.fromJson(response.getString("HelpDetail"), type);
                                            listener.onResponse(resultList);
                                        } else {
                                            YBBShopHelpItemModel resultList = new YBBShopHelpItemModel();
                                            // Title and Content are set to "" explicitly rather
                                            // than left at the model's defaults.
                                            resultList.Content = "";
                                            resultList.Title = "";
                                            listener.onResponse(resultList);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                        YBBShopHelpItemModel resultList = new YBBShopHelpItemModel();
                                        resultList.Content = "";
                                        resultList.Title = "";
                                        listener.onResponse(resultList);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Utils.dismissDialog();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("TAG", error.getMessage(), error);
                        Utils.dismissDialog();
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };

                APIManager.getInstance(AppCommon.getInstance()).addToRequestQueue(est);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            showNetError();
        }
    }

    //fetchMineInfoDetail
    public void fetchMineInfoDetail(final Response.Listener<YBBUserModel> listener, final Response.ErrorListener errorListener) {
        // Loads the signed-in user's profile from getUserInfo without a dialog; a missing UserInfo
        // gives a default YBBUserModel. Offline it returns without any callback or toast.
        if (AppCommon.getInstance().isConnect(AppCommon.homeActivity)) {
            try {
                Map parrms = new HashMap<>();
                Map<String, String> header = new HashMap<>();
                header.put("UserId", AppSetManager.getUserId());
                header.put("Auth", AppSetManager.getToken());
                parrms.put("Header", header);
                String path = baseUrl + "getUserInfo";

                YBBJsonObjectRequest est = new YBBJsonObjectRequest(Request.Method.POST, path, parrms, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (!response.has("Response")) {
                                Utils.showTextToast("数据异常");
                            } else if (!response.getJSONObject("Response").has("Ack")) {
                                Utils.showTextToast("数据异常");
                            } else if (!needReLogin(response)) {
                                if (response.getJSONObject("Response").getString("Ack").equals("failure")) {
                                    Utils.showTextToast("数据获取失败");
                                } else {
                                    try {
                                        if (response.has("UserInfo")) {
                                            Gson gson = new Gson();
                                            Type type = new TypeToken<YBBUserModel>() {
                                            }.getType();
                                            YBBUserModel resultList = gson.fromJson(response.getString("UserInfo"), type);
                                            listener.onResponse(resultList);
                                        } else {
                                            // The listener receives a model with default fields
                                            // rather than null when UserInfo is absent.
                                            YBBUserModel resultList = new YBBUserModel();
                                            listener.onResponse(resultList);
                                        }
                                    }catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("TAG", error.getMessage(), error);
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };

                APIManager.getInstance(AppCommon.getInstance()).addToRequestQueue(est);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    //fetchShopItemDetail
    public void fetchShopItemDetail(final String couponId, final Response.Listener<YBBShopItemModel> listener, final Response.ErrorListener errorListener) {
        // Loads one coupon by CouponId from getCouponDetail into YBBShopItemModel, or a default
        // model when CouponDetail is absent. A parse error ends without a listener call.
        if (AppCommon.getInstance().isConnect(AppCommon.homeActivity)) {
            try {
                Utils.showDialog(AppCommon.homeActivity, "正在获取数据...");
                Map parrms = new HashMap<>();
                parrms.put("CouponId", couponId);
                Map<String, String> header = new HashMap<>();
                header.put("UserId", AppSetManager.getUserId());
                header.put("Auth", AppSetManager.getToken());
                parrms.put("Header", header);
                String path = baseUrl + "getCouponDetail";

                YBBJsonObjectRequest est = new YBBJsonObjectRequest(Request.Method.POST, path, parrms, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (!response.has("Response")) {
                                Utils.showTextToast("数据异常");
                            } else if (!response.getJSONObject("Response").has("Ack")) {
                                Utils.showTextToast("数据异常");
                            } else if (!needReLogin(response)) {
                                if (response.getJSONObject("Response").getString("Ack").equals("failure")) {
                                    Utils.showTextToast("数据获取失败");
                                } else {
                                    try {
                                        if (response.has("CouponDetail")) {
                                            Gson gson = new Gson();
                                            Type type = new TypeToken<YBBShopItemModel>() {
                                            }.getType();
                                            YBBShopItemModel resultList = gson.fromJson(response.getString("CouponDetail"), type);
                                            listener.onResponse(resultList);
                                        } else {
                                            YBBShopItemModel resultList = new YBBShopItemModel();
                                            listener.onResponse(resultList);
                                        }
                                    }catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Utils.dismissDialog();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("TAG", error.getMessage(), error);
                        Utils.dismissDialog();
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };

                APIManager.getInstance(AppCommon.getInstance()).addToRequestQueue(est);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            showNetError();
        }
    }

    //fetchShopItems
    public void fetchShopItems(int pageIndex, final Response.Listener<YBBShopItemResult> listener, final Response.ErrorListener errorListener) {
        // Loads a page of coupons from getCouponList. A missing CouponList gives an empty list,
        // and a parse error ends without a listener call.
        if (AppCommon.getInstance().isConnect(AppCommon.homeActivity)) {
            try {
                Utils.showDialog(AppCommon.homeActivity, "正在获取数据...");
                Map parrms = new HashMap<>();
                parrms.put("PageIndex", pageIndex);
                parrms.put("PageSize", "20");
                Map<String, String> header = new HashMap<>();
                header.put("UserId", AppSetManager.getUserId());
                header.put("Auth", AppSetManager.getToken());
                parrms.put("Header", header);
                String path = baseUrl + "getCouponList";

                YBBJsonObjectRequest est = new YBBJsonObjectRequest(Request.Method.POST, path, parrms, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (!response.has("Response")) {
                                Utils.showTextToast("数据异常");
                            } else if (!response.getJSONObject("Response").has("Ack")) {
                                Utils.showTextToast("数据异常");
                            } else if (!needReLogin(response)) {
                                if (response.getJSONObject("Response").getString("Ack").equals("failure")) {
                                    Utils.showTextToast("数据获取失败");
                                } else {
                                    try {
                                        if (response.has("UserStarNum")) {
                                            // Like fetchNotifyDeses, it records UserStarNum into
                                            // AppSetManager.allStartNum before parsing, so a star
                                            // count in the reply is stored even when CouponList is
                                            // missing.
                                            AppSetManager.allStartNum = response.getString("UserStarNum");
                                        }
                                        if (response.has("CouponList")) {
                                            Gson gson = new Gson();
                                            Type type = new TypeToken<YBBShopItemResult>() {
                                            }.getType();
                                            // The whole reply is deserialized into
                                            // YBBShopItemResult, so CouponList and the other
                                            // fields come from top-level keys.
                                            YBBShopItemResult resultList = gson.fromJson(response.toString(), type);
                                            listener.onResponse(resultList);
                                        } else {
                                            List<YBBShopItemModel> items = new ArrayList();
                                            YBBShopItemResult resultList = new YBBShopItemResult();
                                            resultList.CouponList = items;
                                            listener.onResponse(resultList);
                                        }
                                    }catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Utils.dismissDialog();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("TAG", error.getMessage(), error);
                        Utils.dismissDialog();
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };

                APIManager.getInstance(AppCommon.getInstance()).addToRequestQueue(est);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            showNetError();
        }
    }

    //payForShopItemAction
    public static void payForShopItemAction(Activity mActivity, String couponId, final Runnable succ) {
        // Redeems a coupon through setCoupon without a dialog. The reply is judged only by State:
        // "1" runs succ and "2" shows the server's Message. There is no Response/Ack guard and no
        // needReLogin here, so any reply without State, including an auth failure, shows the
        // generic data error.
        if (AppCommon.getInstance().isConnect(mActivity)) {
            try {
                Map parrms = new HashMap<>();
                parrms.put("CouponId", couponId);
                Map<String, String> header = new HashMap<>();
                header.put("UserId", AppSetManager.getUserId());
                header.put("Auth", AppSetManager.getToken());
                parrms.put("Header", header);
                String path = baseUrl + "setCoupon";

                YBBJsonObjectRequest est = new YBBJsonObjectRequest(Request.Method.POST, path, parrms, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.has("State")) {
                                if (response.getString("State").equals("1")) {
                                    if (succ != null) {
                                        succ.run();
                                    }
                                } else if (response.getString("State").equals("2")) {
                                    // Message must be present with State "2"; otherwise getString
                                    // throws and nothing is shown.
                                    Utils.showTextToast(response.getString("Message"));
                                }
                            } else {
                                Utils.showTextToast("数据异常");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("TAG", error.getMessage(), error);
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };

                getInstance(AppCommon.getInstance()).addToRequestQueue(est);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            showNetError();
        }
    }

    //publicShare
    public static void publicShare(final Activity mActivity, String classId, String content, ArrayList<String> images, final Runnable succ) {
        // Posts a class share with text and an optional image list to setShare.
        // AppCommon.canSubmit is set back to true on each exit shown here: offline, build errors,
        // network errors and any reply. A caller that clears the flag before submitting therefore
        // gets it restored.
        if (AppCommon.getInstance().isConnect(mActivity)) {
            try {

                Map parrms = new HashMap<>();
                parrms.put("ClassId", classId);
                // Null or empty content is sent as "" so the key is always present, while Img is
                // left out entirely when there are no images.
                if(content != null && content.length() > 0 ) {
                    parrms.put("Content", content);
                } else {
                    parrms.put("Content", "");
                }
                if(images != null && images.size() > 0 ) {
                    parrms.put("Img", images);
                }
                Map<String, String> header = new HashMap<>();
                header.put("UserId", AppSetManager.getUserId());
                header.put("Auth", AppSetManager.getToken());
                parrms.put("Header", header);
                String path = baseUrl + "setShare";

                YBBJsonObjectRequest est = new YBBJsonObjectRequest(Request.Method.POST, path, parrms, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Reset before any parsing, so an exception further down cannot leave the
                        // flag false.
                        AppCommon.canSubmit = true;
                        try {
                            if (response.has("State")) {
                                if (response.getString("State").equals("1")) {
                                    if (succ != null) {
                                        succ.run();
                                    }
                                } else if (response.getString("State").equals("2")) {
                                    Utils.showTextToast(response.getString("Message"));
                                } else {
                                    Utils.showTextToast("操作失败");
                                }
                            } else {
                                Utils.showTextToast("数据异常");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppCommon.canSubmit = true;
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("TAG", error.getMessage(), error);
                        AppCommon.canSubmit = true;
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };
                // Allows 60 seconds per attempt with zero retries, so a slow upload is not posted
                // a second time. The override makes getCurrentRetryCount report 1.
                est.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0F) {
                    @Override public int getCurrentRetryCount() { return 1; }
                });
                getInstance(AppCommon.getInstance()).addToRequestQueue(est);
            } catch (Exception ex) {
                ex.printStackTrace();
                AppCommon.canSubmit = true;
            }

        } else {
            AppCommon.canSubmit = true;
            showNetError();
        }
    }

    //publicShareComment
    public static void publicShareComment(Activity mActivity, String classShareId, String content, String parentId, String userId, final Runnable succ) {
        // Posts a comment on a share to setCommon with Type "5". The body carries its own UserId
        // key, separate from the signed-in UserId under Header. No dialog is shown; State "1" runs
        // succ, "2" shows the server Message, and any other State shows a failure toast.
        if (AppCommon.getInstance().isConnect(mActivity)) {
            try {
                Map parrms = new HashMap<>();
                parrms.put("ClassShareId", classShareId);
                parrms.put("Content", content);
                // A null parentId is sent as "0" so the key is always present.
                if(parentId != null ) {
                    parrms.put("ParentId", parentId);
                } else {
                    parrms.put("ParentId", "0");
                }
                parrms.put("Type", "5");
                // A null userId is likewise sent as "0".
                if(userId != null ) {
                    parrms.put("UserId", userId);
                } else {
                    parrms.put("UserId", "0");
                }
                Map<String, String> header = new HashMap<>();
                header.put("UserId", AppSetManager.getUserId());
                header.put("Auth", AppSetManager.getToken());
                parrms.put("Header", header);
                String path = baseUrl + "setCommon";

                YBBJsonObjectRequest est = new YBBJsonObjectRequest(Request.Method.POST, path, parrms, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.has("State")) {
                                if (response.getString("State").equals("1")) {
                                    if (succ != null) {
                                        succ.run();
                                    }
                                } else if (response.getString("State").equals("2")) {
                                    Utils.showTextToast(response.getString("Message"));
                                } else {
                                    Utils.showTextToast("操作失败");
                                }
                            } else {
                                Utils.showTextToast("数据异常");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("TAG", error.getMessage(), error);
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };

                getInstance(AppCommon.getInstance()).addToRequestQueue(est);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            Utils.dismissDialog();
            showNetError();
        }
    }

    //fetchShareItems
    public void fetchShareItems(int pageIndex, String classId, boolean selfShare, final Response.Listener<YBBShareResultModel> listener, final Response.ErrorListener errorListener) {
        // Loads a 20-item page of class shares from getShareList. Unlike most fetches, it reports
        // an auth failure to errorListener with a NetworkResponse, so the caller can tell that
        // case apart from a missing Response or Ack, which only shows a toast. Network errors are
        // only logged.
        if (AppCommon.getInstance().isConnect(AppCommon.homeActivity)) {
            try {

                Map parrms = new HashMap<>();
                // A null classId is sent as "0".
                if(classId == null ) {
                    parrms.put("ClassId", "0");
                } else {
                    parrms.put("ClassId", classId);
                }
                parrms.put("PageIndex", pageIndex);
                parrms.put("PageSize", "20");
                // Type is "1" when selfShare is false and "2" when it is true.
                if(!selfShare ) {
                    parrms.put("Type", "1");
                } else {
                    parrms.put("Type", "2");
                }
                Map<String, String> header = new HashMap<>();
                header.put("UserId", AppSetManager.getUserId());
                header.put("Auth", AppSetManager.getToken());
                parrms.put("Header", header);
                String path = baseUrl + "getShareList";

                YBBJsonObjectRequest est = new YBBJsonObjectRequest(Request.Method.POST, path, parrms, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (!response.has("Response")) {
                                Utils.showTextToast("数据异常");
                            } else if (!response.getJSONObject("Response").has("Ack")) {
                                Utils.showTextToast("数据异常");
                            } else if (!needReLogin(response)) {
                                if (response.getJSONObject("Response").getString("Ack").equals("failure")) {
                                    Utils.showTextToast("数据获取失败");
                                } else {
                                    try {
                                        if (response.has("ShareList")) {
                                            Gson gson = new Gson();
                                            Type type = new TypeToken<YBBShareResultModel>() {
                                            }.getType();
                                            YBBShareResultModel resultList = gson.fromJson(response.toString(), type);
                                            // When the reply lists no classes, any shares are
                                            // discarded and Total is set to "0". ClassList must be
                                            // present: a null one throws here, and the inner catch
                                            // swallows it without a callback.
                                            if(resultList.ClassList.size() == 0) {
                                                resultList.ShareList = new ArrayList<>();
                                                resultList.Total = "0";
                                            }
                                            listener.onResponse(resultList);
                                        } else {
                                            // No ShareList: an empty list is delivered and Total
                                            // keeps the model's default.
                                            List<YBBShareModel> items = new ArrayList();
                                            YBBShareResultModel resultList = new YBBShareResultModel();
                                            resultList.ShareList = items;
                                            listener.onResponse(resultList);
                                        }
                                    }catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            } else {
                                // The error carries status code 1001 with null data and headers,
                                // and notModified set to true; the caller can read the code from
                                // error.networkResponse.statusCode.
                                NetworkResponse networkResponse = new NetworkResponse(1001, null, null, true);
                                VolleyError error = new VolleyError(networkResponse);
                                errorListener.onErrorResponse(error);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("TAG", error.getMessage(), error);
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };
                // 60-second timeout, one retry, backoff multiplier 1. Volley grows the timeout by
                // the timeout times the multiplier after a failure, so the retry may wait up to
                // 120 seconds.
                est.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));

                APIManager.getInstance(AppCommon.getInstance()).addToRequestQueue(est);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            errorListener.onErrorResponse(new VolleyError("404"));
        }
    }

    //fetchClassHomeRedTip
    public void fetchClassHomeRedTip(final Response.Listener<String> listener, final Response.ErrorListener errorListener) {
        // Asks getMessagePoint whether there are unread messages and passes the IsMessage value on
        // as a string. Offline it returns silently, and an auth failure goes to errorListener with
        // status 1001, as in fetchShareItems.
        if (AppCommon.getInstance().isConnect(AppCommon.homeActivity)) {
            try {
                Map parrms = new HashMap<>();
                Map<String, String> header = new HashMap<>();
                header.put("UserId", AppSetManager.getUserId());
                header.put("Auth", AppSetManager.getToken());
                parrms.put("Header", header);
                String path = baseUrl + "getMessagePoint";

                YBBJsonObjectRequest est = new YBBJsonObjectRequest(Request.Method.POST, path, parrms, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (!response.has("Response")) {
                                Utils.showTextToast("数据异常");
                            } else if (!response.getJSONObject("Response").has("Ack")) {
                                Utils.showTextToast("数据异常");
                            } else if (!needReLogin(response)) {
                                // Lowercasing makes "Failure" or "FAILURE" count as failure too,
                                // while most other calls here compare against "failure" exactly.
                                if (response.getJSONObject("Response").getString("Ack").toLowerCase().equals("failure")) {
                                    Utils.showTextToast("数据获取失败");
                                } else {
                                    try {
                                        if (response.has("IsMessage")) {
                                            listener.onResponse(response.getString("IsMessage"));
                                        } else {
                                            // A missing IsMessage is reported as "0" rather than
                                            // left unanswered.
                                            listener.onResponse("0");
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            } else {
                                // Same status-1001 error as fetchShareItems, raised only when
                                // needReLogin returned true.
                                NetworkResponse networkResponse = new NetworkResponse(1001, null, null, true);
                                VolleyError error = new VolleyError(networkResponse);
                                errorListener.onErrorResponse(error);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("TAG", error.getMessage(), error);
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };

                APIManager.getInstance(AppCommon.getInstance()).addToRequestQueue(est);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    //fetchMessageRed
    public void fetchMessageRed(String studentId, String classId, final Response.Listener<YBBMessageRedModel> listener, final Response.ErrorListener errorListener) {
        // Reads per-class unread counters from getClassNotify and fills YBBMessageRedModel field
        // by field. StudyNum, HomeworkNum, NoticeNum and IsMessage each default to "0" when
        // absent, so the listener receives four non-null strings.
        if (AppCommon.getInstance().isConnect(AppCommon.homeActivity)) {
            try {
                Utils.showDialog(AppCommon.homeActivity, "正在获取数据...");
                Map parrms = new HashMap<>();
                parrms.put("ClassId", classId);
                parrms.put("StudentId", studentId);
                parrms.put("Type", "2");
                Map<String, String> header = new HashMap<>();
                header.put("UserId", AppSetManager.getUserId());
                header.put("Auth", AppSetManager.getToken());
                parrms.put("Header", header);
                String path = baseUrl + "getClassNotify";

                YBBJsonObjectRequest est = new YBBJsonObjectRequest(Request.Method.POST, path, parrms, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (!response.has("Response")) {
                                Utils.showTextToast("数据异常");
                            } else if (!response.getJSONObject("Response").has("Ack")) {
                                Utils.showTextToast("数据异常");
                            } else if (!needReLogin(response)) {
                                if (response.getJSONObject("Response").getString("Ack").equals("failure")) {
                                    Utils.showTextToast("数据获取失败");
                                } else {
                                    try {
                                        // The model is built by hand rather than with Gson, which
                                        // lets each missing field get its own default.
                                        YBBMessageRedModel messageRed = new YBBMessageRedModel();
                                        if(response.has("StudyNum")) {
                                            messageRed.StudyNum = response.getString("StudyNum");
                                        } else {
                                            messageRed.StudyNum = "0";
                                        }
                                        if(response.has("HomeworkNum")) {
                                            messageRed.HomeworkNum = response.getString("HomeworkNum");
                                        } else {
                                            messageRed.HomeworkNum = "0";
                                        }
                                        if(response.has("NoticeNum")) {
                                            messageRed.NoticeNum = response.getString("NoticeNum");
                                        } else {
                                            messageRed.NoticeNum = "0";
                                        }
                                        if(response.has("IsMessage")) {
                                            messageRed.IsMessage = response.getString("IsMessage");
                                        } else {
                                            messageRed.IsMessage = "0";
                                        }
                                        listener.onResponse(messageRed);
                                    }catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Utils.dismissDialog();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("TAG", error.getMessage(), error);
                        Utils.dismissDialog();
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };

                APIManager.getInstance(AppCommon.getInstance()).addToRequestQueue(est);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            showNetError();
        }
    }

    //fetchChildDetail
    public void fetchChildDetail(String childId, final Response.Listener<YBBChildDetailModel> listener, final Response.ErrorListener errorListener) {
        // Builds YBBChildDetailModel by hand from top-level reply keys. ChildSex defaults to "1"
        // when missing, and every other absent field keeps the model's default value.
        if (AppCommon.getInstance().isConnect(AppCommon.homeActivity)) {
            try {
                Utils.showDialog(AppCommon.homeActivity, "正在获取数据...");
                Map parrms = new HashMap<>();
                parrms.put("ChildID", childId);
                Map<String, String> header = new HashMap<>();
                header.put("UserId", AppSetManager.getUserId());
                header.put("Auth", AppSetManager.getToken());
                parrms.put("Header", header);
                String path = baseUrl + "getChildDetail";

                YBBJsonObjectRequest est = new YBBJsonObjectRequest(Request.Method.POST, path, parrms, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (!response.has("Response")) {
                                Utils.showTextToast("数据异常");
                            } else if (!response.getJSONObject("Response").has("Ack")) {
                                Utils.showTextToast("数据异常");
                            } else if (!needReLogin(response)) {
                                if (response.getJSONObject("Response").getString("Ack").equals("failure")) {
                                    Utils.showTextToast("数据获取失败");
                                } else {
                                    try {
                                        YBBChildDetailModel result = new YBBChildDetailModel();
                                        if(response.has("ChildNickName")) {
                                            result.ChildNickName = response.getString("ChildNickName");
                                        }
                                        if(response.has("ChildSex")) {
                                            result.ChildSex = response.getString("ChildSex");
                                        } else {
                                            // ChildSex is the only field given a fallback value
                                            // here.
                                            result.ChildSex = "1";
                                        }
                                        if(response.has("ChildClass")) {
                                            result.ChildClass = response.getString("ChildClass");
                                        }
                                        if(response.has("ChildBirthday")) {
                                            result.ChildBirthday = response.getString("ChildBirthday");
                                        }
                                        if(response.has("School")) {
                                            result.School = response.getString("School");
                                        }
                                        if(response.has("Course")) {
                                            result.Course = response.getString("Course");
                                        }
                                        if(response.has("ChildIcon")) {
                                            result.ChildIcon = response.getString("ChildIcon");
                                        }
                                        if(response.has("ChildID")) {
                                            result.ChildID = response.getString("ChildID");
                                        }
                                        if(response.has("StarNum")) {
                                            result.StarNum = response.getString("StarNum");
                                        }
                                        if(response.has("ChildClassBeginDate")) {
                                            result.ChildClassBeginDate = response.getString("ChildClassBeginDate");
                                        }
                                        if(response.has("ChildClassEndDate")) {
                                            result.ChildClassEndDate = response.getString("ChildClassEndDate");
                                        }
                                        listener.onResponse(result);
                                    }catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Utils.dismissDialog();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("TAG", error.getMessage(), error);
                        Utils.dismissDialog();
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };

                APIManager.getInstance(AppCommon.getInstance()).addToRequestQueue(est);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            showNetError();
        }
    }

    //updateMineInfoAction
    public static void updateMineInfoAction(Activity mActivity, String nickName, String icon, final Runnable succ) {
        // Updates the user's relation name and optional avatar through setUserInfo. After the Ack
        // guard, State "1" runs succ, "2" shows Message, and any other State shows a generic
        // failure; a reply with no State shows the data error.
        if (AppCommon.getInstance().isConnect(mActivity)) {
            try {
                Utils.showDialog(mActivity, "修改中...");
                Map parrms = new HashMap<>();
                parrms.put("Relation", nickName);
                if(!TextUtils.isEmpty(icon)) {
                    // A non-empty icon is sent as a JPEG data URI by prefixing the base64 text;
                    // for example "abc" becomes "data:image/jpeg;base64,abc". A null or empty icon
                    // leaves Img out.
                    parrms.put("Img", "data:image/jpeg;base64,"+icon);
                }
                Map<String, String> header = new HashMap<>();
                header.put("UserId", AppSetManager.getUserId());
                header.put("Auth", AppSetManager.getToken());
                parrms.put("Header", header);
                String path = baseUrl + "setUserInfo";

                YBBJsonObjectRequest est = new YBBJsonObjectRequest(Request.Method.POST, path, parrms, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (!response.has("Response")) {
                                Utils.showTextToast("数据异常");
                            } else if (!response.getJSONObject("Response").has("Ack")) {
                                Utils.showTextToast("数据异常");
                            } else if (!needReLogin(response)) {
                                if (response.getJSONObject("Response").getString("Ack").equals("failure")) {
                                    // The failure toast appends the reply's ErrorCode. If
                                    // ErrorCode is missing, getString throws, the catch prints it
                                    // and no toast appears.
                                    Utils.showTextToast("数据异常（" + response.getString("ErrorCode") + ")");
                                } else {
                                    if (response.has("State")) {
                                        if (response.getString("State").equals("1")) {
                                            if (succ != null) {
                                                succ.run();
                                            }
                                        } else if (response.getString("State").equals("2")) {
                                            Utils.showTextToast(response.getString("Message"));
                                        } else {
                                            Utils.showTextToast("操作失败");
                                        }
                                    } else {
                                        Utils.showTextToast("数据异常");
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Utils.dismissDialog();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("TAG", error.getMessage(), error);
                        Utils.dismissDialog();
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };

                getInstance(AppCommon.getInstance()).addToRequestQueue(est);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            showNetError();
        }
    }

    //editChildAction
    public static void editChildAction(Activity mActivity, String childId, String nickName, String sex, String birthday, String icon, final Runnable succ) {
        // Updates a child through setChildInfo. Success is decided by Ack alone, and succ runs for
        // any Ack other than the exact string "failure".
        if (AppCommon.getInstance().isConnect(mActivity)) {
            try {
                Utils.showDialog(mActivity, "修改中...");
                Map parrms = new HashMap<>();
                parrms.put("ChildId", childId);
                parrms.put("ChildName", nickName);
                parrms.put("ChildSex", sex);
                parrms.put("ChildBirthday", birthday);
                // Keys here are ChildName and ChildImage, while addChildAction sends ChildNickName
                // and ChildIcon.
                parrms.put("ChildImage", icon);
                Map<String, String> header = new HashMap<>();
                header.put("UserId", AppSetManager.getUserId());
                header.put("Auth", AppSetManager.getToken());
                parrms.put("Header", header);
                String path = baseUrl + "setChildInfo";

                YBBJsonObjectRequest est = new YBBJsonObjectRequest(Request.Method.POST, path, parrms, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (!response.has("Response")) {
                                Utils.showTextToast("数据异常");
                            } else if (!response.getJSONObject("Response").has("Ack")) {
                                Utils.showTextToast("数据异常");
                            } else if (!needReLogin(response)) {
                                if (response.getJSONObject("Response").getString("Ack").equals("failure")) {
                                    Utils.showTextToast("数据异常（" + response.getString("ErrorCode") + ")");
                                } else {
                                    if (succ != null) {
                                        succ.run();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Utils.dismissDialog();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("TAG", error.getMessage(), error);
                        Utils.dismissDialog();
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };

                getInstance(AppCommon.getInstance()).addToRequestQueue(est);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            showNetError();
        }
    }

    //addChildAction
    public static void addChildAction(Activity mActivity, String nickName, String sex, String birthday, String icon, final Runnable succ) {
        // Creates a child through setAddChild. Ack is compared against both "failure" and
        // "Failure", so either spelling shows the add-failed toast and skips succ.
        if (AppCommon.getInstance().isConnect(mActivity)) {
            try {
                Utils.showDialog(mActivity, "提交中...");
                Map parrms = new HashMap<>();
                parrms.put("ChildNickName", nickName);
                parrms.put("ChildSex", sex);
                parrms.put("ChildBirthday", birthday);
                parrms.put("ChildIcon", icon);
                Map<String, String> header = new HashMap<>();
                header.put("UserId", AppSetManager.getUserId());
                header.put("Auth", AppSetManager.getToken());
                parrms.put("Header", header);
                String path = baseUrl + "setAddChild";

                YBBJsonObjectRequest est = new YBBJsonObjectRequest(Request.Method.POST, path, parrms, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (!response.has("Response")) {
                                Utils.showTextToast("数据异常");
                            } else if (!response.getJSONObject("Response").has("Ack")) {
                                Utils.showTextToast("数据异常");
                            } else if (!needReLogin(response)) {
                                if (response.getJSONObject("Response").getString("Ack").equals("failure")) {
                                    Utils.showTextToast("添加失败");
                                } else if (response.getJSONObject("Response").getString("Ack").equals("Failure")) {
                                    Utils.showTextToast("添加失败");
                                } else {
                                    if (succ != null) {
                                        succ.run();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Utils.dismissDialog();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("TAG", error.getMessage(), error);
                        Utils.dismissDialog();
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };

                getInstance(AppCommon.getInstance()).addToRequestQueue(est);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            showNetError();
        }
    }

    //addChildAction
    public static void addChildAction(Activity mActivity, String childId, String classId, String nickName, String sex, String birthday, String icon, final Runnable succ) {
        // Adds a child to a class through setAddChildToClass. An Ack "failure" shows the reply's
        // ErrorCode; any other Ack runs succ.
        if (AppCommon.getInstance().isConnect(mActivity)) {
            try {
                Utils.showDialog(mActivity, "提交中...");
                Map parrms = new HashMap<>();
                // When childId is non-null it also sends ChildId and the signed-in user id as
                // StudentParentId; with null, both keys are left out.
                if(childId != null ) {
                    parrms.put("ChildId", childId);
                    parrms.put("StudentParentId", AppSetManager.getUserId());
                }
                parrms.put("ClassId", classId);
                parrms.put("ChildNickName", nickName);
                parrms.put("ChildSex", sex);
                parrms.put("ChildBirthday", birthday);
                parrms.put("ChildIcon", icon);
                Map<String, String> header = new HashMap<>();
                header.put("UserId", AppSetManager.getUserId());
                header.put("Auth", AppSetManager.getToken());
                parrms.put("Header", header);
                String path = baseUrl + "setAddChildToClass";

                YBBJsonObjectRequest est = new YBBJsonObjectRequest(Request.Method.POST, path, parrms, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (!response.has("Response")) {
                                Utils.showTextToast("数据异常");
                            } else if (!response.getJSONObject("Response").has("Ack")) {
                                Utils.showTextToast("数据异常");
                            } else if (!needReLogin(response)) {
                                if (response.getJSONObject("Response").getString("Ack").equals("failure")) {
                                    Utils.showTextToast("数据异常（" + response.getString("ErrorCode") + ")");
                                } else {
                                    if (succ != null) {
                                        succ.run();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Utils.dismissDialog();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("TAG", error.getMessage(), error);
                        Utils.dismissDialog();
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };

                getInstance(AppCommon.getInstance()).addToRequestQueue(est);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            showNetError();
        }
    }

    //readMessageAction
    public static void readMessageAction(Activity mActivity, String messageId, final Runnable succ) {
        // Marks a message read through setMessageDetail, with no dialog. succ runs for any Ack
        // other than "failure"; network errors are only logged.
        if (AppCommon.getInstance().isConnect(mActivity)) {
            try {
                Map parrms = new HashMap<>();
                parrms.put("MessageId", messageId);
                Map<String, String> header = new HashMap<>();
                header.put("UserId", AppSetManager.getUserId());
                header.put("Auth", AppSetManager.getToken());
                parrms.put("Header", header);
                String path = baseUrl + "setMessageDetail";

                YBBJsonObjectRequest est = new YBBJsonObjectRequest(Request.Method.POST, path, parrms, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (!response.has("Response")) {
                                Utils.showTextToast("数据异常");
                            } else if (!response.getJSONObject("Response").has("Ack")) {
                                Utils.showTextToast("数据异常");
                            } else if (!needReLogin(response)) {
                                if (response.getJSONObject("Response").getString("Ack").equals("failure")) {
                                    Utils.showTextToast("数据异常（" + response.getString("ErrorCode") + ")");
                                } else {
                                    if (succ != null) {
                                        succ.run();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("TAG", error.getMessage(), error);
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };

                getInstance(AppCommon.getInstance()).addToRequestQueue(est);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            showNetError();
        }
    }

    //likeShareAction
    public static void likeShareAction(Activity mActivity, String classShareId, boolean like, final Runnable succ) {
        // Praises or un-praises a share through setPraise. After the Response/Ack guard and
        // needReLogin, it decides by State rather than Ack: "1" runs succ and anything else shows
        // the server Message.
        if (AppCommon.getInstance().isConnect(mActivity)) {
            try {
                Map parrms = new HashMap<>();
                parrms.put("ClassShareId", classShareId);
                // Type "1" when like is true, "2" when it is false.
                if(like) {
                    parrms.put("Type", "1");
                } else {
                    parrms.put("Type", "2");
                }
                Map<String, String> header = new HashMap<>();
                header.put("UserId", AppSetManager.getUserId());
                header.put("Auth", AppSetManager.getToken());
                parrms.put("Header", header);
                String path = baseUrl + "setPraise";

                YBBJsonObjectRequest est = new YBBJsonObjectRequest(Request.Method.POST, path, parrms, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (!response.has("Response")) {
                                Utils.showTextToast("数据异常");
                            } else if (!response.getJSONObject("Response").has("Ack")) {
                                Utils.showTextToast("数据异常");
                            } else if (!needReLogin(response)) {
                                // A missing State or Message throws into the catch, and nothing is
                                // shown.
                                if (response.getString("State").equals("1") ) {
                                    if (succ != null) {
                                        succ.run();
                                    }
                                } else {
                                    Utils.showTextToast(response.getString("Message"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("TAG", error.getMessage(), error);
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };

                getInstance(AppCommon.getInstance()).addToRequestQueue(est);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            showNetError();
        }
    }


    //deleteShareCommentAction
    public static void deleteShareCommentAction(Activity mActivity, String cId, final Runnable succ) {
        // Deletes through setDelShare with Type "2"; deleteShareAction uses the same endpoint with
        // Type "1". State "1" runs succ, and any other State shows the server's Message.
        if (AppCommon.getInstance().isConnect(mActivity)) {
            try {
                Map parrms = new HashMap<>();
                parrms.put("CId", cId);
                parrms.put("Type", "2");
                Map<String, String> header = new HashMap<>();
                header.put("UserId", AppSetManager.getUserId());
                header.put("Auth", AppSetManager.getToken());
                parrms.put("Header", header);
                String path = baseUrl + "setDelShare";

                YBBJsonObjectRequest est = new YBBJsonObjectRequest(Request.Method.POST, path, parrms, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (!response.has("Response")) {
                                Utils.showTextToast("数据异常");
                            } else if (!response.getJSONObject("Response").has("Ack")) {
                                Utils.showTextToast("数据异常");
                            } else if (!needReLogin(response)) {
                                if (response.getString("State").equals("1") ) {
                                    if (succ != null) {
                                        succ.run();
                                    }
                                } else {
                                    Utils.showTextToast(response.getString("Message"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("TAG", error.getMessage(), error);
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };

                getInstance(AppCommon.getInstance()).addToRequestQueue(est);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            showNetError();
        }
    }

    //deleteClassAction
    public static void deleteClassAction(Activity mActivity, String classId, String studentId, final Runnable succ) {
        // Sends ClassId and StudentId to setDelClass. The reply is judged by State the same way as
        // in the setDelShare calls, with no dialog.
        if (AppCommon.getInstance().isConnect(mActivity)) {
            try {
                Map parrms = new HashMap<>();
                parrms.put("ClassId", classId);
                parrms.put("StudentId", studentId);
                Map<String, String> header = new HashMap<>();
                header.put("UserId", AppSetManager.getUserId());
                header.put("Auth", AppSetManager.getToken());
                parrms.put("Header", header);
                String path = baseUrl + "setDelClass";

                YBBJsonObjectRequest est = new YBBJsonObjectRequest(Request.Method.POST, path, parrms, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (!response.has("Response")) {
                                Utils.showTextToast("数据异常");
                            } else if (!response.getJSONObject("Response").has("Ack")) {
                                Utils.showTextToast("数据异常");
                            } else if (!needReLogin(response)) {
                                if (response.getString("State").equals("1") ) {
                                    if (succ != null) {
                                        succ.run();
                                    }
                                } else {
                                    Utils.showTextToast(response.getString("Message"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("TAG", error.getMessage(), error);
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };

                getInstance(AppCommon.getInstance()).addToRequestQueue(est);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            showNetError();
        }
    }

    //deleteShareAction
    public static void deleteShareAction(Activity mActivity, String cId, final Runnable succ) {
        // Calls setDelShare with Type "1" and handles the reply exactly as
        // deleteShareCommentAction does.
        if (AppCommon.getInstance().isConnect(mActivity)) {
            try {
                Map parrms = new HashMap<>();
                parrms.put("CId", cId);
                parrms.put("Type", "1");
                Map<String, String> header = new HashMap<>();
                header.put("UserId", AppSetManager.getUserId());
                header.put("Auth", AppSetManager.getToken());
                parrms.put("Header", header);
                String path = baseUrl + "setDelShare";

                YBBJsonObjectRequest est = new YBBJsonObjectRequest(Request.Method.POST, path, parrms, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (!response.has("Response")) {
                                Utils.showTextToast("数据异常");
                            } else if (!response.getJSONObject("Response").has("Ack")) {
                                Utils.showTextToast("数据异常");
                            } else if (!needReLogin(response)) {
                                if (response.getString("State").equals("1") ) {
                                    if (succ != null) {
                                        succ.run();
                                    }
                                } else {
                                    Utils.showTextToast(response.getString("Message"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("TAG", error.getMessage(), error);
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };

                getInstance(AppCommon.getInstance()).addToRequestQueue(est);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            showNetError();
        }
    }

    //fetchShareDetail
    public void fetchShareDetail(String classShareId, String messageId, final Response.Listener<YBBShareModel> listener, final Response.ErrorListener errorListener) {
        // Loads one share from getShareDetail without a dialog. NewList is parsed as a list and
        // only its first entry is delivered. An empty list or a missing key delivers an empty
        // YBBShareModel instead.
        if (AppCommon.getInstance().isConnect(AppCommon.homeActivity)) {
            try {
                Map parrms = new HashMap<>();
                parrms.put("ClassShareId", classShareId);
                // A null messageId is sent as "0" so the key is always present.
                if(messageId == null ) {
                    parrms.put("MessageId", "0");
                } else {
                    parrms.put("MessageId", messageId);
                }
                Map<String, String> header = new HashMap<>();
                header.put("UserId", AppSetManager.getUserId());
                header.put("Auth", AppSetManager.getToken());
                parrms.put("Header", header);
                String path = baseUrl + "getShareDetail";

                YBBJsonObjectRequest est = new YBBJsonObjectRequest(Request.Method.POST, path, parrms, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (!response.has("Response")) {
                                Utils.showTextToast("数据异常");
                            } else if (!response.getJSONObject("Response").has("Ack")) {
                                Utils.showTextToast("数据异常");
                            } else if (!needReLogin(response)) {
                                if (response.getJSONObject("Response").getString("Ack").equals("failure")) {
                                    Utils.showTextToast("数据获取失败");
                                } else {
                                    if (response.has("NewList")) {
                                        Gson gson = new Gson();
                                        Type type = new TypeToken<ArrayList<YBBShareModel>>() {
                                        }.getType();
                                        ArrayList<YBBShareModel> result = gson.fromJson(response.getString("NewList"), type);
                                        // Only index 0 is used; any further entries in NewList are
                                        // dropped.
                                        listener.onResponse(result.isEmpty() ? new YBBShareModel() : result.get(0));
                                    } else {
                                        YBBShareModel result = new YBBShareModel();
                                        listener.onResponse(result);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("TAG", error.getMessage(), error);
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };
                // 30-second timeout, one retry, multiplier 1, so the retry attempt may wait up to
                // 60 seconds.
                est.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1));

                APIManager.getInstance(AppCommon.getInstance()).addToRequestQueue(est);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            showNetError();
        }
    }


}
