/*
 * Application class that sets up ads and crash reporting, and watches every activity's lifecycle
 * to drive foreground and background behaviour. onCreate registers one set of lifecycle callbacks.
 * They keep activityCount as started minus stopped activities and record lastStopTime when the
 * count falls to 0. On the next start, shouldShowSplash decides whether to open
 * HomeSplashActivity. The created callback also restores saved config, closes brought-to-front
 * duplicates and adds non-ad activities to ActivityStack, while resuming a listed ad activity
 * calls showVideoTipsOverlay to add tip views over its content. lastStopTime and skipNextSplash
 * are shared by these paths, so their call order matters.
 */
package com.pelletia.app;

import android.animation.Animator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.mobads.sdk.api.MobRewardVideoActivity;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;
import com.google.gson.Gson;
import com.garrilix.ad.msdk.MsdkAdManager;
import com.garrilix.common.app.AppKT;
import com.garrilix.common.app.AppState;
import com.garrilix.common.app.ActivityStack;
import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.music.GlobalMusicPlayer;
import com.kwad.sdk.api.proxy.app.FeedDownloadActivity;
import com.kwad.sdk.api.proxy.app.KsRewardVideoActivity;
import com.qq.e.ads.PortraitADActivity;
import com.qq.e.ads.RewardvideoPortraitADActivity;
import com.weldeza.home.R;
import com.weldeza.home.health.activity.HomeSplashActivity;

import unnamed.AppNameHelper;
import unnamed.AppConfig;
import unnamed.ScreenUtil;
import unnamed.MmkvStore;
import unnamed.ClickThrottle;
import unnamed.Logger;
import unnamed.BackgroundTaskManager;

public class App extends AppKT {

