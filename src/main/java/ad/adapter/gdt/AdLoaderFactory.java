/*
 * Creates a new loader for each call from an integer source code, bound to the given activity and
 * client, so callers only see BaseAdLoader. Codes 2, 6 and 7, every negative code and every code
 * above 12 fall to DefaultAdapter. Because each call builds a fresh instance, requests never share
 * loader state.
 */
package ad.adapter.gdt;

import android.app.Activity;

import com.youxiao.ssp.ad.core.AdClient;

/** Makes the loader of an ad source by its type code. */
public class AdLoaderFactory {

    /** The loader whose type code is sourceType; DefaultAdapter for any other code. */
    public static BaseAdLoader createLoaderByType(Activity activity, AdClient adClient, int sourceType) {
        switch (sourceType) {
            case 0:
                return new SdkAdLoader(activity, adClient);
            case 1:
                return new GdtAdLoader(activity, adClient);
            case 3:
                return new KsAdLoader(activity, adClient);
            case 4:
                return new MimoNativeAdapter(activity, adClient);
            case 5:
                return new VivoNativeAdapter(activity, adClient);
            case 8:
                return new BaiduAdLoader(activity, adClient);
            case 9:
                return new ExpressAdLoader(activity, adClient);
            case 10:
                return new AdLoaderQ(activity, adClient);
            case 11:
                return new InterstitialAdLoader(activity, adClient);
            case 12:
                return new DrawAdLoader(activity, adClient);
            default:
                return new DefaultAdapter(activity, adClient);
        }
    }
}
