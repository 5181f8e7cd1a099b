package com.applovin.exoplayer2.b;

import android.view.View;

import com.zentenix.iphonepro.ios.meme.WallpaperActivity;

public final class a0_2 implements Runnable {
    // Selects which action this instance runs.
    public final int c;
    public final Object d;
    public final Object e;

    public a0_2(Object obj, Object obj2, int i) {
        this.c = i;
        this.d = obj;
        this.e = obj2;
    }

    @Override
    public final void run() {
        // Only mode 3 is created. It ends WallpaperActivity.hidePreview once the fade is over:
        // the preview e goes GONE and the banner of the activity d shows again.
        switch (this.c) {
            case 3:
                ((View) this.e).setVisibility(View.GONE);
                ((WallpaperActivity) this.d).bannerAds.setVisibility(View.VISIBLE);
                return;
        }
    }
}
