package com.gardelia.mirror.casttotv;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.Locale;

import screenmirroring.casttotv.tvcast.chromecast.R;

import unnamed.Analytics;
import unnamed.BaseActivity;
import unnamed.CutoutCompat;
import unnamed.EventTracker;
import unnamed.LanguagePrefs;
import unnamed.Languages;
import unnamed.LaunchTracker;
import unnamed.PremiumState;
import unnamed.ScreenUtils;
import unnamed.SimpleViewHolder;
import unnamed.StringCipher;

public class GuideActivity extends BaseActivity {
    private ViewPager2 pager;
    private TextView headerText;
    private TextView titleText;
    private TextView subtitleText;
    private boolean animating;
    private int currentPage;
    private float lastOffset;
    private ViewPager2.OnPageChangeCallback pageCallback;
    private final int[] titleIds = new int[]{
            R.string.ks, R.string.ku, R.string.kw
    };
    private final int[] subtitleIds = new int[]{
            R.string.kr, R.string.kt, R.string.kv
    };
    private final int[] headerIds = new int[]{
            R.string.a
    };

    // 添加页面滚动动画
    private void animatePageChange(int currentPage, long animDuration) {
        String language = Languages.getLocale(LanguagePrefs.getLanguageIndex(this)).getLanguage();
        boolean reverseDrag = language.equals(new Locale(StringCipher.decode("", "")).getLanguage())
                || language.equals(new Locale(StringCipher.decode("", "")).getLanguage());
        int screenWidth = ScreenUtils.getScreenWidth(this);
        ValueAnimator animator = ValueAnimator.ofInt((currentPage - 1) * screenWidth, currentPage * screenWidth);
        animator.addUpdateListener(animation -> scrollPager(reverseDrag, animation));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                pager.endFakeDrag();
                animating = false;
                animateTextViews();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                pager.beginFakeDrag();
            }
        });
        animator.setDuration(animDuration);
        animator.start();
    }

    // 启动下一个界面
    private void openNextScreen() {
        Parcelable passedExtra = getIntent().getParcelableExtra(StringCipher.decode("", ""));
        boolean isPremium = PremiumState.isPremium();
        Intent targetIntent;
        if (isPremium) {
            targetIntent = new Intent(this, MainActivity.class);
        } else {
            targetIntent = new Intent(this, VipActivity.class);
            targetIntent.putExtra(StringCipher.decode("", ""), StringCipher.decode("", ""));
            targetIntent.putExtra(StringCipher.decode("", ""), StringCipher.decode("", ""));
            targetIntent.putExtra(StringCipher.decode("", ""), true);
            EventTracker.track(StringCipher.decode("", ""), StringCipher.decode("", ""));
        }
        if (passedExtra != null) {
            targetIntent.putExtra(StringCipher.decode("", ""), passedExtra);
        }
        targetIntent.putExtra(StringCipher.decode("", ""), 2);
        startActivity(targetIntent);
        finish();
    }

    private void advancePage() {
        animating = true;
        currentPage++;
        titleText.setAlpha(0f);
        subtitleText.setAlpha(0f);
        showPage();
    }

    private void scrollPager(boolean reverseDrag, ValueAnimator animator) {
        int animatedValue = (int) animator.getAnimatedValue();
        if (!reverseDrag) {
            pager.fakeDragBy(-(animatedValue - lastOffset));
        } else {
            pager.fakeDragBy(animatedValue - lastOffset);
        }
        lastOffset = animatedValue;
    }

    private void onNextClick(PageAdapter adapter, View v) {
        if (currentPage == adapter.getItemCount() - 1) {
            openNextScreen();
        } else {
            if (animating) {
                return;
            }
            advancePage();
            Analytics.getInstance().logEvent(StringCipher.decode("", ""), StringCipher.decode("", "") + (pager.getCurrentItem() + 1));
        }
    }

    private void applyHighlight() {
        Locale currentLocale = Languages.getLocale(LanguagePrefs.getLanguageIndex(this));
        boolean isEnglish = currentLocale != null && currentLocale.getLanguage().equals(Locale.ENGLISH.getLanguage());
        if (!isEnglish) {
            return;
        }
        String titleStr = titleText.getText().toString();

        int matchIndex = titleStr.indexOf(StringCipher.decode("", ""));
        int highlightColor = getResources().getColor(R.color.b1);

        SpannableString spannedTitle;
        if (matchIndex >= 0) {
            spannedTitle = new SpannableString(titleStr);
            spannedTitle.setSpan(new ForegroundColorSpan(highlightColor), matchIndex, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            titleText.setText(spannedTitle);
            return;
        }

        matchIndex = titleStr.indexOf(StringCipher.decode("", ""));
        if (matchIndex >= 0) {
            spannedTitle = new SpannableString(titleStr);
            spannedTitle.setSpan(new ForegroundColorSpan(highlightColor), matchIndex, titleStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            titleText.setText(spannedTitle);
            return;
        }

        matchIndex = titleStr.indexOf(StringCipher.decode("", ""));
        if (matchIndex >= 0) {
            spannedTitle = new SpannableString(titleStr);
            spannedTitle.setSpan(new ForegroundColorSpan(highlightColor), matchIndex, titleStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            titleText.setText(spannedTitle);
        }
    }

    private static class PageAdapter extends RecyclerView.Adapter<SimpleViewHolder> {
        private final TextView titleView;
        private final int[] layoutIds = new int[]{
                R.layout.cp, R.layout.cq, R.layout.cr
        };

        public PageAdapter(TextView titleView) {
            this.titleView = titleView;
        }

        @NonNull
        @Override
        public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 0) {
                ImageView imageView = new ImageView(parent.getContext());
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setBackgroundColor(imageView.getContext().getResources().getColor(R.color.db));
                return new SimpleViewHolder(imageView);
            }
            View v = LayoutInflater.from(parent.getContext()).inflate(layoutIds[viewType - 1], parent, false);
            return new SimpleViewHolder(v);
        }

        @Override
        public int getItemCount() {
            return layoutIds.length + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
            if (position == 0) {
                return;
            }
            View bubbleView = holder.getView(R.id.kw);
            bubbleView.post(() -> adjustBelowTitle(bubbleView));
        }

        private void adjustBelowTitle(View bubbleView) {
            if (bubbleView.getContext() instanceof Activity && ((Activity) bubbleView.getContext()).isFinishing()) {
                return;
            }
            int bottomY = bubbleView.getBottom();
            int h = bubbleView.getHeight();
            int w = bubbleView.getWidth();
            int titleTop = titleView.getTop();
            if (titleTop < bottomY) {
                boolean adjustSize = titleTop < h;
                int offset = bottomY - titleTop;
                ((ViewGroup.MarginLayoutParams) bubbleView.getLayoutParams()).bottomMargin += offset;
                if (adjustSize) {
                    bubbleView.getLayoutParams().height = (int) (h * 0.8F);
                    bubbleView.getLayoutParams().width = (int) (w * 0.8F);
                }
                bubbleView.requestLayout();
            }
        }
    }

    private void animateTextViews() {
        slideInView(titleText, 200L);
        slideInView(subtitleText, 200L);
    }

    private void slideInView(View view, long duration) {
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, StringCipher.decode("", ""), headerText.getTop() - view.getTop(), 0f);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, StringCipher.decode("", ""), 0f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(fadeIn, translationY);
        set.setDuration(duration);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animating = false;
            }
        });
        set.start();
    }

    private void showPage() {
        animatePageChange(currentPage, currentPage == 1 ? 500L : 300L);
        headerText.setText(headerIds[0]);
        titleText.setText(titleIds[currentPage - 1]);
        subtitleText.setText(subtitleIds[currentPage - 1]);
        applyHighlight();
    }

    @Override
    protected boolean isTransparentBar() {
        return false;
    }

    @Override
    protected int getThemeColor() {
        return R.color.hm;
    }

    @Override
    protected void releasePager() {
        // 释放资源
        pager.unregisterOnPageChangeCallback(pageCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            CutoutCompat.setCutoutMode(getWindow().getAttributes(), WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
        }
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        titleText = findViewById(com.mirror.cast.core.R.id.title);
        subtitleText = findViewById(R.id.hn);
        pager = findViewById(R.id.a67);
        PageAdapter adapter = new PageAdapter(titleText);
        pager.setAdapter(adapter);
        pager.setUserInputEnabled(false);
        pageCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
            }
        };
        pager.registerOnPageChangeCallback(pageCallback);
        headerText = findViewById(R.id.sd);
        headerText.setOnClickListener(v -> onNextClick(adapter, v));
        applyHighlight();
        advancePage();
        Analytics.getInstance().logEvent(StringCipher.decode("", ""), StringCipher.decode("", ""));
        LaunchTracker.INSTANCE.onGuideShown();
    }
}
