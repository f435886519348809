/*
 * Static helpers for the app. They turn Calendar values into relative or absolute date text and
 * second counts into clock-style strings, and they parse an upload response into
 * UploadFileInfoFromServer. They also send local broadcasts through the application context, build
 * input-filter sets, weigh characters, shorten numbers and byte sizes, add fragments, and run an
 * app exit routine. Every relative-time method measures against Calendar.getInstance() at call
 * time, so the same input gives different text as the clock moves. The day-bucket methods build
 * today's 23:59:59 and shift it by 24 hours to get the neighbouring day boundaries. The only
 * shared state is the public, non-final default formatter field.
 */
package core_lib.toolutils;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.format.DateFormat;

import cn.belriria.core.input_filter.OnlyNumberInputFilter;
import cn.belriria.core.input_filter.TrimAllEnterAndSpaceFilters;
import cn.belriria.core.input_filter.TrimAllEnterFilters;
import cn.belriria.core.simple_network_engine.domain_net_layer.file.UploadFileInfoFromServer;
import cn.belriria.core.utils.ApplicationSingleton;
import cn.belriria.core.utils.GuavaTools;
import cn.belriria.core.utils.OtherTools;
import cn.belriria.core.utils.SimpleAndroidDownloadManager;

import core_lib.global_data_cache.GlobalConstant;
import core_lib.presenter_cache.PCache;
import core_lib.simple_network_engine.AppErrorCodeEnum;

import java.math.BigDecimal;
import java.util.Calendar;

import org.json.JSONObject;

/**
 * Only static members are exposed, and the private constructor below blocks instances.
 */
public final class ToolsForThisProject {

    public static final String TAG = "ToolsForThisProject";
    /**
     * Not final, so any caller can reassign this shared default at runtime; it starts as the
     * dash-separated date-and-minute pattern.
     */
    public static NormalDateTimeFormater DEFAULT_COMMENT_DATE_TIME_FORMATER = NormalDateTimeFormater.YMD_HM_TYPE_ONE;

    /**
     * Each constant carries a DateFormat pattern string, which the relative-time formatter uses
     * once a time is more than a day or two old.
     */
    public enum NormalDateTimeFormater {
        YMD_HM_TYPE_ONE ("yyyy-MM-dd HH:mm"),    // 年/月/日 时:分,   格式类型1
        YMD_HM_TYPE_TWO ("yyyy/MM/dd HH:mm"),    // 年/月/日 时:分,   格式类型2
        YMD_NULL_TYPE_ONE  ("yyyy-MM-dd"),     // 年月日,          格式类型1
        YMD_NULL_TYPE_TWO  ("yyyy/MM/dd"),     // 年月日,          格式类型2
        MD_NULL_TYPE_ONE   ("MM-dd"),          // 月日,            格式类型1
        MD_NULL_TYPE_TWO   ("MM/dd"),          // 月日,            格式类型2
        MD_HM_TYPE_ONE  ("MM-dd HH:mm"),     // 月-日 时:分,  格式类型1
        MD_HM_TYPE_TWO  ("MM/dd HH:mm");     // 月/日 时:分   格式类型2

        /**
         * Read directly by formatRelativeTimeInFormater; the enclosing class can reach this
         * private field.
         */
        private String inFormater;
        NormalDateTimeFormater(String inFormater) {
            this.inFormater = inFormater;
        }
    }

    /**
     * 禁止创建实例对象.
     */
    private ToolsForThisProject() {
        // Throwing here, instead of leaving the constructor empty, also makes a reflective call
        // fail.
        throw new AssertionError("这个是一个工具类, 不能创建实例对象.");
    }

