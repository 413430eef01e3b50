/*
 * A final BaseSubject that is also a RetryableConsumer and a Subject.
 */
package unnamed;

public final class ObservableRelay<T> extends BaseSubject
        implements RetryableConsumer<T>, Subject<T> {

    protected ObservableRelay() {
        super(false);
    }

}
