package we.studio.embed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    private int resumeActivityCount = 0;

    private long startAppTime = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (!isIgnoreActivity(activity)) {
            if (resumeActivityCount++ == 0) {
                startAppTime = System.currentTimeMillis();
                long lastAppStartTime = (long) EmbedSPUtil.get(StringFog.decrypt(""), 0L);
                // Report an app start at most once per minute
                if ((startAppTime - lastAppStartTime) >= 60 * 1000) {
                    EmbedImpl.getInstance().reportAppStart(activity);
                    EmbedSPUtil.put(StringFog.decrypt(""), startAppTime);
                }
                TimerHandler.getInstance(activity).startEMTimer();
                TimerHandler.getInstance(activity).interruptBRTimer();
            }
        }

        if (activity.getIntent().hasCategory(StringFog.decrypt(""))) {
            if (!EmbedSPUtil.contains(StringFog.decrypt(""))) {
                EmbedImpl.getInstance().reportFirstInstall(activity);
            }
            EmbedImpl.getInstance().associateAppsFlyer(activity);
            if (!EmbedSPUtil.contains(StringFog.decrypt(""))) {
                EmbedImpl.getInstance().reportJudge(activity, StringFog.decrypt(""), EmbedHelper.isRooted() ? StringFog.decrypt("") : StringFog.decrypt(""));
            }
            RemoteConfigManager.checkRemotePlatformConfig();
            EmbedImpl.getInstance().setFireBaseIp(activity);
            EmbedImpl.getInstance().reportOffsetAcquire(activity, EmbedHelper.getOffsetAcquire());
        }

        if (!EmbedSPUtil.contains(StringFog.decrypt(""))) {
            EmbedSPUtil.put(StringFog.decrypt(""), System.currentTimeMillis());
            EmbedConstant.FIRST_INSTALL_TIMESTAMP = System.currentTimeMillis();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (!isIgnoreActivity(activity)) {
            --resumeActivityCount;
            if (resumeActivityCount == 0) {
                long startTime = (System.currentTimeMillis() - startAppTime) / 1000;
                long es = startTime % EmbedConstant.getEngagementSession();
                TimerHandler.getInstance(activity).interruptEMTimer(es);
                EmbedSPUtil.put(StringFog.decrypt(""), System.currentTimeMillis());
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    private boolean isIgnoreActivity(Activity activity) {
        boolean ignore;
        final String canonicalName = activity.getClass().getName();
        if (EmbedConstant.filterActivities.contains(canonicalName)) {
            ignore = true;
        } else {
            if (activity.getClass().getSuperclass() != null) {
                String superClass = activity.getClass().getSuperclass().getName();
                ignore = EmbedConstant.filterActivities.contains(superClass);
            } else {
                ignore = false;
            }
        }
        return ignore;
    }
}