    /**
     * Shared by the lifecycle callbacks to parse the saved config; onActivityCreated recreates it
     * if it is ever found null.
     */
    private static Gson gson = new Gson();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered during onCreate so the callbacks see the activities created from then on,
        // including the first launch activity.
        registerActivityCallbacks();
    }

    @Override
    public void initSdk() {
        super.initSdk();
        // Ad SDK setup is skipped entirely when ads are disabled, but initBugReport runs either
        // way.
        if (!AppState.INSTANCE.isAdDisabled()) {
            Logger.i("App", "initMSdkModule App initSDK ");
            initMSdkModule();
        }
        initBugReport();
    }

    @Override
    public void initMSdkModule() {
        Logger.i("App", "App initMSdkModule");
        MsdkAdManager.init(this, isDebug);
    }

    /**
     * 仅在调试状态下启用崩溃信息页面
     */
    private void initBugReport() {
        Log.i(TAG, "initBugReport isDebug = " + isDebug);
        if (isDebug) {
            // Background crashes are handled silently, two crashes within 3000 ms do not open the
            // error activity again, and restart goes to HomeSplashActivity rather than the crashed
            // screen.
            CaocConfig.Builder.create()
                    .backgroundMode(CaocConfig.BACKGROUND_MODE_SILENT)
                    .enabled(true)
                    .showErrorDetails(true)
                    .showRestartButton(true)
                    .logErrorOnRestart(true)
                    .trackActivities(true)
                    .minTimeBetweenCrashesMs(3000)
                    .errorDrawable(R.drawable.customactivityoncrash_error_image)
                    .restartActivity(HomeSplashActivity.class)
                    .errorActivity(DefaultErrorActivity.class)
                    .eventListener(null)
                    .apply();
        }
    }


    /**
     * 判断从后台回到前台时是否需要重新显示开屏页
     *
     * @param nowTime 当前时间
     * @param isSave  是否保存时间
     */
    private boolean shouldShowSplash(long nowTime, boolean isSave) {
        // Elapsed time since the app last left the foreground; e.g. lastStopTime 5000 and nowTime
        // 20000 give 15000, which exceeds the 10000 ms limit and returns true.
        long showSplashTime = (nowTime - lastStopTime);
        // With lastStopTime at 0 the gap is forced to 0, so the result is false whatever nowTime
        // is.
        if (lastStopTime == 0) {
            showSplashTime = 0;
        }
        // The skip flag is used up by any call, including the check made in onActivityCreated.
        if (skipNextSplash) {
            skipNextSplash = false;
            showSplashTime = 0;
        }
        // Saving writes the given time into lastStopTime, so a second check at the same moment
        // measures zero.
        if (isSave) {
            lastStopTime = nowTime;
        }
        Log.d(TAG, "showSplash time = " + showSplashTime);
        // Strictly greater: a gap of exactly 10000 ms returns false.
        return showSplashTime > 10 * 1000;
    }


    /**
     * 注册全局Activity生命周期监听
     */
    private void registerActivityCallbacks() {
        long startTime = System.currentTimeMillis();
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                Log.e("devlog", "activity:" + activity);
                // Defaults to an empty string, so the restore step below is skipped when nothing
                // was stored.
                String appConfigStr = MmkvStore.getString("KEY_APP_CONFIG_INFO", "");
                /*
                 * 页面被重建时恢复已保存的应用配置
                 */
                if (savedInstanceState != null && !TextUtils.isEmpty(appConfigStr)) {
                    // A parse failure is only printed and leaves AppConfig's bean as it was; every
                    // recreated activity repeats this parse.
                    try {
                        if (gson == null) {
                            gson = new Gson();
                        }
                        AppConfigBean bean = gson.fromJson(appConfigStr, AppConfigBean.class);
                        AppConfig.setConfigBean(bean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // onActivityCreated runs before onActivityStarted raises activityCount, so
                // activityCount + 1 is the count this activity will bring; e.g. 0 started
                // activities gives 1, meaning it will be the only visible one.
                int count = activityCount + 1;
                // A splash that opens first after a long background stay skips the
                // brought-to-front check. isSave is true so that onActivityStarted measures from
                // now and opens no second splash over this one.
                if ((activity instanceof HomeSplashActivity) && count == 1 && shouldShowSplash(System.currentTimeMillis(), true)) {
                    /*do nothing*/
                } else {
                    // This flag is normally set by the system rather than app code; such an
                    // instance is finished at once, and overridePendingTransition(0, 0) suppresses
                    // the closing animation, unless its intent carries from_app_widget true.
                    if ((activity.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0
                            && activity.getIntent() != null && !activity.getIntent().getBooleanExtra("from_app_widget", false)) {
                        //首页重复实例 以桌面组件拉起Activity除外
                        activity.finish();
                        activity.overridePendingTransition(0, 0);
                    }
                }
                // The six listed ad SDK activity classes are kept out of ActivityStack; every
                // other created activity is added, while onActivityDestroyed calls removeActivity
                // for any activity, listed or not.
                if ((activity instanceof Stub_Standard_Portrait_Activity)
                        || (activity instanceof PortraitADActivity)
                        || (activity instanceof KsRewardVideoActivity)
                        || (activity instanceof RewardvideoPortraitADActivity)
                        || (activity instanceof FeedDownloadActivity)
                        || (activity instanceof MobRewardVideoActivity)) {
                } else {
                    ActivityStack.getInstance().addActivity(activity);
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // activityCount reaches 1 only when the app goes from no started activity to one.
                activityCount += 1;
                if (activityCount == 1) {
                    lastStartTime = System.currentTimeMillis();
                    // isSave true sets lastStopTime to this start time, so a later check without a
                    // stop in between measures from here; e.g. returning after 12000 ms starts
                    // HomeSplashActivity on top of the activity being shown.
                    if (shouldShowSplash(lastStartTime, true)) {
                        Log.d(TAG, " 从后台到前台  HomeSplashActivity ");
                        Intent intent = new Intent(activity, HomeSplashActivity.class);
                        activity.startActivity(intent);
                    }
                    Log.d(TAG, " 从后台到前台  ");
                }
                Log.d(TAG, " onActivityStarted  mActivityCount = " + activityCount);
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // Each resume of one of the same six ad classes calls showVideoTipsOverlay, not
                // only the first; the overlay checks for its own views before adding any.
                if (activity instanceof Stub_Standard_Portrait_Activity
                        || (activity instanceof PortraitADActivity)
                        || (activity instanceof KsRewardVideoActivity)
                        || (activity instanceof RewardvideoPortraitADActivity)
                        || (activity instanceof FeedDownloadActivity)
                        || (activity instanceof MobRewardVideoActivity)) {
                    showVideoTipsOverlay(activity);
                }
                Log.d(TAG, " onActivityResumed  activity = " + activity);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }


            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                // At 0 no activity of the app is started; the time stored here is what
                // shouldShowSplash measures against on the next start.
                activityCount -= 1;
                if (activityCount == 0) {
                    lastStopTime = System.currentTimeMillis();
                    Log.d(TAG, " 前台回到了后台 ");
                    // Each time the app leaves the foreground, background tasks are paused and the
                    // music player is paused and then stopped.
                    BackgroundTaskManager.getInstance().pauseAll();
                    GlobalMusicPlayer.INSTANCE.pause();
                    GlobalMusicPlayer.INSTANCE.stop();
                }
                Log.d(TAG, " onActivityStopped  mActivityCount = " + activityCount);
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                ActivityStack.getInstance().removeActivity(activity);
            }
        });
        Log.e(TAG, "registerActivity init time  = " + (System.currentTimeMillis() - startTime));
    }

    /**
     * 用于全屏广告展示输入文字提醒
     */
    public void showVideoTipsOverlay(Activity activity) {
        if (activity == null) {
            return;
        }
        if (!tipsOverlayEnabled) {
            return;
        }
        // Pausing happens before the window checks, so tasks are paused even when no overlay gets
        // added.
        BackgroundTaskManager.getInstance().pauseAll();
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        if (decorView == null) {
            return;
        }
        // Posting to the decor view runs the view work later on the main thread's queue, after the
        // resume callback has returned.
        decorView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (activity == null) {
                        return;
                    }
                    // The content frame holds the activity's own layout; both overlays are added
                    // to it as extra children drawn on top.
                    FrameLayout content = activity.findViewById(android.R.id.content);
                    if (content == null) {
                        return;
                    }
                    // The text tip and the download guide have separate switches, so either, both
                    // or neither may show, each once per activity. Any exception drops the whole
                    // overlay.
                    if (AppConfig.configBean.getVideoTextTipsSwitch() == 1 && videoTipsEnabled
                            && content.findViewById(com.priveren.zyjb.R.id.titleTv) == null) {
                        View view = View.inflate(activity, R.layout.video_tips_view, null);
                        if (view == null || content == null || activity == null) {
                            return;
                        }
                        // The tip box is 280 x 90 dp, centred horizontally and 170 dp below the
                        // top of the frame, with dp2px converting each size for this activity's
                        // density.
                        FrameLayout.LayoutParams layoutParams =
                                new FrameLayout.LayoutParams(ScreenUtil.dp2px(activity, 280f), ScreenUtil.dp2px(activity, 90f));
                        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                        layoutParams.topMargin = ScreenUtil.dp2px(activity, 170);
                        view.setLayoutParams(layoutParams);
                        content.addView(view);

                        // Alpha goes from 0.9 to 1.0 over 10000 ms and runs once, so the tip stays
                        // about 10 seconds before the listener hides it.
                        AlphaAnimation animation = new AlphaAnimation(0.9f, 1.0f);
                        animation.setDuration(10000);
                        animation.setRepeatCount(0);
                        animation.setRepeatMode(Animation.REVERSE);
                        TextView textView = view.findViewById(com.priveren.zyjb.R.id.titleTv);
                        String tip = "不要提前关闭，完整看完视频才能获取" + AppNameHelper.getAppName() + "哦~";
                        if (videoTipsStyle == 1) {
                        } else if (videoTipsStyle == 2) {
                        } else {
                        }
                        textView.setText(tip);
                        view.setAnimation(animation);
                        animation.start();
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // The tip is hidden, not removed, so titleTv stays findable in the
                                // frame and later resumes of the same activity add no second tip.
                                if (view != null) {
                                    view.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }
                    // The download guide needs getVideoSwitch() == 1, no guide_finger already in
                    // the frame, and allowRewardAdClick() true; the throttle is checked last, so
                    // it is only consulted when the first two pass.
                    if (AppConfig.configBean.getVideoSwitch() == 1 && content.findViewById(R.id.guide_finger) == null
                            && ClickThrottle.allowRewardAdClick()) {
                        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.video_download_tips, null);
                        LottieAnimationView guideFinger = relativeLayout.findViewById(R.id.guide_finger);
                        ImageView title = relativeLayout.findViewById(com.kwad.sdk.R.id.title);
                        // When the finger animation ends, the finger and title image are hidden
                        // but stay in the layout, so guide_finger is still found and no second
                        // guide is added.
                        guideFinger.addAnimatorListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (guideFinger != null) {
                                    guideFinger.setVisibility(View.GONE);
                                }
                                if (title != null) {
                                    title.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                        // The guide is 615 x 450 raw pixels, not dp, anchored bottom-right with 10
                        // dp and 80 dp margins converted for density.
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(615, 450);
                        layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                        layoutParams.rightMargin = ScreenUtil.dp2px(activity, 10f);
                        layoutParams.bottomMargin = ScreenUtil.dp2px(activity, 80f);
                        relativeLayout.setLayoutParams(layoutParams);
                        content.addView(relativeLayout);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
