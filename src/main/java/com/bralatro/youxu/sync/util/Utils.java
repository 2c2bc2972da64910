/*
 * Static helpers used by the table sync code. They convert server strings to task, status and
 * origin codes and keep per-table last-sync timestamps in the default SharedPreferences. They also
 * format and parse times, check connectivity, and Base64-encode or decode mail fields. Timestamps
 * are stored as epoch-millisecond strings; getLocalLastSyncTime and toDate read them back, and
 * updateLocalSyncTime only moves a stored one forward.
 */
package com.bralatro.youxu.sync.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import com.bralatro.youxu.database.task.OriginType;
import com.bralatro.youxu.database.task.StatusType;
import com.bralatro.youxu.database.task.TaskType;
import com.bralatro.youxu.util.AppContext;
import com.bralatro.youxu.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 数据表辅助类
 */
public class Utils {

	private static final String TAG = Utils.class.getSimpleName();
	/**
	 * Epoch milliseconds used when no timestamp is stored or given, which yields a Date one
	 * millisecond after the Unix epoch.
	 */
	public static String DEFAULT_TIMESTAMP = "1";

	/**
	 * Only the six types tested here map to an id; any other value, including the CALL, MAIL,
	 * SEARCH and DOCUMENT types, returns -1.
	 */
	public static int getTaskTypeIcon(int taskType){
		int icon = -1;
		if (TaskType.TASK_TYPE_TASK.getValue() == taskType) {
			icon = 2131165271;
		} else if (TaskType.TASK_TYPE_FUTURE.getValue() == taskType) {
			icon = 2131165275;
		} else if (TaskType.TASK_TYPE_CALENDAR.getValue() == taskType) {
			icon = 2131165272;
		} else if (TaskType.TASK_TYPE_WAIT.getValue() == taskType) {
			icon = 2131165273;
		} else if (TaskType.TASK_TYPE_MEMO.getValue() == taskType) {
			icon = 2131165274;
		} else if (TaskType.TASK_TYPE_OTHER.getValue() == taskType) {
			icon = 2131165277;
		}
		return icon;
	}


