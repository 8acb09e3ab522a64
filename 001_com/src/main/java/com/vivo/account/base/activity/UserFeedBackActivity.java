/*
 * Collects a feedback text, optional phone, QQ and email contacts, and up to four picked images,
 * then sends them to a server as one multipart POST. onCreate wires the views and listeners and
 * starts a network check through startUpload. Each picked image's Uri is recorded in thumbnailMap
 * and shown in imageGrid. submitFeedback queues an upload message on a handler bound to a private
 * HandlerThread. uploadFeedback compresses the images into imgDir, builds the request with
 * uploadUserInfo, executes it and posts MSG_UPLOAD_SUCCESS or MSG_UPLOAD_FAIL to uiHandler.
 * currentDialogId is shared by showDialogSafe, onCreateDialog and dismissUploadingDialog to track
 * the dialog on screen.
 */
package com.vivo.account.base.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.account.base.Contants;
import com.vivo.account.base.Utils.CurrentVersionUtil;
import com.vivo.account.base.Utils.DialogUtil;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.Utils.VivoGridView;
import com.vivo.account.base.Utils.VivoLog;
import com.vivo.account.base.Utils.VivoProgressDialog;
import com.vivo.account.base.adapter.MyFeedPicAdapter;
import com.vivo.account.base.model.MFeedImageInfo;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.NetworkUtilities;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.InputStreamBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;

public class UserFeedBackActivity extends VivoGameSDKBaseActvitiy {
	
	VivoGridView imageGrid;
	private TextView imgCountText;
	private Resources resources = null;
	Drawable errorIcon = null;
	private Button submitButton;
	EditText feedbackInfo;
	EditText telInfo;
	EditText qqInfo;
	EditText mailInfo;
	TextView chatServiceMsg;
	TextView feedTextCount;
	private LinearLayout totalLayout;
	private LinearLayout contentLayout;
	private AlertDialog netSettingDialog;
	/**
	 * Message what values: 5 and 1 are sent to workHandler by startUpload, while 2 and 3 are sent
	 * to uiHandler after an upload attempt.
	 */
	private static final int MSG_UPLOAD_DETECT_NETWORK = 5;
	private static final int MSG_UPLOAD_FEEDBACK = 1;
	/**
	 * Dialog ids passed to showDialogSafe and switched on in onCreateDialog.
	 */
	static final int DIALOG_UPLOADING = 7;
	private static final int DIALOG_NETWORK_ERROR = 100;
	private static final int MSG_UPLOAD_FAIL = 3;
	private static final int MSG_UPLOAD_SUCCESS = 2;
	int maxLength = 200;
	/**
	 * Upper bound on picked images; updateImageCount hides the add button once the grid holds this
	 * many.
	 */
	int maxImageCount = 4;
	private LinearLayout titleLeftLayout;
	private ImageView addImageView;
	
	/**
	 * Created lazily by the first startUpload that finds a connection, so workHandler stays null
	 * until then; quit in onDestroy.
	 */
	private HandlerThread handlerThread = null;
	private FeedbackHandler  workHandler = null;
	FeedbackResultHandler uiHandler = new FeedbackResultHandler(this, (byte) 0);
	/**
	 * Id of the dialog last shown or created, or -1 when none is tracked; dismissUploadingDialog
	 * only acts when it equals DIALOG_UPLOADING.
	 */
	int currentDialogId = -1;

	
	/**
	 * Keys and values are both the picked Uri, so a repeat pick of the same Uri is caught by
	 * containsKey; cleared only after a successful upload.
	 */
	HashMap thumbnailMap=new HashMap();
	Context appContext;
	private MyFeedPicAdapter picAdapter;
	private List imageInfos = new ArrayList();
	/**
	 * Scratch folder for compressed copies; it is wiped and recreated before each upload and
	 * deleted again when the upload ends.
	 */
	File imgDir;
	
