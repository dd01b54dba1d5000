/*
 * Shows a draggable floating reward button in a window above the current activity and drives its
 * reward flow. initView inflates the layout, sizes the progress bar, adds the view to the window
 * and starts an orientation listener that counter-rotates it. A drag moves the window, and
 * releasing after a drag starts a background thread that slides it to the nearer side edge. When
 * the progress bar reports completion, taskDone is set and the animations play, and a later tap
 * forwards to RewardListener.onClaim. The onFetch callbacks and the reward dialog set the state
 * that showView and onClick check: taskDone, isTodayDone and whether mWindowManager holds the
 * view.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter;
import com.garrilix.ad.msdk.presenter.RewardVideoPresenter;
import com.garrilix.common.bean.walk.DpRewardData;
import com.garrilix.common.event.AdSlotIds;
import com.garrilix.walk.R;
import com.garrilix.walk.dialog.DpRewardDialogFragment;
import com.garrilix.walk.widget.CustomCircleProgressBar;

/**
 * 自定义View 悬浮框样式按钮
 */
public class DpRewardView implements CircleProgressListener, View.OnClickListener {

    /**
     * Set by the constructor and replaced by showView with each new activity; inflation and
     * window-manager lookup both read it.
     */
    private Context context;

    /**
     * Null until showView runs, and isActivityGone treats null as gone, so the fetch callbacks,
     * dialog and ad methods all return early before the first showView.
     */
    private FragmentActivity activity;

    private LottieAnimationView animationView;
    private LottieAnimationView guideAnimationView;

    private DpRewardDialogFragment rewardDialog;

    /**
     * Raw screen coordinates of the latest touch; on ACTION_UP they are compared with the down
     * point to tell a tap from a drag.
     */
    private float lastRawX;
    private float lastRawY;

    private float downRawX;
    private float downRawY;

    private View rootView;
    private CustomCircleProgressBar progressBar;


    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mLayoutParam;
    private ImageView redPacketImage;

    private String gold;
    private String redAmount;

    /**
     * Cached when the view is added; it gives the default x (one thirtieth of the width), the
     * half-screen split for snapping and the right-hand clamp.
     */
    private int screenWidth;


    /**
     * True once the progress bar completes or today is reported done; onClick claims only while it
     * is true, and addViewToWindow replays the animations when it is already true.
     */
    private boolean taskDone;

    /**
     * Volatile because the snap thread polls it in its loop while hideView and removeView clear it
     * from the UI thread to stop the slide.
     */
    private volatile boolean dragging;
    /**
     * Pixels added to x on each 10 ms tick of the snap loop: -80 slides left, +80 slides right.
     */
    private int dragStep;
    private Runnable mRunnable;
    /**
     * Last position written by the snap loop; addViewToWindow reuses a saved value only when it is
     * above zero, so a view snapped to x = 0 comes back at the default x.
     */
    private int mSavedX;
    private int mSavedY;

    private RewardListener rewardListener;

    public DpRewardView(Context context, RewardConfig rewardConfig) {
        this.context = context;
    }

    /**
     * Loads an ad through BestInterFullRewardAdPresenter, with a RewardCallbackHandler bound to
     * DP_REWARD_SLOT wrapped in the adapter; nothing happens when the activity is gone or context
     * is not an Activity.
     */
    private void requestRewardAd() {
        if (isActivityGone()) {
            return;
        }
        if (context instanceof Activity) {
            BestInterFullRewardAdPresenter bestInterFullRewardAdPresenter = BestInterFullRewardAdPresenter.Companion.create((Activity) context);
            RewardCallbackHandler rewardCallbackHandler = new RewardCallbackHandler((Activity) context, 16000);
            rewardCallbackHandler.setTaskInfo(AdSlotIds.DP_REWARD_SLOT, "", "");
            rewardCallbackHandler.setCallback(null);
            bestInterFullRewardAdPresenter.load((Activity) context, rewardCallbackHandler.getModuleTypeName(), new RewardAdCallbackAdapter(rewardCallbackHandler));
        }
    }


    //屏幕旋转的角度
    private int rotation;
    //屏幕监听类
    private OrientationEventListener mOrientationListener;

    //动画
    private ObjectAnimator rotationAnimator;

