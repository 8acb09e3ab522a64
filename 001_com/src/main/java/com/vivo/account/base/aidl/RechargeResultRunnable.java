/*
 * Delivers one recharge outcome on the manager's Handler thread. The constructor stores uid, the
 * success flag, result code and message in final fields. run then passes them in that order to the
 * payment manager's rechargeResult, reached through the callback's manager reference.
 */
package com.vivo.account.base.aidl;

class RechargeResultRunnable implements Runnable{
        final PayAndRechargeCallBack callBack;
        private final boolean pay_result;
        private final String pay_msg;
        private final String result_code;
        private final String uid;

        RechargeResultRunnable(final PayAndRechargeCallBack payAndRechargeCallBack, final String uid, final boolean pay_result, final String result_code, final String pay_msg) {
                callBack=payAndRechargeCallBack;
                this.uid=uid;
                this.pay_result=pay_result;
                this.result_code=result_code;
                this.pay_msg=pay_msg;
        }

        @Override
        public void run()
        {
                callBack.manager.vivoPaymentManager.rechargeResult(uid,pay_result, result_code, pay_msg);
        }
}
