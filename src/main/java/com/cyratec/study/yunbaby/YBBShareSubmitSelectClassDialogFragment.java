/*
 * Bottom sheet that shows a list of strings on a wheel and reports the picked one. newInstance
 * puts the list in the arguments, onCreate reads it back, onCreateView fills the wheel, and
 * onStart sizes the window to full screen width and 177 dp high, pinned to the bottom. The
 * listener from setOnSelectClassCompleted lives only in a field, so a fragment rebuilt by the
 * system has none, and OK then only dismisses.
 */
package com.cyratec.study.yunbaby;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratec.study.yunbaby.View.WheelView;

import java.util.ArrayList;

/**
 * Bottom wheel of the class names to post into. OK reports the chosen name; Cancel only dismisses.
 */
public class YBBShareSubmitSelectClassDialogFragment extends DialogFragment {
    /**
     * Bound from the ybb_pickerview layout, whose ids carry these names.
     */
    @BindView(R.id.tv_select_sex_cancel)
    TextView tvSelectSexCancel;
    @BindView(R.id.tv_select_sex_ok)
    TextView tvSelectSexOk;
    @BindView(R.id.rl_select_sex_header)
    RelativeLayout rlSelectSexHeader;
    @BindView(R.id.wheel_view_wv)
    WheelView wheelViewWv;
    /**
     * Kept so onDestroyView can release the bindings.
     */
    Unbinder unbinder;

    /**
     * Null until a caller sets it; OK checks for null before calling it.
     */
    private OnSelecteCompleted mOnSelecteCompleted;
    private ArrayList<String> mlist;

    /**
     * Receives the full list together with the chosen item, so the caller can find the item's
     * position with indexOf.
     */
    public interface OnSelecteCompleted {
        public void clickOkToSelecteCompleted(ArrayList<String> list, String selectedItem);
    }

    public void setOnSelectClassCompleted(OnSelecteCompleted mOnSelecteCompleted) {
        this.mOnSelecteCompleted = mOnSelecteCompleted;
    }

    public static YBBShareSubmitSelectClassDialogFragment newInstance(ArrayList<String> list) {
        YBBShareSubmitSelectClassDialogFragment fragment = new YBBShareSubmitSelectClassDialogFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("list", list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertActivity_AlertStyle);
        // from the arguments, which the system keeps when it rebuilds the fragment
        mlist = getArguments().getStringArrayList("list");
    }

    @Override
    public void onStart() {
        // The dialog window exists by onStart, so its size and gravity are set here before
        // super.onStart shows it.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = AppCommon.screenWidth;
        params.height = AppCommon.convertDpToPixel(getActivity().getApplicationContext(), 177);
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ybb_pickerview, container, false);
        unbinder = ButterKnife.bind(this, view);
        wheelViewWv.setOffset(1);
        wheelViewWv.setItems(mlist);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references after the view is destroyed, so the fragment does not hold
        // on to them.
        unbinder.unbind();
    }

    @OnClick(R.id.tv_select_sex_cancel)
    public void onTvSelectSexCancelClicked() {
        dismiss();
    }

    @OnClick(R.id.tv_select_sex_ok)
    public void onTvSelectSexOkClicked() {
        if (mOnSelecteCompleted != null) {
            // The wheel's selected index picks the item from the same list that is passed back.
            mOnSelecteCompleted.clickOkToSelecteCompleted(mlist, mlist.get(wheelViewWv.getSeletedIndex()));
        }
        dismiss();
    }
}
