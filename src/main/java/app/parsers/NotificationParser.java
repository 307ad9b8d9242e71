/*
 * One class serves three interfaces. map turns database cursor rows into TransportTarget values,
 * and parse reads one JSON object into a ThreadRecord. onAvailable returns without using its
 * supplier. The three static instances pass codes 0, 2 and 3, but the constructor ignores its
 * argument and the class has no fields, so all three behave the same.
 */
package app.parsers;

import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import components.ComponentDefaults;

import delivery.DeliveryPriority;
import delivery.PayloadEncoding;

import deliverymapping.PriorityMapper;

import java.io.IOException;
import java.util.ArrayList;

import jsonencoding.DataWriter;

import lazyload.ComponentSupplier;
import lazyload.LazyComponent;

import report.ReadOnlyList;
import report.ThreadRecord;

import reportjson.ReportJsonReader;

import storage.EventDatabase;

import target.TransportTarget;
import target.TransportTargetValue;

public final class NotificationParser implements EventDatabase.RowMapper, LazyComponent.Handler, ReportJsonReader.ObjectParser {
    public static final NotificationParser cursorMapper = new NotificationParser(0);
    public static final NotificationParser jsonMapper = new NotificationParser(2);
    public static final NotificationParser channelMapper = new NotificationParser(3);

    @Override
    public Object map(Object obj) {
        Cursor cursor = (Cursor) obj;
        PayloadEncoding encoding = EventDatabase.DEFAULT_ENCODING;
        ArrayList arrayList = new ArrayList();
        // Reads every remaining row. The cursor must be positioned before the first row, and an
        // empty cursor gives an empty list.
        while (cursor.moveToNext()) {
            TransportTarget.Builder builder = TransportTarget.builder();
            // Column 1 is the name, column 2 an integer priority code, and column 3 optional
            // Base64 text.
            builder.setName(cursor.getString(1));
            DeliveryPriority priority = PriorityMapper.fromValue(cursor.getInt(2));
            // The cast lets priority and extras be set directly as fields on the concrete builder.
            TransportTargetValue.Builder valueBuilder = (TransportTargetValue.Builder) builder;
            valueBuilder.priority = priority;
            String string = cursor.getString(3);
            // A null column stays null; any other text is decoded with Base64 default flags.
            valueBuilder.extras = string == null ? null : Base64.decode(string, 0);
            arrayList.add(valueBuilder.build());
        }
        return arrayList;
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        DataWriter encoder = ReportJsonReader.ENCODER;
        jsonReader.beginObject();
        String name = null;
        Integer num = null;
        ReadOnlyList frames = null;
        // Keys may come in any order. Unknown keys are skipped, and a repeated key keeps its last
        // value.
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            switch (nextName) {
                case "frames":
                    ArrayList arrayList = new ArrayList();
                    jsonReader.beginArray();
                    while (jsonReader.hasNext()) {
                        arrayList.add(ReportJsonReader.parseFrame(jsonReader));
                    }
                    jsonReader.endArray();
                    frames = new ReadOnlyList<>(arrayList);
                    break;
                case "name":
                    name = jsonReader.nextString();
                    // A JSON null makes nextString throw earlier; this check guards against a null
                    // return.
                    if (name == null) {
                        throw new NullPointerException("Null name");
                    }
                    break;
                case "importance":
                    num = jsonReader.nextInt();
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        String str;
        // str collects the required keys that are absent: name here, then importance and frames
        // through the helper. Any non-empty result throws IllegalStateException.
        if (name == null) {
            str = " name";
        } else {
            str = "";
        }
        if (num == null) {
            str = androidx.appcompat.view.a_2.a(str, " importance");
        }
        if (frames == null) {
            str = androidx.appcompat.view.a_2.a(str, " frames");
        }
        if (!str.isEmpty()) {
            throw new IllegalStateException(androidx.appcompat.view.a_2.a("Missing required properties:", str));
        }
        // The fourth field of the record is always null here.
        return new ThreadRecord(name, num, frames, null);
    }

    public NotificationParser(int i) {
    }

    @Override
    public void onAvailable(ComponentSupplier supplier) {
        LazyComponent.Handler<Object> handler = ComponentDefaults.EMPTY_HANDLER;
    }
}
