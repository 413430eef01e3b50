package app.net.request.coroutine;

import com.android.oubin.activity.MainActivity;

import app.input.module.core.reader.InputReader;

/**
 * Holds a reference to the MainActivity it was built with and adds no behaviour of its own.
 */
public final class MainActivityHolder implements InputReader.Builder {
    public final MainActivity mainActivity;

    public MainActivityHolder(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
