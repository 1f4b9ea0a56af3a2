/*
 * Scans a class QR code, from the live camera or from a gallery image, and lets the user apply to
 * join that class with one of their children. Every result goes through donewithresult, which
 * decodes it, keeps its class id in mScanClassId and shows a class alert with up to four course
 * names. Confirming the alert opens a child picker over mLSList. Its last item starts the
 * add-child flow, and other children can be picked unless isInThisClass finds them already in the
 * class. The OK button submits the choice, and a success dialog closes the screen and broadcasts a
 * notice.
 */
package com.cyratec.study.yunbaby;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyratec.study.yunbaby.Model.YBBChildModel;
import com.cyratec.study.yunbaby.Model.YBBClass;
import com.cyratec.study.yunbaby.View.AlertView;
import com.cyratec.study.yunbaby.View.OnItemClickListener;
import com.cyratec.study.yunbaby.ViewModel.APIManager;
import com.cyratec.study.yunbaby.ViewModel.YBBAddChildAdapter;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

import org.json.JSONArray;
import org.json.JSONObject;

public class zxingCameraActivity extends Activity
        implements ZBarScannerView.ResultHandler, AdapterView.OnItemClickListener {
    private FrameLayout fl_my_container;
    private ZBarScannerView mScannerView;
    private ImageButton mBackButton;
    /**
     * Request code for the gallery pick. onActivityResult handles only results that carry it.
     */
    private static final int IMAGE_REQUEST_CODE = 0;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_class_sub_box0)
    RelativeLayout rlClassSubBox0;
    @BindView(R.id.rl_class_sub_box1)
    RelativeLayout rlClassSubBox1;
    @BindView(R.id.rl_class_sub_box2)
    RelativeLayout rlClassSubBox2;
    @BindView(R.id.rl_class_sub_box3)
    RelativeLayout rlClassSubBox3;
    @BindView(R.id.tv_class_sub_name0)
    TextView tvClassSubName0;
    @BindView(R.id.tv_class_sub_name1)
    TextView tvClassSubName1;
    @BindView(R.id.tv_class_sub_name2)
    TextView tvClassSubName2;
    @BindView(R.id.tv_class_sub_name3)
    TextView tvClassSubName3;
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.tv_photo_lib)
    TextView tvPhotoLib;

    @BindView(R.id.rl_child_box)
    RelativeLayout rlChildBox;
    @BindView(R.id.gv_mybaby)
    GridView gvMybaby;
    @BindView(R.id.rl_select_child_box_back)
    RelativeLayout rlSelectChildBoxBack;
    @BindView(R.id.rl_select_child_box)
    RelativeLayout rlSelectChildBox;
    @BindView(R.id.tv_select_title)
    TextView tvSelectTitle;
    @BindView(R.id.tv_select_close_btn)
    TextView tvSelectCloseBtn;
    @BindView(R.id.tv_select_ok_btn)
    TextView tvSelectOkBtn;
    @BindView(R.id.rl_alert_back)
    RelativeLayout rlAlertBack;
    @BindView(R.id.tv_alert_class_name)
    TextView tvAlertClassName;
    @BindView(R.id.tv_alert_close_btn)
    TextView tvAlertCloseBtn;
    @BindView(R.id.tv_alert_ok_btn)
    TextView tvAlertOkBtn;

    /**
     * Holds the children from the server, followed by one placeholder item with an empty ChildID.
     * onItemClick treats the last position as that placeholder.
     */
    private ArrayList<YBBChildModel> mLSList = new ArrayList<YBBChildModel>();
    /**
     * Classes from fetchLearnList, searched by isInThisClass. The list stays empty if that request
     * fails.
     */
    private ArrayList<YBBClass> mClassList = new ArrayList<YBBClass>();
    private YBBAddChildAdapter lAdapter;

    /**
     * The child chosen in the picker, or null. It is cleared when the picker is closed.
     */
    private YBBChildModel mSelectedModel;
    /**
     * GradeId of the most recently decoded QR code. It is used for the membership check, the
     * add-child flow and the join request.
     */
    private String mScanClassId;

    @Override
    protected void onCreate(Bundle state) {
        // Programmatically initialize the scanner view
        super.onCreate(state);
        this.setContentView(R.layout.activity_zxing_camera);

        Utils.transparencyBar(zxingCameraActivity.this);

        ButterKnife.bind(this);
        fl_my_container = (FrameLayout) this.findViewById(R.id.fl_my_container);
        // The scanner view is built in code and added to fl_my_container with MATCH_PARENT on both
        // sides.
        this.mScannerView = new ZBarScannerView(this);
        this.mScannerView.setBorderColor(getResources().getColor(R.color.setting_unlogin_username_color));
        this.mScannerView.setLaserColor(getResources().getColor(R.color.setting_unlogin_username_color));
        this.mScannerView.setSquareViewFinder(true);
        this.mScannerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        this.fl_my_container.addView(this.mScannerView);
        this.mBackButton = (ImageButton) this.findViewById(R.id.backBtn);
        this.mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        title.setTypeface( AppCommon.getInstance().tfSourceHanSans);
        tvNavTitle.setTypeface( AppCommon.getInstance().tfSourceHanSans);
        tvPhotoLib.setTypeface( AppCommon.getInstance().tfSourceHanSans);

        RelativeLayout.LayoutParams ctlayoutParams = (RelativeLayout.LayoutParams) title.getLayoutParams();
        // Sets the title's bottom margin to half the screen height, minus half of a square whose
        // side is 5/8 of the screen width, minus 30dp. Example: on a 1080x1920 screen the side is
        // 675 px, so the margin is (int)(960 - 337.5) = 622 px minus 30dp in pixels.
        float ctFloat = (AppCommon.screenWidth * 5f / 8f);
        ctlayoutParams.bottomMargin = (int)(AppCommon.screenHeight / 2f - ctFloat / 2f) - AppCommon.convertDpToPixel(getApplicationContext(), 30);


        // The adapter shares mLSList, so the fetch callbacks only need to refresh it after they
        // change the list.
        lAdapter = new YBBAddChildAdapter(zxingCameraActivity.this, mLSList);
        gvMybaby.setAdapter(lAdapter);
        gvMybaby.setOnItemClickListener(this);

        // Starts both requests. Their results arrive later through the callbacks.
        loaddata();

        doAboutNoti();
    }

    public boolean isInThisClass(final YBBChildModel item) {
        boolean result = false;

        // Linear search that returns true only when one class entry has both this child's id and
        // the scanned class id.
        Integer i = 0;
        while (i < mClassList.size()) {
            final YBBClass cls = mClassList.get(i);

            if (cls.ChildId.equals(item.ChildID) && cls.Class.ClassId.equals(mScanClassId)) {
                result = true;
                break;
            }

            i++;
        }

        return result;
    }

    public boolean isSelected(final YBBChildModel item) {
        // When nothing is picked yet, no item counts as selected. Otherwise items match by
        // ChildID.
        if (mSelectedModel == null) {
            return false;
        }

        return item.ChildID.equals(mSelectedModel.ChildID);
    }

    private void loaddata() {

        APIManager.getInstance(zxingCameraActivity.this).fetchMyChild(
                new Response.Listener<List<YBBChildModel>>() {
                    @Override
                    public void onResponse(List<YBBChildModel> list) {
                        // Replaces the list's contents in place rather than the list object,
                        // because the adapter holds this same list.
                        mLSList.clear();
                        mLSList.addAll(list);

                        // The placeholder is appended after the real children, so it is always the
                        // last item.
                        YBBChildModel tmodel = new YBBChildModel();
                        tmodel.ChildID = "";
                        tmodel.ChildNickName = "添加宝贝";
                        tmodel.ChildIcon = "";

                        mLSList.add(tmodel);

                        lAdapter.notifyDataSetChanged();

                        // The grid width grows by 65dp per item. Example: 3 children plus the
                        // placeholder give 4 items, so the width is 260dp.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) gvMybaby.getLayoutParams();
                        layoutParams.width = AppCommon.convertDpToPixel(getBaseContext(), 65 * mLSList.size());
                        gvMybaby.setLayoutParams(layoutParams);

                        // With fewer than 5 items, counting the placeholder, the surrounding box
                        // is fixed at 285dp wide.
                        if (mLSList.size() < 5) {
                            FrameLayout.LayoutParams crblayoutParams = (FrameLayout.LayoutParams) rlChildBox.getLayoutParams();
                            crblayoutParams.width = AppCommon.convertDpToPixel(getBaseContext(), 285);
                            rlChildBox.setLayoutParams(crblayoutParams);
                        }

                        lAdapter.notifyDataSetChanged();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // On failure the list is left as it was and only redrawn.
                        lAdapter.notifyDataSetChanged();
                    }
                });

        APIManager.getInstance(zxingCameraActivity.this).fetchLearnList(
                1,
                new Response.Listener<List<Object>>() {
                    @Override
                    public void onResponse(List<Object> list) {
                        mClassList.clear();

                        Integer i = 0;
                        while (i < list.size()) {
                            // Entries that are Strings are skipped, and every other entry is cast
                            // to YBBClass.
                            if (list.get(i) instanceof String) {

                            } else {
                                mClassList.add((YBBClass)(list.get(i)));
                            }

                            i++;
                        }

                        lAdapter.notifyDataSetChanged();
                    }
                },
                new Response.ErrorListener() {
                    // Errors are ignored, which leaves mClassList as it was.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                }
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Register ourselves as a handler for scan results.
        this.mScannerView.setResultHandler(this);
        // Start camera on resume
        this.mScannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stop camera on pause
        this.mScannerView.stopCamera();
    }



    @Override
    public void handleResult(Result rawResult) {
        // Camera scans take the same path as codes read from gallery images.
        this.donewithresult(rawResult.getContents());
    }

    private void resetCamera() {
        // Re-arms the scanner with this activity as the handler so the next code is delivered. It
        // is called after every failed read and when either overlay is closed.
        this.mScannerView.resumeCameraPreview(this);
    }

    private void donewithresult(String srcResult) {
        try {
            // All four course rows are hidden first, so rows left from an earlier scan do not stay
            // visible when the new code lists fewer courses.
            rlClassSubBox0.setVisibility(View.GONE);
            tvClassSubName0.setVisibility(View.GONE);
            rlClassSubBox1.setVisibility(View.GONE);
            tvClassSubName1.setVisibility(View.GONE);
            rlClassSubBox2.setVisibility(View.GONE);
            tvClassSubName2.setVisibility(View.GONE);
            rlClassSubBox3.setVisibility(View.GONE);
            tvClassSubName3.setVisibility(View.GONE);

            // The payload is Base64-decoded twice, and an empty result is treated as an unreadable
            // code.
            String result = Utils.Base64DecodeStr(Utils.Base64DecodeStr(srcResult));
            if (result.equals("")) {
                Utils.showTextToast("无法识别二维码");
                resetCamera();
            } else {
                // The decoded text must be a JSON object with GradeId. GradeName fills the alert,
                // and an optional CourseName array fills the rows.
                JSONObject jsonObject = new JSONObject(result);

                if (!jsonObject.has("GradeId")) {
                    Utils.showTextToast("无法识别二维码");
                    resetCamera();
                } else {
                    mScanClassId = jsonObject.getString("GradeId");
                    tvAlertClassName.setText(jsonObject.getString("GradeName"));
                    if (!jsonObject.has("CourseName") || jsonObject.get("CourseName").toString().equals("")) {
                        rlClassSubBox0.setVisibility(View.GONE);
                        tvClassSubName0.setVisibility(View.GONE);
                        rlClassSubBox1.setVisibility(View.GONE);
                        tvClassSubName1.setVisibility(View.GONE);
                        rlClassSubBox2.setVisibility(View.GONE);
                        tvClassSubName2.setVisibility(View.GONE);
                        rlClassSubBox3.setVisibility(View.GONE);
                        tvClassSubName3.setVisibility(View.GONE);
                    } else {
                        JSONArray cpojsonArray = jsonObject.getJSONArray("CourseName");
                        // Only indexes 0 to 3 have rows, so further courses are ignored. Example:
                        // ["A","B"] shows rows 0 and 1 and leaves rows 2 and 3 hidden.
                        for (int i = 0; i < cpojsonArray.length(); i++) {
                            String subString = cpojsonArray.getString(i);
                            if (i == 0) {
                                rlClassSubBox0.setVisibility(View.VISIBLE);
                                tvClassSubName0.setVisibility(View.VISIBLE);
                                tvClassSubName0.setText(subString);
                            } else if (i == 1) {
                                rlClassSubBox1.setVisibility(View.VISIBLE);
                                tvClassSubName1.setVisibility(View.VISIBLE);
                                tvClassSubName1.setText(subString);
                            } else if (i == 2) {
                                rlClassSubBox2.setVisibility(View.VISIBLE);
                                tvClassSubName2.setVisibility(View.VISIBLE);
                                tvClassSubName2.setText(subString);
                            } else if (i == 3) {
                                rlClassSubBox3.setVisibility(View.VISIBLE);
                                tvClassSubName3.setVisibility(View.VISIBLE);
                                tvClassSubName3.setText(subString);
                            }
                        }
                    }

                    // On success the scanner is not re-armed here. That happens when the alert or
                    // the child picker is closed.
                    rlAlertBack.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            // Any failure, such as invalid Base64, malformed JSON or a CourseName that is not an
            // array, is reported as an unreadable code, and the scanner is re-armed.
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            Utils.showTextToast("无法识别二维码");
            resetCamera();
        }
    }

    @OnClick(R.id.tv_photo_lib)
    public void onViewClicked() {
        // 调用系统相册选择
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Asks the system picker for any image. The result comes back to onActivityResult with
        // IMAGE_REQUEST_CODE.
        intent.setType("image/*");
        intent.putExtra("return-data", true);
        startActivityForResult(intent, IMAGE_REQUEST_CODE);
    }

    //在选择相片的结果中，拿到返回的URI
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        // Reads the MediaStore DATA column of the first row as the file path. The finally block
        // closes the cursor on both a return and an exception.
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private BroadcastReceiver closeBr = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in doAboutNoti, which onCreate makes.
        unregisterReceiver(closeBr);
    }

    public void doAboutNoti() {
        IntentFilter myIntentFilter = new IntentFilter(
                AppSetManager.CloseActivityNoti);
        // While registered, closeBr finishes this screen whenever CloseActivityNoti is broadcast.
        registerReceiver(closeBr, myIntentFilter);
    }

    //接收返回的图片并扫描处理数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a non-cancelled result for the gallery request that has data is scanned.
        // Utils.scanningImage reads the image at the resolved path and passes the text to
        // donewithresult, and a failure at either step shows the unreadable-code toast.
        if (resultCode != RESULT_CANCELED) {
            if (requestCode == IMAGE_REQUEST_CODE) {
                if (data == null) {
                    return;
                } else {
                    try {
                        Uri uri = data.getData();
                        String url = getRealPathFromUri(getApplicationContext(), uri);

                        try {
                            String result = Utils.scanningImage(url);
                            this.donewithresult(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Utils.showTextToast("无法识别二维码");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.showTextToast("无法识别二维码");
                    }

                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // The last position is the placeholder added in loaddata. Tapping it opens the add-child
        // flow with the scanned class id and the list, then closes this screen.
        final YBBChildModel model = mLSList.get(position);
        if (position == mLSList.size() - 1) {
            AppCommon.homeActivity.gotoAddChild(mScanClassId, mLSList);
            finish();
        } else {
            // Tapping the selected child again does nothing, and a child already in the scanned
            // class is refused with a toast. Otherwise the tap becomes the single selection and
            // the grid redraws.
            if (isSelected(model)) {
                return;
            } else if (isInThisClass(model)) {
                Utils.showTextToast("已经在班级里了");
            } else {
                try {
                    mSelectedModel = model;
                    lAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @OnClick(R.id.tv_select_close_btn)
    public void onTvSelectCloseBtnClicked() {
        // Closing the picker discards the selection and resumes scanning.
        rlSelectChildBoxBack.setVisibility(View.INVISIBLE);
        mSelectedModel = null;
        resetCamera();
    }

    @OnClick(R.id.tv_select_ok_btn)
    public void onTvSelectOkBtnClicked() {
        // A child must be picked first. The picker is hidden before the request, and the four
        // remaining fields are sent as empty strings.
        if (mSelectedModel == null) {
            Utils.showTextToast("请选择");
        } else {
            rlSelectChildBoxBack.setVisibility(View.INVISIBLE);
            APIManager.addChildAction(
                    this,
                    mSelectedModel.ChildID,
                    mScanClassId,
                    "",
                    "",
                    "",
                    "",
                    new Runnable() {
                        @Override
                        public void run() {
                            addCommitSuccess();
                        }
                    }
            );
        }
    }

    private void addCommitSuccess() {
        // A one-button dialog. Pressing that button (position 0) closes the screen and broadcasts
        // AboutLoginedNoti with a logoinType extra.
        new AlertView("提示", "班级申请提交成功，请等待老师审核", null, null, new String[]{"确定"}, zxingCameraActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    finish();
                    Intent intent = new Intent(
                            AppSetManager.AboutLoginedNoti);
                    intent.putExtra("logoinType", "");
                    sendBroadcast(intent);
                }
            }
        }).show();
    }

    @OnClick(R.id.tv_alert_close_btn)
    public void onTvAlertCloseBtnClicked() {
        // Declining the class alert hides it and resumes scanning.
        rlAlertBack.setVisibility(View.INVISIBLE);
        resetCamera();
    }

    @OnClick(R.id.tv_alert_ok_btn)
    public void onTvAlertOkBtnClicked() {
        // Accepting the class alert hides it, opens the child picker and redraws the grid.
        rlAlertBack.setVisibility(View.INVISIBLE);
        rlSelectChildBoxBack.setVisibility(View.VISIBLE);
        lAdapter.notifyDataSetChanged();
    }
}
