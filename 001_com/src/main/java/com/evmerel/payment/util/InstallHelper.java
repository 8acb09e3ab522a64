/*
 * Installs APK files and probes for root. installSlient runs "pm install -r" as a child process
 * and reads its output to choose a return code; runRootCommand writes one command into an "su"
 * shell. showInstallAppDialog builds a confirm/cancel dialog whose confirm button gets an
 * InstallClickListener for the file name. isRoot checks two fixed paths for an su binary, while
 * isRooted only tests the prefix of the app's files directory. No state is kept between calls.
 */
package com.evmerel.payment.util;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class InstallHelper {

    /**
     * silentInstallAPK: 强制安装APK
     * 
     * @param: apkName apk名称
     * 
     * @return: int 0:成功,1:apk包文件不存在,2:安装失败
     * @throws: SecurityException 安全异常
     */
    public static int installSlient(String apkName) {

        File file = null;
        Process process = null;
        BufferedReader errStreamReader = null;
        BufferedReader successStreamReader = null;
        int result = 0; // 返回值

        try {
            // A null or empty name returns 1 before any process is started.
            if (apkName == null || apkName.length() == 0) {
                return 1;
            } else {
                file = new File(apkName);

                // 文件不存在
                if (file.length() <= 0 || !file.exists() || file.isFile() == false) {
                    return 1;
                }
            }

            // 命令
            String[] args = { "pm", "install", "-r", apkName };
            String command = null;
            ProcessBuilder processBuilder = new ProcessBuilder(args);

            // 错误信息
            StringBuilder errorMsg = new StringBuilder();
            StringBuilder successMsg = new StringBuilder();

            // 读取
            String tmpString = null;
            process = processBuilder.start();
            // 得到信息
            successStreamReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            errStreamReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));

            // Stdout is read to its end first, then stderr. Each readLine blocks until the child
            // writes a line or closes that stream.
            while ((tmpString = successStreamReader.readLine()) != null) {
                successMsg.append(tmpString);
            }

            while ((tmpString = errStreamReader.readLine()) != null) {
                errorMsg.append(tmpString);
            }

            // 处理结果
            if (successMsg.toString().contains("Success") || successMsg.toString().contains("success")) {
                result = 0;
            } else {

                result = 2;
                // This takes the text between the first pair of brackets; for example, "Failure
                // [X]" yields "X". Without a bracket pair, the message stays null.
                int open = errorMsg.indexOf("[");
                int close = open >= 0 ? errorMsg.indexOf("]", open + 1) : -1;
                if (close > open) {
                    command = errorMsg.substring(open + 1, close);
                }
            }

            Log.d("installSlient", "successMsg:" + successMsg + ", ErrorMsg:" + errorMsg + ", message = " + command);
        } catch (Exception e) {
            // Any checked failure, including one from processBuilder.start, comes out as an
            // unchecked SecurityException instead of a return code.
            throw new SecurityException(e);
        } finally {
            // 关闭
            try {
                if (successStreamReader != null) {
                    successStreamReader.close();
                }

                if (errStreamReader != null) {
                    errStreamReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (process != null) {
                process.destroy();
            }
        }

        // Only 0 or 2 reach this line; code 1 returns earlier, before a process exists.
        return result;
    }

    public static void showInstallAppDialog(Context context, final String fileName) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(ResourceUtil.getStringId(context, "bbk_install_hint"));
        dialog.setMessage(ResourceUtil.getStringId(context, "bbk_install_alipay"));
        dialog.setPositiveButton(ResourceUtil.getStringId(context, "bbk_submit"), new InstallClickListener(fileName,
                context));
        dialog.setNegativeButton(ResourceUtil.getStringId(context, "bbk_cancel"), new DismissClickListener());
        dialog.show();

    }

    /**
     * Writes the command and then "exit" to su's stdin, then waits. It returns true whenever no
     * exception is thrown, because the exit status from waitFor is not checked.
     */
    public static boolean runRootCommand(String command) {
        Process process = null;
        DataOutputStream os = null;
        try {
            process = Runtime.getRuntime().exec("su");
            os = new DataOutputStream(process.getOutputStream());

            os.writeBytes(command + "\n");
            os.writeBytes("exit\n");
            os.flush();

            process.waitFor();
        } catch (Exception e) {
            Log.d("*** DEBUG ***", "Unexpected error - Here is what I know: " + e.getMessage());
            return false;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                // If exec failed, process is still null here; the resulting exception lands in the
                // empty catch.
                process.destroy();
            } catch (Exception e) {
            }
        }
        return true;
    }

    public static boolean isRoot() {
        boolean rooted = false;

        try {
            // True if either su path exists. An exception while checking leaves the result false.
            if (!(new File("/system/bin/su").exists()) && !(new File("/system/xbin/su").exists())) {
                rooted = false;
            } else {
                rooted = true;
            }
            Log.d("InstallHelper", "bool = " + rooted);
        } catch (Exception e) {

        }
        return rooted;
    }

    public static boolean isRooted(Context context) {
        boolean isRooted = true;
        String filesDir = context.getFilesDir().getAbsolutePath();
        Log.d("PaymentHelper", "filesDir=" + filesDir);
        // The result depends only on this prefix. For example, "/data/user/0/pkg/files" gives
        // true, and any path not under "/data/" gives false.
        if (filesDir.startsWith("/data/")) {
            isRooted = true;
        } else {
            isRooted = false;
        }
        return isRooted;
    }

}
