/*
 * Static helpers shared across the app. They cover typed wrappers over the default
 * SharedPreferences of AppContext's context, network and package-version queries, date arithmetic
 * on android.text.format.Time in the local time zone, fragment navigation into one placeholder
 * container, SHA-1 hashing, AES encryption and small formatting helpers. The version-update flow
 * spans several files: checkVersion sends the stored user_id and token with the installed version
 * code, and VersionCheckHandler then shows an update dialog. That dialog's buttons either queue a
 * download through startDownload or write today's date to a private file that isVersionCheckDue
 * reads back. Every method is static, and the class holds no mutable fields.
 */
package com.bralatro.youxu.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Base64;
import android.util.Pair;

import com.bralatro.youxu.R;
import com.bralatro.youxu.database.model.ShareItem;
import com.bralatro.youxu.net.HttpUtils;
import com.bralatro.youxu.net.RequestParams;
import com.bralatro.youxu.sync.remote.impl.api.ApiConfig;
import com.bralatro.youxu.sync.remote.impl.api.GeneralApi;
import com.bralatro.wxnote.fragment.WXNoteViewHtmlFragment;
import com.bralatro.wxnote.fragment.WXNoteViewImageFragment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static android.preference.PreferenceManager.getDefaultSharedPreferences;

public class AppUtils {
    /**
     * 86,400,000 fits in an int, but multiplying it by 25 or more days exceeds Integer.MAX_VALUE,
     * so callers multiplying by a day count should widen to long first.
     */
    public static final int MILLIS_PER_DAY = 1000 * 60 * 60 * 24;//一天中的毫秒数
    public static final int MILLIS_PER_HOUR = 1000 * 60 * 60;//一小时中的毫秒数
    public static final int MILLIS_PER_MINUTE = 1000 * 60;//一分钟中的毫秒数
    public static final int MINUTES_PER_DAY = 60 * 24;
    public static final int MINUTES_PER_HOUR = 60;
    /**
     * The file lives in getFilesDir() and holds the date the user last declined an update;
     * VersionFileWriter opens the same name as a literal, so both must change together.
     */
    private static final String VERSION_FILE_NAME = "version_file";
    private static final String ENCODED_VALUE = "eW91eHUwODE2";
    private static final String TAG = "YouxuUtils";

    /**
     * Each setter opens an editor on the default preferences and calls commit(), which writes
     * synchronously on the calling thread; its boolean result is dropped.
     */
    public static void setPreferenceInt( String key, int value ) {
        SharedPreferences.Editor prefsEditor = getDefaultSharedPreferences( AppContext.getContext() ).edit();
        prefsEditor.putInt( key, value );
        prefsEditor.commit();
    }

    public static void setPreferenceLong( String key, long value ) {
        SharedPreferences.Editor prefsEditor = getDefaultSharedPreferences( AppContext.getContext() ).edit();
        prefsEditor.putLong( key, value );
        prefsEditor.commit();
    }

    public static void setPreferenceString( String key, String value ) {
        SharedPreferences.Editor prefsEditor = getDefaultSharedPreferences( AppContext.getContext() ).edit();
        prefsEditor.putString( key, value );
        prefsEditor.commit();
    }

    public static void setPreferenceBoolean( String key, boolean value ) {
        SharedPreferences.Editor prefsEditor = getDefaultSharedPreferences( AppContext.getContext() ).edit();
        prefsEditor.putBoolean( key, value );
        prefsEditor.commit();
    }

    public static void removePreference( String key ) {
        SharedPreferences.Editor prefsEditor = getDefaultSharedPreferences( AppContext.getContext() ).edit();
        prefsEditor.remove( key );
        prefsEditor.commit();
    }

    /**
     * The getters read the same preferences the setters write; the one-argument overloads fall
     * back to null, false or 0.
     */
    public static String getPreferenceString( String key, String defValue ) {
        return getDefaultSharedPreferences( AppContext.getContext() ).getString( key, defValue );
    }

    public static String getPreferenceString( String key ) {
        return getPreferenceString( key, null );
    }

    public static boolean getPreferenceBoolean( String key, boolean defValue ) {
        return getDefaultSharedPreferences( AppContext.getContext() ).getBoolean( key, defValue );
    }

