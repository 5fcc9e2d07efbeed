/*
 * Adapts an RxJava Observer so subclasses only supply execute for each emitted value, plus
 * onError. Subscription and completion do nothing.
 */
package observe.core.task.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 订阅一个异步结果的任务: 每个结果交给 execute, 出错交给 onError
 */
public abstract class ResultObserver implements Observer<Object> {

    public abstract void execute(Object data);

    public abstract void onError(Throwable throwable);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object data) {
        execute(data);
    }

    @Override
    public void onComplete() {
    }
}