    /**
     * Counter-rotates rootView against the device over 300 ms: a reported 90 turns the view to
     * -90, 270 turns it to +90, 180 to 180 and anything else back to 0. It animates only when the
     * value differs from the stored rotation, so repeated sensor events with the same bucket do
     * nothing.
     */
    private void rotateView(int currentDegree) {
        if (rootView == null) {
            return;
        }
        if (rotation != currentDegree) {
            rotation = currentDegree;
            if (currentDegree == 90) {
                //屏幕向左旋转
                rotationAnimator = ObjectAnimator.ofFloat(rootView, "rotation", -90);
                rotationAnimator.setDuration(300);
                rotationAnimator.start();
            } else if (currentDegree == 180) {
                rotationAnimator = ObjectAnimator.ofFloat(rootView, "rotation", 180);
                rotationAnimator.setDuration(300);
                rotationAnimator.start();

            } else if (currentDegree == 270) {
                rotationAnimator = ObjectAnimator.ofFloat(rootView, "rotation", 90);
                rotationAnimator.setDuration(300);
                rotationAnimator.start();

            } else {
                rotationAnimator = ObjectAnimator.ofFloat(rootView, "rotation", 0);
                rotationAnimator.setDuration(300);
                rotationAnimator.start();

            }
        }
    }


    /**
     * Makes the guide overlay visible and loops reward_guide.json, whose images come from the
     * rewardguide assets folder.
     */
    private void showGuideAnimation() {
        if (guideAnimationView == null) {
            return;
        }

        guideAnimationView.setVisibility(View.VISIBLE);
        guideAnimationView.loop(true);
        guideAnimationView.setImageAssetsFolder("rewardguide");

        guideAnimationView.setAnimation("reward_guide.json");
        guideAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        guideAnimationView.playAnimation();
    }

    /**
     * Shows a reward video through RewardVideoPresenter, with the same activity and context guards
     * as requestRewardAd.
     */
    private void showRewardVideo() {
        if (isActivityGone()) {
            return;
        }
        if (context instanceof Activity) {
            RewardVideoPresenter.Companion.create((Activity) context).show((Activity) context, 1050);
        }
    }


