package app.fragments.listeners;

import android.database.sqlite.SQLiteDatabase;
import android.widget.ImageView;

import com.mirorix.photoeditor.photolab.base.BaseFragment;
import com.mirorix.photoeditor.photolab.ui.fragments.MyGalleryFragment;

import app.analytics.AnalyticsListener;
import app.analytics.AnalyticsProxy;
import app.connector.AnalyticsConnector;
import app.context.EventContext;
import app.databinding.EffectPanelBaseBinding;
import app.deferred.Deferred;
import app.deferred.Provider;
import app.encoding.Encoding;
import app.events.EventHandler;
import app.functions.Consumer;
import app.logging.EventLogger;
import app.logging.EventReceiver;
import app.logging.TimedEventLogger;
import app.proto.Intrinsics;
import app.scheduling.StoreInitializer;
import app.store.EventStore;
import app.sync.SyncGuard;
import app.tasks.TaskResult;
import app.util.ViewUtils;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

/**
 * Each method casts target to the type its constructor took, so calling a method meant for another
 * target type throws ClassCastException.
 */
public final class ActionHandler implements Consumer, SyncGuard.CriticalSection, EventStore.Function, Deferred.DeferredHandler, com.google.android.gms.tasks.b_2 {
    public final Object target;

    @Override
    public Object apply(Object object) {
        String sql = (String) this.target;
        SQLiteDatabase database = (SQLiteDatabase) object;
        Encoding encoding = EventStore.ENCODING;
        // The target SQL runs before the purge, so the purge sees any num_attempts values it
        // changed.
        database.compileStatement(sql).execute();
        // Drops every event with 16 or more attempts.
        database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
        return null;
    }

    @Override
    public void accept(Object object) {
        // On error, shows the empty-photo view; the throwable is not used.
        BaseFragment galleryFragment = (MyGalleryFragment) this.target;
        Throwable throwable = (Throwable) object;
        int n = MyGalleryFragment.defaultValue;
        Intrinsics.checkNotNullParameter(galleryFragment, "this\u00240");
        ImageView imageView = ((EffectPanelBaseBinding) galleryFragment.getBinding()).imageView;
        Intrinsics.checkNotNullExpressionValue(imageView, "mBinding.ivEmptyPhoto");
        ViewUtils.makeVisible(imageView);
    }

    @Override
    public Object execute() {
        StoreInitializer initializer = (StoreInitializer) this.target;
        // Reschedules every context the store returns, passing 1 for each.
        for (EventContext eventContext : initializer.store.getContexts()) {
            initializer.scheduler.schedule(eventContext, 1);
        }
        return null;
    }

    @Override
    public void handle(Provider provider) {
        AnalyticsProxy proxy = (AnalyticsProxy) this.target;
        AnalyticsConnector connector = (AnalyticsConnector) provider.get();
        EventLogger eventLogger = new EventLogger(connector);
        AnalyticsListener listener = new AnalyticsListener();
        // Registers under "clx" first.
        AnalyticsConnector.Registration registration = connector.register("clx", listener);
        // Falls back to the "crash" origin when "clx" cannot be registered.
        if ((registration == null ? connector.register("crash", listener) : registration) != null) {
            EventReceiver receiver = new EventReceiver();
            // Wraps the event logger with a 500 ms timeout.
            TimedEventLogger logger = new TimedEventLogger(eventLogger, 500, TimeUnit.MILLISECONDS);
            // Locks the proxy so the handler list is read and the receiver and logger are swapped
            // as one step for others synchronizing on it.
            synchronized (proxy) {
                Iterator<EventHandler> iterator = proxy.handlers.iterator();
                // Each assignment replaces the last, so the receiver ends with the final handler,
                // or none if the list is empty.
                while (iterator.hasNext()) {
                    receiver.handler = iterator.next();
                }
                listener.receiver = receiver;
                listener.logger = logger;
                proxy.receiver = receiver;
                proxy.logger = logger;
            }
        }
    }

    @Override
    public TaskResult e(Object object) {
        com.google.firebase.remoteconfig.internal.b_2.a_2 response = (com.google.firebase.remoteconfig.internal.b_2.a_2) this.target;
        com.google.firebase.remoteconfig.internal.a_2 container = (com.google.firebase.remoteconfig.internal.a_2) object;
        int[] codes = com.google.firebase.remoteconfig.internal.b_2.j;
        // Returns the target response; the container is not used.
        return com.google.android.gms.tasks.c_2.d(response);
    }

    public ActionHandler(AnalyticsProxy target) {
        this.target = target;
    }

    public ActionHandler(MyGalleryFragment target) {
        this.target = target;
    }

    public ActionHandler(com.google.firebase.remoteconfig.internal.b_2.a_2 target) {
        this.target = target;
    }

    public ActionHandler(StoreInitializer target) {
        this.target = target;
    }
}
