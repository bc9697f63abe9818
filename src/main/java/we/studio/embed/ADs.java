package we.studio.embed;

class ADs {
    static final String AD_SDK_UNKNOWN = StringFog.decrypt("AQ==");

    static final String AD_SDK_ADCOLONY = StringFog.decrypt("AA==");

    static final String AD_SDK_ADMOB = StringFog.decrypt("Aw==");

    static final String AD_SDK_APPLOVIN = StringFog.decrypt("Ag==");

    static final String AD_SDK_CHARTBOOST = StringFog.decrypt("BQ==");

    static final String AD_SDK_FACEBOOK = StringFog.decrypt("BA==");

    static final String AD_SDK_IRON_SOURCE = StringFog.decrypt("Bw==");

    static final String AD_SDK_MOPUB = StringFog.decrypt("Bg==");

    static final String AD_SDK_UNITY = StringFog.decrypt("CQ==");

    static final String AD_SDK_DSPMOB = StringFog.decrypt("CA==");

    static final String AD_SDK_FYBER = StringFog.decrypt("AAU=");

    static final String AD_SDK_INMOBI = StringFog.decrypt("AAQ=");

    static final String AD_SDK_VUNGLE = StringFog.decrypt("AAc=");

    static final String AD_SDK_DFP = StringFog.decrypt("AAY=");

    static final String AD_SDK_CREATIVE = StringFog.decrypt("AAE=");

    static final String AD_SDK_DAP = StringFog.decrypt("AAA=");

    static final String AD_SDK_BAIDU = StringFog.decrypt("AAM=");

    static final String AD_SDK_DISPLAYIO = StringFog.decrypt("AAI=");

    static final String AD_SDK_TOUTIAO = StringFog.decrypt("AA0=");

    static final String AD_SDK_GDT = StringFog.decrypt("AAw=");

    static final String AD_SDK_AMAZON = StringFog.decrypt("AwU=");

    static final String AD_SDK_FLURRY = StringFog.decrypt("AwQ=");

    static final String AD_SDK_TAPJOY = StringFog.decrypt("Awc=");

    static final String AD_SDK_360 = StringFog.decrypt("AwY=");

    static final String AD_SDK_XIAOMI = StringFog.decrypt("AwE=");

    static final String AD_SDK_4399 = StringFog.decrypt("AwA=");

    static final String AD_SDK_OPPO = StringFog.decrypt("AwM=");

    static final String AD_SDK_VIVO = StringFog.decrypt("AwI=");

    static final String AD_SDK_MOBVISTA = StringFog.decrypt("Aw0=");

    static final String AD_SDK_NEND = StringFog.decrypt("Aww=");

    static final String AD_SDK_ADGENERATION = StringFog.decrypt("AgU=");

    static final String AD_SDK_MAIO = StringFog.decrypt("AgQ=");

    static final String AD_SDK_ALI_GAMES = StringFog.decrypt("Agc=");

    static final String AD_SDK_CRITEO = StringFog.decrypt("AgY=");

    static final String AD_SDK_ZHONGHUI_ADS = StringFog.decrypt("AgE=");

    static final String AD_SDK_TMS = StringFog.decrypt("AgA=");

    static final String AD_SDK_FIVE = StringFog.decrypt("AgM=");

    static final String AD_SDK_KUAI_SHOU = StringFog.decrypt("AgI=");

    static final String AD_TYPE_BANNER = StringFog.decrypt("AQ==");

    static final String AD_TYPE_INTERSTITIAL = StringFog.decrypt("AA==");

    static final String AD_TYPE_REWARD = StringFog.decrypt("Aw==");

    static final String AD_TYPE_NATIVE = StringFog.decrypt("Ag==");

    static final String AD_TYPE_UNKNOWN = StringFog.decrypt("BQ==");

    static final String AD_TYPE_SPLASH = StringFog.decrypt("BA==");

    static final String AD_TYPE_FEED_LIST = StringFog.decrypt("Bw==");

    static final String TYPE_UNKNOWN = StringFog.decrypt("AQ==");

    static final String TYPE_BANNER = StringFog.decrypt("AA==");

    static final String TYPE_INTERSTITIAL = StringFog.decrypt("Aw==");

    static final String TYPE_NATIVE = StringFog.decrypt("Ag==");

    static final String TYPE_REWARD = StringFog.decrypt("BQ==");

    static final String TYPE_SPLASH = StringFog.decrypt("Bg==");

