/*
 * Adapter that sends callbacks to whichever object its constructor received: a NativeAdView, an
 * hc, a ContentQuery or a zzl. Each interface method casts that one stored object to the type it
 * needs, so each instance serves only the methods that match its constructor. onFailure and
 * onSuccess forward to the hc, setMediaContent goes to the view's r delegate, load reads a content
 * query into a map, and onChanged notifies the zzl's s listener.
 */
package app.ads2;

import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import androidx.collection.ArrayMap;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.internal.overlay.zzl;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.hc;
import com.google.android.gms.internal.ads.m7_2;

import app.ads.AdLog;
import app.ads.AdCallback;
import app.ads.AdEventListener;
import app.ads.AdMediaContent;
import app.ads.AdOverlayListener;

import app.proto.ContentQuery;
import app.proto.QueryHandler;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class NativeAdAdapter implements AdCallback, AdEventListener, QueryHandler {
    /**
     * Calling a method meant for another constructor's type fails the cast with
     * ClassCastException.
     */
    public final Object target;

    public NativeAdAdapter(NativeAdView view) {
        this.target = view;
    }

    @Override // AdEventListener
    public void onFailure(Throwable throwable) {
        try {
            hc service = (hc) this.target;
            // String.valueOf turns a null message into the text "null", so the prefix is always
            // followed by text.
            String message = String.valueOf(throwable.getMessage());
            String format = "Internal error: " + message;
            service.a(format);
        } catch (RemoteException e) {
            // A RemoteException is logged with an empty message and not rethrown.
            AdLog.logError("", e);
        }
    }

    public void setMediaContent(MediaContent mediaContent) {
        m7_2 delegate = ((NativeAdView) target).r;
        if (delegate != null) {
            try {
                // Only an AdMediaContent is unwrapped to its delegate and forwarded. Null clears
                // the delegate's content, and any other MediaContent is only logged. If the view
                // has no delegate, nothing happens.
                if (mediaContent instanceof AdMediaContent) {
                    delegate.E1(((AdMediaContent) mediaContent).delegate);
                } else if (mediaContent == null) {
                    delegate.E1(null);
                } else {
                    AdLog.logMessage("Use MediaContent provided by NativeAd.getMediaContent");
                }
            } catch (RemoteException e) {
                AdLog.logError("Unable to call setMediaContent on delegate", e);
            }
        }
    }

    @Override // AdEventListener
    public void onSuccess(Object value) {
        // value must be a Uri; it is passed on as a one-element list.
        try {
            ((hc) target).V1(Collections.singletonList((Uri) value));
        } catch (RemoteException e) {
            AdLog.logError("", e);
        }
    }

    @Override // QueryHandler
    public Object load() {
        int rowCount;
        ContentQuery query = (ContentQuery) this.target;
        Map<String, String> columns;
        // Each row maps the first projected column to the second. A null cursor yields an empty
        // map.
        Cursor cursor = query.contentResolver.query(query.uri, ContentQuery.PROJECTION, null, null, null);
        if (cursor == null) {
            return Collections.emptyMap();
        }
        try {
            // The row count sizes the map.
            rowCount = cursor.getCount();
            switch (rowCount) {
                case 0:
                    return Collections.emptyMap();
                default:
                    // For example, 3 rows give an ArrayMap of capacity 3, and 1000 rows give a
                    // HashMap of capacity 1000 with load factor 1.0.
                    if (rowCount <= 256) {
                        columns = new ArrayMap<>(rowCount);
                    } else {
                        columns = new HashMap<>(rowCount, 1.0f);
                    }
                    // A repeated key overwrites the earlier value, so the map can hold fewer
                    // entries than rowCount.
                    while (cursor.moveToNext()) {
                        columns.put(cursor.getString(0), cursor.getString(1));
                    }
                    return columns;

            }
        } finally {
            // This runs on every exit, including the early return for zero rows.
            cursor.close();
        }
    }

    public NativeAdAdapter(hc service) {
        this.target = service;
    }

    public NativeAdAdapter(ContentQuery contentQuery) {
        this.target = contentQuery;
    }

    public NativeAdAdapter(zzl overlay) {
        this.target = overlay;
    }

    @Override // AdCallback
    public void onChanged(boolean flag) {
        AdOverlayListener overlayListener;
        zzl overlay = (zzl) target;
        overlayListener = overlay.s;
        // The flag is not used. The listener is notified only when it is set.
        if (overlayListener != null) {
            overlayListener.onOverlayEvent();
        }
    }
}
