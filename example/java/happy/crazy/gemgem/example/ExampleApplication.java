/*
 * The example host app: it starts the embed event SDK and the insight relay, as an app would.
 */
package happy.crazy.gemgem.example;

import android.app.Application;
import android.util.Log;

import com.tornerel.ads.core.api.tracker.TrackerListener;

import com.zalmelia.insight.InsightManager;

import java.lang.reflect.Proxy;

import we.studio.embed.EmbedSDK;

public class ExampleApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        EmbedSDK.getInstance().enableDebugMode(false)
                .setEventExpiredConfigUrl("http://ads.stub.example:18080/files/expired.json")
                .init(this);
        InsightManager.getInstance().init(this);
        // Logs each event the insight relay hands on.
        InsightManager.getInstance().registerTrackListener((TrackerListener) Proxy.newProxyInstance(
                getClassLoader(), new Class<?>[]{TrackerListener.class}, (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    Log.d("ExampleInsight", method.getName() + " " + args[0]);
                    return null;
                }));
    }
}
