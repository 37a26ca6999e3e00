/*
 * Loads a splash ad by trying the platforms listed for the "splash_0" placement one after another,
 * and passes the chosen adapter's events to a weakly held listener. init reads the config and
 * keeps, in priority order, only the platforms the factory supports for splash; it must run before
 * loadAd. loadAd resets the state, starts one timeout timer and asks the first platform. Each
 * failure moves index on to the next platform until the list runs out, and then the listener gets
 * onSplashAdFailed. If the timer fires first, misTimeOut is set and a later load is thrown away
 * instead of being reported.
 */
package com.ixnotia.admediation;

import android.content.Context;
import android.widget.FrameLayout;

import com.ixnotia.admediation.adapter.DGAdSplashAdapter;
import com.ixnotia.admediation.common.DGAdLog;
import com.ixnotia.admediation.common.DGAdTimer;
import com.ixnotia.admediation.common.DGAdUtils;
import com.ixnotia.admediation.factory.DGAdFactory;
import com.ixnotia.admediation.type.DGAdType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

/**
 * 开屏广告对象
 */
public class DGAdSplashMgr implements DGAdSplashAdapter.DGAdSplashAdapterListener{
    
    public interface DGAdSplashMgrListener {
        /**
         * load完毕，可以显示广告
         */
        void onSplashAdLoaded();

        /**
         * load完毕，无法显示广告
         */
        void onSplashAdFailed();

        /**
         * load超时，无法显示广告
         */
        void onSplashTimeOut();

        /**
         * 显示出广告
         */
        void onSplashAdShown();
        
        /**
         * 点击了广告
         */
        void onSplashClicked();
        
        /**
         * 广告消失
         */
        void onSplashAdDismissed();
    }
    
    /**
     * Shared instance: getInstance creates it on the first call and returns the same object after
     * that, unless this public field is reassigned.
     */
    public static DGAdSplashMgr sInstance;
    
    public static DGAdSplashMgr getInstance() {
        if (sInstance == null) {
            sInstance = new DGAdSplashMgr();
        }
        return sInstance;
    }
    
    /**
     * Set by the timer once loading has run past mTimeOutDelay. From then on a late load is
     * discarded and a late failure is not reported.
     */
    private boolean misTimeOut;
    
    private boolean misLoaded;
    
    private DGAdConfig mConfig;
    
    private DGAdTimer mTimeOutTimer = null;
    
    private DGAdPlacementData mData;
    
    private DGAdSplashAdapter mAdapter;
    
    /**
     * Platform ids in priority order, filled by init. index points at the next entry that loadAd
     * will try.
     */
    ArrayList<String> mPlatforms;
    
    private int index;
    
    /**
     * Timeout in milliseconds. loadAd is given seconds and multiplies by 1000, so 5 becomes 5000.
     */
    private long mTimeOutDelay;
    
    /**
     * Held weakly so this long-lived singleton does not keep the caller alive. Each callback
     * checks get() for null before calling it.
     */
    private WeakReference<DGAdSplashMgrListener> mListener;

    /**
     * 展示广告
     *
     * @param frameLayout
     */
    public void showSplashAd(FrameLayout frameLayout) {
        // Does nothing when no adapter is held, for example after a final failure, a load
        // discarded for timeout, or an expiry.
        if (mAdapter != null) {
            mAdapter.showSplashAd(frameLayout);
        }
    }
    
    /**
     * 初始化
     *
     * @param context
     */
    public void init(Context context) {
        DGAdUtils.setContext(context);
        mConfig = new DGAdConfig();
        mConfig.loadConfig();
        try {
            // Any exception while building the placement or walking its priorities is caught below
            // and only recorded, which can leave mPlatforms null or only partly filled.
            mData = DGAdPlacementData.build(mConfig.getPlacementData("splash_0"), null, false);

            mPlatforms = new ArrayList<String>();
            DGAdPriority[] priorities = mData.getCountries();
            for (int i = 0; i < priorities.length; i++) {
                String platform = priorities[i].getPlatformId();
                // Platforms the factory does not support for splash are logged and skipped, so
                // they never get a load attempt.
                if (DGAdFactory.isAdSupported(DGAdConfig.getAdPlatform(platform), DGAdType.Splash)) {
                    mPlatforms.add(platform);
                } else {
                    DGAdLog.e("ad not supported:%s, type = %s", platform, DGAdType.Splash);
                }
            }
        } catch (Exception e) {
            DGAdSetting.recordException("ecpm文件出错!");
        }
    }
    
