/*
 * Shows a list of strings on a wheel picker in a dialog that sits at the bottom of the screen and
 * reports the chosen string to a listener. newInstance puts the list into the arguments, onCreate
 * reads it into mlist, and onCreateView inflates the layout, binds the views and loads mlist into
 * the wheel. On OK, the wheel's current index is looked up in mlist and passed to the listener
 * with the whole list, then the dialog closes. Cancel only closes it.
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

public class YBBSelectSexDialogFragment extends DialogFragment {


    @BindView(R.id.tv_select_sex_cancel)
    TextView tvSelectSexCancel;
    @BindView(R.id.tv_select_sex_ok)
    TextView tvSelectSexOk;
    @BindView(R.id.rl_select_sex_header)
    RelativeLayout rlSelectSexHeader;
    @BindView(R.id.wheel_view_wv)
    WheelView wheelViewWv;
    Unbinder unbinder;

    /**
     * Receiver for the OK result; while it is null, OK only dismisses the dialog.
     */
    private  OnSelecteCompleted mOnSelecteCompleted;
    /**
     * Items shown on the wheel, read from the "list" argument; the wheel's selected index is used
     * as a position in this list.
     */
    private  ArrayList<String>  mlist;
    public interface  OnSelecteCompleted{
        public void clickOkToSelecteCompleted(ArrayList<String> list,String selectedItem);
    }

    /**
     * Must be called before the user taps OK, or the selection is not reported.
     */
    public void setOnLoginInforCompleted(OnSelecteCompleted mOnSelecteCompleted){
        this.mOnSelecteCompleted = mOnSelecteCompleted;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog without a title bar, using the project's alert style.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertActivity_AlertStyle);
        // Read back from the arguments, which the system keeps when it rebuilds the fragment.
        mlist = getArguments().getStringArrayList("list");
    }
    @Override
    public void onStart() {
        // The dialog window exists by onStart, so its size is set here: full screen width, 177dp
        // converted to pixels, and bottom gravity.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width=AppCommon.screenWidth;
        params.height=AppCommon.convertDpToPixel(getActivity().getApplicationContext(),177);
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);

        super.onStart();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
    /**
     * Stores the list under the key "list", which onCreate reads back. onCreate calls
     * getArguments() without a null check, so the fragment must be built through this method and
     * not the bare constructor.
     */
    public static YBBSelectSexDialogFragment newInstance(ArrayList<String> list) {
        YBBSelectSexDialogFragment fragment = new YBBSelectSexDialogFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("list", list);
        fragment.setArguments(args);
        return  fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View view = inflater.inflate(R.layout.ybb_pickerview, container, false);
        // Binding must run before wheelViewWv is used below; the returned Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        wheelViewWv.setOffset(1);
        wheelViewWv.setItems(mlist);
        // Selection changes are not tracked here; the OK handler reads the wheel's current index
        // when it runs.
        wheelViewWv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {

            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners; the binding throws
        // IllegalStateException if it is unbound a second time.
        unbinder.unbind();
    }

    @OnClick(R.id.tv_select_sex_cancel)
    public void onTvSelectSexCancelClicked() {
        dismiss();
    }

    @OnClick(R.id.tv_select_sex_ok)
    public void onTvSelectSexOkClicked() {
        // Example: with mlist ["Boy", "Girl"] and the wheel on index 1, the listener gets "Girl".
        // Dismiss runs even when no listener is set.
        if (mOnSelecteCompleted != null) {
            String selectedItem = mlist.get(wheelViewWv.getSeletedIndex());
            mOnSelecteCompleted.clickOkToSelecteCompleted(mlist,selectedItem);
        }
        dismiss();
    }
}
