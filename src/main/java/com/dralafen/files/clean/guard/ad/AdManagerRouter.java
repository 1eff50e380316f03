/*
 * A process-wide AdProvider that forwards each request to a per-network provider chosen by an
 * integer media id from 1 to 4. getAdManager is the single path to those providers. It may refuse
 * a media id based on remote config and device manufacturer; otherwise it returns the provider
 * cached in managers, creating it on first use by reflection with ids taken from RemoteConfig.
 * init walks the four ids to initialise whichever providers exist, and each render method maps the
 * payload code to a media id, delegates, and returns null when no provider is available.
 */
package com.dralafen.files.clean.guard.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.cache.RemoteConfigManager;
import com.dralafen.files.clean.guard.common.ad.AdLoader;
import com.dralafen.files.clean.guard.common.ad.AdProvider;
import com.dralafen.files.clean.guard.common.ad.display.AdShower;
import com.dralafen.files.clean.guard.common.ad.display.AdViewBinder;
import com.dralafen.files.clean.guard.common.ad.display.AdViewCreator;
import com.dralafen.files.clean.guard.common.ad.model.AdLayoutConfig;
import com.dralafen.files.clean.guard.common.ad.model.AdPayload;
import com.dralafen.files.clean.guard.common.ad.model.RemoteAdUnit;
import com.dralafen.files.clean.guard.common.util.LogTag;
import com.dralafen.files.clean.guard.model.RemoteConfig;
import com.dralafen.files.clean.guard.util.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

public class AdManagerRouter extends AdProvider {
    private LogTag log = LogTag.forClass(this.getClass());

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed router
     * to other threads.
     */
    private static volatile AdManagerRouter instance;
    /**
     * Keyed by media id. A key present with a holder whose manager is null records a network whose
     * class could not be created, so the reflection is not retried for it.
     */
    private Map<Integer, ManagerHolder> managers = new HashMap<Integer, ManagerHolder>();

    public static AdManagerRouter getInstance() {
        if (instance == null) {
            synchronized (AdManagerRouter.class) {
                if (instance == null) {
                    instance = new AdManagerRouter();
                }
            }
        }
        return instance;
    }

    private AdManagerRouter() {
        // The router carries no app id or name of its own; those belong to the per-network
        // providers it builds.
        super(null, null, false);
    }

    @Override
    public void init(Application app) {
        // These are the ids the switch in getAdManager handles. Ids excluded on this device come
        // back null and are skipped.
        int[] medias = new int[]{
                1,
                2,
                3,
                4
        };
        AdProvider provider;
        for (int media : medias) {
            provider = getAdManager(media);
            if (provider != null) {
                provider.init(app);
            }
        }
    }

    final
    public AdProvider getAdManager(int media) {
        // The exclusion runs before the cache lookup, so while the flag is on it also hides a
        // provider that was already created. With manufacturer exactly "huawei", media 2 yields
        // null; with "vivo", media 1 does; every other pair falls through. The comparison is exact
        // and case-sensitive.
        if (RemoteConfigManager.getInstance().isRetinaEnabled()) {
            String ro = DeviceInfo.getManufacturer(CleanApp.getInstance());
            if("huawei".equals(ro)&&2==media){
                return null;
            }
            if("vivo".equals(ro)&&1==media){
                return null;
            }
        }
        // On a cache miss the holder is created here but stored only by a matching case. An id
        // outside 1 to 4 therefore gets a fresh empty holder on each call and returns null.
        ManagerHolder holder = managers.get(media);
        if (holder == null) {
            holder = new ManagerHolder();
            switch (media) {
                case 1:
                    RemoteConfig config = RemoteConfig.getInstance();
                    // The flag is passed to the constructor as its boolean argument, fixing it at
                    // creation time. Later flag changes do not reach a cached provider.
                    boolean isHide = RemoteConfigManager.getInstance().isRetinaEnabled();
                    holder.manager = createManager("com.dralafen.files.clean.guard.ad.oceanengine.TTAdManager", config.ttAppId, config.ttAppName, isHide);
                    managers.put(1, holder);
                    break;
                case 3:
                    config = RemoteConfig.getInstance();
                    isHide = RemoteConfigManager.getInstance().isRetinaEnabled();
                    // Media 3 here, and media 2 below, are built with a null name.
                    holder.manager = createManager("com.dralafen.files.clean.guard.ad.baidu.BaiduAdManager", config.baiduAdAppId, null, isHide);
                    managers.put(3, holder);
                    break;
                case 2:
                    config = RemoteConfig.getInstance();
                    isHide = RemoteConfigManager.getInstance().isRetinaEnabled();
                    holder.manager = createManager("com.dralafen.files.clean.guard.ad.tencent.TXAdManager", config.txAdAppId, null, isHide);
                    managers.put(2, holder);
                    break;
                case 4:
                    config = RemoteConfig.getInstance();
                    isHide = RemoteConfigManager.getInstance().isRetinaEnabled();
                    holder.manager = createManager("com.dralafen.files.clean.guard.ad.bxm.BXMAdManager", config.bxmAppId, config.bxmAppName, isHide);
                    managers.put(4, holder);
                    break;
            }
        }
        return holder.manager;
    }

