package we.studio.embed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.tornerel.ads.core.api.tracker.AdUnitInfo;
import com.tornerel.ads.core.api.tracker.TorneRelAdsTracker;
import com.tornerel.ads.core.api.tracker.TrackerInfo;
import com.tornerel.ads.core.api.tracker.TrackerListener;
import com.tornerel.ads.core.api.tracker.contentinfo.AdContentInfo;
import com.tornerel.ads.core.api.utils.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmbedSDK {
    private static final String TAG = StringFog.decrypt("");

    private static EmbedSDK sEmbedSDK;
    private static Context mContext;

    public static EmbedSDK getInstance() {
        synchronized (EmbedSDK.class) {
            if (sEmbedSDK == null) {
                createInstance();
            }
        }
        return sEmbedSDK;

    }

    private static void createInstance() {
        synchronized (EmbedSDK.class) {
            if (sEmbedSDK == null) {
                sEmbedSDK = new EmbedSDK();
            }
        }
    }

    public EmbedSDK enableDebugMode(boolean enable) {
        EmbedConstant.ENABLE_DEBUG_MODE = enable;
        return sEmbedSDK;
    }

    public EmbedSDK enableAppsFlyer(boolean enableAppsFlyer) {
        EmbedConstant.ENABLE_APPSFLYER = enableAppsFlyer;
        return sEmbedSDK;
    }

    public EmbedSDK enableGoEvent(boolean enableGoEvent) {
        EmbedConstant.ENABLE_GOEVENT = enableGoEvent;
        return sEmbedSDK;
    }

    public EmbedSDK enableUmeng(boolean enableUmeng) {
        EmbedConstant.ENABLE_UMENG = enableUmeng;
        return sEmbedSDK;
    }

    public EmbedSDK enableFacebook(boolean enableFacebook) {
        EmbedConstant.ENABLE_FACEBOOK = enableFacebook;
        return sEmbedSDK;
    }

    public EmbedSDK enableFireBase(boolean enableFireBase) {
        EmbedConstant.ENABLE_FIREBASE = enableFireBase;
        return sEmbedSDK;
    }

    public EmbedSDK enableEventExpired(boolean enableEventExpired) {
        EmbedConstant.ENABLE_EVENT_EXPIRED = enableEventExpired;
        return sEmbedSDK;
    }

    public EmbedSDK enableWhiteList(boolean enableWhiteList) {
        EmbedConstant.ENABLE_WHITE_LIST = enableWhiteList;
        return sEmbedSDK;
    }

    public EmbedSDK enableBlackList(boolean enableBlackList) {
        EmbedConstant.ENABLE_BLACK_LIST = enableBlackList;
        return sEmbedSDK;
    }

    public void init(final Context context) {
        EmbedLog.d(StringFog.decrypt(""));
        mContext = context;

        EmbedSPUtil.init(context);
        refreshConfig();

        if (!EmbedSPUtil.contains(StringFog.decrypt(""))) {
            EmbedImpl.getInstance().reportFirstInstall(context);
        }
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new ActivityLifecycleListener());

        try {
            TorneRelAdsTracker.getInstance().registerListener(new TrackerListener() {
                @Override
                public void onAdRequest(TrackerInfo trackerInfo) {
                    LogUtil.d(TAG, StringFog.decrypt(""));
                    LogUtil.d(TAG, trackerInfo.toString());
                    EmbedImpl.getInstance().reportADRequest(context,
                            String.valueOf(trackerInfo.geteCPM()),
                            String.valueOf(trackerInfo.getNetworkId()),
                            trackerInfo.getNetworkAdUnitId(),
                            String.valueOf(trackerInfo.getAdType()),
                            trackerInfo.getAdUnitId(),
                            trackerInfo.getAdUnitName());
                }

                @Override
                public void onAdLoaded(TrackerInfo trackerInfo) {
                    LogUtil.d(TAG, StringFog.decrypt(""));
                    LogUtil.d(TAG, trackerInfo.toString());
                    EmbedImpl.getInstance().reportADFill(context,
                            String.valueOf(trackerInfo.geteCPM()),
                            String.valueOf(trackerInfo.getNetworkId()),
                            trackerInfo.getNetworkAdUnitId(),
                            String.valueOf(trackerInfo.getAdType()),
                            trackerInfo.getAdUnitId(),
                            trackerInfo.getAdUnitName());
                }

                @Override
                public void onAdCallShow(TrackerInfo trackerInfo) {
                    LogUtil.d(TAG, StringFog.decrypt(""));
                    if (RewardedVideoAdDataHelper.getInstance().isTargetNetwork(trackerInfo)) {
                        if (!RewardedVideoAdDataHelper.getInstance().hasInited()) {
                            RewardedVideoAdDataHelper.getInstance().init((Application) mContext.getApplicationContext());
                        }
                        // 设置监听器来回传数据
                        RewardedVideoAdDataHelper.getInstance().registerLineItemCallShowListener(new RewardedVideoAdDataHelper.LineItemCallShowListener(trackerInfo) {
                            @Override
                            public void updateTrackInfo(TrackerInfo trackerInfo) {
                                LogUtil.d(TAG, String.valueOf(trackerInfo.getAdContentInfo()));
                                AdContentInfo adContentInfo = trackerInfo.getAdContentInfo();
                                if (adContentInfo != null) {
                                    EmbedImpl.getInstance().reportADShow(context,
                                            String.valueOf(trackerInfo.geteCPM()),
                                            String.valueOf(trackerInfo.getNetworkId()),
                                            trackerInfo.getNetworkAdUnitId(),
                                            String.valueOf(trackerInfo.getAdType()),
                                            trackerInfo.getAdUnitId(),
                                            trackerInfo.getAdUnitName(),
                                            adContentInfo.getTitle()
                                                    + StringFog.decrypt("")
                                                    + adContentInfo.getSubTitle()
                                                    + StringFog.decrypt("")
                                                    + adContentInfo.getBody()
                                                    + StringFog.decrypt("")
                                                    + adContentInfo.getCallToAction(),
                                            adContentInfo.getAdvertiser(),
                                            adContentInfo.getPkgName(),
                                            adContentInfo.getIsApp() == null ? "" : adContentInfo.getIsApp().toString(),
                                            adContentInfo.getContentType() == null ? "" : adContentInfo.getContentType().toString(),
                                            adContentInfo.getClickUrl());
                                } else {
                                    EmbedImpl.getInstance().reportADShow(context,
                                            String.valueOf(trackerInfo.geteCPM()),
                                            String.valueOf(trackerInfo.getNetworkId()),
                                            trackerInfo.getNetworkAdUnitId(),
                                            String.valueOf(trackerInfo.getAdType()),
                                            trackerInfo.getAdUnitId(),
                                            trackerInfo.getAdUnitName());
                                }
                            }
                        });
                    } else {
                        LogUtil.d(TAG, trackerInfo.toString());
                        AdContentInfo adContentInfo = trackerInfo.getAdContentInfo();
                        if (adContentInfo != null) {
                            EmbedImpl.getInstance().reportADShow(context,
                                    String.valueOf(trackerInfo.geteCPM()),
                                    String.valueOf(trackerInfo.getNetworkId()),
                                    trackerInfo.getNetworkAdUnitId(),
                                    String.valueOf(trackerInfo.getAdType()),
                                    trackerInfo.getAdUnitId(),
                                    trackerInfo.getAdUnitName(),
                                    adContentInfo.getTitle()
                                            + StringFog.decrypt("")
                                            + adContentInfo.getSubTitle()
                                            + StringFog.decrypt("")
                                            + adContentInfo.getBody()
                                            + StringFog.decrypt("")
                                            + adContentInfo.getCallToAction(),
                                    adContentInfo.getAdvertiser(),
                                    adContentInfo.getPkgName(),
                                    adContentInfo.getIsApp() == null ? "" : adContentInfo.getIsApp().toString(),
                                    adContentInfo.getContentType() == null ? "" : adContentInfo.getContentType().toString(),
                                    adContentInfo.getClickUrl());
                        } else {
                            EmbedImpl.getInstance().reportADShow(context,
                                    String.valueOf(trackerInfo.geteCPM()),
                                    String.valueOf(trackerInfo.getNetworkId()),
                                    trackerInfo.getNetworkAdUnitId(),
                                    String.valueOf(trackerInfo.getAdType()),
                                    trackerInfo.getAdUnitId(),
                                    trackerInfo.getAdUnitName());
                        }
                    }


                }

                @Override
                public void onAdShown(TrackerInfo trackerInfo) {
                    LogUtil.d(TAG, StringFog.decrypt(""));
                    LogUtil.d(TAG, trackerInfo.toString());

                    float eCPM = trackerInfo.geteCPM();
                    int sdkName = trackerInfo.getNetworkId();
                    String sdkPid = trackerInfo.getNetworkAdUnitId();
                    int type = trackerInfo.getAdType();
                    String source = trackerInfo.getAdUnitId();
                    String item = trackerInfo.getAdUnitName();

                    EmbedImpl.getInstance().reportADImp(context,
                            String.valueOf(eCPM),
                            String.valueOf(sdkName),
                            sdkPid,
                            String.valueOf(type),
                            trackerInfo.getAdUnitId(),
                            item);

                    if (mContext != null) {
                        Map<String, String> eventValue = new HashMap<>();
                        eventValue.put(StringFog.decrypt(""), String.valueOf(eCPM));
                        eventValue.put(StringFog.decrypt(""), ADs.transSdkName(String.valueOf(sdkName)));
                        if (!TextUtils.isEmpty(sdkPid)) {
                            eventValue.put(StringFog.decrypt(""), sdkPid);
                        }
                        eventValue.put(StringFog.decrypt(""), ADs.transType(String.valueOf(type)));
                        if (!TextUtils.isEmpty(source)) {
                            eventValue.put(StringFog.decrypt(""), source);
                        }
                        if (!TextUtils.isEmpty(item)) {
                            eventValue.put(StringFog.decrypt(""), item);
                        }

                        TimerHandler.getInstance(mContext).startECTimer(eventValue);
                    }
                }

                @Override
                public void onAdClicked(TrackerInfo trackerInfo) {
                    LogUtil.d(TAG, StringFog.decrypt(""));
                    LogUtil.d(TAG, trackerInfo.toString());
                    if (mContext != null) {
                        TimerHandler.getInstance(mContext).interruptECTimer();
                    }

                    float eCPM = trackerInfo.geteCPM();
                    int sdkName = trackerInfo.getNetworkId();
                    String sdkPid = trackerInfo.getNetworkAdUnitId();
                    int type = trackerInfo.getAdType();
                    String source = trackerInfo.getAdUnitId();
                    String item = trackerInfo.getAdUnitName();

                    EmbedImpl.getInstance().reportADClick(context,
                            String.valueOf(eCPM),
                            String.valueOf(sdkName),
                            sdkPid,
                            String.valueOf(type),
                            source,
                            item);

                    if (mContext != null) {
                        Map<String, String> eventValue = new HashMap<>();
                        eventValue.put(StringFog.decrypt(""), String.valueOf(eCPM));
                        eventValue.put(StringFog.decrypt(""), ADs.transSdkName(String.valueOf(sdkName)));
                        if (!TextUtils.isEmpty(sdkPid)) {
                            eventValue.put(StringFog.decrypt(""), sdkPid);
                        }
                        eventValue.put(StringFog.decrypt(""), ADs.transType(String.valueOf(type)));
                        if (!TextUtils.isEmpty(source)) {
                            eventValue.put(StringFog.decrypt(""), source);
                        }
                        if (!TextUtils.isEmpty(item)) {
                            eventValue.put(StringFog.decrypt(""), item);
                        }


                        TimerHandler.getInstance(mContext).startBRTimer(eventValue);
                    }

                }

                @Override
                public void onAdClosed(TrackerInfo trackerInfo) {
                    LogUtil.d(TAG, StringFog.decrypt(""));
                    LogUtil.d(TAG, trackerInfo.toString());
                    if (mContext != null) {
                        long threshold = EmbedConstant.getECThreshold();
                        EmbedImpl.interruptECTimer(mContext, threshold);
                    }
                    EmbedImpl.getInstance().reportADClose(context,
                            String.valueOf(trackerInfo.geteCPM()),
                            String.valueOf(trackerInfo.getNetworkId()),
                            trackerInfo.getNetworkAdUnitId(),
                            String.valueOf(trackerInfo.getAdType()),
                            trackerInfo.getAdUnitId(),
                            trackerInfo.getAdUnitName());
                }

                @Override
                public void onAdFailedToLoad(TrackerInfo trackerInfo) {
                    LogUtil.d(TAG, StringFog.decrypt(""));
                    LogUtil.d(TAG, trackerInfo.toString());
                }

                @Override
                public void onVideoStarted(TrackerInfo trackerInfo) {
                    LogUtil.d(TAG, StringFog.decrypt(""));
                    LogUtil.d(TAG, trackerInfo.toString());
                }

                @Override
                public void onVideoCompleted(TrackerInfo trackerInfo) {
                    LogUtil.d(TAG, StringFog.decrypt(""));
                    LogUtil.d(TAG, trackerInfo.toString());
                }

                @Override
                public void onRewarded(TrackerInfo trackerInfo) {
                    LogUtil.d(TAG, StringFog.decrypt(""));
                    LogUtil.d(TAG, trackerInfo.toString());

                    EmbedImpl.getInstance().reportADReward(context,
                            String.valueOf(trackerInfo.geteCPM()),
                            String.valueOf(trackerInfo.getNetworkId()),
                            trackerInfo.getNetworkAdUnitId(),
                            String.valueOf(trackerInfo.getAdType()),
                            trackerInfo.getAdUnitId(),
                            trackerInfo.getAdUnitName());
                }

                @Override
                public void onRewardFailed(TrackerInfo trackerInfo) {
                    LogUtil.d(TAG, StringFog.decrypt(""));
                    LogUtil.d(TAG, trackerInfo.toString());
                }

                @Override
                public void onAdUnitRequest(AdUnitInfo adUnitInfo) {

                }

                @Override
                public void onAdUnitLoaded(AdUnitInfo adUnitInfo) {

                }

                @Override
                public void onAdUnitFailedToLoad(AdUnitInfo adUnitInfo) {

                }

                @Override
                public void onAdUnitCallShow(AdUnitInfo adUnitInfo) {

                }

                @Override
                public void onAdUnitShown(AdUnitInfo adUnitInfo) {

                }

                @Override
                public void onAdUnitClicked(AdUnitInfo adUnitInfo) {

                }

                @Override
                public void onAdUnitClosed(AdUnitInfo adUnitInfo) {

                }

                @Override
                public void onAdUnitVideoStarted(AdUnitInfo adUnitInfo) {

                }

                @Override
                public void onAdUnitVideoCompleted(AdUnitInfo adUnitInfo) {

                }

                @Override
                public void onAdUnitRewarded(AdUnitInfo adUnitInfo) {

                }

                @Override
                public void onAdUnitRewardFailed(AdUnitInfo adUnitInfo) {

                }
            });
            EmbedLog.d(StringFog.decrypt(""));
        } catch (NullPointerException e) {
            EmbedLog.e(StringFog.decrypt(""), e);
        }
    }

    public EmbedSDK setRefreshConfigTimeUnit(long timeUnit) {
        EmbedConstant.REFRESH_CONFIG_TIME_UNIT = timeUnit;
        return this;
    }

    public EmbedSDK setExpiredTimeUnit(long timeUnit) {
        EmbedConstant.EVENT_EXPIRED_TIME_UNIT = timeUnit;
        return this;
    }

    private static void refreshConfig() {
        EmbedConstant.eventExpiredDate = (long) EmbedSPUtil.get(StringFog.decrypt(""), (long) 0);
        EmbedConstant.FIRST_INSTALL_TIMESTAMP = (long) EmbedSPUtil.get(StringFog.decrypt(""), System.currentTimeMillis());
    }

    public static void setBlacklist(List<String> blacklist) {
        TrackManager.setBlacklist(blacklist);
    }

    public static void setWhitelist(List<String> whitelist) {
        TrackManager.setWhitelist(whitelist);
    }

    public static void setEventProperty(Context context, String key, String value) {
        if (!EventSPUtil.isInit()) {
            EventSPUtil.init(context);
        }
        EventSPUtil.put(key, value);
        EmbedLog.d(StringFog.decrypt("") + key + StringFog.decrypt("") + value);
    }

    public static void removeEventProperty(Context context, String key) {
        if (!EventSPUtil.isInit()) {
            EventSPUtil.init(context);
        }
        EventSPUtil.remove(key);
        EmbedLog.d(StringFog.decrypt("") + key);
    }

    public static void setUserProperty(Context context, String key, String value) {
        EmbedImpl.getInstance().setFireBaseUserProperty(context, key, value);
    }

    public static void setUserAppId(Context context, String userAppId) {
        EmbedImpl.getInstance().setFireBaseUserId(context, userAppId);
        EmbedImpl.getInstance().setAppsFlyerCustomerUserId(userAppId);
        EmbedImpl.getInstance().setGoEventCustomerUserId(userAppId);
    }

    public EmbedSDK setEventExpiredConfigUrl(String eventExpiredConfigUrl) {
        EmbedConstant.EVENT_EXPIRED_CONFIG_URL = eventExpiredConfigUrl;
        return sEmbedSDK;
    }

    // User Tracking Data
    public static void reportSignUpSuccess(Context context, String signUpType) {
        EmbedImpl.getInstance().reportSignUpSuccess(context, signUpType);
    }

    public static void reportSignUpFailed(Context context, String signUpType, String failedDescription) {
        EmbedImpl.getInstance().reportSignUpFailed(context, signUpType, failedDescription);
    }

    public static void reportLogInSuccess(Context context, String logInType) {
        EmbedImpl.getInstance().reportLogInSuccess(context, logInType);
    }

    public static void reportLogInFailed(Context context, String logInType, String failedDescription) {
        EmbedImpl.getInstance().reportLogInFailed(context, logInType, failedDescription);
    }

    public static void reportLogOutSuccess(Context context) {
        EmbedImpl.getInstance().reportLogOutSuccess(context);
    }

    public static void reportLogOutFailed(Context context, String failedDescription) {
        EmbedImpl.getInstance().reportLogOutFailed(context, failedDescription);
    }

    // Billing Data
    public static void reportPurchaseRequest(Context context, String contentType, String contentId, String contentName) {
        EmbedImpl.getInstance().reportPurchaseRequest(context, contentType, contentId, contentName);
    }

    public static void reportPurchaseSuccess(Context context, String contentType, String contentId,  String contentName) {
        EmbedImpl.getInstance().reportPurchaseSuccess(context, contentType, contentId, contentName);
    }

    public static void reportPurchaseFailed(Context context, String contentType, String contentId, String contentName, String failedDescription) {
        EmbedImpl.getInstance().reportPurchaseFailed(context, contentType, contentId, contentName, failedDescription);
    }

    public static void reportPurchaseCancel(Context context, String contentType, String contentId, String contentName) {
        EmbedImpl.getInstance().reportPurchaseCancel(context, contentType, contentId, contentName);
    }

    public static void reportSubRequest(Context context, String contentType, String contentId,  String contentName) {
        EmbedImpl.getInstance().reportSubRequest(context, contentType, contentId, contentName);
    }

    public static void reportSubSuccess(Context context, String contentType, String contentId,  String contentName) {
        EmbedImpl.getInstance().reportSubSuccess(context, contentType, contentId, contentName);
    }

    public static void reportSubFailed(Context context, String contentType, String contentId, String contentName, String failedDescription) {
        EmbedImpl.getInstance().reportSubFailed(context, contentType, contentId, contentName, failedDescription);
    }

    public static void reportSubCancel(Context context, String contentType, String contentId, String contentName) {
        EmbedImpl.getInstance().reportSubCancel(context, contentType, contentId, contentName);
    }

    public static void reportUserADReward(Context context, String rewardName, String rewardType, String rewardUnit, String rewardValue) {
        EmbedImpl.getInstance().reportUserADReward(context, rewardName, rewardType, rewardUnit, rewardValue);
    }

    // Custom Event
    public static void reportCustomEvent(Context context, String eventName, Map<String, String> eventParams) {
        EmbedImpl.getInstance().reportCustomEvent(context, eventName, eventParams);
    }
}
