/*
 * Gathers app version, device model, hardware, SIM and locale details, mostly by reading system
 * properties through a reflective call to android.os.SystemProperties.get. That call falls back to
 * a default given by the caller when it throws or yields an empty value. Several model checks
 * compare ro.product.model.bbk against fixed model lists to set feature flags or to use
 * Build.MODEL instead. getSysVersion joins the model, hardware and soft version with underscores,
 * and returns an empty string if any of them is empty.
 */
package com.vivo.account.base.Utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Locale;

public class CurrentVersionUtil {
    /**
     * Looks up the fixed package from getAppPackName; any failure, such as the package not being
     * installed, is logged and 1 is returned.
     */
    public static int getVerCode(Context context) {
        int verCode = 1;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pinfo = pm.getPackageInfo(getAppPackName(), 0);
            verCode = pinfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return verCode;
    }

    /**
     * Same lookup as getVerCode, falling back to an empty string when it throws.
     */
    public static String getVerName(Context context) {
        String verName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pinfo = pm.getPackageInfo(getAppPackName(), 0);
            verName = pinfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return verName;

    }

    // return packageName
    public static String getAppPackName() {
        return "com.vivo.account.base";
    }

    // return packageName
    public static String getAppName() {
        return "com.evmerel.iqoo.logsystem";
    }

    /**
     * For the listed models, Build.MODEL with spaces removed replaces the property value; for
     * example, "Ab C1" becomes "AbC1". Any other model returns the property, or "" if it is
     * missing.
     */
    public static String getSystemModel() {
        final String sysModel = "ro.product.model.bbk";
        // for these models use Build.MODEL without spaces
        String productModel = getSystemProperty(sysModel, "");
        
        if (productModel.equals("PD1124") 
        		|| productModel.equals("PD1121")
        		|| productModel.equals("PD1007C")
        		|| productModel.equals("PD1007")
        		|| productModel.equals("PD1115")
        		|| productModel.equals("PD1110")
        		|| productModel.equals("PD1203")
        		|| productModel.equals("PD1206")
        		|| productModel.equals("PD1207W")
        		|| productModel.equals("PD1007B")
        		|| productModel.equals("PD1208")
        		|| productModel.equals("PD1209")
        		|| productModel.equals("PD1203T")
        		|| productModel.equals("PD1124T"))
        {
          productModel = Build.MODEL.replace(" ", "");
        }
        	
        return productModel;
    }

    /**
     * TelephonyManager.getDeviceId needs the phone-state permission and can return null, which is
     * passed straight back.
     */
    public static String getImei(Context context) {
        TelephonyManager telephony = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = telephony.getDeviceId();
        return imei;
    }
    
    public static String getLanguage(){
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        return language;
    }