    static final String TYPE_FEED_LIST = StringFog.decrypt("CQ==");

    static String transType(String adPlatform) {
        byte index = -1;
        switch (adPlatform.hashCode()) {
            case 49:
                if (adPlatform.equals(AD_SDK_ADCOLONY)) {
                    index = 0;
                }
                break;
            case 50:
                if (adPlatform.equals(AD_SDK_ADMOB)) {
                    index = 1;
                }
                break;
            case 51:
                if (adPlatform.equals(AD_SDK_APPLOVIN)) {
                    index = 3;
                }
                break;
            case 52:
                if (adPlatform.equals(AD_SDK_CHARTBOOST)) {
                    index = 2;
                }
                break;
            case 55:
                if (adPlatform.equals(AD_SDK_MOPUB)) {
                    index = 4;
                }
                break;
            case 56:
                if (adPlatform.equals(AD_SDK_UNITY)) {
                    index = 5;
                }
        }

        String result;
        switch (index) {
            case 0:
                result = AD_SDK_UNKNOWN;
                break;
            case 1:
                result = AD_SDK_ADCOLONY;
                break;
            case 2:
                result = AD_SDK_ADMOB;
                break;
            case 3:
                result = AD_SDK_APPLOVIN;
                break;
            case 4:
                result = AD_SDK_FACEBOOK;
                break;
            case 5:
                result = AD_SDK_IRON_SOURCE;
                break;
            default:
                result = AD_SDK_CHARTBOOST;
        }

        return result;
    }