    /**
     * 判断日期 aCal 相对于当日的状态.
     * @param aCal  日期大小 任意
     * @return 0 日期 aCal 在当日之内
     *        -1 日期 aCal 早于当日
     *         1 日期 aCal 晚于当日
     */
    public static int targetDateState (@NonNull Calendar aCal) {
        Calendar curTime;
        Calendar curAmTime;
        Calendar moreThanOneDay;  // 前一天的结束时间
        // 获取当前系统当日日期
        curTime = Calendar.getInstance();
        // 获取当日的结束时间
        curAmTime = Calendar.getInstance();
        curAmTime.clear();
        // clear() runs first so the milliseconds are zero and the boundary is exactly 23:59:59.000
        // today.
        curAmTime.set(curTime.get(Calendar.YEAR), curTime.get(Calendar.MONTH), curTime.get(Calendar.DATE), 23, 59, 59);

        moreThanOneDay = Calendar.getInstance();
        moreThanOneDay.clear();
        moreThanOneDay.setTime(curAmTime.getTime());
        // Moving today's end back 24 hours gives yesterday's 23:59:59, the lower edge of the
        // "today" window.
        moreThanOneDay.add(Calendar.HOUR_OF_DAY, -24); // 前一天的 23:59:59

        // Example: if now is March 18, a time on March 17 at 10:00 gives -1, and March 18 at 10:00
        // gives 0. A time exactly equal to either boundary fails both strict before/after tests
        // and falls through to 1.
        if(aCal.before(moreThanOneDay)) {
            return -1;
        } else if(aCal.after(moreThanOneDay) && aCal.before(curAmTime)) {
            return 0;
        }
        return 1;
    }

    /**
     * 解析服务器返回的 json 字符.
     * @param jsonDataInfo 服务器返回的 json 字符
     */
    public static UploadFileInfoFromServer getUploadFileInfoFromServerResponseBody (@NonNull String jsonDataInfo)  throws Exception {

        // JSONObject getters throw JSONException when a key is missing or has the wrong type, so a
        // malformed body leaves this method as an exception before any status check.
        JSONObject jsonObject = new JSONObject(jsonDataInfo);
        int status = jsonObject.getInt("status");
        String msg = jsonObject.getString("msg");

        // Any status other than the success code turns the server's msg into the exception text.
        // The data object is only read after this check passes.
        if(status != AppErrorCodeEnum.Server_Custom_Error_Success.getCode())
            throw new Exception(msg);

        JSONObject data = jsonObject.getJSONObject("data");
        String _id = data.getString("_id");
        // fileUrl is optional and stays an empty string when absent, while _id is required.
        String fileUrl = "";
        if(data.has("fileUrl"))
            fileUrl = data.getString("fileUrl");

        // An empty _id is rejected even though the response was successful, so callers always
        // receive a non-empty id.
        if(TextUtils.isEmpty(_id)) {
            throw new Exception("服务器没有返回有效的 _id.");
        }
        return new UploadFileInfoFromServer(_id, fileUrl);
    }

    /**
     * 格式化视频播放的总长度.
     * @param seconds  单位, 秒. 内部会自动转换为 时:分:秒 的格式.
     * @return 视频播放的总长度字符, [00:00:00]
     */
    public static String getPlayLength(int seconds) {

        // For example, 3725 gives "01:02:05"; hours are not capped, so 360000 gives "100:00:00".
        int hour = seconds / 60 / 60;           // 时
        // The remainder after whole hours is divided into minutes, and the leftover after whole
        // minutes gives the seconds.
        int minute = seconds % (60 * 60) / 60;  // 分
        int second = seconds % (60 * 60) % 60;  // 秒

        // %02d pads each part to at least two digits without truncating wider values.
        return String.format("%02d", hour) + ":" + String.format("%02d", minute) + ":" + String.format("%02d", second);
    }

    public static String formatAudioPlayingTime(int playingTime) {
        // Minutes are not reduced modulo 60, so 3725 seconds gives "62:05".
        int minutes = playingTime / 60;         // 分
        int seconds = playingTime % (60);  // 秒
        return String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
    }

    /**
     * 格式化圈子/社区帖子中的语言播放时间.
     * eg: 00''23', 显示的格式是 59''59'
     */
    public static String formatCommunityPostsAudioPlayingTime(int playingTime) {
        int minutes = playingTime / 60;         // 分
        int seconds = playingTime % (60);  // 秒
        // Example: 83 seconds gives minutes 1 and seconds 23, producing "01''23'".
        return String.format("%02d", minutes) + "''" + String.format("%02d", seconds) + "'";
    }

    /**
     * 视频时间的格式化, 例如: 00''59'
     * @param playingTime  单位, 秒
     */
    public static String formatVideoPlayingTime(int playingTime) {

        // Only minutes and seconds reach the result, and minutes are total minutes, so 3725 gives
        // "62''05'".
        int hours = playingTime / 60 / 60;          // 时
        int minutes = playingTime / 60;             // 分
        int seconds = playingTime % (60);           // 秒

        return String.format("%02d", minutes) + "''" + String.format("%02d", seconds) + "'";
    }