    /**
     * Loops dp_reward.json over the red-packet image; the listener hides the image while the
     * animation runs, and when it ends it restores the image, hides the animation and empties the
     * progress bar.
     */
    private void playRewardAnimation() {
        if (animationView == null) {
            return;
        }
        animationView.setVisibility(View.VISIBLE);
        animationView.loop(true);
        animationView.setImageAssetsFolder("dpreward");

        animationView.setAnimation("dp_reward.json");
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (redPacketImage != null) {
                    redPacketImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                if (redPacketImage != null) {
                    redPacketImage.setVisibility(View.VISIBLE);
                }
                if (animationView != null) {
                    animationView.setVisibility(View.GONE);
                }
                if (progressBar != null) {
                    progressBar.setProgress(0);
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animationView.playAnimation();
    }


    /**
     * Does nothing while mWindowManager is set. hideView, removeView and a failed add clear it so
     * the next call adds the view again. Requires rootView from initView.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void addViewToWindow() {
        if (mWindowManager != null) {
            return;
        }
        screenWidth = ScreenUtil.getScreenWidth(context);
        mLayoutParam = new WindowManager.LayoutParams();
        // An Activity context puts the view into that activity's own window as TYPE_APPLICATION;
        // any other context uses the system window manager with an overlay type chosen by SDK
        // level.
        if (context instanceof Activity) {
            mWindowManager = ((Activity) context).getWindowManager();
            mLayoutParam.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        } else {
            mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= Build.VERSION_CODES.O) {
                mLayoutParam.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else if (sdkInt >= Build.VERSION_CODES.N) {
                mLayoutParam.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else if (sdkInt >= Build.VERSION_CODES.KITKAT) {
                mLayoutParam.type = WindowManager.LayoutParams.TYPE_TOAST;
            } else {
                mLayoutParam.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
        }
        mLayoutParam.format = PixelFormat.RGBA_8888;
        // FLAG_NOT_FOCUSABLE keeps key input going to the window underneath; FLAG_LAYOUT_IN_SCREEN
        // places x and y against the whole screen.
        mLayoutParam.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        mLayoutParam.gravity = Gravity.TOP | Gravity.LEFT;
        // Example with a 1080 x 2400 screen and nothing saved: x = 1080 / 30 = 36 and y = 2400 * 2
        // / 3 = 1600.
        mLayoutParam.x = mSavedX > 0 ? mSavedX : screenWidth / 30;
        mLayoutParam.y = mSavedY > 0 ? mSavedY : ScreenUtil.getScreenHeight(context) * 2 / 3;
        mLayoutParam.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mLayoutParam.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Measures with UNSPECIFIED specs so getMeasuredWidth and getMeasuredHeight are ready for
        // the touch handler's centering before any layout pass.
        rootView.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        try {
            Log.e("DpRewardView", "initView addView mRootLay mContext = " + context);
            mWindowManager.addView(rootView, mLayoutParam);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("DpRewardView", "initView addView Exception  e = " + e.getMessage());
            mWindowManager = null;
        }
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                float currentX = event.getRawX();
                float currentY = event.getRawY();
                // Centers the view under the finger, 25 px higher; at raw (500, 900) a 120 x 120
                // view gets x = 440 and y = 815. The window is updated only on a move past the
                // threshold.
                mLayoutParam.x = (int) event.getRawX() - rootView.getMeasuredWidth() / 2;
                mLayoutParam.y = (int) event.getRawY() - rootView.getMeasuredHeight() / 2 - 25;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastRawX = currentX;
                        lastRawY = currentY;
                        downRawX = currentX;
                        downRawY = currentY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        lastRawX = currentX;
                        lastRawY = currentY;
                        // A move counts as a drag only after the finger leaves the down point by
                        // more than 20 px on either axis.
                        if (Math.abs(lastRawX - downRawX) > 20 || Math.abs(lastRawY - downRawY) > 20) {
                            if (!isViewAttached())
                                mWindowManager.addView(rootView, mLayoutParam);
                            mWindowManager.updateViewLayout(rootView, mLayoutParam);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // 判断为点击事件
                        if (Math.abs(lastRawX - downRawX) < 20 && Math.abs(lastRawY - downRawY) < 20) {
                        } else {
                            // After a real drag, snaps toward whichever half of the screen the
                            // finger was released in; the view sees a cancel, so a drag is no tap.
                            snapToEdge((int) currentX);
                            event.setAction(MotionEvent.ACTION_CANCEL);
                        }
                        break;
                }
                // Returning false lets the click listener still see taps, but not drags.
                return false;
            }
        });
        rootView.setOnClickListener(this);
        // If the task finished while the view was out of a window, re-adding it restarts both
        // animations.
        if (taskDone) {
            playRewardAnimation();
            showGuideAnimation();
        }
    }


    private boolean isActivityGone() {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Direction comes from the release x: on a 1080-wide screen a release at 300 gives -80.
     * Starting from x = 440, the loop goes to 360, 280, 200, 120, 40, then to -40, which is
     * clamped to 0 and stops after six ticks of about 10 ms each. The runnable is built once and
     * reused, but each call starts a new thread.
     */
    private void snapToEdge(int x) {
        dragStep = (x < screenWidth / 2) ? -80 : 80;
        dragging = true;
        if (mRunnable == null) {
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    while (dragging) {
                        mLayoutParam.x = mLayoutParam.x + dragStep;
                        if (mLayoutParam.x <= 0) {
                            mLayoutParam.x = 0;
                            dragging = false;
                        } else if (mLayoutParam.x >= screenWidth) {
                            mLayoutParam.x = screenWidth;
                            dragging = false;
                        }
                        if (rootView != null && mWindowManager != null) {
                            if (!isViewAttached()) {
                                mWindowManager.addView(rootView, mLayoutParam);
                            }
                            // The loop runs off the UI thread, so each layout update is posted to
                            // rootView's thread and checks again that the view is still attached.
                            rootView.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mWindowManager != null && isViewAttached()) {
                                        mWindowManager.updateViewLayout(rootView, mLayoutParam);
                                    }
                                }
                            });
                        } else {
                            // Ends the slide when hideView or removeView has cleared the window
                            // manager or the root view.
                            break;
                        }
                        mSavedX = mLayoutParam.x;
                        mSavedY = mLayoutParam.y;
                        //线程暂停一下,
                        try {
                            Thread.sleep(10);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
        }
        new Thread(mRunnable).start();
    }


