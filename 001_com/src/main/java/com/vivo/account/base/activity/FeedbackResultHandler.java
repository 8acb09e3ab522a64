/*
 * Applies results posted by the feedback code. What 2 and 3 close the uploading dialog and toast
 * success or failure, and only 2 also finishes the activity. What 6 shows the customer service
 * text and 7 hides it. msg.obj is read as a String for every message, and other codes are only
 * logged.
 */
package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.vivo.account.base.Utils.VivoLog;

// 意见反馈反馈信息提交结果消息处理
final class FeedbackResultHandler extends Handler {
    private UserFeedBackActivity activity;

    private FeedbackResultHandler(UserFeedBackActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void handleMessage(Message msg) {
        String message = (String)msg.obj;
        VivoLog.e("-------message: " + message);
        switch(msg.what) {
            case 2: {
                this.activity.dismissUploadingDialog(7);
                Toast.makeText(this.activity.appContext, "\u63d0\u4ea4\u6210\u529f", Toast.LENGTH_SHORT).show();
                // Finishing only on success leaves the form filled in after a failure (what 3), so
                // it can be submitted again.
                this.activity.finish();
                break;
            }
            case 3: {
                this.activity.dismissUploadingDialog(7);
                Toast.makeText(this.activity.appContext, "\u63d0\u4ea4\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
                break;
            }
            case 6: {
                VivoLog.e("feedback", "-------GET_CHAT_SERVICE_MSG_SUCCESS--------");
                this.activity.chatServiceMsg.setVisibility(View.VISIBLE);
                // Makes the view visible before setting the text, since an earlier what 7 may have
                // hidden it.
                this.activity.chatServiceMsg.setText(message);
                break;
            }
            case 7: {
                VivoLog.e("feedback", "-------GET_CHAT_SERVICE_MSG_FAIL--------");
                // INVISIBLE, so the view still keeps its space in the layout.
                this.activity.chatServiceMsg.setVisibility(View.INVISIBLE);
            }
        }
    }

    /* synthetic */ FeedbackResultHandler(UserFeedBackActivity activity, byte b) {
        this(activity);
    }
}
