package com.gardelia.mirror.casttotv;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import screenmirroring.casttotv.tvcast.chromecast.R;

import unnamed.AdPlacement;
import unnamed.Analytics;
import unnamed.BaseToolbarActivity;
import unnamed.LanguageLoader;
import unnamed.LanguagePrefs;
import unnamed.Languages;
import unnamed.NativeAd;
import unnamed.NativeAdListener;
import unnamed.NativeAdManager;
import unnamed.Prefs;
import unnamed.ScreenUtils;
import unnamed.StringCipher;
import unnamed.ToastUtils;

public class LanguageActivity extends BaseToolbarActivity implements NativeAdListener {
    private LangAdapter langAdapter;

    private void loadSelectedLanguage() {
        LanguageLoader.load(this, mapLanguageIndex(langAdapter.selectedIndex), () -> saveAndProceed(), () -> showLoadError());
    }

    private int mapLanguageIndex(int position) {
        return Languages.toStoredIndex(position);
    }

    private void openNextScreen() {
        Prefs.putBoolean(StringCipher.decode("", ""), true);
        Parcelable payload = getIntent().getParcelableExtra(StringCipher.decode("", ""));
        Intent next;
        if (getIntent().getBooleanExtra(StringCipher.decode("", ""), false)) {
            next = new Intent(this, VipActivity.class)
                    .putExtra(StringCipher.decode("", ""), StringCipher.decode("", ""))
                    .putExtra(StringCipher.decode("", ""), 2);
        } else {
            next = new Intent(this, GuideActivity.class);
        }
        if (payload != null) {
            next.putExtra(StringCipher.decode("", ""), payload);
        }
        startActivity(next);
        finish();
    }

    private void saveAndProceed() {
        // 如果 Activity 已销毁，直接返回，不继续操作
        if (isDestroyed() || isFinishing()) return;
        // 保存当前选中的语言
        LanguagePrefs.setLanguageIndex(this, mapLanguageIndex(langAdapter.selectedIndex));
        App.getInstance().onLanguageChanged(this);
        openNextScreen();
    }

    private void showLoadError() {
        // 如果 Activity 已销毁，直接返回，不显示
        if (isDestroyed() || isFinishing()) return;
        ToastUtils.show(R.string.dj);
    }

    @Override
    protected boolean isTransparentBar() {
        return true;
    }

    @Override
    protected int getThemeColor() {
        return R.color.db;
    }

    @Override
    public void onBackPressed() {
        // 不做任何操作
    }

    @Override
    protected boolean isAdEnabled() {
        return false;
    }

    private ViewGroup adContainer;
    private ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean nativeAdEnabled = AdPlacement.LANGUAGE.isEnabled();
        setContentView(nativeAdEnabled ? R.layout.c9 : R.layout.c_);
        Toolbar toolbar = findViewById(R.id.a4e);
        RecyclerView recyclerView = findViewById(R.id.we);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        langAdapter = new LangAdapter(getIntent().getBooleanExtra(StringCipher.decode("", ""), false));
        recyclerView.setAdapter(langAdapter);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setHomeAsUpIndicator(null);
            actionBar.setTitle(Languages.get(langAdapter.selectedIndex).title);
        }
        adContainer = findViewById(R.id.bb);
        if (nativeAdEnabled) {
            NativeAdListener.DISPATCHER.register(this);
        }
        Analytics.getInstance().logEvent(StringCipher.decode("", ""), StringCipher.decode("", ""));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.g, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NativeAdListener.DISPATCHER.unregister();
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ms) {
            loadSelectedLanguage();
        }
        return true;
    }

    @Override
    public void showNativeAd() {
        NativeAd nativeAd = NativeAdManager.getInstance().getLoadedAd();
        if (nativeAd != null && nativeAd.isLoaded()) {
            NativeAdManager.getInstance().markShown(nativeAd);
            View adView = nativeAd.getAdView();
            if (adView != null) {
                attachAdView(adView, nativeAd.getAdLayoutParams());
            }
        }
    }

    private void attachAdView(View newAdView, FrameLayout.LayoutParams layoutParams) {
        if (newAdView == null || adContainer == null) {
            return;
        }
        // 检查 adView 的父容器并移除
        ViewGroup parent = (ViewGroup) newAdView.getParent();
        if (parent != null && parent != adContainer) {
            // 从原父容器中移除 adView
            parent.removeView(newAdView);
        } else if (parent == adContainer) {
            return;
        }
        adContainer.removeAllViews();
        adContainer.addView(newAdView, layoutParams);
    }

    @Override
    public void clearAdContainer() {
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer = null;
        }
    }

    private static class LangViewHolder extends RecyclerView.ViewHolder {
        private final CheckedTextView checkedItem;

        public LangViewHolder(@NonNull View itemView) {
            super(itemView);
            this.checkedItem = (CheckedTextView) itemView;
        }
    }

    private class LangAdapter extends RecyclerView.Adapter<LangViewHolder> implements View.OnClickListener {
        private int selectedIndex = LanguagePrefs.getLanguageIndex(App.getContext());
        private final int edgeMargin = ScreenUtils.dpToPx(App.getContext(), 16.0F);
        private final int gapMargin = ScreenUtils.dpToPx(App.getContext(), 12.0F);

        public LangAdapter(boolean isTargetDevice) {
            if (isTargetDevice) {
                selectedIndex = Languages.toPosition(LanguagePrefs.getLanguageIndex(App.getContext()));
            }
        }

        @NonNull
        @Override
        public LangViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.da, parent, false);
            return new LangViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull LangViewHolder holder, int position) {
            holder.checkedItem.setText(Languages.get(position).name);
            holder.checkedItem.setCompoundDrawablesRelativeWithIntrinsicBounds(Languages.get(position).icon, 0, 0, 0);
            holder.checkedItem.setChecked(position == selectedIndex);
            holder.checkedItem.setTag(position);
            holder.checkedItem.setOnClickListener(this);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            lp.topMargin = position == 0 ? edgeMargin : gapMargin;
            if (position == getItemCount() - 1) {
                lp.bottomMargin = edgeMargin;
            } else {
                lp.bottomMargin = 0;
            }
        }

        @Override
        public int getItemCount() {
            return Languages.ITEMS.length;
        }

        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            if (position == selectedIndex) {
                return;
            }
            int oldPosition = selectedIndex;
            selectedIndex = position;
            notifyItemChanged(oldPosition);
            notifyItemChanged(selectedIndex);
            if (actionBar != null) {
                actionBar.setTitle(Languages.get(position).title);
            }
            invalidateOptionsMenu();
        }
    }
}
