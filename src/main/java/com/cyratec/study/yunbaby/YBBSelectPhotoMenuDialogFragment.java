/*
 * Shows a screen-wide menu pinned to the bottom with three choices: camera, photo library and
 * cancel. Each choice dismisses the dialog after it starts its intent. The camera choice makes a
 * new JPEG path in the activity's cache directory, stores it in the static cameraPath and hands a
 * FileProvider URI with write permission to the capture intent. The library choice opens
 * YBBSelectPhotoActivity and passes the maxCount given to newInstance.
 */
package com.cyratec.study.yunbaby;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.io.File;

/**
 * Bottom menu: take a picture or pick from the library. The host activity gets the result in its
 * onActivityResult: REQUEST_CAMERA (the picture is at cameraPath) or REQUEST_LIB (extra "photos").
 */
public class YBBSelectPhotoMenuDialogFragment extends DialogFragment {
    public static final int REQUEST_CAMERA = 1001;
    public static final int REQUEST_LIB = 1002;
    /** File the camera writes the last picture to. */
    public static String cameraPath;

    @BindView(R.id.tv_select_camera)
    TextView tvSelectCamera;
    @BindView(R.id.tv_select_photo_lib)
    TextView tvSelectPhotoLib;
    @BindView(R.id.tv_select_sex_cancel)
    TextView tvSelectSexCancel;
    Unbinder unbinder;

    /**
     * Set only by newInstance and never put in the arguments Bundle, so a fragment the framework
     * recreates through the no-argument constructor falls back to 1.
     */
    private int maxCount = 1;

    public static YBBSelectPhotoMenuDialogFragment newInstance(int maxCount) {
        YBBSelectPhotoMenuDialogFragment fragment = new YBBSelectPhotoMenuDialogFragment();
        fragment.maxCount = maxCount;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertActivity_AlertStyle);
    }

    @Override
    public void onStart() {
        // The window attributes are set before super.onStart, which is where DialogFragment shows
        // the dialog, so the first frame already has full screen width, 160 dp height and bottom
        // gravity.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = AppCommon.screenWidth;
        params.height = AppCommon.convertDpToPixel(getActivity().getApplicationContext(), 160);
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ybb_select_photo_menu, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        tvSelectCamera.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        tvSelectPhotoLib.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        tvSelectSexCancel.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.tv_select_camera)
    public void onTvSelectCameraClicked() {
        // The name is the current time in milliseconds, so each capture gets its own file unless
        // two taps fall in the same millisecond.
        File file = new File(getActivity().getCacheDir(), System.currentTimeMillis() + ".jpg");
        // The path is static so the host can still read it in onActivityResult after this fragment
        // is dismissed. Each camera tap overwrites it.
        cameraPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority is the package name plus ".fileprovider", so it has to match the
        // FileProvider the app declares. The camera app writes the picture into the file through
        // this content URI.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The request is started on the activity and not on the fragment, so REQUEST_CAMERA
        // reaches the activity's onActivityResult unchanged.
        getActivity().startActivityForResult(intent, REQUEST_CAMERA);
        dismiss();
    }

    @OnClick(R.id.tv_select_photo_lib)
    public void onTvSelectPhotoLibClicked() {
        Intent intent = new Intent(getActivity(), YBBSelectPhotoActivity.class);
        intent.putExtra("maxCount", maxCount);
        getActivity().startActivityForResult(intent, REQUEST_LIB);
        dismiss();
    }

    @OnClick(R.id.tv_select_sex_cancel)
    public void onTvSelectSexCancelClicked() {
        dismiss();
    }
}
