/*
 * Runnable that fails a bidding ad load with a given code and message, and does nothing if the
 * adapter has already finished.
 */
package unnamed;

public final class LoadTask implements Runnable {
    public final BiddingAdAdapter adapter;
    public final String errorCode;
    public final String errorMessage;

    @Override
    public final void run() {
        BiddingAdAdapter adapter = this.adapter;
        String errorCode = this.errorCode;
        String errorMessage = this.errorMessage;
        // The finished check makes a late run harmless: stopping, reporting the code and message
        // joined through StringDecoder, then notifying happen only while the adapter is
        // unfinished.
        if (!adapter.finished) {
            adapter.stopLoading();
            adapter.reportLoadFailed(errorCode + StringDecoder.decode("") + errorMessage);
            adapter.notifyLoadFailed();
        }
    }

    public LoadTask(BiddingAdAdapter adapter, String errorCode, String errorMessage) {
        this.adapter = adapter;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
