package we.studio.embed;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class EmbedImpl implements IEmbed {
    private static EmbedImpl sEmbedImpl = null;

    static EmbedImpl getInstance(){
        synchronized (EmbedImpl.class) {
            if (sEmbedImpl == null) {
                createInstance();
            }
        }
        return sEmbedImpl;
    }

    private static void createInstance() {
        synchronized (EmbedImpl.class) {
            if (sEmbedImpl == null) {
                sEmbedImpl = new EmbedImpl();
            }
        }
    }

    static void interruptECTimer(Context context, long duration) {
        if(null != context) {
            EmbedLog.v(StringFog.decrypt(""));
            if(EmbedSPUtil.contains(StringFog.decrypt(""))) {
                EmbedLog.v(StringFog.decrypt("") + duration);
                if (duration < EmbedConstant.getECThreshold()) {
                    Map<String, String> eventValue = new HashMap<>();
                    eventValue.put(StringFog.decrypt(""), String.valueOf(duration));
                    Map<String, ?> map = EmbedSPUtil.getAll();
                    for (String key : map.keySet()) {
                        if (key.startsWith(StringFog.decrypt(""))) {
                            eventValue.put(key.substring(StringFog.decrypt("").length()), (String) map.get(key));
                            EmbedLog.v(key.substring(StringFog.decrypt("").length()) + StringFog.decrypt("") + map.get(key));
                        }
                    }
                    EmbedLog.v(StringFog.decrypt("") + duration);
                    TrackManager.sendEvent(context, StringFog.decrypt(""), eventValue);
                }
                EmbedSPUtil.remove(StringFog.decrypt(""));
            }
        }
    }

    static void interruptBRTimer(Context context, long duration) {
        if(null != context) {
            EmbedLog.v(StringFog.decrypt(""));
            if(EmbedSPUtil.contains(StringFog.decrypt(""))) {
                EmbedLog.v(StringFog.decrypt("") + duration);
                if (duration < EmbedConstant.getBRThreshold()) {
                    Map<String, String> eventValue = new HashMap<>();
                    eventValue.put(StringFog.decrypt(""), String.valueOf(duration));
                    Map<String, ?> map = EmbedSPUtil.getAll();
                    for (String key : map.keySet()) {
                        if (key.startsWith(StringFog.decrypt(""))) {
                            eventValue.put(key.substring(StringFog.decrypt("").length()), (String) map.get(key));
                            EmbedLog.v(key.substring(StringFog.decrypt("").length()) + StringFog.decrypt("") + map.get(key));
                        }
                    }
                    EmbedLog.v(StringFog.decrypt("") + duration);
                    TrackManager.sendEvent(context, StringFog.decrypt(""), eventValue);
                }
                EmbedSPUtil.remove(StringFog.decrypt(""));
            }
        }
    }

    @Override
    public void reportAppStart(Context context) {
        if(EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        TrackManager.sendEvent(context, StringFog.decrypt(""), null);
    }

    @Override
    public void reportFirstInstall(Context context) {
        if(EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        TrackManager.sendEvent(context, StringFog.decrypt(""), null);
        EmbedSPUtil.put(StringFog.decrypt(""), true);
    }

    @Override
    public void reportEngagement(Context context, String duration) {
        if(EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        Map<String, String> eventValue = new HashMap<>();
        if (!TextUtils.isEmpty(duration)) {
            eventValue.put(StringFog.decrypt(""), duration);
        }
        TrackManager.sendEvent(context, StringFog.decrypt(""), eventValue);
    }

    @Override
    public void reportJudge(Context context, String description, String result) {
        if(EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        Map<String, String> eventValue = new HashMap<>();
        eventValue.put(StringFog.decrypt(""), description);
        eventValue.put(StringFog.decrypt(""), result);
        TrackManager.sendEvent(context, StringFog.decrypt(""), eventValue);
        if(StringFog.decrypt("").equals(description)){
            EmbedSPUtil.put(StringFog.decrypt(""), true);
        }
    }

    @Override
    public void reportOffsetAcquire(Context context, String value) {
        if(EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        Map<String, String> eventValue = new HashMap<>();
        if (!TextUtils.isEmpty(value)) {
            eventValue.put(StringFog.decrypt(""), value);
        }
        TrackManager.sendEvent(context, StringFog.decrypt(""), eventValue);
    }

    @Override
    public void reportSignUpSuccess(Context context, String type) {
        if(EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        Map<String, String> eventValue = new HashMap<>();
        eventValue.put(StringFog.decrypt(""), StringFog.decrypt(""));
        eventValue.put(StringFog.decrypt(""), type);
        TrackManager.sendEvent(context, StringFog.decrypt(""), eventValue);
    }

    @Override
    public void reportSignUpFailed(Context context, String type, String description) {
        if(EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        Map<String, String> eventValue = new HashMap<>();
        eventValue.put(StringFog.decrypt(""), type);
        eventValue.put(StringFog.decrypt(""), StringFog.decrypt(""));
        if (!TextUtils.isEmpty(description)) {
            if (description.length() > 100) {
                eventValue.put(StringFog.decrypt(""), description.substring(0, 100));
            } else {
                eventValue.put(StringFog.decrypt(""), description);
            }
        }
        TrackManager.sendEvent(context, StringFog.decrypt(""), eventValue);
    }

    @Override
    public void reportLogInSuccess(Context context, String type) {
        if(EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        Map<String, String> eventValue = new HashMap<>();
        eventValue.put(StringFog.decrypt(""), type);
        eventValue.put(StringFog.decrypt(""), StringFog.decrypt(""));
        TrackManager.sendEvent(context, StringFog.decrypt(""), eventValue);
    }

    @Override
    public void reportLogInFailed(Context context, String type, String description) {
        if(EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        Map<String, String> eventValue = new HashMap<>();
        eventValue.put(StringFog.decrypt(""), type);
        eventValue.put(StringFog.decrypt(""), StringFog.decrypt(""));
        if (!TextUtils.isEmpty(description)) {
            if (description.length() > 100) {
                eventValue.put(StringFog.decrypt(""), description.substring(0, 100));
            } else {
                eventValue.put(StringFog.decrypt(""), description);
            }
        }
        TrackManager.sendEvent(context, StringFog.decrypt(""), eventValue);
    }

    @Override
    public void reportLogOutSuccess(Context context) {
        if(EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        Map<String, String> eventValue = new HashMap<>();
        eventValue.put(StringFog.decrypt(""), StringFog.decrypt(""));
        TrackManager.sendEvent(context, StringFog.decrypt(""), eventValue);
    }

    @Override
    public void reportLogOutFailed(Context context, String description) {
        if(EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        Map<String, String> eventValue = new HashMap<>();
        eventValue.put(StringFog.decrypt(""), StringFog.decrypt(""));
        if (!TextUtils.isEmpty(description)) {
            if (description.length() > 100) {
                eventValue.put(StringFog.decrypt(""), description.substring(0, 100));
            } else {
                eventValue.put(StringFog.decrypt(""), description);
            }
        }
        TrackManager.sendEvent(context, StringFog.decrypt(""), eventValue);
    }

    @Override
    public void reportADTrigger(Context context, String itemId, String result) {
        if(EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        Map<String, String> eventValue = new HashMap<>();
        eventValue.put(StringFog.decrypt(""), itemId);
        eventValue.put(StringFog.decrypt(""), transResult(result));
        TrackManager.sendEvent(context, StringFog.decrypt(""), eventValue);
    }

    @Override
    public void reportADRequest(Context context, String eCpm, String sdkName, String pid, String type, String source, String itemId) {
        if(EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        Map<String, String> eventValue = new HashMap<>();
        if (!TextUtils.isEmpty(eCpm)) {
            eventValue.put(StringFog.decrypt(""), eCpm);
        }
        if (!TextUtils.isEmpty(sdkName)) {
            eventValue.put(StringFog.decrypt(""), ADs.transSdkName(sdkName));
        }
        if (!TextUtils.isEmpty(pid)) {
            eventValue.put(StringFog.decrypt(""), pid);
        }
        if (!TextUtils.isEmpty(source)) {
            eventValue.put(StringFog.decrypt(""), source);
        }
        if (!TextUtils.isEmpty(type)) {
            eventValue.put(StringFog.decrypt(""), ADs.transType(type));
        }
        if (!TextUtils.isEmpty(itemId)) {
            eventValue.put(StringFog.decrypt(""), itemId);
        }
        TrackManager.sendEvent(context, StringFog.decrypt(""), eventValue);
    }

    @Override
    public void reportADFill(Context context, String eCpm, String sdkName, String pid, String type, String source, String itemId) {
        if(EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        Map<String, String> eventValue = new HashMap<>();
        if (!TextUtils.isEmpty(eCpm)) {
            eventValue.put(StringFog.decrypt(""), eCpm);
        }
        if (!TextUtils.isEmpty(sdkName)) {
            eventValue.put(StringFog.decrypt(""), ADs.transSdkName(sdkName));
        }
        if (!TextUtils.isEmpty(pid)) {
            eventValue.put(StringFog.decrypt(""), pid);
        }
        if (!TextUtils.isEmpty(source)) {
            eventValue.put(StringFog.decrypt(""), source);
        }
        if (!TextUtils.isEmpty(type)) {
            eventValue.put(StringFog.decrypt(""), ADs.transType(type));
        }
        if (!TextUtils.isEmpty(itemId)) {
            eventValue.put(StringFog.decrypt(""), itemId);
        }
        TrackManager.sendEvent(context, StringFog.decrypt(""), eventValue);
    }

    @Override
    public void reportADShow(Context context, String eCpm, String sdkName, String pid, String type, String source, String itemId) {
        if(EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        Map<String, String> eventValue = new HashMap<>();
        if (!TextUtils.isEmpty(eCpm)) {
            eventValue.put(StringFog.decrypt(""), eCpm);
        }
        if (!TextUtils.isEmpty(sdkName)) {
            eventValue.put(StringFog.decrypt(""), ADs.transSdkName(sdkName));
        }
        if (!TextUtils.isEmpty(pid)) {
            eventValue.put(StringFog.decrypt(""), pid);
        }
        if (!TextUtils.isEmpty(source)) {
            eventValue.put(StringFog.decrypt(""), source);
        }
        if (!TextUtils.isEmpty(type)) {
            eventValue.put(StringFog.decrypt(""), ADs.transType(type));
        }
        if (!TextUtils.isEmpty(itemId)) {
            eventValue.put(StringFog.decrypt(""), itemId);
        }
        TrackManager.sendEvent(context, StringFog.decrypt(""), eventValue);
    }

    @Override
    public void reportADShow(Context context, String eCpm, String sdkName, String pid, String type, String source, String itemId,
                             String adInfo, String advertiser, String adPkgName, String adIsApp, String adType, String adClickUrl) {
        if(EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        Map<String, String> eventValue = new HashMap<>();
        if (!TextUtils.isEmpty(source)) {
            eventValue.put(StringFog.decrypt(""), source);
        }
        if (!TextUtils.isEmpty(sdkName)) {
            eventValue.put(StringFog.decrypt(""), ADs.transSdkName(sdkName));
        }
        if (!TextUtils.isEmpty(pid)) {
            eventValue.put(StringFog.decrypt(""), pid);
        }
        if (!TextUtils.isEmpty(type)) {
            eventValue.put(StringFog.decrypt(""), ADs.transType(type));
        }
        if (!TextUtils.isEmpty(eCpm)) {
            eventValue.put(StringFog.decrypt(""), eCpm);
        }
        if (!TextUtils.isEmpty(itemId)) {
            eventValue.put(StringFog.decrypt(""), itemId);
        }
        if (!TextUtils.isEmpty(adInfo)) {
            eventValue.put(StringFog.decrypt(""), adInfo);
        }
        if (!TextUtils.isEmpty(advertiser)) {
            eventValue.put(StringFog.decrypt(""), advertiser);
        }
        if (!TextUtils.isEmpty(adPkgName)) {
            eventValue.put(StringFog.decrypt(""), adPkgName);
        }
        if (!TextUtils.isEmpty(adIsApp)) {
            eventValue.put(StringFog.decrypt(""), adIsApp);
        }
        if (!TextUtils.isEmpty(adType)) {
            eventValue.put(StringFog.decrypt(""), adType);
        }
        if (!TextUtils.isEmpty(adClickUrl)) {
            eventValue.put(StringFog.decrypt(""), adClickUrl);
        }
        TrackManager.sendEvent(context, StringFog.decrypt(""), eventValue);
    }

    @Override
    public void reportADImp(Context context, String eCpm, String sdkName, String pid, String type, String source, String itemId) {
        if(EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        Map<String, String> eventValue = new HashMap<>();
        if (!TextUtils.isEmpty(source)) {
            eventValue.put(StringFog.decrypt(""), source);
        }
        if (!TextUtils.isEmpty(sdkName)) {
            eventValue.put(StringFog.decrypt(""), ADs.transSdkName(sdkName));
        }
        if (!TextUtils.isEmpty(pid)) {
            eventValue.put(StringFog.decrypt(""), pid);
        }
        if (!TextUtils.isEmpty(type)) {
            eventValue.put(StringFog.decrypt(""), ADs.transType(type));
        }
        if (!TextUtils.isEmpty(eCpm)) {
            eventValue.put(StringFog.decrypt(""), eCpm);
        }
        if (!TextUtils.isEmpty(itemId)) {
            eventValue.put(StringFog.decrypt(""), itemId);
        }
        TrackManager.sendEvent(context, StringFog.decrypt(""), eventValue);
    }

    @Override
    public void reportADReward(Context context, String eCpm, String sdkName, String pid, String type, String source, String itemId) {
        if(EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        Map<String, String> eventValue = new HashMap<>();
        if (!TextUtils.isEmpty(eCpm)) {
            eventValue.put(StringFog.decrypt(""), eCpm);
        }
        if (!TextUtils.isEmpty(sdkName)) {
            eventValue.put(StringFog.decrypt(""), ADs.transSdkName(sdkName));
        }
        if (!TextUtils.isEmpty(pid)) {
            eventValue.put(StringFog.decrypt(""), pid);
        }
        if (!TextUtils.isEmpty(source)) {
            eventValue.put(StringFog.decrypt(""), source);
        }
        if (!TextUtils.isEmpty(type)) {
            eventValue.put(StringFog.decrypt(""), ADs.transType(type));
        }
        if (!TextUtils.isEmpty(itemId)) {
            eventValue.put(StringFog.decrypt(""), itemId);
        }
        TrackManager.sendEvent(context, StringFog.decrypt(""), eventValue);
    }

    @Override
    public void reportADClose(Context context, String eCpm, String sdkName, String pid, String type, String source, String itemId) {
        if(EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        Map<String, String> eventValue = new HashMap<>();
        if (!TextUtils.isEmpty(eCpm)) {
            eventValue.put(StringFog.decrypt(""), eCpm);
        }
        if (!TextUtils.isEmpty(sdkName)) {
            eventValue.put(StringFog.decrypt(""), ADs.transSdkName(sdkName));
        }
        if (!TextUtils.isEmpty(pid)) {
            eventValue.put(StringFog.decrypt(""), pid);
        }
        if (!TextUtils.isEmpty(source)) {
            eventValue.put(StringFog.decrypt(""), source);
        }
        if (!TextUtils.isEmpty(type)) {
            eventValue.put(StringFog.decrypt(""), ADs.transType(type));
        }
        if (!TextUtils.isEmpty(itemId)) {
            eventValue.put(StringFog.decrypt(""), itemId);
        }
        TrackManager.sendEvent(context, StringFog.decrypt(""), eventValue);
    }

    @Override
    public void reportADClick(Context context, String eCpm, String sdkName, String pid, String type, String source, String itemId) {
        if(EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        Map<String, String> eventValue = new HashMap<>();
        if (!TextUtils.isEmpty(eCpm)) {
            eventValue.put(StringFog.decrypt(""), eCpm);
        }
        if (!TextUtils.isEmpty(sdkName)) {
            eventValue.put(StringFog.decrypt(""), ADs.transSdkName(sdkName));
        }
        if (!TextUtils.isEmpty(pid)) {
            eventValue.put(StringFog.decrypt(""), pid);
        }
        if (!TextUtils.isEmpty(source)) {
            eventValue.put(StringFog.decrypt(""), source);
        }
        if (!TextUtils.isEmpty(type)) {
            eventValue.put(StringFog.decrypt(""), ADs.transType(type));
        }
        if (!TextUtils.isEmpty(itemId)) {
            eventValue.put(StringFog.decrypt(""), itemId);
        }
        TrackManager.sendEvent(context, StringFog.decrypt(""), eventValue);
    }

    @Override
    public void reportPurchaseRequest(Context context, String itemId, String value, String target) {
        if(EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        Map<String, String> eventValue = new HashMap<>();
        packPurOrSubArguments(eventValue, itemId, value, target);
        TrackManager.sendEvent(context, StringFog.decrypt(""), eventValue);
    }

    @Override
    public void reportPurchaseSuccess(Context context, String itemId, String value, String target) {
        if(EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        Map<String, String> eventValue = new HashMap<>();
        packPurOrSubArguments(eventValue, itemId, value, target);
        TrackManager.sendEvent(context, StringFog.decrypt(""), eventValue);
    }

    @Override
    public void reportPurchaseFailed(Context context, String itemId, String value, String target, String description) {
        if(EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        Map<String, String> eventValue = new HashMap<>();
        packPurOrSubArguments(eventValue, itemId, value, target);
        if (!TextUtils.isEmpty(description)) {
            if (description.length() > 100) {
                eventValue.put(StringFog.decrypt(""), description.substring(0, 100));
            } else {
                eventValue.put(StringFog.decrypt(""), description);
            }
        }
        TrackManager.sendEvent(context, StringFog.decrypt(""), eventValue);
    }

    @Override
    public void reportPurchaseCancel(Context context, String itemId, String value, String target) {
        if(EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        Map<String, String> eventValue = new HashMap<>();
        packPurOrSubArguments(eventValue, itemId, value, target);
        TrackManager.sendEvent(context, StringFog.decrypt(""), eventValue);
    }

    @Override
    public void reportSubRequest(Context context, String itemId, String value, String target) {
        if(EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        Map<String, String> eventValue = new HashMap<>();
        packPurOrSubArguments(eventValue, itemId, value, target);
        TrackManager.sendEvent(context, StringFog.decrypt(""), eventValue);
    }

    @Override
    public void reportSubSuccess(Context context, String itemId, String value, String target) {
        if(EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        Map<String, String> eventValue = new HashMap<>();
        packPurOrSubArguments(eventValue, itemId, value, target);
        TrackManager.sendEvent(context, StringFog.decrypt(""), eventValue);
    }

    @Override
    public void reportSubFailed(Context context, String itemId, String value, String target, String description) {
        if(EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        Map<String, String> eventValue = new HashMap<>();
        packPurOrSubArguments(eventValue, itemId, value, target);
        if (!TextUtils.isEmpty(description)) {
            if (description.length() > 100) {
                eventValue.put(StringFog.decrypt(""), description.substring(0, 100));
            } else {
                eventValue.put(StringFog.decrypt(""), description);
            }
        }
        TrackManager.sendEvent(context, StringFog.decrypt(""), eventValue);
    }

    @Override
    public void reportSubCancel(Context context, String itemId, String value, String target) {
        if(EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        Map<String, String> eventValue = new HashMap<>();
        packPurOrSubArguments(eventValue, itemId, value, target);
        TrackManager.sendEvent(context, StringFog.decrypt(""), eventValue);
    }

    @Override
    public void reportUserADReward(Context context, String itemId, String itemType, String description, String value) {
        if(EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        Map<String, String> eventValue = new HashMap<>();
        if (!TextUtils.isEmpty(itemId)) {
            eventValue.put(StringFog.decrypt(""), itemId);
        }
        if (!TextUtils.isEmpty(itemType)) {
            eventValue.put(StringFog.decrypt(""), itemType);
        }
        if (!TextUtils.isEmpty(description)) {
            if (description.length() > 100) {
                eventValue.put(StringFog.decrypt(""), description.substring(0, 100));
            } else {
                eventValue.put(StringFog.decrypt(""), description);
            }
        }
        if (!TextUtils.isEmpty(value)) {
            if (value.length() > 100) {
                eventValue.put(StringFog.decrypt(""), value.substring(0, 100));
            } else {
                eventValue.put(StringFog.decrypt(""), value);
            }
        }
        TrackManager.sendEvent(context, StringFog.decrypt(""), eventValue);
    }

    @Override
    public void reportCustomEvent(Context context, String eventName, Map<String, String> eventValue) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }

        // do nothing if event is null or empty.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }

        TrackManager.sendEvent(context, eventName, eventValue);
    }

    void associateAppsFlyer(Context context) {
        if (sEmbedImpl == null) {
            createInstance();
        }
        sEmbedImpl.setFireBaseUserAppId(context);
    }

    void setFireBaseUserProperty(Context context, String key, String value) {
        if (EmbedConstant.ENABLE_FIREBASE) {
            EmbedLog.d(StringFog.decrypt("") + key + StringFog.decrypt("") + value);
            String throwable = null;
            try {
                Class<?> clazzFirebaseAnalytics = Class.forName(StringFog.decrypt(""));
                Method methodGetInstance = clazzFirebaseAnalytics.getMethod(StringFog.decrypt(""), Context.class);
                Object objectFirebaseAnalytics = methodGetInstance.invoke(null, context);
                Method methodSetUserProperty = clazzFirebaseAnalytics.getMethod(StringFog.decrypt(""), String.class, String.class);
                methodSetUserProperty.invoke(objectFirebaseAnalytics, key, value);
            } catch (Exception e) {
                throwable = String.valueOf(e);
            } catch (Error e) {
                throwable = String.valueOf(e);
            }

            if (!TextUtils.isEmpty(throwable)) {
                EmbedLog.v(StringFog.decrypt("") + throwable);
            }
        }
    }

    void setFireBaseUserId(Context context, String userId) {
        if (EmbedConstant.ENABLE_FIREBASE) {
            EmbedLog.d(StringFog.decrypt("") + userId);
            String throwable = null;
            if (!TextUtils.isEmpty(userId)) {
                try {
                    Class<?> clazzFirebaseAnalytics = Class.forName(StringFog.decrypt(""));
                    Method methodGetInstance = clazzFirebaseAnalytics.getMethod(StringFog.decrypt(""), Context.class);
                    Object objectFirebaseAnalytics = methodGetInstance.invoke(null, context);
                    Method methodSetUserId = clazzFirebaseAnalytics.getMethod(StringFog.decrypt(""), String.class);
                    methodSetUserId.invoke(objectFirebaseAnalytics, userId);
                } catch (ClassNotFoundException e) {
                    throwable = String.valueOf(e);
                } catch (NoSuchMethodException e) {
                    throwable = String.valueOf(e);
                } catch (IllegalAccessException e) {
                    throwable = String.valueOf(e);
                } catch (InvocationTargetException e) {
                    throwable = String.valueOf(e);
                }
                if (!TextUtils.isEmpty(throwable)) {
                    EmbedLog.v(StringFog.decrypt("") + throwable);
                }
            } else {
                EmbedLog.w(StringFog.decrypt(""));
            }
        }
    }

    void setGoEventCustomerUserId(String userId) {
        if (EmbedConstant.ENABLE_GOEVENT) {
            EmbedLog.d(StringFog.decrypt("") + userId);
            String throwable = null;
            try {
                Class<?> clazzGoEventAnalytics = Class.forName(StringFog.decrypt(""));
                Method methodGetDefault = clazzGoEventAnalytics.getMethod(StringFog.decrypt(""));
                Object objectGoEventAnalytics = methodGetDefault.invoke(null);
                Method methodSetCustomerUserId = clazzGoEventAnalytics.getMethod(StringFog.decrypt(""), String.class);
                methodSetCustomerUserId.invoke(objectGoEventAnalytics, userId);
            } catch (Exception e) {
                throwable = String.valueOf(e);
            } catch (Error e) {
                throwable = String.valueOf(e);
            }

            if (!TextUtils.isEmpty(throwable)) {
                EmbedLog.v(StringFog.decrypt("") + throwable);
            }
        }
    }

    void setAppsFlyerCustomerUserId(String userId) {
        if (EmbedConstant.ENABLE_APPSFLYER) {
            EmbedLog.d(StringFog.decrypt("") + userId);
            String throwable = null;
            try {
                Class<?> clazzAppsFlyerAnalytics = Class.forName(StringFog.decrypt(""));
                Method methodGetDefault = clazzAppsFlyerAnalytics.getMethod(StringFog.decrypt(""));
                Object objectAppsFlyer = methodGetDefault.invoke(null);
                Method methodSetCustomerUserId = clazzAppsFlyerAnalytics.getMethod(StringFog.decrypt(""), String.class);
                methodSetCustomerUserId.invoke(objectAppsFlyer, userId);
            } catch (Exception e) {
                throwable = String.valueOf(e);
            } catch (Error e) {
                throwable = String.valueOf(e);
            }

            if (!TextUtils.isEmpty(throwable)) {
                EmbedLog.v(StringFog.decrypt("") + throwable);
            }
        }
    }

    void setFireBaseIp(Context context) {
        String ip = EmbedHelper.getLocalIpAddress();
        if (!TextUtils.isEmpty(ip)) {
            EmbedLog.d(StringFog.decrypt("") + ip);
            setFireBaseUserProperty(context, StringFog.decrypt(""), ip);
        } else {
            EmbedLog.w(StringFog.decrypt(""));
        }
    }

    private void setFireBaseUserAppId(Context context) {
        if(EmbedConstant.ENABLE_APPSFLYER) {
            EmbedLog.d(StringFog.decrypt(""));
            String throwable = null;
            try {
                Class<?> clazzAppsFlyerAnalytics = Class.forName(StringFog.decrypt(""));
                Method methodGetDefault = clazzAppsFlyerAnalytics.getMethod(StringFog.decrypt(""));
                Object objectAppsFlyer = methodGetDefault.invoke(null);
                Method methodGetSdkUid = clazzAppsFlyerAnalytics.getMethod(StringFog.decrypt(""), Context.class);
                String uid = (String) methodGetSdkUid.invoke(objectAppsFlyer, context);
                if (!TextUtils.isEmpty(uid)) {
                    EmbedLog.d(StringFog.decrypt("") + uid);
                    setFireBaseUserProperty(context, StringFog.decrypt(""), uid);
                }
            } catch (Exception e) {
                throwable = String.valueOf(e);
            } catch (Error e) {
                throwable = String.valueOf(e);
            }

            if (!TextUtils.isEmpty(throwable)) {
                EmbedLog.v(StringFog.decrypt("") + throwable);
            }
        }
    }

    private void packPurOrSubArguments(Map<String, String> eventValue, String itemId, String value, String target) {
        // itemId.
        if (!TextUtils.isEmpty(itemId)) {
            eventValue.put(StringFog.decrypt(""), itemId);
        }

        // value.
        if (!TextUtils.isEmpty(value)) {
            eventValue.put(StringFog.decrypt(""), value);
        }

        // target.
        if (!TextUtils.isEmpty(target)) {
            eventValue.put(StringFog.decrypt(""), target);
        }
    }

    private String transResult(String result) {
        // the known results are matched by hash first, then by value
        int index = -1;
        switch (result.hashCode()) {
            case -1867169789:
                if (result.equals(StringFog.decrypt(""))) {
                    index = 1;
                }
                break;
            case -1281977283:
                if (result.equals(StringFog.decrypt(""))) {
                    index = 2;
                }
                break;
            case 109757538:
                if (result.equals(StringFog.decrypt(""))) {
                    index = 0;
                }
                break;
            default:
                break;
        }
        String tResult;
        switch (index) {
            case 0:
                tResult = StringFog.decrypt("");
                break;
            case 1:
                tResult = StringFog.decrypt("");
                break;
            case 2:
                tResult = StringFog.decrypt("");
                break;
            default:
                tResult = result;
                break;
        }
        return tResult;
    }
}
