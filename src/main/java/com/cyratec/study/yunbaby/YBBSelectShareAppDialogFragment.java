/*
 * Shows a dialog at the bottom of the screen with four share targets and a cancel button. Each
 * target click sends a fixed key string to the listener, if one is set, and then dismisses. Cancel
 * only dismisses. The views are bound in onCreateView and unbound in onDestroyView.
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

public class YBBSelectShareAppDialogFragment extends DialogFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_wx_chat_icon)
    RelativeLayout rlWxChatIcon;
    @BindView(R.id.rl_wx_chat)
    RelativeLayout rlWxChat;
    @BindView(R.id.rl_wx_timeline_icon)
    RelativeLayout rlWxTimelineIcon;
    @BindView(R.id.rl_wx_timeline)
    RelativeLayout rlWxTimeline;
    @BindView(R.id.rl_qq_chat_icon)
    RelativeLayout rlQqChatIcon;
    @BindView(R.id.rl_qq_chat)
    RelativeLayout rlQqChat;
    @BindView(R.id.rl_qq_timeline_icon)
    RelativeLayout rlQqTimelineIcon;
    @BindView(R.id.rl_qq_timeline)
    RelativeLayout rlQqTimeline;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.rl_select_content)
    RelativeLayout rlSelectContent;

    Unbinder unbinder;

    /**
     * Receiver of the chosen target key; while it is null, target clicks only close the dialog.
     */
    private OnSelecteCompleted mOnSelecteCompleted;

    public interface OnSelecteCompleted {
        public void clickOkToSelecteCompleted(String selectedItem);
    }

    /**
     * Must be set before the user picks a target, or the choice is lost.
     */
    public void setOnSelectAppCompleted(OnSelecteCompleted mOnSelecteCompleted) {
        this.mOnSelecteCompleted = mOnSelecteCompleted;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog without a title bar, using the project's alert style.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertActivity_AlertStyle);
    }

    @Override
    public void onStart() {
        // Sized once the window exists: full screen width, 198dp tall in pixels, and held to the
        // bottom edge.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = AppCommon.screenWidth;
        params.height = AppCommon.convertDpToPixel(getActivity().getApplicationContext(), 198);
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
        super.onStart();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Takes no arguments, so there is no state for onCreate to read back.
     */
    public static YBBSelectShareAppDialogFragment newInstance() {
        return new YBBSelectShareAppDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View view = inflater.inflate(R.layout.ybb_select_share_app_view, container, false);
        // Binding must happen before any clicks can reach the handlers below; the Unbinder is kept
        // for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the click listeners and nulls the bound fields.
        unbinder.unbind();
    }

    @OnClick(R.id.rl_wx_chat)
    public void onRlWxChatClicked() {
        if (mOnSelecteCompleted != null) {
            // The listener gets a literal key; the four keys are "wxchat", "wxtimeline", "qqchat"
            // and "qqtimeline", so receivers must match these exact strings.
            mOnSelecteCompleted.clickOkToSelecteCompleted("wxchat");
        }
        dismiss();
    }

    @OnClick(R.id.rl_wx_timeline)
    public void onRlWxTimelineClicked() {
        if (mOnSelecteCompleted != null) {
            mOnSelecteCompleted.clickOkToSelecteCompleted("wxtimeline");
        }
        dismiss();
    }

    @OnClick(R.id.rl_qq_chat)
    public void onRlQqChatClicked() {
        if (mOnSelecteCompleted != null) {
            mOnSelecteCompleted.clickOkToSelecteCompleted("qqchat");
        }
        dismiss();
    }

    @OnClick(R.id.rl_qq_timeline)
    public void onRlQqTimelineClicked() {
        if (mOnSelecteCompleted != null) {
            mOnSelecteCompleted.clickOkToSelecteCompleted("qqtimeline");
        }
        dismiss();
    }

    /**
     * Cancel closes the dialog without calling the listener.
     */
    @OnClick(R.id.tv_cancel)
    public void onTvCancelClicked() {
        dismiss();
    }

}
