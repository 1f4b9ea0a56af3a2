package com.cyratec.study.yunbaby;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratec.study.yunbaby.View.NoScrollGridView;
import com.cyratec.study.yunbaby.ViewModel.APIManager;
import com.cyratec.study.yunbaby.ViewModel.YBBUploadPhotoAdapter;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

//发布分享 (extras "classIds", "classNames": the parent's classes; "classId": the one preselected)
public class YBBShareSubmitActivity extends YBBBaseActivity {
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.ib_backBtn) ImageButton ibBackBtn;
    @BindView(R.id.ib_shareBtn) ImageButton ibShareBtn;
    @BindView(R.id.et_input) EditText etInput;
    @BindView(R.id.gv_mybaby) NoScrollGridView gvMybaby;
    @BindView(R.id.tv_tip) TextView tvTip;
    @BindView(R.id.view_line) View viewLine;
    @BindView(R.id.view_second_line) View viewSecondLine;
    @BindView(R.id.tv_class_name) TextView tvClassName;
    @BindView(R.id.sv_scroll_box) ScrollView svScrollBox;
    @BindView(R.id.tv_done) TextView tvDone;
    @BindView(R.id.rl_select_class_cell) RelativeLayout rlSelectClassCell;

    /**
     * Caps both the number of photos the menu is asked for and the library loop in
     * onActivityResult.
     */
    private static final int MAX_PHOTOS = 6; // YBBUploadPhotoAdapter's add cell goes at 6
    private ArrayList<String> mClassIds;
    private ArrayList<String> mClassNames;
    /**
     * The class the post is sent to, changed by the class picker.
     */
    private String mClassId;
    private YBBUploadPhotoAdapter lAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ybbshare_submit);
        ButterKnife.bind(this);
        tvTitle.setTypeface(AppCommon.getInstance().tfSourceHanSans);
        tvTitle.setText("发布分享");
        talkingName = "发布分享";
        ibShareBtn.setVisibility(View.GONE);
        etInput.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        tvClassName.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        tvTip.setTypeface(AppCommon.getInstance().tfNotoSansHans);

        mClassIds = getIntent().getStringArrayListExtra("classIds");
        mClassNames = getIntent().getStringArrayListExtra("classNames");
        mClassId = getIntent().getStringExtra("classId");
        // With no preselected id the first class is used, so classIds must hold at least one entry
        // here.
        if (mClassId == null) {
            mClassId = mClassIds.get(0);
        }
        // The id's position in mClassIds selects the name; an id missing from the list gives
        // indexOf -1 and get throws.
        tvClassName.setText(mClassNames.get(mClassIds.indexOf(mClassId)));

        // The flag is static and shared, so it is reset here to allow a publish when the screen
        // opens.
        AppCommon.canSubmit = true;
        // Photos left over from an earlier visit are dropped; the adapter, the click handler and
        // publishing all read this one list.
        AppCommon.getInstance().mSelectPhotoUrl.clear();
        lAdapter = new YBBUploadPhotoAdapter(this, AppCommon.getInstance().mSelectPhotoUrl);
        gvMybaby.setAdapter(lAdapter);
        gvMybaby.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid's cell at index count, one past the last photo, is the add cell, and
                // taps on photo cells do nothing. For example, with 2 photos a tap at position 2
                // opens the menu allowing 4 more.
                int count = AppCommon.getInstance().mSelectPhotoUrl.size();
                if (position == count) {
                    YBBSelectPhotoMenuDialogFragment.newInstance(MAX_PHOTOS - count).show(getSupportFragmentManager(), "photoMenu");
                }
            }
        });

        // On tablets the scroll area is held to 600 dp wide.
        if (AppCommon.isPad(getApplicationContext())) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) svScrollBox.getLayoutParams();
            layoutParams.width = AppCommon.convertDpToPixel(getApplicationContext(), 600);
            svScrollBox.setLayoutParams(layoutParams);
        }
        doAboutNoti();
    }

    // pictures come back as file paths; the grid shows them through the image loader
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the list unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        ArrayList<String> urls = AppCommon.getInstance().mSelectPhotoUrl;
        if (requestCode == YBBSelectPhotoMenuDialogFragment.REQUEST_CAMERA) {
            // A camera result adds the single picture whose path the menu fragment keeps in its
            // static cameraPath.
            urls.add("file://" + YBBSelectPhotoMenuDialogFragment.cameraPath);
        } else if (requestCode == YBBSelectPhotoMenuDialogFragment.REQUEST_LIB && data != null) {
            ArrayList<String> photos = data.getStringArrayListExtra("photos");
            // Stops at the end of the returned paths or once the list holds MAX_PHOTOS, so extra
            // picks are dropped: with 4 photos present and 3 picked, only 2 are added.
            for (int i = 0; photos != null && i < photos.size() && urls.size() < MAX_PHOTOS; i++) {
                urls.add("file://" + photos.get(i));
            }
        }
        lAdapter.notifyDataSetChanged();
    }

    /** A picture read at most 1280 px a side (power-of-two sampling), as a JPEG data URI. */
    private static String encodePhoto(String path) {
        // The first decode reads only the dimensions and allocates no pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The longest side drives the sampling. For example, 4000 px gives 4000, then 2000, then
        // 1000 at inSampleSize 4, which ends the loop.
        int size = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        while (size / options.inSampleSize > 1280) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 80; the bitmap is recycled right after, since only the compressed bytes are
        // kept.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        bitmap.recycle();
        // NO_WRAP keeps the Base64 text on one line with no newlines inside the URI.
        return "data:image/jpeg;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    @OnClick(R.id.ib_backBtn)
    public void onIbBackBtnClicked() {
        finish();
    }

    // hidden: publishing is tv_done
    @OnClick(R.id.ib_shareBtn)
    public void onIbShareBtnClicked() {
    }

    //发布
    @OnClick(R.id.tv_done)
    public void onViewClicked() {
        String content = etInput.getText().toString().trim();
        ArrayList<String> urls = AppCommon.getInstance().mSelectPhotoUrl;
        // Text or at least one photo is required; whitespace-only text counts as empty because of
        // trim.
        if (content.length() == 0 && urls.size() == 0) {
            Utils.showTextToast("请输入分享内容或选择图片");
            return;
        }
        // While a publish is in flight the flag is false, so repeated taps return without a
        // message.
        if (!AppCommon.canSubmit) {
            return;
        }
        ArrayList<String> images = new ArrayList<>();
        for (String url : urls) {
            images.add(encodePhoto(url.replaceFirst("^file://", "")));
        }
        // Cleared only after encoding, just before the request is sent.
        AppCommon.canSubmit = false;
        APIManager.publicShare(this, mClassId, content, images, new Runnable() {
            @Override
            public void run() {
                // The flag is restored only in this success callback.
                AppCommon.canSubmit = true;
                Utils.showTextToast("发布成功");
                // Screens listening for PublicShareNoti are told that a share was posted.
                sendBroadcast(new Intent(AppSetManager.PublicShareNoti));
                finish();
            }
        });
    }

    //选择班级
    @OnClick(R.id.rl_select_class_cell)
    public void onSelectCellClicked() {
        // The dialog gets only the names; the id is recovered from the chosen name's position.
        YBBShareSubmitSelectClassDialogFragment dialog = YBBShareSubmitSelectClassDialogFragment.newInstance(mClassNames);
        dialog.setOnSelectClassCompleted(new YBBShareSubmitSelectClassDialogFragment.OnSelecteCompleted() {
            @Override
            public void clickOkToSelecteCompleted(ArrayList<String> list, String selectedItem) {
                // With duplicate names indexOf finds the first match, so the first class of that
                // name is chosen.
                mClassId = mClassIds.get(list.indexOf(selectedItem));
                tvClassName.setText(selectedItem);
            }
        });
        dialog.show(getSupportFragmentManager(), "selectClass");
    }
}
