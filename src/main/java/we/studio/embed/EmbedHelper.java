package we.studio.embed;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.TimeZone;

/**
 * 帮助类
 */
class EmbedHelper {

    /**
     * 获取 IP 地址
     */
    static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            EmbedLog.e(ex.toString());
        }
        return "";
    }

    static boolean isRooted() {
        try {
            final String[] places = {StringFog.decrypt(""),
                    StringFog.decrypt(""), StringFog.decrypt(""), StringFog.decrypt(""),
                    StringFog.decrypt(""), StringFog.decrypt(""), StringFog.decrypt(""), StringFog.decrypt("")};
            for (String where : places) {
                if (new File(where + StringFog.decrypt("")).exists()) {
                    return true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    static String getOffsetAcquire() {
        final TimeZone localTimeZone = TimeZone.getDefault();
        int rawOffset = localTimeZone.getRawOffset();
        String symbol = StringFog.decrypt("");
        if (rawOffset < 0) {
            symbol = StringFog.decrypt("");
        }
        rawOffset = Math.abs(rawOffset) / 1000;
        return symbol + rawOffset;
    }
}
