/*
 * Shows the coins earned from a withdraw-coin action, together with the user's coin total and a
 * progress bar. initView hides the root view, reads the stored gold total, asks
 * WithdrawCoinViewModel for data and observes its LiveData; bindBean then fills in the reward
 * text, corner tag, total and progress, reveals the root and ends loading. onFetchGoldSuccess
 * handles a later gold result by adding the reward to the stored total, persisting it and
 * refreshing the same views, while onFetchGoldFail shows a toast and dismisses. Both buttons close
 * through dismissWithEvent, which posts DialogCloseEvent, and the double button then calls
 * OnDoubleClickListener.
 */
package com.garrilix.walk.dialog;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.bean.WithdrawCoinBean;
import com.garrilix.common.bean.walk.GoldUpdateEvent;
import com.garrilix.common.event.DialogCloseEvent;
import com.garrilix.common.widget.bar.StripeProgressBar;
import com.garrilix.walk.R;
import com.garrilix.walk.home.viewmodel.WithdrawCoinViewModel;
import com.garrilix.walk.utils.MoneyFormatter;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppNameHelper;
import unnamed.DelayedTask;
import unnamed.Logger;
import unnamed.MmkvStore;
import unnamed.StatisticsManager;
import unnamed.ThreadUtils;
import unnamed.ToastUtils2;

