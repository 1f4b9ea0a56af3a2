/*
 * Lets the user pick pictures from the device's media store, grouped by folder, and returns the
 * chosen file paths. onCreate builds the folder map through loadPhotos, fills a folder-picker grid
 * from it and shows the first folder. mPhotos holds the paths of the folder on screen, while
 * mSelected holds picks across all folders; YBBSelectPhotoAdapter holds both by reference. A tap
 * on a picture toggles it within the maxCount limit, and done returns the selection.
 */
package com.cyratec.study.yunbaby;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratec.study.yunbaby.ViewModel.YBBSelectPhotoAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The device's pictures by folder. Up to the "maxCount" extra can be picked; done returns
 * RESULT_OK with the file paths in the "photos" extra.
 */
public class YBBSelectPhotoActivity extends YBBBaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ib_backBtn)
    ImageButton ibBackBtn;
    @BindView(R.id.gv_list_view)
    GridView gvListView;
    @BindView(R.id.gv_folder_list_view)
    GridView gvFolderListView;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.rl_photo_folder_backgroudn)
    RelativeLayout rlPhotoFolderBackgroudn;
    @BindView(R.id.rl_photo_folder_name)
    RelativeLayout rlPhotoFolderName;
    @BindView(R.id.tv_done)
    TextView tvDone;

    private TextView tvFolderName;
    /**
     * Limit on picks, taken from the "maxCount" extra; it defaults to 1 when the extra is absent.
     */
    private int maxCount = 1;
    /**
     * Maps each folder name to its paths in first-seen order. mFolderKeys keeps the same order, so
     * a grid position maps to a key.
     */
    private final LinkedHashMap<String, ArrayList<String>> mFolders = new LinkedHashMap<>();
    private final ArrayList<String> mFolderKeys = new ArrayList<>();
    /**
     * Paths of the folder on screen. showFolder refills this instance in place because the adapter
     * holds it.
     */
    private final ArrayList<String> mPhotos = new ArrayList<>();
    /**
     * Chosen paths in tap order. The list is kept when switching folders, so picks from several
     * folders add up.
     */
    private final ArrayList<String> mSelected = new ArrayList<>();
    private YBBSelectPhotoAdapter lAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ybbselect_photo);
        ButterKnife.bind(this);
        tvTitle.setTypeface(AppCommon.getInstance().tfSourceHanSans);
        tvTitle.setText("选择图片");
        talkingName = "选择图片";
        tvDone.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        tvFolderName = findViewById(R.id.tv_folder_name);
        tvFolderName.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        maxCount = getIntent().getIntExtra("maxCount", 1);

        if (AppCommon.isPad(getApplicationContext())) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlContent.getLayoutParams();
            layoutParams.width = AppCommon.convertDpToPixel(getApplicationContext(), 600);
            rlContent.setLayoutParams(layoutParams);
        }

        lAdapter = new YBBSelectPhotoAdapter(this, mPhotos, mSelected);
        gvListView.setAdapter(lAdapter);
        gvListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = mPhotos.get(position);
                // A selected picture is always deselected, even at the limit. A new pick is
                // refused with a toast once the limit is reached, e.g. with maxCount 3 and 3
                // picked, a fourth tap only warns.
                if (mSelected.contains(path)) {
                    mSelected.remove(path);
                } else if (mSelected.size() >= maxCount) {
                    Utils.showTextToast("最多只能选择" + maxCount + "张图片");
                    return;
                } else {
                    mSelected.add(path);
                }
                lAdapter.notifyDataSetChanged();
                updateDone();
            }
        });

        loadPhotos();
        // Labels are built after loadPhotos, e.g. "所有图片 (120)". Their positions match mFolderKeys,
        // which showFolder relies on.
        ArrayList<String> names = new ArrayList<>();
        for (String key : mFolderKeys) {
            names.add(key + " (" + mFolders.get(key).size() + ")");
        }
        gvFolderListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        gvFolderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showFolder(position);
            }
        });
        rlPhotoFolderBackgroudn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlPhotoFolderBackgroudn.setVisibility(View.GONE);
            }
        });

        // Index 0 exists even when the query finds nothing, because loadPhotos adds the combined
        // folder before querying.
        showFolder(0);
        updateDone();
        doAboutNoti();
    }

    /** Every picture goes into "所有图片" and into its own folder, newest first. */
    private void loadPhotos() {
        ArrayList<String> all = new ArrayList<>();
        // Added before the query so that position 0 is always the combined folder, listed first in
        // the picker.
        mFolders.put("所有图片", all);
        mFolderKeys.add("所有图片");
        // Rows come sorted by modification time, newest first. Each folder keeps that order
        // because paths are appended as they are read.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // A null cursor leaves only the empty combined folder.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            String folder = cursor.getString(1);
            // Rows without a file path are skipped and go into no folder.
            if (path == null) {
                continue;
            }
            all.add(path);
            // The first picture seen in a folder creates its entry, so folders appear in the order
            // of their newest picture.
            if (!mFolders.containsKey(folder)) {
                mFolders.put(folder, new ArrayList<String>());
                mFolderKeys.add(folder);
            }
            mFolders.get(folder).add(path);
        }
        cursor.close();
    }

    private void showFolder(int position) {
        String key = mFolderKeys.get(position);
        mPhotos.clear();
        mPhotos.addAll(mFolders.get(key));
        lAdapter.notifyDataSetChanged();
        tvFolderName.setText(key);
        // Choosing a folder also hides the folder picker.
        rlPhotoFolderBackgroudn.setVisibility(View.GONE);
    }

    private void updateDone() {
        // Shows the picks against the limit, e.g. 完成(2/9).
        tvDone.setText("完成(" + mSelected.size() + "/" + maxCount + ")");
    }

    @OnClick(R.id.ib_backBtn)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.rl_photo_folder_name)
    public void onRlPhotoFolderNameClicked() {
        // Toggles the folder-picker overlay; a tap on its background also hides it.
        rlPhotoFolderBackgroudn.setVisibility(rlPhotoFolderBackgroudn.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.tv_done)
    public void onTvDoneClicked() {
        // Pressing done with nothing picked only shows a toast, and the screen stays open.
        if (mSelected.size() == 0) {
            Utils.showTextToast("请选择图片");
            return;
        }
        Intent intent = new Intent();
        // The paths go back under "photos" in tap order, with RESULT_OK.
        intent.putStringArrayListExtra("photos", mSelected);
        setResult(RESULT_OK, intent);
        finish();
    }
}
