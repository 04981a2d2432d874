package com.gardelia.mirror.casttotv.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.b;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.g;
import androidx.lifecycle.l;

import com.google.android.gms.remote.core.activity.RemoteActivity;

import screenmirroring.casttotv.tvcast.chromecast.R;

import unnamed.eg2;
import unnamed.ga1;
import unnamed.gg2;
import unnamed.gw2;
import unnamed.i20;
import unnamed.ig2;
import unnamed.kd3;
import unnamed.ky0;
import unnamed.l63;
import unnamed.n51;
import unnamed.vl3;
import unnamed.wa3;
import unnamed.wl3;
import unnamed.xj0;
import unnamed.zd0;

public final class RetainLimitedTimeTip implements ga1, View.OnClickListener, eg2.c, ky0.c {
    public static final Companion companion = new Companion(null);

    public static final String SPEC_TAG = gw2.a("", "");
    public static final String EVENT_PAGE_VIEW = gw2.a("", "");
    public static final String PLACEMENT_68 = gw2.a("", "");

    public static final String PLACEMENT_69 = gw2.a("", "");
    public static final String PLACEMENT_70 = gw2.a("", "");
    public static final String PLACEMENT_71 = gw2.a("", "");
    public static final String PLACEMENT_72 = gw2.a("", "");
    public static final String PLACEMENT_73 = gw2.a("", "");
    public static final String PLACEMENT_74 = gw2.a("", "");
    public static final String PLACEMENT_75 = gw2.a("", "");

    private final String placementKey;
    private final g lifecycleOwner;
    private final Activity activity;
    private final View rootView;
    private final View closeButton;
    private final View infoButton;
    private int tipType;
    private ig2 tipDialog;

    private gg2.a dialogCallback;

    public RetainLimitedTimeTip(String placementKey, g lifecycleOwner, Activity activity, View rootView) {
        n51.e(placementKey, gw2.a("", ""));
        n51.e(lifecycleOwner, gw2.a("", ""));
        this.placementKey = placementKey;
        this.lifecycleOwner = lifecycleOwner;
        this.activity = activity;
        this.rootView = rootView;
        this.closeButton = rootView != null ? rootView.findViewById(R.id.gi) : null;
        this.infoButton = rootView != null ? rootView.findViewById(R.id.oc) : null;

        dialogCallback = new gg2.a() {
            @Override
            public void a(boolean confirmed) {
                if (confirmed) {
                    if (kd3.c().a()) {
                        kd3.c().k(true);
                    }
                    tipType = computeTipType();
                    trackTipEvent(gw2.a("", ""), false);
                    kd3.c().f();
                }
            }
        };

        eg2.a holder = eg2.g;
        int visibility = (!holder.a().l() && !wl3.c()) ? View.VISIBLE : View.GONE;
        if (rootView != null) {
            rootView.setVisibility(visibility);
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        if (infoButton != null) {
            infoButton.setOnClickListener(this);
        }

        lifecycleOwner.a(this);
        holder.a().f(this);

        // Bottom margin depends on whether the host is a RemoteActivity
        if (rootView != null) {
            ViewGroup.LayoutParams lp = rootView.getLayoutParams();
            if (lp != null && lp instanceof ConstraintLayout.b) {
                ConstraintLayout.b param = (ConstraintLayout.b) lp;
                if (activity instanceof RemoteActivity) {
                    param.bottomMargin = (int) (wa3.f(activity) * 0.32);
                } else {
                    param.bottomMargin = (int) (wa3.f(activity) * 0.254);
                }
                rootView.setLayoutParams(lp);
            }
        }
    }

    @l(g.b.ON_CREATE)
    public final void onLifecycleCreate() {
        ky0.l().k(this);
    }

    @l(g.b.ON_START)
    public final void onLifecycleStart() {
    }

    @l(g.b.ON_STOP)
    public final void onLifecycleStop() {
    }

    @l(g.b.ON_DESTROY)
    public final void onLifecycleDestroy() {
        lifecycleOwner.c(this);
        eg2.g.a().v(this);
        ky0.l().z(this);
    }

    private void logTipShown() {
        zd0.c().l(new vl3());
        xj0.a(gw2.a("", ""), gw2.a("", ""));
        xj0.a(gw2.a("", ""), gw2.a("", ""));
        xj0.a(gw2.a("", ""), gw2.a("", ""));
    }

    @Override
    public void r() {
        if (!isActivityAlive()) return;

        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }

    @Override
    public void s() {
        if (!isActivityAlive()) return;

        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }

    @Override
    public void L(int event, boolean success, int code) {
        if (isActivityAlive() && success) {
            if (rootView != null) {
                rootView.setVisibility(View.GONE);
            }
        }

        if (computeTipType() != tipType) return;

        if (success) {
            l63.e(R.string.pp);
            logTipShown();
            return;
        }

        if (!isActivityAlive()) return;

        new b.a(activity)
                .g(R.string.nd)
                .p(R.string.nw, (dialog, which) -> {
                    if (isActivityAlive()) {
                        dialog.dismiss();
                        reportDismissed();
                    }
                })
                .j(R.string.bi, null)
                .d(false)
                .x();
    }

    @Override
    public void t(String e, String scope, String action) {
        // no-op
    }

    @Override
    public void N(ky0.b event) {
        if (computeTipType() != tipType) return;

        if (wl3.c()) {
            kd3.c().h();
        }

    }

    private void reportDismissed() {
        trackTipEvent(gw2.a("", ""), true);
    }

    private int computeTipType() {
        int type = 67;
        if (n51.a(placementKey, PLACEMENT_75)) {
            type = 75;
        } else if (n51.a(placementKey, PLACEMENT_74)) {
            type = 74;
        } else if (n51.a(placementKey, PLACEMENT_73)) {
            type = 73;
        } else if (n51.a(placementKey, PLACEMENT_72)) {
            type = 72;
        } else if (n51.a(placementKey, PLACEMENT_71)) {
            type = 71;
        } else if (n51.a(placementKey, PLACEMENT_70)) {
            type = 70;
        } else if (n51.a(placementKey, PLACEMENT_69)) {
            type = 69;
        } else if (n51.a(placementKey, PLACEMENT_68)){
            type = 68;
        }
        return type;
    }

    private boolean isActivityAlive() {
        return activity != null && !activity.isFinishing();
    }

    @Override
    public void onClick(View view) {
        Integer id = view != null ? view.getId() : null;

        if (id == null || id != R.id.gi) {
            if (id != null && id == R.id.oc) {
                if (activity == null) return;

                if (tipDialog == null) {
                    tipDialog = new ig2(activity);
                    tipDialog.i(dialogCallback);
                }

                boolean showing = tipDialog != null && tipDialog.isShowing();
                if (showing) return;

                if (tipDialog != null) {
                    tipDialog.show();
                }
                xj0.a(gw2.a("", ""), gw2.a("", ""));
                xj0.a(gw2.a("", ""), gw2.a("", ""));
            }
            return;
        }

        eg2.a holder = eg2.g;
        holder.a().y(true);
        holder.a().p();
    }

    public final void trackTipEvent(String event, boolean logOnly) {
        n51.e(event, gw2.a("", ""));
        ky0.l().n(activity, tipType, event);

        if (!logOnly) {
            xj0.a(
                    gw2.a("", ""),
                    gw2.a("", ""));
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(i20 marker) {
            this();
        }
    }
}
