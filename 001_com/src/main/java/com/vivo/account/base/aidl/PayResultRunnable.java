/*
 * Delivers one payment outcome on the manager's Handler thread. The constructor stores transNo,
 * the success flag, result code and message in final fields. run then passes them in that order to
 * the payment manager's payResult, reached through the callback's manager reference.
 */
package com.vivo.account.base.aidl;

class PayResultRunnable implements Runnable{
        final PayAndRechargeCallBack callBack;
        private final boolean pay_result;
        private final String pay_msg;
        private final String result_code;
        private final String transNo;

        PayResultRunnable(final PayAndRechargeCallBack payAndRechargeCallBack, final String transNo, final boolean pay_result, final String result_code, final String pay_msg) {
                callBack=payAndRechargeCallBack;
                this.transNo=transNo;
                this.pay_result=pay_result;
                this.result_code=result_code;
                this.pay_msg=pay_msg;
        }

        @Override
        public void run()
        {
                callBack.manager.vivoPaymentManager.payResult(transNo,pay_result,result_code,pay_msg);
        }
}