    /**
     * Sets the bar's maximum to the configured count times 6, for example 5 becomes 30; a count of
     * zero or less falls back to 6. It also clears taskDone, because a new target means the reward
     * is not yet earned.
     */
    private void updateProgressMax() {
        if (progressBar == null) {
            return;
        }
        int red_need_news_num = AppConfig.configBean.getRed_need_news_num() * 6;
        Logger.debug("DpRewardView", "maxProgress = " + red_need_news_num);
        if (red_need_news_num <= 0) {
            red_need_news_num = 6;
        }
        taskDone = false;
        progressBar.setMaxProgress(red_need_news_num);

    }


    /**
     * isAttachedToWindow needs API 19, which the annotation marks; it returns false when there is
     * no root view.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private boolean isViewAttached() {
        return rootView == null ? false : rootView.isAttachedToWindow();
    }


    private boolean isTodayDone;

    /**
     * A tap after today is done only shows the completion toast, and a tap before the bar
     * completes is ignored; otherwise the claim goes to the listener.
     */
    @Override
    public void onClick(View v) {
        Logger.debug("DpRewardView", "isTaskDone = " + taskDone + " isTodayDone = " + isTodayDone);
        if (isTodayDone) {
            ToastUtils2.show("今天的" + AppNameHelper.getNamePrefix() + AppNameHelper.getNameSuffix() + "已完成！");
            return;
        }
        if (!taskDone) {

            return;
        }
        if (rewardListener != null) {
            rewardListener.onClaim();
        }
    }

