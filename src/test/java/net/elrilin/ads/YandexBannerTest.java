/*
 * Checks both banner adapters only through the AdMob CustomEventBanner interface, loading each by
 * class name with its no-argument constructor. A Recorder stands in for AdMob and logs each
 * callback as a word, in order, so each test compares whole call sequences; size() runs a fresh
 * request and reads the loaded BannerAdView's size. The server parameter is a JSON string with
 * blockID and optional adWidth and adHeight.
 */
package net.elrilin.ads;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequestError;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Both Yandex adapters, created and called by class name as AdMob does. */
@RunWith(RobolectricTestRunner.class)
public class YandexBannerTest {
    private static final String[] ADAPTERS = {"net.elrilin.ads.admob.yandex.YandexBanner", "net.valmedex.admob.yandex.YandexBanner"};

    /** What an adapter tells AdMob. */
    private static class Recorder implements CustomEventBannerListener {
        final List<String> calls = new ArrayList<>();
        /**
         * The view passed to onAdLoaded; size() casts it to BannerAdView.
         */
        View loaded;

        @Override
        public void onAdLoaded(View view) {
            loaded = view;
            calls.add("loaded");
        }

        @Override
        public void onAdFailedToLoad(AdError adError) {
            calls.add("failed " + adError.getCode());
        }

        @Override
        public void onAdClicked() {
            calls.add("clicked");
        }

        @Override
        public void onAdLeftApplication() {
            calls.add("left");
        }

        @Override
        public void onAdOpened() {
            calls.add("opened");
        }
    }

    private static CustomEventBanner adapter(String name) throws Exception {
        return (CustomEventBanner) Class.forName(name).getDeclaredConstructor().newInstance();
    }

    private static Recorder request(CustomEventBanner adapter, String parameter, AdSize size) {
        Recorder recorder = new Recorder();
        // The last two arguments, the mediation request and the extras, are null; the adapters
        // must cope without them.
        adapter.requestBannerAd(RuntimeEnvironment.getApplication(), recorder, parameter, size, null, null);
        return recorder;
    }

    /** The loaded banner's size as "WxH". */
    private static String size(String adapter, String parameter, AdSize size) throws Exception {
        com.yandex.mobile.ads.banner.AdSize loaded = ((BannerAdView) request(adapter(adapter), parameter, size).loaded).getAdSize();
        return loaded.getWidth() + "x" + loaded.getHeight();
    }

    @Test
    public void bannerLoadsWithChosenSize() throws Exception {
        for (String name : ADAPTERS) {
            CustomEventBanner adapter = adapter(name);
            Recorder recorder = request(adapter, "{\"blockID\":\"R-M-1\",\"adWidth\":\"728\",\"adHeight\":\"90\"}", AdSize.BANNER);
            assertEquals(name, List.of("loaded"), recorder.calls);
            // The 728x90 from the parameter wins over the requested AdSize.BANNER.
            assertEquals(name, "728x90", size(name, "{\"blockID\":\"R-M-1\",\"adWidth\":\"728\",\"adHeight\":\"90\"}", AdSize.BANNER));
            // Destroyed twice to show that a repeated onDestroy doesn't throw.
            adapter.onDestroy();
            adapter.onDestroy();
        }
    }

    @Test
    public void badRequestsFailWithCode3OrAreDropped() throws Exception {
        for (String name : ADAPTERS) {
            // A null listener can't be told anything, so the request must simply be dropped
            // without throwing.
            adapter(name).requestBannerAd(RuntimeEnvironment.getApplication(), null, "{\"blockID\":\"R-M-1\"}", AdSize.BANNER, null, null);
            // Unparseable JSON, an empty blockID and a missing blockID each report code 3 exactly
            // once.
            assertEquals(name, List.of("failed 3"), request(adapter(name), "not json", AdSize.BANNER).calls);
            assertEquals(name, List.of("failed 3"), request(adapter(name), "{\"blockID\":\"\"}", AdSize.BANNER).calls);
            assertEquals(name, List.of("failed 3"), request(adapter(name), "{\"adWidth\":\"320\"}", AdSize.BANNER).calls);
        }
    }

    @Test
    public void sizeRules() throws Exception {
        String elrilin = ADAPTERS[0];
        String valmedex = ADAPTERS[1];
        String tall = "{\"blockID\":\"R-M-1\",\"adWidth\":\"300\",\"adHeight\":\"250\"}";
        String unsized = "{\"blockID\":\"R-M-1\"}";
        // The first adapter keeps the parameter's width 300 but makes the height 50, keeps a
        // 468x60 request, turns 336x280 into 336x50, and gives 0x0 with no size.
        assertEquals("300x50", size(elrilin, tall, AdSize.BANNER));
        assertEquals("468x60", size(elrilin, unsized, new AdSize(468, 60)));
        assertEquals("336x50", size(elrilin, unsized, new AdSize(336, 280)));
        assertEquals("0x0", size(elrilin, unsized, null));
        // The second adapter falls back to 320x50 for the 300x250 parameter, for 728x91, for no
        // size and for a zero height, and keeps only 468x60.
        assertEquals("320x50", size(valmedex, tall, AdSize.BANNER));
        assertEquals("468x60", size(valmedex, unsized, new AdSize(468, 60)));
        assertEquals("320x50", size(valmedex, unsized, new AdSize(728, 91)));
        assertEquals("320x50", size(valmedex, unsized, null));
        assertEquals("320x50", size(valmedex, "{\"blockID\":\"R-M-1\",\"adWidth\":\"400\",\"adHeight\":\"0\"}", null));
    }

    @Test
    public void yandexEventsMapToAdMob() throws Exception {
        for (String name : ADAPTERS) {
            CustomEventBanner adapter = adapter(name);
            Recorder recorder = request(adapter, "{\"blockID\":\"R-M-1\"}", AdSize.BANNER);
            // The adapter's public adEventListener field is read by reflection so Yandex events
            // can be fired directly; the calls left by the load are cleared first.
            BannerAdEventListener events = (BannerAdEventListener) adapter.getClass().getField("adEventListener").get(adapter);
            recorder.calls.clear();
            for (int code = 1; code <= 6; code++) {
                events.onAdFailedToLoad(new AdRequestError(code, ""));
            }
            events.onLeftApplication();
            // Yandex codes 1 to 6 become AdMob codes 0, 1, 2, 3, 0, 3, and the single
            // left-application event is reported as clicked, left and opened, in that order.
            assertEquals(name, List.of("failed 0", "failed 1", "failed 2", "failed 3", "failed 0", "failed 3",
                    "clicked", "left", "opened"), recorder.calls);
        }
    }
}