    /**
     * 视频库中显示视频的时间.
     * @param playingTime  播放的时间, 单位秒
     * @return  格式化后的时间字符, [00:00]
     */
    public static String formatResourceLibraryVideoPlayingTime (int playingTime) {
        int hours = playingTime / 60 / 60;          // 时
        int minutes = playingTime / 60;             // 分
        int seconds = playingTime % (60);           // 秒

        // Example: 3725 seconds formats as "62:05", because minutes keep counting past 59.
        return String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
    }

    /**
     * 格式化语音时间, 例如: 00'23"
     * @param playingTime  单位, 秒
     */
    public static String formatVoicePlayingTime(int playingTime) {

        int hours = playingTime / 60 / 60;          // 时
        int minutes = playingTime / 60;             // 分
        int seconds = playingTime % (60);           // 秒

        // Example: 83 seconds produces 01'23", with the seconds marked by an escaped double quote.
        return String.format("%02d", minutes) + "'" + String.format("%02d", seconds) + "\"";
    }

    /**
     * 发送本地广播.
     */
    public static void sendLocalBroadcast (@NonNull Intent intent) {
        // Uses the application context held by ApplicationSingleton, so the broadcast does not
        // depend on any activity still being alive.
        LocalBroadcastManager.getInstance(ApplicationSingleton.getInstance.getApplication()).sendBroadcast(intent);
    }

    /**
     * 发送指定的一个内部应用程序触发的本地广播.
     * @param action 广播动作
     */
    public static void sendLocalBroadcast (@NonNull GlobalConstant.LocalBroadcastAction action) {
        // The enum constant's name becomes the intent action, so receivers must register for that
        // exact name string.
        Intent intent = new Intent(action.name());
        sendLocalBroadcast(intent);
    }


    /**
     * 获取格式化后的 开始时间: 已结束 / 进行中 / x天之后.
     */
    public static CharSequence formatNextTravelDate(Calendar aCal) {

        // A null date yields empty text instead of throwing.
        if(aCal == null)
            return "";

        Calendar curTime = Calendar.getInstance();
        // 获取当日的结束时间
        Calendar curAmTime = Calendar.getInstance();
        curAmTime.clear();
        curAmTime.set(curTime.get(Calendar.YEAR), curTime.get(Calendar.MONTH), curTime.get(Calendar.DATE),23,59,59);

        // 明天的结束时间
        Calendar oneAmTime;
        oneAmTime = Calendar.getInstance();
        oneAmTime.clear();
        oneAmTime.setTime(curAmTime.getTime());
        // Adding 24 hours to today's end gives tomorrow's 23:59:59.
        oneAmTime.add(Calendar.HOUR_OF_DAY, 24);

        Calendar twoAmTime;
        twoAmTime = Calendar.getInstance();
        twoAmTime.clear();
        twoAmTime.setTime(oneAmTime.getTime());
        twoAmTime.add(Calendar.HOUR_OF_DAY, 24); // 后天的 23:59:59

        Calendar moreThanOneDay; // 前一天的结束时间
        moreThanOneDay = Calendar.getInstance();
        moreThanOneDay.clear();
        moreThanOneDay.setTime(curAmTime.getTime());
        moreThanOneDay.add(Calendar.HOUR_OF_DAY, -24); // 前一天的 23:59:59

        // Three buckets: before yesterday's end counts as ended, up to today's end counts as
        // ongoing, and anything later shows a day count from OtherTools.getDaysBetween with the
        // current time first.
        if(aCal.before(moreThanOneDay)) {
            return "已结束";
        }
        else if(aCal.after(moreThanOneDay) && aCal.before(curAmTime)) {
            return "进行中";
        } else {
            return OtherTools.getDaysBetween(curTime, aCal) + "天之后";
        }
    }