    public static boolean getPreferenceBoolean( String key ) {
        return getPreferenceBoolean( key, false );
    }

    public static long getPreferenceLong( String key, long defValue ) {
        return getDefaultSharedPreferences( AppContext.getContext() ).getLong( key, defValue );
    }

    public static int getPreferenceInt( String key, int defValue ) {
        return getDefaultSharedPreferences( AppContext.getContext() ).getInt( key, defValue );
    }

    public static int getPreferenceInt( String key ) {
        return getPreferenceInt( key, 0 );
    }

    /**
     * Only the Wi-Fi and mobile types are queried, so a connection of any other type does not
     * count. A network that is still connecting already counts as available.
     */
    public static boolean isNetworkAvailable( Context context ) {
        ConnectivityManager networkManager = (ConnectivityManager) context.getSystemService( Context.CONNECTIVITY_SERVICE );
        // 没有移动网络的设备上对应的NetworkInfo为null
        NetworkInfo wifiInfo = networkManager.getNetworkInfo( ConnectivityManager.TYPE_WIFI );
        NetworkInfo mobileInfo = networkManager.getNetworkInfo( ConnectivityManager.TYPE_MOBILE );
        boolean wifi = wifiInfo != null && wifiInfo.isConnectedOrConnecting();
        boolean mobile = mobileInfo != null && mobileInfo.isConnectedOrConnecting();
        return wifi || mobile;
    }

