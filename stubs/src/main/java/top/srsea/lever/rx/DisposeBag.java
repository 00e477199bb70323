/*
 * Replacement for top.srsea.lever.rx.DisposeBag (helper library, not served by any registry):
 * collects subscriptions and disposes them together; still usable after a release.
 */
package top.srsea.lever.rx;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class DisposeBag {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void add(Disposable disposable) {
        disposables.add(disposable);
    }

    public void release() {
        disposables.clear();
    }
}
