/*
 * The example screen: a banner container filled by the tornerel BannerLoader from
 * example/banner-config.json, the three obtador banner views for the ad response JSON named by
 * -Dexample.adResponse, and two tornerel creatives, one that loads and one that fails.
 */
package happy.crazy.gemgem.example;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.obtador.ads.core.view.BaseAdView;
import com.obtador.ads.core.view.ImageBannerAdView;
import com.obtador.ads.core.view.VideoBannerAdView;
import com.obtador.ads.core.view.WebBannerAdView;
import com.obtador.ads.model.response.ad.AdResponse;
import com.tornerel.ads.core.internal.banner.BannerLoader;
import com.tornerel.ads.core.internal.creative.webview.CreativeEvents;
import com.tornerel.ads.core.internal.creative.webview.CreativeWebView;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Public fields let code outside the class reach the banner container, the loader and the views
 * onCreate builds.
 */
public class ExampleActivity extends Activity {
    private static final String TAG = "ExampleActivity";
    public FrameLayout bannerContainer;
    public BannerLoader bannerLoader;
    /**
     * Holds only the views whose createView returned non-null, in web, image, video order.
     */
    public final List<View> obtadorViews = new ArrayList<>();
    /**
     * Both creatives are kept here, whichever of the two bridge calls their page makes.
     */
    public final List<CreativeWebView> creatives = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        bannerContainer = new FrameLayout(this);
        // 150 is in pixels, since LayoutParams takes raw px; the banner container is root's first
        // child, above every view added after it.
        root.addView(bannerContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150));
        setContentView(root);

        // One try covers the loader and the three ad views. A missing file, bad JSON or missing
        // key skips the rest of the block and is only logged, while the creatives below are still
        // added.
        try {
            JSONObject config = new JSONObject(read("example/banner-config.json"));
            bannerLoader = new BannerLoader(this, bannerContainer);
            // getJSONObject throws JSONException when networkConfigs or adConfig is missing, so
            // the loader is then built but never refreshed.
            bannerLoader.setAdConfig(config.getJSONObject("networkConfigs"), config.getJSONObject("adConfig"));
            bannerLoader.refresh();

            // Without the system property, the default path is read relative to the process's
            // working directory.
            AdResponse response = AdResponse.parseResponse(
                    new JSONObject(read(System.getProperty("example.adResponse", "example/ad-response.json"))));
            // Each view gets the content it renders: the banner HTML, the banner image URL, and
            // null for the video view.
            addAdView(root, new WebBannerAdView(this, response), response.banner.html);
            addAdView(root, new ImageBannerAdView(this, response), response.banner.imageUrl);
            addAdView(root, new VideoBannerAdView(this, response), null);
        } catch (Exception e) {
            Log.e(TAG, "example setup failed", e);
        }

        // The first page calls onAdLoaded inline and the second calls onAdFailedToLoad with code 3
        // and no fill, so both listener methods log.
        addCreative(root, "<html><body><script>CreativeAds.onAdLoaded();</script>Creative</body></html>");
        addCreative(root, "<html><body><script>CreativeAds.onAdFailedToLoad(3, 'no fill');</script></body></html>");
    }

    /**
     * The listener is set before createView, so any callback createView fires is logged under the
     * view's class name; a null view is neither added nor kept.
     */
    private void addAdView(LinearLayout root, final BaseAdView adView, String content) {
        final String name = adView.getClass().getSimpleName();
        adView.setAdListener(new BaseAdView.AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d(TAG, name + " loaded");
            }

            @Override
            public void onAdShown() {
                Log.d(TAG, name + " shown");
            }

            @Override
            public void onAdClicked() {
                Log.d(TAG, name + " clicked");
            }

            @Override
            public void onAdClosed() {
                Log.d(TAG, name + " closed");
            }
        });
        View view = adView.createView(content);
        if (view != null) {
            root.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150));
            obtadorViews.add(view);
        }
    }

    /**
     * The load listener is set before loadHtml, so a bridge call made while the page loads already
     * has a listener; each creative is 100 px high.
     */
    private void addCreative(LinearLayout root, String html) {
        CreativeWebView creative = new CreativeWebView(this);
        creative.setAdLoadListener(new CreativeEvents.LoadListener() {
            @Override
            public void onFinishLoad() {
                Log.d(TAG, "creative loaded");
            }

            @Override
            public void onFailLoad(int code, String message) {
                Log.d(TAG, "creative failed: " + code + " " + message);
            }
        });
        creative.loadHtml(html);
        root.addView(creative, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100));
        creatives.add(creative);
    }

    /**
     * Reads the whole file as UTF-8; a missing file throws, which the catch in onCreate turns into
     * a log line.
     */
    private static String read(String path) throws Exception {
        return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
    }

    @Override
    protected void onDestroy() {
        // bannerLoader stays null when reading or parsing the config failed before its constructor
        // ran, and this check skips destroy then.
        if (bannerLoader != null) {
            bannerLoader.destroy();
        }
        super.onDestroy();
    }
}
