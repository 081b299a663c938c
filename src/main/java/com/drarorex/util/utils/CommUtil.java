/*
 * Static helpers with no shared state beyond the phone pattern. They check account names and
 * mobile numbers, read device and network identifiers through Android system services, and make
 * four-digit random codes. They also convert and format money amounts, parse a RES/MSG/ERR server
 * reply into a JsonMsg, and build a key=value&… string from a map. No method depends on another
 * being called first, and a Context is needed only where a system service or package info is read.
 */
package com.drarorex.util.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.drarorex.util.bean.JsonMsg;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用工具类
 *
 */
public class CommUtil {

    /**
     * Matches an optional 0, 86 or 17951 prefix, then a three-digit carrier block (13x, 15x
     * without 154, 176/177/178, 18x, 145 or 147), then eight more digits.
     */
    static String regPhone = "^(0|86|17951)?(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$";

    /**
     * True only for null or a zero-length string; whitespace such as " " counts as not empty.
     */
    public static boolean isStrEmpty(String str) {
        return (null == str) || "".equals(str);
    }

    /**
     * Accepts 4 to 25 characters that start with a letter and continue with letters, digits, '_',
     * '@' or '.'. For example, "ab_1" passes, "1abc" fails the first-letter rule, and a
     * 26-character name is rejected before the pattern runs.
     */
    public static boolean isCheckAccountName(String accountname) {
        boolean isTrue = false;

        if (TextUtils.isEmpty(accountname)) {
            isTrue = false;
        } else if (accountname.length() < 4 || accountname.length() >= 26) {
            // Only length failures are logged; empty input and pattern mismatches return false
            // silently.
            JumpwsSDkLoger.e("CommUtil", "accountName length error");
            isTrue = false;
        } else {
            // Any exception thrown while compiling or matching leaves isTrue at false.
            try {
                String accountRegex = "[a-zA-Z][a-zA-Z0-9_@.]+";
                Pattern regex = Pattern.compile(accountRegex);
                Matcher matcher = regex.matcher(accountname);
                // matches() requires the whole string to fit the pattern, not just a prefix of it.
                isTrue = matcher.matches();
            } catch (Exception e) {
            }
        }
        return isTrue;
    }

    //正则校验手机号
    public static boolean checkTelNum(String mobPhnNum) {
        // Only 11-character strings reach the pattern, where the carrier block plus eight digits
        // must fill the whole string. So "147" followed by eight digits matches, while a 10-digit
        // string returns false without matching.
        if (!TextUtils.isEmpty(mobPhnNum) && mobPhnNum.length() == 11) {
            return mobPhnNum.matches(regPhone);

        } else {
            return false;
        }

    }

    // 得到手机IMEI码
    public static String getImei(Context context) {
        TelephonyManager telephonemanage = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        // When the telephony ID is null, the secure ANDROID_ID setting is returned in its place.
        String imei = telephonemanage.getDeviceId();
        if (imei == null) {
            imei = Settings.Secure.getString(context
                    .getContentResolver(), Settings.Secure.ANDROID_ID);
        }


        return imei;
    }

    /**
     * 获取4位随机数
     *
     * @return 随机数
     */
    public static int GetRandomNumber() {
        // nextInt(9999) gives 0..9998, and mod 9000 maps 9000..9998 down to 0..998. Adding 1000
        // then gives 1000..9999, so the result always has four digits; for example, 9500 → 500 →
        // 1500.
        Random ran = new Random();
        int number = ran.nextInt(9999);
        number = number % 9000 + 1000;
        return number;
    }

    /**
     * 生成4位不重随机数字
     *
     * @return
     */
    public static String random() {
        // Four distinct digits from 1 to 9, so '0' never appears. Bit rd of usedDigits marks digit
        // rd as used, and 48 is '0', so rd 7 becomes '7'.
        Random ran = new Random();
        int usedDigits = 0;
        // 存储生成的随机数
        char[] digits = new char[4];
        // 判断之后随机数是否已存在
        boolean isRandom = false;
        // 最大生成几位随机数
        final int maxDepth = 4;
        // At most three of the nine digits are taken when a draw starts, so each try succeeds with
        // probability at least 6/9 and the retry loop ends.
        for (int i = 0; i < maxDepth; i++) {
            // 生成1-9的随机数
            int rd;
            do {
                rd = ran.nextInt(9) + 1;
                // 判断之后生成的rd是否与之前的重复
                isRandom = (usedDigits & 1 << rd) != 0;
            } while (isRandom);
            // rd随机数没有重复，记录到位标志中
            usedDigits |= 1 << rd;
            digits[i] = (char) (48 + rd);
        }
        // Yields four characters with no repeated digit, for example "3918".
        return new String(digits);
    }

