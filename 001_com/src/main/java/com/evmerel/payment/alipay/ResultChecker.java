/*
 * Parses the result strings returned by Alipay. alipayResponse splits the raw text into its
 * resultStatus, memo and result fields with UtilTool.string2JSON, maps the status to a message
 * through Constants.getErrorMsg, and reads the success flag from the result's &-separated pairs.
 * checkSign verifies the RSA signature over the result content. checkTenPayResult reads a JSON
 * reply in a different format. The constructor's payResult is used only by checkSign.
 */
package com.evmerel.payment.alipay;

import com.evmerel.payment.model.ResultInfo;
import com.evmerel.payment.util.Constants;
import com.evmerel.payment.util.RSASign;
import com.evmerel.payment.util.UtilTool;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付结果返回类。
 *
 */
public class ResultChecker {
    /**
     * Return codes of checkSign: 0 when parsing throws, 1 when the signature fails or the sign
     * type is not RSA, and 2 when it verifies.
     */
    public static final int RESULT_INVALID_PARAM = 0;
    public static final int RESULT_CHECK_SIGN_FAILED = 1;
    public static final int RESULT_CHECK_SIGN_SUCCEED = 2;

    private String payResult;

    /**
     * 构造支付结果对象
     * 
     * @param payResult
     *            服务器端返回的支付结果
     */
    public ResultChecker(String payResult) {
        this.payResult = payResult;
    }

    /**
     * 签名验证
     * 
     * @return
     */
    public int checkSign() {
        // Starts as failed, so an empty result or a sign_type other than RSA returns
        // RESULT_CHECK_SIGN_FAILED.
        int retVal = RESULT_CHECK_SIGN_FAILED;
        try {
            // The raw text is split into fields on semicolons and on = followed by a brace; a
            // missing result field throws, and the catch then returns RESULT_INVALID_PARAM.
            JSONObject resultJson = UtilTool.string2JSON(this.payResult, ";", "=\\{");
            String result = resultJson.getString("result");
            // 分离签名串与待签名串
            if (result.length() > 0) {
                int split = result.indexOf("&sign_type=");
                // The signed content is everything before &sign_type=; if that marker is absent,
                // indexOf gives -1, substring throws, and the method returns RESULT_INVALID_PARAM.
                String signContent = result.substring(0, split);
                JSONObject signStr = UtilTool.string2JSON(result, "&", "=");
                String signType = signStr.getString("sign_type");
                // Values may be wrapped in double quotes, and these are stripped before the type
                // is compared and the signature verified.
                signType = signType.replace("\"", "");
                
                String sign = signStr.getString("sign");

                // 去掉引号
                sign = sign.replace("\"", "");
                
                boolean isCheckedSign;
                
                // 开始验签
                if (signType.equalsIgnoreCase("RSA")) {
                    // Verifies signContent against sign with the public key embedded in the call.
                    isCheckedSign = RSASign.verify(signContent,
                            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCMfnZdhehnR0rxACB027OuxcO//FrIYXWPZ8Pu hVtQH3AHQkDuDdtcMPC1CE4yknnKRFv+FnplR3BGbC86j4DhYjOCB/8/DzFz9qZgOpc1JrPBV9j3 QuIM7cYVhbgMWf2x3ASaGwLlCISetun4ARDKBbwcczN7uxqKUIUHUfFpHQIDAQAB",
                            sign);
                    if (!isCheckedSign) {
                        retVal = RESULT_CHECK_SIGN_FAILED;
                    } else {
                        retVal = RESULT_CHECK_SIGN_SUCCEED;
                    }
                }
            }
        } catch (Exception e) {
            retVal = RESULT_INVALID_PARAM;
            e.printStackTrace();
        }

        return retVal;
    }

    /**
     * 分析支付宝返回，获取具体提示信息
     * @param payResult 支付结果
     * @return 结果信息
     */
    public ResultInfo alipayResponse(String payResult) {
        ResultInfo resultInfo = new ResultInfo();
        // Defaults to what 1, meaning not successful; only a parsed success=true later sets it to
        // 0.
        resultInfo.setResult_what(1);
        try {
            // 1.1,分离memo与result
            if (payResult.indexOf("memo") >= 0 && payResult.indexOf("result") >= 0) {
                JSONObject resultJson = UtilTool.string2JSON(payResult, ";", "=\\{");
                String resultStatus = resultJson.getString("resultStatus");
                resultInfo.setRes_code(resultStatus);// 回传给集成方
                //memo的处理
                resultJson.getString("memo");
                resultInfo.setPay_msg(Constants.getErrorMsg(resultStatus));

                //
                // 1.2 分离result中的各字段
                String result = resultJson.getString("result");
                // Only a non-empty result containing & is split into pairs; otherwise pay_result
                // keeps its default.
                if (!UtilTool.checkStringNull(result)
                        && result.indexOf("&") >= 0) {
                    JSONObject contentJSON = UtilTool.string2JSON(result, "&", "=");
                    // For example, success="true" loses its quotes, parses to true and sets what
                    // to 0; any other text parses to false.
                    String success = contentJSON.getString("success").replaceAll("\"", "");// 拿出success字段
                    boolean pay_result = Boolean.parseBoolean(success);
                    if (pay_result) {
                        resultInfo.setResult_what(0);
                    }
                    resultInfo.setPay_result(pay_result);
                }
            } else {
                resultInfo.setPay_msg(payResult);
            }
        } catch (Exception e) {
            // A parse failure returns whatever fields were set before it, and what stays 1 unless
            // success had already been read as true.
            e.printStackTrace();
        }

        return resultInfo;
    }
    
    /**
     * Tenpay返回分析，获取具体结果
     * @param result TenPay响应结果
     * @return 是否支付成功
     */
    public boolean checkTenPayResult(String result) {
        boolean isSuccess = false;
        try {
             JSONObject jsonObject = new JSONObject(result);   
             String statusCode = jsonObject.getString("statusCode");  
             String tenpayResult = jsonObject.getString("result"); 
             String tencentPayResult = URLDecoder.decode(tenpayResult);
             // Success needs statusCode to be exactly "0" and the URL-decoded result to contain
             // pay_result=0. For example, a result of pay_result%3D0 decodes to pay_result=0 and
             // returns true. A JSON error returns false.
             if ("0".equals(statusCode) && tencentPayResult.contains("pay_result=0")) {
                 isSuccess = true;
             }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return isSuccess;
    }
}
