package app.transform;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.engine.Resource;

/**
 * Encoder for a wrapped resource, whose strategy may depend on the given options.
 */
public interface ResourceEncoder<T> extends Encoder<Resource<T>> {

    /**
     * Returns the encode strategy for the given options.
     *
     * @param options {@link Options} that may contain parameters used to configure the encoding.
     */
    @NonNull
    EncodeStrategy getEncodeStrategy(@NonNull Options options);

}
