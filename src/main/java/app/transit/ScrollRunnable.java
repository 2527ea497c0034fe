/*
 * Runs on the UI thread to scroll MrtFragment's WebView to a page position. The offset is the
 * given point minus half the given width and height, converted to device pixels.
 */
package app.transit;

import android.view.View;

public final class ScrollRunnable implements java.lang.Runnable
{
    public final MainBridge bridge;
    public final int x;
    public final float width;
    public final float density;
    public final float scale;
    public final int y;
    public final float height;

    public ScrollRunnable(MainBridge b,int x,float width,float density,float scale,int y,float height)
    {
        bridge=b;
        this.x=x;
        this.width=width;
        this.density=density;
        this.scale=scale;
        this.y=y;
        this.height=height;
    }

    @Override
    public final void run()
    {
        View webView=bridge.fragment.webView;
        // For example, x 300, width 200, density 2 and scale 1 give a horizontal offset of (300 -
        // 100) * 2 * 1 = 400 pixels, truncated to an int.
        webView.scrollTo(
                (int)((x-width/2.0f)*density*scale),
                (int)((y-height/2.0f)*density*scale)
        );
    }
}
