/*
 * Fragment that inflates fragment_five, binds its views with ButterKnife and handles clicks on the
 * two VIP labels. onAttach stores the host context, onCreateView creates the binding kept in
 * unbinder, and onDestroyView releases it. unbind therefore relies on onCreateView having run
 * first.
 */
package com.belvoro.xyd.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belvoro.xyd.R;

public class FiveFragment extends Fragment {
    Unbinder unbinder;
    Context mContext;
    String alipayInfo = "alipay_sdk=alipay-sdk-java-dynamicVersionNo&app_id=YOUR_APP_ID&biz_content=%7B%22body%22%3A%221%22%2C%22out_trade_no%22%3A%2220171226171728652002%22%2C%22product_code%22%3A%22QUICK_MSECURITY_PAY%22%2C%22subject%22%3A%22%E5%AE%8B%E5%95%86%22%2C%22timeout_express%22%3A%2230m%22%2C%22total_amount%22%3A%220.01%22%7D&charset=utf-8&format=json&method=alipay.trade.app.pay&notify_url=http%3A%2F%2F203.0.113.10%3A8085%2Fdzc%2Fapi%2FHome%2FalipayCallback&sign=YOUR_SIGN&sign_type=RSA2&timestamp=2017-12-26+17%3A17%3A28&version=1.0";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View thisView = inflater.inflate(R.layout.fragment_five, null);
        // The Unbinder is kept so that onDestroyView can drop the view references when the view is
        // torn down while the fragment itself stays alive.
        unbinder = ButterKnife.bind(this, thisView);

        return thisView;
    }

    /**
     * Both ids are routed to this one method, which tells them apart by v.getId().
     */
    @OnClick({R.id.tv_Vip_five, R.id.tv_is_vip_five})
    public void OnClick(View v) {
        switch (v.getId()) {
            default:
                return;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
