/*
 * A privacy consent dialog shown without a title. It offers a link to the agreement page, a cancel
 * button and an OK button. Cancel dismisses the dialog and finishes the host activity. OK stores
 * the consent flag as "1" and asks the host YBBSplasshActivity to continue. ButterKnife binds the
 * two button handlers when the view is created and unbinds them when the view is destroyed.
 */
package com.cyratec.study.yunbaby;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

/**
 * First-start privacy consent shown by the splash. OK stores the consent and lets the splash go
 * on; cancel leaves the app.
 */
public class YBBAcceptPrivateDialogFragment extends DialogFragment {

    Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because it has to be applied before the dialog and its view
        // are created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertActivity_AlertStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_accept_private, container, false);
        // The Unbinder is kept so that onDestroyView can release the bindings made here.
        unbinder = ButterKnife.bind(this, view);

        TextView tvTitle = view.findViewById(R.id.tv_private_title);
        tvTitle.setTypeface(AppCommon.getInstance().tfSourceHanSans);
        TextView tvLink = view.findViewById(R.id.tv_private_link);
        tvLink.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        tvLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("contentUrl", "http://agreement.example/useragreement.html");
                bundle.putString("title", "用户协议及隐私政策");
                // The private flag goes in the same bundle as the URL and title and is read by
                // YBBWebviewActivity.
                bundle.putBoolean("private", true);

                Intent intent = new Intent(getActivity(), YBBWebviewActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings together with the view, so the button fields do not
        // outlive it.
        unbinder.unbind();
    }

    @OnClick(R.id.tv_cancel)
    public void onTvCancelClicked() {
        dismiss();
        // Finishing the host activity after dismissing leaves the splash screen, so the app does
        // not go on without consent.
        getActivity().finish();
    }

    @OnClick(R.id.tv_ok)
    public void onTvOkClicked() {
        // The consent flag is stored before the dialog closes. The host is then cast to
        // YBBSplasshActivity to call goOn, so this dialog only works on that screen.
        AppSetManager.setAcceptPrivateStatus("1");
        dismiss();
        ((YBBSplasshActivity) getActivity()).goOn();
    }
}
