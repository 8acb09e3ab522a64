/*
 * Static helpers for an account library, grouped around one rule: account values are encrypted and
 * then Base64-encoded by encryptAccountInfo before they reach the SDK content provider or the
 * local "accountinfo" table opened through DBHelper, and decryptAccountInfo reverses this on
 * reads. Equality lookups encrypt their argument too, so they compare ciphertext with ciphertext.
 * Event rows instead get device and account fields appended and are written unencrypted through
 * AccountEventInfoDbHelper. Other groups mask names, emails and passwords for display, estimate
 * byte lengths of mixed text, read the system account through AccountManager, copy the database
 * file to and from external storage and read bounded text files. The timing fields and the
 * accountManager field are static state shared by every caller in the process, and the
 * provider-based methods cast their Context to Activity.
 */
package com.vivo.account.base.Utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.vivo.account.base.accounts.BBKAccountManager;
import com.vivo.account.base.data.AccountEventInfoDbHelper;
import com.vivo.account.base.data.DBHelper;
import com.vivo.account.base.model.MAccountInfo;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public class FunctionUtils {

    /**
     * Row id column; every multi-row read sorts on it descending, so the newest saved row comes
     * first.
     */
    public static final String KEY_ID = "_id";
    /**
     * Account type that getNativeAccount looks up; all system-account helpers below act on the
     * first account of this type.
     */
    public static final String ACCOUNT_TYPE = "BBKOnLineService";

    // constant for database access

    public static final String KEY_EVENT_ID = "eventid";
    public static final String KEY_PARAM = "param";

    public static final Uri ACCOUNTINFO_CONTENT_URI = Uri.parse("content://com.evmerel.account.accountinfo/accountinfo");
    /**
     * Provider table that saveValues inserts into and that query and delete filter on the
     * encrypted "pacakgefrom" column.
     */
    public static final Uri SDKACCOUNTINFO_CONTENT_URI = Uri
            .parse("content://com.vivo.account.base.accountinfo/sdkaccountinfo");
    public static final Uri SDKEVENTACCOUNTINFO_CONTENT_URI = Uri
            .parse("content://com.vivo.account.base.accountinfo/sdkeventinfo");
    public static final String FROM = "game";
    public static final String TABLE_SDKACCOUNT_INFO = "sdkaccountinfo";
    public static final String KEY_PARAM_SEPERATER = "*#*";
    /**
     * Start mark in epoch milliseconds, set by setStartTime and read by getEndTime; it is 0 until
     * setStartTime runs, so getEndTime would then return the whole current epoch time.
     */
    public static long STARTTIME_PARAM = 0;
    /**
     * Holds the last duration computed by getEndTime.
     */
    public static long DURINGTIME_PARAM = 0;
    /**
     * Login start mark written by setloginStartTime and returned unchanged by getloginStartTime.
     */
    public static long START_LOGIN_TIME_PARAM = 0;
    public static long GAME_TOTAL_TIME_PARAM = 0;

    /**
     * File name of the external backup, joined under mFilePathRoot by exist, exportDB and
     * importDB.
     */
    public static String mFilePath = "sdkaccountinfo.db";
    /**
     * Directory created directly under the external storage root to hold the backup file.
     */
    public static String mFilePathRoot = ".vivoAccountsdk";

    /**
     * Two steps: SimpleCrypto under the fixed key name, then Base64 of the trimmed cipher text.
     * Base64.DEFAULT wraps lines and ends with a newline, and any exception leaves the result
     * null. Because stored values and search arguments both pass through here, a WHERE match on a
     * stored column only works if the same input always yields the same text.
     */
    public static String encryptAccountInfo(String accountinfo) {
        String encryptInfo = null;
        try {
            encryptInfo = SimpleCrypto.encrypt("ACCOUNT_INFO_KEY", accountinfo);
            // getBytes() uses the platform default charset; decryptAccountInfo rebuilds the string
            // with the same default.
            encryptInfo = android.util.Base64.encodeToString(encryptInfo.trim().getBytes(), android.util.Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptInfo;
    }

    /**
     * Stores a single encrypted column as a new provider row; a null key or value is ignored.
     * Unlike the Hashtable overload it does not delete earlier rows first.
     */
    public static void saveValues(String key, String value, Context context) {
        ContentValues initialValues = new ContentValues();
        if (key == null || value == null) {
            return;
        } else {
            initialValues.put(key, encryptAccountInfo(value));
            FunctionUtils.saveValues(initialValues, context);
        }

    }

    public static void setStartTime(Context context) {
        STARTTIME_PARAM = System.currentTimeMillis();
    }

    public static void setloginStartTime(Context context) {
        START_LOGIN_TIME_PARAM = System.currentTimeMillis();
    }

    public static long getloginStartTime(Context context) {
        return START_LOGIN_TIME_PARAM;
    }

    /**
     * Elapsed time since setStartTime, e.g. start 1000 and now 4500 give 3500, which is also kept
     * in DURINGTIME_PARAM.
     */
    public static long getEndTime(Context context) {
        long endtime = System.currentTimeMillis();
        DURINGTIME_PARAM = endtime - STARTTIME_PARAM;
        return DURINGTIME_PARAM;
    }

    /**
     * Replaces the saved row of one package: rows whose "pacakgefrom" matches the table's plain
     * "pacakgefrom" value are deleted, then all values are encrypted into one new row. Both steps
     * run inside the class lock, so other synchronized saves cannot slip in between them; an empty
     * table does nothing.
     */
    public synchronized static void saveValues(Hashtable value, Context context) {
        if (value.isEmpty()) {
            return;
        }
        // If the table has no "pacakgefrom" entry or the delete fails, the failure is logged and
        // the insert still goes ahead, which can leave several rows for one package.
        try {
            FunctionUtils.delete((String) value.get("pacakgefrom"), context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ContentValues contentvalues = new ContentValues();
        Enumeration enumeratio = value.keys();
        while (enumeratio.hasMoreElements()) {
            String key = (String) enumeratio.nextElement();
            // Every value is cast to String; a non-String value throws ClassCastException out of
            // the method before anything is inserted.
            contentvalues.put(key, encryptAccountInfo((String) value.get(key)));
        }
        saveValues(contentvalues, context);

    }

    /**
     * Inserts the values as given; callers are expected to have encrypted them already. A Context
     * that is not an Activity fails the cast, which is caught and logged, so nothing is saved.
     */
    public synchronized static void saveValues(ContentValues value, Context context) {
        Log.i("FunctionUtils", "saveValuesContentValues" + value);
        try {
            ((Activity) context).getContentResolver().insert(SDKACCOUNTINFO_CONTENT_URI, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same delete-then-insert sequence as saveValues(Hashtable, Context), under the same class
     * lock.
     */
    public synchronized static void saveaccountValues(Hashtable value, Context context) {
        if (value.isEmpty()) {
            return;
        }
        try {
            FunctionUtils.delete((String) value.get("pacakgefrom"), context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ContentValues contentvalues = new ContentValues();
        Enumeration enumeratio = value.keys();
        while (enumeratio.hasMoreElements()) {
            String key = (String) enumeratio.nextElement();
            contentvalues.put(key, encryptAccountInfo((String) value.get(key)));
        }
        saveValues(contentvalues, context);
    }

    /**
     * Writes the event row unencrypted to the local event store; any failure, including in the
     * helper's constructor, is only logged.
     */
    public static void saveEventValues(ContentValues value, Context context) {
        Log.i("FunctionUtils", "saveEventValues" + value);
        try {
            AccountEventInfoDbHelper  dbhelper = new AccountEventInfoDbHelper(context);
            dbhelper.add(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds an event row from the id and parameter, adds the device and account fields through
     * appendGreneralInfomation, then stores it. Either argument being null drops the event.
     */
    public synchronized static void saveEventValues(String key, String value, Context context) {
        if (key == null | value == null) {
            return;
        }
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_EVENT_ID, key);
        initialValues.put(KEY_PARAM, value);
        FunctionUtils.appendGreneralInfomation(initialValues, context);
        Log.i("FunctionUtils", "saveEventValues" + initialValues);
        FunctionUtils.saveEventValues(initialValues, context);
    }

    /**
     * True when the provider holds at least one row whose "pacakgefrom" equals the encrypted key.
     * The Activity cast sits outside any try, so a non-Activity Context throws to the caller.
     */
    public static boolean query(String key, Context context) {
        boolean flag = false;
        Cursor cursor = ((Activity) context).getContentResolver().query(SDKACCOUNTINFO_CONTENT_URI, null,
                "pacakgefrom = ? ", new String[] { encryptAccountInfo(key) }, KEY_ID + " DESC");
        int count = cursor == null ? 0 : cursor.getCount();
        if ((cursor == null) || (count <= 0)) {
            flag = false;
        } else {
            flag = true;
        }
        if (cursor != null)
            cursor.close();
        return flag;
    }

    /**
     * Reads a single value from the local database opened through DBHelper; null when the database
     * cannot be opened or the table is empty.
     */
    public static String queryValue(String item, Context context, Uri content_uri) {
        String value = null;
        String[] cols = new String[1];
        cols[0] = item;
        Cursor cursor = null;
        DBHelper dbhelper = new DBHelper(context);
        SQLiteDatabase database = null;
        try {
            database = dbhelper.getWritableDatabase();
            SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
            // The selection "_id" keeps rows whose _id is non-zero, all columns are returned and
            // no order is given, so the first row is whichever SQLite yields first.
            cursor = database.query("accountinfo", null, "_id", null, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            boolean hasData = cursor != null && cursor.getCount() > 0 && cursor.moveToFirst();

            if (hasData) {
                // The first column of that row is returned exactly as stored, with no decryption.
                item = cursor.getString(0);
                value = item;
            }
        } catch (Exception ex) {
            Log.e("FunctionUtils", "Cannot process all local msgs ", ex);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        // The database is closed only after the cursor, which must not be used once its database
        // is gone.
        if (database != null)
            database.close();
        return value;
    }

    /**
     * Returns the decrypted values of the named columns from the newest local row, in the order of
     * items; for example ["name", "openid"] gives [name, openid] of the last saved account. It
     * returns null when there are no rows or the query fails.
     */
    public static ArrayList queryValues(ArrayList items, Context context) {
        ArrayList<String> values = null;
        String[] cols = new String[items.size()];
        int i = 0;
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            cols[i++] = key;
            Log.i("FunctionUtils", "cols" + cols);
        }
        DBHelper dbhelper = new DBHelper(context);
        // The database is opened outside the try, so a failure to open it propagates to the
        // caller.
        SQLiteDatabase database = dbhelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = database.query("accountinfo", cols, null, null, null, null, KEY_ID + " DESC");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            boolean hasData = cursor != null && cursor.getCount() > 0 && cursor.moveToFirst();

            if (hasData) {
                int j = 0;
                values = new ArrayList<String>();
                // Column j of the cursor is items[j] because items are the projection; a value
                // that fails to decrypt adds null, or the Base64-decoded text if only the
                // decryption step failed.
                for (; j < items.size(); j++) {
                    Log.i("FunctionUtils", "cursor.getString(i)" + cursor.getString(j));
                    values.add(decryptAccountInfo(cursor.getString(j)));
                }
            }
        } catch (Exception ex) {
            Log.e("FunctionUtils", "Cannot process all local msgs ", ex);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        if (database != null)
            database.close();
        return values;
    }

    /**
     * Same result as the local overload, but the rows come through the content provider at
     * content_uri, so the Context must be an Activity and no database handle is owned here.
     */
    public static ArrayList queryValues(ArrayList items, Context context, Uri content_uri) {
        ArrayList<String> values = null;
        String[] cols = new String[items.size()];
        int i = 0;
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            cols[i++] = key;
            Log.i("FunctionUtils", "cols" + cols);
        }
        Cursor cursor = null;
        try {
            cursor = ((Activity) context).getContentResolver().query(content_uri, cols, null, null,
                    KEY_ID + " DESC");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("FunctionUtils", "cursor.getCount()" + (cursor == null ? 0 : cursor.getCount()));
        try {
            boolean hasData = cursor != null && cursor.getCount() > 0 && cursor.moveToFirst();
            if (hasData) {
                int j = 0;
                values = new ArrayList<String>();
                for (; j < items.size(); j++) {
                    Log.i("FunctionUtils", "cursor.getString(i)" + cursor.getString(j));
                    values.add(decryptAccountInfo(cursor.getString(j)));
                }
            }
        } catch (Exception ex) {
            Log.e("FunctionUtils", "Cannot process all local msgs ", ex);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return values;
    }

    // 删除
    public static boolean delete(String key, Context context) {
        // Deletes provider rows whose "pacakgefrom" equals the encrypted key and reports whether
        // any row went. Exceptions are not caught here; the save methods that call it catch them.
        boolean flag = false;
        int count = 0;
        count = ((Activity) context).getContentResolver().delete(SDKACCOUNTINFO_CONTENT_URI, "pacakgefrom = ? ",
                new String[] { encryptAccountInfo(key) });
        if (count > 0) {
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

    // 删除本游戏的游客帐号记录（游客升级为正式帐号后）
    public static void deleteTempUser(Context context) {
        // Only rows that are both visitors and owned by this app's package are removed; both
        // comparisons use encrypted values.
        SQLiteDatabase db = new DBHelper(context).getWritableDatabase();
        db.delete("accountinfo", "visitor=? and pacakgefrom=?", new String[] {
                encryptAccountInfo("true"), encryptAccountInfo(context.getPackageName())});
        db.close();
    }

    // 删除本地保存的某个帐号记录
    public static void delelteAccountInfo(Context context, String name) {
        // Removes every row with that encrypted name, whatever package saved it.
        SQLiteDatabase db = new DBHelper(context).getWritableDatabase();
        db.delete("accountinfo", "name=?", new String[] { encryptAccountInfo(name) });
        db.close();
    }

    public static int dipToPix(Context context, int dip) {
        // Rounds to the nearest pixel: density 2.75 and dip 10 give 27.5 + 0.5 = 28.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The saved accounts, newest first, each filled from the columns named in keys. */
    public static List<MAccountInfo> queryValues(String[] keys, Context context) {
        return queryAccountInfos(keys, context, false);
    }

    /** The saved accounts, newest first, without the visitor (temporary) accounts. */
    public static List<MAccountInfo> queryAllExcpTemp(String[] keys, Context context) {
        return queryAccountInfos(keys, context, true);
    }

    /**
     * Turns each row into an MAccountInfo, newest first. keys is also the projection, so cursor
     * column i belongs to keys[i]; unknown keys are read but not set. On any failure it logs and
     * returns the accounts collected so far, and it never returns null.
     */
    private static List<MAccountInfo> queryAccountInfos(String[] keys, Context context, boolean exceptTemp) {
        List<MAccountInfo> infos = new ArrayList<MAccountInfo>();
        SQLiteDatabase database = null;
        Cursor cursor = null;
        try {
            database = new DBHelper(context).getReadableDatabase();
            cursor = database.query("accountinfo", keys, null, null, null, null, KEY_ID + " DESC");
            while (cursor.moveToNext()) {
                MAccountInfo info = new MAccountInfo();
                for (int i = 0; i < keys.length; i++) {
                    // SQL NULL and values that fail Base64 decoding (decryptAccountInfo then
                    // returns null) leave the field unset.
                    String value = cursor.isNull(i) ? null : decryptAccountInfo(cursor.getString(i));
                    if (value == null) {
                        continue;
                    }
                    if ("name".equals(keys[i])) info.setName(value);
                    else if ("openid".equals(keys[i])) info.setOpenid(value);
                    else if ("vivoToken".equals(keys[i])) info.setVivoToken(value);
                    else if ("id".equals(keys[i])) info.setId(value);
                    else if ("pacakgefrom".equals(keys[i])) info.setPackageName(value);
                    else if ("visitor".equals(keys[i])) info.setVisitor(value);
                    else if ("uuid".equals(keys[i])) info.setUuid(value);
                    else if ("time".equals(keys[i])) info.setLoginTime(value);
                    else if ("pwd".equals(keys[i])) info.setPwd(value);
                }
                // A row is dropped only when exceptTemp is set and its decrypted visitor value is
                // exactly "true".
                if (!(exceptTemp && "true".equals(info.getVisitor()))) {
                    infos.add(info);
                }
            }
        } catch (Exception e) {
            Log.e("FunctionUtils", "Cannot read the saved accounts ", e);
        } finally {
            if (cursor != null)
                cursor.close();
            if (database != null)
                database.close();
        }
        return infos;
    }

    /** The saved password of an account, or null. */
    public static String queryAccountPwd(Context context, String name) {
        // Password from the newest row with that name, decrypted; null when there is no such row,
        // the column is NULL or the read fails.
        String pwd = null;
        SQLiteDatabase database = null;
        Cursor cursor = null;
        try {
            database = new DBHelper(context).getReadableDatabase();
            cursor = database.query("accountinfo", new String[] { "pwd" }, "name=?",
                    new String[] { encryptAccountInfo(name) }, null, null, KEY_ID + " DESC");
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                pwd = decryptAccountInfo(cursor.getString(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            if (database != null)
                database.close();
        }
        return pwd;
    }

    /** Saves a new password for an account. */
    public static void changeAccountPwd(Context context, String name, String pwd) {
        new DBHelper(context).update(name, pwd);
    }

    /** Deletes every saved visitor account. */
    public static void deleteAllTempUser(Context context) {
        // Unlike deleteTempUser, this removes visitor rows of every package.
        SQLiteDatabase db = new DBHelper(context).getWritableDatabase();
        db.delete("accountinfo", "visitor=?", new String[] { encryptAccountInfo("true") });
        db.close();
    }

    /**
     * Undoes encryptAccountInfo in reverse order: Base64 decode, then decrypt. A decode failure
     * returns null, but if only the decryption throws, the decoded cipher text is returned instead
     * of null.
     */
    public static String decryptAccountInfo(String decodeInfo) {
        String secret = null;
        try {
            secret = new String(android.util.Base64.decode(decodeInfo, android.util.Base64.DEFAULT));
            secret = SimpleCrypto.decrypt("ACCOUNT_INFO_KEY", secret);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return secret;
    }

    /**
     * Display width estimate: ASCII letters and digits count 1, any other letter (CJK, but also
     * accented Latin) counts 2, everything else counts 1. For example "ab中" gives 4, and null or
     * empty gives 0.
     */
    public static int strlen(String value) {
        int valueLength = 0;
        if (value != null && value.length() > 0) {
            for (int i = value.length() - 1; i >= 0; i--) {
                char temp = value.charAt(i);
                if ((temp >= '0' && temp <= '9') || (temp >= 'a' && temp <= 'z') || (temp >= 'A' && temp <= 'Z')) {
                    valueLength += 1;
                } else if (Character.isLetter(temp)) { // 中文字符
                    valueLength += 2;
                } else {
                    valueLength += 1;
                }
            }
        }
        return valueLength;
    }

    /**
     * True as soon as a running byte estimate exceeds maxbyteLength, with chars at or above 127
     * counting 3 (like UTF-8 for most of the BMP) and ASCII counting 1. With a limit of 10,
     * "abcd中文" reaches exactly 10 and returns false, while "abcde中文" reaches 11 and returns true.
     */
    public static boolean isRestrictString(String str, int maxbyteLength) {
        boolean flag = false;
        int totalLength = 0;
        int asciiNum = 0;
        for (int i = 0, length = str.length(); i < length; i++) {
            char oneChar = str.charAt(i);
            if (oneChar < 0 || oneChar >= 127) {
                totalLength++;
            } else {
                asciiNum++;
            }
            // A total of exactly maxbyteLength + 1 is also caught by the next test, so both
            // branches end the same way.
            if (totalLength * 3 + asciiNum == maxbyteLength + 1) {

                flag = true;
                break;
            }
            if (totalLength * 3 + asciiNum > maxbyteLength) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Full byte estimate with the same weights as isRestrictString: "ab中" gives 2 + 3 = 5; null
     * throws.
     */
    public static int strlength(String str) {
        int totalNum = 0;
        int asciiNum = 0;
        int unAsciinum = 0;
        for (int i = 0, length = str.length(); i < length; i++) {
            char oneChar = str.charAt(i);
            if (oneChar < 0 || oneChar >= 127) {
                unAsciinum++;
            } else {
                asciiNum++;
            }
        }
        totalNum = asciiNum + 3 * unAsciinum;
        return totalNum;
    }

    /**
     * Local-time name in yyyyMMdd_HHmmss form plus ".jpg"; two calls within the same second return
     * the same name.
     */
    public static String setImageName() {
        String imageName;
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss"); // 设置日期格式
        Date curDate = new Date(System.currentTimeMillis());
        imageName = df.format(curDate) + ".jpg";
        return imageName;
    }

    /**
     * Recursion: "abc" becomes 'c' + reverse("ab") = "cba". Depth equals the length, so a very
     * long string can throw StackOverflowError, and surrogate pairs come out in swapped order.
     */
    public static String reverse(String str) {
        if (str.length() == 0) {
            return "";
        }
        return str.charAt(str.length() - 1) + reverse(str.substring(0, str.length() - 1));
    }

    /**
     * 剪切图片名称
     * 
     * @param path
     *            图片路径
     * @return 图片名称
     */
    public static String getImageName(String path) {
        // Text after the last '/', e.g. "/a/b/c.jpg" gives "c.jpg". With no slash, lastIndexOf is
        // -1 and the whole string is kept; a null path is caught and the default name returned.
        String realPath = "imageName.jpg";
        try {
            realPath = path.substring(path.lastIndexOf("/") + 1, path.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return realPath;
    }

    /**
     * 判断当前条数是不是不小于总条数
     * 
     * @param page
     *            当前的页码
     * @param totalNumber
     *            总条数
     * @return true 为当前的条数不小于总条数，反之为false
     */
    public static boolean continueLoad(int page, int totalNumber) {
        // True once page has reached totalNumber, e.g. (3, 3) and (4, 3) are true and (2, 3) is
        // false.
        if (page < totalNumber)
            return false;
        return true;
    }

    /**
     * 计算一个字符串的字节长度，汉字、全角字符的长度为2，其它字符为1
     */
    public static int computeStringLength(CharSequence msg) {
        // Each char is encoded alone with the default charset; a one-byte result counts 1 and
        // anything longer counts 2, so null or empty gives 0.
        if (msg == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0, size = msg.length(); i < size; i++) {
            String book = String.valueOf(msg.charAt(i));
            if (book.getBytes().length == 1) {
                length++;
            } else {
                length += 2;
            }
        }
        return length;
    }

    /**
     * Masks up to four middle chars: middle = min(length / 2, 4), starting at (length - middle) /
     * 2. "abcdefghijk" (11) masks 4 from index 3 and gives "abc****hijk"; length 2 gives "*" plus
     * the second char, length 1 gives "*", null or empty gives null.
     */
    public static String hideSomeCharOfNameOrPhone(String ncode) {
        if (ncode == null || "".equals(ncode))
            return null;
        int length = ncode.length();
        if (length == 1)
            return "*";
        int middle = length / 2 > 4 ? 4 : length / 2;
        int leftright = (length - middle) / 2;
        String start, end, estr;
        start = end = estr = "";
        start = ncode.substring(0, leftright);
        end = ncode.substring(leftright + middle);
        for (int i = 0; i < middle; i++)
            estr += "*";
        String hideString = ncode.substring(leftright, leftright + middle);
        Log.d("FunctionUtils", "start+middle+end+estr=" + start + estr + end);
        Log.d("FunctionUtils", "hideString=" + hideString);
        return start + estr + end;
    }

    /**
     * Returns {masked, hidden}, keeping only the first and last char: "secret" gives {"s****t",
     * "ecre"}. Length 2 masks nothing and returns {"ab", ""}, length 1 returns {"*", original}.
     */
    public static String[] hideSomeCharOfPassword(String ncode) {
        if (ncode == null || "".equals(ncode))
            return null;
        int length = ncode.length();
        if (length == 1)
            return new String[] { "*", ncode };
        int middle = length - 2;
        String start, end, estr;
        start = end = estr = "";
        start = ncode.substring(0, 1);
        end = ncode.substring(length - 1);
        for (int i = 0; i < middle; i++)
            estr += "*";
        String hideString = ncode.substring(1, middle + 1);
        Log.d("FunctionUtils", "start+middle+end+estr=" + start + estr + end);
        return new String[] { start + estr + end, hideString };
    }

    public static String hideSomeCharOfEmail(String ncode) {
        if (ncode == null || "".equals(ncode))
            return null;
        if (ncode.length() == 1)
            return "*";
        String name = ncode;
        String domain = "";
        if (ncode.contains("@") && ncode.lastIndexOf("@") > 0) {
            name = ncode.substring(0, ncode.lastIndexOf("@"));
            domain = ncode.substring(ncode.lastIndexOf("@"));
        }
        int length = name.length();
        if (length == 1)
            return "*" + domain;
        int middle = length / 2 > 4 ? 4 : length / 2;
        int leftright = (length - middle) / 2;
        String start, end, estr;
        start = end = estr = "";
        start = name.substring(0, leftright);
        end = name.substring(leftright + middle);
        for (int i = 0; i < middle; i++)
            estr += "*";
        String hideString = name.substring(leftright, leftright + middle);
        Log.d("FunctionUtils", "start+middle+end+estr=" + start + estr + end + domain);
        Log.d("FunctionUtils", "hideString=" + hideString);
        return start + estr + end + domain;
    }

    /**
     * Masks about a third of the string near its centre and returns {masked, removed}. Length 8:
     * ceil(8/3) = 3 and begin = 4 - 1 = 3, giving "abc***gh" and "def". Length 7: 3 masked from
     * index 2, giving "ab***fg" and "cde". Lengths under 2 come back unchanged.
     */
    public static String[] transformString(String str) {
        String[] asterisk = { "******************************" };
        String begin = "", result = "";
        int length = str.length();
        int totalLength = 0;
        if (length < 2) {
            Log.d("FunctionUtils", "beforTransform=" + str + ", afterTransform=" + str + ", replaceString=");
            return new String[] { str, "" };
        }
        if (length % 3 != 0) {
            totalLength = length / 3 + 1;
        } else {
            totalLength = length / 3;
        }
        if (length % 2 == 0 && totalLength % 2 == 0) {// 如果字符串长度是偶数，屏蔽的字符数量是偶数
            begin = length / 2 - totalLength / 2 + "";
        } else if (length % 2 != 0 && totalLength % 2 != 0) {// 如果字符串长度是奇数数，屏蔽的字符数量是奇数
            begin = length / 2 - totalLength / 2 + "";
        } else if (length % 2 != 0 && totalLength % 2 == 0) {// 如果字符串长度是奇数，屏蔽的字符数量是偶数
            begin = length / 2 - totalLength / 2 + 1 + "";
        } else if (length % 2 == 0 && totalLength % 2 != 0) {// 如果字符串长度是偶数，屏蔽的字符数量是奇数
            begin = length / 2 - totalLength / 2 + "";
        }
        int intbegin = Integer.valueOf(begin);
        int intEnd = intbegin + totalLength - 1;
        // Above 90 chars more than 30 would be masked, so this branch puts the fixed 30-asterisk
        // run around the computed range instead.
        if (totalLength > asterisk[0].length()) {
            result = str.substring(0, intbegin - 1) + asterisk[0] + str.substring(intEnd + 1, length - 1);
        } else {
            result = str.substring(0, intbegin) + asterisk[0].substring(0, totalLength) + str.substring(intEnd + 1, length);
        }
        Log.d("FunctionUtils", "beforTransform=" + str + ", afterTransform=" + result + ", replaceString="
                + str.substring(intbegin, intEnd + 1));
        return new String[] { result, str.substring(intbegin, intEnd + 1) };
    }

    /**
     * 判断字符串是否是空
     * 
     * @return 是空返回true,非空返回false
     */
    public static boolean isNull(String str) {
        // Whitespace-only strings count as empty, because trim removes every char up to U+0020.
        boolean flag = false;
        if (str == null || str.trim().equals("")) {
            flag = true;
        }
        return flag;
    }

    /**
     * 判断是否为手机号
     * 
     * @param str
     * @return 目前始终返回false
     */
    public static boolean isPhone(String str) {
        // 是否为空
        if (isNull(str)) {
            return false;
        }

        return false;
    }

    /**
     * 判断是否是安全的邮箱格式 安全：定义为符合邮箱格式且在外部字符数(通过 FunctionUtils.computeStringLength(str)获得)不为零 且不大于50
     * 
     * @param str
     * @return 是邮箱返回true,非邮箱返回false
     */

    public static boolean isEmail(String str) {
        String patternStr = "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
        boolean flag = false;

        if (!str.contains("@")) {
            return flag;
        }
        // The 50 limit uses computeStringLength, so non-ASCII chars count 2 toward it.
        int len = computeStringLength(str);
        if (len > 0 && len <= 50 && str.matches(patternStr)) {
            flag = true;
        }
        return flag;
    }

    /**
     * 获取uuid
     */
    public static String getUuid(Context context) {
        // The "uuid" user-data value of the system account; null when no account of ACCOUNT_TYPE
        // exists.
        String key = "uuid";
        return getAccountInfo(key, context);
    }

    /** 获取帐号的附加值 **/
    public static String getAccountInfo(String key, Context context) {
        // AccountManager user data of the first account of ACCOUNT_TYPE, or null without one.
        Account account = getNativeAccount(context);

        AccountManager accountManager = AccountManager.get(context);

        if (account == null) {
            return null;
        } else {
            return accountManager.getUserData(account, key);
        }
    }

    public static boolean isVivoAccountLogin(Context context) {
        boolean result = false;
        // True whenever at least one system account of ACCOUNT_TYPE exists; no token or credential
        // is checked.
        Account account = getNativeAccount(context);
        if (account != null) {
            result = true;
        }
        return result;
    }

    /**
     * With several accounts of this type, the first in the array is used; a null Context or no
     * accounts gives null.
     */
    public static Account getNativeAccount(Context context) {
        if (context == null)
            return null;
        AccountManager accountManager = AccountManager.get(context);
        Account[] accounts = accountManager.getAccountsByType(ACCOUNT_TYPE);

        if (accounts != null && accounts.length > 0) {
            return accounts[0];
        }
        return null;
    }

    /** 更新帐号附加值 **/
    public static void updateAccountInfo(String key, String value, Context context) {

        // Silently does nothing when no account of ACCOUNT_TYPE exists.
        Account account = getNativeAccount(context);
        if (account == null) {
            return;
        }

        AccountManager accountManager = AccountManager.get(context);
        accountManager.setUserData(account, key, value);
    }

    /**
     * Adds imei, openid, time, vercode, model and pacakgefrom to an event row, overwriting any of
     * those keys already present. If no TelephonyManager is available nothing is added and only an
     * error is logged.
     */
    public static void appendGreneralInfomation(ContentValues values, Context context) {
        if (values == null) {
            return;
        }
        context.getResources().getConfiguration();
        // Replaces the shared static manager on every call, so a concurrent caller may read the
        // openid through an instance created for another Context.
        accountManager = new BBKAccountManager(context);
        TelephonyManager telephonymanager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonymanager != null) {
            String imei = telephonymanager.getDeviceId();
            String model = android.os.Build.MODEL;
            String openid = accountManager.getOpenId();
            // A missing device id or "0" is replaced by a fixed fallback string so the column is
            // never empty.
            if (imei == null || imei.equals("0")) {
                values.put("imei", "012345678987654");
            } else {
                values.put("imei", imei);
            }
            Log.i("FunctionUtils", "openid == null" + (openid == null));
            // Null, "0" or empty openids all become the same dash placeholder.
            if (openid == null || openid.equals("0") || openid.equals("")) {
                values.put("openid", "——");
            } else {
                values.put("openid", openid);
            }
            values.put("time", System.currentTimeMillis());
            values.put("vercode", "2.5");
            values.put("model", model);
            // The package name is stored plain here, unlike the encrypted "pacakgefrom" of
            // provider rows.
            values.put("pacakgefrom", context.getPackageName());
        } else {
            Log.e("FunctionUtils", "appendGreneralInfomation, can not get TelephonyManager instance");
        }
    }

    private static BBKAccountManager accountManager;

    /**
     * True only when the external storage root is writable and the backup file exists; any
     * exception yields false.
     */
    public static boolean exist(String key, Context context) {
        boolean flag = false;
        try {
            File sdCardDir = Environment.getExternalStorageDirectory();
            if (sdCardDir.canWrite()) {
                String backupDBPath = sdCardDir + File.separator + mFilePathRoot + File.separator + mFilePath;
                File backupDB = new File(backupDBPath);
                if (backupDB.exists()) {
                    flag = true;
                }
            }
        } catch (Exception e) {
        }
        Log.i("FunctionUtils", "flag" + flag);
        return flag;
    }

    /**
     * Copies this app's sdkaccountinfo.db file to mFilePathRoot/mFilePath under external storage,
     * creating the directory if needed; nothing happens when storage is not writable.
     */
    public static void exportDB(android.content.Context context) {
        Log.i("FunctionUtils", "exportDBexportDB" + Environment.getExternalStorageDirectory().canWrite());
        try {
            File sdCardDir = Environment.getExternalStorageDirectory();
            if (sdCardDir.canWrite()) {
                String currentDBPath = "data/data/" + context.getPackageName() + "/databases/sdkaccountinfo.db";
                String backupDBName = sdCardDir + File.separator + mFilePathRoot + File.separator;
                File currentDB = new File(currentDBPath);
                File saveDir = new File(backupDBName);

                if (!saveDir.exists()) {
                    saveDir.mkdirs();
                }

                try {
                    // Opening in append mode and closing creates an empty backup file if none
                    // exists, before the source is checked, so exist() can return true for an
                    // empty backup.
                    FileWriter fileWriter = new FileWriter(backupDBName + mFilePath, true);
                    fileWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String backupDBPath = sdCardDir + File.separator + mFilePathRoot + File.separator + mFilePath;
                File backupDB = new File(backupDBPath);

                Log.i("FunctionUtils", "currentDB" + currentDB.exists() + "backupDB" + saveDir.exists());

                if (!currentDB.exists()) {
                    return;
                }

                // FileOutputStream truncates the backup, and transferFrom then copies in.size()
                // bytes from position 0, so the backup becomes a byte copy of the database.
                FileInputStream fis = new FileInputStream(currentDB);
                FileOutputStream fos = new FileOutputStream(backupDB);
                FileChannel in = fis.getChannel();
                FileChannel out = fos.getChannel();
                out.transferFrom(in, 0, in.size());
                fis.close();
                fos.close();
                in.close();
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites this app's database file with the external backup by a whole-file byte copy; a
     * missing backup or non-writable storage leaves it untouched.
     */
    public static void importDB(android.content.Context context) {
        try {
            File sdCardDir = Environment.getExternalStorageDirectory();
            if (sdCardDir.canWrite()) {
                String backupDBPath = sdCardDir + File.separator + mFilePathRoot + File.separator + mFilePath;
                String currentDBPath = "data/data/" + context.getPackageName() + "/databases/sdkaccountinfo.db";
                File backupDB = new File(backupDBPath);
                File currentDB = new File(currentDBPath);
                if (!backupDB.exists()) {
                    return;
                }

                FileInputStream fis = new FileInputStream(backupDB);
                FileOutputStream fos = new FileOutputStream(currentDB);
                FileChannel in = fis.getChannel();
                FileChannel out = fos.getChannel();
                out.transferFrom(in, 0, in.size());
                fis.close();
                fos.close();
                in.close();
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final String SHPREF_NAME = "vivoaccountsp";

    public static void setString(Context context, String key, String value) {
        // Private preferences file shared by setString and getString.
        SharedPreferences sp = context.getSharedPreferences(SHPREF_NAME, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(key, value);
        // commit writes synchronously, so the value is on disk when the method returns.
        editor.commit();
    }

    public static String getString(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(SHPREF_NAME, Activity.MODE_PRIVATE);
        // An unset key reads as "" rather than null.
        return sp.getString(key, "");
    }

    public static String getEmmcId() {
        String EmmcId = "";
        try {
            // max 0 reads the whole file; the text is trimmed, and an IO failure returns "".
            EmmcId = readTextFile(new File("/sys/block/mmcblk0/device/cid"), 0, null).trim();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return EmmcId;
    }

    /**
     * max > 0 keeps the first max bytes plus ellipsis when the file is longer; max < 0 keeps the
     * last -max bytes with ellipsis in front when data was dropped; max == 0 reads everything.
     * Bytes are decoded with the default charset and both streams are closed in all cases.
     */
    public static String readTextFile(File file, int max, String ellipsis) throws IOException {
        InputStream input = new FileInputStream(file);

        BufferedInputStream bis = new BufferedInputStream(input);

        try {
            long size = file.length();
            // Example: max 0 and size 20 set max to 20 and read into a 21-byte buffer; 20 bytes
            // fit, so the whole file is returned. With max 10 the read fills 11 bytes, showing the
            // file is longer, so 10 bytes plus ellipsis are returned.
            if ((max > 0) || ((size > 0L) && (max == 0))) {
                if ((size > 0L) && ((max == 0) || (size < max)))
                    max = (int) size;
                byte[] data = new byte[max + 1];
                int length = bis.read(data);
                if (length <= 0)
                    return "";
                if (length <= max)
                    return new String(data, 0, length);
                if (ellipsis == null)
                    return new String(data, 0, max);
                return new String(data, 0, max) + ellipsis;
            }

            // Two -max buffers alternate while reads fill them completely. At the end, tmp holds
            // the previous full chunk and data the final partial one, and they are spliced to keep
            // the tail. For -4 over "abcdefghij": "abcd", then "efgh", then "ij"; "efgh" shifts to
            // "gh" and "ij" is appended, giving "ghij" with len set to 1 so the ellipsis is added.
            if (max < 0) {
                int len = 0;

                byte[] tmp = null;
                byte[] data = null;
                int actual;
                do {
                    if (tmp != null) {
                        len = 1;
                    }
                    byte[] temp = tmp;
                    tmp = data;
                    data = temp;
                    if (temp == null)
                        data = new byte[-max];
                } while ((actual = bis.read(data)) == data.length);
                if ((tmp == null) && (actual <= 0))
                    return "";
                if (tmp == null)
                    return new String(data, 0, actual);
                if (actual > 0) {
                    len = 1;
                    System.arraycopy(tmp, actual, tmp, 0, tmp.length - actual);
                    System.arraycopy(data, 0, tmp, tmp.length - actual, actual);
                }
                if ((ellipsis == null) || (len == 0))
                    return new String(tmp);
                return ellipsis + new String(tmp);
            }

            // Reached only when max is 0 and the file reports size 0, as many special files do;
            // the file is read in 1024-byte chunks instead.
            ByteArrayOutputStream contents = new ByteArrayOutputStream();

            byte[] data = new byte[1024];
            int actual;
            do {
                actual = bis.read(data);
                if (actual > 0)
                    contents.write(data, 0, actual);
            } while (actual == data.length);
            return contents.toString();
        } finally {
            bis.close();
            input.close();
        }
    }

    /** A request's parameters as "key=value" items in key order: what the request's signature covers. */
    public static ArrayList getParamsList(HashMap params) {
        ArrayList list = new ArrayList();
        // TreeMap sorts by natural key order, so the keys must be mutually Comparable and not
        // null. Each entry prints as "key=value", so {b=2, a=1} gives ["a=1", "b=2"].
        for (Object entry : new TreeMap(params).entrySet()) {
            list.add(entry.toString());
        }
        return list;
    }
}
