/*
 * Hosts the lock screen. onCreate inflates an UnlockLayout into a bare FrameLayout and watches the
 * hint view for a slide; a long enough rightward slide detaches the layout and finishes the
 * activity. The most recently created instance is published through a static field.
 */
package com.ln.lockscreen;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.lockscreen.christmas.iphonelock.R;
import com.ln.view.UnlockLayout;

public class LockScreenActivity extends Activity implements View.OnTouchListener {

    private static LockScreenActivity instance;

    private UnlockLayout unlockLayout;
    private float slideStartX;

    public static LockScreenActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        FrameLayout parent = new FrameLayout(this);
        setContentView(parent);
        unlockLayout = UnlockLayout.inflate(this, parent);
        unlockLayout.show();
        unlockLayout.findViewById(R.id.stv_layout_unlock).setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View hint, MotionEvent event) {
        // Returning true on DOWN keeps the hint receiving the UP. A slide counts only when it ends
        // more than half the hint's width right of where it started: on a 300-wide hint, 200
        // unlocks and 100 does not.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            slideStartX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() - slideStartX > hint.getWidth() / 2f) {
            unlockLayout.detach();
            finish();
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the field only if no newer activity has already replaced it.
        if (instance == this) {
            instance = null;
        }
    }
}