    static String transSdkName(String sdkName) {
        byte index = -1;
        switch (sdkName.hashCode()) {
            case 49:
                if (sdkName.equals(AD_SDK_ADCOLONY)) {
                    index = 7;
                }
                break;
            case 50:
                if (sdkName.equals(AD_SDK_ADMOB)) {
                    index = 2;
                }
                break;
            case 51:
                if (sdkName.equals(AD_SDK_APPLOVIN)) {
                    index = 4;
                }
                break;
            case 52:
                if (sdkName.equals(AD_SDK_CHARTBOOST)) {
                    index = 8;
                }
                break;
            case 53:
                if (sdkName.equals(AD_SDK_FACEBOOK)) {
                    index = 3;
                }
                break;
            case 54:
                if (sdkName.equals(AD_SDK_IRON_SOURCE)) {
                    index = 6;
                }
                break;
            case 55:
                if (sdkName.equals(AD_SDK_MOPUB)) {
                    index = 0;
                }
                break;
            case 56:
                if (sdkName.equals(AD_SDK_UNITY)) {
                    index = 5;
                }
                break;
            case 57:
                if (sdkName.equals(AD_SDK_DSPMOB)) {
                    index = 15;
                }
                break;
            case 1567:
                if (sdkName.equals(AD_SDK_FYBER)) {
                    index = 12;
                }
                break;
            case 1568:
                if (sdkName.equals(AD_SDK_INMOBI)) {
                    index = 11;
                }
                break;
            case 1569:
                if (sdkName.equals(AD_SDK_VUNGLE)) {
                    index = 9;
                }
                break;
            case 1570:
                if (sdkName.equals(AD_SDK_DFP)) {
                    index = 1;
                }
                break;
            case 1571:
                if (sdkName.equals(AD_SDK_CREATIVE)) {
                    index = 23;
                }
                break;
            case 1572:
                if (sdkName.equals(AD_SDK_DAP)) {
                    index = 24;
                }
                break;
            case 1573:
                if (sdkName.equals(AD_SDK_BAIDU)) {
                    index = 18;
                }
                break;
            case 1574:
                if (sdkName.equals(AD_SDK_DISPLAYIO)) {
                    index = 10;
                }
                break;
            case 1575:
                if (sdkName.equals(AD_SDK_TOUTIAO)) {
                    index = 13;
                }
                break;
            case 1576:
                if (sdkName.equals(AD_SDK_GDT)) {
                    index = 14;
                }
                break;
            case 1598:
                if (sdkName.equals(AD_SDK_AMAZON)) {
                    index = 25;
                }
                break;
            case 1599:
                if (sdkName.equals(AD_SDK_FLURRY)) {
                    index = 26;
                }
                break;
            case 1600:
                if (sdkName.equals(AD_SDK_TAPJOY)) {
                    index = 27;
                }
                break;
            case 1601:
                if (sdkName.equals(AD_SDK_360)) {
                    index = 16;
                }
                break;
            case 1602:
                if (sdkName.equals(AD_SDK_XIAOMI)) {
                    index = 22;
                }
                break;
            case 1603:
                if (sdkName.equals(AD_SDK_4399)) {
                    index = 17;
                }
                break;
            case 1604:
                if (sdkName.equals(AD_SDK_OPPO)) {
                    index = 20;
                }
                break;
            case 1605:
                if (sdkName.equals(AD_SDK_VIVO)) {
                    index = 21;
                }
                break;
            case 1606:
                if (sdkName.equals(AD_SDK_MOBVISTA)) {
                    index = 19;
                }
                break;
            case 1607:
                if (sdkName.equals(AD_SDK_NEND)) {
                    index = 28;
                }
                break;
            case 1629:
                if (sdkName.equals(AD_SDK_ADGENERATION)) {
                    index = 29;
                }
                break;
            case 1630:
                if (sdkName.equals(AD_SDK_MAIO)) {
                    index = 30;
                }
                break;
            case 1631:
                if (sdkName.equals(AD_SDK_ALI_GAMES)) {
                    index = 31;
                }
                break;
            case 1632:
                if (sdkName.equals(AD_SDK_CRITEO)) {
                    index = 32;
                }
                break;
            case 1633:
                if (sdkName.equals(AD_SDK_ZHONGHUI_ADS)) {
                    index = 33;
                }
                break;
            case 1634:
                if (sdkName.equals(AD_SDK_TMS)) {
                    index = 34;
                }
                break;
            case 1635:
                if (sdkName.equals(AD_SDK_FIVE)) {
                    index = 35;
                }
                break;
            case 1636:
                if (sdkName.equals(AD_SDK_KUAI_SHOU)) {
                    index = 36;
                }
        }

        String result;
        switch (index) {
            case 0:
                result = AD_SDK_UNKNOWN;
                break;
            case 1:
                result = AD_SDK_ADCOLONY;
                break;
            case 2:
                result = AD_SDK_ADMOB;
                break;
            case 3:
                result = AD_SDK_APPLOVIN;
                break;
            case 4:
                result = AD_SDK_CHARTBOOST;
                break;
            case 5:
                result = AD_SDK_IRON_SOURCE;
                break;
            case 6:
                result = AD_SDK_UNITY;
                break;
            case 7:
                result = AD_SDK_DSPMOB;
                break;
            case 8:
                result = AD_SDK_FYBER;
                break;
            case 9:
                result = AD_SDK_INMOBI;
                break;
            case 10:
                result = AD_SDK_VUNGLE;
                break;
            case 11:
                result = AD_SDK_DISPLAYIO;
                break;
            case 12:
                result = AD_SDK_TOUTIAO;
                break;
            case 13:
                result = AD_SDK_GDT;
                break;
            case 14:
                result = AD_SDK_AMAZON;
                break;
            case 15:
                result = AD_SDK_TAPJOY;
                break;
            case 16:
                result = AD_SDK_XIAOMI;
                break;
            case 17:
                result = AD_SDK_4399;
                break;
            case 18:
                result = AD_SDK_OPPO;
                break;
            case 19:
                result = AD_SDK_VIVO;
                break;
            case 20:
                result = AD_SDK_MOBVISTA;
                break;
            case 21:
                result = AD_SDK_NEND;
                break;
            case 22:
                result = AD_SDK_ADGENERATION;
                break;
            case 23:
                result = AD_SDK_MAIO;
                break;
            case 24:
                result = AD_SDK_ALI_GAMES;
                break;
            case 25:
                result = AD_SDK_CRITEO;
                break;
            case 26:
                result = AD_SDK_ZHONGHUI_ADS;
                break;
            case 27:
                result = AD_SDK_TMS;
                break;
            case 28:
                result = AD_SDK_FIVE;
                break;
            case 29:
                result = StringFog.decrypt("Ag0=");
                break;
            case 30:
                result = StringFog.decrypt("Agw=");
                break;
            case 31:
                result = StringFog.decrypt("BQU=");
                break;
            case 32:
                result = StringFog.decrypt("BQE=");
                break;
            case 33:
                result = StringFog.decrypt("BQA=");
                break;
            case 34:
                result = StringFog.decrypt("BQM=");
                break;
            case 35:
                result = StringFog.decrypt("BQI=");
                break;
            case 36:
                result = StringFog.decrypt("BQ0=");
                break;
            default:
                result = AD_SDK_KUAI_SHOU;
        }

        return result;
    }
}
