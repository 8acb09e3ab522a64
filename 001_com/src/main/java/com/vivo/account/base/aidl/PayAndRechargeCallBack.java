/*
 * Receives payment and recharge outcomes from the plugin over Binder and posts each one to the
 * manager's mHandler, so the payment manager is only called on that Handler's thread. A payment is
 * keyed by transNo and a recharge by uid. In both cases the success flag, result code and message
 * are passed through as received.
 */
package com.vivo.account.base.aidl;

import com.vivo.account.base.Utils.VivoLog;
import com.vivo.plugin.aidl.IPayAndRechargeCallBack;

class PayAndRechargeCallBack extends IPayAndRechargeCallBack.Stub{
        final VivoAIDLManager manager;

        PayAndRechargeCallBack(VivoAIDLManager manager) {
                super();
                this.manager=manager;
        }

        /**
         * 支付结果，转到主线程交给支付管理处理
         */
        public void payResult(String transNo, boolean pay_result,
                              String result_code, String pay_msg,String pay_sm) {
                VivoLog.e("VivoAIDLManager", "--------游戏 接收 到 支付成功信息-----------");
                VivoLog.e("VivoAIDLManager", "transNo: "+transNo+" pay_result: "+pay_result+" result_code: "+result_code+" pay_msg: "+pay_msg);
                // The values are bound into the Runnable now because the post runs later, on
                // another thread.
                manager.mHandler.post(new PayResultRunnable(this, transNo, pay_result, result_code, pay_msg));
        }

        /**
         * 充值结果，转到主线程交给支付管理处理
         */
        public void rechargeResult(String uid, boolean pay_result,
                                   String result_code, String pay_msg,String pay_sm) {
                VivoLog.e("VivoAIDLManager", "--------游戏 接收 到 充值成功信息-----------");
                VivoLog.e("VivoAIDLManager", "uid: "+uid+" pay_result: "+pay_result+" result_code: "+result_code+" pay_msg: "+pay_msg);
                manager.mHandler.post(new RechargeResultRunnable(this,uid,pay_result, result_code, pay_msg));
        }
}