    /**
     * Returns null if the app's own package cannot be looked up; the exception is only printed.
     */
    public static String getVersionName( Context context ) {
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo( context.getPackageName(), PackageManager.GET_CONFIGURATIONS );
        } catch( PackageManager.NameNotFoundException e ) {
            e.printStackTrace();
        }
        String version = null;
        if( null != info ) {
            version = info.versionName;
        }
        return version;
    }

    /**
     * Same lookup as getVersionName, but a failure yields 0, which checkVersion would then send as
     * the version code.
     */
    public static int getVersionCode( Context context ) {
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo( context.getPackageName(), PackageManager.GET_CONFIGURATIONS );
        } catch( PackageManager.NameNotFoundException e ) {
            e.printStackTrace();
        }
        int version = 0;
        if( null != info ) {
            version = info.versionCode;
        }
        return version;
    }

    /**
     * The same context serves as callback context and dialog context. showMsg only decides whether
     * a failed check shows a toast, not whether the update dialog appears.
     */
    public static void checkVersion( Context context, boolean showMsg ) {
        RequestParams params = new RequestParams();
        params.put( "user_id", AppUtils.getPreferenceString( "user_id" ) );
        params.put( "token", AppUtils.getPreferenceString( "token" ) );
        params.put( "version_code", "" + getVersionCode( context ) );
        Logger.log( TAG, "versionCode: " + getVersionCode( context ) );
        VersionCheckHandler handler = new VersionCheckHandler( true, context, context, showMsg );
        HttpUtils.getAsync( context, GeneralApi.PATH_VERSION_CHECK, params, null, handler );
    }

    /**
     * Returns false only when the file's text equals today's local date in the date-only form
     * YYYY-MM-DD that VersionFileWriter stores. A missing file, a different date or a read error
     * all return true.
     */
    public static boolean isVersionCheckDue() {
        Context context = AppContext.getContext();
        File file = context.getFilesDir();
        File targetFile = new File( file.getAbsolutePath() + File.separatorChar + VERSION_FILE_NAME );
        if( targetFile.exists() ) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader( new FileReader( targetFile ) );
                StringBuilder builder = new StringBuilder();
                String line = null;
                while( (line = reader.readLine()) != null ) {
                    // Lines are joined without separators, so the comparison only matches the
                    // single-line content the writer produces.
                    builder.append( line );
                }
                String content = builder.toString();
                Logger.log( TAG, "content: " + content );
                Time time = new Time();
                time.setToNow();
                // format3339(true) renders only the date part of the local time, so the result
                // changes at local midnight.
                String date = time.format3339( true );
                if( content.equals( date ) ) {
                    return false;
                } else {
                    return true;
                }
            } catch( FileNotFoundException e ) {
                e.printStackTrace();
            } catch( IOException e ) {
                e.printStackTrace();
            } finally {
                // The finally block also runs after the returns above, so the reader is closed on
                // every path that opened it.
                if( null != reader ) {
                    try {
                        reader.close();
                    } catch( IOException e ) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            return true;
        }
        // Reached only after an exception was caught, so a failed read counts as due.
        return true;
    }

    public static boolean isMailDeleteNeeded() {
        return getPreferenceBoolean( "key_prefs_mail_need_delete" );
    }

    /**
     * 获得一天中的分钟数：分钟数 = 小时 * 60 + 分钟
     *
     * @param date 日期
     */
    public static int getMinuteOfDay( Date date ) {
        Time time = new Time();
        time.set( date.getTime() );
        // For example, 15:48 local time gives 15 * 60 + 48 = 948; results range from 0 to 1439.
        return time.hour * MINUTES_PER_HOUR + time.minute;
    }

    /**
     * 获得儒略日
     *
     * @param millis 日期milliseconds
     */
    public static int getJulianDay( long millis ) {
        Time time = new Time();
        time.set( millis );
        // gmtoff is the local UTC offset in seconds at that instant, so the day number changes at
        // local midnight, not at UTC midnight.
        return Time.getJulianDay( millis, time.gmtoff );
    }

    /**
     * 将julian day转换成milliseconds
     *
     * @param julianDay julian day
     */
    public static long julianDayToMillis( int julianDay ) {
        Time time = new Time();
        // setJulianDay moves the Time to local midnight of that day and returns its milliseconds,
        // so passing this the result of getJulianDay(x) gives the start of x's day.
        return time.setJulianDay( julianDay );
    }

    /**
     * 获取年份
     *
     * @param milliseconds 日期milliseconds
     */
    public static int getYear( long milliseconds ) {
        Time time = new Time();
        time.set( milliseconds );
        return time.year;
    }

    /**
     * 获取星期
     *
     * @param milliseconds 日期milliseconds
     */
    public static int getWeekDay( long milliseconds ) {
        Time time = new Time();
        time.set( milliseconds );
        // weekDay runs from 0 for Sunday to 6 for Saturday.
        return time.weekDay;
    }

    /**
     * 计算当天所属的全天
     *
     * @param milliseconds milliseconds (毫秒数)
     * @return [startMillis, endMillis]
     */
    public static Pair<Long, Long> getDayRange( final long milliseconds ) {
        Time time = new Time();
        time.set( milliseconds );
        // 获得milliseconds对应的儒略日
        int julianDay = Time.getJulianDay( milliseconds, time.gmtoff );
        // 明天
        int endJulianDay = julianDay + 1;
        // 获得的今天的milliseconds，这里需要转换成当天的开始时刻milliseconds，
        // 即， [yy:mm:dd:00:00] (时分秒毫秒都置为零)
        long startMillis = time.setJulianDay( julianDay );
        // 注意，工具类Time.setJulianDay()返回的milliseconds的时分秒毫秒都置为零了，
        // 这里要得到的是 [明天的yy:mm:dd:00:00]的毫秒数减去1秒
        long endMillis = time.setJulianDay( endJulianDay ) - 1000;
        Logger.log( TAG, "calculAllDay(): startMillis is " + startMillis + ", endMillis is " + endMillis + ", startJulianDay is " + julianDay + ", endJulianDay is " + endJulianDay + ", diff is " + (endMillis - startMillis) );
        // The range ends at 23:59:59.000 local time. On a day without a daylight-saving change,
        // endMillis - startMillis = 86,400,000 - 1,000 = 86,399,000.
        return Pair.create( startMillis, endMillis );
    }

    /**
     * 返回一个时间的半小时上取整的时间。
     * 比如输入11:47，返回12:00；输入15:01，返回15:30；输入15:31，返回16:00
     */
    public static long roundUpToHalfHour( long millis ) {
        Time time = new Time();
        time.set( millis );
        // Time keeps whole seconds, so this yields hh:30:00.000 of the input's hour. An input at
        // 15:00:00 exactly rounds to 15:30, while 15:30:00 exactly is not below that mark and goes
        // to 16:00.
        time.minute = 30;
        time.second = 0;
        long halfHourInMillis = time.toMillis( false );
        if( millis < halfHourInMillis ) {
            return halfHourInMillis;
        } else {
            // MILLIS_PER_HOUR / 2 is 1,800,000, so adding it to hh:30 gives the next hour's hh:00.
            return halfHourInMillis + MILLIS_PER_HOUR / 2;
        }
    }

    /**
     * 格式化日期为字符串，以下为格式化串格式
     * yyyy-MM：2014-04
     * yyyy-MM-dd：2014-04-25
     * yyyy/MM/dd：2014/04/25
     * yyyy-MM-dd EEEE：2014-04-25 星期五
     * yyyy-MM-dd EEEE HH:mm：2014-04-25 星期五 15:48
     * yyyy/MM/dd HH:mm：2014/04/25 15:48
     * yyyy-MM-dd HH:mm:ss：2014-04-25 15:48:20
     * yyyy-MM-dd EEEE HH:mm:ss：2014-04-25 星期五 15:48:20
     * HH:mm:ss
     * HH:mm
     * MM/dd HH:mm
     * dd/MM HH:mm
     * MM/dd EEEE HH:mm
     * MM/dd EEEE
     */
    public static String formatDate( final long milliseconds, int formatType ) {
        SimpleDateFormat format = null;
        // formatType picks one pattern; for example, 4 renders yyyy-MM-dd and 7 renders HH:mm. A
        // new SimpleDateFormat uses the default locale and time zone, so EEEE prints the weekday
        // name in the device language.
        switch( formatType ) {
            case 1:
                format = new SimpleDateFormat( "yyyy-MM-dd EEEE HH:mm:ss" );
                break;
            case 2:
                format = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
                break;
            case 3:
                format = new SimpleDateFormat( "yyyy-MM-dd EEEE" );
                break;
            case 4:
                format = new SimpleDateFormat( "yyyy-MM-dd" );
                break;
            case 5:
                format = new SimpleDateFormat( "yyyy-MM" );
                break;
            case 6:
                format = new SimpleDateFormat( "HH:mm:ss" );
                break;
            case 7:
                format = new SimpleDateFormat( "HH:mm" );
                break;
            case 8:
                format = new SimpleDateFormat( "dd/MM HH:mm" );
                break;
            case 9:
                format = new SimpleDateFormat( "yyyy/MM/dd HH:mm" );
                break;
            case 10:
                format = new SimpleDateFormat( "yyyy-MM-dd EEEE HH:mm" );
                break;
            case 11:
                format = new SimpleDateFormat( "yyyy/MM/dd" );
                break;
            case 12:
                format = new SimpleDateFormat( "MM/dd HH:mm" );
                break;
            case 13:
                format = new SimpleDateFormat( "MM/dd EEEE HH:mm" );
                break;
            case 14:
                format = new SimpleDateFormat( "MM/dd EEEE" );
                break;
        }
        return format.format( new Date( milliseconds ) );
    }

    public static void openHtmlFragment( final Activity activity, String title, String linkUrl ) {
        Logger.log( TAG, "openHtmlFragment(): linkUrl is " + linkUrl );
        Bundle args = new Bundle();
        // Bundle args会在创建Fragment实例时通过setArguments传给Fragment，详见Fragment.instantiate
        args.putString( "extra_link_url", linkUrl );
        // The title may be null, as openLinkFromList passes it. The fragment replaces whatever
        // sits in id_fragment_placeholder and joins the back stack, so the calling activity's
        // layout must contain that container.
        args.putString( "extra_title", title );
        WXNoteViewHtmlFragment html = (WXNoteViewHtmlFragment) WXNoteViewHtmlFragment.instantiate( activity, WXNoteViewHtmlFragment.class.getName(), args );
        replaceFragment( activity.getFragmentManager(), html, R.id.id_fragment_placeholder, true );
    }

    public static void openLinkFromList( final Activity activity, final List<ShareItem> items, int position ) {
        // Does nothing for a null or empty list; otherwise position must be a valid index, or get
        // throws IndexOutOfBoundsException.
        if( items != null && items.size() > 0 ) {
            ShareItem record = items.get( position );
            openHtmlFragment( activity, null, record.getLink().getUrl() );
        }
    }

    /**
     * 启动ImageViewer以查看指定的图片
     *
     * @param pictures 需要查看的图片列表
     * @param position 图片位置（当前总是从第一张图片开始显示）
     */
    public static void openImageViewer( final Activity activity, final List<ShareItem> pictures, int position ) {
        if( pictures != null && pictures.size() > 0 ) {
            // The array keeps list order: element i is the download URL of the i-th item.
            String[] imagePaths = new String[pictures.size()];
            int i = 0;
            for( ShareItem item : pictures ) {
                imagePaths[i] = item.getLink().getDownloadUrl();
                i++;
            }
            Bundle args = new Bundle();
            args.putStringArray( "extra_view_images", imagePaths );
            args.putInt( "extra_view_image_position", 0 );
            WXNoteViewImageFragment imageViewFragment = (WXNoteViewImageFragment) WXNoteViewImageFragment.instantiate( activity, WXNoteViewImageFragment.class.getName(), args );
            replaceFragment( activity.getFragmentManager(), imageViewFragment, R.id.id_fragment_placeholder, true );
        }
    }

    /**
     * 开始下载文件
     *
     * @param downloadURL 需要下载的文件地址，不以http开头时会拼接服务器地址
     */
    static void startDownload( Context context, String downloadURL ) {
        // Package-private so that DownloadClickListener, in the same package, can call it. Without
        // a download service the method returns silently.
        DownloadManager manager = (DownloadManager) context.getSystemService( Context.DOWNLOAD_SERVICE );
        Logger.log( TAG, "downloadURL: " + downloadURL );
        if( null != manager ) {
            // The prefix test accepts both http and https URLs. Anything else is treated as a path
            // appended directly to ApiConfig.BASE_URL, so the path and the base URL must agree on
            // the separating slash.
            Uri uri = Uri.parse( downloadURL.startsWith( "http" ) ? downloadURL : ApiConfig.BASE_URL + downloadURL );
            DownloadManager.Request request = new DownloadManager.Request( uri );
            request.setTitle( context.getString( R.string.msg_apk_download_notification_summary ) );
            // The notification is visible while downloading and stays after completion.
            request.setNotificationVisibility( DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED );
            manager.enqueue( request );
        }
    }

    public static void replaceFragment( FragmentManager fragmentManager, Fragment fragment, int container, boolean addToBackStack ) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Zero for all four animation resources (enter, exit, pop enter, pop exit) turns
        // transition animations off.
        transaction.setCustomAnimations( 0, 0, 0, 0 );
        transaction.replace( container, fragment );
        // On the back stack, the back button restores the replaced fragment; without it, the
        // replaced fragment is removed for good.
        if( addToBackStack ) {
            transaction.addToBackStack( null );
        }
        // commit() schedules the transaction on the main thread rather than applying it before
        // returning.
        transaction.commit();
    }

    // 计算SHA1摘要，返回十六进制字符串
    public static String sha1Hex( String text ) {
        String sha1 = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance( "SHA1" );
            // getBytes() uses the platform default charset, so non-ASCII text can hash differently
            // on devices with different defaults.
            byte[] digestOfBytes = messageDigest.digest( text.getBytes() );
            StringBuffer hexStr = new StringBuffer();
            String shaHex = "";
            for( int i = 0; i < digestOfBytes.length; i++ ) {
                // Adding 0x100 to the unsigned byte forces three hex digits, so substring(1) keeps
                // two with a leading zero. For example, byte 0x0A gives 266, then "10a", then
                // "0a"; a 20-byte digest therefore becomes 40 lowercase characters.
                shaHex = Integer.toString( (digestOfBytes[i] & 0xFF) + 0x100, 16 ).substring( 1 );
                hexStr.append( shaHex );
            }
            sha1 = hexStr.toString();
        } catch( NoSuchAlgorithmException e ) {
            e.printStackTrace();
        }
        return sha1;
    }

    public static byte[] encryptAes( String text ) {
        try {
            byte[] encodedSeed = Base64.encode( "AES_SEED_PLACEHOLDER".getBytes(), Base64.DEFAULT );
            // the same seed gives the same key on every platform (a seeded SecureRandom does not)
            byte[] raw = Arrays.copyOf( MessageDigest.getInstance( "SHA-256" ).digest( encodedSeed ), 16 );
            SecretKeySpec secretKeySpec = new SecretKeySpec( raw, "AES" );
            Cipher cipher = Cipher.getInstance( "AES/CBC/PKCS5Padding" );
            byte[] byteContent = text.getBytes( "utf-8" );
            // No IV is supplied here, so the cipher chooses a random one and the same text
            // encrypts to different bytes on each call; getIV() below retrieves it.
            cipher.init( Cipher.ENCRYPT_MODE, secretKeySpec );
            byte[] encrypted = cipher.doFinal( byteContent );
            // the random IV goes before the cipher text: decryption needs it
            byte[] result = Arrays.copyOf( cipher.getIV(), 16 + encrypted.length );
            // Arrays.copyOf left the IV in bytes 0-15 followed by zeros; this fills bytes 16
            // onward. For example, 5 bytes of UTF-8 text pad to one 16-byte block, giving a
            // 32-byte result.
            System.arraycopy( encrypted, 0, result, 16, encrypted.length );
            return result;
        } catch( NoSuchAlgorithmException e ) {
            e.printStackTrace();
        } catch( NoSuchPaddingException e ) {
            e.printStackTrace();
        } catch( InvalidKeyException e ) {
            e.printStackTrace();
        } catch( UnsupportedEncodingException e ) {
            e.printStackTrace();
        } catch( IllegalBlockSizeException e ) {
            e.printStackTrace();
        } catch( BadPaddingException e ) {
            e.printStackTrace();
        }
        // Every caught failure is printed and turned into a null result.
        return null;
    }

    /**
     * Expects the layout encryptAes produces: bytes 0-15 are the IV and the rest is cipher text,
     * so the array must be at least 16 bytes long. A wrong key or altered data typically ends in
     * BadPaddingException, which yields null.
     */
    public static String decryptAes( byte[] cipherText ) {
        try {
            // This key derivation repeats encryptAes step for step; changing one without the other
            // leaves earlier output undecryptable.
            byte[] encodedSeed = Base64.encode( "AES_SEED_PLACEHOLDER".getBytes(), Base64.DEFAULT );
            byte[] raw = Arrays.copyOf( MessageDigest.getInstance( "SHA-256" ).digest( encodedSeed ), 16 );
            SecretKeySpec secretKeySpec = new SecretKeySpec( raw, "AES" );
            Cipher cipher = Cipher.getInstance( "AES/CBC/PKCS5Padding" );
            cipher.init( Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec( cipherText, 0, 16 ) );
            byte[] result = cipher.doFinal( cipherText, 16, cipherText.length - 16 );
            return new String( result );
        } catch( NoSuchAlgorithmException e ) {
            e.printStackTrace();
        } catch( NoSuchPaddingException e ) {
            e.printStackTrace();
        } catch( InvalidKeyException e ) {
            e.printStackTrace();
        } catch( InvalidAlgorithmParameterException e ) {
            e.printStackTrace();
        } catch( IllegalBlockSizeException e ) {
            e.printStackTrace();
        } catch( BadPaddingException e ) {
            e.printStackTrace();
        }
        return null;
    }

    public static Date parseDate( String dateStr ) {
        // dateStr must be epoch milliseconds in decimal, so "1000" means one second after the Unix
        // epoch. Any other text throws NumberFormatException.
        return new Date( Long.parseLong( dateStr ) );
    }

    /**
     * ESCAPE HTML，将HTML中使用的字符转换为字符实体，以使它们以文本的形式显示出来。
     *
     * @param source      输入
     * @param fixEmptyStr 是否将字符串\"\"转空字符串""
     */
    public static Object escapeHtml( String source, boolean fixEmptyStr ) {
        if( !TextUtils.isEmpty( source ) ) {
            // With fixEmptyStr, every pair of adjacent double quotes is removed before encoding,
            // so a""b becomes ab, while a lone " still becomes &quot;. The declared type is
            // Object, but every path returns a String.
            return TextUtils.htmlEncode( fixEmptyStr ? source.replace( "\"\"", "" ) : source );
        } else {
            return "";
        }
    }

    public static int getDefaultItemHeight() {
        // Widths of 720 and above scale to 116/720 of the width with integer division, so 1080
        // gives 1080 * 116 / 720 = 174. Narrower screens get a fixed 120, so width 719 yields 120
        // while 720 yields 116.
        int w = AppContext.screenWidth;
        int itemHeight = 0;
        if( w >= 720 ) {
            itemHeight = w * 116 / 720;
        } else {
            itemHeight = 120;
        }
        return itemHeight;
    }
}
