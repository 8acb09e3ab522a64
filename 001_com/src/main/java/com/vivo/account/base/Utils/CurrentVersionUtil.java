/*
 * Reads device and app facts used for request data and feature checks: package version, model,
 * hardware and software version strings, language, SIM operator ids and API levels. Most values
 * come from readSystemProperty, which calls SystemProperties.get through reflection and falls back
 * to a default, so the property getters return a value rather than throwing. getSysVersion joins
 * model, hardware and software version with underscores. The model-based flags compare the model
 * property against fixed lists of codes.
 */
package com.vivo.account.base.Utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Locale;

public class CurrentVersionUtil {

    /**
     * Falls back to 1 when the package is not installed or the lookup fails.
     */
    public static int getVerCode(Context context) {
        int verCode = 1;
        try {
            verCode = context.getPackageManager().getPackageInfo("com.vivo.account.base", 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return verCode;
    }

    /**
     * Falls back to an empty string if the package lookup fails.
     */
    public static String getVerName(Context context) {
        String verName = "";
        try {
            verName = context.getPackageManager().getPackageInfo("com.vivo.account.base", 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return verName;
    }

    /**
     * 获取apk文件的包名
     * 
     * @return
     */
    public static String getAppPackName(){
        return "com.vivo.account.base";
    }

    public static String getAppName(){
        return "com.evmerel.iqoo.logsystem";
    }

    /**
     * 获取手机型号
     */
    public static String getSystemModel() {
        // Listed model codes are replaced by Build.MODEL with spaces removed, so a model of "Ab
        // C1" becomes "AbC1". Any other code is returned as is, as is an empty string when the
        // property is missing.
        String systemModel = readSystemProperty("ro.product.model.bbk", "");
        VivoLog.e("CurrentVersionUtil", "systemModel: " + systemModel);
        if (systemModel.equals("PD1124") || systemModel.equals("PD1121")
                || systemModel.equals("PD1007C") || systemModel.equals("PD1007")
                || systemModel.equals("PD1115") || systemModel.equals("PD1110")
                || systemModel.equals("PD1203") || systemModel.equals("PD1206")
                || systemModel.equals("PD1207W") || systemModel.equals("PD1007B")
                || systemModel.equals("PD1208") || systemModel.equals("PD1209")
                || systemModel.equals("PD1203T")|| systemModel.equals("PD1124T")) {
            systemModel = android.os.Build.MODEL.replace(" ", "");
        }
        return systemModel;
    }

    public static String getImei(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Needs the phone-state permission, and returns null where no device id is available.
        return tm.getDeviceId();
    }

    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();

        return language;
    }

    /**
     * Looks up SystemProperties.get(String) by reflection. Any failure, a null result or an empty
     * value returns defaultValue, which may itself be null.
     */
    private static String readSystemProperty(String propertyName, String defaultValue) {
        String propertyValue = defaultValue;
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", String.class);
            propertyValue = (String)method.invoke(null, propertyName);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        if (propertyValue == null || propertyValue.length() == 0) {
            propertyValue = defaultValue;
        }
        return propertyValue;
    }

    // ro.product.customize.bbk
    public static String getCustomize() {
        return readSystemProperty("ro.product.customize.bbk", "N");
    }
 // ro.hardware.bbk
    public static String getHardwareVersion()
    {
        return readSystemProperty("ro.hardware.bbk", "");
    }

    //切除第一个数字之前的所有字符，只保留从首个数字开始的字符串。
    private static String stripPrefixBeforeDigits(String str){
        // Scans the trimmed text for the first digit. With no digit the index reaches the trimmed
        // length, so "abc" gives "".
        char[] alphanum = str.trim().toCharArray();
        int i;
        //找到第一个符合[0-9]的位置。
        for(i =0; i < alphanum.length; i++){
            char tmp = alphanum[i];
            boolean isDigit = false;
            isDigit = (tmp >= '0' && tmp <= '9');
            if(isDigit){
                break;
            }
        }
        return str.substring(i);
    }

    /**
     * 获取软件版本号
     */
    public static String getSoftVersion()
    {
        String proVersion = readSystemProperty("ro.build.version.bbk", "");
        VivoLog.e("CurrentVersionUtil", "proVersion: " + proVersion);
        String softVersion = "";
        if(TextUtils.isEmpty(proVersion)){
            return "";
        }
        // The last underscore-separated part is kept and cut to start at its first digit, so
        // "X_Y_V2.1" gives "2.1".
        String[] list =proVersion.split("_");
        if(list != null){
            VivoLog.e("CurrentVersionUtil", "list length: " + list.length);
            if(list.length<=3){
                VivoLog.e("CurrentVersionUtil", "aaaa: " + list[list.length-1] + " format: " + stripPrefixBeforeDigits(list[list.length-1]));
                softVersion = stripPrefixBeforeDigits(list[list.length-1]);
            } else {
                VivoLog.e("CurrentVersionUtil", "bbbbb: " + list[list.length-1] + " format: " + stripPrefixBeforeDigits(list[list.length-1]));
                softVersion = stripPrefixBeforeDigits(list[list.length-1]);
            }
            return softVersion;
        }else{
            return "";
        }
    }

    public static String getSysVersion()
    {
        String systemModel = getSystemModel();
        String hardVer = getHardwareVersion();
        String softVer = getSoftVersion();
        VivoLog.e("CurrentVersionUtil", "sysModel: " + systemModel + " hardVer: " + hardVer
                + " softVer: " + softVer);
        // A missing hardware property leaves an empty middle part, as in "M__1.0".
        String sysVersion = systemModel + "_" + hardVer + "_" + softVer;

        return sysVersion;
    }


    /**
     * Returns false only for the listed model codes; an unreadable model gives "" and therefore
     * true.
     */
    public static boolean supportTF() {
        String systemModel = readSystemProperty("ro.product.model.bbk", "");
        return !(systemModel.equals("PD1216") || systemModel.equals("PD1218")||systemModel.equals("PD1219")
                || systemModel.equals("PD1225") || systemModel.equals("PD1216B")
                || systemModel.equals("PD1216T") || systemModel.equals("PD1227T"));
    }

    /**
     * True only for the listed model codes; false when the property is missing.
     */
    public static boolean removeListBackground() {
        String systemModel = readSystemProperty("ro.product.model.bbk", "");
        return (systemModel.equals("PD1216B") || systemModel.equals("PD1216T")
                || systemModel.equals("PD1225") || systemModel
                .equals("PD1226T")||systemModel.equals("PD1224BT")
                || systemModel.equals("PD1227T"));
    }

    /**
     * Uses the same model-list test and returns true only for the four listed codes.
     */
    public static boolean supportPhoneOptimize() {
        String systemModel = readSystemProperty("ro.product.model.bbk", "");
        return (systemModel.equals("PD1219") || systemModel.equals("PD1225")
                || systemModel.equals("PD1216B") 
                || systemModel.equals("PD1216T") );
    }

    /**
     * SDK 16 maps to 8. SDK 17 maps to 9 for model "PD1227T" and to 0 otherwise. Every other SDK
     * level returns -1.
     */
    public static int currentAPI() {
        int api = -1;
        if (Build.VERSION.SDK_INT == 16) {//Jelly Bean
            api =  8;
        } else if (Build.VERSION.SDK_INT == 17) {
            String systemModel = getSystemModel();
            if(systemModel.equals("PD1227T"))
                api = 9;
            else
                api = 0;
        }
        return api;
    }


    public static String getSimId1() {
        // Returns null, not an empty string, when the property is unset or empty, because the
        // default passed is null.
        String id1 = readSystemProperty("gsm.sim.operator.numeric", null);
        return id1;
    }

    public static String getSimId2() {
        String id2 = readSystemProperty("gsm.sim.operator.numeric.2", null);
        return id2;
    }

    /**
     * Unless the boot hardware equals the literal tested in getHardWare, SIMs are counted by which
     * operator properties are set: both give 2, one gives 1 and none gives 0. On that platform the
     * count is always 1.
     */
    public static int getSimCount() {
        int cnt = 0;
        String plt = readSystemProperty("ro.boot.hardware", null);
        if (plt == null || !plt.equals("qcom")) {
            String id1 = readSystemProperty("gsm.sim.operator.numeric", null);
            String id2 = readSystemProperty("gsm.sim.operator.numeric.2", null);
            if (id1 == null && id2 == null) {
                cnt = 0;
            } else if (id1 != null && id2 != null) {
                cnt = 2;
            } else {
                cnt = 1;
            }
        } else cnt = 1;
        return cnt;
    }

    //0:qcom 1:other
    public static int getHardWare() {
        // Returns 0 only when ro.boot.hardware equals the checked literal; a missing property or
        // any other value gives 1.
        int hard = 1;
        String plt = readSystemProperty("ro.boot.hardware", null);
        if (plt != null && plt.equals("qcom")) {
            hard = 0;
        }
        return hard;
    }


}