	/**
	 * Reads to the end of the stream in 1 KB chunks and decodes with the platform default charset;
	 * the stream is left open for the caller to close.
	 */
	public static String readStream(InputStream is) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		int ch = 0;
		byte[] b = new byte[1024];
		while ((ch = is.read(b)) != -1) {
			bos.write(b, 0, ch);
		}
		return new String(bos.toByteArray());
	}

	/**
	 * 获取本地表的上次同步时间
	 *
	 * @param tsKey 本地偏好文件读取的键（标志是哪个表）
	 */
	public static String getLocalLastSyncTime(String tsKey) {
		Context context = AppContext.getContext();
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		String ts = preferences.getString(tsKey, DEFAULT_TIMESTAMP);
		// A stored value that is not a whole number makes Long.parseLong throw
		// NumberFormatException.
		Date date = toDate(ts);
		Logger.log(TAG, "getLocalLastSyncTime(): convert date is " + date.toString());

		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		df.setTimeZone(TimeZone.getDefault());
		// With nothing stored, this formats the Unix epoch plus one millisecond in the device
		// zone, and the space is then replaced with %20 so the text fits in a URL query.
		String lastSyncTime = df.format(date);
		lastSyncTime = lastSyncTime.replace(" ", "%20");  //空格处理
		Logger.log(TAG, "getLocalLastSyncTime(): lastSyncTime is " + lastSyncTime + ", tsKey is " + tsKey);
		return lastSyncTime;
	}

	/**
	 * 获取邮箱当前用户名
	 *
	 */
	public static String getMailDisplayName(String mailPersonal, String mailUserName, String mailHost) {
		Logger.log(TAG, "getMailPersonal(): personal is " + mailPersonal + ", mailbox is " + mailUserName + ", host is " + mailHost);
		return TextUtils.isEmpty(mailPersonal) ? mailUserName + "@" + mailHost : mailPersonal;
	}

	private String formatDate(Date date) { 
	    return date != null ? new Timestamp(date.getTime()).toLocaleString() : "0"; 
	} 


	public static void updateLocalSyncTime(String tsKey, String serverTimestamp) {
		// the stored timestamp is only replaced when none exists or the server one is newer
		Context context = AppContext.getContext();
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		String localSyncTime = preferences.getString(tsKey, null);
		Logger.log(TAG, "updateLoacalSyncTime(): before, serverTime is " + serverTimestamp + ", tsKey is " + tsKey + " default: " + localSyncTime);
		// Example: with "5" stored, a server value of "7" replaces it and "3" keeps "5"; an empty
		// server value counts as "0", which is still written when nothing is stored.
		serverTimestamp = TextUtils.isEmpty(serverTimestamp) ? "0" : serverTimestamp;
		if (TextUtils.isEmpty(localSyncTime)
				|| (Long.parseLong(localSyncTime) < Long.parseLong(serverTimestamp))
				) {
			Logger.log(TAG, "updateLoacalSyncTime(): after, serverTime is " + serverTimestamp + ", tsKey is " + tsKey);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString(tsKey, serverTimestamp);
			// commit writes synchronously, so the new value is persisted before the method
			// returns.
			editor.commit();
		}
	}

	/**
	 * 判断wifi是否连接
	 * @param ctx
	 * @return
	 */
	public static boolean isWifiConnected(Context ctx) {
		ConnectivityManager connectivityManager = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// True only when the Wi-Fi network's state is CONNECTED, not merely connecting.
		return wifiNetworkInfo.getState() == NetworkInfo.State.CONNECTED;
	}


	/**
	 * 解析后台服务器所返回的时间。
	 * 例如：2015-02-18 10:42:09（标准时区为UTC/GMT+0）
	 * @param serverTime
	 * @return
	 */
	public static String parseServerTime(String serverTime) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Callers get "0" when the text does not match the pattern.
		String createTime = "0";
		try {
			String tz = "GMT+0";  //a standard GMT+0 time zone
			// Server times are read as UTC, then toLocaleString renders them in the device zone
			// and locale; in a GMT+8 zone the documented example becomes 18:42:09 on the same day.
			df.setTimeZone(TimeZone.getTimeZone("Etc/" + tz));
			Date date = df.parse(serverTime);
			createTime = new Timestamp(date.getTime()).toLocaleString();   //will be affected by local param

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return createTime;
	}


	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		// False when there is no active network.
		return info != null ? info.isAvailable() : false;
	}



	public static Date toDate(String timestamp) {
		// Null or empty input falls back to DEFAULT_TIMESTAMP; any other text must be epoch
		// milliseconds, or NumberFormatException is thrown.
		String ts = TextUtils.isEmpty(timestamp) ? DEFAULT_TIMESTAMP : timestamp;
		return new Date(Long.parseLong(ts));
	}

	// 从服务器获取的字符串转TaskType
	public static int taskTypeFromString(String taskType) {
		// Matching is exact and case-sensitive; null or an unknown string maps to the TASK type.
		if ("WORKBASKET".equals(taskType))
			return TaskType.TASK_TYPE_TASK.getValue();
		else if ("FUTURE".equals(taskType))
			return TaskType.TASK_TYPE_FUTURE.getValue();
		else if ("CALENDAR".equals(taskType))
			return TaskType.TASK_TYPE_CALENDAR.getValue();
		else if ("WAIT".equals(taskType))
			return TaskType.TASK_TYPE_WAIT.getValue();
		else if ("MEMO".equals(taskType))
			return TaskType.TASK_TYPE_MEMO.getValue();
		else if ("OTHER".equals(taskType))
			return TaskType.TASK_TYPE_OTHER.getValue();
		else if ("CALL".equals(taskType))
			return TaskType.TASK_TYPE_CALL.getValue();
		else if ("MAIL".equals(taskType))
			return TaskType.TASK_TYPE_MAIL.getValue();
		else if ("SEARCH".equals(taskType))
			return TaskType.TASK_TYPE_SEARCH.getValue();
		else if ("DOCUMENT".equals(taskType))
			return TaskType.TASK_TYPE_DOCUMENT.getValue();
		else
			return TaskType.TASK_TYPE_TASK.getValue();
	}

	// 从服务器获取的字符串转statusType
	public static int statusFromString(String state) {
		// Exact, case-sensitive match; null or unknown text counts as NEW.
		if ("NEW".equals(state))
			return StatusType.STATUS_TYPE_NEW.getValue();
		else if ("FINISH".equals(state))
			return StatusType.STATUS_TYPE_FINISH.getValue();
		else if ("CANCEL".equals(state))
			return StatusType.STATUS_TYPE_CANCEL.getValue();
		else if ("DELETE".equals(state))
			return StatusType.STATUS_TYPE_DELETE.getValue();
		else
			return StatusType.STATUS_TYPE_NEW.getValue();
	}

	// 从服务器获取的字符串转originType
	public static int originFromString(String origin) {
		// Unmatched or null text keeps this GENERAL default.
		int originType = OriginType.ORIGIN_TYPE_GENERAL.getValue();// 初始化
		if ("GENERAL".equals(origin)) {
			originType = OriginType.ORIGIN_TYPE_GENERAL.getValue();
		} else if ("CALENDAR".equals(origin)) {
			originType = OriginType.ORIGIN_TYPE_CALENDAR.getValue();
		} else if ("WECHAT".equals(origin)) {
			originType = OriginType.ORIGIN_TYPE_WECHAT.getValue();
		} else if ("MAIL".equals(origin)) {
			originType = OriginType.ORIGIN_TYPE_MAIL.getValue();
		}
		return originType;
	}

	/**
	 * 对于时间戳中包含空格的作特殊处理
	 *
	 * @param origin
	 */
	public static String escapeSpaces(String origin) {
		// Only spaces are escaped; other characters pass through, and null input throws
		// NullPointerException.
		return origin.replace(" ", "%20");
	}



	/**
	 * 解码邮件中的发件人
	 *
	 * @param mailpersonal
	 * @return
	 */
	public static String decodeMailPersonal(String mailpersonal) {
		Logger.log(TAG, "getMailPersonal(): before, personal is " + mailpersonal);
		// Empty input returns null rather than an empty string.
		if (TextUtils.isEmpty(mailpersonal)) {
			return null;
		}
		// The decoded bytes become text in the platform default charset; malformed Base64 makes
		// Base64.decode throw IllegalArgumentException.
		String str = new String(Base64.decode(mailpersonal, Base64.DEFAULT));
		Logger.log(TAG, "getMailPersonal(): after, personal is " + str);
		return str;
	}

	/**
	 * 解码邮件标题
	 *
	 * @param str
	 * @return
	 */
	public static String decodeMailSubject(String str) {
		Logger.log(TAG, "getMailSubject(): subject is " + str);
		// Unlike decodeBase64, there is no empty-input or malformed-input handling here, so bad
		// Base64 throws to the caller.
		byte[] decode = Base64.decode(str, Base64.DEFAULT);
		str = new String(decode);
		Logger.log(TAG, "getMailSubject(): str is " + str);
		return str;
	}

	/**
	 * 解码Base64处理过的内容
	 *
	 * @param str
	 * @return
	 */
	public static String decodeBase64(String str) {
		try {
			byte[] decode = Base64.decode(str, Base64.DEFAULT);
			str = new String(decode);
		} catch (IllegalArgumentException e) {
			Logger.log(TAG, "decodeByBase64(): text is invalid Base64!");
			e.printStackTrace();
		}
		// Holds the decoded text, or the original input if decoding threw.
		return str;
	}

	public static String encodeBase64(String str) {
		if (str == null) {
			return null;
		}
		byte[] encode = str.getBytes();
		// Base64.DEFAULT wraps its output with line breaks, which are removed so the result is one
		// line.
		return Base64.encodeToString(encode, Base64.DEFAULT).replace("\n", "");
	}

	/**
	 * 解码邮件中的编码过的邮件内容
	 *
	 * @param textBody
	 * @return
	 */
	public static String decodeMailTextBody(String textBody) {
		// The literal "false" is treated like an empty body.
		if (TextUtils.isEmpty(textBody)
				|| textBody.equalsIgnoreCase("false")
			) {
			return "";
		}
		Logger.log(TAG, "getMailTextBody(): textBody.len is " + textBody.length() + ", textBody is " + textBody);
		int i = textBody.length() % 4;
		// 截断为4的整数倍长度再进行Base64解码
		int len = i == 0 ? textBody.length() : textBody.length() - i;
		// Example: a 10-character body gives 10 % 4 = 2, so only the first 8 characters are
		// decoded.
		textBody = textBody.substring(0, len);
		Logger.log(TAG, "getMailTextBody(): len is " + len + ", textBody.len is " + textBody.length() + ", textBody is " + textBody);
		byte[] decode = Base64.decode(textBody, Base64.DEFAULT);
		String str = new String(decode);
		Logger.log(TAG, "getMailTextBody(): str is " + str);

		return str;
	}

	/**
	 * has valid text
	 */
	public static boolean isValidText(String text) {
		// Rejects null, the empty string and the literal text "null".
		return !TextUtils.isEmpty(text)
				&& !"null".equals(text);  //string-null
	}

	private long parseTimeMillis(String createTime) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long time;
		try {
			time = sdf.parse(createTime).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
			time = System.currentTimeMillis();
		}
		return time;
	}

}
