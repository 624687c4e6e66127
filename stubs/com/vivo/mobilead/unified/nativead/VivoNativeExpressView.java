package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/*
 * Stand-in for the ad service's SDK, which is not part of this project: it serves no real ads.
 * A load answers ready, or failed for an empty position id; a show answers shown.
 */
public class VivoNativeExpressView extends FrameLayout {
    private final UnifiedVivoNativeExpressAdListener listener;

    /** A blank native ad: shown when it is put on screen, a tap clicks, its one child closes it. */
    public VivoNativeExpressView(Context context, UnifiedVivoNativeExpressAdListener listener) {
        super(context);
        this.listener = listener;
        setOnClickListener(v -> listener.onAdClick(this));
        View close = new View(context);
        close.setOnClickListener(v -> listener.onAdClose(this));
        addView(close);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        listener.onAdShow(this);
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