    /**
     * 获取格式化后的 旅行的开始时间.
     */
    public static CharSequence formatHomepageNextTravelDate(Calendar aCal) {

        // A null date yields empty text instead of throwing.
        if(aCal == null)
            return "";

        Calendar curTime = Calendar.getInstance();
        // 获取当日的结束时间
        Calendar curAmTime = Calendar.getInstance();
        curAmTime.clear();
        curAmTime.set(curTime.get(Calendar.YEAR), curTime.get(Calendar.MONTH), curTime.get(Calendar.DATE),23,59,59);

        // 明天的结束时间
        Calendar oneAmTime;
        oneAmTime = Calendar.getInstance();
        oneAmTime.clear();
        oneAmTime.setTime(curAmTime.getTime());
        oneAmTime.add(Calendar.HOUR_OF_DAY, 24);

        Calendar twoAmTime;
        twoAmTime = Calendar.getInstance();
        twoAmTime.clear();
        twoAmTime.setTime(oneAmTime.getTime());
        twoAmTime.add(Calendar.HOUR_OF_DAY, 24); // 后天的 23:59:59

        Calendar moreThanOneDay; // 前一天的结束时间
        moreThanOneDay = Calendar.getInstance();
        moreThanOneDay.clear();
        moreThanOneDay.setTime(curAmTime.getTime());
        moreThanOneDay.add(Calendar.HOUR_OF_DAY, -24); // 前一天的 23:59:59

        // The windows are checked in order: past, today, tomorrow, the day after, then later. Each
        // window is open at both ends, so a time exactly on a 23:59:59 boundary skips to the final
        // day-count branch.
        if(aCal.before(moreThanOneDay)) {
            // For past dates, the target is passed as the first argument and the current time as
            // the second, the reverse of the future branch below.
            return OtherTools.getDaysBetween(aCal, curTime) +" 天前";
        }
        else if(aCal.after(moreThanOneDay) && aCal.before(curAmTime)) {
            return "今天";
        }
        else if(aCal.after(curAmTime) && aCal.before(oneAmTime)) {
            return "明天";
        }
        else if(aCal.after(oneAmTime) && aCal.before(twoAmTime)) {
            return "后天";
        } else {
            return OtherTools.getDaysBetween(curTime, aCal) + " 天后";
        }
    }

    /**
     * 格式化相对时间, 超过两天的按指定格式显示 (默认 YMD_HM_TYPE_TWO).
     */
    public static CharSequence formatRelativeTimeInFormater(Calendar aCal, NormalDateTimeFormater formater) {

        // A null formater falls back to the slash-separated date-and-minute pattern.
        if(formater == null)
            formater = NormalDateTimeFormater.YMD_HM_TYPE_TWO;

        return formatRelativeTimeInFormaterString(aCal, formater.inFormater);
    }

    public static CharSequence formatRelativeTimeInFormaterString(Calendar aCal, String formaterVal) {

        // A zero epoch time is treated like null and gives empty text.
        if(aCal == null || aCal.getTimeInMillis() == 0 )
            return "";

        Calendar curTime = Calendar.getInstance();
        // Positive values mean aCal lies in the past; a future time gives a negative difference
        // and lands in the first branch as "刚刚".
        long times =  curTime.getTimeInMillis() - aCal.getTimeInMillis();

        if(times < min_millis) {
            return "刚刚";
        } else if((times >= min_millis) && (times < hour_millis)) {
            return times / min_millis + "分钟前";
        } else if(times >= hour_millis && times < day_millis) {
            // Integer division truncates: 5,400,000 ms (90 minutes) gives "1小时前".
            return ((times / 1000) / 60) / 60 + "小时前";
        } else if((times > day_millis) && (times < (1000 * 60 * 60 * 24 * 2))) {
            return "昨天";
        } else {

            // With an empty pattern the raw millisecond difference is returned as text instead of
            // a date.
            if(TextUtils.isEmpty(formaterVal))
                return String.valueOf(times);
            return DateFormat.format(formaterVal, aCal.getTime());
        }
    }

    // 1 * 60 * 1000 = 60 * 1000
    private static final long min_millis = 60000L;
    // 60 * 60 * 1000
    private static final long hour_millis = 3600000L;
    // 24 * 60 * 60 * 1000
    private static final long day_millis = 86400000L;

