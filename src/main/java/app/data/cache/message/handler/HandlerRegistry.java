/*
 * Groups weak references to Handlers by integer message code. dispatch sends a message to every
 * live handler registered under that code, plus those registered under Integer.MIN_VALUE. Each
 * handler gets its own copy of the message. Both methods lock on the instance, so registration and
 * dispatch never interleave.
 */
package app.data.cache.message.handler;

import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

public class HandlerRegistry {
    public SparseArray handlers;

    public void register(int i, Object obj) {
        synchronized (this) {
            if (obj != null) {
                // The map is created on the first non-null registration. Until then, dispatch does
                // nothing.
                if (this.handlers == null) {
                    this.handlers = new SparseArray();
                }
                ArrayList arrayList = (ArrayList) this.handlers.get(i);
                if (arrayList == null) {
                    arrayList = new ArrayList();
                    this.handlers.put(i, arrayList);
                }
                // Each call wraps the handler in a new WeakReference. WeakReference compares by
                // identity, so registering one handler twice delivers two copies per message.
                arrayList.add(new WeakReference(obj));
            }
        }
    }

    public void dispatch(int i, Object obj) {
        synchronized (this) {
            if (this.handlers != null) {
                // Code-specific handlers come first and catch-all handlers second, each in
                // registration order.
                LinkedHashSet linkedHashSet = new LinkedHashSet();
                ArrayList arrayList = (ArrayList) this.handlers.get(i);
                if (arrayList != null) {
                    linkedHashSet.addAll(arrayList);
                }
                // handlers registered under Integer.MIN_VALUE receive every message
                if (i != Integer.MIN_VALUE) {
                    ArrayList arrayList2 = (ArrayList) this.handlers.get(Integer.MIN_VALUE);
                    if (arrayList2 != null) {
                        linkedHashSet.addAll(arrayList2);
                    }
                }
                Iterator it = linkedHashSet.iterator();
                while (it.hasNext()) {
                    WeakReference weakReference = (WeakReference) it.next();
                    if (weakReference != null) {
                        Object obj2 = weakReference.get();
                        // References to collected handlers are skipped, but they stay in the
                        // lists.
                        if (obj2 == null) {
                            continue;
                        } else {
                            // register accepts any Object. A non-Handler registered here fails
                            // with ClassCastException at dispatch time.
                            Handler handler = (Handler) obj2;
                            Message message = (Message) obj;
                            // Each handler gets a fresh copy because one Message instance can be
                            // queued only once. The caller's message is never queued itself.
                            Message obtain = new Message();
                            obtain.copyFrom(message);
                            handler.sendMessage(obtain);
                        }
                    }
                }
            }
        }
    }
}