    /**
     * 载入广告
     *
     * @param listener
     * @param timeout
     */
    public void loadAd(DGAdSplashMgrListener listener, int timeout) {
        index = 0;
        misTimeOut = false;
        misLoaded = false;
        // The earlier adapter, loaded or still loading, is dropped, so its late callbacks reach
        // no one.
        if (mAdapter != null) {
            mAdapter.invalidate();
            mAdapter = null;
        }
        try {
            mListener = new WeakReference<>(listener);
            // The multiplication happens in int before widening to long, so a timeout above
            // 2147483 seconds overflows. A value of 3 gives 3000 ms.
            mTimeOutDelay = timeout * 1000;
            // Stopping first is required because startTimeOutTimer only creates a timer when none
            // is held. Without this, an old timer would keep running and no new one would start.
            stopTimeOutTimer();
            startTimeOutTimer();
            // Exceptions here are swallowed, for example mPlatforms being null after a failed
            // init. The timer is already started, so the listener still gets onSplashTimeOut.
            loadAd();
        } catch (Exception e) {
        }
    }

    private void loadAd() {
        // With an empty list, or once every platform has been tried, nothing is loaded and only
        // the timer can end the attempt.
        if (mPlatforms.size() > index) {
            // Post-increment: index now counts the platforms tried, and onSplashAdFailed compares
            // it with the list size.
            String platform = mPlatforms.get(index++);
            // Per-platform settings come from the placement's platform JSON under the same id.
            Map<String, Object> serverExtras = DGAdUtils.jsonToMap(mData.getPlatforms().optJSONObject(platform));
            mAdapter = new DGAdSplashAdapter(platform, serverExtras, DGAdType.Splash, this);
            mAdapter.loadAd();
        }
    }

    /**
     * 获取广告加载状态
     *
     * @return
     */
    public boolean isReady() {
        // True only when a platform loaded before the timeout. A new load, failure and expiry
        // clear it.
        return misLoaded;
    }
    
    private void startTimeOutTimer() {
        try {
            // A timer that is already held is left running and no second one is created.
            if (null == mTimeOutTimer) {
                mTimeOutTimer = new DGAdTimer(new DGAdTimer.TimerRunnable() {
                    @Override
                    public void run(DGAdTimer timer) {
                        // The flag is set before the listener is notified, so a load arriving
                        // afterwards is discarded.
                        misTimeOut = true;
                        if (mListener.get() != null) {
                            mListener.get().onSplashTimeOut();
                        }
                        stopTimeOutTimer();
                    }
                }, mTimeOutDelay, false);
                mTimeOutTimer.scheduleNow();
            }
        } catch (Exception e) {
        }
    }
    
    private void stopTimeOutTimer() {
        if (null != mTimeOutTimer) {
            mTimeOutTimer.invalidate();
            mTimeOutTimer = null;
        }
    }

    @Override
    public void onSplashAdLoaded(DGAdSplashAdapter adapter, DGAdInfo info) {
        // A load that arrives after the timeout is thrown away, because the listener has already
        // been told onSplashTimeOut.
        if (!misTimeOut) {
            misLoaded = true;
            if (mListener.get() != null) {
                mListener.get().onSplashAdLoaded();
            }
            stopTimeOutTimer();
        } else {
            mAdapter.invalidate();
            mAdapter = null;
        }
    }

    @Override
    public void onSplashAdFailed(DGAdSplashAdapter adapter, DGAdInfo info) {
        // Every failure drops the adapter. Example with three platforms: the first failure leaves
        // index at 1, so the second platform loads; after the third fails, index is 3 and the
        // listener gets onSplashAdFailed.
        mAdapter.invalidate();
        mAdapter = null;
        misLoaded = false;
        // After a timeout, failures are absorbed silently because the timeout has already been
        // reported.
        if (!misTimeOut) {
            if (index >= mPlatforms.size()) {
                if (mListener.get() != null) {
                    mListener.get().onSplashAdFailed();
                }
                stopTimeOutTimer();
            } else {
                loadAd();
            }
        }
    }

    @Override
    public void onSplashAdShown(DGAdSplashAdapter adapter, DGAdInfo info) {
        if (mListener.get() != null) {
            mListener.get().onSplashAdShown();
        }
    }

    @Override
    public void onSplashAdClicked(DGAdSplashAdapter adapter, DGAdInfo info) {
        if (mListener.get() != null) {
            mListener.get().onSplashClicked();
        }
    }

    @Override
    public void onSplashAdDismissed(DGAdSplashAdapter adapter, DGAdInfo info) {
        try {
            if (mListener.get() != null) {
                mListener.get().onSplashAdDismissed();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onSplashAdExpired(DGAdSplashAdapter adapter, DGAdInfo info) {
        // The loaded ad can no longer be shown, so isReady turns false and showSplashAd does
        // nothing until a new load.
        misLoaded = false;
        mAdapter.invalidate();
        mAdapter = null;
    }
}
