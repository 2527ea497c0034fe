/*
 * Robolectric tests for the ad loader falling back through a queue of ad configs, and for the
 * proxy invocation handler that records which method was invoked.
 */
package ads;

import static org.junit.Assert.*;

import android.widget.LinearLayout;
import com.ant.twmrt.R;
import com.ant.twmrt.TestApp;
import com.facebook.ads.internal.dynamicloading.ProxyInvocationHandler;
import com.facebook.ads.internal.dynamicloading.MethodHolder;
import java.lang.reflect.Proxy;
import java.util.LinkedList;
import loader.AdLoaderDelegate;
import navigation.NavigationController;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Test
    public void waterfallFallsBackToFacebook() {
        LinearLayout box = TestApp.main().findViewById(R.id.ad_tview);
        AdLoader loader = NavigationController.instance.adLoader;
        // At launch one try has already placed a Google ads AdView in the banner container.
        assertEquals(com.google.android.gms.ads.AdView.class, box.getChildAt(0).getClass());
        assertEquals(1, loader.tries);
        // Replaces the queue with a plain config followed by a Facebook config.
        loader.queue = new LinkedList<>();
        loader.queue.add(new AdUnitConfig(2, ""));
        loader.queue.add(new FacebookAdUnitConfig(3, "fb"));
        // A single loadNext works through both configs, leaving one Facebook view in the container
        // and raising tries from 1 to 3.
        loader.loadNext();
        assertTrue(box.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertEquals(1, box.getChildCount());
        assertEquals(3, loader.tries);
        // With the queue exhausted, another load neither adds a try nor replaces the view.
        loader.loadNext();
        assertEquals(3, loader.tries);
        assertSame(loader.adView, box.getChildAt(0));
    }

    @Test
    public void handlerRecordsAndForwards() throws Throwable {
        MethodHolder holder = new MethodHolder();
        // A dynamic proxy sends Runnable calls through the handler, which stores the invoked
        // Method in the holder.
        Runnable r = (Runnable) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {Runnable.class}, new ProxyInvocationHandler(0, holder));
        r.run();
        java.lang.reflect.Method run = holder.method;
        assertEquals(Runnable.class.getMethod("run"), run);
        // A toString on the proxy must not replace the recorded method.
        r.toString();
        assertSame(run, holder.method);
        try {
            // A NullPointerException is expected here; onResponse on a delegate whose request is
            // null throws one at its first field write.
            new ProxyInvocationHandler(1, new AdLoaderDelegate(0, null)).invoke(null,
                    AdLoaderDelegate.class.getMethod("onResponse", String.class), new Object[] {"x"});
            fail();
        } catch (NullPointerException expected) {
        }
    }
}
