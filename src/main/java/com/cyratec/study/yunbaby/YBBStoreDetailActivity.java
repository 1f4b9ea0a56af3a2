/*
 * Star-coin store product detail. onCreate draws the item passed in the "shopItem" extra at once,
 * then asks the server for its full detail and redraws with the reply if it carries a CouponId.
 * showItem disables the exchange button when the screen was opened from the history list or the
 * item's IsChange is "1". A successful exchange disables the button too and subtracts the item's
 * star cost from the cached total in AppSetManager.allStartNum.
 */
package com.cyratec.study.yunbaby;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.cyratec.study.yunbaby.Model.YBBShopItemModel;
import com.cyratec.study.yunbaby.ViewModel.APIManager;

//商品详情, 从商城打开可兑换, 从我的兑换打开("history"非空)只查看
public class YBBStoreDetailActivity extends YBBBaseActivity {
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.ib_backBtn) ImageButton ibBackBtn;
    @BindView(R.id.ib_shareBtn) ImageButton ibShareBtn;
    @BindView(R.id.iv_item_cover) ImageView ivItemCover;
    @BindView(R.id.tv_item_title) TextView tvItemTitle;
    @BindView(R.id.tv_item_end_date) TextView tvItemEndDate;
    @BindView(R.id.tv_start) TextView tvStart;
    @BindView(R.id.iv_start_icon) ImageView ivStartIcon;
    @BindView(R.id.wv_content) WebView wvContent;
    @BindView(R.id.sv_scroll_box) ScrollView svScrollBox;
    @BindView(R.id.tv_pay) TextView tvPay;

    /**
     * Replaced by the fetched detail when it arrives, so payment and the star cost use the newer
     * model.
     */
    private YBBShopItemModel mItem;
    private boolean isHistory = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ybbstore_detail);
        ButterKnife.bind(this);

        tvTitle.setTypeface(AppCommon.getInstance().tfSourceHanSans);
        tvTitle.setText("商品详情");
        this.talkingName = "商品详情";
        ibShareBtn.setVisibility(View.GONE);
        tvItemTitle.setTypeface(AppCommon.getInstance().tfSourceHanSans);
        tvItemEndDate.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        tvStart.setTypeface(AppCommon.getInstance().tfNotoSansHans);
        tvPay.setTypeface(AppCommon.getInstance().tfNotoSansHans);

        Bundle bundle = getIntent().getExtras();
        mItem = (YBBShopItemModel) bundle.getSerializable("shopItem");
        // Any non-empty "history" value makes the screen view-only; the history list passes "1".
        isHistory = bundle.getString("history", "").length() > 0;
        // The first draw uses the list model, whose Content may be null until the detail arrives.
        showItem(mItem);

        APIManager.getInstance(this).fetchShopItemDetail(mItem.CouponId,
                new Response.Listener<YBBShopItemModel>() {
                    @Override
                    public void onResponse(YBBShopItemModel item) {
                        // A reply with no CouponId is ignored and the first draw stays.
                        if (item.CouponId != null) {
                            mItem = item;
                            showItem(item);
                        }
                    }
                }, null);
        doAboutNoti();
    }

    private void showItem(YBBShopItemModel item) {
        AppCommon.getInstance().imageLoader.displayImage(item.Img, ivItemCover, AppCommon.getInstance().options);
        tvItemTitle.setText(item.Title);
        tvItemEndDate.setText("有效期: " + item.StartTime + " 至 " + item.EndTime);
        tvStart.setText(item.StarNum);
        // "1".equals tolerates a null IsChange; showItem only ever disables the button, so a
        // redraw never re-enables it.
        if (isHistory || "1".equals(item.IsChange)) {
            tvPay.setText("已兑换");
            tvPay.setEnabled(false);
        }
        // Without Content the web view is left as it was; HTML is loaded with a null base URL.
        if (item.Content != null) {
            wvContent.loadDataWithBaseURL(null, item.Content, "text/html", "utf-8", null);
        }
    }

    @OnClick(R.id.ib_backBtn)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.tv_pay)
    public void onPayClicked() {
        APIManager.payForShopItemAction(this, mItem.CouponId, new Runnable() {
            @Override
            public void run() {
                tvPay.setText("已兑换");
                tvPay.setEnabled(false);
                // Both values are parsed as integers: a total of "120" and a cost of "30" store
                // "90". Non-numeric text makes parseInt throw.
                AppSetManager.allStartNum = "" + (Integer.parseInt(AppSetManager.allStartNum) - Integer.parseInt(mItem.StarNum));
                Utils.showTextToast("兑换成功, 剩余星币" + AppSetManager.allStartNum);
            }
        });
    }
}