    /**
     * A failed reflective call is logged and leaves the default in place. A null or empty result
     * also becomes the default, so a null default yields null for a missing property.
     */
    private static String getSystemProperty(String key, String defaultValue) {
        String value = defaultValue;
        try {
            Class clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", new Class[] {
                String.class
            });
            value = (String) method.invoke(null, new Object[] {
                key
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (value == null || value.length() == 0) {
            value = defaultValue;
        }
        return value;
    }

    public static String getCustomize() {
        final String key = "ro.product.customize.bbk";
        return getSystemProperty(key, "N");
    }

    public static String getHardwareVersion() {
        final String key = "ro.hardware.bbk";
        return getSystemProperty(key, "");
    }

    /**
     * Drops characters up to the first digit, for example "V2.0" becomes "2.0"; input with no
     * digit becomes "".
     */
    private static String stripLeadingNonDigits(String str) {
        char[] ca = str.trim().toCharArray();
        int i = 0;
        for (i = 0; i < ca.length; i++) {
            char c = ca[i];
            if (c >= '0' && c <= '9') {
                break;
            }
        }
        return str.substring(i);
    }

    /**
     * The property is split on '_': with up to three parts the last is used, otherwise the third.
     * For example, "A_B_C1.2_D" gives "1.2" and "X_2.0" gives "2.0".
     */
    public static String getSoftVersion() {
        String versionName = getSystemProperty("ro.build.version.bbk", "");
        if (TextUtils.isEmpty(versionName)) {
            return "";
        }
        String[] parts = versionName.split("_");
        if (parts == null) {
            return "";
        } else if (parts.length <= 3) {
            return stripLeadingNonDigits(parts[parts.length - 1]);
        }
        return stripLeadingNonDigits(parts[2]);
    }

    /**
     * All three parts must be non-empty, otherwise "" is returned instead of a partial string.
     */
    public static String getSysVersion() {
        String sysversion = "";
        String model = CurrentVersionUtil.getSystemModel();// ro.product.model.bbk
        String hardware = CurrentVersionUtil.getHardwareVersion();// ro.hardware.bbk
        String softversion = CurrentVersionUtil.getSoftVersion();// ro.build.version.bbk
        if (TextUtils.isEmpty(model) || TextUtils.isEmpty(hardware) || TextUtils.isEmpty(softversion)) {
            return sysversion;
        } else {
            sysversion = new StringBuilder().append(model).append("_").append(hardware).append("_").append(softversion).toString();
        }

        return sysversion;
    }

    /**
     * Returns false only for the listed models and true for every other value, including a missing
     * property.
     */
    public static boolean supportTF() {
        String model = getSystemProperty("ro.product.model.bbk", "");
        if (model.equals("PD1216") || model.equals("PD1218") || model.equals("PD1219")
                || model.equals("PD1225") || model.equals("PD1216B")|| model.equals("PD1216T")||model.equals("PD1227T")) {
            return false;
        }

        return true;
    }

    /**
     * Returns true only for the six listed models.
     */
    public static boolean removeListBackground() {
        String model = getSystemProperty("ro.product.model.bbk", "");
        if (model.equals("PD1216B") || model.equals("PD1216T") || model.equals("PD1225")||model.equals("PD1226T")||model.equals("PD1224BT")|| model.equals("PD1227T")) {
            return true;
        }
        return false;
    }

    /**
     * Returns true only for the four listed models.
     */
    public static boolean supportPhoneOptimize() {
        String model = getSystemProperty("ro.product.model.bbk", "");
        if (model.equals("PD1219") || model.equals("PD1225") || model.equals("PD1216B") || model.equals("PD1216T")) {
            return true;
        }
        return false;
    }
    
    /**
     * SDK 16 gives 8. SDK 17 gives 9 for PD1227T, which getSystemModel returns unchanged, and 0
     * for other models. Any other SDK gives -1.
     */
    public static int currentAPI() {
        int api = -1;
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN) {
            api = 8;
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1) {
            String mModel = getSystemModel();
            if ("PD1227T".equals(mModel)) {
                api = 9;
            } else {
                api = 0;
            }
        }
        return api;
    }

    // sim卡
    public static String getSimId1() {
        String item = "gsm.sim.operator.numeric";
        final String simId1 = getSystemProperty(item, null);
        return simId1;
    }

    /**
     * Second-slot counterpart of getSimId1; it returns null when the property is missing or empty.
     */
    public static String getSimId2() {
        String item = "gsm.sim.operator.numeric.2";
        final String simId2 = getSystemProperty(item, null);
        return simId2;
    }

    // sim card no one is 0,one is 1,two is 2
    public static int getSimCount() {
        String mHardWare = getSystemProperty("ro.boot.hardware", null);
        if (mHardWare != null) {
            if (mHardWare.equals("qcom")) {
                return 1;
            }
        }
        final String simId1 = getSystemProperty("gsm.sim.operator.numeric", null);
        final String simId2 = getSystemProperty("gsm.sim.operator.numeric.2", null);
        if (simId1 == null && simId2 == null) {
            return 0;
        } else if (simId1 != null && simId2 != null) {
            return 2;
        } else {
            return 1;
        }
    }

    // 得到硬件信息
    public static int getHardWare() {
        // Returns 0 only when ro.boot.hardware is "qcom", and 1 otherwise, including when the
        // property is missing.
        String mHardWare = getSystemProperty("ro.boot.hardware", null);
        if (mHardWare != null) {
            if (mHardWare.equals("qcom")) {
                return 0;
            }
        }
        return 1;
    }

}