public class WithdrawGoldDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private TextView goldTv;
    private TextView doubleBtn;
    private OnDoubleClickListener doubleClickListener;
    private ImageView doubleIv;
    private TextView userMoneyTv;
    /**
     * Read once from MMKV in initView with a default of "0"; onFetchGoldSuccess adds to this value
     * and does not update it after writing the new total.
     */
    private String savedUserGold;
    private FrameLayout tagLayout;
    private TextView tagTv;
    private WithdrawCoinViewModel viewModel;

    private String sourceType;
    private TextView userGoldTv;

    public static WithdrawGoldDialogFragment newInstance() {
        WithdrawGoldDialogFragment fragment = new WithdrawGoldDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void bindBean(WithdrawCoinBean bean) {
        // A null bean goes down the failure path, which ends loading and dismisses the dialog if
        // it is showing.
        if (bean == null) {
            onFetchGoldFail("");
            return;
        }
        int gold = bean.getGold();
        doubleBtn.setText(bean.getBtn_text());
        // Empty corner text hides the whole tag layout rather than showing an empty badge.
        if (TextUtils.isEmpty(bean.getJiaobiao_text())) {
            tagLayout.setVisibility(View.GONE);
        } else {
            tagLayout.setVisibility(View.VISIBLE);
            tagTv.setText(bean.getJiaobiao_text());
        }
        ThreadUtils.postDelayed(new DelayedTask() {
            @Override
            public void run() {
                EventBus.getDefault().post(new GoldUpdateEvent());
            }
        }, 300L);
        // Without server reward text, the dialog_gold string is filled with the gold count and
        // unit and parsed as HTML, so a gold of 50 puts "50" in its first slot. If parsing the
        // server HTML throws, the trace is printed and goldTv keeps its previous text.
        if (TextUtils.isEmpty(bean.getReward_text())) {
            goldTv.setText(Html.fromHtml(getString(R.string.dialog_gold, gold + "", AppNameHelper.getGoldUnit())));
        } else {
            try {
                goldTv.setText(Html.fromHtml(bean.getReward_text()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (userGoldTv != null && userMoneyTv != null) {
            userGoldTv.setText(String.valueOf(bean.getUserGold()));
            userMoneyTv.setText(getString(R.string.dialog_user_money, MoneyFormatter.formatAmount(bean.getUserGold())));
        }
        String progressBarText = MoneyFormatter.formatAmount(bean.getUserGold());
        ((TextView) rootView.findViewById(R.id.userMoneyTv)).setText(progressBarText + AppNameHelper.getCoinUnit());
        int progress = bean.getJindu_num();
        StripeProgressBar progressBar = rootView.findViewById(R.id.progress);
        // The work is posted to the bar so it runs after the current pass, once the bar has a
        // width to report; the index view is then resized to that width.
        progressBar.post(new Runnable() {
            @Override
            public void run() {

                // A max of 100 makes jindu_num a percentage, so a value of 40 fills four tenths of
                // the bar.
                progressBar.setMax(100);
                progressBar.setProgress(progress);
                int width = progressBar.getProgressBarWidth();
                View progressIndexView = rootView.findViewById(R.id.progressIndexView);

                ViewGroup.LayoutParams layoutParams = progressIndexView.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = width;
                    progressIndexView.setLayoutParams(layoutParams);
                }
            }
        });

        // The root was hidden in initView, so content appears only now that data is bound, and
        // loading ends last.
        rootView.setVisibility(View.VISIBLE);

        setLoading(false);
    }

    private void dismissWithEvent() {
        // The close event goes out before the base class's dismiss runs.
        EventBus.getDefault().post(new DialogCloseEvent());
        super.dismissDialog(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.closeIv) {
            dismissWithEvent();
        } else if (id == R.id.doubleBtnIv) {
            // The dialog is dismissed before the listener runs, and the statistics event is
            // recorded after both.
            dismissWithEvent();
            if (doubleClickListener != null) {
                doubleClickListener.onDoubleClick();
            }

            StatisticsManager.getInstance().onEvent(activity, "count_click_jb_double");
        }
    }

    @Override
    public void onFetchGoldSuccess(GoldBean gold, String msg) {
        // Results are dropped while loading, which covers anything that arrives before bindBean,
        // and also when the dialog is not showing, not added, has no root view or gets a null
        // bean.
        if (isLoading() || !isShowing || !isAdded() || rootView == null || gold == null) {
            return;
        }
        int rewardGold = gold.getGold();
        Logger.d(tag, "onFetchGoldSuccess gold = " + rewardGold + " , msg = " + msg);

        // "local" and "double" switch the button to its final label and stop the double
        // animations; any other message is kept in successMsg.
        if ("local".equals(msg) || "double".equals(msg)) {
            if (doubleBtn != null) {
                doubleBtn.clearAnimation();
                doubleBtn.setText("开心收下");
                doubleIv.clearAnimation();
                doubleIv.setVisibility(View.GONE);
            }
        } else {
            successMsg = msg;
        }
        // For example, if the saved value converts to 1200 and the reward is 300, then 1500 is
        // stored as "1500" under KEY_USER_GOLD; because savedUserGold is not refreshed, a second
        // success adds to 1200 again.
        int totalGold = MoneyFormatter.toGoldValue(savedUserGold) + rewardGold;
        MmkvStore.putString("KEY_USER_GOLD", String.valueOf(totalGold));
        ThreadUtils.postDelayed(new DelayedTask() {
            @Override
            public void run() {
                EventBus.getDefault().post(new GoldUpdateEvent());
            }
        }, 300L);
        if (TextUtils.isEmpty(gold.getReward_text())) {
            goldTv.setText(Html.fromHtml(getString(R.string.dialog_gold, rewardGold + "", AppNameHelper.getGoldUnit())));
        } else {
            try {
                goldTv.setText(Html.fromHtml(gold.getReward_text()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (userGoldTv != null && userMoneyTv != null) {
            userGoldTv.setText(String.valueOf(totalGold));
            userMoneyTv.setText(getString(R.string.dialog_user_money, MoneyFormatter.formatAmount(totalGold)));
        }
        String progressBarText = MoneyFormatter.formatAmount(totalGold);
        ((TextView) rootView.findViewById(R.id.userMoneyTv)).setText(progressBarText + AppNameHelper.getCoinUnit());
        int progress = gold.getJindu_num();
        StripeProgressBar progressBar = rootView.findViewById(R.id.progress);
        progressBar.post(new Runnable() {
            @Override
            public void run() {

                progressBar.setMax(100);
                progressBar.setProgress(progress);
                int width = progressBar.getProgressBarWidth();
                View progressIndexView = rootView.findViewById(R.id.progressIndexView);

                ViewGroup.LayoutParams layoutParams = progressIndexView.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = width;
                    progressIndexView.setLayoutParams(layoutParams);
                }
            }
        });
        rootView.setVisibility(View.VISIBLE);
        setLoading(false);
    }

    @Override
    protected void initView(View view) {
        // Built from AppNameHelper labels; tag is a fixed string, so every log line from this
        // dialog carries the same name.
        pageTitle = AppNameHelper.getCashOutLabel() + "页-立即" + AppNameHelper.getActionName() + "-领" + AppNameHelper.getGoldUnit();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setDimAmount(0.85f);
        }
        rootView.setVisibility(View.GONE);
        tag = "JLGoldDialogFragment";
        goldTv = view.findViewById(R.id.goldTv);
        doubleBtn = view.findViewById(R.id.doubleBtnIv);
        doubleIv = view.findViewById(R.id.ivDouble);
        closeIv = view.findViewById(R.id.closeIv);
        userMoneyTv = view.findViewById(R.id.userMoneyTv);
        tagLayout = view.findViewById(R.id.tagLay);
        tagTv = view.findViewById(R.id.tagTv);
        savedUserGold = MmkvStore.getString("KEY_USER_GOLD", "0");
        sourceType = "withdraw_coin";
        doubleIv.setVisibility(View.VISIBLE);
        if (activity != null) {
            if (viewModel == null) {
                viewModel = new WithdrawCoinViewModel();
            }
            if ("jlvideo".equals(sourceType)) {
                sourceType = "video";
            }
            // The request runs only when an activity is attached. The observer below is bound to
            // the view lifecycle, so updates stop once the view is destroyed, and LiveData hands
            // any value already set to a new observer.
            viewModel.requestWithdrawCoin("earn_coin");
        }
        viewModel.getCoinLiveData().observe(getViewLifecycleOwner(), new Observer<WithdrawCoinBean>() {
            @Override
            public void onChanged(WithdrawCoinBean withdrawCoinBean) {
                bindBean(withdrawCoinBean);
            }
        });
        closeIv.setOnClickListener(this);
        doubleBtn.setOnClickListener(this);
        // Loading stays on until bindBean or a failure clears it, which keeps onFetchGoldSuccess
        // idle until then.
        setLoading(true);
    }

    public void setDoubleClickListener(OnDoubleClickListener doubleClickListener) {
        this.doubleClickListener = doubleClickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_random_gold_result;
    }

    public interface OnDoubleClickListener {
        void onDoubleClick();
    }

    @Override
    public void onFetchGoldFail(String errMsg) {
        // A failure ends loading, so the toast, the dismiss and the base's handling below run.
        setLoading(false);
        if (isLoading()) {
            return;
        }
        // "done" brings a toast saying today's tasks are all finished and to come back tomorrow;
        // other errors close the dialog without a toast.
        if ("done".equals(errMsg)) {
            ToastUtils2.show("今日" + AppNameHelper.getTodayLabel() + "已全部完成，请明天再来");
        }
        // The dismiss happens only while showing, so a dialog that is already gone is not
        // dismissed twice; the base class's handling runs either way.
        if (isShowing) {
            dismissWithEvent();
        }
        Log.e(tag, "onFetchGoldFail errMsg = " + errMsg + " mType = " + sourceType + " isShowing = " + isShowing);
        super.onFetchGoldFail(errMsg);
    }
}