    /**
     * 格式化相对时间, 格式为
     *  eg:
     *         刚刚
     *         xx分钟前
     *         xx小时前
     *         昨天
     *         03-18
     */
    private static CharSequence formatRelativeTime (Calendar aCal, boolean isContainsTime) {

        // A zero epoch time is treated like null and gives empty text.
        if(aCal == null || aCal.getTimeInMillis() == 0 )
            return "";

        Calendar curTime = Calendar.getInstance();
        long times =  curTime.getTimeInMillis() - aCal.getTimeInMillis();

        // The thresholds are the same as in formatRelativeTimeInFormaterString.
        if(times < min_millis) {
            return "刚刚";
        } else if((times >= min_millis) && (times < hour_millis)) {
            return (times / min_millis) + "分钟前";
        } else if((times >= hour_millis) && (times < day_millis)) {
            return (times / hour_millis) + "小时前";
        } else if((times > day_millis) && (times < (1000 * 60 * 60 * 24 * 2))) {
            return "昨天";
        } else {

            // Older times never show a year; the flag only decides whether hours and minutes are
            // appended.
            String formaterVal = "MM-dd";
            if(isContainsTime == true)
                formaterVal = "MM-dd HH:mm";

            return DateFormat.format(formaterVal, aCal.getTime());
        }
    }

    /**
     * 格式化相对时间, 时间格式中包含有年;
     * @param aCal
     * @param isContainsYear  是否含有年
     * @param isContainsTime  是否含有时间
     */
    public static CharSequence formatRelativeTimeAppendYear (Calendar aCal, boolean isContainsYear, boolean isContainsTime) {

        // A zero epoch time is treated like null and gives empty text.
        if(aCal == null || aCal.getTimeInMillis() == 0 )
            return "";

        Calendar curTime = Calendar.getInstance();
        long times =  curTime.getTimeInMillis() - aCal.getTimeInMillis();

        if(times < min_millis) {
            return "刚刚";
        } else if((times >= min_millis) && (times < hour_millis)) {
            return (times / min_millis) + "分钟前";
        } else if((times >= hour_millis) && (times < day_millis)) {
            return (times / hour_millis) + "小时前";
        } else if((times > day_millis) && (times < (1000 * 60 * 60 * 24 * 2))) {
            return "昨天";
        } else {

            // The two flags choose one of four slash-separated patterns; with both false only
            // month and day remain.
            String formaterVal = null;
            if(isContainsTime == true && isContainsYear == true)
                formaterVal = "yyyy/MM/dd HH:mm";
            else if(isContainsTime == false && isContainsYear == true)
                formaterVal = "yyyy/MM/dd";
            else if(isContainsTime == true && isContainsYear == false)
                formaterVal = "MM/dd HH:mm";
            else
                formaterVal = "MM/dd";

            return DateFormat.format(formaterVal, aCal.getTime());
        }
    }

    /**
     * 格式化 新闻 列表显示的时间.
     * @param aCal           原始时间
     * @param isContainsYear 是否含有年
     * @param isContainsTime 是否含有时间
     */
    public static CharSequence formatRelativeTimeForNewsList (Calendar aCal, boolean isContainsYear, boolean isContainsTime) {

        // A zero epoch time is treated like null and gives empty text.
        if(aCal == null || aCal.getTimeInMillis() == 0 )
            return "";

        Calendar curTime = Calendar.getInstance();
        long times =  curTime.getTimeInMillis() - aCal.getTimeInMillis();

        if(times < min_millis) {
            return "刚刚";
        } else if((times >= min_millis) && (times < hour_millis)) {
            return (times / min_millis) + "分钟前";
        } else if((times >= hour_millis) && (times < day_millis)) {
            return (times / hour_millis) + "小时前";
        } else if((times > day_millis) && (times < (1000 * 60 * 60 * 24 * 2))) {
            return "昨天";
        } else {

            // Same four-way choice as formatRelativeTimeAppendYear, but with dash-separated
            // patterns.
            String formaterVal = null;
            if(isContainsTime == true && isContainsYear == true)
                formaterVal = "yyyy-MM-dd HH:mm";
            else if(isContainsTime == false && isContainsYear == true)
                formaterVal = "yyyy-MM-dd";
            else if(isContainsTime == true && isContainsYear == false)
                formaterVal = "MM-dd HH:mm";
            else
                formaterVal = "MM-dd";

            return DateFormat.format(formaterVal, aCal.getTime());
        }
    }

