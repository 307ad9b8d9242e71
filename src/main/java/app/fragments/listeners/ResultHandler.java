package app.fragments.listeners;

import android.util.JsonReader;

import com.mirorix.photoeditor.photolab.ui.fragments.MyGalleryFragment;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import app.core.Unit;
import app.encoders.DataEncoder;
import app.encoding.Encoding;
import app.functions.Consumer;
import app.parser.ReportJsonParser;
import app.report.DripDialogCallback;
import app.report.KeyValuePair;
import app.serialization.ReportSerializer;
import app.store.EventStore;
import app.tasks.TaskResult;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * One handler for several callback interfaces; kind affects only apply.
 */
public final class ResultHandler implements Consumer, EventStore.Function, ReportJsonParser.ObjectParser, com.google.android.gms.tasks.b_2 {
    /**
     * The constants use kinds 0, 2, 3 and 4; kind 1 is only reachable through the constructor.
     */
    public static final ResultHandler REPORT_TRANSFORM = new ResultHandler(0);
    public static final ResultHandler CONSUMER = new ResultHandler(2);
    public static final ResultHandler KEY_VALUE_PARSER = new ResultHandler(3);
    public static final ResultHandler CONFIG_CONTINUATION = new ResultHandler(4);
    public final int kind;

    public ResultHandler(int n) {
        this.kind = n;
    }

    @Override
    public void accept(Object object) {
        // The value is not used.
        Unit unit = (Unit) object;
        int n = MyGalleryFragment.defaultValue;
    }

    @Override
    public Object apply(Object object) {
        // Kind 1 always throws, wrapping the cause in a SynchronizationException. Every other kind
        // serializes the report to UTF-8 bytes.
        switch (this.kind) {
            case 1: {
                Throwable throwable = (Throwable) object;
                Encoding encoding = EventStore.ENCODING;
                throw new SynchronizationException("Timed out while trying to open db.", throwable);
            }
            default: {
                DripDialogCallback report = (DripDialogCallback) object;
                String encoded = ReportSerializer.ENCODER.encode(report);
                Charset charset = Charset.forName("UTF-8");
                return encoded.getBytes(charset);
            }
        }
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        DataEncoder dataEncoder = ReportJsonParser.DATA_ENCODER;
        jsonReader.beginObject();
        String key = null;
        String value = null;
        // Unknown names are skipped, and a repeated "key" or "value" keeps the last one read.
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            switch (name) {
                case "key": {
                    key = jsonReader.nextString();
                    if (key == null) {
                        throw new NullPointerException("Null key");
                    }
                    break;
                }
                case "value": {
                    value = jsonReader.nextString();
                    if (value == null) {
                        throw new NullPointerException("Null value");
                    }
                    break;
                }
                default:
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Names every absent field at once, e.g. neither present gives "Missing required
        // properties: key value".
        String missing = "";
        if (key == null) {
            missing = missing + " key";
        }
        if (value == null) {
            missing = missing + " value";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new KeyValuePair(key, value, null);
    }

    @Override
    public TaskResult e(Object object) {
        com.google.firebase.remoteconfig.internal.a_2 container = (com.google.firebase.remoteconfig.internal.a_2) object;
        // The container is not used; the result is built from null alone.
        return com.google.android.gms.tasks.c_2.d(null);
    }
}