    // Managers are loaded by class name; a missing SDK module yields null.
    private static AdProvider createManager(String clazz, String id, String name, boolean isHide) {
        try {
            // The class must be an AdProvider with a public constructor taking (String, String,
            // boolean). A missing constructor, a throwing constructor or a failed cast all end in
            // the null return.
            Class managerClass = Class.forName(clazz);
            return (AdProvider) (managerClass.getConstructor(String.class, String.class, boolean.class)
                    .newInstance(id, name, isHide));
        } catch (Exception ignore) {
        }
        return null;
    }

    @Override
    public AdLoader getAdLoader(Context activity, RemoteAdUnit admodel, AdLayoutConfig config) {
        // Here the media id comes straight from the ad unit; the render methods below derive it
        // from the payload code instead.
        AdProvider manager = getAdManager(admodel.getAdMedia());
        if (manager != null) {
            return manager.getAdLoader(activity, admodel, config);
        }
        return null;
    }

    @Override
    public AdShower getInterstitialRender(Activity context, AdPayload payload) {
        // Every render method follows the same pattern: payload code to media id, then delegation
        // to that network's provider, or null when the network is excluded or failed to load.
        AdProvider manager = getAdManager(RemoteAdUnit.getAdMedia(payload.code));
        if (manager != null) {
            return manager.getInterstitialRender(context, payload);
        }
        return null;
    }

    @Override
    public AdViewCreator getNativeInterstitialRender(AdPayload payload) {
        AdProvider manager = getAdManager(RemoteAdUnit.getAdMedia(payload.code));
        if (manager != null) {
            return manager.getNativeInterstitialRender(payload);
        }
        return null;
    }

    @Override
    public AdViewCreator getCommonCardRender(AdPayload payload) {
        AdProvider manager = getAdManager(RemoteAdUnit.getAdMedia(payload.code));
        if (manager != null) {
            return manager.getCommonCardRender(payload);
        }
        return null;
    }

    @Override
    public AdViewCreator getCommonShortCardRender(AdPayload payload) {
        AdProvider manager = getAdManager(RemoteAdUnit.getAdMedia(payload.code));
        if (manager != null) {
            return manager.getCommonShortCardRender(payload);
        }
        return null;
    }

    @Override
    public AdViewCreator getResultRender(AdPayload payload) {
        AdProvider manager = getAdManager(RemoteAdUnit.getAdMedia(payload.code));
        if (manager != null) {
            return manager.getResultRender(payload);
        }
        return null;
    }

    @Override
    public AdViewCreator getResult2Render(AdPayload payload) {
        AdProvider manager = getAdManager(RemoteAdUnit.getAdMedia(payload.code));
        if (manager != null) {
            return manager.getResult2Render(payload);
        }
        return null;
    }

    @Override
    public AdViewCreator getItemRender(AdPayload payload) {
        AdProvider manager = getAdManager(RemoteAdUnit.getAdMedia(payload.code));
        if (manager != null) {
            return manager.getItemRender(payload);
        }
        return null;
    }

    @Override
    public AdViewCreator getResultPopupRender(AdPayload payload) {
        AdProvider manager = getAdManager(RemoteAdUnit.getAdMedia(payload.code));
        if (manager != null) {
            return manager.getResultPopupRender(payload);
        }
        return null;
    }

    @Override
    public AdViewBinder getSplashRender(AdPayload payload) {
        AdProvider manager = getAdManager(RemoteAdUnit.getAdMedia(payload.code));
        if (manager != null) {
            return manager.getSplashRender(payload);
        }
        return null;
    }

    @Override
    public AdViewCreator getNewsRender(AdPayload payload) {
        AdProvider manager = getAdManager(RemoteAdUnit.getAdMedia(payload.code));
        if (manager != null) {
            return manager.getNewsRender(payload);
        }
        return null;
    }

    /**
     * Wrapping the provider lets a null result be cached as a map entry, distinct from an id that
     * was never looked up.
     */
    private final class ManagerHolder {
        public AdProvider manager;
    }
}