    /**
     * 格式化相对时间, 格式为
     *  eg:
     *         刚刚
     *         xx分钟前
     *         xx小时前
     *         昨天
     *         03-18 02:18
     * @param aCal 原始时间, 结果将在距离原始时间两天之内的为相对时间, 否则不是相对时间
     */
    public static CharSequence formatRelativeTime(Calendar aCal) {
        // Passes true, so times older than the relative range show "MM-dd HH:mm".
        return formatRelativeTime(aCal, true);
    }

    /**
     * Unlike the three-argument overload, this one always omits the year and passes false, so
     * older times show only "MM-dd".
     */
    public static CharSequence formatRelativeTimeForNewsList(Calendar aCal) {
        return formatRelativeTime(aCal, false);
    }

    /**
     * 当前系统是否已经安装新浪微博
     */
    public static boolean isInstalledSinaWeibo () {
       // Checks for the package name through OtherTools.hasApp.
       return OtherTools.hasApp("com.sina.weibo");
    }

    /**
     * 退出本应用.
     * @param activity
     */
    public static synchronized void quitApp (Activity activity) {
        // The steps run in order. The caches must be written to disk before System.exit ends the
        // process, since nothing runs after it.
        activity.finish();

        stopServiceWithThisApp();

        PCache.getInstance.saveAllCacheToDisk();

        SimpleAndroidDownloadManager.getInstance.clear();

        // 将用户带到主屏幕
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        // If no home activity can be started, the exception is caught and printed, so the exit
        // below still happens.
        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            activity.startActivity(home);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 此方式将退出整个app
        System.exit(0);
    }

    /**
     * 停止随本应用运行的服务 (当前没有需要停止的服务).
     */
    private static synchronized void stopServiceWithThisApp() {
    }


    /**
     * 返回手机号编辑框可以允许输入的范围.
     */
    public static InputFilter[] getPhoneNumberEditTextFilters () {
        // Filters run in array order, so non-digits are removed before the 11-character cap is
        // applied.
        InputFilter[] filters = new InputFilter[2];
        filters[0] = new OnlyNumberInputFilter();
        // 字符 超过 11 个后 无法继续输入
        filters[1] = new InputFilter.LengthFilter(11);
        return filters;
    }

    /**
     * 返回密码编辑框可以允许输入的范围.
     */
    public static InputFilter[] getPasswordEditTextFilters () {
        InputFilter[] filters = new InputFilter[2];
        filters[0] = new TrimAllEnterAndSpaceFilters();
        // Returns and spaces are stripped first, then input is capped at 16 characters.
        filters[1] = new InputFilter.LengthFilter(16);
        return filters;
    }

    /**
     * 返回验证码编辑框允许输入的范围.
     */
    public static InputFilter[] getVerificationCodeEditTextFilters () {
        InputFilter[] filters = new InputFilter[2];
        filters[0] = new TrimAllEnterAndSpaceFilters();
        // Returns and spaces are stripped first, then input is capped at 6 characters.
        filters[1] = new InputFilter.LengthFilter(6);
        return filters;
    }

    public static InputFilter[] getTrimAllEnterAndMaxInputLengthFilters (int maxInputLength) {
        // Only line breaks are removed here, so spaces are kept. The cap comes from the caller's
        // maxInputLength.
        InputFilter[] filters = new InputFilter[2];
        filters[0] = new TrimAllEnterFilters();
        filters[1] = new InputFilter.LengthFilter(maxInputLength);
        return filters;
    }

    /**
     * 将1000以上的数字格式化为k为单位, 并保留1位小数.
     *  1550 => 1.5k
     * 55550 => 55.5k
     *
     * @param num
     */
    public static String formatThousandWithinADecimal (int num) {

        // Values under 1000, including negatives, are returned unchanged with no suffix.
        if(num < 1000)
            return "" + num;

        float tmpNum = (float)num / 1000;
        String tmpNumStr = "" + tmpNum;
        int index = tmpNumStr.indexOf(".");
        if(index != -1) {
            // When nothing follows the dot a "0" is appended. Otherwise everything past the first
            // decimal digit is cut, which truncates rather than rounds: 1550 becomes "1.55", then
            // "1.5k", and 2000 gives "2.0k".
            if((index + 1) >= tmpNumStr.length())
                tmpNumStr += "0";
            else
                tmpNumStr = tmpNumStr.substring(0, index + 2);
        }

        tmpNumStr += "k";
        return tmpNumStr;
    }