    /**
     * 隐藏悬浮相关View
     */
    public void hideView() {
        try {
            Log.e("DpRewardView", "hideView  mWindowManager = " + mWindowManager + " mRootView = " + rootView);
            dragging = false;
            if (mWindowManager != null && rootView != null) {
                mWindowManager.removeViewImmediate(rootView);
                mWindowManager = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("DpRewardView", "hideView Exception = " + e.getMessage());
        }
    }

    /**
     * 显示悬浮相关View
     */
    public void showView(FragmentActivity activity) {
        Log.d("DpRewardView", "showView isTodayDone = " + isTodayDone + " activity = " + activity + " mPreActivity = " + this.activity
        );
        if (isTodayDone) {
            return;
        }
        try {
            if (!activity.equals(this.activity)) {
                hideView();
                this.activity = activity;
                context = activity;
            }
            addViewToWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the orientation sensor and any rotation animation, then removes the view and drops
     * rootView, so initView is needed before it can show again.
     */
    public void onDestroy() {
        if (mOrientationListener != null) {
            mOrientationListener.disable();
            mOrientationListener = null;
        }
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            rotationAnimator = null;
        }
        try {
            removeView();
            Logger.debug("DpRewardView", "onDestroy removeView mRootLay ");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 初始化悬浮相关View
     */
    public void initView(Bundle savedInstanceState) {
        if (context == null) {
            return;
        }
        // Inflated with no parent because the window manager becomes its parent in
        // addViewToWindow.
        rootView = LayoutInflater.from(context).inflate(R.layout.game_add_gold_view, null);
        redPacketImage = rootView.findViewById(R.id.red_packet_img);
        animationView = rootView.findViewById(R.id.animation_view);
        guideAnimationView = rootView.findViewById(R.id.animation_guide);
        progressBar = rootView.findViewById(R.id.progressbar);
        updateProgressMax();
        progressBar.setRewardListener(this);
        taskDone = false;
        addViewToWindow();
        mOrientationListener = new OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == ORIENTATION_UNKNOWN) {
                    // ORIENTATION_UNKNOWN is treated as upright.
                    orientation = 0;
                }
                int currentRotate = 0;
                // Buckets are open intervals, so the exact values 45, 135, 225 and 315, and
                // anything below 45 or above 315, map to 0; for example 200 gives 180.
                if (orientation <= 315 && orientation >= 45) {
                    if (orientation > 45 && orientation < 135) {
                        currentRotate = 90;
                    } else if (orientation > 135 && orientation < 225) {
                        currentRotate = 180;
                    } else if (orientation > 225 && orientation < 315) {
                        currentRotate = 270;
                    }
                }
                rotateView(currentRotate);

            }
        };
        // The listener is enabled only when the device can report orientation; otherwise it stays
        // off and the view is never rotated.
        if (mOrientationListener.canDetectOrientation()) {
            Logger.warning("DpRewardView", "canDetectOrientation");

            mOrientationListener.enable();
        } else {
            Logger.warning("DpRewardView", "Cannot detect orientation");

            mOrientationListener.disable();
        }

    }


    /**
     * 移除悬浮相关View
     */
    public void removeView() {
        dragging = false;
        if (mWindowManager != null && rootView != null) {
            mWindowManager.removeViewImmediate(rootView);
            rootView = null;
            mWindowManager = null;
        }
    }

    /**
     * Called by the progress bar registered in initView once it reaches its maximum; it unlocks
     * the claim on tap and starts both animations.
     */
    @Override
    public void onComplete() {
        Logger.debug("DpRewardView", " isTaskDone = " + taskDone);
        taskDone = true;
        showGuideAnimation();
        playRewardAnimation();
    }

    // "done" 表示今日已完成
    public void onFetchFail(String msg) {
        if (isActivityGone()) {
            return;
        }
        if ("done".equals(msg)) {
            if (rootView != null) {
                rootView.setVisibility(View.GONE);
            }
            taskDone = true;
            MmkvStore.putString("KEY_DP_REWARD", DateUtils.getToday());
            ToastUtils2.show("今天的" + AppNameHelper.getNamePrefix() + AppNameHelper.getNameSuffix() + "已完成！");
        }
        Log.e("DpRewardView", "onFetchFail " + msg);

    }

    /**
     * Runs only when ClickThrottle allows it. The dialog is created once and reused, and it is
     * shown again only if it is not already showing. The callback is replaced on every call;
     * closing resets the views, recomputes the maximum and tells the listener.
     */
    public void showRewardDialog(String redPackDesc) {
        if (isActivityGone()) {
            return;
        }
        if (ClickThrottle.allowShareDialog()) {
            if (rewardDialog == null) {
                rewardDialog = DpRewardDialogFragment.newInstance();
                rewardDialog.showDialog(activity.getSupportFragmentManager(), "RewardDialog", redPackDesc);
            } else if (!rewardDialog.isShowing()) {
                rewardDialog.showDialog(activity.getSupportFragmentManager(), "RewardDialog", redPackDesc);
            }
            rewardDialog.setDialogCallback(new DialogCallback() {
                @Override
                public void onClose() {
                    resetViews();
                    updateProgressMax();
                    if (rewardListener != null) {
                        rewardListener.onDismiss();
                    }
                }

                @Override
                public void onRequestAd() {
                    requestRewardAd();
                }

                @Override
                public void onShowVideo() {
                    showRewardVideo();

                }
            });
        }
    }

    /**
     * Stores the gold and amount strings and writes the required count into AppConfig, which
     * updateProgressMax then multiplies by 6. A finished day sets isTodayDone and removes the
     * view, so later showView calls return early.
     */
    public void onFetchSuccess(DpRewardData dpRewardData, String msg) {
        if (isActivityGone() || dpRewardData == null) {
            return;
        }
        gold = dpRewardData.getGold();
        redAmount = dpRewardData.getRedAmount();
        taskDone = false;
        MmkvStore.getBoolean("KEY_VIDEO_RED_JIANG_LI_FINISH", true);
        int red_need_news_num = dpRewardData.getRedNeedNewsNum();
        AppConfig.configBean.setRed_need_news_num(red_need_news_num);
        updateProgressMax();
        if (dpRewardData.isFinish()) {//今日完成就不需要展示了
            taskDone = true;
            isTodayDone = true;
            ToastUtils2.show("今天的" + AppNameHelper.getNamePrefix() + AppNameHelper.getNameSuffix() + "已完成！");
            removeView();
        } else {
            isTodayDone = false;
        }
        Log.e("DpRewardView", "onFetchSuccess money = " + redAmount + " msg = " + gold + " isTodayDone = " + isTodayDone + " data.getRedNeedNewsNum() = " + red_need_news_num);
    }

    public void setRewardListener(RewardListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    /**
     * Returns the button to its idle look: the red packet is shown, the bar is emptied, and both
     * Lottie views are hidden with their looping stopped.
     */
    public void resetViews() {
        taskDone = false;
        if (redPacketImage != null) {
            redPacketImage.setVisibility(View.VISIBLE);
        }
        if (progressBar != null) {
            progressBar.setProgress(0);
        }
        if (animationView != null) {
            animationView.setVisibility(View.GONE);
            animationView.loop(false);
            animationView.cancelAnimation();
        }
        if (guideAnimationView != null) {
            guideAnimationView.setVisibility(View.GONE);
            guideAnimationView.loop(false);
            guideAnimationView.cancelAnimation();
        }
    }

}
