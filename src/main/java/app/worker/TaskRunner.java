/*
 * Submits a request through the dispatcher reached from the holder's target, with the branch
 * picked by mode. Mode 0 submits a new request with code 1015 and a Completion tagged 0. Any other
 * mode first enters and leaves the lock's monitor, then submits a request for the dispatcher
 * state's key with code 1020 and a Completion tagged 2. Each Completion also gets the lock.
 */
package app.worker;

public final class TaskRunner implements Runnable {
    
    public final int mode;
    public final Holder holder;
    public final Lock lock;
    
    public TaskRunner(Holder holder, Lock lock, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.lock = lock;
    }
    
    @Override
    public final void run() {
        // Every mode other than 0, negatives included, takes the default branch.
        switch (mode) {
            case 0: {
                Holder holder = this.holder;
                Lock lock = this.lock;
                Target target = (Target) holder.target;
                int value = Settings.value;
                Impl impl = (Impl) target;
                Service service = impl.service;
                // getClass throws NullPointerException on a null service before the dispatcher is
                // read.
                service.getClass();
                Dispatcher dispatcher = service.dispatcher;
                Request request = dispatcher.newRequest();
                dispatcher.submit(request, 1015, new Completion(request, lock, 0));
            } break;
            default: {
                Holder holder = this.holder;
                Lock lock = this.lock;
                holder.getClass();
                // acquire and release the lock's monitor
                synchronized (lock) {
                }
                // The target is read only after the monitor was released, so writes made under
                // that monitor before its release are visible here.
                Target target = (Target) holder.target;
                int value = Settings.value;
                Impl impl = (Impl) target;
                Service service = impl.service;
                Dispatcher dispatcher = service.dispatcher;
                Request request = dispatcher.requestFor((Key) dispatcher.state.key);
                dispatcher.submit(request, 1020, new Completion(request, lock, 2));
                // After submitting, impl.service is read twice more, and each read throws
                // NullPointerException if it is null.
                service = impl.service;
                service.getClass();
                Service service2 = impl.service;
                service2.getClass();
            } break;
        }
    }
}
