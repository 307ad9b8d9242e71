package app.transform;

import androidx.annotation.NonNull;

import app.resource.PhotoItemClickListener;

/**
 * Encoder for a wrapped resource, whose strategy may depend on the given options.
 */
public interface ResourceEncoder<T> extends Encoder<PhotoItemClickListener<T>> {

    /**
     * Returns the encode strategy for the given options.
     *
     * @param options {@link Options} that may contain parameters used to configure the encoding.
     */
    @NonNull
    com.bumptech.glide.load.c_2 getEncodeStrategy(@NonNull Options options);

}
