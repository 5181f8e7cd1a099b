/*
 * Runnable that performs one of five actions on the held object d, chosen by the tag c. Tags 0 to
 * 3 each cast d to a different type and make one call, and any other tag treats d as a
 * TestSuiteActivity and swaps views in its container. A wrong pairing of tag and object throws
 * ClassCastException only when run() executes.
 */
package com.applovin.exoplayer2.a;

import android.view.ViewGroup;

import checks.NullChecks;

import com.applovin.exoplayer2.ui.f_2;
import com.zentenix.iphonepro.ios.MainActivity;
import com.zentenix.iphonepro.ios.meme.WallpaperActivity;
import com.ironsource.kc;
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;

public final class g0_2 implements Runnable {
    // Selects which action this instance runs.
    public final int c;
    public final Object d;

    public g0_2(Object obj, int i) {
        this.c = i;
        this.d = obj;
    }

    @Override
    public final void run() {
        switch (this.c) {
            case 0:
                a_2.b0((a_2) this.d);
                return;
            case 1:
                ((f_2) this.d).b();
                return;
            case 2:
                ((MainActivity) this.d).maxInterstitialAd.loadAd();
                return;
            case 3:
                WallpaperActivity wallpaperActivity = (WallpaperActivity) this.d;
                wallpaperActivity.hidePreview(wallpaperActivity.previewLayout);
                return;
            default:
                TestSuiteActivity activity = (TestSuiteActivity) this.d;
                int i = TestSuiteActivity.f;
                // Each NullChecks.throwUninitializedProperty call is followed by throw null, so a
                // branch can never fall through to code that would dereference the missing field.
                NullChecks.checkParameterNotNull(activity, "this$0");
                kc wrapper = activity.d;
                if (wrapper == null) {
                    NullChecks.throwUninitializedProperty("mWebViewWrapper");
                    throw null;
                } else if (wrapper.c().getParent() == null) {
                    ViewGroup viewGroup = activity.c;
                    if (viewGroup == null) {
                        NullChecks.throwUninitializedProperty("mContainer");
                        throw null;
                    }
                    // activity.d is read again before each use rather than kept in a local, so
                    // every use is preceded by its own null check.
                    kc wrapper2 = activity.d;
                    if (wrapper2 != null) {
                        viewGroup.removeView(wrapper2.d());
                        ViewGroup viewGroup2 = activity.c;
                        if (viewGroup2 == null) {
                            NullChecks.throwUninitializedProperty("mContainer");
                            throw null;
                        }
                        kc wrapper3 = activity.d;
                        if (wrapper3 != null) {
                            // Order matters: the view from d() is removed from the container
                            // first, then the view from c() is added with the layout parameters
                            // from a(), and only then is b() called on the wrapper.
                            viewGroup2.addView(wrapper3.c(), activity.a());
                            kc wrapper4 = activity.d;
                            if (wrapper4 != null) {
                                wrapper4.b();
                                return;
                            } else {
                                NullChecks.throwUninitializedProperty("mWebViewWrapper");
                                throw null;
                            }
                        } else {
                            NullChecks.throwUninitializedProperty("mWebViewWrapper");
                            throw null;
                        }
                    } else {
                        NullChecks.throwUninitializedProperty("mWebViewWrapper");
                        throw null;
                    }
                } else {
                    return;
                }
        }
    }
}