    /**
     * Returns the dotted IPv4 address of the active network, or null when there is none, it is not
     * connected, or its type is neither mobile nor Wi-Fi.
     */
    public static String getIPAddress(Context context) {
        NetworkInfo info = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                try {
                    // For mobile data, every interface is scanned and the first non-loopback IPv4
                    // address found is returned, whichever interface holds it; IPv6 addresses are
                    // skipped.
                    for (Enumeration<NetworkInterface> en = NetworkInterface
                            .getNetworkInterfaces(); en.hasMoreElements(); ) {
                        NetworkInterface intf = en.nextElement();
                        for (Enumeration<InetAddress> enumIpAddr = intf
                                .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            if (!inetAddress.isLoopbackAddress()
                                    && inetAddress instanceof Inet4Address) {
                                return inetAddress.getHostAddress();
                            }
                        }
                    }
                } catch (SocketException e) {
                    // After a SocketException the scan stops and control falls through to the null
                    // return at the end.
                    e.printStackTrace();
                }
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                WifiManager wifiManager = (WifiManager) context
                        .getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // WifiInfo packs the address into an int with the first octet in the low byte, and
                // intIP2StringIP unpacks that layout.
                int ipAddress = wifiInfo.getIpAddress();
                return intIP2StringIP(ipAddress);
            } else {
                return null;
            }
        }
        return null;
    }

    public static String intIP2StringIP(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "."
                + (ip >> 24 & 0xFF);
    }

    // 获取版本号：versionCode
    public static int getVersion(Context context) {
        // Returns 0 when package info cannot be read; the value is the integer version code, not
        // the version name.
        int versionCode = 0;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 金额format
     *
     * @return
     */
    public static String getPrice(double moneyPrice) {

        // Always prints two decimals and at least one integer digit, so 125 gives "125.00" and 0.5
        // gives "0.50". Extra decimals use DecimalFormat's default half-even rounding, and the
        // decimal mark follows the default locale.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(moneyPrice);

    }


    /**
     * 根据货币比率将服务器的货币价格转换为Money
     *
     * @param price
     * @param currencyPoint
     * @return
     */
    public static double priceConversion(int price, int currencyPoint) {
        // Treats price as hundredths and scales by currencyPoint: 1250 with currencyPoint 10 gives
        // 12.5 × 10 = 125.0. The product is computed in double, so large int prices cannot
        // overflow.
        return (price * 0.01) * currencyPoint;

    }

    /**
     * Fills a new JsonMsg from RES (as an int), then MSG, then ERR. If the text is not JSON or a
     * field is missing, the exception is printed and the partly filled object is returned. A reply
     * without ERR still carries its state and message, while non-JSON text yields a JsonMsg with
     * no setter called.
     */
    public static JsonMsg getJson(String result) {
        JsonMsg jsonMsg = new JsonMsg();

        try {
            JSONObject jsonObject = new JSONObject(result);
            jsonMsg.setState(jsonObject.getInt("RES"));
            jsonMsg.setMsg(jsonObject.getString("MSG"));
            jsonMsg.setError(jsonObject.getString("ERR"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonMsg;
    }




    /**
     * Joins entries as key=value pairs separated by '&', URL-encoding each value's toString() as
     * UTF-8 but leaving keys as given. Pairs follow the map's iteration order, so {a=1, b="x y"}
     * in that order gives "a=1&b=x+y". A null or empty map yields "", and a null value throws
     * NullPointerException.
     */
    public static  String parametersFormatSIGN(Map<String, Object> param) throws Exception{
        StringBuilder builder = new StringBuilder();
        if (param != null && param.size() != 0) {

            for (Map.Entry<String, Object> entry : param.entrySet()) {
                builder.append(entry.getKey())
                        .append("=")
                        .append(URLEncoder.encode(entry.getValue().toString(), "utf-8")); // java url_encode
                builder.append("&");
            }
            // Runs only after at least one pair was appended, so there is always a trailing '&' to
            // remove.
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

}