    /**
     * 给当前 Activity 添加一个 Fragment 进行管理.
     * @param fragmentManager
     * @param fragment
     * @param frameId
     */
    public static void addFragmentToActivity (@NonNull FragmentManager fragmentManager,
                                              @NonNull Fragment fragment, int frameId) {
        // Both arguments are checked again at runtime, because the @NonNull annotations by
        // themselves do not stop a null value.
        GuavaTools.checkNotNull(fragmentManager);
        GuavaTools.checkNotNull(fragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment);
        // commit() schedules the transaction instead of running it at once, so the fragment is not
        // attached when this method returns.
        transaction.commit();
    }


    public static String getStringExtraFromIntentNotNull (Intent intent, String key) {

        // Returns an empty string for a null intent, an empty key, or a missing or empty extra, so
        // callers never see null.
        if(intent == null)
            return "";

        if(TextUtils.isEmpty(key))
            return "";

        String inInfo = intent.getStringExtra(key);
        if(TextUtils.isEmpty(inInfo))
            return "";
        return inInfo;
    }


    /**
     * 获取有效字符串的末尾索引.
     * @param maxLength   字符串的限制长度
     * @param content 内容，可能会出现中英文混合
     */
    public static int getValidCharCutEndIndex (int maxLength, CharSequence content) {

        // A limit of zero or less, or empty content, yields 0.
        if(maxLength <= 0 || TextUtils.isEmpty(content))
            return 0;

        int strLen = 0;
        for(int i = 0; i < content.length(); i++) {

            // ASCII characters weigh 1 and all others weigh 2, matching getValidCharCount.
            if(isASCII(content.charAt(i)) == true)
                strLen +=1;
            else
                strLen +=2;

            // Returns the index of the first character that pushes the weight past maxLength, so
            // subSequence(0, i) fits. Example: maxLength 3 with "ab中" reaches weight 4 at index 2
            // and returns 2. If the whole text fits, the result is 0.
            if(strLen >= (maxLength + 1)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 判断一个字符是否是一个ASCII码字符: 0-127的字符.
     * @param ch 包含范围:
     *           (ch & (~127)) == 0的字符都是有效的ASCII码字符;
     * @return true:  <code>ch</code>是一个ASCII码字符;
     *         false: 不是一个ASCII码字符;
     */
    public static final boolean isASCII(char ch) {
        // ~127 keeps every bit above the low seven, so any char from 0 to 127 leaves zero; 'A'
        // (65) is ASCII, while 'é' (233) is not.
        return (ch & (~127)) == 0;
    }

    /**
     * 获取一个CharSequence()包含的字符数, 重点提示: 中文字符的长度为2, 英文字符的长度为1, 蜂 的长度也为2.
     * @param content 需要检验长度的内容, 包含字符,数字, 有效ASCII码字符;
     * @return <code>content</code>拥有的字符数量;
     */
    public static int getValidCharCount(CharSequence content) {

        if(TextUtils.isEmpty(content))
            return 0;

        int strLen = 0;

        // Each UTF-16 char is weighed separately, so a character stored as a surrogate pair counts
        // 4.
        char[] chars = content.toString().toCharArray();
        for(char a : chars) {
            if(isASCII(a) == true)
                strLen +=1;
            else
                strLen +=2;
        }
        return strLen;
    }

    public static String bytesToKbOrMbForBigPictureShow (long bytes) {

        BigDecimal bd = new BigDecimal(bytes);
        BigDecimal bytesPerMbBD;
        bytesPerMbBD = new BigDecimal(1024 * 1024);
        // Rounding up to one decimal place means any size above 0.9 MB shows as megabytes: 950,000
        // bytes is about 0.906, which rounds up to 1.0 and shows as "1.0MB".
        float mbToSave = bd.divide(bytesPerMbBD, 1, BigDecimal.ROUND_UP).floatValue();
        if (mbToSave >= 1) {
            return mbToSave + "MB";
        } else {
            // Dividing by 1024 always terminates in BigDecimal, so this unscaled divide cannot
            // throw. Example: 500,000 bytes gives 488.28125, which rounds to "488KB".
            int kbToSaveInt = Math.round(bd.divide(new BigDecimal(1024)).floatValue());
            return kbToSaveInt + "KB";
        }
    }


}
