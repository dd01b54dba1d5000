/*
 * Drives the header card at the top of the home list. onCreateViewHolder inflates the layout once
 * per holder, and onBindViewHolder copies the user's gold, step count, up to four task tiles, the
 * step-reward button state and the luck countdown into that holder. The holder keeps the bound
 * tasks, enabled flags and listener so its onClick can later turn taps into HandlerCallback calls,
 * EventBus posts or activity launches. Task tiles bob in a looping animation started on bind and
 * restarted on re-attach. The countdown's remaining time is saved when its view detaches and
 * resumed when it attaches again.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.bean.walk.GetTaskListEvent;
import com.garrilix.common.bean.walk.HomeMainUserDataBean;
import com.garrilix.common.bean.walk.HomeMainUserInfo;
import com.garrilix.common.bean.walk.HomeSignTask;
import com.garrilix.common.bean.walk.MainHeaderTaskBean;
import com.garrilix.common.bean.walk.StepWithdrawEvent;
import com.garrilix.common.bean.walk.YunDongEvent;
import com.garrilix.common.app.AppState;
import com.garrilix.common.event.AdSlotIds;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.InnerSplashActivityNew;
import com.garrilix.walk.utils.MoneyFormatter;
import com.garrilix.walk.widget.TuiAAdView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class MainFlowTopItemViewBinder extends ItemViewBinder<HomeMainUserInfo, MainFlowTopItemViewBinder.TopItemViewHolder> {

    private static String TAG = MainFlowTopItemViewBinder.class.getSimpleName();

    /**
     * Static because TopItemViewHolder is a static nested class and can only reach the binder's
     * static members; each new binder overwrites the value for all holders.
     */
    private static Activity activity;
    /**
     * Used by the holder's withdraw click so the launched activity's result returns to whoever
     * registered this launcher; also overwritten by each constructor call.
     */
    private static ActivityResultLauncher<Intent> launcher;
    /**
     * Copied onto every holder during bind, because the static holder class cannot read this
     * instance field itself.
     */
    private HandlerCallback listener;

    //cash埋点
    private boolean cashIcon = false;

    public MainFlowTopItemViewBinder(HandlerCallback listener, Activity act, ActivityResultLauncher<Intent> launcher) {
        this.listener = listener;
        activity = act;
        MainFlowTopItemViewBinder.launcher = launcher;
    }

    /**
     * 清除动画
     */
    private void clearViewAnimation(View view) {
        // Null guard, so callers can pass a view that was not found without checking first.
        if (view == null) {
            return;
        }
        view.clearAnimation();
    }

    @NonNull
    @Override
    protected TopItemViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        Logger.d(TAG, "onCreateViewHolder  ");
        return new TopItemViewHolder(layoutInflater.inflate(R.layout.home_main_step_top_layout, viewGroup, false));
    }

    /**
     * Each holder owns one animation object, created on first use and then shared by all of its
     * task tiles.
     */
    void startLoopAnimation(TopItemViewHolder holder, View view) {
        if (view == null) {
            return;
        }
        if (holder == null) {
            return;
        }

        if (holder.translateAnimation == null) {
            // Only the Y axis moves: from 0 to 15 pixels down over 500 ms, then back under
            // REVERSE, repeating forever because -1 is Animation.INFINITE.
            holder.translateAnimation = new TranslateAnimation(0f, 0f, 0f, 15f);
            holder.translateAnimation.setDuration(500L);
            holder.translateAnimation.setRepeatMode(Animation.REVERSE);
            holder.translateAnimation.setRepeatCount(-1);
        }

        // If this view is already running the holder's animation, return so that rebinding does
        // not restart the bob from its top position and cause a visible jump.
        if (view.getAnimation() == holder.translateAnimation
                && view.getAnimation().hasStarted()
                && !view.getAnimation().hasEnded()) {
            return;
        }
        // Any other animation on the view is cleared first so that only the looping one runs.
        clearViewAnimation(view);
        view.startAnimation(holder.translateAnimation);
    }

    @Override
    protected void onBindViewHolder(@NonNull TopItemViewHolder holder, @NonNull HomeMainUserInfo homeMainUserInfo) {
        Logger.d(TAG, "onBindViewHolder  ");
        HomeMainUserDataBean homeMainUserDataBean = homeMainUserInfo.getData();

        Log.e("devuser", "客服url:" + (homeMainUserDataBean != null ? homeMainUserDataBean.getKf_url() : null));

        // With no data the holder keeps its earlier contents; the listener and user info are not
        // refreshed either.
        if (homeMainUserDataBean == null) {
            return;
        }

        //更新看视频赚钱按钮的文案
        String videoTitle = homeMainUserDataBean.getKspzglq_btn_text();
        if (!TextUtils.isEmpty(videoTitle)) {
            // The server text may contain HTML markup, so it is parsed into styled text; an empty
            // text keeps the previous label.
            holder.clickGetGoldTv.setText(Html.fromHtml(videoTitle, Html.FROM_HTML_MODE_COMPACT));
        }
        Drawable drawable = null;
        // With the reward-ad switch at 0, an ad icon is placed before the button label. setBounds
        // is required because setCompoundDrawablesRelative draws with the drawable's own bounds,
        // which are empty until set.
        if (AppConfig.configBean.getStepRewardAdSwitch() == 0) {
            drawable = ResourcesCompat.getDrawable(activity.getResources(), R.mipmap.home_big_btn_ad, null);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
        }
        // A null drawable here clears an icon left over from an earlier bind when the switch has
        // changed.
        holder.clickGetGoldTv.setCompoundDrawablesRelative(drawable, null, null, null);
        // With an icon the label is vertically centered beside it; without one the text is fully
        // centered.
        holder.clickGetGoldTv.setGravity(drawable != null ? Gravity.CENTER_VERTICAL : Gravity.CENTER);
        //更新步数
        holder.stepCountTv.setText(Html.fromHtml(holder.itemView.getContext().getString(R.string.home_step_count,
                homeMainUserInfo.getStepSum(), AppNameHelper.getStepVerb(), AppNameHelper.getRewardUnit(), AppNameHelper.getStepUnit()
                )));
        // These fields are what onClick reads later, so they must be updated on every bind before
        // any tap is handled.
        holder.listener = listener;
        holder.userInfo = homeMainUserInfo;
        holder.signTask = homeMainUserInfo.getHomeSignTask();
        holder.uidTv.setText("ID:" + AppState.instance.getUserId());
        holder.withdrawTv.setText(" 微信" + AppNameHelper.getWechatSuffix() + " ");

        Logger.d(TAG, "holder.mCoinCount = " + holder.coinCount + " data.getGold() = " + homeMainUserDataBean.getGold());
        // The label is only rewritten when the gold value differs from the last value shown, which
        // avoids redundant text updates on rebinds.
        if (holder.coinCount != homeMainUserDataBean.getGold()) {
            holder.userGoldTv.setText(homeMainUserDataBean.getGold() + "");
        }
        holder.coinCount = homeMainUserDataBean.getGold();
        List<MainHeaderTaskBean> taskList = homeMainUserInfo.getTaskBeanList();

        // Tiles fill in the order left-top, left-bottom, right-top, right-bottom: 1 task shows
        // only left-top, 2 adds left-bottom, 3 adds right-top, and 4 or more show all four. A null
        // or empty list leaves the tiles as they were.
        if (taskList != null && !taskList.isEmpty()) {
            int taskSize = taskList.size();
            if (taskSize == 0) {
                holder.taskLayLeftTop.setVisibility(View.GONE);
                holder.taskLayLeftBottom.setVisibility(View.GONE);
                holder.taskLayRightTop.setVisibility(View.GONE);
                holder.taskLayRightBottom.setVisibility(View.GONE);
            } else if (taskSize == 1) {
                holder.taskLayLeftTop.setVisibility(View.VISIBLE);
                holder.taskLayLeftBottom.setVisibility(View.GONE);
                holder.taskLayRightTop.setVisibility(View.GONE);
                holder.taskLayRightBottom.setVisibility(View.GONE);
            } else if (taskSize == 2) {
                holder.taskLayLeftTop.setVisibility(View.VISIBLE);
                holder.taskLayLeftBottom.setVisibility(View.VISIBLE);
                holder.taskLayRightTop.setVisibility(View.GONE);
                holder.taskLayRightBottom.setVisibility(View.GONE);
            } else if (taskSize == 3) {
                holder.taskLayLeftTop.setVisibility(View.VISIBLE);
                holder.taskLayLeftBottom.setVisibility(View.VISIBLE);
                holder.taskLayRightTop.setVisibility(View.VISIBLE);
                holder.taskLayRightBottom.setVisibility(View.GONE);
            } else {
                holder.taskLayLeftTop.setVisibility(View.VISIBLE);
                holder.taskLayLeftBottom.setVisibility(View.VISIBLE);
                holder.taskLayRightTop.setVisibility(View.VISIBLE);
                holder.taskLayRightBottom.setVisibility(View.VISIBLE);
            }
        }

        if (taskList != null && !taskList.isEmpty()) {
            // Each list index maps to a fixed tile; entries past index 3 fall through the switch
            // and are ignored.
            for (int i = 0; i < taskList.size(); i++) {
                MainHeaderTaskBean homeTaskBean = taskList.get(i);
                switch (i) {
                    case 0:
                        //任务1 左上角
                        if ("zfblxj".equals(homeTaskBean.getType())) {
                            holder.taskGuideLeftTop.setVisibility(View.VISIBLE);
                            holder.taskGoldLeftTop.setBackgroundResource(R.mipmap.home_pic_zfb_hb);
                        } else {
                            holder.taskGuideLeftTop.setVisibility(View.GONE);
                            holder.taskGoldLeftTop.setBackgroundResource(R.mipmap.home_pic_wechat_hb);
                        }
                        holder.leftTopTask = homeTaskBean;
                        //如果有倒计时，则展示倒计时状态
                        if (homeTaskBean.getTimes() > 1) {
                            holder.leftTopEnabled = false;
                            holder.taskNameLeftTop.setText(TimeUtils.formatTime(homeTaskBean.getTimes() * 1000));
                        } else {
                            holder.leftTopEnabled = true;
                            holder.taskNameLeftTop.setText(homeTaskBean.getName());
                        }
                        // The guide badge is only kept for a task that still has uses left and is
                        // not cooling down.
                        if (homeTaskBean.getRemain_num() <= 0 || homeTaskBean.getTimes() > 1) {
                            holder.taskGuideLeftTop.setVisibility(View.GONE);
                        }
                        //显示
                        holder.taskLayLeftTop.setVisibility(View.VISIBLE);
                        //添加任务1左上角动画
                        startLoopAnimation(holder, holder.taskLayLeftTop);
                        break;
                    case 1:
                        //任务2
                        if ("zfblxj".equals(homeTaskBean.getType())) {
                            holder.taskGoldLeftBottom.setBackgroundResource(R.mipmap.home_pic_zfb_hb);
                        } else {
                            holder.taskGoldLeftBottom.setBackgroundResource(R.mipmap.home_pic_wechat_hb);

                        }
                        holder.leftBottomTask = homeTaskBean;
                        //如果有倒计时，则展示倒计时状态
                        if (homeTaskBean.getTimes() > 1) {
                            holder.leftBottomEnabled = false;
                            holder.taskNameLeftBottom.setText(TimeUtils.formatTime(homeTaskBean.getTimes() * 1000));
                        } else {
                            holder.leftBottomEnabled = true;
                            holder.taskNameLeftBottom.setText(homeTaskBean.getName());
                        }
                        //显示
                        holder.taskLayLeftBottom.setVisibility(View.VISIBLE);
                        //添加任务2左下角动画
                        startLoopAnimation(holder, holder.taskLayLeftBottom);
                        break;
                    case 2:
                        if ("zfblxj".equals(homeTaskBean.getType())) {
                            holder.taskGoldRightTop.setBackgroundResource(R.mipmap.home_pic_zfb_hb);
                        } else {
                            holder.taskGoldRightTop.setBackgroundResource(R.mipmap.home_pic_wechat_hb);

                        }
                        holder.rightTopTask = homeTaskBean;
                        //如果有倒计时，则展示倒计时状态
                        if (homeTaskBean.getTimes() > 1) {
                            holder.rightTopEnabled = false;
                            holder.taskNameRightTop.setText(TimeUtils.formatTime(homeTaskBean.getTimes() * 1000));
                        } else {
                            holder.rightTopEnabled = true;
                            holder.taskNameRightTop.setText(homeTaskBean.getName());
                        }
                        //显示
                        holder.taskLayRightTop.setVisibility(View.VISIBLE);
                        //添加任务3右上角动画
                        startLoopAnimation(holder, holder.taskLayRightTop);
                        break;
                    // The fourth tile keeps no task bean; its tap reads the step sum from userInfo
                    // instead.
                    case 3:
                        if ("bstx".equals(homeTaskBean.getType())) {
                            holder.taskLayRightBottom.setVisibility(View.VISIBLE);
                        }
                        //添加任务步数提现动画
                        startLoopAnimation(holder, holder.taskLayRightBottom);
                        break;
                }
            }
        }
        //cashicon展示埋点
        if ((holder.leftTopTask != null && "zfblxj".equals(holder.leftTopTask.getType()))
                || (holder.leftBottomTask != null && "zfblxj".equals(holder.leftBottomTask.getType()))
                || (holder.rightTopTask != null && "zfblxj".equals(holder.rightTopTask.getType()))) {
            // The binder-level flag makes the show event fire at most once per binder instance,
            // however often the card is rebound.
            if (!cashIcon) {
                cashIcon = true;
                StatisticsManager.getInstance().onEvent(AppState.instance, "cashicon-show");
            }
        }

        // canGetGold gates the step-reward button in onClick; any remaining red time above 1 means
        // the reward was just taken.
        if (homeMainUserDataBean.getYundongRedTime() > 1) {
            holder.canGetGold = false;
        } else {
            holder.canGetGold = true;
        }
        String formatStr = MoneyFormatter.formatAmount(homeMainUserDataBean.getSign_hot());
        // Only a non-empty formatted amount is stored, so a missing value keeps the previously
        // saved one.
        if (!TextUtils.isEmpty(formatStr)) {
            MmkvStore.putString("KEY_SIGN_RMB_COUNT", formatStr);
        }

        // The luck countdown runs from the server's remaining seconds; with none left it is
        // claimable and shows its label, as at the countdown's end.
        boolean luckReady = homeMainUserDataBean.getSqhbResiduetime() <= 0;
        // The two views are exclusive: the timer is shown while time remains, and the claim label
        // is shown once it reaches zero.
        holder.countDownView.setVisibility(luckReady ? View.GONE : View.VISIBLE);
        holder.countDownTips.setVisibility(luckReady ? View.VISIBLE : View.GONE);
        holder.enableLuckCountDown = luckReady;
        if (luckReady) {
            holder.countDownTips.setText("立即" + AppNameHelper.getDayLabel());
        } else {
            // Seconds are multiplied by a long literal so the millisecond value is computed in
            // long arithmetic; 300 seconds starts a 300000 ms countdown.
            holder.countDownView.start(homeMainUserDataBean.getSqhbResiduetime() * 1000L);
        }
        //加载广告
        holder.adView.loadAd(AdCodeIdUtils.adCodeSecond + "", 1);

    }

    @Override
    protected void onViewAttachedToWindow(@NonNull TopItemViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        if (holder.taskLayLeftTop.isShown()) {
            //添加任务1左上角动画
            startLoopAnimation(holder, holder.taskLayLeftTop);
        }
        if (holder.taskLayLeftBottom.isShown()) {
            //添加任务2左下角动画
            startLoopAnimation(holder, holder.taskLayLeftBottom);
        }
        if (holder.taskLayRightTop.isShown()) {
            //添加任务3右上角动画
            startLoopAnimation(holder, holder.taskLayRightTop);
        }
    }

    /**
     * Holds every view of the card plus the last bound tasks and flags that onClick needs. It also
     * listens to the countdown view's attach state so that a running timer survives the view
     * leaving the window.
     */
    static class TopItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, HomeListener, View.OnAttachStateChangeListener {

        private ViewGroup taskLayLeftTop;
        private TextView taskGoldLeftBottom;
        private TextView taskNameLeftTop;
        private TextView taskGoldLeftTop;
        private TextView taskNameLeftBottom;
        private ImageView chbImg;
        private ImageView qdImg;
        private ImageView chargeImg;
        private TextView clickGetGoldTv;
        private TextView helpTv;

        // 倒计时
        private TextView countDownTips;
        private CountdownView countDownView;
        /**
         * Remaining countdown milliseconds captured on detach; 0 until the first detach, so the
         * first attach does not start anything and the bind starts the timer.
         */
        private long luckCountDownTime;
        // 倒计时
        private RelativeLayout countDownLay;

        public HomeSignTask signTask;
        private HomeMainUserInfo userInfo;
        private RelativeLayout taskLayRightTop;
        private TextView taskGoldRightTop;
        private TextView taskNameRightTop;
        private RelativeLayout taskLayLeftBottom;
        private RelativeLayout taskLayRightBottom;
        private TextView withdrawTv;

        public HandlerCallback listener;
        /**
         * Created lazily by startLoopAnimation and reused for this holder's lifetime.
         */
        private Animation translateAnimation;
        private MainHeaderTaskBean leftTopTask;
        private MainHeaderTaskBean rightTopTask;
        private MainHeaderTaskBean leftBottomTask;
        /**
         * Tiles start enabled; bind turns a flag off while its task is cooling down.
         */
        private boolean leftTopEnabled = true;
        private boolean rightTopEnabled = true;
        private boolean leftBottomEnabled = true;
        private boolean canGetGold = true;
        private TuiAAdView adView;
        private TextView userGoldTv;
        /**
         * onClick checks this flag first, so when it is set it overrides enableLuckCountDown.
         */
        private boolean disableLuckCountDown;
        /**
         * True once the luck countdown has reached zero, either at bind time or in the end
         * callback.
         */
        private boolean enableLuckCountDown;
        private TextView uidTv;
        private TextView stepCountTv;

        private View taskGuideLeftTop;
        /**
         * Last gold value written to userGoldTv, compared on each bind to skip unchanged text.
         */
        private int coinCount = 1;

        /**
         * Views are looked up once here and the holder itself is registered as the click listener
         * for every tappable view, so onClick dispatches on the view id.
         */
        TopItemViewHolder(@NonNull View itemView) {

            super(itemView);
            taskLayLeftTop = itemView.findViewById(R.id.task_lay_left_top);
            taskGoldLeftTop = itemView.findViewById(R.id.task_gold_left_top);
            taskNameLeftTop = itemView.findViewById(R.id.task_name_left_top);
            taskGuideLeftTop = itemView.findViewById(R.id.task_guide_left_top);

            taskLayRightTop = itemView.findViewById(R.id.task_lay_right_top);
            taskGoldRightTop = itemView.findViewById(R.id.task_gold_right_top);
            taskNameRightTop = itemView.findViewById(R.id.task_name_right_top);

            taskLayLeftBottom = itemView.findViewById(R.id.task_lay_left_bottom);
            taskGoldLeftBottom = itemView.findViewById(R.id.task_gold_left_bottom);
            taskNameLeftBottom = itemView.findViewById(R.id.task_name_left_bottom);

            taskLayRightBottom = itemView.findViewById(R.id.task_lay_right_bottom);

            countDownLay = itemView.findViewById(R.id.count_down_lay_1);
            countDownView = itemView.findViewById(R.id.count_down_view_1);
            countDownTips = itemView.findViewById(R.id.count_down_tips_1);

            withdrawTv = itemView.findViewById(R.id.withdrawTv);

            userGoldTv = itemView.findViewById(R.id.userGoldTv);
            adView = itemView.findViewById(R.id.ta_ad);
            helpTv = itemView.findViewById(R.id.helpTv);
            clickGetGoldTv = itemView.findViewById(R.id.clickGetGoldTv);
            chbImg = itemView.findViewById(R.id.chb_img);
            qdImg = itemView.findViewById(R.id.qd_img);
            chargeImg = itemView.findViewById(R.id.charge_img);
            uidTv = itemView.findViewById(R.id.uid);
            stepCountTv = itemView.findViewById(R.id.stepCountTv);

            helpTv.setOnClickListener(this);
            clickGetGoldTv.setOnClickListener(this);
            chbImg.setOnClickListener(this);
            qdImg.setOnClickListener(this);
            chargeImg.setOnClickListener(this);
            withdrawTv.setOnClickListener(this);
            countDownLay.setOnClickListener(this);
            taskLayLeftTop.setOnClickListener(this);
            taskLayRightTop.setOnClickListener(this);
            taskLayLeftBottom.setOnClickListener(this);
            taskLayRightBottom.setOnClickListener(this);

            // The attach listener is registered on the countdown view, not the whole item, because
            // it is that view's timer that needs pausing and resuming.
            countDownView.addOnAttachStateChangeListener(this);
            // Every second the remaining time is written back into the bound data as whole
            // seconds. A later rebind with the same object therefore resumes from the current
            // value: 65400 ms is stored as 65.
            countDownView.setOnCountdownIntervalListener(1000L, new CountdownView.OnCountdownIntervalListener() {
                @Override
                public void onInterval(CountdownView countdownView, long remainTime) {
                    if (userInfo != null && userInfo.getData() != null) {
                        userInfo.getData().setSqhbResiduetime((int) remainTime / 1000);
                    }
                    Logger.d(TAG, "mLuckCountDownView onInterval  SqhbResiduetime = " + remainTime);
                }
            });
            // On reaching zero, the card switches to the claimable label, matching what bind shows
            // when the server reports no time left.
            countDownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView countdownView) {
                    if (countdownView == null) {
                        return;
                    }
                    if (countDownView == null || countDownTips == null) {
                        return;
                    }
                    long remainTime = countdownView.getRemainTime();
                    Logger.d(TAG, "mLuckCountDownView end RemainTime = " + remainTime);
                    countDownView.setVisibility(View.GONE);
                    countDownTips.setVisibility(View.VISIBLE);
                    countDownTips.setText("立即" + AppNameHelper.getDayLabel());
                    enableLuckCountDown = true;
                    disableLuckCountDown = false;
                }
            });
        }

        @Override
        public void onClick(@NonNull View v) {
            // The throttle is checked before anything else, so rapid repeated taps on any view are
            // dropped.
            if (!ClickThrottle.allowDialogClick()) {
                return;
            }

            Context context = itemView.getContext();
            if (context == null) {
                return;
            }
            int viewId = v.getId();
            // Withdraw launches through the registered launcher with position 10, so a result can
            // come back; the other activity launches below use plain startActivity.
            if (viewId == R.id.withdrawTv) { // 微信xx 提现按钮
                Intent intent = new Intent(context, InnerSplashActivityNew.class);
                intent.putExtra(InnerSplashActivityNew.EXTRA_POSITION, 10);
                launcher.launch(intent);
            } else if (viewId == R.id.task_lay_left_top) {  // 点击左上角的任务
                if (leftTopTask == null) {
                    return;
                }

                if (!leftTopEnabled) {
                    ToastUtils2.show(AppNameHelper.getRewardUnit() + "冷却中，请稍后再来!");
                    return;
                }

                if ("zfblxj".equals(leftTopTask.getType())) {
                    StatisticsManager.getInstance().onEvent(AppState.instance, "cashicon-click", "cashicon-click-count(点击次数)");
                    if (leftTopTask.getRemain_num() > 0) {
                        listener.onCashClick(leftTopTask);
                    } else {
                        ToastUtils2.show("今日" + AppNameHelper.getDayLabel() + "已达上限，请明日再来~");
                    }
                } else {
                    EventBus.getDefault().post(new YunDongEvent(leftTopTask.getTask_id() + "", false, YunDongEvent.POSITION_RED));
                }

            } else if (viewId == R.id.task_lay_left_bottom) {  // 点击左下角的任务
                // Same rule as the left-top tile, applied to the second task.
                if (leftBottomTask == null) {
                    return;
                }
                if (!leftBottomEnabled) {
                    ToastUtils2.show(AppNameHelper.getRewardUnit() + "冷却中，请稍后再来!");
                    return;
                }
                if ("zfblxj".equals(leftBottomTask.getType())) {
                    StatisticsManager.getInstance().onEvent(AppState.instance, "cashicon-click", "cashicon-click-count(点击次数)");
                    if (leftBottomTask.getRemain_num() > 0) {
                        listener.onCashClick(leftBottomTask);
                    } else {
                        ToastUtils2.show("今日" + AppNameHelper.getDayLabel() + "已达上限，请明日再来~");
                    }
                } else {
                    EventBus.getDefault().post(new YunDongEvent(leftBottomTask.getTask_id() + "", false, YunDongEvent.POSITION_RED));
                }
            } else if (viewId == R.id.task_lay_right_top) {  // 点击右上角的任务
                // Same rule applied to the third task.
                if (rightTopTask == null) {
                    return;
                }
                if (!rightTopEnabled) {
                    ToastUtils2.show(AppNameHelper.getRewardUnit() + "冷却中，请稍后再来!");
                    return;
                }
                if ("zfblxj".equals(rightTopTask.getType())) {
                    StatisticsManager.getInstance().onEvent(AppState.instance, "cashicon-click", "cashicon-click-count(点击次数)");
                    if (rightTopTask.getRemain_num() > 0) {
                        listener.onCashClick(rightTopTask);
                    } else {
                        ToastUtils2.show("今日" + AppNameHelper.getDayLabel() + "已达上限，请明日再来~");
                    }
                } else {
                    EventBus.getDefault().post(new YunDongEvent(rightTopTask.getTask_id() + "", false, YunDongEvent.POSITION_RED));
                }

            } else if (viewId == R.id.task_lay_right_bottom) {  // 点击右下角的步数提现
                // The step count is sent as a string taken from the last bound user info.
                StepWithdrawEvent stepWithdrawEvent = new StepWithdrawEvent();
                stepWithdrawEvent.setStepNum(String.valueOf(userInfo.getStepSum()));
                EventBus.getDefault().post(stepWithdrawEvent);
            } else if (viewId == R.id.count_down_lay_1) {  // 点击手气红包
                Log.e(TAG, "手气" + AppNameHelper.getRewardUnit() + " mDisableClickLuckCountDownImg = " + disableLuckCountDown + " mEnableClickLuckCountDownImg = " + enableLuckCountDown);
                // Luck states are checked in order: the daily limit is reached, the reward is
                // claimable and triggers an ad request, or the timer is still running and a
                // cooldown toast is shown.
                if (disableLuckCountDown) {  // 今日已用完
                    ToastUtils2.show("今日手气" + AppNameHelper.getRewardUnit() + AppNameHelper.getDayLabel() + "完毕，请明天再来");
                    return;
                }
                if (enableLuckCountDown) {  // 可领取手气
                    EventBus.getDefault().post(new AdSlotIds(true, "limitSqhb", AdSlotIds.SQHB_AD_ID, ""));
                } else {
                    ToastUtils2.show("手气" + AppNameHelper.getRewardUnit() + "冷却中，请稍后再来");
                }
            } else if (viewId == R.id.chb_img) {  // 点击抽红包
                // Position 3 is passed to the splash activity so it can route to its target; the
                // charge button below uses position 4 in the same way.
                Intent intent = new Intent(context, InnerSplashActivityNew.class);
                intent.putExtra(InnerSplashActivityNew.EXTRA_POSITION, 3);
                context.startActivity(intent);
            } else if (viewId == R.id.qd_img) {  // 点击签到
                if (listener != null) {
                    listener.onSignClick(signTask);
                }
            } else if (viewId == R.id.charge_img) {  // 点击充电
                Intent intent = new Intent(context, InnerSplashActivityNew.class);
                intent.putExtra(InnerSplashActivityNew.EXTRA_POSITION, 4);
                context.startActivity(intent);
            } else if (viewId == R.id.clickGetGoldTv) {
                // Tapping is refused while the last bind reported red time above 1.
                if (!canGetGold) {
                    ToastUtils2.show("你刚" + AppNameHelper.getStepVerb() + "了" + AppNameHelper.getRewardUnit() + "，请再积累步数后来" + AppNameHelper.getDayLabel() + "吧!");
                    return;
                }
                // The event's boolean is true only when the reward-ad switch is exactly 1; any
                // other value posts false.
                if (AppConfig.configBean.getStepRewardAdSwitch() == 1) {
                    EventBus.getDefault().post(new YunDongEvent("", true, YunDongEvent.POSITION_STEP));
                } else {
                    EventBus.getDefault().post(new YunDongEvent("", false, YunDongEvent.POSITION_STEP));
                }
                StatisticsManager.getInstance().onEvent(context, "count_click_llq");
            } else if (viewId == R.id.helpTv) {
                if (listener != null) {
                    listener.onHelpClick();
                }
            }
        }

        /**
         * The timer resumes from the time saved at detach; a saved value of 0 means no countdown
         * should run.
         */
        @Override
        public void onViewAttachedToWindow(View v) {
            if (countDownView != null && luckCountDownTime > 0) {
                countDownView.start(luckCountDownTime);
            }
            Logger.d(TAG, "CountDown onViewAttachedToWindow  CountDownTime = " + luckCountDownTime);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // Captures the remaining time before the view leaves the window so the next attach can
            // resume from it.
            if (countDownView != null) {
                luckCountDownTime = countDownView.getRemainTime();
            }
            Logger.d(TAG, "CountDown onViewDetachedFromWindow  CountDownTime = " + luckCountDownTime);
        }

        @Override
        public void onRewardSuccess(GoldBean goldBean, String msg) {
            // The task list refresh is posted 1200 ms after a reward succeeds, through EventBus,
            // rather than immediately.
            ThreadUtils.postDelayed(new DelayedTask() {
                @Override
                public void run() {
                    //刷新任务列表
                    EventBus.getDefault().post(new GetTaskListEvent());
                }
            }, 1200L);
        }

        @Override
        public void onErrorMessage(String errMsg) {
            Logger.d(TAG, "errMsg = " + errMsg);
        }

    }
}
