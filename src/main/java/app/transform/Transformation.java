package app.transform;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

/**
 * Through Key, an implementation also writes itself into the disk cache digest; transform may
 * return the input unchanged.
 */
public interface Transformation<T> extends Key {
    /**
     * Returns a resource holding the transformed data of the given resource; this may be the
     * given resource itself.
     *
     * @param context   A context for the transformation.
     * @param resource  The resource to transform.
     * @param outWidth  The requested width.
     * @param outHeight The requested height.
     * @return The transformed resource.
     */
    @NonNull
    Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight);
}
