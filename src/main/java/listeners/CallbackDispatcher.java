/*
 * Routes several unrelated callback interfaces through one class. Each constructor stores a target
 * and a kind code, and each interface method casts the target back to the one type it expects, so
 * calling a method on an instance built for another target fails with a ClassCastException. apply
 * branches on kind: kind 1 posts a gzip-compressed JSON payload and turns the HTTP outcome into a
 * CctBackend.Response, and every other kind groups cursor rows into a map of sets. The remaining
 * methods each serve one target: a page counter bump, event forwarding with buffering, session
 * file cleanup and combining two pending config tasks.
 */
package listeners;

import android.database.Cursor;

import com.mirorix.photoeditor.photolab.ui.activities.ChoosePhotoActivity;
import com.google.firebase.encoders.EncodingException;

import analytics.AnalyticsProxy;
import async.PendingTask;
import configtasks.ActivationContinuation;
import crash.FileStore;
import crash.SessionKey;
import events.BufferingEventHandler;
import events.Event;
import events.EventHandler;
import json.JsonEncoder;
import logging.Logger;
import payload.ResponseJson;
import payload.ResponseJsonReader;
import reactive.Receiver;
import scheduling.ScheduledJob;
import storage.ReportDirectories;
import storage.SessionFileFilter;
import store.EventStore;
import store.StoreTask;
import sync.SyncGuard;
import transport.CctBackend;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class CallbackDispatcher implements Receiver, SyncGuard.Section, EventStore.Function, EventHandler, com.google.android.gms.tasks.a_2, com.google.android.gms.tasks.b_2 {

    /**
     * Object the callbacks act on; its runtime type depends on kind, and each method casts it back
     * to the type it expects.
     */
    public final Object target;
    /**
     * Set only by the constructors: 0 activity, 1 transport backend, 2 store task, 4 map, 5
     * analytics proxy, 6 file store, 7 remoteconfig a_2, 8 scheduled job. Only apply reads it; the
     * other methods rely on being called for their matching kind.
     */
    public final int kind;

    public CallbackDispatcher(AnalyticsProxy analyticsProxy) {
        this.kind = 5;
        this.target = analyticsProxy;
    }

    public CallbackDispatcher(ChoosePhotoActivity chooseActivity) {
        this.kind = 0;
        this.target = chooseActivity;
    }

    public CallbackDispatcher(com.google.firebase.remoteconfig.a_2 remoteConfig) {
        this.kind = 7;
        this.target = remoteConfig;
    }

    public CallbackDispatcher(CctBackend cctBackend) {
        this.kind = 1;
        this.target = cctBackend;
    }

    public CallbackDispatcher(FileStore fileStore) {
        this.kind = 6;
        this.target = fileStore;
    }

    public CallbackDispatcher(ScheduledJob scheduledJob) {
        this.kind = 8;
        this.target = scheduledJob;
    }

    public CallbackDispatcher(Map map) {
        this.kind = 4;
        this.target = map;
    }

    public CallbackDispatcher(StoreTask storeTask) {
        this.kind = 2;
        this.target = storeTask;
    }

    /**
     * Valid only for kind 2; delegates to StoreTask.compute on each call, and no caching is done
     * here.
     */
    @Override
    public Object getCachedValue() {
        return ((StoreTask) this.target).compute();
    }

    /**
     * Kind 1 treats the argument as a CctBackend.Request and returns a CctBackend.Response; any
     * other kind treats it as a Cursor, fills the Map target and returns null.
     */
    @Override
    public Object apply(Object object) {
        try {
            switch (this.kind) {
                case 1: {
                    CctBackend backend = (CctBackend) this.target;
                    CctBackend.Request input = (CctBackend.Request) object;
                    Logger.debug("CctTransportBackend", "Making request to: %s", input.url);
                    HttpURLConnection urlConnection = (HttpURLConnection) input.url.openConnection();
                    // The connect timeout is fixed at 30 seconds, while the read timeout comes
                    // from the backend.
                    urlConnection.setConnectTimeout(30000);
                    urlConnection.setReadTimeout(backend.readTimeout);
                    urlConnection.setDoOutput(true);
                    // Redirects are not followed here; a 301, 302 or 307 is instead returned to
                    // the caller together with its Location, so the caller can resend.
                    urlConnection.setInstanceFollowRedirects(false);
                    urlConnection.setRequestMethod("POST");
                    urlConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.0.0"));
                    // These headers must match the body, which is gzip-compressed JSON, and gzip
                    // is also accepted for the reply.
                    urlConnection.setRequestProperty("Content-Encoding", "gzip");
                    urlConnection.setRequestProperty("Content-Type", "application/json");
                    urlConnection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = input.apiKey;
                    // The API key header is sent only when the request carries one.
                    if (apiKey != null) {
                        urlConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    try {
                        OutputStream outputStream = urlConnection.getOutputStream();
                        try {
                            // The encoder writes through gzip into the connection's stream. Each
                            // failure path closes the inner stream, then the outer one, and
                            // swallows close errors so that the first exception is the one
                            // rethrown.
                            OutputStream gzipStream = new GZIPOutputStream(outputStream);
                            try {
                                ((JsonEncoder) backend.encoder).encode(input.payload, new BufferedWriter(new OutputStreamWriter(gzipStream)));
                            } catch (Throwable e) {
                                try {
                                    gzipStream.close();
                                } catch (Throwable ignored) {
                                }
                                throw e;
                            }
                            // Closing the gzip stream writes its trailer, so it must happen before
                            // the body counts as sent.
                            gzipStream.close();
                        } catch (Throwable e) {
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (Throwable ignored) {
                                }
                            }
                            throw e;
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (ConnectException | UnknownHostException e) {
                        Logger.flush("CctTransportBackend");
                        return new CctBackend.Response(500, null, 0);
                    } catch (EncodingException | IOException e) {
                        Logger.flush("CctTransportBackend");
                        return new CctBackend.Response(400, null, 0);
                    }
                    int responseCode = urlConnection.getResponseCode();
                    Logger.flush("CctTransportBackend");
                    urlConnection.getHeaderField("Content-Type");
                    Logger.flush("CctTransportBackend");
                    urlConnection.getHeaderField("Content-Encoding");
                    Logger.flush("CctTransportBackend");
                    // For example, a 307 with Location set yields Response(307, thatUrl, 0).
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        return new CctBackend.Response(responseCode, new URL(urlConnection.getHeaderField("Location")), 0);
                    }
                    // Any other non-200 code is passed through without reading the body.
                    if (responseCode != 200) {
                        return new CctBackend.Response(responseCode, null, 0);
                    }
                    InputStream inputStream = urlConnection.getInputStream();
                    CctBackend.Response response;
                    try {
                        InputStream responseStream;
                        // The body is unwrapped only when the server marks it as gzip; otherwise
                        // the raw stream is parsed.
                        if ("gzip".equals(urlConnection.getHeaderField("Content-Encoding"))) {
                            responseStream = new GZIPInputStream(inputStream);
                        } else {
                            responseStream = inputStream;
                        }
                        try {
                            // Only the wait time from the JSON reply is kept, and it becomes the
                            // response's third field.
                            long waitMillis = ((ResponseJson) ResponseJsonReader.parse(new BufferedReader(new InputStreamReader(responseStream)))).waitMillis;
                            response = new CctBackend.Response(responseCode, null, waitMillis);
                        } catch (Throwable e) {
                            if (responseStream != null) {
                                try {
                                    responseStream.close();
                                } catch (Throwable ignored) {
                                }
                            }
                            throw e;
                        }
                        if (responseStream != null) {
                            responseStream.close();
                        }
                    } catch (Throwable e) {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (Throwable ignored) {
                            }
                        }
                        throw e;
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    return response;
                }
                // Each row gives a long key in column 0 and two strings in columns 1 and 2. Rows
                // with the same key share one HashSet, created the first time that key appears, so
                // the map is filled in place. An empty cursor leaves the map unchanged.
                default: {
                    Map map = (Map) this.target;
                    Cursor cursor = (Cursor) object;
                    while (cursor.moveToNext()) {
                        long key = cursor.getLong(0);
                        Set set = (Set) map.get(Long.valueOf(key));
                        if (set == null) {
                            set = new HashSet();
                            map.put(Long.valueOf(key), set);
                        }
                        set.add(new EventStore.Entry(cursor.getString(1), cursor.getString(2), null));
                    }
                    return null;
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions, such as an IOException from getResponseCode, leave through here
            // unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Kind 0 only: advances the activity's page counter by one, and the argument is ignored.
     */
    @Override
    public void accept(Object object) {
        ChoosePhotoActivity activity = (ChoosePhotoActivity) this.target;
        activity.pageIndex++;
    }

    /**
     * Kind 5 only. Locking the proxy keeps the handler check and the dispatch together, so other
     * code synchronized on the proxy cannot swap the handler between them. While the handler is
     * buffering, the event is also kept in pendingEvents and is still passed to the handler.
     */
    @Override
    public void onEvent(Event event) {
        AnalyticsProxy proxy = (AnalyticsProxy) this.target;
        synchronized (proxy) {
            if ((proxy.handler instanceof BufferingEventHandler)) {
                proxy.pendingEvents.add(event);
            }
            proxy.handler.onEvent(event);
        }
    }

    /**
     * Kind 6 only. On success it deletes every file matching the session id across the sessions,
     * archive and reports directories and returns true, without checking whether each delete
     * worked. On failure it returns false and does not rethrow the task's error.
     */
    @Override
    public Object d(PendingTask task) {
        FileStore fileStore = (FileStore) this.target;
        if (task.isSuccessful()) {
            SessionKey sessionKey = (SessionKey) task.getResult();
            sessionKey.getId();
            ReportDirectories directories = fileStore.reportFiles;
            String sessionId = sessionKey.getId();
            SessionFileFilter filter = new SessionFileFilter(sessionId);
            Iterator<File> it = ((ArrayList<File>) (ArrayList) ReportDirectories.concat(ReportDirectories.listFiles(directories.sessionsDir, filter), ReportDirectories.listFiles(directories.archiveDir, filter), ReportDirectories.listFiles(directories.reportsDir, filter))).iterator();
            while (it.hasNext()) {
                it.next().delete();
            }
            return true;
        }
        task.getError();
        return false;
    }

    /**
     * Kind 7 only. Reads both pending tasks once, passes them to c_2.f, and chains an
     * ActivationContinuation on the result. The continuation gets those same two task instances
     * and runs with remoteConfig.b.
     */
    @Override
    public PendingTask e(Object object) {
        com.google.firebase.remoteconfig.a_2 remoteConfig = (com.google.firebase.remoteconfig.a_2) this.target;
        PendingTask<com.google.firebase.remoteconfig.internal.a_2> fetchedTask = remoteConfig.c.get();
        PendingTask<com.google.firebase.remoteconfig.internal.a_2> activeTask = remoteConfig.d.get();
        return com.google.android.gms.tasks.c_2.f(fetchedTask, activeTask).chain(remoteConfig.b, new ActivationContinuation(remoteConfig, fetchedTask, activeTask));
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the compiler accepts throwing a checked type. The
        // RuntimeException return type lets callers write throw sneakyThrow(...) to end a branch.
        throw (T) thrown;
    }
}
