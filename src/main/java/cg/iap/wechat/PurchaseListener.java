package cg.iap.wechat;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信支付监听
 */
public interface PurchaseListener {
    /**
     * 调起微信支付拉起事件
     */
    void onRequest(BaseReq baseReq);

    /**
     * 显示支付结束信息
     */
    void onComplete(BaseResp baseResp);
}