	public int KITKAT_VALUE = 1002;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Resources are looked up by name through MResource instead of generated R constants, so a
		// wrong name here fails only at run time.
		setContentView(MResource.getIdByName(getApplicationContext(),

        		"layout", "vivo_user_feedback"));
		resources = getResources();
		appContext = this.getApplicationContext();
		
		totalLayout = (LinearLayout) findViewById(MResource.getIdByName(

        		getApplication(), "id", "vivo_login_total_layout"));
		contentLayout=(LinearLayout)findViewById(MResource.getIdByName(getApplication(),
				"id", "vivo_content_layout"));
		// Both layouts share one touch listener, so a touch anywhere outside the inputs goes
		// through hideKeyboradListener.
		contentLayout.setOnTouchListener(hideKeyboradListener);
		totalLayout.setOnTouchListener(hideKeyboradListener);
		
		chatServiceMsg = (TextView) findViewById(MResource.getIdByName(

        		getApplication(), "id", "vivo_chat_service_msg"));	
		feedTextCount = (TextView) findViewById(MResource.getIdByName(

        		getApplication(), "id", "vivo_feed_text_count"));

        imgCountText = (TextView) findViewById(MResource.getIdByName(

        		getApplication(), "id", "vivo_img_count"));
        
        titleLeftLayout = ((LinearLayout) findViewById(MResource.getIdByName(

        		getApplication(), "id", "titleLeftBtn")));
        
        addImageView = ((ImageView) findViewById(MResource.getIdByName(

        		getApplication(), "id", "vivo_feed_img_add")));
        
        addImageView.setOnClickListener(new AddPictureClickListener(this));
        picAdapter = new MyFeedPicAdapter(this);
        picAdapter.setOnFeedImageListener(new FeedImageDeleteListener(this));
        
        titleLeftLayout.setOnClickListener(new FinishClickListener(this));


		feedbackInfo = (EditText) findViewById(MResource.getIdByName(
				getApplication(), "id", "feedback_info"));

		telInfo = (EditText) findViewById(MResource.getIdByName(
				getApplication(), "id", "tel_info"));
		// Phone and QQ fields take digits only, which narrows what isPhoneValid and isQqValid can
		// see.
		telInfo.setInputType(InputType.TYPE_CLASS_NUMBER);

		qqInfo = (EditText) findViewById(MResource.getIdByName(getApplication(),

        		"id", "qq_info"));
		qqInfo.setInputType(InputType.TYPE_CLASS_NUMBER);

		mailInfo = (EditText) findViewById(MResource.getIdByName(

        		getApplication(), "id", "mail_info"));

		submitButton = (Button) findViewById(MResource.getIdByName(

        		getApplication(), "id", "submit"));

		imageGrid = (VivoGridView) findViewById(MResource.getIdByName(
				getApplication(), "id", "shotcut_zone"));
		
		imageGrid.setAdapter(picAdapter);
		errorIcon = resources.getDrawable(MResource.getIdByName(

        		getApplication(), "drawable", "indicator_input_error"));
		// EditText.setError with a Drawable needs its bounds already set, so the icon is sized
		// once here before any validation uses it.
		errorIcon.setBounds(0, 0, errorIcon.getIntrinsicWidth(),
				errorIcon.getIntrinsicHeight());
		
