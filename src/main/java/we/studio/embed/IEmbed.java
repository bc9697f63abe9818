/*
 * Declares one reporting method for each kind of event. Each takes a Context first and passes
 * every value as a String, numbers such as eCPM and durations included.
 */
package we.studio.embed;

import android.content.Context;

import java.util.Map;

/**
 * The events the embed SDK reports.
 */
interface IEmbed {

    void reportAppStart(Context context);

    void reportFirstInstall(Context context);

    /**
     * TimerHandler passes whole seconds as text, either the session length or the seconds given to
     * interruptEMTimer.
     */
    void reportEngagement(Context context, String duration);

    /**
     * Carries a description of what was judged and its result.
     */
    void reportJudge(Context context, String description, String result);

    void reportOffsetAcquire(Context context, String value);

    void reportSignUpSuccess(Context context, String type);

    /**
     * The failed variant adds a description to the sign-up type.
     */
    void reportSignUpFailed(Context context, String type, String description);

    void reportLogInSuccess(Context context, String type);

    void reportLogInFailed(Context context, String type, String description);

    void reportLogOutSuccess(Context context);

    void reportLogOutFailed(Context context, String description);

    void reportADTrigger(Context context, String itemId, String result);

    /**
     * The ad events from trigger onward share these seven parameters in the same order, so one set
     * of ad values can be passed at each stage from request to click.
     */
    void reportADRequest(Context context, String eCpm, String sdkName, String pid, String type, String source, String itemId);

    void reportADFill(Context context, String eCpm, String sdkName, String pid, String type, String source, String itemId);

    void reportADShow(Context context, String eCpm, String sdkName, String pid, String type, String source, String itemId);

    /**
     * Extends the show event with the creative's details: its info, advertiser, package name,
     * whether it is an app, its ad type and its click URL.
     */
    void reportADShow(Context context, String eCpm, String sdkName, String pid, String type, String source, String itemId,
                      String adInfo, String advertiser, String adPkgName, String adIsApp, String adType, String adClickUrl);

    void reportADImp(Context context, String eCpm, String sdkName, String pid, String type, String source, String itemId);

    void reportADReward(Context context, String eCpm, String sdkName, String pid, String type, String source, String itemId);

    void reportADClose(Context context, String eCpm, String sdkName, String pid, String type, String source, String itemId);

    void reportADClick(Context context, String eCpm, String sdkName, String pid, String type, String source, String itemId);

    /**
     * Purchase and subscription events share itemId, value and target, and only their failed
     * variants add a description.
     */
    void reportPurchaseRequest(Context context, String itemId, String value, String target);

    void reportPurchaseSuccess(Context context, String itemId, String value, String target);

    void reportPurchaseFailed(Context context, String itemId, String value, String target, String description);

    void reportPurchaseCancel(Context context, String itemId, String value, String target);

    void reportSubRequest(Context context, String itemId, String value, String target);

    void reportSubSuccess(Context context, String itemId, String value, String target);

    void reportSubFailed(Context context, String itemId, String value, String target, String description);

    void reportSubCancel(Context context, String itemId, String value, String target);

    /**
     * Here value comes last, after itemType and description, unlike in the purchase events.
     */
    void reportUserADReward(Context context, String itemId, String itemType, String description, String value);

    /**
     * Free-form events carry their own name and a map of values.
     */
    void reportCustomEvent(Context context, String eventName, Map<String, String> eventValue);
}
