/*
 * Shows a centered dialog that lists token models in a wrapping row layout, with one model
 * preselected, and passes the tapped position back to a YBBClassNotifyActivity. newInstance puts
 * the list and the selection into the arguments. onCreate reads them back and takes the hosting
 * activity as the parent, so the dialog must be shown from a YBBClassNotifyActivity or the cast
 * fails. onCreateView binds the views and connects the adapter, onStart sizes the window, and
 * onDestroyView releases the bindings.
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
 * Dialog that lists tokens in a flexbox layout. Tapping one reports its position to the parent
 * activity and closes the dialog. Create it only through newInstance, which supplies the list and
 * the preselected model as arguments; the parent is the activity it is shown in.
 */
public class YBBSelectClassTokenDialogFragment extends DialogFragment {
    private YBBSelectClassTokenAdapter lAdapter;
    private YBBClassNotifyActivity mParent;
    private YBBTokenModel mSelectedModel;
    private ArrayList<YBBTokenModel> mlist;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView. It is null before the
     * view exists.
     */
    Unbinder unbinder;
    @BindView(R.id.gv_list_view)
    RecyclerView gvListView;
    @BindView(R.id.iv_close_btn)
    ImageView ivCloseBtn;
    @BindView(R.id.rl_select_content)
    RelativeLayout rlSelectContent;
    @BindView(R.id.tv_select_class_tip)
    TextView tvSelectClassTip;
    private boolean canCancel = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title bar and applies the app's alert style before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertActivity_AlertStyle);
        // Read back from the arguments, which the system keeps when it rebuilds the fragment.
        mlist = (ArrayList<YBBTokenModel>) getArguments().getSerializable("list");
        mSelectedModel = (YBBTokenModel) getArguments().getSerializable("selected");
        // Taken from the hosting activity, not from the mParent argument of newInstance, so it is
        // set again whenever onCreate reruns after the fragment is rebuilt.
        mParent = (YBBClassNotifyActivity) getActivity();
    }

    @Override
    public void onStart() {
        // Window attributes are changed in onStart, where getDialog() already returns a dialog
        // with a window.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // On a pad the width is fixed at 600 dp, converted by AppCommon.convertDpToPixel.
        // Otherwise it spans AppCommon.screenWidth. The height is 271 dp in both cases.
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
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Only this factory gives the list and the selected model. mParent is the activity that shows
     * the dialog.
     */
    public static YBBSelectClassTokenDialogFragment newInstance(YBBClassNotifyActivity mParent, ArrayList<YBBTokenModel> mlist, YBBTokenModel selectedModel) {
        YBBSelectClassTokenDialogFragment f = new YBBSelectClassTokenDialogFragment();
        Bundle args = new Bundle();
        // Both values travel through the Bundle as Serializable, so YBBTokenModel and the list
        // must serialize. The mParent parameter is not stored.
        args.putSerializable("list", mlist);
        args.putSerializable("selected", selectedModel);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ybb_select_token_alert_view, container, false);
        this.unbinder = ButterKnife.bind(this, view);
        // Lays items out left to right and wraps them onto new lines. canScrollVertically is
        // overridden to always report true, so the list can scroll vertically inside the
        // fixed-height window.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getActivity(), FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        // STRETCH makes each item on a line fill that line's cross size.
        layoutManager.setAlignItems(AlignItems.STRETCH);
        this.gvListView.setLayoutManager(layoutManager);
        // The adapter gets the list and the selected model that onCreate read from the arguments,
        // and onCreate runs before onCreateView in the fragment lifecycle.
        this.lAdapter = new YBBSelectClassTokenAdapter(getActivity(), this.mlist, this.mSelectedModel);
        this.gvListView.setAdapter(this.lAdapter);
        this.lAdapter.setOnItemClickListener(new YBBSelectClassTokenAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Reports only the position, which indexes mlist as the adapter received it, and
                // then dismisses the dialog.
                YBBSelectClassTokenDialogFragment.this.mParent.selectSomeToken(position);
                YBBSelectClassTokenDialogFragment.this.dismiss();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.iv_close_btn})
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and the close listener after the view is torn down. Each bind in
        // onCreateView needs exactly one unbind, because unbinding the same Unbinder twice throws.
        this.unbinder.unbind();
    }
}
