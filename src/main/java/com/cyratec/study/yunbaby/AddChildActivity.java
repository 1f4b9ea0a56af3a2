/*
 * Builds one form screen whose rows, title and submit call depend on the mode read from the
 * launching intent in onCreate. In "mine" mode it fetches the parent's relation and avatar, in
 * "edit" it fetches the child's details, and the other modes start empty. The picker dialogs and
 * the date dialog write straight into the row TextViews, and the sex picker also keeps the sex
 * code in mSex. A picked photo comes back through onActivityResult, is shrunk and stored as Base64
 * in mIcon. onDoneClicked then reads these fields, validates them and hands them to APIManager
 * with a success Runnable that toasts, broadcasts and closes the screen.
 */
package com.cyratec.study.yunbaby;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.cyratec.study.yunbaby.Model.YBBChildDetailModel;
import com.cyratec.study.yunbaby.Model.YBBUserModel;
import com.cyratec.study.yunbaby.View.RoundImageView;
import com.cyratec.study.yunbaby.ViewModel.APIManager;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * Edits a child or the parent's own info. The "mode" extra: "add" (new child), "edit" (+ "childId"),
 * "mine" (role, avatar, phone and password rows) or "class" (+ "classId": a new child straight into a
 * scanned class).
 */
public class AddChildActivity extends YBBBaseActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.iv_userIcon)
    RoundImageView ivUserIcon;
    @BindView(R.id.iv_change_user_icon)
    ImageView ivChangeUserIcon;
    @BindView(R.id.rl_user_icon_box)
    RelativeLayout rlUserIconBox;
    @BindView(R.id.tv_mother_tip_phone)
    TextView tvMotherTipPhone;
    @BindView(R.id.tv_mother_phone)
    TextView tvMotherPhone;
    @BindView(R.id.rl_morther_phone)
    RelativeLayout rlMortherPhone;
    @BindView(R.id.tv_mother_tip_role)
    TextView tvMotherTipRole;
    @BindView(R.id.tv_mother_role)
    TextView tvMotherRole;
    @BindView(R.id.iv_morther_role_right_arrow)
    ImageView ivMortherRoleRightArrow;
    @BindView(R.id.rl_morther_role)
    RelativeLayout rlMortherRole;
    @BindView(R.id.tv_morther_tip_editphone)
    TextView tvMortherTipEditphone;
    @BindView(R.id.iv_morhter_editphone_right_arrow)
    ImageView ivMorhterEditphoneRightArrow;
    @BindView(R.id.rl_morther_change_phone)
    RelativeLayout rlMortherChangePhone;
    @BindView(R.id.tv_morther_tip_password)
    TextView tvMortherTipPassword;
    @BindView(R.id.iv_morhter_password_right_arrow)
    ImageView ivMorhterPasswordRightArrow;
    @BindView(R.id.rl_morther_change_password)
    RelativeLayout rlMortherChangePassword;
    @BindView(R.id.tv_baby_tip_username)
    TextView tvBabyTipUsername;
    @BindView(R.id.et_childName)
    EditText etChildName;
    @BindView(R.id.rl_baby_username)
    RelativeLayout rlBabyUsername;
    @BindView(R.id.tv_baby_tip_usersex)
    TextView tvBabyTipUsersex;
    @BindView(R.id.tv_baby_usersex)
    TextView tvBabyUsersex;
    @BindView(R.id.iv_baby_sex_right_arrow)
    ImageView ivBabySexRightArrow;
    @BindView(R.id.rl_baby_usersex)
    RelativeLayout rlBabyUsersex;
    @BindView(R.id.tv_baby_tip_userbirth)
    TextView tvBabyTipUserbirth;
    @BindView(R.id.tv_baby_userbirth)
    TextView tvBabyUserbirth;
    @BindView(R.id.iv_baby_birth_right_arrow)
    ImageView ivBabyBirthRightArrow;
    @BindView(R.id.rl_baby_birth)
    RelativeLayout rlBabyBirth;
    @BindView(R.id.tv_baby_tip_userstart)
    TextView tvBabyTipUserstart;
    @BindView(R.id.tv_baby_userstart)
    TextView tvBabyUserstart;
    @BindView(R.id.iv_baby_gold_start)
    ImageView ivBabyGoldStart;
    @BindView(R.id.rl_baby_start)
    RelativeLayout rlBabyStart;
    @BindView(R.id.llcsdnlogin)
    LinearLayout llcsdnlogin;
    @BindView(R.id.rllogin1)
    RelativeLayout rllogin1;
    @BindView(R.id.tv_done)
    TextView tvDone;

    /**
     * Stays "add" when the intent carries no extras. Any mode other than "mine", "edit" and
     * "class" behaves as "add" in both onCreate and onDoneClicked.
     */
    private String mMode = "add";
    /**
     * Both stay null unless passed as extras. mChildId is only read in "edit" mode and mClassId
     * only in "class" mode.
     */
    private String mChildId, mClassId;
    /** "1" boy, "2" girl; "" until chosen. */
    private String mSex = "";
    /** Base64 JPEG of the picked picture; "" while none was picked. */
    private String mIcon = "";
    /**
     * Display labels for the sex picker. showPicker recognises this exact list instance in order
     * to update mSex.
     */
    private final ArrayList<String> mSexList = new ArrayList<>(Arrays.asList("男", "女"));
    /**
     * Labels for the parent's relation. A pick only changes tvMotherRole's text, which
     * onDoneClicked sends as it is in "mine" mode.
     */
    private final ArrayList<String> mRoleList = new ArrayList<>(Arrays.asList("妈妈", "爸爸", "爷爷", "奶奶", "外公", "外婆", "其他"));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_child);
        ButterKnife.bind(this);
        txtTitle.setTypeface(AppCommon.getInstance().tfSourceHanSans);
        // One pass sets the body font on every label, on every value and on the done button;
        // etChildName can be in the array because EditText is a TextView.
        for (TextView tv : new TextView[]{tvMotherTipPhone, tvMotherPhone, tvMotherTipRole, tvMotherRole,
                tvMortherTipEditphone, tvMortherTipPassword, tvBabyTipUsername, etChildName, tvBabyTipUsersex,
                tvBabyUsersex, tvBabyTipUserbirth, tvBabyUserbirth, tvBabyTipUserstart, tvBabyUserstart, tvDone}) {
            tv.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A bundle without "mode" still falls back to "add".
            mMode = bundle.getString("mode", "add");
            mChildId = bundle.getString("childId");
            mClassId = bundle.getString("classId");
        }

        // On large and extra-large screens the form box is set to 600 dp wide, for example 1200 px
        // at density 2.0.
        if (AppCommon.isPad(getApplicationContext())) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rllogin1.getLayoutParams();
            params.width = AppCommon.convertDpToPixel(getApplicationContext(), 600);
            rllogin1.setLayoutParams(params);
        }

        // Parent rows and child rows never show together. "mine" shows the four parent rows and
        // hides the name, sex and birthday rows, and every other mode does the reverse.
        boolean mine = mMode.equals("mine");
        int mineView = mine ? View.VISIBLE : View.GONE;
        int babyView = mine ? View.GONE : View.VISIBLE;
        rlMortherPhone.setVisibility(mineView);
        rlMortherRole.setVisibility(mineView);
        rlMortherChangePhone.setVisibility(mineView);
        rlMortherChangePassword.setVisibility(mineView);
        rlBabyUsername.setVisibility(babyView);
        rlBabyUsersex.setVisibility(babyView);
        rlBabyBirth.setVisibility(babyView);
        // The star count row is only shown when editing an existing child, since only loadChild
        // fills it.
        rlBabyStart.setVisibility(mMode.equals("edit") ? View.VISIBLE : View.GONE);

        if (mine) {
            txtTitle.setText("我的信息");
            tvMotherPhone.setText(AppSetManager.getSecPhone());
            loadMineInfo();
        } else if (mMode.equals("edit")) {
            txtTitle.setText("宝贝信息");
            loadChild();
        } else {
            txtTitle.setText("添加宝贝");
        }
        // Read after the title text has been chosen, so talkingName carries the title of the
        // current mode.
        talkingName = txtTitle.getText().toString();

        doAboutNoti();
    }

    private void loadMineInfo() {
        // No error listener is given, so if the request fails the role and avatar keep what they
        // already showed.
        APIManager.getInstance(AppCommon.getInstance()).fetchMineInfoDetail(new Response.Listener<YBBUserModel>() {
            @Override
            public void onResponse(YBBUserModel model) {
                tvMotherRole.setText(model.Relation);
                AppCommon.getInstance().imageLoader.displayImage(model.UserIcon, ivUserIcon, AppCommon.getInstance().userIconOptions);
            }
        }, null);
    }

    private void loadChild() {
        APIManager.getInstance(AppCommon.getInstance()).fetchChildDetail(mChildId, new Response.Listener<YBBChildDetailModel>() {
            @Override
            public void onResponse(YBBChildDetailModel model) {
                etChildName.setText(model.ChildNickName);
                // mSex takes the server's code directly, so a child loaded in edit mode passes the
                // sex check in onDoneClicked without reopening the picker. Any non-null code other
                // than "2" is displayed as 男.
                mSex = model.ChildSex;
                tvBabyUsersex.setText(mSex.equals("2") ? "女" : "男");
                tvBabyUserbirth.setText(model.ChildBirthday);
                tvBabyUserstart.setText(model.StarNum);
                AppCommon.getInstance().imageLoader.displayImage(model.ChildIcon, ivUserIcon, AppCommon.getInstance().userIconOptions);
            }
        }, null);
    }

    @OnClick(R.id.backBtn)
    public void onBackBtnClicked() {
        finish();
    }

    @OnClick(R.id.rl_user_icon_box)
    public void onRlUserIconBoxClicked() {
        // The camera or gallery result is handled by onActivityResult below, which matches it
        // against the menu's REQUEST_CAMERA and REQUEST_LIB codes.
        YBBSelectPhotoMenuDialogFragment.newInstance(1).show(getSupportFragmentManager(), "photo");
    }

    @OnClick(R.id.rl_morther_role)
    public void onRlMortherRoleClicked() {
        showPicker(mRoleList, tvMotherRole);
    }

    @OnClick(R.id.rl_morther_change_phone)
    public void onRlMortherChangePhoneClicked() {
        startActivity(new Intent(this, ChangPhoneAlertActivity.class));
    }

    @OnClick(R.id.rl_morther_change_password)
    public void onRlMortherChangePasswordClicked() {
        startActivity(new Intent(this, ChangePasswordActivity.class));
    }

    @OnClick(R.id.rl_baby_usersex)
    public void onRlBabyUsersexClicked() {
        showPicker(mSexList, tvBabyUsersex);
    }

    /**
     * Reuses the sex-selection dialog for any list of strings, and the chosen item is written into
     * the given TextView.
     */
    private void showPicker(ArrayList<String> list, final TextView textView) {
        YBBSelectSexDialogFragment fragment = YBBSelectSexDialogFragment.newInstance(list);
        fragment.setOnLoginInforCompleted(new YBBSelectSexDialogFragment.OnSelecteCompleted() {
            @Override
            public void clickOkToSelecteCompleted(ArrayList<String> list, String selectedItem) {
                textView.setText(selectedItem);
                // Reference comparison, not equals: the sex code changes only when the list handed
                // back is mSexList itself, so a role pick never touches mSex. Picking 女 stores
                // "2", and 男 stores "1".
                if (list == mSexList) {
                    mSex = selectedItem.equals("女") ? "2" : "1";
                }
            }
        });
        fragment.show(getSupportFragmentManager(), "select");
    }

    @OnClick(R.id.rl_baby_birth)
    public void onRlBabyBirthClicked() {
        Calendar calendar = Calendar.getInstance();
        // Seeds the dialog from the birthday already shown so that it opens on that date. Text
        // that doesn't split into exactly three parts leaves the calendar at today.
        String[] date = tvBabyUserbirth.getText().toString().split("-");
        if (date.length == 3) {
            try {
                // Only the first two characters of the day part are used, so "2016-05-09 00:00:00"
                // opens on 9 May 2016, with the month stored zero-based as 4. A one-character day
                // part or non-numeric text throws before calendar.set runs, so the dialog opens on
                // today.
                calendar.set(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2].substring(0, 2)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, hence month + 1. Picking 9 May 2016 writes
                // "2016-05-09", the shape the parsing above reads back, and Locale.US keeps the
                // digits ASCII.
                tvBabyUserbirth.setText(String.format(Locale.US, "%d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @OnClick(R.id.tv_done)
    public void onDoneClicked() {
        // Parent info skips every child check. The role text and the raw Base64 string, possibly
        // "", go out unchanged.
        if (mMode.equals("mine")) {
            // updateMineInfoAction adds the data: prefix itself.
            APIManager.updateMineInfoAction(this, tvMotherRole.getText().toString(), mIcon, onSuccess("修改成功"));
            return;
        }
        String name = etChildName.getText().toString().trim();
        String birthday = tvBabyUserbirth.getText().toString();
        // An unpicked photo stays "", so no icon is sent. Otherwise the Base64 is wrapped as a
        // JPEG data URI.
        String icon = mIcon.equals("") ? "" : "data:image/jpeg;base64," + mIcon;
        // The checks run in the order name, sex, birthday, and only the first one that fails is
        // toasted. The birthday check looks at the row text, so a birthday loaded from the server
        // in edit mode counts as filled.
        if (name.length() == 0) {
            Utils.showTextToast("请输入宝贝昵称");
        } else if (mSex.length() == 0) {
            Utils.showTextToast("请选择宝贝性别");
        } else if (birthday.length() == 0) {
            Utils.showTextToast("请选择宝贝生日");
        } else if (mMode.equals("edit")) {
            APIManager.editChildAction(this, mChildId, name, mSex, birthday, icon, onSuccess("修改成功"));
        } else if (mMode.equals("class")) {
            // Joining a scanned class uses the addChildAction variant that also takes the class
            // id, with null as its second argument.
            APIManager.addChildAction(this, null, mClassId, name, mSex, birthday, icon, onSuccess("班级申请提交成功，请等待老师审核"));
        } else {
            APIManager.addChildAction(this, name, mSex, birthday, icon, onSuccess("添加成功"));
        }
    }

    /**
     * Builds the shared success callback. Only the tip text differs between modes.
     */
    private Runnable onSuccess(final String tip) {
        return new Runnable() {
            @Override
            public void run() {
                Utils.showTextToast(tip);
                // Every successful child save announces ChildEditedNoti before the screen closes.
                sendBroadcast(new Intent(AppSetManager.ChildEditedNoti));
                if (mMode.equals("class")) {
                    // The classes tab reloads on this, as after a join from the scanner.
                    sendBroadcast(new Intent(AppSetManager.AboutLoginedNoti).putExtra("logoinType", ""));
                }
                finish();
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or gallery pick leaves the current preview and mIcon untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == YBBSelectPhotoMenuDialogFragment.REQUEST_CAMERA) {
            // The camera result is read from the path the photo menu holds statically, not from
            // data.
            setPhoto(YBBSelectPhotoMenuDialogFragment.cameraPath);
        } else if (requestCode == YBBSelectPhotoMenuDialogFragment.REQUEST_LIB && data != null) {
            ArrayList<String> photos = data.getStringArrayListExtra("photos");
            // Only the first selected photo is used. A missing or empty list is ignored.
            if (photos != null && photos.size() > 0) {
                setPhoto(photos.get(0));
            }
        }
    }

    /** Reads the picture at most 400 px a side (power-of-two sampling) and keeps it as Base64 JPEG. */
    private void setPhoto(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the dimensions, without pixels, so that a sample size can be
        // chosen.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int size = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        // Doubles the sample size until the longer side fits within 400 px. A 3000×2000 picture
        // goes through 1, 2, 4 and 8 and is decoded at 375×250. If the bounds could not be read,
        // the sizes are -1 and the loop is skipped.
        while (size / options.inSampleSize > 400) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A failed decode only toasts, and the previous photo and mIcon stay.
        if (bitmap == null) {
            Utils.showTextToast("图片读取失败");
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        // NO_WRAP gives one unbroken string with no line breaks, which onDoneClicked prefixes into
        // a data URI.
        mIcon = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        // The preview shows the sampled bitmap at once. Nothing is uploaded until Done is pressed.
        ivUserIcon.setImageBitmap(bitmap);
    }
}
