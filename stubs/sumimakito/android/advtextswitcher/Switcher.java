// Stand-in for AdvTextSwitcher (sumimakito.android.advtextswitcher): Switcher, which moves an
// AdvTextSwitcher to its next text every given number of milliseconds while started.
package sumimakito.android.advtextswitcher;

import android.os.Handler;
import android.os.Looper;

public class Switcher {

    private final AdvTextSwitcher textSwitcher;
    private final int duration;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean paused = true;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            textSwitcher.next();
            handler.postDelayed(this, duration);
        }
    };

    public Switcher(AdvTextSwitcher textSwitcher, int duration) {
        this.textSwitcher = textSwitcher;
        this.duration = duration;
    }

    public boolean isPaused() {
        return paused;
    }

    public Switcher start() {
        handler.removeCallbacks(tick);
        paused = false;
        handler.postDelayed(tick, duration);
        return this;
    }

    public Switcher pause() {
        handler.removeCallbacks(tick);
        paused = true;
        return this;
    }
}
