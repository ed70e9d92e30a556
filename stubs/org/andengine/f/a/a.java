// Stand-in for the engine's base game activity (obfuscated name), written from the project's callers: engine, touch view and tick.
package org.andengine.f.a;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * Ticks the engine on the main thread every 16 ms with a fixed 0.016 s step, unlike AndEngine,
 * whose update thread passes the time actually elapsed.
 */
public abstract class a extends Activity {
    private static final long TICK_MILLIS = 16;

    /** The engine. */
    public org.andengine.b.a_2 l_2;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            l_2.onUpdate(TICK_MILLIS / 1000f);
            handler.postDelayed(this, TICK_MILLIS);
        }
    };

    public abstract org.andengine.b.c.a onCreateEngineOptions();

    protected abstract void onCreateResources();

    protected abstract org.andengine.c.c.e onCreateScene();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        l_2 = new org.andengine.b.a_2(onCreateEngineOptions());
        setContentView(new View(this) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                return onViewTouched(this, event);
            }
        });
        onCreateResources();
        l_2.a(onCreateScene());
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MILLIS);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(tick);
    }

    public org.andengine.b.a_2 getEngine() {
        return l_2;
    }

    public org.andengine.opengl.d.e getVertexBufferObjectManager() {
        return l_2.getVertexBufferObjectManager();
    }

    /** A view touch becomes a TouchEvent in scene coordinates: the view shows the camera, y grows up. */
    private boolean onViewTouched(View view, MotionEvent motionEvent) {
        org.andengine.b.a.b camera = l_2.getCamera();
        float viewWidth = view.getWidth() > 0 ? view.getWidth() : camera.getWidth();
        float viewHeight = view.getHeight() > 0 ? view.getHeight() : camera.getHeight();
        float x = camera.getXMin() + motionEvent.getX() * camera.getWidth() / viewWidth;
        float y = camera.getYMin() + (viewHeight - motionEvent.getY()) * camera.getHeight() / viewHeight;
        l_2.onTouch(org.andengine.e.b.a_2.obtain(x, y, motionEvent.getActionMasked()));
        return true;
    }
}