		// Called before any image is added, so the counter starts at (0/4) and the add button is
		// visible.
		updateImageCount();
		feedbackInfo.addTextChangedListener(new FeedbackTextWatcher(this));
		telInfo.setOnFocusChangeListener(new ContentFocusChangeListener(this));
		qqInfo.setOnFocusChangeListener(new ContactFocusChangeListener(this));
		mailInfo.setOnFocusChangeListener(new AccountFocusChangeListener(this));
		submitButton.setOnClickListener(new FeedbackSubmitClickListener(this));
		imgDir = new File(Environment.getExternalStorageDirectory(), "shotcut_tmp/");
		// Runs on every start: with no connection it shows the network error dialog, otherwise it
		// sends message 5 to the worker.
		startUpload(MSG_UPLOAD_DETECT_NETWORK);
	
		
	}
	
	
	/**
	 * 发送数据
	 * 1、检查网络
	 * 2、启动线程
	 * 
	 */
	private void startUpload(int what) {
		// A connection type of 0 is taken as no network; nothing is queued then, so the worker
		// thread is not created.
		if (NetworkUtilities.getConnectionType(this) == 0) {
			Log.d("feedback", "NetworkUtilities.getConnectionType(this)=" + NetworkUtilities.getConnectionType(this));
			showDialogSafe(DIALOG_NETWORK_ERROR);
		} else {
			if (handlerThread == null) {
				handlerThread = new HandlerThread(
						"com.evmerel.appanalysis.FeedBackHandlerThread");
				handlerThread.start();
				// Bound to the HandlerThread's looper, so messages sent to workHandler are handled
				// on that thread and not on the UI thread.
				workHandler = new FeedbackHandler(this,
						handlerThread.getLooper());
			}
			// Only a real submit shows the uploading dialog, and it is shown before the message is
			// queued so it is up before the worker starts.
			if (what == MSG_UPLOAD_FEEDBACK) {
				showDialogSafe(DIALOG_UPLOADING);
			}
			Message msg = workHandler.obtainMessage();
			msg.what = what;
			workHandler.sendMessage(msg);
		}
	}
	
	
	
	// 验证邮箱
	final boolean isEmailValid() {
		String email = mailInfo.getEditableText().toString().trim();
		if (email.length() == 0) {
			return false;
		}

		// Addresses longer than 50 characters are rejected before the pattern runs.
		if (email.length() > 50) {
			return false;
		}

		int emailIndex = email.indexOf("@");
		if (emailIndex == -1) {
			return false;
		} else {
			if (!email
					.matches("^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$")) {
				return false;
			}
		}
		return true;
	}

	// 验证手机号
	final boolean isPhoneValid() {

		boolean isRepate = true;

		String phone = telInfo.getEditableText().toString().trim();
		int length = countChars(phone);
		if (phone.length() == 0) {
			return false;
		}

		// Numbers starting with 0 or 8 only need to be at most 12 characters, with no lower limit,
		// and skip the length-11 check below.
		if ((phone.startsWith("0", 0) || phone.startsWith("8", 0))) {
			if (length > 12) {
				return false;
			}

			return isRepate;
		}

		// A number starting with 1 must be exactly 11 characters: "13812345678" passes and
		// "1381234567" fails at the check below; any other first digit is rejected.
		if (phone.startsWith("1", 0)) {
			if (length > 11) {
				return false;
			}
		} else {
			return false;
		}

		if (length < 11) {
			return false;
		}

		return true;
	}

	// 验证QQ
	final boolean isQqValid() {
		String qq = qqInfo.getEditableText().toString().trim();
		int qqChars = countChars(qq);
		// Accepts 1 to 20 characters; an empty field is invalid.
		if (qqChars > 0 && qqChars <= 20) {
			return true;
		} else {
			return false;
		}
	}

	

	/**
	 * Returns the number of chars in the sequence, the same as length(), or 0 for null.
	 */
	static int countChars(CharSequence charSequence) {
		int count = 0;
		if (null != charSequence) {
			int charLength = charSequence.length();
			for (int index = 0; index < charLength; index++) {
				String value = String.valueOf(charSequence.charAt(index));
				int valueLength = value.getBytes().length;
				count = count + 1;
			}
		}
		return count;
	}
	
	// 至少填写一项
		final boolean hasValidContact() {
			boolean emailIsValid = isEmailValid();
			boolean phoneIsValid = isPhoneValid();
			boolean qqIsValid = isQqValid();
			VivoLog.e(" email: " + emailIsValid + " phone: " + phoneIsValid
					+ " qq: " + qqIsValid);
			// The non-short-circuit | evaluates all three checks; one valid contact is enough for
			// true.
			if (isEmailValid() | isPhoneValid() | isQqValid()) {
				return true;
			}

			return false;
		}
		/**
		 * Re-encodes the picked image as JPEG, starting at quality 75 and lowering it by 5 per
		 * pass until the result is at most 100 KB or quality reaches 0. For example, a 180 KB result at 75 is retried
		 * at 70, then 65, and so on. The image is decoded at full size (inSampleSize 1), so memory
		 * use follows the source resolution.
		 */
		private  byte[] compressBitmap(Uri srcPath) throws FileNotFoundException {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 1;
			options.inJustDecodeBounds = false;
			
			Bitmap bitmap = BitmapFactory.decodeStream(appContext.getContentResolver().openInputStream(srcPath),null, options);
			VivoLog.e("feedback", "srcPath: " + srcPath + " bitmap: " + bitmap);
			int inOptions = 75;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);
			int length = (int) (baos.toByteArray().length / 1024);
			while (length > 100 && inOptions > 0) {
				baos.reset();
				inOptions -= 5;
				Log.d("pang", "compress options = " + inOptions);
				bitmap.compress(Bitmap.CompressFormat.JPEG, inOptions, baos);
				length = (int) (baos.toByteArray().length / 1024);
			}
			
			byte[] temparray = new byte[baos.toByteArray().length];
			temparray = baos.toByteArray();
			return temparray;
		}
		
		/**
		 * The File object is created before the stream opens, so it is returned even when the
		 * write fails and only a stack trace is printed.
		 */
		private static File writeBytesToFile(byte[] bytes, String fileName) {
			BufferedOutputStream bufferOut = null;
			File file = null;
			try {
				file = new File(fileName);
				@SuppressWarnings("resource")
				FileOutputStream out = new FileOutputStream(file);
				bufferOut = new BufferedOutputStream(out);
				bufferOut.write(bytes);
				bufferOut.flush();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (null != bufferOut) {
					try {
						bufferOut.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return file;
		}
		
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			Uri uri = null;
			
			// A cancelled pick returns no Intent or no Uri; nothing is recorded then.
			if (data == null) {
				return;
			} else {
				uri = data.getData();
				if (uri == null) {
					return;
				}
			}
			VivoLog.e("-------------uri = " + uri.toString());
			
			int length = getBitmaplength(uri);
			int l = length;
			String size = "";
			// Builds a size label for the log: 5,300,000 bytes divides to 5175, which is not under
			// 1024, then to 5, giving "5MB".
			if (l < 1024) {
				size = l + "B";
			} else if ((l /= 1024) < 1024) {
				size = l + "KB";
			} else if ((l /= 1024) < 1024) {
				size = l + "MB";
			} else {
				size = (l / 1024) + "GB";
			}

			VivoLog.e("----------------------length: " + length + " size: "
					+ size);
			// Images of 10 * 1024 * 1024 = 10,485,760 bytes or more, as measured by
			// getBitmaplength, are refused with a toast and never enter thumbnailMap.
			if (length >= 10 * 1024 * 1024) {
				Toast.makeText(this, getStringResId("vivo_feedback_larger_bmp"),
						Toast.LENGTH_SHORT).show();
				return;
			}
			// The same Uri picked twice shows a toast and is not added again.
			if (thumbnailMap.containsKey(uri)) {
				Toast.makeText(appContext, getStringByName("toast6"),
						Toast.LENGTH_SHORT).show();
				return;
			} else {
				thumbnailMap.put(uri, uri);
			}
			VivoLog.e(
					"feedback",
					"----------------------thumbnail_map: "
							+ (null == thumbnailMap ? 0 : thumbnailMap.size()));
			
			// The image is added both to imageInfos and to the grid; the counter then reads the
			// grid, not the map.
			MFeedImageInfo info = new MFeedImageInfo();
			info.setUri(uri);
			imageInfos.add(info);
			imageGrid.addData(info);
			updateImageCount();
		}

		String getStringByName(String key) {
			return getString(getStringResId(key));
		}
		
		final void updateImageCount() {
			// With 4 items the label reads (4/4) and the add button is hidden; removing one brings
			// it back on the next call.
			int childCount = imageGrid.getCount();
			VivoLog.e("feedback", " ------cihldCount: " + childCount);
			imgCountText.setText("(" + childCount + "/" + maxImageCount + ")");
			if (childCount >= maxImageCount) {
				addImageView.setVisibility(View.GONE);
			} else {
				addImageView.setVisibility(View.VISIBLE);
			}
		}
		
		@Override
		protected void onDestroy() {
			super.onDestroy();
			
			// Releasing the grid first and then quitting the looper stops any message still queued
			// for workHandler from being handled.
			imageGrid.removeAllViews();
			imageGrid.onDestroy();
			if (handlerThread != null) {
				handlerThread.quit();
			}
		
		}

		/**
		 * title and message are string resource ids; the dialog is kept in netSettingDialog.
		 */
		public void showNetWorkSettingDialog(int title, int message) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(title);
			builder.setMessage(message);
			builder.setPositiveButton(getStringResId("net_setting"), new NetworkSettingsClickListener(this));
			builder.setNegativeButton(getStringResId("cancle"), new DialogCancelListener(this));
			builder.setOnKeyListener(new BackKeyCancelListener(this));
			netSettingDialog = builder.create();
			netSettingDialog.show();
		}
		
		final List collectCompressedImages() {
			List files = new ArrayList();

			// An old folder is deleted with its contents and recreated so that files from an
			// earlier run cannot be sent.
			if (!imgDir.exists()) {
				imgDir.mkdir();
			} else {
				deleteRecursively(imgDir);
				imgDir.mkdir();
			}
			Log.d("pang", "img_dir = " + imgDir.getPath());

			int imgCount = 0;
			if (thumbnailMap.size() > 0) {
				Iterator iter = thumbnailMap.entrySet().iterator();
				// Files are numbered 1.png, 2.png and so on in the HashMap's iteration order,
				// which need not match the order the images were picked.
				while (iter.hasNext()) {
					imgCount++;
					Map.Entry entry = (Map.Entry) iter.next();
					Uri select_image_uri = Uri.parse(entry.getValue().toString());
					String img_id = entry.getKey().toString();
					Log.d("pangfangming", "img_id  = " + img_id);
					try {
						// compressBitmap gives bytes of at most about 100 KB per image unless
						// quality runs out first.
						byte[] compressed_image = compressBitmap(select_image_uri);
						files.add(writeBytesToFile(compressed_image,
								imgDir.getPath() + "/" + String.valueOf(imgCount) + ".png"));
						Log.d("feedback", "add compressed picture");
					} catch (Exception e) {
						e.printStackTrace();
						// One failing image drops the whole list; uploadUserInfo then receives
						// null and adds no image parts.
						return null;
					}
				}
			}
			return files;
		}
		
		// 递归删除文件
		private void deleteRecursively(File dirOrFile) {
			// Files are deleted directly; folders are emptied depth first and then deleted, and a
			// path that does not exist is ignored.
			if (dirOrFile.isFile()) {
				dirOrFile.delete();
				return;
			}

			if (dirOrFile.isDirectory()) {
				File[] subFiles = dirOrFile.listFiles();
				if (subFiles == null || subFiles.length == 0) {
					dirOrFile.delete();
				} else {
					for (int i = 0; i < subFiles.length; ++i) {
						deleteRecursively(subFiles[i]);
					}
					dirOrFile.delete();
				}
			}
		}
		
		/**
		 * Only queues MSG_UPLOAD_FAIL on uiHandler, so it can be called from the worker thread.
		 */
		final void notifyUploadFailed() {
			Message message = uiHandler.obtainMessage();
			message.what = MSG_UPLOAD_FAIL;
			uiHandler.sendMessage(message);
		}

		// 生成上传反馈信息的请求
		public HttpPost uploadUserInfo(List feedImages) throws IOException {
			HttpPost httpPost = new HttpPost(Contants.USER_PRIVATE_PROTOCOL_URL);
			MultipartEntity httpEntity = new MultipartEntity();

			long totalSize = 0;
			// Each file becomes an "imgs" part with a UTF-8 URL-encoded file name; totalSize only
			// feeds the log.
			if (feedImages != null) {
				Iterator iterator = feedImages.iterator();
				while (iterator.hasNext()) {
					File file = (File) iterator.next();
					httpEntity.addPart("imgs", new InputStreamBody(
							new FileInputStream(file), URLEncoder.encode(file
									.getName(), "utf-8")));
					totalSize = totalSize + file.length();
				}
			}
			Log.d("pang", "img totalSize = " + totalSize + "byte");

			TelephonyManager telManager = (TelephonyManager) appContext
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (telManager != null) {
				String imei = telManager.getDeviceId();
				String lableInfo = CurrentVersionUtil.getSystemModel();
				String sdkVersion = CurrentVersionUtil.getSysVersion();
				// A null or "0" device id is replaced by a fixed 15-digit string, so the imei part
				// is always present when TelephonyManager is available.
				if (imei == null || imei.equals("0")) {
					httpEntity.addPart("imei", new StringBody(
							"012345678987654"));
				} else {
					httpEntity.addPart("imei", new StringBody(imei));
				}

				httpEntity.addPart("model", new StringBody(lableInfo));
				httpEntity.addPart("sysver", new StringBody(sdkVersion));
				Log.d("pang", "sysver = " + sdkVersion);

				httpEntity.addPart("ver", new StringBody("1.0.0"));
				Log.d("feedback", "general information, mimi code is "
						+ imei);
				Log.d("feedback", "general information, model number is "
						+ lableInfo);
			} else {
				Log.e("feedback",
						"appendGreneralInfomation, can not get TelephonyManager instance");
			}
			// nt encodes the link type: mobile is 0, Wi-Fi is -1, another type is 1, and no active
			// network is -1.
			int netType = 1;
			ConnectivityManager conMan = (ConnectivityManager) appContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = conMan.getActiveNetworkInfo();
			if (info != null) {
				if (info.getType() == ConnectivityManager.TYPE_MOBILE)
					netType = 0;
				else if (info.getType() != ConnectivityManager.TYPE_WIFI)
					netType = 1;
				else
					netType = -1;
			} else {
				netType = -1;
			}
			httpEntity.addPart("nt", new StringBody(String
					.valueOf(netType)));
			httpEntity.addPart("elapsedtime", new StringBody(
					String.valueOf(SystemClock.elapsedRealtime())));
			
			String fiedbackdes = feedbackInfo.getEditableText().toString().trim();
			int fiedbackdesLength = countChars(fiedbackdes);

			// The description must be 1 to 600 characters; outside that range the field shows an
			// error and null is returned with no request built.
			if (fiedbackdesLength == 0) {
				feedbackInfo.setError(
						getString(getStringResId("feedback_format_empty")),
						errorIcon);
				return null;
			} else if (fiedbackdesLength > 600) {
				feedbackInfo.setError(
						getString(getStringResId("question_feedback_format_wrong")),
						errorIcon);
				return null;
			}
			httpEntity.addPart("origin", new StringBody("1"));
			// 反馈意见
			httpEntity.addPart("description", new StringBody(fiedbackdes, Charset.forName("UTF-8")));
			
			//判断联系方式
			if (hasValidContact()) {
				httpEntity.addPart("telNum", new StringBody(telInfo.getEditableText().toString().trim()));
				httpEntity.addPart("qq", new StringBody(qqInfo.getEditableText().toString().trim()));
				httpEntity.addPart("email", new StringBody(mailInfo.getEditableText().toString().trim()));
			} 
					

			httpPost.setEntity(httpEntity);
			return httpPost;
		}
		
		/**
		 * The result is what available() reports on a freshly opened stream; it is 0 when the Uri
		 * cannot be opened.
		 */
		public int getBitmaplength(Uri uri) {
			InputStream is;
			int length = 0;
	 		try {
	 			is = appContext.getContentResolver().openInputStream(uri);
				length = is.available();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return length;
		}
		
		/**
		 * Decodes the whole image at full size; returns null when the Uri cannot be opened or
		 * decoding fails.
		 */
		public Bitmap getBeforeBitmap(Uri uri) {
			InputStream is;
			int length = 0;
			Bitmap bitmap = null;
	 		try {
	 			is = appContext.getContentResolver().openInputStream(uri);
				length = is.available();
		
				bitmap = BitmapFactory.decodeStream(is);

	 	        
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return bitmap;
		}
		/**
		 * Bytes held by the pixels: a 100 x 50 ARGB_8888 bitmap has 400 row bytes, giving 400 * 50
		 * = 20,000 either way.
		 */
		public int getBitmapSize(Bitmap bitmap){  
		    if(Build.VERSION.SDK_INT >= 12) { 
		        return bitmap.getByteCount();  
		    } else {
		        return bitmap.getRowBytes() * bitmap.getHeight();
		    }

		} 

		int getStringResId(String resName) {
			return MResource.getIdByName(getApplication(),"string", resName);
		}
		
		/**
		 * 在前台时才显示对话框
		 *
		 * 
		 */
		private void showDialogSafe(int dialog) {
			// Skipped while the activity is finishing, so a late result from the worker shows no
			// dialog.
			if (!isFinishing()) {
				currentDialogId = dialog;
				showDialog(dialog);
			}
		}
		@Override
		protected Dialog onCreateDialog(int id, Bundle args) {
			// Also set here because showDialog calls onCreateDialog only the first time an id is
			// used; later shows go through showDialogSafe.
			currentDialogId = id;
			switch (id) {
			case DIALOG_NETWORK_ERROR: {
				DialogUtil util = new DialogUtil(this, this);
				AlertDialog dialog = util.createDialog(id);
				dialog.setOnDismissListener(new DialogDismissListener(this));
				break;
			}
			case DIALOG_UPLOADING: {
				String msg = getString(MResource.getIdByName(
						getApplication(), "string", "vivo_sending_string"));	
				VivoProgressDialog dialog = new VivoProgressDialog(this, msg);
				// The progress dialog gets its own key listener, set before it is returned to the
				// framework.
				dialog.setOnKeyListener(new NoopKeyListener(this));
				return dialog;
			}
			}
			
			return super.onCreateDialog(id, args);
		}
		
		// 压缩图片并上传反馈信息，结果通知界面线程
		void uploadFeedback() {
			try {
				List files = collectCompressedImages();
				VivoLog.d("feedback", "thumbnail_map.size()="
						+ (null == thumbnailMap ? 0 : thumbnailMap.size()));
				HttpClient client = new DefaultHttpClient();
				HttpPost httpPost = uploadUserInfo(files);
				// Both connection and socket reads time out after 10,000 ms.
				client.getParams().setParameter("http.connection.timeout", 10000);
				client.getParams().setParameter("http.socket.timeout", 10000);
				HttpResponse response = client.execute(httpPost);
				StatusLine statusLine = response.getStatusLine();
				InputStream content = response.getEntity().getContent();
				BufferedReader reader = new BufferedReader(new InputStreamReader(content));
				String result = "";
				String line;
				while ((line = reader.readLine()) != null) {
					result = result + line;
				}
				VivoLog.e("feedback", "---------------line: " + result);
				VivoLog.e("feedback", "mHttpResponse.getStatusLine()=" + statusLine.toString());
				// Any status other than 200 counts as a failure, whatever the body says; the body
				// is read only for the log.
				if (statusLine.getStatusCode() != 200) {
					VivoLog.e("feedback", "-----upload fail --------");
					VivoLog.d("feedback",
							"\u7f51\u7edc\u4e0d\u597d\u5bfc\u81f4\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u4e0a\u4f20");
					notifyUploadFailed();
					return;
				}
				VivoLog.e("feedback", "-----upload success --------");
				// thumbnailMap is cleared only on success, so after a failure the same images are
				// sent again on the next submit.
				thumbnailMap.clear();
				Message message = uiHandler.obtainMessage();
				message.what = MSG_UPLOAD_SUCCESS;
				uiHandler.sendMessage(message);
			} catch (Exception e) {
				e.printStackTrace();
				notifyUploadFailed();
			} catch (OutOfMemoryError e) {
				notifyUploadFailed();
				VivoLog.d("feedback", "out of Mem when upload");
			} finally {
				// Runs on success, failure and error alike, so compressed copies never stay on
				// external storage after an attempt.
				deleteRecursively(imgDir);
				Log.d("pang", "thumbnail_map.clear() done!size = "
						+ (null == thumbnailMap ? 0 : thumbnailMap.size()));
			}
		}
		
		void connectChatService() {
			VivoLog.d("feedback", "------------vivoLogin() enter------------");
			HttpConnect connect = new HttpConnect(appContext, null, null);
			connect.connect(Contants.CHAT_SERVICE_URL, null, null, 0, 1, null, new ChatMsgResponseListener(this, (byte) 0));
		}
		
		// 只关闭正在上传的对话框
		void dismissUploadingDialog(int dialogId) {
			try {
				// dismissDialog throws IllegalArgumentException for an id never shown through
				// showDialog; this guard and the catch below keep that from crashing.
				if (currentDialogId == -1 || currentDialogId != DIALOG_UPLOADING) {
					return;
				}
				dismissDialog(DIALOG_UPLOADING);
				currentDialogId = -1;
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
		
		// 无可用网络时返回 -1，否则返回 0
		int getActiveNetworkState() {
			ConnectivityManager conMan = (ConnectivityManager) appContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = conMan.getActiveNetworkInfo();
			if (info == null) {
				return -1;
			}
			return 0;
		}
		
		boolean isFeedbackEmpty() {
			return TextUtils.isEmpty(feedbackInfo.getEditableText().toString().trim());
		}
		
		/**
		 * The check applies to trimmed text; on overflow the field shows the wrong-format error
		 * and false is returned.
		 */
		boolean checkInputLength(EditText text, int limit, boolean hasFocus) {
			String value = text.getEditableText().toString().trim();
			if (countChars(value) > limit) {
				text.setError(getStringByName("question_feedback_format_wrong"), errorIcon);
				return false;
			}
			return true;
		}
		
		// 联系方式全部为空
		boolean isContactEmpty() {
			String email = mailInfo.getEditableText().toString().trim();
			String phone = telInfo.getEditableText().toString().trim();
			String qq = qqInfo.getEditableText().toString().trim();
			// Each field maps to 1 when it has text; if any flag is 1 the OR is non-zero and a
			// contact counts as present.
			if (((TextUtils.isEmpty(email) ? 0 : 1) | (TextUtils.isEmpty(phone) ? 0 : 1)
					| (TextUtils.isEmpty(qq) ? 0 : 1)) != 0) {
				return false;
			}
			return true;
		}
		
		void submitFeedback() {
			startUpload(MSG_UPLOAD_FEEDBACK);
		}
		
		/**
		 * Clearing the id means a later dismissUploadingDialog does nothing until showDialogSafe
		 * or onCreateDialog sets it again.
		 */
		void resetDialogId(int dialogId) {
			currentDialogId = -1;
		}

}
