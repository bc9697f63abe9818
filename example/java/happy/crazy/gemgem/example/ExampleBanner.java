/*
 * The example's own banner network: a coloured text view that names its line item. A click on it
 * is the ad's click.
 */
package happy.crazy.gemgem.example;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.tornerel.ads.core.custom.CustomBanner;

public class ExampleBanner extends CustomBanner {
    private TextView view;

    @Override
    public void loadAd() {
        view = new TextView(context);
        view.setText("Example banner: " + lineItem.getName());
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(30, 120, 200));
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyClicked();
            }
        });
        notifyLoaded();
    }

    @Override
    protected View getAdView() {
        return view;
    }
}
