package unnamed;

import androidx.lifecycle.Observer;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Handles a Volley request error. It records a false status in RequestStatus, then pushes
 * Boolean.FALSE to the observer if one was given.
 */
public final class LoadErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
        RequestStatus.update(false);
        // The observer is optional; a null one skips the push, but the status update above still
        // happens.
        if (this.observer != null) {
            this.observer.onChanged(Boolean.FALSE);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    public LoadErrorListener(Observer observer) {
        this.observer = observer;
    }
    public final Observer observer;
}
