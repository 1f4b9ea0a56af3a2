/*
 * Dialog that lets the user pick one class from a wrapping grid of token cells and reports the
 * pick through an OnSelecteCompleted callback. newInstance stores the class list and the current
 * selection in the fragment arguments, and onCreate reads them back. onStart then sizes the
 * window, and onCreateView builds the flexbox grid with YBBSelectClassTokenAdapter. The callback
 * is set through setOnSelectClassCompleted after creation and is held in a field, not in the
 * arguments.
 */
package com.cyratec.study.yunbaby;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratec.study.yunbaby.Model.YBBTokenModel;
import com.cyratec.study.yunbaby.ViewModel.YBBSelectClassTokenAdapter;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;

/**
 * The share tab's class picker. Each class is handed in as a YBBTokenModel (OrgCourseId = class id,
 * TokenName = class name) so the token cells can show it; a tap reports the model and closes.
 */
public class YBBSelectClassDialogFragment extends DialogFragment {
    @BindView(R.id.tv_select_class_tip)
    TextView tvSelectClassTip;
    @BindView(R.id.gv_list_view)
    RecyclerView gvListView;
    @BindView(R.id.rl_select_content)
    RelativeLayout rlSelectContent;
    @BindView(R.id.iv_close_btn)
    ImageView ivCloseBtn;
    /**
     * Set in onCreateView and released in onDestroyView, which clears the bound view fields.
     */
    Unbinder unbinder;

    private ArrayList<YBBTokenModel> mlist;
    private YBBTokenModel mSelectedModel;
    private OnSelecteCompleted mOnSelecteCompleted;

    public interface OnSelecteCompleted {
        public void clickOkToSelecteCompleted(YBBTokenModel selectedItem);
    }

    public void setOnSelectClassCompleted(OnSelecteCompleted mOnSelecteCompleted) {
        this.mOnSelecteCompleted = mOnSelecteCompleted;
    }

    public static YBBSelectClassDialogFragment newInstance(ArrayList<YBBTokenModel> list, YBBTokenModel selectedModel) {
        YBBSelectClassDialogFragment f = new YBBSelectClassDialogFragment();
        Bundle args = new Bundle();
        // Stored under "list" and "selected", the keys that onCreate reads back.
        args.putSerializable("list", list);
        args.putSerializable("selected", selectedModel);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A no-title style with the app's alert theme. setStyle has to run before the dialog is
        // created, which is why it is called in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertActivity_AlertStyle);
        // from the arguments, which the system keeps when it rebuilds the fragment
        mlist = (ArrayList<YBBTokenModel>) getArguments().getSerializable("list");
        mSelectedModel = (YBBTokenModel) getArguments().getSerializable("selected");
    }

    @Override
    public void onStart() {
        // The window is 600dp wide on pads and the full screen width otherwise, 271dp tall and
        // centered. The size is set before super.onStart shows the dialog.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        if (AppCommon.isPad(getActivity().getApplicationContext())) {
            params.width = AppCommon.convertDpToPixel(getActivity().getApplicationContext(), 600);
        } else {
            params.width = AppCommon.screenWidth;
        }
        params.height = AppCommon.convertDpToPixel(getActivity().getApplicationContext(), 271);
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ybb_select_token_alert_view, container, false);
        unbinder = ButterKnife.bind(this, view);
        tvSelectClassTip.setText("选择班级");
        // Flexbox places cells in rows that wrap onto new lines. canScrollVertically is forced to
        // true so a long list can scroll inside the fixed-height dialog.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getActivity(), FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        layoutManager.setAlignItems(AlignItems.STRETCH);
        gvListView.setLayoutManager(layoutManager);
        // The adapter receives both the class list and the current selection.
        YBBSelectClassTokenAdapter lAdapter = new YBBSelectClassTokenAdapter(getActivity(), mlist, mSelectedModel);
        gvListView.setAdapter(lAdapter);
        lAdapter.setOnItemClickListener(new YBBSelectClassTokenAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (mOnSelecteCompleted != null) {
                    // Reports the model at the tapped position from the same list the adapter
                    // shows. If no callback was set, the dialog simply closes.
                    mOnSelecteCompleted.clickOkToSelecteCompleted(mlist.get(position));
                }
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.iv_close_btn)
    public void onViewClicked() {
        dismiss();
    }
}
